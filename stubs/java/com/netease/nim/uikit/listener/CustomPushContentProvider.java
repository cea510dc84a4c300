// Stand-in for NetEase NIM UIKit (listener.CustomPushContentProvider): the push text and payload the app adds to a message.
package com.netease.nim.uikit.listener;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public interface CustomPushContentProvider {
    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
