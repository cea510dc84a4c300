// Stand-in for NetEase NIM UIKit (common.util.log.ToastHelper): toasts.
package com.netease.nim.uikit.common.util.log;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void showToastLong(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

}
