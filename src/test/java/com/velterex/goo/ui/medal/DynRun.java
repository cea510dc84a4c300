package com.velterex.goo.ui.medal;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.SignIn;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the dynamics tests: logging in through LoginActivity with the server's SMS code,
 * finding views by their text, and the row of a list at an adapter position.
 */
public final class DynRun {

    private DynRun() {
    }

    /** Logs the account with this mobile in the way the app does and returns the MainActivity it opens. */
    public static MainActivity login(String mobile) {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted and GPS is enabled before LoginActivity launches, as for a
        // person who has already allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        SignIn.typeCode(login, SignIn.askCode(login, mobile));
        return next(login, MainActivity.class);
    }

    /**
     * Picks a photo on the issue screen: taps the first empty slot, answers PictureSelector the way
     * the app receives it, and waits for the upload to fill the slot; the slot's URL.
     */
    public static String pickPhoto(android.app.Activity issue, String name) {
        RecyclerView photos = issue.findViewById(R.id.rlv_moment_add_photos);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter =
                (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) photos.getAdapter();
        // The first item equal to the adapter's TAG is the empty add slot. indexOf gives -1 when
        // no slot is empty.
        int slot = adapter.getData().indexOf(com.velterex.goo.ui.dynamic.adapter.ImageDynamicAdapter.TAG);
        AppRun.tap(row(photos, slot));
        // The tap should have started the picker. The result is answered to this intent.
        Intent picker = shadowOf(issue).getNextStartedActivity();
        java.io.File file = new java.io.File(issue.getCacheDir(), name);
        // A real 40x30 PNG is written so the app gets a file it can decode and upload.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3399cc);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        // All three paths point at the same file, whichever one the app reads.
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setAndroidQToPath(file.getPath());
        media.setMimeType("image/png");
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media);
        shadowOf(issue).receiveResult(picker, android.app.Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(picked));
        // The upload is done once the slot's item starts with the server's URL.
        waitFor("the uploaded photo", () -> String.valueOf(adapter.getItem(slot)).startsWith(AppRun.server().url()));
        return String.valueOf(adapter.getItem(slot));
    }

    /** The first view under root showing exactly this text. */
    public static View withText(View root, String text) {
        // contentEquals compares characters, so styled CharSequence text matches too. The search
        // is depth-first and the first match in child order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view or the nearest parent that takes clicks (a tag's container, a tab). */
    public static void click(View view) {
        View v = view;
        // Climbs until it reaches a view with a click listener or the top view. If no view has a
        // listener, the top view is tapped.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppRun.tap(v);
    }

    /** The view with this id in the newest shown window that has one (popups included). */
    @SuppressWarnings("unchecked")
    public static View inWindows(int id) {
        try {
            // WindowManagerGlobal's hidden mViews list holds the root view of every added window,
            // popups included, oldest first.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Copied so that a window added or removed during the search does not change the list
            // being looped over.
            java.util.List<View> roots = new java.util.ArrayList<>((java.util.List<View>) views.get(instance));
            // The search runs newest first, so a popup beats the activity below it. Only shown
            // views count, which skips a popup that is still listed but hidden.
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = roots.get(i).findViewById(id);
                if (found != null && found.isShown()) {
                    return found;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets a second of the main looper's clock pass, so view animations (a popup's dismiss) end. */
    public static void settle() {
        // Advances the main looper's clock by one second and runs everything posted up to then.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The row of the list at this adapter position, scrolled to the list's start as a user scrolls to it. */
    public static View row(RecyclerView list, int position) {
        // Pending main-thread work runs first so the adapter holds the latest data.
        AppRun.idle();
        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // Measure and layout run here so the holder for this position is bound now rather than on
        // a later frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when nothing is laid out at this position.
        return holder == null ? null : holder.itemView;
    }
}
