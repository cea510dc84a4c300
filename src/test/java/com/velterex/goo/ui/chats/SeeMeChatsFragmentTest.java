package com.velterex.goo.ui.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J12: who saw me, and a visitor unlocked with one of the free trials. */
@RunWith(RobolectricTestRunner.class)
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
        AppRun.server().visit(visitor, me);
        MainActivity main = ChatRun.login("13800000003");
        ChatRun.clickTab(main, "消息");
        SlidingTabLayout tabs = main.findViewById(R.id.stl_fg_chats_top);
        tabs.getTab(1).performClick();
        RecyclerView list = main.findViewById(R.id.rlv_fg_see_me);
        ChatRun.waitTimed("the visitor in the list", () -> list.findViewById(R.id.ctl_item_see_me_parent) != null);
        assertEquals(1, list.getAdapter().getItemCount());

        list.findContainingItemView(list.findViewById(R.id.ctl_item_see_me_parent)).performClick();
        ChatRun.waitTimed("the trial unlock at the server",
                () -> AppRun.server().unlockedVisitorsOf(me).contains(visitor));
    }
}
