package com.velterex.goo.widget.library.utils;

import android.net.Uri;

import java.io.File;

/**
 * Uri 转文件
 */
public class UriUtils {

    /**
     * The file behind a file:// or content:// uri, or null when it cannot be resolved.
     */
    public static File uri2File(Uri uri) {
        // A null uri returns null here without being passed to the library.
        if (uri == null) {
            return null;
        }
        return com.blankj.utilcode.util.UriUtils.uri2File(uri);
    }
}
