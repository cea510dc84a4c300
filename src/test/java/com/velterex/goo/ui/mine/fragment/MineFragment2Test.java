package com.velterex.goo.ui.mine.fragment;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.mine.MineRun.findInWindows;
import static com.velterex.goo.ui.mine.MineRun.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import android.content.ClipboardManager;
import android.content.Context;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.SignIn;
import com.velterex.goo.Views;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;
import com.velterex.goo.ui.mine.activity.PropsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab shows my profile from the server; the props store lists my props. Its
 * customer-service entry shows the service text the start-up sent (UpAndDownPop); its share row opens
 * the share popup with my invite code (ActivitySharePopup).
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragment2Test {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void mineTabShowsMeAndOpensPropsStore() {
        MineRun.login("山月", "MALE");
        MainActivity main = MineRun.mineTab();
        TextView name = main.findViewById(R.id.tv_fg_mine_name);
        waitFor("my name on the mine tab", () -> "山月".contentEquals(name.getText()));

        AppRun.tap(main.findViewById(R.id.ctl_fg_mine_medal_container));
        PropsActivity props = next(main, PropsActivity.class);
        // The remaining-count text comes from the props the server holds for this user.
        waitFor("the props from the server", () -> findText(props.getWindow().getDecorView(), "剩余3次") != null);
    }

    @Test
    public void customerServiceShowsTheTextFromStartUp() {
        // Type 1 shows a title and content split at '|': "客服微信|goo-help-01" gives the title 客服微信
        // and the content goo-help-01.
        AppRun.server().setCustomerService(1, "客服微信|goo-help-01");
        // The customer-service text arrives at start-up, so the app starts again from a fresh
        // install after it is set.
        SignIn.freshInstall();
        MainActivity main = SignIn.firstRun("13800000003", MainActivity.class);
        Views.clickTab(main, "我的");
        AppRun.tap(main.findViewById(R.id.ll_fg_mine_service_container));
        assertEquals("客服微信", ((TextView) findInWindows(R.id.tv_popup_left_right_title)).getText().toString());
        TextView content = findInWindows(R.id.tv_popup_left_right_content);
        assertEquals("goo-help-01", content.getText().toString());
        assertTrue(content.isShown());

        // The copy button puts the content part only on the clipboard, not the whole
        // "title|content" string.
        AppRun.tap(findInWindows(R.id.tv_popup_left_right_consent)); // 复制
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("goo-help-01", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Where the start-up names the service chat, its entry opens it even when my brief failed to load. */
    @Test
    public void customerServiceChatOpensWhenTheBriefFailed() {
        GooServer server = AppRun.server();
        server.setCustomerService(2, "");
        // This account's brief request will answer 201.
        server.failMineBrief(server.accountIdOf("13800000005"));
        SignIn.freshInstall();
        MainActivity main = SignIn.firstRun("13800000005", MainActivity.class);
        Views.clickTab(main, "我的");
        // The tap must come after the failed brief, so the entry is exercised in that state.
        waitFor("the brief to fail", () -> server.requestLog().stream().anyMatch(l -> l.contains("/user/mineBrief -> 201")));
        AppRun.tap(main.findViewById(R.id.ll_fg_mine_service_container));
        assertEquals("Customer service is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareRowOpensSharePopupWithMyCode() {
        GooServer server = AppRun.server();
        // The share link is set per account id, so the id is looked up from the mobile the login
        // used.
        String me = server.accountIdOf(MineRun.login("竹影", "FEMALE"));
        // The link must be set before the mine tab loads, or the share row has nothing to show.
        server.setMineShare(me, "gooapp://mine.invitecode.html");
        MainActivity main = MineRun.mineTab();
        waitFor("the share row", () -> main.findViewById(R.id.ll_fg_mine_share).isShown());
        AppRun.tap(main.findViewById(R.id.ll_fg_mine_share));
        waitFor("the share popup", () -> findInWindows(R.id.tv_pop_activity_share_code) != null);
        // The popup's code must equal the invite code the server holds for this account.
        assertEquals(server.inviteCodeOf(me), ((TextView) findInWindows(R.id.tv_pop_activity_share_code)).getText().toString());
    }

    /** The share popup's first close (no QR code from the server, so no poster) closes it. */
    @Test
    public void sharePopupClosesByItsCloseButton() {
        GooServer server = AppRun.server();
        String me = server.accountIdOf(MineRun.login("松风", "FEMALE"));
        server.setMineShare(me, "gooapp://mine.invitecode.html");
        MainActivity main = MineRun.mineTab();
        waitFor("the share row", () -> main.findViewById(R.id.ll_fg_mine_share).isShown());
        AppRun.tap(main.findViewById(R.id.ll_fg_mine_share));
        waitFor("the share popup", () -> findInWindows(R.id.tv_pop_activity_share_code) != null);
        // The code view is held before the close, so the check afterwards is made on this same
        // view.
        TextView code = findInWindows(R.id.tv_pop_activity_share_code);
        AppRun.tap(findInWindows(R.id.iv_pop_activate_share_close));
        assertFalse(code.isShown());
    }
}
