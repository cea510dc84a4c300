/*
 * Returns true only when a SystemBarColorManager can be created for the activity's window; a null
 * manager or any throwable, which is printed, gives false.
 */
package com.velterex.goo.widget.library.base.helper;

import android.app.Activity;
import android.view.Window;

public class YunOSHelper {

    public static boolean setStatusBarLightMode(Activity activity, boolean blackFont) {
        Window window = activity.getWindow();
        try {
            ReflectHelper.SystemBarColorManager manager = ReflectHelper.SystemBarColorManager.newInstance(window);
            if (manager != null) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

}
