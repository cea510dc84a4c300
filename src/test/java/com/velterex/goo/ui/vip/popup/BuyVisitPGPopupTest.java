package com.velterex.goo.ui.vip.popup;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.Views;
import com.velterex.goo.model.CouponsBean;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.chats.ChatRun;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.vip.Buyer;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * With no free visitor unlocks left, a visitor's chat icon offers the visitor-unlock
 * purchase; closing it offers my unlock coupon instead (VisitiedRetainPopup).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ChatRun.EmptyFlipper.class)
public class BuyVisitPGPopupTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void closingPurchaseOffersMyCoupon() {
        GooServer server = AppRun.server();
        String me = server.accountIdOf("13800000003");
        // The fifth seeded account visits me, so the visitors list has exactly one row to open.
        server.visit(server.seededAccountIds().get(4), me);
        // With no free trials left, the chat icon offers the purchase instead of unlocking.
        server.setVisitTrials(me, 0);
        // The coupon id is what the retain popup is expected to list first.
        server.giveVisitCoupon(me, "c-visit-1", "访客解锁券");
        MainActivity main = ChatRun.login("13800000003");
        Views.clickTab(main, "消息");
        // Tab 1 of the chats page's top tabs is the visitors list.
        AppRun.tap(((SlidingTabLayout) main.findViewById(R.id.stl_fg_chats_top)).getTab(1));
        RecyclerView list = main.findViewById(R.id.rlv_fg_see_me);
        // the visitors' page slides in and the icon's picture loads
        ChatRun.waitTimed("the visitor's chat icon", () -> list.findViewById(R.id.iv_item_see_me_chat) != null
                && ((ImageView) list.findViewById(R.id.iv_item_see_me_chat)).getDrawable() != null
                && list.findViewById(R.id.iv_item_see_me_chat).getGlobalVisibleRect(new Rect()));
        // The tap is made only once the icon has a picture and lies on screen; during the slide-in
        // it is off screen.
        AppRun.tap(list.findViewById(R.id.iv_item_see_me_chat));
        ChatRun.waitTimed("the purchase popup", () -> ChatSteps.find(R.id.btn_buy_vip_cancle) != null);

        // Cancelling the purchase is what brings up the retain popup.
        AppRun.tap(ChatSteps.find(R.id.btn_buy_vip_cancle));
        ChatRun.waitTimed("the retain popup", () -> ChatSteps.find(R.id.tv_pop_retain_visity_title) != null);
        assertEquals("有人看过你", ((TextView) ChatSteps.find(R.id.tv_pop_retain_visity_title)).getText().toString());
        RecyclerView coupons = ChatSteps.find(R.id.rv_pop_retain_visity);
        // The unchecked cast reads the adapter's data directly; row 0 is the only coupon given
        // above.
        CouponsBean coupon = ((BaseQuickAdapter<CouponsBean, ?>) coupons.getAdapter()).getData().get(0);
        assertEquals("c-visit-1", coupon.getCouponId());
    }
}
