package com.velterex.goo.ui.vip.popup;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.vip.Buyer.click;
import static com.velterex.goo.ui.vip.Buyer.clickRow;
import static com.velterex.goo.ui.vip.Buyer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.mine.activity.MyVipActivity;
import com.velterex.goo.ui.vip.Buyer;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gift-lock jump opens the gift popup; with no coins the user
 * buys a coin pack (unpaid, then paid by the test) and spends coins on a gift.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyCoinByBCPopupTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void coinsBoughtOnceThePackIsPaidAndSpentOnAGift() {
        GooServer server = AppRun.server();
        String me = server.accountIdOf(Buyer.signIn());
        // The first seeded account is only the gift's receiver.
        String other = server.seededAccountIds().get(0);
        Buyer.installWeChat();
        MyVipActivity host = launch(MyVipActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyVipActivity.class));
        assertTrue(ActivitySkipUtils.onInterceptUrl(host, "gooapp://gift.lock.pop.html?other=" + other, false));
        waitFor("gift list", () -> Buyer.rows(R.id.rv_pop_send_gift) > 0);
        // A fresh buyer starts with 0 coins, which is why the gift popup leads to the deposit.
        assertEquals(0, server.coins(me));

        click(R.id.tv_pop_send_gift_deposit);
        clickRow(R.id.rlv_pop_buy_coin, 0);
        String unpaid = Buyer.weChatOrder(() -> clickRow(R.id.rv_vip_pay_list, 0));
        Buyer.weChatAnswers(0);
        waitFor("unpaid answer", () -> Buyer.toasted("支付失败"));
        assertFalse(server.isPaid(unpaid));
        // The failed answer adds no coins: the balance stays 0.
        assertEquals(0, server.coins(me));

        // A second order on the same pack; the first one stays unpaid.
        clickRow(R.id.rlv_pop_buy_coin, 0);
        String paid = Buyer.weChatOrder(() -> clickRow(R.id.rv_vip_pay_list, 0));
        // The order is paid at the server before WeChat answers, so the app's result check finds
        // it paid and shows 支付成功.
        assertTrue(server.markPaid(paid));
        Buyer.weChatAnswers(0);
        waitFor("paid answer", () -> Buyer.toasted("支付成功"));
        // The first pack adds 60 coins: 0 + 60.
        assertEquals(60, server.coins(me));

        click(R.id.iv_pop_buy_coin_dismiss);
        // The gift popup shows the new balance only once the coin popup is closed.
        waitFor("balance", () -> shows(R.id.tv_pop_send_gift_remain)
                && ((TextView) Buyer.view(R.id.tv_pop_send_gift_remain)).getText().toString().contains("60"));
        clickRow(R.id.rv_pop_send_gift, 1);
        click(R.id.tv_pop_send_gift_send);
        // The gift in row 1 costs 10: 60 - 10 = 50.
        waitFor("gift sent", () -> server.coins(me) == 50);
    }
}
