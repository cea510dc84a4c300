/*
 * Connects the views of a ClubPopupWindowNew layout to the popup's fields and later releases them.
 * The constructor looks up each of fifteen views by resource ID inside source and casts it to the
 * field's declared type. unbind nulls the same fields so the popup stops holding the views. The
 * constructor must run before any code reads those fields, and unbind may run only once after it.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

/**
 * Holds the popup between construction and unbind; a null value means the bindings were already
 * cleared.
 */
public class ClubPopupWindowNew_ViewBinding implements Unbinder {
  private ClubPopupWindowNew target;

  /**
   * Each lookup throws if its ID is missing from source or the view has another type, and names
   * the field through the quoted description. A layout without any one of these IDs therefore
   * cannot be bound at all.
   */
  public ClubPopupWindowNew_ViewBinding(ClubPopupWindowNew target, View source) {
    this.target = target;

    target.ivPopClubOld = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_old, "field 'ivPopClubOld'", ImageView.class);
    // The field name differs from its ID here (ivDismiss is bound to iv_pop_club_old_dismiss), so
    // renaming either side must keep this pairing.
    target.ivDismiss = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_old_dismiss, "field 'ivDismiss'", ImageView.class);
    target.btnPopClubOld = Utils.findRequiredViewAsType(source, R.id.btn_pop_club_old, "field 'btnPopClubOld'", ConstraintLayout.class);
    target.ctlPopClubOldContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_club_old_container, "field 'ctlPopClubOldContainer'", ConstraintLayout.class);
    target.ctlPopClubOldTopRoot = Utils.findRequiredViewAsType(source, R.id.ctl_pop_club_old_top_root, "field 'ctlPopClubOldTopRoot'", ConstraintLayout.class);
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper_pop_club_old, "field 'flipper'", ViewFlipper.class);
    target.tvPopClubOldTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_old_title, "field 'tvPopClubOldTitle'", TextView.class);
    target.tvPopClubOldDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_old_des, "field 'tvPopClubOldDes'", TextView.class);
    target.tvPopClubOldFavorable = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_old_favorable, "field 'tvPopClubOldFavorable'", TextView.class);
    target.tvPopClubOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_old_price, "field 'tvPopClubOldPrice'", TextView.class);
    target.tvPopClubOldOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_old_original_price, "field 'tvPopClubOldOriginalPrice'", TextView.class);
    target.ivPopClubOldCheckPermission = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_old_check_permission, "field 'ivPopClubOldCheckPermission'", ImageView.class);
    target.tvBtnName = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_btn_name, "field 'tvBtnName'", TextView.class);
    target.ivBtnIcon = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_btn_icon, "field 'ivBtnIcon'", ImageView.class);
    target.tvBtnOther = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_btn_other, "field 'tvBtnOther'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so a second call sees null
    // and throws instead of touching the popup again.
    ClubPopupWindowNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected even if the popup object itself stays
    // referenced.
    target.ivPopClubOld = null;
    target.ivDismiss = null;
    target.btnPopClubOld = null;
    target.ctlPopClubOldContainer = null;
    target.ctlPopClubOldTopRoot = null;
    target.flipper = null;
    target.tvPopClubOldTitle = null;
    target.tvPopClubOldDes = null;
    target.tvPopClubOldFavorable = null;
    target.tvPopClubOldPrice = null;
    target.tvPopClubOldOriginalPrice = null;
    target.ivPopClubOldCheckPermission = null;
    target.tvBtnName = null;
    target.ivBtnIcon = null;
    target.tvBtnOther = null;
  }
}
