/*
 * Holds popText and popBtnName together with one account's avatar, auth status, VIP level, goddess
 * flag and a further text. Every field is independent and set through its own setter; strings
 * start null and goddessFlag starts false. It is Serializable and has no logic.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class ShockPopBean implements Serializable {
    /**
     * 字段说明：
     "popBtnName": "string",
     "popText": "string",
     */
    private String popBtnName;
    private String popText;
    /**
     * The fields from here on are not in the field list above but are stored and read the same
     * way.
     */
    private String avatarGif;
    private String realPersonAuthStatus;
    private String accountId;
    /**
     * text is separate from popText; neither is built from the other here.
     */
    private String text;
    private boolean goddessFlag;
    /**
     * vipLevel is a String, not a number, so comparisons are done on text.
     */
    private String vipLevel;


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

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
