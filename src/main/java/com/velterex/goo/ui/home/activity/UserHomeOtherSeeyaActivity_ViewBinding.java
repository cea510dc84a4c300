/*
 * Finds the views of the UserHomeOtherSeeyaActivity layout and stores them in that activity's
 * fields. It also forwards clicks on five of those views to two handlers and doDianZan. The
 * constructor does every lookup in order and throws at the first missing or mistyped view. unbind
 * clears the activity reference and every bound field, and removes the listeners through the
 * clicked views kept for that purpose. Three different views share one handler, so the activity
 * receives the clicked view to tell them apart.
 */
package com.velterex.goo.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.youth.banner.Banner;

public class UserHomeOtherSeeyaActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, so a second unbind call throws.
   */
  private UserHomeOtherSeeyaActivity target;

  /**
   * The five views that got listeners, kept only so unbind can detach them. Each is the same
   * object as the matching target field.
   */
  private View rlOtherDynamicClickedView;

  private View likeHeartClickedView;

  private View movingTitleClickedView;

  private View movingMoreClickedView;

  private View goChatClickedView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public UserHomeOtherSeeyaActivity_ViewBinding(UserHomeOtherSeeyaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, with the quoted field name in the message,
   * when the id is absent or the view has another class.
   */
  public UserHomeOtherSeeyaActivity_ViewBinding(final UserHomeOtherSeeyaActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view between finding it, casting it into its field and storing it for
    // unbind.
    View view;
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.ivHeaderLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftIcon'", ImageView.class);
    target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_act_home, "field 'scrollView'", NestedScrollView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.iv_act_home_banner, "field 'banner'", Banner.class);
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_act_home_banner, "field 'rvBanner'", RecyclerView.class);
    // A listener on the RecyclerView itself handles taps on the list view. Taps that an item view
    // handles itself do not reach it.
    view = Utils.findRequiredView(source, R.id.rl_other_dynamic, "field 'rlOtherDynamic' and method 'doGoOtherMedal'");
    target.rlOtherDynamic = Utils.castView(view, R.id.rl_other_dynamic, "field 'rlOtherDynamic'", RecyclerView.class);
    // Stored because the listener captures target. Leaving it attached after unbind would keep the
    // activity reachable from this view.
    rlOtherDynamicClickedView = view;
    // DebouncingOnClickListener drops any tap on a debounced view that arrives before its posted
    // re-enable runs, so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGoOtherMedal(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_act_home_name, "field 'tvName'", TextView.class);
    target.ivErifySign = Utils.findRequiredViewAsType(source, R.id.iv_act_home_verify, "field 'ivErifySign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_act_home_like_heart, "field 'ivLikeHeart' and method 'doDianZan'");
    target.ivLikeHeart = Utils.castView(view, R.id.iv_act_home_like_heart, "field 'ivLikeHeart'", ImageView.class);
    likeHeartClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDianZan(p0);
      }
    });
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_act_home_like_num, "field 'tvLikeNum'", TextView.class);
    // The moving title and the "more" icon below also call doGoOtherMedal. Together with
    // rlOtherDynamic, three views share one handler.
    view = Utils.findRequiredView(source, R.id.tv_act_home_moving_title, "field 'tvMovingTitle' and method 'doGoOtherMedal'");
    target.tvMovingTitle = Utils.castView(view, R.id.tv_act_home_moving_title, "field 'tvMovingTitle'", TextView.class);
    movingTitleClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGoOtherMedal(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_home_moving_more, "field 'ivMovingMore' and method 'doGoOtherMedal'");
    target.ivMovingMore = Utils.castView(view, R.id.iv_act_home_moving_more, "field 'ivMovingMore'", ImageView.class);
    movingMoreClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGoOtherMedal(p0);
      }
    });
    // Each profile attribute is bound as a container and its text. This lets the activity hide a
    // whole row as well as set its value.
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
    // ctButton, ivSendGift and fmGoChatOnline are bound without listeners here, so any click
    // handling for them must be set elsewhere.
    target.ctButton = Utils.findRequiredViewAsType(source, R.id.ctl_act_user_home_chat_container, "field 'ctButton'", ConstraintLayout.class);
    target.tvCheckWechatCount = Utils.findRequiredViewAsType(source, R.id.tv_act_home_check_wechat_count, "field 'tvCheckWechatCount'", TextView.class);
    target.ivSendGift = Utils.findRequiredViewAsType(source, R.id.iv_act_home_give_gift, "field 'ivSendGift'", ImageView.class);
    // The description names the field and doChatPrivateHer, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_act_home_go_chat, "field 'ivGochat' and method 'doChatPrivateHer'");
    target.ivGochat = Utils.castView(view, R.id.iv_act_home_go_chat, "field 'ivGochat'", ImageView.class);
    goChatClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChatPrivateHer(p0);
      }
    });
    target.fmGoChatOnline = Utils.findRequiredViewAsType(source, R.id.fl_act_home_pin_bottom_chat_btn, "field 'fmGoChatOnline'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field first. The nulling below still reaches the
    // activity, and a repeat call hits the null check.
    UserHomeOtherSeeyaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no views after this call. Code that reads
    // these fields later gets null.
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
    target.ivLikeHeart = null;
    target.tvLikeNum = null;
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
    target.ctButton = null;
    target.tvCheckWechatCount = null;
    target.ivSendGift = null;
    target.ivGochat = null;
    target.fmGoChatOnline = null;

    // These views are never null here, since unbind runs only on a fully constructed binding.
    // Clearing each listener releases its captured activity reference.
    rlOtherDynamicClickedView.setOnClickListener(null);
    rlOtherDynamicClickedView = null;
    likeHeartClickedView.setOnClickListener(null);
    likeHeartClickedView = null;
    movingTitleClickedView.setOnClickListener(null);
    movingTitleClickedView = null;
    movingMoreClickedView.setOnClickListener(null);
    movingMoreClickedView = null;
    goChatClickedView.setOnClickListener(null);
    goChatClickedView = null;
  }
}
