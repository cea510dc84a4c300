/*
 * Renders VIP product cards for item_pop_buy_vip_product_new, with the selected look driven by
 * each VipProductDto's checked flag rather than by an adapter field. Texts are copied from the DTO
 * when non-empty, and the middle text is split into two labels. The checked flag then sets the
 * selected state of two views and picks one of two text color sets.
 */
package com.velterex.goo.ui.vip.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.ui.vip.popup.VipPopNewDto;

import java.util.List;

public class BuyVipNewProductAdapter extends BaseQuickAdapter<VipPopNewDto.VipProductDto, BaseViewHolder> {
    public BuyVipNewProductAdapter(List<VipPopNewDto.VipProductDto> data) {
        super(R.layout.item_pop_buy_vip_product_new, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VipPopNewDto.VipProductDto data) {
        if (!TextUtils.isEmpty(data.getTopContent())) {
            baseViewHolder.setText(R.id.tv_buy_vip_product_active, data.getTopContent());
        }

        if (!TextUtils.isEmpty(data.getMiddleContent())) {
            // split takes a regex, so the pipe is escaped. For "A|B" the time label gets "A" and
            // the description gets "B". Any other part count, such as "A" or "A|B|C", writes
            // neither label.
            String[] strings = data.getMiddleContent().split("\\|");
            if (strings.length == 2) {
                baseViewHolder.setText(R.id.tv_vip_product_time, strings[0]);
                baseViewHolder.setText(R.id.tv_vip_product_time_des, strings[1]);
            }
        }

        if (!TextUtils.isEmpty(data.getBottomContent())) {
            baseViewHolder.setText(R.id.tv_sale_price, data.getBottomContent());
        }
        if (!TextUtils.isEmpty(data.getDownContent())) {
            baseViewHolder.setText(R.id.tv_down_content, data.getDownContent());
        }

        // The selected state lets selector resources in the layout react to the check. The four
        // text colors below are set in both branches, so a recycled row does not keep the other
        // state's colors.
        baseViewHolder.getView(R.id.ctl_main).setSelected(data.isChecked());
        baseViewHolder.getView(R.id.tv_buy_vip_product_active).setSelected(data.isChecked());

        if (data.isChecked()) {
            baseViewHolder.setTextColor(R.id.tv_buy_vip_product_active, Color.WHITE);
            baseViewHolder.setTextColor(R.id.tv_vip_product_time, mContext.getResources().getColor(R.color.color_333333));
            baseViewHolder.setTextColor(R.id.tv_vip_product_time_des, mContext.getResources().getColor(R.color.color_333333));
            baseViewHolder.setTextColor(R.id.tv_sale_price, mContext.getResources().getColor(R.color.color_333333));
        } else {
            baseViewHolder.setTextColor(R.id.tv_buy_vip_product_active, Color.parseColor("#533200"));
            baseViewHolder.setTextColor(R.id.tv_vip_product_time, mContext.getResources().getColor(R.color.udesk_color_666666));
            baseViewHolder.setTextColor(R.id.tv_vip_product_time_des, mContext.getResources().getColor(R.color.udesk_color_666666));
            baseViewHolder.setTextColor(R.id.tv_sale_price, mContext.getResources().getColor(R.color.udesk_color_666666));
        }
    }
}
