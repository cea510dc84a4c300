package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by PayPopupWindow, PayVipPresenter.
 */
public class AddOrderBean implements Serializable {

    private String extend;
    /**
     * Held as a String, so ids are compared as text, not numerically.
     */
    private String payOrderId;

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }
}
