/*
 * Represents one chat list entry: profile fields of a person, the last message's id and times, a
 * medal list, visit and VIP data, and several boolean flags. Each field is read and written only
 * through its own getter and setter pair, with no computation. Callers fill the bean and read the
 * values back unchanged.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class ChatsBean implements Serializable {
    private String accountId;
    /**
     * Age, distance and income are strings, so any units or formatting are already part of the
     * text and no numeric check happens here.
     */
    private String age;
    private String city;
    private String distance;
    private String income;
    private String msgId;
    /**
     * The millisecond and second message times are stored independently; neither setter updates
     * the other, so setting only one leaves the other null.
     */
    private String msgTimeMillis;
    private String msgTimeSecond;
    private String nickName;
    private String profession;
    private String realPersonAuthStatus;
    private String sex;
    private String headImg;
    /**
     * The getter returns this exact list and the setter keeps the caller's reference, so edits to
     * it change the bean; it is null until set, not empty.
     */
    private List<MedalBean> lightMedalDtoList;
    /**
     * Visit count, VIP check and max count are strings too, so callers that need numbers parse
     * them and deal with null or non-numeric text.
     */
    private String visitCount;
    private String checkVip;
    private String maxCount;
    private String activeTime;

    /**
     * These accessors use checkVisited, which is declared further down; Java resolves fields
     * across the whole class, so the order does no harm.
     */
    public boolean isCheckVisited() {
        return checkVisited;
    }

    public void setCheckVisited(boolean checkVisited) {
        this.checkVisited = checkVisited;
    }

    /**
     * The four boolean flags default to false when never set, while the String fields default to
     * null.
     */
    private boolean checkVisited;
    private boolean checkStrong;
    private boolean superExposure;
    private boolean checkLiked;
    /**
     * likedText is independent of checkLiked; setting one leaves the other unchanged.
     */
    private String likedText;

    public boolean isCheckStrong() {
        return checkStrong;
    }

    public void setCheckStrong(boolean checkStrong) {
        this.checkStrong = checkStrong;
    }

    public boolean isSuperExposure() {
        return superExposure;
    }

    public void setSuperExposure(boolean superExposure) {
        this.superExposure = superExposure;
    }

    public boolean isCheckLiked() {
        return checkLiked;
    }

    public void setCheckLiked(boolean checkLiked) {
        this.checkLiked = checkLiked;
    }

    public String getLikedText() {
        return likedText;
    }

    public void setLikedText(String likedText) {
        this.likedText = likedText;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgTimeMillis() {
        return msgTimeMillis;
    }

    public void setMsgTimeMillis(String msgTimeMillis) {
        this.msgTimeMillis = msgTimeMillis;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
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

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public List<MedalBean> getLightMedalDtoList() {
        return lightMedalDtoList;
    }

    public void setLightMedalDtoList(List<MedalBean> lightMedalDtoList) {
        this.lightMedalDtoList = lightMedalDtoList;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }

    public String getCheckVip() {
        return checkVip;
    }

    public void setCheckVip(String checkVip) {
        this.checkVip = checkVip;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public String getMsgTimeSecond() {
        return msgTimeSecond;
    }

    public void setMsgTimeSecond(String msgTimeSecond) {
        this.msgTimeSecond = msgTimeSecond;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }
}
