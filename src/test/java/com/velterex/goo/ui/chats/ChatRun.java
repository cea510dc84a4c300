package com.velterex.goo.ui.chats;

import static com.velterex.goo.AppRun.idle;
import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velterex.goo.SignIn;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.main.activity.MainActivity;

/**
 * Shared steps of the chat tests: log in as a seeded account the way a person does (phone, the
 * server's SMS code) and open a chat.
 */
public final class ChatRun {

    private ChatRun() {
    }

    /**
     * Robolectric's own ViewAnimator shadow divides by the child count when a flipper with no
     * children flips (a popup's empty flipper does); the platform wraps round instead.
     */
    @org.robolectric.annotation.Implements(android.widget.ViewAnimator.class)
    public static class EmptyFlipper extends org.robolectric.shadows.ShadowViewAnimator {
        @org.robolectric.annotation.RealObject
        private android.widget.ViewAnimator real;

        @Override
        @org.robolectric.annotation.Implementation
        protected void showNext() {
            // With no children there is nothing to flip, and super would divide by zero.
            if (real.getChildCount() > 0) {
                super.showNext();
            }
        }
    }

    /** Logs in with the mobile of a seeded account on the login screen; returns the main screen. */
    public static MainActivity login(String mobile) {
        // This opens the login screen directly, whatever screen a first run would show.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        SignIn.typeCode(login, SignIn.askCode(login, mobile));
        MainActivity main = next(login, MainActivity.class);
        idle();
        // the permission requests the main screen makes at start are no screens of the app
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {
            idle();
        }
        return main;
    }

    /** Opens the chat with this account the way the profiles and lists do (NimP2pIntentBuilder). */
    public static com.velterex.goo.nimkit.activity.NimP2PMessageActivity openChat(MainActivity main, String account) {
        // Screens started earlier are cleared, so next() below gets the chat and not a leftover.
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {
            idle();
        }
        new com.velterex.goo.nimkit.NimP2pIntentBuilder(main, account).startActivity();
        return next(main, com.velterex.goo.nimkit.activity.NimP2PMessageActivity.class);
    }

    /**
     * As AppRun.waitFor, also letting the main looper's clock run on, for the screens' delayed posts,
     * and drawing the windows as the device's frames do, so that what moves as it draws (a pager
     * sliding to the page of a tapped tab) gets there.
     */
    public static void waitTimed(String what, java.util.function.BooleanSupplier condition) {
        waitFor(what, () -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
                    .idleFor(java.time.Duration.ofMillis(100));
            // Windows not yet laid out are skipped, as createBitmap throws on a zero width or
            // height.
            for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
                if (root.getWidth() > 0 && root.getHeight() > 0) {
                    // This draws into a throwaway bitmap; only the drawing's side effects matter.
                    root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(),
                            root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
                }
            }
            return condition.getAsBoolean();
        });
    }

    /** The first TextView under root showing exactly this text. */
    public static View find(View root, String text) {
        // contentEquals compares styled text by its characters too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // The search is depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The added fragment of this class in the activity or its child fragments. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        return fragment(activity.getSupportFragmentManager().getFragments(), cls);
    }

    /**
     * Each fragment is checked before its own children, then the next sibling; the result is null
     * if none matches.
     */
    private static <T extends Fragment> T fragment(java.util.List<Fragment> list, Class<T> cls) {
        for (Fragment f : list) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T inner = fragment(f.getChildFragmentManager().getFragments(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
