package com.velterex.goo.mixpush;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.listener.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义推送：推送文案用默认文案，推送负载带上发送方的会话信息和头像，
 * 对方点击推送时启动页按 sessionID / sessionType 打开会话
 */
public class DemoPushContentProvider implements CustomPushContentProvider {

    private String userAvatarUrl;

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    @Override
    public String getPushContent(IMMessage message) {
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        // The sender's own account goes in sessionID, so the receiver's tap opens the chat with
        // the sender. With no account at all, no payload is sent.
        String account = NimUIKit.getAccount() != null ? NimUIKit.getAccount() : DemoCache.getAccount();
        if (account == null) {
            return null;
        }
        Map<String, Object> payload = new HashMap<>();
        payload.put("sessionID", account);
        // The numeric session type, sent as a string.
        payload.put("sessionType", String.valueOf(message.getSessionType().getValue()));
        // avatarUrl is added only after setUserAvatarUrl has been given a non-null value.
        if (userAvatarUrl != null) {
            payload.put("avatarUrl", userAvatarUrl);
        }
        return payload;
    }
}
