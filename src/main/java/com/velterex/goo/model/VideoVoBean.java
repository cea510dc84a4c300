/*
 * Describes one video entry for a user: account id, avatar GIF, nickname, video address, age,
 * distance, auth, sex and status strings, and a list of MedalBean items. Each accessor reads or
 * writes a single field as given, with no parsing.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class VideoVoBean implements Serializable {

    private String accountId;
    private String avatarGif;
    private String nickName;
    private String videoUrl;
    /**
     * Age and distance are strings, so numeric sorting or filtering needs parsing by the caller;
     * both are null until set.
     */
    private String age;
    private String realPersonAuth;
    private String distance;
    private String sexEnum;
    /**
     * The property name is wexinStatus, as spelled.
     */
    private String wexinStatus;
    /**
     * The list is stored and returned by reference without copying. For this object to serialize,
     * both MedalBean and the list's runtime class must be Serializable.
     */
    private List<MedalBean> medals;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public List<MedalBean> getMedals() {
        return medals;
    }

    public void setMedals(List<MedalBean> medals) {
        this.medals = medals;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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

    public String getRealPersonAuth() {
        return realPersonAuth;
    }

    public void setRealPersonAuth(String realPersonAuth) {
        this.realPersonAuth = realPersonAuth;
    }

    public String getSexEnum() {
        return sexEnum;
    }

    public void setSexEnum(String sexEnum) {
        this.sexEnum = sexEnum;
    }

    public String getWexinStatus() {
        return wexinStatus;
    }

    public void setWexinStatus(String wexinStatus) {
        this.wexinStatus = wexinStatus;
    }

}
