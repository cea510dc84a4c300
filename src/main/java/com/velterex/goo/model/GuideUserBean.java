/*
 * Describes one user entry in a guide list. It has the same profile strings as GuideMsgBean, but
 * age is an int, and it adds a selection flag kept in the object itself.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class GuideUserBean implements Serializable {

    private String accountId;
    private String distance;
    private String nickName;
    private String realPersonAuthStatus;
    private String activeTime;
    private String avatarGif;
    /**
     * Defaults to 0 when the value is absent, which reads the same as an age of 0.
     */
    private int age;
    //是否被选中
    private boolean isCheck;

    /**
     * The flag starts false and its accessors are isCheck and setCheck. Toggling it changes the
     * shared element object, so every list holding this entry sees the change.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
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


    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
