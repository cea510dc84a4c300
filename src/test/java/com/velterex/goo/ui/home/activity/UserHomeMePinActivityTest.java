package com.velterex.goo.ui.home.activity;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.ui.home.EmptyFlipperShadow;
import com.velterex.goo.ui.home.SignIn;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.fragment.MineFragment2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** My own home page, opened from the mine tab, shows my profile from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EmptyFlipperShadow.class)
public class UserHomeMePinActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void mineTabOpensMyHomePage() {
        // newMale stores this user's session, so startApp opens the main screen signed in as him.
        SignIn.newMale("我的主页");
        MainActivity main = SignIn.startApp();
        TextView mineTab = SignIn.findText(main.getWindow().getDecorView(), "我的");
        assertNotNull(mineTab);
        // The tap goes to the text's parent, the tab item around the label.
        AppRun.tap((View) mineTab.getParent());
        MineFragment2 mine = SignIn.fragment(main, MineFragment2.class);
        View entry = mine.getView().findViewById(R.id.tv_fg_mine_myhomepage);
        // the entry opens the page once the brief has come
        TextView myName = mine.getView().findViewById(R.id.tv_fg_mine_name);
        AppRun.waitFor("the brief", () -> "我的主页".contentEquals(myName.getText()));
        // Tapped only after the brief has shown his name.
        AppRun.tap(entry);
        UserHomeMePinActivity home = AppRun.next(main, UserHomeMePinActivity.class);
        TextView name = home.findViewById(R.id.tv_name);
        // startsWith, since the name view may show more after the nickname.
        AppRun.waitFor("my name", () -> name.getText().toString().startsWith("我的主页"));
        AppRun.screenshot(home, "my-home-page");
    }
}
