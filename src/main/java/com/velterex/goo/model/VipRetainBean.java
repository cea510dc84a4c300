/*
 * Carries gift, marketing, button, preferential and popup data, with a list of PopListBean entries
 * that share one show-time value. The outer class and the nested PopListBean both implement
 * Serializable, so an instance can be written to an object stream if the lists' runtime classes
 * are serializable too. No serialVersionUID is declared, so the JVM computes one from the class
 * shape. Adding, removing or retyping a field therefore makes bytes serialized earlier unreadable.
 * The accessors only store and return values.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class VipRetainBean implements Serializable {

    /**
     * Int codes such as colorType default to 0 when absent, which looks the same as an explicit 0.
     */
    private int colorType;
    private String giftSubText;
    private String giftText;
    private String marketingImageUrl;
    private String marketingGotoUrl;
    private String buttonName;
    /**
     * Stored as given; nothing here decrements it or stops it from going negative.
     */
    private int preferentialLeftNum;
    private String preferentialText;
    /**
     * Both lists are stored by reference and stay null until set, so callers must check for null
     * before iterating.
     */
    private List<String> giftImages;
    private List<PopListBean> popList;
    /**
     * popListShowTime belongs to the whole list, while each PopListBean carries its own
     * nextPopShowTime; nothing here relates the two values.
     */
    private int popListShowTime;


    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public List<String> getGiftImages() {
        return giftImages;
    }

    public void setGiftImages(List<String> giftImages) {
        this.giftImages = giftImages;
    }

    public String getGiftSubText() {
        return giftSubText;
    }

    public void setGiftSubText(String giftSubText) {
        this.giftSubText = giftSubText;
    }

    public String getGiftText() {
        return giftText;
    }

    public void setGiftText(String giftText) {
        this.giftText = giftText;
    }

    public String getMarketingGotoUrl() {
        return marketingGotoUrl;
    }

    public void setMarketingGotoUrl(String marketingGotoUrl) {
        this.marketingGotoUrl = marketingGotoUrl;
    }

    public String getMarketingImageUrl() {
        return marketingImageUrl;
    }

    public void setMarketingImageUrl(String marketingImageUrl) {
        this.marketingImageUrl = marketingImageUrl;
    }

    public List<PopListBean> getPopList() {
        return popList;
    }

    public void setPopList(List<PopListBean> popList) {
        this.popList = popList;
    }

    public int getPopListShowTime() {
        return popListShowTime;
    }

    public void setPopListShowTime(int popListShowTime) {
        this.popListShowTime = popListShowTime;
    }

    public int getPreferentialLeftNum() {
        return preferentialLeftNum;
    }

    public void setPreferentialLeftNum(int preferentialLeftNum) {
        this.preferentialLeftNum = preferentialLeftNum;
    }

    public String getPreferentialText() {
        return preferentialText;
    }

    public void setPreferentialText(String preferentialText) {
        this.preferentialText = preferentialText;
    }

    /**
     * Because the class is static, it is built without an outer VipRetainBean. It must stay
     * Serializable because popList entries are written along with the outer object.
     */
    public static class PopListBean implements Serializable{

        private String buttonGotoUrl;
        private String buttonName;
        /**
         * The getters for the boolean fields use the is prefix, so bean tools name these
         * properties canClose and hasDelButton.
         */
        private boolean canClose;
        private String content;
        private boolean hasDelButton;
        private String imageUrl;
        private int nextPopShowTime;
        private String title;
        /**
         * An int code that defaults to 0; its meaning is decided outside this class.
         */
        private int type;

        public String getButtonGotoUrl() {
            return buttonGotoUrl;
        }

        public void setButtonGotoUrl(String buttonGotoUrl) {
            this.buttonGotoUrl = buttonGotoUrl;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public boolean isCanClose() {
            return canClose;
        }

        public void setCanClose(boolean canClose) {
            this.canClose = canClose;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isHasDelButton() {
            return hasDelButton;
        }

        public void setHasDelButton(boolean hasDelButton) {
            this.hasDelButton = hasDelButton;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getNextPopShowTime() {
            return nextPopShowTime;
        }

        public void setNextPopShowTime(int nextPopShowTime) {
            this.nextPopShowTime = nextPopShowTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
