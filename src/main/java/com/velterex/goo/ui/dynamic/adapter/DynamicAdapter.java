/*
 * Fills feed cards for a list of feed items. Each card sizes its cover from the screen width,
 * loads the first picture or a fallback icon, loads the avatar, and shows the nickname, like count
 * and like state. Heart taps are registered as child clicks on the adapter, so the hosting screen
 * handles liking.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DynamicAdapter extends MyBaseQuickAdapter<DynamicBean, BaseViewHolder> {

    public DynamicAdapter(List<DynamicBean> data) {
        super(R.layout.item_fg_dynamic_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        ImageView imvLong = helper.getView(R.id.iv_item_fg_dynamic_head);
        CircleImageView imvUser = helper.getView(R.id.iv_fg_dynamic_user);
        ImageView ivLike = helper.getView(R.id.iv_fg_dynamic_heart);
        TextView tvContent = helper.getView(R.id.tv_fg_dynamic_content);
        TextView tvLikeCount = helper.getView(R.id.tv_fg_dynamic_like);

        // Cover width is half the screen. The first card is 1.2 times as tall as it is wide and
        // the rest are 1.3 times. On a 1080 px screen the width is 540, so the first card is 648
        // tall and the others 702.
        ViewGroup.LayoutParams layoutParams = imvLong.getLayoutParams();
        int itemWidth = ScreenUtils.getScreenWidth() / 2;
        if (helper.getAdapterPosition() == 0) {
            layoutParams.height = (int) (itemWidth * 1.2);
        } else {
            layoutParams.height = (int) (itemWidth * 1.3);
        }
        layoutParams.width = itemWidth;
        imvLong.setLayoutParams(layoutParams);

        List<String> imgList = item.getImgList();


        // A null or empty picture list sets the local icon, so a reused view does not keep the
        // previous row's picture.
        if (imgList != null && !imgList.isEmpty()) {
            GlideApp.with(mContext)
                    .load(imgList.get(0))
                    .centerCrop()
                    .into(imvLong);
        } else {
            imvLong.setImageResource(R.mipmap.ic_magnify_glass);
        }

        GlideApp.with(mContext)
                .load(item.getAvatarGif())
                .centerCrop()
                .into(imvUser);

        tvContent.setText(item.getNickName());
        tvLikeCount.setText(String.valueOf(item.getLikeNum()));

        // The count text is set even when it is zero, but the view is then hidden, so only
        // positive counts appear.
        if (item.getLikeNum() > 0) {
            tvLikeCount.setVisibility(View.VISIBLE);
        } else {
            tvLikeCount.setVisibility(View.GONE);
        }
        // A liked item shows the selected heart and disables the view, so it takes no further
        // clicks. Both branches set the icon and enabled state because views are reused.
        if (item.isUserLiked()) {
            ivLike.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_like_selected));
            ivLike.setEnabled(false);
        } else {
            ivLike.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_list_like_unselected));
            ivLike.setEnabled(true);
        }
        helper.addOnClickListener(R.id.iv_fg_dynamic_heart);
    }
}
