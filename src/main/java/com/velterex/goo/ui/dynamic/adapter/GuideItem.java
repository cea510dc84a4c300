/*
 * Binds a marketing guide row: convert loads the guide banner image and makes a tap hand the
 * guide's target URL to ActivitySkipUtils.onInterceptUrl. Both reads go through
 * getMarketingModule().getGuideMarketing(), so rows of type 9 need both present.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.velterex.goo.R;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;

public class GuideItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_guide;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int position) {
        ImageView image = helper.getView(R.id.item_moving_guide);
        Glide.with(mContext).load(item.getMarketingModule().getGuideMarketing().getImgUrl()).into(image);
        // The target URL is read from the bound item when the tap happens, not when the row is
        // bound.
        image.setOnClickListener(v -> {
            //跳转链接
            ActivitySkipUtils.onInterceptUrl(mContext, item.getMarketingModule().getGuideMarketing().getGotoUrl(), true);
        });
    }

    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean data, int position) {
        return true;
    }
}
