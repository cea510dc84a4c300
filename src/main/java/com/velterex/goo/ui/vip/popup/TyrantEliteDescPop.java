/*
 * Static description popup with the same dismissal rules as the detail popup: a tap outside, the
 * back key, or the close image.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.velterex.goo.R;

import razerdp.basepopup.BasePopupWindow;

public class TyrantEliteDescPop extends BasePopupWindow {

    private ImageView ivClose;

    public TyrantEliteDescPop(Activity activity) {
        super(activity);
        setOutSideDismiss(true);
        setBackPressEnable(true);
        // The close image is looked up in this popup's layout; if the id were absent, the next
        // line would throw.
        ivClose = findViewById(R.id.iv_pop_tyrant_detail_close);
        ivClose.setOnClickListener((View v) -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_tyrant_elite_desc_layout);
    }
}
