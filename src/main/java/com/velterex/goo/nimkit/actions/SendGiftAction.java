/*
 * Input-panel action that opens a GiftPopupNew for the fixed recipient given at construction.
 */
package com.velterex.goo.nimkit.actions;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.fragment.NimMessageFragment;
import com.velterex.goo.ui.vip.popup.GiftPopupNew;

public class SendGiftAction extends BaseAction {
    private String toAccountId;
    private NimMessageFragment nimMessageFragment;

    public SendGiftAction( String toAccountId, NimMessageFragment nimMessageFragment) {
        super(R.drawable.icon_gift, R.string.input_panel_send_gift);
        this.toAccountId = toAccountId;
        this.nimMessageFragment = nimMessageFragment;
    }

    @Override
    public void onClick() {
        // getActivity() is cast to AppCompatActivity, so the hosting activity must be one; the
        // message fragment is registered as the popup's listener so it receives the popup's bean
        // callbacks.
        GiftPopupNew gpn = new GiftPopupNew(((AppCompatActivity) getActivity()), toAccountId);
        gpn.setOnBeanExecuteListener(nimMessageFragment);
        gpn.showPopupWindow();
    }

}
