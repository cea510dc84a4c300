package com.velterex.goo.nimkit;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.session.actions.BaseAction;


import com.blankj.utilcode.util.SPUtils;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.SignIn;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.main.activity.MainActivity;

/**
 * Shared steps of the chat tests: log in on LoginActivity with the server's SMS code, and open a chat
 * the way the app does, through NimP2pIntentBuilder.
 */
public final class ChatSteps {

    /** The seeded male user 阿杰 and the seeded female user 小雨 he chats with. */
    public static final String ME = "13800000003";
    public static final String HER = "13800000000";

    private ChatSteps() {
    }

    /**
     * Starts the app, agrees to the terms and logs in as a seeded (finished) user; returns the login screen once it has started the main
     * screen (which is not created here: its tabs are another part's).
     */
    public static LoginActivity logIn(String mobile) {
        // a fresh install: the preferences cached by SPUtils outlive the test that wrote them
        SPUtils.getInstance().clear(true);
        LoginActivity login = SignIn.toLogin();
        SignIn.typeCode(login, SignIn.askCode(login, mobile));
        // MainActivity is not built here; only the intent that starts it is awaited.
        waitFor("the main screen to start", () -> {
            Intent started = shadowOf(login).peekNextStartedActivity();
            return started != null && MainActivity.class.getName().equals(started.getComponent().getClassName());
        });
        // This consumes the intent peeked above, so a later next(login, ...) reads the following
        // start.
        shadowOf(login).getNextStartedActivity();
        return login;
    }

    /** Opens the chat with the user of this mobile from the given screen. */
    public static NimP2PMessageActivity openChat(Activity from, String mobile) {
        new NimP2pIntentBuilder(from, AppRun.server().accountIdOf(mobile)).startActivity();
        return next(from, NimP2PMessageActivity.class);
    }

    /** Taps the shown view with this id, in the newest window (popups and dialogs included). */
    public static void click(int id) {
        View v = find(id);
        assertNotNull("no view " + id + " on screen", v);
        AppRun.tap(v);
    }

    /** The shown view with this id, newest window first (activities, popups, dialogs). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(int id) {
        try {
            // WindowManagerGlobal holds every attached root view, including those of activities,
            // popups and dialogs. mViews is not public, hence reflection.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            // The list is copied, so roots added during the search don't disturb the loop.
            java.util.List<View> roots = new java.util.ArrayList<>((java.util.List<View>) f.get(global));
            // The last added root is searched first, so a popup's view wins over a view with the
            // same id under it.
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = roots.get(i).findViewById(id);
                // isShown skips views in hidden windows and views under hidden parents.
                if (v != null && v.isShown()) {
                    return (T) v;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the chat's action panel and taps the action of this class, swiping to its page first; the
     * grid hands a tap on a cell to its item listener.
     */
    public static void clickAction(NimP2PMessageActivity chat, Class<? extends BaseAction> cls) {
        click(R.id.buttonMoreFuntionInText);
        ViewPager pager = chat.findViewById(R.id.viewPager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            // Each pager page is a GridView of actions.
            GridView grid = (GridView) pager.getChildAt(p);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (cls.isInstance(grid.getAdapter().getItem(i))) {
                    // The page switch has no animation, and the idle lays the page out before its
                    // cell is read.
                    pager.setCurrentItem(p, false);
                    AppRun.idle();
                    // Grid children are only the visible cells, so the index is offset by the
                    // first visible position.
                    View cell = grid.getChildAt(i - grid.getFirstVisiblePosition());
                    AppRun.tap(cell);
                    // Besides the tap, the item listener is called directly with the cell's
                    // position and id.
                    grid.performItemClick(cell, i, grid.getItemIdAtPosition(i));
                    AppRun.idle();
                    return;
                }
            }
        }
        throw new AssertionError("no action " + cls.getSimpleName() + " in the chat panel");
    }

    /** Clicks the row at this position of the shown list with this id, once the list has it. */
    public static void clickRow(int listId, int position) {
        // rows lays the list out, so the child at this position exists once the wait passes.
        waitFor("row " + position + " of the list", () -> rows(listId) > position);
        AppRun.tap(((RecyclerView) find(listId)).getChildAt(position));
    }

    /** Rows laid out in the shown list (a popup's list is laid out at its window's size first). */
    public static int rows(int listId) {
        RecyclerView list = find(listId);
        if (list == null) {
            return 0;
        }
        // A list not yet laid out has zero size. It is then measured 1080 wide and at most 1920
        // high.
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        int height = list.getHeight() > 0 ? list.getHeight() : 1920;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, list.getHeight() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + list.getMeasuredHeight());
        // Only laid-out rows are children, which is not necessarily the adapter's count.
        return list.getChildCount();
    }
}
