/*
 * Holds the fields of a type-11 message, filled by parseData from the payload or through the
 * setters. Most values are kept as strings, including vipLevel and realPersonAuthStatus, while sex
 * is an int and goddessFlag a boolean. NimCustomAttachParser creates it for type 11 and then calls
 * fromJson, which reaches parseData.
 */
package com.velterex.goo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

public class ShockAttachment extends CustomAttachment {
    private String avatarGif;
    private String popText;
    private String popBtnName;
    private String realPersonAuthStatus;
    private String accountId;
    private String vipLevel;
    private String text;
    private boolean goddessFlag; //女神标志
    private int sex;

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public int getSex() {
        return sex;
    }


    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getPopText() {
        return popText;
    }

    public void setPopText(String popText) {
        this.popText = popText;
    }

    public String getPopBtnName() {
        return popBtnName;
    }

    public void setPopBtnName(String popBtnName) {
        this.popBtnName = popBtnName;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public ShockAttachment() {
        super(11);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Any string key missing from data becomes null.
        avatarGif = data.getString("avatarGif");
        popText = data.getString("popText");
        popBtnName = data.getString("popBtnName");
        realPersonAuthStatus = data.getString("realPersonAuthStatus");
        accountId = data.getString("accountId");
        vipLevel = data.getString("vipLevel");
        // There is no try block here. A missing sex or goddessFlag makes getInteger or getBoolean
        // return null, and unboxing throws. The exception escapes to NimCustomAttachParser.parse,
        // whose catch returns this object with the strings above already set.
        sex = data.getInteger("sex");
        goddessFlag = data.getBoolean("goddessFlag");
    }

    @Override
    protected JSONObject convertToJsonObject() {
        return null;
    }
}
