/*
 * Holds one visitor entry as plain data: each field is set and read through its own accessor pair,
 * with no checks, conversions or links between fields. Strings stay null and flags stay false
 * until a setter is called. Instances can go through Java serialization. The avatars field keeps
 * the very list reference passed to setAvatars, so later changes to that list show through
 * getAvatars.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class RecentVisitorBean implements Serializable {

    /**
     * Age and distance share one String, so no number is parsed or checked here.
     */
    private String ageDistance;
    private String avatarGif;
    private String nickName;
    private String text;
    /**
     * realPersonAuthStatus, like vipLevel below, is text rather than a number, so any comparison
     * has to be done on strings.
     */
    private String realPersonAuthStatus;
    private String imageUrl;
    private boolean checkVip;
    private boolean checkVisited;
    private boolean goddessFlag;
    private String vipLevel;
    /**
     * A long that starts at 0 until setTimestamps is called; no unit or clock is applied here.
     */
    private long timestamps;
    private String accountId;
    /**
     * Stays null when never set; no empty list is created here.
     */
    private List<String> avatars;

    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAgeDistance() {
        return ageDistance;
    }

    public void setAgeDistance(String ageDistance) {
        this.ageDistance = ageDistance;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

    public boolean isCheckVip() {
        return checkVip;
    }

    public void setCheckVip(boolean checkVip) {
        this.checkVip = checkVip;
    }

    public boolean isCheckVisited() {
        return checkVisited;
    }

    public void setCheckVisited(boolean checkVisited) {
        this.checkVisited = checkVisited;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
