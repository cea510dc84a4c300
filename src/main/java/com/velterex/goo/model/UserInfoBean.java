/*
 * Carries one profile's data as plain fields behind getters and setters. The fields cover personal
 * details, coin, balance and VIP values, visit counts, labels and photo links. No method computes,
 * validates or links any two values: each accessor only stores or returns its own field, and lists
 * are kept and returned by reference. Static nested classes model the sub-objects: banner,
 * recommendation boost, Vmessage auth card, coupon page with its coupons, medals, visit messages
 * and red-packet data. Each is Serializable, so the whole tree can be serialized with the outer
 * bean as long as the list implementations placed in it are serializable too.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default one follows the class shape, including every
 * nested field list. Changing a field changes it, and forms serialized under the old shape stop
 * reading back.
 */
public class UserInfoBean implements Serializable {

    private String accountId;
    private String nickName;
    private String avatarGif;
    /**
     * age, height and weight are primitive ints. Each reads 0 until set, so an unset value cannot
     * be told apart from a real zero.
     */
    private int age;
    private int height;
    private int weight;
    private String sex;
    /**
     * backgroundStatus, backgroundImage and backgroundFailText are three independent Strings.
     * Nothing here ties the fail text or image to a particular status value.
     */
    private String backgroundStatus;
    private String backgroundImage;
    private String backgroundFailText;
    private String birthday;
    /**
     * sexName, educationName, incomeName and similar "Name" fields are stored separately from
     * their partner fields. Setting one never updates the other, so a caller that changes one must
     * set both to keep them matching.
     */
    private String sexName;
    private String education;
    private String educationName;
    private String income;
    private String incomeName;
    private String profession;
    private String constellation;
    /**
     * A bare int status with no constants or checks here. It defaults to 0 before it is set.
     */
    private int userAuditStatus;
    private String zeroPocketDesc;
    /**
     * waitCoin and leftCoin are ints defaulting to 0, while pocketBalance below is a String. Any
     * arithmetic across them needs pocketBalance parsed first.
     */
    private int waitCoin;
    private int leftCoin;
    private int likeNum;
    private boolean vipStatus;
    private String vipText;
    private String vipLabel;
    /**
     * An int that defaults to 0, held next to the boolean vipStatus. Nothing here enforces
     * agreement between the two, or with vipText, vipLabel and vipDeadline.
     */
    private int vipShowType;
    private String vipDeadline;
    private String pocketBalance;
    private String city;
    /**
     * Distance is kept as text, not a number. Sorting or comparing by it needs parsing by the
     * caller.
     */
    private String distance;
    private boolean checkLike;
    private boolean showVmessage;
    /**
     * allVisitedNum and newVisitedNum are separate counters. No code here keeps the new count at
     * or below the total.
     */
    private int allVisitedNum;
    /**
     * The home province and city are held as int codes with separate name Strings. A code of 0
     * means either unset or a real 0, and the names are not derived from the codes.
     */
    private int homeProvince;
    private String homeProvinceName;
    private int homeCity;
    private String homeCityName;
    private String realPersonAuthStatus;
    private String personalSignature;
    private String personalSound;
    private int newVisitedNum;
    private String activeTime;
    private String activeDistrict;
    private int nickNameStatus;
    /**
     * An int with no range check, so any value, including negatives, is stored as given.
     */
    private int integrity;
    private BannerBean banner;
    private AccelerateRecommendInfoBean accelerateRecommendInfo;
    private VmessageAuthInfoBean vmessageAuthInfo;
    private String realPersonAuthStatusName;
    private MyCouponPageBean myCouponPage;
    /**
     * Every List field here stays null until its setter runs. Callers must check for null before
     * iterating, because no empty list is supplied.
     */
    private List<LightMedalDtoListBean> lightMedalDtoList;
    private List<String> personalLabel;
    private List<String> recommendedLabel;
    private List<String> userPhoto;
    private List<VisitedMsgsBean> visitedMsgs;
    /**
     * A primitive boolean, so it is false until set. It is stored independently of redPacketVo
     * below, which may be null even when this is true.
     */
    private boolean redPacketCapsule ;//true 显示红包胶囊
    private RedPacketVo redPacketVo;//红包功能相关

    public boolean isRedPacketCapsule() {
        return redPacketCapsule;
    }

    public void setRedPacketCapsule(boolean redPacketCapsule) {
        this.redPacketCapsule = redPacketCapsule;
    }

    public RedPacketVo getRedPacketVo() {
        return redPacketVo;
    }

    public void setRedPacketVo(RedPacketVo redPacketVo) {
        this.redPacketVo = redPacketVo;
    }



    /**
     * Static, unlike the inner red-packet class in User, so it can be built on its own with new
     * UserInfoBean.RedPacketVo() and serializing it writes no outer bean.
     */
    public static class RedPacketVo implements Serializable{
        /**
         * Defaults to false, and text defaults to null. The two fields are set independently.
         */
        private boolean redPacketFlag;//红包会员标识
        private String text;

        public boolean isRedPacketFlag() {
            return redPacketFlag;
        }

        public void setRedPacketFlag(boolean redPacketFlag) {
            this.redPacketFlag = redPacketFlag;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public AccelerateRecommendInfoBean getAccelerateRecommendInfo() {
        return accelerateRecommendInfo;
    }

    public void setAccelerateRecommendInfo(AccelerateRecommendInfoBean accelerateRecommendInfo) {
        this.accelerateRecommendInfo = accelerateRecommendInfo;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getActiveDistrict() {
        return activeDistrict;
    }

    public void setActiveDistrict(String activeDistrict) {
        this.activeDistrict = activeDistrict;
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

    public int getAllVisitedNum() {
        return allVisitedNum;
    }

    public void setAllVisitedNum(int allVisitedNum) {
        this.allVisitedNum = allVisitedNum;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getBackgroundFailText() {
        return backgroundFailText;
    }

    public void setBackgroundFailText(String backgroundFailText) {
        this.backgroundFailText = backgroundFailText;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundStatus() {
        return backgroundStatus;
    }

    public void setBackgroundStatus(String backgroundStatus) {
        this.backgroundStatus = backgroundStatus;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isCheckLike() {
        return checkLike;
    }

    public void setCheckLike(boolean checkLike) {
        this.checkLike = checkLike;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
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

    public String getHomeProvinceName() {
        return homeProvinceName;
    }

    public void setHomeProvinceName(String homeProvinceName) {
        this.homeProvinceName = homeProvinceName;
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

    public int getLeftCoin() {
        return leftCoin;
    }

    public void setLeftCoin(int leftCoin) {
        this.leftCoin = leftCoin;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public MyCouponPageBean getMyCouponPage() {
        return myCouponPage;
    }

    public void setMyCouponPage(MyCouponPageBean myCouponPage) {
        this.myCouponPage = myCouponPage;
    }

    public int getNewVisitedNum() {
        return newVisitedNum;
    }

    public void setNewVisitedNum(int newVisitedNum) {
        this.newVisitedNum = newVisitedNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getNickNameStatus() {
        return nickNameStatus;
    }

    public void setNickNameStatus(int nickNameStatus) {
        this.nickNameStatus = nickNameStatus;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getPersonalSound() {
        return personalSound;
    }

    public void setPersonalSound(String personalSound) {
        this.personalSound = personalSound;
    }

    public String getPocketBalance() {
        return pocketBalance;
    }

    public void setPocketBalance(String pocketBalance) {
        this.pocketBalance = pocketBalance;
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

    public String getRealPersonAuthStatusName() {
        return realPersonAuthStatusName;
    }

    public void setRealPersonAuthStatusName(String realPersonAuthStatusName) {
        this.realPersonAuthStatusName = realPersonAuthStatusName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public boolean isShowVmessage() {
        return showVmessage;
    }

    public void setShowVmessage(boolean showVmessage) {
        this.showVmessage = showVmessage;
    }

    public int getUserAuditStatus() {
        return userAuditStatus;
    }

    public void setUserAuditStatus(int userAuditStatus) {
        this.userAuditStatus = userAuditStatus;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }

    public String getVipLabel() {
        return vipLabel;
    }

    public void setVipLabel(String vipLabel) {
        this.vipLabel = vipLabel;
    }

    public int getVipShowType() {
        return vipShowType;
    }

    public void setVipShowType(int vipShowType) {
        this.vipShowType = vipShowType;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getVipText() {
        return vipText;
    }

    public void setVipText(String vipText) {
        this.vipText = vipText;
    }

    public VmessageAuthInfoBean getVmessageAuthInfo() {
        return vmessageAuthInfo;
    }

    public void setVmessageAuthInfo(VmessageAuthInfoBean vmessageAuthInfo) {
        this.vmessageAuthInfo = vmessageAuthInfo;
    }

    public int getWaitCoin() {
        return waitCoin;
    }

    public void setWaitCoin(int waitCoin) {
        this.waitCoin = waitCoin;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getZeroPocketDesc() {
        return zeroPocketDesc;
    }

    public void setZeroPocketDesc(String zeroPocketDesc) {
        this.zeroPocketDesc = zeroPocketDesc;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing entries through the result
     * changes this bean.
     */
    public List<LightMedalDtoListBean> getLightMedalDtoList() {
        return lightMedalDtoList;
    }

    /**
     * Keeps the caller's list reference. Later changes the caller makes to that list are visible
     * here, and the list must be serializable for the bean to serialize.
     */
    public void setLightMedalDtoList(List<LightMedalDtoListBean> lightMedalDtoList) {
        this.lightMedalDtoList = lightMedalDtoList;
    }

    public List<String> getPersonalLabel() {
        return personalLabel;
    }

    public void setPersonalLabel(List<String> personalLabel) {
        this.personalLabel = personalLabel;
    }

    public List<String> getRecommendedLabel() {
        return recommendedLabel;
    }

    public void setRecommendedLabel(List<String> recommendedLabel) {
        this.recommendedLabel = recommendedLabel;
    }

    /**
     * Same sharing as the other list accessors: the list handed to setUserPhoto is the one this
     * getter returns.
     */
    public List<String> getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(List<String> userPhoto) {
        this.userPhoto = userPhoto;
    }

    public List<VisitedMsgsBean> getVisitedMsgs() {
        return visitedMsgs;
    }

    public void setVisitedMsgs(List<VisitedMsgsBean> visitedMsgs) {
        this.visitedMsgs = visitedMsgs;
    }

    /**
     * Two independent Strings with no format checks. An absent banner shows up as a null banner
     * field on the outer bean, not as an empty BannerBean.
     */
    public static class BannerBean implements Serializable{

        private String gotoUrl;
        private String imgUrl;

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
    }

    /**
     * progress is stored as text, so callers must parse it before using it as a number. All four
     * fields are independent and null until set.
     */
    public static class AccelerateRecommendInfoBean implements Serializable{

        private String buttonText;
        private String desc;
        private String linkUrl;

        private String progress;

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }
    }

    /**
     * authStatus, authVMessage and vmessage are three separate Strings. Setting any one leaves the
     * others unchanged, and no value of authStatus is checked here.
     */
    public static class VmessageAuthInfoBean implements Serializable{

        private String title;
        private String subTitle;
        private String buttonName;
        private String authStatus;

        private String authVMessage;


        private String desc;
        private String vmessage;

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

        public String getVmessage() {
            return vmessage;
        }

        public void setVmessage(String vmessage) {
            this.vmessage = vmessage;
        }
    }

    /**
     * Pairs a text line with a coupon list. Both are null until set, and the list is shared by
     * reference like the outer lists.
     */
    public static class MyCouponPageBean implements Serializable{

        private String text;
        private List<CouponsBean> coupons;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        /**
         * Nested two levels down, so code outside refers to it as
         * UserInfoBean.MyCouponPageBean.CouponsBean. Being static, it needs no enclosing instance.
         */
        public static class CouponsBean implements Serializable {

            private String couponId;
            private String tag;
            private String text;
            /**
             * type is an int defaulting to 0, and amount is a String. Values are stored as given,
             * with no parsing or range check.
             */
            private int type;
            private String amount;
            private String expText;
            /**
             * A primitive boolean, so it reads false until set.
             */
            private boolean checkStrong;

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getExpText() {
                return expText;
            }

            public void setExpText(String expText) {
                this.expText = expText;
            }

            public boolean isCheckStrong() {
                return checkStrong;
            }

            public void setCheckStrong(boolean checkStrong) {
                this.checkStrong = checkStrong;
            }
        }
    }

    /**
     * One medal entry in lightMedalDtoList. Its type field is a String, unlike the int type in
     * CouponsBean, so the two cannot be compared directly.
     */
    public static class LightMedalDtoListBean implements Serializable {

        private String checkedImgUrl;
        /**
         * Defaults to false. It is independent of medalStatus, which is a separate String.
         */
        private boolean checkHot;

        private String imgUrl;
        private String medalName;
        private String medalStatus;
        private String medalDesc;
        private String type;
        /**
         * An int id that defaults to 0, so an entry built without setId has id 0.
         */
        private int id;

        private String userImgUrl;

        public boolean isCheckHot() {
            return checkHot;
        }

        public void setCheckHot(boolean checkHot) {
            this.checkHot = checkHot;
        }

        public String getCheckedImgUrl() {
            return checkedImgUrl;
        }

        public void setCheckedImgUrl(String checkedImgUrl) {
            this.checkedImgUrl = checkedImgUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getMedalDesc() {
            return medalDesc;
        }

        public void setMedalDesc(String medalDesc) {
            this.medalDesc = medalDesc;
        }

        public String getMedalName() {
            return medalName;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public String getMedalStatus() {
            return medalStatus;
        }

        public void setMedalStatus(String medalStatus) {
            this.medalStatus = medalStatus;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public void setUserImgUrl(String userImgUrl) {
            this.userImgUrl = userImgUrl;
        }
    }

    /**
     * One entry of visitedMsgs. Its avatarGif is separate from the outer bean's avatarGif field of
     * the same name, and setting one does not affect the other.
     */
    public static class VisitedMsgsBean implements Serializable {

        private String text;
        private String avatarGif;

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
}
