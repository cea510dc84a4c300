package com.velterex.goo.widget.library.utils;

/**
 * 复制文字到剪贴板
 */
public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        // Fully qualified because this class has the same simple name as the library helper.
        com.blankj.utilcode.util.ClipboardUtils.copyText(text);
    }
}
