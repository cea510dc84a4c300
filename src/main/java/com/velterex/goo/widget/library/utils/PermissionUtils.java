/*
 * Checks whether every given runtime permission is granted to the context.
 */
package com.velterex.goo.widget.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Describe : 权限工具类
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class PermissionUtils {

    // 判断是否所有的权限都已经授予了
    public static boolean isPermissionGranted(Context context, String... permissions) {
        boolean flag = true;
        // Stops at the first permission not granted; an empty permissions array returns true.
        for (String p : permissions) {
            if (ActivityCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                break;
            }
        }
        return flag;
    }

}
