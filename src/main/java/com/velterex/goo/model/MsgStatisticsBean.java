/*
 * Carries counts, flags, texts, links and nested records from the code that fills it to the code
 * that reads it, and computes nothing itself. Each value lives in a private field behind a plain
 * getter and setter, which store and return the given reference unchanged, with no validation or
 * copying. The nested static classes are the child and element types used by the outer fields or
 * by each other, and follow the same pattern. Every one of them, like the outer class, declares
 * Serializable, so a filled instance can go through Java serialization. No call order is required:
 * fields stay null, 0 or false until their setter runs.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field or public method changes that value, and bytes written before the change
 * then fail to deserialize with InvalidClassException. Writing an instance walks every non-null
 * field, so each object stored in the reference fields, including authInfo and the runtime list
 * implementations, must be serializable or writeObject throws NotSerializableException.
 */
public class MsgStatisticsBean implements Serializable {

    /**
     * Holds the nested like summary and stays null until setLikedDto runs, so readers must check
     * it before going into its details list.
     */
    private WhoLikeMeBean likedDto;
    /**
     * This and the other List fields store the caller's reference as given. Later changes the
     * caller makes to that list show through getVisitedMsgs, and a null list stays null rather
     * than becoming empty.
     */
    private List<VisitedMsgsBean> visitedMsgs;
    /**
     * superExposures and onlineUsers are plain string lists; the bean imposes no order, uniqueness
     * or size, so duplicates are kept.
     */
    private List<String> superExposures;
    private List<String> onlineUsers;
    private List<LikedListBean> likedList;
    private SpecialTopicBean specialTopic;
    private String superRecText;
    private QuickMatchBean quickMatch;
    /**
     * Both limit values are longs, unlike the int counters below, so a value beyond the int range,
     * such as 3000000000, is kept without truncation; the two are independent of each other.
     */
    private long msgLimitTime;
    private long msgLimitTimeForMajia;
    /**
     * allVisitedCount and allVisitCount are two distinct counters with near-identical names, and
     * their accessors further down are declared in reverse order, so check which one a caller uses
     * before changing either.
     */
    private int allVisitedCount;
    private int allVisitCount;
    /**
     * The two texts are stored independently, and nothing in this class chooses between them.
     */
    private String visitedFalseText;
    private String visitedTrueText;
    /**
     * gotoUrl and imgUrl are plain strings with no format check. This imgUrl is separate from the
     * fields of the same name in SpecialTopicBean and QuickMatchBean.
     */
    private String gotoUrl;
    private String imgUrl;
    private String systemNoticeIconUrl;
    /**
     * Boolean flags such as this one and showBombMsgBall default to false, so a bean that was
     * never filled in reports them as off.
     */
    private boolean showSuperRecBall;
    /**
     * chatType and chatNeedCoins default to 0, and no range is enforced, so negative values pass
     * through unchanged.
     */
    private int chatType;
    private int chatNeedCoins;
    /**
     * Held as an int here, while the similar likedTrialLeftTimes in WhoLikeMeBean is a String, so
     * code comparing the two must convert one side.
     */
    private int visitedTrialLeftTimes;
    private boolean showBombMsgBall;
    private String bombMsgContent;//底部"阅后即焚"按钮文案
    /**
     * Declared as an int rather than a boolean, so any value, not only 0 and 1, is stored as
     * given.
     */
    private int invisible;
    /**
     * topActionType and actionType are independent of each other and of WhoLikeMeBean's own
     * actionType; setting one never updates the others.
     */
    private int topActionType;
    /**
     * The only field typed by a class that is neither nested here nor from the standard library.
     * When it is non-null, Java serialization of the outer bean requires the stored object to be
     * serializable.
     */
    private UserVideoVerifyBean authInfo;
    private int actionType;
    private int activityType;//参加活动的类型，0 正常 1 活动中

    public WhoLikeMeBean getLikedDto() {
        return likedDto;
    }

    public void setLikedDto(WhoLikeMeBean likedDto) {
        this.likedDto = likedDto;
    }

    public long getMsgLimitTime() {
        return msgLimitTime;
    }

    public void setMsgLimitTime(long msgLimitTime) {
        this.msgLimitTime = msgLimitTime;
    }

    public long getMsgLimitTimeForMajia() {
        return msgLimitTimeForMajia;
    }

    public void setMsgLimitTimeForMajia(long msgLimitTimeForMajia) {
        this.msgLimitTimeForMajia = msgLimitTimeForMajia;
    }

    public int getInvisible() {
        return invisible;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    /**
     * Being static, it holds no hidden reference to an enclosing MsgStatisticsBean, so it can be
     * created and serialized on its own, as new MsgStatisticsBean.WhoLikeMeBean().
     */
    public static class WhoLikeMeBean implements Serializable {
        private int allLikedNum;
        private int bottomActionType;
        private String bottomBtnName;
        /**
         * Stored independently of allLikedNum; nothing here derives either count from the other or
         * from the size of details.
         */
        private int newLikedNum;
        private int actionType;
        /**
         * Kept as a String, unlike the int counts beside it, so a reader that needs a number must
         * parse it and handle null or non-numeric text itself.
         */
        private String likedTrialLeftTimes;
        /**
         * Elements are LikeDetails. That type declares Serializable, like the other
         * nested types.
         */
        private List<LikeDetails> details;

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public int getAllLikedNum() {
            return allLikedNum;
        }

        public void setAllLikedNum(int allLikedNum) {
            this.allLikedNum = allLikedNum;
        }

        public int getBottomActionType() {
            return bottomActionType;
        }

        public void setBottomActionType(int bottomActionType) {
            this.bottomActionType = bottomActionType;
        }

        public String getBottomBtnName() {
            return bottomBtnName;
        }

        public void setBottomBtnName(String bottomBtnName) {
            this.bottomBtnName = bottomBtnName;
        }

        public String getLikedTrialLeftTimes() {
            return likedTrialLeftTimes;
        }

        public void setLikedTrialLeftTimes(String likedTrialLeftTimes) {
            this.likedTrialLeftTimes = likedTrialLeftTimes;
        }

        public int getNewLikedNum() {
            return newLikedNum;
        }

        public void setNewLikedNum(int newLikedNum) {
            this.newLikedNum = newLikedNum;
        }

        public List<LikeDetails> getDetails() {
            return details;
        }

        public void setDetails(List<LikeDetails> details) {
            this.details = details;
        }

    }
    /**
     * Declared directly in MsgStatisticsBean rather than inside WhoLikeMeBean, yet within this
     * class it appears only as the element type of WhoLikeMeBean.details.
     */
    public static class LikeDetails implements Serializable {

        private String accountId;
        private String activeTime;
        private String activeTimeColor;
        private String activeTimeType;
        /**
         * age and distance are free-form strings here, whereas LikedListBean stores age as an int,
         * so values copied between the two types need conversion.
         */
        private String age;
        /**
         * The check flags start false and are set one at a time, so an instance built without
         * calling their setters reports every flag as false.
         */
        private boolean checkGoddess;
        private boolean checkLiked;
        private boolean checkNew;
        private boolean checkRealAuth;
        private boolean checkStrong;
        private String distance;
        private String headImg;
        private String nickName;
        private String sex;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public String getActiveTimeColor() {
            return activeTimeColor;
        }

        public void setActiveTimeColor(String activeTimeColor) {
            this.activeTimeColor = activeTimeColor;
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

        public boolean isCheckGoddess() {
            return checkGoddess;
        }

        public void setCheckGoddess(boolean checkGoddess) {
            this.checkGoddess = checkGoddess;
        }

        public boolean isCheckLiked() {
            return checkLiked;
        }

        public void setCheckLiked(boolean checkLiked) {
            this.checkLiked = checkLiked;
        }

        public boolean isCheckNew() {
            return checkNew;
        }

        public void setCheckNew(boolean checkNew) {
            this.checkNew = checkNew;
        }

        public boolean isCheckRealAuth() {
            return checkRealAuth;
        }

        public void setCheckRealAuth(boolean checkRealAuth) {
            this.checkRealAuth = checkRealAuth;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public boolean isCheckStrong() {
            return checkStrong;
        }

        public void setCheckStrong(boolean checkStrong) {
            this.checkStrong = checkStrong;
        }
    }

    /**
     * The element type of the outer visitedMsgs list; both of its strings start null.
     */
    public static class VisitedMsgsBean implements Serializable {

        private String avatarGif;
        private String text;

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * The element type of the outer likedList. Unlike LikeDetails, it has numeric age and
     * likedTimeMilis fields and a personal signature instead of the check flags.
     */
    public static class LikedListBean implements Serializable {

        private String accountId;
        private String activeTime;
        private int age;
        private String avatarGif;
        private String distance;
        /**
         * Declared int, so it spans -2147483648 to 2147483647; a long passed in needs a cast,
         * which keeps only the low 32 bits.
         */
        private int likedTimeMilis;
        private String nickName;
        private String personalSignature;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getLikedTimeMilis() {
            return likedTimeMilis;
        }

        public void setLikedTimeMilis(int likedTimeMilis) {
            this.likedTimeMilis = likedTimeMilis;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPersonalSignature() {
            return personalSignature;
        }

        public void setPersonalSignature(String personalSignature) {
            this.personalSignature = personalSignature;
        }
    }

    /**
     * Reached through the outer specialTopic field. Its imgUrl and imgList are stored separately,
     * so one can be set while the other stays null.
     */
    public static class SpecialTopicBean implements Serializable {

        private String accountId;
        private String content;
        private String createTime;
        private String imgUrl;
        private String medalName;
        private String position;
        /**
         * topicId is the only numeric field here; topicType, position and createTime are strings
         * kept exactly as given.
         */
        private int topicId;
        private String topicType;
        private List<String> imgList;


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

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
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
         * Stores the caller's list reference directly, so the bean and the caller share one list.
         */
        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

    }

    /**
     * Quick-match button data. It declares Serializable, like the other nested types.
     */
    public static class QuickMatchBean implements Serializable {

        /**
         * All four values are independent strings that default to null.
         */
        private String btnName;
        private String imgUrl;
        private String text;
        private String toastMsg;

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getToastMsg() {
            return toastMsg;
        }

        public void setToastMsg(String toastMsg) {
            this.toastMsg = toastMsg;
        }
    }

    /**
     * The accessors from here on are declared after the nested classes but read and write the
     * outer fields declared at the top.
     */
    public int getAllVisitCount() {
        return allVisitCount;
    }

    public void setAllVisitCount(int allVisitCount) {
        this.allVisitCount = allVisitCount;
    }

    public int getAllVisitedCount() {
        return allVisitedCount;
    }

    public void setAllVisitedCount(int allVisitedCount) {
        this.allVisitedCount = allVisitedCount;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public QuickMatchBean getQuickMatch() {
        return quickMatch;
    }

    /**
     * Replaces the whole nested bean. To change a single quick-match value while keeping the
     * others already set, fetch the existing QuickMatchBean and call its setter instead.
     */
    public void setQuickMatch(QuickMatchBean quickMatch) {
        this.quickMatch = quickMatch;
    }

    public boolean isShowSuperRecBall() {
        return showSuperRecBall;
    }

    public void setShowSuperRecBall(boolean showSuperRecBall) {
        this.showSuperRecBall = showSuperRecBall;
    }

    public SpecialTopicBean getSpecialTopic() {
        return specialTopic;
    }

    public void setSpecialTopic(SpecialTopicBean specialTopic) {
        this.specialTopic = specialTopic;
    }

    public String getSuperRecText() {
        return superRecText;
    }

    public void setSuperRecText(String superRecText) {
        this.superRecText = superRecText;
    }

    public String getSystemNoticeIconUrl() {
        return systemNoticeIconUrl;
    }

    public void setSystemNoticeIconUrl(String systemNoticeIconUrl) {
        this.systemNoticeIconUrl = systemNoticeIconUrl;
    }

    public String getVisitedFalseText() {
        return visitedFalseText;
    }

    public void setVisitedFalseText(String visitedFalseText) {
        this.visitedFalseText = visitedFalseText;
    }

    public int getVisitedTrialLeftTimes() {
        return visitedTrialLeftTimes;
    }

    public void setVisitedTrialLeftTimes(int visitedTrialLeftTimes) {
        this.visitedTrialLeftTimes = visitedTrialLeftTimes;
    }

    public String getVisitedTrueText() {
        return visitedTrueText;
    }

    public void setVisitedTrueText(String visitedTrueText) {
        this.visitedTrueText = visitedTrueText;
    }

    public List<LikedListBean> getLikedList() {
        return likedList;
    }

    /**
     * Takes the list as it is: passing null clears it, and no element is checked for null.
     */
    public void setLikedList(List<LikedListBean> likedList) {
        this.likedList = likedList;
    }

    public List<String> getOnlineUsers() {
        return onlineUsers;
    }

    public void setOnlineUsers(List<String> onlineUsers) {
        this.onlineUsers = onlineUsers;
    }

    public List<String> getSuperExposures() {
        return superExposures;
    }

    public void setSuperExposures(List<String> superExposures) {
        this.superExposures = superExposures;
    }

    public List<VisitedMsgsBean> getVisitedMsgs() {
        return visitedMsgs;
    }

    public void setVisitedMsgs(List<VisitedMsgsBean> visitedMsgs) {
        this.visitedMsgs = visitedMsgs;
    }

    public String getBombMsgContent() {
        return bombMsgContent;
    }

    public void setBombMsgContent(String bombMsgContent) {
        this.bombMsgContent = bombMsgContent;
    }

    public boolean isShowBombMsgBall() {
        return showBombMsgBall;
    }

    public void setShowBombMsgBall(boolean showBombMsgBall) {
        this.showBombMsgBall = showBombMsgBall;
    }

    public UserVideoVerifyBean getAuthInfo() {
        return authInfo;
    }

    /**
     * Stores the reference without copying, so later changes made to that object are seen through
     * getAuthInfo.
     */
    public void setAuthInfo(UserVideoVerifyBean authInfo) {
        this.authInfo = authInfo;
    }

    public int getChatNeedCoins() {
        return chatNeedCoins;
    }

    public void setChatNeedCoins(int chatNeedCoins) {
        this.chatNeedCoins = chatNeedCoins;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getTopActionType() {
        return topActionType;
    }

    public void setTopActionType(int topActionType) {
        this.topActionType = topActionType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getActivityType() {
        return activityType;
    }

    /**
     * Stores any int. The field comment lists only 0 and 1, and no check here rejects other
     * values.
     */
    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
}
