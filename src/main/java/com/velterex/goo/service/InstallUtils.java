/*
 * Decides from an AppUpdateBean whether an update or a forced upgrade applies, and launches the
 * system package installer for a downloaded APK. Both checks compare version codes from the bean
 * against the fixed number 222. installNewestApk builds a VIEW intent whose URI form depends on
 * the Android version.
 */
package com.velterex.goo.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.AppUpdateBean;
import com.velterex.goo.widget.library.utils.NumberUtils;

import java.io.File;

/**
 * @Description:
 * 安装APK应用程序( 安装新版本的App )
 */
public class InstallUtils {

    /**
     * APP 是否有新版本
     * @param appUpdateBean 是否检测到有新版本返回的bean
     * @return true 有新版本 ,false 无新版本
     */
    public static boolean isNewVersion(AppUpdateBean appUpdateBean) {
        if (appUpdateBean == null) {
            return false;
        }
        String version = appUpdateBean.getVersion();
        //新版本标准:android版本号有递增,根据build值判断
        boolean newVersion = NumberUtils.parseInt(appUpdateBean.getVersionCode(), 0) > 222;
        return newVersion;
    }

    /**
     * 是否需要强制升级
     * @param appUpdateBean 是否检测到有新版本返回的bean
     * @return true 需要强制升级 ,false 不需要强制升级
     */
    public static boolean isForcibleUpgrade(AppUpdateBean appUpdateBean) {
        if (appUpdateBean == null) {
            return false;
        }
        //强制升级标准:当前android版本号小于强制升级版本号
        boolean forcibleUpgrade = 222 < NumberUtils.parseInt(appUpdateBean.getMinVersionCode(), 1);
        return forcibleUpgrade;
    }

    /**
     * 安装新的版本
     * @param context 用于启动安装界面的上下文
     * @param saveFile  下载后的文件
     * @param archivePath 下载文件存储位置
     * @param fileName 下载文件名称
     */
    public static void installNewestApk(Context context, File saveFile, String archivePath, String fileName) {
        //  进行参数验证,防止crash
        if (TextUtils.isEmpty(archivePath) || TextUtils.isEmpty(fileName) || saveFile == null) return;
        // Clears the flag that LoopRequestService checks, so version polling stops once
        // installation starts.
        MyApplication.isAlwaysConnect = false;
        Intent intent = new Intent();
        // Needed because context may be the application context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri data = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", saveFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            data = Uri.fromFile(saveFile);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
