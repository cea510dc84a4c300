package com.velterex.goo.ui.vip;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.splash.activity.SplashActivity;
import com.velterex.goo.ui.splash.activity.SplashLoginActivity;
import com.velterex.goo.widget.VerificationCodeInputView;
import com.velterex.goo.wxapi.WXPayEntryActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared steps of the buying tests: a new user signs in the way the app starts (splash, consent,
 * SMS login), views are found in whatever window (activity, popup, dialog) shows them, the last
 * toast is read, and the WeChat app's part (installed; its pay answer) is played.
 */
public final class Buyer {

    private static final AtomicInteger NEXT = new AtomicInteger();

    private Buyer() {
    }

    /** Starts the app and signs a new user in by SMS code; returns the user's mobile. */
    public static String signIn() {
        String mobile = "1397" + String.format("%07d", (System.nanoTime() / 1000 + NEXT.incrementAndGet()) % 10000000);
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        SplashLoginActivity choice = next(splash, SplashLoginActivity.class);
        click(R.id.tv_popup_agreement_consent);
        waitFor("init keys", () -> !SPUtils.getInstance().getString("init_info_key").isEmpty());
        LoginActivity login = next(choice, LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_act_login_phone)).setText(mobile);
        ((CompoundButton) login.findViewById(R.id.cb_act_login_protocol)).setChecked(true);
        login.findViewById(R.id.btn_act_login_jump).performClick();
        waitFor("sms code", () -> AppRun.server().lastSmsCode(mobile) != null);
        AppRun.idle();
        VerificationCodeInputView code = login.findViewById(R.id.input_act_login_code);
        code.mEditText.setText(AppRun.server().lastSmsCode(mobile));
        waitFor("login", () -> !SPUtils.getInstance().getString("key_login_sessionId").isEmpty());
        return mobile;
    }

    /** The shown view with this id in the topmost window that has one. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(int id) {
        Object global = ReflectionHelpers.callStaticMethod(classOf("android.view.WindowManagerGlobal"), "getInstance");
        String[] names = ReflectionHelpers.callInstanceMethod(global, "getViewRootNames");
        for (int i = names.length - 1; i >= 0; i--) {
            View root = ReflectionHelpers.callInstanceMethod(global, "getRootView",
                    ReflectionHelpers.ClassParameter.from(String.class, names[i]));
            View v = root == null ? null : root.findViewById(id);
            if (v != null && v.isShown()) {
                return (T) v;
            }
        }
        return null;
    }

    public static boolean shows(int id) {
        return view(id) != null;
    }

    public static void click(int id) {
        waitFor("view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), () -> shows(id));
        view(id).performClick();
        AppRun.idle();
    }

    /** The text of the latest toast, plain or with its own view. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** WeChat is on the device. */
    public static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** WeChat reports a pay result to the app's WXPayEntryActivity, as the WeChat app sends it. */
    public static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 0x27000D00;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        launch(WXPayEntryActivity.class, intent);
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
