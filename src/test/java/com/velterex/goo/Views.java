package com.velterex.goo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

/** Finding what a screen shows: texts of the views on screen, the main screen's tabs. */
public final class Views {

    private Views() {
    }

    /** The first shown TextView whose text contains {@code part}, or null. */
    public static TextView text(View view, String part) {
        // A view that is not shown hides its whole subtree, so nothing inside it is returned.
        if (!view.isShown()) {
            return null;
        }
        // Matches on containment, not equality. The search is depth-first, so the first match in
        // child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String part) {
        return text(activity.getWindow().getDecorView(), part) != null;
    }

    /** The first shown TextView containing {@code part} in any window: the screens, dialogs and popups. */
    public static TextView anyWindowText(String part) {
        // All attached window roots, screens first and then dialogs and popups, in the order they
        // were added.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            TextView found = text(root, part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the main screen's bottom tab titled exactly this (推荐, 动态, 消息, 我的) as a user does. */
    public static void clickTab(Activity main, String title) {
        // Child 1 of navigation_bar is assumed to be the row of tabs.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(1); // below the pages
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView label = text(row.getChildAt(i), title);
            // text() matches by containment, so this exact comparison keeps a longer label from
            // matching a shorter title.
            if (label != null && title.contentEquals(label.getText())) {
                // The whole tab cell is tapped, not just its label.
                AppRun.tap(row.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }
}
