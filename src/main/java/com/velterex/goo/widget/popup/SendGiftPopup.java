/*
 * Lets the user pick a paid gift for another chat user and pay for it with coins. The constructor
 * sets up a paged, snapping gift grid and, when the user id is non-empty, loads through unLockChat
 * the user's name, avatar, coins already given, coins needed, balance and gift list. Tapping a
 * gift marks it as the only checked one. Sending calls consumeCoins; code 100 reloads silently,
 * while code 112 and the deposit button open a coin-purchase popup whose dismissal also reloads.
 * Once coins given exceed coins needed, the grid area is hidden and a success line and button
 * appear; the button calls the registered listener and closes. Page dots are rebuilt after each
 * load and page change.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.ConsumeResBean;
import com.velterex.goo.model.GiftVoBean;
import com.velterex.goo.model.UnLockChatBean;
import com.velterex.goo.ui.vip.adapter.GiftAdapter;
import com.velterex.goo.ui.vip.popup.BuyCoinByBCPopup;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.SizeUtil;
import com.velterex.goo.widget.pagerecycler.PagerGridLayoutManager;
import com.velterex.goo.widget.pagerecycler.PagerGridSnapHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * Registers itself as the grid's page listener so page changes can redraw the dots.
 */
public class SendGiftPopup extends BasePopupWindow implements PagerGridLayoutManager.PageListener{
    private GiftAdapter giftAdapter1;
    private PagerGridLayoutManager pagerGridLayoutManager1;
    private String otherUserId;
    /**
     * Context from the constructor, used for the avatar load, the balance string and the indicator
     * views.
     */
    private Context mContext;
    /**
     * Called only from the success button shown once enough coins have been given.
     */
    private CheckCoinSuccessLisenter checkCoinSuccessLisenter;

    @BindView(R.id.rv_pop_send_gift)
    RecyclerView rlGify;
    @BindView(R.id.ll_pop_send_gift_indicator_container)
    LinearLayout llIndicatorRoot;
    @BindView(R.id.tv_pop_send_gift_current_coin)
    TextView tvCurrentCoin;
    @BindView(R.id.pbar_pop_send_gift_loading)
    ProgressBar progressBar;
    @BindView(R.id.tv_pop_send_gift_name)
    TextView tvName;
    @BindView(R.id.iv_pop_send_gift_head)
    ImageView ivHead;
    @BindView(R.id.tv_pop_send_gift_remain)
    TextView tvPopGiftRemain;
    @BindView(R.id.tv_pop_send_gift_deposit)
    TextView tvPopGiftDeposit;
    @BindView(R.id.tv_pop_send_gift_send)
    TextView tvPopGiftSend;
    @BindView(R.id.tv_pop_send_gift_success)
    TextView tvSendSucess;
    @BindView(R.id.tv_pop_send_gift_success_btn)
    TextView tvSendSucessBtn;
    @BindView(R.id.ctl_pop_send_gift_content_root)
    ConstraintLayout ctlPopGiftContentRoot;

    public SendGiftPopup(Context context, String otherUserId) {
        super(context);
        this.mContext = context;
        this.otherUserId = otherUserId;
        // A tap outside the popup closes it.
        setOutSideDismiss(true);
        setBackgroundColor(Color.parseColor("#CC000000"));
        // Uses the bound views, so the content view must already be bound when the constructor
        // runs.
        initFragmentListAndAdapter();
        // With an empty or null id no request is made, and the grid stays empty.
        if (!TextUtils.isEmpty(otherUserId)) {
            getGiftProducts(false);
        }
    }

    private void initFragmentListAndAdapter() {
        // The success line and button start hidden; only setProductGiftInfo shows them.
        tvSendSucess.setVisibility(View.GONE);
        tvSendSucessBtn.setVisibility(View.GONE);
        giftAdapter1 = new GiftAdapter(null);
        // Paged grid built with the arguments 2, 4 and 1.
        pagerGridLayoutManager1 = new PagerGridLayoutManager(2, 4, 1);
        pagerGridLayoutManager1.setPageListener(this);
        rlGify.setLayoutManager(pagerGridLayoutManager1);
        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(rlGify);
        rlGify.setAdapter(giftAdapter1);
        // The tapped item and its index are passed on; setItemClickRes uses the index only.
        giftAdapter1.setOnItemClickListener((adapter, view, i) -> setItemClickRes((GiftVoBean) adapter.getData().get(i), adapter, i));
    }

    /**
     * Single choice kept by hand: for 10 gifts and a tap on index 3, index 3 is set to "true" and
     * the other nine to "false", then the whole list is redrawn.
     */
    private void setItemClickRes(GiftVoBean giftVoBean, BaseQuickAdapter adapter, int i) {
        for (int j = 0; j < adapter.getData().size(); j++) {
            if (i == j) {
                ((GiftVoBean) adapter.getData().get(j)).setChecked("true");
            } else {
                ((GiftVoBean) adapter.getData().get(j)).setChecked("false");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * When isOnlyRefresh is true, as after a send or a coin purchase, the spinner stays hidden and
     * network errors are not reported.
     */
    private void getGiftProducts(boolean isOnlyRefresh) {
        if (!isOnlyRefresh) {
            progressBar.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> giftProductParams = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            giftProductParams.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            giftProductParams.put("sessionId", sessionId);
        }
        giftProductParams.put("toAccountId", otherUserId);
        RequestBody requestBody = ApiModel.getRequestBody(giftProductParams);
        Observable<ResultResponse<UnLockChatBean>> observable = ApiModel.getInstance().unLockChat(requestBody);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<UnLockChatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UnLockChatBean> response) {
                        progressBar.setVisibility(View.INVISIBLE);
                        if (response.code == 100) {
                            // A success with no data closes the popup only if no gifts are shown
                            // yet; on a refresh the current list stays.
                            if (response.data == null && giftAdapter1.getData().isEmpty()) {
                                if (isShowing()) {
                                    dismiss();
                                }
                            } else {
                                setProductGiftInfo(response.data, isOnlyRefresh);
                            }
                        } else {
                            // Service errors are always reported, but the popup closes only if
                            // nothing was ever loaded, so a failed refresh keeps the old list.
                            ExceptionUtils.serviceException(response.code, response.msg);
                            if (isShowing() && giftAdapter1.getData().isEmpty()) {
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isOnlyRefresh) {
                            ExceptionUtils.handleException(throwable);
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        if (isShowing() && giftAdapter1.getData().isEmpty()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void setProductGiftInfo(UnLockChatBean unLockChatBean, boolean isOnlyRefresh) {
        // Null data changes nothing, which is how a refresh with empty data keeps the current
        // display.
        if (unLockChatBean == null) {
            return;
        }
        // Replies that arrive after the popup closed are dropped.
        if (isShowing()) {
            String nickName = unLockChatBean.getNickName();
            String avatarGif = unLockChatBean.getAvatarGif();
            int hasGivenCoins = unLockChatBean.getHasGivenCoins();
            int chatNeedCoins = unLockChatBean.getChatNeedCoins();
            int leftCoins = unLockChatBean.getLeftCoins();
            tvName.setText(nickName);
            Glide.with(mContext).load(avatarGif).into(ivHead);
            // The count is wrapped in <# #> markers, and the string is passed with a red span to
            // MyApplication.getReplacedSpannableText; for example, 30 coins gives "您已送礼<#30#>金币".
            String hadSend = "您已送礼<#" + hasGivenCoins + "#>金币";
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_fd));
            tvCurrentCoin.setText(MyApplication.getReplacedSpannableText(hadSend, foregroundColorSpan));
            // The balance fills the coin_remain_x format string as text.
            tvPopGiftRemain.setText(mContext.getString(R.string.coin_remain_x, leftCoins + ""));
            List<GiftVoBean> data = unLockChatBean.getProducts();
            // Replaces the whole list, so any earlier selection index no longer refers to the old
            // items.
            giftAdapter1.setNewData(data);
            // Dots are rebuilt after the new list is set.
            setViewPager2Indicators();
            // The comparison is strict: given 50 and needed 50 keeps the grid, while 51 switches
            // to the success state. No shown code ever makes the grid visible again.
            if (hasGivenCoins > chatNeedCoins) {
                ctlPopGiftContentRoot.setVisibility(View.INVISIBLE);
                tvSendSucess.setVisibility(View.VISIBLE);
                tvSendSucessBtn.setVisibility(View.VISIBLE);
                tvSendSucess.setText(MyApplication.getReplacedSpannableText(hadSend, foregroundColorSpan));
                // With no listener registered, tapping this button does nothing at all, and the
                // popup does not close.
                tvSendSucessBtn.setOnClickListener(View -> {
                    if (checkCoinSuccessLisenter != null) {
                        checkCoinSuccessLisenter.success();
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * Clears the dots and, only when there is more than one page, adds one R.dimen.dp_8 square per
     * page with 4 dp margins left, right and bottom. The dot for the current page index is marked
     * selected; with zero or one page no dots appear.
     */
    private void setViewPager2Indicators() {
        llIndicatorRoot.removeAllViews();
        Context context = llIndicatorRoot.getContext();
        int pageCount = pagerGridLayoutManager1.getTotalPageCount();
        int currentIndex = pagerGridLayoutManager1.getPageIndexByOffset();
        if (context != null && pageCount > 1) {
            int sizePoint = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            int sizeMargin = SizeUtil.dipTopx(context, 4);
            for (int i = 0; i < pageCount; i++) {
                final ImageView indicator = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sizePoint, sizePoint);
                layoutParams.leftMargin = sizeMargin;
                layoutParams.rightMargin = sizeMargin;
                layoutParams.bottomMargin = sizeMargin;
                indicator.setLayoutParams(layoutParams);
                indicator.setBackgroundResource(R.drawable.gift_indicator_selector);
                indicator.setSelected(currentIndex == i);
                indicator.setOnClickListener(View -> {
                });
                llIndicatorRoot.addView(indicator);
            }
        }
    }

    /**
     * 购买金币
     */
    @OnClick(R.id.tv_pop_send_gift_deposit)
    public void doDepositCoins(View view) {
        // Opens the coin-purchase popup; closing it in any way triggers a silent reload so the
        // balance shown is current.
        if (getContext() != null) {
            BuyCoinByBCPopup popup = new BuyCoinByBCPopup(getContext());
            popup.setTitle(null, true);
            popup.showPopupWindow();
            popup.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    getGiftProducts(true);
                }
            });
        }
    }

    /**
     * 发送礼物
     */
    @OnClick(R.id.tv_pop_send_gift_send)
    public void sendGift(View view) {
        // Reports the send tap before checking the selection, so it is logged even when no gift is
        // chosen.
        ActivitySkipUtils.actionReportTwo("chatPage", "sentGiftClick", otherUserId, "");

        int selectItemPosition = giftAdapter1.getSelectItemPosition();

        // -1 means no gift is selected, which shows a prompt instead of sending.
        if (giftAdapter1.getSelectItemPosition() != -1) {
            GiftVoBean giftVoBean = giftAdapter1.getData().get(selectItemPosition);
            // The consume type is the seventh entry (index 6) of R.array.CoinUseType.
            String consumeType = MyApplication.getContext().getResources().getStringArray(R.array.CoinUseType)[6];
            String productId = giftVoBean.getId();
            // The price is sent as the bean's own string, unchanged.
            String coinAmount = giftVoBean.getCoinAmount();

            HashMap<String, String> consumeCoinsParams = new HashMap<>();
            consumeCoinsParams.put("productId", productId);
            consumeCoinsParams.put("consumeType", consumeType);
            consumeCoinsParams.put("coinAmount", coinAmount);
            consumeCoinsParams.put("targetAccountId", otherUserId);
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                consumeCoinsParams.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                consumeCoinsParams.put("sessionId", sessionId);
            }
            RequestBody requestBody = ApiModel.getRequestBody(consumeCoinsParams);
            // Shown before subscribing; onNext and onError each close it.
            DialogLoadingUtil.showLoadingDialog(getContext());
            Observable<ResultResponse<ConsumeResBean>> observable = ApiModel.getInstance().consumeCoins(requestBody);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<ConsumeResBean>>() {
                        @Override
                        public void onNext(ResultResponse<ConsumeResBean> response) {
                            DialogLoadingUtil.closeLoadingDialog();
                            showConsumeGiftCoinRes(response.code, response.msg, giftVoBean);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            DialogLoadingUtil.closeLoadingDialog();
                            ExceptionUtils.handleException(throwable);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            ToastUtils.showShort("请选择礼物");
        }


    }

    private void showConsumeGiftCoinRes(Integer code, String msg, GiftVoBean giftVoBean) {
        // Replies that arrive after the popup closed are dropped.
        if (isShowing()) {
            if (code == 100) {
                // A silent reload updates coins given and the balance, and can switch the popup
                // into the success state.
                getGiftProducts(true);
            } else if (code == 112) {
                // Code 112 shows the server message, then opens the coin-purchase popup titled
                // with that message; closing it reloads silently.
                com.pedaily.yc.ycdialoglib.toast.ToastUtils.showRoundRectToast(msg);
                if (getContext() != null) {
                    BuyCoinByBCPopup popup = new BuyCoinByBCPopup(getContext());
                    popup.setTitle(msg);
                    popup.showPopupWindow();
                    popup.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            getGiftProducts(true);
                        }
                    });
                }
            } else {
                // Any other code goes to the shared service-error handler.
                ExceptionUtils.serviceException(code, msg);
            }
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_send_gift_layout);
        // ButterKnife fills the @BindView fields and wires the @OnClick handlers on the new view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dismiss(boolean tryAnim) {
        // Only delegates to the base class.
        super.dismiss(tryAnim);
    }

    @Override
    public void onPageSizeChanged(int pageSize) {

    }

    @Override
    public void onPageSelect(int pageIndex) {
        // Rebuilds all the dots so the selected one follows the new page.
        setViewPager2Indicators();
    }

    /**
     * Replaces any earlier listener; null makes the success button do nothing.
     */
    public void setOnCheckCoinSuccessLisenter(CheckCoinSuccessLisenter checkCoinSuccessLisenter) {
        this.checkCoinSuccessLisenter = checkCoinSuccessLisenter;
    }

    /**
     * Callback fired when the user confirms from the success state, just before the popup closes.
     */
    public interface CheckCoinSuccessLisenter {
        void success();
    }

}
