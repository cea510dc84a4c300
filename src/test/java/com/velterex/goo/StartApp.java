package com.velterex.goo;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.screenshot;
import static com.velterex.goo.AppRun.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.splash.activity.SplashActivity;
import com.velterex.goo.ui.splash.activity.SplashLoginActivity;
import com.velterex.goo.widget.VerificationCodeInputView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: runs the app from its launcher against the server stand-in and follows the screens it
 * opens, saving a screenshot of each in target/screens. Run it with `mvn -B -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** A seeded account whose profile is complete (State.seed: 阿杰). */
    private static final String MOBILE = "13800000003";

    /**
     * Starts the server before any test builds the app, so the app's HTTP layer is first built
     * against a running server.
     */
    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void start() {
        GooServer server = AppRun.server();
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        screenshot(splash, "01-splash");

        // first run: the consent dialog over the sign-in choice
        SplashLoginActivity choice = next(splash, SplashLoginActivity.class);
        DialogFragment consent = (DialogFragment) choice.getSupportFragmentManager().findFragmentByTag("agreeDialog");
        screenshot(choice, "02-sign-in-choice");
        // The dialog has its own window, which the activity screenshot does not contain, so it is
        // drawn separately.
        windowShot(consent.getDialog().getWindow().getDecorView(), "02-consent");
        AppRun.tap(consent.getDialog().findViewById(R.id.tv_popup_agreement_consent));

        // the phone + SMS-code login, the code from the server's log
        LoginActivity login = next(choice, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_act_login_phone)).setText(MOBILE);
        AppRun.tap(login.findViewById(R.id.cb_act_login_protocol));
        screenshot(login, "03-login-phone");
        AppRun.tap(login.findViewById(R.id.btn_act_login_jump));
        // Unlike SignIn.askCode, there is no check that the code is new. Any code already logged
        // for MOBILE in this JVM satisfies the first half.
        waitFor("the code step", () -> server.lastSmsCode(MOBILE) != null
                && login.findViewById(R.id.rl_act_login_receive_code).getVisibility() == View.VISIBLE);
        screenshot(login, "04-login-code");
        VerificationCodeInputView code = login.findViewById(R.id.input_act_login_code);
        code.mEditText.setText(server.lastSmsCode(MOBILE));

        // the main screen and its four tabs
        MainActivity main = next(login, MainActivity.class);
        // Each row holds the tab title, a text that appears only once that tab has the server's
        // data, and a file-name part.
        String[][] tabs = {{"推荐", "小雨，", "home"}, {"动态", "今天心情不错", "dynamics"},
                {"消息", "看过我", "messages"}, {"我的", "阿杰", "mine"}};
        for (int i = 0; i < tabs.length; i++) {
            String[] tab = tabs[i];
            Views.clickTab(main, tab[0]);
            waitFor(tab[0] + " showing the server's data", () -> Views.shows(main, tab[1]));
            // 5 + i numbers the tabs 05 to 08 (05-main-home … 08-main-mine), following 01–04
            // above.
            screenshot(main, String.format("%02d-main-%s", 5 + i, tab[2]));
        }
    }

    /** Draws a window of its own (a dialog) into target/screens/NAME.png. */
    private static void windowShot(View window, String name) {
        // The dialog window must already be laid out: a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // No mkdirs here. target/screens exists because screenshot() runs before this.
        try (FileOutputStream out = new FileOutputStream(new File("target/screens", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
