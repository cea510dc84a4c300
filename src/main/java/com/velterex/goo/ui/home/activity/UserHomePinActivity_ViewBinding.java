/*
 * Binds the views of a user home screen activity to that activity's fields, wires their click
 * handlers, and later releases both. The constructor finds each view by resource id under a root
 * view. It casts the view to the field's type and stores it on the target. For clickable views it
 * also keeps a private reference and installs a DebouncingOnClickListener that forwards the click
 * to a method on the target. unbind undoes all of this exactly once: it nulls the target's fields,
 * then uses the private references to detach every listener.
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder so the owning activity can release its views through a single
 * unbind call during teardown.
 */
public class UserHomePinActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is the only marker that the bindings
   * were already cleared.
   */
  private UserHomePinActivity target;

  /**
   * This and the following View fields exist so unbind can detach listeners. By the time unbind
   * reaches the listeners it has already nulled the target's fields, so these references are what
   * it uses.
   */
  private View ivTopBgView;

  private View civAvatarView;

  private View ivLikeHeartView;

  private View tvUserNameView;

  private View ivBIn001View;

  private View ivBIn002View;

  private View ivBIn003View;

  private View viewBIn001fgView;

  private View viewBIn002fgView;

  private View viewBIn003fgView;

  private View tvGiftMoreBtnView;

  private View flBottomChatBtnView;

  /**
   * The scale area has no matching field on the target, so this private reference is the only
   * handle the binding keeps to it.
   */
  private View scaleAreaView;

  private View vMsgBtnView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window content. The activity's content view must already be set, or the first required lookup
   * fails.
   */
  public UserHomePinActivity_ViewBinding(UserHomePinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequiredView call throws if the id is absent from source, and the quoted text
   * names the field or method for that error message. If a lookup fails partway, the fields
   * assigned before it stay set and their listeners stay installed.
   */
  public UserHomePinActivity_ViewBinding(final UserHomePinActivity target, View source) {
    this.target = target;

    // Reused for every view that takes a click listener, so the same reference can be cast into
    // the target field and also stored privately.
    View view;
    target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_home_header_container, "field 'llHeaderContainer'", FrameLayout.class);
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
    target.ivHeaderLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftIcon'", ImageView.class);
    target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fg_user_home_above, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestscrollview_act_user_home_pin, "field 'nestedScrollView'", NestedScrollView.class);
    // The description names both a field and a method because this view fills a field and also
    // takes clicks. castView throws if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_act_home_top_bg, "field 'ivTopBg' and method 'doViewLargeImg'");
    target.ivTopBg = Utils.castView(view, R.id.iv_act_home_top_bg, "field 'ivTopBg'", ImageView.class);
    ivTopBgView = view;
    // ButterKnife's debouncing listener shares one enabled flag among all its instances. A click
    // on any bound view blocks further clicks on the others until the main thread re-enables the
    // flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewLargeImg(p0);
      }
    });
    // The avatar and the top background both call doViewLargeImg. The clicked view is passed as
    // p0, so the handler can tell which image was tapped.
    view = Utils.findRequiredView(source, R.id.civ_act_home_avatar, "field 'civAvatar' and method 'doViewLargeImg'");
    target.civAvatar = Utils.castView(view, R.id.civ_act_home_avatar, "field 'civAvatar'", CircleImageView.class);
    civAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewLargeImg(p0);
      }
    });
    target.civAvatarLayer = Utils.findRequiredViewAsType(source, R.id.civ_act_home_avatar_layer, "field 'civAvatarLayer'", CircleImageView.class);
    target.tvAvatarLayer = Utils.findRequiredViewAsType(source, R.id.tv_act_home_avatar_layer, "field 'tvAvatarLayer'", TextView.class);
    // The heart image fills ivLikeHeart and sends its clicks to doDianZan. The like count beside
    // it (tvLikeNum) is bound without a listener.
    view = Utils.findRequiredView(source, R.id.iv_act_home_like_heart, "field 'ivLikeHeart' and method 'doDianZan'");
    target.ivLikeHeart = Utils.castView(view, R.id.iv_act_home_like_heart, "field 'ivLikeHeart'", ImageView.class);
    ivLikeHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDianZan(p0);
      }
    });
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_act_home_like_num, "field 'tvLikeNum'", TextView.class);
    // Clicks on the nickname view call doEmptyClick, with the nickname view as the argument.
    view = Utils.findRequiredView(source, R.id.tv_act_home_nick, "field 'tvUserName' and method 'doEmptyClick'");
    target.tvUserName = Utils.castView(view, R.id.tv_act_home_nick, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doEmptyClick(p0);
      }
    });
    target.ivTyrantSign = Utils.findRequiredViewAsType(source, R.id.iv_act_home_tyrant_sign, "field 'ivTyrantSign'", ImageView.class);
    target.ivVerifySign = Utils.findRequiredViewAsType(source, R.id.iv_act_home_video_sign, "field 'ivVerifySign'", ImageView.class);
    target.ivVipSign = Utils.findRequiredViewAsType(source, R.id.iv_act_home_vip_sign, "field 'ivVipSign'", ImageView.class);
    target.tvDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_header_pin_data_title, "field 'tvDataTitle'", TextView.class);
    target.flowLayoutData = Utils.findRequiredViewAsType(source, R.id.flow_home_header_pin_data, "field 'flowLayoutData'", CustomTagFlowLayout.class);
    target.llPerSigRoot = Utils.findRequiredViewAsType(source, R.id.ll_home_header_per_sig_root, "field 'llPerSigRoot'", LinearLayout.class);
    target.expandTvFriends = Utils.findRequiredViewAsType(source, R.id.expand_home_header_pin_friends, "field 'expandTvFriends'", ExpandableTextView.class);
    target.llPerSigProxyRoot = Utils.findRequiredViewAsType(source, R.id.ll_personal_sig_proxy_root, "field 'llPerSigProxyRoot'", LinearLayout.class);
    target.expandPerSigProxy = Utils.findRequiredViewAsType(source, R.id.expand_personal_sig_proxy, "field 'expandPerSigProxy'", ExpandableTextView.class);
    target.tvPersonalLabelTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_header_pin_personal_label_title, "field 'tvPersonalLabelTitle'", TextView.class);
    target.flowPersonalLabels = Utils.findRequiredViewAsType(source, R.id.flow_home_header_pin_personal_label, "field 'flowPersonalLabels'", CustomTagFlowLayout.class);
    target.tvPersonalLabelNone = Utils.findRequiredViewAsType(source, R.id.tv_home_header_pin_personal_label_none, "field 'tvPersonalLabelNone'", TextView.class);
    target.ctlVMsgContainer = Utils.findRequiredViewAsType(source, R.id.ctl_home_header_pin_vmsg, "field 'ctlVMsgContainer'", ConstraintLayout.class);
    target.ctlBannerContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_home_banner_container, "field 'ctlBannerContainer'", ConstraintLayout.class);
    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_home_banner_title, "field 'tvBannerTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_act_home_images, "field 'mBanner'", BGABanner.class);
    // Indicators 001 to 003 come in pairs: an ImageView here and a foreground View further down.
    // Both members of a pair call the same handler, so indicator 001's image and its foreground
    // both reach doClickBannerImg01, each passing itself as p0.
    view = Utils.findRequiredView(source, R.id.iv_act_home_indicator_001, "field 'ivBIn001' and method 'doClickBannerImg01'");
    target.ivBIn001 = Utils.castView(view, R.id.iv_act_home_indicator_001, "field 'ivBIn001'", ImageView.class);
    ivBIn001View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickBannerImg01(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_home_indicator_002, "field 'ivBIn002' and method 'doClickBannerImg02'");
    target.ivBIn002 = Utils.castView(view, R.id.iv_act_home_indicator_002, "field 'ivBIn002'", ImageView.class);
    ivBIn002View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickBannerImg02(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_home_indicator_003, "field 'ivBIn003' and method 'doClickBannerImg03'");
    target.ivBIn003 = Utils.castView(view, R.id.iv_act_home_indicator_003, "field 'ivBIn003'", ImageView.class);
    ivBIn003View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickBannerImg03(p0);
      }
    });
    // The field's type is plain View, so no cast is needed and the found view is assigned to the
    // field directly.
    view = Utils.findRequiredView(source, R.id.view_indicator_001_foreground, "field 'viewBIn001fg' and method 'doClickBannerImg01'");
    target.viewBIn001fg = view;
    viewBIn001fgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickBannerImg01(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_indicator_002_foreground, "field 'viewBIn002fg' and method 'doClickBannerImg02'");
    target.viewBIn002fg = view;
    viewBIn002fgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickBannerImg02(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_indicator_003_foreground, "field 'viewBIn003fg' and method 'doClickBannerImg03'");
    target.viewBIn003fg = view;
    viewBIn003fgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickBannerImg03(p0);
      }
    });
    target.tvCircleIndicator = Utils.findRequiredViewAsType(source, R.id.tv_act_home_banner_indicator_circle, "field 'tvCircleIndicator'", TextView.class);
    target.tvGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_header_gift_title, "field 'tvGiftTitle'", TextView.class);
    // The "more" text view fills tvGiftMoreBtn and sends its clicks to doSeeMoreGift. The gift
    // list itself (rlvGifts) is bound without a listener.
    view = Utils.findRequiredView(source, R.id.tv_home_header_gift_more, "field 'tvGiftMoreBtn' and method 'doSeeMoreGift'");
    target.tvGiftMoreBtn = Utils.castView(view, R.id.tv_home_header_gift_more, "field 'tvGiftMoreBtn'", TextView.class);
    tvGiftMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSeeMoreGift(p0);
      }
    });
    target.rlvGifts = Utils.findRequiredViewAsType(source, R.id.rlv_act_home_header_gift, "field 'rlvGifts'", RecyclerView.class);
    target.tvRecyclerTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_header_pin_recycler_title, "field 'tvRecyclerTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_user_home_pin_content, "field 'recyclerView'", RecyclerView.class);
    target.ctlBottomContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_user_home_chat_container, "field 'ctlBottomContainer'", ConstraintLayout.class);
    // The bottom chat button fills a FrameLayout field and forwards its clicks to
    // doChatPrivateHer. Its container ctlBottomContainer is bound just before it, without a
    // listener.
    view = Utils.findRequiredView(source, R.id.fl_act_home_pin_bottom_chat_btn, "field 'flBottomChatBtn' and method 'doChatPrivateHer'");
    target.flBottomChatBtn = Utils.castView(view, R.id.fl_act_home_pin_bottom_chat_btn, "field 'flBottomChatBtn'", FrameLayout.class);
    flBottomChatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChatPrivateHer(p0);
      }
    });
    // The description names only a method because the target has no field for this view. The
    // activity cannot reach it through a field, and only scaleAreaView keeps it.
    view = Utils.findRequiredView(source, R.id.view_act_home_header_scale_area, "method 'doClickScaleArea'");
    scaleAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickScaleArea(p0);
      }
    });
    // Like the scale area, this button is bound only for its click, which goes to doViewHerVMsg.
    // The surrounding container is available to the target as ctlVMsgContainer.
    view = Utils.findRequiredView(source, R.id.tv_home_header_pin_vmsg_btn, "method 'doViewHerVMsg'");
    vMsgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewHerVMsg(p0);
      }
    });
  }

  /**
   * Copies target into a local, checks it, then clears the shared field before any other work. A
   * second call therefore fails fast instead of running the clearing twice.
   */
  @Override
  public void unbind() {
    UserHomePinActivity target = this.target;
    // Throws if unbind was already called, because the constructor is the only place that sets
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, including those whose views also carry
    // listeners. After this the activity must not read these fields.
    target.llHeaderContainer = null;
    target.headerView = null;
    target.flHeaderRightContainer = null;
    target.ivHeaderLeftIcon = null;
    target.ivHeaderRightIcon = null;
    target.tvHeaderTitle = null;
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;
    target.ivTopBg = null;
    target.civAvatar = null;
    target.civAvatarLayer = null;
    target.tvAvatarLayer = null;
    target.ivLikeHeart = null;
    target.tvLikeNum = null;
    target.tvUserName = null;
    target.ivTyrantSign = null;
    target.ivVerifySign = null;
    target.ivVipSign = null;
    target.tvDataTitle = null;
    target.flowLayoutData = null;
    target.llPerSigRoot = null;
    target.expandTvFriends = null;
    target.llPerSigProxyRoot = null;
    target.expandPerSigProxy = null;
    target.tvPersonalLabelTitle = null;
    target.flowPersonalLabels = null;
    target.tvPersonalLabelNone = null;
    target.ctlVMsgContainer = null;
    target.ctlBannerContainer = null;
    target.tvBannerTitle = null;
    target.mBanner = null;
    target.ivBIn001 = null;
    target.ivBIn002 = null;
    target.ivBIn003 = null;
    target.viewBIn001fg = null;
    target.viewBIn002fg = null;
    target.viewBIn003fg = null;
    target.tvCircleIndicator = null;
    target.tvGiftTitle = null;
    target.tvGiftMoreBtn = null;
    target.rlvGifts = null;
    target.tvRecyclerTitle = null;
    target.recyclerView = null;
    target.ctlBottomContainer = null;
    target.flBottomChatBtn = null;

    // Listeners are removed through the private references because the target fields are already
    // null here. Each anonymous listener holds the final target parameter, so detaching it stops
    // the view from keeping the activity reachable.
    ivTopBgView.setOnClickListener(null);
    ivTopBgView = null;
    civAvatarView.setOnClickListener(null);
    civAvatarView = null;
    ivLikeHeartView.setOnClickListener(null);
    ivLikeHeartView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    ivBIn001View.setOnClickListener(null);
    ivBIn001View = null;
    ivBIn002View.setOnClickListener(null);
    ivBIn002View = null;
    ivBIn003View.setOnClickListener(null);
    ivBIn003View = null;
    viewBIn001fgView.setOnClickListener(null);
    viewBIn001fgView = null;
    viewBIn002fgView.setOnClickListener(null);
    viewBIn002fgView = null;
    viewBIn003fgView.setOnClickListener(null);
    viewBIn003fgView = null;
    tvGiftMoreBtnView.setOnClickListener(null);
    tvGiftMoreBtnView = null;
    flBottomChatBtnView.setOnClickListener(null);
    flBottomChatBtnView = null;
    // These two views were bound only for clicks, so this is their only cleanup. Their references
    // are dropped like the others.
    scaleAreaView.setOnClickListener(null);
    scaleAreaView = null;
    vMsgBtnView.setOnClickListener(null);
    vMsgBtnView = null;
  }
}
