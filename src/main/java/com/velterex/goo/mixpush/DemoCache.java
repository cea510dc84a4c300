package com.velterex.goo.mixpush;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * IM 相关的全局缓存：当前账号、通知栏配置、主任务是否正在启动
 */
public class DemoCache {

    /**
     * Static, so the values last only as long as the process. The account is the fallback sender
     * in DemoPushContentProvider when NimUIKit has none.
     */
    private static String account;

    private static StatusBarNotificationConfig notificationConfig;

    private static boolean mainTaskLaunching;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    /**
     * NimSDKOptionConfig stores here the same instance it hands to the SDK.
     */
    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }


    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        DemoCache.mainTaskLaunching = mainTaskLaunching;
    }
}
