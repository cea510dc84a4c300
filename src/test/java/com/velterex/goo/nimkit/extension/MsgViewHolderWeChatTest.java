/*
 * Drives the WeChat card through a real chat screen backed by the local server. Each test signs
 * in, opens a chat with a seeded woman, and injects her card as a custom message through
 * LocalIMService. hiddenCardFrom waits until the card's title is in the message list, and card
 * climbs from that title to the tappable bubble. After each tap the test polls for popups by id,
 * because they appear only after the tap is handled, and then reads the list again to see whether
 * it shows the title or the number.
 */
package com.velterex.goo.nimkit.extension;

import static com.velterex.goo.nimkit.ChatSteps.find;
import static com.velterex.goo.ui.chats.ChatRun.waitTimed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.LocalIMService;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.chats.ChatRun;
import com.velterex.goo.ui.vip.Buyer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The WeChat card a woman sends in the chat: its number stays hidden until he views it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ChatRun.EmptyFlipper.class)
public class MsgViewHolderWeChatTest {

    /**
     * Starts the server once before any test runs; the tests call AppRun.server() again whenever
     * they need it.
     */
    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void withNoViewsLeftHerHiddenCardOffersViewsToBuy() {
        String her = AppRun.server().accountIdOf("13800000002");
        // Her account is looked up on the server first because the card's fromAccountId and the
        // chat both need it.
        View messages = hiddenCardFrom(ChatRun.openChat(ChatRun.login("13800000005"), her), her, "qingtian_2000", "晴天发来了微信号");
        AppRun.tap(card(messages, "晴天发来了微信号"));
        // Polls instead of asserting at once, because the offer popup appears only after the tap
        // is handled.
        waitTimed("the offer", () -> find(R.id.tv_pop_check_zero_wechat_title) != null);
        assertEquals("查看微信3次", ((TextView) find(R.id.tv_pop_check_zero_wechat_title)).getText().toString());
        // he closes the offer: the card stays hidden
        ChatSteps.click(R.id.iv_pop_check_zero_close);
        waitTimed("the offer to close", () -> find(R.id.tv_pop_check_zero_wechat_title) == null);
        // The title is still in the list, so closing the offer did not swap the card for her
        // number.
        assertNotNull(ChatRun.find(messages, "晴天发来了微信号"));
    }

    @Test
    public void theNumberHeUnlockedStaysShownWhenHerNextMessageComes() {
        GooServer server = AppRun.server();
        String her = server.accountIdOf("13800000001");
        // The server is given her number so that the text awaited later is the one it reveals.
        server.setWechat(her, "linxi_1996");
        View messages = hiddenCardFrom(ChatRun.openChat(ChatRun.login("13800000004"), her), her, "linxi_1996", "林夕发来了微信号");
        // he buys views in the offer and pays in WeChat
        AppRun.tap(card(messages, "林夕发来了微信号"));
        waitTimed("the offer", () -> find(R.id.btn_pop_check_zero_wechat) != null);
        Buyer.installWeChat();
        ChatSteps.click(R.id.btn_pop_check_zero_wechat);
        // weChatOrder runs the lambda that picks the first pay row and returns the order that step
        // created; markPaid must accept that order before the WeChat answer is sent.
        String order = Buyer.weChatOrder(() -> ChatSteps.clickRow(R.id.rv_vip_pay_list, 0));
        assertTrue(server.markPaid(order));
        Buyer.weChatAnswers(0);
        // Once the purchase closes the zero-views offer, tapping the card again brings up the
        // ordinary view offer, and its button reveals the number.
        waitTimed("the offer to close", () -> find(R.id.btn_pop_check_zero_wechat) == null);
        AppRun.tap(card(messages, "林夕发来了微信号"));
        waitTimed("the view offer", () -> find(R.id.btn_pop_check_wechat) != null);
        ChatSteps.click(R.id.btn_pop_check_wechat);
        waitTimed("her number", () -> ChatRun.find(messages, "linxi_1996") != null);

        // A plain text from her adds a new message to the list, and the unlocked number must still
        // be shown after that.
        LocalIMService.receiveText(her, "加我吧");
        waitTimed("her text", () -> ChatRun.find(messages, "加我吧") != null);
        assertNotNull(ChatRun.find(messages, "linxi_1996"));
    }

    /** She sends her WeChat number as a hidden card; returns the chat's message list once it shows the card. */
    private static View hiddenCardFrom(NimP2PMessageActivity chat, String her, String number, String title) {
        // Only fromAccountId, vMsgNum and title come from the parameters; viewVxStatus 0 is the
        // state in which the tests expect just the title to show.
        LocalIMService.receiveCustomJson(her, "{\"type\":14,\"data\":{\"fromAccountId\":\"" + her
                + "\",\"vMsgNum\":\"" + number + "\",\"showType\":\"1\",\"title\":\"" + title
                + "\",\"remark\":\"\",\"viewVxStatus\":0}}");
        View messages = chat.findViewById(R.id.messageListView);
        waitTimed("her card", () -> ChatRun.find(messages, title) != null);
        return messages;
    }

    /**
     * The title must already be in the list, and it must sit inside a message_item_content view;
     * otherwise the climb reaches a null parent and fails.
     */
    private static View card(View messages, String title) {
        View card = ChatRun.find(messages, title);
        while (card.getId() != R.id.message_item_content) {
            card = (View) card.getParent();
        }
        return card;
    }
}
