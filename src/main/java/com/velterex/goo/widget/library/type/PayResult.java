package com.velterex.goo.widget.library.type;

import java.util.Map;

/**
 * Alipay's payV2 answer map as PayPopupWindow reads it: resultStatus ("9000" is paid) and result
 * (the signed text to check); memo is kept with them.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        // A key missing from the map leaves its field null, so compare against the "9000"
        // constant, not on the field itself.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
