// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.utils.Debuger): debug logging.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    private Debuger() {
    }

    public static void printfLog(String log) {
        // Always logs, unlike the library, which logs only once debugging is enabled.
        Log.d(TAG, log);
    }
}
