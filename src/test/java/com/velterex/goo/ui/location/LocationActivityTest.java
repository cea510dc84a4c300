package com.velterex.goo.ui.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.LocalIMService;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.model.HomeBean;
import com.velterex.goo.nimkit.actions.NimLocationAction;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.ui.home.EmptyFlipperShadow;
import com.velterex.goo.ui.home.SignIn;
import com.velterex.goo.ui.home.adapter.CardStackAdapter;
import com.velterex.goo.ui.home.fragment.HomeFragment;
import com.velterex.goo.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import java.util.List;

/** The chat's location action picks a place on the map and sends it; the bubble shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EmptyFlipperShadow.class)
public class LocationActivityTest {

    @BeforeClass
    public static void startServer() {
        // Reaching the server before any test runs; sign-in and the chat partner come from it.
        AppRun.server();
    }

    @Test
    public void sendLocationInChat() {
        SignIn.newMale("位置测试");
        MainActivity main = SignIn.startApp();
        NimP2PMessageActivity chat = SignIn.openChatFromCard(main);
        String other = chat.getIntent().getStringExtra("account");
        AppRun.tap(chat.findViewById(R.id.buttonMoreFuntionInText));
        AppRun.idle();
        // the panel's cell (the quick-action bar above the input names its location action 位置 too)
        View cell = SignIn.findText(chat.findViewById(R.id.viewPager), chat.getString(R.string.input_panel_location));
        // Climbs from the label to the grid's own child, since only that has a grid position.
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        GridView grid = (GridView) cell.getParent();
        int position = grid.getPositionForView(cell);
        // Checks that the cell found is the panel's location action, not some other view with the
        // same label.
        assertTrue(grid.getAdapter().getItem(position) instanceof NimLocationAction);
        AppRun.tap(cell);
        // performItemClick calls the grid's item listener directly, with the position also used as
        // the id.
        grid.performItemClick(cell, position, position);
        LocationActivity picker = AppRun.next(chat, LocationActivity.class);
        ListView places = picker.findViewById(R.id.lv_location_position);
        AppRun.waitFor("places near the position", () -> places.getAdapter().getCount() > 0);
        // the title bar's right item: send
        ViewGroup titleBar = picker.findViewById(R.id.tb_act_area_list_top);
        // Child 2 of the title bar is taken as its send item; a change in the bar's child order
        // breaks this.
        AppRun.tap(titleBar.getChildAt(2));
        AppRun.waitFor("the location message", () -> location(other) != null);
        LocationAttachment sent = (LocationAttachment) location(other).getAttachment();
        // The tolerance is 0.01 degrees, about 1.1 km of latitude.
        assertEquals(31.2304, sent.getLatitude(), 0.01);
        assertEquals(121.4737, sent.getLongitude(), 0.01);

        // the bubble in the chat names the place and opens it on the map
        String place = sent.getAddress().split(",")[0];
        AppRun.screenshot(chat, "chat-location");
        AppRun.waitFor("the bubble", () -> chat.findViewById(R.id.tv_nim_msg_location_name) != null);
        TextView name = chat.findViewById(R.id.tv_nim_msg_location_name);
        assertEquals(place, name.getText().toString());
        View bubble = name;
        // Climbs to the view that takes the tap; with no ancestor of that id, a cast of the root's
        // parent throws.
        while (bubble.getId() != R.id.message_item_content) {
            bubble = (View) bubble.getParent();
        }
        AppRun.tap(bubble);
        ShowLocationActivity map = AppRun.next(chat, ShowLocationActivity.class);
        // The same double passes through the intent, so 1e-6 allows no real change.
        assertEquals(sent.getLatitude(), map.getIntent().getDoubleExtra("ShowLocationActivity.tag_latitude_key", 0), 1e-6);
        assertTrue(SignIn.findTextStarting(map.getWindow().getDecorView(), place) != null);
    }

    private static IMMessage location(String account) {
        // Reads the locally stored history and returns the first location message, or null if
        // there is none.
        List<IMMessage> history = LocalIMService.get().queryHistory(account, SessionTypeEnum.P2P);
        for (IMMessage m : history) {
            if (m.getAttachment() instanceof LocationAttachment) {
                return m;
            }
        }
        return null;
    }
}
