/*
 * Holds a flat set of account fields, such as age, height, nickname, counts, flags and texts, plus
 * three lists and six static nested beans. Each getter returns its field and each setter assigns
 * it, without checks or copies, so lists and nested objects are shared by reference with whoever
 * set them. Ints and booleans read 0 or false when never set, while strings, lists and nested
 * beans read null, so code that displays them must check first.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Each nested bean type held in a field implements Serializable too, which Java serialization
 * needs to write the whole object graph; any new nested type added as a field needs the same.
 */
public class MineBriefBean implements Serializable {

    private String accountId;
    /**
     * age, height, weight and the visit counts are primitives, so a missing value cannot be told
     * apart from an explicit 0.
     */
    private int age;
    private int allVisitedNum;
    /**
     * avatarGif, shareGotoUrl and the other string fields are stored as given; nothing here checks
     * their format or that they are non-empty.
     */
    private String avatarGif;
    private String constellation;
    private String goddessStatus;
    private boolean hasCoupon;
    private int height;
    private String incomeName;
    /**
     * integrity and leftCoin have no range check, so negative or very large values pass through
     * unchanged.
     */
    private int integrity;
    private int leftCoin;
    private MyInviteInfoBean myInviteInfo;
    private int newVisitedNum;
    private String nickName;
    private PrivilegeInfoBean privilegeInfo;
    private String realPersonStatus;
    private String sex;
    private String shareGotoUrl;
    /**
     * The three show flags read false when never set; showShareText is a separate string that no
     * code here ties to showShare.
     */
    private boolean showMineRedBrage;
    private boolean showShare;
    private boolean showShareCode;
    private String showShareText;
    private String vipLevel;
    /**
     * vipStatusNew is an int while vipLevel is a string; they are stored independently and nothing
     * keeps them consistent.
     */
    private int vipStatusNew;
    private VmsgInfoBean vmsgInfo;
    private WarnDtoBean warnDto;
    private int weight;
    /**
     * The lists are stored by reference, so the setter keeps the caller's list and the getter
     * returns that same list, and edits through either side are visible to both; serializing
     * requires the concrete list class to be serializable.
     */
    private List<String> mineShortCutList;
    private List<VipRightListBean> vipRightList;
    private List<VisitedMsgsBean> visitedMsgs;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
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

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getGoddessStatus() {
        return goddessStatus;
    }

    public void setGoddessStatus(String goddessStatus) {
        this.goddessStatus = goddessStatus;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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

    public MyInviteInfoBean getMyInviteInfo() {
        return myInviteInfo;
    }

    public void setMyInviteInfo(MyInviteInfoBean myInviteInfo) {
        this.myInviteInfo = myInviteInfo;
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

    public PrivilegeInfoBean getPrivilegeInfo() {
        return privilegeInfo;
    }

    public void setPrivilegeInfo(PrivilegeInfoBean privilegeInfo) {
        this.privilegeInfo = privilegeInfo;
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

    public String getShareGotoUrl() {
        return shareGotoUrl;
    }

    public void setShareGotoUrl(String shareGotoUrl) {
        this.shareGotoUrl = shareGotoUrl;
    }

    public boolean isShowMineRedBrage() {
        return showMineRedBrage;
    }

    public void setShowMineRedBrage(boolean showMineRedBrage) {
        this.showMineRedBrage = showMineRedBrage;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public boolean isShowShareCode() {
        return showShareCode;
    }

    public void setShowShareCode(boolean showShareCode) {
        this.showShareCode = showShareCode;
    }

    public String getShowShareText() {
        return showShareText;
    }

    public void setShowShareText(String showShareText) {
        this.showShareText = showShareText;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getVipStatusNew() {
        return vipStatusNew;
    }

    public void setVipStatusNew(int vipStatusNew) {
        this.vipStatusNew = vipStatusNew;
    }

    public VmsgInfoBean getVmsgInfo() {
        return vmsgInfo;
    }

    public void setVmsgInfo(VmsgInfoBean vmsgInfo) {
        this.vmsgInfo = vmsgInfo;
    }

    /**
     * warnDto, vmsgInfo, privilegeInfo and myInviteInfo stay null until set, so callers must check
     * before reading their nested fields.
     */
    public WarnDtoBean getWarnDto() {
        return warnDto;
    }

    public void setWarnDto(WarnDtoBean warnDto) {
        this.warnDto = warnDto;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Returns the strings in whatever order the stored list has; nothing here sorts them or
     * removes duplicates.
     */
    public List<String> getMineShortCutList() {
        return mineShortCutList;
    }

    public void setMineShortCutList(List<String> mineShortCutList) {
        this.mineShortCutList = mineShortCutList;
    }

    public List<VipRightListBean> getVipRightList() {
        return vipRightList;
    }

    public void setVipRightList(List<VipRightListBean> vipRightList) {
        this.vipRightList = vipRightList;
    }

    public List<VisitedMsgsBean> getVisitedMsgs() {
        return visitedMsgs;
    }

    public void setVisitedMsgs(List<VisitedMsgsBean> visitedMsgs) {
        this.visitedMsgs = visitedMsgs;
    }

    /**
     * The invite figures, including counts and reward, are all strings, so callers must parse them
     * before doing arithmetic and must handle null or non-numeric text.
     */
    public static class MyInviteInfoBean implements Serializable {
        private String inviteNum;
        private String rank;
        private String totalInviteNum;
        private String totalReward;

        public String getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(String inviteNum) {
            this.inviteNum = inviteNum;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getTotalInviteNum() {
            return totalInviteNum;
        }

        public void setTotalInviteNum(String totalInviteNum) {
            this.totalInviteNum = totalInviteNum;
        }

        public String getTotalReward() {
            return totalReward;
        }

        public void setTotalReward(String totalReward) {
            this.totalReward = totalReward;
        }
    }

    /**
     * Four independent strings with no coupling between them, so any of them may be null on its
     * own.
     */
    public static class PrivilegeInfoBean implements Serializable {
        private String btnName;
        private String gotoUrl;
        private String textLeft;
        private String textRight;

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public String getTextLeft() {
            return textLeft;
        }

        public void setTextLeft(String textLeft) {
            this.textLeft = textLeft;
        }

        public String getTextRight() {
            return textRight;
        }

        public void setTextRight(String textRight) {
            this.textRight = textRight;
        }
    }

    /**
     * checkStrong reads false when never set; emptyDesc and vmessage are separate strings, and
     * nothing here chooses between them.
     */
    public static class VmsgInfoBean implements Serializable {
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

    /**
     * The four colour fields are strings with no format validation, so any parsing of them, and
     * any failure on bad text, happens in the code that reads them.
     */
    public static class WarnDtoBean implements Serializable {
        private String anoColor;
        private String backGroundColor;
        private String btnColor;
        private String btnName;
        private String gotoUrl;
        private String leftIcon;
        private String msg;
        private String normalColor;

        public String getAnoColor() {
            return anoColor;
        }

        public void setAnoColor(String anoColor) {
            this.anoColor = anoColor;
        }

        public String getBackGroundColor() {
            return backGroundColor;
        }

        public void setBackGroundColor(String backGroundColor) {
            this.backGroundColor = backGroundColor;
        }

        public String getBtnColor() {
            return btnColor;
        }

        public void setBtnColor(String btnColor) {
            this.btnColor = btnColor;
        }

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public String getLeftIcon() {
            return leftIcon;
        }

        public void setLeftIcon(String leftIcon) {
            this.leftIcon = leftIcon;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getNormalColor() {
            return normalColor;
        }

        public void setNormalColor(String normalColor) {
            this.normalColor = normalColor;
        }
    }

    /**
     * One element of vipRightList; picSign is an opaque string whose meaning this code does not
     * define.
     */
    public static class VipRightListBean implements Serializable {
        private String bottomText;
        private String gotoUrl;
        private String picSign;
        private String topText;

        public String getBottomText() {
            return bottomText;
        }

        public void setBottomText(String bottomText) {
            this.bottomText = bottomText;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public String getPicSign() {
            return picSign;
        }

        public void setPicSign(String picSign) {
            this.picSign = picSign;
        }

        public String getTopText() {
            return topText;
        }

        public void setTopText(String topText) {
            this.topText = topText;
        }
    }

    /**
     * One element of visitedMsgs, holding three independent strings that may each be null.
     */
    public static class VisitedMsgsBean implements Serializable {
        private String avatarGif;
        private String btnName;
        private String text;

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public String getText() {
            return text;
        }

        /**
         * Like every setter in these beans, this one assigns the value without trimming it or
         * checking for null.
         */
        public void setText(String text) {
            this.text = text;
        }
    }
}
