package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Data read by BuyVipPopupWindow, BuyVipPopupWindowNew, SuccessPop1, SuccessPop2 and others.
 */
public class SuccessPop2Bean implements Serializable {

    /**
     * Every field is null until set. Nothing here checks imageUrl or the other strings for format
     * or emptiness.
     */
    private String title;
    private String subTitle;
    private String imageUrl;
    private String text;
    private String btnName;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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
}
