package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by BuyVisitPGPopup, ChatsFragment, MainActivity, SeeMeSurplusPop and others.
 */
public class SeeMePopwonBean implements Serializable {

    /**
     * The strings are null until set; nothing here supplies a default.
     */
    private String title;
    private String subTitle;
    private String imgUrl;
    private String buttonName;
    /**
     * A primitive int, so an unset count reads 0 and cannot be told apart from a real zero.
     */
    private int times;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
