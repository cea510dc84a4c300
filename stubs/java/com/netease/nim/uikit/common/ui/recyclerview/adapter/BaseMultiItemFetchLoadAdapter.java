// Stand-in for NetEase NIM UIKit (common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter): a RecyclerView adapter of items of
// several view types. Each type has a layout and a holder class; one holder object is kept per item
// key and binds the item into the row.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected Context mContext;
    protected List<T> mData;
    protected final RecyclerView recyclerView;
    private final SparseArray<Integer> layouts = new SparseArray<>();
    private final SparseArray<Class<?>> holderClasses = new SparseArray<>();
    private final Map<String, Object> holders = new HashMap<>();
    private boolean isScrolling;

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
        this.mData = data == null ? new ArrayList<>() : data;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    protected void addItemType(int type, int layoutResId, Class<?> viewHolderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, viewHolderClass);
    }

    protected abstract int getViewType(T item);

    protected abstract String getItemKey(T item);

    protected abstract void convert(K holder, T item, int position, boolean isScrolling);

    /** The holder object of the item with this key, made on first use from the type's class. */
    public Object getViewHolder(int viewType, String key) {
        Object holder = holders.get(key);
        if (holder == null) {
            Class<?> clazz = holderClasses.get(viewType);
            if (clazz == null) {
                return null;
            }
            try {
                Constructor<?> c = clazz.getConstructor(BaseMultiItemFetchLoadAdapter.class);
                holder = c.newInstance(this);
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + clazz.getName(), e);
            }
            holders.put(key, holder);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Integer layout = layouts.get(viewType);
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, mData.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public Context getContext() {
        return mContext;
    }
}
