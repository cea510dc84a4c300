/*
 * Looks up the views of the layout passed in as source by resource id and casts each to its widget
 * type. It stores them in fields of MineFragment2, and nineteen of those views also get a
 * debounced click listener that calls a handler method on the fragment. The constructor does all
 * of this in one pass, and every lookup is required, so the layout must already hold each id.
 * unbind() reverses the work: it nulls the fragment's view fields, removes each listener and drops
 * the fragment reference, which lets it succeed only once per binding.
 */
package com.velterex.goo.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object after binding and calls
 * unbind() when the fragment's views are torn down.
 */
public class MineFragment2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(); a null value is how unbind()
   * detects that it already ran.
   */
  private MineFragment2 target;

  /**
   * Each of these nineteen fields keeps a view that received a click listener, so unbind() can
   * detach that listener later. Three of them (ivEditDataClickView, rlDataClickView,
   * clParentClickView) are the only handle to their view, because the fragment has no field for
   * it.
   */
  private View civPhotoClickView;
  private View tvEditDataClickView;
  private View tvMyHomepageClickView;
  private View llDtContainerClickView;
  private View llMedalContainerClickView;
  private View viewGiftContainerClickView;
  private View llWalletContainerClickView;
  private View llVerifyContainerClickView;
  private View llSettingsContainerClickView;
  private View ivRealVerifyClickView;
  private View ctlVisitorContainerClickView;
  private View llWechatClickView;
  private View llEditingMaterialsClickView;
  private View ctlVisitorContainerFemaleClickView;
  private View llShareClickView;
  private View llServiceContainerClickView;
  private View ivEditDataClickView;
  private View rlDataClickView;
  private View clParentClickView;

  /**
   * Must run after source holds the inflated layout, since each lookup below throws if its id is
   * missing. The anonymous listeners capture the final target parameter, not this.target, so
   * clearing the field later does not release the fragment from them; only detaching the listeners
   * does.
   */
  public MineFragment2_ViewBinding(final MineFragment2 target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the result of one lookup
    // feeds both the cast and the setOnClickListener call.
    View view;
    // The quoted description does not affect the lookup. It appears in the error thrown when the
    // id is absent or the view has another type, so the message names the field.
    target.tvFgMineVipDes = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_des, "field 'tvFgMineVipDes'", TextView.class);
    target.tvFgMineOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_open_vip, "field 'tvFgMineOpenVip'", TextView.class);
    target.rlFgMineVip = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_vip, "field 'rlFgMineVip'", RelativeLayout.class);
    // For a view that is both a field and a click target, findRequiredView and castView are split
    // so the untyped view can still receive the listener. The description lists both the field and
    // the method so a failure names each of them.
    view = Utils.findRequiredView(source, R.id.civ_fg_mine_photo, "field 'civPhoto' and method 'editMyInfo'");
    target.civPhoto = Utils.castView(view, R.id.civ_fg_mine_photo, "field 'civPhoto'", CircleImageView.class);
    // Stored before the listener is set so unbind() can reach this exact view. editMyInfo is
    // reached from six views in total: this photo, tvEditData, llMineEditingMaterials and the
    // three id-only views at the end.
    civPhotoClickView = view;
    // DebouncingOnClickListener takes the first tap and drops taps that come too close behind it,
    // so a quick double tap runs editMyInfo once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, which lets one handler shared by several views tell them
        // apart by its id.
        target.editMyInfo(v);
      }
    });
    target.civPhotoLayer = Utils.findRequiredViewAsType(source, R.id.civ_fg_mine_photo_layer, "field 'civPhotoLayer'", CircleImageView.class);
    target.tvPhotoLayer = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_photo_layer, "field 'tvPhotoLayer'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_name, "field 'tvName'", TextView.class);
    target.ivFgMineVip = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip, "field 'ivFgMineVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_fg_mine_edit_data, "field 'tvEditData' and method 'editMyInfo'");
    target.tvEditData = Utils.castView(view, R.id.tv_fg_mine_edit_data, "field 'tvEditData'", TextView.class);
    tvEditDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editMyInfo(v);
      }
    });
    // Same pattern as the photo: one lookup serves the tvFgMineMyhomepage field and also the
    // listener that calls preViewHomePage.
    view = Utils.findRequiredView(source, R.id.tv_fg_mine_myhomepage, "field 'tvFgMineMyhomepage' and method 'preViewHomePage'");
    target.tvFgMineMyhomepage = Utils.castView(view, R.id.tv_fg_mine_myhomepage, "field 'tvFgMineMyhomepage'", TextView.class);
    tvMyHomepageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.preViewHomePage(v);
      }
    });
    // The container is cast to TextView here, so the layout's view with this id must be a TextView
    // or a subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.ctl_fg_mine_dt_container, "field 'llDTContainer' and method 'doViewDT'");
    target.llDTContainer = Utils.castView(view, R.id.ctl_fg_mine_dt_container, "field 'llDTContainer'", TextView.class);
    llDtContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewDT(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctl_fg_mine_medal_container, "field 'llMedalContainer' and method 'doViewMyMedals'");
    target.llMedalContainer = Utils.castView(view, R.id.ctl_fg_mine_medal_container, "field 'llMedalContainer'", TextView.class);
    llMedalContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewMyMedals(v);
      }
    });
    // This gift container is one of three views whose taps go to doVerifyId; the other two are
    // llVerifyContainer and ivFgMineRealVerify below.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_gift_container, "field 'viewGiftContainer' and method 'doVerifyId'");
    target.viewGiftContainer = Utils.castView(view, R.id.ll_fg_mine_gift_container, "field 'viewGiftContainer'", TextView.class);
    viewGiftContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doVerifyId(v);
      }
    });
    // The wallet container is cast as a RelativeLayout, so the layout must use that type or a
    // subclass for this id.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_wallet_container, "field 'llWalletContainer' and method 'doViewWallet'");
    target.llWalletContainer = Utils.castView(view, R.id.ll_fg_mine_wallet_container, "field 'llWalletContainer'", RelativeLayout.class);
    llWalletContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewWallet(v);
      }
    });
    // The lookups from here to tvMedalStatus only fill fields and attach no listener, so no
    // click-view field is kept for them and unbind() only nulls them.
    target.ivFgMineQuickBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_quick_bottom_bg, "field 'ivFgMineQuickBottomBg'", ImageView.class);
    target.ivQuickRecmAnim = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_quick_anim_img, "field 'ivQuickRecmAnim'", ImageView.class);
    target.tvQuickRecmPercent = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_percent, "field 'tvQuickRecmPercent'", TextView.class);
    target.tvQuickRecmDoing = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_doing, "field 'tvQuickRecmDoing'", TextView.class);
    target.tvQuickRecmDesc = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_desc, "field 'tvQuickRecmDesc'", TextView.class);
    target.tvQuickRecmBtn = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_quick_btn, "field 'tvQuickRecmBtn'", TextView.class);
    target.cdvQuickRecm = Utils.findRequiredViewAsType(source, R.id.card_fg_mine_quick_recm, "field 'cdvQuickRecm'", CardView.class);
    target.tvVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_verify_status, "field 'tvVerifyStatus'", TextView.class);
    target.tvMedalStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_medal_state, "field 'tvMedalStatus'", TextView.class);
    // The second view that is routed to doVerifyId. Each route has its own listener object and its
    // own stored view, so unbind() detaches all three separately.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_verify_container, "field 'llVerifyContainer' and method 'doVerifyId'");
    target.llVerifyContainer = Utils.castView(view, R.id.ll_fg_mine_verify_container, "field 'llVerifyContainer'", LinearLayout.class);
    llVerifyContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doVerifyId(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_settings_container, "field 'llSettingsContainer' and method 'doViewSettings'");
    target.llSettingsContainer = Utils.castView(view, R.id.ll_fg_mine_settings_container, "field 'llSettingsContainer'", LinearLayout.class);
    llSettingsContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewSettings(v);
      }
    });
    // The refresh layout and the record and VIP-right views that follow are display-only; the
    // fragment must set up any interaction they have itself.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_fg_mine_parent, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ctRecord = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_record, "field 'ctRecord'", ConstraintLayout.class);
    target.tvTadayRecord = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_today_record, "field 'tvTadayRecord'", TextView.class);
    target.tvTodayEffective = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_today_effective, "field 'tvTodayEffective'", TextView.class);
    target.tvTotalEffective = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_total_effective, "field 'tvTotalEffective'", TextView.class);
    target.tvTotalReward = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_total_reward, "field 'tvTotalReward'", TextView.class);
    target.ctVipRight = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_vip_right, "field 'ctVipRight'", ConstraintLayout.class);
    target.ctVipRight1 = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_vip_right_1, "field 'ctVipRight1'", ConstraintLayout.class);
    target.ivVipRight1 = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_right_1, "field 'ivVipRight1'", ImageView.class);
    target.tvVipRightTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_title1, "field 'tvVipRightTitle1'", TextView.class);
    target.tvVipRightContent1 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_content_1, "field 'tvVipRightContent1'", TextView.class);
    target.ctVipRight2 = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_vip_right_2, "field 'ctVipRight2'", ConstraintLayout.class);
    target.ivVipRight2 = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_right_2, "field 'ivVipRight2'", ImageView.class);
    target.tvVipRightTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_title2, "field 'tvVipRightTitle2'", TextView.class);
    target.tvVipRightContent2 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_content_2, "field 'tvVipRightContent2'", TextView.class);
    target.ctVipRight3 = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_vip_right_3, "field 'ctVipRight3'", ConstraintLayout.class);
    target.ivVipRight3 = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_right_3, "field 'ivVipRight3'", ImageView.class);
    target.tvVipRightTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_title3, "field 'tvVipRightTitle3'", TextView.class);
    target.tvVipRightContent3 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_content_3, "field 'tvVipRightContent3'", TextView.class);
    target.rlTodayRecord = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_today_record, "field 'rlTodayRecord'", RelativeLayout.class);
    target.rlTodayEffective = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_today_effective, "field 'rlTodayEffective'", ConstraintLayout.class);
    target.rlTotalEffective = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_total_effective, "field 'rlTotalEffective'", ConstraintLayout.class);
    target.rlTotalReward = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_total_reward, "field 'rlTotalReward'", ConstraintLayout.class);
    // Third and last route to doVerifyId, this time from an ImageView, so the handler may receive
    // a view of any of three types.
    view = Utils.findRequiredView(source, R.id.iv_fg_mine_real_verify, "field 'ivFgMineRealVerify' and method 'doVerifyId'");
    target.ivFgMineRealVerify = Utils.castView(view, R.id.iv_fg_mine_real_verify, "field 'ivFgMineRealVerify'", ImageView.class);
    ivRealVerifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doVerifyId(v);
      }
    });
    target.ivFgMineVipSign = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_sign, "field 'ivFgMineVipSign'", ImageView.class);
    target.ivFgMineQuickFlash = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_quick_flash, "field 'ivFgMineQuickFlash'", ImageView.class);
    target.tvFgMineVisitorNewCount = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_visitor_new_count, "field 'tvFgMineVisitorNewCount'", TextView.class);
    target.tvFgMineVisitorNewCountFemale = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_visitor_new_count_female, "field 'tvFgMineVisitorNewCountFemale'", TextView.class);
    target.tvFgMineVisitorCount = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_visitor_count, "field 'tvFgMineVisitorCount'", TextView.class);
    target.tvFgMineVisitorCountFemale = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_visitor_count_female, "field 'tvFgMineVisitorCountFemale'", TextView.class);
    target.tvCounpon = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_coupon, "field 'tvCounpon'", TextView.class);
    target.ivFgMineVisitorImg = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_visitor_img, "field 'ivFgMineVisitorImg'", ImageView.class);
    // Two visitor containers exist, this one and a female variant further down. Each calls its own
    // handler (doViewVisitors or doViewVisitorsFemale), and both are bound whether or not the
    // layout shows them.
    view = Utils.findRequiredView(source, R.id.ctl_fg_mine_visitor_container, "field 'ctlFgMineVisitorContainer' and method 'doViewVisitors'");
    target.ctlFgMineVisitorContainer = Utils.castView(view, R.id.ctl_fg_mine_visitor_container, "field 'ctlFgMineVisitorContainer'", ConstraintLayout.class);
    ctlVisitorContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewVisitors(v);
      }
    });
    target.tvFgMineWechatStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_wechat_status, "field 'tvFgMineWechatStatus'", TextView.class);
    // The tvFgMineWechatStatus text above is only a field; taps are taken by this enclosing layout
    // and passed to doMyweChat.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_wechat, "field 'llFgMineWechat' and method 'doMyweChat'");
    target.llFgMineWechat = Utils.castView(view, R.id.ll_fg_mine_wechat, "field 'llFgMineWechat'", LinearLayout.class);
    llWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doMyweChat(v);
      }
    });
    // The ViewFlipper is bound as a plain field, so starting or stopping its flipping is left to
    // the fragment.
    target.flipperTipOff = Utils.findRequiredViewAsType(source, R.id.flipper_fg_mine_visitor_tip_off, "field 'flipperTipOff'", ViewFlipper.class);
    // A further route to editMyInfo, this time through a LinearLayout, which is why the handler
    // takes a View and not a specific widget type.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_editing_materials, "field 'llMineEditingMaterials' and method 'editMyInfo'");
    target.llMineEditingMaterials = Utils.castView(view, R.id.ll_fg_mine_editing_materials, "field 'llMineEditingMaterials'", LinearLayout.class);
    llEditingMaterialsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editMyInfo(v);
      }
    });
    target.tvMineEditingMaterialsContent = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_editing_materials_content, "field 'tvMineEditingMaterialsContent'", TextView.class);
    // These two fields keep underscore names; the binding copies the names exactly, so renaming
    // them in the fragment means changing them here too.
    target.rl_women_content = Utils.findRequiredViewAsType(source, R.id.rl_women_content, "field 'rl_women_content'", RelativeLayout.class);
    target.tv_women_content = Utils.findRequiredViewAsType(source, R.id.tv_women_content, "field 'tv_women_content'", TextView.class);
    // The female visitor container follows the same find, cast, store and listen steps as the
    // other container, but its own field and handler keep the two apart.
    view = Utils.findRequiredView(source, R.id.ctl_fg_mine_visitor_container_female, "field 'ctlFgMineVisitorContainerFemale' and method 'doViewVisitorsFemale'");
    target.ctlFgMineVisitorContainerFemale = Utils.castView(view, R.id.ctl_fg_mine_visitor_container_female, "field 'ctlFgMineVisitorContainerFemale'", ConstraintLayout.class);
    ctlVisitorContainerFemaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewVisitorsFemale(v);
      }
    });
    // The share layout is bound like the other containers, but its handler takes no argument.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_share, "field 'll_fg_mine_share' and method 'doMyShare'");
    target.ll_fg_mine_share = Utils.castView(view, R.id.ll_fg_mine_share, "field 'll_fg_mine_share'", LinearLayout.class);
    llShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // doMyShare() is called without the tapped view, unlike every other handler here.
        target.doMyShare();
      }
    });
    // Taps on the service container go to doContactCustomService. The tvServiceLeft and
    // tvServiceRight texts below are fields only and do not react to taps.
    view = Utils.findRequiredView(source, R.id.ll_fg_mine_service_container, "field 'll_fg_mine_service_container' and method 'doContactCustomService'");
    target.ll_fg_mine_service_container = Utils.castView(view, R.id.ll_fg_mine_service_container, "field 'll_fg_mine_service_container'", LinearLayout.class);
    llServiceContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doContactCustomService(v);
      }
    });
    target.tvFgMineShareStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_share_status, "field 'tvFgMineShareStatus'", TextView.class);
    target.llAddShareCode = Utils.findRequiredViewAsType(source, R.id.ll_fg_mine_add_code, "field 'llAddShareCode'", LinearLayout.class);
    target.tvServiceLeft = Utils.findRequiredViewAsType(source, R.id.tv_service_left, "field 'tvServiceLeft'", TextView.class);
    target.tvServiceRight = Utils.findRequiredViewAsType(source, R.id.tv_service_right, "field 'tvServiceRight'", TextView.class);
    // From here on, the views are used only for clicks: the description names just the method, no
    // castView is done and the fragment gets no field, so the stored click view is the only
    // reference to each.
    view = Utils.findRequiredView(source, R.id.iv_fg_mine_edit_data, "method 'editMyInfo'");
    ivEditDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editMyInfo(v);
      }
    });
    // A further route to editMyInfo, so a tap on the whole data row behaves like a tap on the
    // photo or the edit text.
    view = Utils.findRequiredView(source, R.id.rl_data, "method 'editMyInfo'");
    rlDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editMyInfo(v);
      }
    });
    // The last route to editMyInfo. If cl_parent contains other clickable views, their own
    // listeners take their taps, and this one sees only taps that reach the parent.
    view = Utils.findRequiredView(source, R.id.cl_parent, "method 'editMyInfo'");
    clParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editMyInfo(v);
      }
    });
  }

  /**
   * May be called only once per binding; a second call throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // A local copy is used because this.target is cleared before the fields are nulled, and the
    // code below still needs the fragment.
    MineFragment2 target = this.target;
    // A null target means unbind() already ran, so the exception marks a repeated call rather than
    // an empty binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any later or nested call to unbind() take the throwing path
    // above.
    this.target = null;

    // Nulling every view field stops the fragment from holding the old view tree after unbind. Any
    // use of these fields afterwards, before a new binding, meets null.
    target.tvFgMineVipDes = null;
    target.tvFgMineOpenVip = null;
    target.rlFgMineVip = null;
    target.civPhoto = null;
    target.civPhotoLayer = null;
    target.tvPhotoLayer = null;
    target.tvName = null;
    target.ivFgMineVip = null;
    target.tvEditData = null;
    target.tvFgMineMyhomepage = null;
    target.llDTContainer = null;
    target.llMedalContainer = null;
    target.viewGiftContainer = null;
    target.llWalletContainer = null;
    target.ivFgMineQuickBottomBg = null;
    target.ivQuickRecmAnim = null;
    target.tvQuickRecmPercent = null;
    target.tvQuickRecmDoing = null;
    target.tvQuickRecmDesc = null;
    target.tvQuickRecmBtn = null;
    target.cdvQuickRecm = null;
    target.tvVerifyStatus = null;
    target.tvMedalStatus = null;
    target.llVerifyContainer = null;
    target.llSettingsContainer = null;
    target.refreshLayout = null;
    target.ctRecord = null;
    target.tvTadayRecord = null;
    target.tvTodayEffective = null;
    target.tvTotalEffective = null;
    target.tvTotalReward = null;
    target.ctVipRight = null;
    target.ctVipRight1 = null;
    target.ivVipRight1 = null;
    target.tvVipRightTitle1 = null;
    target.tvVipRightContent1 = null;
    target.ctVipRight2 = null;
    target.ivVipRight2 = null;
    target.tvVipRightTitle2 = null;
    target.tvVipRightContent2 = null;
    target.ctVipRight3 = null;
    target.ivVipRight3 = null;
    target.tvVipRightTitle3 = null;
    target.tvVipRightContent3 = null;
    target.rlTodayRecord = null;
    target.rlTodayEffective = null;
    target.rlTotalEffective = null;
    target.rlTotalReward = null;
    target.ivFgMineRealVerify = null;
    target.ivFgMineVipSign = null;
    target.ivFgMineQuickFlash = null;
    target.tvFgMineVisitorNewCount = null;
    target.tvFgMineVisitorNewCountFemale = null;
    target.tvFgMineVisitorCount = null;
    target.tvFgMineVisitorCountFemale = null;
    target.tvCounpon = null;
    target.ivFgMineVisitorImg = null;
    target.ctlFgMineVisitorContainer = null;
    target.tvFgMineWechatStatus = null;
    target.llFgMineWechat = null;
    target.flipperTipOff = null;
    target.llMineEditingMaterials = null;
    target.tvMineEditingMaterialsContent = null;
    target.rl_women_content = null;
    target.tv_women_content = null;
    target.ctlFgMineVisitorContainerFemale = null;
    target.ll_fg_mine_share = null;
    target.ll_fg_mine_service_container = null;
    target.tvFgMineShareStatus = null;
    target.llAddShareCode = null;
    target.tvServiceLeft = null;
    target.tvServiceRight = null;

    // The listeners hold the fragment through their captured target, and the views hold the
    // listeners. Setting each listener to null breaks that chain, so the views no longer keep the
    // fragment alive.
    civPhotoClickView.setOnClickListener(null);
    civPhotoClickView = null;
    tvEditDataClickView.setOnClickListener(null);
    tvEditDataClickView = null;
    tvMyHomepageClickView.setOnClickListener(null);
    tvMyHomepageClickView = null;
    llDtContainerClickView.setOnClickListener(null);
    llDtContainerClickView = null;
    llMedalContainerClickView.setOnClickListener(null);
    llMedalContainerClickView = null;
    viewGiftContainerClickView.setOnClickListener(null);
    viewGiftContainerClickView = null;
    llWalletContainerClickView.setOnClickListener(null);
    llWalletContainerClickView = null;
    llVerifyContainerClickView.setOnClickListener(null);
    llVerifyContainerClickView = null;
    llSettingsContainerClickView.setOnClickListener(null);
    llSettingsContainerClickView = null;
    ivRealVerifyClickView.setOnClickListener(null);
    ivRealVerifyClickView = null;
    ctlVisitorContainerClickView.setOnClickListener(null);
    ctlVisitorContainerClickView = null;
    llWechatClickView.setOnClickListener(null);
    llWechatClickView = null;
    llEditingMaterialsClickView.setOnClickListener(null);
    llEditingMaterialsClickView = null;
    ctlVisitorContainerFemaleClickView.setOnClickListener(null);
    ctlVisitorContainerFemaleClickView = null;
    llShareClickView.setOnClickListener(null);
    llShareClickView = null;
    llServiceContainerClickView.setOnClickListener(null);
    llServiceContainerClickView = null;
    // The three id-only views are reached only through their stored click views, so these last
    // pairs are the one place their listeners can be removed.
    ivEditDataClickView.setOnClickListener(null);
    ivEditDataClickView = null;
    rlDataClickView.setOnClickListener(null);
    rlDataClickView = null;
    // After this, every one of the nineteen click views has been detached and cleared, and this
    // binding object is spent.
    clParentClickView.setOnClickListener(null);
    clParentClickView = null;
  }
}
