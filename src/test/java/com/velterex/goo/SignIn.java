package com.velterex.goo;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.velterex.goo.base.app.MyApplication;

import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.splash.activity.SplashActivity;
import com.velterex.goo.ui.splash.activity.SplashLoginActivity;
import com.velterex.goo.widget.VerificationCodeInputView;

/**
 * The steps of a first run as a person takes them: launcher, consent, phone + SMS code.
 */
public final class SignIn {

    private SignIn() {
    }

    /**
     * A fresh install: utilcode's SPUtils keeps its preferences in static fields, and
     * MyApplication.activities its screens, which outlive Robolectric's reset between tests.
     */
    public static void freshInstall() {
        // Both the default preferences and the "magnify_class" file are cleared.
        SPUtils.getInstance().clear();
        SPUtils.getInstance("magnify_class").clear();
        // Otherwise screens left from an earlier test would still be listed.
        MyApplication.activities.clear();
    }

    /** A first run up to the login screen: the launcher, the sign-in choice, consent given. */
    public static LoginActivity toLogin() {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        SplashLoginActivity choice = next(splash, SplashLoginActivity.class);
        // A first run is assumed to show the consent dialog under the tag "agreeDialog". If it is
        // absent, consent is null and the next line throws.
        DialogFragment consent = (DialogFragment) choice.getSupportFragmentManager().findFragmentByTag("agreeDialog");
        AppRun.tap(consent.getDialog().findViewById(R.id.tv_popup_agreement_consent));
        return next(choice, LoginActivity.class);
    }

    /**
     * Types the mobile, agrees to the terms and asks for a code; once the screen shows the code step,
     * returns the code the server sent.
     */
    public static String askCode(LoginActivity login, String mobile) {
        // The code read before asking means a code left from an earlier request for this number is
        // not taken for the new one.
        String before = AppRun.server().lastSmsCode(mobile);
        ((EditText) login.findViewById(R.id.et_act_login_phone)).setText(mobile);
        // The protocol box is ticked before the button is tapped.
        AppRun.tap(login.findViewById(R.id.cb_act_login_protocol));
        AppRun.tap(login.findViewById(R.id.btn_act_login_jump));
        waitFor("the SMS code for " + mobile, () -> {
            String code = AppRun.server().lastSmsCode(mobile);
            // Both a new code and the code step on screen are required. Either one alone can
            // arrive first.
            return code != null && !code.equals(before)
                    && login.findViewById(R.id.rl_act_login_receive_code).getVisibility() == View.VISIBLE;
        });
        return AppRun.server().lastSmsCode(mobile);
    }

    public static void typeCode(LoginActivity login, String code) {
        VerificationCodeInputView input = login.findViewById(R.id.input_act_login_code);
        // The whole code is written into the input's EditText at once. No button is tapped
        // afterwards, so firstRun expects the full code alone to lead on to the next screen.
        input.mEditText.setText(code);
    }

    /** A first run through the SMS login; returns the screen the login opens. */
    public static <T extends Activity> T firstRun(String mobile, Class<T> expected) {
        // Expects freshInstall() state, so that consent and login are shown.
        LoginActivity login = toLogin();
        typeCode(login, askCode(login, mobile));
        return next(login, expected);
    }
}
