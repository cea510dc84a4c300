package com.velterex.goo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.User;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.ui.home.fragment.HomeFragment;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.splash.activity.SplashActivity;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ResultResponse;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Random;

/**
 * Test support for the discover screens: a new account on the server stand-in with a finished
 * profile, its session stored the way LoginActivity.doNextAfterLoginSuccessfully stores it, and
 * the app started from its launcher on a later run (SplashActivity -> session check -> MainActivity).
 */
public final class SignIn {

    /**
     * One shared Random; numbers are drawn at random, so two calls can draw the same mobile.
     */
    private static final Random RANDOM = new Random();

    private SignIn() {
    }

    /** Signs up a new male user with a finished profile through the app's ApiModel; returns its accountId. */
    public static String newMale(String nickName) {
        return newUser(nickName, 0);
    }

    /** The same for the sex of R.array.SexEnum[sexIndex]; the session stored is this user's. */
    public static String newUser(String nickName, int sexIndex) {
        GooServer server = AppRun.server();
        // Always 11 digits: a draw of 4521 gives "13900004521".
        String mobile = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Asking for the code makes the server issue one, which lastSmsCode then reads back.
        ApiModel.getInstance().getSMSCodeInfo(ApiModel.getRequestBody(map)).blockingFirst();
        // map is reused, so the login request sends both mobile and code.
        map.put("code", server.lastSmsCode(mobile));
        ResultResponse<User> login = ApiModel.getInstance().getMobileLoginInfo(ApiModel.getRequestBody(map)).blockingFirst();
        // The login must answer code 100; msg is shown if it does not.
        assertEquals(login.msg, 100, login.code.intValue());
        User user = login.data;
        // The session is stored before the profile update, the first call here built with
        // getBaseRequestBody and the app context.
        store(user, mobile);

        HashMap<String, String> profile = new HashMap<>();
        // sexIndex picks from R.array.SexEnum; an index outside the array throws.
        profile.put("sex", RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.SexEnum)[sexIndex]);
        profile.put("nickName", nickName);
        profile.put("birthday", "1995-06-15");
        // The avatar path is appended to server.url(), which must end in a slash; the file is
        // named after the accountId.
        profile.put("userPhoto", server.url() + "files/avatar-" + user.getAccountId() + ".png");
        ResultResponse<String> update = ApiModel.getInstance()
                .updateUserInfoFromServer(ApiModel.getBaseRequestBody(MyApplication.getContext(), profile)).blockingFirst();
        assertEquals(update.msg, 100, update.code.intValue());
        return user.getAccountId();
    }

    /** What LoginActivity.doNextAfterLoginSuccessfully keeps of a login. */
    private static void store(User user, String mobile) {
        // These keys and values must match what the app reads back when it checks the session.
        SPUtils sp = SPUtils.getInstance();
        sp.put("key_login_accountId", user.getAccountId());
        sp.put("key_login_sessionId", user.getSessionId());
        sp.put("key_login_telephone", mobile);
        sp.put("key_login_user_data_finish", user.isFinished());
        sp.put(Constant.getSpClubKey(), user.getCheckClubMember());
        sp.put("key_login_user_video_status", user.getVideoAuthStatus());
        sp.put("key_login_head", user.getAvatarGif());
        sp.put("key_is_show_nearby", true);
        sp.put("key_nearby_focus", true);
        sp.put("key_first_sms_code", true);
        // a later run: the launcher checks the session instead of showing the sign-in choice
        SPUtils.getInstance("magnify_class").put("key_first_splash", false);
    }

    /** Opens the chat with the top card's user through the card's chat button. */
    public static NimP2PMessageActivity openChatFromCard(MainActivity main) {
        RecyclerView cards = fragment(main, HomeFragment.class).getView().findViewById(R.id.csv_fg_home_content);
        // Waits for a card, then needs the holder at position 0 laid out, or
        // findViewHolderForAdapterPosition gives null.
        AppRun.waitFor("cards", () -> cards.getAdapter().getItemCount() > 0);
        AppRun.tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_fg_home_chats));
        return AppRun.next(main, NimP2PMessageActivity.class);
    }

    /** The first shown TextView under root whose text is this, or null. */
    public static TextView findText(View root, String text) {
        // contentEquals compares the CharSequence as is, spans or not; only shown views count.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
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

    /** The first TextView under root whose text starts with this, or null. */
    public static TextView findTextStarting(View root, String start) {
        // Unlike findText, this also matches views that are not shown.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(start)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextStarting(group.getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fragment of this class in the activity or in one of its fragments. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Looks at the activity's fragments and one level of their children only; anything nested
        // deeper is not found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(c)) {
                    return cls.cast(c);
                }
            }
        }
        // Fails the test instead of returning null.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Starts the app from its launcher and returns the main screen it opens for the stored session. */
    public static MainActivity startApp() {
        // the user has allowed the location and storage the app asks for (map, nearby, cards)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.PERMISSION_MAP);
        // Started as the launcher starts it; the splash opens MainActivity only for the session
        // and flag store() leaves.
        Activity splash = AppRun.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = AppRun.next(splash, MainActivity.class);
        assertNotNull(main);
        return main;
    }
}
