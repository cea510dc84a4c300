package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.mine.MineRun.findText;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Real-person verification opens the face check, which ends at the licence refusal and shows it; nothing is verified. */
@RunWith(RobolectricTestRunner.class)
public class VideoVerifyActivityTest {

    private static GooServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    @Test
    public void faceCheckShowsLicenceRefusal() {
        // The name given here is what the wait below looks for on the mine tab, so the two must
        // match.
        MineRun.login("石川", "MALE");
        MainActivity main = MineRun.mineTab();
        TextView name = main.findViewById(R.id.tv_fg_mine_name);
        waitFor("my brief", () -> "石川".contentEquals(name.getText()));
        AppRun.tap(main.findViewById(R.id.ll_fg_mine_verify_container));
        VideoVerifyActivity verify = next(main, VideoVerifyActivity.class);
        // The verify button acts on the certification state this request loads, so the tap waits
        // for it to answer 100. The idle lets that answer reach the screen first.
        waitFor("my verification state", () -> server.requestLog().stream()
                .anyMatch(l -> l.contains("/user/userCertificationInfo -> 100")));
        AppRun.idle();
        AppRun.tap(verify.findViewById(R.id.tv_act_video_verify_verify_btn));

        CustomFaceLivenessActivity face = next(verify, CustomFaceLivenessActivity.class);
        // The face check ends at the SDK's licence refusal, and its message text is looked up in
        // the face screen's own window.
        waitFor("the licence refusal shown",
                () -> findText(face.getWindow().getDecorView(), FaceSDKManager.LICENSE_REFUSED_MESSAGE) != null);
        assertFalse("no verification was sent", server.requestLog().stream().anyMatch(l -> l.contains("/user/auth/newAdd")));
    }
}
