/*
 * Tests of the shared checkout that opens from the club offer on MyVipActivity. The H5 test taps
 * "other pay methods", checks the server's pay-method list and finds the new order by comparing
 * server.orderIds() before and after. It then checks that exactly one WebViewH5Activity is
 * started, with the order id and a pay URL on this server. Leaving for WeChat and returning
 * triggers the result check, which reports failure for the unpaid order. A second test covers
 * WeChat being missing and WeChat answering with a failure. Each test signs in before
 * openClubOffer launches the host.
 */
package com.velterex.goo.ui.vip.popup;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.vip.Buyer.click;
import static com.velterex.goo.ui.vip.Buyer.clickRow;
import static com.velterex.goo.ui.vip.Buyer.rows;
import static com.velterex.goo.ui.vip.Buyer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.mine.activity.MyVipActivity;
import com.velterex.goo.ui.vip.Buyer;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.ui.web.WebViewH5Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared checkout, opened by the club popup's "other pay methods": the server's pay
 * methods, the encrypted order, H5 pay in the in-app page and the result poll; WeChat's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPopupWindowTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    /**
     * Launches MyVipActivity and routes the app-scheme URL to it; the type=CLUBMEMBER query picks
     * the club offer. Waits until the buy button shows.
     */
    private static MyVipActivity openClubOffer() {
        MyVipActivity host = launch(MyVipActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyVipActivity.class));
        ActivitySkipUtils.onInterceptUrl(host, "gooapp://rmb.pop.html?type=CLUBMEMBER", false);
        waitFor("club offer", () -> shows(R.id.btn_pop_club_old));
        return host;
    }

    @Test
    public void h5PayOpensThePayPageAndPollsTheUnpaidOrder() {
        GooServer server = AppRun.server();
        String me = server.accountIdOf(Buyer.signIn());
        Buyer.installWeChat();
        MyVipActivity host = openClubOffer();

        click(R.id.tv_pop_club_btn_other);
        // The server offers three pay methods, so the list has three rows.
        assertEquals(3, rows(R.id.rv_vip_pay_list));
        int before = server.orderIds().size();
        // The third row leads to the H5 pay page checked below.
        clickRow(R.id.rv_vip_pay_list, 2);
        waitFor("order", () -> server.orderIds().size() > before);
        List<String> ids = server.orderIds();
        // orderIds is in creation order, so the last id is the one this click created; with 4
        // orders before, the wait ends at 5 and index 4 is taken.
        String order = ids.get(ids.size() - 1);

        List<Intent> pages = new ArrayList<>();
        waitFor("pay page", () -> {
            // Drains every started activity and keeps only the intents for WebViewH5Activity.
            for (Intent started; (started = shadowOf(host).getNextStartedActivity()) != null; ) {
                if (WebViewH5Activity.class.getName().equals(started.getComponent().getClassName())) {
                    pages.add(started);
                }
            }
            return !pages.isEmpty();
        });
        // After the looper settles, drains once more so that a second pay page started later would
        // also be counted.
        AppRun.idle();
        for (Intent started; (started = shadowOf(host).getNextStartedActivity()) != null; ) {
            if (WebViewH5Activity.class.getName().equals(started.getComponent().getClassName())) {
                pages.add(started);
            }
        }
        assertEquals("one pay page only", 1, pages.size());
        Intent page = pages.get(0);
        assertEquals(order, page.getStringExtra("payOrderId"));
        assertTrue(page.getStringExtra("WebViewActivity.Tag.key").startsWith(server.url() + "pay/h5"));
        ActivityController<WebViewH5Activity> h5 = Robolectric.buildActivity(WebViewH5Activity.class, page).setup();
        // Child 1 of the content view is expected to be the visible WebView.
        View shown = ((ViewGroup) h5.get().findViewById(android.R.id.content)).getChildAt(1);
        assertTrue("the pay page is on screen", shown instanceof WebView && shown.isShown());
        h5.pause().stop();   // off to WeChat
        h5.restart().resume(); // and back
        // The return from WeChat starts the result check, and /pay/result answers false for an
        // order not marked paid.
        waitFor("unpaid answer", () -> Buyer.toasted("支付失败"));
        assertFalse(server.isPaid(order));
        assertFalse(server.isClubMember(me));
    }

    @Test
    public void weChatMissingOrFailingEndsTheCheckout() {
        GooServer server = AppRun.server();
        Buyer.signIn();
        openClubOffer();
        // WeChat is not installed yet, so tapping buy only shows the install prompt.
        click(R.id.btn_pop_club_old);
        waitFor("no WeChat", () -> Buyer.toasted("请先安装微信APP"));

        Buyer.installWeChat();
        // Clears the toasts seen so far, so the check below only sees toasts from this second
        // attempt.
        ShadowToast.reset();
        String order = Buyer.weChatOrder(R.id.btn_pop_club_old);
        // A WeChat answer of -1 also ends the checkout with the failure toast.
        Buyer.weChatAnswers(-1);
        waitFor("failed answer", () -> Buyer.toasted("支付失败"));
        assertFalse(server.isPaid(order));
    }
}
