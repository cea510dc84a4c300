package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by ActivitySkipUtils, BuySuperRecPop, SuperRecKindAdapter.
 */
public class BuySuperRecBean implements Serializable {

    /**
     * Both flags default to false when not set.
     */
    private boolean autoCarousel;
    private boolean close;
    /**
     * Both lists may be null rather than empty. The getters return the lists themselves, not
     * copies.
     */
    private List<BannersBean> banners;
    private String buyButtonName;
    private List<ProductsBean> products;

    public boolean isAutoCarousel() {
        return autoCarousel;
    }

    public void setAutoCarousel(boolean autoCarousel) {
        this.autoCarousel = autoCarousel;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public String getBuyButtonName() {
        return buyButtonName;
    }

    public void setBuyButtonName(String buyButtonName) {
        this.buyButtonName = buyButtonName;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public static class BannersBean implements Serializable {

        private String bannerName;
        private String bannerUrl;
        private String bannerText;

        public String getBannerName() {
            return bannerName;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getBannerText() {
            return bannerText;
        }

        public void setBannerText(String bannerText) {
            this.bannerText = bannerText;
        }
    }

    public static class ProductsBean implements Serializable {

        /**
         * Named id here, whereas the other product beans in this package use productId.
         */
        private String id;
        private String salePrice;
        /**
         * Selection state is held on each product; setChecked changes the instance shared with the
         * products list.
         */
        private boolean checked;
        private String discountDesc;
        /**
         * A String here, unlike the int times in AccostChatBean.ProductsBean, so a count needs
         * parsing and may be null.
         */
        private String times;
        /**
         * Not derived from salePrice here. The two are set independently and need not agree with
         * times.
         */
        private String singlePrice;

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

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getSinglePrice() {
            return singlePrice;
        }

        public void setSinglePrice(String singlePrice) {
            this.singlePrice = singlePrice;
        }
    }
}
