package com.velterex.goo.widget.library.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 读取剪贴板文字
 */
public class ClipUtils {

    /**
     * For an activity this runs later on the main thread. For any other context it runs at once on
     * the caller's thread.
     */
    public interface GetClipCallback {
        void execute(String clipText);
    }

    /**
     * The clipboard can only be read once the window has focus, so for an activity the read is
     * posted to its decor view. The callback gets "" when the clipboard holds no text.
     */
    public static void getClipData(Context context, GetClipCallback callback) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().post(() -> callback.execute(readClipText(context)));
        } else {
            callback.execute(readClipText(context));
        }
    }

    private static String readClipText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return "";
        }
        ClipData clipData = manager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a uri or intent item into text, so non-text clips still give a
        // string.
        CharSequence text = clipData.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }
}
