package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

/** A photo picked for my album ('userphoto.pop.html') is uploaded and shows when the album is opened again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {

    private static GooServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    private static AlbumActivity openAlbum(MainActivity main, int photos) {
        // Opened through the app's URL interception, the same way a link to this page opens it.
        ActivitySkipUtils.onInterceptUrl(main, "gooapp://userphoto.pop.html", false);
        AlbumActivity album = AppRun.next(main, AlbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.rlv_act_album_photo);
        // my photos plus the add cell
        waitFor(photos + " photos", () -> grid.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == photos + 1);
        return album;
    }

    @Test
    public void pickedPhotoShowsWhenReopened() throws IOException {
        MineRun.login("白鹭", "FEMALE");
        MainActivity main = MineRun.mineTab();
        // A newly logged-in user starts with one photo.
        AlbumActivity album = openAlbum(main, 1);

        AppRun.tap(album.findViewById(R.id.tv_headerview_right_txt));
        Intent gallery = shadowOf(album).getNextStartedActivityForResult().intent;
        assertNotNull(gallery);
        MineRun.answerGallery(album, gallery, "lake.jpg");
        RecyclerView grid = album.findViewById(R.id.rlv_act_album_photo);
        // Three items: the two photos and the add cell.
        waitFor("the uploaded photo in the grid", () -> ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 3);
        AppRun.tap(album.findViewById(R.id.fl_headerview_left_logo_container)); // back saves the album
        // The album is saved on back. Code 100 in the request log marks the server's answer.
        waitFor("the album saved", () -> server.requestLog().stream().anyMatch(l -> l.contains("/photo/saveUserPhoto -> 100")));

        // Reloaded from the server, the album must now have both photos.
        openAlbum(main, 2);
    }
}
