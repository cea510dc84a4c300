package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by BuyClubSuccessPopup1, BuyClubSuccessPopup2, BuyClubSuccessPopup3, ClubPopupWindow and others.
 */
public class ActivatePopBean implements Serializable {

    /**
     * Stays 0 when not set, so a zero type can't be told apart from a missing one.
     */
    private int type;
    private ProductBean product;
    private Pop1Bean pop1;
    private Pop2Bean pop2;
    /**
     * Like showNotices, this defaults to false when the value is absent.
     */
    private boolean close;
    /**
     * A count of seconds, not milliseconds: 90 means one minute thirty. Defaults to 0 when not
     * set.
     */
    private long preferentialLeftSeconds;
    private String preferentialText;
    /**
     * Kept as a String, so any numeric use needs parsing first. Pop1Bean carries its own
     * givenCoinNum as well.
     */
    private String givenCoinNum;
    private String givenCoinText;
    private String buttonName;
    /**
     * May be null instead of empty. The getter returns this list itself, not a copy.
     */
    private List<PayMethodBean> payMethods;
    /**
     * Same type as pop1, so both slots share one shape; each holds its own instance or null.
     */
    private Pop1Bean pop11;
    private Pop3Bean pop3;
    /**
     * Defaults to 0 when not set.
     */
    private int topMsgType;
    private String explainImgUrl;
    private boolean showNotices;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public Pop1Bean getPop1() {
        return pop1;
    }

    public void setPop1(Pop1Bean pop1) {
        this.pop1 = pop1;
    }

    public Pop2Bean getPop2() {
        return pop2;
    }

    public void setPop2(Pop2Bean pop2) {
        this.pop2 = pop2;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public long getPreferentialLeftSeconds() {
        return preferentialLeftSeconds;
    }

    public void setPreferentialLeftSeconds(long preferentialLeftSeconds) {
        this.preferentialLeftSeconds = preferentialLeftSeconds;
    }

    public String getPreferentialText() {
        return preferentialText;
    }

    public void setPreferentialText(String preferentialText) {
        this.preferentialText = preferentialText;
    }

    public String getGivenCoinNum() {
        return givenCoinNum;
    }

    public void setGivenCoinNum(String givenCoinNum) {
        this.givenCoinNum = givenCoinNum;
    }

    public String getGivenCoinText() {
        return givenCoinText;
    }

    public void setGivenCoinText(String givenCoinText) {
        this.givenCoinText = givenCoinText;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public List<PayMethodBean> getPayMethods() {
        return payMethods;
    }

    public void setPayMethods(List<PayMethodBean> payMethods) {
        this.payMethods = payMethods;
    }

    public Pop1Bean getPop11() {
        return pop11;
    }

    public void setPop11(Pop1Bean pop11) {
        this.pop11 = pop11;
    }

    public Pop3Bean getPop3() {
        return pop3;
    }

    public void setPop3(Pop3Bean pop3) {
        this.pop3 = pop3;
    }

    public int getTopMsgType() {
        return topMsgType;
    }

    public void setTopMsgType(int topMsgType) {
        this.topMsgType = topMsgType;
    }

    public String getExplainImgUrl() {
        return explainImgUrl;
    }

    public void setExplainImgUrl(String explainImgUrl) {
        this.explainImgUrl = explainImgUrl;
    }

    public boolean isShowNotices() {
        return showNotices;
    }

    public void setShowNotices(boolean showNotices) {
        this.showNotices = showNotices;
    }

    /**
     * Both fields are Strings; salePrice holds the price as text, so any arithmetic needs parsing
     * first.
     */
    public static class ProductBean implements Serializable {

        private String productId;
        private String salePrice;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }
    }

    public static class Pop1Bean implements Serializable {

        private String givenCoinNum;
        private String buttonName;

        public String getGivenCoinNum() {
            return givenCoinNum;
        }

        public void setGivenCoinNum(String givenCoinNum) {
            this.givenCoinNum = givenCoinNum;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }
    }

    /**
     * amount is a String, not a number, so it must be parsed before any sum.
     */
    public static class Pop2Bean implements Serializable {

        private String amount;
        private String buttonName;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }
    }

    /**
     * Each field may be null on its own. buttonUrl and buttonName are set separately, so one can
     * exist without the other.
     */
    public static class Pop3Bean implements Serializable {

        private String leftImage;
        private String rightImage;
        private String content;
        private String buttonName;
        private String buttonUrl;

        public String getLeftImage() {
            return leftImage;
        }

        public void setLeftImage(String leftImage) {
            this.leftImage = leftImage;
        }

        public String getRightImage() {
            return rightImage;
        }

        public void setRightImage(String rightImage) {
            this.rightImage = rightImage;
        }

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

        public String getButtonUrl() {
            return buttonUrl;
        }

        public void setButtonUrl(String buttonUrl) {
            this.buttonUrl = buttonUrl;
        }
    }
}
