package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Server data read by AddBankActivity, BarrageView, BuyVipPopupWindow, ClubPopupWindowNew and others.
 */
public class SaveBean implements Serializable {

    /**
     * Each list is null until set, independently of the others. One feed being present says
     * nothing about the rest.
     */
    private List<VipNoticesBean> vipNotices;
    private List<ClubNoticesBean> clubNotices;
    private List<GiftNoticeBean> giftNotices;
    /**
     * Each bank is a string-to-string map, so a key the entry lacks reads null rather than
     * failing.
     */
    private List<Map<String, String>> banks;
    private List<String> shareNotices;
    private List<String> share3Notices;
    /**
     * The whole bean is written when serialized, so every list set here must be a Serializable
     * implementation such as ArrayList.
     */
    private List<String> images;

    public List<VipNoticesBean> getVipNotices() {
        return vipNotices;
    }

    public void setVipNotices(List<VipNoticesBean> vipNotices) {
        this.vipNotices = vipNotices;
    }

    public List<ClubNoticesBean> getClubNotices() {
        return clubNotices;
    }

    public void setClubNotices(List<ClubNoticesBean> clubNotices) {
        this.clubNotices = clubNotices;
    }

    public List<GiftNoticeBean> getGiftNotices() {
        return giftNotices;
    }

    public void setGiftNotices(List<GiftNoticeBean> giftNotices) {
        this.giftNotices = giftNotices;
    }

    public List<Map<String, String>> getBanks() {
        return banks;
    }

    public void setBanks(List<Map<String, String>> banks) {
        this.banks = banks;
    }

    public List<String> getShareNotices() {
        return shareNotices;
    }

    public void setShareNotices(List<String> shareNotices) {
        this.shareNotices = shareNotices;
    }

    public List<String> getShare3Notices() {
        return share3Notices;
    }

    public void setShare3Notices(List<String> share3Notices) {
        this.share3Notices = share3Notices;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Static, so each notice serializes without an enclosing SaveBean.
     */
    public static class ClubNoticesBean implements Serializable {

        private String content;
        private String avatarGif;
        private String nickName;
        private String action;
        /**
         * time is kept as delivered text, so ordering or formatting by time needs parsing first.
         */
        private String time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Static and Serializable like the other notice types, so it can be written on its own.
     */
    public static class RedPacketNoticesBean implements Serializable {

        private String nickName;
        private String busType;
        private String busDes;
        /**
         * money is text; parse it before any arithmetic.
         */
        private String money;
        private String avatarGif;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getBusType() {
            return busType;
        }

        public void setBusType(String busType) {
            this.busType = busType;
        }

        public String getBusDes() {
            return busDes;
        }

        public void setBusDes(String busDes) {
            this.busDes = busDes;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }
    }

    /**
     * Same fields as ClubNoticesBean but a separate type, so a list of one cannot stand in for a
     * list of the other. A field added to one is not added to the other.
     */
    public static class VipNoticesBean implements Serializable {

        private String content;
        private String avatarGif;
        private String nickName;
        private String action;
        private String time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
