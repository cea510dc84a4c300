// Stand-in for NetEase NIM SDK (mixpush.MixPushMessageHandler): the app's answer to a click on a vendor push notification.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    boolean onNotificationClicked(Context context, Map<String, String> payload);
}
