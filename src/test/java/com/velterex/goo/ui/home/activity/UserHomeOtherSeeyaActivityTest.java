package com.velterex.goo.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.HomeBean;
import com.velterex.goo.ui.home.EmptyFlipperShadow;
import com.velterex.goo.ui.home.SignIn;
import com.velterex.goo.ui.home.adapter.CardStackAdapter;
import com.velterex.goo.ui.home.fragment.HomeFragment;
import com.velterex.goo.ui.medal.OtherUserMedalActivity;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;

/** A card opens the other user's profile; its heart likes, her dynamics open, its menu blocks, a paid view unlocks WeChat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EmptyFlipperShadow.class)
public class UserHomeOtherSeeyaActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void likeAndBlockFromProfile() {
        String me = SignIn.newMale("主页测试");
        MainActivity main = SignIn.startApp();
        RecyclerView cards = SignIn.fragment(main, HomeFragment.class).getView().findViewById(R.id.csv_fg_home_content);
        AppRun.waitFor("cards", () -> cards.getAdapter().getItemCount() > 0);
        // The top card is read before tapping it, so the profile can be checked against its
        // account and nickname.
        HomeBean card = ((CardStackAdapter) cards.getAdapter()).getItem(0);
        String other = card.getAccountId();
        AppRun.tap(cards.findViewHolderForAdapterPosition(0).itemView);
        UserHomeOtherSeeyaActivity profile = AppRun.next(main, UserHomeOtherSeeyaActivity.class);
        // the visit is recorded and the profile shows the server's user
        AppRun.waitFor("profile", () -> AppRun.server().visitorsOf(other).contains(me)
                && ((TextView) profile.findViewById(R.id.tv_act_home_name)).getText().toString().startsWith(card.getNickName()));

        AppRun.screenshot(profile, "other-profile");
        AppRun.tap(profile.findViewById(R.id.iv_act_home_like_heart));
        AppRun.waitFor("the like", () -> AppRun.server().likesOf(me).contains(other));
        // Once liked, the heart's tag holds the drawable id; it is boxed so equals compares it
        // with the Integer tag.
        AppRun.waitFor("the heart", () -> Integer.valueOf(R.mipmap.icon_heart_other)
                .equals(profile.findViewById(R.id.iv_act_home_like_heart).getTag()));
        // a second tap on a liked heart sends nothing, so the like stays
        AppRun.tap(profile.findViewById(R.id.iv_act_home_like_heart));
        // her dynamics title opens her dynamics
        AppRun.tap(profile.findViewById(R.id.tv_act_home_moving_title));
        // Each call takes the next started intent off the queue, so earlier ones are skipped until
        // the medal screen's comes up.
        AppRun.waitFor("her dynamics", () -> {
            Intent started = shadowOf(profile).getNextStartedActivity();
            return started != null && OtherUserMedalActivity.class.getName().equals(started.getComponent().getClassName());
        });

        AppRun.tap(profile.findViewById(R.id.iv_headerview_right_logo));
        // The menu is the latest popup the application has shown.
        PopupWindow menu = shadowOf(profile.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        AppRun.tap(menu.getContentView().findViewById(R.id.tv_pop_report_drop_block));
        AppRun.waitFor("the block", () -> AppRun.server().blockedBy(me).contains(other));
        AppRun.waitFor("the profile closes", profile::isFinishing);
        // Exactly one like shows that the second tap on the heart sent none.
        assertEquals(1, AppRun.server().likesOf(me).size());
        // the blocked user's card leaves the stack
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            assertTrue(!other.equals(((CardStackAdapter) cards.getAdapter()).getItem(i).getAccountId()));
        }
    }

    @Test
    public void myOwnIdOpensMyOwnProfile() {
        String me = SignIn.newMale("我的主页");
        MainActivity main = SignIn.startApp();
        // My own accountId passed as the other user must still open a profile with my name.
        UserHomeOtherSeeyaActivity.startOtherHomeAct(main, me);
        UserHomeOtherSeeyaActivity profile = AppRun.next(main, UserHomeOtherSeeyaActivity.class);
        TextView name = profile.findViewById(R.id.tv_act_home_name);
        AppRun.waitFor("my profile", () -> name.getText().toString().startsWith("我的主页"));
    }

    @Test
    public void paidViewUnlocksWeChat() {
        // Each newUser stores its own session, so the WeChat entry is added as her, before newMale
        // switches to the buyer.
        String her = SignIn.newUser("有微信", 1);
        HashMap<String, String> wechat = new HashMap<>();
        wechat.put("type", "2");
        wechat.put("imgUrls", "wx_goo_520");
        ApiModel.getInstance().setUserAuthAdd(ApiModel.getBaseRequestBody(MyApplication.getContext(), wechat)).blockingFirst();
        SignIn.newMale("解锁测试");
        // three WeChat views bought and paid
        HashMap<String, String> order = new HashMap<>();
        order.put("productId", "114");
        order.put("payType", "1");
        String orderId = ApiModel.getInstance().addOrderToServer(ApiModel.getBaseRequestBody(MyApplication.getContext(), order))
                .blockingFirst().data.getPayOrderId();
        // The order must be marked paid before the app starts, so the views are there when the
        // profile loads.
        assertTrue(AppRun.server().markPaid(orderId));

        MainActivity main = SignIn.startApp();
        UserHomeOtherSeeyaActivity.startOtherHomeAct(main, her, 6);
        UserHomeOtherSeeyaActivity profile = AppRun.next(main, UserHomeOtherSeeyaActivity.class);
        TextView left = profile.findViewById(R.id.tv_act_home_check_wechat_count);
        // Three views bought; checking her WeChat must leave two.
        AppRun.waitFor("the views left", () -> left.getText().toString().contains("还剩3次"));
        AppRun.tap(profile.findViewById(R.id.iv_act_home_give_gift));
        AppRun.waitFor("the check popup", () -> popup(profile, R.id.btn_pop_check_wechat) != null);
        AppRun.tap(popup(profile, R.id.btn_pop_check_wechat));
        AppRun.waitFor("the WeChat number", () -> popup(profile, R.id.et_pop_copy_wechat) != null);
        // The number shown must be the one her entry was added with.
        assertEquals("wx_goo_520", ((TextView) popup(profile, R.id.et_pop_copy_wechat)).getText().toString());
        AppRun.waitFor("one view spent", () -> left.getText().toString().contains("还剩2次"));
    }

    @Test
    public void withNoViewsLeftTheWeChatButtonOffersViewsToBuy() {
        // A seeded user whose WeChat is set on the server directly; the new male has bought no
        // views.
        String her = AppRun.server().accountIdOf("13800000001");
        AppRun.server().setWechat(her, "linxi_96");
        SignIn.newMale("没有次数");
        MainActivity main = SignIn.startApp();
        UserHomeOtherSeeyaActivity.startOtherHomeAct(main, her, 6);
        UserHomeOtherSeeyaActivity profile = AppRun.next(main, UserHomeOtherSeeyaActivity.class);
        AppRun.waitFor("her profile", () -> ((TextView) profile.findViewById(R.id.tv_act_home_name)).getText().toString().startsWith("林夕"));
        AppRun.tap(profile.findViewById(R.id.iv_act_home_give_gift));
        AppRun.waitFor("the offer", () -> popup(profile, R.id.tv_pop_check_zero_wechat_title) != null);
        assertEquals("查看微信3次", ((TextView) popup(profile, R.id.tv_pop_check_zero_wechat_title)).getText().toString());
    }

    private static View popup(UserHomeOtherSeeyaActivity activity, int id) {
        PopupWindow latest = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // Null when there is no popup or the latest one is closed; only the latest popup is
        // searched.
        return latest == null || !latest.isShowing() ? null : latest.getContentView().findViewById(id);
    }
}
