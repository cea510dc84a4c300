package com.velterex.goo.widget.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件路径工具
 */
public class FileUtils {

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's external cache directory, or its internal cache directory when there is none.
     */
    public static String getExternalCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir() returns null when shared storage is not available, so the internal
        // cache is used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
