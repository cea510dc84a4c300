/*
 * Shows recommended users as a swipeable card stack and keeps it filled from the server. After a
 * lazy load it starts location updates and runs the permission flow, and both paths can ask the
 * presenter for a page of cards. A page request carries paging keys (the last card's account id
 * and score) and coordinates. showHomeInfo either replaces or extends the adapter and stores the
 * next paging keys. The card-stack callbacks count swipes, preload when the last card reaches the
 * top, and, for logged-in users, report each swiped account. The reply to that report can rewind
 * the swipe and raise a login, VIP or toast prompt, while one overlay switches between searching,
 * empty/error and relocate states.
 */
package com.velterex.goo.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnMaskUserListener;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.listener.OnViolenceUnlockListener;
import com.velterex.goo.model.ActivatePopBean;
import com.velterex.goo.model.CheckLockResBean;
import com.velterex.goo.model.HomeBean;
import com.velterex.goo.model.HomeDataBean;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.model.NoticeBean;
import com.velterex.goo.model.OtherViewDtoBean;
import com.velterex.goo.model.SemBean;
import com.velterex.goo.model.VideoMatchInfoVo;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.account.activity.OnePassUtil;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.home.adapter.CardStackAdapter;
import com.velterex.goo.ui.home.contract.HomeContract;
import com.velterex.goo.ui.home.presenter.HomePresenter;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.ClubPopupWindowNew;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.SearchAnimView;
import com.velterex.goo.widget.library.base.mvp.BaseLazyFragment;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.location.LBSLocationType;
import com.velterex.goo.widget.library.utils.DistanceUtils;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.Duration;
import com.yuyakaido.android.cardstackview.RewindAnimationSetting;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 首页
 */
public class HomeFragment extends BaseLazyFragment<HomePresenter> implements
        CardStackListener, HomeContract.View, OnViolenceUnlockListener, OnPayResultListener, OnMaskUserListener {
    @BindView(R.id.csv_fg_home_content)
    CardStackView csvContent;
    /**
     * Container whose constraints showEmptyStatus rewrites at runtime with a ConstraintSet, so its
     * layout can differ from the XML after any error state.
     */
    @BindView(R.id.ctl_item_card_container)
    ConstraintLayout ctlEmptyContainer;
    /**
     * Relocate prompt. It is shown when location permission is refused, when a logged-in user has
     * the location service off, or when the server answers code 111. Every other overlay state
     * hides it.
     */
    @BindView(R.id.ctl_request_location_root)
    ConstraintLayout ctlReLocRoot;
    @BindView(R.id.iv_item_card_error_icon)
    ImageView ivEmptyImg;
    @BindView(R.id.search_item_card_error)
    SearchAnimView searchAnimView;
    @BindView(R.id.tv_item_card_error_desc)
    TextView tvEmptyTxt;
    @BindView(R.id.tv_item_card_error_btn)
    TextView tvEmptyBtn;
    /**
     * Overlay behind and around the stack that holds the searching animation, the empty/error
     * icon, the text and the retry button. onCardAppeared also toggles it as the top card nears
     * the end.
     */
    @BindView(R.id.fl_item_card_error_root)
    View emptyRoot;
    @BindView(R.id.tv_reloca_btn)
    TextView tvReloaBtn;

    /**
     * Created with no data. Its list, getVipStatus and item lock fields are the state that the
     * click handlers and the presenter callbacks read and patch.
     */
    private CardStackAdapter csvAdapter;
    private BuyVipPopupWindow buyVipPop;
    private CardStackLayoutManager csvManager;
    private OnCardScrollListener onCardScrollListener;
    private HomeContract.Presenter presenter;
    /**
     * Last value passed to setUserVisibleHint. onResume and the notification-pop listener read it
     * so pops only appear while this tab is showing.
     */
    private boolean isVisibleToUser;
    /**
     * Starts at 0 and is set to 2 by getRecommendHomeInfo. showHomeInfo keeps paging keys only
     * when it is 2, and the 104 result path reloads from scratch when it is not 2.
     */
    private int callEnumValue;// 2：请求推荐信息流
    /**
     * Visitor swipe cap. When a visitor's swipe count reaches this value, the swipe is rewound and
     * the login flow opens.
     */
    private int mVisitorLimitCount = 9; // 游客可浏览总数
    /**
     * Incremented on every swipe, stopping at Integer.MAX_VALUE so it never wraps. onCardRewound
     * decrements it without going below 0, so a rewound swipe does not count.
     */
    private int mHadBrowsedCount; // 已浏览个数
    private List<String> mViewedIds; // 已浏览过的账号Ids
    /**
     * Paging keys taken from the last card of the latest page. When both are null the next request
     * starts from the first page.
     */
    private String mLastId, mScore;
    /**
     * True only for a preload started by a swipe. It makes showHomeInfo append the reply to the
     * adapter instead of replacing the list.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by onCardDisappeared and cleared by OnCardScrollListener once scrolling goes idle, so
     * each disappearance triggers at most one rebind of the new top card.
     */
    private boolean isPerformCardAppeared;
    /**
     * Expected top position after a card leaves. The scroll listener rebinds only when the real
     * top position matches it.
     */
    private int positionNextAppeared; // 将要出现的卡片游标值
    /**
     * Lets the first logged-in page request send one initial view report (markViewCardIds with
     * position -1).
     */
    private boolean isFirstInit; //是否第一次初始化
    /**
     * Remaining-view count from the server's reply to the view report, parsed with a default of 1.
     * A value of 0 or more lets reports include viewAccountIds. A value below 0 after code 100
     * rewinds the swipe. A value above 1 with a single card triggers a fresh load.
     */
    private int remainViewNum = 1;

    @Override
    public int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        // The presenter and the card stack must exist before onLazyLoad runs, because
        // getHomeInfoFromServer reads csvManager and the adapter, and the location listener calls
        // the presenter.
        presenter = new HomePresenter(this);
        initMemberInitialValue();
        initHeader();
        stepCardStackView();
    }

    @Override
    public void initListener() {
        // These registrations are undone in onDestroyView. Keep the two calls paired, or pay and
        // mask events would reach a destroyed view.
        OnPayObserver.registerPayResultTarget(this);
        OnPayObserver.registerMaskUserTarget(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Location updates start before the permission flow, so a first fix and the permission path
     * can race. isFisrstPosition makes sure only the first of them sends the listener's home
     * request.
     */
    @Override
    public void onLazyLoad() {
        initLocation();
        applyForPermissions();
    }


    //region 数据

    private void initMemberInitialValue() {
        isLoadingMore = false;
        isPerformCardAppeared = false;
        positionNextAppeared = 0;
        isFirstInit = true;
        mViewedIds = new ArrayList<>();
        remainViewNum = 1;
    }

    /**
     * Stores visibility for later checks. It shows a pending notification pop right away only when
     * this tab becomes visible and MainActivity is the top activity of its task.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//在ViewPage中 Fragment 重写改方法来 保证 在Fragemnt切换的时候能够调用，做UI切换
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (getActivity() == null) {
            return;
        }
        if (isVisibleToUser && ActivitySkipUtils.isTaskTop(getActivity(), "MainActivity")) {
            MessageInfoHolder instance = MessageInfoHolder.getInstance();
            instance.showNotifyPop(getActivity());
        }
    }

    /**
     * Returns early unless this tab is visible and MainActivity is on top. It then shows any
     * pending pop and installs a listener for pops that arrive later.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }
        if (!(isVisibleToUser && ActivitySkipUtils.isTaskTop(getActivity(), "MainActivity"))) {
            return;
        }
        MessageInfoHolder.getInstance().showNotifyPop(getActivity());
        MessageInfoHolder.getInstance().setShowPopListener(new MessageInfoHolder.ShowPopLisenter() {
            @Override
            public void showPop(HashMap<String, CustomNotification> hashMap, String accountId) {
                if (TextUtils.isEmpty(accountId)) return;
                if (!isVisibleToUser) return;
                if (!ActivitySkipUtils.isTaskTop(getActivity(), "MainActivity")) return;
                if (TextUtils.isEmpty(accountId)) return;
                // The listener fires after onResume, so visibility and the top activity are
                // checked again to keep pops off other screens.
                ActivitySkipUtils.showNotifyPop(getActivity(), hashMap, accountId);
            }
        });
    }

    //endregion

    //region 卡片设置

    private void stepCardStackView() {
        mHadBrowsedCount = 0;
        callEnumValue = 0;
        initCardStackAdapter();
        initCardStackView();
    }

    private void initCardStackAdapter() {
        csvAdapter = new CardStackAdapter(null);
    }

    private void initCardStackView() {
        //创建LayoutManager
        csvManager = new CardStackLayoutManager(getActivity(), this);
        csvManager.setStackFrom(StackFrom.None);
        csvManager.setVisibleCount(2); // 可见item的个数
        csvManager.setTranslationInterval(8.0F); // 设置item的间距
        csvManager.setScaleInterval(0.95F);
        csvManager.setSwipeThreshold(0.3F); // 设置滑动到何种程度为有效
        csvManager.setMaxDegree(20.0F); // 设置卡牌移动时的最大角度
        csvManager.setDirections(Direction.HORIZONTAL); // 设置滑动方向
        csvManager.setCanScrollHorizontal(true);//设置是否可以水平滑动
        csvManager.setCanScrollVertical(true); //设置是否可以垂直滑动
        csvManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual); // 设置是手动滑动或由程序控制自动滑动，或两者都能
        csvManager.setOverlayInterpolator(new LinearInterpolator()); //设置由一个Direction滑动到另一个展示的动画方式。

        // Default rewind animation. rewindCardStack replaces it with a faster one that carries the
        // swipe direction, and that replacement stays in effect for later rewinds.
        RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
                .setDuration(Duration.Slow.duration)
                .setInterpolator(new AccelerateInterpolator())
                .build();
        csvManager.setRewindAnimationSetting(setting);

        csvContent.setLayoutManager(csvManager);
        onCardScrollListener = new OnCardScrollListener();
        // Removed again in onDestroyView. It consumes the flags that onCardDisappeared sets.
        csvContent.addOnScrollListener(onCardScrollListener);
        csvContent.setAdapter(csvAdapter);
        // Turning off change animations keeps notifyItemChanged calls from the scroll listener and
        // updateCardStatus from cross-fading the visible card.
        RecyclerView.ItemAnimator itemAnimator = csvContent.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Tapping a card opens that user's profile only for logged-in users. Visitors are sent to
        // the login flow instead.
        csvAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (MyApplication.isUserLoggedin()) {
                HomeBean homeBean = csvAdapter.getItem(position);
                if (null != homeBean) {
                    String mOtherAccountId = homeBean.getAccountId();
                    UserHomeOtherSeeyaActivity.startOtherHomeAct(getActivity(), mOtherAccountId, 1);
                }
            } else {
                showLoginPopWindow();
            }
        });

//      为图标添加子控件点击事件
        csvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeBean homeBean = csvAdapter.getItem(position);
            int childItemId = view.getId();
            if (null == homeBean) return;
            if (!MyApplication.isUserLoggedin()) {
                showLoginPopWindow();
                return;
            }
            String weChatStatus = homeBean.getWexinStatus();
            String yunAccid = homeBean.getAccountId();
            if (childItemId == R.id.iv_fg_home_chats) {
                String homeVipStatus = csvAdapter.getVipStatus();
                // Outside the formal online mode, chat opens directly. In that mode, a user with
                // an empty VIP status, a VIP user or a female user opens chat only when the card's
                // lock value parses to 1, 2 or 4, with 1 as the default for a missing value. Lock
                // "3" with VIP opens nothing. A non-VIP male opens chat without the lock check.
                if (!MyApplication.isOnlineFormal()) {
                    NimP2pIntentBuilder builder = null;
                    builder = new NimP2pIntentBuilder(getActivity(), yunAccid).
                            setWeChatStatus(weChatStatus).
                            setMsgChatFrom("home");
                    builder.startActivity();
                } else {
                    boolean isVip = NumberUtils.parseBoolean(homeVipStatus, false);
                    if (TextUtils.isEmpty(homeVipStatus) || isVip || MyApplication.isUserFemale()) {
                        String lockStatusStr = homeBean.getLock();
                        int lockStatus = NumberUtils.parseInt(lockStatusStr, 1);
                        if (lockStatus == 1 || lockStatus == 2 || lockStatus == 4) {
                            NimP2pIntentBuilder builder = null;
                            builder = new NimP2pIntentBuilder(getActivity(), yunAccid).
                                    setWeChatStatus(weChatStatus).
                                    setMsgChatFrom("home");
                            builder.startActivity();
                        }
                    } else {
                        NimP2pIntentBuilder builder = null;
                        builder = new NimP2pIntentBuilder(getActivity(), yunAccid).
                                setWeChatStatus(weChatStatus).
                                setMsgChatFrom("home");
                        builder.startActivity();
                    }
                }
            }
        });

    }

    //endregion

    //region 操作区

    private void applyForPermissions() {
        if (PermissionUtils.isPermissionGranted(getActivity(), Constant.PERMISSION_LOCATIONS)) {
            Log.e("Homefragment", "有位置权限");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                getHomeInfoFromServer(null, null);
            } else {
                if (DistanceUtils.isLocationEnabled(getActivity())) {
                    getHomeInfoFromServer(null, null);
                } else {
                    if (MyApplication.isUserLoggedin()) {
                        ctlReLocRoot.setVisibility(View.VISIBLE);
                    } else {
                        getHomeInfoFromServer(null, null);
                    }
                }
            }
        } else {
            Log.e("Homefragment", "没有位置权限");
            showSearchingStatus(true);
            // RxPermissions emits a single boolean telling whether all requested location
            // permissions were granted.
            new RxPermissions(this).request(Constant.PERMISSION_LOCATIONS)
                    .subscribe(granted -> {
                        if (!MyApplication.isUserLoggedin()) {
                            // 游客模式，直接加载
                            getHomeInfoFromServer(null, null);
                            return;
                        }
                        if (granted) {
                            // 申请成功
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                // 低于 android 9
                                getHomeInfoFromServer(null, null);
                            } else {
                                // 高于及等于 android 9
                                if (DistanceUtils.isLocationEnabled(getActivity())) {
                                    // 位置已开启
                                    getHomeInfoFromServer(null, null);
                                } else {
                                    // 没有开启位置，告诉用户要开启位置
                                    ctlReLocRoot.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ctlReLocRoot.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * Chooses the overlay first. It shows the full searching state with cards hidden when the
     * adapter is empty or the top position is past the last card, and a partial state with cards
     * visible when the top is the last card, which is the preload case. Only logged-in users hit
     * the network here, so for visitors this only shows the searching state and the location
     * listener's first fix requests the cards.
     */
    private void getHomeInfoFromServer(String lastId, String score) {
        int topPosition = csvManager.getTopPosition();
        int itemCount = csvManager.getItemCount();
        if (csvAdapter.getData().isEmpty() || topPosition == itemCount) {
            // 顶部游标是否在最后
            showSearchingStatus(true);
        } else if (topPosition == itemCount - 1) {
            showSearchingStatus(false);
        }
        // 已登录
        if (MyApplication.isUserLoggedin()) {
            // 网络请求
            getRecommendHomeInfo(lastId, score);
        }
        // Sends the one initial report with a negative position. Its null direction means the
        // reply can never rewind a card.
        if (MyApplication.isUserLoggedin() && isFirstInit) {
            // 首次初始化时上报一次
            markViewCardIds(null, -1);
            isFirstInit = false;
        }
    }

    /**
     * Cleared by whichever path sends a home request first. The location listener only requests
     * while it is still true, so later fixes do not reload the stack.
     */
    private boolean isFisrstPosition = true;

    /**
     * Builds the page request. It adds paging keys only when both are non-empty and neither equals
     * the sentinel string. Otherwise it clears the keys and isLoadingMore, so the reply replaces
     * the list. Coordinates come from the LBSLocationType fix when it is valid, or else from the
     * coordinates stored in MyApplication.
     */
    private void getRecommendHomeInfo(String lastId, String score) {
        callEnumValue = 2;
        HashMap<String, String> mapParams = new HashMap<>();
        if (!TextUtils.isEmpty(lastId) && !TextUtils.isEmpty(score)) {
            if (!TextUtils.equals(lastId, "4.9E-324") && !TextUtils.equals(score, "4.9E-324")) {
                // 非初始化上拉加载更多
                mapParams.put("lastId", lastId);
                mapParams.put("score", score);
            } else {
                Log.e("Homefragment", "百度经纬度错误");
                if (MyApplication.isOnLineAudit()) {
                    presenter.getHomeInfo(mapParams);
                    isFisrstPosition = false;
                }
            }
        } else {
            // 初始化上拉加载更多
            mLastId = null;
            mScore = null;
            isLoadingMore = false;
        }
        // Coordinates are sent as String.valueOf text. For example, a fix at longitude 116.40 and
        // latitude 39.90 becomes "116.4" and "39.9". A sentinel value sends nothing except in
        // audit mode.
        if (LBSLocationType.getInstance().isLocationAvailable()) {
            // 定位成功
            double longitude = LBSLocationType.getInstance().getLongitude();
            double latitude = LBSLocationType.getInstance().getLatitude();
            if (!TextUtils.equals(String.valueOf(longitude), "4.9E-324") && !TextUtils.equals(String.valueOf(latitude), "4.9E-324")) {
                // 经纬度正常
                mapParams.put("longitude", String.valueOf(longitude));
                mapParams.put("latitude", String.valueOf(latitude));
                Log.e("Homefragment", "带地址去请求数据");
                presenter.getHomeInfo(mapParams);
                isFisrstPosition = false;
            } else {
                Log.e("Homefragment", "百度经纬度错误");
                if (MyApplication.isOnLineAudit()) {
                    presenter.getHomeInfo(mapParams);
                    isFisrstPosition = false;
                }
            }
        } else {
            // 定位失败
            if (TextUtils.isEmpty(MyApplication.getLongitude())) {
                if (MyApplication.isOnLineAudit()) {
                    presenter.getHomeInfo(mapParams);
                    isFisrstPosition = false;
                } else {
                    Log.e("Homefragment", "地址暂时为空");
                    emptyRoot.setVisibility(View.VISIBLE);
                    ctlReLocRoot.setVisibility(View.GONE);
                    ivEmptyImg.setVisibility(View.VISIBLE);
                    tvEmptyBtn.setVisibility(View.VISIBLE);
                    // A null tag is what doRepeatConnectToServer sees, so the retry button reruns
                    // the request with the stored paging keys.
                    tvEmptyBtn.setTag(null);
                    tvEmptyTxt.setText("无法获取位置信息，请重试");
                    searchAnimView.setVisibility(View.INVISIBLE);
                    ActivitySkipUtils.actionReportTwo("POSITON_REPORT", "home_failed", "", "");
                }
            } else {
                String longitude = MyApplication.getLongitude();
                String latitude = MyApplication.getLatitude();
                mapParams.put("longitude", longitude);
                mapParams.put("latitude", latitude);
                Log.e("Homefragment", "带地址去请求数据");
                presenter.getHomeInfo(mapParams);
                isFisrstPosition = false;
            }
        }

    }

    /**
     * Starts the OnePassUtil login flow. Visitor taps, chat taps and the visitor swipe cap all end
     * here.
     */
    private void showLoginPopWindow() {
        new OnePassUtil(getActivity()).onePass();
    }

    /**
     * Returns null before initView has built the adapter. After that it returns the VIP status the
     * adapter holds.
     */
    public String getVipStatus() {
        if (null != csvAdapter) return csvAdapter.getVipStatus();
        return null;
    }

    /**
     * When permission is granted on Android 9 and later, it reloads if the location service is on,
     * and otherwise opens the location source settings. When permission is granted below Android
     * 9, the tap does nothing. Without permission it opens this app's details settings. Both
     * settings screens use request code 48, and onActivityResult reruns the permission flow on
     * return whatever the result.
     */
    @OnClick(R.id.tv_reloca_btn)
    public void doRequestLocationPermiss(View view) {
        if (PermissionUtils.isPermissionGranted(getActivity(), Constant.PERMISSION_LOCATIONS)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 高于及等于 android 9
                if (DistanceUtils.isLocationEnabled(getActivity())) {
                    // 位置已开启
                    getHomeInfoFromServer(null, null);
                } else {
                    // 没有开启位置，告诉用户要开启位置
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 48);
                }
            }
        } else {
            // 申请失败，让用户到系统setting中去操作权限
            Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);//设置权限
            mIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivityForResult(mIntent, 48);
        }
    }

    @OnClick(R.id.tv_item_card_error_btn)
    public void doRepeatConnectToServer(View view) {
        // Retries with the stored paging keys and isLoadingMore false, so a successful reply
        // replaces the adapter's list rather than appending to it.
        if (tvEmptyBtn.getTag() == null) {
            isLoadingMore = false;
            getHomeInfoFromServer(mLastId, mScore);
        } else {
            isLoadingMore = false;
            getHomeInfoFromServer(mLastId, mScore);
        }
    }

    //endregion

    //region 地图定位

    //    定位类
    public LocationClient mLocationClient = null;
    /**
     * Created with the fragment, registered in initLocation and unregistered in onDestroyView.
     */
    public HomeLocationListener myListener = new HomeLocationListener();

    /**
     * A new client is built on each lazy load. The 2000 ms scan span keeps fixes arriving until
     * the listener stops the client on its first valid coordinates, or until onDestroyView stops
     * it.
     */
    private void initLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getActivity());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度 LocationMode.Hight_Accuracy：高精度；
//        LocationMode.Battery_Saving：低功耗；
//        LocationMode.Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置返回经纬度坐标类型，默认gcj02
//        gcj02：国测局坐标；
//        bd09ll：百度经纬度坐标；
//        bd09：百度墨卡托坐标；
//        海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("BD09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
//        如果设置为0，则代表单次定位，即仅定位一次，默认为0
//        如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(2000);
//      可选，设置是否使用gps，默认false
//        使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
//      可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);
//      可选，定位SDK内部是一个service，并放到了独立进程。
//        设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);
//      可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);
//      可选，如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        option.setWifiCacheTimeOut(5 * 60 * 1000);
//      可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setEnableSimulateGps(false);
        option.setIsNeedLocationPoiList(true);//需要POI列表
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Saves each fix into the LBSLocationType singleton so getRecommendHomeInfo can reuse it. Only
     * the first usable fix sends a home request. A null fix shows the location error overlay,
     * except for the first fix in audit mode, which requests without coordinates.
     */
    public class HomeLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            HashMap<String, String> mapParams = new HashMap<>();
            if (location == null) {
                if (MyApplication.isOnLineAudit() && isFisrstPosition) {
                    presenter.getHomeInfo(mapParams);
                    isFisrstPosition = false;
                } else {
                    Log.e("Homefragment", "地址为空");
                    emptyRoot.setVisibility(View.VISIBLE);
                    ctlReLocRoot.setVisibility(View.GONE);
                    ivEmptyImg.setVisibility(View.VISIBLE);
                    tvEmptyBtn.setVisibility(View.VISIBLE);
                    tvEmptyBtn.setTag(null);
                    tvEmptyTxt.setText("无法获取位置信息，请重试");
                    searchAnimView.setVisibility(View.INVISIBLE);
                }
            } else {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // The fix is stored before the sentinel check, so the singleton can hold a
                // sentinel value. getRecommendHomeInfo therefore repeats the check.
                LBSLocationType.getInstance().setLongitude(longitude);
                LBSLocationType.getInstance().setLatitude(latitude);
                if (!TextUtils.equals(String.valueOf(longitude), "4.9E-324") && !TextUtils.equals(String.valueOf(latitude), "4.9E-324")) {
                    if (isFisrstPosition) {
                        // 经纬度正常
                        mapParams.put("longitude", String.valueOf(longitude));
                        mapParams.put("latitude", String.valueOf(latitude));
                        Log.e("NearByfragment", "带地址去请求数据");
                        presenter.getHomeInfo(mapParams);
                        isFisrstPosition = false;
                        ActivitySkipUtils.actionReportTwo("POSITON_REPORT", "home_resuccess", "", "");
                    }
                    // Any valid fix stops updates, even one that arrives after the first request
                    // was already sent.
                    mLocationClient.stop();
                } else {
                    Log.e("NearByfragment", "百度经纬度错误");
                    if (MyApplication.isOnLineAudit() && isFisrstPosition) {
                        presenter.getHomeInfo(mapParams);
                        isFisrstPosition = false;
                    }
                }
            }
        }
    }

    //endregion


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            if (csvAdapter.getData().isEmpty() || callEnumValue != 2) {
                isLoadingMore = false;
                applyForPermissions();
            } else {
                if (PermissionUtils.isPermissionGranted(getActivity(), Constant.PERMISSION_LOCATIONS)) {
                    updateCardStatus(true);
                } else {
                    ctlReLocRoot.setVisibility(View.VISIBLE);
                    new RxPermissions(this).request(Constant.PERMISSION_LOCATIONS)
                            .subscribe(granted -> {
                                if (granted) {
                                    ctlReLocRoot.setVisibility(View.GONE);
                                    updateCardStatus(true);
                                } else {
                                    // 申请失败，提示用户，
                                    ctlReLocRoot.setVisibility(View.VISIBLE);
                                }
                            });
                }
            }
        } else if (requestCode == 108) {
            int curTopPosition = csvManager.getTopPosition();
            HomeBean homeBean = csvAdapter.getItem(curTopPosition);
        } else if (requestCode == 48) {
            applyForPermissions();
        }
    }

    /**
     * Undoes what initView, initListener and initLocation set up: presenter subscriptions, pay and
     * mask registrations, the location client and the scroll listener.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unSubscribe();
        OnPayObserver.unRegisterPayResultTarget(this);
        OnPayObserver.unRegisterMaskUserTarget(this);
        if (null != mLocationClient) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        if (null != csvContent && null != onCardScrollListener) {
            csvContent.removeOnScrollListener(onCardScrollListener);
        }
    }

    private boolean isFirstDragging = true;

    @Override
    public void onCardDragging(Direction direction, float ratio) {
        Log.d("TAGG", "cardStackDragging.ratio()==" + ratio);
    }

    /**
     * By the time this runs the top position has already moved past the swiped card. For a
     * logged-in user with 10 cards, top 9 preloads the next page, and top 10 handles the end of
     * the list. For a visitor, the 9th swipe takes the count from 8 to 9 and is rewound with a
     * login prompt. The rewind brings the count back to 8, so the next swipe hits the cap again.
     */
    @Override
    public void onCardSwiped(Direction direction) {
        if (mHadBrowsedCount < Integer.MAX_VALUE) {
            mHadBrowsedCount++;
        }
        int topPosition = csvManager.getTopPosition();
        int itemCount = csvAdapter.getItemCount();

        Log.d("TAGG", "onCardSwiped.BrowsedCount=" + mHadBrowsedCount);
        if (MyApplication.isUserLoggedin()) {
            Log.d("TAGG", "onCardSwiped.startNet=" + mHadBrowsedCount);
            markViewCardIds(direction, topPosition);
            if (topPosition == itemCount - 1) {
                // 预加载
                isLoadingMore = true;
                getHomeInfoFromServer(mLastId, mScore);
            } else if (topPosition == itemCount) {
                // At the end of the stack, a visible overlay with its icon showing means an empty
                // or error state. The stack is hidden and the text and retry button are made sure
                // to be present.
                if (emptyRoot.getVisibility() == View.VISIBLE) {
                    // 显示
                    if (ivEmptyImg.getVisibility() == View.VISIBLE) {
                        // 没有内容
                        csvContent.setVisibility(View.INVISIBLE);
                        if (TextUtils.isEmpty(tvEmptyTxt.getText().toString())) {
                            tvEmptyTxt.setText(R.string.empty_nothing);
                        }
                        tvEmptyBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 隐藏，此次之前显示，后面还有数据就重新加载数据
                    if (itemCount == 1) {
                        if (remainViewNum > 1) {
                            getHomeInfoFromServer(null, null);
                        }

                    }
                }
            }
        } else {
            if (mHadBrowsedCount >= mVisitorLimitCount) {
                rewindCardStack(direction, 1);
            } else {
                setNoMoreDataShowing();
            }
            if (topPosition >= itemCount) {
                setNoMoreDataShowing();
            }
        }
    }

    /**
     * Acts only when every card has been swiped, that is, when the top position equals the item
     * count.
     */
    private void setNoMoreDataShowing() {
        int topPosition = csvManager.getTopPosition();
        int itemCount = csvAdapter.getItemCount();
        if (topPosition == itemCount) {
            // 显示没有更多
            csvContent.setVisibility(View.INVISIBLE);
            showEmptyStatus(R.string.no_more_data);
        }
    }

    /**
     * 网络请求，上报已浏览过的卡片账号Ids
     *
     * @param swipeDirection 测滑动的方向
     * @param curTopPosition 当前顶部卡片游标，小于0表示初始化上报
     */
    private void markViewCardIds(Direction swipeDirection, int curTopPosition) {
        if (MyApplication.isOnLineAudit()) return;

        String mViewOtherIds;
        HashMap<String, String> mParams = null;
        if (curTopPosition < 0) {
            mParams = new HashMap<>();
            mViewOtherIds = "";
            mParams.put("viewAccountIds", mViewOtherIds);
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                mParams.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                mParams.put("sessionId", sessionId);
            }
        } else {
            HomeBean homeBean = csvAdapter.getItem(curTopPosition - 1);
            if (null != homeBean) {
                mViewOtherIds = homeBean.getAccountId();
                mParams = new HashMap<>();
                if (remainViewNum >= 0) {
                    mParams.put("viewAccountIds", mViewOtherIds);
                }
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    mParams.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    mParams.put("sessionId", sessionId);
                }
            }
        }

        RequestBody body = ApiModel.getRequestBody(mParams);
        // The reply is handled on the main thread in dealMarkOtherIdRes. Errors and completion are
        // ignored, so a failed report leaves the swipe in place.
        if (mParams != null && !mParams.isEmpty()) {
            ApiModel.getInstance().markViewOtherInfo(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<OtherViewDtoBean>>() {
                        @Override
                        public void onNext(ResultResponse<OtherViewDtoBean> response) {
                            Log.d("TAGG", "onCardSwiped.endNet=" + mHadBrowsedCount);
                            dealMarkOtherIdRes(swipeDirection, response.code, response.msg, response.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * remainViewNum is updated even when MainActivity is in the background, but prompts and
     * rewinds need it to be resumed. Code 100 rewinds only when the remaining count is below 0,
     * for example with leftNum "-1". Codes 113, 116, 213, 216 and -500 rewind, with centered
     * toasts for 116, 216 and -500. Any other code rewinds and goes to
     * ExceptionUtils.serviceException.
     */
    private void dealMarkOtherIdRes(Direction swiptDirection, int code, String msg, OtherViewDtoBean otherViewDtoBean) {
        if (MyApplication.isOnLineAudit()) return;
        if (isDetached() || !(getActivity() instanceof MainActivity)) return;
        if (null != otherViewDtoBean) {
            String leftNumStr = otherViewDtoBean.getLeftNum(); // 用户剩余次数
            remainViewNum = NumberUtils.parseInt(leftNumStr, 1);
            Log.e("cardSwip", "leftNum == " + otherViewDtoBean.getLeftNum());
        }
        if (!((MainActivity) getActivity()).isActResumed()) {
            // 页面不在前台
            return;
        }
        if (code == 100) {
            // 剩余浏览次数用尽时拉回
            if (remainViewNum < 0) {
                rewindCardStack(swiptDirection, 3);
            }
        } else if (code == 113) {
            rewindCardStack(swiptDirection, 4);
            String[] useStrs = getResources().getStringArray(R.array.CoinUseType);
            String useType = useStrs[3];
        } else if (code == 116) {
            rewindCardStack(swiptDirection, 4);
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort(msg);
        } else if (code == 213 || code == 216) {
            rewindCardStack(swiptDirection, 4);
            if (code == 216) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(msg);
            }
            String[] useStrs = getResources().getStringArray(R.array.CoinUseType);
            String useType = useStrs[3];
            // The VIP popup is built from fixed indexes into the CoinUseType and VipForm arrays.
            // Those arrays must keep at least 4 and 15 entries.
            String[] vipStrs = getResources().getStringArray(R.array.VipForm);
            String vipStr = vipStrs[14];
            buyVipPop = new BuyVipPopupWindow(getActivity(), useType, vipStr);
        } else if (code == -500) {
            rewindCardStack(swiptDirection, 4);
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort(msg);
        } else {
            if (code == 103 || code == 102) {
                rewindCardStack(swiptDirection, 4);
            }
            rewindCardStack(swiptDirection, 4);
            ExceptionUtils.serviceException(code, msg, true);
        }
    }

    /**
     * Keeps the swipe count in step with the visible stack and never lets it go below 0.
     */
    @Override
    public void onCardRewound() {
        if (mHadBrowsedCount > 0) {
            mHadBrowsedCount--;
        } else {
            mHadBrowsedCount = 0;
        }
        Log.d("TAGG", "onCardRewound");
    }

    /**
     * With 5 cards, top position 4 or more shows the overlay, so the searching or empty state sits
     * under the last card. Any lower top position hides the overlay again.
     */
    @Override
    public void onCardAppeared(View view, int ccPosition) {
        // 将要出现的卡片游标值
        Log.d("TAGG", "onCardDisappearedmHadBrowsedCount == " + mHadBrowsedCount);
        int topPosition = csvManager.getTopPosition(); // 真正可视游标
        int itemCount = csvAdapter.getItemCount();
        if (topPosition >= itemCount - 1) {
            if (emptyRoot.getVisibility() != View.VISIBLE) {
                emptyRoot.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyRoot.getVisibility() == View.VISIBLE) {
                emptyRoot.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Records the expected new top position for OnCardScrollListener, which rebinds that card once
     * scrolling settles.
     */
    @Override
    public void onCardDisappeared(View view, int ccPosition) {
        // 已经消失的卡片游标值
        Log.d("TAGG", "onCardDisappearedmHadBrowsedCount == " + mHadBrowsedCount);
        positionNextAppeared = ccPosition + 1; // 即将出现
        isPerformCardAppeared = true; // 已经消失
    }

    //region scroll 监听

    class OnCardScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // scrolling 已停止
                // 进行更新卡片操作
                int curPosition = csvManager.getTopPosition();
                boolean isComputingLayout = !csvContent.isComputingLayout();
                boolean isAnimating = !csvContent.isAnimating();
                boolean isPositionEqualNextAppeared = (curPosition == positionNextAppeared);
                if (isPerformCardAppeared) {
                    // 如果卡片出现，开始调整卡片
                    if (isComputingLayout && isAnimating && isPositionEqualNextAppeared) {
                        // 满足进行UI 更新要求
                        if (curPosition > 0 && curPosition < csvManager.getItemCount()) {
                            csvAdapter.notifyItemChanged(curPosition);
                            // 标识卡片出现，此刻是调整卡片UI状态非常好的时机
                        }
                    }
                    isPerformCardAppeared = false;
                }
            }
        }
    }

    //endregion

    /***
     * keepingDirection == 1 游客浏览数超出上限
     * keepingDirection == 2 !MyApplication.isOnLineFormal()
     * keepingDirection == 3 剩余浏览次数用尽
     * keepingDirection == 4 上报浏览返回其他状态码
     */
    private void rewindCardStack(Direction swiptDirection, int keepingDirection) {

        if (swiptDirection == null) return;
        if (keepingDirection == 2) {
            if (!MyApplication.isOnlineFormal()) {
                setNoMoreDataShowing();
                return;
            }
        }
        csvContent.postDelayed(() -> {
            int layoutManagerTopPosition = csvManager.getTopPosition();
            boolean isComputingLayout = !csvContent.isComputingLayout();
            boolean isAnimating = !csvContent.isAnimating();

            if (layoutManagerTopPosition > 0 && isComputingLayout && isAnimating) {
                RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
                        .setDirection(swiptDirection)
                        .setDuration(Duration.Fast.duration)
                        .setInterpolator(new DecelerateInterpolator())
                        .build();
                csvManager.setRewindAnimationSetting(setting);
                csvContent.rewind();
            }
            dealRewindWhat(keepingDirection);
        }, 0);
    }

    /**
     * Only type 1, the visitor cap, has a follow-up action, which opens the login flow.
     */
    private void dealRewindWhat(int keepingDirection) {
        switch (keepingDirection) {
            case 1:
                showLoginPopWindow();
                break;

            default:
                break;
        }
    }

    /**
     * The static showing check keeps two club popups from stacking. The delayed path waits 100 ms
     * on the card view's handler before checking and showing.
     */
    private void showClubPopWindow(ActivatePopBean activatePopBean, boolean isDelay) {
        if (isDelay) {
            csvContent.postDelayed(() -> {
                if (!ClubPopupWindowNew.isHasClubPopShowing()) {
                    new ClubPopupWindowNew(getActivity(), activatePopBean).showPopupWindow();
                }
            }, 100L);
        } else {
            if (!ClubPopupWindowNew.isHasClubPopShowing()) {
                new ClubPopupWindowNew(getActivity(), activatePopBean).showPopupWindow();
            }

        }
    }
    //endregion

    //region view交互
    private void initHeader() {

    }

    @Override
    public void showBarrageInfo(List<NoticeBean> dataList) {
    }

    /**
     * A null bean shows the server error state. For code 100, an empty list shows the
     * empty_nothing text when the adapter has no cards and no_more_data otherwise. A logged-in
     * user's cards are appended or replaced according to isLoadingMore, and visitors always get a
     * replaced list. For a page of 20 in mode 2, the next paging keys come from item 19.
     */
    @Override
    public void showHomeInfo(int code, String msg, HomeDataBean homeDataBean) {
        if (null == homeDataBean) {
            showEmptyStatus(R.string.server_error);
            return;
        }
        boolean isEmptyData;
        List<HomeBean> homeDtoList = homeDataBean.getHomeDtoList();
        isEmptyData = null == homeDtoList || homeDtoList.isEmpty();
        if (code == 100) {
            // 100 是请求成功的状态码
            if (isEmptyData) {
                if (csvAdapter.getData().isEmpty()) {
                    // 完全没有数据
                    showEmptyStatus(R.string.empty_nothing);
                } else {
                    // 加载更多
                    showEmptyStatus(R.string.no_more_data);
                }
            } else {
                showHasContent();
                if (MyApplication.isUserLoggedin()) {
                    if (isLoadingMore) {
                        csvAdapter.addData(homeDtoList);
                    } else {
                        csvAdapter.setNewData(homeDtoList);
                    }
                    if (callEnumValue == 2) {
                        mLastId = homeDtoList.get(homeDtoList.size() - 1).getAccountId();
                        mScore = homeDtoList.get(homeDtoList.size() - 1).getScore();
                    } else {
                        mLastId = null;
                        mScore = null;
                    }
                } else {
                    csvAdapter.setNewData(homeDtoList);
                }
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                // Turns the two-character sequence backslash-n into real line breaks so the server
                // message can span lines.
                msg = msg.replace("\\n", "\n");
            }
            // Code 111 shows the relocate prompt. Every other non-100 code shows the server
            // message in the error overlay.
            if (code == 111) {
                ctlReLocRoot.setVisibility(View.VISIBLE);
            } else {
                showEmptyStatus(msg);
            }
        }
    }

    /**
     * Hides every overlay element and clears the retry tag so only the card stack shows.
     */
    private void showHasContent() {
        csvContent.setVisibility(View.VISIBLE);
        emptyRoot.setVisibility(View.INVISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyImg.setVisibility(View.INVISIBLE);
        tvEmptyTxt.setText("");
        tvEmptyBtn.setVisibility(View.GONE);
        tvEmptyBtn.setTag(null);
    }

    /**
     * Passing true hides the stack for a first load. Passing false keeps the cards visible during
     * a preload while the searching overlay sits beneath them.
     */
    private void showSearchingStatus(boolean isFirtRequest) {
        if (isFirtRequest) {
            csvContent.setVisibility(View.INVISIBLE);
        } else {
            csvContent.setVisibility(View.VISIBLE);
        }
        emptyRoot.setVisibility(View.VISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        searchAnimView.setVisibility(View.VISIBLE);
        ivEmptyImg.setVisibility(View.INVISIBLE);
        tvEmptyBtn.setVisibility(View.GONE);
        tvEmptyBtn.setTag(null);
        tvEmptyTxt.setText(R.string.forced_loading);
    }

    private void showEmptyStatus(int tipResId) {
        String errorStr = getString(tipResId);
        showEmptyStatus(errorStr);
    }

    /**
     * Switches the overlay to the error look. The ConstraintSet, cloned from the container and
     * applied back, pins the icon over the search animation's bounds. It centers the icon, makes
     * it square at 30% of the parent width, and sets a 3:1 retry button. The stack's own
     * visibility is left to the callers.
     */
    private void showEmptyStatus(CharSequence errorStr) {
        emptyRoot.setVisibility(View.VISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        tvEmptyTxt.setText(errorStr);
        ivEmptyImg.setImageResource(R.mipmap.ic_home_card_load_failed);
        tvEmptyBtn.setText(R.string.card_update);
        tvEmptyBtn.setTag(null);
        tvEmptyBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black33));
        tvEmptyBtn.setBackgroundResource(R.drawable.card_error_btn_back_shape);
        ConstraintSet set = new ConstraintSet();
        set.clone(ctlEmptyContainer);
        set.setVisibility(R.id.search_item_card_error, View.INVISIBLE);
        set.setVisibility(R.id.iv_item_card_error_icon, View.VISIBLE);
        set.setVisibility(R.id.tv_item_card_error_btn, View.VISIBLE);
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.START, R.id.search_item_card_error, ConstraintSet.START);
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.END, R.id.search_item_card_error, ConstraintSet.END);
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.TOP, R.id.search_item_card_error, ConstraintSet.TOP);
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.BOTTOM, R.id.search_item_card_error, ConstraintSet.BOTTOM);
        set.setVerticalBias(R.id.iv_item_card_error_icon, 0.5f);
        set.setHorizontalBias(R.id.iv_item_card_error_icon, 0.5f);
        set.constrainPercentWidth(R.id.iv_item_card_error_icon, 0.30f);
        set.setDimensionRatio(R.id.iv_item_card_error_icon, "1:1");
        set.setVerticalBias(R.id.tv_item_card_error_desc, 0.48f);
        set.setDimensionRatio(R.id.tv_item_card_error_btn, "3:1");
        set.setVerticalBias(R.id.tv_item_card_error_btn, 0.7f);
        set.applyTo(ctlEmptyContainer);
    }

    /**
     * Maps an ExceptionUtils code of 1002 to the net_error text and every other failure to
     * server_error.
     */
    @Override
    public void failedShowHomeInfo(Throwable e) {
        if (ExceptionUtils.handleException(e, false).getCode() == 1002) {
            showEmptyStatus(R.string.net_error);
        } else {
            showEmptyStatus(R.string.server_error);
        }
    }
    //endregion

    @Override
    public void failedShowClubMember(Throwable e) {
    }

    //用户当前是不是俱乐部成员
    @Override
    public void showClubMemberRes(int code, String data) {
        if (code == 100 && !TextUtils.isEmpty(data)) {
            boolean isJoin = NumberUtils.parseBoolean(data, false);
            SPUtils.getInstance().put(Constant.getSpClubKey(), String.valueOf(isJoin));
            checkRealAuthAble(data, true);
        }
    }

    @Override
    public void showVipStatusRes(int errorcode, String isVip) {
        // The error code is ignored, and the VIP string is applied whatever its value.
        updateCardAndFilterVipStatus(isVip);
    }

    // 更新 VIP 状态，以此进行列表更新
    private void updateCardAndFilterVipStatus(String isVip) {
        // 更新VIP状态
        csvAdapter.setVipStatus(isVip);
        updateCardStatus(false);

    }

    /**
     * Returns early when the fragment is not attached. Only cards from the current top onward are
     * rebound, so already-swiped cards are left as they were.
     */
    private void updateCardStatus(boolean isHadApply) {
        if (!isAdded()) return;
        int curPosition = csvManager.getTopPosition();
        if (curPosition >= 0 && curPosition < csvManager.getItemCount()) {
            int len = csvManager.getItemCount() - curPosition + 1;
            csvAdapter.notifyItemRangeChanged(curPosition, len);
        }
        boolean isMember = NumberUtils.parseBoolean(SPUtils.getInstance().getString(Constant.getSpClubKey()), false);

    }

    @Override
    public void showSemInfoVo(SemBean semInfoVo) {

    }

    @Override
    public void showOneStepVipStatus(boolean vipStatus) {

    }

    @Override
    public void showVideoMatchInfoVo(VideoMatchInfoVo vo) {

    }

    /**
     * Finds the first card whose account id matches, stores the new lock status, and rebinds it
     * only if it has not been swiped past yet.
     */
    @Override
    public void showLockRes(CheckLockResBean checkLockResBean, String yunId) {
        if (null != checkLockResBean) {
            String mLockStatus = checkLockResBean.getLockStatus();
            int len = csvAdapter.getData().size();
            int index = 0;
            for (; index < len; index++) {
                HomeBean mHomeBean = csvAdapter.getData().get(index);
                String accId = mHomeBean.getAccountId();
                if (TextUtils.equals(accId, yunId)) {
                    mHomeBean.setLock(mLockStatus);
                    int curPosition = csvManager.getTopPosition();
                    if (index >= curPosition) {
                        csvAdapter.notifyItemChanged(index);
                    }
                    break;
                }
            }
        }
    }

    //region 监听回调
    @Override
    public void onHadViolenceUnlock(String accountId) {
        int len = csvAdapter.getData().size();
        int index = 0;
        for (; index < len; index++) {
            HomeBean mHomeBean = csvAdapter.getData().get(index);
            if (TextUtils.equals(mHomeBean.getAccountId(), accountId)) {
                mHomeBean.setLock("4");
                csvAdapter.notifyItemChanged(index + csvAdapter.getHeaderLayoutCount());
                break;
            }
        }
    }

    /**
     * Only the "VIP" order type counts. It marks the adapter as VIP and rebinds cards from the
     * top.
     */
    @Override
    public void onPaySucceed(String orederType) {
        if (TextUtils.equals("VIP", orederType)) {
            // VIP 过程
            updateCardAndFilterVipStatus("true");
        }
    }

    /**
     * Removes the first matching card at or after the top position, so swiped cards and the
     * stack's top index stay put. Breaking right after the removal keeps the loop from reading
     * shifted indexes.
     */
    @Override
    public void onMaskedUser(String accountId) {
        // 被屏蔽的用户
        List<HomeBean> datas = csvAdapter.getData();
        int curPosition = csvManager.getTopPosition();
        int len = datas.size();
        int index = 0;
        for (; index < len; index++) {
            HomeBean homeBean = datas.get(index);
            String yunAccid = homeBean.getAccountId();
            if (TextUtils.equals(yunAccid, accountId) && index >= curPosition) {
                datas.remove(index);
                csvAdapter.notifyItemRemoved(index);
                break;
            }
        }
    }

    /**
     * A missing or unparseable value counts as false, which leads to the delayed club popup when
     * isDelay is true.
     */
    private void checkRealAuthAble(String isLock, boolean isDelay) {
        final boolean isLockRealAuth = NumberUtils.parseBoolean(isLock, false);
        if (isLockRealAuth) {
            checkShowRealAuthPop();
        } else {
            if (isDelay) {
                showClubPopWindow(null, true);
            }
        }
    }

    /// 判断是否展示未认证弹窗提示
    private void checkShowRealAuthPop() {
        String realAuthStatus = SPUtils.getInstance().getString("key_login_user_video_status");
        String[] statusArr = getResources().getStringArray(R.array.VideoVerifyStatus);
        boolean isNoVerify = TextUtils.equals(statusArr[0], realAuthStatus);
        boolean isVerifyFail = TextUtils.equals(statusArr[3], realAuthStatus);
    }
    //endregion

}
