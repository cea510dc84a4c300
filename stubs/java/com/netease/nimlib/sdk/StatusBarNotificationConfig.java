// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.StatusBarNotificationConfig): how new messages are shown in the status bar.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public boolean hideContent;
}
