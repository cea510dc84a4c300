/*
 * Forwards message-recall notifications to CustomMessageHelper, passing the recalled message and
 * the account that recalled it.
 */
package com.velterex.goo.nimkit;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.RevokeType;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.velterex.goo.nimkit.message.CustomMessageHelper;

/**
 * 撤回消息通知处理，单向删除不处理
 */

public class NimMessageRevokeObserver implements Observer<RevokeMsgNotification> {
    @Override
    public void onEvent(RevokeMsgNotification revokeMsgNotification) {
        if (revokeMsgNotification != null) {
            // Skips notifications that carry no message, and both one-way delete types, P2P and
            // team; only recalls of other kinds reach the helper.
            if (revokeMsgNotification.getMessage() != null && revokeMsgNotification.getRevokeType()!= RevokeType.P2P_ONE_WAY_DELETE_MSG && revokeMsgNotification.getRevokeType()!= RevokeType.TEAM_ONE_WAY_DELETE_MSG) {
                CustomMessageHelper.getInstance().onRevokeMessage(revokeMsgNotification.getMessage(),revokeMsgNotification.getRevokeAccount());
            }
        }
    }
}
