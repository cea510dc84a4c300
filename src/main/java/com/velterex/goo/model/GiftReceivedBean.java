package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by MyGiftPresenter, UserGiftActivity, UserGiftAdapter, UserHomePinActivity.
 */
public class GiftReceivedBean implements Serializable {

    private String name;
    /**
     * A count held as a String. Parse it before comparing or adding.
     */
    private String receivedCount;
    /**
     * Two separate image URLs for the same gift. This bean does not pick which one to show.
     */
    private String blackUrl;
    private String normalUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReceivedCount() {
        return receivedCount;
    }

    public void setReceivedCount(String receivedCount) {
        this.receivedCount = receivedCount;
    }

    public String getBlackUrl() {
        return blackUrl;
    }

    public void setBlackUrl(String blackUrl) {
        this.blackUrl = blackUrl;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }
}
