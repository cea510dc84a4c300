/*
 * Describes a popup built from an avatar GIF, banner text, carousel, retain and close flags, and
 * three lists: banners, products and pay methods. BannersBean and ProductsBean are static nested
 * types used for the first two lists. Every accessor passes its value through untouched, and lists
 * are stored by reference and stay null until set. Serialization walks the lists, so each entry
 * class must also be serializable.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as are BannersBean and ProductsBean below.
 */
public class VisitPopBean implements Serializable {

    private String avatarGif;
    /**
     * Separate from the bannerText inside each BannersBean; setting one does not affect the
     * others.
     */
    private String bannerText;
    /**
     * The three booleans default to false, so an absent value reads the same as an explicit false.
     */
    private boolean autoCarousel;
    private boolean showRetain;
    private boolean close;
    private List<BannersBean> banners;
    private List<ProductsBean> products;
    /**
     * The accessors for this field are named getPayMethodBeans and setPayMethodBeans.
     * Bean-introspection tools therefore see a property called payMethodBeans, while field-based
     * tools see payMethods. Renaming either side changes the name a mapper uses.
     */
    private List<PayMethodBean> payMethods;

    public List<PayMethodBean> getPayMethodBeans() {
        return payMethods;
    }

    public void setPayMethodBeans(List<PayMethodBean> payMethods) {
        this.payMethods = payMethods;
    }

    public boolean isAutoCarousel() {
        return autoCarousel;
    }

    public void setAutoCarousel(boolean autoCarousel) {
        this.autoCarousel = autoCarousel;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getBannerText() {
        return bannerText;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public boolean isShowRetain() {
        return showRetain;
    }

    public void setShowRetain(boolean showRetain) {
        this.showRetain = showRetain;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Serializable and not an inner class, so it is created without a VisitPopBean instance.
     */
    public static class BannersBean implements Serializable {

        /**
         * All four banner fields are plain strings with no validation, and authorityType is not
         * parsed here.
         */
        private String authorityType;
        private String bannerName;
        private String bannerText;
        private String bannerUrl;

        public String getAuthorityType() {
            return authorityType;
        }

        public void setAuthorityType(String authorityType) {
            this.authorityType = authorityType;
        }

        public String getBannerName() {
            return bannerName;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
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
    }

    /**
     * Static nested entry type for the products list; like BannersBean, it needs no outer
     * instance.
     */
    public static class ProductsBean implements Serializable {

        private String buttonName;
        private String checkUrl;
        /**
         * Here checked is a boolean and id is an int, unlike the String fields of the same names
         * in VisitPBean and VipProductBean. Values therefore cannot be copied across without
         * conversion.
         */
        private boolean checked;
        /**
         * Coupon amount, id and text are independent strings, each null until set, and nothing
         * here keeps them consistent.
         */
        private String couponAmount;
        private String couponId;
        private String couponText;
        private String discountDesc;
        private int id;
        private String normalUrl;
        /**
         * Prices stay as text, so salePrice and showSinglePrice can differ in format, and nothing
         * here derives one from the other.
         */
        private String salePrice;
        private String showSinglePrice;
        /**
         * Defaults to 0 when never set.
         */
        private int validDays;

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

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponText() {
            return couponText;
        }

        public void setCouponText(String couponText) {
            this.couponText = couponText;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getShowSinglePrice() {
            return showSinglePrice;
        }

        public void setShowSinglePrice(String showSinglePrice) {
            this.showSinglePrice = showSinglePrice;
        }

        public int getValidDays() {
            return validDays;
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays;
        }
    }
}
