package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by VisitiedRetainPopup.
 */
public class VisitiedRetainBean implements Serializable {

    /**
     * All fields are null until set.
     */
    private String btnName;
    private String text;
    private String title;
    /**
     * coupons is stored as given. Serializing this bean requires CouponsBean to be Serializable.
     */
    private List<CouponsBean> coupons;

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }
}
