package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.velterex.goo.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MyVipActivity's views and the more-VIP button.
 */
public class MyVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private MyVipActivity target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View viewTvActVipMoreBtn;

  public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, and names
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_vip_content, "field 'recyclerView'", RecyclerView.class);
    target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
    target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
    target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
    target.viewHeaderviewLeftTxtUnderLine = Utils.findRequiredViewAsType(source, R.id.view_headerview_left_txt_under_line, "field 'viewHeaderviewLeftTxtUnderLine'", View.class);
    target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
    target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
    target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
    target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    target.positionView = Utils.findRequiredViewAsType(source, R.id.position_view, "field 'positionView'", View.class);
    target.ctTop = Utils.findRequiredViewAsType(source, R.id.ct_act_vip_top, "field 'ctTop'", ConstraintLayout.class);
    target.viewActVipTopBack = Utils.findRequiredViewAsType(source, R.id.view_act_vip_top_back, "field 'viewActVipTopBack'", View.class);
    target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_act_vip_photo, "field 'civPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_name, "field 'tvName'", TextView.class);
    target.tvVipDes = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_des, "field 'tvVipDes'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_act_vip, "field 'progressBar'", ProgressBar.class);
    target.tvisVipData = Utils.findRequiredViewAsType(source, R.id.tv_act_isvip_data, "field 'tvisVipData'", TextView.class);
    // This button and tvGodnessBtn are looked up as QMUIRoundButton, so the layout has to use that
    // widget for both ids.
    target.tvNoVipData = Utils.findRequiredViewAsType(source, R.id.tv_act_novip_data, "field 'tvNoVipData'", QMUIRoundButton.class);
    target.ivPhotoLayer = Utils.findRequiredViewAsType(source, R.id.iv_act_vip_vip_layer, "field 'ivPhotoLayer'", ImageView.class);
    target.rlGodness = Utils.findRequiredViewAsType(source, R.id.rl_act_vip_godness, "field 'rlGodness'", RelativeLayout.class);
    target.tvGodness = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_godness, "field 'tvGodness'", TextView.class);
    target.tvGodnessBtn = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_godness_btn, "field 'tvGodnessBtn'", QMUIRoundButton.class);
    // The container is checked as a ConstraintLayout despite its "fl" id, so the layout and the
    // field type must both match that.
    target.flMoreBtnContainer = Utils.findRequiredViewAsType(source, R.id.fl_act_vip_btn_container, "field 'flMoreBtnContainer'", ConstraintLayout.class);
    // Despite its name, this view is checked as a TextView.
    target.ivLeftBtn = Utils.findRequiredViewAsType(source, R.id.iv_act_vip_left_btn, "field 'ivLeftBtn'", TextView.class);
    target.ivRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_act_vip_right_btn, "field 'ivRightBtn'", ImageView.class);
    // One view serves both the field and the click method, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_act_vip_more_btn, "field 'tvMoreBtn' and method 'doGetMoreVip'");
    target.tvMoreBtn = Utils.castView(view, R.id.tv_act_vip_more_btn, "field 'tvMoreBtn'", TextView.class);
    viewTvActVipMoreBtn = view;
    // Debounced, so a quick second tap does not call doGetMoreVip twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetMoreVip(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is cleared so that the activity no longer holds its views after unbind.
    target.recyclerView = null;
    target.flHeaderviewLeftLogoContainer = null;
    target.ivHeaderviewLeftLogo = null;
    target.tvHeaderviewLeftTxt = null;
    target.viewHeaderviewLeftTxtUnderLine = null;
    target.tvHeaderviewSubTitle = null;
    target.ivHeaderviewCenterIcon = null;
    target.tvHeaderviewCenterTxt = null;
    target.ivHeaderviewRightLogo = null;
    target.tvHeaderviewRightTxt = null;
    target.flHeaderviewRightLogoContainer = null;
    target.viewHeaderCommentRoot = null;
    target.positionView = null;
    target.ctTop = null;
    target.viewActVipTopBack = null;
    target.civPhoto = null;
    target.tvName = null;
    target.tvVipDes = null;
    target.progressBar = null;
    target.tvisVipData = null;
    target.tvNoVipData = null;
    target.ivPhotoLayer = null;
    target.rlGodness = null;
    target.tvGodness = null;
    target.tvGodnessBtn = null;
    target.flMoreBtnContainer = null;
    target.ivLeftBtn = null;
    target.ivRightBtn = null;
    target.tvMoreBtn = null;

    // Removing the listener drops the listener's hold on the activity.
    viewTvActVipMoreBtn.setOnClickListener(null);
    viewTvActVipMoreBtn = null;
  }
}
