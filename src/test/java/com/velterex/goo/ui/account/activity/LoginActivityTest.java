package com.velterex.goo.ui.account.activity;

import static com.velterex.goo.AppRun.idle;
import static com.velterex.goo.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.blankj.utilcode.util.SPUtils;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.SignIn;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phone + SMS-code login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Before
    public void freshInstall() {
        SignIn.freshInstall();
    }

    @Test
    public void smsCodeLoginOfACompleteProfileOpensTheMainScreen() {
        GooServer server = AppRun.server();
        String mobile = "13800000001";

        // A seeded mobile with a complete profile goes straight to the main screen.
        SignIn.firstRun(mobile, MainActivity.class);

        assertEquals(server.accountIdOf(mobile), SPUtils.getInstance().getString("key_login_accountId"));
        assertFalse(SPUtils.getInstance().getString("key_login_sessionId").isEmpty());
        assertEquals(mobile, SPUtils.getInstance().getString("key_login_telephone"));
    }

    @Test
    public void aWrongCodeKeepsTheCodeStepAndLogsNoOneIn() {
        GooServer server = AppRun.server();
        String mobile = "13800000002";
        LoginActivity login = SignIn.toLogin();
        String code = SignIn.askCode(login, mobile);

        // Entries before the code are left out, so an earlier login in the same server log cannot
        // match.
        int logged = server.requestLog().size();
        // The code is always one other than the one sent: 111111 when the real code is 000000,
        // else 000000.
        SignIn.typeCode(login, code.equals("000000") ? "111111" : "000000");
        waitFor("the login answer", () -> server.requestLog().subList(logged, server.requestLog().size())
                .contains("POST /api/uc/login/mobile -> 201"));
        // Whatever the answer posts runs before the test checks that nothing started.
        idle();

        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // SPUtils gives "" for a key never saved, so no session was stored.
        assertEquals("", SPUtils.getInstance().getString("key_login_sessionId"));
    }
}
