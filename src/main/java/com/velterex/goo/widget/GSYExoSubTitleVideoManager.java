package com.velterex.goo.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.velterex.goo.R;

import java.io.File;
import java.util.Map;

/**
 * 动态/勋章列表里带字幕视频（GSYExoSubTitleVideoView）共用的播放管理：同一时间只播一个，
 * 记录当前播放的列表TAG和位置，页面暂停/恢复/离开时统一处理。
 */
public class GSYExoSubTitleVideoManager extends GSYVideoBaseManager {

    private static GSYExoSubTitleVideoManager videoManager;

    private final GSYExoSubTitlePlayerManager player = new GSYExoSubTitlePlayerManager();
    private Context context;
    private GSYMediaPlayerListener listener;
    private String playTag = "";
    private int playPosition = -22;

    private GSYExoSubTitleVideoManager() {
    }

    public static synchronized GSYExoSubTitleVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYExoSubTitleVideoManager();
        }
        return videoManager;
    }

    public void initContext(Context context) {
        this.context = context;
    }

    public GSYExoSubTitlePlayerManager getPlayer() {
        return player;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    /**
     * 当前播放的列表位置，小于0表示没有在播
     */
    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * 准备播放（带字幕），准备好后通知当前 listener
     */
    public void prepare(String url, String subTitle, SubtitleView subtitleView, Map<String, String> mapHeadData,
                        boolean loop, float speed, boolean cache, File cachePath, String overrideExtension) {
        player.prepare(context, url, subTitle, subtitleView, mapHeadData, loop, speed,
                mp -> {
                    if (listener != null) {
                        listener.onPrepared();
                    }
                },
                mp -> {
                    if (listener != null) {
                        listener.onAutoCompletion();
                    }
                },
                (mp, what, extra) -> {
                    if (listener != null) {
                        listener.onError(what, extra);
                    }
                    return true;
                });
    }

    /**
     * 全屏中按返回：退出全屏，返回true表示已处理
     */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        View full = ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).findViewById(R.id.full_id);
        if (full instanceof GSYVideoPlayer) {
            ((GSYVideoPlayer) full).onBackFullscreen();
            return true;
        }
        return false;
    }

    /**
     * 停止并释放当前视频
     */
    public static void releaseAllVideos() {
        GSYExoSubTitleVideoManager manager = instance();
        if (manager.listener != null) {
            manager.listener.onCompletion();
        }
        manager.listener = null;
        manager.playTag = "";
        manager.playPosition = -22;
        manager.player.release();
    }

    public static void onPause() {
        if (instance().listener != null) {
            instance().listener.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        if (instance().listener != null) {
            instance().listener.onVideoResume(seek);
        }
    }

    /**
     * 当前页面是否有全屏播放
     */
    public static boolean isFullState(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        return content != null && content.findViewById(R.id.full_id) != null;
    }
}
