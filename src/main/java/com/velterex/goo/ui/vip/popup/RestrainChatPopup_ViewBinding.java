/*
 * Binds RestrainChatPopup's view fields to views found by id in the popup's content view. It
 * connects the send and cancel buttons to sendGift and closePopThis through debouncing click
 * listeners. unbind reverses all of this and may run only once.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class RestrainChatPopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private RestrainChatPopup target;

  /**
   * The send button is kept so that unbind can remove its click listener.
   */
  private View view7f090c4a;

  /**
   * The cancel button is kept for the same reason.
   */
  private View view7f090c48;

  @UiThread
  public RestrainChatPopup_ViewBinding(RestrainChatPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.ctlContentContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_restrain_chat_content, "field 'ctlContentContainer'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_restrain_chat_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_pop_restrain_chat_hint, "field 'tvHint'", TextView.class);
    target.rlvGifts = Utils.findRequiredViewAsType(source, R.id.rlv_pop_restrain_chat_gifts, "field 'rlvGifts'", RecyclerView.class);
    // The send button is both a field and a click target, so it is found once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_pop_restrain_chat_send, "field 'tvSendBtn' and method 'sendGift'");
    target.tvSendBtn = Utils.castView(view, R.id.tv_pop_restrain_chat_send, "field 'tvSendBtn'", TextView.class);
    view7f090c4a = view;
    // The debouncing listener ignores rapid repeat taps before it calls sendGift.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendGift(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_restrain_chat_cancel, "field 'tvCancelBtn' and method 'closePopThis'");
    target.tvCancelBtn = Utils.castView(view, R.id.tv_pop_restrain_chat_cancel, "field 'tvCancelBtn'", TextView.class);
    view7f090c48 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePopThis(p0);
      }
    });
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_pop_restrain_chat_loading, "field 'flLoading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestrainChatPopup target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContentContainer = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.rlvGifts = null;
    target.tvSendBtn = null;
    target.tvCancelBtn = null;
    target.flLoading = null;

    // The listeners are removed so the button views no longer point back at the popup.
    view7f090c4a.setOnClickListener(null);
    view7f090c4a = null;
    view7f090c48.setOnClickListener(null);
    view7f090c48 = null;
  }
}
