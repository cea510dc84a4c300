package com.velterex.goo.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J9: the nearby tab lists the server's other users with their distance; a row's chat icon opens the chat, the row her profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EmptyFlipperShadow.class)
public class NearByFragmentTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void nearbyListsServerUsers() {
        String me = SignIn.newMale("附近测试");
        MainActivity main = SignIn.startApp();
        // the first run's guide to the nearby tab closes at its icon
        AppRun.waitFor("the nearby guide", () -> ChatSteps.find(R.id.iv_pop_nearby) != null);
        AppRun.tap(ChatSteps.find(R.id.iv_pop_nearby));
        assertNull(ChatSteps.find(R.id.iv_pop_nearby));
        MainFragment tabs = SignIn.fragment(main, MainFragment.class);
        TextView nearbyTab = SignIn.findText(tabs.getView(), "附近");
        assertNotNull(nearbyTab);
        AppRun.tap((View) nearbyTab.getParent());
        // the pager slides to the nearby page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NearByFragment nearby = SignIn.fragment(main, NearByFragment.class);
        RecyclerView list = nearby.getView().findViewById(R.id.csv_fg_nearby_content);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppRun.waitFor("nearby users", () -> !adapter.getData().isEmpty());

        List<String> ids = new ArrayList<>();
        for (Object row : adapter.getData()) {
            ids.add(((NearByDateBean.NearbyListBean) row).getAccountId());
        }
        // the seeded women (the other sex), not the seeded men, not the viewer
        List<String> seeded = AppRun.server().seededAccountIds();
        assertTrue(ids.containsAll(seeded.subList(0, 3)));
        assertTrue(Collections.disjoint(ids, seeded.subList(3, 6)));
        assertFalse(ids.contains(me));
        assertNotNull(SignIn.findText(list, "小雨"));
        AppRun.screenshot(main, "j9-nearby");

        View row = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        // the row appends the unit to the server's number of km: "25岁 | 3.9km"
        String info = ((TextView) row.findViewById(R.id.tv_item_nearby_age)).getText().toString();
        assertTrue(info, info.matches("\\d+岁 \\| \\d+\\.\\dkm( \\|)?"));
        // the row's chat icon opens the chat with her
        AppRun.tap(row.findViewById(R.id.iv_item_nearby_chat));
        Intent[] chat = new Intent[1];
        AppRun.waitFor("the chat to start", () -> (chat[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(NimP2PMessageActivity.class.getName(), chat[0].getComponent().getClassName());

        AppRun.tap(row);
        UserHomeOtherSeeyaActivity profile = AppRun.next(main, UserHomeOtherSeeyaActivity.class);
        assertEquals(ids.get(0), profile.getIntent().getStringExtra("tag_user_home_other_accountId"));
    }
}
