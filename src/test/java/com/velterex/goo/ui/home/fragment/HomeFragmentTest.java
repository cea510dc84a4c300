package com.velterex.goo.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.ui.home.EmptyFlipperShadow;
import com.velterex.goo.ui.home.SignIn;
import com.velterex.goo.ui.home.adapter.CardStackAdapter;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.time.Duration;

/** The recommend tab's card stack shows the server's other users; a swipe is reported. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EmptyFlipperShadow.class)
public class HomeFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Reaching the server before any test runs; cards and visitor records come from it.
        AppRun.server();
    }

    @Test
    public void cardsShowServerUsers() {
        String me = SignIn.newMale("卡片测试");
        MainActivity main = SignIn.startApp();
        HomeFragment home = SignIn.fragment(main, HomeFragment.class);
        RecyclerView cards = home.getView().findViewById(R.id.csv_fg_home_content);
        AppRun.waitFor("cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        AppRun.screenshot(main, "home-recommend");
        // The top card is taken as the last child laid out by the stack.
        View top = cards.getChildAt(cards.getChildCount() - 1);
        String name = ((TextView) top.findViewById(R.id.tv_item_fg_home_name)).getText().toString();
        // Any of three seeded names passes, since the test does not fix which user leads the
        // stack.
        assertTrue(name, name.contains("小雨") || name.contains("林夕") || name.contains("晴天"));
        // the card appends the unit to the server's number of km: "距离你3.9km"
        String active = ((TextView) top.findViewById(R.id.tv_item_fg_home_desc_content)).getText().toString();
        // Exactly one decimal digit: "3.9km" passes, "4km" and "3.95km" fail.
        assertTrue(active, active.matches(".*距离你\\d+\\.\\dkm"));
        // Adapter item 0 is the card that leads the stack, so it is the card the swipe sends away.
        String shown = ((CardStackAdapter) cards.getAdapter()).getItem(0).getAccountId();

        swipe(cards, 0.6f);
        AppRun.waitFor("the swiped card reported", () -> AppRun.server().visitorsOf(shown).contains(me));
        // One swipe moves the top position from 0 to 1.
        assertEquals(1, ((CardStackLayoutManager) cards.getLayoutManager()).getTopPosition());
    }

    /** A finger drags the top card sideways by this part of the stack's width and lets go. */
    static void swipe(RecyclerView cards, float part) {
        float x = cards.getWidth() / 2f;
        float y = cards.getHeight() / 2f;
        // The drag is a part of the width from the centre: 0.6 on a 1000 px stack goes from 500 to
        // 1100, past the right edge.
        float dx = cards.getWidth() * part;
        long t = SystemClock.uptimeMillis();
        // All events share downTime t, so the stack reads them as one gesture.
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart with the clock advanced each time, so the drag lasts 160 ms and
        // has a speed.
        for (int i = 1; i <= 10; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            cards.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * i / 10, y, 0));
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        // the card settles off the stack
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
