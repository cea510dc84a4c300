package com.velterex.goo.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 带字幕输出的播放内核：用系统 MediaPlayer 播放视频，字幕送往登记过的 SubtitleView
 * （小屏和全屏各一个，切换时增删）。
 */
public class GSYExoSubTitlePlayerManager {

    private final List<SubtitleView> textOutputs = new ArrayList<>();
    private MediaPlayer mediaPlayer;

    /**
     * 打开视频并异步准备，准备好后开始播放
     */
    void prepare(Context context, String url, String subTitle, SubtitleView subtitleView, Map<String, String> header,
                 boolean looping, float speed, MediaPlayer.OnPreparedListener preparedListener,
                 MediaPlayer.OnCompletionListener completionListener, MediaPlayer.OnErrorListener errorListener) {
        release();
        textOutputs.clear();
        if (subtitleView != null) {
            textOutputs.add(subtitleView);
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url), header);
            mediaPlayer.setLooping(looping);
            mediaPlayer.setOnPreparedListener(mp -> {
                if (speed > 0 && speed != 1f && android.os.Build.VERSION.SDK_INT >= 23) {
                    mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(speed));
                }
                mp.start();
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            });
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * 播放中再加一个字幕输出（进入全屏时的字幕View）
     */
    public void addTextOutputPlaying(SubtitleView subtitleView) {
        if (subtitleView != null && !textOutputs.contains(subtitleView)) {
            textOutputs.add(subtitleView);
        }
    }

    /**
     * 去掉一个字幕输出，并清掉它上面的字幕
     */
    public void removeTextOutput(SubtitleView subtitleView) {
        if (subtitleView != null && textOutputs.remove(subtitleView)) {
            subtitleView.setCues(null);
        }
    }

    void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
        for (SubtitleView view : textOutputs) {
            view.setCues(null);
        }
    }
}
