package com.velterex.goo.ui.account.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.SignIn;
import com.velterex.goo.model.RegisterInfoHolder;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;


/** J5: a new account completes its profile (sex, name, birthday, income) up to the avatar step. */
@RunWith(RobolectricTestRunner.class)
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
    public void aNewManGivesSexNameBirthdayAndIncomeAndGoesOnToTheAvatar() {
        CompleteInfoActivity info = SignIn.firstRun("13900000201", CompleteInfoActivity.class);

        info.findViewById(R.id.rl_complete_info_male).performClick();
        ((EditText) info.findViewById(R.id.et_complete_info_name)).setText("大树");
        // the name button answers once the server has let the sex step go on; tap until it takes
        TextView name = info.findViewById(R.id.tv_complete_info_name);
        waitFor("the name to be taken", () -> {
            info.findViewById(R.id.tv_complete_info_btn_name).performClick();
            return "大树".contentEquals(name.getText());
        });
        AppRun.idle(); // ButterKnife takes the next click once the last one's frame is over
        info.findViewById(R.id.tv_complete_info_btn_birthday).performClick();
        RecyclerView incomes = info.findViewById(R.id.rv_login_income);
        incomes.getChildAt(2).performClick();

        // its start button breathes forever, and Robolectric runs every frame of that at once:
        // the frames wait while the screen opens, then the animation is stopped
        ShadowChoreographer.setPaused(true);
        UpLoadHeadActivity head;
        try {
            head = next(info, UpLoadHeadActivity.class);
            head.findViewById(R.id.tv_upload_head_start).clearAnimation();
        } finally {
            ShadowChoreographer.setPaused(false);
        }
        assertEquals("大树", ((TextView) head.findViewById(R.id.tv_upload_name_complete)).getText().toString());
        assertEquals("MALE", RegisterInfoHolder.getInstance().getSex());
        assertEquals("FROM_5K_TO_8K", RegisterInfoHolder.getInstance().getIncome());
    }
}
