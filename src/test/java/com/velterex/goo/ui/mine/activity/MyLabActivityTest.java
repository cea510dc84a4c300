package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.mine.MineRun.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;
import com.zhy.view.flowlayout.TagView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The back key on my labels with an unsaved label asks to save (EditHintPop); saving sends it. */
@RunWith(RobolectricTestRunner.class)
public class MyLabActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void backKeyAsksToSaveNewLabel() {
        MineRun.login("白鹭", "FEMALE");
        MainActivity main = MineRun.mineTab();
        TextView name = main.findViewById(R.id.tv_fg_mine_name);
        // The mine tab must have loaded the profile before the edit entry is tapped.
        waitFor("my brief", () -> "白鹭".contentEquals(name.getText()));
        AppRun.tap(main.findViewById(R.id.tv_fg_mine_edit_data));
        EditInfoActivity edit = next(main, EditInfoActivity.class);
        EditText nick = edit.findViewById(R.id.et_act_edit_info_nick);
        // The details must have come back from the server before the labels screen is opened from
        // here.
        waitFor("my details", () -> "白鹭".contentEquals(nick.getText()));
        AppRun.tap(edit.findViewById(R.id.ll_act_edit_info_sign_container));
        MyLabActivity labs = next(edit, MyLabActivity.class);
        // The typed label is added but not yet saved, which is the state the back key must catch.
        AppRun.tap(labs.findViewById(R.id.tv_mine_mylabel_add));
        waitFor("the label input", () -> MineRun.findInWindows(R.id.et_input) != null);
        ((EditText) MineRun.findInWindows(R.id.et_input)).setText("晨跑");
        AppRun.tap(MineRun.findInWindows(R.id.tv_input_ensure));

        // The key goes through dispatchKeyEvent so the screen's own back handling runs; idling
        // afterwards lets the popup show.
        labs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.idle();
        TextView ask = MineRun.findInWindows(R.id.tv_pop_permission_content);
        assertEquals("是否保存修改？", ask.getText().toString());
        // The request log builds up across tests on the same server, so saves are counted just
        // before confirming and compared afterwards.
        long saves = saves();
        AppRun.tap(MineRun.findInWindows(R.id.tv_pop_permission_ensure)); // 保存
        waitFor("the labels saved", labs::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(labs).getResultCode());
        assertEquals(saves + 1, saves());
    }

    @Test
    public void labelsScreenSurvivesBeingRecreated() {
        EditInfoActivity edit = openEdit("远山");
        AppRun.tap(edit.findViewById(R.id.ll_act_edit_info_sign_container));
        // The labels screen is built from the intent the edit screen would start, so it gets the
        // same extras when Robolectric recreates it.
        Intent open = shadowOf(edit).getNextStartedActivity();
        // a configuration change (dark mode, font size) makes the system recreate the screen
        ActivityController<MyLabActivity> labs = Robolectric.buildActivity(MyLabActivity.class, open).setup();
        labs.recreate();
        // Surviving means the recreated instance does not finish itself.
        assertFalse(labs.get().isFinishing());
    }

    @Test
    public void removingATypedLabelKeepsAChosenPresetOne() {
        EditInfoActivity edit = openEdit("晚晴");
        AppRun.tap(edit.findViewById(R.id.ll_act_edit_info_sign_container));
        MyLabActivity labs = next(edit, MyLabActivity.class);
        // A preset label is chosen first so the test can check that removing the typed one leaves
        // it selected.
        AppRun.tap(tag(labs.findViewById(R.id.rl_mine_mylabel), "长发"));
        AppRun.tap(labs.findViewById(R.id.tv_mine_mylabel_add));
        waitFor("the label input", () -> MineRun.findInWindows(R.id.et_input) != null);
        ((EditText) MineRun.findInWindows(R.id.et_input)).setText("晨跑");
        AppRun.tap(MineRun.findInWindows(R.id.tv_input_ensure));

        View mine = labs.findViewById(R.id.flow_mine_mylable_seleted);
        // Tapping a tag in the selected flow removes that label.
        AppRun.tap(tag(mine, "晨跑"));
        assertNull(findText(mine, "晨跑"));
        assertNotNull(findText(mine, "长发"));
    }

    private static EditInfoActivity openEdit(String nickName) {
        MineRun.login(nickName, "FEMALE");
        MainActivity main = MineRun.mineTab();
        TextView name = main.findViewById(R.id.tv_fg_mine_name);
        waitFor("my brief", () -> nickName.contentEquals(name.getText()));
        AppRun.tap(main.findViewById(R.id.tv_fg_mine_edit_data));
        EditInfoActivity edit = next(main, EditInfoActivity.class);
        EditText nick = edit.findViewById(R.id.et_act_edit_info_nick);
        waitFor("my details", () -> nickName.contentEquals(nick.getText()));
        return edit;
    }

    /** The tag that shows this label, in a tag flow under root. */
    private static View tag(View root, String label) {
        // findText gives the inner text view, and the tap has to land on the TagView that holds
        // it. The label must sit under a TagView. Otherwise the climb passes the top view, whose
        // parent is not a View, and the cast throws.
        View view = findText(root, label);
        while (!(view instanceof TagView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static long saves() {
        // Counts updateUserInfo lines answered with 100, across every test that has used this
        // server.
        return AppRun.server().requestLog().stream().filter(l -> l.contains("/user/updateUserInfo -> 100")).count();
    }
}
