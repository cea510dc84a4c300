package com.velterex.goo.ui.dynamic.activity;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Reads a picked video: its title and path, and a first-frame thumbnail that it writes to the
 * cache and adds to the media store, so the thumbnail can be uploaded with the video.
 */
public class MediaUtils {

    /**
     * Errors while reading the video are logged, not thrown. The fields set up to that point stay
     * set, and the local path is still looked up.
     */
    public MediaExtraBean getRingDuring(Context context, Uri videoUri) {
        MediaExtraBean bean = new MediaExtraBean();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, videoUri);
            bean.setTitle(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
            Bitmap frame = retriever.getFrameAtTime();
            // The millisecond stamp gives each call its own file name in the external cache.
            File thumb = new File(context.getExternalCacheDir(), "thumb_" + System.currentTimeMillis() + ".jpg");
            // getFrameAtTime can return null; then no file is written, but its path is still
            // stored and added to the media store.
            if (frame != null) {
                try (OutputStream out = new FileOutputStream(thumb)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            bean.setImagePath(thumb.getAbsolutePath());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, thumb.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            bean.setThumbPath(context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // release declares IOException; it is ignored here so the bean is still returned.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        // Runs after the retriever is released, whether reading succeeded or not.
        bean.setLocalPath(new FileUtils(context).getFilePathByUri(videoUri));
        return bean;
    }
}
