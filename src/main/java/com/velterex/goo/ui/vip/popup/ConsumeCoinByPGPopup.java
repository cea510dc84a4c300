/*
 * Shows a coin offer popup for one consume type: it fetches coin packages from the server, lets
 * the user pick one in a horizontal list, and spends coins on the selected package. The
 * constructor uses views bound during super(activity), sets the button text, builds the adapter
 * and starts the info request. The reply in setConsumeCoinInfo either fills the list or sends the
 * user to a club, VIP or error path. doBuyCoins sends the purchase and showConsumeChatCoinRes
 * handles its result code. showPopupWindow registers the popup with OnPayObserver and dismiss
 * unregisters it, so a coin payment reported elsewhere also closes it.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.CoinPGBean;
import com.velterex.goo.model.CoinPopBean;
import com.velterex.goo.model.ConsumeResBean;
import com.velterex.goo.ui.vip.adapter.CoinPGAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.DrawableUtils;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class ConsumeCoinByPGPopup extends BasePopupWindow implements OnPayResultListener {
    @BindView(R.id.ctl__pop_cs_coin_container)
    ConstraintLayout ctlContainer;
    @BindView(R.id.iv_pop_cs_coin_icon)
    ImageView ivTopIcon;
    @BindView(R.id.iv_pop_cs_coin_close)
    ImageView ivDismiss;
    @BindView(R.id.rlv_pop_cs_coin)
    RecyclerView rlvCoins;
    @BindView(R.id.tv_pop_cs_coin_btn)
    TextView tvBtn;

    /**
     * Starts with no data and is filled only when the info request returns code 100. Its selected
     * position decides which package doBuyCoins buys.
     */
    private CoinPGAdapter adapter;
    /**
     * Sent with both the info request and the purchase request. showPopupWindow refuses to show
     * the popup when it is empty.
     */
    private String consumeType;

    /**
     * The view fields are used right after super(activity), so this depends on onCreateContentView
     * having bound them there. The close icon stays hidden until the server reply allows closing.
     * The request starts here, but the popup appears only when the caller calls showPopupWindow.
     */
    public ConsumeCoinByPGPopup(Activity activity, String consumeCoinType) {
        super(activity);
        this.consumeType = consumeCoinType;
        setBtnTxt(activity);
        initAdapter(activity);
        ivDismiss.setVisibility(View.INVISIBLE);
        getConsumeCoinPopInfo(consumeCoinType);
    }

    /**
     * 动态配置 购买按钮的文案
     */
    private void setBtnTxt(Context context) {
        // The third entry of CoinUseType selects the chat text, so the array needs at least three
        // entries. Any other type, null included, gets the VIP text.
        String[] coinUseTypes = context.getResources().getStringArray(R.array.CoinUseType);
        if (TextUtils.equals(consumeType, coinUseTypes[2])) {
            tvBtn.setText(R.string.chat_special_desc);
        } else {
            tvBtn.setText(R.string.open_special_vip);
        }
    }

    private void initAdapter(Context context) {
        adapter = new CoinPGAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rlvCoins.setLayoutManager(layoutManager);
        rlvCoins.setAdapter(adapter);
        // Offsets are converted to pixels once and captured by the decoration: 4 sp above each
        // item, 8 dp below it, and no horizontal gap.
        int dipTopx = SizeUtil.dipTopx(context, 8.0);
        int spTopx = SizeUtil.spTopx(context, 4.0);

        rlvCoins.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = spTopx;
                outRect.bottom = dipTopx;

                outRect.left = 0;
                outRect.right = 0;
            }
        });

        //点击了某个item, 改变当前item的选中状态
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The tapped item is marked as selected before it is read, so the button text and
            // doBuyCoins both follow this position.
            adapter.setSelectedPosition(position);
            CoinPGBean item = adapter.getItem(position);
            setSelectedBeanInfo(item);
        });
    }

    /**
     * 修改按钮的文案展示
     */
    private void setSelectedBeanInfo(CoinPGBean item) {
        // A null item or an empty button name leaves the current button text unchanged.
        if (item != null) {
            String buttonName = item.getButtonName();
            if (!TextUtils.isEmpty(buttonName)) {
                tvBtn.setText(buttonName);
            }
        }
    }

    /**
     * 请求接口获取数据
     */
    private void getConsumeCoinPopInfo(String consumeCoinType) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a null type into the text "null" instead of leaving the key out.
        params.put("consumeType", String.valueOf(consumeCoinType));
        String loginAccountId = SPUtils.getInstance().getString("key_login_accountId");
        String loginSessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Account and session IDs from shared preferences are added only when present, so a
        // logged-out user sends just the consume type.
        if (!StringUtils.isEmpty(loginAccountId)) {
            params.put("accountId", loginAccountId);
        }
        if (!StringUtils.isEmpty(loginSessionId)) {
            params.put("sessionId", loginSessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(params);
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the views may be changed.
        ApiModel.getInstance().getConsumeCoinPops(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<CoinPopBean>>() {
                    @Override
                    public void onNext(ResultResponse<CoinPopBean> result) {
                        setConsumeCoinInfo(result.code, result.msg, result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure closes the popup without any message.
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setConsumeCoinInfo(int code, String msg, CoinPopBean coinPopBean) {
        // Code 100 fills the popup. Codes 102 and 103 pass the user on to a club or VIP popup. Any
        // other code closes the popup and reports the server message.
        if (code == 100) {
            //没有数据, 无法展示视图
            if (coinPopBean == null || coinPopBean.getConsumeCoinDtos() == null || coinPopBean.getConsumeCoinDtos().isEmpty() || getContext() == null) {
                dismiss();
                return;
            }

            // A missing or unparsable close flag counts as false. Debug builds may always close
            // the popup by tapping outside or pressing back, but the close icon still follows the
            // server flag alone.
            boolean haveColsePermission = NumberUtils.parseBoolean(coinPopBean.getClose(), false);
            setOutSideDismiss(haveColsePermission || MyApplication.isDebugPattern());
            setBackPressEnable(haveColsePermission || MyApplication.isDebugPattern());

            if (haveColsePermission) {
                ivDismiss.setVisibility(View.VISIBLE);
            } else {
                ivDismiss.setVisibility(View.INVISIBLE);
            }

            //设置顶部icon
            String topBannerUrl = coinPopBean.getBanner();
            // Posting waits until ivTopIcon has been laid out, so getWidth returns its real width.
            // The width and height from DrawableUtils then set the override size for the image
            // load.
            ivTopIcon.post(() -> {
                int[] overrideSizeByImgUrl = DrawableUtils.getOverrideSizeByImgUrl(topBannerUrl, ivTopIcon.getWidth(), true);
                GlideApp.with(getContext())
                        .load(topBannerUrl)
                        .override(overrideSizeByImgUrl[0], overrideSizeByImgUrl[1])
                        .into(ivTopIcon);
            });

            // The first package whose checked flag parses as true becomes the default, and with
            // none the first package is used. For flags false, true, true the loop stops at index
            // 1.
            int defaultSelectPosition = 0;
            List<CoinPGBean> consumeCoinDtos = coinPopBean.getConsumeCoinDtos();
            if (consumeCoinDtos != null) {
                for (int i = 0; i < consumeCoinDtos.size(); i++) {
                    CoinPGBean coinPGBean = consumeCoinDtos.get(i);
                    if (NumberUtils.parseBoolean(coinPGBean.getChecked(), false)) {
                        defaultSelectPosition = i;
                        break;
                    }
                }
            }
            //默认选中项
            adapter.setSelectedPosition(defaultSelectPosition);
            setSelectedBeanInfo(adapter.getItem(defaultSelectPosition));
            // The new list replaces any data the adapter held before.
            adapter.setNewData(consumeCoinDtos);
        } else if (code == 102) {
            // Opens ClubPopupWindowNew unless one is already showing, then closes this popup in
            // either case.
            if (getContext() != null && !ClubPopupWindowNew.isHasClubPopShowing()) {
                new ClubPopupWindowNew(getContext()).showPopupWindow();
            }
            dismiss();
        } else if (code == 103) {
            if (getContext() != null) {
                // Index 18 of VipForm is passed as the form, so that array needs at least nineteen
                // entries.
                String[] vipForm = getContext().getResources().getStringArray(R.array.VipForm);
                new BuyVipPopupWindow(getContext(), consumeType, vipForm[18]);
            }
            dismiss();
        } else {
            dismiss();
            ExceptionUtils.serviceException(code, msg, false);
        }
    }

    /**
     * Bound to the close icon, which is visible only when the server allows closing.
     */
    @OnClick(R.id.iv_pop_cs_coin_close)
    public void doClose(View view) {
        dismiss();
    }

    /**
     * 购买虚拟币
     */
    @OnClick(R.id.tv_pop_cs_coin_btn)
    public void doBuyCoins(View view) {
        // Does nothing when there is no item at the selected position. Otherwise the package ID
        // and coin amount are sent with the consume type and any stored login IDs.
        int selectedPosition = adapter.getSelectedPosition();
        CoinPGBean item = adapter.getItem(selectedPosition);
        if (item != null) {
            String id = item.getId();
            String coinAmount = item.getCoinAmount();
            Map<String, String> params = new HashMap<>();
            params.put("productId", id);//产品ID
            params.put("consumeType", consumeType);//消费类型
            params.put("coinAmount", coinAmount);
            //后台账号
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody requestBody = ApiModel.getRequestBody(params);
            // The loading dialog shown here is closed in both onNext and onError, so it stays up
            // until the server answers or the call fails.
            DialogLoadingUtil.showLoadingDialog(getContext());
            ApiModel.getInstance().consumeCoins(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<ConsumeResBean>>() {
                        @Override
                        public void onNext(ResultResponse<ConsumeResBean> result) {
                            DialogLoadingUtil.closeLoadingDialog();
                            showConsumeChatCoinRes(result.code, result.msg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            DialogLoadingUtil.closeLoadingDialog();
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void showConsumeChatCoinRes(int code, String msg) {
        // Results that arrive after the popup has closed are ignored.
        if (isShowing()) {
            if (code == 100) {
                //支付成功
                dismiss();
            } else if (code == 112) {
                // Code 112 shows the server message and opens BuyCoinByBCPopup with that message
                // as its title, while this popup stays open.
                ToastUtils.showRoundRectToast(msg);
                //打开购买金币的弹窗
                if (getContext() != null) {
                    BuyCoinByBCPopup coinByBCPopup = new BuyCoinByBCPopup(getContext());
                    coinByBCPopup.setTitle(msg);
                    coinByBCPopup.showPopupWindow();
                }
            } else {
                ExceptionUtils.serviceException(code, msg);
            }
        }
    }

    @Override
    public void showPopupWindow() {
        // With an empty consume type, the popup is neither shown nor registered for pay results.
        if (!TextUtils.isEmpty(consumeType)) {
            super.showPopupWindow();
            // Registration lets onPaySucceed close the popup when a payment completes elsewhere.
            OnPayObserver.registerPayResultTarget(this);
        }
    }

    @Override
    public void dismiss(boolean tryAnimate) {
        // Unregistering here pairs with the registration in showPopupWindow.
        super.dismiss(tryAnimate);
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    @Override
    public View onCreateContentView() {
        // The views are bound while the content is created, which lets the constructor body use
        // them.
        View inflate = createPopupById(R.layout.pop_consume_coin_layout);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onPaySucceed(String payType) {
        // Only coin payments close the popup, and only if it is still showing. The close runs
        // after a 50 ms delay posted on tvBtn.
        if (TextUtils.equals(payType, "COIN")) {
            if (isShowing()) {
                tvBtn.postDelayed(this::dismiss, 50);
            }
        }
    }
}
