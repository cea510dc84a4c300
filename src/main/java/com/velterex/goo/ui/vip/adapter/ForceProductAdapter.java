/*
 * Draws product cards for item_force_product_layout: the sale price, a description line that
 * depends on the scheme type and the row position, and a selected card drawn without margins and
 * with a hint icon. setSelectedPos rebinds every row, while setSchemeType only stores its value.
 * After the description is set, a ConstraintSet moves the price vertically depending on whether
 * any description text was written.
 */
package com.velterex.goo.ui.vip.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.ForceProductBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.util.List;

public class ForceProductAdapter extends MyBaseQuickAdapter<ForceProductBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first card is selected until setSelectedPos is called.
     */
    private int selectedPos = 0;
    private String schemeType;

    public ForceProductAdapter(List data) {
        super(R.layout.item_force_product_layout, data);
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    public String getSchemeType() {
        return schemeType;
    }

    /**
     * No rebind happens here, so cards already on screen keep their old description style until
     * the next notify. Set this before the data is shown, or refresh afterwards.
     */
    public void setSchemeType(String schemeType) {
        this.schemeType = schemeType;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ForceProductBean p) {
        ConstraintLayout conlRoot = (ConstraintLayout) baseViewHolder.getView(R.id.ctl_item_force_p_container);
        TextView tvMoney = (TextView) baseViewHolder.getView(R.id.tv_item_force_p_money);
        TextView tvDesc = (TextView) baseViewHolder.getView(R.id.tv_item_force_p_desc);
        ImageView ivHint = (ImageView) baseViewHolder.getView(R.id.iv_item_force_p_hint);
        tvMoney.setText(p.getSalePrice());

        int pos = baseViewHolder.getAdapterPosition();
        tvDesc.setVisibility(View.VISIBLE);
        // Scheme 3 shows text on the first card only. Other cards get empty text, which the bias
        // step below treats as having no description.
        if (NumberUtils.parseInt(schemeType, 3) == 3) {
            tvDesc.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff6d7278));
            if (pos == 0) {
                tvDesc.setText(R.string.as_all_choice_of_male);
            } else {
                tvDesc.setText("");
            }
        } else {
            tvDesc.setTextColor(Color.parseColor("#6e7277"));
            CPSpannableStrBuilder cPSpannableStrBuilder = new CPSpannableStrBuilder();
            cPSpannableStrBuilder.appendText("送 ");
            int w = SizeUtil.dipTopx(mContext, 16);
            int h = SizeUtil.dipTopx(mContext, 18);
            // Other schemes alternate a gift line by position. Even rows (0, 2, …) show the elite
            // medal icon and label, odd rows show the tyrant medal, and each icon is drawn at
            // 16×18dp.
            if (pos % 2 == 0) {
                cPSpannableStrBuilder.appendDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_elite_small_tin), w, h);
                cPSpannableStrBuilder.appendText(" 精英勋章");
            } else {
                cPSpannableStrBuilder.appendDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_tyrant_small_tin), w, h);
                cPSpannableStrBuilder.appendText(" 土豪勋章");
            }
            tvDesc.setText(cPSpannableStrBuilder.build());
        }

        // The selected card drops its margins so it spreads over the space the other cards keep as
        // a dp_8 margin on every side. Each margin and the hint visibility are set in both
        // branches, so recycled holders reset.
        ViewGroup.MarginLayoutParams parmas = (ViewGroup.MarginLayoutParams) conlRoot.getLayoutParams();
        if (pos == selectedPos) {
            conlRoot.setBackgroundResource(R.drawable.force_product_selected_shape);
            parmas.leftMargin = 0;
            parmas.rightMargin = 0;
            parmas.topMargin = 0;
            parmas.bottomMargin = 0;
            ivHint.setVisibility(View.VISIBLE);
        } else {
            conlRoot.setBackgroundResource(R.drawable.force_product_normal_shape);
            int m = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
            parmas.leftMargin = m;
            parmas.rightMargin = m;
            parmas.topMargin = m;
            parmas.bottomMargin = m;
            ivHint.setVisibility(View.GONE);
        }
        conlRoot.setLayoutParams(parmas);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(conlRoot);
        // This step runs after tvDesc is written because it reads that text. Empty text sets the
        // price's vertical bias to 0.54; any text moves it up to 0.35.
        if (TextUtils.isEmpty(tvDesc.getText())) {
            constraintSet.setVerticalBias(R.id.tv_item_force_p_money, 0.54f);
        } else {
            constraintSet.setVerticalBias(R.id.tv_item_force_p_money, 0.35f);
        }
        constraintSet.applyTo(conlRoot);


    }
}
