/*
 * Holds one purchasable product option as plain fields behind getters and setters, plus a list of
 * VipExplainBean entries. No method checks or converts any value, so prices stay as the strings
 * they were set to and an unset int reads as 0. Unlike most of the sibling model classes, it does
 * not implement Serializable.
 */
package com.velterex.goo.model;

import java.util.List;

public class VipProductBean {
    private String id;
    private String salePrice;
    private String normalUrl;
    private String checkUrl;

    /**
     * This is a String, not a boolean, so callers compare its text themselves; null means it was
     * never set.
     */
    private String checked;
    /**
     * setExplains keeps the caller's own list object, so later changes to that list show through
     * getExplains.
     */
    private List<VipExplainBean> explains;

    private String discountDesc;
    private String showSinglePrice;
    /**
     * Defaults to 0 when never set.
     */
    private int validDays;
    /**
     * btnName and buttonName are two separate fields, so setting one leaves the other null or
     * unchanged.
     */
    private String btnName;
    private String buttonName;
    private String selectDownDesc;
    private String downDesc;

    public String getDownDesc() {
        return downDesc;
    }

    public void setDownDesc(String downDesc) {
        this.downDesc = downDesc;
    }

    public String getSelectDownDesc() {
        return selectDownDesc;
    }

    public void setSelectDownDesc(String selectDownDesc) {
        this.selectDownDesc = selectDownDesc;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public int getValidDays() {
        return validDays;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getShowSinglePrice() {
        return showSinglePrice;
    }

    public void setShowSinglePrice(String showSinglePrice) {
        this.showSinglePrice = showSinglePrice;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public List<VipExplainBean> getExplains() {
        return explains;
    }

    public void setExplains(List<VipExplainBean> explains) {
        this.explains = explains;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
