package com.velterex.goo.widget.pagerecycler;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分页网格布局（礼物面板）：每页 rows 行 columns 列，按页排列。
 * orientation 为 HORIZONTAL(1) 时页左右排列、左右滑动，VERTICAL(0) 时上下排列、上下滑动。
 * 页数或当前页变化时回调 PageListener。
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        /** 总页数变化 */
        void onPageSizeChanged(int pageSize);

        /** 当前页变化 */
        void onPageSelect(int pageIndex);
    }

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private final int mOnePageSize;
    private int mOffsetX;
    private int mOffsetY;
    /**
     * -1 never matches a real page count (0 or more) or page index, so the first notifyPage always
     * reports both.
     */
    private int mLastPageCount = -1;
    private int mLastPageIndex = -1;
    private PageListener mPageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOrientation = orientation;
        // rows and columns must both be positive; they divide page sizes and positions, and zero
        // throws ArithmeticException.
        mOnePageSize = rows * columns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
        // Resetting the last values makes the new listener get the current count and page on the
        // next layout or scroll.
        mLastPageCount = -1;
        mLastPageIndex = -1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getTotalPageCount() {
        int count = getItemCount();
        if (count <= 0) {
            return 0;
        }
        // Rounds up: with 2 rows and 4 columns (8 per page), 17 items need 3 pages and 0 items
        // give 0.
        return (count + mOnePageSize - 1) / mOnePageSize;
    }

    /**
     * 按当前滚动偏移算出的页码
     */
    public int getPageIndexByOffset() {
        if (mOrientation == HORIZONTAL) {
            int w = pageWidth();
            // Rounds to the nearest page. With 1000px pages, offset 1499 gives page 1 and 1500
            // gives page 2. Before measuring, width is 0, which gives page 0.
            return w <= 0 ? 0 : (mOffsetX + w / 2) / w;
        }
        int h = pageHeight();
        return h <= 0 ? 0 : (mOffsetY + h / 2) / h;
    }

    /**
     * 第 position 项在整个内容中的左上角（不含padding）
     */
    private int[] itemOffset(int position) {
        int page = position / mOnePageSize;
        int inPage = position % mOnePageSize;
        // Integer division, so any leftover pixels stay empty at the right and bottom edge of each
        // page.
        int itemW = pageWidth() / mColumns;
        int itemH = pageHeight() / mRows;
        int x = (inPage % mColumns) * itemW;
        int y = (inPage / mColumns) * itemH;
        if (mOrientation == HORIZONTAL) {
            x += page * pageWidth();
        } else {
            y += page * pageHeight();
        }
        return new int[]{x, y};
    }

    /**
     * 页起点距当前位置的距离
     */
    int[] getSnapOffset(int position) {
        int page = position / mOnePageSize;
        if (mOrientation == HORIZONTAL) {
            // Positive means the page start is still ahead of the current offset, negative means
            // it has been scrolled past.
            return new int[]{page * pageWidth() - mOffsetX, 0};
        }
        return new int[]{0, page * pageHeight() - mOffsetY};
    }

    int getOnePageSize() {
        return mOnePageSize;
    }

    boolean isHorizontal() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = mOffsetY = 0;
            notifyPage();
            return;
        }
        // Pre-layout is skipped, so item changes get no predictive animations.
        if (state.isPreLayout()) {
            return;
        }
        // Clamp the offset when items or size shrink, so the last page still fills the view.
        // Math.min with 0 also forces the axis that does not scroll back to 0.
        int maxX = Math.max(0, (getTotalPageCount() - 1) * pageWidth());
        int maxY = Math.max(0, (getTotalPageCount() - 1) * pageHeight());
        mOffsetX = Math.min(mOffsetX, mOrientation == HORIZONTAL ? maxX : 0);
        mOffsetY = Math.min(mOffsetY, mOrientation == VERTICAL ? maxY : 0);
        fill(recycler);
        notifyPage();
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every child goes to scrap first. Visible items are then re-added, and whatever remains
        // in scrap is recycled below.
        detachAndScrapAttachedViews(recycler);
        int itemW = pageWidth() / mColumns;
        int itemH = pageHeight() / mRows;
        for (int i = 0; i < getItemCount(); i++) {
            int[] off = itemOffset(i);
            int left = off[0] - mOffsetX;
            int top = off[1] - mOffsetY;
            // An item is laid out only if it overlaps the padded viewport on both axes; fully
            // hidden cells are skipped.
            if (left + itemW <= 0 || left >= pageWidth() || top + itemH <= 0 || top >= pageHeight()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Every cell is forced to exactly one grid slot, whatever size the item layout asks
            // for.
            lp.width = itemW;
            lp.height = itemH;
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, getPaddingLeft() + left, getPaddingTop() + top,
                    getPaddingLeft() + left + itemW, getPaddingTop() + top + itemH);
        }
        // Iterate a copy, because recycleView removes the holder from the scrap list being walked.
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void notifyPage() {
        if (mPageListener == null) {
            return;
        }
        int count = getTotalPageCount();
        if (count != mLastPageCount) {
            mLastPageCount = count;
            mPageListener.onPageSizeChanged(count);
        }
        int index = getPageIndexByOffset();
        if (index != mLastPageIndex) {
            mLastPageIndex = index;
            mPageListener.onPageSelect(index);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (getTotalPageCount() - 1) * pageWidth());
        // Kept within [0, last page start]. Returning less than dx at either end tells
        // RecyclerView an edge was hit.
        int newOffset = Math.max(0, Math.min(max, mOffsetX + dx));
        int consumed = newOffset - mOffsetX;
        mOffsetX = newOffset;
        fill(recycler);
        notifyPage();
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (getTotalPageCount() - 1) * pageHeight());
        int newOffset = Math.max(0, Math.min(max, mOffsetY + dy));
        int consumed = newOffset - mOffsetY;
        mOffsetY = newOffset;
        fill(recycler);
        notifyPage();
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Negative positions count as page 0. The offset is not clamped here; onLayoutChildren
        // clamps it after requestLayout.
        int page = Math.max(0, position) / mOnePageSize;
        if (mOrientation == HORIZONTAL) {
            mOffsetX = page * pageWidth();
        } else {
            mOffsetY = page * pageHeight();
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int[] d = getSnapOffset(position);
        recyclerView.smoothScrollBy(d[0], d[1]);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] d = getSnapOffset(targetPosition);
        // The smooth scroller uses only the direction, so each component is reduced to -1, 0 or 1.
        return new PointF(Integer.signum(d[0]), Integer.signum(d[1]));
    }

    /**
     * 屏幕上最后一个可见项的位置，没有时为 -1
     */
    public int findLastVisibleItemPosition() {
        // This is the highest adapter position among attached children, not the last child in view
        // order.
        int last = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                last = Math.max(last, getPosition(child));
            }
        }
        return last;
    }
}
