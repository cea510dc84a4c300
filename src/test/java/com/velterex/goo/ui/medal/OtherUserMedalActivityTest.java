package com.velterex.goo.ui.medal;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.medal.DynRun.click;
import static com.velterex.goo.ui.medal.DynRun.inWindows;
import static com.velterex.goo.ui.medal.DynRun.login;
import static com.velterex.goo.ui.medal.DynRun.row;
import static com.velterex.goo.ui.medal.DynRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.Views;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.chats.activity.ReportActivity;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Another user's dynamics, opened from their profile: the list is theirs, a like reaches the
 * server, ReportTopicPop reports a post (through ReportActivity) and blocks one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherUserMedalActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void otherUsersDynamicsLikeReportAndBlock() {
        GooServer server = AppRun.server();
        MainActivity main = login("13800000005");
        // 13800000005 is the account that is logged in. 13800000000 is the author whose dynamics
        // are opened.
        String me = server.accountIdOf("13800000005");
        String other = server.accountIdOf("13800000000");

        click(withText(main.findViewById(R.id.navigation_bar), "动态"));
        waitFor("the feed", () -> main.findViewById(R.id.rlv_fg_dynamic_content) != null && !feed(main).getData().isEmpty());
        // Finds the first feed post by the other user. The loop runs past the end of the list if
        // the feed has none.
        int index = 0;
        while (!other.equals(((DynamicBean) feed(main).getData().get(index)).getAccountId())) {
            index++;
        }
        RecyclerView feedList = main.findViewById(R.id.rlv_fg_dynamic_content);
        // Adapter positions count header views before the data, so the data index is shifted by
        // the header count.
        AppRun.tap(row(feedList, index + feed(main).getHeaderLayoutCount()).findViewById(R.id.iv_item_moving_head));
        UserHomeOtherSeeyaActivity home = next(main, UserHomeOtherSeeyaActivity.class);
        Intent[] started = new Intent[1];
        // The title is tapped again on each try until it starts something. started[0] carries the
        // intent out of the lambda.
        waitFor("their dynamics to open", () -> {
            AppRun.tap(home.findViewById(R.id.tv_act_home_moving_title));
            started[0] = shadowOf(home).getNextStartedActivity();
            return started[0] != null;
        });
        assertEquals(OtherUserMedalActivity.class.getName(), started[0].getComponent().getClassName());
        // Launched with the exact intent the profile screen started.
        OtherUserMedalActivity medals = launch(OtherUserMedalActivity.class, started[0]);

        RecyclerView list = medals.findViewById(R.id.rlv_act_medal);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("their posts", () -> !adapter.getData().isEmpty());
        List<String> theirs = server.topicsOf(other);
        // The list must hold exactly the other user's topics, and its first post must be the
        // server's first topic.
        assertEquals(theirs.size(), adapter.getData().size());
        DynamicBean post = (DynamicBean) adapter.getData().get(0);
        assertEquals(theirs.get(0), String.valueOf(post.getTopicId()));

        AppRun.tap(row(list, adapter.getHeaderLayoutCount()).findViewById(R.id.iv_item_moving_zan));
        waitFor("the like on the server", () -> server.topicLikes(theirs.get(0)).contains(me));

        // The like must also show in the app before the same row's popup is used.
        waitFor("the like shown", post::isUserLiked);
        AppRun.tap(row(list, adapter.getHeaderLayoutCount()).findViewById(R.id.iv_item_moving_more));
        AppRun.tap(inWindows(R.id.tv_pop_report_topic_report));
        ReportActivity report = next(medals, ReportActivity.class);
        ((EditText) report.findViewById(R.id.et_act_report_detail)).setText("虚假照片");
        AppRun.tap(report.findViewById(R.id.ll_act_report_top_container));
        AppRun.tap(Views.anyWindowText("确认"));
        AppRun.tap(report.findViewById(R.id.tv_act_report_btn));
        // A report entry starts with "topic", the topic id and the reporter, joined by colons.
        waitFor("the report on the server", () -> server.reports().stream()
                .anyMatch(r -> r.startsWith("topic:" + theirs.get(0) + ":" + me + ":")));

        AppRun.tap(row(list, adapter.getHeaderLayoutCount()).findViewById(R.id.iv_item_moving_more));
        AppRun.tap(inWindows(R.id.tv_pop_report_topic_block));
        // The block is done when the post leaves the list: the list is empty or its first post is
        // a different one.
        waitFor("the blocked post gone", () -> adapter.getData().isEmpty()
                || ((DynamicBean) adapter.getData().get(0)).getTopicId() != post.getTopicId());
        // The block request must have been answered with code 100.
        assertTrue(server.requestLog().stream().anyMatch(l -> l.contains("/topic/loatheTopic -> 100")));
    }

    private static BaseQuickAdapter<?, ?> feed(MainActivity main) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.rlv_fg_dynamic_content)).getAdapter();
    }
}
