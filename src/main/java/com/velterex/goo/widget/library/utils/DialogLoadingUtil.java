package com.velterex.goo.widget.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velterex.goo.widget.library.R;

/**
 * 加载中弹窗：同一时间只显示一个，showLoadingDialog 打开，closeLoadingDialog 关闭
 */
public class DialogLoadingUtil {

    /**
     * Static, so there is one loading dialog for the whole app. The dialog keeps its context alive
     * until it is closed.
     */
    private static Dialog loadingDialog;

    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, null, true);
    }

    public static void showLoadingDialog(Context context, boolean cancelable) {
        showLoadingDialog(context, null, cancelable);
    }

    public static void showLoadingDialog(Context context, String message) {
        showLoadingDialog(context, message, true);
    }

    /**
     * A dialog still showing is closed first, so only the newest one stays. Nothing is shown for a
     * null context or a finishing activity.
     */
    public static void showLoadingDialog(Context context, String message, boolean cancelable) {
        closeLoadingDialog();
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.library_loading_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A zero dim amount leaves the screen behind the dialog undimmed.
            window.setDimAmount(0f);
        }
        TextView tvMessage = dialog.findViewById(R.id.tv_library_loading_message);
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }
        dialog.setCancelable(cancelable);
        // Touches outside never close the dialog. When cancelable is true, only the back key does.
        dialog.setCanceledOnTouchOutside(false);
        // Set before show() so the catch below can drop it again. A dialog whose show() threw is
        // never kept.
        loadingDialog = dialog;
        try {
            dialog.show();
        } catch (Exception e) {
            // 窗口已失效（如Activity已销毁）时不显示
            loadingDialog = null;
        }
    }

    public static void closeLoadingDialog() {
        Dialog dialog = loadingDialog;
        // Cleared before dismissing, so even a dismiss that throws leaves no dialog recorded.
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
