/*
 * A paged grid adapter: each outer item is one page that holds an inner RecyclerView laid out as a
 * grid, and that page's slice of the data is shown through an inner BaseQuickAdapter of type K.
 * The data is either supplied already split into pages or cut into pages of rows × columns items
 * by setNewDataList. Inner adapters are created by reflection, cached per page position in a
 * SparseArray, and dropped when a page detaches or the data is replaced. Clicks in any inner grid
 * are routed to onClickItem with both the page index and the index within the page.
 */
package com.velterex.goo.base.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 宫格样式的adapter
 */
public class GridPageAdapter<T, K extends BaseQuickAdapter<T, BaseViewHolder>> extends RecyclerView.Adapter<GridPageAdapter.ViewHolder> {
    /**
     * Only setNewDataList reads the row count, to size each page; the inner grid's span count
     * comes from the column count alone.
     */
    private int mRowCount = 1;//默认1行
    private int mColumnCount = 1;//默认1列
    private List<List<T>> mData;
    /**
     * The cache is cleared whenever the data is replaced, so a page never reuses an adapter built
     * for old data.
     */
    private SparseArray<K> sparseArray;//保存每个内部的RecyclerView的Adapter，key为当前position
    private Class<K> adapterClz;

    /**
     * The same decoration instance is added to every inner RecyclerView when a page is bound, and
     * removed again when it is recycled or detached.
     */
    private RecyclerView.ItemDecoration mInnerItemDecoration;

    /**
     * @param adapterClz 内部的RecyclerView所用Adapter的类型
     * @param data       要显示的数据，数据格式为[[xxx,xxx,xxx],[],[]...]，表示最外层一个Item代表
     *                   一个我们当前业务的一个Item，里面的一个List表示在一个ViewPager的Item里面所要显示的数据
     *                   以及行，列，数据总个数关系为  数据总个数/（行*列）
     */
    public GridPageAdapter(Class<K> adapterClz, List<List<T>> data) {
        this.adapterClz = adapterClz;
        mData = data == null ? new ArrayList<List<T>>() : data;
        sparseArray = new SparseArray<>();
    }

    public int getRowCount() {
        return mRowCount;
    }

    public void setRowCount(int rowCount) {
        // Values of 1 or less are ignored, so once raised the count cannot be set back to 1 here.
        if (rowCount > 1) {
            mRowCount = rowCount;
        }
    }

    public int getColumnCount() {
        return mColumnCount;
    }

    public void setColumnCount(int columnCount) {
        if (columnCount > 1) {
            mColumnCount = columnCount;
        }
    }

    public RecyclerView.ItemDecoration getInnerItemDecoration() {
        return mInnerItemDecoration;
    }

    public void setInnerItemDecoration(RecyclerView.ItemDecoration innerItemDecoration) {
        mInnerItemDecoration = innerItemDecoration;
    }

    public void setNewData(List<List<T>> data) {
        sparseArray.clear();
        mData = data == null ? new ArrayList<List<T>>() : data;
        notifyDataSetChanged();
    }

    /**
     * Splits a flat list into pages of mRowCount × mColumnCount items. For example, with 2 rows
     * and 3 columns the page size is 6, and 14 items become pages of 6, 6 and 2: a new page starts
     * at i = 0, 6 and 12, each full page is added when the next one starts, and the last page is
     * added at i = 13. A list no longer than one page is added as the only page without being
     * copied. A null or empty list leaves no pages.
     */
    public void setNewDataList(List<T> data) {
        sparseArray.clear();
        if (data != null && !data.isEmpty()) {
            int drawSize = mRowCount * mColumnCount;
            mData = new ArrayList<>();
            if (data.size() <= drawSize) {
                mData.add(data);
            } else {
                List<T> cacheList = null;
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    int over = i % drawSize;
                    if (over == 0) {
                        if (cacheList != null) {
                            mData.add(cacheList);
                        }
                        cacheList = new ArrayList<>();
                    }
                    cacheList.add(data.get(i));
                    if (i == size - 1) {
                        mData.add(cacheList);
                    }
                }
            }
        } else {
            mData = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public List<List<T>> getData() {
        return mData;
    }

    /**
     * Flattens the pages back into one list, in page order.
     */
    public List<T> getOriginalData() {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            list.addAll(mData.get(i));
        }
        return list;
    }

    @NonNull
    @Override
    public GridPageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager_content_layout, parent, false);
        return new GridPageAdapter.ViewHolder(contentView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GridPageAdapter.ViewHolder holder, int position) {
        // With no pages getItemCount is 0, so this branch passes null data to the inner adapter.
        if (mData.isEmpty()) {
            initRecyclerView(holder.recyclerView, null, position);
        } else {
            initRecyclerView(holder.recyclerView, mData.get(position), position);
        }
    }

    /**
     * Reuses the cached inner adapter for this page, or builds one from the page's data and caches
     * it. The column count is applied as the grid's span count on every bind.
     */
    private void initRecyclerView(RecyclerView gridRecyclerView, List<T> data, final int positionParent) {
        gridRecyclerView.setLayoutManager(new GridLayoutManager(gridRecyclerView.getContext(), mColumnCount));
        K adapter = sparseArray.get(positionParent);
        if (adapter == null) {
            adapter = generateInnerAdapter(data);
            sparseArray.put(positionParent, adapter);
        }
        if (mInnerItemDecoration != null) {
            gridRecyclerView.addItemDecoration(mInnerItemDecoration);
        }
        gridRecyclerView.setHasFixedSize(true);
        gridRecyclerView.setAdapter(adapter);
        //分配每行的Item点击事件
        final K finalAdapter = adapter;
        // The listener is set only once per adapter. It turns a grid click into onClickItem(page,
        // index in page, item), and ignores clicks whose item is null.
        if (adapter != null && null == adapter.getOnItemClickListener()) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    T data = finalAdapter.getItem(position);
                    if (null == data) {
                        return;
                    }
                    onClickItem(positionParent, position, data);
                }
            });
        }
    }

    /**
     * A hook for subclasses; by default it does nothing.
     */
    protected void onClickItem(int positionParent, int position, T data) {

    }

    /**
     * K must have a public constructor that takes a single List. If reflection fails, the error is
     * printed and null is returned. A null adapter leaves the grid empty, gets no click listener,
     * and is built again on the next bind because the cache lookup still returns null.
     */
    private K generateInnerAdapter(List<T> data) {
        K adapter = null;
        try {
            adapter = adapterClz.getConstructor(List.class).newInstance(data);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return adapter;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull GridPageAdapter.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        RecyclerView gridRecyclerView = holder.recyclerView;
        int position = holder.getAdapterPosition();
        // Rebuilds the inner grid when it has no adapter or an empty one, which happens after
        // onViewDetachedFromWindow has unset it.
        if (gridRecyclerView.getAdapter() == null || gridRecyclerView.getAdapter().getItemCount() == 0) {
            initRecyclerView(gridRecyclerView, mData.get(position), position);
        }
    }

    @Override
    public void onViewRecycled(@NonNull GridPageAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);
        removeHolderItemDecoration(holder);
    }

    private void removeHolderItemDecoration(GridPageAdapter.ViewHolder holder) {
        if (holder.recyclerView.getItemDecorationCount() > 0) {
            // Only the decoration at index 0 is removed, so each inner RecyclerView must carry at
            // most the one decoration that initRecyclerView adds.
            holder.recyclerView.removeItemDecorationAt(0);//每个RecyclerView只有一个ItemDecoration
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull GridPageAdapter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        removeHolderItemDecoration(holder);
        holder.recyclerView.setAdapter(null);//解绑Adapter，节约内存
        int position = holder.getAdapterPosition();//拿到当前回收不用的position
        // Dropping the cached adapter makes the next attach or bind for this position create a
        // fresh one from mData.
        sparseArray.remove(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            // The viewpager_content_layout layout must contain a RecyclerView with this id.
            recyclerView = itemView.findViewById(R.id.rlv_viewpager_content);
        }
    }
}
