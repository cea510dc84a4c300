/*
 * Robolectric tests of the launcher's routing on a saved session. Each test starts from
 * SignIn.freshInstall, prepares the stored state, and relaunches SplashActivity. It then checks
 * which screen opens next, reading the shared server's log only past the size it had before the
 * launch. The cases are a valid session leading to MainActivity, an unknown session leading to
 * LoginActivity, an unfinished profile leading to CompleteInfoActivity, and a notification launch
 * that must check the session once.
 */
package com.velterex.goo.ui.splash.activity;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nimlib.sdk.LocalIMService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velterex.goo.AppRun;
import com.velterex.goo.SignIn;
import com.velterex.goo.ui.account.activity.CompleteInfoActivity;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The launcher checks a saved session with the server and routes by its answer. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Before
    public void freshInstall() {
        // Runs before every test so keys stored by another test cannot change the route.
        SignIn.freshInstall();
    }

    private static SplashActivity restart() {
        return launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void aSavedSessionIsCheckedAndOpensTheMainScreen() {
        SignIn.firstRun("13800000004", MainActivity.class);
        // Requests before this count belong to the sign-in, so only those of the relaunch are
        // checked.
        int logged = AppRun.server().requestLog().size();

        SplashActivity splash = restart();

        next(splash, MainActivity.class);
        assertTrue(AppRun.server().requestLog().subList(logged, AppRun.server().requestLog().size())
                .contains("POST /api/uc/login/checkSessionNew -> 100"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsGoesToLoginAndIsForgotten() {
        // The keys are written by hand: consent given, first splash seen, and a real account id
        // with a session the server does not know.
        SPUtils.getInstance("magnify_class").put("key_first_splash", false);
        SPUtils.getInstance().put("key_is_agree", true);
        SPUtils.getInstance().put("key_login_accountId", AppRun.server().accountIdOf("13800000005"));
        SPUtils.getInstance().put("key_login_sessionId", "stale");

        next(restart(), LoginActivity.class);

        // Besides leading to login, the unknown session id is removed from storage.
        assertEquals("", SPUtils.getInstance().getString("key_login_sessionId"));
    }

    @Test
    public void aSessionWithAnUnfinishedProfileGoesToCompleteIt() {
        SignIn.firstRun("13900000101", CompleteInfoActivity.class);
        SPUtils.getInstance("magnify_class").put("key_first_splash", false);

        next(restart(), CompleteInfoActivity.class);
    }

    @Test
    public void aNotificationOfSeveralMessagesChecksTheSessionOnce() {
        SignIn.firstRun("13800000004", MainActivity.class);
        String her = AppRun.server().accountIdOf("13800000001");
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(LocalIMService.receiveText(her, "在吗"));
        messages.add(LocalIMService.receiveText(her, "晚上好"));
        int logged = AppRun.server().requestLog().size();

        // Two messages under the NIM notification extra open the main screen.
        next(launch(SplashActivity.class, new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages)),
                MainActivity.class);
        // Waiting for the main screen's VIP check lets any session check of this launch reach the
        // log before counting.
        AppRun.waitFor("the main screen's requests", () -> since(logged).contains("POST /user/checkOneStepVip -> 100"));

        // Exactly one, so two messages must not lead to two checks.
        assertEquals(1, Collections.frequency(since(logged), "POST /api/uc/login/checkSessionNew -> 100"));
    }

    /**
     * A live view of the log from logged to its current end.
     */
    private static List<String> since(int logged) {
        List<String> log = AppRun.server().requestLog();
        return log.subList(logged, log.size());
    }
}
