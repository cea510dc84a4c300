/*
 * Robolectric tests that drive the VIP buy popups against the in-memory GooServer. Each test first
 * sets the signed-in account's server config (bomb ball, super-recommend ball, VIP rights, product
 * price) and only then opens the main screen. It then clicks through the UI and checks the shown
 * text and the order state on the server. Orders come from Buyer.weChatOrder wrapped around the
 * click that places them. The server never marks an order paid by itself, so every isPaid check
 * here expects false.
 */
package com.velterex.goo.ui.vip.popup;

import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.vip.Buyer.click;
import static com.velterex.goo.ui.vip.Buyer.clickRow;
import static com.velterex.goo.ui.vip.Buyer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.Views;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.vip.Buyer;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The messages tab's message-bomb ball shows the running bomb, then the super-recommend
 * ball its state; buying a bomb from the server's jump and a super recommendation from the mine
 * tab's VIP rights, both unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyBoomPopTest {

    /**
     * Runs once before any test, so the shared server exists before a screen is launched.
     */
    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void ballsShowTheirStateAndBombAndSuperRecommendOrdersStayUnpaid() {
        GooServer server = AppRun.server();
        String me = server.accountIdOf(Buyer.signIn());
        Buyer.installWeChat();
        // The bomb ball's text is kept in the account's server config; it is set before the main
        // screen loads.
        server.setBombBall(me, "消息炸弹发送中");
        server.setVipRights(me, true);
        MainActivity main = Buyer.mainScreen();
        // Closes the club offer pushed after sign-in, so the later clicks reach the tabs
        // underneath it.
        click(R.id.iv_pop_club_old_dismiss);
        Views.clickTab(main, "消息");
        click(R.id.ct_fg_chat_card_message_boom);
        waitFor("the bomb's state", () -> shows(R.id.tv_message_boom_use_title));
        // The title is fixed: it reads "消息炸弹" although the server's ball text is "消息炸弹发送中".
        assertEquals("消息炸弹", ((TextView) Buyer.view(R.id.tv_message_boom_use_title)).getText().toString());
        click(R.id.tv_btn_message_boom);
        assertFalse(shows(R.id.tv_message_boom_use_title));

        // A true result means the app handled the app-scheme URL itself, which here opens the bomb
        // purchase popup.
        assertTrue(ActivitySkipUtils.onInterceptUrl(main, "gooapp://bombmsg.buy.pop.html", false));
        click(R.id.btn_pop_buy_boom);
        // Returns the id of the order created by tapping the first pay method.
        String bomb = Buyer.weChatOrder(() -> clickRow(R.id.rv_vip_pay_list, 0));
        Buyer.weChatAnswers(0);
        waitFor("unpaid answer", () -> Buyer.toasted("支付失败"));
        // WeChat answered 0, but the server still holds the order unpaid, so the app reports
        // failure and the order stays unpaid.
        assertFalse(server.isPaid(bomb));

        // Null removes the bomb ball from the config; the super-recommend ball takes its place.
        server.setBombBall(me, null);
        server.setSuperRecBall(me, "超级推荐中");
        // Switching away from the messages tab and back shows it again with the changed balls.
        Views.clickTab(main, "推荐");
        Views.clickTab(main, "消息");
        click(R.id.ct_fg_chat_card_quick_rec);
        waitFor("the super recommendation's state", () -> shows(R.id.tv_pop_quick_rec_btn));
        click(R.id.tv_pop_quick_rec_btn);
        assertFalse(shows(R.id.tv_pop_quick_rec_btn));

        // the mine tab's VIP rights lead to the purchases
        Views.clickTab(main, "我的");
        waitFor("the VIP rights", () -> shows(R.id.ct_fg_mine_vip_right));
        // The first VIP right opens the super recommendation purchase.
        click(R.id.ct_fg_mine_vip_right_1);
        click(R.id.btn_buy_superrec_purchase);
        String rec = Buyer.weChatOrder(() -> clickRow(R.id.rv_vip_pay_list, 0));
        // No WeChat answer is given here; creating the order alone leaves it unpaid.
        assertFalse(server.isPaid(rec));
    }

    /** A super recommendation whose price has decimals is listed with that price. */
    @Test
    public void aSuperRecommendationPricedWithDecimalsIsListed() {
        GooServer server = AppRun.server();
        String me = server.accountIdOf(Buyer.signIn());
        server.setVipRights(me, true);
        // The price is kept as the server's own string, so "9.9" should reach the screen with its
        // decimal, as "¥9.9".
        server.setPrice("113", "9.9");
        MainActivity main = Buyer.mainScreen();
        click(R.id.iv_pop_club_old_dismiss);
        Views.clickTab(main, "我的");
        waitFor("the VIP rights", () -> shows(R.id.ct_fg_mine_vip_right));
        click(R.id.ct_fg_mine_vip_right_1);
        waitFor("the product", () -> shows(R.id.tv_pop_vip_amount));
        assertEquals("¥9.9", ((TextView) Buyer.view(R.id.tv_pop_vip_amount)).getText().toString());
    }
}
