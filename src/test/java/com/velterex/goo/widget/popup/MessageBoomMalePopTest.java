package com.velterex.goo.widget.popup;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.vip.Buyer.click;
import static com.velterex.goo.ui.vip.Buyer.shows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.ui.mine.activity.MyVipActivity;
import com.velterex.goo.ui.vip.Buyer;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message bomb's filter from the server's jump reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoomMalePopTest {

    @BeforeClass
    public static void startServer() {
        // Called only for its effect, so the server exists before the test runs.
        AppRun.server();
    }

    @Test
    public void bombFilterIsSentToTheServer() {
        Buyer.signIn();
        MyVipActivity host = launch(MyVipActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyVipActivity.class));
        assertTrue(ActivitySkipUtils.onInterceptUrl(host, "gooapp://bombmsg.pop.html?sex=MALE&type=1", false));
        // The popup must be showing at once, without waiting.
        assertTrue(shows(R.id.sb_range_age));

        // The same button is tapped twice: the first tap starts the search, the second sends the
        // filter.
        click(R.id.tv_btn_message_boom);
        waitFor("searching", () -> shows(R.id.tv_message_boom_use_title));
        click(R.id.tv_btn_message_boom);
        // The log entry must match exactly, including the code after the arrow.
        waitFor("filter sent", () -> AppRun.server().requestLog().contains("POST /msg/bomb/filter -> 100"));
    }
}
