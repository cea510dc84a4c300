/*
 * Binds MessageBoomReplayPopup's view fields and routes two clickable views to its doResponse
 * method. Each click goes through a DebouncingOnClickListener, which drops clicks arriving too
 * soon after another. The content view has no field on the popup, so its reference is kept here
 * only so unbind can detach its listener. unbind nulls the target, the six fields and both stored
 * views.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.velterex.goo.R;

public class MessageBoomReplayPopup_ViewBinding implements Unbinder {
  private MessageBoomReplayPopup target;

  private View tvBtnView;

  /**
   * Held only for unbind; the popup itself never receives this view.
   */
  private View ctContentView;

  public MessageBoomReplayPopup_ViewBinding(final MessageBoomReplayPopup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_msg_boom_replay_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_msg_boom_replay_content, "field 'tvContent'", QMUIRoundButton.class);
    // The view is fetched once, untyped, so it can serve both as the cast tvBtn field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_pop_msg_boom_replay_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_msg_boom_replay_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResponse(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_msg_boom_replay_title, "field 'ivImg'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_msg_boom_close, "field 'ivClose'", ImageView.class);
    target.clBoom = Utils.findRequiredViewAsType(source, R.id.cl_pop_msg_boom_replay, "field 'clBoom'", QMUIConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ct_pop_msg_boom_replay_content, "method 'doResponse'");
    ctContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResponse(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageBoomReplayPopup target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.ivImg = null;
    target.ivClose = null;
    target.clBoom = null;

    // The listeners are removed so these views no longer call into the released popup.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ctContentView.setOnClickListener(null);
    ctContentView = null;
  }
}
