package com.velterex.goo.ui.medal.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Autoplay in the dynamics list: when scrolling stops, the first video item whose player lies
 * between the top and bottom lines starts, and the one playing before is released.
 */
public class ScrollCalculatorHelper {

    /**
     * playId is the player's view id inside an item. The range lines are screen y coordinates, the
     * same as getLocationOnScreen gives.
     */
    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int firstVisible;
    private int visibleCount;
    private GSYBaseVideoPlayer playing;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    /**
     * Only the idle state starts playback, so nothing switches while the list is still moving.
     */
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    /**
     * Has to be called from the scroll listener to keep firstVisible and visibleCount current;
     * lastVisibleItem is not used.
     */
    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        firstVisible = firstVisibleItem;
        visibleCount = visibleItemCount;
    }

    private void playVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Items are checked from the top, so the first player in the band wins.
        for (int i = 0; i <= visibleCount; i++) {
            View item = layoutManager.findViewByPosition(firstVisible + i);
            View player = item == null ? null : item.findViewById(playId);
            if (player instanceof GSYBaseVideoPlayer) {
                int[] location = new int[2];
                player.getLocationOnScreen(location);
                int half = player.getHeight() / 2;
                // The player's middle decides. At y=500 with height 300, the middle is 650, and
                // the player plays when rangeTop ≤ 650 ≤ rangeBottom.
                if (location[1] + half >= rangeTop && location[1] + half <= rangeBottom) {
                    // The player that is already playing is left alone, so a scroll that stops on
                    // the same item does not restart it.
                    if (player != playing) {
                        // Releases every video, so the one that played before stops first.
                        GSYVideoManager.releaseAllVideos();
                        playing = (GSYBaseVideoPlayer) player;
                        playing.startPlayLogic();
                    }
                    return;
                }
            }
        }
    }
}
