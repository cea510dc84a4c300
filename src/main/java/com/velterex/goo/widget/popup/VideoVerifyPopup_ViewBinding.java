/*
 * Fills VideoVerifyPopup's annotated view fields from the inflated layout, hooks the join button
 * to doNextStep, and clears all of this again in unbind. Every lookup is required, so a missing
 * view, or one of the wrong type, throws when binding.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class VideoVerifyPopup_ViewBinding implements Unbinder {

    private VideoVerifyPopup target;

    private View view7f0900f8;

    public VideoVerifyPopup_ViewBinding(VideoVerifyPopup target, View source) {
        this.target = target;

        target.tvVideoVerifyType10Title = Utils.findRequiredViewAsType(source, R.id.tv_video_verify_type10_title, "field 'tvVideoVerifyType10Title'", TextView.class);
        target.tvVideoVerifyDes = Utils.findRequiredViewAsType(source, R.id.tv_video_verify_des, "field 'tvVideoVerifyDes'", TextView.class);
        target.llVideoVerifyIcon = Utils.findRequiredViewAsType(source, R.id.ll_video_verify_icon, "field 'llVideoVerifyIcon'", LinearLayout.class);
        // The join button is looked up once as a plain View and then cast for the field. It is
        // also kept in view7f0900f8 so that unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.btn_pop_video_verify_join, "field 'btnPopVideoVerifyJoin' and method 'doNextStep'");
        target.btnPopVideoVerifyJoin = Utils.castView(view, R.id.btn_pop_video_verify_join, "field 'btnPopVideoVerifyJoin'", TextView.class);
        view7f0900f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doNextStep();
            }
        });
        target.ctlPopVideoVerifyContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_video_verify_container, "field 'ctlPopVideoVerifyContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local lets its fields be nulled after this.target is cleared. A
        // second call throws.
        VideoVerifyPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVideoVerifyType10Title = null;
        target.tvVideoVerifyDes = null;
        target.llVideoVerifyIcon = null;
        target.btnPopVideoVerifyJoin = null;
        target.ctlPopVideoVerifyContainer = null;

        // Removing the listener drops the button's reference to the popup held through that
        // listener.
        view7f0900f8.setOnClickListener(null);
        view7f0900f8 = null;
    }
}
