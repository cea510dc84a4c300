/*
 * Gives the chat input panel a location button. For a logged-in user it sends a report event and
 * asks the kit's location provider for a place. The chosen place is sent as a location message.
 * Guests are sent to the one-pass login flow.
 */
package com.velterex.goo.nimkit.actions;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.ui.account.activity.OnePassUtil;
import com.velterex.goo.ui.web.ActivitySkipUtils;

/**
 * 地址
 */

public class NimLocationAction extends BaseAction {

    private String sessionId;

    public NimLocationAction() {
        super(R.drawable.nim_message_plus_location_selector, R.string.input_panel_location);
    }

    @Override
    public void onClick() {
        if (MyApplication.isUserLoggedin()) {
            //埋点
            ActivitySkipUtils.actionReportTwo("chatPage",
                    "locationClick", sessionId, "");
            // With no location provider installed, the click does nothing after the report event.
            if (NimUIKitImpl.getLocationProvider() != null) {
                NimUIKitImpl.getLocationProvider().requestLocation(
                        getActivity(),
                        (longitude, latitude, address) -> sendMessage(MessageBuilder.createLocationMessage(
                                getAccount(), getSessionType(), latitude, longitude, address)));
            }
        } else {
            new OnePassUtil(getActivity()).onePass();
        }
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
