/*
 * Finds the views of the UserHomeOtherPinActivity layout and stores them in that activity's
 * fields. It also forwards clicks on seven of those views to the activity's handler methods. The
 * constructor does all lookups and wiring in one pass, stopping at the first view it cannot find.
 * unbind reverses this: it clears the activity reference, every bound field, and each stored
 * listener. The stored clicked views link the two steps, because unbind can only remove a listener
 * from a view it still holds.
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
import com.velterex.goo.widget.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserHomeOtherPinActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private UserHomeOtherPinActivity target;

  /**
   * Every view that gets a click listener is also kept in one of these seven fields so unbind can
   * detach the listener. Each holds the same object as the matching target field, typed as a plain
   * View.
   */
  private View changeBackgroundClickedView;

  private View likeHeartClickedView;

  private View giftTitleClickedView;

  private View giftMoreClickedView;

  private View bottomChatClickedView;

  private View giveGiftClickedView;

  private View goChatClickedView;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set. Before that, the first required lookup throws.
   */
  public UserHomeOtherPinActivity_ViewBinding(UserHomeOtherPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws IllegalStateException if the id is missing from source or the view
   * has a different class. The description string names the field. A layout change that drops or
   * retypes one of these ids therefore fails here, at bind time, not later as a null field.
   */
  public UserHomeOtherPinActivity_ViewBinding(final UserHomeOtherPinActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped so the listener can be attached, then cast for
    // the field.
    View view;
    target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_home_header_container, "field 'llHeaderContainer'", FrameLayout.class);
    // These three fields take the found View without a cast, so any view class under these ids is
    // accepted.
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
    target.civAvatarLayer = Utils.findRequiredViewAsType(source, R.id.civ_act_home_avatar_layer, "field 'civAvatarLayer'", ImageView.class);
    target.tvAvatarLayer = Utils.findRequiredViewAsType(source, R.id.tv_act_home_avatar_layer, "field 'tvAvatarLayer'", TextView.class);
    // The description names both the field and the handler, so a missing-view error points at both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.tv_act_home_modify, "field 'rvChangeBackground' and method 'doModifyBgImg'");
    target.rvChangeBackground = Utils.castView(view, R.id.tv_act_home_modify, "field 'rvChangeBackground'", TextView.class);
    // Kept so unbind can remove the listener. The anonymous listener captures target, so a
    // listener left attached would keep the activity reachable from the view.
    changeBackgroundClickedView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the main thread. A second tap on any debounced view before that post runs is
    // dropped, so a quick double tap calls doModifyBgImg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed through unchanged.
        target.doModifyBgImg(p0);
      }
    });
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
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_act_home_nick, "field 'tvUserName'", TextView.class);
    target.ivVerifySign = Utils.findRequiredViewAsType(source, R.id.iv_act_home_video_sign, "field 'ivVerifySign'", ImageView.class);
    target.ivVipSign = Utils.findRequiredViewAsType(source, R.id.iv_act_home_vip_sign, "field 'ivVipSign'", ImageView.class);
    target.tvDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_header_pin_data_title, "field 'tvDataTitle'", TextView.class);
    target.flowLayoutData = Utils.findRequiredViewAsType(source, R.id.flow_home_header_pin_data, "field 'flowLayoutData'", CustomTagFlowLayout.class);
    target.llPerSigRoot = Utils.findRequiredViewAsType(source, R.id.ll_home_header_per_sig_root, "field 'llPerSigRoot'", LinearLayout.class);
    target.expandTvFriends = Utils.findRequiredViewAsType(source, R.id.expand_home_header_pin_friends, "field 'expandTvFriends'", ExpandableTextView.class);
    target.ctlBannerContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_home_banner_container, "field 'ctlBannerContainer'", ConstraintLayout.class);
    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_home_banner_title, "field 'tvBannerTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_act_home_images, "field 'mBanner'", RecyclerView.class);
    // The gift title and the "more" view below both call doSeeMoreGift. The handler gets the
    // clicked view as its argument if it needs to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_home_header_gift_title, "field 'tvGiftTitle' and method 'doSeeMoreGift'");
    target.tvGiftTitle = Utils.castView(view, R.id.tv_home_header_gift_title, "field 'tvGiftTitle'", TextView.class);
    giftTitleClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSeeMoreGift(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_header_gift_more, "field 'tvGiftMoreBtn' and method 'doSeeMoreGift'");
    target.tvGiftMoreBtn = Utils.castView(view, R.id.tv_home_header_gift_more, "field 'tvGiftMoreBtn'", TextView.class);
    giftMoreClickedView = view;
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
    // Setting a listener also makes this frame clickable, so taps on its area are consumed and
    // sent to doEmptyClick.
    view = Utils.findRequiredView(source, R.id.fl_act_home_pin_bottom_chat_btn, "field 'flBottomChatBtn' and method 'doEmptyClick'");
    target.flBottomChatBtn = Utils.castView(view, R.id.fl_act_home_pin_bottom_chat_btn, "field 'flBottomChatBtn'", FrameLayout.class);
    bottomChatClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doEmptyClick(p0);
      }
    });
    // The gift and chat icons each get their own listener and stored view, following the same
    // pattern as above.
    view = Utils.findRequiredView(source, R.id.iv_act_home_give_gift, "field 'ivGivegift' and method 'doGiveGift'");
    target.ivGivegift = Utils.castView(view, R.id.iv_act_home_give_gift, "field 'ivGivegift'", ImageView.class);
    giveGiftClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGiveGift(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_home_go_chat, "field 'ivGoChat' and method 'doChatPrivateHer'");
    target.ivGoChat = Utils.castView(view, R.id.iv_act_home_go_chat, "field 'ivGoChat'", ImageView.class);
    goChatClickedView = view;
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
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the statements below can still
    // reach the activity while later calls see null.
    UserHomeOtherPinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity must not use any bound field. Each one is null and the
    // views can be collected even if the activity object lives on.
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
    target.expandTvFriends = null;
    target.ctlBannerContainer = null;
    target.tvBannerTitle = null;
    target.mBanner = null;
    target.tvGiftTitle = null;
    target.tvGiftMoreBtn = null;
    target.rlvGifts = null;
    target.tvRecyclerTitle = null;
    target.recyclerView = null;
    target.ctlBottomContainer = null;
    target.flBottomChatBtn = null;
    target.ivGivegift = null;
    target.ivGoChat = null;
    target.ivHomeHeaderPosition = null;
    target.tvHomeHeaderPosition = null;
    target.rlHomeHeaderPosition = null;
    target.tvEdit = null;
    target.tvUserInfo = null;

    // No null checks are needed here: unbind can only run on a binding whose constructor finished,
    // and the constructor assigns all seven views. Clearing each listener drops its captured
    // reference to the activity.
    changeBackgroundClickedView.setOnClickListener(null);
    changeBackgroundClickedView = null;
    likeHeartClickedView.setOnClickListener(null);
    likeHeartClickedView = null;
    giftTitleClickedView.setOnClickListener(null);
    giftTitleClickedView = null;
    giftMoreClickedView.setOnClickListener(null);
    giftMoreClickedView = null;
    bottomChatClickedView.setOnClickListener(null);
    bottomChatClickedView = null;
    giveGiftClickedView.setOnClickListener(null);
    giveGiftClickedView = null;
    goChatClickedView.setOnClickListener(null);
    goChatClickedView = null;
  }
}
