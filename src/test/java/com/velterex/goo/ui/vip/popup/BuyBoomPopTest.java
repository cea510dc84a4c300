package com.velterex.goo.ui.vip.popup;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.vip.Buyer.click;
import static com.velterex.goo.ui.vip.Buyer.clickRow;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** J31: buying a message bomb and a super recommendation from the server's jumps; both stay unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyBoomPopTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void bombAndSuperRecommendOrdersStayUnpaid() {
        GooServer server = AppRun.server();
        Buyer.signIn();
        Buyer.installWeChat();
        MyVipActivity host = launch(MyVipActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyVipActivity.class));

        assertTrue(ActivitySkipUtils.onInterceptUrl(host, "gooapp://bombmsg.buy.pop.html", false));
        click(R.id.btn_pop_buy_boom);
        String bomb = Buyer.weChatOrder(() -> clickRow(R.id.rv_vip_pay_list, 0));
        Buyer.weChatAnswers(0);
        waitFor("unpaid answer", () -> Buyer.toasted("支付失败"));
        assertFalse(server.isPaid(bomb));

        assertTrue(ActivitySkipUtils.onInterceptUrl(host, "gooapp://supperrec.buy.pop.html", false));
        click(R.id.btn_buy_superrec_purchase);
        String rec = Buyer.weChatOrder(() -> clickRow(R.id.rv_vip_pay_list, 0));
        assertFalse(server.isPaid(rec));
    }
}
