// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.player.IPlayerManager): the media player
// under a video manager.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import java.util.Map;

public interface IPlayerManager {

    /** Loads url; the manager reports readiness itself. */
    void prepare(Context context, String url, Map<String, String> header, boolean looping, float speed);

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void seekTo(long position);

    void setNeedMute(boolean needMute);

    int getVideoWidth();

    int getVideoHeight();
}
