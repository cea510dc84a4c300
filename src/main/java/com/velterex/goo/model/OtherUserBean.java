package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by MyUserPhotoAdapter, OtherUserGiftAdapter, OtherUserPhotoAdapter, OtherUserTopicAdapter and others.
 */
public class OtherUserBean implements Serializable {

    /**
     * List getters return the stored references, null when never set, and changes a caller makes
     * alter this bean.
     */
    private List<UserTopicDto> userTopics;
    private List<AvatarDto> avatars;
    private String nickName;
    /**
     * age, height, weight and likeNum are ints, so a missing value reads as 0, indistinguishable
     * from a real 0.
     */
    private int age;
    private String realPersonStatus;
    /**
     * vipStatusNew is an int while vipLevel is a string; nothing here keeps the two consistent.
     */
    private int vipStatusNew;
    private String vipLevel;
    private String sex;
    private int height;
    /**
     * goddessStatus and realPersonStatus are strings, unlike the boolean flags in NearByDateBean.
     */
    private String goddessStatus;
    private int weight;
    private String homeCityName;
    private String personalSignature;
    /**
     * personalLabels may be null or empty; the class neither distinguishes nor normalises the two.
     */
    private List<String> personalLabels;
    private String activeTime;
    private String cityName;
    private String distance;
    private int likeNum;
    private String profession;
    /**
     * Primitive flags: an absent showVmsgBtn or checkLike reads as false.
     */
    private boolean showVmsgBtn;
    /**
     * No lower bound is enforced; the setter stores negative values unchanged.
     */
    private int vmsgLeftNum;
    private boolean checkLike;
    private String accountId;
    private List<GiftDto> gifts;
    private String avatarGif;
    private String incomeName;
    private String education;
    /**
     * integrity is held as a string and not parsed here.
     */
    private String integrity;

    public List<UserTopicDto> getUserTopics() {
        return userTopics;
    }

    public void setUserTopics(List<UserTopicDto> userTopics) {
        this.userTopics = userTopics;
    }

    public List<AvatarDto> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<AvatarDto> avatars) {
        this.avatars = avatars;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getRealPersonStatus() {
        return realPersonStatus;
    }

    public void setRealPersonStatus(String realPersonStatus) {
        this.realPersonStatus = realPersonStatus;
    }

    public int getVipStatusNew() {
        return vipStatusNew;
    }

    public void setVipStatusNew(int vipStatusNew) {
        this.vipStatusNew = vipStatusNew;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getGoddessStatus() {
        return goddessStatus;
    }

    public void setGoddessStatus(String goddessStatus) {
        this.goddessStatus = goddessStatus;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getHomeCityName() {
        return homeCityName;
    }

    public void setHomeCityName(String homeCityName) {
        this.homeCityName = homeCityName;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public List<String> getPersonalLabels() {
        return personalLabels;
    }

    public void setPersonalLabels(List<String> personalLabels) {
        this.personalLabels = personalLabels;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Stores the value as given; no check stops it from going below 0.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public boolean isShowVmsgBtn() {
        return showVmsgBtn;
    }

    public void setShowVmsgBtn(boolean showVmsgBtn) {
        this.showVmsgBtn = showVmsgBtn;
    }

    public int getVmsgLeftNum() {
        return vmsgLeftNum;
    }

    public void setVmsgLeftNum(int vmsgLeftNum) {
        this.vmsgLeftNum = vmsgLeftNum;
    }

    public boolean isCheckLike() {
        return checkLike;
    }

    public void setCheckLike(boolean checkLike) {
        this.checkLike = checkLike;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public List<GiftDto> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftDto> gifts) {
        this.gifts = gifts;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getIntegrity() {
        return integrity;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    /**
     * Static nested and Serializable, as required for the avatars list to serialize with the outer
     * bean. selected has a public setter, so its value can diverge from what was deserialized.
     */
    public static class AvatarDto implements Serializable {

        private String imageUrl;
        private boolean selected;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * receivedCount is a string, so counting or comparing needs parsing; each gift carries two
     * image URLs, blackUrl and normalUrl.
     */
    public static class GiftDto implements Serializable {

        private String name;
        private String receivedCount;
        private String blackUrl;
        private String normalUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReceivedCount() {
            return receivedCount;
        }

        public void setReceivedCount(String receivedCount) {
            this.receivedCount = receivedCount;
        }

        public String getBlackUrl() {
            return blackUrl;
        }

        public void setBlackUrl(String blackUrl) {
            this.blackUrl = blackUrl;
        }

        public String getNormalUrl() {
            return normalUrl;
        }

        public void setNormalUrl(String normalUrl) {
            this.normalUrl = normalUrl;
        }
    }

    /**
     * Same single field as NearByDateBean.NearbyListBean.TopicsBean but a separate type.
     */
    public static class UserTopicDto implements Serializable {

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
