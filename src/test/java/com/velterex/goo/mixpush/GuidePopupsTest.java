package com.velterex.goo.mixpush;

import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.vip.Buyer.click;
import static com.velterex.goo.ui.vip.Buyer.shows;
import static com.velterex.goo.ui.vip.Buyer.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.LocalIMService;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.ui.home.EmptyFlipperShadow;
import com.velterex.goo.ui.home.SignIn;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.vip.Buyer;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayoutSelect;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The guide and visitor notifications the IM service pushes while the main screen is in
 * front (MainActivity keeps them in MessageInfoHolder, HomeFragment's listener hands them to
 * ActivitySkipUtils.showNotifyPop) pop up NotificationPinUtils' popups with what they carried;
 * each closes by its close button; the D guide greets the users picked, a visitor guide spends a
 * free unlock the server gave on the visitor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EmptyFlipperShadow.class)
public class GuidePopupsTest {

    private static final String USER = "\"accountId\":\"u-guide\",\"otherAccountId\":\"u-guide\",\"actionType\":1,"
            + "\"nickName\":\"小雨\",\"age\":\"23\",\"distance\":\"1.5\",\"sex\":\"FEMALE\",\"activeTime\":\"在线\","
            + "\"avatarGif\":\"http://127.0.0.1/a_small.png\"";
    private static final String MAN = "\"accountId\":\"u-man\",\"otherAccountId\":\"u-man\",\"actionType\":1,"
            + "\"nickName\":\"阿杰\",\"age\":\"26\",\"distance\":\"2\",\"sex\":\"MALE\",\"avatarGif\":\"http://127.0.0.1/m_small.png\"";

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    /** The IM service of the next run is a new one (this run's main screen stays registered otherwise). */
    @After
    public void newIMService() {
        LocalIMService.reset();
    }

    private String me;
    private MainActivity main;

    @Before
    public void onTheMainScreen() {
        me = SignIn.newMale("引导测试");
        // the device reports the main screen on top of the app's task, as it is when guides arrive
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        main = SignIn.startApp();
    }

    /** The IM service pushes a guide of this type whose message (under key) is this JSON object body. */
    private static void push(String type, String key, String message) {
        LocalIMService.receiveCustomNotification("system", "{\"type\":\"" + type + "\",\"" + key + "\":{" + message + "}}");
    }

    private static String text(int id) {
        waitFor("view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), () -> shows(id));
        return ((TextView) view(id)).getText().toString();
    }

    /** Closes the popup by its close view; the popup leaves the screen. */
    private static void close(int closeId, int shownId) {
        click(closeId);
        assertFalse(shows(shownId));
    }

    @Test
    public void greetGuidesShowTheirMode() {
        push("GREET_A_GUIDE", "guideMsg", USER + ",\"medals\":[\"爱旅行\"]");
        assertEquals("23岁/1.5km", text(R.id.tv_pop_greet_distance_a));
        assertEquals("小雨", text(R.id.tv_pop_greet_nick_a).trim());
        assertEquals("爱旅行", text(R.id.tv_pop_greet_medal_01_a));
        close(R.id.iv_pop_greet_dismiss, R.id.tv_pop_greet_distance_a);

        push("GREET_B_GUIDE", "guideMsg", USER);
        assertEquals("小雨", text(R.id.tv_pop_greet_nick_b));
        close(R.id.iv_pop_greet_dismiss_b, R.id.tv_pop_greet_nick_b);

        push("GREET_C_GUIDE", "guideMsg", USER + ",\"title\":\"看对眼了\",\"content\":\"你们互相喜欢\\\\n快去聊天\"");
        assertEquals("看对眼了", text(R.id.tv_pop_greet_chat_c_title));
        assertEquals("你们互相喜欢\n快去聊天", text(R.id.tv_pop_greet_center_desc_c));
        close(R.id.tv_pop_greet_btn, R.id.tv_pop_greet_chat_c_title);
    }

    @Test
    public void chatGuidesShowWhoTheyOffer() {
        // the F guide offers picks as the D guide does (see chatGuideGreetsThePickedUsers)
        push("CHAT_F_GUIDE", "guideMsg", USER + ",\"users\":[{\"accountId\":\"u-f\",\"nickName\":\"晴天\",\"age\":25}]");
        assertEquals("去搭讪", text(R.id.tv_popup_chat_guide_d_consent));
        assertEquals(1, Buyer.rows(R.id.rv_popup_chat_guide_d));
        close(R.id.iv_popup_chat_guide_d_close, R.id.rv_popup_chat_guide_d);

        push("CHAT_E_GUIDE", "guideMsg", USER + ",\"reason\":\"她刚刚<#看了你#>\"");
        assertEquals("小雨", text(R.id.tv_pop_chat_guide_e_name));
        assertEquals("距你1.5km", text(R.id.tv_pop_chat_guide_e_distance));
        assertEquals("她刚刚看了你", text(R.id.tv_pop_chat_guide_e_des));
        close(R.id.iv_popup_chat_guide_d_close, R.id.tv_pop_chat_guide_e_name);

        push("CHAT_H_GUIDE", "guideMsg", USER + ",\"content\":\"你们互相喜欢\",\"btnName\":\"打个招呼\"");
        assertEquals("你们互相喜欢", text(R.id.tv_pop_match_sucess_text));
        assertEquals("打个招呼", text(R.id.tv_pop_match_sucess_btn));
        close(R.id.iv_pop_match_sucess_close, R.id.tv_pop_match_sucess_text);

        push("CHAT_J_GUIDE", "guideMsg", USER + ",\"title\":\"她和你很合拍\",\"recReasons\":[\"同城\",\"爱旅行\"]");
        assertEquals("她和你很合拍", text(R.id.tv_pop_chat_j_title));
        assertEquals("小雨，23", text(R.id.tv_pop_chat_j_name));
        assertEquals(2, ((ViewGroup) view(R.id.flow_pop_chat_j)).getChildCount());
        close(R.id.iv_pop_chat_j_close, R.id.tv_pop_chat_j_title);

        push("CHAT_K_GUIDE", "guideMsg", USER + ",\"title\":\"邀请你聊天\"");
        assertEquals("邀请你聊天", text(R.id.tv_pop_chat_k_title));
        assertEquals("小雨", text(R.id.tv_pop_chat_k_name));
        close(R.id.iv_pop_k_refuse, R.id.tv_pop_chat_k_title);

        push("CHAT_L_GUIDE", "guideMsg", USER);
        assertEquals("小雨", text(R.id.tv_pop_chat_l_content));
        assertEquals("23岁/1.5", text(R.id.tv_pop_chat_l_age));
        close(R.id.iv_pop_chat_l_close, R.id.tv_pop_chat_l_content);
    }

    /** A guide about a man shows his name, with no VIP level or with one that has no icon ("VIP", as the server writes it). */
    @Test
    public void guidesAboutAManShowHisName() {
        push("GREET_A_GUIDE", "guideMsg", MAN);
        assertEquals("阿杰", text(R.id.tv_pop_greet_nick_a).trim());
        close(R.id.iv_pop_greet_dismiss, R.id.tv_pop_greet_nick_a);

        push("CHAT_E_GUIDE", "guideMsg", MAN + ",\"vipLevel\":\"VIP\"");
        assertEquals("阿杰", text(R.id.tv_pop_chat_guide_e_name));
        close(R.id.iv_popup_chat_guide_d_close, R.id.tv_pop_chat_guide_e_name);

        push("CHAT_J_GUIDE", "guideMsg", MAN + ",\"vipLevel\":\"VIP\"");
        assertEquals("阿杰，26", text(R.id.tv_pop_chat_j_name));
        close(R.id.iv_pop_chat_j_close, R.id.tv_pop_chat_j_name);
    }

    /** A greet guide with no close action, or with no message at all, still closes by its close button. */
    @Test
    public void greetGuidesWithoutACloseActionClose() {
        push("GREET_B_GUIDE", "guideMsg", "\"accountId\":\"u-guide\",\"nickName\":\"小雨\"");
        assertEquals("小雨", text(R.id.tv_pop_greet_nick_b));
        close(R.id.iv_pop_greet_dismiss_b, R.id.tv_pop_greet_nick_b);

        push("GREET_A_GUIDE", "otherMsg", "");
        close(R.id.iv_pop_greet_dismiss, R.id.iv_pop_greet_dismiss);
    }

    /** A match greet guide that carries only a title shows it with the popup's own words. */
    @Test
    public void aMatchGuideWithOnlyATitleShows() {
        push("GREET_C_GUIDE", "guideMsg", USER + ",\"title\":\"看对眼了\"");
        assertEquals("看对眼了", text(R.id.tv_pop_greet_chat_c_title));
        close(R.id.tv_pop_greet_btn, R.id.tv_pop_greet_chat_c_title);
    }

    @Test
    public void chatGuideGreetsThePickedUsers() {
        List<String> seeded = AppRun.server().seededAccountIds();
        push("CHAT_D_GUIDE", "guideMsg", USER + ",\"subTitle\":\"为你挑了两位\",\"toastMsg\":\"已打招呼\",\"users\":[{\"accountId\":\""
                + seeded.get(0) + "\",\"nickName\":\"林夕\",\"age\":22,\"distance\":\"3.5\"},{\"accountId\":\""
                + seeded.get(1) + "\",\"nickName\":\"晴天\",\"age\":24}]");
        assertEquals("为你挑了两位", text(R.id.tv_popup_chat_guide_d_des));
        assertEquals(2, Buyer.rows(R.id.rv_popup_chat_guide_d));
        View first = ((ViewGroup) view(R.id.rv_popup_chat_guide_d)).getChildAt(0);
        assertEquals("22岁/3.5km", ((TextView) first.findViewById(R.id.tv_pop_chat_guide_d_des2)).getText().toString());

        // the second is unpicked; the button greets the first only
        AppRun.tap(((ViewGroup) view(R.id.rv_popup_chat_guide_d)).getChildAt(1));
        click(R.id.tv_popup_chat_guide_d_consent);

        waitFor("the server's answer", () -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> SignIn.findTextStarting(t.getView(), "已打招呼") != null));
        assertFalse(shows(R.id.rv_popup_chat_guide_d));
        List<String> mine = new ArrayList<>();
        for (String g : AppRun.server().greetings()) {
            if (g.startsWith(me + "->")) {
                mine.add(g);
            }
        }
        assertEquals(Collections.singletonList(me + "->" + seeded.get(0)), mine);
    }

    @Test
    public void visitorGuidesShowTheVisitAndSpendAFreeUnlockOnIt() {
        String viewer = AppRun.server().seededAccountIds().get(0);
        AppRun.server().visit(viewer, me);
        String visit = "\"otherAccountId\":\"" + viewer + "\",\"actionType\":1";
        push("VISITED_F", "visitedMsg", visit + ",\"content\":\"她看过你还留了言\"");
        assertEquals("她看过你还留了言", text(R.id.tv_pop_match_text));
        assertEquals("看她说了什么", text(R.id.tv_pop_match_btn));
        close(R.id.iv_pop_match_close, R.id.tv_pop_match_text);

        push("VISITED_E", "visitedMsg", visit + ",\"closeActionType\":-1,\"num\":\"1\",\"content\":\"<#1#>位异性最近看过你\"");
        assertEquals("1", text(R.id.tv_pop_visited_e_num));
        assertEquals("1位异性最近看过你", text(R.id.tv_pop_visited_e_desc));
        close(R.id.iv_pop_visited_e_close, R.id.tv_pop_visited_e_num);
        // closing it asks the server for free unlocks
        assertEquals("还可免费解锁3次", text(R.id.tv_pop_success_2_sub_subtitle));

        push("VISITED_B", "visitedMsg", visit + ",\"reason\":\"有人看过你\"");
        assertEquals("有人看过你", text(R.id.tv_pop_visited_desc));
        click(R.id.tv_pop_visited_btn);
        NimP2PMessageActivity chat = AppRun.next(main, NimP2PMessageActivity.class);
        assertEquals(viewer, chat.getIntent().getStringExtra("account"));
        assertEquals(Collections.singletonList(viewer), AppRun.server().unlockedVisitorsOf(me));
    }

    /** A user whose session grants the visit right (the server's checkVisited at start) sees the visitor's avatar unblurred. */
    @Test
    public void aVisitorGuideShowsTheAvatarToAUserWithTheVisitRight() {
        String viewer = AppRun.server().seededAccountIds().get(0);
        AppRun.server().visit(viewer, me);
        LocalIMService.reset();
        main = SignIn.startApp();
        push("VISITED_B", "visitedMsg", "\"otherAccountId\":\"" + viewer + "\",\"actionType\":1,\"avatarGif\":\""
                + AppRun.server().picture(null) + "\"");
        waitFor("the avatar", () -> shows(R.id.iv_pop_visited_title)
                && ((ImageView) view(R.id.iv_pop_visited_title)).getDrawable() instanceof BitmapDrawable);
        ImageView avatar = view(R.id.iv_pop_visited_title);
        // the blur draws the picture from a third of its pixels; unblurred it fills the avatar
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        assertEquals(avatar.getWidth(), shown.getWidth());
    }

    /** A guide that comes while the nearby page is seen waits; it shows when the recommend page is seen again. */
    @Test
    public void aGuideShowsWhenTheRecommendPageIsSeen() {
        SlidingTabLayoutSelect tabs = main.findViewById(R.id.stl_fg_main_top);
        AppRun.tap(tabs.getTab(1));
        push("CHAT_H_GUIDE", "guideMsg", USER + ",\"content\":\"你们互相喜欢\",\"btnName\":\"打个招呼\"");
        AppRun.idle();
        assertFalse(shows(R.id.tv_pop_match_sucess_text));

        AppRun.tap(tabs.getTab(0));
        assertEquals("你们互相喜欢", text(R.id.tv_pop_match_sucess_text));
        close(R.id.iv_pop_match_sucess_close, R.id.tv_pop_match_sucess_text);
    }

    /** A guide that rings (L: the ring sound, looping) stops ringing and closes by its close control. */
    @Test
    public void aGuidePopupThatRingsIsClosed() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        push("CHAT_L_GUIDE", "guideMsg", USER);
        text(R.id.tv_pop_chat_l_content);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        AppRun.tap(view(R.id.iv_pop_chat_l_close));
        assertFalse(shows(R.id.tv_pop_chat_l_content));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    /** A second ringing guide comes while the first shows: one ring plays at a time, and both close. */
    @Test
    public void twoGuidesThatRingBothClose() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        push("CHAT_L_GUIDE", "guideMsg", USER);
        assertEquals("小雨", text(R.id.tv_pop_chat_l_content));
        push("CHAT_L_GUIDE", "guideMsg", MAN);
        assertEquals("阿杰", text(R.id.tv_pop_chat_l_content));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        AppRun.tap(view(R.id.iv_pop_chat_l_close));
        assertEquals("小雨", text(R.id.tv_pop_chat_l_content));
        close(R.id.iv_pop_chat_l_close, R.id.tv_pop_chat_l_content);
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }
}
