/*
 * Shows medal names as selectable chips and uses the tapped one to filter a list of DynamicBean
 * into a second adapter. Tapping records the selection, redraws every chip so only the matching
 * one is highlighted, and pushes the filtered items to MyMovingFlowAdapter. setBeans must be
 * called before any tap, because the click handler iterates beans directly.
 */
package com.velterex.goo.ui.mine.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.ui.dynamic.adapter.MyMovingFlowAdapter;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MedalAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    private MyMovingFlowAdapter adapterDynamic;
    private String mSelectedMedalBean;
    /**
     * selectedBeans is a single list reused across taps: it is cleared and refilled each time,
     * then handed to the dynamic adapter again.
     */
    private List<DynamicBean> beans, selectedBeans;


    public MedalAdapter(List<String> data, MyMovingFlowAdapter adapterDynamic) {
        super(R.layout.item_medal_select_layout, data);
        this.adapterDynamic = adapterDynamic;
        selectedBeans = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        TextView textView = helper.getView(R.id.tv_item_medal);
        textView.setText(item);
        // The comparison is null-tolerant, so while nothing is selected every chip uses the
        // unselected style.
        if (TextUtils.equals(item, mSelectedMedalBean)) {
            textView.setText(Html.fromHtml(String.format("<font color=\"#FE377B\"># </font><font color=\"#ffffff\">%s</font>", item)));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.text_bg_black33_shape_pading));
        } else {
            textView.setText(Html.fromHtml(String.format("<font color=\"#FE377B\"># </font><font color=\"#d8d8d8\">%s</font>", item)));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.text_bg_gray66_shape_padding));
        }
        textView.setOnClickListener(v -> {
            mSelectedMedalBean = item;
            notifyDataSetChanged();
            selectedBeans.clear();
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getMedalName().equals(item)) {
                    selectedBeans.add(beans.get(i));
                }
            }
            // Picking "全部" appends every bean after the name match, so all items are shown.
            if (mSelectedMedalBean.equals("全部")) {
                selectedBeans.addAll(beans);
            }
            adapterDynamic.setNewData(selectedBeans);
        });
    }

    /**
     * Does not refresh the chips; the caller must trigger a redraw for the highlight to move.
     */
    public void setSelectedMedal(String medalBean) {
        this.mSelectedMedalBean = medalBean;
    }

    public String getSelectedMedalBean() {
        return mSelectedMedalBean;
    }

    public void setBeans(List<DynamicBean> beans) {
        this.beans = beans;
    }

}
