/*
 * Connects the views of a layout to fields on UserHomePinNewActivity and wires click handlers for
 * four of those views, then releases both when unbind is called. The constructor searches a root
 * view by id for each view, casts it to the field's type where needed and assigns it to the
 * activity. For each clickable view it keeps its own reference, so that unbind can detach the
 * listener later. Each handler is wrapped in ButterKnife's DebouncingOnClickListener, which drops
 * repeat taps that arrive before it re-enables itself on the main thread. unbind may run only once
 * after binding, and a second call throws.
 */
package com.velterex.goo.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.CircleImageView;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.MyGridView;

public class UserHomePinNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set by the constructor, and unbind sets it back
   * to null, which is how a repeated unbind is detected.
   */
  private UserHomePinNewActivity target;

  /**
   * This field and the three below each hold a view that got a click listener, kept only so unbind
   * can remove that listener and drop the reference.
   */
  private View view7f0903b3;

  private View view7f0907a4;

  private View view7f0903af;

  private View view7f090795;

  /**
   * Uses the activity window's decor view as the search root, so every id is looked up across the
   * whole window; the content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public UserHomePinNewActivity_ViewBinding(UserHomePinNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomePinNewActivity_ViewBinding(final UserHomePinNewActivity target, View source) {
    this.target = target;

    // The quoted text is only used to build the error message if the id is not found, naming the
    // field that could not be bound.
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
    target.ivHeaderLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftIcon'", ImageView.class);
    target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_act_home_avatar, "field 'civAvatar'", CircleImageView.class);
    target.ivVipHead = Utils.findRequiredViewAsType(source, R.id.iv_vip_head, "field 'ivVipHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivErifySign = Utils.findRequiredViewAsType(source, R.id.iv_erify_sign, "field 'ivErifySign'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // The view is looked up once as a plain View and cast separately, so the same object backs
    // both the field and the click listener; the message names both uses for the error case.
    view7f0903b3 = Utils.findRequiredView(source, R.id.iv_act_home_like_heart, "field 'ivLikeHeart' and method 'doDianZan'");
    target.ivLikeHeart = Utils.castView(view7f0903b3, R.id.iv_act_home_like_heart, "field 'ivLikeHeart'", ImageView.class);
    // The listener captures the final target parameter rather than this.target, so it would keep
    // calling the activity after unbind unless it is removed there.
    view7f0903b3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDianZan(p0);
      }
    });
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_act_home_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvOdd = Utils.findRequiredViewAsType(source, R.id.tv_odd, "field 'tvOdd'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    target.tvSrman = Utils.findRequiredViewAsType(source, R.id.tv_srman, "field 'tvSrman'", TextView.class);
    target.rlOtherDynamic = Utils.findRequiredViewAsType(source, R.id.rl_other_dynamic, "field 'rlOtherDynamic'", RecyclerView.class);
    target.gvUserPhoto = Utils.findRequiredViewAsType(source, R.id.gv_user_photo, "field 'gvUserPhoto'", MyGridView.class);
    target.gvGift = Utils.findRequiredViewAsType(source, R.id.gv_gift, "field 'gvGift'", MyGridView.class);
    target.emptyGiftTxt = Utils.findRequiredViewAsType(source, R.id.tv_empty_gift_desc, "field 'emptyGiftTxt'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvPersonalSignature = Utils.findRequiredViewAsType(source, R.id.tv_personal_signature, "field 'tvPersonalSignature'", TextView.class);
    target.llPersonLabel = Utils.findRequiredViewAsType(source, R.id.ll_person_label, "field 'llPersonLabel'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Same pattern as the like heart: one lookup serves both the rlGift field and the doGoGift
    // click handler.
    view7f0907a4 = Utils.findRequiredView(source, R.id.rl_gift, "field 'rlGift' and method 'doGoGift'");
    target.rlGift = Utils.castView(view7f0907a4, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    view7f0907a4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGoGift(p0);
      }
    });
    target.flowMineMylableSeleted = Utils.findRequiredViewAsType(source, R.id.flow_mine_mylable_seleted, "field 'flowMineMylableSeleted'", CustomTagFlowLayout.class);
    target.ctButton = Utils.findRequiredViewAsType(source, R.id.ctl_act_user_home_chat_container, "field 'ctButton'", ConstraintLayout.class);
    target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
    target.tvCheckWechatCount = Utils.findRequiredViewAsType(source, R.id.tv_act_home_check_wechat_count, "field 'tvCheckWechatCount'", TextView.class);
    target.ivSendGift = Utils.findRequiredViewAsType(source, R.id.iv_act_home_give_gift, "field 'ivSendGift'", ImageView.class);
    // The chat icon is bound to a field and also routes taps to doChatPrivateHer.
    view7f0903af = Utils.findRequiredView(source, R.id.iv_act_home_go_chat, "field 'ivGochat' and method 'doChatPrivateHer'");
    target.ivGochat = Utils.castView(view7f0903af, R.id.iv_act_home_go_chat, "field 'ivGochat'", ImageView.class);
    view7f0903af.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChatPrivateHer(p0);
      }
    });
    target.fmGoChatOnline = Utils.findRequiredViewAsType(source, R.id.fl_act_home_pin_bottom_chat_btn, "field 'fmGoChatOnline'", FrameLayout.class);
    // This view is bound only for its click, with no activity field, so the reference in
    // view7f090795 is the only place it is held here.
    view7f090795 = Utils.findRequiredView(source, R.id.rl_dynamic, "method 'doGoOtherMedal'");
    view7f090795.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGoOtherMedal(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any fields are reset, so any
    // later call fails the null check straight away.
    UserHomePinNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null means the activity stops holding these views after unbind.
    target.headerView = null;
    target.flHeaderRightContainer = null;
    target.ivHeaderLeftIcon = null;
    target.ivHeaderRightIcon = null;
    target.tvHeaderTitle = null;
    target.civAvatar = null;
    target.ivVipHead = null;
    target.tvName = null;
    target.ivErifySign = null;
    target.ivVip = null;
    target.ivLikeHeart = null;
    target.tvLikeNum = null;
    target.ivSex = null;
    target.tvOdd = null;
    target.tvEducation = null;
    target.tvHeight = null;
    target.tvProfession = null;
    target.tvSrman = null;
    target.rlOtherDynamic = null;
    target.gvUserPhoto = null;
    target.gvGift = null;
    target.emptyGiftTxt = null;
    target.tvWeight = null;
    target.tvCity = null;
    target.tvPersonalSignature = null;
    target.llPersonLabel = null;
    target.tvAddress = null;
    target.rlGift = null;
    target.flowMineMylableSeleted = null;
    target.ctButton = null;
    target.tvUserContent = null;
    target.tvCheckWechatCount = null;
    target.ivSendGift = null;
    target.ivGochat = null;
    target.fmGoChatOnline = null;

    // Each anonymous listener holds the activity, so clearing the listeners drops those
    // references; clearing the stored views lets them be released as well.
    view7f0903b3.setOnClickListener(null);
    view7f0903b3 = null;
    view7f0907a4.setOnClickListener(null);
    view7f0907a4 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f090795.setOnClickListener(null);
    view7f090795 = null;
  }
}
