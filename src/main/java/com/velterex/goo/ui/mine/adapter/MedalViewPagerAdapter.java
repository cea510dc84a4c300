/*
 * Feeds a ViewPager2 with pages of medals, where each page is a five-column grid backed by its own
 * MedalPagerPinAdapter. A new page adapter is built on every bind and cached in a SparseArray
 * under its page position. One selected medal is kept here and handed to each new page adapter.
 * Tapping a medal records it, notifies the listener and clears the selection on the two
 * neighbouring pages. setSelectedMedal finds a medal by id across all pages, jumps the ViewPager2
 * given to bindViewPager2 to that page and marks the medal there. The shared MedalItemDecoration
 * is added and removed as inner grids bind, detach and recycle.
 */
package com.velterex.goo.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velterex.goo.R;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.ui.medal.adapter.MedalPagerPinAdapter;
import com.velterex.goo.widget.MedalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MedalViewPagerAdapter extends RecyclerView.Adapter<MedalViewPagerAdapter.ViewHolder> {

    private Context mContext;
    private List<List<MedalBean>> mData;
    private OnMedalSelectListener onMedalSelectListener;
    private ViewPager2 viewPager2;
    private MedalItemDecoration itemDecoration;
    private Drawable triangleDrawable;
    private Drawable textBgDrawable;
    private int colorTextHint;

    /**
     * Page adapters that currently exist, keyed by page position. Entries are dropped on detach
     * and on new data, so a lookup returns null for a page that is not bound.
     */
    private SparseArray<MedalPagerPinAdapter> sparseArray;

    /**
     * Selection across all pages. Every page adapter built in initRecyclerView is seeded with it,
     * so a page that is bound again shows the same medal marked.
     */
    private MedalBean mSelectedMedal;

    public MedalViewPagerAdapter(Context context, List<List<MedalBean>> data) {
        mData = data == null ? new ArrayList<>() : data;
        mContext = context;
        sparseArray = new SparseArray<>();
        triangleDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_triangle_black);
        textBgDrawable = ContextCompat.getDrawable(mContext, R.drawable.black02_corner_shape);
        colorTextHint = ContextCompat.getColor(mContext, R.color.colorWhite);
        // One decoration instance is shared by every inner grid, so the setters below change it
        // for all pages at once.
        itemDecoration = new MedalItemDecoration(mContext, 0);
        itemDecoration.setDecorationAlwaysExisted(true);
    }

    public void bindViewPager2(ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
    }

    /**
     * Keeps the field and the shared decoration in step; the constructor only fills the field.
     */
    public void setTriangleDrawable(Drawable triangleDrawable) {
        this.triangleDrawable = triangleDrawable;
        itemDecoration.setTriangleDrawable(triangleDrawable);
    }

    public Drawable getTriangleDrawable() {
        return triangleDrawable;
    }

    public Drawable getTextBgDrawable() {
        return textBgDrawable;
    }

    public void setTextBgDrawable(Drawable textBgDrawable) {
        this.textBgDrawable = textBgDrawable;
        itemDecoration.setTextBackground(textBgDrawable);
    }

    public int getColorTextHint() {
        return colorTextHint;
    }

    public void setColorTextHint(int colorTextHint) {
        this.colorTextHint = colorTextHint;
        itemDecoration.setTextColor(colorTextHint);
    }

    /**
     * 设置数据
     */
    public void setNewData(List<List<MedalBean>> data) {
        // Cached page adapters are dropped because the same positions may now hold different
        // pages.
        sparseArray.clear();
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * Splits a flat list into pages of ten. With 23 medals, i=0 opens page one, i=10 stores it and
     * opens page two, i=20 stores page two, and i=22 (the last index) stores page three, giving
     * pages of 10, 10 and 3.
     */
    public void setNewDataList(List<MedalBean> data) {
        sparseArray.clear();
        if (data == null || data.isEmpty()) {
            mData = new ArrayList<>();
        } else {
            List<List<MedalBean>> list = new ArrayList<>();
            //每一页内容
            int size = 10;
            // Ten or fewer medals make one page, and that page is the caller's own list, not a
            // copy.
            if (data.size() <= size) {
                list.add(data);
            } else {
                List<MedalBean> medalBeans = null;
                int len = data.size();
                for (int i = 0; i < len; i++) {
                    int op = i % size;
                    if (op == 0) {
                        if (medalBeans != null){
                            list.add(medalBeans);
                        }
                        medalBeans = new ArrayList<>();
                    }
                    medalBeans.add(data.get(i));
                    // The last index has to flush the page being filled, because no further i %
                    // size == 0 step comes to add it.
                    if (i == len - 1){
                        list.add(medalBeans);
                    }
                }
            }
            mData = list;
        }
        notifyDataSetChanged();
    }

    public List<List<MedalBean>> getData() {
        return mData;
    }

    public OnMedalSelectListener getOnMedalSelectListener() {
        return onMedalSelectListener;
    }

    public void setOnMedalSelectListener(OnMedalSelectListener onMedalSelectListener) {
        this.onMedalSelectListener = onMedalSelectListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager_content_layout, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With no pages the grid is given null data instead of indexing into the empty list.
        if (mData.isEmpty()) {
            initRecyclerView(holder.recyclerView, null, position);
        } else {
            initRecyclerView(holder.recyclerView, mData.get(position), position);
        }
    }

    /**
     * Builds a fresh grid layout and page adapter on every call, seeds the adapter with the
     * current selection and records it under the page position for later lookups.
     */
    private void initRecyclerView(RecyclerView recyclerView, List<MedalBean> data, int position) {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        // Adds the decoration only when none is present, so repeated binds do not stack it. The
        // removal paths take off index 0, which relies on this single decoration.
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setHasFixedSize(true);
        MedalPagerPinAdapter adapter = new MedalPagerPinAdapter(data, mSelectedMedal);
        recyclerView.setAdapter(adapter);
        sparseArray.put(position, adapter);

        // The click handler keeps the page position from bind time, and uses it to find the
        // neighbouring pages.
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            MedalBean medalBean = adapter.getItem(position1);
            if (medalBean != null) {
                mSelectedMedal = medalBean;
                adapter.setSelectedMedal(medalBean);
                if (onMedalSelectListener != null) {
                    onMedalSelectListener.onSelectedMedal(mSelectedMedal);
                }

                //再设置左右的选中状态
                if (position - 1 >= 0) {
                    clearNeighborSelect(position - 1);
                }
                if (position + 1 < getItemCount()) {
                    clearNeighborSelect(position + 1);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        RecyclerView recyclerView = holder.recyclerView;
        int position = holder.getAdapterPosition();
        // After onViewDetachedFromWindow sets the grid's adapter to null, a holder reattached
        // without a rebind would show nothing. This rebuilds the page for the holder's current
        // position.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            //同样再设置一次
            initRecyclerView(recyclerView, mData.get(position), position);
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        removeHolderItemDecoration(holder);
    }

    /**
     * Removes only the first decoration, matching the single one that initRecyclerView adds.
     */
    private void removeHolderItemDecoration(ViewHolder holder) {
        if (holder.recyclerView.getItemDecorationCount() > 0) {
            holder.recyclerView.removeItemDecorationAt(0);
        }
    }

    /**
     * Detaching removes the page adapter and its cache entry, so getMedalBeanAdapter returns null
     * for this page until it is bound again.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        removeHolderItemDecoration(holder);
        holder.recyclerView.setAdapter(null);
        int adapterPosition = holder.getAdapterPosition();
        sparseArray.remove(adapterPosition);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rlv_viewpager_content);
        }
    }

    /**
     * 清除临近的选中状态
     */
    private void clearNeighborSelect(int position) {
        MedalPagerPinAdapter medalBeanAdapter = getMedalBeanAdapter(position);
        if (medalBeanAdapter != null) medalBeanAdapter.setSelectedMedal(null);
    }

    /**
     * Compares ids with TextUtils.equals, so the stored selection becomes the matching instance
     * from mData, not the argument. A null medal clears the selection without touching any page
     * adapter or calling back. An unmatched medal stays stored as given. The page switch comes
     * before the adapter lookup; if that page is not bound, it shows the selection when it is next
     * bound.
     */
    public void setSelectedMedal(MedalBean medal, boolean needCallback) {
        this.mSelectedMedal = medal;
        if (medal != null) {
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                List<MedalBean> medalBeans = mData.get(i);
                if (medalBeans != null) {
                    for (int j = 0; j < medalBeans.size(); j++) {
                        MedalBean medalBean = medalBeans.get(j);
                        if (TextUtils.equals(medal.getId(), medalBean.getId())) {
                            mSelectedMedal = medalBean;
                            //先做页面跳转
                            switchToPosition(i);
                            //设置Adapter子选中
                            MedalPagerPinAdapter adapter = getMedalBeanAdapter(i);
                            if (adapter != null) adapter.setSelectedMedal(mSelectedMedal);
                            //回调选中结果
                            if (onMedalSelectListener != null && needCallback)
                                onMedalSelectListener.onSelectedMedal(mSelectedMedal);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Performs the same id search as the overload above, but leaves mSelectedMedal unchanged when
     * nothing matches. A null id matches a medal whose id is also null, because TextUtils.equals
     * treats two nulls as equal.
     */
    public void setSelectedMedal(String medalId, boolean needCallback) {
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            List<MedalBean> medalBeans = mData.get(i);
            if (medalBeans != null) {
                for (int j = 0; j < medalBeans.size(); j++) {
                    MedalBean medalBean = medalBeans.get(j);
                    if (TextUtils.equals(medalId, medalBean.getId())) {
                        mSelectedMedal = medalBean;
                        //先做页面跳转
                        switchToPosition(i);
                        //设置Adapter子选中
                        MedalPagerPinAdapter adapter = getMedalBeanAdapter(i);
                        if (adapter != null) adapter.setSelectedMedal(mSelectedMedal);
                        //回调选中结果
                        if (onMedalSelectListener != null && needCallback)
                            onMedalSelectListener.onSelectedMedal(mSelectedMedal);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 跳转到viewPager的某一页
     */
    private void switchToPosition(int position) {
        // Skips the call when that page is already current; false jumps without smooth scrolling.
        if (viewPager2 != null && viewPager2.getCurrentItem() != position) {
            viewPager2.setCurrentItem(position, false);
        }
    }

    public MedalBean getSelectedMedal() {
        return mSelectedMedal;
    }

    /**
     * Returns null for any page that is not currently bound.
     */
    public MedalPagerPinAdapter getMedalBeanAdapter(int position) {
        return sparseArray.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnMedalSelectListener {
        void onSelectedMedal(MedalBean medal);
    }

}
