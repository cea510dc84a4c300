package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data read by CardStackAdapter, HomeFragment.
 */
public class HomeBean implements Serializable {

    private String accountId;
    /**
     * No serialVersionUID is declared, so renaming, adding or removing any field changes the
     * computed one. Previously serialized instances then fail to read.
     */
    private String wexinStatus;
    /**
     * Held as a String, not a boolean.
     */
    private String lock;
    /**
     * Held as a String. Parse it before comparing or sorting.
     */
    private String score;
    private String activeDistrict;
    private String headImg;
    /**
     * A count held as a String. Parse it before use as a number.
     */
    private String photoNum;
    /**
     * The getter returns this list itself. It stays null unless set.
     */
    private List<String> recReasons;
    private String nickName;
    private String age;
    private String realPersonAuth;
    /**
     * A String here but a boolean in DynamicBean. Moving values between them needs a conversion.
     */
    private String vipStatus;
    private String activeType;
    private String sex;
    private String vipLevel;
    /**
     * Defaults to false when never set.
     */
    private boolean goddessFlag;
    private List<String> tags;
    /**
     * Shares the MedalBean type with ChatLockBean. The getter returns this list itself.
     */
    private List<MedalBean> medals;
    private String introduction;
    private String constellation;
    /**
     * height and weight are ints that default to 0 when never set, so 0 cannot be told apart from
     * a missing value.
     */
    private int height;
    private int weight;
    private String activeTime;
    /**
     * Held as text. Parse it before any numeric use.
     */
    private String distance;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getWexinStatus() {
        return wexinStatus;
    }

    public void setWexinStatus(String wexinStatus) {
        this.wexinStatus = wexinStatus;
    }

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getActiveDistrict() {
        return activeDistrict;
    }

    public void setActiveDistrict(String activeDistrict) {
        this.activeDistrict = activeDistrict;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public List<String> getRecReasons() {
        return recReasons;
    }

    public void setRecReasons(List<String> recReasons) {
        this.recReasons = recReasons;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getRealPersonAuth() {
        return realPersonAuth;
    }

    public void setRealPersonAuth(String realPersonAuth) {
        this.realPersonAuth = realPersonAuth;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<MedalBean> getMedals() {
        return medals;
    }

    public void setMedals(List<MedalBean> medals) {
        this.medals = medals;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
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

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
