/*
 * Shows a list of image URLs as banner rows, loading each one center-cropped with Glide and
 * showing a head image on the first row only.
 */
package com.velterex.goo.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

public class BannerAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    public BannerAdapter(List data) {
        super(R.layout.item_my_banner_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String urlCover) {
        ImageView imageView = helper.getView(R.id.iv_item_my_banner_img);
        ImageView headImg = helper.getView(R.id.iv_item_my_banner_head);
        GlideApp.with(mContext).load(urlCover).centerCrop().into(imageView);
        // Visibility is set both ways because row views are recycled; layout position 0 is the
        // first row.
        if (helper.getLayoutPosition() == 0){
            headImg.setVisibility(View.VISIBLE);
        }else {
            headImg.setVisibility(View.GONE);
        }
    }
}
