package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by ActivitySkipUtils, CheckWeChatZeroPop, CheckWxAction, MsgViewHolderWeChat and others.
 */
public class VxProductPopInfoBean implements Serializable {

    /**
     * Every field is a String and is null until set.
     */
    private String bannerUrl;
    private String content;
    private String useButtonName;
    private String useButtonSub;
    /**
     * productId and amount are Strings. amount is never parsed here, so any number format passes
     * through unchecked as text.
     */
    private String productId;
    private String amount;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUseButtonName() {
        return useButtonName;
    }

    public void setUseButtonName(String useButtonName) {
        this.useButtonName = useButtonName;
    }

    public String getUseButtonSub() {
        return useButtonSub;
    }

    public void setUseButtonSub(String useButtonSub) {
        this.useButtonSub = useButtonSub;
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
