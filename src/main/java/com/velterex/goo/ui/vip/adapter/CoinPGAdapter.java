/*
 * Shows coin package images whose row size follows each image's own height, clamped between two
 * bounds. The selected row uses a separate image URL and a 1.2 image scale. convert picks the URL
 * and scale from the stored selected index, cancels the holder's previous Glide target, and then
 * starts a load whose callback sizes the root and the image before showing the drawable.
 * setSelectedPosition stores the index and rebinds every row.
 */
package com.velterex.goo.ui.vip.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.CoinPGBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.util.List;

public class CoinPGAdapter extends MyBaseQuickAdapter<CoinPGBean, BaseViewHolder> {
    /**
     * Roots are always sized at 1.2 times the chosen base height. The selected image, also scaled
     * by 1.2, fills its root, while unselected images sit at base size inside it.
     */
    private final float mIntrinsicScale = 1.2f;
    /**
     * 高度小于小尺寸标准
     */
    private int mMinImageHeight;
    /**
     * 高度大于大尺寸标准
     */
    private int mMaxImageHeight;

    private int mSelectedPosition;

    public CoinPGAdapter(List data) {
        super(R.layout.item_coin_pg_layout, data);
        // The bounds are 90dp and 108dp, converted to pixels once in the constructor, so the clamp
        // compares them against the drawable's intrinsic height.
        mMinImageHeight = SizeUtil.dipTopx(MyApplication.getContext(), 77 + 13);
        mMaxImageHeight = SizeUtil.dipTopx(MyApplication.getContext(), 77 + 31);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.mSelectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CoinPGBean coinPGBean) {
        ConstraintLayout flRoot = (ConstraintLayout) baseViewHolder.getView(R.id.ctl_item_coin_pg_root);
        ImageView ivImage = (ImageView) baseViewHolder.getView(R.id.iv_item_coin_pg_img);
        int position = baseViewHolder.getAdapterPosition();
        String coinPgImageUrl = position == mSelectedPosition ? coinPGBean.getCheckUrl() : coinPGBean.getNormalUrl();
        float scaleRa = position == mSelectedPosition ? mIntrinsicScale : 1f;

        // The holder's last CustomTarget is kept as a tag on the image view. Clearing it cancels
        // any load still running for the item this view showed before; otherwise that load's late
        // callback would resize and fill the view. Glide's clear also triggers onLoadCleared,
        // which blanks the image.
        Object previousTarget = ivImage.getTag(R.id.iv_item_coin_pg_img);
        if (previousTarget instanceof CustomTarget) {
            GlideApp.with(mContext).clear((CustomTarget<?>) previousTarget);
        }
        CustomTarget<Drawable> target = GlideApp.with(mContext)
                .load(coinPgImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The base height b is the intrinsic height h clamped to the bounds. The
                        // root becomes b×1.2 high and b×w×1.2/h wide, and the image b×scale high
                        // and b×w×scale/h wide, so both keep the image's aspect ratio. With bounds
                        // of 180 and 216px and a 150×200 image, b is 200 and the root is 180×240.
                        // The image is 150×200 unselected or 180×240 selected.
                        int intrinsicH = Math.abs(resource.getIntrinsicHeight());
                        float intrinsicW = Math.abs(resource.getIntrinsicWidth());
                        float rootRatio;
                        float imageRatio = (intrinsicW * scaleRa) / intrinsicH;
                        rootRatio = (intrinsicW * mIntrinsicScale) / intrinsicH;
                        ViewGroup.LayoutParams rootParams = flRoot.getLayoutParams();
                        ViewGroup.LayoutParams imageParams = ivImage.getLayoutParams();
                        if (intrinsicH > mMaxImageHeight) {
                            // 高度大于大尺寸,取标准大尺寸
                            // total = 77+31 = 108
                            rootParams.height = (int) (mMaxImageHeight * mIntrinsicScale);
                            rootParams.width = (int) (mMaxImageHeight * rootRatio);
                            imageParams.height = (int) (mMaxImageHeight * scaleRa);
                            imageParams.width = (int) (mMaxImageHeight * imageRatio);
                        } else if (intrinsicH > mMinImageHeight) {
                            //高度在大小尺寸区间,取原图高度
                            rootParams.height = (int) (intrinsicH * mIntrinsicScale);
                            rootParams.width = (int) (intrinsicH * rootRatio);
                            imageParams.height = (int) (intrinsicH * scaleRa);
                            imageParams.width = (int) (intrinsicH * imageRatio);
                        } else {
                            // 高度小于小尺寸标准,取标准小尺寸
                            rootParams.height = (int) (mMinImageHeight * mIntrinsicScale);
                            rootParams.width = (int) (mMinImageHeight * rootRatio);
                            imageParams.height = (int) (mMinImageHeight * scaleRa);
                            imageParams.width = (int) (mMinImageHeight * imageRatio);
                        }

                        flRoot.setLayoutParams(rootParams);
                        ivImage.setLayoutParams(imageParams);
                        ivImage.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure or clearing, the drawable is removed, but the layout params
                        // keep the size from the last successful load.
                        ivImage.setImageDrawable(null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        ivImage.setImageDrawable(null);
                    }
                });
        // Stored after into(), so the next bind of this holder can clear this request.
        ivImage.setTag(R.id.iv_item_coin_pg_img, target);

    }
}
