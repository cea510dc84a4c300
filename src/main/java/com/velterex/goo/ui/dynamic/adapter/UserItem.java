/*
 * Shows the user recommendation strip as feed view type 8. Each bind builds a new UserAdapter on a
 * horizontal LinearLayoutManager and feeds it the bean's marketing user list. A tapped user's
 * gotoUrl is then opened through ActivitySkipUtils. Row-level click does nothing, and long-click
 * is consumed.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.velterex.goo.R;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;

public class UserItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int position) {
        RecyclerView recyclerView = helper.getView(R.id.rv_item_moving_user);
        // A new adapter on each bind rebuilds the nested list from scratch whenever this row is
        // rebound.
        UserAdapter mAdapter = new UserAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // The marketing module and its user marketing must both be non-null to reach the list.
        mAdapter.setNewData(item.getMarketingModule().getUserMarketing().getList());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the nested adapter, so the user is read from that adapter's own
                // data, not from the feed.
                DynamicBean.MarketingModuleBean.UserMarketingBean.ListBean listBean =
                        mAdapter.getData().get(position);
                ActivitySkipUtils.onInterceptUrl(mContext, listBean.getGotoUrl(), false);
            }
        });
    }

    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_user;
    }

    @Override
    public boolean onLongClick(@NonNull BaseViewHolder helper, @NonNull DynamicBean data, int position) {
        return true;
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull DynamicBean data, int position) {

    }
}
