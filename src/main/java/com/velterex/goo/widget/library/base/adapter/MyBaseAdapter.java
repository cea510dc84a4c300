/*
 * Base list adapter that keeps items in its own ArrayList and leaves row views to subclasses
 * through getItemView. Each mutator changes the list and then calls notifyDataSetChanged so the
 * attached list redraws; getCount, getItem and getItemId all read that same list by position.
 */
package com.velterex.goo.widget.library.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected List<T> datasource = new ArrayList<>();

    protected Context context;
    protected LayoutInflater inflater;

    public MyBaseAdapter(Context context, List<T> datasource) {
        super();
        this.context = context;
        if (datasource == null) {
            this.datasource = new ArrayList<>();
        } else {
            // The given list is copied, so later changes to the caller's list do not reach the
            // adapter; null gives an empty list.
            this.datasource = new ArrayList<>(datasource);
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MyBaseAdapter(Context context) {
        super();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return datasource.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= datasource.size()) {
            return null;
        }
        return datasource.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are removed.
        return position;
    }

    /**
     * 获取适配器指定位置的视图
     */
    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * 添加数据，isClear为true时先清空原有数据
     */
    public void addDatas(List<T> datas, boolean isClear) {
        if (isClear) {
            datasource.clear();
        }
        // datas must not be null, since ArrayList.addAll throws on null.
        datasource.addAll(datas);
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        // Returns the live list; editing it directly skips notifyDataSetChanged, so call that
        // afterwards.
        return datasource;
    }

    public void addData(T data) {
        datasource.add(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        datasource.addAll(data);
        notifyDataSetChanged();
    }

    public void remove(T data) {
        datasource.remove(data);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        datasource.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        datasource.clear();
        notifyDataSetChanged();
    }
}
