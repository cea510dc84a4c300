/*
 * Carries a single amount for a type-7 message, read from and written to the "amount" key. The
 * amount stays text; no number parsing happens here, so the value is kept exactly as the JSON
 * holds it.
 */
package com.velterex.goo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 钱包消息
 */
public class WalletAttachment extends CustomAttachment {

    public WalletAttachment(){
        super(7);
    }

    private String amount;

    private final String AMOUNT = "amount";

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    protected void parseData(JSONObject data) {
        // If the key is absent, amount becomes null.
        amount = data.getString(AMOUNT);
    }

    @Override
    protected JSONObject convertToJsonObject() {
        JSONObject object = new JSONObject();
        object.put(AMOUNT, amount);
        return object;
    }
}
