/*
 * Binds a guide entry as a single image taken from its marketing module. Tapping the image sends
 * the entry's goto URL to ActivitySkipUtils.onInterceptUrl.
 */
package com.velterex.goo.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.velterex.goo.R;
import com.velterex.goo.model.NearByDateBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;

public class NearByGuideItem extends BaseItemProvider<NearByDateBean.NearbyListBean,BaseViewHolder>  {

    @Override
    public int viewType() {
        return NearByFlowAdapter.TYPE_Guide;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_guide;
    }

    @Override
    public void convert(BaseViewHolder helper, NearByDateBean.NearbyListBean data, int position) {
        ImageView mImage = helper.getView(R.id.item_moving_guide);
        // This line and the click handler both read getMarketingModule().getGuideMarketing()
        // without checks, so GUIDE entries need both parts present.
        Glide.with(mContext).load(data.getMarketingModule().getGuideMarketing().getImgUrl()).into(mImage);
        mImage.setOnClickListener(view -> ActivitySkipUtils.onInterceptUrl(mContext,data.getMarketingModule().getGuideMarketing().getGotoUrl(), false));

    }

    @Override
    public void onClick(BaseViewHolder helper, NearByDateBean.NearbyListBean data, int position) {
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, NearByDateBean.NearbyListBean data, int position) {
        // Returning true consumes the long press, so it is not passed on to other handlers.
        return true;
    }
}
