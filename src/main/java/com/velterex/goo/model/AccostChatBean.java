package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by BuyChatTimesPopup, ChatTimesAdapter.
 */
public class AccostChatBean implements Serializable {

    private String btnName;
    private String vipBtnName;
    private String vipBtnSubName;
    /**
     * May be null rather than empty when never set. The getter returns this same list, so edits
     * through it change the bean.
     */
    private List<ProductsBean> products;
    private String bannerTitle;
    private String bannerText;
    private String bannerUrl;

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getVipBtnName() {
        return vipBtnName;
    }

    public void setVipBtnName(String vipBtnName) {
        this.vipBtnName = vipBtnName;
    }

    public String getVipBtnSubName() {
        return vipBtnSubName;
    }

    public void setVipBtnSubName(String vipBtnSubName) {
        this.vipBtnSubName = vipBtnSubName;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerText() {
        return bannerText;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public static class ProductsBean implements Serializable {

        /**
         * Selection state is kept on the product itself; setChecked changes the instance shared
         * with products.
         */
        private boolean checked;
        private String salePrice;
        private String productId;
        private String discountDesc;
        /**
         * An int, unlike the String times in BuySuperRecBean, so an absent value reads as 0.
         */
        private int times;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }
}
