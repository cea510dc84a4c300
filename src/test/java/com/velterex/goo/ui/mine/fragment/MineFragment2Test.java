package com.velterex.goo.ui.mine.fragment;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.mine.MineRun.findText;

import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;
import com.velterex.goo.ui.mine.activity.PropsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: the mine tab shows my profile from the server; the props store lists my props. */
@RunWith(RobolectricTestRunner.class)
public class MineFragment2Test {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void mineTabShowsMeAndOpensPropsStore() {
        MineRun.login("山月", "MALE");
        MainActivity main = MineRun.mineTab();
        TextView name = main.findViewById(R.id.tv_fg_mine_name);
        waitFor("my name on the mine tab", () -> "山月".contentEquals(name.getText()));

        main.findViewById(R.id.ctl_fg_mine_medal_container).performClick();
        PropsActivity props = next(main, PropsActivity.class);
        waitFor("the props from the server", () -> findText(props.getWindow().getDecorView(), "剩余3次") != null);
    }
}
