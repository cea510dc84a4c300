package com.velterex.goo.ui.chats.activity;

import static com.velterex.goo.AppRun.next;

import android.view.View;

import com.netease.nimlib.sdk.LocalIMService;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.SignIn;
import com.velterex.goo.Views;
import com.velterex.goo.ui.chats.ChatRun;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A system notice the IM delivers is kept and listed on the system notifications page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatRun.EmptyFlipper.class)
public class SystemNotifyActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void systemNoticeListedOnTheNotificationsPage() {
        SignIn.freshInstall();
        MainActivity main = SignIn.firstRun("13800000004", MainActivity.class);
        Views.clickTab(main, "消息");
        // The notice is a JSON custom notification stamped with the current time in milliseconds.
        LocalIMService.receiveCustomNotification("system", "{\"type\":\"SYSTEM_NOTICE\",\"title\":\"系统通知\","
                + "\"messageBody\":\"你的头像已通过审核\",\"timeMilliseconds\":" + System.currentTimeMillis() + "}");
        View header = main.findViewById(R.id.ctl_chats_system_notify_container);
        // header is looked up once, before the wait, so the wait must guard against null; it
        // passes only once the header is shown with the notice's body.
        ChatRun.waitTimed("the system notice in the recent chats", () -> header != null && header.isShown()
                && ChatRun.find(header, "你的头像已通过审核") != null);
        AppRun.tap(header);

        SystemNotifyActivity notify = next(main, SystemNotifyActivity.class);
        // The notice is searched in the whole window, since it is matched only by its text.
        ChatRun.waitTimed("the notice on its page", () -> ChatRun.find(
                notify.getWindow().getDecorView(), "你的头像已通过审核") != null);
    }
}
