/*
 * Shows the user's coupons under a header text, with pull-to-refresh and load-more both
 * re-requesting the full list, and opens a purchase popup when a coupon or its button is tapped.
 * initView creates the presenter, empty view and adapter. initListener then registers for payment
 * results and wires the refresh layout and both click listeners, so it needs the adapter to exist
 * already. onLazyLoad, each gesture and a reported payment success all call the presenter, whose
 * answer arrives in showCouponInfo. onDestroy removes the payment registration made in
 * initListener.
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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velterex.goo.R;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.CouponBean;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.ui.mine.adapter.CoupinAdapter;
import com.velterex.goo.ui.mine.contract.CouponContract;
import com.velterex.goo.ui.mine.presenter.CouPonPresenter;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.BuyVisitPGPopup;
import com.velterex.goo.widget.library.base.mvp.BaseLazyFragment;

import java.util.List;

/**
 * OnPayResultListener lets OnPayObserver call onPaySucceed on this fragment once it is registered.
 */
public class CouponFragment extends BaseLazyFragment implements CouponContract.View ,OnPayResultListener {

    @BindView(R.id.tv_fg_coupon)
    TextView tvFgCoupon;
    @BindView(R.id.rlv_fg_coupon)
    RecyclerView recyclerView;
    @BindView(R.id.smart_fg_coupon)
    SmartRefreshLayout refreshLayout;

    private CouPonPresenter mPresenter;
    private View mEmptyView;
    private ImageView ivEmptyImg;
    private TextView tvEmptyDesc;

    private CoupinAdapter adapter;


    private String mLastId;

    /**
     * Holds the most recently opened VIP popup; the visit popup is not kept.
     */
    private BuyVipPopupWindow popup;

    private UserInfoBean.MyCouponPageBean myCouponPageBean;




    @Override
    public int getContentView() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        mPresenter = new CouPonPresenter(this);
        initRecyclerViewHeader();
        initAdapter();
    }

    @Override
    public void initListener() {
        // Paired with the unregister call in onDestroy.
        OnPayObserver.registerPayResultTarget(this);
        setRefreshLayoutListener();

        // Only taps on tv_item_coupon_btn are handled; other child ids fall through.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if(id == R.id.tv_item_coupon_btn){
                    CouponBean.CouponsBean couponsBean = CouponFragment.this.adapter.getItem(position);
                    if(couponsBean != null){

                        // Type 1 opens the VIP popup with entry 13 of the VipForm array; type 2
                        // opens the visit popup with entry 11 of VisitForm and this coupon's id;
                        // any other type does nothing.
                        if(couponsBean.getType() == 1){ //vip
                            String[] stringArray = getActivity().getResources().getStringArray(R.array.VipForm);
                            popup = new BuyVipPopupWindow(getActivity(), null,stringArray[13]);
                        }else if(couponsBean.getType() == 2){
                            String[] stringArray = getActivity().getResources().getStringArray(R.array.VisitForm);
                            new BuyVisitPGPopup(getActivity(),stringArray[11],couponsBean.getCouponId());
                        }
                    }
                }
            }
        });

        // A tap on the whole row runs the same type branching as the button.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponBean.CouponsBean couponsBean = CouponFragment.this.adapter.getItem(position);
                if(couponsBean != null){
                    if(couponsBean.getType() == 1){ //vip
                        String[] stringArray = getActivity().getResources().getStringArray(R.array.VipForm);
                        popup = new BuyVipPopupWindow(getActivity(), null,stringArray[13]);
                    }else if(couponsBean.getType() == 2){
                        String[] stringArray = getActivity().getResources().getStringArray(R.array.VisitForm);
                        new BuyVisitPGPopup(getActivity(),stringArray[11],couponsBean.getCouponId());
                    }
                }
            }
        });

    }


    @Override
    public void onLazyLoad() {
        getCouponInfo();
    }



    /**
     * No cursor or page argument is passed, so each request asks for the full list.
     */
    private void getCouponInfo(){
        mPresenter.getCouponInfo();
    }


    /**
     * 初始化空数据视图
     */
    private void initRecyclerViewHeader() {
        mEmptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        ivEmptyImg = mEmptyView.findViewById(R.id.iv_empty_image);
        tvEmptyDesc = mEmptyView.findViewById(R.id.tv_empty_dir);
    }

    private void initAdapter() {
        adapter = new CoupinAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    private void setRefreshLayoutListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCouponInfo();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the same request as refresh; the state check in setCouponInfo
                // decides whether the result is appended or replaces the list.
                getCouponInfo();
            }
        });
    }

    @Override
    public void showCouponInfo(int code, String msg, CouponBean data) {
        // Read before finishing, since finishing changes the state; Loading marks a load-more
        // response.
        RefreshState currentState = refreshLayout.getState();
        // 100 is the success code; null data or any other code goes to the same error handling as
        // the balance screen.
        if (code == 100) {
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
                setCouponInfo(data);
            }
        } else {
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


        // Both branches disable load-more, so after every response paging stays off.
        if (adapter.getData().isEmpty()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    private void setCouponInfo(CouponBean data){
        // The header text is set from every successful response, even when it has no coupons.
        tvFgCoupon.setText(data.getText());

        boolean isEmpty = data.getCoupons() == null || data.getCoupons().isEmpty();
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (isEmpty) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                List<CouponBean.CouponsBean> list = data.getCoupons();
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            if (isEmpty) {
                // Clears the previous rows so the adapter's data is empty when the empty view is
                // set next.
                adapter.setNewData(null);
                setEmptyStates();
            } else {
                List<CouponBean.CouponsBean> list = data.getCoupons();
                adapter.setNewData(list);
            }
        }

    }

    /**
     * Same as the balance screen's error state except that there is no header to hide.
     */
    private void setErrorStates(boolean isNetError) {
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

    private void setEmptyStates() {
        adapter.setEmptyView(mEmptyView);
        ivEmptyImg.setVisibility(View.GONE);
        tvEmptyDesc.setText(R.string.empty_nothing);
    }

    @Override
    public void failedConnectServer(Throwable throwable) {

    }

    @Override
    public void onPaySucceed(String total) {
        // A payment success re-requests the coupon list so it reflects the purchase.
        getCouponInfo();
        TextUtils.equals(total,"VIP");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so OnPayObserver no longer calls back into this fragment.
        OnPayObserver.unRegisterPayResultTarget(this);
    }
}
