package com.velterex.goo.widget.pagerecycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 配合 PagerGridLayoutManager 的整页吸附：松手后停在最近的一页，快速滑动翻到上一页/下一页。
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return new int[2];
        }
        // Snaps to the start of the page that holds targetView, not to the view itself.
        return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // Looks for the first item of the nearest page. If that item is not attached, it falls
        // back to the first child, whose page start is then used.
        int firstOfPage = manager.getPageIndexByOffset() * manager.getOnePageSize();
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            if (child != null && manager.getPosition(child) == firstOfPage) {
                return child;
            }
        }
        return manager.getChildCount() > 0 ? manager.getChildAt(0) : null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.isHorizontal() ? velocityX : velocityY;
        int page = manager.getPageIndexByOffset();
        int[] offset = manager.getSnapOffset(page * manager.getOnePageSize());
        int off = manager.isHorizontal() ? offset[0] : offset[1];
        // off > 0 表示当前页起点还在右侧（已经往回拖），off < 0 表示已向后拖
        if (velocity > 0 && off <= 0) {
            page++;
        } else if (velocity < 0 && off >= 0) {
            page--;
        }
        // Clamped to existing pages. With no items, both bounds collapse to 0.
        page = Math.max(0, Math.min(manager.getTotalPageCount() - 1, page));
        return page * manager.getOnePageSize();
    }
}
