/*
 * Binds a user-marketing entry as an optional title above a horizontal list of users. Each bind
 * builds a fresh NearbyUserAdapter and LinearLayoutManager for the nested RecyclerView and fills
 * the list from the entry's user-marketing data. Tapping a user sends that user's goto URL to
 * ActivitySkipUtils.
 */
package com.velterex.goo.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.velterex.goo.R;
import com.velterex.goo.model.NearByDateBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;

/**
 * 物料流
 */
public class NearByUserItem extends BaseItemProvider<NearByDateBean.NearbyListBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return NearByFlowAdapter.TYPE_User;
    }

    @Override
    public int layout() {
        return R.layout.item_nearby_user;
    }

    @Override
    public void convert(BaseViewHolder helper, final NearByDateBean.NearbyListBean data, int position) {

        RecyclerView mRecyclerView = helper.getView(R.id.rv_item_nearby_user);
        TextView tv_nearby_title = helper.getView(R.id.tv_item_nearby_title);
        // A null or empty title hides the header. The marketing module and its user-marketing part
        // must be non-null, because they are read here without checks.
        if (TextUtils.isEmpty(data.getMarketingModule().getUserMarketing().getTitle())) {
            tv_nearby_title.setVisibility(View.GONE);
        } else {
            tv_nearby_title.setText(data.getMarketingModule().getUserMarketing().getTitle());
            tv_nearby_title.setVisibility(View.VISIBLE);
        }
        // The adapter starts with no data, and setNewData below supplies the list once the adapter
        // is attached to the RecyclerView.
        final NearbyUserAdapter adapter = new NearbyUserAdapter(null);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager1);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(data.getMarketingModule().getUserMarketing().getList());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NearByDateBean.NearbyListBean.MarketingModuleBean.UserMarketingBean.ListBean
                        listBean = (NearByDateBean.NearbyListBean.MarketingModuleBean.UserMarketingBean.ListBean) adapter.getData().get(position);
                ActivitySkipUtils.onInterceptUrl(mContext, listBean.getGotoUrl(), false);
            }
        });
    }


    @Override
    public void onClick(BaseViewHolder helper, NearByDateBean.NearbyListBean data, int position) {
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, NearByDateBean.NearbyListBean data, int position) {
        return true;
    }

}
