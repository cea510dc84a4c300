package com.velterex.goo.widget.popup;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.vip.Buyer.click;
import static com.velterex.goo.ui.vip.Buyer.clickRow;
import static com.velterex.goo.ui.vip.Buyer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
 * Opening a chat with a user who locked it (server code 227) shows the chat lock instead of
 * the chat; its gift button leads to the gift popup, which without coins offers coin packs.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatLockPopupTest {

    @BeforeClass
    public static void startServer() {
        // Called only for its effect, so the server exists before the test runs.
        AppRun.server();
    }

    @Test
    public void lockedChatAsksForAGiftAndAGiftWithoutCoinsOffersCoins() {
        GooServer server = AppRun.server();
        // The signed-in buyer's account, whose coins are checked at the end.
        String me = server.accountIdOf(Buyer.signIn());
        // The second seeded account serves as the chat partner.
        String other = server.seededAccountIds().get(1);
        // The partner's lock is set before the chat is opened.
        server.setChatLock(other, "1");
        MyVipActivity host = launch(MyVipActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyVipActivity.class));
        // Drains activities started so far, so the assertNull below sees only what the chat URL
        // starts.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // earlier screens started by the sign-in
        }

        // True means the URL was handled.
        assertTrue(ActivitySkipUtils.onInterceptUrl(host, "gooapp://chat.html?other=" + other, false));
        waitFor("chat lock", () -> shows(R.id.tv_pop_chat_lock_title));
        assertTrue(((TextView) Buyer.view(R.id.tv_pop_chat_lock_title)).getText().toString().endsWith("开启了聊天锁"));
        // The lock replaces the chat, so no activity may be started.
        assertNull("no chat opened", shadowOf(host).getNextStartedActivity());

        click(R.id.tv_pop_chat_lock_gift);
        // The first gift row is chosen.
        clickRow(R.id.rv_pop_send_gift, 0);
        click(R.id.tv_pop_send_gift_send);
        waitFor("coin packs", () -> Buyer.rows(R.id.rlv_pop_buy_coin) > 0);
        // Checked after the coin packs show, so a charge made by the send would still be caught.
        assertEquals(0, server.coins(me));
    }
}
