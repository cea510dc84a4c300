package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.model.InviteFriendsBean;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A friend enters my invite code ('share.code.pop.html'); my invited friends page lists the friend. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {

    private static GooServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    @Test
    public void friendWhoEntersMyCodeIsListed() {
        String inviter = MineRun.login("春山", "MALE");
        // The inviter's code is read from the server by account id, so the test does not depend on
        // the share page showing it.
        String code = server.inviteCodeOf(server.accountIdOf(inviter));

        MineRun.login("夏木", "FEMALE");
        MainActivity friendMain = MineRun.mineTab();
        ActivitySkipUtils.onInterceptUrl(friendMain, "gooapp://share.code.pop.html", false);
        // The popup has its own window outside the activity's view tree, so it is looked up across
        // windows and waited for before typing.
        waitFor("the code popup", () -> MineRun.findInWindows(R.id.et_pop_add_code) != null);
        ((EditText) MineRun.findInWindows(R.id.et_pop_add_code)).setText(code);
        AppRun.tap(MineRun.findInWindows(R.id.btn_pop_add_code));
        // Nothing on screen is asserted for acceptance; waiting for the request log line keeps the
        // next login from racing this request.
        waitFor("the code accepted", () -> server.requestLog().stream().anyMatch(l -> l.contains("/activity/share/code -> 100")));

        // The third argument is the value the first login returned, so the list is read as the
        // inviter.
        MineRun.login("春山", "MALE", inviter);
        MainActivity main = MineRun.mineTab();
        ActivitySkipUtils.onInterceptUrl(main, "gooapp://share.mine.friends.html", false);
        InviteFriendActivity invite = next(main, InviteFriendActivity.class);
        RecyclerView list = invite.findViewById(R.id.rlv_fg_effect);
        // The adapter may be attached only after the list loads, so it is null-checked inside the
        // wait.
        waitFor("the friend listed", () -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()
                .stream().anyMatch(f -> "夏木".equals(((InviteFriendsBean.FriendsBean) f).getNickName())));
    }
}
