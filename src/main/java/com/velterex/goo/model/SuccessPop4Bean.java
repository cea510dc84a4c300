package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data read by BuyVipPopupWindow, BuyVipPopupWindowNew, SuccessPop1, SuccessPop2 and others.
 */
public class SuccessPop4Bean implements Serializable {

    private String title;
    private String subTitle;
    /**
     * coupons stays null when absent. Serializing this bean also serializes each CouponsBean, so
     * that type must be Serializable.
     */
    private List<CouponsBean> coupons;
    private String btnName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }
}
