package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by ActivitySkipUtils, BuyBoomPop.
 */
public class BuyBoomBean implements Serializable {

    private String content;
    private String buttonName;
    private String buttonSubName;
    /**
     * Plain text id; nothing here checks that it is present, so it may be null.
     */
    private String productId;
    /**
     * A String, so any arithmetic on amount needs parsing first. Null when not set.
     */
    private String amount;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonSubName() {
        return buttonSubName;
    }

    public void setButtonSubName(String buttonSubName) {
        this.buttonSubName = buttonSubName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
