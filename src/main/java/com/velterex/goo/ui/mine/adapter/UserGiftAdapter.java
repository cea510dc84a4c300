/*
 * Shows gifts with an image, a name and a received count, in one of two modes set by isMyGift.
 * When the flag is true, the count is shown as x followed by the number; when it is false, the
 * count is hidden. Gifts with a count of zero or less use the black image, and the others use the
 * normal image.
 */
package com.velterex.goo.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.GiftReceivedBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.NumberUtils;

import java.util.List;

public class UserGiftAdapter extends MyBaseQuickAdapter<GiftReceivedBean, BaseViewHolder> {
    private boolean isMyGift = true;

    public UserGiftAdapter(List<GiftReceivedBean> data) {
        super(R.layout.item_my_gift_layout, data);
    }

    public boolean isMyGift() {
        return isMyGift;
    }

    /**
     * Rebinds the list only when the flag actually changes, so repeated calls with the same value
     * do nothing.
     */
    public void setMyGift(boolean myGift) {
        if (isMyGift != myGift) {
            isMyGift = myGift;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftReceivedBean item) {
        ImageView iv_item_my_gift_img = helper.getView(R.id.iv_item_my_gift_img);
        TextView tv_item_my_gift_count = helper.getView(R.id.tv_item_my_gift_count);
        TextView iv_item_my_gift_name = helper.getView(R.id.iv_item_my_gift_name);
        iv_item_my_gift_name.setText(item.getName());
        // Parsed with 0 as the fallback. For example, "3" gives 3 and shows x3, while "0" takes
        // the black-image branch.
        int giftCount = NumberUtils.parseInt(item.getReceivedCount(), 0);
        if (giftCount <= 0) {
            tv_item_my_gift_count.setText("");
            GlideApp.with(mContext)
                    .load(item.getBlackUrl())
                    .centerCrop()
                    .into(iv_item_my_gift_img);
        } else {
            if (isMyGift) {
                tv_item_my_gift_count.setText("x" + giftCount);
            } else {
                tv_item_my_gift_count.setText("");
            }
            GlideApp.with(mContext)
                    .load(item.getNormalUrl())
                    .centerCrop()
                    .into(iv_item_my_gift_img);
        }
    }
}
