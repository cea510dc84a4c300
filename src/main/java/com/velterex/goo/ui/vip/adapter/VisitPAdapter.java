/*
 * Binds VIP product rows for a purchase popup and highlights one selected row. The adapter keeps a
 * single selected index. setSelectedPosition stores it and rebinds every row, and convert compares
 * it with each row's adapter position to choose highlighted or plain styling. For each product,
 * convert derives a period label from validDays and a per-week or per-month price from salePrice,
 * and shows the full sale price. Both branches run the same period and price math and differ only
 * in colors, sizes and backgrounds.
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
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.VisitPopBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.math.BigDecimal;
import java.util.List;

public class VisitPAdapter extends MyBaseQuickAdapter<VisitPopBean.ProductsBean, BaseViewHolder> {
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until
     * setSelectedPosition is called.
     */
    private int mSelectedPosition;
    private final float mIntrinsicScale = 1.2f;
    private int mMinImageHeight;
    private int mMaxImageHeight;

    public VisitPAdapter(List list) {
        super(R.layout.item_pop_buy_vip, list);

        // The 90 dp and 108 dp bounds are converted to pixels once, using the application context
        // rather than a view's context.
        mMinImageHeight = SizeUtil.dipTopx(MyApplication.getContext(), 90);
        mMaxImageHeight = SizeUtil.dipTopx(MyApplication.getContext(), 108);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        // A full rebind is needed because both the newly selected row and the previously selected
        // one must restyle.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitPopBean.ProductsBean item) {
        // Adapter position, not an index into the data list, is what gets compared with
        // mSelectedPosition below.
        int position = helper.getAdapterPosition();
        ConstraintLayout mLayout = helper.getView(R.id.ctl_buy_pop_root);
        RelativeLayout mProduct = (RelativeLayout) helper.getView(R.id.iv_pop_vip_product);
        TextView mActivity = (TextView) helper.getView(R.id.tv_pop_vip_activitydesc);
        TextView mName = (TextView) helper.getView(R.id.tv_pop_vip_name);
        TextView mAmount = (TextView) helper.getView(R.id.tv_pop_vip_amount);
        TextView mProductPrice = (TextView) helper.getView(R.id.tv_pop_vip_productdesc);
        View topView = helper.getView(R.id.view_item_vip_top_bg);
        int checkPosition = mSelectedPosition;
        if (item != null) {
            String discountDesc = item.getDiscountDesc();
            String salePrice = item.getSalePrice();
            int validDays = item.getValidDays();
            int validMonth;
            String singlePrice = item.getShowSinglePrice();
            // salePrice must be a plain integer string such as "30"; Integer.parseInt throws
            // NumberFormatException for text like "29.9" or for null.
            int price = Integer.parseInt(salePrice);
            if (mSelectedPosition == position) {
                mLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                mActivity.setVisibility(View.VISIBLE);
                // A discount description switches the product frame to the corner shape and shows
                // the text in red at 14sp; without one the text is cleared and the line shape is
                // used.
                if (!TextUtils.isEmpty(discountDesc)) {
                    mActivity.setText(discountDesc);
                    mActivity.setTextSize(14);
                    mActivity.setTextColor(mContext.getResources().getColor(R.color.text_red));
                    mProduct.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_corner));
                } else {
                    mActivity.setText("");
                    mProduct.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line));
                }
                String checkTime;
                // Period label and divisor: under 30 days and a multiple of 7 counts weeks (14 →
                // 2, "2周"); a multiple of 30 counts months (90 → 3, "3个月"); 365 is reached only
                // after the month test because 365 % 30 is 5, giving 12 and "1年"; anything else
                // labels whole years and counts months as validDays * 12 / 365 (730 → 24, "2年").
                if (validDays < 30 && validDays % 7 == 0) {
                    validMonth = validDays / 7;
                    checkTime = validMonth + "周";
                } else if (validDays % 30 == 0) {
                    validMonth = validDays / 30;
                    checkTime = validMonth + "个月";
                } else if (validDays == 365) {
                    validMonth = 12;
                    checkTime = "1年";
                } else {
                    validMonth = validDays * 12 / 365;
                    checkTime = validDays / 365 + "年";
                }
                SpannableString s = new SpannableString(checkTime);
                ForegroundColorSpan oneColor = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                ForegroundColorSpan towColor = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                // Index 0 and the rest of the label get separate color and size spans, so the
                // first character is drawn at size 8 and the remainder at 5 in the selected row.
                s.setSpan(oneColor, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                s.setSpan(towColor, 1, checkTime.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 8), true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5), true), 1, checkTime.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                mName.setText(s);
                mProductPrice.setTextColor(Color.parseColor("#FE4567"));
                CPSpannableStrBuilder spannableStrBuilder = new CPSpannableStrBuilder();
                // Under 30 days the unit is per week, otherwise per month; validMonth is the
                // divisor in both cases.
                if (validDays < 30) {
                    // An exact division shows an integer, for example 30 over 3 months gives
                    // "¥10/月", with the number part scaled to 1.85 times.
                    if (price % validMonth == 0) {
                        spannableStrBuilder.appendText("¥").appendText(price / validMonth + "", 1.85f).appendText("/周");
                        mProductPrice.setText(spannableStrBuilder.build());
                    } else {
                        // Otherwise the price is divided to one decimal place with rounding mode
                        // 4, which is ROUND_HALF_UP: 25 over 3 gives 8.333… → 8.3, shown as
                        // "¥8.3/月".
                        BigDecimal decimal = new BigDecimal(Double.toString(price));
                        BigDecimal i = new BigDecimal(Double.toString(validMonth));
                        BigDecimal live = decimal.divide(i, 1, 4);
                        double v = live.doubleValue();
                        spannableStrBuilder.appendText("¥").appendText(v + "", 1.85f).appendText("/周");
                        mProductPrice.setText(spannableStrBuilder.build());
                    }

                } else {
                    if (price % validMonth == 0) {
                        spannableStrBuilder.appendText("¥").appendText(price / validMonth + "", 1.85f).appendText("/月");
                        mProductPrice.setText(spannableStrBuilder.build());
                    } else {
                        BigDecimal decimal = new BigDecimal(Double.toString(price));
                        BigDecimal i = new BigDecimal(Double.toString(validMonth));
                        BigDecimal live = decimal.divide(i, 1, 4);
                        double v = live.doubleValue();
                        spannableStrBuilder.appendText("¥").appendText(v + "", 1.85f).appendText("/月");
                        mProductPrice.setText(spannableStrBuilder.build());
                    }
                }
                mAmount.setTextColor(Color.parseColor("#FE4567"));
                // The total sale price is shown unchanged beside the per-period figure.
                mAmount.setText("¥" + salePrice);
            } else {
                mActivity.setVisibility(View.VISIBLE);
                // With an empty discountDesc the text is cleared, so a recycled row does not show
                // a description from another product.
                if (!TextUtils.isEmpty(discountDesc)) {
                    mActivity.setText(discountDesc);
                } else {
                    mActivity.setText("");
                }
                // Plain rows use a smaller 13sp description in the button text color, with white
                // backgrounds for the root, the product frame and the top view.
                mActivity.setTextSize(13);
                mActivity.setTextColor(mContext.getResources().getColor(R.color.btn_text));
                mLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                mProduct.setBackgroundColor(Color.parseColor("#ffffff"));
                topView.setBackgroundColor(Color.parseColor("#ffffff"));
                String checkTime;
                if (validDays < 30 && validDays % 7 == 0) {
                    validMonth = validDays / 7;
                    checkTime = validMonth + "周";
                } else if (validDays % 30 == 0) {
                    validMonth = validDays / 30;
                    checkTime = validMonth + "个月";
                } else if (validDays == 365) {
                    validMonth = 12;
                    checkTime = "1年";
                } else {
                    validMonth = validDays * 12 / 365;
                    checkTime = validDays / 365 + "年";
                }
                SpannableString s = new SpannableString(checkTime);
                ForegroundColorSpan oneColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black99));
                s.setSpan(oneColor, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                s.setSpan(oneColor, 1, checkTime.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The first character is sized 6 against 5 for the rest, smaller than the 8 used
                // by the selected row.
                s.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 6), true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5), true), 1, checkTime.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mName.setText(s);
                mProductPrice.setTextColor(Color.parseColor("#666666"));
                CPSpannableStrBuilder spannableStrBuilder = new CPSpannableStrBuilder();
                if (validDays < 30) {
                    // The division rules match the selected branch, but the number part is scaled
                    // by 1.38 instead of 1.85.
                    if (price % validMonth == 0) {
                        spannableStrBuilder.appendText("¥").appendText(price / validMonth + "", 1.38f).appendText("/周");
                        mProductPrice.setText(spannableStrBuilder.build());
                    } else {
                        BigDecimal decimal = new BigDecimal(Double.toString(price));
                        BigDecimal i = new BigDecimal(Double.toString(validMonth));
                        BigDecimal live = decimal.divide(i, 1, 4);
                        double v = live.doubleValue();
                        spannableStrBuilder.appendText("¥").appendText(v + "", 1.38f).appendText("/周");
                        mProductPrice.setText(spannableStrBuilder.build());
                    }

                } else {
                    if (price % validMonth == 0) {
                        spannableStrBuilder.appendText("¥").appendText(price / validMonth + "", 1.38f).appendText("/月");
                        mProductPrice.setText(spannableStrBuilder.build());
                    } else {
                        BigDecimal decimal = new BigDecimal(Double.toString(price));
                        BigDecimal i = new BigDecimal(Double.toString(validMonth));
                        BigDecimal live = decimal.divide(i, 1, 4);
                        double v = live.doubleValue();
                        spannableStrBuilder.appendText("¥").appendText(v + "", 1.38f).appendText("/月");
                        mProductPrice.setText(spannableStrBuilder.build());
                    }
                }
                // The gray total price marks the row as not selected, in contrast to the red one
                // above.
                mAmount.setTextColor(Color.parseColor("#999999"));
                mAmount.setText("¥" + salePrice);

            }
        }

    }
}
