/*
 * Binds NimP2PMessageActivity's header title, fragment container, header right container, gift
 * notice views and position view to their views by id, and clears those fields again on unbind.
 */
package com.velterex.goo.nimkit.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NimP2PMessageActivity_ViewBinding implements Unbinder {
  private NimP2PMessageActivity target;

  /**
   * Looks views up from the window's decor view, so the activity's content view must already be
   * set when binding.
   */
  public NimP2PMessageActivity_ViewBinding(NimP2PMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NimP2PMessageActivity_ViewBinding(NimP2PMessageActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when its id is absent from the
    // source view.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    target.llFgProxy = Utils.findRequiredViewAsType(source, R.id.message_fragment_container, "field 'llFgProxy'", LinearLayout.class);
    target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
    target.llGiftNoticeContainer = Utils.findRequiredViewAsType(source, R.id.fl_act_nim_p2p_gift_notice_container, "field 'llGiftNoticeContainer'", LinearLayout.class);
    target.civGNImg = Utils.findRequiredViewAsType(source, R.id.civ_act_nim_p2p_gift_notice_avatar, "field 'civGNImg'", CircleImageView.class);
    target.tvGNBody = Utils.findRequiredViewAsType(source, R.id.tv_act_nim_p2p_gift_notice_body, "field 'tvGNBody'", TextView.class);
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
  }

  @Override
  public void unbind() {
    NimP2PMessageActivity target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.llFgProxy = null;
    target.flHeaderRightContainer = null;
    target.llGiftNoticeContainer = null;
    target.civGNImg = null;
    target.tvGNBody = null;
    target.positionView = null;
  }
}
