package com.velterex.goo.nimkit.actions;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.LocalIMService;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.Views;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.ui.chats.ChatRun;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.widget.popup.ShockPop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

/** The shock (vibrate) message, sent from the chat's quick actions and received. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ChatRun.EmptyFlipper.class)
public class ShockActionTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void shockSentFromTheChatAndOneReceivedPopsUp() {
        MainActivity main = ChatRun.login("13800000002");
        String me = AppRun.server().accountIdOf("13800000002");
        String other = AppRun.server().seededAccountIds().get(3);
        NimP2PMessageActivity chat = ChatRun.openChat(main, other);
        View shock = chat.findViewById(R.id.action4);
        // Waits until the quick action has its icon before tapping it.
        ChatRun.waitTimed("the quick actions", () -> ((android.widget.ImageView) shock).getDrawable() != null);
        AppRun.tap(shock);
        // The server records shocks as "from->to".
        ChatRun.waitTimed("the shock at the server", () -> AppRun.server().shocks().contains(me + "->" + other));

        // The chat is left, so the received shock pops over the message tab.
        chat.finish();
        Views.clickTab(main, "消息");
        // The popup shows popText from the data object.
        LocalIMService.receiveCustomJson(other, "{\"type\":11,\"data\":{\"accountId\":\"" + other
                + "\",\"popText\":\"晃了晃你\",\"popBtnName\":\"去看看\",\"avatarGif\":\"\",\"sex\":2,\"goddessFlag\":false}}");
        // The static flag is checked first, then the view on screen.
        ChatRun.waitTimed("the shock popup", ShockPop::isHasShockPopShowing);
        // it shows over the tab, though the tab makes it with the application's context
        ChatRun.waitTimed("the shock popup on screen", () -> ChatSteps.find(R.id.tv_pop_shock_content) != null);
        assertEquals("晃了晃你", ((TextView) ChatSteps.find(R.id.tv_pop_shock_content)).getText().toString());
        ChatSteps.click(R.id.iv_pop_shock_close);
        // The static flag turns false once the popup closes.
        ChatRun.waitTimed("the shock popup to close", () -> !ShockPop.isHasShockPopShowing());
    }
}
