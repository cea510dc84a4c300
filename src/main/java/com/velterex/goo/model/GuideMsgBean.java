/*
 * Carries the payload of a guide message. It holds display texts (title, subtitle, content,
 * sub-content, button name, toast, reason) and two users' ids and animated avatars. It also holds
 * profile facts, a list of recommended users with reasons, VIP and medal data, and a numeric
 * action type. All fields are plain mutable state with no logic, so rules linking them, such as
 * which texts apply to a given actionType, belong to the code that reads the bean. Apart from the
 * three lists, each value is a String, except actionType (int) and goddessFlag (boolean).
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class GuideMsgBean implements Serializable {

    private String wexinStatus;
    private String myAvatarGif;
    private String otherAvatarGif;
    /**
     * age is a String here but an int in GuideUserBean, so copying between the two needs a
     * conversion that handles null or non-numeric text.
     */
    private String age;
    private String realPersonAuthStatus;
    private String reason;
    private String btnName;
    private String subTitle;
    private String toastMsg;
    /**
     * accountId and otherAccountId are independent fields, as are myAvatarGif and otherAvatarGif,
     * and the bean never checks that they refer to different users.
     */
    private String accountId;
    private String distance;
    private String avatarGif;
    private String nickName;
    /**
     * Defaults to 0 when never set, so a reader cannot tell a missing action type from an explicit
     * 0.
     */
    private int actionType;
    private String activeTime;
    private List<String> recReasons;
    /**
     * Each GuideUserBean carries its own selection flag. Selection state therefore lives in the
     * list elements, which are shared with anyone holding the same list.
     */
    private List<GuideUserBean> users;
    private String otherAccountId;
    private String content;
    private String title;
    private String subContent;
    private String vipLevel;
    private String vipStatus;
    private List<String> medals;

    /**
     * Defaults to false; its getter is isGoddessFlag.
     */
    private boolean goddessFlag;
    /**
     * btnFrom and closeFrom are plain strings whose values are not checked here.
     */
    private String btnFrom;
    private String closeFrom;

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getCloseFrom() {
        return closeFrom;
    }

    public void setCloseFrom(String closeFrom) {
        this.closeFrom = closeFrom;
    }

    public String getBtnFrom() {
        return btnFrom;
    }

    public void setBtnFrom(String btnFrom) {
        this.btnFrom = btnFrom;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getMyAvatarGif() {
        return myAvatarGif;
    }

    public void setMyAvatarGif(String myAvatarGif) {
        this.myAvatarGif = myAvatarGif;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOtherAvatarGif() {
        return otherAvatarGif;
    }

    public void setOtherAvatarGif(String otherAvatarGif) {
        this.otherAvatarGif = otherAvatarGif;
    }

    public String getOtherAccountId() {
        return otherAccountId;
    }

    public void setOtherAccountId(String otherAccountId) {
        this.otherAccountId = otherAccountId;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public List<String> getRecReasons() {
        return recReasons;
    }

    public void setRecReasons(List<String> recReasons) {
        this.recReasons = recReasons;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public List<GuideUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<GuideUserBean> users) {
        this.users = users;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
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

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Declared after the accessors but initialised like the other fields, to null, before any
     * setter runs.
     */
    private String sex;

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getWexinStatus() {
        return wexinStatus;
    }

    public void setWexinStatus(String wexinStatus) {
        this.wexinStatus = wexinStatus;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public List<String> getMedals() {
        return medals;
    }

    public void setMedals(List<String> medals) {
        this.medals = medals;
    }
}
