/*
 * A horizontally scrolling RecyclerView nested in a parent that also handles horizontal swipes.
 * The parent is blocked on ACTION_DOWN. On each ACTION_MOVE, isIntercept checks whether the list
 * can still scroll in the finger's direction. If it cannot, or the list has no items or no layout
 * manager, the parent may intercept. Otherwise it stays blocked. ACTION_UP and ACTION_CANCEL
 * release the parent.
 */
package com.velterex.goo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NestRecyclerView extends RecyclerView {

    private float mLastX = 0f;

    private boolean isStartToEnd = false;
    private boolean isEndToStart = false;

    public NestRecyclerView(Context context) {
        super(context);
    }

    public NestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                // Claims the gesture before any movement, so the parent cannot take the first
                // events.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float nowX = ev.getX();
                isIntercept(nowX);
                if (!isStartToEnd && !isEndToStart) {
                    //禁止父View拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //允许父View拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // The reference point moves with every event, so direction is judged per move. A
                // reversal takes effect on the next move rather than against the down position.
                mLastX = nowX;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 如果向右滑动时,已经滑动到左边了, isStartToEnd 是true,那么这是就使用父View处理触摸事件
     * <p>
     * 如果向左滑动时,已经滑动到右边了, isEndToStart 是true, 使用父View处理触摸事件
     */
    private void isIntercept(float nowX) {
        isStartToEnd = false;
        isEndToStart = false;

        // Positive dx means the finger moves right, toward the start of the list; zero dx sets
        // neither flag, so the parent stays blocked.
        float dx = nowX - mLastX;

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null) {

            if (layoutManager.getItemCount() > 0) {
                // canScrollHorizontally(-1) being false means the list is already at its left
                // edge, so a rightward swipe belongs to the parent.
                if (!canScrollHorizontally(-1) && dx > 0) {
                    isStartToEnd = true;
                } else if (!canScrollHorizontally(1) && dx < 0) {
                    isEndToStart = true;
                }
            } else {
                // With no items there is nothing to scroll, so both flags are set and the parent
                // may intercept in either direction.
                isStartToEnd = true;
                isEndToStart = true;
            }

        } else {
            isStartToEnd = true;
            isEndToStart = true;
        }
    }
}
