/*
 * Binds the medal fragment's layout to its fields with ButterKnife. The constructor looks up each
 * view by ID in the given root, stores it on the target fragment and wires two click handlers, and
 * unbind reverses all of this. The binding keeps the target and the two clickable views so that
 * unbind can detach their listeners. Create it once per inflated layout and call unbind exactly
 * once, before the views are discarded, because a second call throws. Every field set in the
 * constructor is cleared in unbind, so adding a binding means changing both places.
 */
package com.velterex.goo.ui.medal.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

/**
 * Implements Unbinder, so callers can release the bindings through that interface alone.
 */
public class MedalFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null also marks the binding
   * as already released.
   */
  private MedalFragment2 target;

  /**
   * Relocation-root view, kept only so that unbind can remove its click listener.
   */
  private View view7f090302;

  /**
   * Relocation-button view, kept for the same reason as the field above.
   */
  private View view7f090cd0;

  public MedalFragment2_ViewBinding(final MedalFragment2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the ID is absent from
    // source, and the typed variant also checks the view's class.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_dynamic_refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_fg_dynamic_content, "field 'rlvContent'", RecyclerView.class);
    // This view both fills a field and takes a click, so it is fetched as a plain View and held in
    // a local for the listener.
    view = Utils.findRequiredView(source, R.id.fl_fg_medal_reloc_root, "field 'flRelocRoot' and method 'doFalseClick'");
    target.flRelocRoot = view;
    view7f090302 = view;
    // The debouncing listener drops rapid repeat clicks and forwards the clicked view to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFalseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reloca_btn, "field 'tvRelocBtn' and method 'doRequestPermission'");
    // The button field needs a TextView, so the plain view fetched for the listener is cast
    // separately, with the same missing-type error reporting.
    target.tvRelocBtn = Utils.castView(view, R.id.tv_reloca_btn, "field 'tvRelocBtn'", TextView.class);
    view7f090cd0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRequestPermission(p0);
      }
    });
    // The remaining views are bound without listeners; positionView stays a plain View because no
    // type is requested for it.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
    target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
    target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
    target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
    target.viewHeaderviewLeftTxtUnderLine = Utils.findRequiredView(source, R.id.view_headerview_left_txt_under_line, "field 'viewHeaderviewLeftTxtUnderLine'");
    target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
    target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
    target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    target.ivRelocaImg = Utils.findRequiredViewAsType(source, R.id.iv_reloca_img, "field 'ivRelocaImg'", ImageView.class);
    target.tvRelocaHint01 = Utils.findRequiredViewAsType(source, R.id.tv_reloca_hint_01, "field 'tvRelocaHint01'", TextView.class);
    target.ctlRequestLocationRoot = Utils.findRequiredViewAsType(source, R.id.ctl_request_location_root, "field 'ctlRequestLocationRoot'", ConstraintLayout.class);
    target.ctNetErrorView = Utils.findRequiredViewAsType(source, R.id.ctl_item_card_container, "field 'ctNetErrorView'", ConstraintLayout.class);
    target.cvNetErrorView = Utils.findRequiredViewAsType(source, R.id.cv_empty, "field 'cvNetErrorView'", CardView.class);
    target.tvErrorBtn = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_btn, "field 'tvErrorBtn'", TextView.class);
    target.tvErrorDes = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tvErrorDes'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_fg_moving_top, "field 'rlTop'", RelativeLayout.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_fg_moving_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_fg_moving_message, "field 'tvMessage'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_fg_moving_btn, "field 'tvBtn'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_fg_moving_right_arrow, "field 'ivRightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    MedalFragment2 target = this.target;
    // Guards against a second unbind: the target is read once and then nulled, so any later call
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the discarded views be collected even if the fragment
    // outlives them.
    target.refresh = null;
    target.rlvContent = null;
    target.flRelocRoot = null;
    target.tvRelocBtn = null;
    target.positionView = null;
    target.ivHeaderviewLeftLogo = null;
    target.flHeaderviewLeftLogoContainer = null;
    target.tvHeaderviewSubTitle = null;
    target.tvHeaderviewLeftTxt = null;
    target.viewHeaderviewLeftTxtUnderLine = null;
    target.tvHeaderviewCenterTxt = null;
    target.ivHeaderviewCenterIcon = null;
    target.ivHeaderviewRightLogo = null;
    target.flHeaderviewRightLogoContainer = null;
    target.tvHeaderviewRightTxt = null;
    target.viewHeaderCommentRoot = null;
    target.ivRelocaImg = null;
    target.tvRelocaHint01 = null;
    target.ctlRequestLocationRoot = null;
    target.ctNetErrorView = null;
    target.cvNetErrorView = null;
    target.tvErrorBtn = null;
    target.tvErrorDes = null;
    target.rlTop = null;
    target.ivLeftIcon = null;
    target.tvMessage = null;
    target.tvBtn = null;
    target.ivRightArrow = null;

    // Listeners are removed last; the anonymous listeners capture the fragment, so leaving them
    // attached would keep it reachable from the views.
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f090cd0.setOnClickListener(null);
    view7f090cd0 = null;
  }
}
