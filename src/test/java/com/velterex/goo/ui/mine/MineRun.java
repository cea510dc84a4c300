package com.velterex.goo.ui.mine;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.SignIn;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.main.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared steps of the mine-area tests: a new user logs in through LoginActivity with the server's SMS
 * code, its profile is completed through the app's own update call, and the main screen opens on the
 * mine tab.
 */
public final class MineRun {

    /**
     * Seeded from the clock so that separate runs start at different numbers. The atomic counter
     * keeps the numbers distinct within a run.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    private MineRun() {
    }

    /** A mobile no other test uses. */
    public static String newMobile() {
        // Seven digits after 1390 make an eleven-digit mobile. For example, 12345 gives
        // 13900012345. The number wraps at 10,000,000.
        return String.format("1390%07d", NEXT.incrementAndGet() % 10000000);
    }

    /** Logs a new user in (its profile completed) and returns its mobile. */
    public static String login(String nickName, String sex) {
        return login(nickName, sex, newMobile());
    }

    /** Logs the user of this mobile in (a new one is made), its profile completed. */
    public static String login(String nickName, String sex, String mobile) {
        GooServer server = AppRun.server();
        // the person has allowed what the app asks for (storage, camera, location, phone, microphone)
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment
                .getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.RECORD_AUDIO);
        LoginActivity login = launch(LoginActivity.class, new Intent());
        SignIn.typeCode(login, SignIn.askCode(login, mobile));
        // The login counts as done once the server knows the mobile and the app has stored that
        // same account id.
        waitFor("the login", () -> server.accountIdOf(mobile) != null
                && server.accountIdOf(mobile).equals(SPUtils.getInstance().getString("key_login_accountId")));
        HashMap<String, String> profile = new HashMap<>();
        profile.put("nickName", nickName);
        profile.put("sex", sex);
        profile.put("birthday", "1995-06-01");
        profile.put("userPhoto", server.url() + "files/none.png");
        // The profile goes through the app's own API call. Blocking on the first answer makes sure
        // it is saved before the main screen loads.
        ApiModel.getInstance().updateUserInfoFromServer(ApiModel.getBaseRequestBody(login, profile)).blockingFirst();
        // The profile is marked finished locally as well.
        SPUtils.getInstance().put("key_login_user_data_finish", true);
        // the profile step the login opened (CompleteInfoActivity) is done above instead
        while (org.robolectric.Shadows.shadowOf(login.getApplication()).getNextStartedActivity() != null) {
            org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
        }
        SPUtils.getInstance().put("key_login_account_sex", sex);
        return mobile;
    }

    /** The main screen, switched to the mine tab by clicking it. */
    public static MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // Searched from the decor view. The label's parent is the view that is tapped.
        View tab = findText(main.getWindow().getDecorView(), "我的");
        AppRun.tap((View) tab.getParent());
        return main;
    }

    /** The view with this id in the newest window that has one (popups are windows of their own), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findInWindows(int id) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            // The hidden mViews list holds every window's root view, oldest first. Unlike
            // DynRun.inWindows, this also returns views that are not shown.
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<View> roots = new java.util.ArrayList<>((java.util.List<View>) views.get(instance));
            // Newest first, so a popup's view beats one with the same id underneath.
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = roots.get(i).findViewById(id);
                if (found != null) {
                    return (T) found;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first TextView showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        // The search is depth-first. contentEquals matches the characters of any CharSequence,
        // styled or not.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the gallery a screen opened with a new picture of this name, as PictureSelector returns it. */
    public static File answerGallery(Activity screen, Intent gallery, String name) throws IOException {
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 60x100 JPEG is written so the app gets a file it can decode and upload.
            Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(file.getAbsolutePath());
        picked.setMimeType("image/jpeg");
        // Answered to the intent the screen started, in the form PictureSelector returns.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        return file;
    }
}
