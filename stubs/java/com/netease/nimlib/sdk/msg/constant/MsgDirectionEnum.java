// Stand-in for NetEase NIM SDK (msg.constant.MsgDirectionEnum): whether a message was sent (Out) or received (In) by this account.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
