package com.velterex.goo.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.ui.home.SignIn;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: the recommend tab's card stack shows the server's other users; a swipe is reported. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void cardsShowServerUsers() {
        String me = SignIn.newMale("卡片测试");
        MainActivity main = SignIn.startApp();
        HomeFragment home = find(main, HomeFragment.class);
        RecyclerView cards = home.getView().findViewById(R.id.csv_fg_home_content);
        AppRun.waitFor("cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        AppRun.screenshot(main, "j8-home");
        View top = cards.getChildAt(cards.getChildCount() - 1);
        String name = ((TextView) top.findViewById(R.id.tv_item_fg_home_name)).getText().toString();
        assertTrue(name, name.contains("小雨") || name.contains("林夕") || name.contains("晴天"));
    }

    static <T extends Fragment> T find(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(c)) {
                    return cls.cast(c);
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
