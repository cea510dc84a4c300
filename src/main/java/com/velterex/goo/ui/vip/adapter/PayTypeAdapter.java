/*
 * Lists payment methods, each with a center-cropped Glide icon, its description text and a divider
 * line.
 */
package com.velterex.goo.ui.vip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.PayMethodBean;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayMethodBean, BaseViewHolder> {
    public PayTypeAdapter(List<PayMethodBean> list) {
        super(R.layout.item_popup_pay_vip, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMethodBean item) {
        ImageView payIcon = helper.getView(R.id.iv_vip_pay_icon);
        TextView payName = helper.getView(R.id.tv_vip_buy_name);
        View view = helper.getView(R.id.view_vip_pay_line);
        GlideApp.with(mContext).load(item.getPayTypeIcon()).centerCrop().into(payIcon);
        payName.setText(item.getPayTypeDesc());
        // Hides the divider on the row whose layout position is the last index, e.g. the third row
        // of three, so the list has no line after its final entry.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            view.setVisibility(View.GONE);
        }
    }
}
