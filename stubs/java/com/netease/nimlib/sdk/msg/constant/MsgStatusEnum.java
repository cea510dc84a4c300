// Stand-in for NetEase NIM SDK (msg.constant.MsgStatusEnum): the delivery state of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft, sending, success, fail, read, unread
}
