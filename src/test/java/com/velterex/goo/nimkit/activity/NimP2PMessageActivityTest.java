package com.velterex.goo.nimkit.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.screenshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.netease.nimlib.sdk.LocalIMService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.Views;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.ui.chats.ChatRun;
import com.velterex.goo.ui.main.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** One-to-one chat: opened from the recent chats, text sent and received, a picture sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ChatRun.EmptyFlipper.class)
public class NimP2PMessageActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void chatOpenedFromRecentChatsSendsAndReceivesText() {
        MainActivity main = ChatRun.login("13800000001");
        Views.clickTab(main, "消息");
        String other = AppRun.server().seededAccountIds().get(2);
        // The text arrives after the tab is open, so the recent list has to update while shown.
        LocalIMService.receiveText(other, "在吗");
        View list = main.findViewById(R.id.rlv_chats_recent);
        ChatRun.waitTimed("the chat in the recent list", () -> ChatRun.find(list, "在吗") != null);
        // This taps the whole row containing the text, not the text view itself.
        AppRun.tap(((androidx.recyclerview.widget.RecyclerView) list).findContainingItemView(ChatRun.find(list, "在吗")));

        NimP2PMessageActivity chat = next(main, NimP2PMessageActivity.class);
        View messages = chat.findViewById(R.id.messageListView);
        ChatRun.waitTimed("the received message in the chat", () -> ChatRun.find(messages, "在吗") != null);
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("在的，你好");
        View send = chat.findViewById(R.id.buttonSendMessage);
        // A tap on a view with no height would miss, so this waits for layout.
        ChatRun.waitTimed("the send button", () -> send.getHeight() > 0);
        AppRun.tap(send);
        ChatRun.waitTimed("the sent message in the chat", () -> ChatRun.find(messages, "在的，你好") != null);
        screenshot(chat, "chat-p2p");
        // Index 0 is the received 在吗 and index 1 is the sent reply.
        assertEquals("在的，你好", LocalIMService.get().queryHistory(other,
                com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P).get(1).getContent());
        chat.finish();
        // After the chat closes, the recent list shows its last message.
        ChatRun.waitTimed("the sent message in the recent chats", () -> ChatRun.find(list, "在的，你好") != null);
    }

    /** A chat she locked opens once the coins of his gifts to her come to more than she asks. */
    @Test
    public void aLockedChatOpensAfterTheUnlockGift() {
        String her = AppRun.server().accountIdOf("13800000000");
        // The lock is set before he logs in, so opening her chat shows the lock popup.
        AppRun.server().setChatLock(her, "1");
        MainActivity main = ChatRun.login("13800000003");
        new com.velterex.goo.nimkit.NimP2pIntentBuilder(main, her).startActivity();
        ChatRun.waitTimed("the chat lock", () -> ChatSteps.find(R.id.tv_pop_chat_lock_gift) != null);
        ChatSteps.click(R.id.tv_pop_chat_lock_gift);
        ChatSteps.clickRow(R.id.rv_pop_send_gift, 2); // 香水, 66 coins; she asks 10
        ChatSteps.click(R.id.tv_pop_send_gift_send);
        ChatRun.waitTimed("the way into the chat", () -> ChatSteps.find(R.id.tv_pop_send_gift_success_btn) != null);
        ChatSteps.click(R.id.tv_pop_send_gift_success_btn);
        // The chat opens only after the gift has succeeded.
        next(main, NimP2PMessageActivity.class);
    }

    @Test
    public void pictureChosenFromTheGalleryIsSent() throws Exception {
        MainActivity main = ChatRun.login("13800000002");
        String other = AppRun.server().seededAccountIds().get(5);
        NimP2PMessageActivity chat = ChatRun.openChat(main, other);
        View picture = chat.findViewById(R.id.action1);
        ChatRun.waitTimed("the quick actions", () -> ((android.widget.ImageView) picture).getDrawable() != null);
        AppRun.tap(picture);

        // The picture action starts a chooser for a result, which is answered below.
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull(chooser);
        File photo = new File(chat.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x30 PNG is written, so the chosen file can be decoded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(chat).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The last message has to be an image with success status, so the send has completed.
        ChatRun.waitTimed("the picture sent", () -> {
            List<IMMessage> history = LocalIMService.get().queryHistory(other, SessionTypeEnum.P2P);
            return !history.isEmpty() && history.get(history.size() - 1).getMsgType() == MsgTypeEnum.image
                    && history.get(history.size() - 1).getStatus() == MsgStatusEnum.success;
        });
    }
}
