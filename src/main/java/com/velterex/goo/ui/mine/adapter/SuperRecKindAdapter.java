/*
 * Binds purchase options (a times count, a sale price and a per-use price) into list rows and
 * styles one row as selected. selectPosition stores the chosen adapter position and rebinds the
 * whole list. convert compares each holder's position with that value and picks either the red
 * selected style or the grey unselected style. getSelectPosition lets the owning screen read the
 * choice back.
 */
package com.velterex.goo.ui.mine.adapter;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.BuySuperRecBean;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.util.List;

public class SuperRecKindAdapter extends BaseQuickAdapter<BuySuperRecBean.ProductsBean, BaseViewHolder> {
    public SuperRecKindAdapter(List<BuySuperRecBean.ProductsBean> data) {
        super(R.layout.item_pop_buy_vip, data);
        // Pixel heights for 96 dp and 124 dp, worked out once from the application context.
        mMinImageHeight = SizeUtil.dipTopx(MyApplication.getContext(), 96.0);
        mMaxImageHeight = SizeUtil.dipTopx(MyApplication.getContext(), 124.0);
    }

    /**
     * Starts at 0, so the first row is shown as selected until selectPosition is called.
     */
    private int selectPos;

    /**
     * Stores the position and calls notifyDataSetChanged so that both the old and the new selected
     * rows are redrawn. No range check is done.
     */
    public void selectPosition(int position) {
        this.selectPos = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPos;
    }

    private int mMaxImageHeight, mMinImageHeight;
    private final float mIntrinsicScale = 1.23f;


    @Override
    protected void convert(final BaseViewHolder helper, BuySuperRecBean.ProductsBean item) {
        // This holder's adapter position, which is compared with selectPos below, so callers of
        // selectPosition must pass positions in the same numbering.
        final int pos = helper.getAdapterPosition();
        ConstraintLayout constraintLayout = helper.getView(R.id.ctl_buy_pop_root);
        RelativeLayout relativeLayout = helper.getView(R.id.iv_pop_vip_product);
        TextView tv_pop_vip_activitydesc = helper.getView(R.id.tv_pop_vip_activitydesc);
        TextView tv_pop_vip_name = helper.getView(R.id.tv_pop_vip_name);
        TextView tv_pop_vip_amount = helper.getView(R.id.tv_pop_vip_amount);
        TextView tv_pop_vip_productdesc = helper.getView(R.id.tv_pop_vip_productdesc);
        View view_item_vip_top_bg = helper.getView(R.id.view_item_vip_top_bg);

        if (item == null)
            return;
        String titleText = item.getDiscountDesc();
        String salePrice = item.getSalePrice();
        // Joins times and the 次 suffix, e.g. times 10 gives "10次". Even an empty times value
        // leaves one character, so the span ranges below stay valid.
        String buyName = item.getTimes() + "次";
        // A price with decimals, or none, parses to -1 here instead of throwing; nothing reads it.
        NumberUtils.parseInt(salePrice);
        if (selectPos == pos) {
            constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            tv_pop_vip_activitydesc.setVisibility(View.VISIBLE);
            // With discount text, the selected row shows it at size 14 in red on the corner
            // background. Without it, the text is cleared and the line background is used.
            if (!TextUtils.isEmpty(titleText)) {
                tv_pop_vip_activitydesc.setText(titleText);
                tv_pop_vip_activitydesc.setTextSize(14);
                tv_pop_vip_activitydesc.setTextColor(mContext.getResources().getColor(R.color.text_red));
                relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_corner));
            } else {
                tv_pop_vip_activitydesc.setText("");
                relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line));
            }
            Spannable noMoneySp = new SpannableString(buyName);
            ForegroundColorSpan foregroundNoMoneySp = new ForegroundColorSpan(Color.parseColor("#FE4567"));
            ForegroundColorSpan bigForegroundNoMoneySp = new ForegroundColorSpan(Color.parseColor("#FE4567"));
            // The first character gets one size and the characters from index 1 to the end get
            // another. For "10次", "1" takes the size-8 span and "0次" takes the size-5 span. Both
            // color spans use the same red.
            noMoneySp.setSpan(foregroundNoMoneySp, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            noMoneySp.setSpan(bigForegroundNoMoneySp, 1, buyName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            noMoneySp.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 8), true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            noMoneySp.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5), true), 1, buyName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_pop_vip_name.setText(noMoneySp);

            tv_pop_vip_productdesc.setTextColor(Color.parseColor("#FE4567"));
            // The per-use price is shown as ¥, then getSinglePrice, then /次. The sale price below
            // follows ¥ unformatted.
            tv_pop_vip_productdesc.setText("¥" + item.getSinglePrice() + "/次");

            tv_pop_vip_amount.setTextColor(Color.parseColor("#FE4567"));
            tv_pop_vip_amount.setText("¥" + salePrice);
        } else {
            tv_pop_vip_activitydesc.setVisibility(View.VISIBLE);
            // With no discount text the unselected row clears the text last bound to this recycled
            // view.
            if (!TextUtils.isEmpty(titleText)) {
                tv_pop_vip_activitydesc.setText(titleText);
            } else {
                tv_pop_vip_activitydesc.setText("");
            }
            // Size and color are reset here so that a recycled row that was selected earlier loses
            // the size-14 red style.
            tv_pop_vip_activitydesc.setTextSize(13);
            tv_pop_vip_activitydesc.setTextColor(mContext.getResources().getColor(R.color.btn_text));

            constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            // All three backgrounds turn white, replacing the drawable that the selected branch
            // set on the RelativeLayout.
            relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            view_item_vip_top_bg.setBackgroundColor(Color.parseColor("#ffffff"));
            Spannable noMoneySp = new SpannableString(buyName);
            ForegroundColorSpan foregroundNoMoneySp = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black99));
            ForegroundColorSpan bigForegroundNoMoneySp = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black99));
            noMoneySp.setSpan(foregroundNoMoneySp, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            noMoneySp.setSpan(bigForegroundNoMoneySp, 1, buyName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Unselected rows use size 6 instead of 8 for the first character and grey instead of
            // red, so the selected row's count stands out.
            noMoneySp.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 6), true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            noMoneySp.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5), true), 1, buyName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_pop_vip_name.setText(noMoneySp);

            tv_pop_vip_productdesc.setTextColor(Color.parseColor("#666666"));
            tv_pop_vip_productdesc.setText("¥" + item.getSinglePrice() + "/次");

            tv_pop_vip_amount.setTextColor(Color.parseColor("#999999"));
            tv_pop_vip_amount.setText("¥" + salePrice);
        }
    }
}
