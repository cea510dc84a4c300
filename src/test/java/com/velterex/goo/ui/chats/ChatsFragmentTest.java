package com.velterex.goo.ui.chats;

import static com.velterex.goo.AppRun.screenshot;
import static com.velterex.goo.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.LocalIMService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.Views;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The messages tab lists the recent chats of the IM service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ChatRun.EmptyFlipper.class)
public class ChatsFragmentTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void messageFromAnotherAccountShowsInRecentChats() {
        MainActivity main = ChatRun.login("13800000000");
        Views.clickTab(main, "消息");
        String other = AppRun.server().seededAccountIds().get(1);
        // the IM service knows each account's profile, as the backend registers it there
        LocalIMService.putUserInfo(other, "林夕", null, GenderEnum.FEMALE, "1996-09-03", null);
        // The message comes in after the profile is put, so the row can show the name.
        LocalIMService.receiveText(other, "周末一起爬山吗");
        View list = main.findViewById(R.id.rlv_chats_recent);
        ChatRun.waitTimed("the message in the recent chats", () -> ChatRun.find(list, "周末一起爬山吗") != null);
        // The message's parent is the row. The row's parent holds the name and the unread count.
        View row = (View) ChatRun.find(list, "周末一起爬山吗").getParent();
        screenshot(main, "chats-recent");
        assertEquals("林夕", ((TextView) ((View) row.getParent()).findViewById(R.id.tv_chats_list_name)).getText().toString());
        TextView unread = ((View) row.getParent()).findViewById(R.id.unread_chats_list_count);
        assertNotNull(unread);
        // One message received gives a count of "1".
        assertEquals("1", unread.getText().toString());
    }

    @Test
    public void sheChoosesThatChatsStartWithAGift() {
        MainActivity main = ChatRun.login("13800000002");
        Views.clickTab(main, "消息");
        View choice = main.findViewById(R.id.tv_fg_chat_selecte);
        ChatRun.waitTimed("the chat-type button", choice::isShown);
        AppRun.tap(choice);
        waitFor("the chat-type sheet", () -> ChatSteps.find(R.id.tv_pop_chat_selected_gift) != null);
        TextView gift = ChatSteps.find(R.id.tv_pop_chat_selected_gift);
        // The text is the failure message, so a mismatch shows what the option said.
        assertTrue(gift.getText().toString(), gift.getText().toString().contains("10"));
        // Chat is the selected type before she chooses.
        assertTrue(ChatSteps.find(R.id.tv_pop_chat_selected_chat).isSelected());
        AppRun.tap(gift);
        // Waiting for the sheet to close keeps the reopened check from seeing the old sheet.
        waitFor("the sheet to close", () -> ChatSteps.find(R.id.tv_pop_chat_selected_gift) == null);

        // the server keeps her choice: the sheet opens on it again
        AppRun.tap(choice);
        waitFor("the chat-type sheet", () -> ChatSteps.find(R.id.tv_pop_chat_selected_gift) != null);
        assertTrue(ChatSteps.find(R.id.tv_pop_chat_selected_gift).isSelected());
    }
}
