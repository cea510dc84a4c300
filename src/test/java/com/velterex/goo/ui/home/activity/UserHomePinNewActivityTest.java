package com.velterex.goo.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.ui.home.EmptyFlipperShadow;
import com.velterex.goo.ui.home.SignIn;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.activity.UserGiftActivity;
import com.velterex.goo.ui.splash.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** A server link "other.html" opens the other user's profile page, whose heart likes and whose gifts open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EmptyFlipperShadow.class)
public class UserHomePinNewActivityTest {

    /**
     * Reaching the server before any test runs; the tests read its seeded accounts and the likes
     * it records.
     */
    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void linkOpensProfileAndLikes() {
        String me = SignIn.newMale("链接测试");
        // The second seeded account; open() waits for the profile to show that account's name, so
        // the index and that name must stay paired.
        String other = AppRun.server().seededAccountIds().get(1); // 林夕
        UserHomePinNewActivity profile = open(other);

        AppRun.tap(profile.findViewById(R.id.iv_act_home_like_heart));
        AppRun.waitFor("the like", () -> AppRun.server().likesOf(me).contains(other));
        // Exactly one like is recorded for the new user, so a single tap counts once.
        assertEquals(1, AppRun.server().likesOf(me).size());
        // her gifts, further down the page, open the gifts she received
        AppRun.tap(profile.findViewById(R.id.rl_gift));
        // The gift page is only recorded as an intent, not started, so the check reads its target
        // class and extra.
        Intent gifts = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserGiftActivity.class.getName(), gifts.getComponent().getClassName());
        assertEquals(other, gifts.getStringExtra("UserGiftActivity.other.account.id"));
    }

    @Test
    public void withNoViewsLeftTheWeChatButtonOffersViewsToBuy() {
        SignIn.newMale("没有次数");
        String other = AppRun.server().seededAccountIds().get(1);
        // The profile is given a WeChat id, so there is an id to offer views of.
        AppRun.server().setWechat(other, "linxi_96");
        UserHomePinNewActivity profile = open(other);

        AppRun.tap(profile.findViewById(R.id.iv_act_home_give_gift));
        AppRun.waitFor("the offer", () -> ChatSteps.find(R.id.tv_pop_check_zero_wechat_title) != null);
        assertEquals("查看微信3次", ((TextView) ChatSteps.find(R.id.tv_pop_check_zero_wechat_title)).getText().toString());
    }

    /** Starts the app with a push whose link opens 林夕's profile; returns it once it shows her. */
    private static UserHomePinNewActivity open(String other) {
        Intent push = new Intent(Intent.ACTION_MAIN);
        // The link travels as the launch intent's "gotoUrl" extra, with the account id as its
        // query parameter.
        push.putExtra("gotoUrl", "gooapp://other.html?accountId=" + other);
        Activity splash = AppRun.launch(SplashActivity.class, push);
        MainActivity main = AppRun.next(splash, MainActivity.class);
        // the main screen follows the link once it is set up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The profile is followed from the main screen, not from the splash.
        UserHomePinNewActivity profile = AppRun.next(main, UserHomePinNewActivity.class);
        TextView name = profile.findViewById(R.id.tv_name);
        // Waits on the second seeded account's name, not on the id passed in, so only that account
        // can be opened here.
        AppRun.waitFor("the profile", () -> "林夕".equals(name.getText().toString()));
        AppRun.screenshot(profile, "other-profile-link");
        return profile;
    }
}
