/*
 * Connects ActivatePopup's four view fields to the inflated layout by id. Clicks on the button go
 * to doNextStep through a DebouncingOnClickListener. unbind reverses this by clearing the fields
 * and the click listener, and it can succeed only once.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class ActivatePopup_ViewBinding implements Unbinder {
    private ActivatePopup target;

    private View tvBtnView;

    public ActivatePopup_ViewBinding(ActivatePopup target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_activate_title, "field 'tvTitle'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_pop_activate_hint, "field 'tvHint'", TextView.class);
        View view;
        // The button view is kept in tvBtnView so unbind can later remove its click listener.
        view = Utils.findRequiredView(source, R.id.tv_pop_activate_btn, "field 'tvBtn' and method 'doNextStep'");
        target.tvBtn = Utils.castView(view, R.id.tv_pop_activate_btn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doNextStep();
            }
        });
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_activate_img, "field 'ivImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivatePopup target = this.target;
        // A second unbind throws IllegalStateException because target was set to null by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvHint = null;
        target.tvBtn = null;
        target.ivImg = null;

        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
    }
}
