/*
 * Carries one integer tips type for a type-8 message, stored in the JSON as a string under
 * "WalletTipsType".
 */
package com.velterex.goo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;
import com.velterex.goo.widget.library.utils.NumberUtils;

/**
 * 钱包Tips 消息
 */
public class WalletTipsAttachment extends CustomAttachment {

    public WalletTipsAttachment() {
        super(8);
    }

    private final String TIP_TYPE = "WalletTipsType";
    /**
     * 1 is the value of a new object and also the fallback passed when parsing.
     */
    private int tipsType = 1;

    public int getTipsType() {
        return tipsType;
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString also returns a numeric JSON value as its text, and NumberUtils.parseInt is
        // given 1 as its fallback argument.
        tipsType = NumberUtils.parseInt(data.getString(TIP_TYPE), 1);
    }

    @Override
    protected JSONObject convertToJsonObject() {
        JSONObject object = new JSONObject();
        // Written as a string, so tipsType 3 becomes "3", which parseData turns back into 3.
        object.put(TIP_TYPE, String.valueOf(tipsType));
        return object;
    }
}
