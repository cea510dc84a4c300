package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Data read by BuyVipPopupWindow.
 */
public class NotifyMsgBean implements Serializable {

    /**
     * Every field is a string; nothing here parses or checks them, and unset ones stay null.
     */
    private String avatarGif;
    private String realPersonAuthStatus;
    private String nickName;
    /**
     * distance is kept as text, not a number, so sorting or comparing by it needs parsing
     * elsewhere.
     */
    private String distance;
    private String text;

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
