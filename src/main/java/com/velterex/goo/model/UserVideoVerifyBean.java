/*
 * Carries a user's verification display data as strings: avatar and real-person statuses and image
 * addresses, a sex and a level with its image addresses, and a title and content pair for each of
 * three kinds under two headings, certify and header. Every member is a plain getter or setter on
 * one field, with no checks, defaults or conversion, so unset values read as null.
 */
package com.velterex.goo.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized version id is derived from the fields, and
 * changing them breaks reading of data serialized earlier.
 */
public class UserVideoVerifyBean implements Serializable {
    private String accountId;
    /**
     * Statuses are strings, not enums or ints, so comparisons must be done on the text; no set of
     * allowed values is enforced here.
     */
    private String avatarStatus;
    private String avatarUrl;
    /**
     * Six title and content pairs follow one pattern: certify or header, then Avatar, Goddess or
     * Real, then Title or Content. The accessors below are ordered differently from these fields.
     */
    private String certifyAvatarContent;
    private String certifyAvatarTitle;
    private String certifyGoddessContent;
    private String certifyGoddessTitle;
    private String certifyRealContent;
    private String certifyRealTitle;
    private String headerAvatarContent;
    private String headerAvatarTitle;
    private String headerGoddessContent;
    private String headerGoddessTitle;
    private String headerRealContent;
    private String headerRealTitle;
    private String realStatus;
    private String realUrl;
    private String sex;
    /**
     * Paired with userLevelUrl; both are stored as given, and nothing here chooses one over the
     * other.
     */
    private String unRealUserLevelUrl;
    /**
     * The level is text, so ordering or comparing levels needs parsing by the caller.
     */
    private String userLevel;
    private String userLevelUrl;

    /**
     * Accessor order differs from field order. This has no effect on behavior, but look members up
     * by name, not by position, when editing.
     */
    public String getCertifyAvatarContent() {
        return certifyAvatarContent;
    }

    public void setCertifyAvatarContent(String certifyAvatarContent) {
        this.certifyAvatarContent = certifyAvatarContent;
    }

    public String getHeaderAvatarContent() {
        return headerAvatarContent;
    }

    public void setHeaderAvatarContent(String headerAvatarContent) {
        this.headerAvatarContent = headerAvatarContent;
    }

    public String getCertifyRealContent() {
        return certifyRealContent;
    }

    public void setCertifyRealContent(String certifyRealContent) {
        this.certifyRealContent = certifyRealContent;
    }

    public String getHeaderRealContent() {
        return headerRealContent;
    }

    public void setHeaderRealContent(String headerRealContent) {
        this.headerRealContent = headerRealContent;
    }

    public String getCertifyGoddessContent() {
        return certifyGoddessContent;
    }

    public void setCertifyGoddessContent(String certifyGoddessContent) {
        this.certifyGoddessContent = certifyGoddessContent;
    }

    public String getHeaderGoddessContent() {
        return headerGoddessContent;
    }

    public void setHeaderGoddessContent(String headerGoddessContent) {
        this.headerGoddessContent = headerGoddessContent;
    }

    public String getCertifyAvatarTitle() {
        return certifyAvatarTitle;
    }

    public void setCertifyAvatarTitle(String certifyAvatarTitle) {
        this.certifyAvatarTitle = certifyAvatarTitle;
    }

    public String getHeaderAvatarTitle() {
        return headerAvatarTitle;
    }

    public void setHeaderAvatarTitle(String headerAvatarTitle) {
        this.headerAvatarTitle = headerAvatarTitle;
    }

    public String getCertifyRealTitle() {
        return certifyRealTitle;
    }

    public void setCertifyRealTitle(String certifyRealTitle) {
        this.certifyRealTitle = certifyRealTitle;
    }

    public String getHeaderRealTitle() {
        return headerRealTitle;
    }

    public void setHeaderRealTitle(String headerRealTitle) {
        this.headerRealTitle = headerRealTitle;
    }

    public String getCertifyGoddessTitle() {
        return certifyGoddessTitle;
    }

    public void setCertifyGoddessTitle(String certifyGoddessTitle) {
        this.certifyGoddessTitle = certifyGoddessTitle;
    }

    public String getHeaderGoddessTitle() {
        return headerGoddessTitle;
    }

    public void setHeaderGoddessTitle(String headerGoddessTitle) {
        this.headerGoddessTitle = headerGoddessTitle;
    }

    /**
     * The getter and setter keep the capital R, so the property name is unRealUserLevelUrl as
     * spelled.
     */
    public String getUnRealUserLevelUrl() {
        return unRealUserLevelUrl;
    }

    public void setUnRealUserLevelUrl(String unRealUserLevelUrl) {
        this.unRealUserLevelUrl = unRealUserLevelUrl;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatarStatus() {
        return avatarStatus;
    }

    public void setAvatarStatus(String avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserLevelUrl() {
        return userLevelUrl;
    }

    public void setUserLevelUrl(String userLevelUrl) {
        this.userLevelUrl = userLevelUrl;
    }
}
