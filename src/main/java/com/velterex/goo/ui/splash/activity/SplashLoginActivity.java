/*
 * Drives the splash/login screen: it asks once for agreement consent, then on consent or on the
 * login button checks phone-state permission, posts device details to the splash endpoint and
 * starts one-key login. The fields imei and queryId are filled by permission callbacks and a
 * listener, and are read only when getInitKeysFromServer builds its request, so whatever they hold
 * at that moment is what gets sent. Every server response or error calls setViewVisibility(false),
 * which restyles the layout from audit and channel state without fetching again. Consent persists
 * under "key_is_agree", so the dialog appears only until the user accepts.
 */
package com.velterex.goo.ui.splash.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.SplashResult;
import com.velterex.goo.ui.account.activity.OnePassUtil;
import com.velterex.goo.ui.splash.adapter.ScollLinearLayoutManager;
import com.velterex.goo.ui.splash.adapter.SplashPageAdapter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.ui.web.WebViewActivity;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.ClipUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.popup.AgreeMentDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class SplashLoginActivity extends BaseCustomActivity {

    @BindView(R.id.btn_splash_page_regist)
    Button btnLogin;
    @BindView(R.id.ctl_act_splash_page_login)
    ConstraintLayout ctlRoot;
    @BindView(R.id.iv_act_splash_page_icon)
    ImageView ivSplashTopImg;
    @BindView(R.id.rv_act_splash_page)
    RecyclerView recyclerView;
    @BindView(R.id.ctl_act_splash_page_sex)
    ConstraintLayout ctlSexContainer;
    @BindView(R.id.tv_act_sex_select_female)
    TextView tvFemaleDir;
    @BindView(R.id.tv_act_sex_select_male)
    TextView tvMaleDir;
    @BindView(R.id.iv_act_sex_select_female)
    ImageView ivFemaleImg;
    @BindView(R.id.iv_act_sex_select_male)
    ImageView ivMaleImg;
    @BindView(R.id.ll_act_splash_page_agreement_container)
    View llAgreementContainer;
    @BindView(R.id.tv_splash_page_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_splash_page_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_splash_page_hint01)
    TextView tvPageHint01;
    @BindView(R.id.tv_splash_page_hint02)
    TextView tvPageHint02;
    @BindView(R.id.tv_splash_page_hint03)
    TextView tvPageHint03;
    /**
     * Stays empty unless a getPhoneState branch reads the device id, and is sent as-is, possibly
     * empty, in every request.
     */
    String imei = "";
    /**
     * Set asynchronously by the Main.getQueryID listener; a request built before that listener
     * fires carries the empty string.
     */
    String queryId = "";
    boolean isFirst = true;
    private AgreeMentDialog popup;
    private RxPermissions rxPermissions;
    private boolean isShowed = false;

    @Override
    protected boolean isNeedColorStatusBar() {
        return false;
    }


    @Override
    public int getContentView() {
        return R.layout.activity_splash_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);
        super.onCreate(savedInstanceState);
        // This touches bound views, so it relies on super.onCreate having bound them; calling it
        // before super.onCreate would find the fields null.
        setChannelHint();
        popup = new AgreeMentDialog(this);
        // The stored flag defaults to false when absent, so a first launch always shows the
        // dialog; accepting stores the flag, initialises the application, asks for the query id,
        // and cancelling exits the app.
        if (! SPUtils.getInstance().getBoolean("key_is_agree",false)) {
            popup.show(getSupportFragmentManager(), "agreeDialog");
            isShowed = true;
            popup.setOnConsentSelectPopupListener(new AgreeMentDialog.OnConsentSelectPopupListener() {
                @Override
                public void selectedConsent() {
                    popup.dismiss();
                    SPUtils.getInstance().put("key_is_agree",true);
                    MyApplication.mContext.init();
                    getOadi();
                    // getPhoneState both starts the fetch and reports whether permission was
                    // already held; when it returns false, login waits for a later tap, since the
                    // permission callback only refetches.
                    if (getPhoneState()){
                        //已有权限，提前拿取oaid
                        MyApplication.getOAID();
                        audioModol();
                    }
                }

                @Override
                public void selectedCancel() {
                    popup.dismiss();
                    AppUtils.exitApp();
                }
            });
        }



    }

    public void initView() {

    }


    /**
     * Chooses one of two stylings: a white background with black text and the list hidden, or the
     * scrolling list with white text. The light one applies when online audit or the tuiguang
     * audit is on, or the channel equals the one exact value checked. Only a true argument
     * triggers a fetch.
     */
    private void setViewVisibility(boolean isNeedGetLaunchImg) {

        boolean isAudit = MyApplication.isOnLineAudit(true);
        boolean tuiguangAudit = MyApplication.getTuiguangAudit();
        Log.e("TAG", "isAudit==" +  isAudit);
        String channelValue = MyApplication.getContext().getChannelValue();
        if (isAudit||tuiguangAudit||TextUtils.equals(channelValue,"goo_kuaishou")) {
            if (isFirst) {
                isFirst =false;
            }
            ctlRoot.setBackgroundColor(Color.WHITE);
            recyclerView.setVisibility(View.GONE);
            ivMaleImg.setBackgroundResource(R.drawable.oval_black_bg_shape);
            ivFemaleImg.setBackgroundResource(R.drawable.oval_black_bg_shape);
            tvMaleDir.setTextColor(ContextCompat.getColor(this, R.color.black_02));
            tvFemaleDir.setTextColor(ContextCompat.getColor(this, R.color.black_02));
        } else {
            if (isFirst) {
                isFirst =false;
            }
            recyclerView.setVisibility(View.VISIBLE);
            SplashPageAdapter splashPageAdapter = new SplashPageAdapter(this);
            recyclerView.setAdapter(splashPageAdapter);
            ScollLinearLayoutManager linearLayoutManager = new ScollLinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Starts a smooth scroll toward position 1073741823 (Integer.MAX_VALUE / 2) through
            // the ScollLinearLayoutManager set just above.
            recyclerView.smoothScrollToPosition(Integer.MAX_VALUE / 2);
            ivMaleImg.setBackgroundResource(R.drawable.oval_bg_shape);
            ivFemaleImg.setBackgroundResource(R.drawable.oval_bg_shape);
            tvMaleDir.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            tvFemaleDir.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        }

        // Passing true triggers one more fetch; the request callbacks pass false, so a failed
        // request is not retried from here.
        if (isNeedGetLaunchImg) {
            getInitKeysFromServer();
        }

        ivSplashTopImg.setVisibility(View.VISIBLE);
        if (isAudit) {
            ivSplashTopImg.setImageResource(R.mipmap.ic_splash_window_white_title);
        } else {
            ivSplashTopImg.setImageResource(R.mipmap.ic_splash_window_white_title);
        }
        btnLogin.setVisibility(View.VISIBLE);
        setChannelHint();
        // The sex picker is hidden on every pass; onBackPressed calls back here when it is
        // visible, so back closes the picker instead of leaving the screen.
        ctlSexContainer.setVisibility(View.GONE);
        if (!isAudit) {
            getOadi();
        }
    }

    /**
     * Reads "oaidSystemVersion" as "min,max" SDK levels and requests a query id only when min <=
     * SDK_INT < max. For example, with "26,29" SDK 28 requests and SDK 29 skips. Both parts must
     * parse as integers, because the parsing runs outside the try, which catches only exceptions
     * thrown by getQueryID.
     */
    private void getOadi() {
        String oaidSystemVersion = SPUtils.getInstance().getString("oaidSystemVersion");
        if (!TextUtils.isEmpty(oaidSystemVersion) && oaidSystemVersion.contains(",")) {
            String[] split = oaidSystemVersion.split(",");
            if(!TextUtils.isEmpty(split[1]) && !TextUtils.isEmpty(split[0])){
               if(Build.VERSION.SDK_INT >= Integer.parseInt(split[0]) && Build.VERSION.SDK_INT < Integer.parseInt(split[1])){
                   try {
                       Main.getQueryID(this, "channel", "message", 1, new Listener() {
                           @Override
                           public void handler(String s) {
                               //获取设备的queryID
                               queryId = s;
                           }
                       });
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }
            }
        }
    }

    private void setChannelHint() {
        String channelValue = MyApplication.getContext().getChannelValue();
        // An empty channel hides the agreement links, just as a channel without the checked
        // substring does.
        if (TextUtils.isEmpty(channelValue)) {
            llAgreementContainer.setVisibility(View.GONE);
        } else {
            if (channelValue.contains("yingyongbao")) {
                llAgreementContainer.setVisibility(View.VISIBLE);
                // setFlags replaces the paint's whole flag set with the underline flag rather than
                // adding to it.
                tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvAgreement.setOnClickListener((View v) -> {
                    WebViewActivity.lanuch(this, "https://cdn.app-host.example/nfop/service_goo/index.htm");
                }

                );
                tvPrivacy.setOnClickListener((View v) -> {
                    WebViewActivity.lanuch(this, "https://cdn.app-host.example/nfop/privacy_goo/index.htm");
                });
            } else {
                llAgreementContainer.setVisibility(View.GONE);
            }
        }
        int textColor;
        // This is the same three-way test as in setViewVisibility, and the two must stay in step
        // so the text colour contrasts with the background chosen there.
        if (MyApplication.isOnLineAudit(true) || MyApplication.getTuiguangAudit()
                || TextUtils.equals(channelValue, "goo_kuaishou")) {
                textColor = ContextCompat.getColor(this, R.color.black_02);
            } else {
                textColor = ContextCompat.getColor(this, R.color.colorWhite);
            }
        tvAgreement.setTextColor(textColor);
        tvPrivacy.setTextColor(textColor);
        tvPageHint01.setTextColor(textColor);
        tvPageHint02.setTextColor(textColor);
        tvPageHint03.setTextColor(textColor);
    }

    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
        // getPhoneState uses this instance, so the consent and login paths that call it must run
        // after initData.
        rxPermissions=new RxPermissions(this);

        String channelValue = MyApplication.getContext().getChannelValue();
        // Only channels containing one of the two checked substrings style the layout at start;
        // others keep the bare layout until a server response or error restyles it.
        if (channelValue.contains("huawei")||channelValue.contains("yingyongbao")) {
           setViewVisibility(false);
        }
    }

    /**
     * Returns true when the caller may go straight to login. In audit mode the first call records
     * PHONE_REQUEST and carries on, while later calls return true at once with no fetch and no
     * device id. SDK 23 to 25 and SDK 26 to 28 run the same steps. With permission held, the
     * device id is read before the single fetch. Without it, the fetch goes out first without an
     * id, then a second fetch follows if the user grants. SDK 29 and above fetch without an id,
     * and below 23 the id is read directly.
     */
    private boolean getPhoneState() {
        boolean isAudit = MyApplication.isOnLineAudit(true);
        if(isAudit){
            //已经请求过READ_PHONE_STATE时直接返回，否则记录本次请求
            if (SPUtils.getInstance().getBoolean("PHONE_REQUEST")) {
                return true;
            } else {
                SPUtils.getInstance().put("PHONE_REQUEST", true);
            }
        }
        // tm serves only as the null check before each device-id read.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            boolean grantedByType = PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_PHONE_STATE);
            if (grantedByType) {
                if(tm != null) {
                    imei = IMEIUtil.getDeviceId(this);
                }
                getInitKeysFromServer();
            }else{
                getInitKeysFromServer();
                rxPermissions.requestEachCombined(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new io.reactivex.functions.Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                if (permission.granted) {
                                    if(tm != null) {
                                        imei = IMEIUtil.getDeviceId(SplashLoginActivity.this);
                                    }
                                    getInitKeysFromServer();
                                }
                            }
                        });
            }
            return grantedByType;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            boolean grantedByType = PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_PHONE_STATE);
            if (grantedByType) {
                if(tm != null) {
                    imei = IMEIUtil.getDeviceId(this);
                }
                getInitKeysFromServer();
            }else {
                getInitKeysFromServer();
                rxPermissions.requestEachCombined(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new io.reactivex.functions.Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                if (permission.granted) {
                                    if(tm != null) {
                                        imei = IMEIUtil.getDeviceId(SplashLoginActivity.this);
                                    }
                                    getInitKeysFromServer();
                                }
                            }
                        });
            }
            return grantedByType;
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android Q上不再获取imei
            getInitKeysFromServer();
            return true;
        } else {
            imei = IMEIUtil.getDeviceId(SplashLoginActivity.this);
            getInitKeysFromServer();
            return true;
        }
    }

    /**
     * ClipUtils delivers the clipboard text through a callback, and the request is built there.
     * The two branches send the same fields, except that text starting with "?" is added as
     * deviceToken. For example, "?ab12" is sent whole, leading "?" included, while "ab12" or empty
     * text adds nothing. accountId and sessionId go in only when saved non-empty.
     */
    private void getInitKeysFromServer() {
        //剪贴板内容以"?"开头时作为deviceToken一并上传
        ClipUtils.getClipData(this,new ClipUtils.GetClipCallback() {
            @Override
            public void execute(String s) {

                if (TextUtils.isEmpty(s)||!s.startsWith("?")) {
                    Map<String, String> params = new HashMap<>();
                    params.put("systemName", DeviceUtils.getSDKVersionName());
                    params.put("systemVersion", String.valueOf(DeviceUtils.getSDKVersionCode()));
                    // Sent as "width*height", for example "1080*2340".
                    params.put("resolution", ActivitySkipUtils.getWidth() + "*" + ActivitySkipUtils.getHeight());
                    params.put("uniqueID", DeviceUtils.getUniqueDeviceId());
                    params.put("deviceType", DeviceUtils.getModel());
                    String oaid = MyApplication.getOAID();
                    params.put("oaid", oaid);
                    params.put("imei", imei);
                    params.put("queryId", queryId);
                    String accountId = SPUtils.getInstance().getString("key_login_accountId");
                    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                    if(!StringUtils.isEmpty(accountId)){
                        params.put("accountId",accountId);
                    }

                    if(!StringUtils.isEmpty(sessionId)){
                        params.put("sessionId",sessionId);
                    }

                    RequestBody body = ApiModel.getRequestBody(params);
                    // The call runs on the io scheduler and results arrive on the main thread,
                    // which setViewVisibility needs because it changes views.
                    ApiModel.getInstance().getSplashData(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ResultResponse<SplashResult>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(ResultResponse<SplashResult> splashResultResultResponse) {
                                    // The response code and data are both handed to saveInitInfo
                                    // before the layout is restyled.
                                    saveInitInfo(splashResultResultResponse.code, splashResultResultResponse.data);
                                    Log.e("TAG", "SPLASHLogininit");
                                    setViewVisibility(false);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On error the layout is rebuilt without another fetch.
                                    setViewVisibility(false);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                }else{
                    Map<String, String> params = new HashMap<>();
                    params.put("systemName", DeviceUtils.getSDKVersionName());
                    params.put("systemVersion", String.valueOf(DeviceUtils.getSDKVersionCode()));
                    params.put("resolution", ActivitySkipUtils.getWidth() + "*" + ActivitySkipUtils.getHeight());
                    params.put("uniqueID", DeviceUtils.getUniqueDeviceId());
                    params.put("deviceType", DeviceUtils.getModel());
                    String oaid = MyApplication.getOAID();
                    params.put("oaid", oaid);
                    params.put("imei", imei);
                    params.put("queryId", queryId);
                    // The clipboard text is stored with its leading "?", as matched by startsWith
                    // above.
                    params.put("deviceToken", s);
                    String accountId = SPUtils.getInstance().getString("key_login_accountId");
                    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                    if(!StringUtils.isEmpty(accountId)){
                        params.put("accountId",accountId);
                    }

                    if(!StringUtils.isEmpty(sessionId)){
                        params.put("sessionId",sessionId);
                    }

                    RequestBody body = ApiModel.getRequestBody(params);
                    ApiModel.getInstance().getSplashData(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ResultResponse<SplashResult>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(ResultResponse<SplashResult> splashResultResultResponse) {
                                    saveInitInfo(splashResultResultResponse.code, splashResultResultResponse.data);
                                    Log.e("TAG", "SPLASHLogininit");
                                    setViewVisibility(false);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    setViewVisibility(false);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        });

    }

    @Override
    public void initListener() {


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Without stored consent this shows the same dialog flow as onCreate. With consent it stores
     * the flag again, initialises the application, and requests location before login only when
     * getPhoneState returns true.
     */
    @OnClick({R.id.btn_splash_page_regist})
    public void doAccountLogin() {
        MyApplication.getContext().getChannelValue();
        MyApplication.isOnLineAudit(true);

        if(!SPUtils.getInstance().getBoolean("key_is_agree",false)){
            popup.show(getSupportFragmentManager(), "agreeDialog");
            isShowed = true;
            popup.setOnConsentSelectPopupListener(new AgreeMentDialog.OnConsentSelectPopupListener() {
                @Override
                public void selectedConsent() {
                    popup.dismiss();
                    SPUtils.getInstance().put("key_is_agree",true);
                    MyApplication.mContext.init();
                    getOadi();
                    if (getPhoneState()){
                        //已有权限，提前拿取oaid
                        MyApplication.getOAID();
                        audioModol();
                    }
                }

                @Override
                public void selectedCancel() {
                    popup.dismiss();
                    AppUtils.exitApp();
                }
            });
        }else{
            SPUtils.getInstance().put("key_is_agree",true);
            MyApplication.mContext.init();
            if (getPhoneState()){
                applyForLBSPermissions();
            }
        }


    }

    //申请定位权限后进入一键登录
    private void applyForLBSPermissions() {
        // An empty "init_info_id" sends one more fetch, on top of any that getPhoneState already
        // started.
        String init_id = SPUtils.getInstance().getString("init_info_id");
        if (TextUtils.isEmpty(init_id)) {
            getInitKeysFromServer();
        }

        // Login starts at once when location is held; otherwise the subscriber ignores the grant
        // result b, so login follows the request either way.
        if (PermissionUtils.isPermissionGranted(this, Constant.PERMISSION_LOCATIONS)) {
            doNextByGetLBSPermission(true);
        } else {
            RxPermissions permissions = new RxPermissions(this);
            permissions.request(Constant.PERMISSION_LOCATIONS)
                    .subscribe(b -> {
                        doNextByGetLBSPermission(false);
                    });
        }

    }

    /**
     * Same init-id check as applyForLBSPermissions, but it goes to login without requesting
     * location.
     */
    private void audioModol() {
        String init_id = SPUtils.getInstance().getString("init_info_id");
        if (TextUtils.isEmpty(init_id)) {
            getInitKeysFromServer();
        }
        doNextByGetLBSPermission(false);
    }



    /**
     * Builds a new OnePassUtil on each call and starts one-key login; the state argument is not
     * read.
     */
    private void doNextByGetLBSPermission(boolean state) {
        //去一键登录
        OnePassUtil onePassUtil = new OnePassUtil(this);
        onePassUtil.onePass();
    }

    /**
     * SexEnum index 0 is chosen here, despite the array's local name, and saved as both the
     * visitor sex and the stored account sex; no navigation follows.
     */
    @OnClick({R.id.iv_act_sex_select_male, R.id.tv_act_sex_select_male})
    public void doSelectMale(View view) {
        SPUtils.getInstance("magnify_class").put("key_first_splash", false);
        String[] femaleSex = getResources().getStringArray(R.array.SexEnum);
        MyApplication.getContext().setVisitorSex(femaleSex[0]);
        SPUtils.getInstance().put("key_login_account_sex", femaleSex[0]);

    }

    /**
     * Same as doSelectMale but with SexEnum index 1, and "key_first_splash" is cleared in the
     * "magnify_class" store.
     */
    @OnClick({R.id.iv_act_sex_select_female, R.id.tv_act_sex_select_female})
    public void doSelectFemale(View view) {
        SPUtils.getInstance("magnify_class").put("key_first_splash", false);
        String[] femaleSex = getResources().getStringArray(R.array.SexEnum);
        MyApplication.getContext().setVisitorSex(femaleSex[1]);
        SPUtils.getInstance().put("key_login_account_sex", femaleSex[1]);

    }

    @Override
    public void onBackPressed() {
        // With the sex picker showing, back restyles the layout and hides the picker without
        // fetching; otherwise the default back handling runs.
        if (ctlSexContainer.getVisibility() == View.VISIBLE) {
            setViewVisibility(false);
        } else {
            super.onBackPressed();
        }
    }
}
