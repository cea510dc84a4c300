package com.velterex.goo.widget;

import android.app.Activity;
import android.content.Context;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.velterex.goo.R;

import java.io.File;
import java.util.Map;

/**
 * 动态/勋章列表里带字幕视频（GSYExoSubTitleVideoView）共用的播放管理：同一时间只播一个，
 * 播放内核是 GSYExoSubTitlePlayerManager（字幕送到播放器的 SubtitleView）；
 * 页面暂停/恢复/离开时用静态方法统一处理。
 */
public class GSYExoSubTitleVideoManager extends GSYVideoBaseManager {

    public static final int FULLSCREEN_ID = R.id.full_id;
    public static final int SMALL_ID = R.id.small_id;

    /**
     * There is one shared instance. instance() is synchronized so concurrent first calls cannot
     * create two.
     */
    private static GSYExoSubTitleVideoManager videoManager;

    private String subTitle;
    private SubtitleView subtitleView;

    private GSYExoSubTitleVideoManager() {
    }

    public static synchronized GSYExoSubTitleVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYExoSubTitleVideoManager();
        }
        return videoManager;
    }

    @Override
    protected IPlayerManager getPlayManager() {
        return new GSYExoSubTitlePlayerManager(subTitle, subtitleView);
    }

    /**
     * 带字幕地址和字幕View的准备播放
     */
    public void prepare(String url, String subTitle, SubtitleView subtitleView, Map<String, String> mapHeadData,
                        boolean loop, float speed, boolean cache, File cachePath, String overrideExtension) {
        // These are stored before delegating because getPlayManager reads them. Otherwise the core
        // would get the previous video's subtitle and view.
        this.subTitle = subTitle;
        this.subtitleView = subtitleView;
        prepare(url, mapHeadData, loop, speed, cache, cachePath, overrideExtension);
    }

    /**
     * 停止并释放当前视频
     */
    public static void releaseAllVideos() {
        instance().releaseAll();
    }

    public static void onPause() {
        instance().pauseListening();
    }

    public static void onResume(boolean seek) {
        instance().resumeListening(seek);
    }

    /**
     * 当前页面是否有全屏播放
     */
    public static boolean isFullState(Activity activity) {
        // These helpers always look up the full-screen player by FULLSCREEN_ID, the id this
        // manager uses for it.
        return isFullState(activity, FULLSCREEN_ID);
    }

    /**
     * 全屏中按返回：退出全屏，返回true表示已处理
     */
    public static boolean backFromWindowFull(Context context) {
        return backFromWindowFull(context, FULLSCREEN_ID);
    }
}
