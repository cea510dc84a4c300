/*
 * Describes one selectable coin option: a button name, two URLs for its checked and normal states,
 * a checked value, a coin amount and an id, all strings.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class CoinPGBean implements Serializable {
    private String buttonName;
    private String checkUrl;
    private String normalUrl;
    /**
     * Here checked is a String rather than a boolean, so it defaults to null, its values are not
     * restricted, and callers compare the text themselves.
     */
    private String checked;
    private String coinAmount;
    private String id;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
