/*
 * Shows a hint popup whose action button either just closes it for VIP users or, for other users,
 * opens the VIP purchase popup and then closes. The isVip flag given to the constructor picks both
 * the button label and the click behaviour. The description text is filled in afterwards through
 * setContent.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velterex.goo.R;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;

import razerdp.basepopup.BasePopupWindow;

public class NoVipHintPopup extends BasePopupWindow {
    private Activity mContext;
    private ImageView ivClose;
    private TextView tvDesc;
    private TextView tvBtn;
    private boolean isVip;

    /**
     * Outside taps are turned off, so the popup closes only through the close icon or the action
     * button. buildView reads isVip, so the flag is stored before it runs.
     */
    public NoVipHintPopup(Activity mContext, boolean isVip) {
        super(mContext);
        this.mContext = mContext;
        this.isVip = isVip;
        setOutSideDismiss(false);
        buildView();
    }

    private void buildView() {
        ivClose = findViewById(R.id.iv_pop_novip_hint_close);
        tvDesc = findViewById(R.id.tv_pop_novip_hint_desc);
        tvBtn = findViewById(R.id.tv_pop_novip_hint_btn);
        if (isVip) {
            tvBtn.setText(R.string.carefully_chat);
        } else {
            tvBtn.setText(R.string.get_vip_right);
        }
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        tvBtn.setOnClickListener(v -> {
            if (!isVip) {
                // The purchase popup is given the entry at index 15 of the VipForm string array,
                // so the array needs at least 16 entries or this line throws.
                String[] VipForm = mContext.getResources().getStringArray(R.array.VipForm);
                new BuyVipPopupWindow(mContext, null, VipForm[15]);
            }
            // The popup closes on either branch, so a VIP tap does nothing beyond closing it.
            dismiss();
        });
    }

    /**
     * Does nothing if the description view was not found in the layout.
     */
    public void setContent(CharSequence content) {
        if (tvDesc != null) {
            tvDesc.setText(content);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_no_vip_hint_layout);
    }
}
