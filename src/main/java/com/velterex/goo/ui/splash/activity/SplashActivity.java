/*
 * Launch screen that decides where the app goes after startup. initBundleData stores routing hints
 * from the launching intent in fields: a deep-link chat target, a push-notification payload or a
 * gotoUrl extra. initView then either sends a first launch to SplashLoginActivity or requests a
 * location fix and asks GuidePresenter to load init data and check the saved session. The
 * presenter answers through the GuideContract.View callbacks. A valid session is cached into
 * SPUtils preferences and routed to MainActivity, a chat or a profile-completion screen; an
 * invalid one clears the session and starts re-login; failures show a retry card. isHadJumped
 * keeps jumpToMainAct from navigating again once a notification handler already has.
 */
package com.velterex.goo.ui.splash.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.VideoConfig;
import com.velterex.goo.mixpush.DemoCache;
import com.velterex.goo.model.SplashResult;
import com.velterex.goo.model.User;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.service.LoopRequestService;
import com.velterex.goo.ui.account.activity.CompleteInfoActivity;
import com.velterex.goo.ui.account.activity.CompleteInfoNameActivity;
import com.velterex.goo.ui.account.activity.OnePassUtil;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.splash.contract.GuideContract;
import com.velterex.goo.ui.splash.presenter.GuidePresenter;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.location.LBSLocationType;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.popup.AppUpdatePop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.RequestBody;

/**
 * @des 启动引导页
 */
public class SplashActivity extends BaseCustomActivity implements GuideContract.View,CancelAdapt {
    /**
     * 组件
     */
    @BindView(R.id.iv_splash_ad)
    ImageView ivSplashAd;
    @BindView(R.id.iv_item_card_error_icon)
    ImageView iv_item_card_error_icon;
    @BindView(R.id.tv_item_card_error_desc)
    TextView tv_item_card_error_desc;
    @BindView(R.id.tv_item_card_error_btn)
    TextView tv_item_card_error_btn;
    @BindView(R.id.cv_empty)
    CardView ctl_item_card_container;

    /**
     * Optional target forwarded to MainActivity under the "gotoUrl" extra; read from the launching
     * intent when it carries no notification payload.
     */
    private String gotoUrl;

    /**
     * Set once a notification path has started MainActivity or a chat, so jumpToMainAct returns
     * early instead of starting another MainActivity. Cleared in onCreate and onRestart.
     */
    private boolean isHadJumped = false;
    /**
     * Account id taken from a chat.p2p.html deep link. When the user is a club member, it turns
     * jumpToMainAct toward the chat instead of the plain home screen.
     */
    private String extraChatAccountId;
    /**
     * Raw vipStatus query value from the same deep link, parsed later as a boolean that defaults
     * to false.
     */
    private String vipStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isHadJumped = false;
        extraChatAccountId = null;
        vipStatus = null;

        AppUpdatePop.PopShowingTagList.clear();
        MyApplication.isAlwaysConnect = true;
        setImmersiveStatusBar(false);
        DemoCache.setMainTaskLaunching(true);
        super.onCreate(savedInstanceState);

        setGoogleNotch();
        setMIUINotch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this activity allows routing to happen again.
        isHadJumped = false;
    }

    /**
     * A URI is inspected only when its scheme equals the scheme_fdj string and its scheme-specific
     * part contains chat.p2p.html. Example: a link ending in chat.p2p.html?accountId=42 sets
     * extraChatAccountId to "42". Intents with or without data both go through dealMessageIntent,
     * so notification extras and gotoUrl are read either way.
     */
    @Override
    protected void initBundleData(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if(uri == null){
                dealMessageIntent(intent);
            }else{
                Log.d("TAGG", "splash.uri=" + uri.toString());

                String scheme = uri.getScheme();
                if(TextUtils.equals(getString(R.string.scheme_fdj), scheme)){
                    String dataUri = uri.getSchemeSpecificPart();
                    if(!TextUtils.isEmpty(dataUri)){
                        if(dataUri.contains("chat.p2p.html")){
                            extraChatAccountId = uri.getQueryParameter("accountId");
                            vipStatus = uri.getQueryParameter("vipStatus");
                        }
                    }
                }

                dealMessageIntent(intent);
            }
        }
    }

    /**
     * Chooses one parser by priority: NIM notification extra first, then an FCM intent, otherwise
     * the plain gotoUrl extra. Only a null intent returns false, and initBundleData ignores the
     * result.
     */
    private boolean dealMessageIntent(Intent intent) {
        Log.d("TAGG","intent=" + intent);
        if (intent == null) {
            return false;
        }
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            Log.d("TAGG","intent=parseNotifyIntent");
            parseNotifyIntent(intent);
            return true;
        }
        if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
            Log.d("TAGG","intent=parseFCMNotifyIntent");
            String payload = NIMClient.getService(MixPushService.class).parseFCMPayload(intent);
            parseFCMNotifyIntent(payload);
            return true;
        }
        Log.d("TAGG","intent=parseNormalIntent");

        parseNormalIntent(intent);
        return true;
    }

    private void parseNormalIntent(Intent intent) {
        gotoUrl = intent.getStringExtra("gotoUrl");
        Log.d("TAGG","gotoUrl = " + gotoUrl);
    }

    /**
     * A list of at most one message starts a server check of club membership using the saved
     * account and session ids, leaving out any that are empty. Non-members go to MainActivity when
     * logged in, or to re-login otherwise. Members get the chat for the first message's session,
     * started together with MainActivity.
     */
    private void parseNotifyIntent(Intent intent) {
        final ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages != null && messages.size() <= 1) {
            Log.d("TAGG","messages=nim");
            HashMap<String,String> hashMap = new HashMap<>();
            String accountID = SPUtils.getInstance().getString("key_login_accountId");
            String sessionID = SPUtils.getInstance().getString("key_login_sessionId");
            if(!StringUtils.isEmpty(accountID)){
                hashMap.put("accountId",accountID);
            }
            if(!StringUtils.isEmpty(sessionID)){
                hashMap.put("sessionId",sessionID);
            }
            RequestBody requestBody = ApiModel.getRequestBody(hashMap);
            ApiModel.getInstance().checkIsClubMember(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultResponse<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResultResponse<String> stringResultResponse) {
                            // Empty data leaves routing to the regular session check. The parsed
                            // flag is saved under the club key, which jumpToMainAct and
                            // jumpToMainMessageFg read later.
                            if(!TextUtils.isEmpty(stringResultResponse.data)){
                                boolean isClubMember = NumberUtils.parseBoolean(stringResultResponse.data,false);
                                SPUtils.getInstance().put(Constant.getSpClubKey(),String.valueOf(isClubMember));
                                if(!isClubMember){
                                    if(MyApplication.isUserLoggedin()){
                                        // Older MainActivity instances in the shared activity list
                                        // are finished before a new one is started.
                                        for (Activity a : MyApplication.activities) {
                                            if (a instanceof MainActivity) {
                                                a.finish();
                                            }
                                        }
                                        Intent main = new Intent(SplashActivity.this, MainActivity.class);
                                        startActivity(main);
                                        // Marks the jump so a later session-check callback
                                        // reaching jumpToMainAct does nothing.
                                        isHadJumped = true;
                                        finish();
                                    }else{
                                        stepGuideReLoginAct();
                                    }
                                }else{
                                    String sessionId = messages.get(0).getSessionId();
                                    new NimP2pIntentBuilder(SplashActivity.this,sessionId).startActivity();
                                    Intent main = new Intent(SplashActivity.this, MainActivity.class);
                                    startActivity(main);
                                    isHadJumped = true;
                                    finish();
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged; navigation then depends on the session check
                            // started from initView.
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } else {
            // With several messages, or none, startup takes the normal path that initView runs.
            Log.d("TAGG","messages=main");
        }
    }

    /**
     * The payload is parsed as a JSON map, and a chat opens only when both the sessionID and
     * sessionType keys are present. sessionType must be numeric, because Integer.valueOf parses it
     * before the session type is built.
     */
    private void parseFCMNotifyIntent(String payload){
        Map<String, String> remote = JSON.parseObject(payload, Map.class);
        String sessionId = remote.get("sessionID");
        String sessionTypeStr = remote.get("sessionType");
        if(sessionId != null && sessionTypeStr != null){
            int sessionType = Integer.valueOf(sessionTypeStr);
            if(MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(sessionType), 0).getSessionType() == SessionTypeEnum.P2P){
                new NimP2pIntentBuilder(this,sessionId).startActivity();
            }else{
                new NimP2pIntentBuilder(this,sessionId).startActivity();
            }

            isHadJumped = true;
            finish();

        }
        // Runs whether or not a chat was opened, so MainActivity is always started here with the
        // club-based default tab.
        jumpToMainMessageFg();

    }

    /**
     * 初始化组件
     */
    @Override
    public void initView() {
        // Clears the visitor sex and prepares the hidden error card's icon and network-error text
        // before the startup chain runs.
        MyApplication.getContext().setVisitorSex(null);
        ivSplashAd.setVisibility(View.INVISIBLE);
        Glide.with(this).load(R.mipmap.icon_net_error).into(iv_item_card_error_icon);
        tv_item_card_error_desc.setText("网络不给力");
        doNextAfterPermissions();
    }

    @Override
    protected boolean isNeedColorStatusBar() {
        return false;
    }

    /**
     * Also serves as the retry action for both failure cards, so each retry restarts the service
     * and repeats the location and session steps. On a first launch ("key_first_splash" defaults
     * to true) it clears the new-APK flag and goes to SplashLoginActivity. Otherwise it requests
     * location and checks the session, passing "true" through.
     */
    private void doNextAfterPermissions() {
        ctl_item_card_container.setVisibility(View.GONE);
        // 应用实时请求服务
        startWorkService();

        // Uses the separate "magnify_class" preferences file, not the default SPUtils instance
        // used for login data.
        SPUtils util = SPUtils.getInstance("magnify_class");
        //是否首次启动
        boolean firstSplash = util.getBoolean("key_first_splash", true);
        //最新apk更新引导
        String newApkFlagKey = Constant.getNewApkFlagKey();
        boolean newApkFlag = util.getBoolean(newApkFlagKey,true);

        if(firstSplash){
            if(newApkFlag)
                util.put(newApkFlagKey,false);

            Intent intent = new Intent(SplashActivity.this,SplashLoginActivity.class);
            startActivity(intent);
            finish();
        }else{
            checkLocationAble();
            checkSessionAndInitKey("true");
        }
    }

    private void startWorkService(){
        try {
            Intent intent = new Intent(this, LoopRequestService.class);
            startService(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 位置不可用时发起一次定位
     */
    private void checkLocationAble() {
        LBSLocationType locationType = LBSLocationType.getInstance();
        // Requests a fix only when the shared LBSLocationType singleton has no usable location.
        // The callback writes BD09ll coordinates into that singleton, and isOnceLocation asks for
        // a single result.
        if (!locationType.isLocationAvailable()) {

            LocationClient locationClient = new LocationClient(this.getApplicationContext());
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    if (bdLocation != null) {
                        double longitude = bdLocation.getLongitude();
                        double latitude = bdLocation.getLatitude();

                        locationType.setLongitude(longitude);
                        locationType.setLatitude(latitude);
                    }
                }
            });
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("BD09ll");

            option.isOnceLocation = true;
            locationClient.setLocOption(option);
            locationClient.start();
        }
    }

    /**
     * Builds a fresh presenter on each call, with this activity as both context and view. The
     * isClubMember string is handed to checkSessionInfo unchanged.
     */
    private void checkSessionAndInitKey(String isClubMember) {
        //键值初始化
        GuideContract.Presenter guidePresenter = new GuidePresenter(SplashActivity.this, SplashActivity.this);
        guidePresenter.cacheInitialAppData();

        //验证会话信息
        guidePresenter.checkSessionInfo(isClubMember);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//动态切换竖屏
    }

    @Override
    public void showInitInfo(ResultResponse<SplashResult> initResult) {
        ctl_item_card_container.setVisibility(View.GONE);
        //数据保存
        saveInitInfo(initResult.code, initResult.data);

        String yunxinAppKey = initResult.data.getYunxinAppKey();
        MyApplication.loginIM(yunxinAppKey);

        Log.e("TAGG", "SPLASHinit");
    }

    @Override
    public void failedShowInitInfo(Throwable throwable) {
        // The retry re-runs the whole doNextAfterPermissions chain, including another service
        // start and location request.
        ctl_item_card_container.setVisibility(View.VISIBLE);
        tv_item_card_error_btn.setOnClickListener(view->{
            doNextAfterPermissions();
        });
    }

    /**
     * Any code other than 100, or a null user, clears the session and restarts login. Otherwise
     * flags are cached: nearby flags default to true and the visit right to false when
     * unparseable. A finished profile stores its sex (only when it matches one of the first two
     * SexEnum entries), club flag, avatar and video config, then goes to jumpToMainAct. An
     * unfinished profile opens CompleteInfoActivity when "sexFirst" is 1 (its default) and
     * CompleteInfoNameActivity otherwise.
     */
    @Override
    public void showSessionLoseInfo(ResultResponse<User> userInfo) {
        //验证成功
        int code = userInfo.code;
        if(100 != code || userInfo.data == null){
            stepGuideReLoginAct();
            return;
        }

        ctl_item_card_container.setVisibility(View.GONE);
        //会话存在执行--用户信息缓存
        SPUtils.getInstance().put("key_login_user_video_status",userInfo.data.getVideoAuthStatus());

        //用户是否完成了完善信息界面
        boolean isFinished = userInfo.data.isFinished();
        SPUtils.getInstance().put("key_login_user_data_finish",isFinished);
        //用户是否可访问
        String visitedStr = userInfo.data.getCheckVisited();
        boolean nVisited = NumberUtils.parseBoolean(visitedStr,false);
        SPUtils.getInstance().put("key_login_visit_other_right",nVisited);
        //首页序位开关
        String nearByShowStr = userInfo.data.getShowNearBy();
        String nearByFocusStr = userInfo.data.getNearByFocus();
        boolean nearByShow = NumberUtils.parseBoolean(nearByShowStr,true);
        boolean nearByFocus = NumberUtils.parseBoolean(nearByFocusStr,true);
        SPUtils.getInstance().put("key_is_show_nearby",nearByShow);
        SPUtils.getInstance().put("key_nearby_focus",nearByFocus);

        //是否展示我的页数字
        boolean isShowMineRedBrage = userInfo.data.isShowMineRedBrage();
        SPUtils.getInstance().put("key_is_show_mine_red",isShowMineRedBrage);
        //是否展示会员推荐
        boolean isCheckVipPop = userInfo.data.isCheckVipPop();
        SPUtils.getInstance().put("key_is_show_vip_pop", isCheckVipPop);

        if(isFinished){
            //0,1
            String sex = userInfo.data.getSex();
            String[] sexArrays = getResources().getStringArray(R.array.SexEnum);
            if(TextUtils.equals(sex,sexArrays[0]) || TextUtils.equals(sex,sexArrays[1])){
                SPUtils.getInstance().put("key_login_account_sex",sex);
            }

            //俱乐部信息
            String checkClubMember = userInfo.data.getCheckClubMember();
            // Stores the server's raw club string under the same key that jumpToMainAct parses
            // right after.
            SPUtils.getInstance().put(Constant.getSpClubKey(),checkClubMember);

            SPUtils.getInstance().put("key_login_head",userInfo.data.getAvatarGif());
            //聊天buy
            VideoConfig.getInstance().setVideoConfigBean(userInfo.data.getVideoChat());

            //跳转到main-act
            jumpToMainAct();
        }else{
            //去完善信息
            if(SPUtils.getInstance().getInt("sexFirst", 1) == 1){
                ActivityUtils.startActivity(CompleteInfoActivity.class);
            }else{
                ActivityUtils.startActivity(CompleteInfoNameActivity.class);
            }
            finish();
        }
    }

    /**
     * Opens MainActivity on tab index 2 for club members and 0 otherwise; a stored "false" or a
     * missing value gives 0. Earlier MainActivity instances are finished first, and gotoUrl is
     * passed along.
     */
    private void jumpToMainMessageFg(){
        for (Activity a : MyApplication.activities) {
            if (a instanceof MainActivity) {
                a.finish();
            }
        }

        Intent main = new Intent(SplashActivity.this, MainActivity.class);

        boolean isClubMember = NumberUtils.parseBoolean(SPUtils.getInstance().getString(Constant.getSpClubKey()),false);
        int defaultPosition = isClubMember ? 2 : 0;
        main.putExtra("MainActivity.Tag.Default.Position", defaultPosition);
        main.putExtra("gotoUrl",gotoUrl);
        startActivity(main);
        isHadJumped = true;
        finish();
    }

    /**
     * Returns at once if a notification path already navigated. With a deep-link account and club
     * membership, a VIP user opens that chat directly and a non-VIP user goes through
     * jumpToMainMessageFg. Every other case starts MainActivity with gotoUrl and drops the
     * deep-link target.
     */
    private void jumpToMainAct(){
        Log.d("TAGG","isHadJumped = " + isHadJumped);
        if(isHadJumped)
            return;

        for (Activity a : MyApplication.activities) {
            if (a instanceof MainActivity) {
                a.finish();
            }
        }
        boolean isClubMember = NumberUtils.parseBoolean(SPUtils.getInstance().getString(Constant.getSpClubKey()),false);

        if (!TextUtils.isEmpty(extraChatAccountId) && isClubMember) {
            //是否是vip
            boolean isVipUser = NumberUtils.parseBoolean(vipStatus,false);
            if(isVipUser){
                new NimP2pIntentBuilder(this, extraChatAccountId).startActivity();
            }else{
                jumpToMainMessageFg();
            }
        }else{
            Intent main = new Intent(SplashActivity.this, MainActivity.class);
            main.putExtra("gotoUrl",gotoUrl);
            startActivity(main);

            extraChatAccountId = null;
        }
        finish();
    }

    @Override
    public void failedCheckSession(Throwable throwable) {
        ctl_item_card_container.setVisibility(View.VISIBLE);
        tv_item_card_error_btn.setOnClickListener(view->{
            doNextAfterPermissions();
        });
    }

    /**
     * Saving an empty session id makes later session checks treat the user as logged out before
     * OnePassUtil starts the login flow.
     */
    private void stepGuideReLoginAct(){
        SPUtils.getInstance().put("key_login_sessionId","");
        OnePassUtil onePassUtil = new OnePassUtil(SplashActivity.this);
        onePassUtil.onePass();
    }

    /**
     * From Android P, lets the window lay out into the display cutout along the short edges.
     */
    private void setGoogleNotch() {
        // 如果是P版或者以后的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 获取到窗口的属性
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // 设置可使用刘海屏
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // 赋值
            getWindow().setAttributes(lp);
        }
    }

    private void setMIUINotch() {
        // The combined flags are passed unchanged to addExtraFlags when the runtime Window class
        // has that method; when it does not, the failure is only logged.
        int flags = 0x00000100 | 0x00000200 | 0x00000400;
        try {
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            method.invoke(getWindow(), flags);
        } catch (Exception e) {
            Log.i("launch", "addExtraFlags not found.");
        }
    }
}
