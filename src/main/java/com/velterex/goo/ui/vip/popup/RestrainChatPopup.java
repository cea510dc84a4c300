/*
 * Loads the gifts offered for one target account as soon as the popup is built and shows them in a
 * horizontal list with one item selected. The send button spends coins on the selected gift and
 * reports the server's answer. The constructor calls initAdapter and getDataFromServer right after
 * super(context), so the views must already be bound by onCreateContentView at that point.
 * mRObserver tracks the gift-list request and is cancelled whenever a new request starts or the
 * popup closes. isItemClickAble blocks a second coin request while one is in flight. On success
 * the listener gets the sent gift and the popup closes; if the balance is too low, a coin-purchase
 * popup opens on top.
 */
package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.velterex.goo.listener.OnBeanExecuteListener;
import com.velterex.goo.model.ConsumeResBean;
import com.velterex.goo.model.GiftVoBean;
import com.velterex.goo.model.RestrainPopBean;
import com.velterex.goo.ui.vip.adapter.RestrainGiftAdapter;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.NumberUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class RestrainChatPopup extends BasePopupWindow {

    @BindView(R.id.ctl_pop_restrain_chat_content)
    ConstraintLayout ctlContentContainer;
    @BindView(R.id.tv_pop_restrain_chat_title)
    TextView tvTitle;
    @BindView(R.id.tv_pop_restrain_chat_hint)
    TextView tvHint;
    @BindView(R.id.rlv_pop_restrain_chat_gifts)
    RecyclerView rlvGifts;
    @BindView(R.id.tv_pop_restrain_chat_send)
    TextView tvSendBtn;
    @BindView(R.id.tv_pop_restrain_chat_cancel)
    TextView tvCancelBtn;
    @BindView(R.id.fl_pop_restrain_chat_loading)
    FrameLayout flLoading;
    private RestrainGiftAdapter adapter;
    /**
     * False from the moment a coin request is sent until onNext or onError runs; sendGiftSerial
     * returns early meanwhile, so repeated taps cannot send twice.
     */
    private boolean isItemClickAble = true;
    /**
     * Called at most once, after a successful send, and then cleared.
     */
    private OnBeanExecuteListener<GiftVoBean> listener;
    /**
     * Observer of the gift-list request still in progress, kept so it can be cancelled.
     */
    private RObserver mRObserver;
    /**
     * Target account; when it is empty, both loading and sending do nothing.
     */
    private String mOtherUsrId;


    public RestrainChatPopup(Context context, String otherUsrId) {
        super(context);
        mOtherUsrId = otherUsrId;
        // Tapping outside and pressing back only close the popup when the debug pattern is on;
        // otherwise it closes through the cancel button, a successful send, or a failed gift-list
        // load.
        setOutSideDismiss(MyApplication.isDebugPattern());
        setBackPressEnable(MyApplication.isDebugPattern());
        initAdapter(context);
        getDataFromServer(otherUsrId);
    }

    private void initAdapter(Context context) {


        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rlvGifts.setLayoutManager(manager);
        adapter = new RestrainGiftAdapter(null);
        rlvGifts.setAdapter(adapter);
        // Pixel padding. Every item gets it on top and bottom, and only middle items get it left
        // and right. With four items, the gap between items 0 and 1 is pad and the gap between
        // items 1 and 2 is 2×pad.
        final int pad = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
        rlvGifts.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // For a view that is being removed this can be NO_POSITION (-1), which falls into
                // the else branch.
                int position = parent.getChildAdapterPosition(view);
                outRect.top = pad;
                outRect.bottom = pad;

                // first and last items get no horizontal spacing
                if (position == 0) {

                    outRect.left = 0;
                    outRect.right = 0;
                } else if (position == manager.getItemCount() - 1) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = pad;
                    outRect.right = pad;
                }
            }
        });

        // A tap only moves the selection and scrolls to it; nothing is sent until the send button
        // is pressed.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            this.adapter.setSelectedPosition(position);
            manager.scrollToPosition(position);

        });

    }

    private void getDataFromServer(String otherUsrId) {

        // Returns before the loading overlay appears, so an empty id leaves the list empty.
        if (TextUtils.isEmpty(otherUsrId)) {
            return;
        }
        // Cancelling the earlier observer keeps a stale response from overwriting the adapter or
        // dismissing the popup.
        if (mRObserver != null) {
            mRObserver.cancelRequest();
        }
        mRObserver = new RObserver();
        // The overlay stays up until a successful response hides it; every failure path dismisses
        // the popup instead.
        flLoading.setVisibility(View.VISIBLE);
        HashMap<String, String> bodyMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Session keys are added only when non-empty; targetAccountId is always sent.
        if (!StringUtils.isEmpty(accountId))
            bodyMap.put("accountId", accountId);

        if (!StringUtils.isEmpty(sessionId))
            bodyMap.put("sessionId", sessionId);

        bodyMap.put("targetAccountId", otherUsrId);
        RequestBody requestBody = ApiModel.getRequestBody(bodyMap);
        ApiModel.getInstance().getRestrainPopInfo(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRObserver);
    }


    @OnClick(R.id.tv_pop_restrain_chat_send)
    public void sendGift(View view) {

        // If nothing has loaded, the item may be null, and sendGiftSerial ignores a null bean.
        sendGiftSerial(adapter.getItem(adapter.getSelectedPosition()));

    }

    private void sendGiftSerial(GiftVoBean giftVoBean) {
        if (TextUtils.isEmpty(mOtherUsrId) || !isItemClickAble || giftVoBean == null) {
            return;
        }
        String consumeType = MyApplication.getContext().getResources().getStringArray(R.array.CoinUseType)[6];
        String productId = giftVoBean.getId();
        String coinAmount = giftVoBean.getCoinAmount();

        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("productId", productId);
        bodyMap.put("consumeType", consumeType);
        bodyMap.put("coinAmount", coinAmount);
        bodyMap.put("targetAccountId", mOtherUsrId);

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            bodyMap.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            bodyMap.put("sessionId", sessionId);

        RequestBody requestBody = ApiModel.getRequestBody(bodyMap);
        // Cleared before the request and restored in both onNext and onError; onComplete leaves it
        // alone.
        isItemClickAble = false;
        DialogLoadingUtil.showLoadingDialog(getContext());
        ApiModel.getInstance().consumeCoins(requestBody).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<ConsumeResBean>>() {
                    @Override
                    public void onNext(ResultResponse<ConsumeResBean> consumeResBeanResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The result is handled before clicks are re-enabled, so a tap during this
                        // handler is still ignored.
                        showSendGiftCoinRes(consumeResBeanResultResponse.code, consumeResBeanResultResponse.msg, giftVoBean);
                        isItemClickAble = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                        isItemClickAble = true;
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * Runs when the coin request answers. If the user has closed the popup meanwhile, the answer
     * is dropped, because dismissal does not cancel this request.
     */
    private void showSendGiftCoinRes(Integer code, String msg, GiftVoBean bean) {
        if (!isShowing()) {
            return;
        }
        if (code == 100) {
            //送出礼物成功
            ToastUtils.showRoundRectToast("赠送成功您可以搭讪了");
            if (listener != null) {
                // The listener takes an array, so the single gift is wrapped in a one-element
                // array.
                GiftVoBean[] s = new GiftVoBean[1];
                s[0] = bean;
                listener.onExecuteBeanSuccessfully(s);
                // Clearing the listener keeps a later success from notifying it again.
                listener = null;
            }
            dismiss();
        } else if (code == 112) {
            //余额不足
            ToastUtils.showRoundRectToast(msg);
            // The popup stays open here, so the user can buy coins and press send again.
            if (getContext() != null) {
                BuyCoinByBCPopup pop = new BuyCoinByBCPopup(getContext());
                pop.setTitle(msg);
                pop.showPopupWindow();
            }
        } else {
            //其他错误码
            ExceptionUtils.serviceException(code, msg);
        }
    }

    @OnClick(R.id.tv_pop_restrain_chat_cancel)
    public void closePopThis(View view) {
        dismiss();
    }

    public OnBeanExecuteListener<GiftVoBean> getListener() {
        return listener;
    }

    public void setListener(OnBeanExecuteListener<GiftVoBean> listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_restrain_chat_layout);

        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only the gift-list request is cancelled here; a pending coin request still completes and
     * hits the isShowing check in showSendGiftCoinRes.
     */
    @Override
    public void dismiss(boolean tryBack) {
        super.dismiss(tryBack);
        if (mRObserver != null) {
            mRObserver.cancelRequest();
            mRObserver = null;
        }
    }


    /**
     * Handles the gift-list response for the request started in getDataFromServer.
     */
    class RObserver extends DefaultObserver<ResultResponse<RestrainPopBean>> {

        @Override
        public void onNext(ResultResponse<RestrainPopBean> restrainPopBeanResultResponse) {
            if (restrainPopBeanResultResponse.code == 100) {
                // A successful answer with no gifts leaves nothing to offer, so the popup closes.
                if (restrainPopBeanResultResponse.data == null || restrainPopBeanResultResponse.data.getGifts() == null || restrainPopBeanResultResponse.data.getGifts().isEmpty()) {
                    dismiss();
                    return;
                }
                // The first gift whose checked flag parses as true is selected; if none does, the
                // selection is 0. For flags false, true, true the selection is 1.
                int select = 0;
                List<GiftVoBean> data = restrainPopBeanResultResponse.data.getGifts();
                for (int i = 0; i < data.size(); i++) {
                    if (NumberUtils.parseBoolean(data.get(i).getChecked(), false)) {
                        select = i;
                        break;
                    }
                }
                flLoading.setVisibility(View.GONE);
                // The selection is set before setNewData so that it is already in place when the
                // new list is bound.
                adapter.setSelectedPosition(select);
                adapter.setNewData(restrainPopBeanResultResponse.data.getGifts());
            } else {
                dismiss();
                ExceptionUtils.serviceException(restrainPopBeanResultResponse.code, restrainPopBeanResultResponse.msg);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Any network error closes the popup without a message.
            dismiss();
        }

        @Override
        public void onComplete() {

        }

        /**
         * DefaultObserver.cancel disposes the upstream subscription, so no further callbacks reach
         * this observer.
         */
        void cancelRequest() {
            this.cancel();
        }
    }
}
