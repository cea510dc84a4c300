package com.velterex.goo.ui.account.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.Views.anyWindowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.SignIn;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;


/**
 * A new account completes its profile (sex, name, birthday, income) and its avatar, then reaches the main
 * screen, where the free gift the server offers new men pops up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompleteInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Before
    public void freshInstall() {
        SignIn.freshInstall();
    }

    @Test
    public void aNewManCompletesHisProfileAndAvatarAndReachesTheMainScreen() throws IOException {
        // The gift is set at the server before sign-in, so the main screen reached at the end can
        // pop it up.
        AppRun.server().giveNewMenGift("新人见面礼", "玫瑰花 x1");
        CompleteInfoActivity info = SignIn.firstRun("13900000201", CompleteInfoActivity.class);

        AppRun.screenshot(info, "10-complete-info-sex");
        AppRun.tap(info.findViewById(R.id.rl_complete_info_male));
        // the name step slides in once the server has let the sex step go on
        slideTo(info, R.id.tv_complete_info_btn_name);
        ((EditText) info.findViewById(R.id.et_complete_info_name)).setText("大树");
        AppRun.screenshot(info, "11-complete-info-name");
        AppRun.tap(info.findViewById(R.id.tv_complete_info_btn_name));
        TextView name = info.findViewById(R.id.tv_complete_info_name);
        // The shown name changes only once the name is taken, so the test waits for it before it
        // looks for the next step.
        waitFor("the name to be taken", () -> "大树".contentEquals(name.getText()));
        slideTo(info, R.id.tv_complete_info_btn_birthday);
        AppRun.screenshot(info, "12-complete-info-birthday");
        AppRun.tap(info.findViewById(R.id.tv_complete_info_btn_birthday));
        slideTo(info, R.id.rv_login_income);
        AppRun.screenshot(info, "13-complete-info-income");
        RecyclerView incomes = info.findViewById(R.id.rv_login_income);
        // The child index is the laid-out row, so 2 is the third income while the list is
        // unscrolled. The income assert below expects FROM_5K_TO_8K for it.
        AppRun.tap(incomes.getChildAt(2));

        // its start button breathes forever, and Robolectric runs every frame of that at once:
        // the frames wait while the screen opens, then the animation is stopped and one frame drawn
        ShadowChoreographer.setPaused(true);
        UpLoadHeadActivity head;
        try {
            // The start button's animation is stopped while frames are paused, before Robolectric
            // can run them.
            head = next(info, UpLoadHeadActivity.class);
            head.findViewById(R.id.tv_upload_head_start).clearAnimation();
        } finally {
            // Paused frames are static state, so they are always resumed here, even if the screen
            // never opens. Otherwise every later test in the run would draw nothing.
            ShadowChoreographer.setPaused(false);
        }
        // This draws the one frame, now that the animation is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("大树", ((TextView) head.findViewById(R.id.tv_upload_name_complete)).getText().toString());
        assertEquals("MALE", RegisterInfoHolder.getInstance().getSex());
        assertEquals("FROM_5K_TO_8K", RegisterInfoHolder.getInstance().getIncome());

        // the avatar: storage granted, a photo picked and cropped, uploaded
        shadowOf(head.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.screenshot(head, "14-upload-head");
        AppRun.tap(head.findViewById(R.id.tv_upload_head_up));
        // The tap starts the picker; its intent is kept to answer it below.
        Intent gallery = shadowOf(head).getNextStartedActivity();
        File photo = new File(head.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real JPEG is written to disk, as the picked path points at a file.
            Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        // The cut path is the same file, standing for a crop that kept the whole photo.
        picked.setCutPath(photo.getAbsolutePath());
        // The picker's answer is given in PictureSelector's own result format, so the screen reads
        // it as a real pick.
        shadowOf(head).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        waitFor("the finished card", () -> head.findViewById(R.id.ct_upload_complete).getVisibility() == View.VISIBLE);

        // start: the profile is saved, and the finished account goes on to the main screen
        AppRun.screenshot(head, "15-upload-head-done");
        AppRun.tap(head.findViewById(R.id.tv_upload_head_start));
        next(head, MainActivity.class);
        // The finished-profile flag is saved before the main screen.
        assertTrue(SPUtils.getInstance().getBoolean("key_login_user_data_finish"));
        assertTrue(AppRun.server().requestLog().stream().anyMatch(l -> l.contains("/user/updateUserInfo -> 100")));

        // the free gift the server offers new men pops up over it (MainActivity's FreeGiftPopup)
        waitFor("the free gift", () -> anyWindowText("新人见面礼") != null);
        // The gift's item text shows in the description view of the popup.
        assertEquals(R.id.tv_pop_free_gift_desc, anyWindowText("玫瑰花 x1").getId());
    }

    /** A step slides the last one out in 200 ms, after the server's answer where it waits for one. */
    private static void slideTo(Activity info, int control) {
        // This steps the clock 50 ms at a time until the control shows. The time varies, as the
        // slide waits for the server's answer first.
        waitFor("the step of " + info.getResources().getResourceEntryName(control), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return info.findViewById(control).isShown();
        });
    }
}
