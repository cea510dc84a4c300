/*
 * Loads each string in the list as an image address into a single image cell, through the app's
 * Glide entry point and the adapter's context.
 */
package com.velterex.goo.nimkit.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

public class ImageTopAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    public ImageTopAdapter(List data) {
        super(R.layout.item_p2p_top_image_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.iv_item_p2p_top_image_img);
        // centerCrop fills the whole cell and trims the overflow, so images of any aspect ratio
        // occupy the same box.
        GlideApp.with(mContext)
                .load(item)
                .centerCrop()
                .into(ivImg);
    }
}
