/*
 * Shows purchasable lock bundles as selectable cards, each with a count, a per-unit price from an
 * HTML string resource, the total price and a discount badge. The adapter keeps one selected
 * index, starting at 0. convert gives the card at that adapter position the filled background and
 * highlight color, and every other card the grey style.
 */
package com.velterex.goo.ui.vip.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.ForceLockBean;

import java.util.List;

public class LockKindAdapter extends BaseQuickAdapter<ForceLockBean, BaseViewHolder> {
    private int selectPos = 0;

    public LockKindAdapter(List<ForceLockBean> list) {
        super(R.layout.item_pop_buy_lock, list);
    }

    /**
     * Stores the index and rebinds every row, so the old and new cards both restyle. The index is
     * not checked against the data size, so a value outside it leaves no card selected.
     */
    public void selectPosition(int position) {
        this.selectPos = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, ForceLockBean item) {
        TextView tvDiscount = helper.getView(R.id.tv_lock_purchase_discount);
        View llBg = helper.getView(R.id.ll_lock_purchase_content);
        TextView tvProductName = helper.getView(R.id.tv_lock_purchase_months);
        TextView tvDescribe = helper.getView(R.id.tv_lock_purchase_avg);
        TextView tvPrice = helper.getView(R.id.tv_vip_purchase_price);
        tvDiscount.setText(item.getDiscountDesc());
        tvProductName.setText(item.getForceCount() + "个");
        // The resource is formatted with the each-price value and then parsed as HTML, so markup
        // in the string resource is rendered.
        tvDescribe.setText(Html.fromHtml(mContext.getString(R.string.buy_lock_avg_x, item.getEachPrice())));
        tvPrice.setText(mContext.getString(R.string.str_buy_vip_price, item.getPrice()));
        // Visibility is set again below for each selection state. In effect the badge shows only
        // on the selected card, and only when its discount description is non-empty.
        helper.setVisible(R.id.tv_lock_purchase_discount, !TextUtils.isEmpty(item.getDiscountDesc()));
        if (selectPos == helper.getAdapterPosition()) {
            llBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_corner_full_solid_shape));
            final int vipOrginColor = ContextCompat.getColor(mContext, R.color.vip_orgin_color);
            tvProductName.setTextColor(vipOrginColor);
            tvDescribe.setTextColor(vipOrginColor);
            tvPrice.setTextColor(vipOrginColor);
            if (TextUtils.isEmpty(item.getDiscountDesc())) tvDiscount.setVisibility(View.INVISIBLE);
            else tvDiscount.setVisibility(View.VISIBLE);
        } else {
            llBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_corner_full_grey_shape));
            final int colorBlsck20 = ContextCompat.getColor(mContext, R.color.black20);
            final int colorBlacked9 = ContextCompat.getColor(mContext, R.color.blackd9);
            tvProductName.setTextColor(colorBlsck20);
            tvDescribe.setTextColor(colorBlsck20);
            tvPrice.setTextColor(colorBlsck20);
            tvDiscount.setVisibility(View.INVISIBLE);
        }
    }
}
