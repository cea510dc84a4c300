package com.velterex.goo.ui.chats.fragment;

import static com.velterex.goo.nimkit.ChatSteps.click;
import static com.velterex.goo.nimkit.ChatSteps.find;
import static com.velterex.goo.ui.chats.ChatRun.waitTimed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.netease.nimlib.sdk.LocalIMService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.MessageImpl;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.Views;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.ui.chats.ChatRun;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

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
        MainActivity main = ChatRun.login("13800000004");
        Views.clickTab(main, "消息");
        waitTimed("the quick-match guide", () -> find(R.id.tv_pop_chat_guide_bottom_content) != null);
        assertEquals("有3位异性正在等你打招呼", ((TextView) find(R.id.tv_pop_chat_guide_bottom_content)).getText().toString());

        click(R.id.tv_pop_chat_guide_bottom_btn);
        waitTimed("the match result", () -> find(R.id.tv_pop_match_sucess_text) != null);
        String text = ((TextView) find(R.id.tv_pop_match_sucess_text)).getText().toString();
        assertTrue(text, text.matches("你和(小雨|林夕|晴天)匹配成功"));
        click(R.id.rl_pop_match_sucess_button);
        AppRun.next(main, NimP2PMessageActivity.class);
    }

    @Test
    public void herFirstMessageAndLaterHerBombPopUpOverTheTab() {
        MainActivity main = ChatRun.login("13800000003");
        // while the club offer of the start is open, messages get no popups of their own
        waitTimed("the club offer", () -> find(R.id.iv_pop_club_old_dismiss) != null);
        click(R.id.iv_pop_club_old_dismiss);
        Views.clickTab(main, "消息");
        String her = AppRun.server().accountIdOf("13800000001");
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
        MessageImpl bomb = new MessageImpl(her, SessionTypeEnum.P2P, MsgTypeEnum.text);
        bomb.setContent("周末有空吗");
        bomb.setRemoteExtension(Collections.singletonMap("bombType", 1));
        LocalIMService.receiveMessage(her, bomb);
        waitTimed("the bomb popup", () -> find(R.id.tv_pop_msg_boom_replay_title) != null);
        assertEquals("林夕 发来了消息炸弹", ((TextView) find(R.id.tv_pop_msg_boom_replay_title)).getText().toString());
        assertEquals("周末有空吗", ((TextView) find(R.id.tv_pop_msg_boom_replay_content)).getText().toString());
    }
}
