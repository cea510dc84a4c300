package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by ClubPopupWindow, FlipperUtils, HomeFragment, HomePresenter and others.
 */
public class NoticeBean implements Serializable {

    /**
     * Both fields are plain strings with no validation; either is null when never set.
     */
    private String avatarGif;
    private String text;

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
