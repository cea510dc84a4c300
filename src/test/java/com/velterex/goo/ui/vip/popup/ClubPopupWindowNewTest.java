/*
 * Tests of the club membership offer the main screen shows after sign-in. They cover its
 * explanation panel and two WeChat orders, of which only the one marked paid on the server makes
 * the account a member. They also cover closing the offer by a server push and holding it back
 * under online audit. Pushes go through LocalIMService.receiveCustomNotification with a JSON type,
 * and AppRun.idle or waitFor lets the app process them before each assertion.
 */
package com.velterex.goo.ui.vip.popup;

import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.vip.Buyer.click;
import static com.velterex.goo.ui.vip.Buyer.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.LocalIMService;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.vip.Buyer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The club offer the main screen pushes on a non-member after sign-in, its explanation,
 * unpaid and paid.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubPopupWindowNewTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void clubOrderStaysUnpaidUntilTheServerMarksItPaid() {
        GooServer server = AppRun.server();
        String me = server.accountIdOf(Buyer.signIn());
        Buyer.installWeChat();
        // The offer is not dismissed here; the rest of this test works on it.
        Buyer.mainScreen();

        click(R.id.iv_pop_club_old_check_permission);
        assertTrue(shows(R.id.iv_pop_club_explain));
        // Tapping the explanation's content closes it again.
        click(R.id.ctl_pop_club_explain_content);
        assertFalse(shows(R.id.iv_pop_club_explain));

        String first = buy(server);
        Buyer.weChatAnswers(0);
        waitFor("unpaid answer", () -> Buyer.toasted("支付失败"));
        assertFalse(server.isPaid(first));
        // An unpaid order grants nothing, so the account is not yet a member.
        assertFalse(server.isClubMember(me));

        String second = buy(server);
        // Marked paid before WeChat answers, so the app's result check finds it paid; markPaid
        // also grants the membership the order bought.
        assertTrue(server.markPaid(second));
        Buyer.weChatAnswers(0);
        waitFor("paid answer", () -> Buyer.toasted("支付成功"));
        assertTrue(server.isClubMember(me));
        // The join button belongs to the success popup shown after payment.
        assertTrue(shows(R.id.btn_pop_success_1_join));
    }

    @Test
    public void theServerClosesTheClubOffer() {
        Buyer.signIn();
        Buyer.mainScreen();
        // The view is captured before the push so that this same instance can be checked off
        // screen afterwards.
        View offer = Buyer.view(R.id.btn_pop_club_old);

        LocalIMService.receiveCustomNotification("system", "{\"type\":\"CLOSE_CLUB\"}");
        AppRun.idle();
        assertFalse(offer.isShown());
    }

    @Test
    public void anOfferTheOnlineAuditHoldsBackLetsGoOfItsListeners() {
        Buyer.signIn();
        // Online audit is switched on before the main screen launches, so the offer arrives while
        // it is on.
        MyApplication.setOnLineAudit(true);
        AppRun.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The log length is noted here so that only requests made after the push are searched.
        int logged = AppRun.server().requestLog().size();

        LocalIMService.receiveCustomNotification("system", "{\"type\":\"POP_CLUB\"}");
        // Log lines have the form "POST /order/product/activatePop -> 100", that is method, path
        // and envelope code.
        waitFor("the club offer answered", () -> AppRun.server().requestLog()
                .subList(logged, AppRun.server().requestLog().size())
                .contains("POST /order/product/activatePop -> 100"));
        // The static showing flag must clear even though the offer never appeared on screen.
        waitFor("the held-back offer letting go", () -> !ClubPopupWindowNew.isHasClubPopShowing());
        assertFalse(shows(R.id.btn_pop_club_old));
    }

    /**
     * Places a club order by tapping the offer's buy button and returns the new order id.
     */
    private static String buy(GooServer server) {
        return Buyer.weChatOrder(R.id.btn_pop_club_old);
    }
}
