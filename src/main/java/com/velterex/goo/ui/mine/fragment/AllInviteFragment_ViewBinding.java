/*
 * Binds AllInviteFragment's four views from the inflated layout into its fields, using
 * ButterKnife's Unbinder form. The constructor looks up each view by id with
 * findRequiredViewAsType, which raises an error if a view is missing or has the wrong type. unbind
 * clears the fields again.
 */
package com.velterex.goo.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

/**
 * The target is kept only so that unbind can clear its fields; it is set to null once unbind has
 * run.
 */
public class AllInviteFragment_ViewBinding implements Unbinder {
    private AllInviteFragment target;

    public AllInviteFragment_ViewBinding(AllInviteFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_fg_effect, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fg_effect, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_fg_effect_warn_text, "field 'tvWarn'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_fg_effect_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        AllInviteFragment target = this.target;
        // Unbinding runs once: a second call finds the target already cleared and throws, rather
        // than nulling the fields of a fragment that is no longer tracked.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvWarn = null;
        target.tvTime = null;
    }
}
