// Stand-in for NetEase NIM UIKit (session.module.MsgRevokeFilter): true hides the revoke option of a message.
package com.netease.nim.uikit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgRevokeFilter {
    boolean shouldIgnore(IMMessage message);
}
