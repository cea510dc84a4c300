package com.velterex.goo.nimkit.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.session.actions.BaseAction;

import java.util.List;

/**
 * 更多面板的分页适配器：每页一个 4 列的宫格，最多 8 个按钮
 */
public class ActionsPagerAdapter extends PagerAdapter {

    private static final int ITEM_COUNT_PER_PAGE = 8;

    private final ViewPager viewPager;
    private final List<BaseAction> actions;
    private final int gridViewCount;

    public ActionsPagerAdapter(ViewPager viewPager, List<BaseAction> actions) {
        this.viewPager = viewPager;
        this.actions = actions;
        // This is ceiling division, fixed at construction. 9 actions give (9+7)/8 = 2 pages, 8
        // give 1, and none give 0.
        this.gridViewCount = (actions.size() + ITEM_COUNT_PER_PAGE - 1) / ITEM_COUNT_PER_PAGE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Page 1 of 9 actions runs from start 8 to min(9, 16) = 9, so it holds a single button.
        // The subList is a view over actions.
        int start = position * ITEM_COUNT_PER_PAGE;
        final List<BaseAction> subBaseActions = actions.subList(start, Math.min(actions.size(), start + ITEM_COUNT_PER_PAGE));

        GridView gridView = new GridView(viewPager.getContext());
        gridView.setAdapter(new ActionsGridviewAdapter(viewPager.getContext(), subBaseActions));
        gridView.setNumColumns(4);
        gridView.setSelector(android.R.color.transparent);
        gridView.setOnItemClickListener((parent, view, pos, id) -> {
            // pos counts from this page's first button, so it indexes subBaseActions. indexOf
            // matches the first equal entry, so an action listed twice always gets its first
            // position.
            BaseAction action = subBaseActions.get(pos);
            // 请求码按按钮在整个列表里的位置编号，结果回来时按它分发
            action.setIndex(actions.indexOf(action));
            action.onClick();
        });
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Each page is the GridView itself, so the key object is the view to remove.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return gridViewCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
