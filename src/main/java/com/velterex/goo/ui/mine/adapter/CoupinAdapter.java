/*
 * Binds coupon entries to coupon cards: an optional tag badge, the title, the expiry text colored
 * by the strong flag, and the amount with a currency prefix.
 */
package com.velterex.goo.ui.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.CouponBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import java.util.List;

public class CoupinAdapter extends MyBaseQuickAdapter<CouponBean.CouponsBean, BaseViewHolder> {
    public CoupinAdapter(List<CouponBean.CouponsBean> data) {
        super(R.layout.item_coupon_layout, data);
    }

    @Override
    protected  void convert(BaseViewHolder helper, CouponBean.CouponsBean couponsBean) {
        TextView title = (TextView) helper.getView(R.id.tv_item_coupon_top_title);
        TextView des = (TextView) helper.getView(R.id.tv_item_coupon_des);
        TextView tvAmount = (TextView) helper.getView(R.id.tv_item_coupon_amount);
        TextView tvBtn = (TextView) helper.getView(R.id.tv_item_coupon_btn);
        TextView tvTag = (TextView) helper.getView(R.id.tv_item_coupon_tag);
        ConstraintLayout ctContainer = (ConstraintLayout) helper.getView(R.id.ct_item_coupon);
        String tag = couponsBean.getTag();
        // A null or empty tag hides the badge; any other tag is shown, with a red background for
        // the one exact value checked next and yellow for all others.
        if (!TextUtils.isEmpty(tag)){
            if (tag.equals("新人福利")){
                tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_text_red_half_shape));
            }else {
                tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_text_yellow_half_shape));
            }
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        }else {
            tvTag.setVisibility(View.GONE);
        }
        title.setText(couponsBean.getText());
        des.setText(couponsBean.getExpText());
        // Strong expiry text is orange and the rest is gray; both branches set a color because
        // rows are recycled.
        if (couponsBean.isCheckStrong()){
            des.setTextColor(Color.parseColor("#FE7300"));
        }else {
            des.setTextColor(Color.parseColor("#999999"));
        }

        // Only the "¥ " prefix is passed the 0.5f argument; the amount follows with the builder's
        // default styling, and build yields the text shown.
        CPSpannableStrBuilder amountBuilder = new CPSpannableStrBuilder();
        amountBuilder.appendText("¥ ",0.5f);
        amountBuilder.appendText(couponsBean.getAmount());
        tvAmount.setText(amountBuilder.build());
    }
}
