package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Data read by VisitedEPopup, VisitedFPopup, VisitedPopup.
 */
public class VisitedMsgBean implements Serializable {

    /**
     * actionType and closeActionType are ints, so a missing value reads as 0 rather than null.
     * This class gives the codes no meaning.
     */
    private int actionType;
    private String otherAccountId;
    private int closeActionType;
    private String content;
    /**
     * num is a String kept as sent, not a number. Nothing here parses it.
     */
    private String num;
    private String btnName;
    /**
     * avatarGif, myAvatarGif and otherAvatarGif are set independently, and any of them may be
     * null.
     */
    private String avatarGif;
    private String reason;
    private String myAvatarGif;
    private String otherAvatarGif;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getOtherAccountId() {
        return otherAccountId;
    }

    public void setOtherAccountId(String otherAccountId) {
        this.otherAccountId = otherAccountId;
    }

    public int getCloseActionType() {
        return closeActionType;
    }

    public void setCloseActionType(int closeActionType) {
        this.closeActionType = closeActionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMyAvatarGif() {
        return myAvatarGif;
    }

    public void setMyAvatarGif(String myAvatarGif) {
        this.myAvatarGif = myAvatarGif;
    }

    public String getOtherAvatarGif() {
        return otherAvatarGif;
    }

    public void setOtherAvatarGif(String otherAvatarGif) {
        this.otherAvatarGif = otherAvatarGif;
    }
}
