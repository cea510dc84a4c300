package com.velterex.goo.widget.popup;

import static com.velterex.goo.AppRun.launch;
import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static com.velterex.goo.ui.vip.Buyer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.ui.chats.activity.ReportActivity;
import com.velterex.goo.ui.mine.activity.MyVipActivity;
import com.velterex.goo.ui.vip.Buyer;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * A refused permission (the report screen's photo picker) brings up the permission
 * popup, whose button opens the app's page in the system settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionSetPopupTest {

    @BeforeClass
    public static void startServer() {
        // Called only for its effect, so the server exists before the test runs.
        AppRun.server();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusedPermissionLeadsToTheAppSettings() {
        Buyer.signIn();
        // The third seeded account is the one reported.
        String other = AppRun.server().seededAccountIds().get(2);
        MyVipActivity host = launch(MyVipActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyVipActivity.class));
        // Drains activities the sign-in started, so next() below finds the report screen that the
        // URL opens.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // screens the sign-in started
        }
        ActivitySkipUtils.onInterceptUrl(host, "gooapp://user.impeach.html?other=" + other, false);
        ReportActivity report = next(host, ReportActivity.class);

        waitFor("the report's photo slots", () -> Buyer.rows(R.id.rlv_act_report_images) > 0);
        // Tapping the first photo slot asks for the storage permission.
        AppRun.tap(((RecyclerView) Buyer.view(R.id.rlv_act_report_images)).getChildAt(0));
        // The fragment is found under the tag "RxPermissions". Its private "pending" map supplies
        // the request code, and the answer must carry that code to be matched. Renaming the field
        // breaks this line.
        Fragment asker = report.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        int requestCode = ((Map<Integer, ?>) ReflectionHelpers.getField(asker, "pending")).keySet().iterator().next();
        asker.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED}); // the user refuses
        waitFor("permission popup", () -> shows(R.id.tv_pop_permission_content));
        assertTrue(((TextView) Buyer.view(R.id.tv_pop_permission_content)).getText().toString().contains("图库"));

        AppRun.tap(Buyer.view(R.id.tv_pop_permission_ensure));
        // The settings screen is started from the report screen, not from the host.
        Intent settings = shadowOf(report).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // A "package:" URI with this package opens this app's own details page.
        assertEquals("package:" + report.getPackageName(), settings.getDataString());
        // The popup must close after its button is tapped.
        assertFalse(shows(R.id.tv_pop_permission_content));
    }
}
