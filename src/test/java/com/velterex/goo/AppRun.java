package com.velterex.goo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.splash.activity.SplashLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Runs the app under Robolectric against the server stand-in: one server for the JVM, started
 * before the app's HTTP layer is first built; waits that let the app's background calls land on the
 * main looper; the activity a screen started; screenshots.
 */
public final class AppRun {

    private static GooServer server;

    private AppRun() {
    }

    /**
     * The server stand-in, started once; also sets the position the location stand-in reports.
     */
    public static synchronized GooServer server() {
        if (server == null) {
            System.setProperty("goo.location.lat", "31.2304");
            System.setProperty("goo.location.lng", "121.4737");
            System.setProperty("goo.location.city", "上海市");
            try {
                server = new GooServer().start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, giving background work time to post back.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Taps the view as a user would (shared/tapping.md): fails, naming the view and why, where a user
     * could not, else clicks it. A view outside the window is first scrolled to by whatever holds it
     * that scrolls, as a user would scroll.
     */
    public static void tap(View view) {
        String why = untappable(view);
        if (why != null) {
            fail("a user can't tap " + name(view) + ": " + why);
        }
        view.performClick();
        idle();
    }

    private static String untappable(View view) {
        if (!view.isShown()) {
            return "it is not shown";
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return "it has no size (" + view.getWidth() + "x" + view.getHeight() + ")";
        }
        if (!showsSomething(view) || transparent(view)) {
            return "it shows nothing: no word, image or background";
        }
        if (!onScreen(view)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle();
            if (!onScreen(view)) {
                return "it lies outside the window, in nothing that scrolls";
            }
        }
        return null;
    }

    private static boolean onScreen(View view) {
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        rect.offset(window[0], window[1]);
        DisplayMetrics display = view.getResources().getDisplayMetrics();
        return rect.intersect(0, 0, display.widthPixels, display.heightPixels);
    }

    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        if (shows(view.getBackground())) {
            return true;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0 && text.getCurrentTextColor() >>> 24 != 0) {
                return true;
            }
            for (Drawable drawable : text.getCompoundDrawables()) {
                if (shows(drawable)) {
                    return true;
                }
            }
            if (view instanceof CompoundButton && shows(((CompoundButton) view).getButtonDrawable())) {
                return true;
            }
        }
        if (view instanceof ImageView && shows(((ImageView) view).getDrawable())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsSomething(group.getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return drawsItself(view.getClass());
    }

    /** It or a parent is drawn fully transparent (alpha 0). */
    private static boolean transparent(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getAlpha() == 0) {
                return true;
            }
        }
        return false;
    }

    /** Any drawable but none or a clear colour (a bitmap's alpha reads 0 in Robolectric's legacy graphics). */
    private static boolean shows(Drawable drawable) {
        return drawable != null && !(drawable instanceof ColorDrawable && drawable.getAlpha() == 0);
    }

    /** A custom view that draws its own content (a code input, a ruler, a wheel). */
    private static boolean drawsItself(Class<?> cls) {
        for (Class<?> c = cls; c != View.class && c != null; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.")) {
                return false;
            }
            try {
                c.getDeclaredMethod("onDraw", Canvas.class);
                return true;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        return false;
    }

    private static String name(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId()) + text;
            } catch (RuntimeException e) {
                // an id made in code
            }
        }
        return view.getClass().getSimpleName() + text;
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        sounds();
        stillChoiceLists();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        T activity = controller.get();
        CONTROLLERS.put(activity, controller);
        controller.setup();
        idle();
        return activity;
    }

    private static final Map<Application, Boolean> STILLED = new WeakHashMap<>();

    /**
     * The sign-in choice screen scrolls its picture list toward an end it never reaches
     * (SplashPageAdapter), and Robolectric runs every frame of that at once: the main looper never
     * idles. Each such list, a rebuilt screen's too, stops at its first step; what a user can see
     * and tap stays the same.
     */
    public static void stillChoiceLists() {
        Application app = RuntimeEnvironment.getApplication();
        if (STILLED.put(app, Boolean.TRUE) != null) {
            return;
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (activity instanceof SplashLoginActivity) {
                    ((RecyclerView) activity.findViewById(R.id.rv_act_splash_page)).addOnScrollListener(
                            new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(RecyclerView list, int dx, int dy) {
                                    list.stopScroll();
                                }
                            });
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The device plays the app's three sounds (src/main/res/raw), each as long as its file lasts, as
     * MediaPlayer.create(context, R.raw...) opens them. Robolectric's player knows no media by itself
     * and forgets what it was given after each test.
     */
    private static void sounds() {
        Context app = RuntimeEnvironment.getApplication();
        for (int id : new int[]{R.raw.ring, R.raw.answerring, R.raw.awardsound}) {
            try (AudioInputStream sound = AudioSystem.getAudioInputStream(
                    new BufferedInputStream(app.getResources().openRawResource(id)))) {
                long millis = (long) (sound.getFrameLength() * 1000 / sound.getFormat().getFrameRate());
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
                        new ShadowMediaPlayer.MediaInfo((int) millis, 0));
            } catch (IOException | UnsupportedAudioFileException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The controllers of launched screens, so that a screen another one covers is paused, stopped and, once finished, destroyed. */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    /**
     * Waits for the activity that {@code from} starts next, then creates and shows it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitFor(expected.getSimpleName() + " to start", () -> {
            started[0] = shadowOf(from).getNextStartedActivity();
            if (started[0] == null) {
                started[0] = shadowOf(from.getApplication()).getNextStartedActivity();
            }
            return started[0] != null;
        });
        assertNotNull("started " + started[0], started[0].getComponent());
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            fail("started " + started[0].getComponent().getClassName() + " instead of " + expected.getName());
        }
        ActivityController<?> previous = CONTROLLERS.get(from);
        if (previous != null && from.getWindow() != null && !from.isDestroyed()) {
            previous.pause();
        }
        T next = launch(expected, started[0]);
        if (previous != null && !from.isDestroyed()) {
            previous.stop();
            if (from.isFinishing()) {
                previous.destroy();
            }
            idle();
        }
        return next;
    }

    /**
     * Draws the activity's window into target/screens/NAME.png.
     */
    public static void screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
