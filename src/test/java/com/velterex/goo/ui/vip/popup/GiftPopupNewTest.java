package com.velterex.goo.ui.vip.popup;

import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.nimkit.ChatSteps.click;
import static com.velterex.goo.nimkit.ChatSteps.find;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.nimkit.actions.SendGiftAction;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.chats.ChatRun;
import com.velterex.goo.ui.mine.activity.UserGiftActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/** Send a gift from the chat's action panel; the coins are spent and it shows on her gift wall. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftPopupNewTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void sendGiftInChat() {
        GooServer server = AppRun.server();
        String me = server.accountIdOf(ChatSteps.ME);
        String her = server.accountIdOf(ChatSteps.HER);
        // The balance is read first and every check is relative to it, so the test does not depend
        // on the seeded amount.
        int coins = server.coins(me);
        NimP2PMessageActivity chat = ChatSteps.openChat(ChatSteps.logIn(ChatSteps.ME), ChatSteps.HER);
        ChatSteps.clickAction(chat, SendGiftAction.class);
        waitFor("the gift list", () -> {
            RecyclerView list = find(R.id.rlv_viewpager_content);
            // More than one row must be there before row 1 can be tapped.
            return list != null && list.getChildCount() > 1;
        });
        RecyclerView list = find(R.id.rlv_viewpager_content);
        AppRun.tap(list.getChildAt(1)); // 爱心, 10 coins
        click(R.id.tv_pop_gift_send);
        waitFor("the coins to be spent", () -> server.coins(me) == coins - 10);
        assertEquals(coins - 10, server.coins(me));
        // the gift's message reaches the chat through the IM service
        View messages = chat.findViewById(R.id.messageListView);
        // The gift's message arrives through the IM service, so it is waited for; the checked text
        // is the gift's name and count.
        waitFor("the gift in the chat", () -> ChatRun.find(messages, "爱心 x1") != null);

        // she finds it on her gift wall (the Mine tab's 礼物 entry)
        LoginActivity herLogin = ChatSteps.logIn(ChatSteps.HER);
        herLogin.startActivity(new Intent(herLogin, UserGiftActivity.class));
        // The wall is the activity just started from her login.
        UserGiftActivity wall = AppRun.next(herLogin, UserGiftActivity.class);
        RecyclerView gifts = wall.findViewById(R.id.rlv_act_my_gift_content);
        // More than one row must exist, because the heart is read from row 1.
        waitFor("her gifts", () -> gifts.getChildCount() > 1);
        View heart = gifts.getChildAt(1);
        assertEquals("爱心", ((TextView) heart.findViewById(R.id.iv_item_my_gift_name)).getText().toString());
        assertEquals("x1", ((TextView) heart.findViewById(R.id.tv_item_my_gift_count)).getText().toString());
    }

    /** A gift dearer than the coins left is not given: nothing is spent and the coin shop opens. */
    @Test
    public void giftBeyondCoinsOpensCoinShop() {
        GooServer server = AppRun.server();
        String me = server.accountIdOf(ChatSteps.ME);
        int coins = server.coins(me);
        NimP2PMessageActivity chat = ChatSteps.openChat(ChatSteps.logIn(ChatSteps.ME), ChatSteps.HER);
        ChatSteps.clickAction(chat, SendGiftAction.class);
        waitFor("the gift list", () -> {
            RecyclerView list = find(R.id.rlv_viewpager_content);
            // More than three rows must exist, because row 3 is tapped.
            return list != null && list.getChildCount() > 3;
        });
        RecyclerView list = find(R.id.rlv_viewpager_content);
        AppRun.tap(list.getChildAt(3)); // 跑车, 520 coins
        click(R.id.tv_pop_gift_send);
        waitFor("the coin shop", () -> find(R.id.rlv_pop_buy_coin) != null);
        // The shop opened instead of a send, and the balance is exactly as before.
        assertEquals(coins, server.coins(me));
    }
}
