package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Data read by BuyVipPopupWindow, BuyVipPopupWindowNew, SuccessPop1, SuccessPop2 and others.
 */
public class SuccessPop3Bean implements Serializable {

    /**
     * This is the only field, and it is null until set.
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
