package com.velterex.goo.widget;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * CustomTagFlowLayout 的适配器：每个数据项生成一个标签视图，记录哪些位置被选中；
 * 数据变了调用 notifyDataChanged 让布局重建标签。
 */
public abstract class CustomTagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> mTagDatas;
    /**
     * Positions are indexes, not items, so they only mean something for the current data.
     */
    private final Set<Integer> mSelectedPositions = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;
    private boolean mClickAble = true;

    public CustomTagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * 标签能否点击（不能时点击交给外层，用于只展示的标签），在 setAdapter 之前设置
     */
    public void setClickAble(boolean clickAble) {
        // This is read only when tags are built, so a later change has no effect until the next
        // rebuild.
        mClickAble = clickAble;
    }

    boolean isClickAble() {
        return mClickAble;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        // The selection is cleared before rebuilding, because old indexes may point at other
        // items. setSelected then decides the new initial selection.
        mSelectedPositions.clear();
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /**
     * 生成第 position 个标签的视图
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * 建立标签时是否一开始就选中，子类按需返回 true
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

    /**
     * 标签被选中，子类可在 super 之后改变样式
     */
    public void onSelected(int position, View view) {
        mSelectedPositions.add(position);
    }

    /**
     * 标签取消选中
     */
    public void unSelected(int position, View view) {
        // On a Set, remove boxes the int and removes that value, not an index.
        mSelectedPositions.remove(position);
    }

    boolean isSelected(int position) {
        return mSelectedPositions.contains(position);
    }

    Set<Integer> getSelectedPositions() {
        // This returns the live set, not a copy; changing it changes the selection.
        return mSelectedPositions;
    }
}
