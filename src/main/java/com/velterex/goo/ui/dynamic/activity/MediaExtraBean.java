package com.velterex.goo.ui.dynamic.activity;

import android.net.Uri;

/**
 * What MediaUtils.getRingDuring finds out about a picked video: its title, its local file path,
 * and the thumbnail it wrote (as a path and as a content Uri).
 */
public class MediaExtraBean {

    private String title;
    private String localPath;
    /**
     * The thumbnail file's path, set even when no frame was written to it.
     */
    private String imagePath;
    /**
     * Holds the content Uri the thumbnail got in the media store, not a path. It is null when the
     * insert gives none or the work before it failed.
     */
    private Uri thumbPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Uri getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(Uri thumbPath) {
        this.thumbPath = thumbPath;
    }
}
