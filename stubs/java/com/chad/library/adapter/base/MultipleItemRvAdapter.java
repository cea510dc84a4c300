// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.MultipleItemRvAdapter):
// an adapter that hands each item to the provider registered for its view type.
package com.chad.library.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    /** Registers the providers; call it from the subclass constructor after super. */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(viewType);
        provider.mContext = parent.getContext();
        return createBaseViewHolder(parent, provider.layout());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider<T, V> provider = mProviderDelegate.getItemProviders().get(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.mData = mData;
        provider.convert(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }

    /** Without an adapter listener the click goes to the row's provider. */
    @Override
    @SuppressWarnings("unchecked")
    void onItemClick(View v, int position) {
        if (getOnItemClickListener() != null) {
            super.onItemClick(v, position);
            return;
        }
        BaseItemProvider<T, V> provider = providerAt(position);
        V holder = holderOf(v);
        if (provider != null && holder != null) {
            provider.onClick(holder, mData.get(position), position);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    boolean onItemLongClick(View v, int position) {
        if (getOnItemLongClickListener() != null) {
            return super.onItemLongClick(v, position);
        }
        BaseItemProvider<T, V> provider = providerAt(position);
        V holder = holderOf(v);
        return provider != null && holder != null && provider.onLongClick(holder, mData.get(position), position);
    }

    private BaseItemProvider providerAt(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mProviderDelegate.getItemProviders().get(getViewType(mData.get(position)));
    }

    @SuppressWarnings("unchecked")
    private V holderOf(View v) {
        return getRecyclerView() == null ? null : (V) getRecyclerView().getChildViewHolder(v);
    }
}
