/*
 * Shows invited friends in a refreshable list and acts as the View of the invite contract. Lazy
 * load, resume and pull-to-refresh each call getCoinInfo with no cursor, which turns load-more off
 * and asks InviteFriendPresenter for the first page; load-more passes the last row's time as the
 * cursor. showFriends sends each reply either to setUserPocketInfo, which replaces or appends
 * rows, or to the error panel. The refresh layout's current state decides whether a refresh or a
 * load-more gets finished.
 */
package com.velterex.goo.ui.mine.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velterex.goo.R;
import com.velterex.goo.model.InviteFriendsBean;
import com.velterex.goo.ui.mine.adapter.InviteFriendsAdapter;
import com.velterex.goo.ui.mine.contract.InviteContract;
import com.velterex.goo.ui.mine.presenter.InviteFriendPresenter;
import com.velterex.goo.widget.library.base.mvp.BaseLazyFragment;

import java.util.HashMap;
import java.util.List;

public class AllInviteFragment extends BaseLazyFragment implements  InviteContract.View  {
    @BindView(R.id.rlv_fg_effect)
    RecyclerView recyclerView;
    @BindView(R.id.smart_fg_effect)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_fg_effect_warn_text)
    TextView tvWarn;
    @BindView(R.id.tv_fg_effect_time)
    TextView tvTime;

    /**
     * One empty panel is inflated once and reused for both the no-records state and the error
     * states; only its image and text change.
     */
    private View mEmptyView;
    private ImageView ivEmptyImg;
    private TextView tvEmptyDesc;

    private InviteFriendPresenter mPresenter;
    private InviteFriendsAdapter adapter;
    @Override
    public int getContentView() {
        return R.layout.fragment_effect_invite;
    }

    @Override
    public void onLazyLoad() {
        getCoinInfo(null);
    }

    @Override
    public void onLazyResume() {
        super.onLazyResume();
        // Each resume reloads the first page, and the refresh path in setUserPocketInfo then
        // replaces the list instead of appending to it.
        getCoinInfo(null);
    }



    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        mPresenter = new InviteFriendPresenter(this);
        initRecyclerViewHeader();
        initAdapter();
        tvTime.setText("邀请时间");

    }

    private void initRecyclerViewHeader() {
        // The panel is inflated against the RecyclerView's parent without being attached, and the
        // adapter shows it only once setEmptyView is called.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        ivEmptyImg = (ImageView) mEmptyView.findViewById(R.id.iv_empty_image);
        tvEmptyDesc = (TextView) mEmptyView.findViewById(R.id.tv_empty_dir);//空数据
    }

    private void initAdapter() {
        // The adapter starts with no rows; rows arrive later through setNewData or addData.
        adapter = new InviteFriendsAdapter( null );
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        setRefreshLayoutListener();

    }

    private void setRefreshLayoutListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A load-more that is still running is closed before the first page is requested
                // again.
                if (refreshLayout.getState() == RefreshState.Loading) {
                    refreshLayout.finishLoadMore();
                }
                getCoinInfo(null);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The cursor is the last row's time as a string; for example, if that row's
                // getTime() gives 42, the request is queryInviteFriends("0", "42"). When there are
                // no rows there is nothing to page from, so load-more ends with no more data.
                int size = adapter.getData().size();
                if (size > 0) {
                    String mid = String.valueOf((adapter.getData().get(size - 1)).getTime());
                    getCoinInfo(mid);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void getCoinInfo(String mid) {
        HashMap<String ,String> map = new HashMap<>();
        // A null or empty cursor means a first-page request, and load-more is turned off before it
        // is sent; both branches pass "0" as the first argument.
        if (TextUtils.isEmpty(mid)) {
            refreshLayout.setEnableLoadMore(false);
            mPresenter.queryInviteFriends("0",null);
        } else {
            mPresenter.queryInviteFriends("0",mid);
        }
    }

    /**
     * The flag chooses between the network-error image and text and the server-error ones; every
     * call in this class passes false.
     */
    private void setErrorStates(boolean isNetworkError) {
        adapter.setEmptyView(mEmptyView);
        ivEmptyImg.setVisibility(View.VISIBLE);
        if(isNetworkError){
            ivEmptyImg.setImageResource(R.mipmap.ic_network_error);
            tvEmptyDesc.setText(R.string.net_error);
        }else{
            ivEmptyImg.setImageResource(R.mipmap.ic_data_error);
            tvEmptyDesc.setText(R.string.server_error);
        }
    }

    private void setEmptyStates() {
        adapter.setEmptyView(mEmptyView);
        // The no-records state hides the image and shows only the text.
        ivEmptyImg.setVisibility(View.GONE);
        tvEmptyDesc.setText("暂无邀请记录");
    }


    @Override
    public void showFriends(Integer code, InviteFriendsBean data) {
        // The state is read before any finish call, so it still shows whether this reply answers a
        // load-more or a refresh.
        RefreshState state = refreshLayout.getState();
        // Only code 100 with non-null data counts as success. A null code, any other code, or 100
        // with null data are handled alike: a load-more is marked failed, or a refresh is
        // finished, and the error panel appears only when the list has no rows, so rows already
        // shown stay visible.
        if (code != null && code == 100) {
            if (data == null) {
                if (state == RefreshState.Loading) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh();
                    if (adapter.getData().isEmpty()) {
                        setErrorStates(false);
                    }
                }
            } else {
                setUserPocketInfo(data);
            }
        } else {
            if (state == RefreshState.Loading) {
                refreshLayout.finishLoadMore(false);
            } else {
                refreshLayout.finishRefresh();
                if (adapter.getData().isEmpty()) {
                    setErrorStates(false);
                }
            }
        }
        // Load-more is turned off after every reply, whichever branch ran.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * A null or empty friends list counts as empty, and the top text is set on every successful
     * reply, whether it is a first page or a later page.
     */
    private void setUserPocketInfo(InviteFriendsBean data) {
        boolean isEmpty = false;

        if(data.getFriends()==null||data.getFriends().isEmpty()){
            isEmpty = true;
        }
        tvWarn.setText(data.getTopText());
        // For a load-more, an empty page ends paging with no more data and a non-empty one is
        // appended. For a refresh, an empty page shows the no-records panel and a non-empty one
        // replaces the list.
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (isEmpty) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                List<InviteFriendsBean.FriendsBean> results = data.getFriends();
                adapter.addData(results);
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            if (isEmpty) {
                setEmptyStates();
            } else {
                List<InviteFriendsBean.FriendsBean> results = data.getFriends();
                adapter.setNewData(results);
            }
        }
    }
}
