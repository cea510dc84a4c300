package com.velterex.goo.ui.account.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.SignIn;
import com.velterex.goo.Views;
import com.velterex.goo.model.RegisterInfoHolder;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

/** When the server asks for the name first, a new woman gives name, sex, birthday, height and weight. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfoNameActivityTest {

    @BeforeClass
    public static void startServer() {
        // With this setting the server asks for the name first, so the first run goes to
        // CompleteInfoNameActivity.
        AppRun.server().setSexFirst(0);
    }

    @Before
    public void freshInstall() {
        SignIn.freshInstall();
    }

    @Test
    public void aNewWomanGivesHerNameFirstAndReachesTheAvatarStep() {
        CompleteInfoNameActivity info = SignIn.firstRun("13900000301", CompleteInfoNameActivity.class);

        // the name step offers the server's suggestion; she types her own
        EditText nameField = info.findViewById(R.id.et_complete_info_name);
        // The suggestion comes from defaultNickName. She types only after it has come, so it
        // cannot land over her text.
        waitFor("the suggested name", () -> nameField.length() > 0);
        nameField.setText("晓晴");
        AppRun.tap(info.findViewById(R.id.tv_complete_info_btn_name));
        TextView nameShown = info.findViewById(R.id.tv_complete_info_name);
        waitFor("the name to be taken", () -> "晓晴".contentEquals(nameShown.getText()));
        slideTo(info, R.id.ct_complete_info_sex);

        // a woman is asked to confirm, as the sex cannot be changed later
        AppRun.tap(info.findViewById(R.id.rl_complete_info_female));
        AppRun.tap(info.findViewById(R.id.tv_complete_info_btn_sex));
        // This is the confirm dialog's button; without it the sex step stays.
        AppRun.tap(Views.anyWindowText("继续"));
        slideTo(info, R.id.ct_complete_info_birthday);

        AppRun.tap(info.findViewById(R.id.tv_complete_info_btn_birthday));
        slideTo(info, R.id.ct_complete_info_height);
        // Birthday, height and weight are taken as offered. The defaults give the "165" and "50"
        // asserted below.
        AppRun.tap(info.findViewById(R.id.tv_complete_info_btn_height));
        slideTo(info, R.id.ct_complete_info_weight);

        // the avatar step's start button breathes forever: see CompleteInfoActivityTest
        ShadowChoreographer.setPaused(true);
        UpLoadHeadActivity head;
        try {
            // The tap that opens the avatar step runs while frames are paused, or its animation's
            // frames would run at once.
            AppRun.tap(info.findViewById(R.id.tv_complete_info_btn_weight));
            head = next(info, UpLoadHeadActivity.class);
            head.findViewById(R.id.tv_upload_head_start).clearAnimation();
        } finally {
            ShadowChoreographer.setPaused(false);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        assertEquals("晓晴", ((TextView) head.findViewById(R.id.tv_upload_name_complete)).getText().toString());
        TextView sexShown = head.findViewById(R.id.tv_upload_constellation_complete);
        // The woman icon is the left compound drawable of the sex line.
        assertEquals(R.mipmap.woman, shadowOf(sexShown.getCompoundDrawables()[0]).getCreatedFromResId());
        RegisterInfoHolder held = RegisterInfoHolder.getInstance();
        assertEquals("FEMALE", held.getSex());
        assertEquals("165", held.getHeight());
        assertEquals("50", held.getWeight());
        List<String> log = AppRun.server().requestLog();
        assertTrue(log.contains("POST /api/uc/defaultNickName -> 100"));
        assertTrue(log.contains("POST /api/uc/checkNickName -> 100"));
    }

    /** Each step slides the last one out in 200 ms and shows its own panel when the slide ends. */
    private static void slideTo(CompleteInfoNameActivity info, int panel) {
        // 250 ms covers the 200 ms slide. These steps wait for no server answer, so one step is
        // enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // This asserts rather than waits: a step slower than 250 ms fails here.
        assertTrue(info.findViewById(panel).isShown());
    }
}
