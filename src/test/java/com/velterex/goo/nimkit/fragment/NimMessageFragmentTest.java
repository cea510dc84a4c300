package com.velterex.goo.nimkit.fragment;

import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.nimkit.ChatSteps.click;
import static com.velterex.goo.nimkit.ChatSteps.find;
import static com.velterex.goo.ui.chats.ChatRun.waitTimed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.chats.ChatRun;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The chat's popups from the server's answers: a free gift to give back, an avatar that failed review. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ChatRun.EmptyFlipper.class)
public class NimMessageFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Starts the shared server before the first test logs in.
        AppRun.server();
    }

    @Test
    public void heGivesAFreeGiftBackToTheWomanWhoGaveHimOne() {
        GooServer server = AppRun.server();
        String her = server.accountIdOf("13800000000");
        // The gift is in the server before he logs in and opens her chat, where the test then
        // looks for the offer to give one back.
        server.giveBagGift(her, server.accountIdOf("13800000003"), "201");
        MainActivity main = ChatRun.login("13800000003");
        ChatRun.openChat(main, her);
        // waitTimed runs the looper clock on, as the offer comes in a delayed post, which waitFor
        // alone does not reach.
        waitTimed("the give-back offer", () -> find(R.id.tv_pop_send_free_gift_title) != null);
        assertEquals("小雨送了你一份礼物", ((TextView) find(R.id.tv_pop_send_free_gift_title)).getText().toString());

        click(R.id.tv_pop_send_free_gift_btn);
        // The tap counts only once the server has logged the bagGive request with its answer.
        waitFor("the gift at the server", () -> server.requestLog().contains("POST /gift/bagGive -> 100"));
    }

    @Test
    public void anAvatarThatFailedReviewStopsMessagesShocksAndNewChats() {
        GooServer server = AppRun.server();
        String her = server.accountIdOf("13800000001");
        MainActivity main = ChatRun.login("13800000004");
        NimP2PMessageActivity chat = ChatRun.openChat(main, her);
        View shock = chat.findViewById(R.id.action4);
        // The quick actions load before the avatar fails. With a failed avatar, opening a chat
        // shows the popup instead, as the last step checks.
        waitTimed("the quick actions", () -> ((android.widget.ImageView) shock).getDrawable() != null);
        server.failAvatarAudit(server.accountIdOf("13800000004"));

        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("你好");
        View send = chat.findViewById(R.id.buttonSendMessage);
        // The button has no height until it is laid out, so the tap waits for that.
        waitTimed("the send button", () -> send.getHeight() > 0);
        AppRun.tap(send);
        waitTimed("the review popup", () -> find(R.id.tv_pop_image_fail_desc_01) != null);
        assertEquals("设置头像不合规", ((TextView) find(R.id.tv_pop_image_fail_desc_01)).getText().toString());
        click(R.id.iv_pop_image_fail_dismiss);

        AppRun.tap(shock);
        waitTimed("the review popup for the shock", () -> find(R.id.tv_pop_image_fail_desc_01) != null);
        click(R.id.iv_pop_image_fail_dismiss);

        // The chat is closed so the next open starts from the main screen again.
        chat.finish();
        new NimP2pIntentBuilder(main, her).startActivity();
        waitTimed("the review popup instead of the chat", () -> find(R.id.tv_pop_image_fail_desc_01) != null);
        // Nothing is started: the review popup takes the chat's place.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }
}
