/*
 * Holds extra attributes attached to a message as a serializable bean: boolean flags, a few text
 * fields and an optional nested SpecialTopicBean. Each getter returns its field and each setter
 * assigns it, with no checks, conversion or copying. Unset booleans read false and unset
 * references read null.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an instance, including its nested specialTopic, be written with
 * Java serialization, which requires every non-transient field type to be serializable as well.
 */
public class MessageExtraBean implements Serializable {
    private boolean checkHide;

    public boolean isBombMsgFlag() {
        return bombMsgFlag;
    }

    public void setBombMsgFlag(boolean bombMsgFlag) {
        this.bombMsgFlag = bombMsgFlag;
    }

    private boolean bombMsgFlag;

    public boolean isCheckHide() {
        return checkHide;
    }

    public void setCheckHide(boolean checkHide) {
        this.checkHide = checkHide;
    }

    /**
     * vipLevel and realPersonAuthStatus are free-form strings, so any text, including null or
     * empty, is stored and returned unchanged; readers must cope with values they do not
     * recognise.
     */
    private String vipLevel;
    private boolean goddessFlag;
    private String accountId;
    private boolean checkOnline;
    private boolean checkVip;
    private String realPersonAuthStatus;
    /**
     * Null until set, so readers must check it before reaching into the nested bean.
     */
    private SpecialTopicBean specialTopic;
    private boolean superExposure;


    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public boolean isCheckOnline() {
        return checkOnline;
    }

    public void setCheckOnline(boolean checkOnline) {
        this.checkOnline = checkOnline;
    }

    public boolean isCheckVip() {
        return checkVip;
    }

    public void setCheckVip(boolean checkVip) {
        this.checkVip = checkVip;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public SpecialTopicBean getSpecialTopic() {
        return specialTopic;
    }

    public void setSpecialTopic(SpecialTopicBean specialTopic) {
        this.specialTopic = specialTopic;
    }

    public boolean isSuperExposure() {
        return superExposure;
    }

    public void setSuperExposure(boolean superExposure) {
        this.superExposure = superExposure;
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing instance; it
     * implements Serializable because the outer class holds one in a field.
     */
    public static class SpecialTopicBean implements Serializable {
        private String accountId;
        private String content;
        /**
         * createTime is kept as raw text; nothing here parses or validates it as a date.
         */
        private String createTime;
        private String imgUrl;
        private String medalName;
        private String position;
        /**
         * A primitive int, so an unset topicId reads 0 and cannot be told apart from an explicit
         * 0.
         */
        private int topicId;
        private String topicType;
        private List<String> imgList;

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getMedalName() {
            return medalName;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getTopicType() {
            return topicType;
        }

        public void setTopicType(String topicType) {
            this.topicType = topicType;
        }

        public List<String> getImgList() {
            return imgList;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list show through getImgList;
         * serializing needs the concrete list class to be serializable, as ArrayList is.
         */
        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }
    }
}
