/*
 * Builds the home screen: a tabbed ViewPager holding a recommended page and a nearby page, plus an
 * info bar above it whose layout is chosen by a type number sent by the server. initView creates
 * the presenter and builds the tab set from stored preference flags. onLazyLoad asks the presenter
 * for membership status, one-step status and info-bar data, and the presenter answers through the
 * HomeContract.View callbacks such as showClubMemberRes and showSemInfoVo. For info-bar types 1
 * and 3 with the strong flag set, a main-thread Handler keeps posting flyHeartRunnable, which adds
 * a heart image to the bar, flies it along a curve and removes it. A payment-success callback,
 * registered in initView and unregistered in onDestroyView, reloads data and may reveal the nearby
 * tab.
 */
package com.velterex.goo.ui.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.velterex.goo.R;
import com.velterex.goo.base.adapter.TabPagerAdapter;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.GlideEngine;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.ActivatePopBean;
import com.velterex.goo.model.CheckLockResBean;
import com.velterex.goo.model.GiveGiftBean;
import com.velterex.goo.model.HomeDataBean;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.model.NoticeBean;
import com.velterex.goo.model.SemBean;
import com.velterex.goo.model.VideoMatchInfoVo;
import com.velterex.goo.ui.home.FlipperUtils;
import com.velterex.goo.ui.home.contract.HomeContract;
import com.velterex.goo.ui.home.presenter.HomePresenter;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.activity.ShareInfoActivity;
import com.velterex.goo.ui.mine.activity.WalletActivity;
import com.velterex.goo.ui.vip.popup.AwardNotifPopup;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.ClubPopupWindowNew;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.CustomScrollViewPager;
import com.velterex.goo.widget.LoveView;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.base.mvp.BaseLazyFragment;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayoutSelect;
import com.velterex.goo.widget.popup.FreeGiftPopup;
import com.velterex.goo.widget.popup.NearByPop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import razerdp.basepopup.BasePopupWindow;

/**
 * 首页整体界面
 */
public class MainFragment extends BaseLazyFragment<HomePresenter> implements HomeContract.View, OnPayResultListener {

    @BindView(R.id.stl_fg_main_top)
    SlidingTabLayoutSelect tabMain;
    @BindView(R.id.vp_fg_main_content)
    public CustomScrollViewPager viewPager;
    @BindView(R.id.ctl_fg_home_sem_container)
    ConstraintLayout ctlSemContainer; //资讯栏：一对多
    @BindView(R.id.ctl_fg_home_balance_container)
    ConstraintLayout ctlBalanceContainer; //余额
    @BindView(R.id.ct_fg_home_exposure)
    ConstraintLayout ctExposure;//超级曝光
    @BindView(R.id.ctl_fg_home_share)
    ConstraintLayout ctlShare;//超级分享

    @BindView(R.id.tv_home_balance_desc)
    TextView tvBalance;
    @BindView(R.id.civ_fg_sem_img)
    CircleImageView civSemImg; //资讯栏头像
    @BindView(R.id.iv_fg_home_sem_img_bg)
    ImageView ivSemImgBg; //头像后面的背景百叶窗效果
    @BindView(R.id.tv_fg_sem_img_count)
    TextView tvSemCount;   //未读时的数量
    @BindView(R.id.tv_fg_home_sem_text)
    TextView tvSemTxt; //曝光
    @BindView(R.id.view_fg_home_sem_bg)
    View viewSemBg; //一对一：粉色背景
    @BindView(R.id.iv_fg_home_sem_img_heart)
    ImageView ivSemHeart; //一对一：跳动的图片
    @BindView(R.id.flipper_fg_home_exposure)
    ViewFlipper flipperExposure;
    @BindView(R.id.tv_fg_home_sem_share)
    TextView tvShare;
    @BindView(R.id.iv_fg_home_sem_share)
    ImageView ivShare;
    @BindView(R.id.iv_fg_home_sem_activity)
    ImageView ivActivity;

    /**
     * Tab titles passed to both the adapter and the tab layout; each show* method sets an array
     * whose length equals the number of pages it adds.
     */
    private String[] mTitles;

    /**
     * Pager pages in adapter order, so a ViewPager position indexes straight into this list, as
     * refreshListData does.
     */
    private List<Fragment> mFragments;

    /**
     * Link from the latest info-bar data; the type 7 image click reads this field at click time,
     * so it always uses the newest value.
     */
    private String semGotoUrl;

    /**
     * Info-bar type from the last showSemInfoVo call; it decides which container is visible, what
     * a bar click does, and the heart's flight path, fade and posting interval.
     */
    private int mSemType;
    private HomeContract.Presenter presenter;
    private TabPagerAdapter tabAdapter;
    private HomeFragment homeFragment;
    private NearByFragment nearByFragment;
    /**
     * Created lazily by startFlyHeartAnim on the main looper, so it stays null until the first
     * heart chain starts; onDestroyView checks for that.
     */
    private Handler mHandler;
    /**
     * Counts hearts launched in the current chain and wraps from 100 back to 0. Because 100 is
     * even, the odd/even tint alternation for type 3 is unbroken: count 99 is tinted, and the next
     * heart uses 0, which is not.
     */
    private int mSemHeartFlyCount;

    /**
     * Last page picked by the user, written by onPageSelected and read by report().
     */
    private int initPosition = 0;

    /**
     * True until the first onLazyLoad, which alone requests the one-step status.
     */
    private boolean isFirst = true;

    /**
     * Set when the membership request fails, so the next onLazyLoad retries only that request.
     */
    private boolean isClubMemberFailed = false;

    /**
     * Launches one heart per run and re-posts itself while the bar container is visible; once the
     * container is hidden, the chain stops at the next run and needs startFlyHeartAnim to restart.
     */
    private Runnable flyHeartRunnable = new Runnable() {
        @Override
        public void run() {
            if (ctlSemContainer.getVisibility() == View.VISIBLE) {
                ImageView flyHeart = new ImageView(getContext());
                flyHeart.setId(View.generateViewId());
                // Copies the static heart's layout params so the new view gets the same size; its
                // on-screen position comes from the animator's setX and setY.
                flyHeart.setLayoutParams(ivSemHeart.getLayoutParams());
                flyHeart.setImageResource(R.mipmap.ic_sem_heart);
                // For type 3, odd counts get a colour filter, so successive hearts alternate
                // between the plain image and the tinted one.
                if (mSemType == 3 && mSemHeartFlyCount % 2 == 1) {
                    flyHeart.setColorFilter(Color.parseColor("#00C25B"));
                }
                ctlSemContainer.addView(flyHeart);
                mSemHeartFlyCount++;
                if (mSemHeartFlyCount == 100) {
                    mSemHeartFlyCount = 0;
                }
                // Each heart gets its own animator; the end and cancel listeners both remove the
                // view so finished hearts do not pile up inside the container.
                Animator animator = getFlyHeartAnimSet(flyHeart);
                animator.start();
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ctlSemContainer.removeView(flyHeart);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        ctlSemContainer.removeView(flyHeart);
                    }
                });
                // Type 1 posts every 600 ms, the other types every 1000 ms; with an 1800 ms flight
                // that keeps about three hearts in the air for type 1 and one or two for the rest.
                long delay = 1000;
                if (mSemType == 1) {
                    delay = 600;
                }
                mHandler.postDelayed(this, delay);
            }
        }
    };

    @Override
    public void initListener() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_mian;
    }

    /**
     * Returns false when the stored video status is PASS or INIT; for any other status it returns
     * whether the user is female.
     */
    private boolean isShouldShowVerifyPop() {
        String tokenUserVideoStatus = SPUtils.getInstance().getString("key_login_user_video_status");
        if (tokenUserVideoStatus.equals("PASS") || tokenUserVideoStatus.equals("INIT")) {
            return false;
        } else {
            return MyApplication.isUserFemale();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * The presenter has to exist before any lazy-load call, and the pager and tabs are built here
     * from the stored flags.
     */
    @Override
    public void initView(View view) {
        presenter = new HomePresenter(this);
        initHeader();
        initFragmentListAndAdapter();
        // Only a dismiss listener is attached here: on dismiss it rechecks the nearby flag, which
        // may have changed since the tabs were built, and then offers the free-gift pop.
        AwardNotifPopup pop = new AwardNotifPopup(getActivity());
        pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                boolean isShowNearby = SPUtils.getInstance().getBoolean("key_is_show_nearby", false);
                int count = tabMain.getTabCount();
                // One tab means the nearby-only layout; nulling the list makes the rebuild start
                // from an empty list instead of appending to the old pages. With two tabs, the
                // hidden second tab is shown and the indicator gets the dark colour used by the
                // two-tab layout.
                if(isShowNearby){
                    if(count == 1){
                        mFragments = null;
                        initFragmentListAndAdapter();
                    }else {
                       tabMain.getTab(1).setVisibility(View.VISIBLE); 
                       tabMain.setIndicatorColor(Color.parseColor("#202020"));
                    }
                }

                showGiftPop();
            }
        });
        //注册支付结果回调
        OnPayObserver.registerPayResultTarget(this);

    }

    /**
     * Shows the free-gift popup only when the stored flag is set, online audit is off and the user
     * is male. The stored gift JSON is parsed, and the method returns early if parsing gives null
     * or there is no image URL.
     */
    private void showGiftPop() {
        boolean isShow = SPUtils.getInstance().getBoolean("key_system_show_free_gift",false);
        if(isShow && !MyApplication.isOnLineAudit() && MyApplication.isUserMale()){
            String giftJson = SPUtils.getInstance().getString("key_system_free_gift");
            GiveGiftBean giveGiftBean = GsonUtils.getInstance().getClassBean(giftJson,GiveGiftBean.class);

            if(giveGiftBean == null || TextUtils.isEmpty(giveGiftBean.getGiftImgUrl())){
                return;
            }
            FreeGiftPopup freeGiftPopup = new FreeGiftPopup(getActivity(),giveGiftBean);
            // The image is loaded first and the popup is shown from onResourceReady, so it appears
            // only after the gift image is available; if the load fails, Glide never calls
            // onResourceReady and no popup is shown.
            GlideApp.with(getActivity())
                    .load(giveGiftBean.getGiftImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Guards against a second show if the target is notified again while
                            // the popup is still open.
                            if (!freeGiftPopup.isShowing()) {
                                freeGiftPopup.showPopupWindow();
                            }
                        }

                        // No reference to the drawable is kept, so there is nothing to release
                        // here.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

        }
    }

    @Override
    public void onLazyLoad() {
        // VIP and one-step VIP status are requested on the first load, and VIP status again on the
        // load after a failed request. The info bar data is requested on every call.
        if (isFirst) {
            //请求Vip状态
            presenter.getIsClubMember();
            //一步加入VIP状态
            presenter.getOneStepVipStatus();
            // Cleared after the first pass, so later loads request membership status only after a
            // failure.
            isFirst = false;
        } else if (isClubMemberFailed) {
            //上次请求VIP状态失败 重试
            isClubMemberFailed = false;
            presenter.getIsClubMember();
        }
        // The info bar is requested every time with type "1", so each lazy load or resume
        // refreshes the bar.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        presenter.getSemInfoVo(params);
    }

    /**
     * Each resume reruns onLazyLoad. The nearby intro popup is shown at most once overall, because
     * the stored flag defaults to true and is written false after showing, and only after a
     * membership payment has set isBuyVip in this instance.
     */
    @Override
    public void onLazyResume() {
        super.onLazyResume();
        onLazyLoad();
        boolean isShowPop = SPUtils.getInstance().getBoolean("key_system_first_Show_nearby",true);
        if(isShowPop && isBuyVip){
            NearByPop nearByPop = new NearByPop(getActivity());
            nearByPop.showPopupWindow();
            SPUtils.getInstance().put("key_system_first_Show_nearby",false);
        }
    }

    /**
     * Only the nearby page has a refresh hook; when the recommended page is current, nothing
     * happens. mFragments must already be built by initView.
     */
    public void refreshListData() {

        int position = viewPager.getCurrentItem();
        Fragment fragment = mFragments.get(position);
        if (fragment instanceof NearByFragment) {
            ((NearByFragment) fragment).refreshData();
        }
    }


    /**
     * Male with nearby gets both tabs and a one-time intro popup. Nearby off gets both pages with
     * tab 1 hidden, for either gender. Female with nearby gets a single nearby page. The starting
     * page is then picked from the focus flag.
     */
    private void initFragmentListAndAdapter() {
        boolean isShowNearby = SPUtils.getInstance().getBoolean("key_is_show_nearby", false);
        boolean isNearbyFocus = SPUtils.getInstance().getBoolean("key_nearby_focus", false);
        // An existing list is reused and the show methods append to it, so calling this again
        // without clearing the list first would duplicate pages; the dismiss handler in initView
        // sets it to null first.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        if (MyApplication.isUserMale()) {//男
            if (isShowNearby) {//显示附近栏
                showAll();
                if(SPUtils.getInstance().getBoolean("key_system_first_Show_nearby",true)){
                    NearByPop nearByPop = new NearByPop(getActivity());
                    nearByPop.showPopupWindow();
                    SPUtils.getInstance().put("key_system_first_Show_nearby",false);
                }
            } else {
                showRecomendOnly();
            }
        } else {//女
            if (isShowNearby) {//显示附近栏
                showNearbyOnly();
            } else {
                showRecomendOnly();
            }
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                initPosition = i;
                // Index 1 is the nearby page only in the two-page layouts; in the nearby-only
                // layout that page sits at index 0 and is not reported here.
                if (i == 1){
                    ActivitySkipUtils.actionReportTwo("nearPage", "pageView","","");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Example: a male user with both flags true starts on page 1 (nearby). A female user, or
        // focus off, starts on page 0. With nearby off, no page is set and the pager keeps its
        // default.
        if (isShowNearby) {
            if (isNearbyFocus) {
                if (MyApplication.isUserMale()) {
                    viewPager.setCurrentItem(1, false);
                } else {
                    viewPager.setCurrentItem(0, false);
                }
            } else {
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    /**
     * The recommended page is reused across rebuilds while the nearby page is created new each
     * time. An offscreen limit of 1 keeps both pages alive.
     */
    private void showAll() {
        mTitles = new String[]{"推荐", "附近"};
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        nearByFragment = new NearByFragment();
        mFragments.add(homeFragment);
        mFragments.add(nearByFragment);
        viewPager.setOffscreenPageLimit(1);
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(tabAdapter);
        tabMain.setViewPager(viewPager, mTitles);
        tabMain.setTextsize(24);
        tabMain.setIndicatorColor(Color.parseColor("#202020"));

    }

    /**
     * Builds the same two pages as showAll but hides tab 1 and uses a white indicator; the dismiss
     * handler or a membership payment can reveal the tab later without rebuilding the adapter.
     */
    private void showRecomendOnly() {
        mTitles = new String[]{"推荐", "附近"};//如果切换tab改动的话就修改这里

        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        nearByFragment = new NearByFragment();

        mFragments.add(homeFragment);
        mFragments.add(nearByFragment);

        viewPager.setOffscreenPageLimit(1);
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(tabAdapter);
        tabMain.setViewPager(viewPager, mTitles);
        tabMain.setTextsize(24);
        tabMain.getTab(1).setVisibility(View.GONE);
        tabMain.setIndicatorColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Builds a single nearby page and never creates the recommended page, so homeFragment can stay
     * null; onActivityResult checks for that.
     */
    private void showNearbyOnly() {
        mTitles = new String[]{"附近"};//如果切换tab改动的话就修改这里
        nearByFragment = new NearByFragment();

        mFragments.add(nearByFragment);

        viewPager.setOffscreenPageLimit(1);
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(tabAdapter);

        tabMain.setViewPager(viewPager, mTitles);
        tabMain.setTextsize(24);

        tabMain.setIndicatorColor(Color.parseColor("#202020"));

    }

    /**
     * Set only through setUserVisibleHint and false until then; it gates the notification popups
     * in onResume and the intro popup after a payment.
     */
    private boolean isVisibleToUser; 

    /**
     * Passes visibility on to the nearby page and, when becoming visible while MainActivity is on
     * top of the task, shows any pending notification popup.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        Log.e("mainFragment","isVisibleToUser  "+isVisibleToUser);
        if (getActivity() != null) {
            if(isVisibleToUser  && ActivitySkipUtils.isTaskTop(getActivity(),"MainActivity")){
                MessageInfoHolder.getInstance().showNotifyPop(getActivity());
            }
        }
        if (nearByFragment != null) {
            nearByFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * The popup listener is set only when visible and on top at resume time, and the callback
     * checks both again because they may have changed by the time a notification arrives.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            if (isVisibleToUser  && ActivitySkipUtils.isTaskTop(getActivity(),"MainActivity")) {
                MessageInfoHolder.getInstance().showNotifyPop(getActivity());
                MessageInfoHolder.getInstance().setShowPopListener(new MessageInfoHolder.ShowPopLisenter() {
                    @Override
                    public void showPop(HashMap<String, CustomNotification> customNotificationMap, String type) {
                        if (!TextUtils.isEmpty(type) && isVisibleToUser && ActivitySkipUtils.isTaskTop(getActivity(),"MainActivity")) {
                            if (!TextUtils.isEmpty(type))
                                ActivitySkipUtils.showNotifyPop(getActivity(), customNotificationMap, type);
                        }
                    }
                });
            }

        }
    }


    /**
     * 处理资讯栏中的信息
     *
     * @param view
     */
    @OnClick(R.id.ctl_fg_home_sem_container)
    public void dealSEMInfo(View view) {
        // Type 1 switches MainActivity to its tab index 1 and type 2 opens the wallet with the
        // coupon tag; a click on any other type does nothing.
        if (mSemType == 1) {
            if (getActivity() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.displayMsgTab(1, false);
            }
        } else if (mSemType == 2) {
            Intent intent = new Intent(getActivity(), WalletActivity.class);
            intent.putExtra("tag", "coupon");
            startActivity(intent);
        }
    }

    @OnClick(R.id.ctl_fg_home_balance_container)
    public void doViewWallet() {
        Intent intent = new Intent(getActivity(), WalletActivity.class);
        intent.putExtra("tag", "coupon");
        startActivity(intent);
    }

    /**
     * Opens the share screen with type "2".
     */
    @OnClick(R.id.ctl_fg_home_share)
    public void doViewShare() {
        Intent intent = new Intent(getActivity(), ShareInfoActivity.class);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    /**
     * Passes the result to whichever child pages exist; either reference can be null depending on
     * which layout was built.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (homeFragment != null) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (nearByFragment != null) {
            nearByFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stops presenter work, drops any queued heart post so the runnable does not touch views after
     * they are destroyed, and unregisters the payment listener added in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unSubscribe();
        if (mHandler != null) {
            mHandler.removeCallbacks(flyHeartRunnable);
        }
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 检测vip弹框并显示
     */
    private void showClubPopWindow(ActivatePopBean bean, boolean remote) {
        if (MyApplication.isOnLineAudit()) {
            return;
        }
        if(remote){
            viewPager.postDelayed(() -> {
                if (!ClubPopupWindowNew.isHasClubPopShowing()) {
                    new ClubPopupWindowNew(getActivity(), bean).showPopupWindow();
                }
            }, 100);
            return;
        }
        if (!ClubPopupWindowNew.isHasClubPopShowing()) {
            new ClubPopupWindowNew(getActivity(), bean).showPopupWindow();
        }
    }


    @Override
    public void showHomeInfo(int code, String msg, HomeDataBean homeDataBean) {
    }

    @Override
    public void failedShowHomeInfo(Throwable exception) {
        ExceptionUtils.handleException(exception, false);
    }

    /**
     * 取得vip状态
     *
     * @param code
     * @param msg
     */
    @Override
    public void showClubMemberRes(int code, String msg) {
        // Only code 100 with a non-empty msg counts. msg is parsed as a boolean with false as the
        // fallback, stored as "true" or "false" under the club key, and then routed through
        // checkRealAuthAble as a remote result.
        if (code == 100 && !TextUtils.isEmpty(msg)) {
            boolean result = NumberUtils.parseBoolean(msg, false);
            SPUtils.getInstance().put(Constant.getSpClubKey(), String.valueOf(result));
            checkRealAuthAble(msg, true);
        }
    }

    /**
     * No UI change here; the flag makes the next onLazyLoad send the request again.
     */
    @Override
    public void failedShowClubMember(Throwable exception) {
        //请求VIP状态失败 下次加载时重试
        isClubMemberFailed = true;
    }

    @Override
    public void showVideoMatchInfoVo(VideoMatchInfoVo videoMatchInfoVo) {

    }

    @Override
    public void showBarrageInfo(List<NoticeBean> noticeBeans) {
    }

    @Override
    public void showLockRes(CheckLockResBean bean, String msg) {

    }

    /**
     * A true result goes to the real-auth check; a false result opens the club popup with no bean,
     * but only for remote results.
     */
    private void checkRealAuthAble(String msg, boolean remote) {
        boolean result = NumberUtils.parseBoolean(msg, false);
        if (result) {
            checkShowRealAuthPop();
        } else {//无权限
            if (remote == true) {
                showClubPopWindow(null, true);
            }
        }
    }

    /**
     * Reads entries 0 and 3 of the status array, so that array must hold at least four items.
     */
    private void checkShowRealAuthPop() {
        String tokenUserVideoStatus = SPUtils.getInstance().getString("key_login_user_video_status");
        String[] verifyArray = getResources().getStringArray(R.array.VideoVerifyStatus);
        if (TextUtils.equals(verifyArray[0], tokenUserVideoStatus)) {
        } else if (TextUtils.equals(verifyArray[3], tokenUserVideoStatus)) {
        }
    }

    /**
     * 显示一步成为vip界面
     *
     * @param isNeedShow true 显示， false 不显示
     */
    @Override
    public void showOneStepVipStatus(boolean isNeedShow) {
        // The popup is created with empty second and third arguments, and only when the presenter
        // reports that it is needed.
        if (isNeedShow) {
            new BuyVipPopupWindow(getActivity(),"","");
        }
    }

    /**
     * 显示资讯栏中的对象头像
     *
     * @param semBean
     */
    @Override
    public void showSemInfoVo(SemBean semBean) {
        // Null data hides all five bar views and clears the balance tag.
        if (semBean == null) {
            ctlSemContainer.setVisibility(View.GONE);
            ctlBalanceContainer.setVisibility(View.GONE);
            ctExposure.setVisibility(View.GONE);
            ctlShare.setVisibility(View.GONE);
            ivActivity.setVisibility(View.GONE);

            // The tag holds the balance only while a balance type is on screen; other paths clear
            // it so the tag never keeps an old amount.
            tvBalance.setTag(null);
        } else {
            semGotoUrl = semBean.getGotoUrl();

            mSemType = semBean.getType();
            // Types 1 and 3 share one container. A type outside 1 to 7 changes nothing and leaves
            // the previous visibility in place.
            if (mSemType == 1
                    || mSemType == 3) {//一对多

                tvBalance.setTag(null);

                ctlSemContainer.setVisibility(View.VISIBLE);
                ctExposure.setVisibility(View.GONE);
                ctlShare.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);
                ivActivity.setVisibility(View.GONE);
                int color;
                // Layout changes are collected on a copy of the container's current constraints
                // and applied together at applyTo, keeping every constraint not touched here.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(ctlSemContainer);
                // Type 3 shows the background proxy and hides the avatar, count and blind image,
                // narrows that image to 24dp with a 4dp end margin, and moves the divider to bias
                // 0.3.
                if (mSemType == 3) {//昂贵的
                    color = Color.parseColor("#FFE539");
                    tvSemTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
                    constraintSet.setMargin(R.id.view_fg_sem_bg_proxy, ConstraintSet.END,
                            getResources().getDimensionPixelSize(R.dimen.dp_12));
                    constraintSet.setHorizontalBias(R.id.view_fg_sem_d_line, 0.3f);
                    constraintSet.constrainWidth(R.id.iv_fg_home_sem_img_bg,
                            getResources().getDimensionPixelSize(R.dimen.dp_24));
                    constraintSet.setMargin(R.id.iv_fg_home_sem_img_bg, ConstraintSet.END,
                            getResources().getDimensionPixelSize(R.dimen.dp_4));
                    constraintSet.setVisibility(R.id.view_fg_sem_bg_proxy, ConstraintSet.VISIBLE);
                    constraintSet.setVisibility(R.id.civ_fg_sem_img, ConstraintSet.INVISIBLE);
                    constraintSet.setVisibility(R.id.tv_fg_sem_img_count, ConstraintSet.INVISIBLE);
                    constraintSet.setVisibility(R.id.iv_fg_home_sem_img_bg, ConstraintSet.INVISIBLE);
                } else {
                    color = ContextCompat.getColor(getActivity(), R.color.color_ef4c49);
                    tvSemTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_131415));
                    constraintSet.setMargin(R.id.view_fg_sem_bg_proxy, ConstraintSet.END,
                            getResources().getDimensionPixelSize(R.dimen.dp_18));
                    constraintSet.setHorizontalBias(R.id.view_fg_sem_d_line, 0);
                    constraintSet.constrainWidth(R.id.iv_fg_home_sem_img_bg,
                            getResources().getDimensionPixelSize(R.dimen.dp_40));
                    constraintSet.setMargin(R.id.iv_fg_home_sem_img_bg, ConstraintSet.END, 0);
                    constraintSet.setVisibility(R.id.view_fg_sem_bg_proxy, ConstraintSet.INVISIBLE);
                    constraintSet.setVisibility(R.id.civ_fg_sem_img, ConstraintSet.VISIBLE);
                    constraintSet.setVisibility(R.id.tv_fg_sem_img_count, ConstraintSet.VISIBLE);
                    constraintSet.setVisibility(R.id.iv_fg_home_sem_img_bg, ConstraintSet.VISIBLE);

                    // Missing or empty image lists fall back to the bundled head image; otherwise
                    // only the first URL is used.
                    List<String> imgUrls = semBean.getImages();
                    if (imgUrls == null || imgUrls.isEmpty()) {
                        civSemImg.setImageResource(R.mipmap.icon_madel_head);
                    } else {
                        // Without the stored visit-right flag, which defaults to false, the avatar
                        // is blurred with radius 10.
                        if (!SPUtils.getInstance().getBoolean("key_login_visit_other_right")) {
                            GlideApp.with(this).load(imgUrls.get(0))
                                    .transform(new BlurTransformation(10)).into(civSemImg);
                        } else {
                            GlideApp.with(this).load(imgUrls.get(0)).into(civSemImg);
                        }
                    }
                    // Example: "150" shows "99+" and "42" shows "42". An empty value leaves the
                    // previous text, and a non-numeric value throws NumberFormatException from
                    // parseInt.
                    if (!TextUtils.isEmpty(semBean.getAllNum())) {
                        int num = Integer.parseInt(semBean.getAllNum());
                        if (num > 99) {
                            tvSemCount.setText("99+");
                        } else {
                            tvSemCount.setText(String.valueOf(num));
                        }
                    }
                }
                constraintSet.applyTo(ctlSemContainer);
                // The accent colour, yellow for type 3 or the theme red for type 1, is passed as a
                // span to the text replacement.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);

                tvSemTxt.setText(MyApplication.getReplacedSpannableText(semBean.getText(),
                        foregroundColorSpan));

                // The heart chain starts only when the strong flag is set; startFlyHeartAnim
                // resets any pending post first.
                boolean isCanFly = semBean.isCheckStrong();
                if (isCanFly) {
                    startFlyHeartAnim();
                }
            } else if (mSemType == 2) {//优惠券，代表有余额

                // Type 2 fills the balance text from a string resource and keeps the raw amount in
                // the tag.
                tvBalance.setText(getString(R.string.balance_x, semBean.getBalanceAmount()));
                tvBalance.setTag(semBean.getBalanceAmount());

                ctlSemContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.GONE);
                ctlShare.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.VISIBLE);
                ivActivity.setVisibility(View.GONE);
            } else if (mSemType == 4) {//超级曝光
                ctlSemContainer.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.VISIBLE);
                ctlShare.setVisibility(View.GONE);
                ivActivity.setVisibility(View.GONE);

                flipperExposure.setFlipInterval(3000);
                flipperExposure.setAutoStart(true);
                flipperExposure.setInAnimation(getFlipperAnimation(true));
                flipperExposure.setOutAnimation(getFlipperAnimation(false));
                FlipperUtils.flipExpsureData(getActivity(), flipperExposure, semBean.getSuperRecMsgs());
            } else if (mSemType == 5) {//优惠券
                ctlShare.setVisibility(View.GONE);
                ctlSemContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.VISIBLE);
                ivActivity.setVisibility(View.GONE);

                tvBalance.setText(getString(R.string.balance_x, semBean.getBalanceAmount()));
                tvBalance.setTag(semBean.getBalanceAmount());
            } else if (mSemType == 6) {//超级分享
                ctlShare.setVisibility(View.VISIBLE);
                ctlSemContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);
                ivActivity.setVisibility(View.GONE);

                // Type 6 shows the text and, when a first image URL exists, loads it through the
                // GIF path if the URL contains "gif", or through plain Glide otherwise.
                tvShare.setText(semBean.getText());
                if (semBean.getImages() != null && !semBean.getImages().isEmpty()
                        && !TextUtils.isEmpty(semBean.getImages().get(0))) {
                    if(semBean.getImages().get(0).contains("gif")){
                        GlideEngine.createGlideEngine().loadAsGifImage(getActivity(),semBean.getImages().get(0),ivShare);
                    }else {
                        Glide.with(getActivity()).load(semBean.getImages().get(0)).into(ivShare);
                    }
                }
            } else if (mSemType == 7) {//显示活动图
                ctlShare.setVisibility(View.GONE);
                ctlSemContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);
                ivActivity.setVisibility(View.VISIBLE);

                Glide.with(this).load(semBean.getImgUrl()).into(ivActivity);
                ivActivity.setOnClickListener(v -> {
                    ActivitySkipUtils.onInterceptUrl(getActivity(), semGotoUrl, true);
                });

            }
        }
    }

    /**
     * Removing queued posts before posting again keeps a single chain running, so repeated data
     * calls do not double the heart rate. The counter reset makes type 3 start untinted, and the
     * first heart goes out after 100 ms.
     */
    private void startFlyHeartAnim() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        } else {
            mHandler.removeCallbacks(flyHeartRunnable);
        }
        mSemHeartFlyCount = 0;
        mHandler.postDelayed(flyHeartRunnable, 100);
    }

    /**
     * Builds a per-heart animator from four points: start at the static heart's top-left, two
     * middle points handed to the evaluator, and an end point that is passed with the start as the
     * animated range.
     */
    private Animator getFlyHeartAnimSet(ImageView flyHeart) {
        PointF[] mPoints = new PointF[4];
        mPoints[0] = new PointF();
        mPoints[0].x = ivSemHeart.getLeft();
        mPoints[0].y = ivSemHeart.getTop();

        // The end point for type 1 is the avatar's right edge minus 8dp at the container top; for
        // other types it is the container width minus 16dp, 10 px above the top.
        mPoints[3] = new PointF();
        if (this.mSemType == 1) {
            mPoints[3].x = civSemImg.getRight() - getResources().getDimensionPixelOffset(R.dimen.dp_8);
            mPoints[3].y = 0;
        } else {
            mPoints[3].x = ctlSemContainer.getWidth() - getResources()
                    .getDimensionPixelOffset(R.dimen.dp_16);
            mPoints[3].y = 0 - 10;
        }

        // Midpoint between the static heart and the container's right edge less 10dp. Example:
        // width 300 px, 10dp resolving to 30 px and left 60 gives (300-30-60)/2+60 = 165.
        int x = (ctlSemContainer.getWidth() - getResources()
                .getDimensionPixelOffset(R.dimen.dp_10) - ivSemHeart.getLeft()) / 2
                + ivSemHeart.getLeft();

        mPoints[1] = new PointF();
        // Type 1 puts both middle points 6 px right of the avatar, at 70% and then 30% of the
        // height, so the path climbs beside it; other types put both at the midpoint x and 35%
        // height.
        if (this.mSemType == 1) {
            mPoints[1].x = civSemImg.getRight() + 6;
            mPoints[1].y = ctlSemContainer.getHeight() * 0.7f;
        } else {
            mPoints[1].x = x;
            mPoints[1].y = ctlSemContainer.getHeight() * 0.35f;
        }

        mPoints[2] = new PointF();
        if (this.mSemType == 1) {
            mPoints[2].x = civSemImg.getRight() + 6;
            mPoints[2].y = ctlSemContainer.getHeight() * 0.3f;
        } else {
            mPoints[2].x = x;
            mPoints[2].y = ctlSemContainer.getHeight() * 0.35f;
        }

        ValueAnimator animator = ValueAnimator.ofObject(new LoveView.BasEvaluator(mPoints[1],
                mPoints[2]), mPoints[0], mPoints[3]);
        // Each frame applies the evaluated position. Type 1 fades to 0.3 alpha and shrinks to 0.25
        // scale; other types stay opaque and shrink to 0.35. Example at half time for type 1:
        // alpha 0.65, scale 0.625.
        animator.addUpdateListener(animation -> {
            float animatedFraction = animation.getAnimatedFraction();
            ///这里只是改变了飞行爱心的位置
            PointF pointF = (PointF) animation.getAnimatedValue();
            flyHeart.setX(pointF.x);
            flyHeart.setY(pointF.y);
            float factor;
            if (this.mSemType == 1) {
                flyHeart.setAlpha(1f - animatedFraction * 0.70f);
                factor = 0.75f;
            } else {
                flyHeart.setAlpha(1f);
                factor = 0.65f;
            }
            float scaleFactor = 1f - (animatedFraction * factor);
            flyHeart.setScaleX(scaleFactor);
            flyHeart.setScaleY(scaleFactor);
        });
        animator.setTarget(flyHeart);
        // 1800 ms linear flight; the flyHeartRunnable posting interval is measured against this
        // length.
        animator.setDuration(1800);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * The incoming view rises from two of its own heights below while fading in over 1000 ms. The
     * outgoing view moves up 1.2 of its height while fading out over 500 ms. Passing true to
     * AnimationSet makes both parts share the set's interpolator.
     */
    private Animation getFlipperAnimation(boolean isIn) {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(isIn ? 1000 : 500);

        TranslateAnimation inTranslateAnimation;
        AlphaAnimation alphaAnimation;
        if (isIn) {
            inTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            inTranslateAnimation.setFillEnabled(true);
            inTranslateAnimation.setFillAfter(true);
            inTranslateAnimation.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            inTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.2f);
            inTranslateAnimation.setFillEnabled(true);
            inTranslateAnimation.setFillAfter(true);
            inTranslateAnimation.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }

        animationSet.addAnimation(inTranslateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * 支付成功回调
     *
     * @param flag 支付类型
     */
    @Override
    public void onPaySucceed(String flag) {
        // Reloads first, which may also retry a failed membership request, then applies changes
        // for the payment type.
        onLazyLoad();

        boolean isShowNearby = SPUtils.getInstance().getBoolean("key_is_show_nearby", false);
        boolean isNearbyFocus = SPUtils.getInstance().getBoolean("key_nearby_focus", false);
        if (TextUtils.equals(flag, "CLUBMEMBER")) {
            if (MyApplication.isUserMale()) {
                // Male users always get the two-tab layout from initFragmentListAndAdapter, so tab
                // 1 exists here and is revealed without rebuilding.
                tabMain.getTab(1).setVisibility(View.VISIBLE);
                tabMain.setIndicatorColor(Color.parseColor("#202020"));
                isBuyVip = true;
                if(nearByFragment!= null){
                    // The nearby page is loaded right away instead of waiting for it to become
                    // visible.
                    nearByFragment.onLazyLoad();
                }
                boolean isShowPop = SPUtils.getInstance().getBoolean("key_system_first_Show_nearby",true);
                // Shown once overall and only while this fragment is visible; otherwise
                // onLazyResume can show it later because isBuyVip is now set.
                if (isShowPop && isVisibleToUser) {
                    NearByPop nearByPop = new NearByPop(getActivity());
                    nearByPop.showPopupWindow();
                    SPUtils.getInstance().put("key_system_first_Show_nearby", false);
                }
            }
        }

        // Repeats the starting-page choice from initFragmentListAndAdapter so the pager ends on
        // the same page after a payment.
        if (isShowNearby) {//显示附近栏
            if (isNearbyFocus) {
                if (MyApplication.isUserMale()) {
                    viewPager.setCurrentItem(1, false);
                } else {
                    viewPager.setCurrentItem(0, false);
                }
            } else {
                viewPager.setCurrentItem(0, false);
            }
        }
    }
    /**
     * Set only by a membership payment in this instance and not saved, so a new fragment starts
     * with it false.
     */
    private boolean isBuyVip = false;
    /**
     * Sends the nearby page-view report when the last selected page is index 1, the same event
     * onPageSelected sends.
     */
    public void report() {
        if(initPosition == 1){
            ActivitySkipUtils.actionReportTwo("nearPage", "pageView","","");
        }
    }

    @Override
    public void onLazyInVisible() {
        super.onLazyInVisible();
    }

    private void initHeader() {
    }

    @Override
    public void showVipStatusRes(int code, String msg) {
    }
}
