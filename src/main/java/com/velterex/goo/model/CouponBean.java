package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by CouPonPresenter, CoupinAdapter, CouponFragment.
 */
public class CouponBean implements Serializable {

    /**
     * Top-level text, separate from each coupon's own text field.
     */
    private String text;
    /**
     * The getter returns this list itself, not a copy. It stays null unless set.
     */
    private List<CouponsBean> coupons;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    /**
     * Must stay Serializable, since CouponBean serializes its coupons list along with it. A
     * non-serializable element would throw NotSerializableException.
     */
    public static class CouponsBean implements Serializable {

        /**
         * An int defaults to 0 when never set, so a 0 here cannot be told apart from a missing
         * value.
         */
        private int type;
        private String couponId;
        private String tag;
        private String text;
        private String expText;
        /**
         * Defaults to false when never set.
         */
        private boolean checkStrong;
        /**
         * Held as text, not a number. Any arithmetic or ordering needs parsing by the reader.
         */
        private String amount;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getExpText() {
            return expText;
        }

        public void setExpText(String expText) {
            this.expText = expText;
        }

        public boolean isCheckStrong() {
            return checkStrong;
        }

        public void setCheckStrong(boolean checkStrong) {
            this.checkStrong = checkStrong;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
