package com.velterex.goo.ui.chats.fragment;

import static com.velterex.goo.nimkit.ChatSteps.click;
import static com.velterex.goo.nimkit.ChatSteps.find;
import static com.velterex.goo.ui.chats.ChatRun.waitTimed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.LocalIMService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.MessageImpl;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.Views;
import com.velterex.goo.model.MessageExtraBean;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.ui.chats.ChatRun;
import com.velterex.goo.ui.chats.adapter.ChatsListAdapter;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** The messages tab's popups: the quick-match guide of a man with no chats, and those of incoming messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ChatRun.EmptyFlipper.class)
public class RecentChatsFragmentTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void aManWithNoChatsIsOfferedAQuickMatchThatOpensAChat() {
        // This account has no chats, which is what brings up the quick-match guide.
        MainActivity main = ChatRun.login("13800000004");
        Views.clickTab(main, "消息");
        waitTimed("the quick-match guide", () -> find(R.id.tv_pop_chat_guide_bottom_content) != null);
        assertEquals("有3位异性正在等你打招呼", ((TextView) find(R.id.tv_pop_chat_guide_bottom_content)).getText().toString());

        click(R.id.tv_pop_chat_guide_bottom_btn);
        waitTimed("the match result", () -> find(R.id.tv_pop_match_sucess_text) != null);
        String text = ((TextView) find(R.id.tv_pop_match_sucess_text)).getText().toString();
        // Any one of the three names may be matched, so the text is checked against a pattern.
        assertTrue(text, text.matches("你和(小雨|林夕|晴天)匹配成功"));
        click(R.id.rl_pop_match_sucess_button);
        // Tapping the match button must open a chat started from main.
        AppRun.next(main, NimP2PMessageActivity.class);
    }

    @Test
    public void herFirstMessageAndLaterHerBombPopUpOverTheTab() {
        MainActivity main = ChatRun.login("13800000003");
        // while the club offer of the start is open, messages get no popups of their own
        waitTimed("the club offer", () -> find(R.id.iv_pop_club_old_dismiss) != null);
        // The club offer has to be closed first, or the message popups below never show.
        click(R.id.iv_pop_club_old_dismiss);
        Views.clickTab(main, "消息");
        String her = AppRun.server().accountIdOf("13800000001");
        // The name 林夕 set here is the one the bomb popup's title must show.
        LocalIMService.putUserInfo(her, "林夕", null, GenderEnum.FEMALE, "1996-09-03", null);

        // the first message carries her avatar in its push payload: the full-screen reply popup
        MessageImpl first = new MessageImpl(her, SessionTypeEnum.P2P, MsgTypeEnum.text);
        first.setContent("在吗");
        first.setPushPayload(Collections.singletonMap("avatarGif", AppRun.server().avatarOf(her)));
        LocalIMService.receiveMessage(her, first);
        waitTimed("the reply popup", () -> find(R.id.tv_pop_replay_desc) != null);
        assertEquals("她回复你了", ((TextView) find(R.id.tv_pop_replay_desc)).getText().toString());
        click(R.id.iv_pop_replay_close);

        // from the third message on, a message bomb gets its own popup
        LocalIMService.receiveText(her, "人呢");
        // This is her third message, after 在吗 and 人呢, and its remote extension carries bombType 1.
        MessageImpl bomb = new MessageImpl(her, SessionTypeEnum.P2P, MsgTypeEnum.text);
        bomb.setContent("周末有空吗");
        bomb.setRemoteExtension(Collections.singletonMap("bombType", 1));
        LocalIMService.receiveMessage(her, bomb);
        waitTimed("the bomb popup", () -> find(R.id.tv_pop_msg_boom_replay_title) != null);
        // The title is her nickname from putUserInfo followed by 发来了消息炸弹.
        assertEquals("林夕 发来了消息炸弹", ((TextView) find(R.id.tv_pop_msg_boom_replay_title)).getText().toString());
        assertEquals("周末有空吗", ((TextView) find(R.id.tv_pop_msg_boom_replay_content)).getText().toString());
    }

    @Test
    public void aReadChatDeletedFromItsMenuLeavesTheList() {
        MainActivity main = ChatRun.login("13800000000");
        Views.clickTab(main, "消息");
        // Two seeded senders, so deleting one chat can be checked against the other, which stays.
        String her = AppRun.server().seededAccountIds().get(1);
        String other = AppRun.server().seededAccountIds().get(2);
        LocalIMService.putUserInfo(her, "林夕", null, GenderEnum.FEMALE, "1996-09-03", null);
        LocalIMService.putUserInfo(other, "晴天", null, GenderEnum.FEMALE, "1995-05-20", null);
        LocalIMService.receiveText(other, "早上好");
        LocalIMService.receiveText(her, "周末一起爬山吗");
        RecyclerView list = main.findViewById(R.id.rlv_chats_recent);
        // Both rows must be present before row() is called, since it needs the text under the
        // list.
        waitTimed("both chats in the list", () -> ChatRun.find(list, "林夕") != null && ChatRun.find(list, "晴天") != null);

        // she reads 林夕's message in the chat, looks at who saw her and comes back to the chats
        AppRun.tap(row(list, "林夕"));
        AppRun.next(main, NimP2PMessageActivity.class).finish();
        // One second of main looper time runs the work posted on return, so the unread badge can
        // clear.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(row(list, "林夕").findViewById(R.id.unread_chats_list_count).isShown());
        // The current extras list is kept to compare by identity: a reload must replace the
        // object.
        ChatsListAdapter chats = (ChatsListAdapter) list.getAdapter();
        List<MessageExtraBean> extras = chats.getMessageExtraBeans();
        SlidingTabLayout tabs = main.findViewById(R.id.stl_fg_chats_top);
        // Switching to tab 1 and back to tab 0 reloads the chats' extras.
        AppRun.tap(tabs.getTab(1));
        AppRun.tap(tabs.getTab(0));
        waitTimed("the chats' extras again", () -> chats.getMessageExtraBeans() != extras);

        // performLongClick is true only if a listener took the long press, which opens the menu.
        assertTrue(row(list, "林夕").performLongClick());
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 must be the delete entry, since it is the one clicked next.
        assertEquals("删除该聊天", menu.getListView().getAdapter().getItem(0));
        Shadows.shadowOf(menu).clickOnItem(0);
        waitTimed("her chat gone from the list", () -> ChatRun.find(list, "林夕") == null);
        assertNotNull(ChatRun.find(list, "晴天"));
    }

    /** The row of the list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Climbs from the view with the text up to the list's direct child, the row. The text must
        // be under list, or a null parent ends the climb with an exception.
        View row = ChatRun.find(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }
}
