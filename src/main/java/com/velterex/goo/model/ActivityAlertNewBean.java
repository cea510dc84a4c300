package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data read by ActivityAlertPopNew, FemaleSharePop, InviteFriendPop, MainActivity and others.
 */
public class ActivityAlertNewBean implements Serializable {

    private CustomAlertBean customAlert;

    public CustomAlertBean getCustomAlert() {
        return customAlert;
    }

    public void setCustomAlert(CustomAlertBean customAlert) {
        this.customAlert = customAlert;
    }

    /**
     * Holds two buttons, each with its own name and target; any of these may be null
     * independently.
     */
    public static class CustomAlertBean implements Serializable {

        private String imageUrl;
        /**
         * May be null rather than empty. The getter returns this very list.
         */
        private List<TipsBean> tips;
        private String content;
        private String bubble;
        private String subButtonGotoUrl;
        private String buttonName;
        private String buttonGotoUrl;
        private int type;
        /**
         * Defaults to 0 when not set, so a zero count and an absent one look the same.
         */
        private int cartoonCoins;
        private String subButtonName;
        private String subContent;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public List<TipsBean> getTips() {
            return tips;
        }

        public void setTips(List<TipsBean> tips) {
            this.tips = tips;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBubble() {
            return bubble;
        }

        public void setBubble(String bubble) {
            this.bubble = bubble;
        }

        public String getSubButtonGotoUrl() {
            return subButtonGotoUrl;
        }

        public void setSubButtonGotoUrl(String subButtonGotoUrl) {
            this.subButtonGotoUrl = subButtonGotoUrl;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getButtonGotoUrl() {
            return buttonGotoUrl;
        }

        public void setButtonGotoUrl(String buttonGotoUrl) {
            this.buttonGotoUrl = buttonGotoUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCartoonCoins() {
            return cartoonCoins;
        }

        public void setCartoonCoins(int cartoonCoins) {
            this.cartoonCoins = cartoonCoins;
        }

        public String getSubButtonName() {
            return subButtonName;
        }

        public void setSubButtonName(String subButtonName) {
            this.subButtonName = subButtonName;
        }

        public String getSubContent() {
            return subContent;
        }

        public void setSubContent(String subContent) {
            this.subContent = subContent;
        }
    }

    /**
     * One reward line of the invite popup: its picture sign (SUPERREC, ACCOST, BOMB) and two texts.
     */
    public static class TipsBean implements Serializable {

        /**
         * There are no setters, so Java code can't assign these. They stay null unless a
         * reflection-based deserializer writes the fields directly.
         */
        private String picSign;
        private String firstText;
        private String secondText;

        public String getPicSign() {
            return picSign;
        }

        public String getFirstText() {
            return firstText;
        }

        public String getSecondText() {
            return secondText;
        }
    }
}
