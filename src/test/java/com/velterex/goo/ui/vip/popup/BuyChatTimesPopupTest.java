package com.velterex.goo.ui.vip.popup;

import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.nimkit.ChatSteps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Buy greeting (chat) times from the server's 'accostchat.pop.html' link; they count once paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyChatTimesPopupTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void chatTimesCountOnlyOncePaid() {
        GooServer server = AppRun.server();
        LoginActivity login = ChatSteps.logIn(ChatSteps.ME);
        // Sign-in stores the init info under init_info_key; the chat is opened only once that
        // value is there.
        waitFor("init keys", () -> !SPUtils.getInstance().getString("init_info_key").isEmpty());
        // the link comes in the chat (a tip's gotoUrl)
        NimP2PMessageActivity app = ChatSteps.openChat(login, ChatSteps.HER);
        // The scheme comes from the app's own string resource, so the link matches whatever scheme
        // the app handles.
        String link = app.getString(R.string.scheme_fdj) + "://accostchat.pop.html";

        ActivitySkipUtils.onInterceptUrl(app, link, false);
        waitFor("the offer", () -> ChatSteps.rows(R.id.rlv_pop_buy_times) > 0);
        assertEquals("剩余3次", ((TextView) find(R.id.tv_popup_buy_times_title_des)).getText().toString());
        // The count is taken before the tap, so the order waited for below is the one this tap
        // creates.
        int orders = server.orderIds().size();
        AppRun.tap(find(R.id.tv_pop_buy_times_btn)); // the first offer, 10 times
        waitFor("pay methods", () -> ChatSteps.rows(R.id.rv_vip_pay_list) > 0);
        AppRun.tap(((RecyclerView) find(R.id.rv_vip_pay_list)).getChildAt(0));
        waitFor("the order", () -> server.orderIds().size() > orders);
        List<String> ids = server.orderIds();
        // The newest order is taken to be the last id in the list.
        String order = ids.get(ids.size() - 1);
        assertFalse(server.isPaid(order));

        assertTrue(server.markPaid(order));
        // Reopening the link reloads the offer, whose count now includes the paid pack: 3 left +
        // 10 bought = 13.
        ActivitySkipUtils.onInterceptUrl(app, link, false);
        waitFor("the offer again", () -> {
            TextView left = find(R.id.tv_popup_buy_times_title_des);
            // The popup may still be rebuilding, so a missing view is not yet a failure.
            return left != null && "剩余13次".contentEquals(left.getText());
        });
    }
}
