package com.velterex.goo.ui.dynamic.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.medal.DynRun.click;
import static com.velterex.goo.ui.medal.DynRun.inWindows;
import static com.velterex.goo.ui.medal.DynRun.login;
import static com.velterex.goo.ui.medal.DynRun.pickPhoto;
import static com.velterex.goo.ui.medal.DynRun.settle;
import static com.velterex.goo.ui.medal.DynRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.Views;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.location.LocationActivity;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A dynamic posted with a photo, a medal topic and a place reaches the server and shows in the feed. */
@RunWith(RobolectricTestRunner.class)
public class DynamicIssueActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void postWithPhotoMedalAndPlaceShowsInFeed() {
        GooServer server = AppRun.server();
        MainActivity main = login("13800000002");
        String me = server.accountIdOf("13800000002");
        // The count is taken first, so the test holds whatever posts the account already has.
        int before = server.topicsOf(me).size();
        Views.clickTab(main, "动态");
        // The feed view exists only once the tab is built, and it must hold items before posting.
        waitFor("the feed", () -> main.findViewById(R.id.rlv_fg_dynamic_content) != null
                && !feed(main).getData().isEmpty());

        AppRun.tap(main.findViewById(R.id.iv_act_main_center_btn));
        DynamicIssueActivity issue = next(main, DynamicIssueActivity.class);
        ((EditText) issue.findViewById(R.id.et_dynamic_issue_input)).setText("周末去看海");
        // pickPhoto returns the photo's url, and the post must carry exactly that one image.
        String photoUrl = pickPhoto(issue, "sea.png");

        // a medal topic through AddMedalPop
        AppRun.tap(issue.findViewById(R.id.tv_dynamic_issue_add));
        // The medal popup is in its own window, so it is found with inWindows and its names under
        // its root view.
        View close = inWindows(R.id.iv_pop_medal_close);
        click(withText(close.getRootView(), "旅行"));
        AppRun.tap(close);
        settle();
        // The chosen medal is kept as the tag of rl_moment_label, and 旅行 must leave it "3".
        // String.valueOf turns a missing tag into "null", which keeps the wait going.
        waitFor("the medal chosen", () -> "3".equals(String.valueOf(issue.findViewById(R.id.rl_moment_label).getTag())));

        // a place, as LocationActivity hands it back
        PoiInfo place = new PoiInfo();
        place.name = "外滩";
        place.location = new LatLng(31.2400, 121.4900);
        // The place goes straight to onActivityResult as request 109 with the PoiInfo under
        // LocationActivity.TAG, without opening the map.
        issue.onActivityResult(109, Activity.RESULT_OK, new Intent().putExtra(LocationActivity.TAG, place));

        AppRun.tap(publish(issue));
        // The post must reach the server before the screen closes on the server's answer.
        waitFor("the post on the server", () -> server.topicsOf(me).size() == before + 1);
        waitFor("the screen to close on the server's answer", issue::isFinishing);

        // The refresh is recognised by more /topic/list requests than this count.
        long lists = topicLists(server);
        Views.clickTab(main, "动态"); // twice within a second on the open tab: the feed refreshes
        Views.clickTab(main, "动态");
        // Passes only after a new list request, once the top of the feed has the id of my newest
        // topic on the server.
        waitFor("the feed again", () -> topicLists(server) > lists && !feed(main).getData().isEmpty()
                && server.topicsOf(me).get(0).equals(
                        String.valueOf(((DynamicBean) feed(main).getData().get(0)).getTopicId())));
        DynamicBean post = (DynamicBean) feed(main).getData().get(0);
        assertEquals(server.topicsOf(me).get(0), String.valueOf(post.getTopicId()));
        assertEquals("周末去看海", post.getContent());
        assertEquals(Collections.singletonList(photoUrl), post.getImgList());
        assertEquals("旅行", post.getMedalName());
        assertEquals("外滩", post.getPosition());
    }

    @Test
    public void publishNeedsTextTopicAndPhoto() {
        GooServer server = AppRun.server();
        MainActivity main = login("13800000003");
        String me = server.accountIdOf("13800000003");
        int before = server.topicsOf(me).size();
        AppRun.tap(main.findViewById(R.id.iv_act_main_center_btn));
        DynamicIssueActivity issue = next(main, DynamicIssueActivity.class);

        // Each refusal must leave the screen open and send nothing.
        AppRun.tap(publish(issue)); // no text: refused on the screen
        ((EditText) issue.findViewById(R.id.et_dynamic_issue_input)).setText("只有文字");
        AppRun.tap(publish(issue)); // no topic: refused on the screen
        click(withText(issue.findViewById(R.id.rl_moment_label), "#美食"));
        AppRun.tap(publish(issue)); // no photo: refused by the server
        // "/topic/publish -> 201" in the request log is the refused publish; waiting for it
        // ensures the request went out before the counts are checked.
        waitFor("the server's refusal", () -> server.requestLog().stream()
                .filter(l -> l.contains("/topic/publish -> 201")).count() > 0);
        // Idling lets the answer be handled before checking that the screen stayed open.
        AppRun.idle();
        assertEquals(before, server.topicsOf(me).size());
        assertFalse(issue.isFinishing());

        pickPhoto(issue, "food.png");
        AppRun.tap(publish(issue));
        waitFor("the post on the server", () -> server.topicsOf(me).size() == before + 1);
        waitFor("the screen to close", issue::isFinishing);
    }

    @Test
    public void topicsStayWhenTheScreenIsRecreated() {
        MainActivity main = login("13800000004");
        AppRun.tap(main.findViewById(R.id.iv_act_main_center_btn));
        // After recreate the returned instance is the old one, so views below are found through
        // the windows.
        next(main, DynamicIssueActivity.class).recreate(); // as on turning the phone
        AppRun.idle();

        click(withText(inWindows(R.id.rl_moment_label), "#美食"));
        AppRun.tap(inWindows(R.id.tv_dynamic_issue_add));
        assertNotNull(withText(inWindows(R.id.iv_pop_medal_close).getRootView(), "旅行"));
    }

    private static View publish(DynamicIssueActivity issue) {
        // Publish is the third child of the title bar; any change to the bar's children moves it.
        return ((ViewGroup) issue.findViewById(R.id.tb_fg_home_top)).getChildAt(2);
    }

    private static long topicLists(GooServer server) {
        // Counts every logged request whose line contains /topic/list, from the server's start.
        return server.requestLog().stream().filter(l -> l.contains("/topic/list")).count();
    }

    private static BaseQuickAdapter<?, ?> feed(MainActivity main) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.rlv_fg_dynamic_content)).getAdapter();
    }
}
