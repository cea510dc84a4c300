/*
 * Robolectric tests of the screen listing the signed-in user's own posts, opened from the Mine
 * tab. The list is checked against the server's topic ids in order in two cases. The first covers
 * existing posts plus one made through the issue screen and then deleted. The second covers a
 * text-only post published straight on the server. The first post row sits at the adapter's
 * getHeaderLayoutCount(), after its header views.
 */
package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.medal.DynRun.click;
import static com.velterex.goo.ui.medal.DynRun.inWindows;
import static com.velterex.goo.ui.medal.DynRun.login;
import static com.velterex.goo.ui.medal.DynRun.pickPhoto;
import static com.velterex.goo.ui.medal.DynRun.row;
import static com.velterex.goo.ui.medal.DynRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.dynamic.activity.DynamicIssueActivity;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** My dynamics list shows my posts from the server (a text-only one too) and one posted from it; deleting one removes it on the server. */
@RunWith(RobolectricTestRunner.class)
public class MyMedalActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void myDynamicsShowMyPostsAndANewOneAndDeleteReachesServer() {
        GooServer server = AppRun.server();
        MainActivity main = login("13800000004");
        String me = server.accountIdOf("13800000004");
        List<String> mine = server.topicsOf(me);

        MyMedalActivity medals = openMyDynamics(main);
        RecyclerView list = medals.findViewById(R.id.rlv_act_medal);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("my posts", () -> !adapter.getData().isEmpty());
        // The list must match the server's topics exactly and in the same order, compared as
        // strings through ids.
        assertEquals(mine, ids(adapter.getData()));

        // a post made from here comes back to the list when the issue screen answers OK
        AppRun.tap(medals.findViewById(R.id.tv_act_medal_btn));
        DynamicIssueActivity issue = next(medals, DynamicIssueActivity.class);
        // This intent is handed back below with the issue screen's result, because Robolectric
        // does not pass results between activities by itself.
        Intent forResult = shadowOf(medals).getNextStartedActivityForResult().intent;
        ((EditText) issue.findViewById(R.id.et_dynamic_issue_input)).setText("新的动态");
        click(withText(issue.findViewById(R.id.rl_moment_label), "#运动"));
        pickPhoto(issue, "run.png");
        // The post is sent by the third child, index 2, of the issue screen's top bar.
        AppRun.tap(((ViewGroup) issue.findViewById(R.id.tb_fg_home_top)).getChildAt(2));
        waitFor("the issue screen to answer", issue::isFinishing);
        shadowOf(medals).receiveResult(forResult, shadowOf(issue).getResultCode(), shadowOf(issue).getResultIntent());
        // The server lists the new topic first, and it is kept as the one to delete later.
        String deleted = server.topicsOf(me).get(0);
        waitFor("the new post listed first", () -> deleted.equals(ids(adapter.getData()).get(0)));
        assertEquals(mine.size() + 1, adapter.getData().size());

        // Position getHeaderLayoutCount() is the first post row, the new one. Its more icon and
        // then the confirm button in the popup window delete it.
        AppRun.tap(row(list, adapter.getHeaderLayoutCount()).findViewById(R.id.iv_item_moving_more));
        AppRun.tap(inWindows(R.id.tv_pop_permission_ensure));
        // The server's topics and the adapter are waited on separately, so a failure names
        // whichever side still has the post.
        waitFor("the delete on the server", () -> !server.topicsOf(me).contains(deleted));
        waitFor("the list without it", () -> !ids(adapter.getData()).contains(deleted));
        assertFalse(server.topicsOf(me).contains(deleted));
    }

    @Test
    public void myTextOnlyPostIsListedWithoutAPicture() {
        GooServer server = AppRun.server();
        MainActivity main = login("13800000004");
        // Published straight on the server with an empty image list, so the post carries text
        // only.
        String topicId = server.publish(server.accountIdOf("13800000004"), "只有文字", new ArrayList<>(), 3);
        MyMedalActivity medals = openMyDynamics(main);
        RecyclerView list = medals.findViewById(R.id.rlv_act_medal);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("my posts", () -> !adapter.getData().isEmpty());
        assertEquals(topicId, ids(adapter.getData()).get(0));
        View post = row(list, adapter.getHeaderLayoutCount());
        assertEquals("只有文字", ((TextView) post.findViewById(R.id.tv_item_moving_content)).getText().toString());
        // With no images, the single-picture view must be gone rather than merely empty.
        assertEquals(View.GONE, post.findViewById(R.id.iv_item_moving_one).getVisibility());
    }

    private static MyMedalActivity openMyDynamics(MainActivity main) {
        click(withText(main.findViewById(R.id.navigation_bar), "我的"));
        // A one-slot array carries the started intent out of the lambda.
        Intent[] started = new Intent[1];
        // Each poll taps the container only if the tab has put it in the view tree, then checks
        // whether a screen was started.
        waitFor("my dynamics to open", () -> {
            if (main.findViewById(R.id.ctl_fg_mine_dt_container) != null) {
                AppRun.tap(main.findViewById(R.id.ctl_fg_mine_dt_container));
            }
            started[0] = shadowOf(main).getNextStartedActivity();
            return started[0] != null;
        });
        assertEquals(MyMedalActivity.class.getName(), started[0].getComponent().getClassName());
        // The recorded intent is launched by hand, since Robolectric only records activity starts.
        return launch(MyMedalActivity.class, started[0]);
    }

    /**
     * Topic ids as strings in list order. Any item that is not a DynamicBean fails the cast.
     */
    private static List<String> ids(List<?> posts) {
        List<String> out = new ArrayList<>();
        for (Object o : posts) {
            out.add(String.valueOf(((DynamicBean) o).getTopicId()));
        }
        return out;
    }
}
