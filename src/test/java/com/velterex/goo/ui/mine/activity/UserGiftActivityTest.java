package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;

import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.GiftReceivedBean;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.home.activity.UserHomeMePinActivity;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;

/** Gifts received: a rose a friend gave me is counted on my gifts page (my home page -> gifts). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserGiftActivityTest {

    private static GooServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    @Test
    public void giftReceivedIsCounted() {
        String me = MineRun.login("晚风", "FEMALE");
        String myId = server.accountIdOf(me);
        // The gift has to be sent from another account, so the test logs in as the friend.
        MineRun.login("远山", "MALE");
        // the friend gives the welcome rose from the bag (what the chat's gift popup sends)
        HashMap<String, String> give = new HashMap<>();
        give.put("giftId", "201");
        give.put("toAccountId", myId);
        // blockingFirst makes the gift reach the server before the test logs back in as the
        // receiver.
        ApiModel.getInstance().sendBagGifts(ApiModel.getBaseRequestBody(MineRun.mineTab(), give)).blockingFirst();

        // The third argument is the value the first login returned, so the page is read as the
        // receiver.
        MineRun.login("晚风", "FEMALE", me);
        MainActivity main = MineRun.mineTab();
        TextView name = main.findViewById(R.id.tv_fg_mine_name);
        waitFor("my brief", () -> "晚风".contentEquals(name.getText()));
        AppRun.tap(main.findViewById(R.id.tv_fg_mine_myhomepage));
        UserHomeMePinActivity home = next(main, UserHomeMePinActivity.class);
        GridView gifts = home.findViewById(R.id.gv_gift);
        // The grid is empty until the home page has loaded, so the first child does not exist
        // before that.
        waitFor("my home page", () -> gifts.getAdapter() != null && gifts.getAdapter().getCount() > 0);
        AppRun.tap(gifts.getChildAt(0));
        // performItemClick calls the grid's item-click listener directly, which a tap on the child
        // view alone need not reach.
        gifts.performItemClick(gifts.getChildAt(0), 0, 0);
        UserGiftActivity page = next(home, UserGiftActivity.class);
        RecyclerView list = page.findViewById(R.id.rlv_act_my_gift_content);
        // The received count is a string. A new account given one rose must show exactly "1".
        waitFor("the rose counted", () -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()
                .stream().anyMatch(g -> "玫瑰".equals(((GiftReceivedBean) g).getName())
                        && "1".equals(((GiftReceivedBean) g).getReceivedCount())));
    }
}
