package com.velterex.goo.widget.library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘状态
 */
public class SoftWindowUtils {

    /**
     * The keyboard counts as showing when it hides more than a third of the screen.
     */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The height is 0 before the first layout, which makes the result false.
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // With a screen height of 2400 and a visible bottom of 1500, 900 is more than 800, so the
        // keyboard counts as showing.
        return screenHeight - rect.bottom > screenHeight / 3;
    }

    public static void closeSoftWindow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
