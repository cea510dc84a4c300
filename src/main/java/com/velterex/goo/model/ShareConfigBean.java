package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by ActivityRulePopup, ActivitySharePopup, ActivitySkipUtils, LongPosterHeadShot and others.
 */
public class ShareConfigBean implements Serializable {

    /**
     * Every field is null, or 0 for popType, until set. Nothing here fills in defaults.
     */
    private String code;
    private String title;
    /**
     * helpUrl, shareUrl, entryGotoUrl, topBtnGotoUrl and saveQrGotoUrl are independent, and none
     * falls back to another when null.
     */
    private String helpUrl;
    /**
     * inviteNum and inviteReward are text, so counting or comparing them needs parsing first.
     */
    private String inviteNum;
    private String inviteReward;
    private String imageUrl;
    /**
     * Each platform config is its own object and may be null independently. The whole bean
     * serializes only while every nested type stays Serializable.
     */
    private WechatConfigBean wechatConfig;
    /**
     * Same fields as WechatConfigBean but a separate type. A value of one cannot be assigned to
     * the other, and fields added to one are not added to the other.
     */
    private VxConfigBean vxConfig;
    private QqConfigBean qqConfig;
    private QzoneConfigBean qzoneConfig;
    private QrConfigBean qrConfig;
    private String shareUrl;
    private String btnName;
    private String rankTips;
    /**
     * bubble and saveQrCodeBubble are separate texts; setting one leaves the other unchanged.
     */
    private String bubble;
    /**
     * WelfareBean and DetailBean both carry contents and psText but are distinct types, so one
     * cannot be passed where the other is expected.
     */
    private WelfareBean welfare;
    private String rankFocus;
    private String entryText;
    private String entryGotoUrl;
    private DetailBean detail;
    private String topBtnGotoUrl;
    /**
     * A primitive int, so an unset popType reads 0, the same as an explicit 0.
     */
    private int popType;
    private String saveQrCodeBubble;
    private String saveQrGotoUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(String inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getInviteReward() {
        return inviteReward;
    }

    public void setInviteReward(String inviteReward) {
        this.inviteReward = inviteReward;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public WechatConfigBean getWechatConfig() {
        return wechatConfig;
    }

    public void setWechatConfig(WechatConfigBean wechatConfig) {
        this.wechatConfig = wechatConfig;
    }

    public VxConfigBean getVxConfig() {
        return vxConfig;
    }

    public void setVxConfig(VxConfigBean vxConfig) {
        this.vxConfig = vxConfig;
    }

    public QqConfigBean getQqConfig() {
        return qqConfig;
    }

    public void setQqConfig(QqConfigBean qqConfig) {
        this.qqConfig = qqConfig;
    }

    public QzoneConfigBean getQzoneConfig() {
        return qzoneConfig;
    }

    public void setQzoneConfig(QzoneConfigBean qzoneConfig) {
        this.qzoneConfig = qzoneConfig;
    }

    public QrConfigBean getQrConfig() {
        return qrConfig;
    }

    public void setQrConfig(QrConfigBean qrConfig) {
        this.qrConfig = qrConfig;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getRankTips() {
        return rankTips;
    }

    public void setRankTips(String rankTips) {
        this.rankTips = rankTips;
    }

    public String getBubble() {
        return bubble;
    }

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }

    public WelfareBean getWelfare() {
        return welfare;
    }

    public void setWelfare(WelfareBean welfare) {
        this.welfare = welfare;
    }

    public String getRankFocus() {
        return rankFocus;
    }

    public void setRankFocus(String rankFocus) {
        this.rankFocus = rankFocus;
    }

    public String getEntryText() {
        return entryText;
    }

    public void setEntryText(String entryText) {
        this.entryText = entryText;
    }

    public String getEntryGotoUrl() {
        return entryGotoUrl;
    }

    public void setEntryGotoUrl(String entryGotoUrl) {
        this.entryGotoUrl = entryGotoUrl;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public String getTopBtnGotoUrl() {
        return topBtnGotoUrl;
    }

    public void setTopBtnGotoUrl(String topBtnGotoUrl) {
        this.topBtnGotoUrl = topBtnGotoUrl;
    }

    public int getPopType() {
        return popType;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }

    public String getSaveQrCodeBubble() {
        return saveQrCodeBubble;
    }

    public void setSaveQrCodeBubble(String saveQrCodeBubble) {
        this.saveQrCodeBubble = saveQrCodeBubble;
    }

    public String getSaveQrGotoUrl() {
        return saveQrGotoUrl;
    }

    public void setSaveQrGotoUrl(String saveQrGotoUrl) {
        this.saveQrGotoUrl = saveQrGotoUrl;
    }

    /**
     * Static, so it serializes without an enclosing ShareConfigBean. The same holds for every
     * nested type here.
     */
    public static class DetailBean implements Serializable {

        /**
         * Null until set. Any list stored here must be Serializable, such as ArrayList.
         */
        private List<String> contents;
        private String psText;

        public List<String> getContents() {
            return contents;
        }

        public void setContents(List<String> contents) {
            this.contents = contents;
        }

        public String getPsText() {
            return psText;
        }

        public void setPsText(String psText) {
            this.psText = psText;
        }
    }

    public static class QrConfigBean implements Serializable {

        private String nickName;
        /**
         * Kept as text, so sorting positions as strings puts "10" before "2"; parse them first.
         */
        private String position;
        private String avatarGif;
        /**
         * qrType is compared as text, and this class defines no allowed values.
         */
        private String qrType;
        private String qrUrl;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getQrType() {
            return qrType;
        }

        public void setQrType(String qrType) {
            this.qrType = qrType;
        }

        public String getQrUrl() {
            return qrUrl;
        }

        public void setQrUrl(String qrUrl) {
            this.qrUrl = qrUrl;
        }
    }

    public static class WelfareBean implements Serializable {

        private String subTitle;
        private String psText;
        private List<String> contents;

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getPsText() {
            return psText;
        }

        public void setPsText(String psText) {
            this.psText = psText;
        }

        public List<String> getContents() {
            return contents;
        }

        public void setContents(List<String> contents) {
            this.contents = contents;
        }
    }

    public static class WechatConfigBean implements Serializable {

        /**
         * title, content, imageUrl and gotoUrl are stored as given; none is checked here.
         */
        private String title;
        private String content;
        private String imageUrl;
        private String gotoUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }
    }

    public static class VxConfigBean implements Serializable {

        private String title;
        private String content;
        private String imageUrl;
        private String gotoUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }
    }

    public static class QqConfigBean implements Serializable {
    }

    public static class QzoneConfigBean implements Serializable {
    }
}
