/*
 * A ButterKnife binder for NimMessageFragment: the constructor finds each required view by id,
 * casts it and stores it in the matching fragment field. It also wires a debounced click on the
 * retain image to doClickMarketImg. unbind clears the fields and detaches that listener, and it
 * may run only once per binder.
 */
package com.velterex.goo.nimkit.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class NimMessageFragment_ViewBinding implements Unbinder {
    private NimMessageFragment target;
    /**
     * Keeps the clickable retain image view so that unbind can remove its listener.
     */
    private View view7f0904c0;

    public NimMessageFragment_ViewBinding(final NimMessageFragment target, final View view) {
        this.target = target;
        // The text argument names the field in the exception that is thrown when a required view
        // is missing from the layout.
        target.viewParent = Utils.findRequiredView(view, R.id.messageActivityLayout, "field 'viewParent'");
        target.viewContainer = Utils.findRequiredViewAsType(view, R.id.message_activity_list_view_container, "field 'viewContainer'", ConstraintLayout.class);
        target.rlvMsgList = Utils.findRequiredViewAsType(view, R.id.messageListView, "field 'rlvMsgList'", RecyclerView.class);
        // A single lookup serves both the field and the click binding, so the view is fetched once
        // and then cast to ImageView.
        final View viewRequiredView = Utils.findRequiredView(view, R.id.iv_nim_p2p_vip_retain_img, "field 'ivRetainImg' and method 'doClickMarketImg'");
        target.ivRetainImg = Utils.castView(viewRequiredView, R.id.iv_nim_p2p_vip_retain_img, "field 'ivRetainImg'", ImageView.class);
        this.view7f0904c0 = viewRequiredView;
        // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still
        // pending, so a double tap does not call doClickMarketImg twice.
        viewRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(final View view) {
                target.doClickMarketImg(view);
            }
        });
        target.ivAuthTip = Utils.findRequiredViewAsType(view, R.id.tv_nim_fg_p2p_auth_tip, "field 'ivAuthTip'", ImageView.class);
        // Both stubs are bound as ViewStub objects rather than as their inflated layouts.
        target.viewStub = Utils.findRequiredViewAsType(view, R.id.stub_nim_fg_p2p_gift_anim, "field 'viewStub'", ViewStub.class);
        target.stubVipHint = Utils.findRequiredViewAsType(view, R.id.stub_nim_fg_p2p_vip_hint, "field 'stubVipHint'", ViewStub.class);
        target.rlvGiftSend = Utils.findRequiredViewAsType(view, R.id.rlv_nim_fg_p2p_gift, "field 'rlvGiftSend'", RecyclerView.class);
        target.tvWeChatCount = Utils.findRequiredViewAsType(view, R.id.tv_nim_fg_p2p_count, "field 'tvWeChatCount'", TextView.class);
        target.ivAction1 = Utils.findRequiredViewAsType(view, R.id.action1, "field 'ivAction1'", ImageView.class);
        target.ivAction2 = Utils.findRequiredViewAsType(view, R.id.action2, "field 'ivAction2'", ImageView.class);
        target.ivAction3 = Utils.findRequiredViewAsType(view, R.id.action3, "field 'ivAction3'", ImageView.class);
        target.ivAction4 = Utils.findRequiredViewAsType(view, R.id.action4, "field 'ivAction4'", ImageView.class);
        target.actionContian = Utils.findRequiredViewAsType(view, R.id.quickAction, "field 'actionContian'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        final NimMessageFragment target = this.target;
        // Clearing this.target before the fields makes a second unbind throw instead of running
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewParent = null;
        target.viewContainer = null;
        target.rlvMsgList = null;
        target.ivRetainImg = null;
        target.ivAuthTip = null;
        target.viewStub = null;
        target.stubVipHint = null;
        target.rlvGiftSend = null;
        target.tvWeChatCount = null;
        target.ivAction1 = null;
        target.ivAction2 = null;
        target.ivAction3 = null;
        target.ivAction4 = null;
        target.actionContian = null;
        // Removing the listener drops the reference the view holds to the fragment through its
        // click handler.
        this.view7f0904c0.setOnClickListener(null);
        this.view7f0904c0 = null;
    }
}
