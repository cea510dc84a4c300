/*
 * A RecyclerView paged by PagerGridLayoutManager that decides during each gesture whether its
 * parent may take a horizontal swipe. On ACTION_DOWN it records the start point and blocks the
 * parent from intercepting. On each ACTION_MOVE it compares the finger's x with the down position.
 * A right swipe on the first page, or a left swipe on the last page, hands the gesture back to the
 * parent; any other swipe keeps it. The event is then dispatched normally.
 */
package com.velterex.goo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.widget.pagerecycler.PagerGridLayoutManager;

public class MyRecyclerView extends RecyclerView{
    private int startX, startY;

    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                // Claims the gesture at once, so the parent cannot intercept before the first move
                // is examined.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getX(); //手指在横向X的位置
                // The layout manager must be a PagerGridLayoutManager, or this cast throws on the
                // first move.
                PagerGridLayoutManager layoutManager = (PagerGridLayoutManager)this.getLayoutManager();
                int totalPage = layoutManager.getTotalPageCount();
                int currPage = layoutManager.getChildCount();
                int pageIndex = layoutManager.getPageIndexByOffset();
                // Direction is measured from the ACTION_DOWN position, not the previous move. A
                // move with unchanged x leaves the earlier request in place.
                if (endX > startX) { //手指向右滑动
                    if (pageIndex == 0) {//当前是第一页，父布局需要处理。
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else if (endX < startX) { //手指向左滑动
                    // Example: with 3 pages, index 2 is the last page, so a left swipe there lets
                    // the parent intercept.
                    if (pageIndex == totalPage - 1) {//当前是最后一页，父布局需要处理。
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
