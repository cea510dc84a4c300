/*
 * Checks the main screen against the local server. The server is started once for the class, and
 * every test starts from a fresh install. firstRun signs in with a seeded account and opens
 * MainActivity. Each check polls with waitFor, because tab data, pushed alerts and request results
 * all arrive asynchronously.
 */
package com.velterex.goo.ui.main.activity;

import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.Views.clickTab;
import static com.velterex.goo.Views.shows;
import static com.velterex.goo.Views.anyWindowText;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nimlib.sdk.LocalIMService;
import com.velterex.goo.AppRun;
import com.velterex.goo.SignIn;
import com.velterex.goo.ui.vip.Buyer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The main screen's four tabs show the server's data; an alert the server pushes pops up. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Before
    public void freshInstall() {
        SignIn.freshInstall();
    }

    @Test
    public void theFourTabsShowTheServersUsersPostsMessagesAndProfile() {
        MainActivity main = SignIn.firstRun("13800000003", MainActivity.class);

        // Each tab is clicked and then polled in turn, because its data comes from the server only
        // after the tab opens.
        waitFor("recommended users on 推荐", () -> shows(main, "小雨，"));
        clickTab(main, "动态");
        waitFor("posts on 动态", () -> shows(main, "今天心情不错～ 我是"));
        clickTab(main, "消息");
        waitFor("the chat lists on 消息", () -> shows(main, "最近联系") && shows(main, "看过我"));
        clickTab(main, "我的");
        waitFor("the own profile on 我的", () -> shows(main, "阿杰"));
    }

    @Test
    public void anAlertThePushServiceSendsPopsUpOverTheMainScreen() {
        MainActivity main = SignIn.firstRun("13800000003", MainActivity.class);

        // The alert arrives as a system custom notification of type CUSTOM_ALERT; it is found by
        // its content text in any window, not only in the main screen.
        LocalIMService.receiveCustomNotification("system", "{\"type\":\"CUSTOM_ALERT\",\"customAlert\":{\"type\":0,"
                + "\"canClose\":true,\"title\":\"系统通知\",\"content\":\"您的资料已通过审核\","
                + "\"buttons\":[{\"name\":\"知道了\",\"gotoUrl\":\"\"}]}}");

        waitFor("the alert", () -> anyWindowText("您的资料已通过审核") != null);
    }

    @Test
    public void aSessionTheServerNoLongerKnowsShowsNoUnknownError() {
        // A known account is stored with a session id the server does not know, imitating a stored
        // login that has gone stale.
        SPUtils.getInstance().put("key_login_accountId", AppRun.server().accountIdOf("13800000005"));
        SPUtils.getInstance().put("key_login_sessionId", "stale");
        // The request log size is noted so that only the requests made after launch are checked.
        int logged = AppRun.server().requestLog().size();

        AppRun.launch(MainActivity.class, new Intent());

        // Waits until both requests have been logged with their result codes; only then is the
        // absence of the error toast meaningful.
        waitFor("the home tab's list", () -> AppRun.server().requestLog().subList(logged, AppRun.server().requestLog().size())
                .containsAll(Arrays.asList("POST /user/checkOneStepVip -> 101", "POST /home/new/recommend -> 100")));
        assertFalse(Buyer.toasted("未知错误"));
    }
}
