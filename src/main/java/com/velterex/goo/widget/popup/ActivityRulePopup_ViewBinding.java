/*
 * Fills the rule popup's four view fields from a layout root and clears them again through
 * ButterKnife's Unbinder contract, so the popup can drop its view references when it is torn down.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

/**
 * 活动规则弹窗
 */

public class ActivityRulePopup_ViewBinding implements Unbinder {
    private ActivityRulePopup target;

    public ActivityRulePopup_ViewBinding(ActivityRulePopup target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the given class; a missing view
        // fails here with a message naming the field.
        target.rvDeatail = Utils.findRequiredViewAsType(source, R.id.rv_pop_activity_detail, "field 'rvDeatail'", RecyclerView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_detail_subtitle, "field 'tvSubtitle'", TextView.class);
        target.ctDetail = Utils.findRequiredViewAsType(source, R.id.ct_pop_activity_detail, "field 'ctDetail'", ConstraintLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_activity_rule_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityRulePopup target = this.target;
        // A second unbind throws instead of silently nulling fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDeatail = null;
        target.tvSubtitle = null;
        target.ctDetail = null;
        target.ivClose = null;
    }
}
