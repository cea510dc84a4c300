/*
 * Lays out a fixed grid in which item 0 spans two of three columns, items 1 and 2 stack in the
 * third column beside it, items 3 to 5 form one row below, and every later item fills plain
 * three-column rows. onLayoutChildren scraps all views and calls layoutItem, which places every
 * item in one pass. layoutItem leaves the bottom of the lowest row in mTotalOffsetHeight.
 * scrollVerticallyBy clamps against that height, so it needs a prior layout pass.
 */
package com.velterex.goo.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ImageEditLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Bottom edge of the lowest row from the last layoutItem pass, measured from the top of the
     * view including top padding.
     */
    private int mTotalOffsetHeight = 0;
    private int mSpanCount = 3;
    /**
     * Distance moved from the top, accumulated by scrollVerticallyBy from each clamped travel.
     */
    private int verticalScrollOffset;
    private int mItem_0_width = 0;
    private int mItem_0_height = 0;


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pre-layout passes are skipped, so predictive item animations get no pre-layout
        // positions.
        // With no items left the old views are still scrapped, so none stays on screen.
        if (!state.isPreLayout()) {
            detachAndScrapAttachedViews(recycler);
            layoutItem(recycler);
        }
    }

    private void layoutItem(RecyclerView.Recycler recycler) {
        int offsetVertical = getPaddingTop();
        int offsetHorizontal = getPaddingLeft();
        // The width without padding split into three equal columns using integer division, e.g.
        // 900 px gives 300 px per column and item 0 gets 600 px.
        int childWidth = getMeasureAbleWidth() / mSpanCount;
        int childHeight;
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            //测量,布局
            addView(view);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (i == 0) {
                layoutParams.width = childWidth * 2;
                mItem_0_width = layoutParams.width;
            } else {
                layoutParams.width = childWidth;
            }
            // The width set on the layout params just above is used by this measure, so item 0
            // measures at two columns and the rest at one.
            measureChildWithMargins(view, 0, 0);
            childHeight = getDecoratedMeasuredHeight(view);
            if (i == 0) {
                mItem_0_height = childHeight;
            }
            calculateItemDecorationsForChild(view, new Rect());
            if (i == 0) {
                layoutDecoratedWithMargins(view, offsetHorizontal, offsetVertical,
                        offsetHorizontal + mItem_0_width,
                        offsetVertical + mItem_0_height);
                mTotalOffsetHeight = offsetVertical + mItem_0_height;
                continue;
            }

            if (i == 1) {
                layoutDecoratedWithMargins(view, offsetHorizontal + mItem_0_width, offsetVertical,
                        offsetHorizontal + mItem_0_width + childWidth,
                        offsetVertical + childHeight);
                continue;
            }

            if (i == 2) {
                // Item 2 starts below item 1 by its own measured height and ends at item 0's
                // bottom, so its height depends on item 0 and not only on itself.
                layoutDecoratedWithMargins(view, offsetHorizontal + mItem_0_width, offsetVertical + childHeight,
                        offsetHorizontal + mItem_0_width + childWidth,
                        offsetVertical + mItem_0_height);
                mTotalOffsetHeight = offsetVertical + mItem_0_height;
                continue;
            }

            // Items 3, 4 and 5 share the row under item 0, with left edges at columns 0, 1 and 2,
            // e.g. 0, 300 and 600 px.
            if (i <= 5) {
                int left = offsetHorizontal + childWidth * (i - 3);
                int right = left + childWidth;
                int top = offsetVertical + mItem_0_height;
                int bottom = top + childHeight;
                layoutDecoratedWithMargins(view, left, top, right, bottom);
                mTotalOffsetHeight = bottom;
            } else {
                // items after the first six fill regular rows of mSpanCount columns
                int index = i - 6;
                int col = index % mSpanCount;
                int left = offsetHorizontal + childWidth * col;
                int right = left + childWidth;

                // Only the first cell of a row moves the running bottom down, so all three cells
                // share one bottom and every row uses the current child's height.
                if (col == 0) {
                    mTotalOffsetHeight += childHeight;
                }
                int bottom = mTotalOffsetHeight;
                layoutDecoratedWithMargins(view, left, bottom - childHeight, right, bottom);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int travel = dy;
        //如果滑动到最顶部
        if (verticalScrollOffset + dy < 0) {
            travel = -verticalScrollOffset;
        } else if (verticalScrollOffset + dy > (mTotalOffsetHeight - getVerticalSpace())) {// 如果滑动到最底部
            travel = mTotalOffsetHeight - getVerticalSpace() - verticalScrollOffset;
        }
        verticalScrollOffset += travel;
        offsetChildrenVertical(-travel);
        // Children are shifted before this check, but since canScrollVertically returns false the
        // caller is told no distance was consumed.
        if (canScrollVertically()) {
            return travel;
        } else {
            return 0;
        }
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    private int getMeasureAbleWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public boolean canScrollVertically() {
        //canScrollVertically是 RecyclerView.LayoutManager 类中的一个方法。如果你的 RecyclerView.LayoutManager 类支持竖向滑动，那么你需要复写这个方法，返回 true 表示布局在竖直方向上可以滑动，返回 false 表示布局在竖直方向上不可以滑动
        return false;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
