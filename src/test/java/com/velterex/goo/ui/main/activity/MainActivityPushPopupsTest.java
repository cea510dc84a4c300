package com.velterex.goo.ui.main.activity;

import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.Views.anyWindowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.LocalIMService;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.SignIn;
import com.velterex.goo.ui.vip.Buyer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The popups the main screen opens when the push service sends an alert, each showing what the alert carried. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPushPopupsTest {

    @BeforeClass
    public static void startServer() {
        // Reaching the server before any test runs; popups that load pictures fetch them from it.
        AppRun.server();
    }

    @Before
    public void signIn() {
        // Each test starts from a fresh install signed in on a newly opened main screen.
        SignIn.freshInstall();
        SignIn.firstRun("13800000003", MainActivity.class);
    }

    private static void push(String json) {
        // Single quotes in the test JSON become double quotes, so no text in these pushes may
        // contain an apostrophe.
        LocalIMService.receiveCustomNotification("system", json.replace('\'', '"'));
        // Idles so the popup is up before the asserts.
        AppRun.idle();
    }

    private static View shown(int id) {
        View v = Buyer.view(id);
        // Fails with the id of the missing view.
        assertNotNull("no view " + id + " shown", v);
        return v;
    }

    private static String text(int id) {
        return ((TextView) shown(id)).getText().toString();
    }

    @Test
    public void anActivityAlertShowsItsTextAndButton() {
        push("{'type':'ACTIVITY_ALERT','customAlert':{'type':1,'imageUrl':'','content':'周末狂欢，充值送会员',"
                + "'btnName':'去看看','gotoUrl':''}}");

        assertEquals("周末狂欢，充值送会员", text(R.id.tv_pop_activity_alert_content));
        assertEquals("去看看", text(R.id.tv_pop_activity_alert_btn));
    }

    @Test
    public void aFreeCoinNoticeShowsItsTextsOnceItsPictureLoaded() {
        push("{'type':'ACTIVITY_ALERT','popMsg':{'title':'免费领金币','subTitle':'每日签到','text':'今日可领50金币',"
                + "'btnName':'去领取','image':'" + AppRun.server().picture("coin") + "'}}");

        assertEquals("免费领金币", text(R.id.tv_pop_free_coin_get_title));
        assertEquals("今日可领50金币", text(R.id.tv_pop_free_coin_get_subtitle));
        assertEquals("每日签到", text(R.id.tv_pop_free_coin_get_desc));
        // The button is checked only after waiting, since it shows once the picture has loaded.
        waitFor("the button after the picture", () -> Buyer.shows(R.id.tv_pop_free_coin_get_btn));
        assertEquals("去领取", text(R.id.tv_pop_free_coin_get_btn));
    }

    @Test
    public void anInviteAlertOfType1ShowsOncePerMainScreen() {
        push("{'type':'INVITE_ALERT','customAlert':{'type':1,'content':'邀请好友得会员','buttonName':'去邀请',"
                + "'bubble':'限时','imageUrl':''}}");
        assertEquals("邀请好友得会员", text(R.id.tv_pop_activity_alert_content));
        assertEquals("限时", text(R.id.tv_pop_activity_alert_buble));

        // A second invite alert on the same main screen, of another type, shows nothing.
        push("{'type':'INVITE_ALERT','customAlert':{'type':2,'content':'再次邀请','buttonName':'去邀请','imageUrl':''}}");
        assertNull(anyWindowText("再次邀请"));
    }

    @Test
    public void anInviteAlertOfType3ShowsItsTipsAndItsButtonShowsTheServersReward() {
        push("{'type':'INVITE_ALERT','customAlert':{'type':3,'content':'邀请1位好友即得奖励','buttonName':'立即邀请',"
                + "'buttonGotoUrl':'https://goo.local/invite.reward.cartoon.html?type=INVITE','imageUrl':'',"
                + "'tips':[{'picSign':'SUPERREC','firstText':'超级推荐','secondText':'x1'},"
                + "{'picSign':'ACCOST','firstText':'搭讪','secondText':'x2'},{'picSign':'BOMB','firstText':'爆灯','secondText':'x3'}]}}");
        assertEquals("邀请1位好友即得奖励", text(R.id.tv_pop_invite_friend_content));
        // The third tip's first text goes to the view ending in _first_3.
        assertEquals("爆灯", text(R.id.tv_pop_invite_friend_first_3));

        AppRun.tap(shown(R.id.tv_pop_invite_friend_btn));

        waitFor("the reward", () -> Buyer.shows(R.id.tv_pop_reward_content));
        // The reward popup shows the server's count, zero for a new account.
        assertEquals("你已邀请0位好友", text(R.id.tv_pop_reward_content));
        assertEquals("继续邀请", text(R.id.tv_pop_reward_btn));
    }

    @Test
    public void anInviteAlertOfType4ShowsTheRewardWithItsFallingCoins() {
        push("{'type':'INVITE_ALERT','customAlert':{'type':4,'content':'好友已注册，奖励到账','subContent':'邀请奖励',"
                + "'subButtonName':'查看明细','buttonName':'收下','buttonGotoUrl':'','imageUrl':'','cartoonCoins':0}}");

        assertEquals("好友已注册，奖励到账", text(R.id.tv_pop_reward_friend_content));
        assertEquals("查看明细", text(R.id.tv_pop_reward_friend_subcontent));
        assertEquals("收下", text(R.id.tv_pop_reward_friend_btn));
        // Even with cartoonCoins 0, the coin layer holds 80 children.
        assertEquals(80, ((ViewGroup) shown(R.id.fl_pop_reward_friend)).getChildCount());
    }

    @Test
    public void aPrivilegeAlertShowsItsTextAndButton() {
        push("{'type':'PRIVILEGE_ALERT','customAlert':{'content':'她送你一次免费聊天','buttonName':'去聊天',"
                + "'leftImageUrl':'','rightImage':'','buttonGotoUrl':''}}");

        assertEquals("她送你一次免费聊天", text(R.id.tv_pop_send_privilege_des));
        assertEquals("去聊天", text(R.id.tv_pop_send_privilege_btn));
    }

    @Test
    public void aCustomAlertOfType2ShowsItsPictureAndClosesOnItsCloseButton() {
        // canClose and hasDelButton are set, so the close button is there to tap.
        push("{'type':'CUSTOM_ALERT','customAlert':{'type':2,'canClose':true,'hasDelButton':true,"
                + "'imageUrl':'" + AppRun.server().picture("notice") + "','buttons':[{'name':'','gotoUrl':''}]}}");

        ImageView picture = (ImageView) shown(R.id.iv_notify_image_pic);
        waitFor("the picture", () -> picture.getDrawable() != null);
        AppRun.tap(shown(R.id.iv_popup_notify_image_close));
        // Closing hides the picture instead of clearing it.
        assertFalse(picture.isShown());
    }

    @Test
    public void aCustomAlertOfType1ShowsItsTitleTextAndButton() {
        push("{'type':'CUSTOM_ALERT','customAlert':{'type':1,'title':'新人福利','content':'完善资料送金币',"
                + "'imageUrl':'','buttons':[{'name':'去完善','gotoUrl':''}]}}");

        assertEquals("新人福利", text(R.id.tv_pop_female_share_title));
        assertEquals("完善资料送金币", text(R.id.tv_pop_female_share_content));
        assertEquals("去完善", text(R.id.tv_pop_female_share_btn));
    }

    @Test
    public void aSharingPromotionOfFourPopsShowsTheNextOneAfterEachShareAndStartsAgainNextTime() {
        String promotion = "{'type':'FEMALE_SHARE_MKT','popObj':{'popList':[{'type':1,'title':'分享有礼','buttonName':'去分享','nextPopShowTime':0},"
                + "{'type':1,'title':'第二页','buttonName':'去分享','nextPopShowTime':0},"
                + "{'type':1,'title':'第三页','buttonName':'去分享','nextPopShowTime':0},"
                + "{'type':1,'title':'第四页','buttonName':'去分享','nextPopShowTime':0}]}}";
        push(promotion);
        // each share popup closed brings the next pop, up to the last
        for (String next : new String[]{"第二页", "第三页", "第四页"}) {
            shareAndClose();
            assertEquals(next, text(R.id.tv_pop_female_share_title));
        }
        shareAndClose();

        // the next promotion starts again from its second pop
        push(promotion);
        shareAndClose();
        assertEquals("第二页", text(R.id.tv_pop_female_share_title));
    }

    /** Shares from the pop shown and closes the share popup it opens. */
    private static void shareAndClose() {
        AppRun.tap(shown(R.id.tv_pop_female_share_btn));
        waitFor("the share popup", () -> Buyer.shows(R.id.iv_pop_activate_share_close));
        AppRun.tap(shown(R.id.iv_pop_activate_share_close));
    }

    @Test
    public void aNoticeWithoutATypeIsPassedOver() {
        // A notice with no "type" key shows nothing.
        push("{'id':2,'content':'你好'}");

        assertNull(anyWindowText("你好"));
    }

    @Test
    public void aCustomAlertOfType1WithoutButtonsShowsNoButtonAndClosesOnItsPicture() {
        push("{'type':'CUSTOM_ALERT','customAlert':{'type':1,'title':'系统通知','content':'你的资料已通过审核',"
                + "'imageUrl':'" + AppRun.server().picture("notice") + "'}}");

        assertEquals("你的资料已通过审核", text(R.id.tv_pop_female_share_content));
        // With no buttons listed, the button view is not shown.
        assertFalse(Buyer.shows(R.id.tv_pop_female_share_btn));
        ImageView picture = (ImageView) shown(R.id.iv_pop_female_share);
        waitFor("the picture", () -> picture.getDrawable() != null);
        // With no button, tapping the picture is what closes the popup.
        AppRun.tap(picture);
        assertFalse(picture.isShown());
    }

    @Test
    public void aCustomAlertOfType3WithoutButtonsShowsItsTextWithNoButton() {
        push("{'type':'CUSTOM_ALERT','customAlert':{'type':3,'title':'系统通知','content':'你的头像已通过审核','canClose':true}}");

        assertEquals("你的头像已通过审核", text(R.id.tv_popup_notify_content));
        // With no buttons listed, the consent button is not shown.
        assertFalse(Buyer.shows(R.id.tv_popup_notify_consent));
    }

    @Test
    public void aSharingPromotionShowsItsFirstPop() {
        push("{'type':'FEMALE_SHARE_MKT','popObj':{'popList':[{'type':1,'title':'分享有礼','content':'分享给好友得奖励',"
                + "'buttonName':'去分享','imageUrl':''},{'type':2,'title':'第二页'}]}}");

        assertEquals("分享有礼", text(R.id.tv_pop_female_share_title));
        assertEquals("去分享", text(R.id.tv_pop_female_share_btn));
        // Only the first pop of the list shows; later pops wait.
        assertNull(anyWindowText("第二页"));
    }
}
