// Stands in for YCDialogLib (com.pedaily.yc.ycdialoglib.toast.ToastUtils): short toasts, one of them
// on a dark rounded background, shown from the application context.
package com.pedaily.yc.ycdialoglib.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showToast(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        run(() -> Toast.makeText(Utils.getApp(), content, Toast.LENGTH_SHORT).show());
    }

    /** White text on a dark rounded box, in the middle of the screen. */
    public static void showRoundRectToast(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        run(() -> {
            Context context = Utils.getApp();
            float density = context.getResources().getDisplayMetrics().density;
            TextView view = new TextView(context);
            view.setText(content);
            view.setTextColor(0xffffffff);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int h = (int) (16 * density);
            int v = (int) (10 * density);
            view.setPadding(h, v, h, v);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xcc000000);
            background.setCornerRadius(8 * density);
            view.setBackground(background);
            Toast toast = new Toast(context);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    private static void run(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
