package com.velterex.goo.ui.chats;

import static com.velterex.goo.AppRun.screenshot;

import com.velterex.goo.AppRun;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatsFragmentTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void recentChats() {
        MainActivity main = ChatRun.login("13800000000");
        ChatRun.clickTab(main, "消息");
        AppRun.waitFor("x", () -> false);
    }
}
