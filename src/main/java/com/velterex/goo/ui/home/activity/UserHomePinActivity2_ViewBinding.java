/*
 * Binds the views of UserHomePinActivity2's layout to that activity's fields and routes taps on
 * five of those views to its handler methods. The constructor finds each view by resource id under
 * a root view and stores it in the matching field. Views that get a click handler are also kept in
 * this object's own fields. unbind() later nulls the activity's fields and detaches those
 * listeners. The intended order is one construction, then at most one unbind; a second unbind
 * throws.
 */
package com.velterex.goo.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;
import com.velterex.goo.widget.CustomTagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserHomePinActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind() sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private UserHomePinActivity2 target;

  /**
   * Each of these private fields holds a view that was given a click listener, so unbind() can
   * remove the listener without looking the view up again.
   */
  private View view7f090943;

  private View view7f0903b3;

  private View view7f0903ae;

  private View view7f0903af;

  private View view7f0902f7;

  /**
   * Uses the window's decor view as the search root. The activity's layout must already be set, or
   * every required lookup below finds nothing and throws.
   */
  public UserHomePinActivity2_ViewBinding(UserHomePinActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id throws IllegalStateException, and so does a view of the
   * wrong class. The quoted description names the field, so the error points at the binding that
   * failed.
   */
  public UserHomePinActivity2_ViewBinding(final UserHomePinActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class in one step. The
    // plain assignments such as positionView skip the cast and keep the field as a View.
    target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_home_header_container, "field 'llHeaderContainer'", FrameLayout.class);
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
    target.ivHeaderLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftIcon'", ImageView.class);
    target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fg_user_home_above, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestscrollview_act_user_home_pin, "field 'nestedScrollView'", NestedScrollView.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_act_home_top_bg, "field 'ivTopBg'", ImageView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_act_home_avatar, "field 'civAvatar'", CircleImageView.class);
    target.civAvatarLayer = Utils.findRequiredViewAsType(source, R.id.civ_act_home_avatar_layer, "field 'civAvatarLayer'", CircleImageView.class);
    target.tvAvatarLayer = Utils.findRequiredViewAsType(source, R.id.tv_act_home_avatar_layer, "field 'tvAvatarLayer'", TextView.class);
    // Views that carry a handler are found once as a plain View. That same object is then cast
    // into the activity field, kept in the private field, and given the listener. The description
    // names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_act_home_modify, "field 'rvChangeBackground' and method 'doModifyBgImg'");
    target.rvChangeBackground = Utils.castView(view, R.id.tv_act_home_modify, "field 'rvChangeBackground'", TextView.class);
    view7f090943 = view;
    // DebouncingOnClickListener drops a click that arrives before its pending reset runs on the
    // main thread. A fast double tap therefore reaches doModifyBgImg only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doModifyBgImg(p0);
      }
    });
    // Same pattern as above: ivLikeHeart is both stored and wired to doDianZan, and the view is
    // kept in view7f0903b3 for unbind.
    view = Utils.findRequiredView(source, R.id.iv_act_home_like_heart, "field 'ivLikeHeart' and method 'doDianZan'");
    target.ivLikeHeart = Utils.castView(view, R.id.iv_act_home_like_heart, "field 'ivLikeHeart'", ImageView.class);
    view7f0903b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDianZan(p0);
      }
    });
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_act_home_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_act_home_nick, "field 'tvUserName'", TextView.class);
    target.ivVerifySign = Utils.findRequiredViewAsType(source, R.id.iv_act_home_video_sign, "field 'ivVerifySign'", ImageView.class);
    target.ivVipSign = Utils.findRequiredViewAsType(source, R.id.iv_act_home_vip_sign, "field 'ivVipSign'", ImageView.class);
    target.tvDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_header_pin_data_title, "field 'tvDataTitle'", TextView.class);
    target.flowLayoutData = Utils.findRequiredViewAsType(source, R.id.flow_home_header_pin_data, "field 'flowLayoutData'", CustomTagFlowLayout.class);
    target.llPerSigRoot = Utils.findRequiredViewAsType(source, R.id.ll_home_header_per_sig_root, "field 'llPerSigRoot'", LinearLayout.class);
    target.expandable_text = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandable_text'", TextView.class);
    target.ctlBannerContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_home_banner_container, "field 'ctlBannerContainer'", ConstraintLayout.class);
    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_home_banner_title, "field 'tvBannerTitle'", TextView.class);
    // mBanner is bound as a RecyclerView. If the layout holds another class under that id,
    // castView throws at bind time rather than later in use.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_act_home_images, "field 'mBanner'", RecyclerView.class);
    target.tvRecyclerTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_header_pin_recycler_title, "field 'tvRecyclerTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_user_home_pin_content, "field 'recyclerView'", RecyclerView.class);
    target.ctlBottomContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_user_home_chat_container, "field 'ctlBottomContainer'", ConstraintLayout.class);
    // The bottom chat area holds two handled views, the gift icon and the chat icon. Each follows
    // the same find, cast, keep and listen sequence.
    view = Utils.findRequiredView(source, R.id.iv_act_home_give_gift, "field 'ivGivegift' and method 'doGiveGift'");
    target.ivGivegift = Utils.castView(view, R.id.iv_act_home_give_gift, "field 'ivGivegift'", ImageView.class);
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGiveGift(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_home_go_chat, "field 'ivGoChat' and method 'doChatPrivateHer'");
    target.ivGoChat = Utils.castView(view, R.id.iv_act_home_go_chat, "field 'ivGoChat'", ImageView.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChatPrivateHer(p0);
      }
    });
    target.ivHomeHeaderPosition = Utils.findRequiredViewAsType(source, R.id.iv_home_header_position, "field 'ivHomeHeaderPosition'", ImageView.class);
    target.tvHomeHeaderPosition = Utils.findRequiredViewAsType(source, R.id.tv_home_header_position, "field 'tvHomeHeaderPosition'", TextView.class);
    target.rlHomeHeaderPosition = Utils.findRequiredViewAsType(source, R.id.rl_home_header_position, "field 'rlHomeHeaderPosition'", RelativeLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_act_home_edit, "field 'tvEdit'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_act_home_userinfo, "field 'tvUserInfo'", TextView.class);
    // This view is bound only for its click and has no activity field. The private field is the
    // only reference kept here, and unbind needs it to detach the listener.
    view = Utils.findRequiredView(source, R.id.fl_act_home_pin_bottom_chat_btn, "method 'doEmptyClick'");
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doEmptyClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing it. The field becomes null first, so a second call
    // fails at the check instead of running the cleanup again.
    UserHomePinActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity reads as null. Code in the activity that
    // runs after unbind must not use these fields.
    target.llHeaderContainer = null;
    target.positionView = null;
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
    target.rvChangeBackground = null;
    target.ivLikeHeart = null;
    target.tvLikeNum = null;
    target.tvUserName = null;
    target.ivVerifySign = null;
    target.ivVipSign = null;
    target.tvDataTitle = null;
    target.flowLayoutData = null;
    target.llPerSigRoot = null;
    target.expandable_text = null;
    target.ctlBannerContainer = null;
    target.tvBannerTitle = null;
    target.mBanner = null;
    target.tvRecyclerTitle = null;
    target.recyclerView = null;
    target.ctlBottomContainer = null;
    target.ivGivegift = null;
    target.ivGoChat = null;
    target.ivHomeHeaderPosition = null;
    target.tvHomeHeaderPosition = null;
    target.rlHomeHeaderPosition = null;
    target.tvEdit = null;
    target.tvUserInfo = null;

    // Each anonymous listener captures the activity through the final target parameter. Removing
    // the listeners ends the hold these views have on the activity, and nulling the fields lets
    // this object drop the views too.
    view7f090943.setOnClickListener(null);
    view7f090943 = null;
    view7f0903b3.setOnClickListener(null);
    view7f0903b3 = null;
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
  }
}
