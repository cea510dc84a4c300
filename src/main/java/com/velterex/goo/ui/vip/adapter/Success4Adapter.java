/*
 * Binds coupon entries into item_success_4_layout. The amount is built with CPSpannableStrBuilder
 * after a currency sign, and the coupon's text and expiry-text fields fill the name and
 * description views.
 */
package com.velterex.goo.ui.vip.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.CouponsBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import java.util.List;

public class Success4Adapter extends MyBaseQuickAdapter<CouponsBean, BaseViewHolder> {
    public Success4Adapter(List<CouponsBean> data) {
        super(R.layout.item_success_4_layout, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {
        TextView amount = helper.getView(R.id.iv_item_success_4_amount);
        TextView name = helper.getView(R.id.tv_item_success_4_name);
        TextView text = helper.getView(R.id.tv_item_sueccess_4_des);

        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        // The currency sign is appended with a 0.5f size argument and the amount with the
        // builder's default, so the sign is styled apart from the number.
        builder.appendText("¥", 0.5f).appendText(item.getAmount());
        amount.setText(builder.build());
        name.setText(item.getText());
        text.setText(item.getExpText());
    }


}
