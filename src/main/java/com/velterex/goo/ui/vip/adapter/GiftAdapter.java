/*
 * Binds gift entries into item_gift_layout cells: a Glide-loaded image, an optional label and
 * name, a price line, and a red background on the checked gift. Selection is kept on each
 * GiftVoBean's checked string, not in the adapter, so getSelectItemPosition finds it by scanning
 * the data.
 */
package com.velterex.goo.ui.vip.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.GiftVoBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.NumberUtils;

import java.util.List;

public class GiftAdapter extends MyBaseQuickAdapter<GiftVoBean, BaseViewHolder> {

    public GiftAdapter(List<GiftVoBean> data) {
        super(R.layout.item_gift_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftVoBean item) {
        ImageView iv = helper.getView(R.id.iv_item_gift_image);
        TextView tvLabel = helper.getView(R.id.tv_item_gift_label);
        TextView tvGiftName = helper.getView(R.id.tv_item_gift_name);
        TextView tvGiftValue = helper.getView(R.id.tv_item_gift_value);
        ConstraintLayout ctItemLayout = helper.getView(R.id.ct_item_gift);
        GlideApp.with(mContext).load(item.getNormalUrl()).into(iv);
        String label = item.getLabel();
        if (TextUtils.isEmpty(label)) {
            // INVISIBLE keeps the label's space in the layout, while an empty name below uses GONE
            // and collapses its space.
            tvLabel.setVisibility(View.INVISIBLE);
        } else {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(label);
        }
        String name = item.getName();
        if (TextUtils.isEmpty(name)) {
            tvGiftName.setVisibility(View.GONE);
        } else {
            tvGiftName.setVisibility(View.VISIBLE);
            tvGiftName.setText(name);
        }
        // Bag gifts show a fixed free-gift text; all others show the coin amount plus the coin
        // suffix, e.g. 10 gives "10金币".
        if (item.isCheckBag()) {
            tvGiftValue.setText("免费礼物");
        } else {
            tvGiftValue.setText(item.getCoinAmount() + "金币");
        }
        if (NumberUtils.parseBoolean(item.getChecked(), false)) {
            ctItemLayout.setBackgroundResource(R.drawable.bg_rectangle_red);
        } else {
            // Resource id 0 clears the background, so a recycled holder drops the previous item's
            // highlight.
            ctItemLayout.setBackgroundResource(0);
        }
    }

    /**
     * Returns the index of the last item whose checked string equals exactly "true". It returns -1
     * when no item matches or the list is empty. Unlike convert, it does not go through
     * NumberUtils.parseBoolean.
     */
    public int getSelectItemPosition() {
        List<GiftVoBean> giftVoBeanList = getData();
        int selectPosition = -1;
        for (int i = 0; i < giftVoBeanList.size(); i++) {
            if (giftVoBeanList.get(i).getChecked() != null && giftVoBeanList.get(i).getChecked().equals("true")) {
                selectPosition = i;
            }
        }
        return selectPosition;
    }
}
