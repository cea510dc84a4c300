/*
 * Binds gift cards showing an image, a name and a coin amount, and marks one card as selected. The
 * selected index starts at 0. setSelectedPosition replaces it and rebinds all rows, so each card's
 * background is reset to either the selected or the normal drawable.
 */
package com.velterex.goo.ui.vip.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.GiftVoBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

public class RestrainGiftAdapter extends MyBaseQuickAdapter<GiftVoBean, BaseViewHolder> {

    private int mSelectedPosition = 0;

    public RestrainGiftAdapter(List<GiftVoBean> data) {
        super(R.layout.item_restrain_gift_layout, data);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftVoBean item) {
        ViewGroup rootLayout = helper.getView(R.id.ctl_item_restrain_gift_root);
        int adapterPosition = helper.getAdapterPosition();
        // Both branches set a background, so a recycled holder never keeps another card's
        // selection. A selected index outside the data highlights no card.
        if (mSelectedPosition == adapterPosition) {
            rootLayout.setBackgroundResource(R.drawable.restain_gift_item_select_bg);
        } else {
            rootLayout.setBackgroundResource(R.drawable.restain_gift_item_normal_bg);
        }
        //设置礼物图片
        ImageView ivGiftIcon = helper.getView(R.id.iv_item_restrain_gift_img);
        GlideApp.with(mContext).load(item.getNormalUrl()).into(ivGiftIcon);
        //设置礼物名称
        helper.setText(R.id.tv_item_restrain_gift_name, item.getName());
        //设置礼物金额
        helper.setText(R.id.tv_item_restrain_gift_amount,
                mContext.getString(R.string.coins_x, item.getCoinAmount()));
    }
}
