package com.velterex.goo.mixpush;

import static com.velterex.goo.AppRun.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velterex.goo.AppRun;
import com.velterex.goo.SignIn;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.ui.chats.ChatRun;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.splash.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A vendor push click opens the chat it is about, through the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatRun.EmptyFlipper.class)
public class MixPushActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void pushClickOpensItsChat() {
        // A fresh install with a finished first run, so the push has a signed-in user.
        SignIn.freshInstall();
        MainActivity main = SignIn.firstRun("13800000005", MainActivity.class);
        // The main screen is closed, so the push has to go through the splash.
        main.finish();
        String other = AppRun.server().seededAccountIds().get(0);
        // Extras as a push click carries them: the other account and the session type as text.
        Intent click = new Intent().putExtra("sessionID", other).putExtra("sessionType", "0");
        MixPushActivity push = Robolectric.buildActivity(MixPushActivity.class, click).create().get();
        // MixPushActivity only forwards; it is already finishing after onCreate.
        assertTrue(push.isFinishing());

        SplashActivity splash = next(push, SplashActivity.class);
        NimP2PMessageActivity chat = next(splash, NimP2PMessageActivity.class);
        assertEquals(other, chat.getIntent().getStringExtra("account"));
    }
}
