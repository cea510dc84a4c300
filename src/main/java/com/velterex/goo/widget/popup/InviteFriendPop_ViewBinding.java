/*
 * Wires the views of the invite-friend popup layout into the fields of an InviteFriendPop and
 * later releases them. The constructor looks up each id in the given source view and assigns the
 * typed result straight into the target's fields. unbind clears those fields again and can succeed
 * only once, because it drops its own target reference first.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;

/**
 * Implements ButterKnife's Unbinder so the owner can keep the returned object and call unbind when
 * its views go away.
 */
public class InviteFriendPop_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private InviteFriendPop target;

    /**
     * Every lookup is required: ButterKnife's Utils throws an IllegalStateException naming the
     * quoted field when the id is absent from source or the view has another type, so the layout
     * must contain all fifteen ids.
     */
    public InviteFriendPop_ViewBinding(InviteFriendPop target, View source) {
        this.target = target;

        target.ivFriend = Utils.findRequiredViewAsType(source, R.id.iv_pop_invite_friend, "field 'ivFriend'", ImageView.class);
        target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pop_invite_friend_1, "field 'ivPic1'", ImageView.class);
        target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pop_invite_friend_2, "field 'ivPic2'", ImageView.class);
        target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pop_invite_friend_3, "field 'ivPic3'", ImageView.class);
        target.tvFirst1 = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_first_1, "field 'tvFirst1'", TextView.class);
        target.tvSecond1 = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_second_1, "field 'tvSecond1'", TextView.class);
        target.tvFirst2 = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_first_2, "field 'tvFirst2'", TextView.class);
        target.tvSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_second_2, "field 'tvSecond2'", TextView.class);
        target.tvFirst3 = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_first_3, "field 'tvFirst3'", TextView.class);
        target.tvSecond3 = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_second_3, "field 'tvSecond3'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_content, "field 'tvContent'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_btn, "field 'tvBtn'", TextView.class);
        target.tvBubble = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_buble, "field 'tvBubble'", TextView.class);
        target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_pop_invite_friend_finger, "field 'ivFinger'", ImageView.class);
        target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_invite_friend, "field 'ctContainer'", QMUIConstraintLayout.class);
    }

    @Override
    public void unbind() {
        InviteFriendPop target = this.target;
        // A second unbind call lands here because the first call nulled the reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the popup stop holding the views once they are released.
        target.ivFriend = null;
        target.ivPic1 = null;
        target.ivPic2 = null;
        target.ivPic3 = null;
        target.tvFirst1 = null;
        target.tvSecond1 = null;
        target.tvFirst2 = null;
        target.tvSecond2 = null;
        target.tvFirst3 = null;
        target.tvSecond3 = null;
        target.tvContent = null;
        target.tvBtn = null;
        target.tvBubble = null;
        target.ivFinger = null;
        target.ctContainer = null;
    }
}
