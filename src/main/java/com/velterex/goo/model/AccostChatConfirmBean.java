package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by ChatLeftTimesOutPopup.
 */
public class AccostChatConfirmBean implements Serializable {

    private String content;
    private String mainBtnName;
    private String minorBtnName;
    private String mainBtnSubName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMainBtnName() {
        return mainBtnName;
    }

    public void setMainBtnName(String mainBtnName) {
        this.mainBtnName = mainBtnName;
    }

    public String getMinorBtnName() {
        return minorBtnName;
    }

    public void setMinorBtnName(String minorBtnName) {
        this.minorBtnName = minorBtnName;
    }

    public String getMainBtnSubName() {
        return mainBtnSubName;
    }

    public void setMainBtnSubName(String mainBtnSubName) {
        this.mainBtnSubName = mainBtnSubName;
    }
}
