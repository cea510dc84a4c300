/*
 * Holds the data for an app popup: close-button text and destination, four success-popup beans, a
 * close flag, a banner URL, authority entries, VIP products and pay methods. Authorities are
 * nested, and each inner list holds AuthorityDto items made of a title, an image URL and an
 * explanation. VipProductDto carries plain and coupon variants of its display texts and switches
 * between them in its getters, depending on whether a coupon is selected and present.
 */
package com.velterex.goo.ui.vip.popup;

import android.text.TextUtils;

import com.velterex.goo.model.PayMethodBean;
import com.velterex.goo.model.SuccessPop1Bean;
import com.velterex.goo.model.SuccessPop2Bean;
import com.velterex.goo.model.SuccessPop3Bean;
import com.velterex.goo.model.SuccessPop4Bean;

import java.util.List;

/**
 *
 * APP弹窗
 */

public class VipPopNewDto {

    private String closeButtonName;
    private String closeButtonGoto;
    private SuccessPop1Bean successPop1;
    private SuccessPop2Bean successPop2;
    private SuccessPop3Bean successPop3;
    private SuccessPop4Bean successPop4;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean close;
    private String bannerUrl;
    /**
     * The outer list holds groups, and each inner list holds the AuthorityDto items of one group.
     */
    private List<List<AuthorityDto>> authorities;
    private List<VipProductDto> vipProducts;
    List<PayMethodBean> payMethods;


    public String getCloseButtonName() {
        return closeButtonName;
    }

    public void setCloseButtonName(String closeButtonName) {
        this.closeButtonName = closeButtonName;
    }

    public String getCloseButtonGoto() {
        return closeButtonGoto;
    }

    public void setCloseButtonGoto(String closeButtonGoto) {
        this.closeButtonGoto = closeButtonGoto;
    }

    public SuccessPop1Bean getSuccessPop1() {
        return successPop1;
    }

    public void setSuccessPop1(SuccessPop1Bean successPop1) {
        this.successPop1 = successPop1;
    }

    public SuccessPop2Bean getSuccessPop2() {
        return successPop2;
    }

    public void setSuccessPop2(SuccessPop2Bean successPop2) {
        this.successPop2 = successPop2;
    }

    public SuccessPop3Bean getSuccessPop3() {
        return successPop3;
    }

    public void setSuccessPop3(SuccessPop3Bean successPop3) {
        this.successPop3 = successPop3;
    }

    public SuccessPop4Bean getSuccessPop4() {
        return successPop4;
    }

    public void setSuccessPop4(SuccessPop4Bean successPop4) {
        this.successPop4 = successPop4;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public List<List<AuthorityDto>> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(List<List<AuthorityDto>> authorities) {
        this.authorities = authorities;
    }

    public List<VipProductDto> getVipProducts() {
        return vipProducts;
    }

    public void setVipProducts(List<VipProductDto> vipProducts) {
        this.vipProducts = vipProducts;
    }

    public List<PayMethodBean> getPayMethods() {
        return payMethods;
    }

    public void setPayMethods(List<PayMethodBean> payMethods) {
        this.payMethods = payMethods;
    }

    /**
     * Holds one authority entry with no derived values; every getter returns its field as set.
     */
    public static class AuthorityDto {

        private String title;
        private String imgUrl;
        private String explainContent;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getExplainContent() {
            return explainContent;
        }

        public void setExplainContent(String explainContent) {
            this.explainContent = explainContent;
        }
    }

    /**
     * One VIP product. The top, middle, down, bottom and active texts each have a plain and a
     * coupon field, and their getters return the coupon field whenever isReturnCouponContent is
     * true. The coupon getters, both amounts and both button names always return their fields
     * unchanged.
     */
    public static class VipProductDto {
        /**
         * Separate from isCouponChecked and has no effect on which texts the getters return; it
         * defaults to false.
         */
        private boolean checked;

        /**
         * Integer rather than int, so id can be null when absent.
         */
        private Integer id;
        /**
         * Amounts are kept as strings and never parsed here. payAmount and couponPayAmount are not
         * switched by the coupon state, so callers pick one themselves.
         */
        private String couponPayAmount;
        private String payAmount;
        private String topContent;
        private String topCouponContent;
        private String middleContent;
        private String middleCouponContent;
        private String downCouponContent;
        private String downContent;
        private String bottomCouponContent;
        private String bottomContent;
        private String activeContent;
        private String activeCouponContent;
        private String buttonName;
        private String buttonCouponName;
        private String couponId;
        private String couponAmount;
        private String couponContent;


        public String getActiveCouponContent() {
            return activeCouponContent;
        }

        public void setActiveCouponContent(String activeCouponContent) {
            this.activeCouponContent = activeCouponContent;
        }

        /**
         * Defaults to true, so a product that arrives with a coupon id and coupon content shows
         * coupon texts until setCouponChecked(false) is called.
         */
        private boolean isCouponChecked = true;


        public boolean isCouponChecked() {
            return isCouponChecked;
        }

        public void setCouponChecked(boolean couponChecked) {
            this.isCouponChecked = couponChecked;
        }

        public String getTopCouponContent() {
            return topCouponContent;
        }

        public void setTopCouponContent(String topCouponContent) {
            this.topCouponContent = topCouponContent;
        }

        public String getBottomCouponContent() {
            return bottomCouponContent;
        }

        public void setBottomCouponContent(String bottomCouponContent) {
            this.bottomCouponContent = bottomCouponContent;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getCouponPayAmount() {
            return couponPayAmount;
        }

        public void setCouponPayAmount(String couponPayAmount) {
            this.couponPayAmount = couponPayAmount;
        }

        public String getDownCouponContent() {
            return downCouponContent;
        }

        public void setDownCouponContent(String downCouponContent) {
            this.downCouponContent = downCouponContent;
        }

        public String getMiddleCouponContent() {
            return middleCouponContent;
        }

        public void setMiddleCouponContent(String middleCouponContent) {
            this.middleCouponContent = middleCouponContent;
        }

        public String getDownContent() {
            // Example: with couponId "5", a non-empty couponContent and isCouponChecked true, this
            // returns downCouponContent; after setCouponChecked(false) it returns downContent. If
            // the chosen field is null, null is returned, with no fallback to the other variant.
            return isReturnCouponContent()?getDownCouponContent(): downContent;
        }

        public void setDownContent(String downContent) {
            this.downContent = downContent;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getTopContent() {
            return isReturnCouponContent()?getTopCouponContent(): topContent;
        }

        /**
         * Stores only the plain text, so getTopContent may not return what was set here: while a
         * coupon applies, it returns topCouponContent instead.
         */
        public void setTopContent(String topContent) {
            this.topContent = topContent;
        }

        public String getMiddleContent() {
            return isReturnCouponContent()?getMiddleCouponContent():middleContent;
        }

        public void setMiddleContent(String middleContent) {
            this.middleContent = middleContent;
        }

        public String getBottomContent() {
            return isReturnCouponContent()?getBottomCouponContent(): bottomContent;
        }

        public void setBottomContent(String bottomContent) {
            this.bottomContent = bottomContent;
        }


        public String getButtonCouponName() {
            return buttonCouponName;
        }

        public void setButtonCouponName(String buttonCouponName) {
            this.buttonCouponName = buttonCouponName;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponContent() {
            return couponContent;
        }

        public void setCouponContent(String couponContent) {
            this.couponContent = couponContent;
        }

        /**
         * Uses the same switch as the other content getters: activeCouponContent while a coupon
         * applies, otherwise activeContent.
         */
        public String getActiveContent() {
            return isReturnCouponContent() ? getActiveCouponContent() : activeContent;
        }

        public void setActiveContent(String activeContent) {
            this.activeContent = activeContent;
        }

        // coupon texts are used only while a coupon with id and content is selected
        public boolean isReturnCouponContent(){
            // All three conditions must hold. TextUtils.isEmpty treats both null and "" as empty,
            // so a missing coupon id or content keeps the plain texts even while isCouponChecked
            // is true. The check runs on every getter call with nothing cached, so
            // setCouponChecked takes effect on the next read.
            return  isCouponChecked() && !TextUtils.isEmpty(getCouponId()) && !TextUtils.isEmpty(getCouponContent());
        }
    }
}
