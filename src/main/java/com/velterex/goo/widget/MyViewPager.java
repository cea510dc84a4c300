/*
 * A ViewPager that, once a RecyclerView has been given through setView, keeps its own parent from
 * intercepting from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. Without a RecyclerView it
 * intercepts exactly like a plain ViewPager. The event is always passed on to ViewPager's own
 * interception logic. Two static helpers report whether a RecyclerView shows its last page or its
 * first items: isVisBottom needs a PagerGridLayoutManager, and isVisTop needs a
 * LinearLayoutManager.
 */
package com.velterex.goo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velterex.goo.widget.pagerecycler.PagerGridLayoutManager;

public class MyViewPager extends ViewPager {
    private RecyclerView recyclerView;
    private int startX;
    private int startY;

    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The RecyclerView is only checked for null; its presence switches on the parent-blocking
     * below.
     */
    public void setView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (recyclerView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = (int) ev.getX();
                    startY = (int) ev.getY();
                    // Blocks this pager's parent for the whole gesture; moves change nothing, and
                    // up or cancel release it again.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int endX = (int) ev.getX(); //手指在横向X的位置
                    break;
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 判断recycleview是否滚动到最后一页
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        // The cast requires a PagerGridLayoutManager. The result is true only when children are
        // laid out and the offset-based page index equals the last page. Example: 4 pages and
        // index 3 gives true.
        PagerGridLayoutManager layoutManager = (PagerGridLayoutManager)recyclerView.getLayoutManager();
        int totalPage = layoutManager.getTotalPageCount();
        int currPage = layoutManager.getChildCount();
        int pageIndex = layoutManager.getPageIndexByOffset();
        int state = recyclerView.getScrollState();//如果停止滑动  就是0
        // 判断是否滚动到最后一页
        boolean toBottom = currPage > 0 && (pageIndex == (totalPage - 1));
        return toBottom;
    }

    /**
     * recycleview  是否滚动到头部
     */
    public static boolean isVisTop(RecyclerView recyclerView){
        //获取流式布局管理器
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取最后一个可见的ItemPosition
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // getChildCount counts attached views, not adapter items. The check is true when the last
        // visible position is below that count. Example: 6 attached views starting at position 0
        // give last visible 5 < 6, so true; scrolled by one, last visible 6 is not below 6, so
        // false.
        int itemCount = layoutManager.getChildCount();
        int state = recyclerView.getScrollState();//如果停止滑动  就是0
        // 判断是否滚动到顶部
        boolean totop = itemCount > 0&& lastVisibleItemPosition < itemCount;
        return totop;
    }
}
