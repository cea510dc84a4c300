/*
 * Carries a guide message's text and target link, mapped to and from the JSON keys text and
 * gotoUrl under type code Dialog_Guide. parseData and convertToJsonObject use the same key
 * constants, so a round trip keeps both fields.
 */
package com.velterex.goo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

public class DialogGuideAttachment extends CustomAttachment{

    private final String Content = "text";
    private String text;

    private final String LinkedUrl = "gotoUrl";
    private String gotoUrl;



    public DialogGuideAttachment() {
        super(CustomAttachmentType.Dialog_Guide);
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getString returns null for a missing key, so an absent field becomes null
        // instead of throwing.
        text = data.getString(Content);
        gotoUrl = data.getString(LinkedUrl);
    }

    @Override
    protected JSONObject convertToJsonObject() {
        JSONObject data = new JSONObject();
        data.put(Content, text);
        data.put(LinkedUrl, gotoUrl);
        return data;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

}
