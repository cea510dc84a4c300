package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Data read by NimP2PMessageActivity.
 */
public class GiftNotifyBodyBean implements Serializable {

    /**
     * Both Strings stay null unless set, so readers handle either one being missing.
     */
    private String imgUrl;
    private String messageBody;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }
}
