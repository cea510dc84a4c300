package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by DynamicAdapter, FivePicItem, FourPicItem, GSYExoSubTitleVideoView and others.
 */
public class DynamicBean implements Serializable {

    /**
     * Nothing here keeps userLiked and likeNum in step. A like toggle has to update both.
     */
    private boolean userLiked;
    /**
     * An int that defaults to 0 when never set.
     */
    private int topicId;
    private String accountId;
    private int likeNum;
    /**
     * Named realPersonAuthStatus here but realPersonAuth in ListBean and HomeBean, so copying
     * between them needs explicit mapping.
     */
    private String realPersonAuthStatus;
    private boolean goddessFlag;
    private String avatarGif;
    private String nickName;
    /**
     * A boolean here but a String in HomeBean. Moving values between the two beans needs a
     * conversion.
     */
    private boolean vipStatus;
    private String vipLevel;
    private String content;
    private String medalName;
    /**
     * The getter returns this list itself. It stays null unless set, so readers should check for
     * null and for an empty list before indexing.
     */
    private List<String> imgList;
    /**
     * An int here while MedalBean.id is a String. Matching a medal by id needs a conversion on one
     * side.
     */
    private int medalId;
    private String type;
    private String activeTimeType;
    /**
     * Display text kept as given. Nothing here parses it as a time.
     */
    private String showCreateTime;
    private String position;
    /**
     * Stays null unless set. Either part inside it may also be null on its own.
     */
    private MarketingModuleBean marketingModule;

    public boolean isUserLiked() {
        return userLiked;
    }

    public void setUserLiked(boolean userLiked) {
        this.userLiked = userLiked;
    }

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

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public int getMedalId() {
        return medalId;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActiveTimeType() {
        return activeTimeType;
    }

    public void setActiveTimeType(String activeTimeType) {
        this.activeTimeType = activeTimeType;
    }

    public String getShowCreateTime() {
        return showCreateTime;
    }

    public void setShowCreateTime(String showCreateTime) {
        this.showCreateTime = showCreateTime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public MarketingModuleBean getMarketingModule() {
        return marketingModule;
    }

    public void setMarketingModule(MarketingModuleBean marketingModule) {
        this.marketingModule = marketingModule;
    }

    /**
     * Must stay Serializable, as must every nested type, or serializing a DynamicBean throws
     * NotSerializableException.
     */
    public static class MarketingModuleBean implements Serializable {

        /**
         * The two parts are independent. Having one does not imply the other.
         */
        private UserMarketingBean userMarketing;
        private GuideMarketingBean guideMarketing;

        public UserMarketingBean getUserMarketing() {
            return userMarketing;
        }

        public void setUserMarketing(UserMarketingBean userMarketing) {
            this.userMarketing = userMarketing;
        }

        public GuideMarketingBean getGuideMarketing() {
            return guideMarketing;
        }

        public void setGuideMarketing(GuideMarketingBean guideMarketing) {
            this.guideMarketing = guideMarketing;
        }

        public static class UserMarketingBean implements Serializable {

            /**
             * The getter returns this list itself. It stays null unless set.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Has the same fields as DynamicBean with the same types, except realPersonAuth, which
             * DynamicBean names realPersonAuthStatus.
             */
            public static class ListBean implements Serializable {

                private String avatarGif;
                private String sex;
                /**
                 * Defaults to false when never set.
                 */
                private boolean vipStatus;
                private String vipLevel;
                private boolean goddessFlag;
                private String realPersonAuth;
                private String onlineStatus;
                private String nickName;
                private String showReason;
                /**
                 * Each entry has its own link, separate from GuideMarketingBean's.
                 */
                private String gotoUrl;

                public String getAvatarGif() {
                    return avatarGif;
                }

                public void setAvatarGif(String avatarGif) {
                    this.avatarGif = avatarGif;
                }

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public boolean isVipStatus() {
                    return vipStatus;
                }

                public void setVipStatus(boolean vipStatus) {
                    this.vipStatus = vipStatus;
                }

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

                public String getRealPersonAuth() {
                    return realPersonAuth;
                }

                public void setRealPersonAuth(String realPersonAuth) {
                    this.realPersonAuth = realPersonAuth;
                }

                public String getOnlineStatus() {
                    return onlineStatus;
                }

                public void setOnlineStatus(String onlineStatus) {
                    this.onlineStatus = onlineStatus;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getShowReason() {
                    return showReason;
                }

                public void setShowReason(String showReason) {
                    this.showReason = showReason;
                }

                public String getGotoUrl() {
                    return gotoUrl;
                }

                public void setGotoUrl(String gotoUrl) {
                    this.gotoUrl = gotoUrl;
                }
            }
        }

        /**
         * Holds an image and a link. Each stays null unless set, so either can be missing without
         * the other.
         */
        public static class GuideMarketingBean implements Serializable {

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
    }
}
