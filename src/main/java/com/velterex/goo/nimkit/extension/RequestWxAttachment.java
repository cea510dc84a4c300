/*
 * Holds the three texts of a type-15 request message, read and written under the keys text,
 * fromText and popText. MsgViewHolderWxRequest shows popText and fromText while the request is
 * pending and text once it has been handled.
 */
package com.velterex.goo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 申请微信消息
 */
public class RequestWxAttachment extends CustomAttachment {
    private String text;
    private String fromText;
    private String popText;
    private final String TEXT = "text";
    private final String FROM_TXT = "fromText";
    private final String POPTEXT = "popText";

    public RequestWxAttachment(){
        super(15);
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPopText() {
        return popText;
    }

    public void setPopText(String popText) {
        this.popText = popText;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A key absent from data leaves the matching field null.
        popText = data.getString(POPTEXT);
        fromText = data.getString(FROM_TXT);
        text = data.getString(TEXT);
    }

    @Override
    protected JSONObject convertToJsonObject() {
        // Writes the same keys parseData reads, so a round trip keeps all three texts.
        JSONObject object = new JSONObject();
        object.put(TEXT, text);
        object.put(FROM_TXT, fromText);
        object.put(POPTEXT, popText);
        return object;
    }
}
