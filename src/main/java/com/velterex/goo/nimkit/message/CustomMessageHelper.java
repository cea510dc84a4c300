package com.velterex.goo.nimkit.message;

import android.text.TextUtils;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velterex.goo.nimkit.extension.TipsAttachment;

/**
 * 消息辅助：消息被撤回后在会话里留一条本地提示
 */
public class CustomMessageHelper {

    private static final CustomMessageHelper INSTANCE = new CustomMessageHelper();

    public static CustomMessageHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 撤回人是自己时提示“你撤回了一条消息”，否则提示“对方撤回了一条消息”。
     * 提示不计未读，保存到本地并通知会话界面。
     */
    public void onRevokeMessage(IMMessage item, String revokeAccount) {
        // A null message adds no tip.
        if (item == null) {
            return;
        }
        // TextUtils.equals is null-safe. A null revoker counts as the other side unless the own
        // account is null too.
        boolean bySelf = TextUtils.equals(revokeAccount, NimUIKit.getAccount());
        String text = bySelf ? "你撤回了一条消息" : "对方撤回了一条消息";
        TipsAttachment attachment = new TipsAttachment();
        attachment.setFromText(text);
        // Both sides of the tip carry the same text.
        attachment.setToText(text);
        IMMessage tip = MessageBuilder.createCustomMessage(item.getSessionId(), item.getSessionType(), attachment);
        CustomMessageConfig config = new CustomMessageConfig();
        // The tip does not raise the session's unread count.
        config.enableUnreadCount = false;
        tip.setConfig(config);
        // The tip is marked as successful so it is not shown as sending or failed.
        tip.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
    }
}
