/*
 * Settings screen that, once its layout is bound, hides most optional entries, fills in the
 * version and policy texts and starts a silent update check; everything else runs from user
 * events. Network work (share info, roaming products, update check) goes through ApiModel
 * observables that are subscribed on the io scheduler and observed on the main thread, so their
 * callbacks run where they can touch views. The update-check observer is kept in a field so that
 * onDestroy can cancel it. The flash-chat switch state is stored in SPUtils under one key, which
 * both the initial read and the change handler use.
 */
package com.velterex.goo.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.AppUpdateBean;
import com.velterex.goo.model.RoamProductBean;
import com.velterex.goo.service.ApkDownloadUtils;
import com.velterex.goo.service.InstallUtils;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.mine.MarketUtils;
import com.velterex.goo.ui.vip.popup.PayPopupWindow;
import com.velterex.goo.ui.web.WebViewActivity;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.popup.AppUpdatePop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 设置页面
 */
public class SettingsActivity extends BaseCustomActivity {
    //用于秒聊
    @BindView(R.id.tv_act_set_flash_chat)
    TextView tvFlashChatHint;
    /**
     * Its checked state mirrors the stored flash-chat preference: setViewVisibility loads it and
     * checkChange writes it back.
     */
    @BindView(R.id.switch_act_set_flash_chat)
    Switch mSwitch;
    @BindView(R.id.tv_act_set_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_act_set_more)
    TextView tvVipMore;
    @BindView(R.id.tv_act_set_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_act_set_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.pbar_act_set_update_cache)
    ProgressBar pbarCache;
    @BindView(R.id.view_act_set_002)
    View viewDivide02;
    /**
     * Made visible only when an update check reports a newer version, and hidden again when a
     * check reports none.
     */
    @BindView(R.id.tv_act_set_badge)
    TextView tvVersionHint;
    /**
     * Shown only for a user-started update check; both onNext and onError of the update observer
     * hide it again.
     */
    @BindView(R.id.pbar_act_set_update_ver)
    ProgressBar pbarVersoin;
    @BindView(R.id.tv_act_set_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_act_set_privacy_agreement)
    TextView tvPrivacyAgreement;
    @BindView(R.id.tv_act_set_ver_num)
    TextView tvVerNum;
    @BindView(R.id.tv_act_set_version)
    TextView tvViewVersion;
    @BindView(R.id.tv_act_set_logout)
    TextView tvLogout;
    @BindView(R.id.tv_act_set_roam)
    TextView tvSuperRoam;
    @BindView(R.id.tv_act_set_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_act_set_privacy)
    TextView tvSetPrivacy;

    /**
     * Holds the observer from the latest checkVersionUpdate call, since each call replaces it;
     * onDestroy cancels only that one.
     */
    private DefaultUpdateCheckObserver updateCheckObserver;


    @Override
    public int getContentView() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        initHeader();
        setViewVisibility();
        setPolicyTxt();

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // The version label comes from this literal, not from the installed package info.
        String versionName = "2.2.2";
        tvVerNum.setText(versionName);
        // false makes this a silent check: no progress bar, no update popup and no up-to-date
        // toast, only the badge.
        checkVersionUpdate(false);
    }

    private void initHeader() {
        setHeaderTitle(R.string.settings);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, (view) -> finish());
    }

    private void setViewVisibility() {
        viewDivide02.setVisibility(View.VISIBLE);
        //隐藏清除缓存功能
        tvClearCache.setVisibility(View.GONE);
        tvCacheSize.setVisibility(View.GONE);
        pbarCache.setVisibility(View.GONE);
        //版本号状态
        tvVersionHint.setVisibility(View.INVISIBLE);
        pbarVersoin.setVisibility(View.INVISIBLE);
        // Both branches hide the flash-chat label and switch, so here neither gender nor audit
        // state changes what is shown.
        if (MyApplication.isUserMale() && !MyApplication.isOnLineAudit()) {
            tvFlashChatHint.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
        } else {
            tvFlashChatHint.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
        }
        // Defaults to true when the key has not been stored yet.
        boolean acceptFlashChat = SPUtils.getInstance().getBoolean("key_flash_chat_switch_tag", true);
        mSwitch.setChecked(acceptFlashChat);

        boolean isAuditStatus = MyApplication.isOnLineAudit();
        //关闭我的钱包和超级漫游入口
        tvWallet.setVisibility(View.GONE);
        tvSuperRoam.setVisibility(View.GONE);
        // 当前处于审核模式,全部关闭
        if (isAuditStatus) {
            tvVipMore.setVisibility(View.GONE);
        }
        else if (!MyApplication.isDebugPattern() && !MyApplication.isUserMale()) {
            tvVipMore.setVisibility(View.GONE);
        } else {
            tvVipMore.setVisibility(View.GONE);
        }
    }

    private void setPolicyTxt() {
        // Formats each agreement string with an empty argument, so a placeholder in the resource
        // text is filled with nothing.
        String userPolicyTxt = this.getString(R.string.service_head_01, "");
        String privacyPolicyTxt = this.getString(R.string.service_head_02, "");
        tvUserAgreement.setText(userPolicyTxt);
        tvPrivacyAgreement.setText(privacyPolicyTxt);
        //关闭超级漫游入口
        if (MyApplication.isOnLineAudit()) {
            tvSuperRoam.setVisibility(View.GONE);
        } else {
            tvSuperRoam.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_act_set_more)
    public void doViewMyVip(View view) {
        boolean isLogged = MyApplication.isUserLoggedin();
        // Logged-out users are sent to the login screen instead of the VIP page, with
        // TAG_JUMP_MAIN set to false.
        if (isLogged) {
            startActivity(new Intent(SettingsActivity.this, MyVipActivity.class));
        } else {
            Intent invokeLoginIntent = new Intent(SettingsActivity.this, LoginActivity.class);
            invokeLoginIntent.putExtra(LoginActivity.TAG_JUMP_MAIN, false);
            startActivity(invokeLoginIntent);
        }
    }

    @OnClick(R.id.tv_act_set_recommend)
    public void recommendFirend(View view) {
        // The loading dialog opened here is closed in both onNext and onError, so it is dismissed
        // whether the request returns a result or fails.
        DialogLoadingUtil.showLoadingDialog(this);
        // Builds the comma-joined key list "sharetitle,sharephrase,shareicon,shareurl", which
        // names the share values the server is asked for.
        StringBuilder sb = new StringBuilder();
        sb.append("sharetitle").append(",");
        sb.append("sharephrase").append(",");
        sb.append("shareicon").append(",");
        sb.append("shareurl");
        Map<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // The account and session ids are sent only when stored and non-empty; a logged-out user
        // sends just the keys entry.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("keys", sb.toString());
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getWxShareInfoFromServer(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Map<String, String>>>() {
                    @Override
                    public void onNext(ResultResponse<Map<String, String>> objectResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Hands the returned key-value map to doThirdPartyShare.
                        doThirdPartyShare(objectResultResponse.data);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e, false);
                    }
                });
    }



    private void doThirdPartyShare(Map<String, String> data) {
    }

    @OnClick(R.id.tv_act_set_privacy)
    public void doViewSetPrivacy(View view) {
        ActivityUtils.startActivity(SetPrivacyActivity.class);
    }

    @OnClick(R.id.tv_act_set_wallet)
    public void doViewMyWallet(View view) {
    }

    @OnClick(2131298678)
    public void doViewHadBlocked(View view) {
        startActivity(new Intent(this,LoatheActivity.class));
    }

    @OnClick(2131298681)
    public void doViewFeedBack(View view) {
        startActivity(FeedBackActivity.class);
    }

    @OnClick(2131298686)
    public void doPraise(View view) {
        // Opens the store page for this app's own package name.
        MarketUtils.launchAppDetail(this, getPackageName(), null);
    }

    @OnClick(R.id.tv_act_set_roam)
    public void doBuySuperRoam(View view) {
        // Same dialog pattern as the share request: it is closed on either result or error.
        DialogLoadingUtil.showLoadingDialog(this);
        ApiModel.getInstance().getRoamingProducts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<RoamProductBean>>() {
                    @Override
                    public void onNext(ResultResponse<RoamProductBean> beanResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        showRoamProductInfo(beanResultResponse.code, beanResultResponse.msg, beanResultResponse.data);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }
                });
    }

    private void showRoamProductInfo(int serviceCode, String msg, RoamProductBean data) {
        // The response arrives asynchronously, so the activity may already be closing; in that
        // case nothing is shown.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // 100 is taken as success; any other code goes to ExceptionUtils.serviceException together
        // with the server message.
        if (serviceCode == 100) {
            if (data == null) {
                ToastUtils.showShort(R.string.server_error);
                return;
            }
            String productId = data.getId();
            String salePrice = data.getSalePrice();
            // Both the product id and the sale price must be non-empty before any payment
            // parameters are built.
            if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(salePrice)) {
                ToastUtils.showShort(R.string.server_error);
                return;
            }
            // Builds the payment parameters, for example productId from the bean, payAmount as the
            // sale price string, and ROAMING as both productType and payProductType, then passes
            // them to a new PayPopupWindow.
            HashMap<String, String> map = new HashMap<>();
            map.put("productId", productId);
            map.put("productType", "ROAMING");
            map.put("payAmount", salePrice);
            map.put("payProductType", "ROAMING");
            new PayPopupWindow(this, map);
        } else {
            ExceptionUtils.serviceException(serviceCode, msg);
        }
    }

    @OnClick(R.id.tv_act_set_flash_chat)
    public void doSwitchFlash(View view) {
        // Tapping the label flips the switch through setChecked, which fires the checked-change
        // listener, so checkChange stores the new state as well.
        if (mSwitch.isChecked()) {
            mSwitch.setChecked(false);
        } else {
            mSwitch.setChecked(true);
        }
    }

    @OnCheckedChanged(R.id.switch_act_set_flash_chat)
    public void checkChange(CompoundButton compoundButton, boolean isChecked) {
        // Writes under the same key that setViewVisibility reads, so the choice is restored the
        // next time this screen opens.
        SPUtils.getInstance().put("key_flash_chat_switch_tag", isChecked);
    }


    @OnClick(R.id.tv_act_set_version)
    public void doCheckVersion(View view) {
        // While an APK download is running, a toast is shown instead of starting another check.
        if (ApkDownloadUtils.getInstance().isDownloading()) {
            ToastUtils.showShort("APK\u6b63\u5728\u4e0b\u8f7d\u4e2d...");
        } else {
            // true shows the progress bar and lets onNext show the update popup or the up-to-date
            // toast.
            checkVersionUpdate(true);
        }
    }

    @OnClick({R.id.tv_act_set_user_agreement, 2131297219})
    public void doViewUserAgreement(View view) {
        WebViewActivity.lanuch(this, "https://cdn.app.example/service/index.htm");
    }

    @OnClick({R.id.tv_act_set_privacy_agreement, 2131297217})
    public void doViewPrivacyAgreement(View view) {
        MyApplication.getContext().getChannelValue();
        WebViewActivity.lanuch(this, "https://cdn.app.example/privacy/index.htm");
    }

    @OnClick({2131298684, 2131297218})
    public void doLogoutAccount(View view) {
        startActivity(new Intent(SettingsActivity.this, UnLoginActivity.class));
    }

    @OnClick(2131298683)
    public void doLogout(View view) {
        // Clears the login state first, then starts the login screen before finishing this and
        // every tracked activity that is not a LoginActivity, so a screen is already queued while
        // the others close.
        MyApplication.setLoginOutStatus();
        startActivity(new Intent(SettingsActivity.this, LoginActivity.class));
        this.finish();
        for (Activity activity : MyApplication.activities) {
            if (!(activity instanceof LoginActivity)) {
                activity.finish();
            }
        }
        // Also signs out of the NIM session and stores an empty string under key_male_pop_bean.
        NIMClient.getService(AuthService.class).logout();
        SPUtils.getInstance().put("key_male_pop_bean", "");
    }

    private void checkVersionUpdate(boolean isNeedPbar) {
        if (isNeedPbar) {
            pbarVersoin.setVisibility(View.VISIBLE);
        }
        // A fresh observer per call keeps each check's isNeedPbar flag separate; the field points
        // at the latest one.
        updateCheckObserver = new DefaultUpdateCheckObserver(isNeedPbar);
        ApiModel.getInstance().checkVersionUpdate()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateCheckObserver);
    }

    /**
     * Handles the update-check result on the main thread; isNeedPbar separates a user-started
     * check (progress bar, popup, toast) from the silent one in initData.
     */
    class DefaultUpdateCheckObserver extends DefaultObserver<ResultResponse<AppUpdateBean>> {
        private boolean isNeedPbar;

        public DefaultUpdateCheckObserver(boolean needPbar) {
            this.isNeedPbar = needPbar;
        }

        void cancelPin() {
            // Disposes of the subscription so that no later callback reaches this activity's
            // views.
            this.cancel();
        }

        @Override
        public void onNext(ResultResponse<AppUpdateBean> beanResultResponse) {
            // The bar is hidden first even for a silent check, where it was never shown.
            pbarVersoin.setVisibility(View.INVISIBLE);
            AppUpdateBean response = beanResultResponse.data;

                if (InstallUtils.isNewVersion(response)) {
                    tvVersionHint.setVisibility(View.VISIBLE);
                    // The popup opens only for a user-started check, and only while
                    // AppUpdatePop.PopShowingTagList is empty.
                    if (isNeedPbar && AppUpdatePop.PopShowingTagList.isEmpty()) {
                        AppUpdatePop pop = new AppUpdatePop(SettingsActivity.this);
                        pop.setAppUpdateBean(response);
                        pop.showPopupWindow();
                    }

                } else {
                    // A silent check just hides the badge; a user-started one also shows the
                    // newest-version toast.
                    tvVersionHint.setVisibility(View.INVISIBLE);
                    if (isNeedPbar) {
                        ToastUtils.showShort(R.string.newest_app_desc);
                    }
                }

        }

        @Override
        public void onError(Throwable e) {
            // Errors only hide the bar; no message is shown for either kind of check.
            pbarVersoin.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onComplete() {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no check has run; otherwise the pending check is cancelled so its callbacks do
        // not run against this destroyed activity.
        if (updateCheckObserver != null) {
            updateCheckObserver.cancelPin();
        }
    }
}
