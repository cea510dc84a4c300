package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by NearByAdapter, NearByAdapter2, NearByFlowAdapter, NearByFragment and others.
 */
public class NearByDateBean implements Serializable {

    /**
     * Primitive int: an absent value reads as 0, which cannot be told apart from an explicit 0.
     */
    private int guideIndex;
    /**
     * Null when never set; the getter returns this list itself, so callers must null-check it and
     * share any changes.
     */
    private List<NearbyListBean> nearbyList;
    private String position;

    /**
     * Returned as stored; there is no range check, so a negative or oversized index passes through
     * unchanged.
     */
    public int getGuideIndex() {
        return guideIndex;
    }

    public void setGuideIndex(int guideIndex) {
        this.guideIndex = guideIndex;
    }

    public List<NearbyListBean> getNearbyList() {
        return nearbyList;
    }

    public void setNearbyList(List<NearbyListBean> nearbyList) {
        this.nearbyList = nearbyList;
    }

    /**
     * position is a string and is neither parsed nor validated here.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Static nested and Serializable; every nested bean type below must also stay Serializable, or
     * writing the outer bean throws NotSerializableException.
     */
    public static class NearbyListBean implements Serializable {

        private String accountId;
        private String score;//分页：下一页从最后一项的score开始

        /**
         * score has a getter but no setter, unlike the other fields, so it can only be filled by
         * reflection or inside this class.
         */
        public String getScore() {
            return score;
        }
        private String type;
        /**
         * Null unless set; its two parts are separate fields, and either may be null on its own.
         */
        private MarketingModuleBean marketingModule;
        /**
         * hasVx, vipStatus and goddessFlag are primitive booleans, so a missing value reads as
         * false.
         */
        private boolean hasVx;
        private String activeTimeType;
        /**
         * Age and distance are kept as strings here, unlike OtherUserBean.age, which is an int.
         */
        private String age;
        private String distance;
        private String nickName;
        private String desc;
        private String avatarGif;
        private String realPersonAuth;
        /**
         * vipStatus is a boolean while vipLevel is a string; the class keeps them independent and
         * checks no consistency between them.
         */
        private boolean vipStatus;
        private String vipLevel;
        private boolean goddessFlag;
        private List<TopicsBean> topics;
        private String activeTime;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public MarketingModuleBean getMarketingModule() {
            return marketingModule;
        }

        public void setMarketingModule(MarketingModuleBean marketingModule) {
            this.marketingModule = marketingModule;
        }

        public boolean isHasVx() {
            return hasVx;
        }

        public void setHasVx(boolean hasVx) {
            this.hasVx = hasVx;
        }

        public String getActiveTimeType() {
            return activeTimeType;
        }

        public void setActiveTimeType(String activeTimeType) {
            this.activeTimeType = activeTimeType;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getRealPersonAuth() {
            return realPersonAuth;
        }

        public void setRealPersonAuth(String realPersonAuth) {
            this.realPersonAuth = realPersonAuth;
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

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsBean> topics) {
            this.topics = topics;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        /**
         * Holds the two marketing shapes; neither field is required, and nothing here enforces
         * that at least one is set.
         */
        public static class MarketingModuleBean implements Serializable {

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

                private String title;
                private List<ListBean> list;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                /**
                 * Repeats several NearbyListBean field names but is a separate type, with its own
                 * sex, onlineStatus and showReason.
                 */
                public static class ListBean implements Serializable {

                    private String avatarGif;
                    private String sex;
                    /**
                     * Primitive booleans: absent means false.
                     */
                    private boolean vipStatus;
                    private String vipLevel;
                    private boolean goddessFlag;
                    private String realPersonAuth;
                    private String onlineStatus;
                    private String nickName;
                    private String showReason;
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
             * Separate from both banner BannersBean classes despite having the same two fields.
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

        /**
         * Holds only an image URL per topic; readers must handle both a null topics list and an
         * empty one.
         */
        public static class TopicsBean implements Serializable {

            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}
