package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by DynamicPresenter, MedalAcitvity, MedalFragment2.
 */
public class MovingBannerBean implements Serializable {

    /**
     * Both getters return the stored objects themselves, so changes a caller makes to the list
     * show up in this bean.
     */
    private List<BannersBean> banners;
    private DtoBean dto;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public DtoBean getDto() {
        return dto;
    }

    public void setDto(DtoBean dto) {
        this.dto = dto;
    }

    /**
     * Static nested and Serializable, since the outer bean's fields are written along with it when
     * it is serialized.
     */
    public static class BannersBean implements Serializable {

        private String imgUrl;
        private String gotoUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }
    }

    /**
     * Same fields as NearbyBannerBean.DtoBean but a separate type, so one cannot be passed where
     * the other is expected.
     */
    public static class DtoBean implements Serializable {

        private String msg;
        /**
         * Colours arrive as strings; nothing here parses them, so format checks belong to whoever
         * applies them.
         */
        private String backGroundColor;
        private String normalColor;
        private String anoColor;
        private String btnName;
        private String btnColor;
        private String leftIcon;
        private String gotoUrl;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getBackGroundColor() {
            return backGroundColor;
        }

        public void setBackGroundColor(String backGroundColor) {
            this.backGroundColor = backGroundColor;
        }

        public String getNormalColor() {
            return normalColor;
        }

        public void setNormalColor(String normalColor) {
            this.normalColor = normalColor;
        }

        public String getAnoColor() {
            return anoColor;
        }

        public void setAnoColor(String anoColor) {
            this.anoColor = anoColor;
        }

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public String getBtnColor() {
            return btnColor;
        }

        public void setBtnColor(String btnColor) {
            this.btnColor = btnColor;
        }

        public String getLeftIcon() {
            return leftIcon;
        }

        public void setLeftIcon(String leftIcon) {
            this.leftIcon = leftIcon;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }
    }
}
