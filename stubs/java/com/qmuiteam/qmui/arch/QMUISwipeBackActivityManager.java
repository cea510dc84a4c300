// Stands in for QMUI arch (com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager): the app only starts
// it; swipe-back between activities is not part of this stand-in.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {

    private static QMUISwipeBackActivityManager sInstance;

    private QMUISwipeBackActivityManager() {
    }

    public static void init(Application application) {
        // This only creates the instance. QMUI's manager also registers itself for the
        // application's activity lifecycle callbacks.
        if (sInstance == null) {
            sInstance = new QMUISwipeBackActivityManager();
        }
    }
}
