package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;
import com.velterex.goo.widget.popup.AddCodeDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        // The friend's code belongs to a first login. The second login below is the account that
        // enters it.
        String friendCode = server.inviteCodeOf(server.accountIdOf(MineRun.login("松风", "MALE")));
        // Set before the main screen launches, so its first load already sees it.
        server.setMarketing(6, "邀请好友得奖励");
        String me = server.accountIdOf(MineRun.login("云溪", "FEMALE"));
        MainActivity main = AppRun.launch(MainActivity.class, new android.content.Intent());
        waitFor("the share bar", () -> main.findViewById(R.id.ctl_fg_home_share).isShown());
        AppRun.tap(main.findViewById(R.id.ctl_fg_home_share));
        ShareInfoActivity share = next(main, ShareInfoActivity.class);
        TextView code = share.findViewById(R.id.tv_code);
        // The share page shows my own invite code once its config has loaded.
        waitFor("my share config", () -> server.inviteCodeOf(me).contentEquals(code.getText()));

        AppRun.tap(share.findViewById(R.id.tv_sharecode_pop));
        // Idling lets the DialogFragment transaction commit, so findFragmentByTag can see
        // "myDialog".
        AppRun.idle();
        AddCodeDialog dialog = (AddCodeDialog) share.getSupportFragmentManager().findFragmentByTag("myDialog");
        assertTrue(dialog.getDialog().isShowing());
        ((EditText) dialog.getDialog().findViewById(R.id.et_pop_add_code)).setText(friendCode);
        AppRun.tap(dialog.getDialog().findViewById(R.id.btn_pop_add_code));
        // The request log line is the only proof that the server took the code.
        waitFor("the code accepted", () -> server.requestLog().stream().anyMatch(l -> l.contains("/activity/share/code -> 100")));
        // The dialog's fragment is removed only after the code is accepted.
        waitFor("the dialog closed", () -> share.getSupportFragmentManager().findFragmentByTag("myDialog") == null);

        // my invites, further down the page, open the list of friends I invited
        AppRun.tap(share.findViewById(R.id.tv_share_type_2_invite_number));
        // This only checks that the count opens the list.
        next(share, InviteFriendActivity.class);
    }
}
