package com.velterex.goo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 流式标签布局：标签由 CustomTagAdapter 生成，每个放进一个 TagView 里（适配器的 setSelected 为真的
 * 一开始就选中），点击切换选中
 * （最多 maxSelectCount 个，-1 为不限，1 时点别的会替换当前选中的），并回调 OnTagClickListener。
 */
public class CustomTagFlowLayout extends FlowLayout implements CustomTagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        /** 返回值只表示是否已处理 */
        boolean onTagClick(View view, int position, FlowLayout parent);

        void onTagLongClick(View view, int position, FlowLayout parent);
    }

    private CustomTagAdapter mTagAdapter;
    /**
     * Any negative value means no limit. A value of 0 makes no tag selectable by tapping.
     */
    private int mSelectedMax = -1;
    private final ArrayList<TagView> mTagViews = new ArrayList<>();
    private OnTagClickListener mOnTagClickListener;

    public CustomTagFlowLayout(Context context) {
        this(context, null);
    }

    public CustomTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setAdapter(CustomTagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every rebuild starts from empty, so old containers and their listeners are dropped.
        removeAllViews();
        mTagViews.clear();
        CustomTagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView container = new TagView(getContext());
            // The tag's own layout params move to the container, and the tag then fills it.
            if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(tagView.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The default margin is 5dp on each side, for example 15px at density 3.
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                lp.setMargins(margin, margin, margin, margin);
                container.setLayoutParams(lp);
            }
            tagView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            container.addView(tagView);
            addView(container);
            mTagViews.add(container);
            if (adapter.setSelected(i, adapter.getItem(i))) {
                // This goes through setTagChecked, so the adapter's selected set and onSelected
                // stay in step with the initial state.
                setTagChecked(i, true);
            }
            if (!adapter.isClickAble()) {
                // A non-clickable tag gets no listeners, so taps pass to the parent.
                continue;
            }
            final int position = i;
            container.setOnClickListener(v -> {
                // The selection is updated before the listener runs, so the listener sees the new
                // state.
                doSelect(position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, CustomTagFlowLayout.this);
                }
            });
            container.setOnLongClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagLongClick(v, position, CustomTagFlowLayout.this);
                }
                // Returning true consumes the long click, so no normal click follows it.
                return true;
            });
        }
    }

    private void doSelect(int position) {
        Set<Integer> selected = mTagAdapter.getSelectedPositions();
        if (selected.contains(position)) {
            setTagChecked(position, false);
        } else if (mSelectedMax == 1 && selected.size() == 1) {
            setTagChecked(selected.iterator().next(), false);
            setTagChecked(position, true);
        } else if (mSelectedMax < 0 || selected.size() < mSelectedMax) {
            setTagChecked(position, true);
        }
    }

    /**
     * 第 position 个标签的容器，没有时为 null
     */
    public TagView getItemView(int position) {
        if (position < 0 || position >= mTagViews.size()) {
            return null;
        }
        return mTagViews.get(position);
    }

    /**
     * 设置第 position 个标签的选中状态（会回调适配器的 onSelected/unSelected）
     */
    public void setTagChecked(int position, boolean checked) {
        TagView tagView = getItemView(position);
        // An out-of-range position, or a state that is already set, returns early, so the adapter
        // callbacks fire only on real changes.
        if (tagView == null || mTagAdapter.isSelected(position) == checked) {
            return;
        }
        View child = tagView.getChildAt(0);
        tagView.setChecked(checked);
        if (checked) {
            mTagAdapter.onSelected(position, child);
        } else {
            mTagAdapter.unSelected(position, child);
        }
    }

    /**
     * 取消所有选中
     */
    public void clearTagCheck() {
        if (mTagAdapter == null) {
            return;
        }
        // The selected set is copied, because unSelected removes from the live set during the
        // loop.
        for (Integer position : new HashSet<Integer>(mTagAdapter.getSelectedPositions())) {
            setTagChecked(position, false);
        }
    }
}
