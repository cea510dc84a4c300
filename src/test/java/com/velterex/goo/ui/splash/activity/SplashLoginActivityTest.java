/*
 * Robolectric tests of first-run consent on SplashLoginActivity. They check that agreeing stores
 * key_is_agree and lets the app send its init request, and that consent still works after the
 * screen is recreated as on a rotation.
 */
package com.velterex.goo.ui.splash.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.SignIn;
import com.velterex.goo.ui.vip.Buyer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First-run consent and the sign-in choice. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Before
    public void freshInstall() {
        SignIn.freshInstall();
    }

    @Test
    public void consentIsStoredThenTheAppInitsAndGoesToLogin() {
        // Only requests after this count are searched, so the init call must follow this consent.
        int logged = AppRun.server().requestLog().size();

        SignIn.toLogin();

        assertTrue(SPUtils.getInstance().getBoolean("key_is_agree", false));
        assertTrue(AppRun.server().requestLog().subList(logged, AppRun.server().requestLog().size())
                .contains("POST /api/uc/init -> 100"));
    }

    /** Turning the phone while the consent shows keeps the app running; consent is then given and stored. */
    @Test
    public void consentIsGivenAfterTurningThePhone() {
        SplashLoginActivity choice = AppRun.next(AppRun.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)),
                SplashLoginActivity.class);
        // Recreating the activity is what turning the phone does to it. Idling lets the new
        // instance show the consent popup before Buyer.click waits for and taps it in whatever
        // window holds it.
        choice.recreate();
        AppRun.idle();
        Buyer.click(R.id.tv_popup_agreement_consent);

        assertTrue(SPUtils.getInstance().getBoolean("key_is_agree", false));
    }
}
