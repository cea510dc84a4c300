package com.velterex.goo.ui.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.ChatSteps;
import com.velterex.goo.nimkit.actions.NimLocationAction;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.ui.home.EmptyFlipperShadow;
import com.velterex.goo.ui.home.SignIn;
import com.velterex.goo.widget.library.constant.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The chat's location action, location refused, shows why it needs it (LocationRequestPop). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EmptyFlipperShadow.class)
public class NimDemoLocationProviderTest {

    @BeforeClass
    public static void startServer() {
        // Reaching the server before any test runs; sign-in and the chat come from it.
        AppRun.server();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusedLocationShowsRequestPopup() {
        SignIn.newMale("拒绝定位");
        NimP2PMessageActivity chat = SignIn.openChatFromCard(SignIn.startApp());
        // Denied before the action is clicked, so the action has to ask and the request goes to
        // the RxPermissions fragment.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Constant.PERMISSION_MAP);
        ChatSteps.clickAction(chat, NimLocationAction.class);

        Fragment asker = chat.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        // Reads the fragment's private "pending" map for the code it asked with; only the first
        // key is taken, so one request is expected.
        int requestCode = ((Map<Integer, ?>) ReflectionHelpers.getField(asker, "pending")).keySet().iterator().next();
        // One result per permission asked, every one denied.
        int[] refused = new int[Constant.PERMISSION_MAP.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        asker.onRequestPermissionsResult(requestCode, Constant.PERMISSION_MAP, refused); // the user refuses
        AppRun.idle();
        TextView content = ChatSteps.find(R.id.tv_pop_location_request_content);
        assertEquals("开启定位权限和外部储存权限，才能获取当前位置哦~", content.getText().toString());
    }
}
