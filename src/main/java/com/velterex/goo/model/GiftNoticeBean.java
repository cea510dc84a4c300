/*
 * Holds one gift notice: an account id, an animated and a static avatar address, and the content
 * text. It defines value equality over all four strings, so notices can be compared or
 * deduplicated in hash-based collections.
 */
package com.velterex.goo.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 送礼通知bean
 */
public class GiftNoticeBean implements Serializable {

    /**
     * 用户id
     */
    private String accountId;
    /**
     * 头像动图地址
     */
    private String avatarGif;
    /**
     * 通知内容
     */
    private String content;
    /**
     * 头像地址
     */
    private String normalUrl;

    public GiftNoticeBean() {
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    @Override
    public boolean equals(Object o) {
        // Two notices are equal when every field matches, and TextUtils.equals treats two nulls as
        // equal. The instanceof check also accepts subclass instances.
        if (this == o) return true;
        if (!(o instanceof GiftNoticeBean)) return false;
        GiftNoticeBean that = (GiftNoticeBean) o;
        return TextUtils.equals(accountId, that.accountId)
                && TextUtils.equals(avatarGif, that.avatarGif)
                && TextUtils.equals(content, that.content)
                && TextUtils.equals(normalUrl, that.normalUrl);
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, in the same order, with multiplier 31 and 0 for
        // null, so equal notices hash equally. With all fields null: 31, 961, 29791, 923521.
        // Because the fields are mutable, changing one after the notice is put in a HashSet
        // changes its hash.
        int result = 1;
        result = 31 * result + (accountId == null ? 0 : accountId.hashCode());
        result = 31 * result + (avatarGif == null ? 0 : avatarGif.hashCode());
        result = 31 * result + (content == null ? 0 : content.hashCode());
        result = 31 * result + (normalUrl == null ? 0 : normalUrl.hashCode());
        return result;
    }
}
