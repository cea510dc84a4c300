/*
 * Holds one account's identifiers, session id, membership and display flags, and nested config,
 * layer, video-chat and red-packet objects. Each value is a plain field with a getter and setter
 * that only store or return it, with no checks or derived values. Some yes/no settings are kept as
 * Strings and others as booleans, so callers must use the type each accessor returns. The inner
 * RedPacketClubmember type is bound to an enclosing User instance, while the other nested objects
 * are held by reference and written out with the User when it is serialized.
 */
package com.velterex.goo.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and serialized Users written under the old shape then fail to read
 * back.
 */
public class User implements Serializable {

    private String accountId;
    private String sessionId;
    /**
     * A primitive boolean, so a new User reports false until setFinished is called.
     */
    private boolean finished;
    private String sex;
    /**
     * Like checkVip below, this is held as text rather than a boolean. It stays null until set, so
     * comparisons must allow for null.
     */
    private String checkClubMember;
    private String checkVip;
    private String videoAuthStatus;
    /**
     * This and the other object fields below are serialized along with the User. Writing a User
     * fails with NotSerializableException if any of them is non-null and its class is not
     * Serializable.
     */
    private FlashConfigBean config;
    private LayerBean layer;
    private String nickName;
    private String showLayer;
    private VideoDisplayConfigBean videoChat;

    private String checkVisited;

    private String avatarGif;//用户头像gif地址


    private String nearByFocus;//附近的人的关注类型

    /**
     * Kept as a String, so callers compare text. A null value is a third state, separate from the
     * two values the trailing note names.
     */
    private String showNearBy;//附近的人显示 true显示 false 不显示

    private  boolean showMineRedBrage;//洗币场我的tab右上角显示彩色点点会员卡




    /**
     * Its type is the non-static inner class declared below, so a value can only be created
     * against some User instance, as in someUser.new RedPacketClubmember(). That instance need not
     * be the User that stores it.
     */
    private RedPacketClubmember redPacketClubmember;//红包会员身份





    /**
     * Reads checkVipPop, which is declared further down. Java allows a method body to use a field
     * declared later in the class.
     */
    public boolean isCheckVipPop() {
        return checkVipPop;
    }

    public void setCheckVipPop(boolean checkVipPop) {
        this.checkVipPop = checkVipPop;
    }


    /**
     * A primitive boolean, so it reads false until setCheckVipPop is called.
     */
    private boolean checkVipPop;


    public boolean isShowMineRedBrage() {
        return showMineRedBrage;
    }

    public void setShowMineRedBrage(boolean showMineRedBrage) {
        this.showMineRedBrage = showMineRedBrage;
    }

    public String getShowNearBy() {
        return showNearBy;
    }

    public void setShowNearBy(String showNearBy) {
        this.showNearBy = showNearBy;
    }

    public String getNearByFocus() {
        return nearByFocus;
    }

    public void setNearByFocus(String nearByFocus) {
        this.nearByFocus = nearByFocus;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it show up in this User.
     */
    public RedPacketClubmember getRedPacketClubmember() {
        return redPacketClubmember;
    }

    public void setRedPacketClubmember(RedPacketClubmember redPacketClubmember) {
        this.redPacketClubmember = redPacketClubmember;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to the User it was
     * created with. Serializing it also writes that User, and it cannot be built without one. All
     * three flags default to false.
     */
    public class RedPacketClubmember implements Serializable{
        private boolean redpacketCheckClubmember;
        private boolean redpacketClubmember;
        private boolean redpacketPopClubmember;


        public boolean isRedpacketCheckClubmember() {
            return redpacketCheckClubmember;
        }

        public void setRedpacketCheckClubmember(boolean redpacketCheckClubmember) {
            this.redpacketCheckClubmember = redpacketCheckClubmember;
        }

        public boolean isRedpacketClubmember() {
            return redpacketClubmember;
        }

        public void setRedpacketClubmember(boolean redpacketClubmember) {
            this.redpacketClubmember = redpacketClubmember;
        }

        public boolean isRedpacketPopClubmember() {
            return redpacketPopClubmember;
        }

        public void setRedpacketPopClubmember(boolean redpacketPopClubmember) {
            this.redpacketPopClubmember = redpacketPopClubmember;
        }
    }





    public String getCheckVip() {
        return checkVip;
    }

    public void setCheckVip(String checkVip) {
        this.checkVip = checkVip;
    }

    public String getVideoAuthStatus() {
        return videoAuthStatus;
    }

    public void setVideoAuthStatus(String videoAuthStatus) {
        this.videoAuthStatus = videoAuthStatus;
    }

    public FlashConfigBean getConfig() {
        return config;
    }

    public void setConfig(FlashConfigBean config) {
        this.config = config;
    }




    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCheckClubMember() {
        return checkClubMember;
    }

    public void setCheckClubMember(String checkClubMember) {
        this.checkClubMember = checkClubMember;
    }

    public LayerBean getLayer() {
        return layer;
    }

    public void setLayer(LayerBean layer) {
        this.layer = layer;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getShowLayer() {
        return showLayer;
    }

    public void setShowLayer(String showLayer) {
        this.showLayer = showLayer;
    }

    public VideoDisplayConfigBean getVideoChat() {
        return videoChat;
    }

    public void setVideoChat(VideoDisplayConfigBean videoChat) {
        this.videoChat = videoChat;
    }

    public String getCheckVisited() {
        return checkVisited;
    }

    public void setCheckVisited(String checkVisited) {
        this.checkVisited = checkVisited;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }
}
