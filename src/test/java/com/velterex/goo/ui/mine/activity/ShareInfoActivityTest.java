package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;
import com.velterex.goo.widget.popup.AddCodeDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen's share bar opens the share page, whose share-code entry opens the
 * code dialog (AddCodeDialog); a friend's code entered there is accepted by the server; the count of my
 * invites opens my invited friends.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareInfoActivityTest {

    private static GooServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    @Test
    public void shareCodeDialogSendsFriendsCode() {
        AddCodeDialog dialog = friendsCodeTyped("松风", "云溪");
        ShareInfoActivity share = (ShareInfoActivity) dialog.getActivity();
        AppRun.tap(dialog.getDialog().findViewById(R.id.btn_pop_add_code));
        waitFor("the code accepted", () -> server.requestLog().stream().anyMatch(l -> l.contains("/activity/share/code -> 100")));
        waitFor("the dialog closed", () -> share.getSupportFragmentManager().findFragmentByTag("myDialog") == null);

        // my invites, further down the page, open the list of friends I invited
        AppRun.tap(share.findViewById(R.id.tv_share_type_2_invite_number));
        next(share, InviteFriendActivity.class);
    }

    /** The dialog closed by the back key before a slow network answers stays closed, with no message after it. */
    @Test
    public void shareCodeDialogClosedBeforeTheAnswer() {
        AddCodeDialog dialog = friendsCodeTyped("晚枫", "晨露");
        ShareInfoActivity share = (ShareInfoActivity) dialog.getActivity();
        TestScheduler network = new TestScheduler(); // calls wait until the network answers
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        AppRun.tap(dialog.getDialog().findViewById(R.id.btn_pop_add_code));
        int toasts = ShadowToast.shownToastCount();
        dialog.getDialog().onBackPressed();
        AppRun.idle();
        network.triggerActions();
        RxJavaPlugins.setIoSchedulerHandler(null);
        AppRun.idle();
        assertNull(share.getSupportFragmentManager().findFragmentByTag("myDialog"));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** The code dialog closes by its close icon. */
    @Test
    public void shareCodeDialogClosesByItsIcon() {
        AddCodeDialog dialog = friendsCodeTyped("远舟", "青禾");
        ShareInfoActivity share = (ShareInfoActivity) dialog.getActivity();
        AppRun.tap(dialog.getDialog().findViewById(R.id.iv_pop_add_wechat_close));
        assertNull(share.getSupportFragmentManager().findFragmentByTag("myDialog"));
    }

    /** The share page of a new user (me), opened from the home screen's share bar; its code dialog holds a friend's code. */
    private static AddCodeDialog friendsCodeTyped(String friend, String me) {
        String friendCode = server.inviteCodeOf(server.accountIdOf(MineRun.login(friend, "MALE")));
        server.setMarketing(6, "邀请好友得奖励");
        String myId = server.accountIdOf(MineRun.login(me, "FEMALE"));
        MainActivity main = AppRun.launch(MainActivity.class, new android.content.Intent());
        waitFor("the share bar", () -> main.findViewById(R.id.ctl_fg_home_share).isShown());
        AppRun.tap(main.findViewById(R.id.ctl_fg_home_share));
        ShareInfoActivity share = next(main, ShareInfoActivity.class);
        TextView code = share.findViewById(R.id.tv_code);
        waitFor("my share config", () -> server.inviteCodeOf(myId).contentEquals(code.getText()));

        AppRun.tap(share.findViewById(R.id.tv_sharecode_pop));
        AppRun.idle();
        AddCodeDialog dialog = (AddCodeDialog) share.getSupportFragmentManager().findFragmentByTag("myDialog");
        assertTrue(dialog.getDialog().isShowing());
        ((EditText) dialog.getDialog().findViewById(R.id.et_pop_add_code)).setText(friendCode);
        return dialog;
    }
}
