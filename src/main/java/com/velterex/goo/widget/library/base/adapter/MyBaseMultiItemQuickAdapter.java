/*
 * Multi-item-type quick adapter base that installs one SimpleLoadMoreView per instance as its
 * load-more footer and exposes it. Each setEmptyView overload first replaces the data with null,
 * so showing an empty view also discards any current items.
 */
package com.velterex.goo.widget.library.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.List;

public abstract class MyBaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    private LoadMoreView loadMoreView = new SimpleLoadMoreView();

    public MyBaseMultiItemQuickAdapter(List data) {
        super(data);
        this.setLoadMoreView(loadMoreView);
    }

    public LoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    @Override
    public void setEmptyView(View emptyView) {
        // Data is cleared before the empty view is set, so the empty view shows instead of stale
        // rows.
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
