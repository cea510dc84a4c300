package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Data read by FreeCoinGetPopup.
 */
public class NotifyFreeCoinBean implements Serializable {

    /**
     * All five fields are optional strings that stay null when unset. The class is also nested as
     * NotifyPopMsgBean.popMsg, so renaming a field here affects both uses.
     */
    private String title;
    private String subTitle;
    private String text;
    private String btnName;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
