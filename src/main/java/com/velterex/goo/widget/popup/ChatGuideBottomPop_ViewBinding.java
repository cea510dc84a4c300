/*
 * Looks up the six views of the bottom guide popup by id in the inflated layout and stores them in
 * its fields, failing when a view is missing or of another type; unbind nulls all six.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class ChatGuideBottomPop_ViewBinding implements Unbinder {
    private ChatGuideBottomPop target;

    public ChatGuideBottomPop_ViewBinding(ChatGuideBottomPop target, View source) {
        this.target = target;

        // Each lookup names its field, so a missing or mistyped view can be traced to it in the
        // error.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_guide_bottom_content, "field 'tvContent'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_guide_bottom_btn, "field 'tvBtn'", Button.class);
        target.ctContent = Utils.findRequiredViewAsType(source, R.id.ct_pop_chat_guide_bottom_content, "field 'ctContent'", ConstraintLayout.class);
        target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_guide_bottom_anim, "field 'ivAnim'", ImageView.class);
        target.ivIma = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_guide_botton, "field 'ivIma'", ImageView.class);
        target.ctAnim = Utils.findRequiredViewAsType(source, R.id.ct_pop_chat_guide_bottom_anim, "field 'ctAnim'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ChatGuideBottomPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call hit the check above and throw.
        this.target = null;

        target.tvContent = null;
        target.tvBtn = null;
        target.ctContent = null;
        target.ivAnim = null;
        target.ivIma = null;
        target.ctAnim = null;
    }
}
