/*
 * Exercises the dynamics feed of the main screen against the local server. Each test logs in with
 * a seeded account and opens the 动态 tab. It then locates a post in the adapter's data, which can
 * be one the test itself published, and maps it to a RecyclerView row by adding the adapter's
 * header count. Likes are checked both on the server and on the same DynamicBean the adapter
 * holds. Video playback is checked after scrolling the player to the screen's middle and letting
 * the list settle.
 */
package com.velterex.goo.ui.medal.fragment;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.medal.DynRun.login;
import static com.velterex.goo.ui.medal.DynRun.click;
import static com.velterex.goo.ui.medal.DynRun.row;
import static com.velterex.goo.ui.medal.DynRun.settle;
import static com.velterex.goo.ui.medal.DynRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.medal.MedalAcitvity;
import com.velterex.goo.widget.GSYExoSubTitleVideoManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The dynamics tab shows the server's posts (a text-only one too); a like reaches the server; a medal opens its topic list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MedalFragment2Test {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void feedShowsServerPostsLikesReachServerAndMedalOpensTopic() {
        GooServer server = AppRun.server();
        MainActivity main = login("13800000001");
        String me = server.accountIdOf("13800000001");
        AppRun.tap((View) withText(main.findViewById(R.id.navigation_bar), "动态").getParent());
        // Waits for at least five posts so the search below has several candidates.
        waitFor("the feed", () -> feed(main) != null && feedAdapter(main).getData().size() >= 5);

        BaseQuickAdapter<DynamicBean, ?> adapter = feedAdapter(main);
        List<DynamicBean> posts = adapter.getData();
        int index = 0;
        // Skips her own posts and posts she has already liked. At least one other post must be
        // among the loaded ones, or the index runs past the list.
        while (me.equals(posts.get(index).getAccountId()) || posts.get(index).isUserLiked()) {
            index++;
        }
        DynamicBean post = posts.get(index);
        // Confirms on the server that the chosen post's topic belongs to its author before it is
        // liked.
        assertTrue(server.topicsOf(post.getAccountId()).contains(String.valueOf(post.getTopicId())));
        int likes = post.getLikeNum();

        // Adapter data and list rows differ by the header count. For example, with one header,
        // data index 2 is row 3.
        AppRun.tap(row(feed(main), index + adapter.getHeaderLayoutCount()).findViewById(R.id.iv_item_moving_zan));
        waitFor("the like on the server", () -> server.topicLikes(String.valueOf(post.getTopicId())).contains(me));
        // Reads post, the very bean from the adapter's data, so this passes only if the app
        // updates that bean in place.
        waitFor("the like count", () -> post.isUserLiked() && post.getLikeNum() == likes + 1);

        AppRun.tap(row(feed(main), index + adapter.getHeaderLayoutCount()).findViewById(R.id.tv_item_moving_medal));
        MedalAcitvity topic = next(main, MedalAcitvity.class);
        RecyclerView list = topic.findViewById(R.id.rlv_medal_one_content);
        // Every post on the medal's page must carry the medal id of the post whose medal was
        // tapped.
        waitFor("the medal's posts", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            assertEquals(post.getMedalId(), ((DynamicBean) o).getMedalId());
        }
    }

    @Test
    public void videoPostPlaysWhenTheListStopsOnIt() {
        GooServer server = AppRun.server();
        String video = server.url() + "files/sea.mp4?p=" + server.url() + "files/sea.jpg";
        // The post carries one video URL built from the server's files, so the feed row shows a
        // video player.
        String topicId = server.publish(server.accountIdOf("13800000002"), "海边", Collections.singletonList(video), 3);
        MainActivity main = login("13800000000");
        int position = feedPositionOf(main, topicId);

        GSYBaseVideoPlayer player = row(feed(main), position).findViewById(R.id.detail_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        // Before any scrolling the player is visible but still in its normal, not-playing state.
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        // a person scrolls the video to the middle of the screen and lets go
        AppRun.idle();
        int[] at = new int[2];
        player.getLocationOnScreen(at);
        int middle = main.getResources().getDisplayMetrics().heightPixels / 2;
        // Scrolls by the distance from the player's centre to the screen's middle. For example, a
        // top of 1500, a height of 400 and a screen height of 1920 give 1500 + 200 − 960 = 740
        // pixels down.
        feed(main).smoothScrollBy(0, at[1] + player.getHeight() / 2 - middle);
        settle();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // The video manager must report the same row position the test computed, so the video
        // playing is the one in the scrolled row.
        assertEquals(position, GSYExoSubTitleVideoManager.instance().getPlayPosition());
    }

    @Test
    public void textOnlyPostShowsWithoutAPicture() {
        GooServer server = AppRun.server();
        String topicId = server.publish(server.accountIdOf("13800000002"), "只有文字", new ArrayList<>(), 3);
        MainActivity main = login("13800000000");
        int position = feedPositionOf(main, topicId);
        View post = row(feed(main), position);
        assertEquals("只有文字", ((TextView) post.findViewById(R.id.tv_item_moving_content)).getText().toString());
        // With an empty media list the post's image view is gone, while its text still shows.
        assertEquals(View.GONE, post.findViewById(R.id.iv_item_moving_one).getVisibility());
    }

    /** Opens the dynamics tab and gives the feed position of the post. */
    private static int feedPositionOf(MainActivity main, String topicId) {
        click(withText(main.findViewById(R.id.navigation_bar), "动态"));
        waitFor("the feed", () -> feed(main) != null && !feedAdapter(main).getData().isEmpty());
        List<DynamicBean> posts = feedAdapter(main).getData();
        int index = 0;
        // The published post must be among the posts loaded first; otherwise the index runs past
        // the list.
        while (!topicId.equals(String.valueOf(posts.get(index).getTopicId()))) {
            index++;
        }
        // Returns a RecyclerView row position, not a data index, so callers can pass it straight
        // to row.
        return index + feedAdapter(main).getHeaderLayoutCount();
    }

    private static RecyclerView feed(MainActivity main) {
        return main.findViewById(R.id.rlv_fg_dynamic_content);
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<DynamicBean, ?> feedAdapter(MainActivity main) {
        return (BaseQuickAdapter<DynamicBean, ?>) feed(main).getAdapter();
    }
}
