// Stand-in for NetEase NIM SDK (msg.model.RevokeMsgNotification): a message was withdrawn.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.RevokeType;

import java.io.Serializable;

public class RevokeMsgNotification implements Serializable {
    private final IMMessage message;
    private final RevokeType revokeType;
    private final String revokeAccount;

    public RevokeMsgNotification(IMMessage message, RevokeType revokeType, String revokeAccount) {
        this.message = message;
        this.revokeType = revokeType;
        this.revokeAccount = revokeAccount;
    }

    public IMMessage getMessage() {
        return message;
    }

    public RevokeType getRevokeType() {
        return revokeType;
    }

    public String getRevokeAccount() {
        return revokeAccount;
    }
}
