/*
 * Sets up the app's process-wide services and keeps shared state in static fields for the rest of
 * the app. onCreate runs in a fixed order: it stores the instance in mContext, reads the channel
 * from manifest meta-data, opens the greenDAO session, starts the NIM client with any saved login,
 * sets up the UI kit only in the main process, installs a global RxJava error handler and activity
 * lifecycle tracking, and runs init() only once the "key_is_agree" preference is true. Login
 * state, audit flags and the user's sex live in SPUtils preferences, and the static helpers that
 * decide which popups show read them from there. It also offers helpers that turn marked-up
 * strings and font HTML into styled text.
 */
package com.velterex.goo.base.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.shuzilm.core.Main;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.business.ait.UIKitOptions;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nim.uikit.listener.NimModuleContact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.OaidHelper;
import com.velterex.goo.constant.VideoConfig;
import com.velterex.goo.greendaogen.DaoMaster;
import com.velterex.goo.greendaogen.DaoSession;
import com.velterex.goo.listener.imp.ChatBackupImp;
import com.velterex.goo.listener.imp.CommonParamsImp;
import com.velterex.goo.listener.imp.ReportImp;
import com.velterex.goo.listener.imp.ServiceErrorCodeImp;
import com.velterex.goo.listener.imp.WeChatContactImp;
import com.velterex.goo.mixpush.DemoCache;
import com.velterex.goo.mixpush.DemoMixPushMessageHandler;
import com.velterex.goo.mixpush.DemoPushContentProvider;
import com.velterex.goo.mixpush.NimSDKOptionConfig;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.nimkit.SessionHelper;
import com.velterex.goo.nimkit.preference.UserPreferences;
import com.velterex.goo.ui.location.NimDemoLocationProvider;
import com.velterex.goo.ui.splash.activity.SplashActivity;
import com.velterex.goo.ui.vip.popup.ClubPopupWindowNew;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.base.app.BaseApplication;
import com.velterex.goo.widget.library.base.helper.AppFrontBackHelper;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.LibraryListenerProvider;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.location.LBSLocationType;
import com.velterex.goo.widget.library.utils.DistanceUtils;
import com.velterex.goo.widget.library.utils.NewMyHtmlTagHandler;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.popup.ChatGuideEPopup;
import com.velterex.goo.widget.popup.ChatGuideKPopup;
import com.velterex.goo.widget.popup.ChatGuideLPopup;
import com.velterex.goo.widget.popup.ReplayPopup;
import com.velterex.goo.widget.popup.ShockPop;
import com.velterex.goo.widget.popup.WechatStrongPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.RequestBody;

import org.greenrobot.greendao.database.Database;

/*
 * Application
 * */
public class MyApplication extends BaseApplication {
    /**
     * Name of the download folder, exposed as a shared constant.
     */
    public static final String DownloadDirectoryName = "MagnifyDownload";

    // 用于存储被打开的Activity
    public static List<Activity> activities = new ArrayList<>();
    // 是否保持长连接
    public static volatile boolean isAlwaysConnect = true;
    /**
     * Filled asynchronously by the getOaid callback. It stays empty until the helper reports, and
     * is stored as an empty string, never null, when no id is reported.
     */
    private static String OAID = "";

    public static String getOAID() {
        return OAID;
    }

    // 获取手机品牌
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Longitude of the last usable fix as text, written by updateLocationToService through
     * setLongitude. It stays null until the first usable fix is found.
     */
    private static String longitude;

    public static String getLongitude() {
        return longitude;
    }

    /**
     * Instance setter that writes the static field, so a call on any instance changes what every
     * caller of getLongitude sees.
     */
    public void setLongitude(String longitude) {
        MyApplication.longitude = longitude;
    }

    private static String latitude;

    public static String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        MyApplication.latitude = latitude;
    }

    /**
     * Channel tag that defaults to "goo_online" and is replaced in onCreate by the UMENG_CHANNEL
     * meta-data value.
     */
    private String channel = "goo_online";

    /**
     * Set first thing in onCreate by initWholeParams, so static helpers that need a Context, such
     * as getReplacedSpannableText and isUserFemale, can use it.
     */
    public static MyApplication mContext;
    /**
     * Single DAO session over the "magnify-db" database, created once in onCreate and handed out
     * by getDaoSession.
     */
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();

        //AutoSize全面屏适配
        AutoSizeConfig.getInstance()
                //以高度为基准适配
                .setBaseOnWidth(false);

        // Must run first because it publishes mContext and resets the shared flags before the rest
        // of onCreate uses them.
        initWholeParams();

        // 获取渠道值
        getChannelFromMeta();

        initDaoSession();

        // loginInfo() returns null when no account or session is saved, so the client starts
        // logged out. Otherwise it starts with the saved account and the hashed session id as its
        // token.
        NIMClient.init(this, loginInfo(), NimSDKOptionConfig.getSDKOptions(this));

        if (NIMUtil.isMainProcess(this)) {
            // 注意：以下操作必须在主进程中进行
            // 1、UI相关初始化操作
            // 2、相关Service调用
            initUIKit();
        }

        // 捕获RxJava2处理错误
        handleRxJavaError();

        // Registered during onCreate so that activityAmount, sActivity, resumeAct and
        // isLaunchedFlag see every activity from the first one on.
        registerActivityCall();

        // Services that collect device data (the device id SDK, location and OAID) stay off until
        // this preference is true. init() is public so it can be run once agreement has been
        // stored.
        if (SPUtils.getInstance().getBoolean("key_is_agree", false)) {
            init();
        }

        // When the whole app goes to the background, the pending message holder is cleared. Each
        // static media player owned by the guide and alert popups is paused and each static
        // vibrator is cancelled, but only the ones that have been created.
        new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
            }

            @Override
            public void onBack() {
                MessageInfoHolder.getInstance().clear();
                if (ChatGuideLPopup.mp != null) {
                    ChatGuideLPopup.mp.pause();
                }
                if (ChatGuideEPopup.mp != null) {
                    ChatGuideEPopup.mp.pause();
                }
                if (ChatGuideKPopup.mp != null) {
                    ChatGuideKPopup.mp.pause();
                }
                if (ReplayPopup.mp != null) {
                    ReplayPopup.mp.pause();
                }
                if (ShockPop.mp != null) {
                    ShockPop.mp.pause();
                }
                if (WechatStrongPop.mp != null) {
                    WechatStrongPop.mp.pause();
                }
                if (WechatStrongPop.vibrator != null) {
                    WechatStrongPop.vibrator.cancel();
                }
                if (ChatGuideKPopup.vibrator != null) {
                    ChatGuideKPopup.vibrator.cancel();
                }
                if (ChatGuideLPopup.vibrator != null) {
                    ChatGuideLPopup.vibrator.cancel();
                }
            }
        });
        QMUISwipeBackActivityManager.init(this);
    }

    /**
     * Runs the consent-gated startup in order: it registers listener implementations with the
     * contact module and the HTTP library, starts the device id SDK, starts location, and then
     * requests the OAID.
     */
    public void init() {
        initModuleContactFields();
        Main.init(this, "YOUR_SHUZILM_API_KEY");
        // 百度定位
        initLBSLocation();
        getOaid();
    }

    /**
     * OaidHelper reports through the callback, which may come after this method returns, so
     * getOAID() returns an empty string until then.
     */
    public void getOaid() {
        OaidHelper helper = new OaidHelper(new OaidHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(boolean b, String oaid, String vaid, String gaid) {
                if (TextUtils.isEmpty(oaid)) {
                    OAID = "";
                } else {
                    OAID = oaid;
                }
            }
        });
        helper.getDeviceIds(this);
    }

    /**
     * Publishes this instance in mContext and clears the visitor sex, the started-activity count,
     * the splash flag and the club popup wait flag.
     */
    private void initWholeParams() {
        mContext = this;
        visitorSex = null;
        activityAmount = 0;
        isLaunchedFlag = false;
        ClubPopupWindowNew.isHasWaitedPop = false;
    }


    /**
     * 获取渠道值
     */
    private void getChannelFromMeta() {
        PackageManager packageManager = getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A missing key keeps the default "goo_online". If the package lookup throws, the
            // field keeps its initial value.
            channel = appInfo.metaData.getString("UMENG_CHANNEL", "goo_online");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void handleRxJavaError() {
        // Global handler for RxJava errors that cannot be delivered to a subscriber.
        // isDebugPattern returns false, so errors are printed and passed to ExceptionUtils instead
        // of being rethrown.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (isDebugPattern()) {
                    throw new RuntimeException(e);
                }
                e.printStackTrace();
                ExceptionUtils.handleException(e);
            }
        });
    }

    /**
     * Count of started activities minus stopped ones, clamped at zero.
     */
    private int activityAmount;
    /**
     * True once a SplashActivity has been created. It is cleared only by resetLaunchedFlag and
     * initWholeParams.
     */
    private boolean isLaunchedFlag;

    private void registerActivityCall() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof SplashActivity) {
                    isLaunchedFlag = true;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // sActivity holds the activity that was started most recently.
                activityAmount++;
                sActivity = activity;

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (resumeAct != activity) {
                    resumeAct = activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumeAct == activity) {
                    resumeAct = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When activity B resumes, the stop callback for the earlier activity A arrives
                // afterwards. The identity check keeps that late callback from clearing B.
                if (resumeAct == activity) {
                    resumeAct = null;
                }
                activityAmount--;
                // The clamp keeps the count from going negative when a stop arrives without a
                // recorded start.
                if (activityAmount < 0) {
                    activityAmount = 0;
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (resumeAct == activity) {
                    resumeAct = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });

    }

    /**
     * Most recently started activity, set in onActivityStarted.
     */
    private static Activity sActivity;

    public static Activity getActivity() {
        return sActivity;
    }

    // 定位更新至服务器
    @Override
    public void updateLocationToService(BDLocation bdLocation) {
        // Nothing is sent unless both an account id and a session id are saved.
        if (!isUserLoggedin()) {
            return;
        }
        // Double.MIN_VALUE, the smallest positive double, serves as the no-fix value when
        // bdLocation is null. LBSLocationType.isLocationAvailable then judges the pair.
        double latitude = Double.MIN_VALUE;
        double longitude = Double.MIN_VALUE;
        if (bdLocation != null) {
            longitude = bdLocation.getLongitude();
            latitude = bdLocation.getLatitude();
        }
        // Falls back to the platform's last known location. A fallback of exactly 0,0 ends the
        // method without an upload. Any other fallback is also written into the LBSLocationType
        // singleton.
        if (!LBSLocationType.isLocationAvailable(longitude, latitude)) {
            Location aLocation = DistanceUtils.getLastKnownLocation(MyApplication.this);
            if (aLocation != null) {
                longitude = aLocation.getLongitude();
                latitude = aLocation.getLatitude();
                if (longitude == 0 && latitude == 0) {
                    return;
                }
                LBSLocationType.getInstance().setLongitude(longitude);
                LBSLocationType.getInstance().setLatitude(latitude);
            }
        }
        // If neither source gave a usable pair, nothing is stored or sent.
        if (LBSLocationType.isLocationAvailable(longitude, latitude)) {
            String longitudeValue = String.valueOf(longitude);
            String latitudeValue = String.valueOf(latitude);

            // The static fields are updated before the upload, so getLongitude and getLatitude
            // reflect the fix even if the request fails.
            setLongitude(longitudeValue);
            setLatitude(latitudeValue);

            HashMap<String, String> params = new HashMap<>();
            params.put("longitude", longitudeValue);
            params.put("latitude", latitudeValue);
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody requestBody = ApiModel.getRequestBody(params);
            // The request runs on the io scheduler and delivers on the main thread. Both the
            // response code and any error are ignored, and a failed upload is not retried.
            ApiModel.getInstance().commitLocationToServer(requestBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<String>>() {
                        @Override
                        public void onNext(ResultResponse<String> stringResultResponse) {
                            if (stringResultResponse.code == 200) {

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 定位更新失败什么都不做
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 通用初始化
     */
    private void initUIKit() {
        // onCreate calls this only in the main process. The push manager, mix-push handler, UI
        // kit, location provider, session customisation and push content provider are set up in
        // this order, and then the notification toggle is applied from saved preferences.
        ActivityMgr.INST.init(this);
        HeytapPushManager.init(this, true);
        NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
        // 初始化UIKit模块
        NimUIKit.init(this, buildUIKitOptions());

        // 设置地理位置提供者。如果需要发送地理位置消息，该参数必须提供。如果不需要，可以忽略。
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());

        // IM 会话窗口的定制初始化。
        SessionHelper.init();

        // 添加自定义推送文案以及选项，请开发者在各端（Android、IOS、PC、Web）消息发送时保持一致，以免出现通知不一致的情况
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());

        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // From Android P on, several processes cannot share one WebView data directory. Each
        // process gets a suffix taken from its process name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            WebView.setDataDirectorySuffix(processName);
        }
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }


    /**
     * Logs in to the IM service with the saved account. The password is the lowercase hex MD5 of
     * the saved session id, the same token loginInfo builds for auto-login. appKey is passed only
     * when it is not empty, and the outcome arrives through the callback.
     */
    public static void loginIM(String appKey) {
        final String accountId = SPUtils.getInstance().getString("key_login_accountId");
        final String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        LogUtils.d(accountId);
        LoginInfo loginInfo = TextUtils.isEmpty(appKey) ? new LoginInfo(accountId, EncryptUtils.encryptMD5ToString(sessionId).toLowerCase()) : new LoginInfo(accountId, EncryptUtils.encryptMD5ToString(sessionId).toLowerCase(), appKey);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        LogUtils.d("登录成功");
                        // On success the kit is bound to the account and its image and data caches
                        // are built before the notification settings are applied.
                        NimUIKit.setAccount(accountId);
                        NimUIKit.getImageLoaderKit().buildImageCache();
                        DataCacheManager.buildDataCache();
                        ActivitySkipUtils.actionReport("LOGIN_YUNXIN_SUCCESS");

                        // 更新通知栏用户信息
                        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
                        // When no status bar config is saved, the one held by DemoCache is saved
                        // and used, so later logins read it from preferences.
                        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
                        if (statusBarNotificationConfig == null) {
                            statusBarNotificationConfig = DemoCache.getNotificationConfig();
                            UserPreferences.setStatusConfig(statusBarNotificationConfig);
                        }
                        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtils.d("登录失败" + code);
                        ActivitySkipUtils.actionReport("LOGIN_YUNXIN_FAIL");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        exception.printStackTrace();
                    }
                };
        AuthService authService = NIMClient.getService(AuthService.class);
        authService.login(loginInfo)
                .setCallback(callback);
    }

    /**
     * Opens or creates the "magnify-db" file. getWritableDb runs any create or upgrade step before
     * the session is built.
     */
    private void initDaoSession() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "magnify-db");
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The debug branch returns the fixed channel. isDebugPattern returns false, so the manifest
     * channel is what callers get.
     */
    public String getChannelValue() {
        if (isDebugPattern()) {
            return "goo_online";
        }
        return channel;
    }


    /**
     * Registers listeners with NimModuleContact by class name and with LibraryListenerProvider as
     * instances. It is called from init(), so it runs only after the user has agreed.
     */
    private void initModuleContactFields() {
        NimModuleContact.getInstance().setReportListenerClassName(ReportImp.class.getName());
        NimModuleContact.getInstance().setWeChatContactListenerClassName(WeChatContactImp.class.getName());
        NimModuleContact.getInstance().setChatBackListenerClassName(ChatBackupImp.class.getName());
        LibraryListenerProvider.getInstance().setOnParamsListener(new CommonParamsImp());
        LibraryListenerProvider.getInstance().setOnServiceResponseErrorCodeListener(new ServiceErrorCodeImp());
    }

    public boolean getLaunchedFlag() {
        return isLaunchedFlag;
    }

    public void resetLaunchedFlag() {
        isLaunchedFlag = false;
    }

    public Activity getResumeActivity() {
        return resumeAct;
    }


    /**
     * Activity between its resume and its pause, or null when none is resumed. It is kept by the
     * lifecycle callbacks.
     */
    private Activity resumeAct = null;

    /**
     * 关闭所有Activity
     */
    public void finishAllActivities() {
        // Finishes every activity in the static list. The list itself is not cleared here.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * Held only in memory and reset to null by initWholeParams.
     */
    private String visitorSex;

    public String getVisitorSex() {
        return visitorSex;
    }

    public void setVisitorSex(String visitorSex) {
        this.visitorSex = visitorSex;
    }


    /*
     * 判断当前是否为线上审核状态
     * */
    public static boolean isOnLineAudit() {
        // Reads the audit flag from preferences and returns false when it was never set.
        return SPUtils.getInstance().getBoolean("key_vip_online_audit", false);
    }

    /**
     * Reads the same preference, but the argument is the value returned when the key is absent.
     */
    public static boolean isOnLineAudit(boolean isOnLineAudit) {
        return SPUtils.getInstance().getBoolean("key_vip_online_audit", isOnLineAudit);
    }

    public static void setOnLineAudit(boolean audit) {
        Log.e("setOnlineAudit", "setOnlineAudit==" + audit);
        SPUtils.getInstance().put("key_vip_online_audit", audit);
    }

    /**
     * This flag is separate from the online audit flag, stored under its own key and false by
     * default.
     */
    public static void setTuiguangAudit(boolean audit) {
        SPUtils.getInstance().put("key_vip_tuiguang_audit", audit);
    }

    public static boolean getTuiguangAudit() {
        return SPUtils.getInstance().getBoolean("key_vip_tuiguang_audit", false);
    }

    public static boolean isNeedClub() {
        // Returns true only when no club popup is showing, the user has not opened the club, the
        // app is in formal online mode and the user is not female. A logged-out user counts as
        // having the club open, so the result for them is false.
        boolean isHasShowingClub = ClubPopupWindowNew.isHasClubPopShowing();
        boolean isHasOpenClub = true;
        if (!TextUtils.isEmpty(getUserAccountId())) {
            String clubStatus = SPUtils.getInstance().getString(Constant.getSpClubKey());
            isHasOpenClub = NumberUtils.parseBoolean(clubStatus, false);
        }
        return !isHasShowingClub && !isHasOpenClub && isOnlineFormal() && !isUserFemale();
    }

    /**
     * Formal online means neither in audit nor in debug pattern.
     */
    public static boolean isOnlineFormal() {
        return !isOnLineAudit() && !isDebugPattern();
    }

    public static boolean isShouldShowFlashChat(boolean needPop) {
        // Only logged-in male users outside audit can get true. For example, with the switch on,
        // the club status parsed as true and needPop false, the result is true. The same inputs
        // with needPop true give false, and isShouldShowFlashHintPop handles that case.
        if (isUserLoggedin() && isUserMale() && !isOnLineAudit()) {
            boolean hasSwitchFlash = (VideoConfig.getInstance().getVideoSwitchStatus());
            boolean isHasOpenClub = false;
            String clubStatus = SPUtils.getInstance().getString(Constant.getSpClubKey());
            isHasOpenClub = NumberUtils.parseBoolean(clubStatus, false);
            // 有火速闪聊，用户有会员，没弹过解锁弹窗
            return hasSwitchFlash && isHasOpenClub && !needPop;
        }
        return false;
    }

    public static boolean isShouldShowFlashHintPop(boolean needPop) {
        if (isUserLoggedin() && isUserMale() && !isOnLineAudit()) {
            boolean hasSwitchFlash = (VideoConfig.getInstance().getVideoSwitchStatus());
            // The first-pop flag defaults to true when never stored, so the hint qualifies until
            // false is stored under this key.
            boolean isFirstPopFlasChat = SPUtils.getInstance().getBoolean(
                    "key_first_pop_flash_switch", true);
            // 有火速闪聊，需要弹窗，且是首次弹出
            return hasSwitchFlash && needPop && isFirstPopFlasChat;
        }
        return false;
    }

    private void setLeakCanary() {
    }

    public static MyApplication getContext() {
        return mContext;
    }

    /**
     * Builds SDK options that hand notifications to the SDK: tapping one opens SplashActivity and
     * message content is shown. The same config is kept in DemoCache, where loginIM takes its
     * fallback, and files go under getAppCacheDir() + "/nim".
     */
    private com.netease.nimlib.sdk.SDKOptions options() {
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = SplashActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.ic_magnify_glass;
        // 显示消息摘要
        config.hideContent = false;
        options.statusBarNotificationConfig = config;
        DemoCache.setNotificationConfig(config);
        // 配置保存图片，文件，log等数据的目录
        options.sdkStorageRootPath = getAppCacheDir() + "/nim";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小，取屏幕宽度的一半
        options.thumbnailSize = ScreenUtils.getAppScreenWidth() / 2;

        return options;
    }

    /**
     * Prefers the canonical path of the app's external cache directory. The finally block also
     * runs after an IOException, so a failure or a null cache directory falls back to a
     * package-named folder on shared external storage.
     */
    private String getAppCacheDir() {
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)
            if (this.getExternalCacheDir() != null) {
                storageRootPath = this.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (TextUtils.isEmpty(storageRootPath)) {
                // SD卡应用公共存储区(APP卸载后，该目录不会被清除)
                storageRootPath = Environment.getExternalStorageDirectory() + "/" + this.getPackageName();
            }
        }
        return storageRootPath;
    }

    // 未登录时返回null
    private LoginInfo loginInfo() {
        // Reads the same preference keys that loginIM uses.
        final String account = SPUtils.getInstance().getString("key_login_accountId");
        final String token = SPUtils.getInstance().getString("key_login_sessionId");

        // 没有account或token时返回null
        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(token)) {
            return null;
        }

        // 缓存用户信息
        String nim_account = account.toLowerCase();
        // DemoCache gets the lowercased account, while LoginInfo keeps the original case.
        DemoCache.setAccount(nim_account);
        return new LoginInfo(account, EncryptUtils.encryptMD5ToString(token).toLowerCase());
    }

    /**
     * Collects each vendor's push ids, keys and certificate names for mix push. Vivo has only a
     * certificate name here.
     */
    private MixPushConfig buildMixPushConfig() {
        MixPushConfig config = new MixPushConfig();

        // 小米推送
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        config.xmCertificateName = "gooxiaomi";

        // 华为推送
        config.hwCertificateName = "goohuawei";
        config.hwAppId = "YOUR_HUAWEI_APP_ID";

        // 魅族推送
        config.mzAppId = "YOUR_MEIZU_APP_ID";
        config.mzAppKey = "YOUR_MEIZU_APP_KEY";
        config.mzCertificateName = "goomeizu";

        // vivo推送
        config.vivoCertificateName = "kankanvivo";

        // oppo推送
        config.oppoAppId = "YOUR_OPPO_APP_ID";
        config.oppoAppKey = "YOUR_OPPO_APP_KEY";
        config.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        config.oppoCertificateName = "goooppo";

        return config;
    }


    //user
    public static boolean isUserLoggedin() {
        // Logged in means both the saved account id and the saved session id are non-empty.
        final String accountId = getUserAccountId();
        final String sessionId = getUserSessionId();
        return !TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(sessionId);
    }

    /**
     * Clearing these keys makes isUserLoggedin false and makes loginInfo return null on the next
     * start. The IM session is logged out as well.
     */
    public static void setLoginOutStatus() {
        SPUtils.getInstance().put("key_login_accountId", "");
        SPUtils.getInstance().put("key_login_sessionId", "");
        SPUtils.getInstance().put("key_registerinfoholder", "");
        AuthService authService = NIMClient.getService(AuthService.class);
        authService.logout();
    }

    public static String getUserAccountId() {
        return SPUtils.getInstance().getString("key_login_accountId");
    }

    public static String getUserSessionId() {
        return SPUtils.getInstance().getString("key_login_sessionId");
    }

    public static String getUserHead() {
        return SPUtils.getInstance().getString("key_login_head");
    }

    /**
     * The saved sex is used first, and the sex from RegisterInfoHolder is used only when it is
     * empty. The value is compared with entry 1 of the SexEnum array. An empty value gives false,
     * so an unknown sex counts as neither female nor male.
     */
    public static boolean isUserFemale() {
        final String sex = SPUtils.getInstance().getString("key_login_account_sex");
        final String[] sexValues = MyApplication.getContext().getResources().getStringArray(R.array.SexEnum);
        String realSex = TextUtils.isEmpty(sex) ? RegisterInfoHolder.getInstance().getSex() : sex;
        if (TextUtils.isEmpty(realSex)) {
            return false;
        }
        return TextUtils.equals(sexValues[1], realSex);
    }

    /**
     * Same lookup as isUserFemale, but compared with entry 0 of SexEnum.
     */
    public static boolean isUserMale() {
        final String sex = SPUtils.getInstance().getString("key_login_account_sex");
        final String[] sexValues = MyApplication.getContext().getResources().getStringArray(R.array.SexEnum);
        String realSex = TextUtils.isEmpty(sex) ? RegisterInfoHolder.getInstance().getSex() : sex;
        if (TextUtils.isEmpty(realSex)) {
            return false;
        }
        return TextUtils.equals(sexValues[0], realSex);
    }


    /**
     * Replaces each <#...#> pair, or each <[...]> pair only when no "<#" is present, with its
     * inner text carrying the style at the same index. Matches come from the original text while
     * the builder shrinks by 4 per pair. For example, "a<#x#>b<#yz#>" replaces [1,6) with "x",
     * then "yz", found at 9, is replaced at [3,9) in "axb<#yz#>".
     */
    public static CharSequence getReplacedSpannableText(String text, CharacterStyle... styles) {
        if (TextUtils.isEmpty(text)) return "";
        if (text.contains("<#")) {
            String regex = "(?<=<#).*?(?=#>)";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(text);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            int index = 0;
            while (m.find()) {
                index++;
                String group = m.group();
                int start = m.start();
                SpannableString spannableString = new SpannableString(group);
                int realIndex = index - 1;
                if (realIndex < styles.length) {
                    spannableString.setSpan(styles[realIndex], 0, group.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // CharacterStyle.wrap creates a new span object, so the reused first style is
                    // not attached at two ranges.
                    spannableString.setSpan(CharacterStyle.wrap(styles[0]), 0, group.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // 每处理一组标记，前面已移除的 "<#" 与 "#>" 共4个字符
                builder.replace(start - 2 - 4 * realIndex, start + group.length() + 2 - 4 * realIndex, spannableString);
            }
            return builder;
        } else if (text.contains("<[")) {
            String regex = "(?<=<\\[).*?(?=]>)";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(text);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            int index = 0;
            while (m.find()) {
                index++;
                String group = m.group();
                int start = m.start();
                // In the <[ form, each inner text is also enlarged to 1.3 times its size on top of
                // its style.
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.3f);
                SpannableString spannableString = new SpannableString(group);
                int realIndex = index - 1;
                if (realIndex < styles.length) {
                    spannableString.setSpan(styles[realIndex], 0, group.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(CharacterStyle.wrap(styles[0]), 0, group.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString.setSpan(relativeSizeSpan, 0, group.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // Same offset arithmetic as above, since each earlier pair removed two 2-character
                // markers.
                builder.replace(start - 2 - 4 * realIndex, start + group.length() + 2 - 4 * realIndex, spannableString);
            }
            return builder;
        }
        return text;
    }

    /**
     * Single-style form: each marked part gets the color_fe5435 foreground color, through the wrap
     * path from the second match on.
     */
    public static CharSequence getReplacedSpannableText(String text) {
        if (TextUtils.isEmpty(text)) return "";
        int blackReplacedColor = ContextCompat.getColor(mContext, R.color.color_fe5435);
        return getReplacedSpannableText(text, new ForegroundColorSpan(blackReplacedColor));
    }

    public static CharSequence getReplacedSpannableAddText(String text, int v, CharacterStyle... styles) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String regex = "(?<=<#@).*?(?=@#>)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int index = 0;
        while (m.find()) {
            index++;
            String group = m.group();
            int start = m.start();
            // The replacement is one character longer than the group for each digit of v. The
            // match positions come from the original string, so the offsets below account for
            // that growth.
            SpannableString spannableString = new SpannableString(group + v);
            int realIndex = index - 1;
            if (realIndex < styles.length) {
                spannableString.setSpan(styles[realIndex], 0, (group + v).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(CharacterStyle.wrap(styles[0]), 0, (group + v).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Each marker is 3 characters, so every earlier pair has removed 6 from the builder
            // and added the digits of v. With "<#@a@#><#@b@#>" and v = 5, the second match starts
            // at 10 in the original and is replaced at [10-3-6+1, 10+1+3-6+1) = [2,9).
            int shift = realIndex * (String.valueOf(v).length() - 6);
            builder.replace(start - 3 + shift, start + group.length() + 3 + shift,
                    spannableString);
        }
        return builder;
    }

    /**
     * Returns true when the app's own process is neither foreground nor visible, or when the
     * keyguard restricts input. Processes with other names are skipped, and false is returned if
     * none matches the package name.
     */
    public static boolean isBackground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (TextUtils.equals(appProcess.processName, context.getPackageName())) {
                boolean isBack = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                boolean isLocked = km.inKeyguardRestrictedInputMode();
                if (isBack || isLocked) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public static void fromHtmlNew(String htmlText, TextView textView) {
        if (TextUtils.isEmpty(htmlText)) return;
        // 把font标签换成自定义标签，交给NewMyHtmlTagHandler处理
        String text = htmlText;
        // Any occurrence of "font" triggers the rename. Html.fromHtml does not handle the myfont
        // tag itself, so it passes the tag to NewMyHtmlTagHandler.
        if (text.contains("font")) {
            text = text.replace("<font", "<myfont");
            text = text.replace("</font", "</myfont");
            text = "<html>" + text;
        }
        Spanned spanned = Html.fromHtml(text, null, new NewMyHtmlTagHandler("myfont"));
        textView.setText(spanned);
    }

    /**
     * Fixed at false, so the debug branches in the RxJava handler, getChannelValue and
     * isOnlineFormal never run.
     */
    public static boolean isDebugPattern() {
        return false;
    }
}
