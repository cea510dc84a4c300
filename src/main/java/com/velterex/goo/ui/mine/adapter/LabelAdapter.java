/*
 * Renders each label group as a title plus a flow layout of tags, and keeps a shared
 * personal-label list in step with which tags are checked. Checking a tag inserts it into that
 * list, capped at maxPersonalTagCount; unchecking removes it through
 * removePersonalTagLabelFromSystem. Each change is reported to the number-change listener and
 * redrawn through the personal adapter. setPersonalLabAdapter and setOnNumberChangeLisenter must
 * be called before rows bind or tags are toggled, because convert and both callbacks use those
 * fields directly.
 */
package com.velterex.goo.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.LabBean;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class LabelAdapter extends MyBaseQuickAdapter<LabBean, BaseViewHolder> {
    /**
     * Overwritten on every convert call, so it holds only the labels of the most recently bound
     * group.
     */
    private List<String> labels;//字标签集合
    private List<String> mPersonalLabels;
    private FlowlabelSignAdapter adapterLabelPersonal;
    private CustomTagFlowLayout flowMineMylableSeleted;
    /**
     * The cap counts every entry in the shared list, including a trailing
     * "FlowTagAdapter.TAG.Edit.input" marker when one is present.
     */
    private int maxPersonalTagCount = 20; //最大个人标签数量
    public LabelAdapter(List<LabBean> data) {
        super(R.layout.item_mylabel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabBean item) {
        TextView labelTitle = helper.getView(R.id.tv_item_label_title);
        CustomTagFlowLayout tagFlowLayout = helper.getView(R.id.flow_item_label);
        labelTitle.setText(item.getGroupName());
        boolean isEducation = item.getGroupName().equals("学历");
        boolean isProfession = item.getGroupName().equals("职业");
        labels = item.getLabels();
        tagFlowLayout.setTag(getParentPosition(item));
        // A new tag adapter is built on each bind, and the adapterSystem field keeps only the
        // latest one.
        adapterSystem = new FlowlabelSignAdapter(mContext, labels, 2) {

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                String itemTagValue = getItem(position);
                // Education and profession groups become single-choice, but the limit is only
                // applied once a tag in that row is first selected, not when the row is bound.
                if (isEducation||isProfession) {
                    tagFlowLayout.setMaxSelectCount(1);
                }
                // A tag already in the personal list changes nothing, and neither the listener nor
                // the personal adapter is notified.
                if (!mPersonalLabels.contains(itemTagValue)) {
                    int myLableCount = mPersonalLabels.size();
                    // When the list is full and its last entry is the marker, the new tag takes
                    // the marker's slot, so the size stays 20. Otherwise the check is undone. The
                    // toast shows in both cases.
                    if (myLableCount >= maxPersonalTagCount) {
                        if (TextUtils.equals(adapterLabelPersonal.getItem(myLableCount - 1), "FlowTagAdapter.TAG.Edit.input")) {
                            mPersonalLabels.set(myLableCount - 1, itemTagValue);
                        } else {
                            tagFlowLayout.setTagChecked(position, false);
                        }
                        ToastUtils.showShort("最多添加20个标签～");
                    } else {
                        // Inserting at size-1 keeps the last entry at the end. For example, [a,
                        // marker] plus b becomes [a, b, marker]. An empty list takes the tag at
                        // index 0.
                        if (myLableCount > 0) {
                            mPersonalLabels.add(myLableCount - 1, itemTagValue);
                        } else {
                            mPersonalLabels.add(myLableCount, itemTagValue);
                        }
                    }
                    // The count passed here is the size before this tag was inserted.
                    numberChangeLisenter.numberChanged(myLableCount);
                    adapterLabelPersonal.notifyDataChanged();
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                String itemTagValue = getItem(position);
                removePersonalTagLabelFromSystem(itemTagValue);
            }
        };
        tagFlowLayout.setAdapter(adapterSystem);
        //每次打开就要根据自己的标签选择
        for (int i = 0; i < item.getLabels().size(); i++) {
            if (mPersonalLabels.contains(item.getLabels().get(i))) {
                tagFlowLayout.setTagChecked(i, true);
            }
        }

    }

    /**
     * 移除个人标签
     */
    private void removePersonalTagLabelFromSystem(String itemTagValue) {
        // Only the first matching entry is removed.
        int index = mPersonalLabels.indexOf(itemTagValue);
        if (index >= 0) {
            mPersonalLabels.remove(index);
            int myLabelCount = mPersonalLabels.size();
            // Appends the marker when there is room and it is not already last. For example, a
            // full list of 20 tags drops to 19, then gets the marker back, making 20 again.
            if (myLabelCount < maxPersonalTagCount && !TextUtils.equals(adapterLabelPersonal.getItem(myLabelCount - 1), "FlowTagAdapter.TAG.Edit.input")) {
                mPersonalLabels.add("FlowTagAdapter.TAG.Edit.input");
            }
            // The listener receives the size after removal minus one.
            numberChangeLisenter.numberChanged(myLabelCount - 1);
            adapterLabelPersonal.notifyDataChanged();
        }
    }

    private FlowlabelSignAdapter adapterSystem;

    /**
     * 设置个人标签列表
     */
    public void setPersonalLabAdapter(FlowlabelSignAdapter adapterLabelPersonal, CustomTagFlowLayout flowMineMylableSeleted, List<String> mPersonalTagLabels) {
        this.adapterLabelPersonal = adapterLabelPersonal;
        this.flowMineMylableSeleted = flowMineMylableSeleted;
        this.mPersonalLabels = mPersonalTagLabels;
    }

    // Unchecks a tag in the flow layout of the given visible row
    public void removeSeleted(int lastVisiblePosition, int tagPosition, LinearLayoutManager layoutManager) {
        View view = layoutManager.getChildAt(lastVisiblePosition);
        CustomTagFlowLayout tagFlowLayout = view.findViewById(R.id.flow_item_label);
        tagFlowLayout.setTagChecked(tagPosition, false);

    }

    public void setOnNumberChangeLisenter(NumberChangeLisenter numberChangeLisenter) {
        this.numberChangeLisenter = numberChangeLisenter;
    }

    private NumberChangeLisenter numberChangeLisenter;


    public interface NumberChangeLisenter {
        void numberChanged(int myLableCount);
    }

}
