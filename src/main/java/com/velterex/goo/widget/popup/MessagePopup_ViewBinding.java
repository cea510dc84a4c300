/*
 * Binds eleven views of MessagePopup's layout to its fields and clears them on unbind. Each lookup
 * uses findRequiredViewAsType, which throws with the quoted field name when the id is missing from
 * source or the view has another type. The first head image is bound as RoundAngleImageViewCorner
 * and the second and third as HeadImageView, so the layout must declare exactly those types.
 * unbind can run once: it nulls target first, so a second call throws IllegalStateException
 * instead of touching fields that are already cleared.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.velterex.goo.R;
import com.velterex.goo.widget.RoundAngleImageViewCorner;

public class MessagePopup_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    private MessagePopup target;

    public MessagePopup_ViewBinding(MessagePopup target, View source) {
        this.target = target;

        target.ivPopMessageHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_head1, "field 'ivPopMessageHead'", RoundAngleImageViewCorner.class);
        target.ivPopMessageHead2 = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_head2, "field 'ivPopMessageHead2'", HeadImageView.class);
        target.ivPopMessageHead3 = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_head3, "field 'ivPopMessageHead3'", HeadImageView.class);
        target.ivPopMessageVerifyState = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_verify_state, "field 'ivPopMessageVerifyState'", ImageView.class);
        target.tvPopMessageNickname = Utils.findRequiredViewAsType(source, R.id.tv_pop_message_nickname, "field 'tvPopMessageNickname'", TextView.class);
        target.tvPopMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_message_content, "field 'tvPopMessageContent'", TextView.class);
        target.tvPopNewMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_newmessage_content, "field 'tvPopNewMessageContent'", TextView.class);
        target.vfPopMessageContent = Utils.findRequiredViewAsType(source, R.id.vf_pop_message_content, "field 'vfPopMessageContent'", ViewFlipper.class);
        target.ivPopMessageNew = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_new, "field 'ivPopMessageNew'", ImageView.class);
        target.ctlPopMessageContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_message_content, "field 'ctlPopMessageContent'", ConstraintLayout.class);
        // The field ctlPopMessage is bound from the id cl_pop_message, so renaming either one must
        // keep this lookup in step.
        target.ctlPopMessage = Utils.findRequiredViewAsType(source, R.id.cl_pop_message, "field 'ctlPopMessage'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MessagePopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPopMessageHead = null;
        target.ivPopMessageHead2 = null;
        target.ivPopMessageHead3 = null;
        target.ivPopMessageVerifyState = null;
        target.tvPopMessageNickname = null;
        target.tvPopMessageContent = null;
        target.tvPopNewMessageContent = null;
        target.vfPopMessageContent = null;
        target.ivPopMessageNew = null;
        target.ctlPopMessageContent = null;
        target.ctlPopMessage = null;
    }

}
