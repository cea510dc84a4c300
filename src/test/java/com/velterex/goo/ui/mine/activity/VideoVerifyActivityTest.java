/*
 * Robolectric tests of real-person verification. The first follows the Mine tab into
 * VideoVerifyActivity and the face check, waits for the face SDK's licence refusal text, and
 * confirms no verification request went out. The second drives BGAPhotoPickerActivity alone. It
 * takes a photo with the camera, recreates the picker while the camera is in front, and hands the
 * camera's answer to the new instance.
 */
package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.mine.MineRun.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;

/**
 * Real-person verification opens the face check, which ends at the licence refusal and shows it; nothing is verified.
 * Its photo picker returns a photo taken with the camera even when the system recreated the picker meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoVerifyActivityTest {

    private static GooServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    @Test
    public void faceCheckShowsLicenceRefusal() {
        MineRun.login("石川", "MALE");
        MainActivity main = MineRun.mineTab();
        TextView name = main.findViewById(R.id.tv_fg_mine_name);
        // Seeing the name shows the Mine tab has loaded the user's data before the verify entry is
        // tapped.
        waitFor("my brief", () -> "石川".contentEquals(name.getText()));
        AppRun.tap(main.findViewById(R.id.ll_fg_mine_verify_container));
        VideoVerifyActivity verify = next(main, VideoVerifyActivity.class);
        // The verify button is tapped only after the screen's certification request answered 100
        // and the looper has gone idle.
        waitFor("my verification state", () -> server.requestLog().stream()
                .anyMatch(l -> l.contains("/user/userCertificationInfo -> 100")));
        AppRun.idle();
        AppRun.tap(verify.findViewById(R.id.tv_act_video_verify_verify_btn));

        CustomFaceLivenessActivity face = next(verify, CustomFaceLivenessActivity.class);
        waitFor("the licence refusal shown",
                () -> findText(face.getWindow().getDecorView(), FaceSDKManager.LICENSE_REFUSED_MESSAGE) != null);
        // The check runs over the whole shared log, so no auth request from any earlier step may
        // be there either.
        assertFalse("no verification was sent", server.requestLog().stream().anyMatch(l -> l.contains("/user/auth/newAdd")));
    }

    @Test
    public void aPhotoTakenWhileThePickerWasRecreatedIsReturned() {
        // Camera photos go to the app's external cache, which the last assertion checks as the
        // photo's folder.
        File cameraDir = RuntimeEnvironment.getApplication().getExternalCacheDir();
        Intent intent = new BGAPhotoPickerActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .maxChooseCount(1)
                .cameraFileDirectoryPath(cameraDir.getAbsolutePath())
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build();
        ActivityController<BGAPhotoPickerActivity> controller = Robolectric.buildActivity(BGAPhotoPickerActivity.class, intent).setup();
        AppRun.idle();
        // The tap goes to the parent of the 拍照 text, the view holding the camera cell.
        AppRun.tap((View) findText(controller.get().getWindow().getDecorView(), "拍照").getParent());
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera must get an output location, since the answer below brings back no data of
        // its own.
        assertNotNull("the camera is told where to write", camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The system kills the picker while the camera is in front, then recreates it for the camera's answer.
        BGAPhotoPickerActivity recreated = controller.recreate().get();
        // The answer carries an empty intent, so the photo's path can only come from what the
        // picker kept across being recreated.
        shadowOf(recreated).receiveResult(camera, Activity.RESULT_OK, new Intent());
        AppRun.idle();

        // Finishing with RESULT_OK means the picker accepted the camera photo without another tap.
        assertTrue("the picker finished", recreated.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recreated).getResultCode());
        ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(shadowOf(recreated).getResultIntent());
        assertNotNull("the picker returned photos", photos);
        assertEquals(1, photos.size());
        // The one returned photo must sit in the camera folder given to the builder.
        assertEquals(cameraDir.getAbsolutePath(), new File(photos.get(0)).getParent());
    }
}
