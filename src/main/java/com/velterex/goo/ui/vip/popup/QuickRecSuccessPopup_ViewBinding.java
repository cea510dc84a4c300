/*
 * Connects the popup's view fields to views inside an inflated layout, and later releases them.
 * The constructor finds each view by its resource id in the given root and stores it on the target
 * popup, checking the view's class where one is given. unbind drops the target and sets every one
 * of those fields back to null. Binding comes first, and unbind may be called only once.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.RoundAngleImageView;

public class QuickRecSuccessPopup_ViewBinding implements Unbinder {
  /**
   * Popup whose fields are filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private QuickRecSuccessPopup target;

  /**
   * Every lookup is required. If the root has no view with that id, or the view is not of the
   * expected class, ButterKnife throws and names the quoted field, so the layout and these fields
   * must stay in step.
   */
  public QuickRecSuccessPopup_ViewBinding(QuickRecSuccessPopup target, View source) {
    this.target = target;

    // Only this field is looked up without a class check, so any View subclass fits.
    target.viewPqrsHLine = Utils.findRequiredView(source, R.id.view_pqrs_h_line, "field 'viewPqrsHLine'");
    target.flowQprsData = Utils.findRequiredViewAsType(source, R.id.flow_qprs_data, "field 'flowQprsData'", CustomTagFlowLayout.class);
    target.ivFgHomeQuickBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_quick_bottom_bg, "field 'ivFgHomeQuickBottomBg'", ImageView.class);
    target.ivFgHomeQuickAnimImg = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_quick_anim_img, "field 'ivFgHomeQuickAnimImg'", ImageView.class);
    target.ivFgMineQuickFlash = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_quick_flash, "field 'ivFgMineQuickFlash'", ImageView.class);
    target.ivFgHomeQuickSuperRecommend = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_quick_super_recommend, "field 'ivFgHomeQuickSuperRecommend'", ImageView.class);
    target.ivFgHomeCardQuickRec = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_card_quick_rec, "field 'ivFgHomeCardQuickRec'", ConstraintLayout.class);
    target.cardPopQuickSuccess = Utils.findRequiredViewAsType(source, R.id.card_pop_quick_success, "field 'cardPopQuickSuccess'", CardView.class);
    target.tvPopQuickBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_btn, "field 'tvPopQuickBtn'", TextView.class);
    // The field and id names differ here: tvSelectedSuccess takes the view whose id is
    // tv_pop_quick_success.
    target.tvSelectedSuccess = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_success, "field 'tvSelectedSuccess'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_pqrs_user_avatar, "field 'ivAvatar'", RoundAngleImageView.class);
    target.tvQuickWords = Utils.findRequiredViewAsType(source, R.id.tv_pqrs_words, "field 'tvQuickWords'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_pqrs_user_name, "field 'tvUserName'", TextView.class);
    target.ivRealAuth = Utils.findRequiredViewAsType(source, R.id.iv_pqrs_video_auth, "field 'ivRealAuth'", ImageView.class);
    target.ivVipAuth = Utils.findRequiredViewAsType(source, R.id.iv_pqrs_vip_auth, "field 'ivVipAuth'", ImageView.class);
    target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_pop_quick_container, "field 'ctContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local because the field is cleared before the view fields are
    // reset.
    QuickRecSuccessPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails at the check above instead
    // of resetting the fields again.
    this.target = null;

    target.viewPqrsHLine = null;
    target.flowQprsData = null;
    target.ivFgHomeQuickBottomBg = null;
    target.ivFgHomeQuickAnimImg = null;
    target.ivFgMineQuickFlash = null;
    target.ivFgHomeQuickSuperRecommend = null;
    target.ivFgHomeCardQuickRec = null;
    target.cardPopQuickSuccess = null;
    target.tvPopQuickBtn = null;
    target.tvSelectedSuccess = null;
    target.ivAvatar = null;
    target.tvQuickWords = null;
    target.tvUserName = null;
    target.ivRealAuth = null;
    target.ivVipAuth = null;
    target.ctContainer = null;
  }
}
