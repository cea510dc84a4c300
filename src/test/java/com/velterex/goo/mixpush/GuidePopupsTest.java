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
import android.widget.TextView;

import com.netease.nimlib.sdk.LocalIMService;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.ui.home.EmptyFlipperShadow;
import com.velterex.goo.ui.home.SignIn;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Issue 16: the guide and visitor notifications the IM service pushes while the main screen is in
 * front (MainActivity keeps them in MessageInfoHolder, MainFragment's listener hands them to
 * ActivitySkipUtils.showNotifyPop) pop up NotificationPinUtils' popups with what they carried;
 * each closes by its close button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EmptyFlipperShadow.class)
public class GuidePopupsTest {

    private static final String USER = "\"accountId\":\"u-guide\",\"otherAccountId\":\"u-guide\",\"actionType\":1,"
            + "\"nickName\":\"小雨\",\"age\":\"23\",\"distance\":\"1.5\",\"sex\":\"FEMALE\",\"activeTime\":\"在线\","
            + "\"avatarGif\":\"http://127.0.0.1/a_small.png\"";

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Before
    public void onTheMainScreen() {
        SignIn.newMale("引导测试");
        // the device reports the main screen on top of the app's task, as it is when guides arrive
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        SignIn.startApp();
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
}
