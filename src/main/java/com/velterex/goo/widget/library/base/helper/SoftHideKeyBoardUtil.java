package com.velterex.goo.widget.library.base.helper;

import android.app.Activity;

/**
 * 软键盘弹出时内容随可见区域缩放，同 AndroidBug5497Workaround
 */
public class SoftHideKeyBoardUtil {

    public static void assistActivity(Activity activity) {
        // Same effect as AndroidBug5497Workaround; call it after setContentView.
        AndroidBug5497Workaround.assistActivity(activity);
    }
}
