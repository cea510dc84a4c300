/*
 * Lays out chat-count products in item_pop_buy_vip rows, each showing a discount label, a count
 * such as "5次", a per-use price and the total price. The adapter holds the selected index itself:
 * setSelectedPosition stores it and rebinds every row, and convert compares it with the holder's
 * adapter position to choose the highlighted or the plain styling. Both branches compute the
 * per-use price the same way and differ only in colors, sizes and backgrounds.
 */
package com.velterex.goo.ui.vip.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.AccostChatBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import java.math.BigDecimal;
import java.util.List;

public class ChatTimesAdapter extends MyBaseQuickAdapter<AccostChatBean.ProductsBean, BaseViewHolder> {
    private final float mIntrinsicScale = 1.2f;
    /**
     * Index of the highlighted row, matched against getAdapterPosition. It starts at 0, so the
     * first product is selected until a caller sets another.
     */
    private int mSelectedPosition;

    public ChatTimesAdapter(List data) {
        super(R.layout.item_pop_buy_vip, data);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * A full rebind is needed because both the old and the new selected rows must restyle. With no
     * item-level notify, every visible row runs convert again.
     */
    public void setSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AccostChatBean.ProductsBean productsBean) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is pending. That
        // value matches no selection index of 0 or above, so such a row draws the plain style.
        int position = baseViewHolder.getAdapterPosition();
        ConstraintLayout cslRoot = (ConstraintLayout) baseViewHolder.getView(R.id.ctl_buy_pop_root);
        RelativeLayout view_item_vip_top_bg = (RelativeLayout) baseViewHolder.getView(R.id.iv_pop_vip_product);
        TextView activitydesc = (TextView) baseViewHolder.getView(R.id.tv_pop_vip_activitydesc);
        TextView tvPopVipName = (TextView) baseViewHolder.getView(R.id.tv_pop_vip_name);
        TextView tvPopVipAmount = (TextView) baseViewHolder.getView(R.id.tv_pop_vip_amount);
        TextView tvPopVipProductdesc = (TextView) baseViewHolder.getView(R.id.tv_pop_vip_productdesc);
        View viewItemVipTopBg = baseViewHolder.getView(R.id.view_item_vip_top_bg);

        if (productsBean != null) {
            String discountDesc = productsBean.getDiscountDesc();
            String salePrice = productsBean.getSalePrice();
            int times = productsBean.getTimes();
            String timesStr = productsBean.getTimes() + "次";
            // salePrice must be a plain integer string, or parseInt throws NumberFormatException.
            // times must be nonzero because it is the divisor for the per-use price below.
            int salePriceInt = Integer.parseInt(salePrice);

            // Selected row: transparent root, a filled top background when a discount text exists
            // and an outlined one when it does not, and the count, per-use price and total in the
            // highlight color.
            if (mSelectedPosition == position) {
                cslRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                activitydesc.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(discountDesc)) {
                    activitydesc.setText(discountDesc);
                    activitydesc.setTextSize(14);
                    activitydesc.setTextColor(Color.WHITE);
                    view_item_vip_top_bg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_corner));
                } else {
                    activitydesc.setText("");
                    view_item_vip_top_bg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line));
                }

                SpannableString ss = new SpannableString(timesStr);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                // Both span pairs split the count text at index 1. For "5次", the digit gets one
                // color and size span and "次" gets the other, so the first character is styled
                // apart from the rest.
                ss.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(colorSpan2, 1, timesStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 8), true);
                AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5), true);
                ss.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(absoluteSizeSpan2, 1, timesStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPopVipName.setText(ss);
                tvPopVipProductdesc.setTextColor(Color.parseColor("#FE4567"));
                CPSpannableStrBuilder cPSpannableStrBuilder = new CPSpannableStrBuilder();
                // Exact division prints an integer: a sale price of 30 for 3 times gives "¥10/次".
                // Otherwise BigDecimal rounds half-up to one decimal, so 10 for 3 times is 3.333…
                // and shows "¥3.3/次".
                if (salePriceInt % times == 0) {
                    cPSpannableStrBuilder.appendText("¥").appendText(salePriceInt / times + "", 1.85f).appendText("/次");
                    tvPopVipProductdesc.setText(cPSpannableStrBuilder.build());

                } else {
                    BigDecimal bigDecimal1 = new BigDecimal(Double.toString(salePriceInt));
                    // Double.toString gives decimal strings such as "10.0" and "3.0", so the
                    // quotient is exact before it is rounded to scale 1. The double result then
                    // prints through string concatenation, so 99 for 50 times rounds to 2.0 and
                    // shows "¥2.0/次".
                    BigDecimal result = bigDecimal1.divide(new BigDecimal(Double.toString(times)), 1, BigDecimal.ROUND_HALF_UP);
                    double amount = result.doubleValue();

                    cPSpannableStrBuilder.appendText("¥").appendText(amount + "", 1.85f).appendText("/次");
                    tvPopVipProductdesc.setText(cPSpannableStrBuilder.build());
                }


                tvPopVipAmount.setTextColor(Color.parseColor("#FE4567"));
                tvPopVipAmount.setText("¥" + salePrice);
            } else {
                // Plain row: restores the white backgrounds and the smaller discount text in a
                // different color that the selected branch replaced, since a recycled holder may
                // have been styled as selected.
                activitydesc.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(discountDesc)) {
                    activitydesc.setText(discountDesc);
                } else {
                    activitydesc.setText("");
                }
                activitydesc.setTextSize(13);
                activitydesc.setTextColor(Color.parseColor("#FD2B55"));
                cslRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                view_item_vip_top_bg.setBackgroundColor(Color.parseColor("#ffffff"));
                viewItemVipTopBg.setBackgroundColor(Color.parseColor("#ffffff"));
                SpannableString ss = new SpannableString(timesStr);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black99));
                ss.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(foregroundColorSpan, 1, timesStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 6), true);
                AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5), true);
                ss.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(absoluteSizeSpan2, 1, timesStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPopVipName.setText(ss);

                tvPopVipProductdesc.setTextColor(Color.parseColor("#666666"));
                CPSpannableStrBuilder cPSpannableStrBuilder = new CPSpannableStrBuilder();
                if (salePriceInt % times == 0) {
                    cPSpannableStrBuilder.appendText("¥").appendText(salePriceInt / times + "", 1.85f).appendText("/次");
                    tvPopVipProductdesc.setText(cPSpannableStrBuilder.build());

                } else {
                    BigDecimal bigDecimal1 = new BigDecimal(Double.toString(salePriceInt));
                    BigDecimal result = bigDecimal1.divide(new BigDecimal(Double.toString(times)), 1, BigDecimal.ROUND_HALF_UP);
                    double amount = result.doubleValue();

                    cPSpannableStrBuilder.appendText("¥").appendText(amount + "", 1.85f).appendText("/次");
                    tvPopVipProductdesc.setText(cPSpannableStrBuilder.build());
                }


                // The total always shows the raw salePrice string with a ¥ prefix, not the parsed
                // integer.
                tvPopVipAmount.setTextColor(Color.parseColor("#999999"));
                tvPopVipAmount.setText("¥" + salePrice);
            }
        }
    }
}
