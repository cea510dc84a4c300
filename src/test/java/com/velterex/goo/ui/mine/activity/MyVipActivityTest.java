package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.vip.Buyer.click;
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

/** Buying VIP from the VIP page (the mine tab's VIP row), unpaid and once paid. */
@RunWith(RobolectricTestRunner.class)
public class MyVipActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void vipOrderStaysUnpaidUntilTheServerMarksItPaid() {
        GooServer server = AppRun.server();
        // signIn returns the mobile, which the server maps to the account id.
        String me = server.accountIdOf(Buyer.signIn());
        // With WeChat installed, checkout takes the WeChat path that weChatOrder and weChatAnswers
        // drive.
        Buyer.installWeChat();
        MyVipActivity page = vipPage();
        TextView more = page.findViewById(R.id.tv_act_vip_more_btn);
        waitFor("VIP page", () -> "开通".contentEquals(more.getText()));

        String first = buy(server);
        // Both purchases get the same answer from WeChat. Only the server's paid flag decides
        // whether the app reports failure or success.
        Buyer.weChatAnswers(0);
        waitFor("unpaid answer", () -> Buyer.toasted("支付失败"));
        assertFalse(server.isPaid(first));
        assertFalse(server.isVip(me));

        String second = buy(server);
        // The order must exist on the server before it can be marked paid. markPaid returns true
        // only for the order just made.
        assertTrue(server.markPaid(second));
        Buyer.weChatAnswers(0);
        waitFor("paid answer", () -> Buyer.toasted("支付成功"));
        assertTrue(server.isVip(me));
        assertTrue(Buyer.shows(R.id.tv_pop_success_1_title));
        // The button turns from 开通 to 续费 once the account is a VIP.
        waitFor("VIP page renewed", () -> "续费".contentEquals(more.getText()));
    }

    @Test
    public void retainOfferLeadsBackToTheVipCheckout() {
        GooServer server = AppRun.server();
        Buyer.signIn();
        Buyer.installWeChat();
        MyVipActivity page = vipPage();
        // A true return means the jump URL was handled.
        assertTrue(ActivitySkipUtils.onInterceptUrl(page, "gooapp://rmb.pop.html?type=retain", false));
        waitFor("retain offer", () -> Buyer.shows(R.id.tv_pop_retain_vip_title)
                && "开通VIP月卡".contentEquals(((TextView) Buyer.view(R.id.tv_pop_retain_vip_title)).getText()));
        click(R.id.tv_pop_retain_vip_btn);
        String order = Buyer.weChatOrder(R.id.ll_buy_vip);
        // Reaching checkout from the retain offer creates an order that stays unpaid.
        assertFalse(server.isPaid(order));
    }

    /** The VIP page, opened as a man who isn't a VIP opens it: the mine tab's VIP row. */
    private static MyVipActivity vipPage() {
        MainActivity main = Buyer.mainScreen();
        // The popup on the main screen is dismissed before the tab is reached.
        click(R.id.iv_pop_club_old_dismiss);
        Views.clickTab(main, "我的");
        waitFor("the VIP row", () -> Buyer.shows(R.id.tv_fg_mine_open_vip)
                && "开通会员".contentEquals(((TextView) Buyer.view(R.id.tv_fg_mine_open_vip)).getText()));
        click(R.id.rl_fg_mine_vip);
        return next(main, MyVipActivity.class);
    }

    /** VIP button, then the first product's buy button, paid by WeChat: the order made. */
    private static String buy(GooServer server) {
        click(R.id.tv_act_vip_more_btn);
        return Buyer.weChatOrder(R.id.ll_buy_vip);
    }
}
