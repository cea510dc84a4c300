// Stand-in for NetEase NIM UIKit (session.module.MsgForwardFilter): true hides the forward option of a message.
package com.netease.nim.uikit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgForwardFilter {
    boolean shouldIgnore(IMMessage message);
}
