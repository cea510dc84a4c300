// Stand-in for NetEase NIM SDK (msg.constant.MsgTypeEnum): the kind of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, audio, video, location, file, notification, tip, robot, custom
}
