/*
 * Binds each gift in a list to a cell showing its icon, name and price label, using the adapter's
 * context for Glide and colour lookups. An item flagged as the more-button entry gets a fixed
 * gift-box icon and a more label instead of a remote image. The isHadSend flag is only stored and
 * returned; convert never reads it.
 */
package com.velterex.goo.nimkit.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.GiftVoBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

public class GiftSendAdapter extends MyBaseQuickAdapter<GiftVoBean, BaseViewHolder> {

    /**
     * Held for callers only; changing it does not refresh or alter any bound row.
     */
    private boolean isHadSend = false;

    public GiftSendAdapter(List data){
        super(R.layout.item_gift_send_layout,data);
    }

    public boolean isHadSend() {
        return isHadSend;
    }

    public void setHadSend(boolean hadSend) {
        isHadSend = hadSend;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftVoBean item) {

        ImageView ivGift = helper.getView(R.id.iv_item_gift_send_img);
        TextView tvName = helper.getView(R.id.tv_item_gift_send_name);
        TextView tvValue = helper.getView(R.id.tv_item_gift_send_value);
        TextView tvMore = helper.getView(R.id.tv_item_gift_send_more);

        // Visibility is set in both branches because cells are recycled, so a cell reused from a
        // more-button item would otherwise keep its name and value hidden.
        if(item.isMoreButtonBean()) {
            tvName.setVisibility(View.INVISIBLE);
            tvValue.setVisibility(View.INVISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            ivGift.setImageResource(R.mipmap.ic_gift_box);
        } else {
            tvName.setVisibility(View.VISIBLE);
            tvValue.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.INVISIBLE);
            String url = item.getNormalUrl();
            GlideApp.with(mContext)
                    .load(url)
                    .into(ivGift);
        }

        // Name and value are filled even for the more-button item, where they stay INVISIBLE but
        // still take layout space.
        tvName.setText(item.getName());
        // Bag items get a fixed free-gift label in red; others show the coin amount followed by
        // the coin suffix, e.g. amount 20 gives "20金币" in grey.
        if(item.isCheckBag()) {
            tvValue.setText("免费礼物");
            tvValue.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }
        else {
            tvValue.setText(item.getCoinAmount()+"金币");
            tvValue.setTextColor(mContext.getResources().getColor(R.color.color_aaaa));
        }

    }
}
