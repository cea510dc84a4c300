/*
 * Carries a startup configuration as plain data: an id and a key, an audit status, nested antiSpam
 * and giveGift objects, a RegisterConfigBean, several int codes and flags, and strings under
 * customer and udesk names. There is no logic, so every value is only what a setter stored. Object
 * fields stay null, and int and boolean fields stay 0 and false, until set. The class and
 * RegisterConfigBean both implement Serializable.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class SplashResult implements Serializable {

    /**
     * id : string
     * key : string
     * auditStatus : string
     * antiSpam : {"secId":"string","secTimestamp":"string"}
     * giveGift : {"directlyNeedCoins":0,"letGoddessAuthNeedCoins":0,"perfectNeedCoins":0}
     */

    private AntiSpamBean antiSpam;
    /**
     * The shapes of antiSpam and giveGift follow the example above; both stay null until their
     * setters run.
     */
    private GiveGiftBean giveGift;
    private String id;
    private String key;
    private String auditStatus;
    /**
     * tuiguangStatus, addVmsgCheckBox, fullScreenReplyCloseActionType and showCustomerType are int
     * codes with no range checked here; any that is never set reads 0.
     */
    private int tuiguangStatus;
    /**
     * Held as text, not as a parsed version number.
     */
    private String oaidSystemVersion;
    /**
     * Starts false, so an instance with no value set reports the switch as off.
     */
    private boolean screenShotSwitch;
    /**
     * May be null when not set; readers of getRegisterConfig need to handle that before reading
     * its ints.
     */
    private RegisterConfigBean registerConfig;
    private int addVmsgCheckBox;
    private int fullScreenReplyCloseActionType;
    /**
     * yunxinAppKey and the three udesk strings are stored exactly as set; nothing here checks that
     * they are present or well formed.
     */
    private String yunxinAppKey;
    /**
     * showCustomerType and showCustomerContent are set separately, so a type code can exist
     * without content text, and content text without a type code.
     */
    private int showCustomerType;
    private String showCustomerContent;
    private String udeskDomain;
    private String udeskId;
    private String udeskKey;
    private String topicMenuIcon;
    /**
     * customerLeftDes and customerRightDes are two independent strings; nothing joins them.
     */
    private String customerLeftDes;
    private String customerRightDes;

    public String getCustomerLeftDes() {
        return customerLeftDes;
    }

    public void setCustomerLeftDes(String customerLeftDes) {
        this.customerLeftDes = customerLeftDes;
    }

    public String getCustomerRightDes() {
        return customerRightDes;
    }

    public void setCustomerRightDes(String customerRightDes) {
        this.customerRightDes = customerRightDes;
    }

    public String getTopicMenuIcon() {
        return topicMenuIcon;
    }

    public void setTopicMenuIcon(String topicMenuIcon) {
        this.topicMenuIcon = topicMenuIcon;
    }

    public String getUdeskKey() {
        return udeskKey;
    }

    public void setUdeskKey(String udeskKey) {
        this.udeskKey = udeskKey;
    }

    public String getUdeskId() {
        return udeskId;
    }

    public void setUdeskId(String udeskId) {
        this.udeskId = udeskId;
    }

    public String getUdeskDomain() {
        return udeskDomain;
    }

    public void setUdeskDomain(String udeskDomain) {
        this.udeskDomain = udeskDomain;
    }

    public int getShowCustomerType() {
        return showCustomerType;
    }

    public void setShowCustomerType(int showCustomerType) {
        this.showCustomerType = showCustomerType;
    }

    public String getShowCustomerContent() {
        return showCustomerContent;
    }

    public void setShowCustomerContent(String showCustomerContent) {
        this.showCustomerContent = showCustomerContent;
    }

    public String getYunxinAppKey() {
        return yunxinAppKey;
    }

    public void setYunxinAppKey(String yunxinAppKey) {
        this.yunxinAppKey = yunxinAppKey;
    }

    public int getAddVmsgCheckBox() {
        return addVmsgCheckBox;
    }

    public void setAddVmsgCheckBox(int addVmsgCheckBox) {
        this.addVmsgCheckBox = addVmsgCheckBox;
    }

    public int getFullScreenReplyCloseActionType() {
        return fullScreenReplyCloseActionType;
    }

    public void setFullScreenReplyCloseActionType(int fullScreenReplyCloseActionType) {
        this.fullScreenReplyCloseActionType = fullScreenReplyCloseActionType;
    }

    public RegisterConfigBean getRegisterConfig() {
        return registerConfig;
    }

    public void setRegisterConfig(RegisterConfigBean registerConfig) {
        this.registerConfig = registerConfig;
    }

    public boolean isScreenShotSwitch() {
        return screenShotSwitch;
    }

    public void setScreenShotSwitch(boolean screenShotSwitch) {
        this.screenShotSwitch = screenShotSwitch;
    }

    public String getOaidSystemVersion() {
        return oaidSystemVersion;
    }

    public void setOaidSystemVersion(String oaidSystemVersion) {
        this.oaidSystemVersion = oaidSystemVersion;
    }

    public int getTuiguangStatus() {
        return tuiguangStatus;
    }

    public void setTuiguangStatus(int tuiguangStatus) {
        this.tuiguangStatus = tuiguangStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public AntiSpamBean getAntiSpam() {
        return antiSpam;
    }

    public void setAntiSpam(AntiSpamBean antiSpam) {
        this.antiSpam = antiSpam;
    }

    public GiveGiftBean getGiveGift() {
        return giveGift;
    }

    public void setGiveGift(GiveGiftBean giveGift) {
        this.giveGift = giveGift;
    }


    /**
     * Static nested and Serializable; its three int codes start at 0 and have no checked range.
     */
    public static class RegisterConfigBean implements Serializable{
        private int sexFirst;
        private int maleAvatarType;
        private int nickNameType;

        public int getSexFirst() {
            return sexFirst;
        }

        public void setSexFirst(int sexFirst) {
            this.sexFirst = sexFirst;
        }

        public int getMaleAvatarType() {
            return maleAvatarType;
        }

        public void setMaleAvatarType(int maleAvatarType) {
            this.maleAvatarType = maleAvatarType;
        }

        public int getNickNameType() {
            return nickNameType;
        }

        public void setNickNameType(int nickNameType) {
            this.nickNameType = nickNameType;
        }
    }
}
