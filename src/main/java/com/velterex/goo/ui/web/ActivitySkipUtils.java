/*
 * Routes in-app link URLs to screens, popups and network calls, and also holds helpers for
 * sharing, permissions, gallery picking, event reporting and screen size. onInterceptUrl and
 * onInterceptUrlNew split a URL by scheme. The app's own scheme goes to parsePathAndQuery, which
 * matches the lowercased remainder against a chain of substring tests and, for many targets, first
 * calls checkUserLogout to divert to login. Many branches hand off to private helpers that build
 * an accountId/sessionId request body from SPUtils, call ApiModel on the io scheduler, and on the
 * main thread turn the response code into a popup, a toast or an ExceptionUtils report.
 * MyApplication.activities and the stored login keys are the shared state read throughout.
 */
package com.velterex.goo.ui.web;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.GlideEngine;
import com.velterex.goo.mixpush.NotificationPinUtils;
import com.velterex.goo.model.BuyBoomBean;
import com.velterex.goo.model.BuySuperRecBean;
import com.velterex.goo.model.CheckWechatBean;
import com.velterex.goo.model.FemaleShareGuideBean;
import com.velterex.goo.model.GuideChatObjBean;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.model.MessageBoomPopInfoBean;
import com.velterex.goo.model.QuickRecBean;
import com.velterex.goo.model.RewardCartoonInfo;
import com.velterex.goo.model.ShareConfigBean;
import com.velterex.goo.model.UseCheckWechatBean;
import com.velterex.goo.model.VxProductPopInfoBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.chats.activity.ReportActivity;
import com.velterex.goo.ui.chats.activity.SystemNotifyActivity;
import com.velterex.goo.ui.dynamic.activity.DynamicIssueActivity;
import com.velterex.goo.ui.home.activity.UserHomePinNewActivity;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.medal.MedalAcitvity;
import com.velterex.goo.ui.mine.activity.AlbumActivity;
import com.velterex.goo.ui.mine.activity.CustomFaceLivenessActivity;
import com.velterex.goo.ui.mine.activity.EditInfoActivity;
import com.velterex.goo.ui.mine.activity.InviteFriendActivity;
import com.velterex.goo.ui.mine.activity.MyMedalActivity;
import com.velterex.goo.ui.mine.activity.MyVipActivity;
import com.velterex.goo.ui.mine.activity.PropsActivity;
import com.velterex.goo.ui.mine.activity.MyRedEnvelopeActivity;
import com.velterex.goo.ui.mine.activity.VideoVerifyActivity;
import com.velterex.goo.ui.mine.activity.WalletActivity;
import com.velterex.goo.ui.mine.activity.WeChatNumActivity;
import com.velterex.goo.ui.vip.popup.BuyBoomPop;
import com.velterex.goo.ui.vip.popup.BuyChatTimesPopup;
import com.velterex.goo.ui.vip.popup.BuySuperRecPop;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.BuyVisitPGPopup;
import com.velterex.goo.ui.vip.popup.ClubPopupWindowNew;
import com.velterex.goo.ui.vip.popup.GiftPopupNew;
import com.velterex.goo.ui.vip.popup.QuickRecCompletePop;
import com.velterex.goo.ui.vip.popup.QuickRecIngPop;
import com.velterex.goo.ui.vip.popup.QuickSelectPopup;
import com.velterex.goo.ui.vip.popup.RealVerifyPopupWindow;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.popup.ActivitySharePopup;
import com.velterex.goo.widget.popup.AddCodePopup;
import com.velterex.goo.widget.popup.AddWechatPopup;
import com.velterex.goo.widget.popup.CheckWeChatPop;
import com.velterex.goo.widget.popup.CheckWeChatZeroPop;
import com.velterex.goo.widget.popup.CopyWechatPopup;
import com.velterex.goo.widget.popup.MessageBoomFeMalePop;
import com.velterex.goo.widget.popup.MessageBoomMalePop;
import com.velterex.goo.widget.popup.MessageBoomUseingPop;
import com.velterex.goo.widget.popup.PermissionSetPopup;
import com.velterex.goo.widget.popup.RetainVipPopup;
import com.velterex.goo.widget.popup.RewardPop;
import com.velterex.goo.widget.popup.SendGiftPopup;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * Only static members and constants, with no instance state, so every call reads the login pair
 * from SPUtils again and sees the latest stored values.
 */
public class ActivitySkipUtils {

    /**
     * Compared exactly with the parsed scheme; matching URLs are handed to the system as a
     * browsable VIEW intent instead of being opened inside the app.
     */
    public static final String URL_SCHEME_ALIPAY = "alipays";
    /**
     * This scheme and the next are the two that parseOuterWebUrl rewrites, to http and https
     * respectively, before passing the result to an external viewer.
     */
    public static final String URL_SCHEME_WEB = "fdjweb";
    public static final String URL_SCHEME_WEBS = "fdjwebs";
    /**
     * Unlike the other constants this is a prefix test on the scheme-specific part, not on the
     * scheme. So any URL whose text after the colon begins with it is declined with false,
     * whatever its scheme, unless it already matched the app's own scheme.
     */
    private static final String URL_SCHEME_WEIXIN = "//wx";


    /**
     * 根据URI跳转到app页面
     */
    public static boolean onInterceptUrl(Context context, String url, boolean fresh) {
        // A null context or empty url returns false before any parsing, so callers can read false
        // as "not handled here, load it yourself".
        if (TextUtils.isEmpty(url) || context == null) {
            return false;
        }
        try {
            // The app's own scheme comes from a string resource, so it is looked up on each call
            // through the context instead of being kept in a constant.
            String schemeFdj = context.getString(R.string.scheme_fdj);
            Log.d("TAGG", "SkipUrl=" + url);
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String schemeSpecificPart = uri.getSchemeSpecificPart();

            // Order of the branches matters: the own-scheme test runs before the prefix test on
            // the scheme-specific part, so an own-scheme URL is never declined by that prefix
            // test.
            if (schemeFdj.equals(scheme)) {
                String path = uri.getSchemeSpecificPart();
                // For a URL with nothing after the colon the scheme-specific part is empty and the
                // link counts as not handled.
                if (TextUtils.isEmpty(path)) return false;
                return parsePathAndQuery(context, uri, path, fresh);
            } else if (schemeSpecificPart.startsWith(URL_SCHEME_WEIXIN)) {
                return false;
            } else if (URL_SCHEME_ALIPAY.equals(scheme)) {
                // Clearing component and selector leaves the intent implicit, so the system picks
                // the handler from the URI alone. With no handler installed, startActivity throws,
                // the catch below logs it and the method returns false.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                context.startActivity(intent);
                return true;
            } else if (TextUtils.equals(scheme, ActivitySkipUtils.URL_SCHEME_WEB) ||
                    TextUtils.equals(scheme, ActivitySkipUtils.URL_SCHEME_WEBS)) {
                // The raw url string, not the parsed Uri, is passed on because parseOuterWebUrl
                // cuts the scheme off by its length; its result becomes this method's result.
                return parseOuterWebUrl(context, url);
            } else if (!TextUtils.isEmpty(scheme) && (scheme.startsWith("http"))) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("WebViewActivity.Tag.key", url);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            // Any exception from parsing, the resource lookup or starting an activity ends here,
            // and the method falls through to false.
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 根据URI跳转到app页面，http链接不处理
     */
    public static boolean onInterceptUrlNew(Context context, String url, boolean fresh) {
        if (TextUtils.isEmpty(url) || context == null) {
            return false;
        }
        try {
            // Same routing as onInterceptUrl for the own scheme, the prefix case, the alipays
            // scheme and the two alias schemes; only the handling of http(s) URLs differs.
            String schemeFdj = context.getString(R.string.scheme_fdj);
            Log.d("TAGG", "SkipUrl=" + url);
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String schemeSpecificPart = uri.getSchemeSpecificPart();

            if (schemeFdj.equals(scheme)) {
                String path = uri.getSchemeSpecificPart();
                if (TextUtils.isEmpty(path)) return false;
                return parsePathAndQuery(context, uri, path, fresh);
            } else if (schemeSpecificPart.startsWith(URL_SCHEME_WEIXIN)) {
                return false;
            } else if (URL_SCHEME_ALIPAY.equals(scheme)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                context.startActivity(intent);
                return true;
            } else if (TextUtils.equals(scheme, ActivitySkipUtils.URL_SCHEME_WEB) ||
                    TextUtils.equals(scheme, ActivitySkipUtils.URL_SCHEME_WEBS)) {
                return parseOuterWebUrl(context, url);
            } else if (!TextUtils.isEmpty(scheme) && (scheme.startsWith("http"))) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // http and https URLs also end here because their branch above is empty, so unlike
        // onInterceptUrl this method never opens WebViewActivity and the caller keeps loading such
        // pages itself.
        return false;
    }

    /**
     * 解析路径及参数
     *
     * @param path scheme后面的字符串
     */
    public static boolean parsePathAndQuery(Context context, Uri uri, String path, boolean fresh) {
        // path is the scheme-specific part, so it still carries the leading slashes and the query
        // string, for example "//msg.html?tab=1"; every test below is a substring search on its
        // lowercased form.
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // Lowercasing makes the page names match regardless of case; query values are read from
        // uri, not from value, so their case is kept.
        final String value = path.toLowerCase();
        Log.d("TAGG", "path=" + value);
        // Tests run top to bottom and the first hit returns, so a page name that contains another
        // one must be tested before it. Because the query string is part of value, text inside the
        // query can also produce a match.
        if (value.contains("home.html")) {
            // Tab-switch pattern shared by home, msg, topic list, mine and nearby: a MainActivity
            // caller switches its own tab; otherwise a MainActivity is looked up in
            // MyApplication.activities, its tab switched and the caller finished so MainActivity
            // comes back into view. That else path needs an Activity context, and with no
            // MainActivity in the list nothing switches yet true is still returned.
            if (context instanceof MainActivity) {
                ((MainActivity) context).selectCurrentTab(0);
            } else {
                List<Activity> activties = MyApplication.activities;
                for (Activity activity : activties) {
                    // The caller's finish runs inside the loop, once for each MainActivity found
                    // in the tracked list.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).selectCurrentTab(0);
                        ((Activity) context).finish();
                    }
                }
            }
            return true;
        }

        // The leading slashes keep pages such as "notifymsg.html", seen here as
        // "//notifymsg.html", from matching this test.
        if (value.contains("//msg.html")) {
            String queryParameter = uri.getQueryParameter("tab");
            // A missing or unparsable tab falls back to 0; for "?tab=2" the main tab is set to
            // index 2 and then displayMsgTab receives 2.
            int tabPosition = NumberUtils.parseInt(queryParameter, 0);
            if (context instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.selectCurrentTab(2);
                mainActivity.displayMsgTab(tabPosition, true);
            } else {
                List<Activity> activties = MyApplication.activities;
                for (Activity activity : activties) {
                    if (activity instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) activity;
                        mainActivity.selectCurrentTab(2);
                        mainActivity.displayMsgTab(tabPosition, true);
                        ((Activity) context).finish();
                    }
                }
            }
            return true;
        }

        // Without medalId the tab at index 1 is shown; with it, MedalAcitvity opens for that id
        // and the caller is finished, which again needs an Activity context.
        if (value.contains("topic.list.html")) {
            String queryParameter = uri.getQueryParameter("medalId");
            if (TextUtils.isEmpty(queryParameter)) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).selectCurrentTab(1);
                } else {
                    List<Activity> activties = MyApplication.activities;
                    for (Activity activity : activties) {
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).selectCurrentTab(1);
                            ((Activity) context).finish();
                        }
                    }
                }
            } else {
                Intent intent = new Intent(context, MedalAcitvity.class);
                // Prefixing an empty string keeps the extra typed as a String, matching the key
                // the target reads.
                intent.putExtra("medalId", "" + queryParameter);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
            return true;
        }
        // "topic.list.mine.html" does not contain "topic.list.html", so the test above misses it,
        // but it does contain "mine.html", so this test must stay above the "mine.html" one.
        if (value.contains("topic.list.mine.html")) {
            Intent intent = new Intent(context, MyMedalActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
            return true;
        }
        if (value.contains("mine.html")) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).selectCurrentTab(3);
            } else {
                List<Activity> activties = MyApplication.activities;
                for (Activity activity : activties) {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).selectCurrentTab(3);
                        ((Activity) context).finish();
                    }
                }
            }
            return true;
        }

        if (value.contains("chat.p2p.html")) {
            String accountId = uri.getQueryParameter("accountId");
            // An empty accountId makes the link unhandled before any login check, so a malformed
            // link never sends the user to the login screen.
            if (TextUtils.isEmpty(accountId)) {
                return false;
            }
            // jumpMain is true when at most one activity is tracked, so LoginActivity is told to
            // go on to the main screen after login instead of returning to a stack that has
            // nothing beneath it.
            boolean jumpMain = MyApplication.activities.size() <= 1;
            boolean logout = checkUserLogout(context, jumpMain);
            // When checkUserLogout returns true it has already started LoginActivity, so the link
            // still counts as handled; only a logged-in user with finished profile data reaches
            // the chat.
            if (logout) {
                return true;
            } else {
                // The builder's own result is returned, so a chat that fails to start makes the
                // whole link unhandled.
                return new NimP2pIntentBuilder(context, accountId).setMsgChatFrom("MESSAGE_PAGE_VISITED").startActivity();

            }
        }

        // The login-gated branches below share one shape: a diversion to login returns true,
        // otherwise the target opens and true is returned.
        if (value.contains("mine.edit.html")) {
            boolean jumpMain = MyApplication.activities.size() <= 1;
            boolean logout = checkUserLogout(context, jumpMain);
            if (logout) {
                return true;
            } else {
                EditInfoActivity.launchEditInfoAct(context);
                return true;
            }
        }

        if (value.contains("user.wechat.html")) {
            boolean jumpMain = MyApplication.activities.size() <= 1;
            boolean logout = checkUserLogout(context, jumpMain);
            if (logout) {
                return true;
            }
            Intent intent = new Intent(context, WeChatNumActivity.class);
            context.startActivity(intent);
            return true;
        }

        if (value.contains("other.html")) {
            String accountId = uri.getQueryParameter("accountId");
            if (TextUtils.isEmpty(accountId)) {
                // As with chat.p2p.html, a missing accountId is rejected before the login check.
                return false;
            } else {
                boolean jumpMain = MyApplication.activities.size() <= 1;
                boolean logout = checkUserLogout(context, jumpMain);
                if (logout) {
                    return true;
                } else {
                    UserHomePinNewActivity.startOtherHomeAct(context, accountId, 1);
                    return true;
                }
            }
        }

        if (value.contains("mine.pocket.html")) {
            boolean jumpMain = MyApplication.activities.size() <= 1;
            boolean logout = checkUserLogout(context, jumpMain);
            if (!logout) {
                String queryParameter = uri.getQueryParameter("tab");
                // Tab 1 selects the "coupon" tag; 0 and every other value, including a missing or
                // unparsable tab, select "gold".
                int tabPosition = NumberUtils.parseInt(queryParameter, 0);
                Intent intent = new Intent(context, WalletActivity.class);
                if (tabPosition == 0) {
                    intent.putExtra("tag", "gold");
                } else if (tabPosition == 1) {
                    intent.putExtra("tag", "coupon");
                } else {
                    intent.putExtra("tag", "gold");
                }
                // When the context is the Application rather than an Activity, Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity; Activity callers stay in their
                // current task.
                if (context instanceof MyApplication) {
                    Log.d("TAGG", "context=" + context);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } else {
                return true;
            }

        }


        if (value.contains("mine.vip.html")) {
            boolean jumpMain = MyApplication.activities.size() <= 1;
            boolean logout = checkUserLogout(context, jumpMain);
            if (!logout) {
                Intent intent = new Intent(context, MyVipActivity.class);
                context.startActivity(intent);
                return true;
            } else {
                return true;
            }
        }

        if (value.contains("mine.auth.html")) {
            boolean jumpMain = MyApplication.activities.size() <= 1;
            boolean logout = checkUserLogout(context, jumpMain);
            if (!logout) {
                Intent intent = new Intent(context, VideoVerifyActivity.class);
                context.startActivity(intent);
                return true;
            } else {
                return true;
            }
        }

        if (value.contains("third.auth.html")) {
            // Not login-gated; requestPermissionsBeforeVerify checks camera and storage
            // permissions first and needs a FragmentActivity context.
            requestPermissionsBeforeVerify(context);
            return true;
        }

        if (value.contains("topic.publish.html")) {
            boolean jumpMain = MyApplication.activities.size() <= 1;
            boolean logout = checkUserLogout(context, jumpMain);
            if (!logout) {
                // fresh is forwarded so DynamicIssueActivity can receive the "fresh" extra; the
                // screen opens only after the medal list request returns a non-empty list.
                startDynamicIssue(context, fresh);
                return true;
            } else {
                return true;
            }
        }

        if (value.contains("user.frontcover.html")) {
            boolean jumpMain = MyApplication.activities.size() <= 1;
            boolean logout = checkUserLogout(context, jumpMain);
            if (!logout) {
                Intent intent = new Intent(context, EmptyActivity.class);
                // EmptyActivity is started with the value 1 under its TAG key; what that value
                // selects is decided inside EmptyActivity.
                intent.putExtra(EmptyActivity.TAG, 1);
                context.startActivity(intent);
                return true;
            } else {
                return true;
            }
        }

        if (value.contains("rmb.pop.html")) {
            boolean jumpMain = MyApplication.activities.size() <= 1;
            if (checkUserLogout(context, jumpMain)) {
                return true;
            }
            // Popups need an Activity, so a non-Activity context returns false, but only after the
            // login check has had its chance to redirect.
            if (!(context instanceof Activity)) {
                return false;
            }
            final Activity activity = (Activity) context;

            // The type query selects the popup: VISITED, CLUBMEMBER, VIP or retain; any other
            // value, including a missing one, makes the link unhandled.
            String type = uri.getQueryParameter("type");
            if (TextUtils.equals("VISITED", type)) {
                String[] VisitForm = context.getResources().getStringArray(R.array.VisitForm);
                // VisitForm[10] here and VipForm[15] below are fixed entries of string-array
                // resources, passed as the source argument; the visit and VIP popups are only
                // constructed in this method, with no show call here.
                BuyVisitPGPopup buyVisitPGPopup = new BuyVisitPGPopup(activity, VisitForm[10], null);
            } else if (TextUtils.equals("CLUBMEMBER", type)) {
                // A club popup that is already on screen makes the link count as handled without
                // stacking a second one.
                if (ClubPopupWindowNew.isHasClubPopShowing()) {
                    return true;
                }
                ClubPopupWindowNew mClubPopupWindow = new ClubPopupWindowNew(activity);
                mClubPopupWindow.showPopupWindow();
            } else if (TextUtils.equals("VIP", type)) {
                String[] vipform = activity.getResources().getStringArray(R.array.VipForm);
                BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow(activity, null, vipform[15]);
            } else if (TextUtils.equals("retain", type)) {
                RetainVipPopup retainVipPopup = new RetainVipPopup(activity, null);
                retainVipPopup.showPopupWindow();
            } else {
                return false;
            }
            return true;
        }

        if (value.contains("coins.pop.html")) {
            boolean jumpMain = MyApplication.activities.size() <= 1;
            if (checkUserLogout(context, jumpMain)) {
                return true;
            }
            if (!(context instanceof Activity)) {
                return false;
            }
            final Activity activity = (Activity) context;

            // No popup is opened here: after the login and Activity checks, the result only tells
            // whether type equals entry 1, 2 or 3 of the CoinUseType array; entry 0, any other
            // text and a missing type give false.
            String[] coinTypeArray = context.getResources().getStringArray(R.array.CoinUseType);
            String type = uri.getQueryParameter("type");
            return TextUtils.equals(coinTypeArray[1], type) || TextUtils.equals(coinTypeArray[2], type)
                    || TextUtils.equals(coinTypeArray[3], type);
        }

        if (value.contains("message.gift.html")) {
            boolean jumpMain = MyApplication.activities.size() <= 1;
            if (checkUserLogout(context, jumpMain)) {
                return true;
            }
            String sessionId = uri.getQueryParameter("sessionId");
            // Both an Activity context and a sessionId are needed; the context is then cast to
            // AppCompatActivity for GiftPopupNew, so it must be one.
            if (!(context instanceof Activity) || TextUtils.isEmpty(sessionId)) {
                return false;
            }
            GiftPopupNew giftPopupNew = new GiftPopupNew((AppCompatActivity) context, sessionId);
            giftPopupNew.showPopupWindow();
            return true;
        }

        if (value.contains("mine.redpacket.html")) {
            boolean jumpMain = MyApplication.activities.size() <= 1;
            boolean logout = checkUserLogout(context, jumpMain);
            if (!logout) {
                Intent intent = new Intent(context, MyRedEnvelopeActivity.class);
                context.startActivity(intent);
                return true;
            } else {
                return true;
            }
        }

        if (value.contains("vip.pop.html")) {
            boolean jumpMain = MyApplication.activities.size() <= 1;
            boolean logout = checkUserLogout(context, jumpMain);
            if (!logout) {
                // type and from go straight from the query into the popup and may be null; the
                // cast means this branch needs an Activity context.
                String vipform = uri.getQueryParameter("type");
                String from = uri.getQueryParameter("from");
                BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow((Activity) context, vipform, from);
                return true;
            } else {
                return true;
            }
        }

        if (value.contains("visit.pop.html")) {
            boolean jumpMain = MyApplication.activities.size() <= 1;
            boolean logout = checkUserLogout(context, jumpMain);
            if (!logout) {
                String type = uri.getQueryParameter("type");
                String from = uri.getQueryParameter("from");
                // Only from reaches BuyVisitPGPopup as its source; the branch needs an Activity
                // context because of the cast.
                BuyVisitPGPopup buyVisitPGPopup = new BuyVisitPGPopup((Activity) context, from, null);
                return true;
            } else {
                return true;
            }
        }

        if (value.contains("vmsg.pop.html")) {
            boolean jumpMain = MyApplication.activities.size() <= 1;
            boolean logout = checkUserLogout(context, jumpMain);
            if (!logout) {
                String vmsg = uri.getQueryParameter("vmsg");
                // The vmsg query text, possibly null, is handed to AddWechatPopup, which takes a
                // plain Context here.
                AddWechatPopup addWechatPopup = new AddWechatPopup(context, vmsg);
                addWechatPopup.showPopupWindow();
                return true;
            } else {
                return true;
            }
        }

        if (value.contains("goddess.select.html")) {
            // Not login-gated; opens the gallery directly or after a storage permission request,
            // and openGalleryAndCamera casts the context to FragmentActivity.
            openGalleryAndCamera(context);
            return true;
        }

        if (value.contains("supperrec.pop.html")) {
            // Not login-gated; QuickSelectPopup.PopQuickSelect receives the context cast to
            // Activity.
            QuickSelectPopup.PopQuickSelect((Activity) context);
            return true;
        }

        if (value.contains("mine.invitecode.html")) {
            // Requests the share configuration for type "3" and only then shows the share popup;
            // if that request fails, nothing opens.
            showSharePop(context, "3", null);
            return true;
        }

        if (value.contains("share.code.pop.html")) {
            AddCodePopup addCodePopup = new AddCodePopup(context);
            addCodePopup.showPopupWindow();
            return true;
        }
        // Both notification branches open SystemNotifyActivity through ActivityUtils with a type
        // string, then clear unread state: 0 is passed for the visitor list and 1 for system
        // notices.
        if (value.contains("visitorlikeme.html")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "SEEME");
            ActivityUtils.startActivity(bundle, SystemNotifyActivity.class);
            //读取 红点显示
            NotificationPinUtils.markAllSystemNotificationRead(0);
            return true;
        }
        if (value.contains("notifymsg.html")) {
            Log.e("TAGG", "跳转通知页面");
            Bundle bundle = new Bundle();
            bundle.putString("type", "SYSTEM");
            ActivityUtils.startActivity(bundle, SystemNotifyActivity.class);
            NotificationPinUtils.markAllSystemNotificationRead(1);
            return true;
        }
        if (value.contains("bombmsg.pop.html")) {
            String type = uri.getQueryParameter("type");
            String sex = uri.getQueryParameter("sex");
            // sex picks the male or female popup, each given the type query; any other value,
            // including none, shows nothing but still returns true.
            if ("MALE".equals(sex)) {
                MessageBoomMalePop messageBoomMalePop = new MessageBoomMalePop(context, type);
                messageBoomMalePop.showPopupWindow();
            } else if ("FEMALE".equals(sex)) {
                MessageBoomFeMalePop messageBoomFeMalePop = new MessageBoomFeMalePop(context, type);
                messageBoomFeMalePop.showPopupWindow();
            }
            return true;
        }
        if (value.contains("chat.html")) {
            String other = uri.getQueryParameter("other");
            // Unlike chat.p2p.html there is no login check, and true is returned even when other
            // is empty and no chat opens.
            if (!TextUtils.isEmpty(other)) {
                new NimP2pIntentBuilder(context, other).setMsgChatFrom("MESSAGE_PAGE_VISITED").startActivity();
            }
            return true;
        }
        if (value.contains("vmessage.pop.html")) {
            String other = uri.getQueryParameter("other");
            // Loads the purchase offer for viewing a WeChat id and shows CheckWeChatZeroPop for
            // the user in other, with a loading dialog in between.
            buyWechatCount(context, other);
            return true;
        }
        if (value.contains("user.impeach.html")) {
            String other = uri.getQueryParameter("other");
            ReportActivity.launcherReport(context, other);
            return true;
        }
        if (value.contains("gift.lock.pop.html")) {
            String other = uri.getQueryParameter("other");
            // The success listener closes the popup once its coin check passes; the anonymous
            // class can refer to sendGiftPopup because that local is effectively final.
            SendGiftPopup sendGiftPopup = new SendGiftPopup(context, other);
            sendGiftPopup.showPopupWindow();
            sendGiftPopup.setOnCheckCoinSuccessLisenter(new SendGiftPopup.CheckCoinSuccessLisenter() {
                @Override
                public void success() {
                    sendGiftPopup.dismiss();
                }
            });
            return true;
        }
        if (value.contains("privilege.unlock.html")) {
            String other = uri.getQueryParameter("other");
            // unLockMsg opens the loading dialog and only builds the request; subscribing here
            // starts it, and both onNext and onError close the dialog.
            unLockMsg(context, other)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                        @Override
                        public void onNext(ResultResponse<Boolean> response) {
                            DialogLoadingUtil.closeLoadingDialog();
                            // Code 100 is the success code checked throughout; success shows
                            // nothing further, any other code goes to ExceptionUtils.
                            if (response.code != 100) {
                                ExceptionUtils.serviceException(response.code, response.msg, true);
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
            return true;
        }
        if (value.contains("userphoto.pop.html")) {
            String other = uri.getQueryParameter("other");
            // Without other the user's own album opens, which needs an Activity context; with it,
            // the album of that account opens.
            if (TextUtils.isEmpty(other)) {
                AlbumActivity.launchMyAlbum((Activity) context);
            } else {
                AlbumActivity.launchOtherAlbum(context, other);
            }
            return true;
        }

        if (value.contains("share.mine.friends.html")) {
            String tab = uri.getQueryParameter("tab");
            Intent intent = new Intent(context, InviteFriendActivity.class);
            // tab is copied as a String extra and is null when the query lacks it.
            intent.putExtra("tab", tab);
            context.startActivity(intent);
            return true;
        }
        if (value.contains("vmsg.send.html")) {
            String vipfrom = uri.getQueryParameter("vipfrom");
            String other = uri.getQueryParameter("other");
            // Sends the user's own WeChat id to other; vipfrom is used only if the server answers
            // that a VIP purchase is needed.
            sendWechatNum(context, vipfrom, other);
            return true;
        }
        if (value.contains("vmsg.view.html")) {
            String from = uri.getQueryParameter("from");
            String other = uri.getQueryParameter("other");
            // First step of viewing other's WeChat id; the server's answer decides whether a
            // confirm popup, a purchase popup or verification follows.
            checkWechat(context, from, other);
            return true;
        }
        if (value.contains("accostchat.pop.html")) {
            // BuyChatTimesPopup is only constructed here, with the context cast to Activity.
            BuyChatTimesPopup buyChatTimesPopup = new BuyChatTimesPopup((Activity) context);
            return true;
        }
        if (value.contains("supperrec.status.pop.html")) {
            // Asks the server for the quick-recommend state and shows an in-progress or completed
            // popup depending on the seconds left.
            checkQuickRecDate(context);
            return true;
        }
        if (value.contains("bombmsg.status.pop.html")) {
            // Loads the message-bomb state and shows it in MessageBoomUseingPop; errors are passed
            // to ExceptionUtils with false.
            checkMessageBoomState(context);
            return true;
        }
        if (value.contains("mine.propsstore.html")) {
            Intent intent = new Intent(context, PropsActivity.class);
            context.startActivity(intent);
            return true;
        }
        if (value.contains("bombmsg.buy.pop.html")) {
            // The two purchase branches below load their offer data first and show the purchase
            // popup only on code 100.
            buyBoom(context);
            return true;
        }
        if (value.contains("supperrec.buy.pop.html")) {
            buySuperRec(context);
            return true;
        }
        if (value.contains("guide.topic.photo.html")) {
            String auditId = uri.getQueryParameter("auditId");
            // auditId from the query is forwarded to autoTopic, which shows a loading dialog while
            // its request runs.
            autoTopic(context, auditId);
            return true;
        }
        if (value.contains("guide.topic.position.html")) {
            String cityCode = uri.getQueryParameter("cityCode");
            // changeCity reports the outcome only as a toast; the link counts as handled at once,
            // before the request finishes.
            changeCity(context, cityCode);
            return true;
        }
        if (value.contains("invite.reward.cartoon.html")) {
            String activityType = uri.getQueryParameter("type");
            // An empty eventType is passed, which awardCarton leaves out of the request body.
            awardCarton(context, activityType, "");
            return true;
        }
        if (value.contains("nearby.html")) {
            // Same tab-switch pattern as home.html on tab 0, followed by displayNearbyTab(1,
            // false) on MainActivity.
            if (context instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.selectCurrentTab(0);
                mainActivity.displayNearbyTab(1, false);
            } else {
                List<Activity> activties = MyApplication.activities;
                for (Activity activity : activties) {
                    if (activity instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) activity;
                        mainActivity.selectCurrentTab(0);
                        mainActivity.displayNearbyTab(1, false);
                        ((Activity) context).finish();
                    }
                }
            }
            return true;
        }
        // No known page matched, so callers see the link as unhandled.
        return false;
    }

    /**
     * Three near-identical entry points load the medal list before opening DynamicIssueActivity:
     * this one adds a "fresh" extra when asked, startDynamicIssue(Context) never does, and
     * startDynamicIssueForResult starts it for result 108. As in every request helper here,
     * accountId and sessionId are read from SPUtils and left out of the body when empty.
     */
    private static void startDynamicIssue(Context context, boolean fresh) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        // The request runs on the io scheduler and is observed on the main thread, because the
        // success path starts an activity.
        ApiModel.getInstance().getMedalListData(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> response) {
                        if (response.code == 100) {
                            if (response.data != null) {
                                List<MedalBean> medalAcitvelist = response.data;
                                // An empty medal list opens nothing and reports nothing, while a
                                // null list with code 100 is reported as a service error carrying
                                // that code and message.
                                if (medalAcitvelist.size() > 0) {
                                    Intent intent = new Intent(context, DynamicIssueActivity.class);
                                    // The list is cast to Serializable for the extra, so the list
                                    // object returned by the API must implement it or the cast
                                    // fails.
                                    intent.putExtra("medals", (Serializable) medalAcitvelist);
                                    if (fresh) {
                                        intent.putExtra("fresh", "fresh");
                                    }
                                    context.startActivity(intent);
                                }
                            } else {
                                ExceptionUtils.serviceException(response.code, response.msg);
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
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

    /**
     * Sends the city code, left out when empty, and reports only through toasts: code 100 toasts
     * success, while any other code and any network error toast the same failure text.
     */
    private static void changeCity(Context context, String cityCode) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            map.put("cityCode", cityCode);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().setAutoPosition(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        if (response.code == 100) {
                            ToastUtils.showShort("打卡成功");
                        } else {
                            ToastUtils.showShort("网络原因 打卡失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络原因 打卡失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows a loading dialog, requests reward info for type and the optional eventType, and on
     * code 100 shows RewardPop with the data. When data is null and type is SHARE_FIRST_STEP it
     * falls back to the share popup for type "3"; other types with null data show nothing.
     */
    public static void awardCarton(Context context, String type, String eventType) {
        DialogLoadingUtil.showLoadingDialog(context);
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(eventType)) {
            map.put("eventType", eventType);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getRewardInfo(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<RewardCartoonInfo>>() {
                    @Override
                    public void onNext(ResultResponse<RewardCartoonInfo> response) {
                        // The dialog is closed before any branch, so it never stays on screen
                        // behind the reward or share popup or after an error.
                        DialogLoadingUtil.closeLoadingDialog();
                        RewardCartoonInfo data = response.data;
                        if (response.code == 100) {
                            if (data != null) {
                                RewardPop rewardPop = new RewardPop(context);
                                rewardPop.setData(data);
                                rewardPop.showPopupWindow();
                            } else {
                                if ("SHARE_FIRST_STEP".equals(type)) {
                                    showSharePop(context, "3", null);
                                }
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e, true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the audit id with the login pair; success shows nothing, while other codes and errors
     * are reported, and the loading dialog opened first is closed in both onNext and onError.
     */
    private static void autoTopic(Context context, String auditId) {
        DialogLoadingUtil.showLoadingDialog(context);
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(accountId)) {
            map.put("auditId", auditId);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().setAutoTopic(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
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


    /**
     * Loads super-recommend purchase data and, on code 100, passes response.data to
     * BuySuperRecPop; there is no loading dialog for this request.
     */
    private static void buySuperRec(Context context) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getSuperRecData(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<BuySuperRecBean>>() {
                    @Override
                    public void onNext(ResultResponse<BuySuperRecBean> response) {
                        if (response.code == 100) {
                            BuySuperRecPop buySuperRecPop = new BuySuperRecPop(context, response.data);
                            buySuperRecPop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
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

    /**
     * Same flow as buySuperRec for the message-bomb offer: code 100 shows BuyBoomPop with the
     * data, anything else is reported.
     */
    private static void buyBoom(Context context) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getBuyBoomData(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<BuyBoomBean>>() {
                    @Override
                    public void onNext(ResultResponse<BuyBoomBean> response) {
                        if (response.code == 100) {
                            BuyBoomPop buyBoomPop = new BuyBoomPop(context, response.data);
                            buyBoomPop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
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

    /**
     * The response code picks the next step: 100 shows CheckWeChatPop, whose callback spends a
     * view through the boolean useCheWechatNum; 223 and 229 open the VIP popup for VMESSAGE; 222
     * opens real-name verification; 221 loads the purchase offer via getOrderInfo; 226 spends a
     * view at once through the String overload.
     */
    private static void checkWechat(Context context, String vipfrom, String other) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", other);
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().checkWeChatNum(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<CheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<CheckWechatBean> response) {
                        if (response.code == 100) {
                            CheckWeChatPop checkWeChatPop = new CheckWeChatPop(context);
                            checkWeChatPop.setContent(response.data);
                            // The popup's answer arrives as bln, and true adds confirmFlag=1 to
                            // the spend request.
                            checkWeChatPop.setOnCheckWeChatLisenter(new CheckWeChatPop.CheckWeChatLisenter() {
                                @Override
                                public void checkWechatCount(boolean bln) {
                                    useCheWechatNum(bln, other, context, vipfrom);
                                }
                            });
                            checkWeChatPop.showPopupWindow();
                        } else if (response.code == 223) {   //没买微信次数
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", vipfrom);
                        } else if (response.code == 222) {   //没实名
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            realVerifyPopupWindow.showPopupWindow();
                        } else if (response.code == 221) {   //没买微信 钻石购买
                            getOrderInfo(context, other);
                        } else if (response.code == 226) {   //是否确定要查看微信
                            // Here the server's message becomes the toast text shown after the
                            // view is spent.
                            useCheWechatNum(response.msg, other, context, vipfrom);
                        } else if (response.code == 229) {   //没买微信次数
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", vipfrom);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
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

    /**
     * Spends one view of the target's WeChat id without a confirm flag. desc is shown as a
     * centered toast on success only when non-empty. Type 1 data opens CopyWechatPopup and type 2
     * does nothing here; 223 opens the VIP popup and 222 a closable verification popup.
     */
    private static void useCheWechatNum(String desc, String other, Context context, String from) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", other);
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().useWeChatNum(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> response) {
                        if (response.code == 100) {
                            if (!TextUtils.isEmpty(desc)) {
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showShort(desc);
                            }
                            UseCheckWechatBean data = response.data;
                            // response.data is read without a null check, so a code-100 reply must
                            // carry data.
                            if (data.getType() == 1) {
                                    CopyWechatPopup copyWechatPopup = new CopyWechatPopup(context, response.data);
                                    copyWechatPopup.showPopupWindow();
                            } else if (data.getType() == 2) {
                            }
                        } else if (response.code == 223) {   //没买微信次数
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", from);
                        } else if (response.code == 222) {   //没实名
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            realVerifyPopupWindow.setCanClose(true);
                            realVerifyPopupWindow.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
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

    /**
     * Overload reached from CheckWeChatPop's callback: confirmFlag=1 is sent only when bln is
     * true, and on success a fixed toast is always shown before the same type handling as the
     * String overload.
     */
    private static void useCheWechatNum(boolean bln, String other, Context context, String from) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", other);
        if (bln) {
            map.put("confirmFlag", "1");
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().useWeChatNum(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> response) {
                        if (response.code == 100) {
                            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort("解锁成功！消耗1次查看特权～");
                            UseCheckWechatBean data = response.data;
                            if (data.getType() == 1) {
                                    CopyWechatPopup copyWechatPopup = new CopyWechatPopup(context, response.data);
                                    copyWechatPopup.showPopupWindow();
                            } else if (data.getType() == 2) {
                            }
                        } else if (response.code == 223) {   //没买微信次数
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", from);
                        } else if (response.code == 222) {   //没实名
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            realVerifyPopupWindow.setCanClose(true);
                            realVerifyPopupWindow.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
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

    /**
     * Loads the WeChat purchase offer and shows CheckWeChatZeroPop for other on code 100;
     * buyWechatCount runs the same request and popup and differs only in being reached from the
     * vmessage.pop.html link.
     */
    private static void getOrderInfo(Context context, String other) {
        DialogLoadingUtil.showLoadingDialog(context);
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getWeChatPopInfo(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<VxProductPopInfoBean> response) {

                        // The loading dialog opened at the start is closed before the code is
                        // checked, so it goes away on both success and failure.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            CheckWeChatZeroPop checkWeChatZeroPop = new CheckWeChatZeroPop(context);
                            checkWeChatZeroPop.setContent(response.data, other);
                            checkWeChatZeroPop.showPopupWindow();
                        } else {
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

    /**
     * Requests the share configuration for type and shows ActivitySharePopup with it, adding
     * femaleShareGuideBean as the event when it is non-null.
     */
    public static void showSharePop(Context context, String type, FemaleShareGuideBean femaleShareGuideBean) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().shareConfig(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<ShareConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<ShareConfigBean> response) {
                        // This method opens no loading dialog itself; closing one here only has an
                        // effect when a caller opened it beforehand.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            ActivitySharePopup activitySharePopup = new ActivitySharePopup(context);
                            activitySharePopup.setContent(response.data);
                            if (femaleShareGuideBean != null) {
                                activitySharePopup.setEvent(femaleShareGuideBean);
                            }
                            activitySharePopup.showPopupWindow();
                        } else {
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

    /**
     * Success shows nothing. Code 222 opens a closable verification popup, 230 the VIP popup for
     * VMESSAGE with vipfrom, and 231 AddWechatPopup so the user can bind an id first; any other
     * code is reported.
     */
    private static void sendWechatNum(Context context, String vipfrom, String other) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", other);
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().sendWeChatNum(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse response) {
                        if (response.code == 100) {

                        } else if (response.code == 222) {   //没实名
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            realVerifyPopupWindow.setCanClose(true);
                            realVerifyPopupWindow.showPopupWindow();
                        } else if (response.code == 230) {
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", vipfrom);
                        } else if (response.code == 231) {   //是否绑定微信
                            AddWechatPopup addWechatPopup = new AddWechatPopup(context);
                            addWechatPopup.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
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

    /**
     * Identical request and popup to getOrderInfo, kept as a separate entry point for the
     * vmessage.pop.html link.
     */
    private static void buyWechatCount(Context context, String other) {
        DialogLoadingUtil.showLoadingDialog(context);
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getWeChatPopInfo(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<VxProductPopInfoBean> response) {

                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            CheckWeChatZeroPop checkWeChatZeroPop = new CheckWeChatZeroPop(context);
                            checkWeChatZeroPop.setContent(response.data, other);
                            checkWeChatZeroPop.showPopupWindow();
                        } else {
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

    /**
     * Loads the message-bomb state; on code 100 MessageBoomUseingPop receives the data before it
     * is shown, and failures are reported with false.
     */
    private static void checkMessageBoomState(Context context) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getMessagePopInfo(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<MessageBoomPopInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<MessageBoomPopInfoBean> response) {

                        if (response.code == 100) {
                            MessageBoomUseingPop messageBoomUseingPop = new MessageBoomUseingPop(context);
                            messageBoomUseingPop.setUseing(response.data);
                            messageBoomUseingPop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the quick-recommend data and chooses between the running and the finished popup.
     */
    private static void checkQuickRecDate(Context context) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getQuickRecData(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<QuickRecBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<QuickRecBean> response) {

                        if (response.code == 100) {
                            // A positive leftSeconds means the recommendation is still running and
                            // shows the in-progress popup, while 0 or below shows the completion
                            // popup; data must be non-null on code 100.
                            if (response.data.getLeftSeconds() > 0) {
                                new QuickRecIngPop(context, response.data).showPopupWindow();
                            } else {
                                QuickRecCompletePop quickRecCompletePop = new QuickRecCompletePop(context, response.data, null);
                                quickRecCompletePop.showPopupWindow();
                                // The dismiss listener is empty, so closing the completion popup
                                // triggers nothing further.
                                quickRecCompletePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                    }
                                });

                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The user counts as logged out when MyApplication reports no login or the stored flag for
     * finished profile data is false. In either case LoginActivity is started with jumpMain and
     * true is returned, so true means navigation already happened and the caller should stop. No
     * FLAG_ACTIVITY_NEW_TASK is set, so the context should be an Activity.
     */
    public static boolean checkUserLogout(Context context, boolean jumpMain) {
        boolean loginUserDataFinish = SPUtils.getInstance().getBoolean("key_login_user_data_finish");
        boolean userLoggedin = MyApplication.isUserLoggedin();
        if (!userLoggedin || !loginUserDataFinish) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(LoginActivity.TAG_JUMP_MAIN, jumpMain);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static boolean parseOuterWebUrl(Context context, String url) {
        // The null and empty checks come first because the scheme length is used below to cut the
        // url.
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            StringBuilder builder = new StringBuilder();
            // Cutting by scheme length keeps everything after the scheme, colon included: for
            // URL_SCHEME_WEBS the 7 scheme characters are dropped and "https" put in front, so the
            // "://…" remainder is unchanged.
            String usrStr = url.substring(scheme.length());
            if (TextUtils.equals(scheme, ActivitySkipUtils.URL_SCHEME_WEB)) {
                builder.append("http");
                builder.append(usrStr);
            } else if (TextUtils.equals(scheme, ActivitySkipUtils.URL_SCHEME_WEBS)) {
                builder.append("https");
                builder.append(usrStr);
            }

            // A plain VIEW intent lets the system choose a browser or other handler; if none
            // exists, startActivity throws and the catch returns false.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(builder.toString());
            intent.setData(content_url);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Looks up the notification stored under s and, if one is present, finds which entry of the
     * SystemNotifyTypeEnum string array s equals, then hands the notification to the matching
     * NotificationPinUtils pop method. A missing key does nothing, and so does a key that matches
     * none of the compared entries.
     */
    public static void showNotifyPop(Context context, HashMap<String, CustomNotification> map, String s) {
        CustomNotification guide = map.get(s);
        if (guide != null) {
            String[] SystemNotifyTypeEnum = context.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            boolean guideA = TextUtils.equals(s, SystemNotifyTypeEnum[11]);
            boolean guideB = TextUtils.equals(s, SystemNotifyTypeEnum[12]);
            boolean guideC = TextUtils.equals(s, SystemNotifyTypeEnum[13]);
            boolean guideD = TextUtils.equals(s, SystemNotifyTypeEnum[14]);
            boolean guideE = TextUtils.equals(s, SystemNotifyTypeEnum[15]);
            boolean guideF = TextUtils.equals(s, SystemNotifyTypeEnum[16]);
            boolean guideG = TextUtils.equals(s, SystemNotifyTypeEnum[17]);

            boolean guideH = TextUtils.equals(s, SystemNotifyTypeEnum[20]);
            boolean guideI = TextUtils.equals(s, SystemNotifyTypeEnum[21]);
            boolean guideJ = TextUtils.equals(s, SystemNotifyTypeEnum[22]);
            boolean guideK = TextUtils.equals(s, SystemNotifyTypeEnum[23]);
            boolean guideL = TextUtils.equals(s, SystemNotifyTypeEnum[24]);
            boolean guideM = TextUtils.equals(s, SystemNotifyTypeEnum[25]);
            boolean guideN = TextUtils.equals(s, SystemNotifyTypeEnum[26]);
            boolean guideO = TextUtils.equals(s, SystemNotifyTypeEnum[27]);
            boolean guideP = TextUtils.equals(s, SystemNotifyTypeEnum[28]);
            boolean guideQ = TextUtils.equals(s, SystemNotifyTypeEnum[29]);

            // Entries 11 to 13 are parsed from the notification content as GuideChatObjBean and
            // popped as greeting guides with guide type 1, 2 or 3; if getClassBean returns null,
            // nothing is shown.
            if (guideA || guideB || guideC) {
                GuideChatObjBean beans = GsonUtils.getInstance().getClassBean(guide.getContent(), GuideChatObjBean.class);
                if (beans != null) {
                    if (guideA) {
                        beans.setGuideTypeInt(1);
                        NotificationPinUtils.popGreetImmediately(beans);
                    } else if (guideB) {
                        beans.setGuideTypeInt(2);
                        NotificationPinUtils.popGreetImmediately(beans);
                    } else {
                        beans.setGuideTypeInt(3);
                        NotificationPinUtils.popGreetImmediately(beans);
                    }
                }
            } else if (guideD) {
                NotificationPinUtils.popGuideD(guide);
            } else if (guideE) {
                NotificationPinUtils.popGuideE(guide);
            } else if (guideF) {
                NotificationPinUtils.popGuideF(guide);
            } else if (guideI) {
                NotificationPinUtils.popVisited(guide, "b");
            } else if (guideJ) {
                NotificationPinUtils.popVisited(guide, "c");
            } else if (guideK) {
                NotificationPinUtils.popVisited(guide, "d");
            } else if (guideH) {
                NotificationPinUtils.popVisitedA(guide);
            } else if (guideL) {
                NotificationPinUtils.popVisitedE(guide);
            } else if (guideM) {
                NotificationPinUtils.popVisitedF(guide);
            } else if (guideN) {
                NotificationPinUtils.popGuideJ(guide);
            } else if (guideO) {
                NotificationPinUtils.popGuideH(guide);
            } else if (guideP) {
                NotificationPinUtils.popGuideK(guide);
            } else if (guideQ) {
                NotificationPinUtils.popGuideL(guide);
            }
        }
    }

    /**
     * Public variant without the fresh extra; it handles an empty list and null data the same way
     * as the private overload.
     */
    public static void startDynamicIssue(Context context) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getMedalListData(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> response) {
                        if (response.code == 100) {
                            if (response.data != null) {
                                List<MedalBean> medalAcitvelist = response.data;
                                if (medalAcitvelist.size() > 0) {
                                    Intent intent = new Intent(context, DynamicIssueActivity.class);
                                    intent.putExtra("medals", (Serializable) medalAcitvelist);
                                    context.startActivity(intent);
                                }
                            } else {
                                ExceptionUtils.serviceException(response.code, response.msg);
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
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

    /**
     * Shows a loading dialog, builds the unlock request for toAccountId other (left out when
     * empty) and returns the Observable without subscribing or choosing schedulers. The caller
     * must subscribe, pick threads and close the dialog, as the privilege.unlock.html branch does.
     */
    public static Observable<ResultResponse<Boolean>> unLockMsg(Context context, String other) {
        DialogLoadingUtil.showLoadingDialog(context);
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(other)) {
            map.put("toAccountId", other);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        Observable<ResultResponse<Boolean>> resultResponseObservable = ApiModel.getInstance().unlockMsg(loginRequestBody);
        return resultResponseObservable;
    }

    /**
     * Starts DynamicIssueActivity for result with request code 108, so the caller's
     * onActivityResult must watch for 108, and the context must be an Activity for the cast.
     */
    public static void startDynamicIssueForResult(Context context) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getMedalListData(loginRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> response) {
                        if (response.code == 100) {
                            if (response.data != null) {
                                List<MedalBean> medalAcitvelists = response.data;
                                if (medalAcitvelists.size() > 0) {
                                    Intent intent = new Intent(context, DynamicIssueActivity.class);
                                    intent.putExtra("medals", (Serializable) medalAcitvelists);
                                    ((Activity) context).startActivityForResult(intent, 108);
                                }
                            } else {
                                ExceptionUtils.serviceException(response.code, response.msg);
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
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

    /**
     * Reads the top activity of the most recent task via getRunningTasks(1) and tests whether its
     * short class name contains keyWord. An empty or unavailable name returns false before keyWord
     * is checked; only after that does an empty keyWord throw IllegalArgumentException. Example: a
     * top name ending in "MainActivity" with keyWord "Main" gives true.
     */
    public static boolean isTaskTop(Context context, String keyWord) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(1);
        // getShortClassName can start with a dot when the activity lies in the app's package; a
        // contains test matches either form.
        String shortClassName = rti != null && !rti.isEmpty() ? rti.get(0).topActivity.getShortClassName() : null;
        if (TextUtils.isEmpty(shortClassName)) {
            return false;
        }
        if (TextUtils.isEmpty(keyWord)) {
            IllegalArgumentException exception = new IllegalArgumentException();
            throw exception;
        }
        if (shortClassName.contains(keyWord)) {
            return true;
        }
        return false;
    }

    /**
     * Fire-and-forget event report: action is always put into the body, even when null, and every
     * result and error is ignored.
     */
    public static void actionReport(String action) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("action", action);
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().actionReport(loginRequestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultResponse resultResponse) {
            }
        });
    }

    /**
     * Like actionReport, with type, toAccountId and extend added and empty fields left out; type
     * is put whenever action is non-empty.
     */
    public static void actionReportTwo(String action, String type, String toAccountId, String extend) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(action)) {
            map.put("action", action);
        }
        if (!TextUtils.isEmpty(action)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(toAccountId)) {
            map.put("toAccountId", toAccountId);
        }
        if (!TextUtils.isEmpty(extend)) {
            map.put("extend", extend);
        }
        RequestBody loginRequestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().actionReport(loginRequestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultResponse resultResponse) {
            }
        });
    }

    /**
     * Opens CustomFaceLivenessActivity at once when camera, read and write storage are all
     * granted; otherwise asks for all three together. requestEachCombined emits one combined
     * result that is granted only when every permission was granted, and RxPermissions needs the
     * context to be a FragmentActivity.
     */
    private static void requestPermissionsBeforeVerify(Context context) {
        final RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        boolean isCameraPermission = PermissionUtils.isPermissionGranted(context, Manifest.permission.CAMERA);
        boolean isReadPermission = PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean iswritePermission = PermissionUtils.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isCameraPermission && isReadPermission && iswritePermission) {
            Intent intent = new Intent(context, CustomFaceLivenessActivity.class);
            context.startActivity(intent);
        } else {
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                if (permission.granted) {
                    Intent intent = new Intent(context, CustomFaceLivenessActivity.class);
                    context.startActivity(intent);
                } else {
                    String title = context.getString(R.string.video_verify);
                    StringBuilder builder = new StringBuilder();
                    // The message names come from the flags captured before the request, each
                    // followed by the separator, and the last separator is then removed; with
                    // camera and read both missing this gives the camera text, one separator, then
                    // the storage text, formatted into permission_show_desc with the verification
                    // title.
                    if (!isCameraPermission) {
                        builder.append(context.getString(R.string.camera_permission)).append("、");
                    }
                    if (!isReadPermission) {
                        builder.append(context.getString(R.string.sd_permission)).append("、");
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    CharSequence content = context.getString(R.string.permission_show_desc, title, String.valueOf(builder));
                    showPermissionPop(content, context);


                }
            });
        }
    }

    private static void showPermissionPop(CharSequence content, Context context) {
        // Shows the permission explanation popup with the prepared text; the popup needs a context
        // that can host a window.
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(context);
        permissionSetPopup.setContent(content);
        permissionSetPopup.showPopupWindow();
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked and requested; when it is denied, the permission popup
     * explains it with the gallery title.
     */
    public static void openGalleryAndCamera(Context context) {
        final RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        boolean readPermissionGranted = PermissionUtils.isPermissionGranted(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (readPermissionGranted) {
            startGalleryAct(context);
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    startGalleryAct(context);
                } else {
                    String title = "图库";
                    StringBuilder builder = new StringBuilder();
                    builder.append(context.getString(R.string.sd_permission));
                    CharSequence content = context.getString(R.string.permission_show_desc, title,
                            String.valueOf(builder));
                    showPermissionPop(content, context);
                }
            });
        }
    }


    /**
     * Opens the picture selector for images and videos with a single selection, a camera entry,
     * compression at quality 90 and no cropping. The result reaches the calling Activity's
     * onActivityResult with request code 188, so the context must be an Activity that handles 188.
     */
    public static void startGalleryAct(Context context) {
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)
                .isCamera(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)// 最大图片选择数量
                .maxVideoSelectNum(1)
                .queryMaxFileSize(10f)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isEnableCrop(false)// 是否裁剪
                .compressQuality(90)// 图片压缩后输出质量
                .isCompress(true)// 是否压缩
                .minimumCompressSize(1)// 小于1kb的图片不压缩
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropGrid(false)
                .forResult(188);//结果回调onActivityResult
    }


    /**
     * 让view上下滑动
     */
    public static ValueAnimator regist_bt_slideview(final View view, float x, float y, float start, float end) {
        // Animates between start and end over 2000 ms with easing in and out, and repeats without
        // end.
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(start, end);
        mValueAnimator.setDuration(2000);
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Because the animation never finishes on its own, the caller must cancel the returned
        // animator, for example when the view goes away, or updates keep arriving.
        mValueAnimator.setRepeatCount(-1);//-1为无限播放
        mValueAnimator.start();
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // setY sets the view's position in its parent in pixels, so start and end are
                // absolute positions, not offsets.
                view.setY(animatedValue);
            }
        });
        return mValueAnimator;
    }

    /**
     * dp 输出
     */
    public static int getWidth() {
        // Converts pixels to dp with scale = dpi / 160; for example 1080 px wide at 480 dpi gives
        // scale 3.0 and 360 dp, rounded to the nearest integer.
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        int dpi = ScreenUtils.getScreenDensityDpi();
        float scale = ((float) dpi) / 160;
        return Math.round(width / scale);
    }

    /**
     * Same conversion for the height: 2340 px at 480 dpi gives scale 3.0 and 780 dp.
     */
    public static int getHeight() {
        int height = ScreenUtils.getScreenHeight();
        int dpi = ScreenUtils.getScreenDensityDpi();
        float scale = ((float) dpi) / 160;
        return Math.round(height / scale);
    }
}
