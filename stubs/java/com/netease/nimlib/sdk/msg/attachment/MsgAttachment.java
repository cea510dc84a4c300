// Stand-in for NetEase NIM SDK (msg.attachment.MsgAttachment): the payload of a non-text message, stored as JSON.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
