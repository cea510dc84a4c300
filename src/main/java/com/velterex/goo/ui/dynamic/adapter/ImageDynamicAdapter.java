/*
 * Shows the picture grid of a post being composed. Each string is a picture or video address, and
 * the TAG string itself marks the add slot, drawn as a plus sign with no photo and no delete
 * button. Deleting removes the picture from the list, appends a fresh add slot at the end and
 * reports the removed address to the registered listener.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.velterex.goo.R;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

public class ImageDynamicAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Doubles as the list value that marks the add slot.
     */
    public static final String TAG = ImageDynamicAdapter.class.getSimpleName();
    private DeleteLisenter deleteLisenter;
    private LocalMedia media;

    public ImageDynamicAdapter(List data) {
        super(R.layout.item_image_dynamic_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView ivPhoto = holder.getView(R.id.iv_item_image_dynamic_photo);
        ImageView ivAdd = holder.getView(R.id.iv_item_image_dynamic_add_sign);
        ImageView ivDelete = holder.getView(R.id.iv_item_image_dynamic_delete);
        if (TextUtils.equals(item, TAG)) {
            //显示添加
            ivPhoto.setVisibility(View.INVISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.INVISIBLE);
        } else {
            //显示照片
            ivPhoto.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.INVISIBLE);
            ivDelete.setVisibility(View.VISIBLE);

            // Entries ending with the marker suffix are video addresses; split keeps the text
            // before the first occurrence, and that remainder is what Glide loads.
            if (item.endsWith("woshishipin")) {
                Log.e("adapter", "item==" + item);
                String videoUrl = item.split("woshishipin")[0];
                Log.e("adapter", "videoUrl==" + videoUrl);
                // thumbnail(0.3f) shows a 30%-size version first, and DiskCacheStrategy.ALL caches
                // both the source and the resized result.
                GlideApp.with(mContext).load(videoUrl).thumbnail(0.3f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPhoto);
            } else {
                GlideApp.with(mContext).load(item).thumbnail(0.3f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPhoto);
            }
        }
        ivDelete.setOnClickListener(v -> {
            // indexOf uses equals, so with duplicate addresses only the first match is removed.
            int index = mData.indexOf(item);
            if (index != -1) {
                mData.remove(index);
                notifyItemRemoved(index);
                mData.add(TAG);
                notifyItemInserted(mData.size() - 1);
                if (index == 0) {
                    notifyItemChanged(0);
                }
            }
            // Runs even when the item was not found; setOnDeleteLisenter must be called before any
            // delete tap, or this throws NullPointerException.
            deleteLisenter.delete(item);
        });
    }

    public void setOnDeleteLisenter(DeleteLisenter listener) {
        deleteLisenter = listener;
    }

    public interface DeleteLisenter {
        void delete(String url);

        void upload(String url);
    }


}
