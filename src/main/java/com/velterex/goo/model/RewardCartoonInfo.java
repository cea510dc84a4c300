package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by ActivitySkipUtils, RewardPop.
 */
public class RewardCartoonInfo implements Serializable {

    /**
     * Every string is stored as delivered. None is checked or given a default here, so any may be
     * null.
     */
    private String imgUrl;
    private String bubble;
    private String context;
    private String btnName;
    private String btnUrl;
    /**
     * An int, so a missing value reads 0, the same as a real zero-coin reward.
     */
    private int cartoonCoins;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBubble() {
        return bubble;
    }

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public int getCartoonCoins() {
        return cartoonCoins;
    }

    public void setCartoonCoins(int cartoonCoins) {
        this.cartoonCoins = cartoonCoins;
    }
}
