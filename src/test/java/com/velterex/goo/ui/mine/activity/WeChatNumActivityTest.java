package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Set my WeChat number on WeChatNumActivity, reached by the server's 'user.wechat.html' link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeChatNumActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    private static WeChatNumActivity open(Activity from) {
        // The page is reached the way the server's link reaches it, through the app's URL
        // interceptor, and is not started directly.
        ActivitySkipUtils.onInterceptUrl(from, from.getString(R.string.scheme_fdj) + "://user.wechat.html", false);
        WeChatNumActivity page = next(from, WeChatNumActivity.class);
        // A non-empty top text means the page info has arrived from the server.
        waitFor("the page info", () -> ((TextView) page.findViewById(R.id.tv_act_we_num_top_desc)).getText().length() > 0);
        return page;
    }

    /** A real-person verified user (浩然) saves a number; the server keeps it. */
    @Test
    public void verifiedUserSetsNumber() {
        // This account is the real-person verified user, so saving is allowed.
        String mobile = "13800000004";
        WeChatNumActivity page = open(ChatSteps.logIn(mobile));
        ((EditText) page.findViewById(R.id.et_act_we_num_number)).setText("haoran_88");
        AppRun.tap(page.findViewById(R.id.tv_act_we_num_btn));
        waitFor("the page to close", page::isFinishing);
        // The server's stored value is checked, not the field; a successful save closes the page.
        assertEquals("haoran_88", AppRun.server().wechatOf(AppRun.server().accountIdOf(mobile)));
    }

    /** A user without the real-person check is asked to verify first; nothing is saved. */
    @Test
    public void unverifiedUserIsAskedToVerify() {
        WeChatNumActivity page = open(ChatSteps.logIn(ChatSteps.ME));
        ((EditText) page.findViewById(R.id.et_act_we_num_number)).setText("ajie_1");
        AppRun.tap(page.findViewById(R.id.tv_act_we_num_btn));
        AppRun.idle();
        // The refusal comes as a dialog, and its wording is read from the dialog's message view.
        TextView ask = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ask.getText().toString().contains("真实头像认证"));
        // No WeChat number may reach the server for an unverified user.
        assertNull(AppRun.server().wechatOf(AppRun.server().accountIdOf(ChatSteps.ME)));
    }
}
