/*
 * Loads each item string through GlideApp, center-cropped, into a banner cell. Only the cell at
 * layout position 0 shows the extra head image.
 */
package com.velterex.goo.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

public class MyBannerAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    public MyBannerAdapter(List data) {
        super(R.layout.item_my_banner_layout_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivContent = helper.getView(R.id.iv_item_my_banner_img_mine);
        ImageView ivHead = helper.getView(R.id.iv_item_my_banner_head_mine);

        GlideApp.with(mContext).load(item).centerCrop().into(ivContent);

        // Visibility is set in both branches because reused holders may carry the head image shown
        // for position 0.
        if (helper.getLayoutPosition() == 0){
            ivHead.setVisibility(View.VISIBLE);
        } else {
            ivHead.setVisibility(View.GONE);
        }
    }
}
