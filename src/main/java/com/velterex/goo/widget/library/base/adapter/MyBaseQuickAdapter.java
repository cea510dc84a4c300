/*
 * Single-item-type quick adapter base with the same setup. Each of its three constructors installs
 * the instance's own SimpleLoadMoreView, and every setEmptyView overload clears the data before
 * setting the empty view.
 */
package com.velterex.goo.widget.library.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.List;

public abstract class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Field initialisers run before the rest of each constructor body, so this exists when
     * setLoadMoreView is called.
     */
    private LoadMoreView loadMoreView = new SimpleLoadMoreView();

    public MyBaseQuickAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        this.setLoadMoreView(loadMoreView);
    }

    public MyBaseQuickAdapter(List data) {
        super(data);
        this.setLoadMoreView(loadMoreView);
    }

    public MyBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
        this.setLoadMoreView(loadMoreView);
    }

    public LoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    @Override
    public void setEmptyView(View emptyView) {
        // Clearing first means setting an empty view also drops the loaded items; add data again
        // afterwards if needed.
        this.setNewData(null);
        super.setEmptyView(emptyView);
    }

    @Override
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        this.setNewData(null);
        super.setEmptyView(layoutResId, viewGroup);
    }

    @Override
    public void setEmptyView(int layoutResId) {
        this.setNewData(null);
        super.setEmptyView(layoutResId);
    }
}
