/*
 * Robolectric tests that add a photo to the signed-in user's album in two ways: through the
 * gallery reached from the header's right text, and through a path list given to
 * launchMyAlbumWithPhoto. Both tests follow the same flow. They open the album and wait for the
 * grid count, add a photo, tap back so the album is saved, then reopen the album and expect one
 * more photo. The request log of the class's shared server proves the save.
 */
package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/** A photo picked for my album ('userphoto.pop.html'), or passed in when it opens, is uploaded and shows when the album is opened again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {

    private static GooServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    /**
     * Opens the album through the same gooapp URL a page would use. It returns once the grid's
     * adapter holds photos + 1 items, so photos = 1 waits for 2 items.
     */
    private static AlbumActivity openAlbum(MainActivity main, int photos) {
        ActivitySkipUtils.onInterceptUrl(main, "gooapp://userphoto.pop.html", false);
        AlbumActivity album = AppRun.next(main, AlbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.rlv_act_album_photo);
        // my photos plus the add cell
        waitFor(photos + " photos", () -> grid.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == photos + 1);
        return album;
    }

    private static void saveOnBack(AlbumActivity album) {
        // The log size is taken before the tap so only requests sent after it count, and a save
        // from an earlier step or test cannot end the wait.
        int seen = server.requestLog().size();
        AppRun.tap(album.findViewById(R.id.fl_headerview_left_logo_container)); // back saves the album
        waitFor("the album saved", () -> server.requestLog().stream().skip(seen).anyMatch(l -> l.contains("/photo/saveUserPhoto -> 100")));
    }

    @Test
    public void pickedPhotoShowsWhenReopened() throws IOException {
        MineRun.login("白鹭", "FEMALE");
        MainActivity main = MineRun.mineTab();
        // The new user starts with one photo, so the grid holds that photo and the add cell.
        AlbumActivity album = openAlbum(main, 1);

        AppRun.tap(album.findViewById(R.id.tv_headerview_right_txt));
        Intent gallery = shadowOf(album).getNextStartedActivityForResult().intent;
        assertNotNull(gallery);
        MineRun.answerGallery(album, gallery, "lake.jpg");
        RecyclerView grid = album.findViewById(R.id.rlv_act_album_photo);
        // The existing photo, the uploaded one and the add cell make 3.
        waitFor("the uploaded photo in the grid", () -> ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 3);
        saveOnBack(album);

        // Reopening with 2 shows the save reached the server: 2 photos plus the add cell, 3 items.
        openAlbum(main, 2);
    }

    @Test
    public void photoPassedInAtLaunchIsSaved() throws IOException {
        MineRun.login("白鹭", "FEMALE");
        MainActivity main = MineRun.mineTab();
        File photo = new File(main.getCacheDir(), "field.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 60 by 100 JPEG at quality 90 gives a real image file for the album to take
            // in.
            Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AlbumActivity.launchMyAlbumWithPhoto(main, new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())));
        AlbumActivity album = AppRun.next(main, AlbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.rlv_act_album_photo);
        waitFor("my photo and the passed one", () -> grid.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 3);
        // The back tap that saves is made only once no loading dialog is showing.
        waitFor("the loading closed", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        saveOnBack(album);

        openAlbum(main, 2);
    }
}
