/*
 * Describes one coupon by id, amount, expText and display text, all strings, plus a boolean
 * checkStrong flag.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class CouponsBean implements Serializable {
    private String amount;
    /**
     * A primitive boolean, so it reads false when never set, while the String fields read null.
     */
    private boolean checkStrong;
    private String couponId;
    private String expText;
    private String text;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isCheckStrong() {
        return checkStrong;
    }

    public void setCheckStrong(boolean checkStrong) {
        this.checkStrong = checkStrong;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getExpText() {
        return expText;
    }

    public void setExpText(String expText) {
        this.expText = expText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
