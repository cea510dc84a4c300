/*
 * Holds a user's editable profile as mutable serializable state: scalar profile fields, a list of
 * avatar entries, a list of label strings and a nested message-info object, each with a plain
 * getter and setter. No setter checks or copies its argument, so lists and the nested object are
 * shared by reference with the caller. Java serialization needs the two static nested classes to
 * be serializable too, because the outer bean holds them in fields. For the same reason, any List
 * implementation passed to a setter must also be serializable.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class EditDetailBean implements Serializable {
    /**
     * This int field, like height, weight and the two integrity values, starts at 0 until a setter
     * runs, so an unset value reads the same as an explicit 0. Object fields start at null.
     */
    private int avatarGiftStatus;
    /**
     * The list passed in is kept as is, so changing a list obtained from getAvatars also changes
     * this bean's avatars.
     */
    private List<AvatarDto> avatars;
    private String birthday;
    private int goddessIntegrity;
    private String goddessMsg;
    private int height;
    /**
     * homeCity and homeProvince are int codes while homeCityName is a separate string. Setting one
     * leaves the others untouched, so callers must keep them consistent.
     */
    private int homeCity;
    private String homeCityName;
    private int homeProvince;
    /**
     * income and incomeName are stored independently in the same way, with no link kept between
     * them.
     */
    private String income;
    private String incomeName;
    private int integrity;
    private String nickName;
    /**
     * Stored by reference like avatars; both null and an empty list are possible values.
     */
    private List<String> personalLabel;
    private String personalSignature;
    private String profession;
    private String realPersonStatus;
    private String sex;
    private int weight;
    /**
     * getVmsgInfo returns null until setVmsgInfo is called, so readers must check for null before
     * using its fields.
     */
    private VMessageInfoVo vmsgInfo;
    private String accountId;

    public int getAvatarGiftStatus() {
        return avatarGiftStatus;
    }

    public void setAvatarGiftStatus(int avatarGiftStatus) {
        this.avatarGiftStatus = avatarGiftStatus;
    }

    public List<AvatarDto> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<AvatarDto> avatars) {
        this.avatars = avatars;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGoddessIntegrity() {
        return goddessIntegrity;
    }

    public void setGoddessIntegrity(int goddessIntegrity) {
        this.goddessIntegrity = goddessIntegrity;
    }

    public String getGoddessMsg() {
        return goddessMsg;
    }

    public void setGoddessMsg(String goddessMsg) {
        this.goddessMsg = goddessMsg;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(int homeCity) {
        this.homeCity = homeCity;
    }

    public String getHomeCityName() {
        return homeCityName;
    }

    public void setHomeCityName(String homeCityName) {
        this.homeCityName = homeCityName;
    }

    public int getHomeProvince() {
        return homeProvince;
    }

    public void setHomeProvince(int homeProvince) {
        this.homeProvince = homeProvince;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
    }

    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<String> getPersonalLabel() {
        return personalLabel;
    }

    public void setPersonalLabel(List<String> personalLabel) {
        this.personalLabel = personalLabel;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getRealPersonStatus() {
        return realPersonStatus;
    }

    public void setRealPersonStatus(String realPersonStatus) {
        this.realPersonStatus = realPersonStatus;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public VMessageInfoVo getVmsgInfo() {
        return vmsgInfo;
    }

    public void setVmsgInfo(VMessageInfoVo vmsgInfo) {
        this.vmsgInfo = vmsgInfo;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * One avatar entry. Only imageUrl is exposed through a getter and setter.
     */
    public static class AvatarDto implements Serializable {
        private String lock;
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Message-info part of the profile. checkStrong starts false and its getter uses the boolean
     * isX naming; emptyDesc and vmessage start null.
     */
    public static class VMessageInfoVo implements Serializable {
        private boolean checkStrong;
        private String emptyDesc;
        private String vmessage;

        public boolean isCheckStrong() {
            return checkStrong;
        }

        public void setCheckStrong(boolean checkStrong) {
            this.checkStrong = checkStrong;
        }

        public String getEmptyDesc() {
            return emptyDesc;
        }

        public void setEmptyDesc(String emptyDesc) {
            this.emptyDesc = emptyDesc;
        }

        public String getVmessage() {
            return vmessage;
        }

        public void setVmessage(String vmessage) {
            this.vmessage = vmessage;
        }
    }
}
