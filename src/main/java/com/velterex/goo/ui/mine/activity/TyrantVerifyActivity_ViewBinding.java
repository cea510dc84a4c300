/*
 * Binds seven TyrantVerifyActivity fields to views found by id, and nulls them on unbind. The
 * constructor throws on the first missing id or wrong view class. No listeners are attached, so
 * unbind only clears fields. It can run once, since it clears target and throws if target is
 * already null.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class TyrantVerifyActivity_ViewBinding implements Unbinder {
  private TyrantVerifyActivity target;

  public TyrantVerifyActivity_ViewBinding(TyrantVerifyActivity target) {
    // Looks in the window decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TyrantVerifyActivity_ViewBinding(TyrantVerifyActivity target, View source) {
    this.target = target;

    // These two fields are declared as plain View, so the untyped lookup is enough and there is no
    // cast check.
    target.viewTempBar = Utils.findRequiredView(source, R.id.view_act_tyrant_temp_bar, "field 'viewTempBar'");
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    target.ivBigbg = Utils.findRequiredViewAsType(source, R.id.iv_act_tyrant_verify_big_bg, "field 'ivBigbg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_act_tyrant_verify_desc, "field 'tvDesc'", TextView.class);
    target.tvBuyBtn = Utils.findRequiredViewAsType(source, R.id.tv_act_tyrant_verify_btn, "field 'tvBuyBtn'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_act_tyrant_verify_countdown, "field 'tvCountdown'", TextView.class);
  }

  @Override
  public void unbind() {
    TyrantVerifyActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, leaving the activity with no references to the
    // old views.
    target.viewTempBar = null;
    target.headerView = null;
    target.tvHeaderTitle = null;
    target.ivBigbg = null;
    target.tvDesc = null;
    target.tvBuyBtn = null;
    target.tvCountdown = null;
  }
}
