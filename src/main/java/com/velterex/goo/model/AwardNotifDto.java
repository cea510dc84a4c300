package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by AwardNotifAdapter, AwardNotifPopup.
 */
public class AwardNotifDto implements Serializable {

    private String bannerUrl;
    private String title;
    /**
     * May be null instead of empty. The getter returns this list itself, so edits through it
     * change the DTO.
     */
    private List<Authority> authorities;
    private String buttonName;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Authority> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(List<Authority> authorities) {
        this.authorities = authorities;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    /**
     * Must implement Serializable because the outer DTO serializes its list of these.
     */
    public static class Authority implements Serializable {

        /**
         * Selection state is stored on each item and changed through setChecked. Defaults to false
         * when not set.
         */
        private boolean checked;
        private String content;
        private String imgUrl;
        private String title;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
