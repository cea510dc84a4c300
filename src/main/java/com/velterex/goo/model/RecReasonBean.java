package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by QuickSelectPopup.
 */
public class RecReasonBean implements Serializable {

    /**
     * Null until set; check before iterating.
     */
    private List<String> configs;
    /**
     * Held as a String, not a boolean, so callers compare its text. A value never set is null.
     */
    private String checkPopUp;
    private String title;
    private String subTitle;
    private String buttonName;

    public List<String> getConfigs() {
        return configs;
    }

    public void setConfigs(List<String> configs) {
        this.configs = configs;
    }

    public String getCheckPopUp() {
        return checkPopUp;
    }

    public void setCheckPopUp(String checkPopUp) {
        this.checkPopUp = checkPopUp;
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
}
