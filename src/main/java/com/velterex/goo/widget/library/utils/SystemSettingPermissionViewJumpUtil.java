/*
 * Opens this app's details page in the system settings through the utilcode library, where the
 * user can change its permissions.
 */
package com.velterex.goo.widget.library.utils;

import android.content.Context;

/**
 * Describe : 系统设置页面的跳转工具类
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class SystemSettingPermissionViewJumpUtil {

    public static void jump(Context context) {
        com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings();
    }

}
