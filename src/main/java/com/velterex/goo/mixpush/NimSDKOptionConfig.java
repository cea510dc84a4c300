package com.velterex.goo.mixpush;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.IOException;

/**
 * 云信 SDK 配置
 */
public class NimSDKOptionConfig {

    @SuppressWarnings("unchecked")
    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();

        // 点击通知栏跳转到启动页，显示消息摘要
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null && launch.getComponent() != null) {
            try {
                // The launch activity becomes the target of notification taps. If its class cannot
                // be loaded, notificationEntrance stays unset.
                config.notificationEntrance = (Class<? extends android.app.Activity>) Class.forName(launch.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The app's launcher icon doubles as the small status-bar icon.
        config.notificationSmallIconId = context.getApplicationInfo().icon;
        config.hideContent = false;
        options.statusBarNotificationConfig = config;
        // DemoCache keeps the same object the SDK options hold.
        DemoCache.setNotificationConfig(config);

        // 配置保存图片，文件，log等数据的目录
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小，取屏幕宽度的一半
        options.thumbnailSize = context.getResources().getDisplayMetrics().widthPixels / 2;
        // thumbnailSize is half the screen width, e.g. 540 px on a 1080 px wide screen.
        return options;
    }

    /**
     * 应用扩展缓存目录，取不到时用外部存储根目录下以包名命名的目录
     */
    public static String getAppCacheDir(Context context) {
        // A null external cache dir or an IOException falls back to the package-named directory
        // under external storage. The SDK root is this path plus "/nim".
        String storageRootPath = null;
        try {
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(storageRootPath)) {
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
        }
        return storageRootPath;
    }
}
