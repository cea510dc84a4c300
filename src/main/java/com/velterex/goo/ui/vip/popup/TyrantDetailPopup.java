/*
 * Static detail popup with no data of its own; it closes on a tap outside, on the back key, or on
 * its close control.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.view.View;

import com.velterex.goo.R;

import razerdp.basepopup.BasePopupWindow;

public class TyrantDetailPopup extends BasePopupWindow {

    public TyrantDetailPopup(Activity activity) {
        super(activity);
        setOutSideDismiss(true);
        setBackPressEnable(true);

        // findViewById works here because the content view already exists once super(activity)
        // returns.
        findViewById(R.id.fl_pop_tyrant_detail_close).setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_tyrant_detail_layout);
    }
}
