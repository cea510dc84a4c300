package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by FlipperUtils, HomeFragment, HomePresenter, MainFragment and others.
 */
public class SemBean implements Serializable {

    private String gotoUrl;
    private String text;
    private List<String> images;
    /**
     * A primitive, so an unset flag reads false rather than null.
     */
    private boolean checkStrong;
    /**
     * An unset type reads 0, the same as an explicit 0.
     */
    private int type;
    /**
     * allNum and balanceAmount stay text, so sums or comparisons need parsing first.
     */
    private String allNum;
    private String balanceAmount;
    /**
     * Null until set. The list must be a Serializable implementation for the bean to serialize.
     */
    private List<SuperRecMsgsBean> superRecMsgs;
    private String imgUrl;

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public boolean isCheckStrong() {
        return checkStrong;
    }

    public void setCheckStrong(boolean checkStrong) {
        this.checkStrong = checkStrong;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public List<SuperRecMsgsBean> getSuperRecMsgs() {
        return superRecMsgs;
    }

    public void setSuperRecMsgs(List<SuperRecMsgsBean> superRecMsgs) {
        this.superRecMsgs = superRecMsgs;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Static, so each entry serializes without an enclosing SemBean.
     */
    public static class SuperRecMsgsBean implements Serializable {

        private String headImg;
        private String nickName;
        /**
         * A String while goddessFlag is a boolean, so this one is compared as text.
         */
        private String realPersonAuth;
        private boolean goddessFlag;
        private String sex;
        private List<String> reasons;
        private List<String> tags;
        private String buttonName;
        private String accountId;
        /**
         * height and weight are ints here but Strings in RegisterInfoHolder, so moving a value
         * between the two needs formatting or parsing.
         */
        private int height;
        private int weight;
        private String constellation;
        private String avatarGif;
        /**
         * reason and reasons are separate fields; setting one leaves the other unchanged.
         */
        private String reason;
        /**
         * Separate from the outer SemBean type; the two are set independently.
         */
        private int type;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRealPersonAuth() {
            return realPersonAuth;
        }

        public void setRealPersonAuth(String realPersonAuth) {
            this.realPersonAuth = realPersonAuth;
        }

        public boolean isGoddessFlag() {
            return goddessFlag;
        }

        public void setGoddessFlag(boolean goddessFlag) {
            this.goddessFlag = goddessFlag;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public List<String> getReasons() {
            return reasons;
        }

        public void setReasons(List<String> reasons) {
            this.reasons = reasons;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
