package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by BuyVipPopupWindow, BuyVipPopupWindowNew, BuyVisitPGPopup, ClubPopupWindowNew and others.
 */
public class PayMethodBean implements Serializable {

    private String payTypeIcon;
    private String payTypeDesc;
    /**
     * payType is a string held as sent; nothing here restricts it to a known set of values.
     */
    private String payType;

    public String getPayTypeIcon() {
        return payTypeIcon;
    }

    public void setPayTypeIcon(String payTypeIcon) {
        this.payTypeIcon = payTypeIcon;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
