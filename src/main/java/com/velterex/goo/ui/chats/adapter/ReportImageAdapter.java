/*
 * Shows the images attached to a report, with each list item either an image path or URL loaded
 * through Glide, or the TAG_EMPTY sentinel shown as an empty slot. Tapping an image's delete
 * button removes that string from mData and appends TAG_EMPTY if no such slot is present, so the
 * list ends with at most one empty slot. The isBind flag is true during binding and false once
 * binding ends; the click handler acts only while it is false.
 */
package com.velterex.goo.ui.chats.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

/**
 * Describe:举报图片列表
 */
public class ReportImageAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    /**
     * 空图标志
     */
    public static final String TAG_EMPTY = "ReportImageAdapter.Tag.Empty.Image";
    /**
     * 标志位
     */
    private boolean isBind = true;
    /**
     * 圆角
     */
    private int cornerSize;

    public ReportImageAdapter(Context context, List<String> data) {
        super(R.layout.item_report_image_layout, data);
        mContext = context;
        cornerSize = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        ImageView reportIv = helper.getView(R.id.iv_item_report_image);
        ImageView reportDel = helper.getView(R.id.iv_item_report_delete);
        ImageView report = helper.getView(R.id.iv_item_report);
        //标志位状态
        isBind = true;

        reportIv.getLayoutParams();
        //空View不进行操作
        if (TextUtils.equals(TAG_EMPTY, item)) {
            // The empty slot shows only its placeholder view and hides the delete button and image
            // view.
            reportDel.setVisibility(View.GONE);
            reportIv.setVisibility(View.VISIBLE);
            report.setVisibility(View.GONE);
        } else {
            reportIv.setVisibility(View.GONE);
            report.setVisibility(View.VISIBLE);
            reportDel.setVisibility(View.VISIBLE);
            // asBitmap with disallowHardwareConfig yields a software bitmap; RESOURCE caches only
            // the decoded, center-cropped result.
            GlideApp.with(mContext).asBitmap().load(item).disallowHardwareConfig().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(report);
        }
        isBind = false;

        reportDel.setOnClickListener(v -> {
            //标志位状态
            if (!isBind) {
                // The row is found again by string equality at click time rather than by holder
                // position, so after earlier removals the right item is still found; with
                // duplicate strings the first one is removed.
                int index = mData.indexOf(item);
                if (index != -1) {
                    mData.remove(index);
                    notifyItemRemoved(index);
                    //添加空的View
                    if (mData.indexOf(TAG_EMPTY) < 0) {
                        mData.add(TAG_EMPTY);
                        notifyItemInserted(mData.size() - 1);
                    }
                }
            }
        });
    }
}
