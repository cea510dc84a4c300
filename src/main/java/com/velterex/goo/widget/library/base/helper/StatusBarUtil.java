package com.velterex.goo.widget.library.base.helper;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏字体颜色
 */
public class StatusBarUtil {

    /**
     * Dark (black) status-bar text when dark is true, light text otherwise. Returns whether the
     * mode could be set.
     */
    public static boolean setStatusBarMode(Activity activity, boolean dark) {
        if (activity == null) {
            return false;
        }
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23. Below that, the result depends on
        // YunOSHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The other system-UI flags are kept; only the light-status-bar bit changes.
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                // A "light status bar" draws dark icons and text, so dark sets the flag.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
            return true;
        }
        return YunOSHelper.setStatusBarLightMode(activity, dark);
    }
}
