package com.velterex.goo.ui.account.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.Views.clickTab;
import static com.velterex.goo.Views.shows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.SignIn;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** J5: a new account completes its profile (sex, name, birthday, income, avatar) and reaches the main screen. */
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

    private static void waitForRequest(int from, String request) {
        waitFor(request, () -> AppRun.server().requestLog().subList(from, AppRun.server().requestLog().size())
                .contains(request));
        AppRun.idle();
    }

    @Test
    public void aNewManFillsInHisProfileAndAvatarThenSeesItOnTheMainScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CompleteInfoActivity info = SignIn.firstRun("13900000201", CompleteInfoActivity.class);

        int logged = AppRun.server().requestLog().size();
        info.findViewById(R.id.rl_complete_info_male).performClick();
        waitForRequest(logged, "POST /api/uc/checkInviteCodeInput -> 100");
        ((EditText) info.findViewById(R.id.et_complete_info_name)).setText("大树");
        info.findViewById(R.id.tv_complete_info_btn_name).performClick();
        waitForRequest(logged, "POST /api/uc/checkNickName -> 100");
        info.findViewById(R.id.tv_complete_info_btn_birthday).performClick();
        RecyclerView incomes = info.findViewById(R.id.rv_login_income);
        incomes.getChildAt(2).performClick();

        UpLoadHeadActivity head = next(info, UpLoadHeadActivity.class);
        head.findViewById(R.id.tv_upload_head_up).performClick();
        Intent picker = shadowOf(head).getNextStartedActivity();
        shadowOf(head).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(
                Collections.singletonList(croppedPhoto(head))));
        logged = AppRun.server().requestLog().size();
        waitForRequest(logged, "POST /common/uploadFile -> 100");
        head.findViewById(R.id.tv_upload_head_start).performClick();

        MainActivity main = next(head, MainActivity.class);
        clickTab(main, "我的");
        waitFor("the new profile on 我的", () -> shows(main, "大树"));
    }

    /** The picture the gallery's crop step leaves behind. */
    private static LocalMedia croppedPhoto(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "crop.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF64B5F6);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCutPath(file.getPath());
        media.setCut(true);
        media.setMimeType("image/jpeg");
        return media;
    }
}
