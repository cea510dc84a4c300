package com.velterex.goo.nimkit.actions;

import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.nimkit.ChatSteps.click;
import static com.velterex.goo.nimkit.ChatSteps.find;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.server.GooServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** In a chat she adds her WeChat number and sends it to him; he views it in his chat with her. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendWeChatActionTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void sheSendsHerWeChatAndHeViewsIt() {
        GooServer server = AppRun.server();
        String her = server.accountIdOf("13800000002"); // 晴天, who has set no number yet
        String him = server.accountIdOf(ChatSteps.ME);
        // She logs in on 13800000002 and opens her chat with him.
        NimP2PMessageActivity chat = ChatSteps.openChat(ChatSteps.logIn("13800000002"), ChatSteps.ME);
        ChatSteps.clickAction(chat, SendWeChatAction.class);
        waitFor("the WeChat popup", () -> find(R.id.et_pop_add_wechat) != null);
        ((EditText) find(R.id.et_pop_add_wechat)).setText("qingtian_2000");
        click(R.id.btn_pop_add_wechat);
        // The server's request log is the proof the number was sent.
        waitFor("the number to be sent", () -> server.requestLog().contains("wechat of " + her + " sent to " + him));
        assertEquals("qingtian_2000", server.wechatOf(her));

        // he finds the view-WeChat action in his chat with her, and sees the number
        NimP2PMessageActivity his = ChatSteps.openChat(ChatSteps.logIn(ChatSteps.ME), "13800000002");
        ChatSteps.clickAction(his, CheckWxAction.class);
        waitFor("the view offer", () -> find(R.id.btn_pop_check_wechat) != null);
        // He is offered viewing first; the number shows only after he takes the offer.
        click(R.id.btn_pop_check_wechat);
        waitFor("her number", () -> find(R.id.et_pop_copy_wechat) != null);
        assertEquals("qingtian_2000", ((EditText) find(R.id.et_pop_copy_wechat)).getText().toString());
    }
}
