/*
 * Shows a list of strings as selectable rows, with at most one row highlighted at a time. The
 * adapter keeps the chosen position, and each bind compares it with the row's layout position to
 * choose checked or unchecked styling.
 */
package com.velterex.goo.ui.account;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.widget.CheckableRelativeLayout;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class IncomeAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means no row is selected, because no layout position equals it.
     */
    private int mSelectedPos = -1;

    public int getmSelectedPos() {
        return mSelectedPos;
    }

    /**
     * Rebinds every row, so the previously selected row also loses its highlight.
     */
    public void setmSelectedPos(int mSelectedPos, List<String> data) {
        this.mSelectedPos = mSelectedPos;
        notifyDataSetChanged();
    }

    public IncomeAdapter(List data) {
        super(R.layout.item_income, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        getData();
        TextView tv = helper.getView(R.id.tv_item_income);
        CheckableRelativeLayout ct = helper.getView(R.id.ct_item_income);
        tv.setText(item);

        ct.setChecked(mSelectedPos == helper.getLayoutPosition());
        if (ct.isChecked()) {
            tv.setBackgroundResource(R.drawable.yellow_big_shape);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.btn_text));
        } else {
            tv.setBackgroundResource(R.drawable.white_big_corner_shape);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.black33));
        }
    }
}
