package com.velterex.goo.ui.chats;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.Views;
import com.velterex.goo.model.ChatsBean;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.ui.chats.adapter.SeeMeListAdapter;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import java.util.List;

/** Who saw me; a visitor unlocked with the last free trial, then the offer of more for the next. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ChatRun.EmptyFlipper.class)
public class SeeMeChatsFragmentTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void visitorListedAndUnlockedWithATrial() {
        String me = AppRun.server().accountIdOf("13800000003");
        String visitor = AppRun.server().seededAccountIds().get(4);
        String next = AppRun.server().seededAccountIds().get(5);
        // Two visitors and one trial: the first unlock uses it up, and the second has none.
        AppRun.server().visit(visitor, me);
        AppRun.server().visit(next, me);
        AppRun.server().setVisitTrials(me, 1);
        MainActivity main = ChatRun.login("13800000003");
        // the club offer the start shows is closed first
        ChatRun.waitTimed("the club offer", () -> ChatSteps.find(R.id.iv_pop_club_old_dismiss) != null);
        ChatSteps.click(R.id.iv_pop_club_old_dismiss);
        Views.clickTab(main, "消息");
        SlidingTabLayout tabs = main.findViewById(R.id.stl_fg_chats_top);
        // Tab 1 is the visitors' page.
        AppRun.tap(tabs.getTab(1));
        RecyclerView list = main.findViewById(R.id.rlv_fg_see_me);
        ChatRun.waitTimed("the visitors in the list", () -> list.findViewById(R.id.ctl_item_see_me_parent) != null);
        // The list holds the two visits, and nothing more.
        assertEquals(2, list.getAdapter().getItemCount());

        // Tapping a locked visitor spends the one trial at the server.
        AppRun.tap(row(list, visitor));
        ChatRun.waitTimed("the trial unlock at the server",
                () -> AppRun.server().unlockedVisitorsOf(me).contains(visitor));

        // no free unlocks left: the list shows the lock, and the next visitor offers more
        View lock = main.findViewById(R.id.img_unsurplus);
        ChatRun.waitTimed("the list without free unlocks", lock::isShown);
        AppRun.tap(row(list, next));
        ChatRun.waitTimed("the offer of visitor unlocks", () -> ChatSteps.find(R.id.btn_buy_vip_cancle) != null);
        // Only the first visitor is unlocked: the second tap offered more and unlocked nothing.
        assertEquals(1, AppRun.server().unlockedVisitorsOf(me).size());
    }

    @Test
    public void theLockWithNoTrialsLeftOffersVisitorUnlocks() {
        String me = AppRun.server().accountIdOf("13800000004");
        AppRun.server().visit(AppRun.server().seededAccountIds().get(1), me);
        // With no trials, the lock shows at once, with nothing unlocked.
        AppRun.server().setVisitTrials(me, 0);
        MainActivity main = ChatRun.login("13800000004");
        ChatRun.waitTimed("the club offer", () -> ChatSteps.find(R.id.iv_pop_club_old_dismiss) != null);
        ChatSteps.click(R.id.iv_pop_club_old_dismiss);
        Views.clickTab(main, "消息");
        SlidingTabLayout tabs = main.findViewById(R.id.stl_fg_chats_top);
        AppRun.tap(tabs.getTab(1));
        View lock = main.findViewById(R.id.img_unsurplus);
        ChatRun.waitTimed("the lock of the visitors' page", lock::isShown);
        AppRun.tap(lock);
        ChatRun.waitTimed("the offer of visitor unlocks", () -> ChatSteps.find(R.id.btn_buy_vip_cancle) != null);
    }

    /** The row of this visitor, once the visitors' page has slid into view. */
    private static View row(RecyclerView list, String accountId) {
        // The adapter's data order is the list position.
        List<ChatsBean> visitors = ((SeeMeListAdapter) list.getAdapter()).getData();
        int position = -1;
        for (int i = 0; i < visitors.size(); i++) {
            if (accountId.equals(visitors.get(i).getAccountId())) {
                position = i;
            }
        }
        View row = list.getLayoutManager().findViewByPosition(position);
        // The row exists before it is on screen. The tap waits until the page has slid far enough
        // to show it.
        ChatRun.waitTimed("the visitors' page in view", () -> row.getGlobalVisibleRect(new Rect()));
        return row;
    }
}
