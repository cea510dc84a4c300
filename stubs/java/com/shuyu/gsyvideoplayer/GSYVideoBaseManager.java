// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoBaseManager): the shared video
// manager behind the player views, a renderer that decodes nothing. prepare hands the URL to its
// IPlayerManager (getPlayManager, a StandInPlayerManager unless a subclass gives another) and
// reports onPrepared to the listening view on the main thread; mute, tag and position are kept.
// The static helpers serve subclasses' releaseAllVideos / onPause / onResume / isFullState /
// backFromWindowFull, given the id their fullscreen views carry.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.StandInPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.util.Map;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge {

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected Context context;
    protected IPlayerManager playerManager;
    protected GSYMediaPlayerListener listener;
    protected String playTag = "";
    protected int playPosition = -22;
    protected boolean needMute;

    public void initContext(Context context) {
        this.context = context;
    }

    /** The player a prepare uses; subclasses may give their own. */
    protected IPlayerManager getPlayManager() {
        return new StandInPlayerManager();
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (playerManager != null) {
            playerManager.setNeedMute(needMute);
        }
    }

    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache,
                        File cachePath, String overrideExtension) {
        releaseMediaPlayer();
        playerManager = getPlayManager();
        playerManager.setNeedMute(needMute);
        // cache, cachePath and overrideExtension are dropped here, while the library hands them on
        // to its player and cache.
        playerManager.prepare(context, url, mapHeadData, loop, speed);
        final IPlayerManager prepared = playerManager;
        // onPrepared follows on the next main-thread turn without loading anything, where the
        // library reports it only once its player has loaded the media.
        mainHandler.post(() -> {
            if (prepared == playerManager && listener != null) {
                listener.onPrepared();
            }
        });
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    @Override
    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    @Override
    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return playerManager == null ? 0 : playerManager.getCurrentPosition();
    }

    @Override
    public IPlayerManager getPlayer() {
        return playerManager;
    }

    /** Tells the listening view it is done, releases the player and forgets tag and position. */
    protected void releaseAll() {
        if (listener != null) {
            listener.onCompletion();
        }
        releaseMediaPlayer();
        listener = null;
        playTag = "";
        playPosition = -22;
    }

    protected void pauseListening() {
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    protected void resumeListening(boolean seek) {
        if (listener != null) {
            listener.onVideoResume(seek);
        }
    }

    /** Whether the activity shows a fullscreen player with the given id. */
    protected static boolean isFullState(Activity activity, int fullId) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content != null && content.findViewById(fullId) != null;
    }

    /** Leaves the fullscreen player with the given id, if the context's activity shows one. */
    protected static boolean backFromWindowFull(Context context, int fullId) {
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewById(fullId);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).onBackFullscreen();
            return true;
        }
        return false;
    }
}
