// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.NIMClient): starts the in-process IM service and hands out its services.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        LocalIMService.get().init(context, info, options);
    }

    /** Every service interface is answered by the one in-process service. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        // The cast is unchecked, so asking for an interface LocalIMService lacks fails at the
        // caller, not here.
        return (T) LocalIMService.get();
    }

    public static void toggleNotification(boolean on) {
        LocalIMService.get().toggleNotification(on);
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        LocalIMService.get().updateStatusBarNotificationConfig(config);
    }

}
