/*
 * Shows a full-screen popup holding one image over a translucent dark background; tapping the
 * image dismisses it. The image is looked up after super(context), which must already have
 * inflated the layout returned by onCreateContentView.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.velterex.goo.R;

import razerdp.basepopup.BasePopupWindow;

public class NearByPop extends BasePopupWindow {

    private Context context;
    private ImageView ivNearby;

    public NearByPop(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.parseColor("#CC000000"));
        bindView();
    }

    private void bindView() {
        ivNearby = (ImageView) findViewById(R.id.iv_pop_nearby);
        ivNearby.setOnClickListener((v) -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_nearby_layout);
    }

}
