package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.vip.Buyer.click;
import static com.velterex.goo.ui.vip.Buyer.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.vip.Buyer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J27: buying VIP from the VIP page, unpaid and once paid. */
@RunWith(RobolectricTestRunner.class)
public class MyVipActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void vipOrderStaysUnpaidUntilTheServerMarksItPaid() {
        GooServer server = AppRun.server();
        String me = server.accountIdOf(Buyer.signIn());
        Buyer.installWeChat();
        MyVipActivity page = launch(MyVipActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyVipActivity.class));
        TextView more = page.findViewById(R.id.tv_act_vip_more_btn);
        waitFor("VIP page", () -> "开通".contentEquals(more.getText()));

        String first = buy(server);
        Buyer.weChatAnswers(0);
        waitFor("unpaid answer", () -> "支付失败".equals(lastToast()));
        assertFalse(server.isPaid(first));
        assertFalse(server.isVip(me));

        String second = buy(server);
        assertTrue(server.markPaid(second));
        Buyer.weChatAnswers(0);
        waitFor("paid answer", () -> "支付成功".equals(lastToast()));
        assertTrue(server.isVip(me));
        waitFor("VIP page renewed", () -> "续费".contentEquals(more.getText()));
    }

    /** VIP button, the first product's buy button, WeChat Pay: the order the server made. */
    private static String buy(GooServer server) {
        int before = server.orderIds().size();
        click(R.id.tv_act_vip_more_btn);
        click(R.id.ll_buy_vip);
        waitFor("order", () -> server.orderIds().size() > before);
        List<String> ids = server.orderIds();
        assertEquals(before + 1, ids.size());
        return ids.get(ids.size() - 1);
    }
}
