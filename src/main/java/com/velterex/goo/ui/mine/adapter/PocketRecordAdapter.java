/*
 * Binds pocket log entries into item_pocket_record_layout rows. Each row shows a description
 * chosen by the operation code, the creation time as given and a signed amount colored by
 * operation type.
 */
package com.velterex.goo.ui.mine.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.UserPocketBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class PocketRecordAdapter extends MyBaseQuickAdapter<UserPocketBean.PocketLogListBean, BaseViewHolder> {
    public PocketRecordAdapter(List data) {
        super(R.layout.item_pocket_record_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPocketBean.PocketLogListBean item) {
        TextView tvTopDesc = helper.getView(R.id.tv_item_pocket_top_desc);
        TextView tvDate = helper.getView(R.id.tv_item_pocket_date);
        TextView tvAmount = helper.getView(R.id.tv_item_pocket_amount);

        int operation = item.getOperation();
        StringBuilder topDescBuilder = new StringBuilder();
        // Operation 4 is labelled as a new-user bonus and operation 5 as a VIP purchase; any other
        // code leaves the description empty.
        if (operation == 4) {
            topDescBuilder.append("获得新用户礼金");
        } else if (operation == 5){
            topDescBuilder.append("购买vip");
        }
        tvTopDesc.setText(topDescBuilder);

        tvDate.setText(item.getCreateTime());

        StringBuilder amountBuilder = new StringBuilder();
        int operationType = item.getOperationType();
        // Type 1 is income and shows "+" in #FD2B55; type 2 is spending and shows "-" in #52CE46.
        // Other types get no sign and keep the view's current color. For example, type 2 with
        // amount 30 shows "-30".
        if (operationType == 1) {
            amountBuilder.append("+");
            tvAmount.setTextColor(Color.parseColor("#FD2B55"));
        } else if (operationType == 2) {
            amountBuilder.append("-");
            tvAmount.setTextColor(Color.parseColor("#52CE46"));
        } else {
            amountBuilder.append("");
        }
        tvAmount.setText(amountBuilder.append(item.getAmount()));
    }
}
