package com.velterex.goo.ui.vip;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.splash.activity.SplashActivity;
import com.velterex.goo.ui.splash.activity.SplashLoginActivity;
import com.velterex.goo.widget.VerificationCodeInputView;
import com.velterex.goo.widget.popup.AppUpdatePop;
import com.velterex.goo.wxapi.WXPayEntryActivity;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

    /**
     * Starts the app and signs a new user in by SMS code; the profile is then completed through
     * the app's HTTP layer (what the register screens send) and the user signs in again, so the
     * app holds a finished user. Returns the user's mobile.
     */
    public static String signIn() {
        String mobile = "1397" + String.format("%07d", (System.nanoTime() / 1000 + NEXT.incrementAndGet()) % 10000000);
        freshInstall();
        SplashActivity splash = screen(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        SplashLoginActivity choice = started(splash, SplashLoginActivity.class);
        click(R.id.tv_popup_agreement_consent);
        waitFor("init keys", () -> !SPUtils.getInstance().getString("init_info_key").isEmpty());
        login(started(choice, LoginActivity.class), mobile);
        HashMap<String, String> profile = new HashMap<>();
        profile.put("nickName", "买家" + mobile.substring(7));
        profile.put("sex", "MALE");
        profile.put("birthday", "1995-05-05");
        profile.put("userPhoto", AppRun.server().url() + "files/buyer.png");
        ApiModel.getInstance().updateUserInfoFromServer(
                ApiModel.getBaseRequestBody(RuntimeEnvironment.getApplication(), profile)).blockingFirst();
        login(screen(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.TAG_JUMP_MAIN, false)), mobile);
        waitFor("finished profile", () -> SPUtils.getInstance().getBoolean("key_login_user_data_finish"));
        // The sign-in screens have finished or lie under the next one; Robolectric keeps them
        // resumed, so they are closed here as the system would.
        for (ActivityController<?> screen : SIGN_IN_SCREENS) {
            screen.pause().stop().destroy();
        }
        SIGN_IN_SCREENS.clear();
        MyApplication.activities.clear();
        return mobile;
    }

    private static final List<ActivityController<?>> SIGN_IN_SCREENS = new ArrayList<>();

    /**
     * The main screen the login opens, once the club offer it pushes on a non-member by itself
     * (after its home tab's club check) is up; the screens it asks the system for are passed over.
     */
    public static MainActivity mainScreen() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("the club offer", () -> shows(R.id.btn_pop_club_old));
        while (shadowOf(main).getNextStartedActivity() != null) {
            AppRun.idle();
        }
        return main;
    }

    private static <T extends Activity> T screen(Class<T> cls, Intent intent) {
        AppRun.stillChoiceLists();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        SIGN_IN_SCREENS.add(controller);
        AppRun.idle();
        return controller.get();
    }

    /**
     * The screen of this class that {@code from} starts; other starts are passed over (a check
     * still running from an earlier test may ask for the login screen once its session is gone).
     */
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to start", () -> {
            for (Intent i; (i = shadowOf(from.getApplication()).getNextStartedActivity()) != null
                    || (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return screen(cls, found[0]);
    }

    /**
     * One JVM runs many tests in one sandbox, so statics outlive a test: what a new process and a
     * fresh install would start with is restored (the cached preferences emptied; no pay
     * observers, event subscribers or club popup left over from an earlier test).
     */
    private static void freshInstall() {
        SIGN_IN_SCREENS.clear();
        // Timers an earlier test left running (e.g. a checkout's result poll) would ask with the
        // emptied session below and get the new user logged out: RxJava's threads start afresh.
        Schedulers.shutdown();
        Schedulers.start();
        // ButterKnife ignores clicks until a posted runnable re-enables them; a test that ends
        // right after a click leaves that runnable behind in its looper.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        SPUtils.getInstance().clear(true);
        SPUtils.getInstance("magnify_class").clear(true);
        OnPayObserver.getPayResultListeners().clear();
        ((List<?>) ReflectionHelpers.getStaticField(OnPayObserver.class, "wxCallBacks")).clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ShadowToast.reset();
        MyApplication.activities.clear();
        AppUpdatePop.PopShowingTagList.clear();
    }

    /** Whether a toast with this text was shown. */
    public static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View v = toast.getView();
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return true;
            }
        }
        return false;
    }

    private static void login(LoginActivity login, String mobile) {
        SPUtils.getInstance().remove("key_login_sessionId");
        ((TextView) login.findViewById(R.id.et_act_login_phone)).setText(mobile);
        CompoundButton agree = login.findViewById(R.id.cb_act_login_protocol);
        if (!agree.isChecked()) {
            AppRun.tap(agree);
        }
        AppRun.tap(login.findViewById(R.id.btn_act_login_jump));
        try {
            waitFor("sms code", () -> AppRun.server().lastSmsCode(mobile) != null
                    && login.findViewById(R.id.rl_act_login_receive_code).getVisibility() == View.VISIBLE);
        } catch (AssertionError e) {
            StringBuilder toasts = new StringBuilder();
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                toasts.append(toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText() : "?").append(';');
            }
            throw new AssertionError(e.getMessage() + " toasts=" + toasts + " finishing=" + login.isFinishing()
                    + " phone=" + ((TextView) login.findViewById(R.id.et_act_login_phone)).getText(), e);
        }
        VerificationCodeInputView code = login.findViewById(R.id.input_act_login_code);
        code.mEditText.setText(AppRun.server().lastSmsCode(mobile));
        waitFor("login", () -> !SPUtils.getInstance().getString("key_login_sessionId").isEmpty());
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

    /** Taps the shown view with this id as a user would (AppRun.tap), once it shows. */
    public static void click(int id) {
        waitFor("view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), () -> shows(id));
        AppRun.tap(view(id));
    }

    /** Taps the row at this position of the shown list with this id. */
    public static void clickRow(int listId, int position) {
        waitFor("list " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(listId),
                () -> shows(listId) && rows(listId) > position);
        AppRun.tap(((RecyclerView) view(listId)).getChildAt(position));
    }

    /** Rows laid out in the shown list with this id. */
    public static int rows(int listId) {
        RecyclerView list = view(listId);
        if (list == null) {
            return 0;
        }
        // Popup windows here are not laid out again when their data lands: lay the list out at
        // the size its window gave it (or a phone's width when it has none yet).
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        int height = list.getHeight() > 0 ? list.getHeight() : 1920;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, list.getHeight() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + list.getMeasuredHeight());
        return list.getChildCount();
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

    /**
     * Clicks a buy button that pays by WeChat and waits until the checkout waiting for WeChat's
     * answer holds the new order (the pay request has gone to WeChat); returns the order's id.
     */
    public static String weChatOrder(int buttonId) {
        return weChatOrder(() -> click(buttonId));
    }

    /** The same for an action that ends in paying by WeChat (e.g. picking WeChat Pay in the list). */
    public static String weChatOrder(Runnable action) {
        int orders = AppRun.server().orderIds().size();
        action.run();
        waitFor("order", () -> AppRun.server().orderIds().size() > orders);
        List<String> ids = AppRun.server().orderIds();
        String order = ids.get(ids.size() - 1);
        waitFor("pay request to WeChat", () -> {
            for (Object checkout : (List<?>) ReflectionHelpers.getStaticField(OnPayObserver.class, "wxCallBacks")) {
                if (order.equals(ReflectionHelpers.getField(checkout, "payOrderId"))) {
                    return true;
                }
            }
            return false;
        });
        return order;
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
