/*
 * Shows a gift picker with two tabs, purchasable gifts and bag gifts, each a paged grid inside a
 * ViewPager with a row of dots that tracks the grid's current page. The constructors build both
 * pages and start the gift-info and bag requests. The responses fill the adapters, the coin
 * balance and the notice flipper, and gift info is applied only while the popup is showing.
 * Tapping a checked item or the send button either opens the chat screen with the gift (the
 * isMoving mode) or posts a coin purchase or bag send to the server. Successful sends update the
 * balance, reload the bag and notify the registered listener, while a code-112 reply opens the
 * coin purchase popup, whose dismissal re-queries gift info.
 */
package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.adapter.MyViewPagerAdapter;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnBeanExecuteListener;
import com.velterex.goo.model.BagPopBean;
import com.velterex.goo.model.ConsumeResBean;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.model.GiftNoticeBean;
import com.velterex.goo.model.GiftPopBean;
import com.velterex.goo.model.GiftVoBean;
import com.velterex.goo.model.SaveBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.home.FlipperUtils;
import com.velterex.goo.ui.vip.adapter.GiftAdapter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.MyRecyclerView;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayout;
import com.velterex.goo.widget.pagerecycler.PagerGridLayoutManager;
import com.velterex.goo.widget.pagerecycler.PagerGridSnapHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class GiftPopupNew extends BasePopupWindow implements PagerGridLayoutManager.PageListener {
    @BindView(R.id.tv_pop_gift_deposit)
    TextView tvPopGiftDeposit;
    @BindView(R.id.tv_pop_gift_remain)
    TextView tvPopGiftRemain;
    @BindView(R.id.tv_pop_gift_send)
    TextView tvPopGiftSend;
    @BindView(R.id.ll_pop_gift_indicator_container)
    LinearLayout llIndicatorRoot;
    @BindView(R.id.ll_pop_gift_indicator_container2)
    LinearLayout llIndicatorRoot2;
    @BindView(R.id.stl_pop_gift_top)
    SlidingTabLayout stlPopGiftTop;
    @BindView(R.id.vp_pop_gift)
    ViewPager vpPopGift;
    @BindView(R.id.tv_pop_bag_empty_dir)
    TextView tvEmptyDir;
    @BindView(R.id.flipper_pop_gift_notices)
    ViewFlipper flipperNotices;
    @BindView(R.id.pbar_pop_gift_loading)
    ProgressBar progressBar;
    @BindView(R.id.ctl_pop_gift_content_root)
    ConstraintLayout ctlPopGiftContentRoot;

    //是否立即弹出充值类表
    private boolean isImmediatelyPopCoinBuy;
    //是否立即弹出背包记录
    private boolean isImmediatelyPopBag;
    /**
     * Account that receives the gift: it is sent as targetAccountId or toAccountId, and it is the
     * chat target in isMoving mode. When it is empty, the constructors skip loading the gift list.
     */
    private String otherUserId;
    //是否发送过礼物
    private boolean isHadSend;
    /**
     * Full product list held back while the server reports no earlier send. Only the
     * noSendProducts list is shown until the first successful coin gift, and then this list
     * replaces it.
     */
    private List<GiftVoBean> mAlternateGifts;
    /**
     * Activity used to inflate the pages, create the indicator ImageViews and build the chat
     * intent.
     */
    private AppCompatActivity mContext;
    /**
     * Adapter for ViewPager page 0, the purchasable gifts; giftAdapter2 backs page 1, the bag.
     */
    private GiftAdapter giftAdapter1;
    private GiftAdapter giftAdapter2;
    /**
     * The layout manager for page 0 reports page changes to this class through onPageSelect. Its
     * page count and offset drive the gift dot row.
     */
    private PagerGridLayoutManager pagerGridLayoutManager1;
    private PagerGridLayoutManager pagerGridLayoutManager2;
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * The two inflated pages, in the order gift then bag. The index matches the ViewPager position
     * and the order of mTitles.
     */
    private List<View> mViews;
    private List<GiftVoBean> mBagGifts;
    /**
     * Tab titles, gifts then bag. Their order must match mViews, because stlPopGiftTop pairs
     * titles with pager positions.
     */
    private final String[] mTitles = {
            "礼物", "背包"
    };

    /**
     * Called with the gift after each successful send: a server-confirmed coin or bag send, or, in
     * isMoving mode, right after the chat screen is started.
     */
    private OnBeanExecuteListener<GiftVoBean> listener;

    /**
     * The views bound in onCreateContentView are used right after super(context) returns, so the
     * ButterKnife binding must already be in place by then.
     */
    public GiftPopupNew(AppCompatActivity context, String otherUserId) {
        super(context);
        mContext = context;
        this.otherUserId = otherUserId;
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(true);
        setClipChildren(false);
        // A fully transparent background, so nothing is drawn behind the content.
        setBackgroundColor(Color.parseColor("#00000000"));
        initFragmentListAndAdapter();
        initFlipperAttribute(context);
        // Gift info needs a target user, so it is loaded only when otherUserId is set. The bag is
        // always requested, and both requests show the spinner.
        if (!TextUtils.isEmpty(otherUserId))
            getGiftProducts(false);
        //加载背包礼物
        getBagGiftsFromServer(false);
    }

    /**
     * When true, sendGift hands the gift to the chat screen instead of calling the server. This
     * field initializer runs before the second constructor's body, so the value assigned there is
     * kept.
     */
    private boolean isMoving=false;
    /**
     * Passed through to NimP2pIntentBuilder.setSendGift together with the chosen gift in isMoving
     * mode.
     */
    private DynamicBean dynamicBean = null;

    /**
     * Same setup as the two-argument constructor, but it also switches sending to the chat-screen
     * path and carries dynamicBean along with the gift.
     */
    public GiftPopupNew(AppCompatActivity context, String otherUserId, boolean isMoving, DynamicBean dynamicBean) {
        super(context);
        mContext = context;
        this.otherUserId = otherUserId;
        this.isMoving = isMoving;
        this.dynamicBean = dynamicBean;
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(true);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        initFragmentListAndAdapter();
        initFlipperAttribute(context);
        if (!TextUtils.isEmpty(otherUserId))
            getGiftProducts(false);
        //加载背包礼物
        getBagGiftsFromServer(false);
    }

    /**
     * The notice flipper advances every 3500 ms and brings each new notice in with the
     * push_bottom_in animation.
     */
    private void initFlipperAttribute(Context context) {
        flipperNotices.setFlipInterval(3500);
        flipperNotices.setInAnimation(context, R.anim.push_bottom_in);
    }

    /**
     * Both pages come from the same layout, and each gets its own MyRecyclerView, paging grid
     * layout manager and GiftAdapter. The adapters start with no data and are filled later by the
     * network callbacks.
     */
    private void initFragmentListAndAdapter() {
        this.mViews = new ArrayList<View>();
        giftAdapter1 = new GiftAdapter(null);
        giftAdapter2 = new GiftAdapter(null);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view1 = inflater.inflate(R.layout.viewpager_content_layout, null);
        View view2 = inflater.inflate(R.layout.viewpager_content_layout, null);
        mViews.add(view1);
        mViews.add(view2);
        MyRecyclerView mRecyclerView1 = view1.findViewById(R.id.rlv_viewpager_content);
        MyRecyclerView mRecyclerView2 = view2.findViewById(R.id.rlv_viewpager_content);
        pagerGridLayoutManager1 = new PagerGridLayoutManager(2, 4, 1);
        pagerGridLayoutManager2 = new PagerGridLayoutManager(2, 4, 1);
        // Page changes in the gift grid come back through this class's onPageSelect and redraw the
        // gift dots. The bag grid uses the anonymous listener below, which redraws the bag dots.
        pagerGridLayoutManager1.setPageListener(this);
        mRecyclerView1.setLayoutManager(pagerGridLayoutManager1);
        pagerGridLayoutManager2.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {

            }

            @Override
            public void onPageSelect(int pageIndex) {
                setViewPager2Indicators2();
            }
        });
        mRecyclerView2.setLayoutManager(pagerGridLayoutManager2);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(mRecyclerView1);
        pageSnapHelper.attachToRecyclerView(mRecyclerView2);
        myViewPagerAdapter = new MyViewPagerAdapter(mViews);
        vpPopGift.setAdapter(myViewPagerAdapter);
        // Binds the tab strip to the pager with the two titles. The strip's tab 1 is also where
        // setBagGifts shows or hides its dot.
        stlPopGiftTop.setViewPager(vpPopGift, mTitles);
        mRecyclerView1.setAdapter(giftAdapter1);
        mRecyclerView2.setAdapter(giftAdapter2);
        vpPopGift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Page 0 shows the gift dot row and hides the bag row. Page 1 redraws the bag dots,
            // hides the gift row and stores false under key_is_bag_first_show. On both pages the
            // empty hint shows only when that page's adapter has no items.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    llIndicatorRoot.setVisibility(View.VISIBLE);
                    llIndicatorRoot2.setVisibility(View.GONE);
                    if (giftAdapter1.getData().size() == 0) {
                        tvEmptyDir.setVisibility(View.VISIBLE);
                    } else {
                        tvEmptyDir.setVisibility(View.INVISIBLE);
                    }
                } else {
                    setViewPager2Indicators2();
                    llIndicatorRoot.setVisibility(View.GONE);
                    SPUtils.getInstance().put("key_is_bag_first_show", false);
                    if (giftAdapter2.getData().size() == 0) {
                        tvEmptyDir.setVisibility(View.VISIBLE);
                    } else {
                        tvEmptyDir.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //礼物点击监听：未选中则设为选中，已选中则发送
        giftAdapter1.setOnItemClickListener((adapter, view, position) -> setItemClickRes(giftAdapter1.getData().get(position), adapter, position)
        );
        // Both grids share one tap rule through setItemClickRes, so a second tap on the same item
        // sends it.
        giftAdapter2.setOnItemClickListener((adapter, view, position) ->
                setItemClickRes(giftAdapter2.getData().get(position), adapter, position)
        );
    }

    /**
     * Keeps a single selection through the string flag on each bean. For example, with nothing
     * checked, tapping position 2 sets item 2 to "true" and every other item to "false". Tapping
     * position 2 again finds "true" and calls sendGift, which uses whichever page the ViewPager
     * currently shows.
     */
    private void setItemClickRes(GiftVoBean giftVoBean, BaseQuickAdapter adapter, int selectedPosition) {
        if ("true".equals(giftVoBean.getChecked())) {
            sendGift();
        } else {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (selectedPosition == i) {
                    ((GiftVoBean) adapter.getData().get(i)).setChecked("true");
                } else {
                    ((GiftVoBean) adapter.getData().get(i)).setChecked("false");
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换页面时刷新礼物页指示器
     */
    @Override
    public void onPageSelect(int pageIndex) {
        // Called by pagerGridLayoutManager1 when the gift grid pages, so the selected dot follows
        // the grid.
        setViewPager2Indicators();
    }

    /**
     * 获取礼物列表信息
     */
    private void getGiftProducts(boolean isQueryOnly) {
        // isQueryOnly marks a quiet refresh, such as after the coin popup closes. It shows no
        // spinner, reports no network errors and skips the coin popup step in setProductGiftInfo.
        if (!isQueryOnly) progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        // Session credentials come from SPUtils and are left out of the request when empty.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getGiftPopInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<GiftPopBean>>() {
                    @Override
                    public void onNext(ResultResponse<GiftPopBean> productGiftInfoResultResponse) {
                        progressBar.setVisibility(View.INVISIBLE);
                        if (productGiftInfoResultResponse.code == 100) {
                            // The popup closes only when there is no data and nothing is already
                            // listed. If data is null but gifts are shown, setProductGiftInfo
                            // drops the null and the current list stays.
                            if (productGiftInfoResultResponse.data == null && giftAdapter1.getData().isEmpty()) {
                                if (isShowing()) dismiss();
                                return;
                            }
                            setProductGiftInfo(productGiftInfoResultResponse.data, isQueryOnly);
                        } else {
                            // A non-100 code is reported, and the popup closes only if it has no
                            // gifts to show.
                            ExceptionUtils.serviceException(productGiftInfoResultResponse.code, productGiftInfoResultResponse.msg);
                            //若礼物列表为空，则关闭对话框
                            if (isShowing() && giftAdapter1.getData().isEmpty()) {
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Quiet refreshes fail without a message. The popup still closes if its
                        // gift list is empty.
                        if (!isQueryOnly) ExceptionUtils.handleException(e);
                        progressBar.setVisibility(View.INVISIBLE);
                        //若礼物列表为空，则关闭对话框
                        if (isShowing() && giftAdapter1.getData().isEmpty()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setProductGiftInfo(GiftPopBean giftPopBean, boolean isQueryOnly) {
        // Responses that arrive while the popup is not showing are dropped.
        if (giftPopBean == null || !isShowing()) return;
        String coins = giftPopBean.getLeftCoins();
        String depositText = giftPopBean.getChargeBtnName();
        if (TextUtils.isEmpty(depositText)) {
            tvPopGiftDeposit.setText(R.string.goto_deposit);
        } else {
            tvPopGiftDeposit.setText(depositText);
        }
        mBagGifts = giftPopBean.getBagGifts();
        Context context = tvPopGiftRemain.getContext();
        if (context != null){
            // The raw coins string from the server fills the balance text.
            tvPopGiftRemain.setText(context.getString(R.string.coin_remain_x, coins));
            //把coins预先存入tvPopGiftRemain的tag中
            tvPopGiftRemain.setTag(R.id.gift_pop_remain_id, coins);
            // A missing or unparseable send flag counts as false, which means the noSendProducts
            // list is shown first.
            isHadSend = NumberUtils.parseBoolean(giftPopBean.getSend(), false);
            //此处获取到所有的礼物
            List<GiftVoBean> products = giftPopBean.getProducts();
            List<GiftVoBean> noSendProducts = giftPopBean.getNoSendProducts();
            // After an earlier send, the full product list is shown. Otherwise noSendProducts is
            // shown and the full list waits in mAlternateGifts until showConsumeGiftCoinRes swaps
            // it in.
            if (isHadSend) {
                giftAdapter1.setNewData(products);
            } else {
                mAlternateGifts = products;
                giftAdapter1.setNewData(noSendProducts);
            }
            //通过有效数据数量确定底部指示器长度
            setViewPager2Indicators();
            setGiftNoticeInfo();
            if (!isQueryOnly) {
                // The immediate-purchase flag is read once and cleared here, and only on a
                // non-query load, so the coin popup opens at most once. Its dismissal reloads gift
                // info quietly to pick up the new balance.
                if (isImmediatelyPopCoinBuy) {
                    isImmediatelyPopCoinBuy = false;
                    //弹出充值弹窗
                    BuyCoinByBCPopup coinPopup = new BuyCoinByBCPopup(getContext());
                    coinPopup.showPopupWindow();
                    coinPopup.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            getGiftProducts(true);
                        }
                    });
                } else if (isImmediatelyPopBag) {
                    // The bag flag is only cleared; nothing else happens here.
                    isImmediatelyPopBag = false;
                }
            }
        }
    }

    /**
     * 获取背包礼物
     */
    private void getBagGiftsFromServer(boolean isclickable) {
        // isclickable is false for the first load, which shows the spinner and closes the popup on
        // any failure. It is true for the reload after a bag send, which stays silent on errors
        // and clears the bag when the data is null.
        if (!isclickable) progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getBagGiftsInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<BagPopBean>>() {

                    @Override
                    public void onNext(ResultResponse<BagPopBean> bagPopBeanResultResponse) {
                        progressBar.setVisibility(View.GONE);
                        if (bagPopBeanResultResponse.code == 100) {
                            // Kept in the bean field because sendGift's isMoving path checks this
                            // last bag response, not the adapter, to decide whether the bag is
                            // empty.
                            bean = bagPopBeanResultResponse.data;
                            if (isclickable) {
                                List<GiftVoBean> bagGifts = bean == null ? null : bean.getGifts();
                                setBagGifts(bagGifts, false);
                            } else {
                                if (bean == null) {
                                    // On the first load, a successful reply with no bag data
                                    // closes the popup.
                                    dismiss(true);
                                } else {
                                    setBagGifts(bean.getGifts(), false);
                                }
                            }
                        } else {
                            // Errors on a reload leave the popup and the current bag list as they
                            // are.
                            if (!isclickable) {
                                ExceptionUtils.serviceException(bagPopBeanResultResponse.code, bagPopBeanResultResponse.msg);
                                dismiss(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        if (!isclickable) {
                            ExceptionUtils.handleException(e);
                            dismiss(true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private BagPopBean bean;

    /**
     * A null or empty list clears the bag grid and hides the tab-1 badge. Otherwise the tab-1 dot
     * is shown and the list is loaded. In every other case the bag dot row is rebuilt afterwards.
     */
    private void setBagGifts(List<GiftVoBean> data, boolean isclickable) {
        if (data == null && isclickable) return;
        if (data == null || data.isEmpty()) {
            giftAdapter2.setNewData(null);
            stlPopGiftTop.hideMsg(1);
        } else {
            stlPopGiftTop.showDot(1);
            progressBar.setVisibility(View.GONE);
            giftAdapter2.setNewData(data);
        }
        setViewPager2Indicators2();
    }

    /**
     * Rebuilds the gift dot row from scratch: one 8dp dot per page, with 4dp side and bottom
     * margins. Only the dot for the layout manager's current page is selected. For example, 3
     * pages with offset page 1 give three dots, and the middle one is selected. Zero pages leave
     * the row empty.
     */
    private void setViewPager2Indicators() {
        llIndicatorRoot.removeAllViews();
        Context context = llIndicatorRoot.getContext();
        int totalPage = pagerGridLayoutManager1.getTotalPageCount();
        int currentPage = pagerGridLayoutManager1.getPageIndexByOffset();
        if (context != null) {
            int indicatorSize = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            int dimen4 = SizeUtil.dipTopx(context, 4);
            for (int i = 0; i < totalPage; i++) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
                params.leftMargin = dimen4;
                params.rightMargin = dimen4;
                params.bottomMargin = dimen4;
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.drawable.gift_indicator_selector);
                imageView.setSelected(currentPage == i);
                imageView.setOnClickListener(v -> {

                });
                llIndicatorRoot.addView(imageView);
            }
        }
    }

    /**
     * The bag row uses the same dots as the gift row. With one or more pages it adds a dot per
     * page, and with exactly one page it sets the row INVISIBLE. That check sits inside the loop
     * but only matters when totalPage is 1.
     */
    private void setViewPager2Indicators2() {
        llIndicatorRoot2.removeAllViews();
        Context context = llIndicatorRoot2.getContext();
        int totalPage = pagerGridLayoutManager2.getTotalPageCount();
        int currentPage = pagerGridLayoutManager2.getPageIndexByOffset();
        if (context != null && totalPage > 0) {
            int indicatorSize = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            int dimen4 = SizeUtil.dipTopx(context, 4);
            for (int i = 0; i < totalPage; i++) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
                params.leftMargin = dimen4;
                params.rightMargin = dimen4;
                params.bottomMargin = dimen4;
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.drawable.gift_indicator_selector);
                imageView.setSelected(currentPage == i);
                imageView.setOnClickListener(v -> {

                });
                llIndicatorRoot2.addView(imageView);
                if (totalPage == 1) {
                    llIndicatorRoot2.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // With zero pages, a single dot is still added so the row keeps its height, and the
            // row is set INVISIBLE.
            int indicatorSize = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            int dimen4 = SizeUtil.dipTopx(context, 4);
            for (int i = 0; i < 1; i++) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
                params.leftMargin = dimen4;
                params.rightMargin = dimen4;
                params.bottomMargin = dimen4;
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.drawable.gift_indicator_selector);
                imageView.setSelected(currentPage == i);
                llIndicatorRoot2.addView(imageView);
                if (totalPage == 0) {
                    llIndicatorRoot2.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Notices come from JSON cached under load_file_bean. With no cache or no notices, the flipper
     * is stopped and emptied.
     */
    private void setGiftNoticeInfo() {
        String cacheFile = SPUtils.getInstance().getString("load_file_bean");
        SaveBean beanFile = GsonUtils.getInstance().getClassBean(cacheFile, SaveBean.class);
        if (beanFile == null || beanFile.getGiftNotices() == null || beanFile.getGiftNotices().size() == 0) {
            flipperNotices.stopFlipping();
            flipperNotices.removeAllViews();
        } else {
            List<GiftNoticeBean> notices = beanFile.getGiftNotices();
            // The parsed list is shuffled in place on each call, so every refresh shows the
            // notices in a new order.
            Collections.shuffle(notices);
            FlipperUtils.flipGiftPopData(getContext(), flipperNotices, notices);
        }
    }

    /**
     * Opens the coin purchase popup from the deposit button. When that popup is dismissed, gift
     * info is reloaded quietly so the balance text refreshes.
     */
    @OnClick(R.id.tv_pop_gift_deposit)
    public void doDepositCoins(View v) {
        if (getContext() != null) {
            BuyCoinByBCPopup coinPopup = new BuyCoinByBCPopup(getContext());
            coinPopup.setTitle(null, true);
            coinPopup.showPopupWindow();
            coinPopup.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    getGiftProducts(true);
                }
            });
        }
    }

    @OnClick(R.id.tv_pop_gift_send)
    public void sendGift() {
        // In this mode the gift goes out through the chat screen. The last argument to setSendGift
        // is true for a bag gift. The popup closes after either page, including when the bag turns
        // out to be empty; with no gift selected it asks for one and stays open.
        if (isMoving) {
            if (vpPopGift.getCurrentItem() == 0) {
                int postion = giftAdapter1.getSelectItemPosition();
                if (postion == -1) {
                    com.blankj.utilcode.util.ToastUtils.showShort("请选择礼物");
                    return;
                }
                GiftVoBean giftVoBean = giftAdapter1.getData().get(postion);
                NimP2pIntentBuilder builder = new NimP2pIntentBuilder(mContext, otherUserId);
                // The last argument is false for a gift from the purchasable page. The listener
                // fires as soon as the chat screen starts, without waiting for a server reply.
                builder.setSendGift(giftVoBean, dynamicBean, false).startActivity();
                if (listener != null) {
                    listener.onExecuteBeanSuccessfully(giftVoBean);
                }
            } else {
                // Bag emptiness here is judged from the stored bean, not from giftAdapter2.
                if (bean == null || bean.getGifts() == null || bean.getGifts().size() == 0) {
                    ToastUtils.showRoundRectToast("您的背包没有礼物");
                } else {
                    int postion = giftAdapter2.getSelectItemPosition();
                    if (postion == -1) {
                        com.blankj.utilcode.util.ToastUtils.showShort("请选择礼物");
                        return;
                    }
                    GiftVoBean giftVoBean = giftAdapter2.getData().get(postion);
                    NimP2pIntentBuilder builder = new NimP2pIntentBuilder(mContext, otherUserId);
                    builder.setSendGift(giftVoBean, dynamicBean, true).startActivity();
                    if (listener != null) {
                        listener.onExecuteBeanSuccessfully(giftVoBean);
                    }
                }
            }
            dismiss();
        } else {
            sendGiftOut();
        }
    }

    /**
     * Reports the click first, then sends from the current ViewPager page. Page 0 spends coins
     * through consumeCoins. Page 1 gives away a bag item through sendBagGifts. If nothing is
     * selected, a toast asks for a gift and no request is made.
     */
    private void sendGiftOut() {
        ActivitySkipUtils.actionReportTwo("chatPage", "sentGiftClick", otherUserId, "");
        if (vpPopGift.getCurrentItem() == 0) {
            int postion = giftAdapter1.getSelectItemPosition();
            if (giftAdapter1.getSelectItemPosition() != -1) {
                GiftVoBean giftVoBean = giftAdapter1.getData().get(postion);
                // The consume type is the entry at index 6 of the CoinUseType string array, sent
                // as is.
                String consumeType = MyApplication.getContext().getResources().getStringArray(R.array.CoinUseType)[6];
                String productId = giftVoBean.getId();
                String coinAmount = giftVoBean.getCoinAmount();
                HashMap<String, String> map = new HashMap<>();
                map.put("productId", productId);
                map.put("consumeType", consumeType);
                map.put("coinAmount", coinAmount);
                // The coin request carries the product id, its price in coins and the receiving
                // account, plus the session credentials when present.
                map.put("targetAccountId", otherUserId);
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
                if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
                RequestBody requestBody = ApiModel.getRequestBody(map);
                // The loading dialog opened here is closed in both onNext and onError, before the
                // result is handled.
                DialogLoadingUtil.showLoadingDialog(getContext());
                ApiModel.getInstance().consumeCoins(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse<ConsumeResBean>>() {

                            @Override
                            public void onNext(ResultResponse<ConsumeResBean> consumeResBeanResultResponse) {
                                DialogLoadingUtil.closeLoadingDialog();
                                showConsumeGiftCoinRes(consumeResBeanResultResponse.code, consumeResBeanResultResponse.msg, giftVoBean);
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
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort("请选择礼物");
            }
        } else {
            if (giftAdapter2.getSelectItemPosition() != -1) {
                int postion = giftAdapter2.getSelectItemPosition();
                GiftVoBean giftVoBean = giftAdapter2.getData().get(postion);
                //背包礼物的id
                String id = giftVoBean.getId();
                HashMap<String, String> map = new HashMap<>();
                // A bag send needs only the bag item's id and the receiving account, and no coin
                // amount.
                map.put("giftId", id);
                map.put("toAccountId", otherUserId);
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
                if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
                RequestBody requestBody = ApiModel.getRequestBody(map);
                DialogLoadingUtil.showLoadingDialog(getContext());
                ApiModel.getInstance().sendBagGifts(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse>() {

                            @Override
                            public void onNext(ResultResponse resultResponse) {
                                DialogLoadingUtil.closeLoadingDialog();
                                showSendGiftRes(resultResponse.code, resultResponse.msg, giftVoBean);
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
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort("请选择礼物");
            }

        }
    }

    /**
     * Results that arrive after the popup is hidden are ignored. On code 100, the listener is
     * notified and the bag is reloaded in quiet mode so the list follows the send. Other codes are
     * reported.
     */
    private void showSendGiftRes(Integer code, String msg, GiftVoBean bean) {
        if (isShowing()){
            if (code == 100) {
                //发送成功后通知监听并刷新背包礼物
                if (listener!=null){
                    listener.onExecuteBeanSuccessfully(bean);
                }
                getBagGiftsFromServer(true);
            } else {
                ExceptionUtils.serviceException(code, msg);
            }
        }
    }

    private void showConsumeGiftCoinRes(Integer code, String msg, GiftVoBean bean) {
        if (isShowing()) {
            if (code == 100) {
                // The balance is updated locally from the coins string stored in the tag, without
                // another request. For example, a remain of "120" and a gift costing "30" gives
                // 90, which becomes both the new text and the new tag.
                if (tvPopGiftRemain.getTag(R.id.gift_pop_remain_id) instanceof String) {
                    //消耗的金币数
                    int consumedNum = NumberUtils.parseInt(bean.getCoinAmount(), 0);
                    //当前剩余金币数
                    String currentRemain = (String) tvPopGiftRemain.getTag(R.id.gift_pop_remain_id);
                    int currentRemainInt = NumberUtils.parseInt(currentRemain, 0);
                    int newRemain = currentRemainInt - consumedNum;
                    // The update is skipped when the result would be negative or the stored
                    // balance was zero or unparseable. For example, "20" minus 30 leaves the text
                    // unchanged.
                    if (newRemain >= 0 && currentRemainInt > 0) {
                        //刷新后剩余金币数
                        String newRemainStr = String.valueOf(newRemain);
                        tvPopGiftRemain.setText(getContext().getString(R.string.coin_remain_x, newRemainStr));
                        tvPopGiftRemain.setTag(R.id.gift_pop_remain_id, newRemainStr);
                    }
                }
                // The first successful coin gift replaces the no-send list with the full product
                // list and redraws the gift dots.
                if (!isHadSend && mAlternateGifts != null) {
                    giftAdapter1.setNewData(mAlternateGifts);
                    setViewPager2Indicators();
                }
                if (listener!=null){
                    listener.onExecuteBeanSuccessfully(bean);
                }
            } else if (code == 112) {//弹出购买金币弹窗
                ToastUtils.showRoundRectToast(msg);
                if (getContext() != null) {
                    BuyCoinByBCPopup coinPopup = new BuyCoinByBCPopup(getContext());
                    coinPopup.setTitle(msg);
                    coinPopup.showPopupWindow();
                    coinPopup.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            getGiftProducts(true);
                        }
                    });
                }
            } else {
                ExceptionUtils.serviceException(code, msg);
            }
        }
    }

    public OnBeanExecuteListener<GiftVoBean> getOnBeanExecuteListener() {
        return listener;
    }

    public void setOnBeanExecuteListener(OnBeanExecuteListener<GiftVoBean> listener) {
        this.listener = listener;
    }

    /**
     * Must be set before the first gift-info response is applied, because setProductGiftInfo reads
     * and clears the flag there.
     */
    public void setImmediatelyPopCoinBuy(boolean immediatelyPopCoinBuy) {
        isImmediatelyPopCoinBuy = immediatelyPopCoinBuy;
    }

    @Override
    public View onCreateContentView() {
        // Inflates pop_gift_layout_new and binds every @BindView field and the @OnClick handlers
        // to it.
        View view = createPopupById(R.layout.pop_gift_layout_new);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSizeChanged(int pageSize) {

    }

    @Override
    public void dismiss(boolean tryAnim) {
        // The notice flipper is stopped each time this overload runs, including the dismiss(true)
        // calls made when the bag load fails.
        super.dismiss(tryAnim);
        flipperNotices.stopFlipping();
    }

    public void seletePage(int index) {
        // setCurrentItem runs the page change listener first, so the next line hides the empty
        // hint even when the chosen page has no items.
        vpPopGift.setCurrentItem(index);
        tvEmptyDir.setVisibility(View.INVISIBLE);
    }
}
