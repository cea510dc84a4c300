package com.velterex.goo.mixpush;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.Map;

/**
 * 厂商推送通知点击：带着推送内容（sessionID、sessionType 等）打开启动页，由启动页跳转到对应会话
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch activity nothing is started and false is returned.
        if (intent == null) {
            return false;
        }
        if (payload != null) {
            for (Map.Entry<String, String> entry : payload.entrySet()) {
                // Every payload entry becomes a string extra under its own key, so the launch
                // screen reads sessionID and sessionType directly.
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // NEW_TASK is needed because context need not be an Activity. CLEAR_TOP closes activities
        // above an existing launch activity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return true;
    }
}
