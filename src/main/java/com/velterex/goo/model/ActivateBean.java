/*
 * Holds one activation payload as plain mutable state: a countdown, lists of notices and products,
 * a nested message bean, type and close values, and coupon texts. Each field is read and written
 * only through its own getter and setter pair. No method checks or converts anything, so every
 * value stays exactly as set, in String form where declared so.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class ActivateBean implements Serializable {
    private String countdown;
    /**
     * The getter returns this list reference itself and the setter keeps the caller's reference,
     * so edits through either side show in the bean; it is null until set, not an empty list.
     */
    private List<NoticeBean> noticesNew;
    private List<ForceProductBean> products;
    private String type;
    private String close;
    /**
     * Null until set, so callers check it before reading the nested message fields.
     */
    private NotifyMsgBean messageDto;
    private String couponAmount;
    private String couponExplainText;

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public List<NoticeBean> getNoticesNew() {
        return noticesNew;
    }

    public void setNoticesNew(List<NoticeBean> noticesNew) {
        this.noticesNew = noticesNew;
    }

    public List<ForceProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<ForceProductBean> products) {
        this.products = products;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public NotifyMsgBean getMessageDto() {
        return messageDto;
    }

    public void setMessageDto(NotifyMsgBean messageDto) {
        this.messageDto = messageDto;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponExplainText() {
        return couponExplainText;
    }

    public void setCouponExplainText(String couponExplainText) {
        this.couponExplainText = couponExplainText;
    }
}
