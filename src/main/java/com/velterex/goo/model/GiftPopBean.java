/*
 * Gathers what a gift pop-up shows into one serializable value. It holds the close, send and
 * charge button texts, a text and its icon link, the remaining coin balance and a new-gift count.
 * It also holds five gift lists, split by regular versus quick gifting, sendable versus not, and
 * bag gifts, plus a list of gift notices. Lists are stored and returned by reference; counts and
 * balances are strings.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 送礼弹窗数据bean
 */
public class GiftPopBean implements Serializable {

    /**
     * 关闭按钮文案
     */
    private String close;
    /**
     * 账户剩余绵花
     */
    private String leftCoins;
    /**
     * 存放文案
     */
    private String text;
    /**
     * 文案图标链接
     */
    private String textImg;
    /**
     * 送礼按钮名称
     */
    private String send;
    /**
     * 礼物列表
     */
    private List<GiftVoBean> products;
    /**
     * 快速送礼列表
     */
    private List<GiftVoBean> quickGiftProducts;
    /**
     * 不可发送礼物
     */
    private List<GiftVoBean> noSendProducts;
    /**
     * 不可发送的快速送礼礼物
     */
    private List<GiftVoBean> noSendQuickGiftProducts;
    /**
     * 背包礼物列表
     */
    private List<GiftVoBean> bagGifts;
    /**
     * 充值按钮名称
     */
    private String chargeBtnName;

    /**
     * 送礼通知列表
     */
    private List<GiftNoticeBean> giftNotices;
    /**
     * 新礼物数量
     */
    private String newGiftNum;

    /**
     * Leaves every field null, so each list getter can return null rather than an empty list.
     */
    public GiftPopBean() {
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    /**
     * The balance is a String, so it is shown as given and must be parsed before any numeric use.
     */
    public String getLeftCoins() {
        return leftCoins;
    }

    public void setLeftCoins(String leftCoins) {
        this.leftCoins = leftCoins;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<GiftVoBean> getProducts() {
        return products;
    }

    public void setProducts(List<GiftVoBean> products) {
        this.products = products;
    }

    public String getTextImg() {
        return textImg;
    }

    public void setTextImg(String textImg) {
        this.textImg = textImg;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public List<GiftVoBean> getQuickGiftProducts() {
        return quickGiftProducts;
    }

    public void setQuickGiftProducts(List<GiftVoBean> quickGiftProducts) {
        this.quickGiftProducts = quickGiftProducts;
    }

    /**
     * Unsendable gifts are held apart from products, and unsendable quick gifts apart from
     * quickGiftProducts. Nothing here stops one gift from appearing in two lists.
     */
    public List<GiftVoBean> getNoSendProducts() {
        return noSendProducts;
    }

    public void setNoSendProducts(List<GiftVoBean> noSendProducts) {
        this.noSendProducts = noSendProducts;
    }

    public List<GiftVoBean> getNoSendQuickGiftProducts() {
        return noSendQuickGiftProducts;
    }

    public void setNoSendQuickGiftProducts(List<GiftVoBean> noSendQuickGiftProducts) {
        this.noSendQuickGiftProducts = noSendQuickGiftProducts;
    }

    public List<GiftVoBean> getBagGifts() {
        return bagGifts;
    }

    public void setBagGifts(List<GiftVoBean> bagGifts) {
        this.bagGifts = bagGifts;
    }

    public String getChargeBtnName() {
        return chargeBtnName;
    }

    public void setChargeBtnName(String chargeBtnName) {
        this.chargeBtnName = chargeBtnName;
    }

    /**
     * GiftNoticeBean defines equals and hashCode over all its fields, so duplicates in this list
     * can be found with contains or a HashSet.
     */
    public List<GiftNoticeBean> getGiftNotices() {
        return giftNotices;
    }

    public void setGiftNotices(List<GiftNoticeBean> giftNotices) {
        this.giftNotices = giftNotices;
    }

    /**
     * The count is text, and an absent value is null rather than 0.
     */
    public String getNewGiftNum() {
        return newGiftNum;
    }

    public void setNewGiftNum(String newGiftNum) {
        this.newGiftNum = newGiftNum;
    }
}
