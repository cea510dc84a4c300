package com.velterex.goo.ui.dynamic.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns a file or media Uri back into a file path.
 */
public class FileUtils {

    /**
     * Used for the package name and the content resolver.
     */
    private final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    /**
     * A file Uri gives its path; a content Uri gives the media store's file path, or for this
     * app's file provider the file under external storage it names; otherwise null.
     */
    public String getFilePathByUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only this app's provider, whose authority is the package name plus ".fileprovider", is
        // mapped here.
        if ((context.getPackageName() + ".fileprovider").equals(uri.getAuthority())) {
            // For example, "/external/DCIM/a.jpg" maps to "DCIM/a.jpg" under external storage; any
            // other path gives null.
            String path = uri.getPath();
            // The provider's paths put external storage under "/external".
            return path != null && path.startsWith("/external/")
                    ? new File(android.os.Environment.getExternalStorageDirectory(), path.substring("/external/".length())).getAbsolutePath()
                    : null;
        }
        // Any other Uri asks its provider for the DATA column. The first row's value is returned
        // and can itself be null; the cursor is closed on every path.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
