package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 16: the back key on my labels with an unsaved label asks to save (EditHintPop); saving sends it. */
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
        waitFor("my brief", () -> "白鹭".contentEquals(name.getText()));
        AppRun.tap(main.findViewById(R.id.tv_fg_mine_edit_data));
        EditInfoActivity edit = next(main, EditInfoActivity.class);
        EditText nick = edit.findViewById(R.id.et_act_edit_info_nick);
        waitFor("my details", () -> "白鹭".contentEquals(nick.getText()));
        AppRun.tap(edit.findViewById(R.id.ll_act_edit_info_sign_container));
        MyLabActivity labs = next(edit, MyLabActivity.class);
        AppRun.tap(labs.findViewById(R.id.tv_mine_mylabel_add));
        waitFor("the label input", () -> MineRun.findInWindows(R.id.et_input) != null);
        ((EditText) MineRun.findInWindows(R.id.et_input)).setText("晨跑");
        AppRun.tap(MineRun.findInWindows(R.id.tv_input_ensure));

        labs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.idle();
        TextView ask = MineRun.findInWindows(R.id.tv_pop_permission_content);
        assertEquals("是否保存修改？", ask.getText().toString());
        long saves = saves();
        AppRun.tap(MineRun.findInWindows(R.id.tv_pop_permission_ensure)); // 保存
        waitFor("the labels saved", labs::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(labs).getResultCode());
        assertEquals(saves + 1, saves());
    }

    private static long saves() {
        return AppRun.server().requestLog().stream().filter(l -> l.contains("/user/updateUserInfo -> 100")).count();
    }
}
