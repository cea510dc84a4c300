package com.velterex.goo.ui.web;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.Views.anyWindowText;
import static com.velterex.goo.Views.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.netease.nimlib.sdk.LocalIMService;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.SignIn;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.activity.MyVipActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Links the server hands out (here on a pushed alert's button) open app screens or web pages. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySkipUtilsTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Before
    public void freshInstall() {
        // Each test starts from a fresh install, because the tests sign in different accounts.
        SignIn.freshInstall();
    }

    /** Logs in, receives an alert with one button and taps it. */
    private static MainActivity tapAlertButton(String gotoUrl) {
        // Without a mobile number, alerts go to 13800000003.
        return tapAlertButton("13800000003", gotoUrl);
    }

    private static MainActivity tapAlertButton(String mobile, String gotoUrl) {
        MainActivity main = SignIn.firstRun(mobile, MainActivity.class);
        // The link is spliced into the JSON unescaped, so it must hold no quotes or backslashes.
        LocalIMService.receiveCustomNotification("system", "{\"type\":\"CUSTOM_ALERT\",\"customAlert\":{\"type\":0,"
                + "\"canClose\":true,\"content\":\"会员限时优惠\",\"buttons\":[{\"name\":\"去看看\",\"gotoUrl\":\"" + gotoUrl + "\"}]}}");
        // The alert is found by its button's text in any window.
        waitFor("the alert", () -> anyWindowText("去看看") != null);
        AppRun.tap(anyWindowText("去看看"));
        return main;
    }

    @Test
    public void anAppLinkOpensTheScreenItNames() {
        MainActivity main = tapAlertButton("gooapp://mine.vip.html");

        // next() requires that this screen was started from the main screen.
        next(main, MyVipActivity.class);
    }

    @Test
    public void aWebLinkOpensTheInAppBrowserWhosePageCanCallTheAppBack() {
        String page = AppRun.server().url() + "files/offer.html";
        MainActivity main = tapAlertButton(page);

        WebViewActivity web = next(main, WebViewActivity.class);
        ViewGroup container = web.findViewById(R.id.ll_act_web_container);
        // The page's WebView is the container's last child.
        WebView view = (WebView) container.getChildAt(container.getChildCount() - 1);
        // The link is loaded as given.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // the page's script calls window.android.doClientHomePage("3"): the main screen on 我的
        ((BaseJSInterface) shadowOf(view).getJavascriptInterface("android")).doClientHomePage("3");
        MainActivity again = next(web, MainActivity.class);
        // The signed-in account's own name shows once 我的 is open.
        waitFor("the own profile on 我的", () -> shows(again, "阿杰"));
    }

    /** Opens the server's offer page in the in-app browser, as the alert's link does. */
    private static WebView openOfferPage() {
        WebViewActivity web = next(tapAlertButton(AppRun.server().url() + "files/offer.html"), WebViewActivity.class);
        ViewGroup container = web.findViewById(R.id.ll_act_web_container);
        return (WebView) container.getChildAt(container.getChildCount() - 1);
    }

    @Test
    public void aPageThatFailsToLoadKeepsTheErrorShown() {
        WebView view = openOfferPage();
        WebViewClient client = shadowOf(view).getWebViewClient();
        String page = view.getUrl();

        // the browser reports the failed load, then the load's end
        client.onPageStarted(view, page, null);
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", page);
        client.onPageFinished(view, page);
        AppRun.idle();
        assertTrue(((WebViewActivity) view.getContext()).findViewById(R.id.ctl_empty_layout_root).isShown());
    }

    @Test
    public void anOutsidePageTheOfferLinksToGetsNoSession() {
        WebView view = openOfferPage();
        ShadowWebView browser = shadowOf(view);
        String page = view.getUrl();

        // a link on the page to an outside site: the browser loads it, its pages load in full
        String outside = "https://news.example/today.html";
        // false means the WebView loads the outside link itself rather than handing it to the app.
        assertFalse(browser.getWebViewClient().shouldOverrideUrlLoading(view, outside));
        // From here on, loadUrl also runs the client's page-started and page-finished callbacks.
        browser.performSuccessfulPageLoadClientCallbacks();
        view.loadUrl(outside);
        AppRun.idle();
        // No script is run on the outside page, so it gets no sessionId.
        assertNull(browser.getLastEvaluatedJavascript());

        // back on the offer page, the app's page gets it
        view.loadUrl(page);
        AppRun.idle();
        assertTrue(browser.getLastEvaluatedJavascript().contains("sessionId"));
    }

    @Test
    public void anUnlockLinkUnlocksHerAndClosesItsWait() {
        GooServer server = AppRun.server();
        // The unlock is checked at the server against the default alert account 13800000003.
        String her = server.accountIdOf("13800000001");
        tapAlertButton("gooapp://privilege.unlock.html?other=" + her);

        waitFor("her unlocked at the server", () -> server.unlockedVisitorsOf(server.accountIdOf("13800000003")).contains(her));
        // The wait is the loading dialog; none that holds its message view may still be showing.
        waitFor("the wait closed", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && d.findViewById(R.id.tv_library_loading_message) != null));
    }

    @Test
    public void aBombLinkForAWomanOpensHerBombFilter() {
        // The bomb link is opened on 13800000000; sex=FEMALE and type=1 choose the female filter.
        tapAlertButton("13800000000", "gooapp://bombmsg.pop.html?sex=FEMALE&type=1");

        waitFor("her bomb filter", () -> ChatSteps.find(R.id.tv_btn_message_boom_female) != null);
        AppRun.tap(ChatSteps.find(R.id.tv_btn_message_boom_female));
        waitFor("the bomb's message", () -> ChatSteps.find(R.id.tv_btn_message_boom) != null);
        AppRun.tap(ChatSteps.find(R.id.tv_btn_message_boom));
        // The request log records path and answer code; the filter has reached the server once
        // this line appears.
        waitFor("her filter at the server", () -> AppRun.server().requestLog().contains("POST /msg/bomb/filter -> 100"));
    }

    @Test
    public void weChatLinksOfferToBuyViewsOfHerNumber() {
        // Her number is another account's; the alerts go to 13800000003.
        String her = AppRun.server().accountIdOf("13800000000");
        tapAlertButton("gooapp://vmessage.pop.html?other=" + her);
        waitFor("the offer", () -> ChatSteps.find(R.id.tv_pop_check_zero_wechat_title) != null);
        // The offer's title states the 3 views.
        assertEquals("查看微信3次", ((TextView) ChatSteps.find(R.id.tv_pop_check_zero_wechat_title)).getText().toString());
        // its close icon is another helper's layout, not yet mended: the old click stays here
        ChatSteps.click(R.id.iv_pop_check_zero_close);

        // the link to view her number: with no views left the server has the same offer shown
        LocalIMService.receiveCustomNotification("system", "{\"type\":\"CUSTOM_ALERT\",\"customAlert\":{\"type\":0,"
                + "\"canClose\":true,\"content\":\"她的微信\",\"buttons\":[{\"name\":\"查看\",\"gotoUrl\":\"gooapp://vmsg.view.html?other=" + her + "\"}]}}");
        waitFor("the alert", () -> anyWindowText("查看") != null);
        AppRun.tap(anyWindowText("查看"));
        // The server answers 221 to viewVMsgPop, and the app shows the same offer again.
        waitFor("the offer again", () -> AppRun.server().requestLog().contains("POST /msg/vMsg/viewVMsgPop -> 221")
                && ChatSteps.find(R.id.tv_pop_check_zero_wechat_title) != null);
    }
}
