/*
 * Binds coin log entries to record rows, showing the description, the creation time and a signed,
 * colored amount.
 */
package com.velterex.goo.ui.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.CoinInfoBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class CoinRecordAdapter extends MyBaseQuickAdapter<CoinInfoBean.CoinLogsBean, BaseViewHolder> {
    public CoinRecordAdapter(List data) {
        super(R.layout.item_pocket_record_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinInfoBean.CoinLogsBean info) {
        TextView tvDesc = (TextView) helper.getView(R.id.tv_item_pocket_top_desc);
        TextView tvTime = (TextView) helper.getView(R.id.tv_item_pocket_date);
        TextView tvAmount = (TextView) helper.getView(R.id.tv_item_pocket_amount);
        tvDesc.setText(info.getOperateDesc());
        tvTime.setText(info.getCreateTime());
        String inOustType = info.getInOutType();
        StringBuilder amountBuilder = new StringBuilder();
        // Example: type "IN" with amount 50 shows "+50" in orange, and "OUT" shows "-50" in green.
        // Any other type, including null, adds no sign and leaves the text color as it was.
        if (TextUtils.equals(inOustType, "IN")) {
            amountBuilder.append("+");
            tvAmount.setTextColor(Color.parseColor("#FE7300"));
        } else if (TextUtils.equals(inOustType, "OUT")) {
            amountBuilder.append("-");
            tvAmount.setTextColor(Color.parseColor("#52CE46"));
        } else {
            amountBuilder.append("");
        }
        // The builder itself is passed to setText, which accepts any CharSequence.
        tvAmount.setText(amountBuilder.append(info.getAmount()));
    }
}
