package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My WeChat number: a user not yet verified as a real person is sent to the face check instead of saving it. */
@RunWith(RobolectricTestRunner.class)
public class WeChatNumActivityTest {

    private static GooServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    @Test
    public void unverifiedUserIsSentToTheFaceCheck() {
        MineRun.login("小溪", "FEMALE");
        MainActivity main = MineRun.mineTab();
        TextView name = main.findViewById(R.id.tv_fg_mine_name);
        waitFor("my brief", () -> "小溪".contentEquals(name.getText()));
        int before = server.requestLog().size();
        ActivitySkipUtils.onInterceptUrl(main, "goo://user.wechat.html", false);
        WeChatNumActivity wechat = next(main, WeChatNumActivity.class);
        TextView top = wechat.findViewById(R.id.tv_act_we_num_top_desc);
        waitFor("my WeChat page", () -> top.getText().length() > 0);

        ((android.widget.EditText) wechat.findViewById(R.id.et_act_we_num_number)).setText("xiaoxi_2026");
        AppRun.idle();
        wechat.findViewById(R.id.tv_act_we_num_btn).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("asks for the real-person check first", ask != null && ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(wechat, CustomFaceLivenessActivity.class);
        List<String> log = server.requestLog();
        assertFalse("nothing saved", log.subList(before, log.size()).stream().anyMatch(l -> l.contains("/user/auth/newAdd")));
    }
}
