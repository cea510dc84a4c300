/*
 * Connects the nineteen views of a ClubPopupWindow layout to the popup's fields and releases them
 * again in unbind. The fields with an 8 suffix have their own IDs, separate from the unsuffixed
 * ones, so both groups must exist in the same layout or the constructor throws. mCountdownView
 * must be a CountdownView from the cn.iwgang library rather than a platform widget. unbind clears
 * the target first, which makes a second call fail with an exception.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.velterex.goo.R;

public class ClubPopupWindow_ViewBinding implements Unbinder {
  private ClubPopupWindow target;

  /**
   * Every lookup is required: a missing ID or a view of the wrong type throws, with the quoted
   * field description in the message.
   */
  public ClubPopupWindow_ViewBinding(ClubPopupWindow target, View source) {
    this.target = target;

    target.tvClubType10Title = Utils.findRequiredViewAsType(source, R.id.tv_club_type10_title, "field 'tvClubType10Title'", TextView.class);
    target.tvClubType10Dir02 = Utils.findRequiredViewAsType(source, R.id.tv_club_type10_dir_02, "field 'tvClubType10Dir02'", TextView.class);
    target.tvClubType10Dir03 = Utils.findRequiredViewAsType(source, R.id.tv_club_type10_dir_03, "field 'tvClubType10Dir03'", TextView.class);
    target.tvPopClubCongratulation8 = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_congratulation_8, "field 'tvPopClubCongratulation8'", TextView.class);
    target.tvClubType10Title8 = Utils.findRequiredViewAsType(source, R.id.tv_club_type10_title_8, "field 'tvClubType10Title8'", TextView.class);
    target.tvClubType10Dir028 = Utils.findRequiredViewAsType(source, R.id.tv_club_type10_dir_02_8, "field 'tvClubType10Dir028'", TextView.class);
    target.tvClubType10Dir038 = Utils.findRequiredViewAsType(source, R.id.tv_club_type10_dir_03_8, "field 'tvClubType10Dir038'", TextView.class);
    target.tvClubDes8 = Utils.findRequiredViewAsType(source, R.id.tv_club_des_8, "field 'tvClubDes8'", TextView.class);
    target.btnPopClubJoin8 = Utils.findRequiredViewAsType(source, R.id.btn_pop_club_join_8, "field 'btnPopClubJoin8'", TextView.class);
    target.ivPopClubDismiss8 = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_dismiss_8, "field 'ivPopClubDismiss8'", ImageView.class);
    target.ctlPopClubContainer8 = Utils.findRequiredViewAsType(source, R.id.ctl_pop_club_container8, "field 'ctlPopClubContainer8'", ConstraintLayout.class);
    // ctlParentRoot is bound to ctl_pop_club_top_root and ctlContentRoot to
    // ctl_pop_club_container. The field names do not follow the IDs, so any change to the IDs must
    // keep this mapping.
    target.ctlParentRoot = Utils.findRequiredViewAsType(source, R.id.ctl_pop_club_top_root, "field 'ctlParentRoot'", ConstraintLayout.class);
    target.ctlContentRoot = Utils.findRequiredViewAsType(source, R.id.ctl_pop_club_container, "field 'ctlContentRoot'", ConstraintLayout.class);
    target.tvJoinBtn = Utils.findRequiredViewAsType(source, R.id.btn_pop_club_join, "field 'tvJoinBtn'", TextView.class);
    // The declared type must match the view in the layout. A plain view under this ID would fail
    // the type check.
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.cdv_pop_club, "field 'mCountdownView'", CountdownView.class);
    target.tvBottomDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_bottom_desc, "field 'tvBottomDesc'", TextView.class);
    target.tvActDesc = Utils.findRequiredViewAsType(source, R.id.tv_club_des, "field 'tvActDesc'", TextView.class);
    target.ivDismiss = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_dismiss, "field 'ivDismiss'", ImageView.class);
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper_pop_club, "field 'flipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local and then nulling this.target makes unbind usable only once;
    // a repeat call throws IllegalStateException.
    ClubPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all nineteen fields drops the popup's references to the layout's views.
    target.tvClubType10Title = null;
    target.tvClubType10Dir02 = null;
    target.tvClubType10Dir03 = null;
    target.tvPopClubCongratulation8 = null;
    target.tvClubType10Title8 = null;
    target.tvClubType10Dir028 = null;
    target.tvClubType10Dir038 = null;
    target.tvClubDes8 = null;
    target.btnPopClubJoin8 = null;
    target.ivPopClubDismiss8 = null;
    target.ctlPopClubContainer8 = null;
    target.ctlParentRoot = null;
    target.ctlContentRoot = null;
    target.tvJoinBtn = null;
    target.mCountdownView = null;
    target.tvBottomDesc = null;
    target.tvActDesc = null;
    target.ivDismiss = null;
    target.flipper = null;
  }
}
