/*
 * Holds one set of values about another user and the prompts around a message exchange with them:
 * profile fields such as nickname, age, sex, images and signature, VIP and verification flags, a
 * countdown value, and nested beans for a warning, an authorization card, gift offers and bottom
 * activities. Every accessor reads or writes its field directly, with no checks, copies or derived
 * values. Each field therefore keeps its Java default (null, 0 or false) until a setter or a
 * deserializer fills it. Java serialization of an instance also writes every non-null field, so
 * each referenced bean type must itself be Serializable or writing fails with
 * NotSerializableException.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class MsgUserTopBean implements Serializable {

    /**
     * Its type is declared elsewhere, and like every object field here it is null until set, so
     * callers check for null before reading from it.
     */
    private MsgLockPopBean msgLockPop;
    private String topHeaderText;//	神秘美女          //文案
    private boolean goddessFlag;// “女神认证”标识：true代表已认证，false代表未认证
    /**
     * Stored as a long that defaults to 0, so input that omits it reads the same as an explicit 0;
     * the class never changes it after it is set, so it is a snapshot, not a live countdown.
     */
    private long msgLimitTime;//	0                   //限时免费倒计时
    private MsgWarnBean msgWarn;//提示信息
    /**
     * An int that defaults to 0, so a missing value looks the same as no free uses left; nothing
     * here decrements it when a use happens.
     */
    private int vmsgLeftNum;//视频过滤剩余免费次数
    /**
     * getImages returns this exact list object, not a copy, so adding to or clearing the returned
     * list changes what this bean holds; it is null, not empty, when never set.
     */
    private List<String> images;
    private String marketingImageUrl;
    private String personalSignature;
    private String constellation;
    private String marketingGotoUrl;
    private String vmessageStatus;
    /**
     * Counts such as newGiftNum and values such as age are Strings, so arithmetic needs a parse
     * first, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String newGiftNum;
    private String otherVipLevel;
    private List<PreferenceVoBean> preferences;
    /**
     * checkVipPop and checkVip are Strings while otherCheckVip is a boolean, so these flags are
     * read differently: the strings are compared with equals, the boolean is tested directly, and
     * a missing boolean is false rather than null.
     */
    private String checkVipPop;
    private String age;
    private String otherSex;
    private String onlineStatus;
    private String topTip;
    private String otherNickName;
    private boolean otherCheckVip;
    private String showVipEntrance;
    private String realPersonAuthStatus;
    /**
     * Because an int defaults to 0, an absent value falls into the 0 case of the note beside the
     * field, exactly like an explicit 0.
     */
    private int checkShowVx;//	int	是否开通显示v信		0：没有开，1：有
    private VxAuthInfoBean vxAuthInfo;
    /**
     * viewVxStatus is a plain int, independent of checkShowVx and of the authStatus String inside
     * vxAuthInfo; the class keeps no rule tying the three together, so each must be set on its
     * own.
     */
    private int viewVxStatus;
    private String checkVip;
    /**
     * The entries of quickActions are not interpreted here; like images, the list is shared by
     * reference and is null when unset.
     */
    private List<String> quickActions;
    /**
     * quickGifts and popGift hold two different gift bean types, each null when absent, and
     * setting one has no effect on the other.
     */
    private GiftPopBean quickGifts;
    private GiftFreeSendBean popGift;
    /**
     * Each element is a BottomActivitiesBean declared below; a null list and an empty list are
     * distinct states, so a loop over it needs a null check first.
     */
    private List<BottomActivitiesBean> bottomActivities;

    public long getMsgLimitTime() {
        return msgLimitTime;
    }

    public void setMsgLimitTime(long msgLimitTime) {
        this.msgLimitTime = msgLimitTime;
    }

    public MsgWarnBean getMsgWarn() {
        return msgWarn;
    }

    public void setMsgWarn(MsgWarnBean msgWarn) {
        this.msgWarn = msgWarn;
    }

    public int getVmsgLeftNum() {
        return vmsgLeftNum;
    }

    public void setVmsgLeftNum(int vmsgLeftNum) {
        this.vmsgLeftNum = vmsgLeftNum;
    }

    public String getOtherVipLevel() {
        return otherVipLevel;
    }

    public void setOtherVipLevel(String otherVipLevel) {
        this.otherVipLevel = otherVipLevel;
    }

    public MsgLockPopBean getMsgLockPop() {
        return msgLockPop;
    }

    public void setMsgLockPop(MsgLockPopBean msgLockPop) {
        this.msgLockPop = msgLockPop;
    }

    public List<String> getQuickActions() {
        return quickActions;
    }

    public void setQuickActions(List<String> quickActions) {
        this.quickActions = quickActions;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public String getTopHeaderText() {
        return topHeaderText;
    }

    public void setTopHeaderText(String topHeaderText) {
        this.topHeaderText = topHeaderText;
    }

    public String getOtherSex() {
        return otherSex;
    }

    public void setOtherSex(String otherSex) {
        this.otherSex = otherSex;
    }

    public boolean isOtherCheckVip() {
        return otherCheckVip;
    }

    public void setOtherCheckVip(boolean otherCheckVip) {
        this.otherCheckVip = otherCheckVip;
    }

    public String getOtherNickName() {
        return otherNickName;
    }

    public void setOtherNickName(String otherNickName) {
        this.otherNickName = otherNickName;
    }

    public int getViewVxStatus() {
        return viewVxStatus;
    }

    public void setViewVxStatus(int viewVxStatus) {
        this.viewVxStatus = viewVxStatus;
    }

    public int getCheckShowVx() {
        return checkShowVx;
    }

    public void setCheckShowVx(int checkShowVx) {
        this.checkShowVx = checkShowVx;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCheckVip() {
        return checkVip;
    }

    public void setCheckVip(String checkVip) {
        this.checkVip = checkVip;
    }

    public String getCheckVipPop() {
        return checkVipPop;
    }

    public void setCheckVipPop(String checkVipPop) {
        this.checkVipPop = checkVipPop;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }


    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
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

    public String getNewGiftNum() {
        return newGiftNum;
    }

    public void setNewGiftNum(String newGiftNum) {
        this.newGiftNum = newGiftNum;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public List<PreferenceVoBean> getPreferences() {
        return preferences;
    }

    public void setPreferences(List<PreferenceVoBean> preferences) {
        this.preferences = preferences;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public String getShowVipEntrance() {
        return showVipEntrance;
    }

    public void setShowVipEntrance(String showVipEntrance) {
        this.showVipEntrance = showVipEntrance;
    }

    public String getTopTip() {
        return topTip;
    }

    public void setTopTip(String topTip) {
        this.topTip = topTip;
    }

    public GiftPopBean getQuickGifts() {
        return quickGifts;
    }

    public void setQuickGifts(GiftPopBean quickGifts) {
        this.quickGifts = quickGifts;
    }

    public String getVmessageStatus() {
        return vmessageStatus;
    }

    public void setVmessageStatus(String vmessageStatus) {
        this.vmessageStatus = vmessageStatus;
    }

    public GiftFreeSendBean getPopGift() {
        return popGift;
    }

    public void setPopGift(GiftFreeSendBean popGift) {
        this.popGift = popGift;
    }

    public List<BottomActivitiesBean> getBottomActivities() {
        return bottomActivities;
    }

    public void setBottomActivities(List<BottomActivitiesBean> bottomActivities) {
        this.bottomActivities = bottomActivities;
    }

    public VxAuthInfoBean getVxAuthInfo() {
        return vxAuthInfo;
    }

    public void setVxAuthInfo(VxAuthInfoBean vxAuthInfo) {
        this.vxAuthInfo = vxAuthInfo;
    }

    /**
     * Describes a warning with text, an icon reference, a link and an optional custom alert; all
     * four fields are null when absent, and any one can be present without the others.
     */
    public static class MsgWarnBean implements Serializable {
        /**
         * msgWarnText : 平台提醒留资行为严重，将被警告处理
         */

        private String msgWarnText;
        private String msgWarnIcon;
        private String gotoUrl;

        /**
         * customAlert is a bean type declared elsewhere and is independent of the three strings,
         * so a warning may carry it with or without text.
         */
        private CustomAlertBean customAlert;

        public CustomAlertBean getCustomAlert() {
            return customAlert;
        }

        public void setCustomAlert(CustomAlertBean customAlert) {
            this.customAlert = customAlert;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public String getMsgWarnIcon() {
            return msgWarnIcon;
        }

        public void setMsgWarnIcon(String msgWarnIcon) {
            this.msgWarnIcon = msgWarnIcon;
        }

        public String getMsgWarnText() {
            return msgWarnText;
        }

        public void setMsgWarnText(String msgWarnText) {
            this.msgWarnText = msgWarnText;
        }
    }

    /**
     * Holds the texts, banner link, button label and status of an authorization card, all as
     * Strings that are null until set.
     */
    public static class VxAuthInfoBean implements Serializable {
        private String title;//V信授权
        private String subTitle;//	开启v信，提高你的约会率
        private String bannerUrl;
        private String buttonName;
        /**
         * authStatus is text, so a test for the opened state is written as
         * "2".equals(getAuthStatus()), which yields false rather than an exception when the field
         * is null.
         */
        private String authStatus;//	授权状态		0:未开启，1:申请中,2:开启
        private String authVMessage;//授权提示信息
        private String desc;//详情描述
        /**
         * vmessage and authVMessage are separate fields that differ only in prefix and case, so
         * setting one leaves the other unchanged.
         */
        private String vmessage;//发送vmessage

        public String getVmessage() {
            return vmessage;
        }

        public void setVmessage(String vmessage) {
            this.vmessage = vmessage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(String authStatus) {
            this.authStatus = authStatus;
        }

        public String getAuthVMessage() {
            return authVMessage;
        }

        public void setAuthVMessage(String authVMessage) {
            this.authVMessage = authVMessage;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Describes one bottom promotion: a type code, the product it sells, a countdown, a price and
     * images, the texts for the popup and success state, and two lists of gifts and notices.
     */
    public static class BottomActivitiesBean implements Serializable {

        /**
         * type : 4
         * productId : 5080
         * productType : 20
         * leftSeconds : 278
         * salePrice : 8
         * popBtnName : 冲啊
         * successText : 恭喜你花醉心购十元生续，现在就去使用吧!
         * successBtnName : 立即续费
         * successSubText : 或点击消息体里左上角e领赠
         */

        private int type;
        /**
         * productId and productType are Strings even though the sample gives numbers like 5080 and
         * 20, while type is an int; the first two are compared with equals and type with ==.
         */
        private String productId;
        private String productType;
        /**
         * leftSeconds is a plain int snapshot: the sample 278 means 4 minutes 38 seconds (4 × 60 +
         * 38 = 278), and the bean never lowers it, so a displayed countdown must track elapsed
         * time separately.
         */
        private int leftSeconds;
        private String explainUrl;
        private String iconUrl;
        /**
         * salePrice is a String, so the sample 8 is held as "8" and must be parsed before any
         * arithmetic or price comparison.
         */
        private String salePrice;
        private String popImgUrl;
        private String popBtnName;
        private String successText;
        private String successBtnName;
        private String successSubText;
        /**
         * activityGifts and giftNotices are returned as the stored lists, so changes made through
         * a getter are seen by every holder of this bean; GiftNoticeBean is declared elsewhere.
         */
        private List<ActivityGiftsBean> activityGifts;
        private List<GiftNoticeBean> giftNotices;

        public String getExplainUrl() {
            return explainUrl;
        }

        public void setExplainUrl(String explainUrl) {
            this.explainUrl = explainUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getLeftSeconds() {
            return leftSeconds;
        }

        public void setLeftSeconds(int leftSeconds) {
            this.leftSeconds = leftSeconds;
        }

        public String getPopBtnName() {
            return popBtnName;
        }

        public void setPopBtnName(String popBtnName) {
            this.popBtnName = popBtnName;
        }

        public String getPopImgUrl() {
            return popImgUrl;
        }

        public void setPopImgUrl(String popImgUrl) {
            this.popImgUrl = popImgUrl;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSuccessBtnName() {
            return successBtnName;
        }

        public void setSuccessBtnName(String successBtnName) {
            this.successBtnName = successBtnName;
        }

        public String getSuccessSubText() {
            return successSubText;
        }

        public void setSuccessSubText(String successSubText) {
            this.successSubText = successSubText;
        }

        public String getSuccessText() {
            return successText;
        }

        public void setSuccessText(String successText) {
            this.successText = successText;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<ActivityGiftsBean> getActivityGifts() {
            return activityGifts;
        }

        public void setActivityGifts(List<ActivityGiftsBean> activityGifts) {
            this.activityGifts = activityGifts;
        }

        public List<GiftNoticeBean> getGiftNotices() {
            return giftNotices;
        }

        public void setGiftNotices(List<GiftNoticeBean> giftNotices) {
            this.giftNotices = giftNotices;
        }

        /**
         * Describes one gift in an activity with its display mode, name, image link, label, count
         * and coin text.
         */
        public static class ActivityGiftsBean implements Serializable {
            /**
             * name : 七夕鲜花
             * label : 春季限时
             * num : 10
             */

            private int showType;// 2:显示数量  3:不显示数量
            private String name;
            private String normalUrl;
            private String label;
            /**
             * num is stored regardless of showType; with the sample count 10 and showType 3, the
             * value 10 is still held, and only its display depends on showType.
             */
            private int num;
            /**
             * coinAmountText is ready-made text, not a number, and is independent of num.
             */
            private String coinAmountText;

            public String getCoinAmountText() {
                return coinAmountText;
            }

            public void setCoinAmountText(String coinAmountText) {
                this.coinAmountText = coinAmountText;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNormalUrl() {
                return normalUrl;
            }

            public void setNormalUrl(String normalUrl) {
                this.normalUrl = normalUrl;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            /**
             * A missing showType stays 0, which is neither of the two modes listed beside the
             * field, so code branching on 2 and 3 needs a default branch for it.
             */
            public int getShowType() {
                return showType;
            }

            public void setShowType(int showType) {
                this.showType = showType;
            }
        }
    }

}
