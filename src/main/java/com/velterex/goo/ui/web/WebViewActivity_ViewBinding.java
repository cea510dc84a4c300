/*
 * Binds six view fields of a WebViewActivity by looking up ids in a source view, and later clears
 * them. The constructor fills the target's fields, and unbind then nulls them and drops the held
 * target, so it can succeed only once.
 */
package com.velterex.goo.ui.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Searches from the activity window's decor view, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or, for the typed form, if the view is not of the
        // given class; the quoted field name is used in that error.
        target.flWebContainer = Utils.findRequiredViewAsType(source, R.id.fl_web_container, "field 'flWebContainer'", FrameLayout.class);
        target.headerVeiw = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerVeiw'");
        target.llWebRoot = Utils.findRequiredViewAsType(source, R.id.ll_act_web_container, "field 'llWebRoot'", LinearLayout.class);
        target.errorViewContainer = Utils.findRequiredView(source, R.id.ctl_empty_layout_root, "field 'errorViewContainer'");
        target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_empty_image, "field 'ivError'", ImageView.class);
        target.tvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_dir, "field 'tvErrorDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any second unbind call throw on the check above.
        this.target = null;

        target.flWebContainer = null;
        target.headerVeiw = null;
        target.llWebRoot = null;
        target.errorViewContainer = null;
        target.ivError = null;
        target.tvErrorDesc = null;
    }
}
