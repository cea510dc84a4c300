/*
 * Binds the views of another profile-style layout to fields of UserHomeMeSeesaActivity, with
 * lookups only and no click handling. The constructor finds each view by id under a root view,
 * type-checks it where a class is given, and assigns it to the activity. Because no listeners are
 * attached, the binding keeps no view references of its own. unbind clears the activity's fields
 * and may be called only once.
 */
package com.velterex.goo.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.youth.banner.Banner;

public class UserHomeMeSeesaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and a null value makes any later unbind call throw.
   */
  private UserHomeMeSeesaActivity target;

  /**
   * Looks up views under the window's decor view, so the content view must already be set or the
   * first required lookup throws.
   */
  public UserHomeMeSeesaActivity_ViewBinding(UserHomeMeSeesaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws on the first id that is missing under source or bound to a view of an unexpected class;
   * fields assigned before that point stay set.
   */
  public UserHomeMeSeesaActivity_ViewBinding(UserHomeMeSeesaActivity target, View source) {
    this.target = target;

    // headerView, flHeaderRightContainer and positionView are taken as plain View, so any view
    // class under those ids is accepted.
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.ivHeaderLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftIcon'", ImageView.class);
    target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_act_home, "field 'scrollView'", NestedScrollView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    // The view under iv_act_home_banner must be a Banner from the com.youth.banner library, or the
    // type check throws.
    target.banner = Utils.findRequiredViewAsType(source, R.id.iv_act_home_banner, "field 'banner'", Banner.class);
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_act_home_banner, "field 'rvBanner'", RecyclerView.class);
    target.rlOtherDynamic = Utils.findRequiredViewAsType(source, R.id.rl_other_dynamic, "field 'rlOtherDynamic'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_act_home_name, "field 'tvName'", TextView.class);
    // Here the ivErifySign field is bound to iv_act_home_verify with no click handler, unlike the
    // Pin activity binding, which uses iv_erify_sign and a click handler.
    target.ivErifySign = Utils.findRequiredViewAsType(source, R.id.iv_act_home_verify, "field 'ivErifySign'", ImageView.class);
    target.tvMovingTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_home_moving_title, "field 'tvMovingTitle'", TextView.class);
    target.ivMovingMore = Utils.findRequiredViewAsType(source, R.id.iv_act_home_moving_more, "field 'ivMovingMore'", ImageView.class);
    target.llHeight = Utils.findRequiredViewAsType(source, R.id.ll_act_home_height, "field 'llHeight'", LinearLayout.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_act_home_height, "field 'tvHeight'", TextView.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_act_home_weight, "field 'llWeight'", LinearLayout.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_act_home_weight, "field 'tvWeight'", TextView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_act_home_city, "field 'llCity'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_act_home_city, "field 'tvCity'", TextView.class);
    target.llProfession = Utils.findRequiredViewAsType(source, R.id.ll_act_home_profession, "field 'llProfession'", LinearLayout.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_act_home_profession, "field 'tvProfession'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_act_home_sign, "field 'llSign'", LinearLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_act_home_sign, "field 'tvSign'", TextView.class);
    target.llPersonLabel = Utils.findRequiredViewAsType(source, R.id.ll_person_label, "field 'llPersonLabel'", LinearLayout.class);
    target.flowMineMylableSeleted = Utils.findRequiredViewAsType(source, R.id.flow_mine_mylable_seleted, "field 'flowMineMylableSeleted'", CustomTagFlowLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_act_home_edit, "field 'tvEdit'", TextView.class);
    target.fmGoChatOnline = Utils.findRequiredViewAsType(source, R.id.fl_act_home_pin_bottom_chat_btn, "field 'fmGoChatOnline'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    UserHomeMeSeesaActivity target = this.target;
    // Guards against a double release; the target is cleared first, so a repeat call always
    // reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only activity fields are cleared, because this binding attached no listeners that would need
    // detaching.
    target.headerView = null;
    target.flHeaderRightContainer = null;
    target.positionView = null;
    target.ivHeaderLeftIcon = null;
    target.ivHeaderRightIcon = null;
    target.scrollView = null;
    target.tvHeaderTitle = null;
    target.banner = null;
    target.rvBanner = null;
    target.rlOtherDynamic = null;
    target.tvName = null;
    target.ivErifySign = null;
    target.tvMovingTitle = null;
    target.ivMovingMore = null;
    target.llHeight = null;
    target.tvHeight = null;
    target.llWeight = null;
    target.tvWeight = null;
    target.llCity = null;
    target.tvCity = null;
    target.llProfession = null;
    target.tvProfession = null;
    target.llSign = null;
    target.tvSign = null;
    target.llPersonLabel = null;
    target.flowMineMylableSeleted = null;
    target.tvAddress = null;
    target.tvEdit = null;
    target.fmGoChatOnline = null;
  }
}
