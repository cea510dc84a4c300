package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by ShareWxPop.
 */
public class ShareWxDto implements Serializable {

    /**
     * Every field is null until set. Serializing this class also serializes both nested beans, so
     * they must stay Serializable, which they do.
     */
    private String downloadUrl;
    private String shareCode;
    /**
     * wxInfoDto and wxFriendInfoDto hold the same title, content and imgUrl fields as the top
     * level, each set on its own, so either may be null while the other is present.
     */
    private WxInfoDtoBean wxInfoDto;
    private WxFriendInfoDtoBean wxFriendInfoDto;
    private String title;
    private String content;
    private String imgUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public WxInfoDtoBean getWxInfoDto() {
        return wxInfoDto;
    }

    public void setWxInfoDto(WxInfoDtoBean wxInfoDto) {
        this.wxInfoDto = wxInfoDto;
    }

    public WxFriendInfoDtoBean getWxFriendInfoDto() {
        return wxFriendInfoDto;
    }

    public void setWxFriendInfoDto(WxFriendInfoDtoBean wxFriendInfoDto) {
        this.wxFriendInfoDto = wxFriendInfoDto;
    }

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * A static nested class holds no reference to an outer ShareWxDto, so it serializes by itself.
     */
    public static class WxInfoDtoBean implements Serializable {

        private String title;
        private String content;
        private String imgUrl;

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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    public static class WxFriendInfoDtoBean implements Serializable {

        private String title;
        private String content;
        private String imgUrl;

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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
