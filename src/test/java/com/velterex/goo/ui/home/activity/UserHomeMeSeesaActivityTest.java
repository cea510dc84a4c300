package com.velterex.goo.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.ui.home.EmptyFlipperShadow;
import com.velterex.goo.ui.home.SignIn;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** My own home page from the chat: my avatar on a message I sent opens it with my profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EmptyFlipperShadow.class)
public class UserHomeMeSeesaActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void myAvatarInChatOpensMyHomePage() {
        SignIn.newMale("聊天头像");
        MainActivity main = SignIn.startApp();
        NimP2PMessageActivity chat = SignIn.openChatFromCard(main);
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("你好");
        View send = chat.findViewById(R.id.buttonSendMessage);
        // The send button has to be laid out with a height before the tap can reach it.
        AppRun.waitFor("the send button", () -> send.getHeight() > 0);
        AppRun.tap(send);
        // Sent messages carry the right-side portrait, so it shows only once my message is listed.
        AppRun.waitFor("my message", () -> shownAvatar(chat) != null);
        AppRun.tap(shownAvatar(chat));
        UserHomeMeSeesaActivity home = AppRun.next(chat, UserHomeMeSeesaActivity.class);
        TextView name = home.findViewById(R.id.tv_act_home_name);
        AppRun.waitFor("my name", () -> name.getText().toString().startsWith("聊天头像"));
        AppRun.screenshot(home, "my-home-page-seen");
    }

    private static View shownAvatar(NimP2PMessageActivity chat) {
        // findViewById gives the first right-side portrait in the chat.
        View avatar = chat.findViewById(R.id.message_item_portrait_right);
        return avatar != null && avatar.isShown() ? avatar : null;
    }
}
