/*
 * Renders VIP membership products as selectable cards. For each product, convert turns its valid
 * days into a duration label and a month count. It then writes a per-day or per-month price line
 * through setProductDes, plus a total-price line whose format is chosen by type flags on the
 * VipPopDtoBean given to setVipData. One selected index, starting at 0, decides which card gets
 * the highlight colors, sizes, backgrounds and selected-state description; the other cards get
 * white backgrounds and grey text. setHight scales a card and its image from the image's minimum
 * size, clamped between two pixel heights computed in the constructor.
 */
package com.velterex.goo.ui.vip.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.VipPopDtoBean;
import com.velterex.goo.model.VipProductBean;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.math.BigDecimal;
import java.util.List;

public class VipKindAdapter extends BaseQuickAdapter<VipProductBean, BaseViewHolder> {
    /**
     * setHight uses this both as the card-to-image height factor and inside ratioWidth.
     */
    private final float mIntrinsicScale = 1.23F;//原始宽高比：152（宽）/124（高）
    /**
     * Both bounds are converted from 96 and 124 dp to pixels at construction, so they depend on
     * screen density; setHight clamps the image height between them.
     */
    private int mMinImageHeight;//最小高度的情况（px）
    private int mMaxImageHeight;//最大高度的情况（px）

    /**
     * Compared with each holder's adapter position in convert; 0 selects the first card until
     * selectPosition changes it.
     */
    private int selectPos = 0;

    private boolean isFlashVip;

    /**
     * Delegates with isFlashVip set to false.
     */
    public VipKindAdapter(List<VipProductBean> list) {
        this(list, false);
    }

    /**
     * The dp-to-px bounds are computed once here from the application context and kept for the
     * adapter's life.
     */
    public VipKindAdapter(List<VipProductBean> list, boolean isFlashVip) {
        super(R.layout.item_pop_buy_vip, list);
        this.isFlashVip = isFlashVip;
        //设置最小高度
        mMinImageHeight = SizeUtil.dipTopx(MyApplication.getContext(), 96);
        //设置最大高度
        mMaxImageHeight = SizeUtil.dipTopx(MyApplication.getContext(), 124);
    }

    public boolean isFlashVip() {
        return isFlashVip;
    }

    /**
     * Rebinds every row after the flag changes.
     */
    public void setFlashVip(boolean flashVip) {
        isFlashVip = flashVip;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the previously and newly selected cards both restyle. No bounds check
     * is made, so an index outside the data leaves every card unselected.
     */
    public void selectPosition(int position) {
        this.selectPos = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPos;
    }

    /**
     * Holds the pricing display flags read by convert. setVipData must supply a non-null bean
     * before any row binds, because convert dereferences it for every non-null item.
     */
    private VipPopDtoBean bean;

    @Override
    protected void convert(BaseViewHolder helper, VipProductBean item) {
        // Adapter position of this row, compared with selectPos to choose selected or normal
        // styling.
        int adapterPosition = helper.getAdapterPosition();
        ConstraintLayout ctlBuyPopRoot = helper.getView(R.id.ctl_buy_pop_root);
        RelativeLayout iv = helper.getView(R.id.iv_pop_vip_product);
        TextView tv = helper.getView(R.id.tv_pop_vip_activitydesc);
        TextView tvName = helper.getView(R.id.tv_pop_vip_name);
        TextView textView = helper.getView(R.id.tv_pop_vip_amount);
        TextView tvProductDesc = helper.getView(R.id.tv_pop_vip_productdesc);
        final View topBgView = helper.getView(R.id.view_item_vip_top_bg);
        int mSelectedPosition = selectPos;
        // A null item binds nothing, so the holder's views stay as they were last bound.
        if (item != null) {
            String selectDownDesc = item.getDiscountDesc();
            String salePrice = item.getSalePrice();
            int validDays = item.getValidDays();
            String originPrice = item.getShowSinglePrice();//原价
            // A fractional salePrice is truncated to whole units; a missing one counts as 0.
            int iPrice = TextUtils.isEmpty(salePrice) ? 0 : new BigDecimal(salePrice).intValue();//字符串转换成int类型
            // Both types come from the shared bean, so every card uses the same formats. The
            // single type picks the line built in setProductDes; the total type picks the line in
            // textView.
            int showSinglePriceType = bean.getShowSinglePriceType();
            int showTotalPriceType = bean.getShowTotalPriceType();
            if (selectPos == adapterPosition) {
                ctlBuyPopRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                // The description view is always made visible; an empty description leaves it
                // blank rather than hidden.
                tv.setVisibility(View.VISIBLE);


                if (!TextUtils.isEmpty(selectDownDesc)) {
                    tv.setText(selectDownDesc);
                    // setTextSize takes sp: 14 for the selected card against 13 for the others.
                    tv.setTextSize(14);
                    tv.setTextColor(mContext.getResources().getColor(R.color.text_red));
                    // A non-empty discount description gets the corner shape background; otherwise
                    // the image container gets the line shape.
                    iv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_corner));
                } else {
                    tv.setText("");
                    iv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line));

                }


                // Traced: 7 days gives months 7 and the label 7天; 90 gives 3 and 3个月; 365 gives 12
                // and 1年. 730 is not a multiple of 30, so months is 730*12/365 = 24 and the label
                // 2年. 400 gives months 13 but the label 1年, from integer division. Under 30 days
                // months holds the day count, and setProductDes relies on that. A validDays of 0
                // yields months 0, and the later % months throws ArithmeticException.
                int months = 1;
                String productName = "";
                if (validDays < 30) {//小于30天的都按照天计算
                    months = validDays;
                    productName = validDays + "天";
                } else if (validDays % 30 == 0) {//30天的整数倍按照月计算
                    months = validDays / 30;
                    productName = (validDays / 30) + "个月";
                } else {
                    if (validDays == 365) {
                        months = 12;
                        productName = "1年";
                    } else {
                        months = validDays * 12 / 365;
                        productName = (validDays / 365) + "年";
                    }

                }
                // The first character and the rest get separate color and size spans. Every
                // possible label has at least two characters, so the ranges 0..1 and 1..length are
                // always valid.
                SpannableString ss = new SpannableString(productName);
                ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                ss.setSpan(fcs1, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(fcs2, 1, productName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Sizes come from sp2px of 8 and 5 and are then read as dip because of the true
                // flag. The first character, e.g. the 1 of 12个月, therefore draws larger than the
                // rest.
                ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 8), true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置字体大小（true表示前面的字体大小单位为dip）
                ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5), true), 1, productName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置字体大小（true表示前面的字体大小单位为dip）
                tvName.setText(ss);

                // Selected cards pass the highlight color, a 1.85f size and getSelectDownDesc; a
                // non-empty description replaces the computed price text.
                setProductDes(tvProductDesc, validDays, months, iPrice, showSinglePriceType
                        , "#FE4567", 1.85f, item.getSelectDownDesc());

                CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
                // Type 0 hides the total line, 1 shows salePrice after the currency sign, and 2
                // shows the truncated price divided by months. Any other value leaves the view's
                // visibility and text as last bound.
                if (showTotalPriceType == 0) {
                    textView.setVisibility(View.GONE);
                } else if (showTotalPriceType == 1) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setTextColor(Color.parseColor("#FE4567"));
                    // salePrice is shown as received, so 99.9 keeps its decimals here while the
                    // per-month math uses the truncated 99.
                    textView.setText("¥" + salePrice);
                } else if (showTotalPriceType == 2) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setTextColor(Color.parseColor("#FE4567"));
                    // Exact division prints a whole number, e.g. 90 over 3 months gives ¥30/月.
                    // Otherwise the quotient is rounded half-up to one decimal, e.g. 100 over 3
                    // gives ¥33.3/月.
                    if (iPrice % months == 0) {
                        builder.appendText("¥").appendText(iPrice / months + "", 1.0f).appendText("/月");
                        textView.setText(builder.build());
                    } else {

                        BigDecimal d1 = new BigDecimal(Double.toString(iPrice));
                        BigDecimal d2 = new BigDecimal(Double.toString(months));
                        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP with scale 1. Building the
                        // BigDecimals from Double.toString keeps the inputs at their printed
                        // decimal values.
                        double diyPrice = d1.divide(d2, 1, 4).doubleValue();
                        builder.appendText("¥").appendText(diyPrice + "", 1.0f).appendText("/月");
                        textView.setText(builder.build());
                    }
                }
            } else {
                // With no description text the label is cleared, so a recycled holder does not
                // keep text from another item.
                tv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(selectDownDesc)) {
                    tv.setText(selectDownDesc);
                } else {
                    tv.setText("");
                }


                // Unselected cards get smaller description text, white backgrounds on the root,
                // image container and top strip, and grey price colors.
                tv.setTextSize(13);
                tv.setTextColor(mContext.getResources().getColor(R.color.btn_text));
                ctlBuyPopRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                iv.setBackgroundColor(Color.parseColor("#ffffff"));
                topBgView.setBackgroundColor(Color.parseColor("#ffffff"));


                // Same duration rules as the selected branch; the two copies must be changed
                // together to keep labels consistent between states.
                int months = 1;
                String productName = "";
                if (validDays < 30) {//小于30天的都按照天计算
                    months = validDays;
                    productName = validDays + "天";
                } else if (validDays % 30 == 0) {//30天的整数倍按照月计算
                    months = validDays / 30;
                    productName = (validDays / 30) + "个月";
                } else {
                    if (validDays == 365) {
                        months = 12;
                        productName = "1年";
                    } else {
                        months = validDays * 12 / 365;
                        productName = (validDays / 365) + "年";
                    }

                }
                SpannableString ss = new SpannableString(productName);
                ForegroundColorSpan fcs1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black99));
                ss.setSpan(fcs1, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(fcs1, 1, productName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Sizes here come from 6 and 5, against 8 and 5 on the selected card, so the first
                // character stands out less.
                ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 6), true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置字体大小（true表示前面的字体大小单位为dip）
                ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5), true), 1, productName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置字体大小（true表示前面的字体大小单位为dip）
                tvName.setText(ss);


                // Unselected cards pass grey, a 1.38f size and getDownDesc instead of the
                // selected-state description.
                setProductDes(tvProductDesc, validDays, months, iPrice, showSinglePriceType, "#666666", 1.38f,
                        item.getDownDesc());


                CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
                if (showTotalPriceType == 0) {
                    textView.setVisibility(View.GONE);
                } else if (showTotalPriceType == 1) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setTextColor(Color.parseColor("#999999"));
                    textView.setText("¥" + salePrice);
                } else if (showTotalPriceType == 2) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setTextColor(Color.parseColor("#999999"));
                    // Same per-month arithmetic as the selected branch, e.g. 100 over 3 months
                    // shows 33.3, only in grey.
                    if (iPrice % months == 0) {
                        builder.appendText("¥").appendText(iPrice / months + "", 1.0f).appendText("/月");
                        textView.setText(builder.build());
                    } else {

                        BigDecimal d1 = new BigDecimal(Double.toString(iPrice));
                        BigDecimal d2 = new BigDecimal(Double.toString(months));
                        double diyPrice = d1.divide(d2, 1, 4).doubleValue();
                        builder.appendText("¥").appendText(diyPrice + "", 1.0f).appendText("/月");
                        textView.setText(builder.build());
                    }
                }


            }
        }
    }

    /**
     * @param tvProductDesc  价格文本
     * @param validDays      自然天数
     * @param months         月份
     * @param iPrice         价格
     * @param showPriceType  类型
     * @param color          颜色值
     * @param size
     * @param downPriceDesc  非空时直接按HTML显示此描述
     */
    private void setProductDes(TextView tvProductDesc, int validDays, int months, int iPrice, int
            showPriceType, String color, float size, String downPriceDesc) {
        // A non-empty description takes priority: it is rendered as HTML through
        // MyApplication.fromHtmlNew, and both the color and the computed price are skipped.
        if (!TextUtils.isEmpty(downPriceDesc)) {
            MyApplication.fromHtmlNew(downPriceDesc, tvProductDesc);
            return;
        }

        // The color is parsed from a hex string the caller passes.
        tvProductDesc.setTextColor(Color.parseColor(color));
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        // Type 2 prices per day from validDays. Type 1 divides by months, which equals validDays
        // under 30 days and is then labelled per day. Any other type changes only the text color
        // and leaves the old text.
        if (showPriceType == 2) {  //强制显示总价的每天价格
            // Exact division uses the caller's size, e.g. 300 over 30 days gives ¥10/天.
            if (iPrice % validDays == 0) {
                builder.appendText("¥").appendText(iPrice / validDays + "", size).appendText("/天");
                tvProductDesc.setText(builder.build());
            } else {
                BigDecimal a = new BigDecimal(Double.toString(iPrice)); //创建对象需要传入字符串,不能直接传入double类型,否则精度达不到需求
                BigDecimal b = new BigDecimal(Double.toString(validDays));
                // Half-up quotients are computed at both one and two decimals. Below 0.05 the
                // two-decimal value is shown, so a small price does not print as 0.0. Traced: 1
                // over 30 days gives 0.03 and shows ¥0.03/天; 30 over 365 gives 0.08, which is not
                // below 0.05, so the one-decimal 0.1 is shown. This branch uses 1.85f whatever
                // size is passed.
                double price = a.divide(b, 1, 4).doubleValue();
                double d1 = a.divide(b, 2, 4).doubleValue();
                if (d1 < 0.05) {
                    builder.appendText("¥").appendText(d1 + "", 1.85f).appendText("/天");
                } else {
                    builder.appendText("¥").appendText(price + "", 1.85f).appendText("/天");
                }
                tvProductDesc.setText(builder.build());
            }
        } else if (showPriceType == 1) {  //强制显示总价的每月价格
            // Under 30 days months equals validDays, so this is a daily price, e.g. 20 over 7
            // rounds half-up to ¥2.9/天.
            if (validDays < 30) {
                if (iPrice % months == 0) {
                    builder.appendText("¥").appendText(iPrice / months + "", size).appendText("/天");
                    tvProductDesc.setText(builder.build());
                } else {
                    BigDecimal d1 = new BigDecimal(Double.toString(iPrice));
                    BigDecimal d2 = new BigDecimal(Double.toString(months));
                    double diyPrice = d1.divide(d2, 1, 4).doubleValue();
                    builder.appendText("¥").appendText(diyPrice + "", size).appendText("/天");
                    tvProductDesc.setText(builder.build());
                }

            } else {//大于30天显示为每月价格显示
                // From 30 days up months is a month count, e.g. 180 days gives 6, and 100 over 6
                // shows ¥16.7/月.
                if (iPrice % months == 0) {
                    builder.appendText("¥").appendText(iPrice / months + "", size).appendText("/月");
                    tvProductDesc.setText(builder.build());
                } else {
                    BigDecimal d1 = new BigDecimal(Double.toString(iPrice));
                    BigDecimal d2 = new BigDecimal(Double.toString(months));
                    double diyPrice = d1.divide(d2, 1, 4).doubleValue();
                    builder.appendText("¥").appendText(diyPrice + "", size).appendText("/月");
                    tvProductDesc.setText(builder.build());
                }
            }
        }
    }

    /**
     * 根据当前主控件尺寸来计算背景图片及卡片父容器的尺寸
     *
     * @param ct          卡片容器布局
     * @param iv          图片主控件
     * @param ratioHeight 控件高：卡片高
     */
    private void setHight(ConstraintLayout ct, RelativeLayout iv, float ratioHeight) {

        // Works from the image view's minimum height and width attributes, not its measured size.
        int currentHeight = Math.abs(iv.getMinimumHeight());//当前图片主控件的高度
        int currentWidth = Math.abs(iv.getMinimumWidth());//当前图片主控件的宽度
        // widthRatio and ratioWidth turn a target height into an image width and a card width,
        // keeping the current width-to-height proportion. Traced with a minimum of 200 wide by 100
        // high and ratioHeight 1.0: widthRatio is 2.0 and ratioWidth is 2.46.
        float widthRatio = (ratioHeight * (float) currentWidth) / (float) currentHeight;//计算控件-宽高占比-再计算得出卡片宽度-
        float ratioWidth = (mIntrinsicScale * (float) currentWidth) / (float) currentHeight;//计算卡片-宽高占比-再计算得出卡片宽度-
        ViewGroup.LayoutParams ctParam = ct.getLayoutParams();
        ViewGroup.LayoutParams ivParam = iv.getLayoutParams();

        // Clamps the height to the pixel bounds. With bounds of 96 and 124 px, a height of 100
        // stays 100, giving a card 123 high by 246 wide and an image 100 by 200. A height of 150
        // is treated as 124, and 50 as 96.
        if (currentHeight > mMaxImageHeight) {
            ctParam.height = (int) (mMaxImageHeight * mIntrinsicScale);
            ctParam.width = (int) (mMaxImageHeight * ratioWidth);
            ivParam.height = (int) (mMaxImageHeight * ratioHeight);
            ivParam.width = (int) (mMaxImageHeight * widthRatio);

        } else if (currentHeight > mMinImageHeight) {
            ctParam.height = (int) (currentHeight * mIntrinsicScale);
            ctParam.width = (int) (currentHeight * ratioWidth);
            ivParam.height = (int) (currentHeight * ratioHeight);
            ivParam.width = (int) (currentHeight * widthRatio);
        } else {
            ctParam.height = (int) (mMinImageHeight * mIntrinsicScale);
            ctParam.width = (int) (mMinImageHeight * ratioWidth);
            ivParam.height = (int) (mMinImageHeight * ratioHeight);
            ivParam.width = (int) (mMinImageHeight * widthRatio);
        }

        // Layout params are set back on the views so they lay out again with the new sizes.
        ct.setLayoutParams(ctParam);
        iv.setLayoutParams(ivParam);
    }

    /**
     * Must be called before rows bind. It does not rebind, so a later call affects only rows bound
     * afterwards.
     */
    public void setVipData(VipPopDtoBean bean) {
        this.bean = bean;
    }
}
