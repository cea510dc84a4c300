/*
 * Serializable holder for a product option's id, sale price, two URLs, checked flag and button
 * label, each stored and returned unchanged.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class VisitPBean implements Serializable {

    private String id;
    /**
     * The price is kept as text, so any arithmetic or comparison needs the caller to parse it.
     */
    private String salePrice;
    private String normalUrl;
    private String checkUrl;
    /**
     * A String flag, as in VipProductBean, while VisitPopBean.ProductsBean uses a boolean for the
     * same name.
     */
    private String checked;
    private String buttonName;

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

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
