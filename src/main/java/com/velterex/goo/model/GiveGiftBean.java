package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Data read by FreeGiftPopup, MainActivity, MainFragment, SendFreeGiftPopup.
 */
public class GiveGiftBean implements Serializable {

    /**
     * Every field is a String that stays null unless set.
     */
    private String giftImgUrl;
    private String title;
    private String subTitle;
    private String buttonName;
    /**
     * Separate from title and subTitle. Setting one does not fill the others.
     */
    private String giftText;

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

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

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getGiftText() {
        return giftText;
    }

    public void setGiftText(String giftText) {
        this.giftText = giftText;
    }
}
