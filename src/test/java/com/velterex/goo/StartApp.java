package com.velterex.goo;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.screenshot;

import android.content.Intent;

import com.velterex.goo.ui.splash.activity.SplashActivity;
import com.velterex.goo.ui.splash.activity.SplashLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app from its launcher against the server stand-in and follows the screens it
 * opens, saving a screenshot of each in target/screens. Run it with `mvn -B -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void start() {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        screenshot(splash, "01-splash");
        SplashLoginActivity choice = next(splash, SplashLoginActivity.class);
        screenshot(choice, "02-sign-in-choice");
    }
}
