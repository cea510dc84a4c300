/*
 * Holds an account id, a user audit status and an avatar reference as strings, set and read
 * through plain accessors with no validation and no default but null.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class BasicDataBean implements Serializable {
    private String accountId;
    /**
     * Kept as free text, so nothing here restricts which status values are accepted.
     */
    private String userAuditStatus;
    private String avatarGif;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserAuditStatus() {
        return userAuditStatus;
    }

    public void setUserAuditStatus(String userAuditStatus) {
        this.userAuditStatus = userAuditStatus;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }
}
