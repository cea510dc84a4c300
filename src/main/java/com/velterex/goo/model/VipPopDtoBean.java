/*
 * Holds the data for a VIP pop-up: coupon, preferential offer, balance and close strings, a
 * NotifyMsgBean message, four success pop-up objects, lists of authorities, pay methods and VIP
 * products, display flags, price display types, and a second button's name and URL. The accessors
 * do no parsing or validation, so numbers such as amounts and the preferential seconds stay as
 * text.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Field declarations are spread out: vipProducts is declared after several accessors, which Java
 * allows, so look for fields by name.
 */
public class VipPopDtoBean implements Serializable {

    /**
     * The coupon amount and id are strings; no currency or number format is applied.
     */
    private String couponAmount;
    private String couponId;
    private String couponText;
    private String close;
    /**
     * The seconds left are held as text. A countdown must parse the value before use, and nothing
     * here lowers it over time.
     */
    private String preferentialLeftSeconds;
    private String preferentialText;
    private String preferentialIcon;
    private String balanceAmount;  //余额提示
    private NotifyMsgBean messageDto;
    /**
     * topMsgType, showTotalPriceType and showSinglePriceType are raw ints, 0 until set, with no
     * range check here.
     */
    private int topMsgType;
    /**
     * There are four separate success pop-up fields, each of its own type. Any or all of them can
     * be null, and nothing here selects among them.
     */
    private SuccessPop1Bean successPop1;
    private SuccessPop2Bean successPop2;
    private SuccessPop3Bean successPop3;
    private SuccessPop4Bean successPop4;
    /**
     * authorities, payMethods and vipProducts are list references stored and returned without
     * copying, and are null until set.
     */
    private List<AuthorityBean> authorities;
    /**
     * These booleans read as false until set.
     */
    private boolean showNotices;
    private boolean showRetain;
    private boolean autoCarousel;
    private int showTotalPriceType;
    private int showSinglePriceType;
    private List<PayMethodBean> payMethods;
    /**
     * The second button's name and URL are independent strings; setting one does not touch the
     * other.
     */
    private String secondButtonName;
    private String secondButtonUrl;

    public String getSecondButtonUrl() {
        return secondButtonUrl;
    }

    public void setSecondButtonUrl(String secondButtonUrl) {
        this.secondButtonUrl = secondButtonUrl;
    }

    public String getSecondButtonName() {
        return secondButtonName;
    }

    public void setSecondButtonName(String secondButtonName) {
        this.secondButtonName = secondButtonName;
    }

    public List<PayMethodBean> getPayMethods() {
        return payMethods;
    }

    public void setPayMethods(List<PayMethodBean> payMethods) {
        this.payMethods = payMethods;
    }

    public int getShowSinglePriceType() {
        return showSinglePriceType;
    }

    public void setShowSinglePriceType(int showSinglePriceType) {
        this.showSinglePriceType = showSinglePriceType;
    }

    public int getShowTotalPriceType() {
        return showTotalPriceType;
    }

    public void setShowTotalPriceType(int showTotalPriceType) {
        this.showTotalPriceType = showTotalPriceType;
    }

    public boolean isAutoCarousel() {
        return autoCarousel;
    }

    public void setAutoCarousel(boolean autoCarousel) {
        this.autoCarousel = autoCarousel;
    }

    public void setShowRetain(boolean showRetain) {
    }
    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponText() {
        return couponText;
    }

    public void setCouponText(String couponText) {
        this.couponText = couponText;
    }

    public boolean isShowNotices() {
        return showNotices;
    }

    public void setShowNotices(boolean showNotices) {
        this.showNotices = showNotices;
    }

    public int getTopMsgType() {
        return topMsgType;
    }

    public void setTopMsgType(int topMsgType) {
        this.topMsgType = topMsgType;
    }

    public SuccessPop1Bean getSuccessPop1() {
        return successPop1;
    }

    public void setSuccessPop1(SuccessPop1Bean successPop1) {
        this.successPop1 = successPop1;
    }

    public SuccessPop2Bean getSuccessPop2() {
        return successPop2;
    }

    public void setSuccessPop2(SuccessPop2Bean successPop2) {
        this.successPop2 = successPop2;
    }

    public SuccessPop3Bean getSuccessPop3() {
        return successPop3;
    }

    public void setSuccessPop3(SuccessPop3Bean successPop3) {
        this.successPop3 = successPop3;
    }

    public SuccessPop4Bean getSuccessPop4() {
        return successPop4;
    }

    public void setSuccessPop4(SuccessPop4Bean successPop4) {
        this.successPop4 = successPop4;
    }

    public boolean isShowRetain() {
        return showRetain;
    }

    public List<AuthorityBean> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(List<AuthorityBean> authorities) {
        this.authorities = authorities;
    }

    /**
     * Declared here among the accessors; its getter and setter follow further down.
     */
    private List<VipProductBean> vipProducts;

    public String getPreferentialLeftSeconds() {
        return preferentialLeftSeconds;
    }

    public void setPreferentialLeftSeconds(String preferentialLeftSeconds) {
        this.preferentialLeftSeconds = preferentialLeftSeconds;
    }

    public String getPreferentialText() {
        return preferentialText;
    }

    public void setPreferentialText(String preferentialText) {
        this.preferentialText = preferentialText;
    }

    public List<VipProductBean> getVipProducts() {
        return vipProducts;
    }

    public void setVipProducts(List<VipProductBean> vipProducts) {
        this.vipProducts = vipProducts;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getPreferentialIcon() {
        return preferentialIcon;
    }

    public void setPreferentialIcon(String preferentialIcon) {
        this.preferentialIcon = preferentialIcon;
    }


    /**
     * The message object is held by reference, and its type must be Serializable for this bean to
     * serialize with it.
     */
    public NotifyMsgBean getMessageDto() {
        return messageDto;
    }

    public void setMessageDto(NotifyMsgBean messageDto) {
        this.messageDto = messageDto;
    }






}
