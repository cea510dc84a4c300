/*
 * Binds coin packages to item_pop_buy_coin rows: the coin amount, the price with a ¥ prefix and an
 * optional guide text, with one row drawn on the selected background. The selected index lives in
 * the adapter. setSelectedPosition stores it and rebinds every row, so the old and the new rows
 * both swap backgrounds.
 */
package com.velterex.goo.ui.vip.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.CoinBCBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class CoinBCAdapter extends MyBaseQuickAdapter<CoinBCBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first package starts selected.
     */
    private int mSelectedPosition;

    public CoinBCAdapter(List data) {
        super(R.layout.item_pop_buy_coin, data);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.mSelectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CoinBCBean coinBCBean) {
        ConstraintLayout conlRoot = (ConstraintLayout) baseViewHolder.getView(R.id.ctl_item_pop_coin_root);
        TextView tvAmount = (TextView) baseViewHolder.getView(R.id.tv_item_pop_coin_amount);
        TextView tvRealAmount = (TextView) baseViewHolder.getView(R.id.tv_item_pop_coin_money);
        TextView tvDiscount = (TextView) baseViewHolder.getView(R.id.tv_item_pop_coin_discount_dir);
        tvAmount.setText(coinBCBean.getCoinAmount());
        tvRealAmount.setText("¥" + coinBCBean.getRealAmount());

        String guideDesc = coinBCBean.getGuideDesc();
        if (TextUtils.isEmpty(guideDesc)) {
            tvDiscount.setText("");
            // INVISIBLE rather than GONE keeps the label's space in the layout, and the text is
            // also cleared so that no earlier row's guide text remains.
            tvDiscount.setVisibility(View.INVISIBLE);
        } else {
            tvDiscount.setText(guideDesc);
            tvDiscount.setVisibility(View.VISIBLE);
        }


        // Compares the layout position with the stored index. Both branches set a background, so a
        // recycled row drops the other state's look.
        if (baseViewHolder.getLayoutPosition() == mSelectedPosition) {
            conlRoot.setBackgroundResource(R.drawable.coins_selected_bg);
        } else {
            conlRoot.setBackgroundResource(R.drawable.coins_unselected_bg);
        }
    }
}
