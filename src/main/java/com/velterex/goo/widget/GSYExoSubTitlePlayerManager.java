package com.velterex.goo.widget;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.shuyu.gsyvideoplayer.player.StandInPlayerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 带字幕的播放内核：在播放器之外记着字幕地址和要显示字幕的 SubtitleView
 * （小屏一个，进入全屏时再加全屏的，退出时去掉），释放时清掉所有字幕。
 */
public class GSYExoSubTitlePlayerManager extends StandInPlayerManager {

    private final String subTitle;
    private final List<SubtitleView> textOutputs = new ArrayList<>();

    /**
     * A null view is ignored, so a core can start with no subtitle outputs.
     */
    public GSYExoSubTitlePlayerManager(String subTitle, SubtitleView subtitleView) {
        this.subTitle = subTitle;
        if (subtitleView != null) {
            textOutputs.add(subtitleView);
        }
    }

    /**
     * 播放中再加一个字幕输出（进入全屏时的字幕View）
     */
    public void addTextOutputPlaying(SubtitleView subtitleView) {
        // Duplicates are skipped so one view is never listed twice.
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

    @Override
    public void release() {
        super.release();
        // Cues are cleared after the player is released so the last subtitle does not stay on
        // screen. The list is then emptied so no views are held.
        for (SubtitleView view : textOutputs) {
            view.setCues(null);
        }
        textOutputs.clear();
    }
}
