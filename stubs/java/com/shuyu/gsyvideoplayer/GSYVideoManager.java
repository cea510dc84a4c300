// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager): the default shared video
// manager of StandardGSYVideoPlayer views (see GSYVideoBaseManager), with the static calls the
// screens make on their lifecycle.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.velterex.goo.R;

public class GSYVideoManager extends GSYVideoBaseManager {

    public static final int FULLSCREEN_ID = R.id.library_gsy_full_id;
    public static final int SMALL_ID = R.id.library_gsy_small_id;

    private static GSYVideoManager videoManager;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public static void releaseAllVideos() {
        instance().releaseAll();
    }

    public static void onPause() {
        instance().pauseListening();
    }

    public static void onResume(boolean seek) {
        instance().resumeListening(seek);
    }

    public static boolean isFullState(Activity activity) {
        return isFullState(activity, FULLSCREEN_ID);
    }

    public static boolean backFromWindowFull(Context context) {
        return backFromWindowFull(context, FULLSCREEN_ID);
    }
}
