/*
 * Hosts the app's four main fragments under a bottom navigation bar and routes each launching or
 * new intent, deep link or extra, to a tab and optionally a message sub-tab or a delayed URL. It
 * reacts to custom IM notifications and EventBus events by showing popups, storing system notices,
 * and updating the chat fragment's unread state; notices that arrive in a burst share one 2-second
 * timer and the seeMeAll list. A picked photo or video goes through the presenter upload, and the
 * result comes back in showPhotoUrlInfo, which reads mpPath from the earlier step; for a video it
 * uploads a thumbnail before the URL is submitted by addGoddess. Observers registered in onCreate
 * are released in onDestroy, so the two must stay paired.
 */
package com.velterex.goo.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.FaceDetectConfig;
import com.velterex.goo.generator.NotificationBean;
import com.velterex.goo.mixpush.NotificationPinUtils;
import com.velterex.goo.model.ActivityAlertBean;
import com.velterex.goo.model.ActivityAlertNewBean;
import com.velterex.goo.model.AppUpdateBean;
import com.velterex.goo.model.FemaleShareGuideBean;
import com.velterex.goo.model.GiveGiftBean;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.model.NotifyPopMsgBean;
import com.velterex.goo.model.PushContentBean;
import com.velterex.goo.model.SaveBean;
import com.velterex.goo.model.SeeMePopwonBean;
import com.velterex.goo.model.SystemNotifyAlertBean;
import com.velterex.goo.model.UserVideoVerifyBean;
import com.velterex.goo.model.VipRetainBean;
import com.velterex.goo.service.ApkDownloadUtils;
import com.velterex.goo.service.InstallUtils;
import com.velterex.goo.ui.account.activity.OnePassUtil;
import com.velterex.goo.ui.chats.fragment.ChatsFragment;
import com.velterex.goo.ui.dynamic.activity.FileUtils;
import com.velterex.goo.ui.dynamic.activity.MediaExtraBean;
import com.velterex.goo.ui.dynamic.activity.MediaUtils;
import com.velterex.goo.ui.home.fragment.MainFragment;
import com.velterex.goo.ui.main.contract.MainContract;
import com.velterex.goo.ui.medal.fragment.MedalFragment2;
import com.velterex.goo.ui.mine.contract.VideoVerifyContract;
import com.velterex.goo.ui.mine.fragment.MineFragment2;
import com.velterex.goo.ui.mine.presenter.VideoVerifyPresenter;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.BuyVisitPGPopup;
import com.velterex.goo.ui.vip.popup.ClubPopupWindowNew;
import com.velterex.goo.ui.vip.popup.SeeMeSurplusPop;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.easynavigation.view.EasyNavigationBar;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.base.helper.AndroidBug5497Workaround;
import com.velterex.goo.widget.library.base.helper.SoftHideKeyBoardUtil;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;
import com.velterex.goo.widget.popup.ActivityAlertPop;
import com.velterex.goo.widget.popup.ActivityAlertPopNew;
import com.velterex.goo.widget.popup.AppUpdatePop;
import com.velterex.goo.widget.popup.FemaleSharePop;
import com.velterex.goo.widget.popup.FreeGiftPopup;
import com.velterex.goo.widget.popup.InviteFriendPop;
import com.velterex.goo.widget.popup.MessagePopup;
import com.velterex.goo.widget.popup.RewardFriendPop;
import com.velterex.goo.widget.popup.SendPrivilegePop;
import com.velterex.goo.widget.popup.SystemImagePop;
import com.velterex.goo.widget.popup.SystemNotifyPop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupUnsafe;

/**
 * Main screen. Of the VideoVerifyContract.View callbacks, only showPhotoUrlInfo has a body; the
 * MainContract.View side adds no overrides in this class.
 */
public class MainActivity extends BaseCustomActivity implements MainContract.View , VideoVerifyContract.View{

    /**
     * Created in onCreate; used for the IP query at the end of onCreate and for the multipart
     * upload in uploadPhotoList.
     */
    private VideoVerifyPresenter presenter;//拍照验证
    /**
     * Intent extra read by handleIntent only when the intent carries no data URI; any value
     * outside 0..3 falls back to tab 0.
     */
    public static final String TAG_POSITION = "MainActivity.Tag.Default.Position";
    /**
     * Intent extra for the message sub-tab; handleIntent acts on it only from onNewIntent, with
     * tab 2 selected and a value in 0..2.
     */
    public static final String MSG_TAB_POS = "MainActivity.Message.Tab.Tag.Position";
    /**
     * Boolean extra; combined with tab 2 and sub-tab 1 it schedules the visit-right purchase popup
     * 150 ms later.
     */
    public static final String TAG_POP_VISITOR_SOON = "MainActivity.popUp.VisitorRight.Soon";

    /**
     * Configured in initNavigationBar; handleIntent checks its fragment list is non-empty before
     * selecting a tab.
     */
    @BindView(R.id.navigation_bar)
    EasyNavigationBar navigationBar;
    /**
     * Numeric unread badge; setTabMessageHint switches it between a fixed-size circle and a
     * wrap-content pill.
     */
    @BindView(R.id.tv_act_main_msg_count_show)
    TextView tvMsgCountShow;
    /**
     * Plain dot shown instead of the number when setTabMessageHint receives a negative count.
     */
    @BindView(R.id.tv_act_main_msg_red)
    TextView tvRed;
    /**
     * Red dot on the last tab, toggled by isShowMineRed from a preference at start and from saved
     * system notices.
     */
    @BindView(R.id.tv_act_main_mine_red)
    TextView tvActMainMineRed;
    /**
     * Avatar shown or hidden by setHeadVisiable.
     */
    @BindView(R.id.iv_act_main_msg_head)
    CircleImageView ivHead;
    /**
     * Its bottom margin is set to the navigation height, and its handler runs the delayed
     * runnables posted by handleIntent.
     */
    @BindView(R.id.view_act_main_line)
    View viewLine;
    /**
     * Stands in for the status bar; its height is set in setStatusBarProxyHeight and it is hidden
     * whenever tab 3 is selected.
     */
    @BindView(R.id.view_act_main_statusbar_proxy)
    View viewStatusBarProxy;
    /**
     * Centre button; its icon may be replaced from a stored URL in setTopicMenu, and its click
     * runs doIssueDynamic.
     */
    @BindView(R.id.iv_act_main_center_btn)
    ImageView iv_act_main_center_btn;

    /**
     * Fixed order, indexed by tab position throughout: 0 MainFragment, 1 MedalFragment2, 2
     * ChatsFragment, 3 MineFragment2.
     */
    private List<Fragment> fragments;
    /**
     * Written by selectCurrentTab and by the tab click listener; displayNearbyTab and
     * displayMsgTab compare it to skip a redundant tab switch.
     */
    private int currentPosition;//当前Fragment位置(默认为0)

    /**
     * Time of the last tap on tab 0; a second tap within 1000 ms refreshes the home list.
     */
    private long mHomeClickTime;
    /**
     * Time of the last tap on tab 1; a second tap within 1000 ms refreshes the dynamic list.
     */
    private long mDynamicClickTime;
    /**
     * Index into the four-entry guide list used by onMessageEvent; reset to 0 in onDestroy.
     */
    private int count = 0;


    /**
     * Returns false; onCreate sets the status bar flags itself and setStatusBarProxyHeight sizes a
     * placeholder view under it.
     */
    @Override
    protected boolean isNeedColorStatusBar() {
        return false;
    }

    /**
     * The status bar flags and the removal of MainActivity copies in other tasks run before
     * super.onCreate; the rest of the setup runs after it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 设置沉浸式浅色状态栏
        int scWhiteFlag = setImmersiveStatusBar(false);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default icon colour; setSystemUiVisibility replaces the whole flag set, so the flags
        // from setImmersiveStatusBar are OR-ed back in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(scWhiteFlag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        MyApplication.getContext().getChannelValue();

        // 避免重复启动多个Activity
        closeOtherTaskMainAct();
        // The IM observer and the EventBus subscription made below are released in onDestroy; a
        // second register call without that release would leave a duplicate subscription.
        super.onCreate(savedInstanceState);

        //注册自定义通知监听
        registerCustomMessageObservers(true);
        // Face detection settings are initialised with this activity as context on every creation.
        FaceDetectConfig.initFaceSDKConfig(MainActivity.this);
        //EventBus注册
        EventBus.getDefault().register(this);

        // Used in showPhotoUrlInfo to read the picked video's thumbnail.
        mediaUtils = new MediaUtils();
        // Resolves the thumbnail Uri to a file path for upload and deletion.
        fileUtils = new FileUtils(MainActivity.this);
        //拍照验证
        presenter  = new VideoVerifyPresenter(this);

        // The free gift popup needs three things: the stored flag set, the app not in online
        // audit, and a male user.
        if (SPUtils.getInstance().getBoolean("key_system_show_free_gift", false)) {
            if (!MyApplication.isOnLineAudit() && MyApplication.isUserMale()) {
                String freeGiftStr = SPUtils.getInstance().getString("key_system_free_gift");
                // The gift is rebuilt from JSON kept in preferences; a null bean or an empty image
                // URL skips the popup.
                GiveGiftBean freeGiftBean = GsonUtils.getInstance().getClassBean(freeGiftStr, GiveGiftBean.class);
                if (freeGiftBean != null && !TextUtils.isEmpty(freeGiftBean.getGiftImgUrl())) {
                    FreeGiftPopup gifPopup = new FreeGiftPopup(this, freeGiftBean);
                    // The image is loaded into Glide with DiskCacheStrategy.ALL only to know when
                    // it is ready; the callback ignores the drawable and opens the popup, which
                    // then reads the same URL from the bean.
                    GlideApp.with(this)
                            .load(freeGiftBean.getGiftImgUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new CustomTarget<Drawable>() {
                                      @Override
                                      public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                          // Guards against opening the popup twice if the resource
                                          // callback fires again.
                                          if (!gifPopup.isShowing()) {
                                              gifPopup.showPopupWindow();
                                          }
                                      }

                                      // Nothing to release, because the drawable is never kept.
                                      @Override
                                      public void onLoadCleared(@Nullable Drawable placeholder) {

                                      }
                                  }
                            );
                }
            }
        }

        // Reports the app-level notification switch as ON or OFF on each creation of this
        // activity.
        if (checkNotifySetting()) {
            ActivitySkipUtils.actionReportTwo("NOTIFY_SWITCH", "ON", "", "");
        } else {
            ActivitySkipUtils.actionReportTwo("NOTIFY_SWITCH", "OFF", "", "");
        }

        // Emulator runs are reported with a separate event.
        if (DeviceUtils.isEmulator()) {
            ActivitySkipUtils.actionReport("ANDROID_EMULATOR");
        }
        setTopicMenu();
        //Ip查询
        presenter.ipQuery();
    }

    /**
     * Replaces the centre button icon with a URL stored in preferences; an empty value leaves the
     * layout's icon.
     */
    private void setTopicMenu() {
        String menuIcon = SPUtils.getInstance().getString("topicMenuIcon");
        if (!TextUtils.isEmpty(menuIcon)) {
            GlideApp.with(this)
                .load(menuIcon).into(iv_act_main_center_btn);
        }
    }

    /**
     * Deep links whose scheme equals R.string.scheme_fdj are handed to ActivitySkipUtils with
     * their scheme-specific part; handleIntent reads the same URI again to pick the start tab.
     */
    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                Log.d("TAGG", "splash.uri=" + uri.toString());
                String scheme = uri.getScheme();
                // TextUtils.equals tolerates a null scheme, which then simply fails to match.
                if (TextUtils.equals(getString(R.string.scheme_fdj), scheme)) {
                    String schemeSpecificPart = uri.getSchemeSpecificPart();
                    if (!TextUtils.isEmpty(schemeSpecificPart)) {
                        ActivitySkipUtils.parsePathAndQuery(this, uri, schemeSpecificPart, false);
                    }
                }
            }
        }
    }

    /**
     * 关闭其他任务栈中的 MainActivity
     */
    private void closeOtherTaskMainAct() {
        // Compares task ids, so every MainActivity in this task, this instance included, is kept;
        // only copies living in other tasks are finished.
        List<Activity> list = MyApplication.activities;
        for (Activity activity : list) {
            if (activity instanceof MainActivity) {
                if (activity.getTaskId() != getTaskId()) {
                    activity.finish();
                }
            }
        }
    }

    // 监听自定义消息通知
    private void registerCustomMessageObservers(boolean register) {
        // The same observer instance is passed for register and unregister, which is what lets the
        // false call in onDestroy remove it.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    /**
     * Both preferences move from state 2 to 3; 1 is the default when unset. Only one advances per
     * call and the club key wins: with club 2 and vip 2, the first call sets club to 3 and a later
     * call sets vip to 3.
     */
    private void setQuickRecGone() {
        int payClubStatus = SPUtils.getInstance().getInt("key_first_pay_club_successful", 1);
        int payVipStatus = SPUtils.getInstance().getInt("key_first_pay_vip_successful", 1);
        if (payClubStatus == 2) {
            SPUtils.getInstance().put("key_first_pay_club_successful", 3);
        } else if (payVipStatus == 2) {
            SPUtils.getInstance().put("key_first_pay_vip_successful", 3);
        }
    }

    /**
     * Last guide bean with exactly four entries received by onMessageEvent.
     */
    private FemaleShareGuideBean femaleShareGuideBean;

    /**
     * checkUpdate starts first; initFragments must run before initNavigationBar, which is skipped
     * if the list is empty.
     */
    @Override
    public void initView() {
        // The badge starts hidden until setTabMessageHint receives a count.
        tvMsgCountShow.setVisibility(View.GONE);
        setStatusBarProxyHeight();
        //检查APP更新
        checkUpdate();
        //获取fragment实例
        initFragments();
        if (fragments != null && fragments.size() != 0) {
            //初始化底部导航bar
            initNavigationBar();
        }

        loadFiles();

        // The last-tab red dot is restored from the stored flag, defaulting to hidden.
        boolean isRedPoints = SPUtils.getInstance().getBoolean("key_is_show_mine_red", false);

        isShowMineRed(isRedPoints);

        boolean isShowVip = SPUtils.getInstance().getBoolean("key_is_show_vip_pop", false);

        // The message and source strings are picked by fixed positions in resource arrays; the
        // popup is only constructed here, and nothing else is done with the instance.
        if (isShowVip) {
            String msg = getResources().getStringArray(R.array.CoinUseType)[3];
            String[] vipTypes = getResources().getStringArray(R.array.VipForm);
            new BuyVipPopupWindow(MainActivity.this, msg, vipTypes[12]);
        }


        // Both keyboard and resize helpers are attached once the views exist.
        AndroidBug5497Workaround.assistActivity(this);
        SoftHideKeyBoardUtil.assistActivity(this);

    }

    /**
     * The delay before each popup is the previous entry's nextPopShowTime in seconds: with count 0
     * and entry 0 holding 30, count becomes 1 and entry 1 is shown after 30000 ms, ticking once a
     * second with no work per tick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FemaleShareGuideBean femaleShareGuideBean) {
        Log.e("TAG", "efw");

        if (femaleShareGuideBean != null) {
            // Only a list of exactly four entries is handled. Indices 1 to 3 are shown as count
            // climbs; the event after index 3 shows nothing and sets count back to 0.
            if (femaleShareGuideBean.getPopObj().getPopList().size() == 4) {
                this.femaleShareGuideBean = femaleShareGuideBean;

                if (count < 3) {
                    count++;
                    final FemaleShareGuideBean.PopObjBean.PopListBean popListBean = femaleShareGuideBean.getPopObj().getPopList().get(count);

                    CountDownTimer countDownTimer = new CountDownTimer(femaleShareGuideBean.getPopObj().getPopList().get(count - 1).getNextPopShowTime() * 1000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            // The popup is built on whatever MyApplication.getActivity() returns
                            // when the timer ends, not necessarily this activity.
                            FemaleSharePop femaleSharePop = new FemaleSharePop(MyApplication.getActivity());
                            femaleSharePop.setFemaleShare(femaleShareGuideBean, popListBean);
                            femaleSharePop.showPopupWindow();
                        }
                    };
                    countDownTimer.start();
                } else {
                    count = 0;
                }
            }
        }
    }

    /**
     * A zero popListShowTime or a null list does nothing; otherwise entry 0 is shown after
     * popListShowTime seconds, e.g. 5 gives 5000 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaleEvent(final VipRetainBean vipRetainBean) {
        Log.e("TAG", "efw");

        if (vipRetainBean != null) {
            if (vipRetainBean.getPopListShowTime() != 0) {
                if (vipRetainBean.getPopList() != null) {
                    CountDownTimer countDownTimer = new CountDownTimer(vipRetainBean.getPopListShowTime() * 1000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            FemaleSharePop femaleSharePop = new FemaleSharePop(MyApplication.getActivity());
                            femaleSharePop.setMaleShare(vipRetainBean.getPopList().get(0));
                            femaleSharePop.showPopupWindow();
                        }
                    };
                    countDownTimer.start();
                }
            }
        }
    }

    /**
     * EventBus delivers by event type, so every String posted reaches this method; only "pop1" is
     * acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipClose(String dob) {
        Log.e("TAG", "efw");

        if ("pop1".equals(dob)) {

            // The bean comes from JSON saved under key_male_pop_bean, not from the event itself.
            String popBeanJson = SPUtils.getInstance().getString("key_male_pop_bean");
            final VipRetainBean vipRetainBean = GsonUtils.getInstance().getClassBean(popBeanJson, VipRetainBean.class);
            if (vipRetainBean != null) {
                if (vipRetainBean.getPopList() != null) {
                    // Expects at least two entries; entry 1 is shown after entry 0's
                    // nextPopShowTime seconds.
                    if (vipRetainBean.getPopList().get(1) != null) {
                        CountDownTimer countDownTimer = new CountDownTimer(vipRetainBean.getPopList().get(0).getNextPopShowTime() * 1000, 1000) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                FemaleSharePop femaleSharePop = new FemaleSharePop(MyApplication.getActivity());
                                femaleSharePop.setMaleShare(vipRetainBean.getPopList().get(1));
                                femaleSharePop.showPopupWindow();
                            }
                        };
                        countDownTimer.start();
                    }
                }
            }
        }
    }



    /**
     * 检查APP更新
     */
    private void checkUpdate() {
        // The version request runs on the IO scheduler and its result is handled on the main
        // thread; errors and completion are ignored.
        ApiModel.getInstance().checkVersionUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<AppUpdateBean>>() {
                    @Override
                    public void onNext(ResultResponse<AppUpdateBean> appUpdateBeanResultResponse) {

                        List<Activity> activities = MyApplication.activities;

                        // A popup is considered only when the server version counts as new and no
                        // APK download is running.
                        if (InstallUtils.isNewVersion(appUpdateBeanResultResponse.data)) {
                            if (!ApkDownloadUtils.getInstance().isDownloading()){
                            for (Activity a : activities) {
                                if (a instanceof BaseCustomActivity) {
                                    if (((BaseCustomActivity) a).isActResumed()) {
                                        // Each resumed BaseCustomActivity in the list is visited
                                        // without breaking out; a popup is opened there only while
                                        // AppUpdatePop.PopShowingTagList is empty.
                                        if (AppUpdatePop.PopShowingTagList.isEmpty()) {
                                            AppUpdatePop appUpdatePop = new AppUpdatePop(a);
                                            appUpdatePop.setAppUpdateBean(appUpdateBeanResultResponse.data);
                                            appUpdatePop.showPopupWindow();
                                        }
                                    }
                                }
                            }}
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 设置状态栏的占位View
     */
    private void setStatusBarProxyHeight() {
        // A non-positive status bar height falls back to 24 dp converted to pixels.
        int h = getStatusBarHeight();
        if (h <= 0) {
            h = SizeUtil.dipTopx(MainActivity.this, 24d);
        }
        ViewGroup.LayoutParams layoutParams = viewStatusBarProxy.getLayoutParams();
        layoutParams.height = h;
        viewStatusBarProxy.setLayoutParams(layoutParams);
        // From API 23 the icons are dark (see onCreate), so the placeholder is white; older
        // devices get a different colour behind the light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewStatusBarProxy.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        } else {
            viewStatusBarProxy.setBackgroundColor(ContextCompat.getColor(this, R.color.color_7de4e7ec));
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    /**
     * Clears the first-launch flag in the "magnify_class" preference file, then routes the
     * launching intent without the new-intent behaviour.
     */
    @Override
    public void initData() {
        // 清除首次启动标记
        SPUtils.getInstance("magnify_class").put("key_first_splash", false);

        handleIntent(getIntent(), false);
    }

    @Override
    public void initListener() {
    }

    /**
     * Only this path passes true, so only a new intent can switch the message sub-tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent, true);
    }

    /**
     * Index comes from the URI when one is present and from TAG_POSITION otherwise. Example: a
     * matching URI whose part contains main.home.html with tab=2 gives 2; tab=7 is clamped to 0; a
     * URI of any other scheme leaves 0.
     */
    private void handleIntent(Intent intent, boolean isNewIntent) {
        if (intent != null) {
            int index = 0;
            Uri uri = intent.getData();
            if (uri != null) {
                String scheme = uri.getScheme();
                if (TextUtils.equals(getString(R.string.scheme_fdj), scheme)) {
                    String schemeSpecificPart = uri.getSchemeSpecificPart();
                    if (!TextUtils.isEmpty(schemeSpecificPart) && schemeSpecificPart.contains("main.home.html")) {
                        // NumberUtils.parseInt is given 0 as its fallback for a missing or
                        // non-numeric tab.
                        index = NumberUtils.parseInt(uri.getQueryParameter("tab"), 0);
                    }
                }
            } else {
                index = intent.getIntExtra(TAG_POSITION, 0);
            }
            // The four tabs are 0..3; anything else falls back to the first tab.
            if (index < 0 || index > 3) {
                index = 0;
            }

            if (navigationBar.getFragmentList().size() != 0) {

                selectCurrentTab(index);

            }

            // -1 means no sub-tab requested.
            int tabPosition = intent.getIntExtra(MSG_TAB_POS, -1);

            if (index == 2 && isNewIntent && tabPosition >= 0 && tabPosition < 3) {
                displayMsgTab(tabPosition, false);
            }

            //是否需要立即弹出访客权益弹窗
            boolean isKeepVisitTab = intent.getBooleanExtra(TAG_POP_VISITOR_SOON, false);

            if (index == 2 && tabPosition == 1 && isKeepVisitTab) {
                // The check runs when the 150 ms delay ends, so a paused activity or a user who
                // already holds the visit right gets no popup.
                viewLine.postDelayed(() -> {
                    if (!isUserHasVisitRight() && isActResumed()) {
                        String visitRightType = getResources().getStringArray(R.array.VisitForm)[10];
                        new BuyVisitPGPopup(MainActivity.this, visitRightType, null);
                    }
                }, 150);
            }

            // A non-empty gotoUrl is opened 2000 ms later through ActivitySkipUtils, posted on
            // viewLine's handler.
            String gotoUrl = intent.getStringExtra("gotoUrl");
            Log.d("TAGG", "外部点击跳转gotoUrl = " + gotoUrl);
            if (!TextUtils.isEmpty(gotoUrl)) {
                viewLine.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ActivitySkipUtils.onInterceptUrl(MainActivity.this, gotoUrl, false);
                    }
                }, 2000);
            }
        }
    }


    /**
     * Reads the stored visit-right flag, defaulting to false.
     */
    private boolean isUserHasVisitRight() {
        return SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
    }


    /**
     * Unlike the tab click listener, this applies no login check. 4 is mapped to 3; any other
     * value outside 0..3 is ignored without changing state.
     */
    public void selectCurrentTab(int index) {
        if (index == 4) {
            index = index - 1;
        }
        if (index >= 0 && index <= 3) {
            if (index == 3) {
                viewStatusBarProxy.setVisibility(View.GONE);
            } else {
                viewStatusBarProxy.setVisibility(View.VISIBLE);
            }
            currentPosition = index;
            // Passes false to the bar's selectTab and records the new position above.
            navigationBar.selectTab(index, false);
            // Selecting tab 0 also calls MainFragment.report, as a click on that tab does.
            if (index == 0) {
                if (fragments != null && fragments.size() != 0) {
                    Fragment fragment = fragments.get(index);
                    if (fragment instanceof MainFragment) {
                        MainFragment mainFragment = (MainFragment) fragment;
                        mainFragment.report();
                    }
                }
            }
        }
    }

    /**
     * Switches to tab 0 if needed, then moves MainFragment's pager to tabNum clamped to 0..1 (e.g.
     * 3 becomes 1), passing isSetTab through; nothing happens while the fragment is not added.
     */
    public void displayNearbyTab(int tabNum, boolean isSetTab) {
        if (currentPosition != 0) {
            selectCurrentTab(0);
        }

        Fragment fragment = fragments.get(0);
        if (fragment instanceof MainFragment && fragment.isAdded()) {
            if (tabNum > 1) {
                tabNum = 1;
            } else if (tabNum < 0) {
                tabNum = 0;
            }

            ((MainFragment) fragment).viewPager.setCurrentItem(tabNum, isSetTab);
        }
    }

    /**
     * Switches to tab 2 if needed and asks ChatsFragment to show tabPos clamped to 0..2, e.g. 5
     * becomes 2 and -1 becomes 0.
     */
    public boolean displayMsgTab(int tabPos, boolean check) {
        if (currentPosition != 2) {
            selectCurrentTab(2);
        }

        Fragment fragment = fragments.get(2);
        if (fragment instanceof ChatsFragment && fragment.isAdded()) {
            if (tabPos > 2) {
                tabPos = 2;
            } else if (tabPos < 0) {
                tabPos = 0;
            }

            return ((ChatsFragment) fragment).selectDisplayTab(tabPos, check);
        }
        // False also covers the case where ChatsFragment is not yet added.
        return false;
    }

    /**
     * Same switch and clamping as above, with notifyType passed on and no result returned.
     */
    public void displayMsgTab(int tabPos, boolean check, String notifyType) {
        if (currentPosition != 2) {
            selectCurrentTab(2);
        }

        Fragment fragment = fragments.get(2);
        if (fragment instanceof ChatsFragment && fragment.isAdded()) {
            if (tabPos > 2) {
                tabPos = 2;
            } else if (tabPos < 0) {
                tabPos = 0;
            }
            ((ChatsFragment) fragment).selectDisplayTab(tabPos, check, notifyType);
        }
    }

    public int getCurrentFragmentPosition() {
        return currentPosition;
    }

    /**
     * Time of the last back press that showed the exit toast.
     */
    private long time;

    /**
     * Two back presses within 1000 ms finish every activity in MyApplication.activities: presses
     * at t and t+800 exit, while t+1200 shows the toast again and restarts the window. Back is
     * always consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.d(currentPosition);

            if ((System.currentTimeMillis() - time) > 1000) {
                ToastUtils.showRoundRectToast("再按一次退出");
                time = System.currentTimeMillis();
            } else {
                List<Activity> list = MyApplication.activities;
                for (Activity activity : list) {
                    activity.finish();
                }
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置消息提示
     */
    public void setTabMessageHint(int count) {
        // Over 99 shows "99+" in a wrap-content pill with 2 dp side padding; layout params are
        // written only when the width is not already WRAP_CONTENT.
        if (count > 99) {
            ViewGroup.LayoutParams layoutParams = tvMsgCountShow.getLayoutParams();
            if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                int dp2 = SizeUtil.dipTopx(this, 2d);

                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                tvMsgCountShow.setPadding(dp2, 0, dp2, 0);
                tvMsgCountShow.setBackgroundResource(R.drawable.round_bg_unread_badge);
                tvMsgCountShow.setLayoutParams(layoutParams);
            }
            tvMsgCountShow.setText("99+");
            tvRed.setVisibility(View.GONE);
            tvMsgCountShow.setVisibility(View.VISIBLE);
        } else if (count > 0) {
            // 1..99 shows the number in a fixed dp_16 circle; params are rewritten only when the
            // size differs.
            int itemDim = getResources().getDimensionPixelSize(R.dimen.dp_16);
            ViewGroup.LayoutParams layoutParams = tvMsgCountShow.getLayoutParams();
            if (layoutParams.width != itemDim || layoutParams.height != itemDim) {
                layoutParams.width = itemDim;
                layoutParams.height = itemDim;

                tvMsgCountShow.setPadding(0, 0, 0, 0);
                tvMsgCountShow.setBackgroundResource(R.drawable.circle_bg_unread_badge);
                tvMsgCountShow.setLayoutParams(layoutParams);
            }
            tvMsgCountShow.setText(String.valueOf(count));
            tvMsgCountShow.setVisibility(View.VISIBLE);
            tvRed.setVisibility(View.GONE);
        } else if (count < 0) {
            // Negative counts show just a dp_size_7 dot with no text.
            int itemDim = getResources().getDimensionPixelSize(R.dimen.dp_size_7);
            ViewGroup.LayoutParams layoutParams = tvRed.getLayoutParams();
            if (layoutParams.width != itemDim || layoutParams.height != itemDim) {
                layoutParams.width = itemDim;
                layoutParams.height = itemDim;

                tvRed.setBackgroundResource(R.drawable.circle_bg_unread_badge);
                tvRed.setLayoutParams(layoutParams);
            }
            tvMsgCountShow.setVisibility(View.GONE);
            tvRed.setText("");
            tvRed.setVisibility(View.VISIBLE);
        } else {
            // Zero hides both badges.
            tvMsgCountShow.setVisibility(View.GONE);
            tvRed.setVisibility(View.GONE);
        }
    }


    /**
     * When visible, the avatar is loaded from url with centre crop; hiding does not cancel a load
     * already started.
     */
    public void setHeadVisiable(boolean isVisiable, String url) {
        if (isVisiable) {
            ivHead.setVisibility(View.VISIBLE);
            SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);

            GlideApp.with(MainActivity.this).load(url).centerCrop().into(ivHead);
        } else {
            ivHead.setVisibility(View.GONE);
        }
    }

    //----》fragment初始化
    private void initFragments() {
        // The order here defines the tab positions used by every index lookup in this class.
        fragments = new ArrayList<>();
        fragments.add(new MainFragment());//首页
        fragments.add(new MedalFragment2());//动态
        fragments.add(new ChatsFragment());//消息
        fragments.add(new MineFragment2());//我的
    }

    private void initNavigationBar() {
        // Custom view added to the bar; the layout is inflated with no parent.
        View view = LayoutInflater.from(this).inflate(R.layout.main_add_view, null);
        // The text and icon arrays are parallel to fragments, one entry per position.
        String[] tabText = {"推荐", "动态", "消息", "我的"};
        //正常状态下的图标id
        int[] normalIcon = {R.mipmap.icon_main_home_unselected, R.mipmap.icon_main_dynamic_unselected, R.mipmap.icon_main_chats_unselected, R.mipmap.icon_main_mine_unselected};
        //选中状态下的图标id
        int[] selectIcon = {R.mipmap.icon_main_home_selected, R.mipmap.icon_main_dynamic_selected, R.mipmap.icon_main_chats_selected, R.mipmap.icon_main_mine_selected};
        // 45 plus dip2px(5): where dip2px(5) gives 15, height is 60, the same value is passed to
        // the bar, and viewLine's margin becomes SizeUtil.dipTopx(60).
        int height =  45 + DensityUtils.dip2px(this, 5);
        navigationBar.navigationHeight(height)
                .navigationHeight(height) // 导航栏高度
                .titleItems(tabText) // Tab文字
                .hintPointTop(-5) //提示红点上边距
                .normalIconItems(normalIcon) // 正常状态图标
                .selectIconItems(selectIcon) // 选中状态图标
                .normalTextColor(ContextCompat.getColor(this, R.color.color_aaaa)) // Tab文字正常状态颜色
                .selectTextColor(ContextCompat.getColor(this, R.color.black33)) // Tab文字选中状态颜色
                .tabTextSize(10) // 字体大小
                .fragmentList(fragments) // 多Tab对应Fragment
                .canScroll(false) // Tab是否可以滑动
                .navigationBackground(ContextCompat.getColor(this, R.color.colorWhite))//底部tab的背景色
                .centerAsFragment(false) // 中间按钮是否嵌入Fragment
                .mode(2)
                .addCustomView(view) //增加自定义视图
                .fragmentManager(getSupportFragmentManager()) // Fragment管理器
                .setOnTabClickListener(tabClickListener)
                .build();
        // Keeps the line just above the navigation bar.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewLine.getLayoutParams();
        marginLayoutParams.bottomMargin = SizeUtil.dipTopx(this, height);
        viewLine.setLayoutParams(marginLayoutParams);
    }

    /**
     * Kept as fields because showPhotoUrlInfo needs them after the first upload has returned.
     */
    private MediaUtils mediaUtils;
    private FileUtils fileUtils;
    /**
     * Holds the thumbnail Uri of the last video, used again after upload to delete that file.
     */
    private MediaExtraBean ringDuring;

    /**
     * 发布动态，未登录时先登录
     */
    @OnClick({R.id.iv_act_main_center_btn})
    public void doIssueDynamic(View view) {
        // Logged-out users are sent to the login flow instead of the publish screen.
        if (!MyApplication.isUserLoggedin()) {
            OnePassUtil onePassUtil = new OnePassUtil(this);
            onePassUtil.onePass();
        } else {
            ActivitySkipUtils.startDynamicIssue(MainActivity.this);
        }

    }

    /**
     * 权益剩余次数获取
     */

    private void initSeeMeUnLock() {
        // Runs only for a logged-in user while Constant.isTimes is set; request failures are
        // ignored.
        if (MyApplication.isUserLoggedin()) {
            if (Constant.isTimes) {
                HashMap<String, String> map = new HashMap<>();
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    map.put("accountId", accountId);// 用户 ID
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    map.put("sessionId", sessionId);// 用户的token
                }
                // accountId and sessionId are added only when non-empty.
                RequestBody requestBody = ApiModel.getRequestBody(map);
                ApiModel.getInstance()
                        .getVisitedGive(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse<SeeMePopwonBean>>() {
                            @Override
                            public void onNext(ResultResponse<SeeMePopwonBean> seeMePopwonBeanResultResponse) {
                                // Code 100 with data stores the remaining times and opens the
                                // popup; any other code stores 0 times.
                                if (seeMePopwonBeanResultResponse.code == 100) {
                                    if (seeMePopwonBeanResultResponse.data != null) {
                                        SPUtils.getInstance().put("key_visit_times", seeMePopwonBeanResultResponse.data.getTimes());
                                        SeeMeSurplusPop seeMeSurplusPop = new SeeMeSurplusPop(MainActivity.this, seeMePopwonBeanResultResponse.data);
                                        seeMeSurplusPop.showPopupWindow();
                                    }
                                } else {
                                    SPUtils.getInstance().put("key_visit_times", 0);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        }
    }

    /**
     * 104 and 6 are forwarded to the home fragment; 188 carries the picture selector result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 104 and 6 are forwarded to the home fragment with their data.
        if (requestCode == 104 && resultCode == RESULT_OK) {
            Fragment fragment = fragments.get(0);
            if (fragment instanceof MainFragment && fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 188 && resultCode == RESULT_OK) {

            // Each selected item is sent separately; every call overwrites mpPath, so only the
            // last item's path is kept for showPhotoUrlInfo.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                // Type 2 from getMimeType is treated as video and marked by appending the fixed
                // suffix that uploadPhotoList and showPhotoUrlInfo look for.
                int pictureType = PictureMimeType.getMimeType(localMedia.getMimeType());
                boolean androidQ = SdkVersionUtils.checkedAndroid_Q();
                if (pictureType == 2) {// 视频

                    // On Android Q the selector's copied path is used instead of the original
                    // path.
                    if (androidQ) {
                        insertPhotoToAdapter(localMedia.getAndroidQToPath()+"woshishipin");
                    } else {
                        Log.e("insert","media=="+localMedia+"  path=="+localMedia.getPath());
                        insertPhotoToAdapter(localMedia.getPath()+"woshishipin");
                    }


                } else {
                    if (androidQ) {
                        insertPhotoToAdapter(localMedia.getAndroidQToPath());
                    } else {
                        insertPhotoToAdapter(localMedia.getPath());
                    }
                }
            }

        } else if (requestCode ==6&&resultCode == RESULT_OK) {
            Fragment fragment = fragments.get(0);
            if (fragment instanceof MainFragment && fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Records the path, suffix included, for the later thumbnail step, then starts the upload.
     */
    private void insertPhotoToAdapter(String localMedia) {
        mpPath= localMedia;
        uploadPhotoList(localMedia);

    }

    /**
     * Builds a multipart form with a type field and an imageFile part; an empty path sends nothing
     * and shows no dialog.
     */
    private void uploadPhotoList(String path) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        boolean isAdd = false;
        if (!TextUtils.isEmpty(path)) {
            if (path.endsWith("woshishipin")){
                // Splitting on the suffix recovers the file path: "/a/b.mp4" plus the suffix
                // yields s[0] = "/a/b.mp4".
                String[] s = path.split("woshishipin");
                String videoUrl=s[0];

                // Videos are sent with type 8, images with type 3.
                builder.addFormDataPart("type", "8");
                File file = new File(videoUrl);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        file);
                // The part's file name is only the last path segment of the file.
                builder.addFormDataPart("imageFile", file.getName(), requestBody);
                Log.e("TAG","videoUrl=="+path+"准备上传视频file"+file.getName());

            }else {
                builder.addFormDataPart("type", "3");
                File file = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        file);
                builder.addFormDataPart("imageFile", file.getName(), requestBody);
            }
            isAdd = true;
        }

        if (isAdd) {
            List<MultipartBody.Part> parts = builder.build().parts();
            // parts.get(0) is the type field, added first.
            LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
            // The upload goes through the presenter; the loading dialog opens right after.
            presenter.uploadPhotoList(parts);
            DialogLoadingUtil.showLoadingDialog(this);
        }
    }

    // 底部Tab点击监听
    EasyNavigationBar.OnTabClickListener tabClickListener =new EasyNavigationBar.OnTabClickListener(){
        // Returns true, leaving currentPosition unchanged, when a logged-out user taps any tab but
        // 0 and the login flow starts; otherwise returns false.
        @Override
        public boolean onTabSelectEvent(View view, int position) {

            if (fragments != null && fragments.size() > 2) {
                Fragment fragment = fragments.get(2);
                if (fragment != null) {
                    if (fragment instanceof ChatsFragment) {
                        // Leaving tab 2 dismisses the chats popup.
                        if (position != 2) {
                            ((ChatsFragment) fragment).dissmissPop();
                        }
                    }
                }
            }

            boolean result = false;
            if (position !=0&&!MyApplication.isUserLoggedin()) {
                OnePassUtil onePassUtil = new OnePassUtil(MainActivity.this);
                onePassUtil.onePass();
                result = true;
                return result;
            }
            // The status bar placeholder is hidden only on tab 3.
            if (position == 3) {
                viewStatusBarProxy.setVisibility(View.GONE);
            } else {
                viewStatusBarProxy.setVisibility(View.VISIBLE);
            }
            currentPosition = position;

            // Each tap reports; a second tap within 1000 ms also refreshes: taps at 10000 and
            // 10700 ms reload the list. The time is recorded after the check.
            if (position == 0) {
                long currentTimeClick = System.currentTimeMillis();
                Fragment fragment = fragments.get(position);
                if (fragment instanceof MainFragment) {
                    MainFragment mainFragment = (MainFragment) fragment;
                    mainFragment.report();
                    if (currentTimeClick - mHomeClickTime <= 1000) {
                        mainFragment.refreshListData();
                    }
                    // A set isSeeMeChats triggers initSeeMeUnLock once and is cleared; tabs 0, 1
                    // and 3 each check it, tab 2 does not.
                    if (Constant.isSeeMeChats) {
                        initSeeMeUnLock();
                        Constant.isSeeMeChats = false;
                    }

                }
                mHomeClickTime = System.currentTimeMillis();
            } else if (position == 1) {
                // Tab 1 always refreshes medal data; a second tap within 1000 ms also refreshes
                // the dynamic list.
                long currentTimeClick = System.currentTimeMillis();
                Fragment fragment = fragments.get(position);
                if (fragment instanceof MedalFragment2) {
                    MedalFragment2 medalFragment2 = (MedalFragment2) fragment;
                    medalFragment2.refreshMedalData();
                    if (currentTimeClick - mDynamicClickTime <= 1000) {
                        medalFragment2.refreshDynamicData();
                    }
                    if (Constant.isSeeMeChats) {
                        initSeeMeUnLock();
                        Constant.isSeeMeChats = false;
                    }
                }
                mDynamicClickTime = System.currentTimeMillis();
            } else if (position == 3) {
                // Tab 3 first advances the first-payment flags, then refreshes user data.
                Fragment fragment = fragments.get(position);
                if (fragment instanceof MineFragment2) {
                    MineFragment2 mineFragment2 = (MineFragment2) fragment;
                    setQuickRecGone();
                    mineFragment2.refreshUserData();
                    if (Constant.isSeeMeChats) {
                        initSeeMeUnLock();
                        Constant.isSeeMeChats = false;
                    }
                }
            }
            return result;
        }

        @Override
        public boolean onTabReSelectEvent(View view, int position) {
            // Re-selecting a tab does nothing here.
            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes video playback state; onPause pauses it.
        GSYVideoManager.onResume(false);

        // If a club popup is open, its latest message is queried again on return.
        if (ClubPopupWindowNew.isHasClubPopShowing()) {
            ClubPopupWindowNew.queryRecentLastMessage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All players and Glide's memory cache are released with the activity.
        GSYVideoManager.releaseAllVideos();

        Glide.get(this).clearMemory();

        EventBus.getDefault().unregister(this);//EventBus注销

        registerCustomMessageObservers(false);//注销自定义消息

        // Clears the club popup flag so a later instance does not see a stale one; the guide index
        // is reset too.
        ClubPopupWindowNew.removeClubPopShowing();
        count = 0;

    }

    /**
     * Receives custom IM notifications. The JSON content is handled only when its id is missing or
     * 2, then dispatched on its type string; some types show popups, and system notice types are
     * stored and reflected in the chat fragment.
     */
    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {

        @Override
        public void onEvent(final CustomNotification notification) {
            // The config is logged only when present; the handling below does not depend on it.
            if (notification.getConfig() != null) {
                LogUtil.d("TAGG", "receive custom notification: " + notification.getContent() + " from :"
                        + notification.getSessionId() + "="
                        + notification.getSessionType() + notification.getPushPayload() + "=" + notification.getPushPayload()
                        + "/unread=" + notification.getConfig().enableUnreadCount
                        + " push=" + notification.getConfig().enablePush + " nick=" + notification.getConfig().enablePushNick);
            }


            // Only JSONException is caught; any other exception thrown by the handlers below
            // leaves this method.
            try {
                JSONObject jsonObj = JSONObject.parseObject(notification.getContent());
                if (jsonObj != null) {
                    Integer id = jsonObj.getInteger("id");
                    if (id == null || id.intValue() == 2) {
                        String type = jsonObj.getString("type");

                        // Shown only on the first resumed BaseCustomActivity found. Content
                        // containing a fixed marker text always opens SystemNotifyPop on this
                        // activity; otherwise the alert type picks the popup.
                        if (TextUtils.equals(type, "CUSTOM_ALERT")) {
                            NotificationBean customNoti = NotificationPinUtils.turnCustomNotificationToPin(notification);
                            String content = customNoti.getContent();
                            SystemNotifyAlertBean systemNotifyAlertBean = GsonUtils.getInstance().getClassBean(content, SystemNotifyAlertBean.class);
                            if (systemNotifyAlertBean != null) {
                                List<Activity> activities = MyApplication.activities;
                                // 只在第一个处于前台的页面上弹窗
                                for (Activity a : activities) {
                                    if (a instanceof BaseCustomActivity) {
                                        if (((BaseCustomActivity) a).isActResumed()) {
                                            if (content.contains("动态置顶特权到账")){
                                                SystemNotifyPop systemNotifyPop = new SystemNotifyPop(MainActivity.this, systemNotifyAlertBean);
                                                systemNotifyPop.showPopupWindow();
                                            }else {
                                            // Type 1 uses MyApplication.getActivity() and is shown
                                            // only once per instance of this activity through
                                            // isFirstFree.
                                            if (systemNotifyAlertBean.getCustomAlert().getType() == 1) {
                                                FemaleSharePop femaleSharePop = new FemaleSharePop(MyApplication.getActivity());
                                                femaleSharePop.setCustomAlert(systemNotifyAlertBean.getCustomAlert());
                                                if (isFirstFree){
                                                    femaleSharePop.showPopupWindow();
                                                    isFirstFree =false;
                                                }

                                            } else if (systemNotifyAlertBean.getCustomAlert().getType() == 2) {
                                                // Types 2 and other values are shown on the resumed
                                                // activity found in the loop.
                                                SystemImagePop systemImagePop = new SystemImagePop(a, systemNotifyAlertBean);
                                                systemImagePop.showPopupWindow();
                                            } else {

                                                SystemNotifyPop systemNotifyPop = new SystemNotifyPop(a, systemNotifyAlertBean);
                                                systemNotifyPop.showPopupWindow();
                                            }
                                        }
                                            // Ends the search after the first resumed activity,
                                            // whichever branch ran.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The parsed bean goes to the popup without a null check.
                        if (TextUtils.equals(type, "ACTIVITY_ALERT")) {
                            NotificationBean customNoti = NotificationPinUtils.turnCustomNotificationToPin(notification);
                            String content = customNoti.getContent();
                            ActivityAlertBean activityAlertNewBean = GsonUtils.getInstance().getClassBean(content, ActivityAlertBean.class);

                            ActivityAlertPop systemNotifyPop = new ActivityAlertPop(MyApplication.getActivity(), activityAlertNewBean);
                            systemNotifyPop.showPopupWindow();
                        } else if (TextUtils.equals(type, "INVITE_ALERT")) {
                            // Types 1 and 2 show once per instance through isFirstInvite; 3 and 4
                            // show each time; any other type shows nothing.
                            NotificationBean customNoti = NotificationPinUtils.turnCustomNotificationToPin(notification);
                            String content = customNoti.getContent();
                            ActivityAlertNewBean activityAlertNewBean = GsonUtils.getInstance().getClassBean(content, ActivityAlertNewBean.class);
                            if (activityAlertNewBean != null) {
                                if (activityAlertNewBean.getCustomAlert().getType() == 1 || activityAlertNewBean.getCustomAlert().getType() == 2) {
                                    ActivityAlertPopNew popNew = new ActivityAlertPopNew(MyApplication.getActivity());
                                    popNew.setInviteAlert(activityAlertNewBean);
                                    if (isFirstInvite){
                                        popNew.showPopupWindow();
                                        isFirstInvite =false;
                                    }
                                } else if (activityAlertNewBean.getCustomAlert().getType() == 3) {
                                    InviteFriendPop showPop = new InviteFriendPop(MainActivity.this, activityAlertNewBean);
                                    showPop.showPopupWindow();
                                } else if (activityAlertNewBean.getCustomAlert().getType() == 4) {
                                    RewardFriendPop showPop = new RewardFriendPop(MainActivity.this);
                                    showPop.setData(activityAlertNewBean);
                                    showPop.showPopupWindow();
                                }
                            }


                        }else if (TextUtils.equals(type, "FEMALE_SHARE_MKT")) {
                            NotificationBean customNoti = NotificationPinUtils.turnCustomNotificationToPin(notification);
                            String content = customNoti.getContent();
                            FemaleShareGuideBean femaleShareGuideBean = GsonUtils.getInstance().getClassBean(content, FemaleShareGuideBean.class);
                            FemaleSharePop femaleSharePop = new FemaleSharePop(MyApplication.getActivity());
                            // Content without a pop object shows no popup. The parsed bean is read
                            // directly, so content that does not parse throws here. Only
                            // JSONException is caught below.
                            if (femaleShareGuideBean.getPopObj() != null) {
                                femaleSharePop.setFemaleShare(femaleShareGuideBean, femaleShareGuideBean.getPopObj().getPopList().get(0));
                                femaleSharePop.showPopupWindow();
                            }
                        }

                        // An empty authority type is passed on as null.
                        if (TextUtils.equals(type, "POP_VIP")) {
                            NotificationBean customNoti = NotificationPinUtils.turnCustomNotificationToPin(notification);
                            String content = customNoti.getContent();
                            SystemNotifyAlertBean systemNotifyAlertBean = GsonUtils.getInstance().getClassBean(content, SystemNotifyAlertBean.class);
                            if (systemNotifyAlertBean != null) {
                                if (TextUtils.isEmpty(systemNotifyAlertBean.getAuthorityType())) {
                                    new BuyVipPopupWindow(MainActivity.this, null, "POP_VIP");
                                } else {
                                    new BuyVipPopupWindow(MainActivity.this, systemNotifyAlertBean.getAuthorityType(), "POP_VIP");
                                }
                            }
                        }
                        // Opens the club popup at once and stores the time in club_time.
                        if (TextUtils.equals(type, "POP_CLUB")) {
                            NotificationPinUtils.popClubImmediately();
                            SPUtils.getInstance().put("club_time", System.currentTimeMillis());
                        }

                        // Both close types act only while a club popup is showing: the flag is
                        // cleared and every popup is dismissed.
                        boolean isCloseClub = TextUtils.equals(type, "CLOSE_CLUB");
                        if (isCloseClub) {
                            if (ClubPopupWindowNew.isHasClubPopShowing()) {
                                ClubPopupWindowNew.removeClubPopShowing();
                                BasePopupUnsafe.INSTANCE.dismissAllPopup(false);
                            }
                        }

                        if (TextUtils.equals(type, "CLOSE_CLUB_FOR_GIFT")) {
                            if (ClubPopupWindowNew.isHasClubPopShowing()) {
                                ClubPopupWindowNew.removeClubPopShowing();
                                BasePopupUnsafe.INSTANCE.dismissAllPopup(false);
                            }
                        }
                        // The parsed bean is passed on without a null check.
                        if (TextUtils.equals(type, "PRIVILEGE_ALERT")) {
                            NotificationBean customNoti = NotificationPinUtils.turnCustomNotificationToPin(notification);
                            String content = customNoti.getContent();
                            SystemNotifyAlertBean systemNotifyAlertBean = GsonUtils.getInstance().getClassBean(content, SystemNotifyAlertBean.class);
                            SendPrivilegePop privilegePop = new SendPrivilegePop(MainActivity.this, systemNotifyAlertBean);
                            privilegePop.showPopupWindow();
                        }
                        //消息类型表String[]
                        String[] systemNotifyType = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                        //引导类和访客类消息暂存到全局map
                        if (type != null && (type.contains("_GUIDE") || type.contains("VISITED_"))) {
                            // Guide and visitor notifications are kept in MessageInfoHolder keyed
                            // by their type.
                            MessageInfoHolder.getInstance().put(type, notification);
                        }

                        // Positions 0, 1, 2, 30 and 31 of SystemNotifyTypeEnum count as system
                        // notices to be saved.
                        boolean isSystemNotice = TextUtils.equals(systemNotifyType[0], type)
                                || TextUtils.equals(systemNotifyType[1], type)
                                || TextUtils.equals(systemNotifyType[2], type)
                                || TextUtils.equals(systemNotifyType[30], type)
                                || TextUtils.equals(systemNotifyType[31], type);
                        if (isSystemNotice) {
                            // The notification is converted, its content parsed, marked unread and
                            // written back before saving.
                            NotificationBean customNoti = NotificationPinUtils.turnCustomNotificationToPin(notification);

                            PushContentBean contentBean = GsonUtils.getInstance().getClassBean(customNoti.getContent(), PushContentBean.class);
                            contentBean.setRead(false);

                            customNoti.setContent(GsonUtils.getInstance().toJson(contentBean));
                            boolean isSaveSuccess = NotificationPinUtils.insertNotificationToSqLite(customNoti);
                            // Nothing further happens if the SQLite insert fails.
                            if (isSaveSuccess) {
                                customNoti.getContent();
                                // The last-tab red dot follows the saved notice's own flag.
                                isShowMineRed(contentBean.isMyRedFlag());

                                // Positions 1 and 2 of the notice's own type, or 30 of the
                                // notification type, update the see-me entry; everything else
                                // updates the system notice entry.
                                if (TextUtils.equals(systemNotifyType[1], contentBean.getType())
                                        || TextUtils.equals(systemNotifyType[2], contentBean.getType())
                                        || TextUtils.equals(systemNotifyType[30], type)) {

                                    // The size check requires all four fragments, though only
                                    // index 2 is read.
                                    if (fragments != null && fragments.size() > 3) {
                                        //第3个为消息fragment
                                        Fragment fragment = fragments.get(2);
                                        if (fragment != null) {
                                            if (fragment instanceof ChatsFragment) {
                                                ChatsFragment chatsFragment = (ChatsFragment) fragment;
                                                if (chatsFragment.recentChatsFg != null) {
                                                    chatsFragment.recentChatsFg.setNewestSeeMeContent(customNoti, 1);
                                                    chatsFragment.recentChatsFg.updateSeeMeUnreadCount();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (fragments != null && fragments.size() > 3) {
                                        //第3个为消息fragment
                                        Fragment fragment = fragments.get(2);
                                        if (fragment != null) {
                                            if (fragment instanceof ChatsFragment) {
                                                ChatsFragment chatsFragment = (ChatsFragment) fragment;
                                                if (chatsFragment.recentChatsFg != null) {
                                                    chatsFragment.recentChatsFg.setNewestSystemNotifyContent(customNoti, 1);
                                                    chatsFragment.recentChatsFg.updateSystemNotifyUnreadCount();
                                                }
                                            }
                                        }
                                    }
                                }


                                //处理弹窗
                                if (TextUtils.equals(systemNotifyType[1], contentBean.getType())
                                        || TextUtils.equals(systemNotifyType[2], contentBean.getType())
                                        || TextUtils.equals(systemNotifyType[30], contentBean.getType())
                                        || TextUtils.equals(systemNotifyType[31], contentBean.getType())) {

                                    // 2秒内收到的消息合并弹出
                                    seeMeAll.add(contentBean);
                                    // Each matching notice is queued and restarts a 2000 ms timer,
                                    // so the popups appear 2 s after the last notice of a burst.
                                    // More than 3 queued gives one popup with the newest and the
                                    // whole list: five notices 500 ms apart give one popup. Two
                                    // give two popups.
                                    TimerTask timerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            // The Timer runs on its own thread, so the popups are
                                            // built on the UI thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (seeMeAll != null && seeMeAll.size() > 3) {
                                                        MessagePopup popup = new MessagePopup(MainActivity.this);
                                                        popup.setSystem("",seeMeAll.get(seeMeAll.size()-1), seeMeAll);
                                                        popup.showPopupWindow();
                                                    }else {
                                                        for (PushContentBean bean :seeMeAll){
                                                            MessagePopup popup = new MessagePopup(MainActivity.this);
                                                            popup.setSystem("",bean, null);
                                                            popup.showPopupWindow();
                                                        }
                                                    }
                                                    // Emptied after showing, so the next burst starts
                                                    // fresh.
                                                    seeMeAll.clear();
                                                }
                                            });
                                        }
                                    };

                                    // Cancelling the pending timer is what merges the notices.
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    timer = new Timer();
                                    timer.schedule(timerTask, 2000);


                                } else if (contentBean.isTopNotify()) {
                                    // Other saved notices pop up only when marked top, with the
                                    // sender account passed.
                                    MessagePopup popup = new MessagePopup(MainActivity.this);
                                    popup.setSystem(customNoti.getFromAccount(), contentBean, null);
                                    popup.showPopupWindow();
                                }

                            }
                        } else if (TextUtils.equals(systemNotifyType[4], type)) {
                            // 该类型无需处理
                        } else if (TextUtils.equals(systemNotifyType[5], type)) {
                            // Same handling as POP_CLUB.
                            NotificationPinUtils.popClubImmediately();
                            SPUtils.getInstance().put("club_time", System.currentTimeMillis());
                        } else if (TextUtils.equals(type, systemNotifyType[18])) {
                            // This type parses the raw notification content, not the converted
                            // notification.
                            NotifyPopMsgBean afterTime = GsonUtils.getInstance().getClassBean(notification.getContent(), NotifyPopMsgBean.class);
                            if (afterTime != null) {
                                NotificationPinUtils.popFreeGetCoin(afterTime.getPopMsg());
                            }
                        }


                    }
                }


            } catch (JSONException e) {
                LogUtil.e("TAGG", e.getMessage());
            }
        }
    };
    /**
     * Notices waiting for the merge timer; filled and cleared on the observer and UI paths above.
     */
    List<PushContentBean> seeMeAll  = new ArrayList<>();
    /**
     * True until the first type 1 custom alert has been shown; nothing here sets it back.
     */
    private boolean isFirstFree =true;
    /**
     * True until the first type 1 or 2 invite alert has been shown; nothing here sets it back.
     */
    private boolean isFirstInvite =true;

    /**
     * At most one pending merge timer; each new notice replaces it.
     */
    Timer timer = null;

    /**
     * 加载文件配置并缓存
     */
    public void loadFiles (){
        // Credentials are added only when non-empty.
        HashMap<String,String> map =new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            map.put("accountId",accountId);//用户 ID
        }
        if (!StringUtils.isEmpty(sessionId)){
            map.put("sessionId",sessionId);//用户的token
        }
        RequestBody body = ApiModel.getRequestBody(map);
        ApiModel.getInstance().loadFiles(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse<SaveBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<SaveBean> saveBeanResultResponse) {
                        // Code 100 with data stores the SaveBean as JSON under load_file_bean; any
                        // other response shows the server message as a toast.
                        if (saveBeanResultResponse.code == 100 && saveBeanResultResponse.data != null) {
                            SaveBean saveData = saveBeanResultResponse.data;
                            String saveBean = GsonUtils.getInstance().toJson(saveData);
                            SPUtils.getInstance().put("load_file_bean",saveBean);
                        } else {
                            Toast.makeText(MainActivity.this, saveBeanResultResponse.msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network errors are only printed.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * “我的”Tab红点
     */
    public void isShowMineRed(boolean show) {
        // Visible when show is true, gone otherwise.
        if (show) {
            tvActMainMineRed.setVisibility(View.VISIBLE);
        }else {
            tvActMainMineRed.setVisibility(View.GONE);
        }

    }

    /**
     * No-op, like the next four callbacks; this activity uses only showPhotoUrlInfo from
     * VideoVerifyContract.
     */
    @Override
    public void showVideoVerifyResult(int code, String msg) {

    }

    @Override
    public void showImageUrls(List<String> urls) {

    }

    @Override
    public void userVideoVerifyInfo(UserVideoVerifyBean bean) {

    }

    @Override
    public void failShowVideoVerify(Throwable throwable) {

    }

    @Override
    public void failedGetImageUrls(Throwable throwable) {

    }

    /**
     * Local path from insertPhotoToAdapter, with the suffix appended for videos.
     */
    private String mpPath;
    /**
     * Last URL received by showPhotoUrlInfo.
     */
    private String godUrl;

    /**
     * A URL without ".mp4" is submitted as it is. For a video the thumbnail is uploaded first and
     * its result appended: url ".../v.mp4" with data "t.jpg" submits ".../v.mp4?p=t.jpg".
     */
    @Override
    public void showPhotoUrlInfo(String url) {
        godUrl = url;
        Log.e("insert","imageUrls"+url);
        if (!url.contains(".mp4")) {
            addGoddess(url);
        } else {
            // 视频需再上传封面图
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            boolean isAdd = false;
            if (!TextUtils.isEmpty(godUrl)) {
                // Nothing is uploaded unless mpPath carries the video suffix.
                if (mpPath.endsWith("woshishipin")){
                    String[] s = mpPath.split("woshishipin");
                    String videoUrl = s[0];
                    // FileProvider needs the authority "<package>.fileprovider" to be declared in
                    // the manifest, or getUriForFile throws.
                    Uri videoUri = FileProvider.getUriForFile(this,
                            AppUtils.getAppPackageName() + ".fileprovider", new File(videoUrl));
                    // Reads the thumbnail Uri from the video and keeps it in ringDuring for later
                    // deletion.
                    ringDuring = mediaUtils.getRingDuring(this, videoUri);
                    Uri thumbPath = ringDuring.getThumbPath();
                    Log.e("TAG","videoUrl=="+godUrl+"准备上传图片videoUri"+videoUri.toString());
                    String path = fileUtils.getFilePathByUri(thumbPath);
                    // The thumbnail goes up as an image, type 3; this part's file name is the full
                    // path.
                    builder.addFormDataPart("type", "3");
                    File file = new File(path);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                                                                 file);
                    builder.addFormDataPart("imageFile", path, requestBody);
                    isAdd = true;
                }
            }

            if (isAdd) {
                List<MultipartBody.Part> parts = builder.build().parts();
                DialogLoadingUtil.showLoadingDialog(this);
                ApiModel.getInstance().uploadImageInfo(parts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.Observer<ResultResponse<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResultResponse<String> response) {
                                // On code 100 the thumbnail is removed from MediaStore by its DATA
                                // path and from disk before the combined URL is submitted.
                                if (response.code == 100) {
                                    Log.e("TAG","上传图片成功");
                                    DialogLoadingUtil.closeLoadingDialog();
                                    File file =    new File(fileUtils.getFilePathByUri(ringDuring.getThumbPath()));
                                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                                      MediaStore.Images.Media.DATA + "=?",
                                                                      new String[]{fileUtils.getFilePathByUri(ringDuring.getThumbPath())});
                                    file.delete();
                                    addGoddess(url+"?p="+response.data);
                                } else {
                                    // Failures close the dialog and hand the code and message to
                                    // ExceptionUtils.
                                    DialogLoadingUtil.closeLoadingDialog();
                                    ExceptionUtils.serviceException(response.code, response.msg);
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
        }
    }

    /**
     * Submits the uploaded URL with type 5 plus credentials; code 100 shows one toast and any
     * other code a different one, while network errors go to ExceptionUtils.
     */
    private void addGoddess(String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("imgUrls", url);
        map.put("type", "5");

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);// 用户 ID
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);// 用户的token
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);

        ApiModel.getInstance().setUserAuthAdd(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse response) {
                        if (response.code == 100) {
                            Toast.makeText(MainActivity.this, "提交成功，请等待审核结果", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainActivity.this, "审核已提交,请耐心等待",Toast.LENGTH_SHORT).show();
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

    private boolean checkNotifySetting() {
        // Reads the app-level notification switch through NotificationManagerCompat; channel
        // settings are not checked.
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

}
