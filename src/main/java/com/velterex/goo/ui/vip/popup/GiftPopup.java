/*
 * Shows a gift picker for sending coin-priced gifts to another user, and loads its content from
 * the server as soon as it is constructed with a non-empty user id. getGiftProducts fetches the
 * balance, title, notices, bag gifts and gift list, and setProductGiftInfo puts them into a 4-by-2
 * paged grid with one indicator dot per page. Tapping a gift goes through setItemClickRes, which
 * posts a consume request and passes the reply to showConsumeGiftCoinRes. That method lowers the
 * displayed balance using the coin string kept as a tag, or opens a coin purchase popup whose
 * dismissal triggers a silent reload. The caller's listener is told of each successful send and is
 * cleared on dismiss.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.adapter.GridPageAdapter;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnBeanExecuteListener;
import com.velterex.goo.model.ConsumeResBean;
import com.velterex.goo.model.GiftNoticeBean;
import com.velterex.goo.model.GiftPopBean;
import com.velterex.goo.model.GiftVoBean;
import com.velterex.goo.ui.home.FlipperUtils;
import com.velterex.goo.ui.vip.adapter.GiftAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.DrawableUtils;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * 远程礼物显示框
 */
public class GiftPopup extends BasePopupWindow {
    @BindView(R.id.ctl_pop_gift_content_root)
    ConstraintLayout ctlContentRoot;

    @BindView(R.id.tv_pop_gift_deposit)
    TextView tvDepositBtn;// 充值按钮
    /**
     * Besides showing the label, this view carries the raw remaining-coin string as a tag under
     * R.id.gift_pop_remain_id, which showConsumeGiftCoinRes subtracts from after a successful
     * send.
     */
    @BindView(R.id.tv_pop_gift_remain)
    TextView tvRemainCoin;// 余额
    @BindView(R.id.iv_pop_gift_title_pin)
    ImageView ivTitlePin;
    @BindView(R.id.tv_pop_gift_title)
    TextView tvTitle;
    @BindView(R.id.iv_pop_gift_bag_unread_badge)
    ImageView ivBagUnread;
    @BindView(R.id.tv_pop_gift_bag_entry)
    TextView tvBagEntry;
    @BindView(R.id.pbar_pop_gift_loading)
    ProgressBar progressBar;// 加载进度
    @BindView(R.id.ll_pop_gift_indicator_container)
    LinearLayout llIndicatorRoot;
    @BindView(R.id.flipper_pop_gift_notices)
    ViewFlipper flipperNotices;// 公告启用

    @BindView(R.id.viewpager2_pop_gift)
    ViewPager2 viewPager2;

    /**
     * Each ViewPager2 page is one adapter item, so getItemCount() is also the number of indicator
     * dots.
     */
    private GridPageAdapter<GiftVoBean, GiftAdapter>gridPageAdapter;

    /**
     * Cleared when a consume request starts and set again in its onNext or onError, so taps on
     * other gifts are ignored while one send is pending.
     */
    private boolean isItemClickAble = true;// 条目点击可用性
    private OnBeanExecuteListener<GiftVoBean> listener;
    private String otherUserId;
    /**
     * Filled only when the user is not isHadSend; a successful send replaces the grid with this
     * full list.
     */
    private List<GiftVoBean> mAlternateGifts;// 若不是钻卡用户,则缓存备用礼物数据

    /**
     * Bag gifts from the last load, passed to BagPopup; null until a load succeeds.
     */
    private List<GiftVoBean>mBagGifts;
    /**
     * Parsed from the response's send field with false as the default; decides whether the grid
     * shows all products or only the unsent ones.
     */
    private boolean isHadSend; // 是否是钻卡用户
    /**
     * One-shot flags read after the first, non-silent load; each is reset once acted on, and the
     * coin purchase wins if both are set.
     */
    private boolean isImmediatelyPopCoinBuy;// 是否立即打开购买虚拟币窗体
    private boolean isImmediatelyPopBag;// 是否立即打开个人背包

    /**
     * The bound views are used right after super(context), so they must already be set by
     * onCreateContentView at that point; with an empty hisUserId no load starts and the show
     * methods below do nothing.
     */
    public GiftPopup(Activity context,String hisUserId) {
        super(context);
        this.otherUserId = hisUserId;
        initFlipperAttribute(context);
        initGridPageAdapter();
        // 设置为透明背景
        setBackgroundColor(0);
        if (!TextUtils.isEmpty(hisUserId)) {
            // 获取产品列表数据
            getGiftProducts(false);
        }
    }

    private void initFlipperAttribute(Context context){
        flipperNotices.setFlipInterval(3500);
        flipperNotices.setInAnimation(context,R.anim.anim_right_in);
        flipperNotices.setOutAnimation(context,R.anim.anim_left_out);
    }

    private void initGridPageAdapter(){
        // The balance stays blank until the first load fills it.
        tvRemainCoin.setText("");
        // 默认是没有礼物的，所以这里的背包提示是不现实
        ivBagUnread.setVisibility(View.GONE);

        // The adapter starts with no data; item clicks are forwarded to setItemClickRes, which
        // performs the send.
        gridPageAdapter=new GridPageAdapter<GiftVoBean, GiftAdapter>(GiftAdapter.class,null) {
            @Override
            protected void onClickItem(int position, int selectorId, GiftVoBean data) {
                setItemClickRes(data);
            }
        };
        // 4*2
        gridPageAdapter.setColumnCount(4);
        gridPageAdapter.setRowCount(2);
        viewPager2.setAdapter(gridPageAdapter);
        // 设置缓存
        viewPager2.setOffscreenPageLimit(1);// 缓存一个
        // Keeps the dots in step when the user swipes between pages.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                switchToViewPagerPoint(position);
            }
        });
    }

    /**
     * 切换礼物序号显示点的选中情况
     */
    private void switchToViewPagerPoint(int position) {
        // Example: with 3 dots and position 4, 4 % 3 = 1, so the second dot is selected; with no
        // dots the divisor falls back to 1 and the loop does nothing.
        int mCount = llIndicatorRoot.getChildCount();

        position = position % (mCount > 0 ? mCount : 1);

        for (int i = 0; i < mCount; i++) {
            View imageView = llIndicatorRoot.getChildAt(i);
            if (i == position) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            imageView.requestLayout();
        }
    }

    /**
     * 礼物发送选择和获取
     * @param giftVoBean
     */
    private void setItemClickRes(GiftVoBean giftVoBean) {
        if (!isItemClickAble) {
            return;
        }
        if (giftVoBean == null) {
            return;
        }
        // Index 6 of the CoinUseType array resource is sent as consumeType, so the array needs at
        // least seven entries.
        String useType = MyApplication.getContext().getResources().getStringArray(R.array.CoinUseType)[6];
        // 消费数量
        String amount = giftVoBean.getCoinAmount();
        // 礼物id
        String productId = giftVoBean.getId();
        // 请求对象
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("consumeType", useType);
        params.put("coinAmount", amount);
        params.put("targetAccountId", otherUserId);
        // Account id and session come from SharedPreferences via SPUtils and are added only when
        // non-empty.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String accountSession = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(accountSession)) {
            params.put("sessionId", accountSession);
        }
        RequestBody requestBody = ApiModel.getRequestBody(params);
        // Set before the request so a second tap is dropped; both onNext and onError restore it.
        isItemClickAble = false;
        DialogLoadingUtil.showLoadingDialog(getContext());
        Observer<ResultResponse<ConsumeResBean>> observer = new DefaultObserver<ResultResponse<ConsumeResBean>>() {
            @Override
            public void onNext(ResultResponse<ConsumeResBean> baseModel) {
                DialogLoadingUtil.closeLoadingDialog();
                // Only the response code and message are passed on; the body data is not used.
                showConsumeGiftCoinRes(baseModel.code, baseModel.msg, giftVoBean);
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
        };

        // The network call runs on the io scheduler, and the observer is called on the main
        // thread, where the views can be touched.
        ApiModel.getInstance().consumeCoins(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 显示礼物发送接口结果回调
     * @param requestCode 请求结果码
     * @param tipMsg 提示字符串
     * @param giftVoBean 礼物对象
     */
    private void showConsumeGiftCoinRes(Integer requestCode, String tipMsg, GiftVoBean giftVoBean) {
        // Replies that arrive after the popup has closed are dropped, including the listener call.
        if (!isShowing()) {
            return;
        }
        // 100 is the code treated as success, here and in getGiftProducts.
        if (requestCode == 100) {
            // Example: tag "50" and a gift costing "20" give 30, so the label and the tag both
            // become 30; a cost of 60 would give -10 and leave both unchanged, as would a stored
            // balance of 0.
            if (tvRemainCoin.getTag(R.id.gift_pop_remain_id) instanceof String) {
                int curConsumeCoins = NumberUtils.parseInt(giftVoBean.getCoinAmount(), 0);
                int remainCoins = NumberUtils.parseInt((String) tvRemainCoin.getTag(R.id.gift_pop_remain_id), 0);
                int usableCoins = remainCoins - curConsumeCoins;
                if (usableCoins >= 0 && remainCoins > 0) {
                    String usableCoinString = String.valueOf(usableCoins);
                    tvRemainCoin.setText(getContext().getString(R.string.coin_remain_x, usableCoinString));
                    tvRemainCoin.setTag(R.id.gift_pop_remain_id, usableCoinString);
                }
            }

            // For a user who is not isHadSend, the grid switches from the unsent gifts to the full
            // list cached in mAlternateGifts, and the dots are rebuilt to match the new page
            // count.
            if (!isHadSend) {
                // 非钻卡则刷新数据
                if (mAlternateGifts != null) {
                    gridPageAdapter.setNewDataList(mAlternateGifts);
                    setViewPager2Indicators();
                }
            }
            if (listener != null) {
                listener.onExecuteBeanSuccessfully(giftVoBean);
            }
        } else if (requestCode == 112) {
            // 金币不足，提示获取金币
            ToastUtils.showRoundRectToast(tipMsg);
            // For the insufficient-coin code, a purchase popup titled with the server message
            // opens, and closing it reloads the gifts silently so the new balance shows.
            if (getContext() != null) {
                BuyCoinByBCPopup buyCoinByBCPopup = new BuyCoinByBCPopup(getContext());
                buyCoinByBCPopup.setTitle(tipMsg);
                buyCoinByBCPopup.showPopupWindow();
                buyCoinByBCPopup.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        getGiftProducts(true);
                    }
                });
            }
        } else {
            // Any other code goes to the shared service-error handler.
            ExceptionUtils.serviceException(requestCode, tipMsg);
        }

    }

    /**
     * 获取产品礼物列表等相关信息
     * @param lazeGets 是否仅刷新
     */
    private void getGiftProducts(boolean lazeGets) {
        // A silent refresh (lazeGets true) skips the spinner here and skips the error message in
        // onError.
        if (!lazeGets) {
            progressBar.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String accountSession = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(accountSession)) {
            params.put("sessionId", accountSession);
        }
        RequestBody requestBody = ApiModel.getRequestBody(params);
        Observer<ResultResponse<GiftPopBean>> observer = new DefaultObserver<ResultResponse<GiftPopBean>>() {

            @Override
            public void onNext(ResultResponse<GiftPopBean> baseModel) {
                progressBar.setVisibility(View.INVISIBLE);
                if (baseModel.code == 100) {
                    // Content is applied when the reply has data or the grid already has gifts;
                    // with neither, an open popup is dismissed because there is nothing to show.
                    // If data is null but the grid has gifts, setProductGiftInfo returns at once
                    // and the old content stays.
                    if (baseModel.data != null||!gridPageAdapter.getData().isEmpty()) {
                        setProductGiftInfo(baseModel.data, lazeGets);
                    } else {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                } else {
                    ExceptionUtils.serviceException(baseModel.code, baseModel.msg);
                    // A failed code closes the popup only when it has nothing loaded, so a failed
                    // refresh keeps the old gifts.
                    if (isShowing()&&gridPageAdapter.getData().isEmpty()) {
                        dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!lazeGets) {
                    ExceptionUtils.handleException(e);
                }
                progressBar.setVisibility(View.INVISIBLE);
                if (isShowing()&&gridPageAdapter.getData().isEmpty()) {
                    dismiss();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        ApiModel.getInstance().getGiftPopInfo(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 设置产品礼物信息
     * @param giftPopBean 礼物数据集合
     * @param lazeGets 是否仅刷新
     */
    private void setProductGiftInfo(GiftPopBean giftPopBean, boolean lazeGets) {
        if (giftPopBean == null) {
            return;
        }
        // A reply that lands before the popup is showing is ignored, so a popup that has been
        // built but not yet shown keeps its empty grid.
        if (!isShowing()) {
            return;
        }
        String remains = giftPopBean.getLeftCoins();
        String titlePic = giftPopBean.getTextImg();
        String deposit = giftPopBean.getChargeBtnName();
        if (TextUtils.isEmpty(deposit)) {
            tvDepositBtn.setText(R.string.goto_deposit);
        } else {
            tvDepositBtn.setText(deposit);
        }
        String unreadGiftNum = giftPopBean.getNewGiftNum();
        // Any positive count of new bag gifts shows the red badge.
        int unreads = NumberUtils.parseInt(unreadGiftNum);
        if (unreads > 0) {
            ivBagUnread.setVisibility(View.VISIBLE);
        } else {
            ivBagUnread.setVisibility(View.GONE);
        }
        mBagGifts=giftPopBean.getBagGifts();

        // A null context is treated as a destroyed page and stops the update here, after the
        // deposit button, badge and bag list have already been set.
        Context context = tvRemainCoin.getContext();

        if (context == null) {// 页面销毁
            return;
        }

        if (!TextUtils.isEmpty(titlePic)) {
            // The width and height that DrawableUtils derives from the URL for the 20 dp bound are
            // used as Glide's override size.
            int diameter = context.getResources().getDimensionPixelOffset(R.dimen.dp_20);
            int[] sizeInt = DrawableUtils.getOverrideSizeByImgUrl(titlePic, diameter, false);
            GlideApp.with(context)
                    .load(titlePic)
                    .override(sizeInt[0], sizeInt[1])
                    .fitCenter()
                    .into(ivTitlePin);
        }

        tvTitle.setText(giftPopBean.getText());
        tvRemainCoin.setText(context.getString(R.string.coin_remain_x, remains));
        // The raw balance string is stored as a tag so a later send can subtract from it without
        // parsing the formatted label.
        tvRemainCoin.setTag(R.id.gift_pop_remain_id, remains);
        isHadSend = NumberUtils.parseBoolean(giftPopBean.getSend(), false);
        List<GiftVoBean> products = giftPopBean.getProducts();
        List<GiftVoBean> noSendProducts = giftPopBean.getNoSendProducts();

        if (isHadSend) {
            // 钻卡以上专享会员，全部可用
            gridPageAdapter.setNewDataList(products);
        } else {
            // 非钻卡以上专享会员，只显示没发过的礼物
            mAlternateGifts = products;
            gridPageAdapter.setNewDataList(noSendProducts);
        }
        // Dots are rebuilt after every data change because the page count can differ.
        setViewPager2Indicators();

        // 遍历礼物提醒说明
        List<GiftNoticeBean> giftNotices = giftPopBean.getGiftNotices();
        setGiftNoticeInfo(giftNotices);
        // Only the first load acts on the one-shot flags, so silent reloads never reopen these
        // windows.
        if (!lazeGets) {
            // 第一打开时
            if (isImmediatelyPopCoinBuy) {
                isImmediatelyPopCoinBuy = false;
                BuyCoinByBCPopup buyCoinByBCPopup = new BuyCoinByBCPopup(getContext());
                buyCoinByBCPopup.showPopupWindow();
                buyCoinByBCPopup.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        getGiftProducts(true);
                    }
                });
            } else if (isImmediatelyPopBag) {
                isImmediatelyPopBag = false;
                popBagGiftWindow();
            }
        }

    }

    /**
     * 设置适配器指示器
     */
    private void setViewPager2Indicators(){
        // 这里用的是8dp的图片
        llIndicatorRoot.removeAllViews();
        Context context=llIndicatorRoot.getContext();
        // The current item is taken modulo the page count, with 1 as the divisor when there are no
        // pages so no division by zero happens; the matching dot starts selected.
        int count=gridPageAdapter.getItemCount();
        int position = viewPager2.getCurrentItem();
        position = position % (count > 0 ? count : 1);
        if (context != null) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            // The 4 dp margin goes on the left, right and bottom of each 8 dp dot.
            int offset = SizeUtil.dipTopx(context, 4.0);
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(viewPager2.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin=offset;
                params.rightMargin=offset;
                params.bottomMargin=offset;
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.drawable.gift_indicator_selector);
                imageView.setSelected(position == i);
                int finalI = i;
                // Tapping a dot scrolls to that page with animation; finalI captures the loop
                // index for the lambda.
                imageView.setOnClickListener(v -> viewPager2.setCurrentItem(finalI,true));
                llIndicatorRoot.addView(imageView);
            }
        }
    }

    /**
     * 设置礼物公告
     * @param giftNotices 礼物公告集合
     */
    private void setGiftNoticeInfo(List<GiftNoticeBean> giftNotices) {
        // A null or empty list stops flipping and clears the old notices; otherwise FlipperUtils
        // fills and runs the flipper.
        boolean noData = giftNotices == null || giftNotices.isEmpty();
        if (noData) {
            flipperNotices.stopFlipping();
            flipperNotices.removeAllViews();
        } else {
            FlipperUtils.flipGiftPopData(getContext(), flipperNotices, giftNotices);
        }
    }

    /**
     * 深度充值
     */
    @OnClick(R.id.tv_pop_gift_deposit)
    public void doDepositCoins(View view) {
        if (getContext() != null) {
            BuyCoinByBCPopup buyCoinByBCPopup = new BuyCoinByBCPopup(getContext());
            buyCoinByBCPopup.setTitle(null, true);// 强制保持深度充值的动作
            buyCoinByBCPopup.showPopupWindow();
            // Closing the purchase window reloads silently to refresh the balance.
            buyCoinByBCPopup.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    getGiftProducts(true);
                }
            });
        }
    }

    /**
     * 查看我的背包
     */
    @OnClick(R.id.tv_pop_gift_bag_entry)
    public void doViewMyBag(View view) {
        // The bag cannot be opened without a target user.
        if (TextUtils.isEmpty(otherUserId)) {
            return;
        }
        // Taps within 1.5 s of the previous tap are dropped.
        boolean isDelay = isBagClickOnceAble();
        if (!isDelay) {
            return;
        }
        popBagGiftWindow();
    }

    /**
     * 展示背包礼物
     */
    private void popBagGiftWindow() {
        // A height of 0 means the content root has not been laid out yet, so the bag popup is
        // created from a posted runnable that reads the height after layout; the bag popup gets
        // this height and the same listener, and the unread badge is hidden once it opens.
        int height = ctlContentRoot.getHeight();
        if (height == 0) {
            ctlContentRoot.post(() -> {
                int boardHeight = ctlContentRoot.getHeight();
                BagPopup bagPopup = new BagPopup(getContext(), otherUserId, boardHeight,mBagGifts);
                bagPopup.setOnBeanExecuteListener(listener);
                bagPopup.showPopupWindow();
                // 隐藏小红点提示
                ivBagUnread.setVisibility(View.GONE);
            });
        } else {
            BagPopup bagPopup = new BagPopup(getContext(), otherUserId, height,mBagGifts);
            bagPopup.setOnBeanExecuteListener(listener);
            bagPopup.showPopupWindow();
            // 隐藏小红点提示
            ivBagUnread.setVisibility(View.GONE);
        }

    }

    /**
     * Time of the last bag tap in milliseconds; 0 means no tap yet.
     */
    private long mBagClickLastTime;

    /**
     * The first call passes. Each later call compares with the previous call and then stores the
     * current time, even when it refuses, so taps at 0, 1000 and 2000 ms let only the first
     * through, while a gap of 1500 ms or more passes. Math.abs keeps the difference positive if
     * the clock moves backwards.
     */
    private boolean isBagClickOnceAble() {
        if (mBagClickLastTime <= 0) {
            mBagClickLastTime = System.currentTimeMillis();
            return true;
        }
        long timeDiff = Math.abs(System.currentTimeMillis() - mBagClickLastTime);// 时间差值
        mBagClickLastTime = System.currentTimeMillis();
        if (timeDiff < 1500) {
            return false;
        } else {
            return true;
        }
    }

    public OnBeanExecuteListener<GiftVoBean> getOnBeanExecuteListener() {
        return listener;
    }

    public void setOnBeanExecuteListener(OnBeanExecuteListener<GiftVoBean> listener) {
        this.listener = listener;
    }

    /**
     * Read only by the first non-silent load in setProductGiftInfo, so it has to be set before
     * that reply arrives.
     */
    public void setImmediatelyPopCoinBuy(boolean immediatelyPopCoinBuy) {
        isImmediatelyPopCoinBuy = immediatelyPopCoinBuy;
    }

    public void setImmediatelyPopBag(boolean immediatelyPopBag) {
        isImmediatelyPopBag = immediatelyPopBag;
    }

    /**
     * All three show overloads do nothing when no target user id was given, so such a popup never
     * appears.
     */
    @Override
    public void showPopupWindow() {
        if (!TextUtils.isEmpty(otherUserId)) {
            super.showPopupWindow();
        }
    }

    @Override
    public void showPopupWindow(int xOffset, int yOffset) {
        if (!TextUtils.isEmpty(otherUserId)) {
            super.showPopupWindow(xOffset, yOffset);
        }
    }

    @Override
    public void showPopupWindow(View anchor) {
        if (!TextUtils.isEmpty(otherUserId)) {
            super.showPopupWindow(anchor);
        }
    }

    @Override
    public void dismiss(boolean tranct) {
        super.dismiss(tranct);
        listener = null;
        flipperNotices.stopFlipping();
    }

    @Override
    public View onCreateContentView() {
        // Binds the @BindView fields and @OnClick handlers to the inflated layout; those fields
        // are null until this runs.
        View view = createPopupById(R.layout.pop_gift_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
