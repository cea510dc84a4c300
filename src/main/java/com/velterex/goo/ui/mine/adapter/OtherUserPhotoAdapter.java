/*
 * RecyclerView adapter showing a user's avatar photos from OtherUserBean.AvatarDto items in
 * item_other_photo rows. onBindViewHolder loads each image URL through GlideApp. It gives the
 * selected entry a white rounded background and clears the background for other entries, so
 * recycled rows do not keep a stale highlight.
 */
package com.velterex.goo.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.R;
import com.velterex.goo.model.OtherUserBean;
import com.velterex.goo.widget.RoundAngleImageFourView;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

public class OtherUserPhotoAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OtherUserBean.AvatarDto> list;
    private String add;

    public OtherUserPhotoAdapter(Context context, List<OtherUserBean.AvatarDto> list) {
        this.context = context;
        this.list = list;
    }

    public OtherUserPhotoAdapter(Context context, List<OtherUserBean.AvatarDto> list, String add) {
        this.context = context;
        this.list = list;
        this.add = add;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_photo, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        OtherUserBean.AvatarDto avatarsBean = list.get(position);
        // A null entry returns before any view of the holder is touched.
        if (avatarsBean == null) return;

        // Context.getDrawable needs API 21 or higher.
        if (avatarsBean.isSelected()) {
            ((Holder) holder).ll_item_my_banner.setBackground(context.getDrawable(R.drawable.bg_white_shape_6));
        } else {
            ((Holder) holder).ll_item_my_banner.setBackground(null);
        }
        GlideApp.with(context).load(avatarsBean.getImageUrl()).into(((Holder) holder).iv_item_my_banner_img_mine);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setPosition(int position) {
    }

    /**
     * Returns the position as the id; this only has an effect when stable ids are enabled on the
     * adapter.
     */
    public long getItemId(int i) {
        return i;
    }

    class Holder extends RecyclerView.ViewHolder {
        public RoundAngleImageFourView iv_item_my_banner_img_mine;
        public LinearLayout ll_item_my_banner;

        /**
         * Looks up the image and its frame once, when the holder is created, so binding only sets
         * the background and loads the image.
         */
        public Holder(View itemView) {
            super(itemView);

            iv_item_my_banner_img_mine = itemView.findViewById(R.id.iv_item_my_banner_img_mine);
            ll_item_my_banner = itemView.findViewById(R.id.ll_item_my_banner);
        }
    }
}
