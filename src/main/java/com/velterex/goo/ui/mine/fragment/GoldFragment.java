/*
 * Shows the user's coin balance, withdrawable and pending coins, an optional goods tip and a
 * pull-to-refresh list of coin log entries. The data is fetched through CoinPresenter and handled
 * in showCoinInfo. initView builds the presenter, empty view and adapter, then registers a
 * receiver for the "android.gold.refresh" action that refetches; onDestroy unregisters it. Each
 * reply is routed by the refresh layout's state: Loading appends log rows, and any other state
 * replaces them or shows the empty or error view. Tapping the withdrawal text sends a check
 * request, and withdraw then opens one of three screens or a popup according to the result; the
 * help icon and goods button open URLs through ActivitySkipUtils.
 */
package com.velterex.goo.ui.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.CoinInfoBean;
import com.velterex.goo.model.CustomAlertBean;
import com.velterex.goo.model.SystemNotifyAlertBean;
import com.velterex.goo.model.WithdrawCheckBean;
import com.velterex.goo.ui.mine.activity.AddBankActivity;
import com.velterex.goo.ui.mine.activity.RealNameActivity;
import com.velterex.goo.ui.mine.activity.WalletWithdrawalActivity;
import com.velterex.goo.ui.mine.adapter.CoinRecordAdapter;
import com.velterex.goo.ui.mine.contract.CoinContract;
import com.velterex.goo.ui.mine.presenter.CoinPresenter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.base.mvp.BaseLazyFragment;
import com.velterex.goo.widget.popup.SystemNotifyPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoldFragment extends BaseLazyFragment implements CoinContract.View {
    @BindView(R.id.cl_coin_top)
    LinearLayout mTopViewRoot;
    @BindView(R.id.tv_coin_current)
    TextView tvCoinCurrent;

    @BindView(R.id.tv_coin_pending)
    TextView tvCoinPending;
    @BindView(R.id.rlv_fg_coin)
    RecyclerView recyclerView;
    @BindView(R.id.smart_fg_coin)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_withdrawal)
    TextView tv_withdrawal;
    @BindView(R.id.tv_goods_content)
    TextView tv_goods_content;
    @BindView(R.id.tv_goto)
    TextView tv_goto;
    @BindView(R.id.iv_help)
    ImageView iv_help;
    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;
    @BindView(R.id.view_coin_line)
    View view_coin_line;
    @BindView(R.id.rl_withwarl)
    RelativeLayout rl_withwarl;

    /**
     * Kept so onDestroy can unregister the same instance that register created.
     */
    private RefreshReceiver refreshReceiver;
    private CoinPresenter mPresenter;
    private ImageView ivEmptyImg;
    private TextView tvEmptyDesc;
    private View mEmptyView;
    private CoinRecordAdapter adapter;
    /**
     * Set only from tip data shown to users whose sex is "FEMALE", and holds its last value until
     * another such reply replaces it; tv_goto opens whatever it holds.
     */
    private String gotoUrl;
    private String helpUrl = "https://cdn.example/nfop/coin_detail_goo/index.htm";
    @BindView(R.id.tv_coin_withdrawal)
    TextView tv_coin_withdrawal;

    /**
     * Sent as text by doWithdrawal together with bankCardId.
     */
    private double amount;
    private int bankCardId;

    @Override
    public int getContentView() {
        return R.layout.fragment_gold;
    }

    @Override
    public void onLazyLoad() {
        getCoinInfo(null);
    }

    @Override
    public  void initView(View view) {
        // The presenter and adapter come before register, because a broadcast runs getCoinInfo,
        // whose reply reaches showCoinInfo and uses both.
        mPresenter = new CoinPresenter(this);
        initRecyclerViewHeader();
        initAdapter();
        register();
    }

    private void initRecyclerViewHeader() {
        // Passing the parent with attachToRoot false gives the view layout params without
        // attaching it; the adapter shows it later as its empty view.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        ivEmptyImg = mEmptyView.findViewById(R.id.iv_empty_image);
        tvEmptyDesc = mEmptyView.findViewById(R.id.tv_empty_dir);
    }

    private void initAdapter() {
        adapter = new CoinRecordAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public  void initListener() {
        setRefreshLayoutListener();
    }

    private void setRefreshLayoutListener() {
        // Refresh and load-more make the same request; neither passes a time.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getCoinInfo(null);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getCoinInfo(null);
            }
        });
    }

    /**
     * createTime only picks a branch, and both switch load-more off; the presenter always receives
     * an empty parameter map.
     */
    private void getCoinInfo(String createTime) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(createTime))
            refreshLayout.setEnableLoadMore(false);
        else
            refreshLayout.setEnableLoadMore(false);
        mPresenter.getCoinInfo(params);
    }

    @Override
    public void showCoinInfo(int code, String msg, CoinInfoBean data) {
        // Read before any finish call, because finishing changes the state that decides the
        // branch.
        RefreshState state = refreshLayout.getState();
        // Only code 100 with a body fills the screen, and a null body with code 100 fails quietly.
        // On other codes the msg is shown as a toast for a failed load-more, or for a failed
        // refresh when rows are already shown. With no rows, the error view is shown in its place.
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
                ToastUtils.showShort(msg);
            } else {
                refreshLayout.finishRefresh();
                if (adapter.getData().isEmpty()) {
                    setErrorStates(false);
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        }
        // Both branches switch load-more off, so it stays disabled after every reply.
        if (adapter.getData().isEmpty()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Every call here passes false, so the data-error image and the server-error text are used.
     */
    private void setErrorStates(boolean isNetworkError) {
        // The error state also hides the balance header; a later successful reply shows it again.
        mTopViewRoot.setVisibility(View.GONE);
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

    private void setUserPocketInfo(CoinInfoBean data) {
        mTopViewRoot.setVisibility(View.VISIBLE);
        String sex = data.getSex();
        // When isOnLineAudit returns true, the withdrawal row and its divider stay hidden whatever
        // isShowWithdraw says.
        if (MyApplication.isOnLineAudit()) {
            view_coin_line.setVisibility(View.GONE);
            rl_withwarl.setVisibility(View.GONE);
        } else {
            if (data.isShowWithdraw()) {
                view_coin_line.setVisibility(View.VISIBLE);
                rl_withwarl.setVisibility(View.VISIBLE);
            } else {
                view_coin_line.setVisibility(View.GONE);
                rl_withwarl.setVisibility(View.GONE);
            }
        }
        // Comparing the constant first means a null sex just hides the goods row. The tip button
        // is shown only when its name is neither null nor empty; a null tip hides the whole row.
        if ("FEMALE".equals(sex)) {
            ll_goods.setVisibility(View.VISIBLE);
            if (data.getTipDto() != null) {
                gotoUrl = data.getTipDto().getGotoUrl();
                tv_goods_content.setText(data.getTipDto().getMsg());
                if (data.getTipDto().getBtnName() != null &&
                        !"".equals(data.getTipDto().getBtnName())) {
                    tv_goto.setText(data.getTipDto().getBtnName());
                    tv_goto.setVisibility(View.VISIBLE);
                } else {
                    tv_goto.setVisibility(View.GONE);
                }
            } else {
                ll_goods.setVisibility(View.GONE);
            }
        } else {
            ll_goods.setVisibility(View.GONE);
        }
        // Both branches give the same text, for example 0 gives "0" and 250 gives "250".
        int leftCoin = data.getLeftCoin();
        if (leftCoin == 0) {
            tvCoinCurrent.setText("0");
        } else {
            tvCoinCurrent.setText(leftCoin + "");
        }
        tv_coin_withdrawal.setText(data.getWithdrawCoin()+"");

        // A pending count of 0 hides the line; 30 shows it with 30 placed in the message.
        int waitCoin = data.getWaitCoin();
        if (waitCoin == 0) {
            tvCoinPending.setVisibility(View.GONE);
        } else {
            tvCoinPending.setVisibility(View.VISIBLE);
            tvCoinPending.setText("另有" + waitCoin + "金币待领取");
        }

        boolean isNullRecord = false;
        // A null log list and an empty one are treated alike as no records.
        if (data.getCoinLogs() == null || data.getCoinLogs().isEmpty()) {
            isNullRecord = true;
        }

        // While Loading, no records ends load-more with no more data, and records are appended.
        // Otherwise the refresh ends, and the list is replaced or switched to the empty state.
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (isNullRecord) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                List<CoinInfoBean.CoinLogsBean> incomeLogs = data.getCoinLogs();
                adapter.addData(incomeLogs);
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            if (isNullRecord) {
                setEmptyStates();
            } else {
                List<CoinInfoBean.CoinLogsBean> incomeLogs = data.getCoinLogs();
                adapter.setNewData(incomeLogs);
            }
        }
    }

    private void setEmptyStates() {
        // Unlike the error state, the image is hidden and the balance header is left as it is.
        adapter.setEmptyView(mEmptyView);
        ivEmptyImg.setVisibility(View.GONE);
        tvEmptyDesc.setText(R.string.empty_nothing);
    }

    @Override
    public void failedConnectServer(Throwable error){
    }

    @Override
    public void withdraw(int code, String msg, WithdrawCheckBean checkBean) {
        if (checkBean != null) {
            switch (checkBean.getResult()) {
                case 1:
                    Intent intent1 = new Intent(getActivity(), WalletWithdrawalActivity.class);
                    // The whole bean travels as an extra, so WithdrawCheckBean must be
                    // Serializable or Parcelable for this putExtra call to compile.
                    intent1.putExtra("bean", checkBean);
                    startActivity(intent1);
                    break;
                case 2:
                    showRealPerson(checkBean);
                    break;
                case 3:
                    Intent intent2=new Intent(getActivity(), RealNameActivity.class);
                    intent2.putExtra("phone",checkBean.getMobile());
                    startActivity(intent2);
                    break;
                case 4:
                    Intent intent = new Intent(getActivity(), AddBankActivity.class);
                    intent.putExtra("name", checkBean.getRealName());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.tv_coin_withdrawal})
    public void doWithdrawal(View view) {
        // Values are sent as text: an amount of 12.5 becomes "12.5" and a bankCardId of 3 becomes
        // "3"; the reply arrives in withdraw.
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount + "");
        params.put("bankCardId", bankCardId + "");
        mPresenter.withdraw(params);
    }

    @OnClick(R.id.tv_goto)
    public void gotoUrl(View view) {
        ActivitySkipUtils.onInterceptUrl(getActivity(), gotoUrl, true);
    }

    @OnClick(R.id.iv_help)
    public void gotoHelp(View view) {
        ActivitySkipUtils.onInterceptUrl(getActivity(), helpUrl, true);
    }

    /**
     * Builds a closable alert from the bean's title, content and image, plus exactly two buttons
     * from its two name and URL pairs, and shows it on MyApplication.getActivity() instead of this
     * fragment's activity.
     */
    public void showRealPerson(WithdrawCheckBean checkBean) {
        SystemNotifyAlertBean systemNotifyAlertBean = new SystemNotifyAlertBean();
        CustomAlertBean customAlertBean = new CustomAlertBean();
        List<CustomAlertBean.ButtonsBean> buttons = new ArrayList<>();
        CustomAlertBean.ButtonsBean bean1 = new CustomAlertBean.ButtonsBean();
        CustomAlertBean.ButtonsBean bean2 = new CustomAlertBean.ButtonsBean();

        bean1.setName(checkBean.getBtnName1());
        bean1.setGotoUrl(checkBean.getGotoUrl1());

        bean2.setName(checkBean.getBtnName2());
        bean2.setGotoUrl(checkBean.getGotoUrl2());

        buttons.add(bean1);
        buttons.add(bean2);

        customAlertBean.setCanClose(true);
        customAlertBean.setContent(checkBean.getContent());
        customAlertBean.setImageUrl(checkBean.getImage());
        customAlertBean.setTitle(checkBean.getTitle());
        customAlertBean.setButtons(buttons);
        systemNotifyAlertBean.setCustomAlert(customAlertBean);
        SystemNotifyPop systemNotifyPop = new SystemNotifyPop(MyApplication.getActivity(), systemNotifyAlertBean);
        systemNotifyPop.showPopupWindow();
    }

    /**
     * Registers on the host activity, and onDestroy unregisters the same instance there.
     */
    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.gold.refresh");
        refreshReceiver = new RefreshReceiver();
        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when register never ran.
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Any broadcast with the registered action reloads the data, the same as a pull-to-refresh.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getCoinInfo(null);
        }
    }
}
