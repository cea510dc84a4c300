package com.velterex.goo.ui.chats.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.Views;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Report the user one chats with, from the chat's header menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportActivityTest {

    /**
     * The server is started once for the whole class, before any test signs in through it.
     */
    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void reportFromChat() {
        NimP2PMessageActivity chat = ChatSteps.openChat(ChatSteps.logIn(ChatSteps.ME), ChatSteps.HER);
        AppRun.tap(chat.findViewById(R.id.fl_headerview_right_logo_container));
        AppRun.tap(ChatSteps.find(R.id.tv_pop_report_drop_report));
        // The header menu's report entry must start ReportActivity from the chat, or next fails.
        ReportActivity report = next(chat, ReportActivity.class);
        AppRun.screenshot(report, "report");
        ((EditText) report.findViewById(R.id.et_act_report_detail)).setText("发广告");
        // Reports name server accountIds, not the phone numbers ChatSteps signs in with.
        String her = AppRun.server().accountIdOf(ChatSteps.HER);
        String me = AppRun.server().accountIdOf(ChatSteps.ME);
        // no type chosen yet: the report is not sent
        AppRun.tap(report.findViewById(R.id.tv_act_report_btn));
        assertFalse(report.isFinishing());
        // A report reads "user:<her>:<me>:<detail>", so this prefix matches her report by me
        // whatever its detail.
        assertTrue(AppRun.server().reports().stream().noneMatch(r -> r.startsWith("user:" + her + ":" + me + ":")));
        // the type row opens the type picker; its confirm takes the type on the wheel
        AppRun.tap(report.findViewById(R.id.ll_act_report_top_container));
        // Confirming without turning the wheel takes its starting type, which must be 色情低俗.
        AppRun.tap(Views.anyWindowText("确认"));
        assertEquals("色情低俗", ((TextView) report.findViewById(R.id.tv_act_report_content)).getText().toString());
        AppRun.tap(report.findViewById(R.id.tv_act_report_btn));
        // The report is sent and the screen closed asynchronously, so both are waited for.
        waitFor("the report to close", report::isFinishing);
        // On failure the message lists every report the server holds.
        assertTrue(AppRun.server().reports().toString(),
                AppRun.server().reports().stream().anyMatch(r -> r.startsWith("user:" + her + ":" + me + ":发广告")));
    }
}
