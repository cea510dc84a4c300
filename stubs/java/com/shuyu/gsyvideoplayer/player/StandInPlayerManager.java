// Stand-in for GSYVideoPlayer's media players (com.shuyu.gsyvideoplayer.player): a player that
// decodes nothing. It takes the URL and options, counts play time while started, and has no video
// size and no end (duration 0), so a looping or not, it plays until paused or stopped.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.os.SystemClock;

import java.util.Map;

public class StandInPlayerManager implements IPlayerManager {

    private String url;
    private boolean looping;
    private float speed = 1f;
    private boolean needMute;
    private boolean playing;
    private long positionMs;
    private long startedAt;

    @Override
    public void prepare(Context context, String url, Map<String, String> header, boolean looping, float speed) {
        this.url = url;
        this.looping = looping;
        this.speed = speed;
        this.playing = false;
        this.positionMs = 0;
    }

    @Override
    public void start() {
        if (!playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void pause() {
        if (playing) {
            positionMs = getCurrentPosition();
            playing = false;
        }
    }

    @Override
    public void stop() {
        playing = false;
        positionMs = 0;
    }

    @Override
    public void release() {
        stop();
        url = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        return playing ? positionMs + (long) ((SystemClock.uptimeMillis() - startedAt) * speed) : positionMs;
    }

    @Override
    public long getDuration() {
        // Always 0 here, where a library player gives the media's length in ms.
        return 0;
    }

    @Override
    public void seekTo(long position) {
        positionMs = Math.max(0, position);
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }
}
