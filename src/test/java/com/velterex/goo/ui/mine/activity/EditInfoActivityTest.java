package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.mine.MineRun.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;
import com.velterex.goo.ui.mine.adapter.ImageEditAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/** My signature, job (picked on JobDataActivity) and a photo added to my album on EditInfoActivity show after reloading. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    private static EditInfoActivity openEdit(MainActivity main) {
        TextView name = main.findViewById(R.id.tv_fg_mine_name);
        // The mine tab has loaded once it shows the login's nickname.
        waitFor("my brief", () -> "青禾".contentEquals(name.getText()));
        AppRun.tap(main.findViewById(R.id.tv_fg_mine_edit_data));
        EditInfoActivity edit = next(main, EditInfoActivity.class);
        EditText nick = edit.findViewById(R.id.et_act_edit_info_nick);
        // Edits wait until the server's details are shown, so the load does not overwrite them.
        waitFor("my details", () -> "青禾".contentEquals(nick.getText()));
        return edit;
    }

    @Test
    public void signatureJobAndAlbumPhotoSavedShowAfterReload() throws IOException {
        MineRun.login("青禾", "FEMALE");
        MainActivity main = MineRun.mineTab();
        EditInfoActivity edit = openEdit(main);

        ((EditText) edit.findViewById(R.id.et_act_edit_info_friend_said)).setText("周末去爬山");
        AppRun.tap(edit.findViewById(R.id.ll_act_edit_info_job_container));
        JobDataActivity jobs = next(edit, JobDataActivity.class);
        ListView children = jobs.findViewById(R.id.lv_name_two);
        // Picks position and id 1 of the second list, which the assertion below expects to be
        // 产品经理.
        children.performItemClick(null, 1, 1);
        ShadowActivity shadowJobs = shadowOf(jobs);
        // JobDataActivity's result is passed back to EditInfoActivity, which receives it as if the
        // job screen had returned.
        shadowOf(edit).receiveResult(jobs.getIntent(), shadowJobs.getResultCode(), shadowJobs.getResultIntent());
        assertEquals("产品经理", ((TextView) edit.findViewById(R.id.et_act_edit_info_job)).getText().toString());

        // an album photo picked for the first empty slot is uploaded
        RecyclerView grid = edit.findViewById(R.id.rlv_act_edit_info_photo);
        ImageEditAdapter photos = (ImageEditAdapter) grid.getAdapter();
        // Slot 0 already holds a photo, so slot 1 is the first empty one.
        String first = photos.getItem(0).getUrl();
        AppRun.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        File file = MineRun.answerGallery(edit, gallery, "hill.jpg");
        // The adapter maps the picked file's local path to its URL once the upload answers.
        waitFor("the photo uploaded", () -> photos.getHttpUrlByLocalPath(file.getAbsolutePath()) != null);
        String added = photos.getHttpUrlByLocalPath(file.getAbsolutePath());

        AppRun.tap(edit.findViewById(R.id.tv_headerview_right_txt));
        // Saving closes the screen, so isFinishing marks the save as done.
        waitFor("the save", edit::isFinishing);

        EditInfoActivity again = openEdit(main);
        assertEquals("周末去爬山", ((EditText) again.findViewById(R.id.et_act_edit_info_friend_said)).getText().toString());
        assertEquals("产品经理", ((TextView) again.findViewById(R.id.et_act_edit_info_job)).getText().toString());
        ImageEditAdapter shown = (ImageEditAdapter) ((RecyclerView) again.findViewById(R.id.rlv_act_edit_info_photo)).getAdapter();
        // Order is kept: the existing photo first, then the added one.
        assertEquals(Arrays.asList(first, added), Arrays.asList(shown.getItem(0).getUrl(), shown.getItem(1).getUrl()));
    }

    @Test
    public void signatureSavedWhenSaveIsTappedBeforeThePhotoUploadAnswers() throws IOException {
        MineRun.login("青禾", "FEMALE");
        MainActivity main = MineRun.mineTab();
        EditInfoActivity edit = openEdit(main);
        ((EditText) edit.findViewById(R.id.et_act_edit_info_friend_said)).setText("傍晚去看海");
        RecyclerView grid = edit.findViewById(R.id.rlv_act_edit_info_photo);
        AppRun.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        MineRun.answerGallery(edit, gallery, "sea.jpg");
        // the person closes the upload's loading and saves before the upload has answered
        ShadowDialog.getLatestDialog().onBackPressed();
        AppRun.tap(edit.findViewById(R.id.tv_headerview_right_txt));
        waitFor("the save", edit::isFinishing);

        EditInfoActivity again = openEdit(main);
        // The signature must be saved even though the photo upload had not answered.
        assertEquals("傍晚去看海", ((EditText) again.findViewById(R.id.et_act_edit_info_friend_said)).getText().toString());
    }

    @Test
    public void labelAddedOnMyLabShowsAfterReload() {
        MineRun.login("青禾", "FEMALE");
        MainActivity main = MineRun.mineTab();
        EditInfoActivity edit = openEdit(main);
        AppRun.tap(edit.findViewById(R.id.ll_act_edit_info_sign_container));
        MyLabActivity labs = next(edit, MyLabActivity.class);
        AppRun.tap(labs.findViewById(R.id.tv_mine_mylabel_add));
        // The label input is a popup window, so it is found across windows.
        waitFor("the label input", () -> MineRun.findInWindows(R.id.et_input) != null);
        ((EditText) MineRun.findInWindows(R.id.et_input)).setText("爱猫人士");
        AppRun.tap(MineRun.findInWindows(R.id.tv_input_ensure));
        AppRun.tap(labs.findViewById(R.id.tv_headerview_right_txt));
        waitFor("the labels saved", labs::isFinishing);
        ShadowActivity shadowLabs = shadowOf(labs);
        // The result is passed back and edit is then closed without saving, so the label can only
        // come from MyLabActivity's own save.
        shadowOf(edit).receiveResult(labs.getIntent(), shadowLabs.getResultCode(), shadowLabs.getResultIntent());
        edit.finish();

        EditInfoActivity again = openEdit(main);
        waitFor("the label shown", () -> findText(again.getWindow().getDecorView(), "爱猫人士") != null);
    }
}
