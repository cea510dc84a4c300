package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.mine.MineRun.findText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;

/** Feedback from the settings reaches the server; a blocked user is listed and can be unblocked. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static GooServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    private static SettingsActivity openSettings() {
        MainActivity main = MineRun.mineTab();
        AppRun.tap(main.findViewById(R.id.ll_fg_mine_settings_container));
        return next(main, SettingsActivity.class);
    }

    @Test
    public void feedbackReachesServer() {
        MineRun.login("松间", "MALE");
        SettingsActivity settings = openSettings();
        AppRun.tap(settings.findViewById(R.id.tv_act_set_feedback));
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        // The server keeps feedback across tests, and contains() would also match an older entry.
        // The nano time makes this text unique.
        String text = "聊天页偶尔卡顿 " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.et_act_feedback_input)).setText(text);
        ((EditText) feedback.findViewById(R.id.et_act_feedback_phone)).setText("13912345678");
        AppRun.tap(feedback.findViewById(R.id.tv_act_feedback_btn));
        waitFor("the feedback on the server", () -> server.feedback().contains(text));
        // The screen closes on a delay after success. Two seconds of main-looper time are run so
        // the check does not wait in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("closes after success", feedback.isFinishing());
    }

    @Test
    public void rateTheAppWithNoMarketKeepsTheSettings() {
        MineRun.login("青松", "MALE");
        SettingsActivity settings = openSettings();
        // no app market is installed: nothing answers market://details
        shadowOf(settings.getApplication()).checkActivities(true);
        AppRun.tap(settings.findViewById(R.id.tv_act_set_praise));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void blockedUserListedAndUnblocked() {
        String mobile = MineRun.login("竹影", "MALE");
        String me = server.accountIdOf(mobile);
        String other = server.seededAccountIds().get(1); // 林夕
        HashMap<String, String> block = new HashMap<>();
        block.put("loatheAccountId", other);
        SettingsActivity settings = openSettings();
        // blockingFirst waits for the block response, so the user is already blocked when the list
        // opens.
        ApiModel.getInstance().setLoatheAccountId(ApiModel.getBaseRequestBody(settings, block)).blockingFirst();

        AppRun.tap(settings.findViewById(R.id.tv_act_set_blacklist));
        LoatheActivity loathe = next(settings, LoatheActivity.class);
        TextView[] name = new TextView[1];
        // A one-element array carries the found view out of the lambda, which cannot assign a
        // local.
        waitFor("the blocked user listed", () -> (name[0] = findContaining(loathe, "林夕")) != null);
        // The unblock button sits in the name's direct parent.
        android.view.View row = (android.view.View) name[0].getParent();
        AppRun.tap(row.findViewById(R.id.tv_item_loathe_btn));
        waitFor("the unblock on the server", () -> !server.blockedBy(me).contains(other));
    }

    @Test
    public void closingTheAccountWithTheSmsCodeRemovesIt() {
        String mobile = MineRun.login("落叶", "FEMALE");
        SettingsActivity settings = openSettings();
        AppRun.tap(settings.findViewById(R.id.tv_act_set_logout_account));
        UnLoginActivity close = next(settings, UnLoginActivity.class);
        // The consent popup must be accepted before the send-code button is used.
        waitFor("the consent popup", () -> MineRun.findInWindows(R.id.tv_popup_closeaccount_consent) != null);
        AppRun.tap(MineRun.findInWindows(R.id.tv_popup_closeaccount_consent));
        AppRun.tap(close.findViewById(R.id.tv_act_unlogin_send));
        waitFor("the SMS code", () -> server.lastSmsCode(mobile) != null);
        ((EditText) close.findViewById(R.id.et_act_unlogin_code)).setText(server.lastSmsCode(mobile));
        AppRun.tap(close.findViewById(R.id.tv_act_unlogin_btn));
        // Both must hold: the server no longer knows the mobile, and the close screen has
        // finished.
        waitFor("the account gone and the login shown", () -> server.accountIdOf(mobile) == null && close.isFinishing());
    }

    private static TextView findContaining(LoatheActivity activity, String text) {
        return findContaining(activity.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text contains the
     * given text, or null if there is none.
     */
    private static TextView findContaining(android.view.View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findContaining(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
