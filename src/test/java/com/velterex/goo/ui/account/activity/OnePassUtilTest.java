package com.velterex.goo.ui.account.activity;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.next;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.SignIn;
import com.velterex.goo.ui.splash.activity.SplashActivity;
import com.velterex.goo.ui.splash.activity.SplashLoginActivity;
import com.velterex.goo.widget.library.constant.Constant;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one-click login button of the sign-in choice goes on to the phone login. */
@RunWith(RobolectricTestRunner.class)
public class OnePassUtilTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Before
    public void freshInstall() {
        SignIn.freshInstall();
    }

    @Test
    public void theLoginButtonOfTheSignInChoiceOpensThePhoneLogin() {
        // The agreement is accepted beforehand, so the agree dialog never shows (checked below).
        SPUtils.getInstance().put("key_is_agree", true);
        // Location is granted, so the splash asks for nothing and goes on to the sign-in choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.PERMISSION_LOCATIONS);
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        SplashLoginActivity choice = next(splash, SplashLoginActivity.class);
        assertNull(choice.getSupportFragmentManager().findFragmentByTag("agreeDialog"));

        AppRun.tap(choice.findViewById(R.id.btn_splash_page_regist));

        // next fails unless the login screen is what the tap started.
        next(choice, LoginActivity.class);
    }
}
