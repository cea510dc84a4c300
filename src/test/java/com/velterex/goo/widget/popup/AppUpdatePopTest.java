package com.velterex.goo.widget.popup;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.vip.Buyer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.service.LoopRequestService;
import com.velterex.goo.ui.mine.activity.MyVipActivity;
import com.velterex.goo.ui.vip.Buyer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The update prompt of the app's polling service when the server has a newer build. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdatePopTest {

    /**
     * Built in the test and destroyed after it, so the polling service does not outlive its test.
     */
    private ServiceController<LoopRequestService> service;

    @BeforeClass
    public static void startServer() {
        // Called only for its effect, so the server exists before any test of the class runs.
        AppRun.server();
    }

    @After
    public void backToTheCurrentBuild() {
        // Runs after every test, even a failed one, so a later test does not find the 2.3.0 build
        // published below.
        AppRun.server().publishVersion("2.2.2", 222, 0, "");
        // Null when the test failed before the service was built.
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void newerBuildOnTheServerIsOfferedOnTheShownScreen() {
        Buyer.signIn();
        Intent started = null;
        // Drains every service start queued so far and keeps the last one aimed at
        // LoopRequestService, so the service below gets the same intent the app started it with.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (LoopRequestService.class.getName().equals(i.getComponent().getClassName())) {
                started = i;
            }
        }
        // The screen is up before the newer build is published, so the prompt must appear over it.
        launch(MyVipActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyVipActivity.class));
        // The notes hold a literal backslash-n; the prompt is expected to show it as a line break.
        AppRun.server().publishVersion("2.3.0", 230, 0, "新版本\\n修复若干问题");
        service = Robolectric.buildService(LoopRequestService.class, started).create().startCommand(0, 1);

        waitFor("update prompt", () -> shows(R.id.tv_pop_update_content));
        assertEquals("新版本\n修复若干问题", ((TextView) Buyer.view(R.id.tv_pop_update_content)).getText().toString());
        assertTrue(shows(R.id.iv_pop_update_dismiss));
        AppRun.tap(Buyer.view(R.id.iv_pop_update_dismiss));
        // Tapping dismiss must close the prompt.
        assertFalse(shows(R.id.tv_pop_update_content));
    }
}
