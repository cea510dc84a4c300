/*
 * Shows the wallet balance header and a paged list of pocket log records, with pull-to-refresh and
 * load-more. initView creates the presenter, the shared empty view and the adapter, initListener
 * hooks the refresh gestures, and onLazyLoad starts the first request. Responses come back through
 * showQueryPocketInfo or failedConnectServer. Both read the refresh layout's state to tell a
 * load-more from a refresh, then append rows, replace them, show an empty or error view, or toast.
 * mLastId carries the last shown record's id from one response to the next load-more.
 */
package com.velterex.goo.ui.mine.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velterex.goo.R;
import com.velterex.goo.model.UserPocketBean;
import com.velterex.goo.ui.mine.adapter.PocketRecordAdapter;
import com.velterex.goo.ui.mine.contract.WalletContract;
import com.velterex.goo.ui.mine.presenter.WalletPresenter;
import com.velterex.goo.widget.library.base.mvp.BaseLazyFragment;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.HttpException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements WalletContract.View so the WalletPresenter built in initView can hand results back
 * through showQueryPocketInfo and failedConnectServer.
 */
public class BalanceFragment extends BaseLazyFragment implements WalletContract.View {

    @BindView(R.id.rlv_fg_wallet)
    RecyclerView recyclerView;
    @BindView(R.id.smart_fg_wallet)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_wallet_top_bg)
    ImageView ivWalletTopBg;
    @BindView(R.id.tv_wallet_top_remain_hint)
    TextView tvWalletTopRemainHint;
    @BindView(R.id.tv_wallet_top_remain)
    TextView tvRemain;
    @BindView(R.id.iv_wallet_top_topup_btn)
    TextView ivWalletTopTopupBtn;
    @BindView(R.id.tv_wallet_point)
    TextView tvWalletPoint;
    @BindView(R.id.tv_wallet_detail)
    TextView tvWalletDetail;
    /**
     * Balance header block: hidden by the error state and made visible again whenever a successful
     * response with data arrives.
     */
    @BindView(R.id.cl_wallet_top)
    ConstraintLayout mTopViewRoot;

    private WalletPresenter mPresenter;
    /**
     * Inflated once and reused for both the empty and the error state; ivEmptyImg and tvEmptyDesc
     * are its children, reconfigured for each state.
     */
    private View mEmptyView;
    private ImageView ivEmptyImg;
    private TextView tvEmptyDesc;

    private PocketRecordAdapter adapter;


    /**
     * Id of the last record currently listed, kept as a string and used as the load-more cursor;
     * cleared whenever a first-page request is made.
     */
    private String mLastId;

    @Override
    public void onLazyLoad() {
        // A null id is treated as a first-page request: it clears mLastId and turns load-more off
        // until a response turns it back on.
        getPocketLogInfo(null);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_balance;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        mPresenter = new WalletPresenter(this);
        initRecyclerViewHeader();
        initAdapter();
    }

    @Override
    public void initListener() {
        setRefreshLayoutListener();
    }

    /**
     * 初始化空数据视图
     */
    private void initRecyclerViewHeader() {
        // The recycler's parent is passed only for layout params (attachToRoot false), because the
        // adapter attaches this view itself when it is set as the empty view.
        mEmptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        ivEmptyImg = mEmptyView.findViewById(R.id.iv_empty_image);
        tvEmptyDesc = mEmptyView.findViewById(R.id.tv_empty_dir);
    }

    private void initAdapter() {
        // Starts with no rows; rows are filled later by setNewData on refresh or addData on
        // load-more.
        adapter = new PocketRecordAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    private void setRefreshLayoutListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the top by passing no cursor.
                getPocketLogInfo(null);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more continues after the last record of the previous response.
                getPocketLogInfo(mLastId);
            }
        });
    }

    private void getPocketLogInfo(String lastId){
        Map<String,Object> map = new HashMap<>();
        // An empty or null id means a first-page request, so the cursor is reset and load-more
        // disabled; otherwise load-more stays enabled and the id is placed under the "lastId" key.
        if (TextUtils.isEmpty(lastId)) {
            mLastId = null;
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            map.put("lastId", lastId);
        }
    }


    @Override
    public void showQueryPocketInfo(int code, String msg, UserPocketBean data) {

        // Read before any finish call, since finishing changes the state; Loading means this
        // response answers a load-more rather than a refresh.
        RefreshState currentState = refreshLayout.getState();
        if (code == 100) {
            // Success without a body: a load-more is finished as failed, while a refresh shows the
            // server-error view only when no rows are on screen, keeping existing rows otherwise.
            if (data == null) {
                if (currentState == RefreshState.Loading) {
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
            // Non-100 codes: load-more failures only toast; a refresh shows the error view on an
            // empty list, else toasts so the old rows stay visible.
            if (currentState == RefreshState.Loading) {
                refreshLayout.finishLoadMore(false);
                ToastUtils.showShort(msg);
            } else {
                refreshLayout.finishRefresh();
                if (adapter.getData().isEmpty()) {
                    setErrorStates(false);
                }else {
                    ToastUtils.showShort(msg);
                }
            }
        }

        // Runs after every branch above, so load-more ends up enabled exactly when rows are
        // listed, e.g. a refresh that returned no records leaves it off.
        if (adapter.getData().isEmpty()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Hides the balance header and shows the shared empty view with its image; isNetError picks
     * the network image and text, otherwise the server-error pair.
     */
    private void setErrorStates(boolean isNetError) {
        mTopViewRoot.setVisibility(View.GONE);
        adapter.setEmptyView(mEmptyView);
        ivEmptyImg.setVisibility(View.VISIBLE);
        if (isNetError) {
            // 无网络
            ivEmptyImg.setImageResource(R.mipmap.ic_network_error);
            tvEmptyDesc.setText(R.string.net_error);
        } else {
            //服务端错误
            ivEmptyImg.setImageResource(R.mipmap.ic_data_error);
            tvEmptyDesc.setText(R.string.server_error);
        }

    }

    private void setUserPocketInfo(UserPocketBean data){
        mTopViewRoot.setVisibility(View.VISIBLE);
        String pocketBalance = data.getPocketBalance();
        // A null or empty balance is shown as "0.00".
        if (TextUtils.isEmpty(pocketBalance)) {
            tvRemain.setText("0.00");
        } else {
            tvRemain.setText(pocketBalance);
        }
        boolean isEmpty = data.getPocketLogList() == null || data.getPocketLogList().isEmpty();
        // Loading state: append the page, or end paging with finishLoadMoreWithNoMoreData when the
        // page has no records.
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (isEmpty) {
                refreshLayout.finishLoadMoreWithNoMoreData();

            } else {
                List<UserPocketBean.PocketLogListBean> list = data.getPocketLogList();
                adapter.addData(list);
                // Moves the cursor to the new page's last item, e.g. a page with ids 31 to 40 sets
                // mLastId to "40".
                mLastId = list.get(list.size()-1).getId()+"";

                refreshLayout.finishLoadMore();
            }
        } else {
            // Refresh path: replace all rows, or show the empty state; mLastId then stays null
            // from the request that started this refresh.
            refreshLayout.finishRefresh();
            if (isEmpty) {
                setEmptyStates();
            } else {
                List<UserPocketBean.PocketLogListBean> list = data.getPocketLogList();
                adapter.setNewData(list);
                mLastId = list.get(list.size()-1).getId()+"";
            }
        }

    }

    /**
     * Unlike the error state it hides the image and leaves the header visible, showing only the
     * "nothing" text.
     */
    private void setEmptyStates() {
        adapter.setEmptyView(mEmptyView);
        ivEmptyImg.setVisibility(View.GONE);
        tvEmptyDesc.setText(R.string.empty_nothing);
    }

    @Override
    public void failedConnectServer(Throwable throwable) {
        // Converts the throwable into an HttpException so its code and display message can drive
        // the views below.
        HttpException httpException = ExceptionUtils.handleException(throwable, false);
        int code = httpException.getCode();
        String msg = httpException.getDisplayMessage();

        // Load-more is toggled by whether rows are already listed, before the pending gesture is
        // finished.
        if (adapter.getData().isEmpty()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        RefreshState currentState = refreshLayout.getState();

        if (currentState == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false);
            ToastUtils.showShort(msg);
        } else {
            refreshLayout.finishRefresh();
            if (adapter.getData().isEmpty()) {
                // Code 1002 selects the network-error view; any other code gets the server-error
                // view.
                setErrorStates(code == 1002);
            }else {
                ToastUtils.showShort(msg);
            }
        }
    }

}
