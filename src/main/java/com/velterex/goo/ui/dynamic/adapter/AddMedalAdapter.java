/*
 * Shows each label group as a titled row with its own flow layout of tags, and keeps one selection
 * across all rows. Picking a tag stores its text, reports it to the registered listener, then
 * clears the checks in every other row's bound flow layout.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.LabBean;
import com.velterex.goo.ui.mine.adapter.FlowlabelSignAdapter;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

/**
 * 标签编辑适配器
 */
public class AddMedalAdapter extends MyBaseQuickAdapter<LabBean, BaseViewHolder> {
    private int maxPersonalTagCount = 1;
    /**
     * Replaced on every bind, so it holds the tag adapter of the most recently bound row, not of
     * any particular one.
     */
    private FlowlabelSignAdapter adapterSystem;
    /**
     * Text of the last tag selected in any row; unselecting a tag leaves it unchanged.
     */
    private String mSelectLabel;
    private SelectChangeLisenter selectChangeLisenter;

    public AddMedalAdapter(List<LabBean> data) {
        super(R.layout.item_mylabel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LabBean item) {
        final TextView labtitle = helper.getView(R.id.tv_item_label_title);
        final CustomTagFlowLayout label = helper.getView(R.id.flow_item_label);

        labtitle.setText(item.getGroupName());
        // Allows one checked tag per row; the loop in onSelected extends this to one across all
        // rows.
        label.setMaxSelectCount(1);
        label.setTag(getParentPosition(item));
        adapterSystem = new FlowlabelSignAdapter(mContext, item.getLabels(), 2) {
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                mSelectLabel = getItem(position);
                if (selectChangeLisenter != null) {
                    selectChangeLisenter.seleteChanged(item.getLabels(), position, getItem(position));
                }
                // The layout position is read when the tap happens, so the tapped row is skipped
                // even after rows move; rows without a bound view give null and are passed over.
                for (int i = 0; i < AddMedalAdapter.this.getData().size(); i++) {
                    if (i != helper.getLayoutPosition()) {
                        CustomTagFlowLayout flChildTagView = (CustomTagFlowLayout) AddMedalAdapter.this.getViewByPosition(i, R.id.flow_item_label);
                        if (null != flChildTagView) {
                            flChildTagView.clearTagCheck();
                        }
                    }
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        label.setAdapter(adapterSystem);
    }

    public void setOnSelectChangeLisenter(SelectChangeLisenter selectChangeLisenter) {
        this.selectChangeLisenter = selectChangeLisenter;
    }

    /**
     * 标签改变时的回调
     */
    public interface SelectChangeLisenter {
        void seleteChanged(List<String> labels, int position, String gutid);
    }
}
