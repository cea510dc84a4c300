/*
 * Binds the activity's five annotated view fields to the views with their ids and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one searches any root it is given. Each lookup fails if the id is absent or, for
 * typed fields, if the view has the wrong class. unbind can succeed only once, because it nulls
 * target and a second call throws.
 */
package com.velterex.goo.ui.medal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

public class OtherUserMedalActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private OtherUserMedalActivity target;

    public OtherUserMedalActivity_ViewBinding(OtherUserMedalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OtherUserMedalActivity_ViewBinding(OtherUserMedalActivity target, View source) {
        this.target = target;

        target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_medal_header_container,
                "field 'llHeaderContainer'", LinearLayout.class);
        target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_act_medal,
                "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_medal,
                "field 'recyclerView'", RecyclerView.class);
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherUserMedalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHeaderContainer = null;
        target.headerView = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.positionView = null;
    }
}
