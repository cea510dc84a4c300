package com.velterex.goo.widget.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * 隐藏软键盘
 */
public class SoftKeyboardUtil {

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // hideSoftInputFromWindow needs a window token, and any view in the window supplies
            // one.
            focus = activity.getWindow().getDecorView();
        }
        hideFrom(activity, focus);
    }

    /**
     * Hides the keyboard from each given view and clears their focus.
     */
    public static void hideSoftKeyboard(Activity activity, List<View> viewList) {
        if (viewList == null) {
            return;
        }
        // Null entries are skipped. Every other view is used for hiding and then loses its focus.
        for (View view : viewList) {
            if (view != null) {
                hideFrom(activity, view);
                view.clearFocus();
            }
        }
    }

    private static void hideFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
