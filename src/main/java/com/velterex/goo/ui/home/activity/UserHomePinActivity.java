/*
 * Shows a user profile page, either the signed-in user's own or another account's, and provides
 * static entry points that decide whether and how it may be opened. Those entry points route to
 * the own page, open directly in audit mode, or first post a view-marking request whose result
 * code chooses between opening the page, a coin popup, a VIP popup or an error message. Once
 * created, initView builds the header, lists and banner, initData starts the presenter requests,
 * and the UserHomeContract.View callbacks fill in the profile, the gifts and the paged dynamics. A
 * scroll listener fades the header in and pins a copy of the signature block under it.
 * otherAccountId and mUserInfoBean are the shared state that most handlers read.
 */
package com.velterex.goo.ui.home.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.velterex.goo.listener.OnDynamicListener;
import com.velterex.goo.listener.OnMarkTopicListener;
import com.velterex.goo.listener.OnMaskUserListener;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.listener.OnViolenceUnlockListener;
import com.velterex.goo.listener.imp.WeChatContactImp;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.model.GiftReceivedBean;
import com.velterex.goo.model.OtherUserBean;
import com.velterex.goo.model.OtherViewDtoBean;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.home.adapter.UserDynamicAdapter;
import com.velterex.goo.ui.home.contract.UserHomeContract;
import com.velterex.goo.ui.home.presenter.UserHomePresenter;
import com.velterex.goo.ui.mine.activity.EditInfoActivity;
import com.velterex.goo.ui.mine.activity.UserGiftActivity;
import com.velterex.goo.ui.mine.adapter.FlowTagAdapter;
import com.velterex.goo.ui.mine.adapter.UserGiftAdapter;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.ConsumeCoinByPGPopup;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.ExpandableTextView;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.HttpException;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;
import com.velterex.goo.widget.popup.ReportDropPop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.RequestBody;

/**
 * Acts as the view side of UserHomeContract, so UserHomePresenter can push results back, and
 * receives unlock and pay-result callbacks; it is registered with OnPayObserver in initData and
 * removed in onDestroy.
 */
public class UserHomePinActivity extends BaseCustomActivity implements UserHomeContract.View
        , OnViolenceUnlockListener, OnPayResultListener {

    /**
     * Extra key for a serialized UserInfoBean. Only startMyHomeAct puts it, and only when given a
     * non-null bean; initTypeDataFromIntent reads it back.
     */
    private static final String TAG_USER_HOME_BEAN = "tag_user_home_bean";
    /**
     * Extra key for the viewed account id. When it is absent or empty, isOtherAccount returns
     * false and the page runs in own-page mode.
     */
    private static final String TAG_USER_HOME_OTHER_ACCOUNTID = "tag_user_home_other_accountId";

    @BindView(R.id.ll_act_home_header_container)
    FrameLayout llHeaderContainer;
    @BindView(R.id.view_header_comment_root)
    View headerView;
    /**
     * Copy of the signature block placed just under the header bar. initHeaderPaddingAndHeight
     * positions it, and the scroll listener shows it once the real block scrolls under the header.
     */
    @BindView(R.id.ll_personal_sig_proxy_root)
    LinearLayout llPerSigProxyRoot;
    /**
     * Real signature block; the scroll listener compares its getTop() with scrollY to decide when
     * the proxy above appears.
     */
    @BindView(R.id.ll_home_header_per_sig_root)
    LinearLayout llPerSigRoot;

    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderTitle;
    @BindView(R.id.fl_headerview_right_logo_container)
    View flHeaderRightContainer;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderLeftIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderRightIcon;
    private UserDynamicAdapter adapterTopic;
    @BindView(R.id.refresh_fg_user_home_above)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nestscrollview_act_user_home_pin)
    NestedScrollView nestedScrollView;

    @BindView(R.id.iv_act_home_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.iv_act_home_like_heart)
    ImageView ivLikeHeart;
    @BindView(R.id.iv_act_home_tyrant_sign)
    ImageView ivTyrantSign;
    @BindView(R.id.iv_act_home_vip_sign)
    ImageView ivVipSign;
    @BindView(R.id.tv_act_home_like_num)
    TextView tvLikeNum;
    @BindView(R.id.civ_act_home_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.civ_act_home_avatar_layer)
    CircleImageView civAvatarLayer;
    @BindView(R.id.tv_act_home_avatar_layer)
    TextView tvAvatarLayer;

    @BindView(R.id.banner_act_home_images)
    BGABanner mBanner; // 相册轮播控件
    @BindView(R.id.tv_act_home_banner_indicator_circle)
    TextView tvCircleIndicator;
    @BindView(R.id.iv_act_home_indicator_001)
    ImageView ivBIn001;
    @BindView(R.id.view_indicator_001_foreground)
    View viewBIn001fg;
    @BindView(R.id.iv_act_home_indicator_002)
    ImageView ivBIn002;
    @BindView(R.id.view_indicator_002_foreground)
    View viewBIn002fg;
    @BindView(R.id.iv_act_home_indicator_003)
    ImageView ivBIn003;
    @BindView(R.id.view_indicator_003_foreground)
    View viewBIn003fg;
    @BindView(R.id.tv_act_home_banner_title)
    TextView tvBannerTitle;
    @BindView(R.id.ctl_act_home_banner_container)
    ConstraintLayout ctlBannerContainer;
    @BindView(R.id.tv_act_home_nick)
    TextView tvUserName;

    @BindView(R.id.tv_home_header_pin_data_title)
    TextView tvDataTitle; //  个人信息数据标题
    @BindView(R.id.flow_home_header_pin_data)
    CustomTagFlowLayout flowLayoutData; //  个人信息数据流程容器
    @BindView(R.id.tv_home_header_pin_personal_label_title)
    TextView tvPersonalLabelTitle; //  个性标签标题
    @BindView(R.id.flow_home_header_pin_personal_label)
    CustomTagFlowLayout flowPersonalLabels; //  个性标签列
    @BindView(R.id.tv_home_header_pin_personal_label_none)
    TextView tvPersonalLabelNone; //  暂无个性标签
    @BindView(R.id.expand_personal_sig_proxy)
    ExpandableTextView expandPerSigProxy;  //  个签伸缩文本框滑动代理
    @BindView(R.id.expand_home_header_pin_friends)
    ExpandableTextView expandTvFriends; //  好友个性文本框
    @BindView(R.id.tv_home_header_gift_title)
    TextView tvGiftTitle; //  收到礼物的标题
    @BindView(R.id.tv_home_header_gift_more)
    TextView tvGiftMoreBtn; //  收到礼物点击查看更多按钮
    @BindView(R.id.rlv_act_home_header_gift)
    RecyclerView rlvGifts; //  礼物列表
    @BindView(R.id.tv_home_header_pin_recycler_title)
    TextView tvRecyclerTitle; //  动态勋章recyclerView标题
    @BindView(R.id.rlv_act_user_home_pin_content)
    RecyclerView recyclerView; //  动态RecyclerView
    @BindView(R.id.iv_act_home_video_sign)
    ImageView ivVerifySign; //  视频认证标签

    @BindView(R.id.ctl_home_header_pin_vmsg)
    ConstraintLayout ctlVMsgContainer; //  ta的微信容器
    @BindView(R.id.fl_act_home_pin_bottom_chat_btn)
    FrameLayout flBottomChatBtn; //  底部聊天按钮
    @BindView(R.id.ctl_act_user_home_chat_container)
    ConstraintLayout ctlBottomContainer; //  底部聊天容器

    private UserGiftAdapter adapterGift;
    /**
     * Latest profile, seeded from the intent on the own page and replaced by showUserInfoBean.
     * Click handlers that need profile data do nothing while it is null.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Viewed account id, where null or empty means the own page. It is sent to the presenter for
     * gifts, home data and dynamics, and to the chat, contact and report actions.
     */
    private String otherAccountId;
    private View emptyView, emptyGiftView; // 空布局
    private TextView emptyText, emptyGiftTxt; // 空布局文本
    /**
     * Topic id of the last dynamic received, used as the load-more cursor. Every non-empty reply
     * overwrites it, refresh replies included.
     */
    private String mLastId;

    /**
     * Mutated copies of the two header icons, recolored on every scroll event by
     * setHeaderDrawableColor.
     */
    private Drawable mHeaderLeftDrawable, mHeaderRightDrawable;

    /**
     * VIP status string, set by showAccountVipStatus or forced to "true" by onPaySucceed;
     * doChatPrivateHer returns early while it is empty.
     */
    private String accountVipStatus;
    /**
     * Built during field initialization with this view, so it already exists before any lifecycle
     * callback uses it.
     */
    private UserHomePresenter presenter = new UserHomePresenter(this);
    /**
     * Status bar height plus the dp_42 bar height, computed in initHeaderPaddingAndHeight; the
     * scroll listener's fade range and proxy threshold both subtract it.
     */
    private int headerViewHeight;

    /**
     * Returned by setImmersiveStatusBar in onCreate. setStatusBarTextColor either restores exactly
     * these flags or ORs the light-status-bar flag into them.
     */
    private int mDecorViewImmersiveFlags; //  沉浸式状态之前存储值

    /**
     * Opens another user's page and silently does nothing for a null context or an empty id. An id
     * equal to the signed-in account goes to startMyHomeAct instead, audit mode opens the page at
     * once, and every other case must first mark the view on the server.
     */
    public static void startOtherHomeAct(final Context contextFrom, final String otherId) {
        if (contextFrom != null && !TextUtils.isEmpty(otherId)) {
            if (TextUtils.equals(otherId, MyApplication.getUserAccountId())
                    && !TextUtils.isEmpty(MyApplication.getUserAccountId())) {
                startMyHomeAct(contextFrom, null);
            } else if (MyApplication.isOnLineAudit()) {
                // In audit mode no server check happens; the page starts with only the account id
                // as its extra.
                Intent intent = new Intent(contextFrom, UserHomePinActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(TAG_USER_HOME_OTHER_ACCOUNTID, otherId);
                intent.putExtras(bundle);
                contextFrom.startActivity(intent);
            } else { //  需要标记的时候
                // Body of the marking request: the viewed id under viewAccountIds, plus the stored
                // login account and session ids, each added only when non-empty.
                HashMap<String, String> map = new HashMap<>();
                map.put("viewAccountIds", otherId);
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    map.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    map.put("sessionId", sessionId);
                }
                final RequestBody requestBody = ApiModel.getRequestBody(map);
                // The loading dialog is shown on the caller's context and closed in both onNext
                // and onError. The request runs on the io scheduler and its reply is handled on
                // the main thread.
                DialogLoadingUtil.showLoadingDialog(contextFrom);
                ApiModel.getInstance().markViewOtherInfo(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse<OtherViewDtoBean>>() {
                            @Override
                            public void onNext(ResultResponse<OtherViewDtoBean> resultResponse) {
                                DialogLoadingUtil.closeLoadingDialog();
                                // All result handling is in dealViewOtherHomeRes, which checks
                                // again that an Activity caller is still alive before acting.
                                dealViewOtherHomeRes(contextFrom, otherId
                                        , resultResponse.code, resultResponse.msg, resultResponse.data);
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
    }

    //  处理查看他人主页的结果
    private static void dealViewOtherHomeRes(final Context contextFrom, String otherId
            , int code, String msg, OtherViewDtoBean resData) {
        //  如果退出了组件, 或者是ActivityContext
        if (contextFrom instanceof Activity) {
            // When the caller is an Activity that is finishing or destroyed, the result is
            // dropped, so no page or popup is started from it. Non-Activity contexts skip this
            // check.
            Activity activity = (Activity) contextFrom;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        // Code 100 is handled as permission to open the page, and audit mode opens it whatever the
        // code. Example: code 113 outside audit mode falls through to the coin popup branch below.
        if (code == 100 || MyApplication.isOnLineAudit()) {
            //  如果不需要标记 或者 标记有权访问, 可直接进入
            Intent intent = new Intent(contextFrom, UserHomePinActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(TAG_USER_HOME_OTHER_ACCOUNTID, otherId);
            intent.putExtras(bundle);
            contextFrom.startActivity(intent);
        } else if (code == 113) { //  钻石不足
            //  弹出富豪不足框
            if (contextFrom instanceof Activity) {
                // ConsumeCoinByPGPopup takes an Activity, so this path relies on the instanceof
                // check above; it receives the CoinUseType entry at index 3.
                String coinUseType = contextFrom.getResources()
                        .getStringArray(R.array.CoinUseType)[3];
                ConsumeCoinByPGPopup popup = new ConsumeCoinByPGPopup(
                        (Activity) contextFrom, coinUseType);
                popup.showPopupWindow();
            } else { //  此种消耗, 非Activity上下文, 只提示

                ToastUtils.showRoundRectToast(msg);
            }
        } else if (code == 213 || code == 216) {
            //  不是Activity上下文只提示
            if (!(contextFrom instanceof Activity)) {
                ToastUtils.showRoundRectToast(msg);
            } else {
                // Only code 216 also toasts the server message before the VIP popup; code 213 goes
                // straight to the popup.
                if (code == 216) {
                    ToastUtils.showRoundRectToast(msg);
                }
                //  弹出VIP弹框
                String coinUseType = contextFrom.getResources()
                        .getStringArray(R.array.CoinUseType)[3];
                // The VIP popup is constructed with the same coin use type and the VipForm entry
                // at index 14.
                String[] vipIdArr = contextFrom.getResources().getStringArray(R.array.VipForm);
                new BuyVipPopupWindow((Activity) contextFrom
                        , coinUseType, vipIdArr[14]);
            }
        } else {
            // Any other code, along with its message, is passed to
            // ExceptionUtils.serviceException.
            ExceptionUtils.serviceException(code, msg);
        }
    }

    /**
     * Opens the signed-in user's own page. No account id is added, so isOtherAccount is false
     * there; a non-null bean is serialized so the page can start from it and skip the first
     * loading dialog.
     */
    public static void startMyHomeAct(Context contextFrom, UserInfoBean userInfo) {
        if (contextFrom == null) {
            return;
        }
        Intent intent = new Intent(contextFrom, UserHomePinActivity.class);
        if (userInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(TAG_USER_HOME_BEAN, userInfo);
            intent.putExtras(bundle);
        }
        contextFrom.startActivity(intent);
    }

    /**
     * Returns false; on this page the status bar look comes from the immersive flags set in
     * onCreate and switched by setStatusBarTextColor.
     */
    @Override
    protected boolean isNeedColorStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Immersive mode is requested before super.onCreate. The flags it returns are the base
        // that every later setStatusBarTextColor call builds on.
        mDecorViewImmersiveFlags = setImmersiveStatusBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_user_home_pin;
    }

    @Override
    public void initView() {
        // Has to run first, because each later step that calls isOtherAccount depends on the
        // otherAccountId read from the intent.
        initTypeDataFromIntent();
        setHeaderView();
        // Computes headerViewHeight. setScrollListener in initListener captures that value, so
        // this must run before the listener is set up.
        initHeaderPaddingAndHeight();
        setViewsVisibility();
        initGiftAdapter();
        initDynamicAdapter();
        stepBanner();
    }

    @Override
    public void initListener() {
        setScrollListener();
        setRefreshListener();
        setOnPerSigExpandListener();
    }

    @Override
    public void initData() {
        // Pairs with unRegisterPayResultTarget in onDestroy; while registered, onPaySucceed can
        // update accountVipStatus.
        OnPayObserver.registerPayResultTarget(this);
        // The first load passes false, which allows a loading dialog; pull-to-refresh passes true
        // instead.
        getUserInfoDataFromServer(false);
    }

    private void initTypeDataFromIntent() {
        // Extras carry either an account id from startOtherHomeAct or a bean from startMyHomeAct.
        // Without extras, the string extra lookup also yields null, which leaves the page in own
        // mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            otherAccountId = bundle.getString(TAG_USER_HOME_OTHER_ACCOUNTID);
            mUserInfoBean = (UserInfoBean) bundle.getSerializable(TAG_USER_HOME_BEAN);
        } else {
            otherAccountId = getIntent().getStringExtra(TAG_USER_HOME_OTHER_ACCOUNTID);
        }
    }

    private void setHeaderView() {
        // The report popup is created first, because both the right-icon click handler and the
        // block listener below use it.
        dropPop = new ReportDropPop(this);
        headerView.setBackground(null);
        // mutate() gives these drawables their own state, so the color filters applied on scroll
        // do not tint other users of the same resources.
        mHeaderLeftDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_back_left_white).mutate();
        Drawable mineHeaderRightDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_edit_white);
        Drawable hisHeaderRightDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_report_white);
        // The right icon is the report icon for another account and the edit icon for the own
        // page. Both share one click handler, which branches on isOtherAccount again.
        mHeaderRightDrawable = (isOtherAccount() ? hisHeaderRightDrawable : mineHeaderRightDrawable).mutate();
        // API 21 and 22 get a plain divider color and other levels the header_divide_background
        // drawable. Both branches set a background, which the setAlpha call below needs.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            llHeaderContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.background_divide));
        } else {
            llHeaderContainer.setBackgroundResource(R.drawable.header_divide_background);
        }
        // Starting at alpha 0 keeps the header bar invisible over the top image until the scroll
        // listener raises the alpha.
        llHeaderContainer.getBackground().setAlpha(0);
        setHeaderLeftLogo(mHeaderLeftDrawable, view -> {
            finish();
        });
        setHeaderRightLogo(mHeaderRightDrawable, view -> {
            if (isOtherAccount()) { //  是否是他人账号
                // The popup receives the viewed id only at tap time and drops down from the right
                // icon container.
                dropPop.setOtherAccountId(otherAccountId);
                dropPop.showAsDropDown(flHeaderRightContainer);
            } else { //  若为本人则直接跳转至EditInfoActivity
                // On the own page the editor opens only once a bean exists, and the bean is passed
                // under EditInfoActivity.TAG.
                if (mUserInfoBean != null) {
                    Intent intent = new Intent(UserHomePinActivity.this, EditInfoActivity.class);
                    intent.putExtra(EditInfoActivity.TAG, mUserInfoBean);
                    // Request code 107 is matched in onActivityResult, which reloads own data when
                    // the editor returns RESULT_OK.
                    startActivityForResult(intent, 107);
                }
            }
        });
        // The title starts transparent; setHeaderDrawableColor later gives it the same alpha as
        // the scroll-driven header.
        tvHeaderTitle.setTextColor(Color.TRANSPARENT);
        //  屏蔽用户
        dropPop.setOnLoatheListener(accountId -> {
            // The block request sends the chosen account as loatheAccountId plus the stored login
            // ids; an empty id sends nothing.
            if (!TextUtils.isEmpty(accountId)) {
                HashMap<String, String> reqMap = new HashMap<>();
                String selfId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(selfId)) {
                    reqMap.put("accountId", selfId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    reqMap.put("sessionId", sessionId);
                }
                reqMap.put("loatheAccountId", accountId);
                final RequestBody requestBody = ApiModel.getRequestBody(reqMap);
                DialogLoadingUtil.showLoadingDialog(UserHomePinActivity.this);
                ApiModel.getInstance().setLoatheAccountId(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse<String>>() {
                            @Override
                            public void onNext(ResultResponse<String> result) {
                                DialogLoadingUtil.closeLoadingDialog();
                                // On code 100, every registered OnMaskUserListener is told about
                                // the blocked account before this page closes. The isDestroyed
                                // check guards finish() because the reply can arrive after the
                                // page is gone.
                                if (result.code == 100) {
                                    List<OnMaskUserListener> listeners = OnPayObserver.getMmaskUserListeners();
                                    for(OnMaskUserListener listener : listeners) {
                                        listener.onMaskedUser(accountId);
                                    }
                                    if (!isDestroyed()) {
                                        finish();
                                    }
                                } else {
                                    ExceptionUtils.serviceException(result.code, result.msg);
                                }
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
        });
    }


    /**
     * Created in setHeaderView and used by the right-icon handler and the block listener.
     */
    private ReportDropPop dropPop;

    //  判断是否是他人账号
    private boolean isOtherAccount() {
        // The page is the own page when otherAccountId is empty or equals the signed-in id.
        // Example: signed in as A, opening with A returns false, opening with B returns true, and
        // opening with no id returns false.
        String accountId = MyApplication.getUserAccountId();
        return !TextUtils.isEmpty(otherAccountId) && !TextUtils.equals(accountId, otherAccountId);
    }

    private void initHeaderPaddingAndHeight() {
        // A status bar height of zero or less falls back to the dp_30 dimension, so later header
        // math always has a positive base.
        int statusHeight = getStatusBarHeight();
        if (statusHeight <= 0) {
            statusHeight = getResources().getDimensionPixelOffset(R.dimen.dp_30);
        }
        // Top padding for the status bar is applied only on Lollipop and later; older levels get
        // no padding, although headerViewHeight still includes the height.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            llHeaderContainer.setPadding(0, statusHeight, 0, 0);
        } else {
            llHeaderContainer.setPadding(0, 0, 0, 0);
        }
        // Example: if the status bar is 75px and dp_42 resolves to 126px, headerViewHeight is 201.
        headerViewHeight = statusHeight + getResources().getDimensionPixelSize(R.dimen.dp_42);
        ViewGroup.MarginLayoutParams proxyLayoutParams = (ViewGroup.MarginLayoutParams) llPerSigProxyRoot.getLayoutParams();
        // Setting the proxy's top margin one pixel less than the header height tucks it just under
        // the header bar. INVISIBLE keeps its layout space until the scroll listener shows it.
        proxyLayoutParams.topMargin = headerViewHeight - 1;
        llPerSigProxyRoot.setLayoutParams(proxyLayoutParams);
        llPerSigProxyRoot.setVisibility(View.INVISIBLE);
    }

    // 初始化各视图的显隐与标题
    private void setViewsVisibility() {
        // Resets every profile-driven view to an empty or hidden state, so nothing stale appears
        // before showUserInfoBean and showReceivedGifts fill them.
        tvRecyclerTitle.setVisibility(View.VISIBLE);
        tvUserName.setText("");
        ivTyrantSign.setVisibility(View.INVISIBLE);
        ivVerifySign.setVisibility(View.INVISIBLE);
        ivVipSign.setVisibility(View.INVISIBLE);
        civAvatarLayer.setVisibility(View.INVISIBLE);
        tvAvatarLayer.setText("");
        ivLikeHeart.setVisibility(View.INVISIBLE);
        tvLikeNum.setVisibility(View.INVISIBLE);
        tvGiftMoreBtn.setVisibility(View.INVISIBLE);

        // Title
        if (isOtherAccount()) {
            tvHeaderTitle.setText(R.string.her_home_page);
            tvDataTitle.setText(R.string.hers_data);
            tvPersonalLabelTitle.setText(R.string.her_signs);
            tvGiftTitle.setText(R.string.her_gifts);
            tvRecyclerTitle.setText(R.string.her_dynamic_medals);
        } else {
            tvHeaderTitle.setText(R.string.my_home_page);
            tvDataTitle.setText(R.string.my_data);
            tvPersonalLabelTitle.setText(R.string.my_signs);
            tvGiftTitle.setText(R.string.my_gift);
            tvRecyclerTitle.setText(R.string.my_dynamic_medals);
        }

        // The scroll content stays INVISIBLE until the first showUserInfoBean call. The chat bar
        // appears later, and only for another account, in setUserSignsVisibility.
        nestedScrollView.setVisibility(View.INVISIBLE);
        ctlBottomContainer.setVisibility(View.GONE);
        ctlVMsgContainer.setVisibility(View.GONE);

        // In audit mode the whole gift section is hidden, and showReceivedGifts also keeps the
        // more button hidden.
        if (MyApplication.isOnLineAudit()) {
            tvGiftTitle.setVisibility(View.GONE);
            rlvGifts.setVisibility(View.GONE);
        } else {
            tvGiftTitle.setVisibility(View.VISIBLE);
            rlvGifts.setVisibility(View.VISIBLE);
        }
    }

    // 初始化收到礼物recyclerview的适配器
    private void initGiftAdapter() {
        // The empty view is inflated against the list's parent with attachToRoot false, so it gets
        // the right layout params but is attached only when handed to the adapter.
        emptyGiftView = LayoutInflater.from(this)
                .inflate(R.layout.empty_gift_view, (ViewGroup) rlvGifts.getParent(), false);
        emptyGiftTxt = emptyGiftView.findViewById(R.id.tv_empty_gift_desc);
        // Four columns match showReceivedGifts, which puts at most the first four gift entries
        // into the adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rlvGifts.setLayoutManager(layoutManager);
        adapterGift = new UserGiftAdapter(null);
        adapterGift.setMyGift(!isOtherAccount());
        rlvGifts.setAdapter(adapterGift);
        // Tapping any gift opens the full gift list. The viewed id is passed only on another
        // account's page; the own list gets no id.
        adapterGift.setOnItemClickListener((baseQuickAdapter, view, pos) -> {
            Intent intent = new Intent(this, UserGiftActivity.class);
            if (isOtherAccount()) {
                intent.putExtra("UserGiftActivity.other.account.id", otherAccountId);
            }
            startActivity(intent);
        });
        // The empty-state text starts a private chat with the viewed account, with
        // setGiftPopSoon(true) set on the builder.
        emptyGiftTxt.setOnClickListener(view -> {
            new NimP2pIntentBuilder(UserHomePinActivity.this, otherAccountId)
                    .setGiftPopSoon(true).startActivity();
        });
    }

    // 初始化动态列表
    private void initDynamicAdapter() {
        // Built the same way as the gift empty view. The image is hidden, so only the text set in
        // showTopicDynamics shows.
        emptyView = LayoutInflater.from(this)
                .inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty_image);
        ivEmpty.setVisibility(View.GONE);
        emptyText = emptyView.findViewById(R.id.tv_empty_dir);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off, so the outer NestedScrollView handles the scrolling that
        // drives the header fade.
        recyclerView.setNestedScrollingEnabled(false);
        adapterTopic = new UserDynamicAdapter(this, null);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the view at the last adapter position gets a 60dp bottom offset. Every
                // other item is set to 0, which also clears offsets left on recycled views.
                if (parent.getChildAdapterPosition(view) == manager.getItemCount() - 1) {
                    outRect.bottom = SizeUtil.dipTopx(parent.getContext(), 60.0);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
        recyclerView.setAdapter(adapterTopic);
        adapterTopic.setOnDynamicListener(new OnDynamicListener() {
            @Override
            public void onDeleteDynamic(String dynamicId) {
                // The presenter replies through showDeleteDynamicRes, which removes the item on
                // code 100.
                presenter.deleteTopicDto(dynamicId);
            }

            @Override
            public void onDianZanDynamic(String dynamicId) {
                // The reply arrives in showDianZanTopicRes, which raises the like count of the
                // matching item and informs OnMarkTopicListener observers.
                DialogLoadingUtil.showLoadingDialog(UserHomePinActivity.this);
                presenter.addDianZanTopic(dynamicId);
            }

            @Override
            public void onSucceedReportDynamic(String dynamicId) {
                List<DynamicBean> dynamics = adapterTopic.getData();
                for (int idx = 0; idx < dynamics.size(); idx++) {
                    DynamicBean model = dynamics.get(idx);
                    // Topic ids are compared as strings, so the value of "" + getTopicId() must
                    // equal the id the adapter reported; only the first match is removed.
                    if (TextUtils.equals("" + model.getTopicId(), dynamicId)) {
                        adapterTopic.remove(idx);
                        break;
                    }
                }
                // When the last dynamic is removed, the shared emptyView takes the list's place.
                // Its text is whatever showTopicDynamics last set, if anything.
                if (adapterTopic.getData().isEmpty()) {
                    adapterTopic.setEmptyView(emptyView);
                }
            }
        });

    }

    private void stepBanner() {
        //  設置廣告條的點擊事件
        mBanner.setDelegate((banner, itemView, model, position) -> {
            // Tapping a banner page opens a full-screen preview of all profile photos, starting at
            // that page. A save directory is passed only when storage write permission is granted.
            if (mUserInfoBean != null && mUserInfoBean.getUserPhoto() != null) {
                List<String> photoList = mUserInfoBean.getUserPhoto();
                BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(UserHomePinActivity.this);
                builder.previewPhotos((ArrayList<String>) photoList).currentPosition(position);
                if (PermissionUtils.isPermissionGranted(UserHomePinActivity.this
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    builder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
                }
                startActivity(builder.build());
            }
        });
        //  為廣告條設置適配器
        mBanner.setAdapter((banner, itemView, model, position) -> {
            // Only String models loaded into ImageView items are drawn, center-cropped; any other
            // pairing leaves the item untouched.
            if (model instanceof  String && itemView instanceof ImageView) {
                String url = (String) model;
                GlideApp.with(UserHomePinActivity.this)
                        .load(url)
                        .centerCrop()
                        .into((ImageView) itemView);
            }
        });
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change updates the thumbnail highlight and the n/total counter to
                // match the banner.
                switchToBannerPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    //  切换当前指示点并播放翻转动画
    private void switchToBannerPoint(int currPos) {
        // The position is reduced modulo the item count, and a count of 0 is replaced by 1 to
        // avoid dividing by zero. Example: position 4 with 3 photos gives index 1, the second
        // thumbnail.
        int bannerSize = mBanner.getItemCount();
        int currPosNotOverbounds = currPos % (bannerSize > 0 ? bannerSize : 1);
        //  圓點動畫
        ImageView ivCurrentIn = null;
        View viewCurrentInFg = null ;
        // Each of the three thumbnails shows its foreground only when it is selected. For index 3
        // and above none of them is highlighted, and only the text counter marks the page.
        if (currPosNotOverbounds == 0) {
            ivCurrentIn = ivBIn001;
            viewCurrentInFg = viewBIn001fg;
            viewBIn001fg.setVisibility(View.VISIBLE);
        } else {
            viewBIn001fg.setVisibility(View.INVISIBLE);
        }
        if (currPosNotOverbounds == 1) {
            ivCurrentIn = ivBIn002;
            viewCurrentInFg = viewBIn002fg;
            viewBIn002fg.setVisibility(View.VISIBLE);
        } else {
            viewBIn002fg.setVisibility(View.INVISIBLE);
        }
        if (currPosNotOverbounds == 2) {
            ivCurrentIn = ivBIn003;
            viewCurrentInFg = viewBIn003fg;
            viewBIn003fg.setVisibility(View.VISIBLE);
        } else  {
            viewBIn003fg.setVisibility(View.INVISIBLE);
        }
        // The wobble runs only for a visible thumbnail, so hidden thumbnails of short albums never
        // animate. The image and its foreground both swing 0, 30, 0, -30, 0 degrees, played twice
        // because the repeat count is 1, at 1000ms per play.
        if (ivCurrentIn != null && ivCurrentIn.getVisibility() == View.VISIBLE ) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivCurrentIn
                    , "rotationY", 0f, 30f, 0f, -30f, 0f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(viewCurrentInFg
                    , "rotationY", 0f, 30f, 0f, -30f, 0f);
            animator1.setRepeatCount(1);
            animator2.setRepeatCount(1);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator1, animator2);
            set.setDuration(1000);
            set.start();
        }
        // The current number is drawn at 1.5 times size. Example: index 1 of 5 builds "2"
        // enlarged, followed by "/5"; the counter view itself is shown only for four or more
        // photos.
        CPSpannableStrBuilder spannableStrBuilder = new CPSpannableStrBuilder();
        spannableStrBuilder.appendText("" + (currPosNotOverbounds + 1), 1.5f)
                .appendText("/").appendText("" + bannerSize);
        tvCircleIndicator.setText(spannableStrBuilder.build());
    }

    private void setUserImages(UserInfoBean userInfoBean) {
        // A null bean is ignored, which leaves the previous images in place.
        if (userInfoBean == null) {
            return;
        }
        ivTopBg.setVisibility(View.VISIBLE);
        String userTopBgUrl = userInfoBean.getBackgroundImage();
        // An empty background URL sets the default image directly; otherwise that same image is
        // used as placeholder and error fallback.
        if (TextUtils.isEmpty(userTopBgUrl)) {
            ivTopBg.setImageResource(R.mipmap.ic_image_bg_failed_default);
        } else {
            GlideApp.with(UserHomePinActivity.this)
                    .load(userTopBgUrl)
                    .placeholder(R.mipmap.ic_image_bg_failed_default)
                    .error(R.mipmap.ic_image_bg_failed_default)
                    .centerCrop()
                    .into(ivTopBg);
        }
        // The like heart and count are hidden and disabled on every profile update; only a
        // successful doDianZan makes the count visible again.
        ivLikeHeart.setVisibility(View.INVISIBLE);
        tvLikeNum.setVisibility(View.INVISIBLE);
        ivLikeHeart.setEnabled(false);
        List<String> photoList = userInfoBean.getUserPhoto();
        // The avatar uses the first profile photo, which is the same image doViewLargeImg previews
        // for the avatar.
        if (photoList != null && !photoList.isEmpty()) {
            GlideApp.with(UserHomePinActivity.this)
                    .load(photoList.get(0))
                    .placeholder(R.mipmap.icon_madel_head)
                    .error(R.mipmap.icon_madel_head)
                    .into(civAvatar);
        } else {
            civAvatar.setImageResource(R.mipmap.icon_madel_head);
        }
        //  头像覆盖层展示审核状态
        if (!isOtherAccount()) {
            // The audit overlay is updated only on the own page; another account's page keeps the
            // hidden state set in setViewsVisibility.
            int userAuditStatus = userInfoBean.getUserAuditStatus();
            // Status 0 and 2 both show the overlay with white text and differ only in the message;
            // any other value clears the text and hides the overlay.
            if (userAuditStatus == 0 || userAuditStatus == 2) {
                civAvatarLayer.setVisibility(View.VISIBLE);
                if (userAuditStatus == 0) { //  审核中
                    tvAvatarLayer.setTextColor(ContextCompat
                            .getColor(UserHomePinActivity.this, R.color.colorWhite));
                    tvAvatarLayer.setText(R.string.profile_under_review);
                } else {    //  审核未通过
                    tvAvatarLayer.setTextColor(ContextCompat
                            .getColor(UserHomePinActivity.this, R.color.colorWhite));
                    tvAvatarLayer.setText(R.string.review_no_pass);
                }
            } else {
                tvAvatarLayer.setText("");
                civAvatarLayer.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setScrollListener() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // The fade range is 0.676 of the real screen width minus headerViewHeight. Example: a
        // 1080px screen gives viewHeight 730, and with headerViewHeight 201 the fade finishes
        // after 529px of scroll.
        final int viewHeight = (int) (metrics.widthPixels * 0.676);
        final int finalNestScHeight = viewHeight - headerViewHeight;
        final int persigProxyMargin = getResources().getDimensionPixelSize(R.dimen.dp_8);
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, vertical, scrollY, oldX, oldY) -> {
            // Alpha grows linearly with scroll and is capped at 255. Example: scrollY 264 over a
            // range of 529 gives 264*255/529 = 127, just below the 128 switch point.
            int currAlpha = scrollY * 255 / Math.abs(finalNestScHeight);
            if (currAlpha > 255) {
                currAlpha = 255;
            }
            // From alpha 128 up, the light-status-bar flag is set; below that, the saved immersive
            // flags are restored. This runs on every scroll event.
            if (currAlpha >= 128) {
                setStatusBarTextColor(true);
            } else {
                setStatusBarTextColor(false);
            }
            // From alpha 200 up the header is made clickable, so touches on it are consumed there
            // instead of reaching the content scrolled beneath. The isClickable checks avoid
            // redundant setter calls.
            if (currAlpha >= 200) { //  的确离开了banner图
                if (!llHeaderContainer.isClickable()) {
                    llHeaderContainer.setClickable(true);
                }
            } else {
                if (llHeaderContainer.isClickable()) {
                    llHeaderContainer.setClickable(false);
                }
            }

            llHeaderContainer.getBackground().setAlpha(currAlpha);
            setHeaderDrawableColor(currAlpha);
            // The proxy signature shows once scrollY reaches the real block's top minus the 8dp
            // margin and headerViewHeight, and hides again when scrolled back above that point.
            if (scrollY >= llPerSigRoot.getTop() - persigProxyMargin - headerViewHeight) {
                llPerSigProxyRoot.setVisibility(View.VISIBLE);
            } else {
                llPerSigProxyRoot.setVisibility(View.INVISIBLE);
            }
        });
    }

    //  设置状态栏的颜色
    private void setStatusBarTextColor(boolean isLightTextMode) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older levels keep their current
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (isLightTextMode) {
                // Both branches start from mDecorViewImmersiveFlags and replace the whole flag
                // set, so repeated toggling never piles up other flags.
                int uiOptions = mDecorViewImmersiveFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(uiOptions);
            } else {
                decorView.setSystemUiVisibility(mDecorViewImmersiveFlags);
            }
        }
    }

    private void setHeaderDrawableColor(int currAlpha) {
         // The title keeps black20's RGB and takes the header alpha, so it fades in together with
         // the bar.
         int currentTextColor = this.getCurrentTextColor(currAlpha,
                 ContextCompat.getColor(this, R.color.black20));
         tvHeaderTitle.setTextColor(currentTextColor);
         // Example: currAlpha 51 gives fraction 0.2, which puts the icons 20% of the way from
         // colorWhite to blackd9.
         float fraction = (float) currAlpha / 255;
         int currColor = this.getCurrentDrawableColor(fraction
                 , ContextCompat.getColor(UserHomePinActivity.this, R.color.colorWhite)
                 , ContextCompat.getColor(UserHomePinActivity.this, R.color.blackd9));
         // Both icons get the same MULTIPLY filter and are then set on their image views again.
         mHeaderLeftDrawable.setColorFilter(currColor, PorterDuff.Mode.MULTIPLY);
         mHeaderRightDrawable.setColorFilter(currColor, PorterDuff.Mode.MULTIPLY);
         ivHeaderLeftIcon.setImageDrawable(mHeaderLeftDrawable);
         ivHeaderRightIcon.setImageDrawable(mHeaderRightDrawable);
    }

    private int getCurrentTextColor(int currAlpha, int targetColor) {
        // Alpha is clamped to 0..255, and only targetColor's RGB is kept. Example: alpha 300 with
        // a gray target gives that gray at full opacity.
        currAlpha = currAlpha < 0 ? 0 : (currAlpha > 255 ? 255 : currAlpha);
        int currr = Color.red(targetColor);
        int currb = Color.blue(targetColor);
        int currg = Color.green(targetColor);
        return Color.argb(currAlpha, currr, currg, currb);
    }

    private int getCurrentDrawableColor(float fraction, int startColor, int endColor) {
        int startR = Color.red(startColor);
        int startB = Color.blue(startColor);
        int startG = Color.green(startColor);
        int startA = Color.alpha(startColor);

        int endR = Color.red(endColor);
        int endB = Color.blue(endColor);
        int endG = Color.green(endColor);
        int endA = Color.alpha(endColor);

        //计算当前点的差值，并组装成新的 argb
        int currentA = (int) (startA + fraction * (endA - startA));
        int currentR = (int) (startR + fraction * (endR - startR));
        int currentG = (int) (startG + fraction * (endG - startG));
        int currentB = (int) (startB + fraction * (endB - startB));

        // Each channel moves linearly from start to end and is truncated by the int cast. Example:
        // start 255, end 0 and fraction 0.5 give 127.5, stored as 127.
        return Color.argb(currentA, currentR, currentG, currentB);
    }

    private void setRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads everything with loading true, so no blocking dialog
                // appears and own data is requested with a null bean.
                getUserInfoDataFromServer(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for dynamics after mLastId. showTopicDynamics appends them
                // because the refresh layout is in the Loading state at that point.
                presenter.getTopicDynamicData(otherAccountId, mLastId);
            }
        });
    }

    // 设置个人信息内容的展开监听
    private void setOnPerSigExpandListener() {
        // The visible signature and its pinned proxy mirror each other's expand state: each change
        // sets the other's text again, with the same state stored at position 0.
        expandTvFriends.setOnExpandStateChangeListener((textView, isExpanded) -> {
            SparseBooleanArray array = new SparseBooleanArray();
            array.put(0, isExpanded);
            expandPerSigProxy.setText(textView.getText(), array, 0);
        });
        expandPerSigProxy.setOnExpandStateChangeListener((textView, isExpanded) -> {
            SparseBooleanArray array = new SparseBooleanArray();
            array.put(0, isExpanded);
            expandTvFriends.setText(textView.getText(), array, 0);
        });
    }

    // 从服务器拉去数据
    private void getUserInfoDataFromServer(boolean loading) {
        // VIP status is requested on every load; the result reaches showAccountVipStatus and gates
        // doChatPrivateHer.
        presenter.getAccountVipStatus();
        HashMap<String, String> reqMap = new HashMap<>();
        // Own page: gifts are requested with an empty map. A refresh passes null to
        // getPersonalUserHomeData and a first load passes the intent bean; the dialog is shown
        // only on a first load with no bean.
        if (StringUtils.isEmpty(otherAccountId)) {
            presenter.retrieveReceivedGifts(reqMap);
            if (loading) {
                presenter.getPersonalUserHomeData(null);
            } else {
                presenter.getPersonalUserHomeData(mUserInfoBean);
            }
            if (mUserInfoBean == null && !loading) {
                DialogLoadingUtil.showLoadingDialog(this);
            }
        } else {
            // Another account: gifts are filtered by targetAccountId, and the dialog is shown only
            // on the first load, not on refresh.
            reqMap.put("targetAccountId", otherAccountId);
            presenter.retrieveReceivedGifts(reqMap);
            if (!loading) {
                DialogLoadingUtil.showLoadingDialog(this);
            }
            presenter.getUserHomeData(otherAccountId);
        }
        // Dynamics always restart with a null cursor; a non-empty reply replaces the whole list
        // through setNewData in showTopicDynamics.
        presenter.getTopicDynamicData(otherAccountId, null);
    }

    @OnClick({R.id.view_act_home_indicator_scale_area})
    public void doClickScaleArea(View view) {
        this.finish();
    }

    @OnClick({R.id.iv_act_home_indicator_001, R.id.view_indicator_001_foreground})
    public void doClickBannerImg01(View view) {
        // The three thumbnails map to fixed banner pages 0, 1 and 2; onPageSelected then updates
        // the highlight and the counter.
        mBanner.setCurrentItem(0);
    }

    @OnClick({R.id.iv_act_home_indicator_002, R.id.view_indicator_002_foreground})
    public void doClickBannerImg02(View view) {
        mBanner.setCurrentItem(1);
    }

    @OnClick({R.id.iv_act_home_indicator_003, R.id.view_indicator_003_foreground})
    public void doClickBannerImg03(View view) {
        mBanner.setCurrentItem(2);
    }

    @OnClick({R.id.iv_act_home_top_bg, R.id.civ_act_home_avatar})
    public void doViewLargeImg(View view) {
        // The top image previews the background URL and the avatar previews the first photo, each
        // alone. Nothing opens while no bean is loaded or the chosen URL is empty.
        if (mUserInfoBean != null) {
            String targetImgUrl = null;
            if (view.getId() == R.id.iv_act_home_top_bg) {
                targetImgUrl = mUserInfoBean.getBackgroundImage();
            } else {
                List<String> userPhotos = mUserInfoBean.getUserPhoto();
                if (userPhotos != null && !userPhotos.isEmpty()) {
                    targetImgUrl = userPhotos.get(0);
                }
            }
            if (!TextUtils.isEmpty(targetImgUrl)) {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(targetImgUrl);
                BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(this);
                builder.previewPhotos(arrayList);
                if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    builder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
                }
                startActivity(builder.build());
            }
        }
    }

    @OnClick({R.id.ll_act_home_dianzan_container})
    public void doDianZan(View view) {
        // Likes the profile's account by sending likedAccountId plus the stored login ids. The
        // reply is ignored once the page is finishing or destroyed.
        if (mUserInfoBean != null) {
            HashMap<String, String> reqMap = new HashMap<>();
            reqMap.put("likedAccountId", mUserInfoBean.getAccountId());
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                reqMap.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                reqMap.put("sessionId", sessionId);
            }
            final RequestBody requestBody = ApiModel.getRequestBody(reqMap);
            ApiModel.getInstance().invokeDianZan(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse>() {
                        @Override
                        public void onNext(ResultResponse result) {
                            if (!isDestroyed() && !isFinishing()) {
                                if (result.code == 100) {
                                    // The new count comes from the current label text plus one,
                                    // with no reload. Example: label "12" becomes "13", and the
                                    // label and a selected heart icon are then shown.
                                    int currLikeNum = NumberUtils.parseInt(tvLikeNum.getText().toString());
                                    tvLikeNum.setText("" + (currLikeNum + 1));
                                    tvLikeNum.setVisibility(View.VISIBLE);
                                    ivLikeHeart.setImageResource(R.mipmap.icon_like_selected);
                                } else {
                                    ExceptionUtils.serviceException(result.code, result.msg);
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            ExceptionUtils.handleException(e);
                        }
                        @Override
                        public void onComplete() {
                        }
                    });

        }
    }
    // ta的微信
    @OnClick(R.id.tv_act_home_vmsg)
    public void doViewHerVMsg(View view) {
        // Works only for another account; the contact lookup for the viewed id is passed to the
        // contact helper.
        if (isOtherAccount()) {
            new  WeChatContactImp().getContactWeChatNum(UserHomePinActivity.this, otherAccountId);
        }
    }

    @OnClick(R.id.tv_home_header_gift_more)
    public void doSeeMoreGift(View view) {
        // 查看更多按钮
        Intent intent = new Intent(this, UserGiftActivity.class);
        // Follows the same extras rule as gift item taps: the viewed id is added only for another
        // account.
        if (isOtherAccount()) {
            intent.putExtra("UserGiftActivity.other.account.id", otherAccountId);
        }
        startActivity(intent);

    }
    // 私聊
    @OnClick(R.id.fl_act_home_pin_bottom_chat_btn)
    public void doChatPrivateHer(View view) {
        if (isOtherAccount()) {
            // Nothing happens until both the profile and the VIP status have arrived. After that,
            // the chat starts only in audit mode, with getAuthVMessage() passed as a string.
            if (mUserInfoBean == null || TextUtils.isEmpty(accountVipStatus)) {
                return;
            }
            String authVMessage = mUserInfoBean.getVmessageAuthInfo().getAuthVMessage();
            if (MyApplication.isOnLineAudit()) {
                new  NimP2pIntentBuilder(UserHomePinActivity.this, otherAccountId)
                        .setWeChatStatus(""+authVMessage).startActivity();
            }
        }
    }

    @OnClick(R.id.ll_user_home_pin_empty_up)
    public void doEmptyClick(View view) {
        //  消化事件
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 107 comes from the editor started in setHeaderView and refetches only own data with a
        // null bean. 104 reruns the full load, which may show the loading dialog.
        if (requestCode == 107) {
            if (resultCode == RESULT_OK) {
                presenter.getPersonalUserHomeData(null);
            }
        } else if (requestCode == 104) {
            if (resultCode == RESULT_OK) {
                //  重新加载数据
                getUserInfoDataFromServer(false);
            }
        }
    }

    // 获取用户信息成功
    @Override
    public void showUserInfoBean(UserInfoBean userInfoBean) {
        // Stores the bean that click handlers read and reveals the scroll content on first
        // arrival. It then fills the signs, images, banner, basic tags and labels in that order.
        this.mUserInfoBean = userInfoBean;
        if (nestedScrollView.getVisibility() != View.VISIBLE) {
            nestedScrollView.setVisibility(View.VISIBLE);
        }
        setUserSignsVisibility(userInfoBean);
        //  设置背景图
        setUserImages(userInfoBean);
        setBannerPhotoListData(userInfoBean.getUserPhoto());
        setUserBasalData(userInfoBean.getNickName(), getBasalDataList(userInfoBean));
        List<String> personalLabels = userInfoBean.getPersonalLabel();
        setPersonalLabel(userInfoBean.getPersonalSignature(), personalLabels);
    }

    //  设置用户个人信息认证等信息的标志显隐
    private void setUserSignsVisibility(UserInfoBean userInfo) {
        if (userInfo == null) {
            return;
        }
        // Verification status and sex are compared with the VideoVerifyStatus and SexEnum resource
        // arrays, so the order of entries in those arrays decides each index's meaning.
        String[] sexArr = getResources().getStringArray(R.array.SexEnum);
        String userSex = userInfo.getSex();
        String verifyStatus = userInfo.getRealPersonAuthStatus();
        String[] vfStatus = getResources().getStringArray(R.array.VideoVerifyStatus);
        // Entries 0 and 3 share one icon, entries 1 and 2 each have their own, and any other value
        // clears the image. The sign is made visible only for entry 2.
        if (TextUtils.equals(verifyStatus, vfStatus[0]) || TextUtils.equals(verifyStatus, vfStatus[3])) {
            //  未认证
            ivVerifySign.setImageResource(R.mipmap.ic_video_verify_none);
        } else if (TextUtils.equals(verifyStatus, vfStatus[1])) {
            //  已提交待审核
            ivVerifySign.setImageResource(R.mipmap.ic_video_verify_doing);
        } else if (TextUtils.equals(verifyStatus, vfStatus[2])) {
            //  已通过
            ivVerifySign.setImageResource(R.mipmap.ic_video_verify_had_done);
        } else {
            ivVerifySign.setImageBitmap(null);

        }
        boolean isMan = TextUtils.equals(sexArr[0], userSex);
        boolean isVideoVerified = TextUtils.equals(verifyStatus, vfStatus[2]);

        boolean isVip = userInfo.isVipStatus();

        getResources().getStringArray(R.array.ActiveTypeEnum);
        // 设置个人信息认证等状态标志的显示
        if (isVideoVerified) {
            ivVerifySign.setVisibility(View.VISIBLE);
        } else {
            ivVerifySign.setVisibility(View.GONE);
        }
        // On another account's page, the VIP sign needs both a sex equal to the first SexEnum
        // entry and VIP status; on the own page, VIP status alone decides.
        if (isOtherAccount()) { //  如果是他人账号
            if (!isMan) {   //  女性
                ivVipSign.setVisibility(View.GONE);
            } else {        //  男性
                if (isVip) {
                    ivVipSign.setVisibility(View.VISIBLE);
                } else {
                    ivVipSign.setVisibility(View.GONE);
                }
            }
        } else {    //  如果是本人账号
            if (isVip) {
                ivVipSign.setVisibility(View.VISIBLE);
            } else {
                ivVipSign.setVisibility(View.GONE);
            }
        }
        // A non-empty VIP label URL replaces the default icon. The icon is loaded even while the
        // sign is hidden.
        String vipLabelUlr = userInfo.getVipLabel();
        if (TextUtils.isEmpty(vipLabelUlr)) {
            ivVipSign.setImageResource(R.mipmap.ic_vip_shown_sign);
        } else {
            GlideApp.with(this).load(vipLabelUlr).fitCenter()
                    .placeholder(R.mipmap.ic_vip_shown_sign)
                    .error(R.mipmap.ic_vip_shown_sign)
                    .into(ivVipSign);
        }
        // The bottom chat bar is visible only on another account's page.
        if (isOtherAccount()) { //  是他人账号显示社交itemView
            ctlBottomContainer.setVisibility(View.VISIBLE);
            if (MyApplication.isOnLineAudit()) {
                ctlVMsgContainer.setVisibility(View.GONE);
            } else {
                ctlVMsgContainer.setVisibility(View.GONE);
            }
        } else {            //  是本人账号隐藏社交itemView
            ctlBottomContainer.setVisibility(View.GONE);
            ctlVMsgContainer.setVisibility(View.GONE);
        }
    }

    //  设置轮播广告的图片
    private void setBannerPhotoListData(List<String> photoList) {
        // With no photos, the whole banner area is hidden and the indicators are left untouched.
        if (photoList != null && !photoList.isEmpty()) {
            ctlBannerContainer.setVisibility(View.VISIBLE);
            mBanner.setVisibility(View.VISIBLE);
            // Auto-play is turned on only for two or more photos.
            mBanner.setAutoPlayAble(photoList.size() > 1);
            mBanner.setData(photoList, null);
            int photoNum = photoList.size();
            // 设置Banner相册标题
            if (isOtherAccount()) {
                tvBannerTitle.setText(getString(R.string.her_gallery, photoNum));
            } else {
                tvBannerTitle.setText(getString(R.string.my_gallery, photoNum));
            }
            // Indicators are rebuilt on every profile update, since the photo count decides which
            // thumbnails exist.
            initBannerIndicator(photoList); //  初始化Banner轮播范围
        } else {
            ctlBannerContainer.setVisibility(View.GONE);
        }
    }

    //  初始化Banner轮播范围
    private void initBannerIndicator(List<String> photoList) {
        // All visibility changes go into one ConstraintSet cloned from the current layout and are
        // applied together at the end.
        ConstraintSet set = new ConstraintSet();
        set.clone(ctlBannerContainer);
        set.setVisibility(R.id.view_indicator_001_foreground, View.INVISIBLE);
        set.setVisibility(R.id.view_indicator_002_foreground, View.INVISIBLE);
        set.setVisibility(R.id.view_indicator_003_foreground, View.INVISIBLE);
        int roundCornerDP = getResources().getDimensionPixelOffset(R.dimen.dp_1);
        int size = photoList.size();
        // Visibility by photo count: one photo hides every thumbnail and the counter; two or three
        // show that many thumbnails; four or more show three thumbnails plus the counter. Example:
        // five photos show thumbnails of photos 1 to 3 and the text 1/5.
        if (size < 4) { //  隐藏文本圆形特征编号
            set.setVisibility(R.id.tv_act_home_banner_indicator_circle, View.GONE);
        } else {        //  显示文本圆形特征编号
            set.setVisibility(R.id.tv_act_home_banner_indicator_circle, View.VISIBLE);
        }
        if (size <= 1) {    //  1张图的情况下
            set.setVisibility(R.id.iv_act_home_indicator_001, View.GONE);
        } else {    //  多张图
            set.setVisibility(R.id.iv_act_home_indicator_001, View.VISIBLE);
            String url = photoList.get(0);
            // Thumbnails are loaded at 200x200 with dp_1 corner rounding and the same failure
            // image as placeholder and error.
            GlideApp.with(UserHomePinActivity.this)
                    .load(url)
                    .placeholder(R.mipmap.ic_image_failed_default)
                    .error(R.mipmap.ic_image_failed_default)
                    .override(200, 200)
                    .transform(new RoundedCornersTransformation(roundCornerDP, 0))
                    .into(ivBIn001);
        }
        if (size < 2) {
            set.setVisibility(R.id.iv_act_home_indicator_002, View.GONE);
        } else {
            set.setVisibility(R.id.iv_act_home_indicator_002, View.VISIBLE);
            String url = photoList.get(1);
            GlideApp.with(UserHomePinActivity.this)
                    .load(url)
                    .placeholder(R.mipmap.ic_image_failed_default)
                    .error(R.mipmap.ic_image_failed_default)
                    .override(200, 200)
                    .transform(new RoundedCornersTransformation(roundCornerDP, 0))
                    .into(ivBIn002);
        }
        if (size < 3) {
            set.setVisibility(R.id.iv_act_home_indicator_003, View.GONE);
        } else {
            set.setVisibility(R.id.iv_act_home_indicator_003, View.VISIBLE);
            String url = photoList.get(2);
            GlideApp.with(UserHomePinActivity.this)
                    .load(url)
                    .placeholder(R.mipmap.ic_image_failed_default)
                    .error(R.mipmap.ic_image_failed_default)
                    .override(200, 200)
                    .transform(new RoundedCornersTransformation(roundCornerDP, 0))
                    .into(ivBIn003);
        }
        // Applied before switchToBannerPoint, so its visibility check sees the new thumbnail
        // states when it highlights the first page.
        set.applyTo(ctlBannerContainer);
        switchToBannerPoint(0);
    }

    //  设置用户基础标签
    private void setUserBasalData(String nickName, List<String> basalList) {
        // The nickname also becomes the header title, which stays invisible until scrolling raises
        // its alpha.
        tvUserName.setText(nickName);
        tvHeaderTitle.setText(nickName);
        FlowTagAdapter flowTagAdapter = new FlowTagAdapter(this, basalList, 1);
        flowTagAdapter.setClickAble(false);
        flowLayoutData.setAdapter(flowTagAdapter);
    }

    //  组装用户基础信息标签
    private List<String> getBasalDataList(UserInfoBean userInfo) {
        List<String> basalDataList = new ArrayList<>();
        int age = userInfo.getAge();
        // Zero numbers and empty strings are skipped, and the order stays age, height, weight,
        // income, home city, education, constellation, profession. Example: age 25, height 0 and
        // weight 50 give "25岁" then "50kg" before any text fields.
        if (age != 0) {
            basalDataList.add("" + age + "岁");
        }
        int height = userInfo.getHeight();
        if (height != 0) {
            basalDataList.add(height + "cm");
        }
        int weight = userInfo.getWeight();
        if (weight != 0) {
            basalDataList.add(weight + "kg");
        }
        String incomeName = userInfo.getIncomeName();
        if (!TextUtils.isEmpty(incomeName)) {
            basalDataList.add(incomeName);
        }
        String homeCityName = userInfo.getHomeCityName();
        if (!TextUtils.isEmpty(homeCityName)) {
            basalDataList.add(homeCityName);
        }
        String educationName = userInfo.getEducationName();
        if (!TextUtils.isEmpty(educationName)) {
            basalDataList.add(educationName);
        }
        String constellation = userInfo.getConstellation();
        if (!TextUtils.isEmpty(constellation)) {
            basalDataList.add(constellation);
        }
        String wishCareer = userInfo.getProfession();
        if (!TextUtils.isEmpty(wishCareer)) {
            basalDataList.add(wishCareer);
        }
        return basalDataList;
    }

    //  展示个性标签内容
    private void setPersonalLabel(String perSig, List<String> personalLabels) {
        // Both signature views always get the same text. An empty signature uses a default whose
        // wording differs between own and other pages.
        if (TextUtils.isEmpty(perSig)) {
            if (isOtherAccount()) {
                expandTvFriends.setText(getString(R.string.friends_say_desc_default));
                expandPerSigProxy.setText(getString(R.string.friends_say_desc_default));
            } else {
                expandTvFriends.setText(getString(R.string.friends_say_desc_default_mine));
                expandPerSigProxy.setText(getString(R.string.friends_say_desc_default_mine));
            }
        } else {
            expandTvFriends.setText(perSig);
            expandPerSigProxy.setText(perSig);
        }
        // The adapter is set even for a null or empty list; the flow layout is then swapped for
        // the no-labels text.
        FlowTagAdapter adapter = new FlowTagAdapter(this, personalLabels, 4);
        adapter.setClickAble(false);
        flowPersonalLabels.setAdapter(adapter);
        if (personalLabels == null || personalLabels.isEmpty()) {
            tvPersonalLabelNone.setVisibility(View.VISIBLE);
            flowPersonalLabels.setVisibility(View.GONE);
        } else {
            flowPersonalLabels.setVisibility(View.VISIBLE);
            tvPersonalLabelNone.setVisibility(View.GONE);
        }
    }

    // 主题动态加载
    @Override
    public void showTopicDynamics(int code, String msg, List<DynamicBean> dynamics) {
        // mLastId is updated from any non-empty reply before the code is checked, so the load-more
        // cursor moves even when the code is not 100.
        boolean isListNull = dynamics == null || dynamics.isEmpty();
        if (!isListNull) {
            mLastId = "" + dynamics.get(dynamics.size() - 1).getTopicId();
        }
        if (code == 100) {
            // The Loading state marks a load-more: an empty page ends paging with no-more-data,
            // and otherwise the items are appended.
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                if (isListNull) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapterTopic.addData(dynamics);
                    smartRefreshLayout.finishLoadMore();
                }
            } else {
                // Otherwise this is a refresh or a first load. An empty reply keeps existing items
                // and shows the empty view only if the adapter is already empty; a non-empty reply
                // replaces every item.
                smartRefreshLayout.finishRefresh();
                if (isListNull) {
                    if (adapterTopic.getData().isEmpty()) {
                        if (isOtherAccount()) {
                            emptyText.setText(R.string.she_has_no_medal_dynamic);
                        } else {
                            emptyText.setText(R.string.you_has_no_medal_dynamic);
                        }
                        adapterTopic.setEmptyView(emptyView);
                    }
                } else {
                    adapterTopic.setNewData(dynamics);
                }
            }
        } else {
            // After a service error, only the Refreshing state finishes the refresh; every other
            // state is finished as a load-more.
            ExceptionUtils.serviceException(code, msg);
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void failedShowTopic(Throwable e) {
        ExceptionUtils.handleException(e);
        // Uses the same stop logic as the error branch of showTopicDynamics, after the exception
        // has been handled.
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    //  展示动态点赞结果
    @Override
    public void showDianZanTopicRes(String dynamicId, int code) {
        // Only code 100 changes the list. The first dynamic with a matching id is marked liked and
        // its count raised by one. Example: likeNum 4 becomes 5, and 5 is sent to the listeners.
        if (code == 100) {
            List<DynamicBean> dynamics = adapterTopic.getData();
            int listCount = dynamics.size();
            int newLikeNum = -1;
            for (int idx = 0; idx < listCount; idx++) {
                DynamicBean temp = dynamics.get(idx);
                if (TextUtils.equals("" + temp.getTopicId(), dynamicId)) {
                    int currLikeCount = temp.getLikeNum();
                    temp.setUserLiked(true);
                    newLikeNum = currLikeCount + 1;
                    temp.setLikeNum(newLikeNum);
                    temp.setUserLiked(true);
                    adapterTopic.notifyItemChanged(idx);
                    break;
                }
            }
            // newLikeNum stays -1 when no item matches, so listeners hear only about dynamics
            // present in this list.
            if (newLikeNum > 0) {
                List<OnMarkTopicListener> listeners = OnPayObserver.getMarkTopicListeners();
                for(OnMarkTopicListener listener : listeners) {
                    listener.onDianZanTopic(dynamicId, newLikeNum);
                }
            }
        }
    }

    @Override
    public void showDeleteDynamicRes(String dynamicId, int code) {
        // On code 100 the first dynamic with a matching id is removed; any other code leaves the
        // list unchanged.
        if (code == 100) {
            List<DynamicBean> dynamics = adapterTopic.getData();
            int listCount = dynamics.size();
            for (int idx = 0; idx < listCount; idx++) {
                DynamicBean temp = dynamics.get(idx);
                if (TextUtils.equals("" + temp.getTopicId(), dynamicId)) {
                    adapterTopic.remove(idx);
                    break;
                }
            }
            if (dynamics.isEmpty()) {
                adapterTopic.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void showReceivedGifts(int code, String msg, List<GiftReceivedBean> gifts) {
        // Adds up receivedCount over all gift types while keeping only the first four entries for
        // the grid. Example: counts 2, 3 and 1 give a total of 6, so all three entries show, the
        // title reads (6), and outside audit mode the more button appears.
        if (gifts != null && !gifts.isEmpty()) {
            List<GiftReceivedBean> givedList = new ArrayList<>();
            int fordSize = gifts.size();
            int totalCount = 0;
            for (int idx = 0; idx < fordSize; idx++) {
                GiftReceivedBean share = gifts.get(idx);
                // Counts arrive as strings and are parsed with a fallback argument of 0.
                int shareCount = NumberUtils.parseInt(share.getReceivedCount(), 0);
                totalCount += shareCount;
                if (idx < 4) {
                    givedList.add(share);
                }
            }
            boolean isSeeMore = (totalCount > 4);
            if (isSeeMore && !MyApplication.isOnLineAudit()) {
                tvGiftMoreBtn.setVisibility(View.VISIBLE);
            } else {
                tvGiftMoreBtn.setVisibility(View.INVISIBLE);
            }
            // Entries whose counts sum to zero are treated like no gifts: the empty view replaces
            // the grid and the plain title comes back.
            if (totalCount > 0) {
                if (isOtherAccount()) {
                    tvGiftTitle.setText(getString(R.string.her_received_x_gifts, "(" + totalCount + ")"));
                } else {
                    tvGiftTitle.setText(getString(R.string.my_received_x_gifts, "(" + totalCount + ")"));
                }
                adapterGift.setNewData(givedList);
            } else {
                adapterGift.setEmptyView(emptyGiftView);
                if (isOtherAccount()) {
                    emptyGiftTxt.setText(Html.fromHtml(getString(R.string.she_no_received_gifts)));
                    tvGiftTitle.setText(R.string.her_gifts);
                } else {
                    emptyGiftTxt.setText(R.string.you_no_received_gifts);
                    tvGiftTitle.setText(R.string.my_gift);
                }
            }

        } else {
            // A null or empty reply shows the empty state only when no gifts were shown before, so
            // an empty reload keeps earlier gifts on screen.
            if (adapterGift.getData().isEmpty()) {
                tvGiftMoreBtn.setVisibility(View.INVISIBLE);
                adapterGift.setEmptyView(emptyGiftView);
                if (isOtherAccount()) {
                    tvGiftTitle.setText(R.string.her_gifts);
                    emptyGiftTxt.setText(Html.fromHtml(getString(R.string.she_no_received_gifts)));
                } else {
                    emptyGiftTxt.setText(R.string.you_no_received_gifts);
                    tvGiftTitle.setText(R.string.my_gift);
                }
            }
        }
    }

    @Override
    public void failedConnectServer(HttpException e) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in initData. The one item decoration added in
        // initDynamicAdapter is removed here as well.
        super.onDestroy();
        OnPayObserver.unRegisterPayResultTarget(this);
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }

    @Override
    public void onHadViolenceUnlock(String itemKey) {
        if (mUserInfoBean != null) {
            TextUtils.equals(mUserInfoBean.getAccountId(), itemKey);
        }
    }

    @Override
    public void onPaySucceed(String paidKey) {
        // Only the key "VIP" is acted on: it sets accountVipStatus to "true", which passes the
        // non-empty check in doChatPrivateHer.
        if (TextUtils.equals(paidKey, "VIP")) {
            accountVipStatus = "true";
        }
    }

    @Override
    public void showAccountVipStatus(String vipStatus) {
        // doChatPrivateHer checks only for emptiness, so any non-empty value lets it proceed,
        // whatever that value says.
        this.accountVipStatus = vipStatus;
    }

    @Override
    public void showOtherInfo(OtherUserBean userBean) {

    }

}
