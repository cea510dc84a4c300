package com.velterex.goo.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.model.NearByDateBean;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.ui.home.EmptyFlipperShadow;
import com.velterex.goo.ui.home.SignIn;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The nearby tab lists the server's other users with their distance; a row's chat icon opens the chat, the row her profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EmptyFlipperShadow.class)
public class NearByFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Reaching the server before any test runs; the nearby list and seeded accounts come from
        // it.
        AppRun.server();
    }

    @Test
    public void nearbyListsServerUsers() {
        String me = SignIn.newMale("附近测试");
        MainActivity main = SignIn.startApp();
        // the first run's guide to the nearby tab closes at its icon
        AppRun.waitFor("the nearby guide", () -> ChatSteps.find(R.id.iv_pop_nearby) != null);
        AppRun.tap(ChatSteps.find(R.id.iv_pop_nearby));
        // The guide must be gone before the tab below is tapped.
        assertNull(ChatSteps.find(R.id.iv_pop_nearby));
        MainFragment tabs = SignIn.fragment(main, MainFragment.class);
        TextView nearbyTab = SignIn.findText(tabs.getView(), "附近");
        assertNotNull(nearbyTab);
        // The tap goes to the label's parent, not to the label.
        AppRun.tap((View) nearbyTab.getParent());
        // the pager slides to the nearby page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NearByFragment nearby = SignIn.fragment(main, NearByFragment.class);
        RecyclerView list = nearby.getView().findViewById(R.id.csv_fg_nearby_content);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppRun.waitFor("nearby users", () -> !adapter.getData().isEmpty());

        List<String> ids = new ArrayList<>();
        for (Object row : adapter.getData()) {
            // Every data row is cast to NearbyListBean; a row of another type throws here.
            ids.add(((NearByDateBean.NearbyListBean) row).getAccountId());
        }
        // the seeded women (the other sex), not the seeded men, not the viewer
        List<String> seeded = AppRun.server().seededAccountIds();
        // Needs at least six seeded accounts, or subList throws.
        assertTrue(ids.containsAll(seeded.subList(0, 3)));
        assertTrue(Collections.disjoint(ids, seeded.subList(3, 6)));
        assertFalse(ids.contains(me));
        assertNotNull(SignIn.findText(list, "小雨"));
        AppRun.screenshot(main, "home-nearby");

        // Adapter positions count the header views, so the first data row sits at
        // getHeaderLayoutCount(); that pairs it with ids.get(0) below.
        View row = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        // the row appends the unit to the server's number of km: "25岁 | 3.9km"
        String info = ((TextView) row.findViewById(R.id.tv_item_nearby_age)).getText().toString();
        // The trailing " |" is optional, so rows with more text after the distance still pass.
        assertTrue(info, info.matches("\\d+岁 \\| \\d+\\.\\dkm( \\|)?"));
        // the row's chat icon opens the chat with her
        AppRun.tap(row.findViewById(R.id.iv_item_nearby_chat));
        // A one-element array lets the lambda keep the intent it found.
        Intent[] chat = new Intent[1];
        // getNextStartedActivity hands each recorded intent out once, so the found one is kept
        // rather than asked for again.
        AppRun.waitFor("the chat to start", () -> (chat[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(NimP2PMessageActivity.class.getName(), chat[0].getComponent().getClassName());

        // The chat was only recorded, not started, so the row is still on screen to tap.
        AppRun.tap(row);
        UserHomeOtherSeeyaActivity profile = AppRun.next(main, UserHomeOtherSeeyaActivity.class);
        // The profile gets the account id of the first data row.
        assertEquals(ids.get(0), profile.getIntent().getStringExtra("tag_user_home_other_accountId"));
    }

    @Test
    public void aLastPageWithNoListEndsTheList() {
        SignIn.newMale("附近末页");
        // a first run, as in the other case: the guide to the nearby tab shows once
        SPUtils.getInstance().remove("key_system_first_Show_nearby");
        MainActivity main = SignIn.startApp();
        AppRun.waitFor("the nearby guide", () -> ChatSteps.find(R.id.iv_pop_nearby) != null);
        AppRun.tap(ChatSteps.find(R.id.iv_pop_nearby));
        AppRun.tap((View) SignIn.findText(SignIn.fragment(main, MainFragment.class).getView(), "附近").getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NearByFragment nearby = SignIn.fragment(main, NearByFragment.class);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) nearby.getView().findViewById(R.id.csv_fg_nearby_content)).getAdapter();
        AppRun.waitFor("nearby users", () -> !adapter.getData().isEmpty());
        // The row count before the last page, which must add none.
        int rows = adapter.getData().size();

        // the server's next page comes with no list: the list ends with the rows it has
        AppRun.server().setNearbyEndsWithNoList(true);
        // finally turns the flag back off even when a wait or assert fails, so later tests get
        // full pages.
        try {
            SmartRefreshLayout refresh = nearby.getView().findViewById(R.id.srl_fg_nearby_refresh);
            // the user scrolls to the end of the list, which asks for the next page
            for (int i = 0; i < 5 && SignIn.findText(refresh, "没有更多数据了") == null; i++) {
                swipeUp(refresh);
                AppRun.idle();
            }
            AppRun.waitFor("the end of the list", () -> SignIn.findText(refresh, "没有更多数据了") != null);
            assertEquals(rows, adapter.getData().size());
        } finally {
            AppRun.server().setNearbyEndsWithNoList(false);
        }
    }

    /** A finger drags the list up by most of its height and lets go. */
    private static void swipeUp(View list) {
        float x = list.getWidth() / 2f;
        // The finger goes from 90% to 10% of the height: on a 1000 px list, from 900 to 100.
        float y = list.getHeight() * 0.9f;
        float dy = list.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - dy * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - dy, 0));
    }
}
