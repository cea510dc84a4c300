/*
 * Routes each nearby entry to one of three item providers by its type string, and registers those
 * providers. getViewType picks the view type, and the library then binds the entry with the
 * registered provider whose viewType matches.
 */
package com.velterex.goo.ui.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.velterex.goo.model.NearByDateBean;

import java.util.List;

public class NearByFlowAdapter extends MultipleItemRvAdapter<NearByDateBean.NearbyListBean, BaseViewHolder> {
    public final static int TYPE_Normal = 1; //附访服务
    public final static int TYPE_User = 2;   //缘分推荐
    public final static int TYPE_Guide = 3;  //引导条


    public NearByFlowAdapter(List<NearByDateBean.NearbyListBean> data) {
        super(data);
        // finishInitialize must follow super(data), because it is where the library calls
        // registerItemProvider and sets up the providers before any binding.
        finishInitialize();
    }

    @Override
    protected int getViewType(NearByDateBean.NearbyListBean nearbyListBean) {
        // A null or empty type, or any value other than "USER" or "GUIDE", falls back to
        // TYPE_Normal; for example, "AD" maps to 1.
        if (TextUtils.isEmpty(nearbyListBean.getType())) {
            return TYPE_Normal;
        } else if ("USER".equals(nearbyListBean.getType())) {
            return TYPE_User;
        } else if ("GUIDE".equals(nearbyListBean.getType())) {
            return TYPE_Guide;
        } else {
            return TYPE_Normal;
        }
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new NearByAdapter2());
        mProviderDelegate.registerProvider(new NearByUserItem());
        mProviderDelegate.registerProvider(new NearByGuideItem());
    }
}
