/*
 * Holds a gift message's seven string fields: amount, sender and recipient texts, image address,
 * gift name and the two coin texts. It maps them to and from JSON under type code Gift. parseData
 * reads every field and convertToJsonObject writes it back under the same key constant, so a round
 * trip keeps all seven. The amount is kept as text, not as a number.
 */
package com.velterex.goo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

public class GiftAttachment extends CustomAttachment{

    /**
     * The key constants are instance fields, not static, so each object holds its own copy of the
     * same literal.
     */
    private final String AMOUNT = "amount";
    private String amount;

    private final String FROM_TXT = "fromText";
    private String fromText;
    private final String TO_TXT = "toText";
    private String toText;

    private final String GIFT_IMG_URL = "giftImgUrl";

    private String giftImgUrl;

    private final String NAME = "giftName";
    private String giftName;

    private final String TOCOINTEXT = "toCoinText";
    private String toCoinText;

    private final String FROMCOINTEXT = "fromCoinText";
    private String fromCoinText;



    public GiftAttachment() {
        super(CustomAttachmentType.Gift);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves its field null. getString also turns a numeric JSON value into its
        // text, so an amount sent as 5 is read as "5".
        amount = data.getString(AMOUNT);
        fromText = data.getString(FROM_TXT);
        toText = data.getString(TO_TXT);
        giftImgUrl = data.getString(GIFT_IMG_URL);
        giftName = data.getString(NAME);
        toCoinText = data.getString(TOCOINTEXT);
        fromCoinText = data.getString(FROMCOINTEXT);
    }

    @Override
    protected JSONObject convertToJsonObject() {
        JSONObject data = new JSONObject();
        // A new field needs its own key constant plus a line here and in parseData, or it will not
        // survive being sent and received.
        data.put(AMOUNT, amount);
        data.put(FROM_TXT, fromText);
        data.put(TO_TXT, toText);
        data.put(GIFT_IMG_URL, giftImgUrl);
        data.put(NAME, giftName);
        data.put(TOCOINTEXT, toCoinText);
        data.put(FROMCOINTEXT, fromCoinText);
        return data;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public String getToText() {
        return toText;
    }

    public void setToText(String toText) {
        this.toText = toText;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getToCoinText() {
        return toCoinText;
    }

    public void setToCoinText(String toCoinText) {
        this.toCoinText = toCoinText;
    }

    public String getFromCoinText() {
        return fromCoinText;
    }

    public void setFromCoinText(String fromCoinText) {
        this.fromCoinText = fromCoinText;
    }
}
