/*
 * Connects VisitiedRetainPopup's annotated fields to the views of its layout and routes clicks on
 * the button and on the content container to doGetFreeGift; unbind reverses all of it, once.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class VisitiedRetainPopup_ViewBinding implements Unbinder {
    private VisitiedRetainPopup target;

    /**
     * The clickable views are kept so that unbind can remove their listeners after the target
     * fields are cleared.
     */
    private View tvBtnView;
    private View ctlContentView;

    public VisitiedRetainPopup_ViewBinding(final VisitiedRetainPopup target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout, so every
        // bound view is required.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_retain_visity_title, "field 'tvTitle'", TextView.class);
        target.rvRetain = Utils.findRequiredViewAsType(source, R.id.rv_pop_retain_visity, "field 'rvRetain'", RecyclerView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_retain_visity_des, "field 'tvDesc'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_pop_retain_visity_btn, "field 'tvBtn' and method 'doGetFreeGift'");
        target.tvBtn = Utils.castView(view, R.id.tv_pop_retain_visity_btn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        // The debouncing listener drops clicks that follow the first before the main thread has
        // moved on, so a double tap opens the purchase popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.doGetFreeGift(p0);
            }
        });
        // The close icon is bound as a field only; its click listener is set in
        // VisitiedRetainPopup.setRetainInfo.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_retain_visity_close, "field 'ivClose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ctl_pop_retain_visity_content, "method 'doGetFreeGift'");
        ctlContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.doGetFreeGift(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VisitiedRetainPopup target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvRetain = null;
        target.tvDesc = null;
        target.tvBtn = null;
        target.ivClose = null;

        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
        ctlContentView.setOnClickListener(null);
        ctlContentView = null;
    }
}
