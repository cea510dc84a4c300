/*
 * Shows a list of invite records that loads when the fragment first becomes visible. The list sits
 * inside a pull-to-refresh layout, is fetched through InviteFriendPresenter, and each reply comes
 * back through showFriends. initView creates the presenter, the empty-state view and the adapter
 * before initListener wires the refresh callbacks, because those callbacks and the replies use all
 * three. A refresh, a lazy load or a resume asks for the first page with no time, while a
 * load-more passes the time of the last row shown. Each reply is routed by the refresh layout's
 * state at that moment: Loading appends rows, and any other state replaces them or shows the empty
 * or error view.
 */
package com.velterex.goo.ui.mine.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import java.util.Map;

public class EffectInviteFragment extends BaseLazyFragment implements InviteContract.View {
    @BindView(R.id.rlv_fg_effect)
    RecyclerView recyclerView;
    @BindView(R.id.smart_fg_effect)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_fg_effect_warn_text)
    TextView tvWarn;
    @BindView(R.id.tv_fg_effect_time)
    TextView tvTime;

    /**
     * Created in initView, so getCoinInfo must not run before initView has run.
     */
    private InviteFriendPresenter mPresenter;
    private ImageView ivEmptyImg;
    private TextView tvEmptyDesc;
    /**
     * Inflated once and shared by the error and empty states; ivEmptyImg and tvEmptyDesc point
     * into it, so each state only changes their content.
     */
    private View mEmptyView;
    private InviteFriendsAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.fragment_effect_invite;
    }

    @Override
    public void initView(View view) {
        mPresenter = new InviteFriendPresenter(this);
        initRecyclerViewHeader();
        initAdapter();
        tvTime.setText("有效邀请时间");
    }

    private void initRecyclerViewHeader() {
        // Passing the RecyclerView's parent with attachToRoot false gives the view layout params
        // without adding it to the tree; the adapter takes it later as its empty view.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        ivEmptyImg = mEmptyView.findViewById(R.id.iv_empty_image);
        tvEmptyDesc = mEmptyView.findViewById(R.id.tv_empty_dir);
    }

    private void initAdapter() {
        // The adapter starts with no data; rows arrive only through setNewData or addData.
        adapter = new InviteFriendsAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        setRefreshLayoutListener();
    }

    private void setRefreshLayoutListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh started while a load-more is still running closes that load-more
                // first, so the layout is not left in both states.
                if (refreshLayout.getState() == RefreshState.Loading) {
                    refreshLayout.finishLoadMore();
                }
                getCoinInfo(null);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With 20 rows loaded, size is 20 and the time of row 19 is sent as text as the
                // next-page cursor; with no rows there is no cursor, so the layout reports no more
                // data instead of making a request.
                List<InviteFriendsBean.FriendsBean> data = adapter.getData();
                int size = adapter.getData().size();
                // the next page starts after the time of the last loaded entry
                if (size > 0)
                    getCoinInfo(String.valueOf(data.get(size - 1).getTime()));
                else
                    refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    public void onLazyLoad() {
        getCoinInfo(null);
    }

    @Override
    public void onLazyResume() {
        super.onLazyResume();
        // Refetches the first page each time the fragment is resumed, on top of the first lazy
        // load.
        getCoinInfo(null);
    }

    /**
     * A null or empty createTime means a first-page request and switches load-more off before
     * asking; both branches pass "1" as the first argument.
     */
    private void getCoinInfo(String createTime) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(createTime)) {
            refreshLayout.setEnableLoadMore(false);
            mPresenter.queryInviteFriends("1", null);
        } else {
            mPresenter.queryInviteFriends("1", createTime);
        }
    }

    @Override
    public void showFriends(Integer code, InviteFriendsBean data) {
        // The state is read before any finish call, because finishing changes it and the branch
        // taken depends on whether a load-more was running.
        RefreshState state = refreshLayout.getState();
        // Only code 100 with a body fills the list. A null body is handled like any other code: a
        // running load-more is failed, otherwise the refresh ends, and the error view appears only
        // if the list is empty, so rows already shown stay visible.
        if (code == 100) {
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
        // Whatever the outcome, each reply leaves load-more disabled.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Every call in this fragment passes false, so the data-error image and the server-error text
     * are shown.
     */
    private void setErrorStates(boolean isNetworkError) {
        adapter.setEmptyView(mEmptyView);
        ivEmptyImg.setVisibility(View.VISIBLE);
        if (isNetworkError) {
            ivEmptyImg.setImageResource(R.mipmap.ic_network_error);
            tvEmptyDesc.setText(R.string.net_error);
        } else {
            ivEmptyImg.setImageResource(R.mipmap.ic_data_error);
            tvEmptyDesc.setText(R.string.server_error);
        }
    }

    /**
     * Unlike the error state, the image is hidden and only the text remains.
     */
    private void setEmptyStates() {
        adapter.setEmptyView(mEmptyView);
        ivEmptyImg.setVisibility(View.GONE);
        tvEmptyDesc.setText("暂无邀请记录");
    }

    /**
     * A null or empty friends list counts as no records, and the top warning text is updated on
     * every successful reply. In the Loading state, no records ends load-more with no more data,
     * while records are appended to the list. In any other state the refresh ends, and the list is
     * either replaced by the new records or switched to the empty state.
     */
    private void setUserPocketInfo(InviteFriendsBean data) {
        boolean isNullRecord = false;
        if (data.getFriends() == null || data.getFriends().isEmpty()) {
            isNullRecord = true;
        }

        tvWarn.setText(data.getTopText());
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (isNullRecord) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                List<InviteFriendsBean.FriendsBean> incomeLogs = data.getFriends();
                adapter.addData(incomeLogs);
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            if (isNullRecord) {
                setEmptyStates();
            } else {
                List<InviteFriendsBean.FriendsBean> incomeLogs = data.getFriends();
                adapter.setNewData(incomeLogs);
            }
        }
    }
}
