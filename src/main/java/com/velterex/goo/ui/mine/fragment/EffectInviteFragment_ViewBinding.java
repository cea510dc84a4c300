/*
 * Looks up the four views EffectInviteFragment binds by id when it is built, and sets those fields
 * back to null on unbind.
 */
package com.velterex.goo.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

public class EffectInviteFragment_ViewBinding implements Unbinder {
    private EffectInviteFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view has another type, and the
     * quoted field name appears in that error.
     */
    public EffectInviteFragment_ViewBinding(EffectInviteFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_fg_effect, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fg_effect, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_fg_effect_warn_text, "field 'tvWarn'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_fg_effect_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        EffectInviteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call reaches the null check
        // above and throws.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvWarn = null;
        target.tvTime = null;
    }
}
