package com.velterex.goo.widget.library.base.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式下 adjustResize 不生效（Android bug 5497）：让内容高度跟随可见区域，软键盘弹出时不遮挡输入框
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        // The instance stays alive only through the layout listener it registers on the content
        // view.
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams layoutParams;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the setContentView layout, so this must run
        // after setContentView.
        mChildOfContent = content.getChildAt(0);
        layoutParams = mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    /**
     * When the visible height changes by more than a quarter of the screen, the keyboard came or
     * went: the content takes the visible height, else its full height again.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // The listener fires on every layout pass, and requestLayout causes another. Acting only
        // on a change avoids looping.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 2000 px, visible bottom 1200: the difference of 800 exceeds 500, so
            // the height becomes 1200. A bottom of 1900 (a navigation bar) stays under a quarter,
            // so the height is 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                layoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                layoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge, not the height, is used, so the area under the status bar still counts
        // as usable.
        return r.bottom;
    }
}
