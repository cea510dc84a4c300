/*
 * Shows the signed-in user's profile page: a cached brief of the account fills the views, and taps
 * open related screens. The presenter is created in initListener. Its getMineBrief call is
 * triggered by pull-to-refresh, by onResume, by becoming visible again, by a successful login, by
 * a popup success or by a paid purchase, and showMineBrief then fills the bound views from the
 * returned MineBriefBean. Most taps check login first. A logged-out tap stores a pending jumpType
 * and opens LoginActivity for a result, and after login the reloaded brief replays that jump
 * through setJumpPendingType. State shared across methods is the last brief (userInfoBean), the
 * pending jumpType and the customer-service mode read from SPUtils in initView.
 */
package com.velterex.goo.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.MineBriefBean;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.home.FlipperUtils;
import com.velterex.goo.ui.home.activity.UserHomeMePinActivity;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.activity.EditInfoActivity;
import com.velterex.goo.ui.mine.activity.LoatheActivity;
import com.velterex.goo.ui.mine.activity.MyMedalActivity;
import com.velterex.goo.ui.mine.activity.MyVipActivity;
import com.velterex.goo.ui.mine.activity.PropsActivity;
import com.velterex.goo.ui.mine.activity.SettingsActivity;
import com.velterex.goo.ui.mine.activity.UserGiftActivity;
import com.velterex.goo.ui.mine.activity.VideoVerifyActivity;
import com.velterex.goo.ui.mine.activity.WalletActivity;
import com.velterex.goo.ui.mine.contract.UserInfoContract;
import com.velterex.goo.ui.mine.presenter.UserInfoPresenter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.base.mvp.BaseLazyFragment;
import com.velterex.goo.widget.library.utils.ClipboardUtils;
import com.velterex.goo.widget.library.utils.image.ImageUtils;
import com.velterex.goo.widget.popup.AddCodePopup;
import com.velterex.goo.widget.popup.AddWechatPopup;
import com.velterex.goo.widget.popup.UpAndDownPop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 我的
 * </pre>
 */
public class MineFragment2 extends BaseLazyFragment
    implements UserInfoContract.View, OnPayResultListener {

  /**
   * ButterKnife binds these fields from the layout given by getContentView, so each id must exist
   * there with a matching view type.
   */
  @BindView(R.id.civ_fg_mine_photo) CircleImageView civPhoto;
  @BindView(R.id.civ_fg_mine_photo_layer) CircleImageView civPhotoLayer;
  @BindView(R.id.tv_fg_mine_photo_layer) TextView tvPhotoLayer;
  @BindView(R.id.srf_fg_mine_parent) SmartRefreshLayout refreshLayout;
  @BindView(R.id.tv_fg_mine_name) TextView tvName;
  @BindView(R.id.tv_fg_mine_edit_data) TextView tvEditData;
  @BindView(R.id.tv_fg_mine_coupon) TextView tvCounpon;
  @BindView(R.id.tv_fg_mine_open_vip) TextView tvFgMineOpenVip;
  @BindView(R.id.tv_fg_mine_share_status) TextView tvFgMineShareStatus;
  @BindView(R.id.tv_fg_mine_wechat_status) TextView tvFgMineWechatStatus;
  @BindView(R.id.tv_fg_mine_verify_status) TextView tvVerifyStatus;
  @BindView(R.id.tv_fg_mine_medal_state) TextView tvMedalStatus;
  @BindView(R.id.card_fg_mine_quick_recm) CardView cdvQuickRecm;
  @BindView(R.id.iv_fg_mine_vip_sign) ImageView ivFgMineVipSign;
  @BindView(R.id.iv_fg_mine_quick_flash) ImageView ivFgMineQuickFlash;
  @BindView(R.id.iv_fg_mine_quick_bottom_bg) ImageView ivFgMineQuickBottomBg;
  @BindView(R.id.iv_fg_mine_quick_anim_img) ImageView ivQuickRecmAnim;
  @BindView(R.id.tv_fg_mine_quick_desc) TextView tvQuickRecmDesc;
  @BindView(R.id.tv_fg_mine_quick_percent) TextView tvQuickRecmPercent;
  @BindView(R.id.tv_fg_mine_quick_btn) TextView tvQuickRecmBtn;
  @BindView(R.id.tv_fg_mine_quick_doing) TextView tvQuickRecmDoing;

  /**
   * The effective-chat and reward rows are bound here, but no method in this class sets their text
   * or visibility, so they keep their layout state.
   */
  @BindView(R.id.rl_fg_mine_total_effective)
  ConstraintLayout rlTotalEffective; //总有效聊天
  @BindView(R.id.tv_fg_mine_total_effective)
  TextView tvTotalEffective;
  @BindView(R.id.rl_fg_mine_today_effective)
  ConstraintLayout rlTodayEffective; //今日有效聊天
  @BindView(R.id.tv_fg_mine_today_effective)
  TextView tvTodayEffective;
  @BindView(R.id.rl_fg_mine_total_reward)
  ConstraintLayout rlTotalReward; //总金额
  @BindView(R.id.tv_fg_mine_total_reward)
  TextView tvTotalReward;
  @BindView(R.id.rl_fg_mine_today_record)
  RelativeLayout rlTodayRecord;
  @BindView(R.id.tv_fg_mine_today_record)
  TextView tvTadayRecord;

  @BindView(R.id.tv_fg_mine_myhomepage) TextView tvFgMineMyhomepage;
  @BindView(R.id.tv_fg_mine_vip_des) TextView tvFgMineVipDes;
  @BindView(R.id.ll_fg_mine_wallet_container) RelativeLayout llWalletContainer;
  @BindView(R.id.rl_fg_mine_vip) RelativeLayout rlFgMineVip;
  @BindView(R.id.ll_fg_mine_add_code) LinearLayout llAddShareCode;
  /**
   * Bound as a TextView despite its name; setUserInitialAttribute shows it only outside audit
   * mode.
   */
  @BindView(R.id.ll_fg_mine_gift_container) TextView viewGiftContainer;
  @BindView(R.id.ll_fg_mine_settings_container) LinearLayout llSettingsContainer;
  @BindView(R.id.ll_fg_mine_verify_container) LinearLayout llVerifyContainer;
  @BindView(R.id.iv_fg_mine_real_verify) ImageView ivFgMineRealVerify;
  @BindView(R.id.ctl_fg_mine_medal_container) TextView llMedalContainer;
  @BindView(R.id.ctl_fg_mine_dt_container) TextView llDTContainer;
  @BindView(R.id.ctl_fg_mine_visitor_container) ConstraintLayout ctlFgMineVisitorContainer;
  @BindView(R.id.ctl_fg_mine_visitor_container_female)
  ConstraintLayout ctlFgMineVisitorContainerFemale;
  @BindView(R.id.tv_fg_mine_visitor_count) TextView tvFgMineVisitorCount;
  @BindView(R.id.tv_fg_mine_visitor_count_female) TextView tvFgMineVisitorCountFemale;
  @BindView(R.id.tv_fg_mine_visitor_new_count) TextView tvFgMineVisitorNewCount;
  @BindView(R.id.tv_fg_mine_visitor_new_count_female) TextView tvFgMineVisitorNewCountFemale;
  @BindView(R.id.iv_fg_mine_visitor_img) ImageView ivFgMineVisitorImg;
  @BindView(R.id.iv_fg_mine_vip) ImageView ivFgMineVip;
  /**
   * Scrolls visitor messages; it is hidden for non-male users in setVipstate and when the brief
   * has no messages, and onDestroy stops it.
   */
  @BindView(R.id.flipper_fg_mine_visitor_tip_off) ViewFlipper flipperTipOff;
  @BindView(R.id.iv_fg_mine_vip_right_1) ImageView ivVipRight1;
  @BindView(R.id.iv_fg_mine_vip_right_2) ImageView ivVipRight2;
  @BindView(R.id.iv_fg_mine_vip_right_3) ImageView ivVipRight3;
  @BindView(R.id.tv_fg_mine_vip_right_title1) TextView tvVipRightTitle1;
  @BindView(R.id.tv_fg_mine_vip_right_title2) TextView tvVipRightTitle2;
  @BindView(R.id.tv_fg_mine_vip_right_title3) TextView tvVipRightTitle3;
  @BindView(R.id.tv_fg_mine_vip_right_content_1) TextView tvVipRightContent1;
  @BindView(R.id.tv_fg_mine_vip_right_content_2) TextView tvVipRightContent2;
  @BindView(R.id.tv_fg_mine_vip_right_content_3) TextView tvVipRightContent3;
  @BindView(R.id.ct_fg_mine_vip_right) ConstraintLayout ctVipRight;
  @BindView(R.id.ct_fg_mine_vip_right_1) ConstraintLayout ctVipRight1;
  @BindView(R.id.ct_fg_mine_vip_right_2) ConstraintLayout ctVipRight2;
  @BindView(R.id.ct_fg_mine_vip_right_3) ConstraintLayout ctVipRight3;
  @BindView(R.id.tv_fg_mine_editing_materials_content) TextView tvMineEditingMaterialsContent;
  @BindView(R.id.ll_fg_mine_editing_materials) LinearLayout llMineEditingMaterials;
  @BindView(R.id.ll_fg_mine_share) LinearLayout ll_fg_mine_share;
  @BindView(R.id.ct_fg_mine_record) ConstraintLayout ctRecord;

  @BindView(R.id.rl_women_content) RelativeLayout rl_women_content;//女神认证头部信息的背景
  @BindView(R.id.tv_women_content) TextView tv_women_content;//女神认证头部信息

  @BindView(R.id.ll_fg_mine_service_container) LinearLayout ll_fg_mine_service_container;
  @BindView(R.id.tv_service_left) TextView tvServiceLeft;
  @BindView(R.id.tv_service_right) TextView tvServiceRight;

  @BindView(R.id.ll_fg_mine_wechat) LinearLayout llFgMineWechat;

  /**
   * Set true in initView and cleared by the first onResume, so that first resume refreshes
   * whenever logged in, whatever tab is current.
   */
  private boolean isFirstLoad;

  /**
   * Request code for the login screen; onActivityResult reloads the brief only for this code with
   * RESULT_OK.
   */
  private static final int REQUEST_CODE_MINE_LOGIN = 104;

  /**
   * Pending destination chosen before login. For example, tapping the wallet while logged out
   * stores 0x12; login returns RESULT_OK, getMineBrief runs, showMineBrief calls
   * setJumpPendingType, and gotoMyWalletAct opens the wallet. The goto methods, failedLoadUserInfo
   * and setJumpPendingType reset it to JUMP_TYPE_NULL.
   */
  private int jumpType = JUMP_TYPE_NULL;
  private static final int JUMP_TYPE_NULL = 0x00;

  private static final int JUMP_TYPE_VIEW_USER_HOME_PAGE = 0x01; // 查看我的首页
  private static final int JUMP_TYPE_EDIT_MY_TATA = 0x02;      // 编辑我的资料
  private static final int JUMP_TYPE_VIEW_USER_VIP = 0x03; // 查看会员
  private static final int JUMP_TYPE_VIEW_USER_VERIFY_VIDEO = 0x04;// 认证视频
  private static final int JUMP_TYPE_VIEW_MY_RESOURCE = 0x05;// 查看我的资源

  private static final int JUMP_TYPE_CONTACT_SERVICE = 0x0C;          // 联系客服

  private static final int JUMP_TYPE_BE_LOATHED = 0x0D;    // 进入LoatheActivity

  private static final int JUMP_TYPE_WALLET = 0x12;   //    进入钱包页面
  private MineBriefBean userInfoBean;

  private UserInfoContract.Presenter presenter;
  /**
   * Read once in initView from the "showCustomerType" preference, defaulting to 0; it decides both
   * the service row's visibility and the branch taken in gotoContactCustomService.
   */
  private int mShowCustomerType;//区分客服哪个渠道 0 不展示，1填写 2udesk
  /**
   * Expected as "title|content". gotoContactCustomService splits it on the pipe and needs at least
   * two parts. May be null when the preference is absent.
   */
  private String mShowCustomerContent;//填写客服
  private static final int JUMP_TYPE_VIEW_RECEIVED_GIFT = 0x13;// 查看心意

  @Override public int getContentView() {
    return R.layout.fragment_mine2;
  }

  /**
   * Resets the pending jump and first-load flag, styles the refresh header, hides the
   * audit-sensitive sections, registers for payment results and applies the stored
   * customer-service settings.
   */
  @Override public void initView(View view) {
    jumpType = JUMP_TYPE_NULL;
    isFirstLoad = true;
    // 初始化refreshLayout的样式
    setSmartRefreshBack();
    setUserInitialAttribute();

    // These visibilities last only until a brief arrives, because setVipstate then shows or hides
    // the VIP row from privilegeInfo.
    if (MyApplication.isOnLineAudit()) {
      rlFgMineVip.setVisibility(View.GONE);
      llWalletContainer.setVisibility(View.GONE);
    } else {
      rlFgMineVip.setVisibility(View.VISIBLE);
      llWalletContainer.setVisibility(View.VISIBLE);
    }

    //注册支付成功，观察者
    OnPayObserver.registerPayResultTarget(this);
    // The payment observer registered just above is released in onDestroy. The customer-service
    // preferences read here are cached in fields and not re-read until the view is created again.
    mShowCustomerType = SPUtils.getInstance().getInt("showCustomerType", 0);
    mShowCustomerContent = SPUtils.getInstance().getString("showCustomerContent", null);

    // Mode 0 hides the customer-service entry; any other stored value shows it.
    ll_fg_mine_service_container.setVisibility(mShowCustomerType == 0 ? View.GONE : View.VISIBLE);
    String customerLeftDes = SPUtils.getInstance().getString("customerLeftDes", "");
    String customerRightDes = SPUtils.getInstance().getString("customerRightDes", "");
    // Stored labels replace the layout's default texts only when non-empty, so a missing
    // preference keeps the layout text.
    if (!TextUtils.isEmpty(customerRightDes)) tvServiceRight.setText(customerRightDes);
    if (!TextUtils.isEmpty(customerLeftDes)) tvServiceLeft.setText(customerLeftDes);
  }

  @Override public void initListener() {
    // The pull-to-refresh lambda and onActivityResult call this presenter without a null check,
    // while refreshUserData guards against it still being null.
    presenter = new UserInfoPresenter(this);
  }

  @Override public void initData() {
    MyApplication.isOnLineAudit();
  }

  /**
   * Nothing is loaded here; loading is driven by onResume, onHiddenChanged and the refresh
   * gesture.
   */
  @Override public void onLazyLoad() {
  }

  /**
   * 设置下拉刷新的样式
   */
  private void setSmartRefreshBack() {
    // Builds the pull-down header with dark accent text on white. Load-more is turned off because
    // the page has no paged list. Over-scroll drag is kept so the page can still bounce.
    ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
    classicsHeader.setAccentColor(ContextCompat.getColor(getActivity(), R.color.black33));
    classicsHeader.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.white));
    refreshLayout.setRefreshHeader(classicsHeader);
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setEnableOverScrollDrag(true);
    // The lambda reads the presenter field when the gesture fires, not when it is set up.
    // showMineBrief or failedLoadUserInfo later ends the refreshing state.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      presenter.getMineBrief();
    });
  }

  private void setUserInitialAttribute() {
    // Clears the photo overlay text and makes the overlay avatar INVISIBLE, which keeps its space
    // in the layout, and hides the quick-recommend card.
    tvPhotoLayer.setText("");
    civPhotoLayer.setVisibility(View.INVISIBLE);
    cdvQuickRecm.setVisibility(View.GONE);
    viewGiftContainer.setVisibility(!MyApplication.isOnLineAudit() ? View.VISIBLE : View.GONE);

    // Marquee in/out animations used each time the visitor flipper switches child.
    flipperTipOff.setInAnimation(getContext(), R.anim.anim_marquee_in);
    flipperTipOff.setOutAnimation(getContext(), R.anim.anim_marquee_out);
  }

  /**
   * @param skipType 跳转的标记type
   */
  private void loginWithJumpState(int skipType) {
    // 登录成功后根据该type继续跳转
    jumpType = skipType;
    // Passes false under LoginActivity.TAG_JUMP_MAIN and waits for a result, so control comes back
    // to onActivityResult with REQUEST_CODE_MINE_LOGIN.
    Intent intent = new Intent(getActivity(), LoginActivity.class);
    intent.putExtra(LoginActivity.TAG_JUMP_MAIN, false);
    startActivityForResult(intent, REQUEST_CODE_MINE_LOGIN);
  }

  /**
   * 查看我的主页
   */

  @OnClick({ R.id.tv_fg_mine_myhomepage})
  public void preViewHomePage(View view) {
    // Logged-in users go straight to the home page; otherwise login starts with a pending
    // home-page jump.
    if (MyApplication.isUserLoggedin()) {
      gotoUserHomeAct();
    } else {
      loginWithJumpState(JUMP_TYPE_VIEW_USER_HOME_PAGE);
    }
  }

  /**
   * Needs a loaded brief: with userInfoBean null nothing opens, yet the pending jump is still
   * cleared so it will not fire later.
   */
  private void gotoUserHomeAct() {
    if (userInfoBean != null) {
      UserHomeMePinActivity.startMyHomeAct(getActivity());
    }
    jumpType = JUMP_TYPE_NULL;
  }

  /**
   * 去编辑资料
   */
  @OnClick({ R.id.tv_fg_mine_edit_data, R.id.tv_fg_mine_name, R.id.civ_fg_mine_photo, R.id.civ_fg_mine_photo_layer,R.id.tv_fg_mine_coupon ,R.id.tv_fg_mine_wechat_status})
  public void editMyInfo(View view) {
    // Shared by the name, photo, overlay photo, completion text, coupon badge and status text;
    // each of them opens profile editing.
    if (MyApplication.isUserLoggedin()) {
      gotoEditInfoAct();
    } else {
      loginWithJumpState(JUMP_TYPE_EDIT_MY_TATA);
    }
  }

  private void gotoEditInfoAct() {
    if (userInfoBean != null) {
      EditInfoActivity.launchEditInfoAct(getActivity());
    }
    jumpType = JUMP_TYPE_NULL;
  }

  /**
   * 查看我的会员
   */
  private void gotoUserVipAct() {
    // Reached from the VIP badge click and from a pending VIP jump; it does nothing until a brief
    // is loaded.
    if (userInfoBean != null) {
      startActivity(new Intent(getActivity(), MyVipActivity.class));
    }
    jumpType = JUMP_TYPE_NULL;
  }

  private void gotoReceivedGiftAct() {
    // Opens without checking for a brief; its pending-jump caller clears jumpType afterwards.
    startActivity(new Intent(getActivity(), UserGiftActivity.class));
  }

  /**
   * 我的钱包
   */
  @OnClick({ R.id.ll_fg_mine_wallet_container }) public void doViewWallet(View view) {
    if (MyApplication.isUserLoggedin()) {
      gotoMyWalletAct();
    } else {
      loginWithJumpState(JUMP_TYPE_WALLET);
    }
  }

  /**
   * Besides opening the wallet, it syncs the coupon badge with the brief and chooses the starting
   * tab extra: "coupon" when a coupon exists, else "gold". Nothing opens while userInfoBean is
   * null.
   */
  private void gotoMyWalletAct() {
    if (userInfoBean != null) {
      Intent intent = new Intent(getActivity(), WalletActivity.class);
      if (userInfoBean.isHasCoupon()) {
        tvCounpon.setVisibility(View.VISIBLE);
        intent.putExtra("tag", "coupon");
      } else {
        tvCounpon.setVisibility(View.GONE);
        intent.putExtra("tag", "gold");
      }
      startActivity(intent);
    }
  }

  /**
   * 查看访客
   */
  @OnClick(R.id.ctl_fg_mine_visitor_container) public void doViewVisitors(View view) {
    // Logged in, it switches MainActivity to message tab 1; hosted elsewhere, nothing happens.
    // Logged out, login starts with no pending jump, so only the brief reloads afterwards.
    if (MyApplication.isUserLoggedin()) {
      if (getActivity() instanceof MainActivity) {
        ((MainActivity) getActivity()).displayMsgTab(1, true);
      }
    } else {
      loginWithJumpState(JUMP_TYPE_NULL);
    }
  }

  @OnClick(R.id.ctl_fg_mine_visitor_container_female) public void doViewVisitorsFemale(
      View view) {
    // Same handling as the male visitor card, for the container shown to non-male users.
    if (MyApplication.isUserLoggedin()) {
      if (getActivity() instanceof MainActivity) {
        ((MainActivity) getActivity()).displayMsgTab(1, true);
      }
    } else {
      loginWithJumpState(JUMP_TYPE_NULL);
    }
  }

  /**
   * 进去认证视频
   */
  @OnClick({ R.id.ll_fg_mine_verify_container, R.id.iv_fg_mine_real_verify, R.id.tv_fg_mine_verify_status })
  public void doVerifyId(View view) {
    // Three views (row, badge image and status text) share this handler.
    if (MyApplication.isUserLoggedin()) {
      gotoVideoVerifyAct();
    } else {
      loginWithJumpState(JUMP_TYPE_VIEW_USER_VERIFY_VIDEO);
    }
  }

  /**
   * 点击微信
   */
  @OnClick({ R.id.ll_fg_mine_wechat })
  public void doMyweChat(View view) {
    if (MyApplication.isUserLoggedin()) {
      // The popup opens only once a brief is loaded; a tap before that, while logged in, does
      // nothing.
      if (userInfoBean != null) {
        userInfoBean.getSex();
        showAddWeChatPop();
      }
    } else {
      loginWithJumpState(JUMP_TYPE_VIEW_USER_VERIFY_VIDEO);
    }
  }

  /**
   * 我的分享
   */
  @OnClick({ R.id.ll_fg_mine_share })
  public void doMyShare() {
    if (MyApplication.isUserLoggedin()) {
      // The share link comes from the current brief and is passed with false as the third
      // argument, unlike the true used for the VIP row and warning banner.
      ActivitySkipUtils.onInterceptUrl(getActivity(), userInfoBean.getShareGotoUrl(),false);
    } else {
      loginWithJumpState(JUMP_TYPE_VIEW_USER_VERIFY_VIDEO);
    }
  }

  private void showAddWeChatPop() {
    AddWechatPopup addWechatPopup = new AddWechatPopup(getActivity());
    addWechatPopup.showPopupWindow();
    addWechatPopup.setOnSendWechatSucessLisenter(new AddWechatPopup.SenWechatSucessLisenter() {


      // A successful add reloads the brief, so the status text below the name picks up the new
      // vmsgInfo.
      @Override public void addSucess() {
    refreshUserData();

      }

      @Override public void sendsucess() {

      }
    });
  }

  /**
   * Needs no brief, so a pending verify jump always opens the screen once login succeeds.
   */
  private void gotoVideoVerifyAct() {
    startActivity(new Intent(getActivity(), VideoVerifyActivity.class));
    jumpType = JUMP_TYPE_NULL;
  }

  /**
   * 查看DT
   */
  @OnClick({ R.id.ctl_fg_mine_dt_container })
  public void doViewDT(View view) {
    // The DT entry opens MyMedalActivity through gotoUserMedalAct, and its pending type after
    // login is JUMP_TYPE_VIEW_MY_RESOURCE.
    if (MyApplication.isUserLoggedin()) {
      gotoUserMedalAct();
    } else {
      loginWithJumpState(JUMP_TYPE_VIEW_MY_RESOURCE);
    }
  }

  /**
   * Skipped while no brief is loaded; the pending jump is cleared either way.
   */
  private void gotoUserMedalAct() {
    if (userInfoBean != null) {
      startActivity(MyMedalActivity.class);
    }
    jumpType = JUMP_TYPE_NULL;
  }

  /**
   * 查看个人道具
   */
  @OnClick({ R.id.ctl_fg_mine_medal_container })
  public void doViewMyMedals(View view) {
    // Opens PropsActivity directly without needing a brief. When logged out, the pending type is
    // the home-page one, so after login the home page opens instead.
    if (MyApplication.isUserLoggedin()) {
      startActivity(PropsActivity.class);
    } else {
      loginWithJumpState(JUMP_TYPE_VIEW_USER_HOME_PAGE);
    }
  }

  /**
   * 去设置界面
   */
  @OnClick(R.id.ll_fg_mine_settings_container) public void doViewSettings(View view) {
    // Settings open without any login check.
    startActivity(SettingsActivity.class);
  }


  /**
   * 联系客服
   *
   * @param view
   */
  @OnClick({ R.id.ll_fg_mine_service_container })
  public void doContactCustomService(View view) {
    // Login is checked before any mode-specific handling.
    if (MyApplication.isUserLoggedin()) {
      gotoContactCustomService();
    } else {
      loginWithJumpState(JUMP_TYPE_CONTACT_SERVICE);
    }
  }

  private void gotoContactCustomService() {
    // Mode 0 means no customer service, matching the hidden row set up in initView.
    if (mShowCustomerType == 0) {
      return;
    }
    if (mShowCustomerType == 1) {
      // Mode 1 shows a dialog built from the stored "title|content" text; empty or null text does
      // nothing.
      if (TextUtils.isEmpty(mShowCustomerContent)) {
        return;
      }
      // The pipe is escaped because split takes a regex. "Title|Content" gives title "Title" and
      // content "Content", and extra parts are ignored. split drops trailing empty strings, so
      // "Title|" gives one part and returns here.
      String[] split = mShowCustomerContent.split("\\|");
      if (split.length < 2) {
        return;
      }
      UpAndDownPop upAndDownPop = new UpAndDownPop(getActivity());
      upAndDownPop.setTitle(split[0]);
      upAndDownPop.setContent(split[1]);
      upAndDownPop.setRightButton("复制");
      upAndDownPop.showPopupWindow();
      // The left button has no action. The right button copies the content part, shows a toast and
      // closes the dialog.
      upAndDownPop.setOnLeftOrRightLisenter(new UpAndDownPop.LeftOrRightLisenter() {
        @Override public void left() {

        }

        @Override public void right() {
          ClipboardUtils.copyText(split[1]);
          ToastUtils.showShort(R.string.text_copy_success);
          upAndDownPop.dismiss();
        }
      });
    } else if (mShowCustomerType == 2) {
      // Reads the account id from the loaded brief, or the signed-in account's id while no brief
      // has loaded. The same id is sent both as the SDK token and as the chat user id.
      String accountId = userInfoBean != null ? userInfoBean.getAccountId() : MyApplication.getUserAccountId();
      //必须参数，用户id
      Map<String, String> info = new HashMap<>();
      info.put("sdk_token", accountId);
      // The config carries only the token map; other Udesk settings keep their builder defaults.
      UdeskConfig.Builder builder = new UdeskConfig.Builder();
      builder.setDefaultUserInfo(info);
      // Opens the Udesk chat screen with the built config and the same account id.
      UdeskSDKManager.getInstance().entryChat(getActivity(), builder.build(), accountId);
    }

  }

  /**
   * Only setJumpPendingType calls this; no click handler in this class opens it directly.
   */
  private void gotoLoatheAct() {
    startActivity(new Intent(getActivity(), LoatheActivity.class));
  }

  @Override public void onResume() {
    super.onResume();
    // On first resume the brief loads only when logged in. Later resumes reload only while
    // MainActivity reports tab position 3, so returning from a sub-screen refreshes, while
    // resuming on another tab does not; onHiddenChanged covers switching back to this tab.
    if (isFirstLoad) {
      if (MyApplication.isUserLoggedin()) {
        refreshUserData();
      }
      isFirstLoad = false;
    } else {
      if (getActivity() instanceof MainActivity) {
        // 当前停留在“我的”页面时才刷新
        boolean flag =
            ((MainActivity) getActivity()).getCurrentFragmentPosition() == 3;
        if (flag) {
          refreshUserData();
        }
      }
    }
  }

  /**
   * 用于刷新user数据、访客、点赞数、积分等
   */
  public void refreshUserData() {
    // Does nothing until initListener has created the presenter. The outcome is handled in
    // showMineBrief or failedLoadUserInfo.
    if (presenter != null) {
      presenter.getMineBrief();
    }
  }

  /**
   * hide/show回调
   */
  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Becoming visible reloads the brief; being hidden does nothing.
    if (!hidden) {
      refreshUserData();
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful return from the login started by loginWithJumpState reloads the brief,
    // which then replays the pending jump.
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_MINE_LOGIN) {
      presenter.getMineBrief();
    }
  }

  /**
   * Sets the badge next to the name and the VIP row. Male users get a VIP-level badge that opens
   * the VIP screen; everyone else gets a verification badge that opens video verification.
   */
  private void setVipstate(MineBriefBean userInfoBean) {

    //vip，svip 界面显示
    String sex = userInfoBean.getSex();
    int vipStatus = userInfoBean.getVipStatusNew();
    String vipLevel = userInfoBean.getVipLevel();
    // Compares exactly with "MALE", so a null or other sex value takes the non-male branch.
    if ("MALE".equals(sex)) {
      flipperTipOff.setVisibility(View.VISIBLE);
      // 0非会员 1会员 2过期
      if (vipStatus == 0) {
        ivFgMineVip.setVisibility(View.GONE);
        ivFgMineVipSign.setVisibility(View.GONE);
      } else {
        // Status 2 shows the expired icon for levels lv1–lv6 and hides the crown. For example,
        // status 2 with "lv3" shows v3_expired. A level outside lv1–lv6 leaves whatever image the
        // badge already had.
        if (vipStatus == 2) {
          ivFgMineVip.setVisibility(View.GONE);
          ivFgMineVipSign.setVisibility(View.VISIBLE);
          if ("lv1".equals(vipLevel)) {
            ivFgMineVipSign.setImageResource(R.mipmap.v1_expired);
          } else if ("lv2".equals(vipLevel)) {
            ivFgMineVipSign.setImageResource(R.mipmap.v2_expired);
          } else if ("lv3".equals(vipLevel)) {
            ivFgMineVipSign.setImageResource(R.mipmap.v3_expired);
          } else if ("lv4".equals(vipLevel)) {
            ivFgMineVipSign.setImageResource(R.mipmap.v4_expired);
          } else if ("lv5".equals(vipLevel)) {
            ivFgMineVipSign.setImageResource(R.mipmap.v5_expired);
          } else if ("lv6".equals(vipLevel)) {
            ivFgMineVipSign.setImageResource(R.mipmap.v6_expired);
          }
        } else if (vipStatus == 1) {
          // Status 1 shows both the crown and the level icon, chosen the same way by level string.
          ivFgMineVip.setVisibility(View.VISIBLE);
          ivFgMineVipSign.setVisibility(View.VISIBLE);
          if ("lv1".equals(vipLevel)) {
            ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_1);
          } else if ("lv2".equals(vipLevel)) {
            ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_2);
          } else if ("lv3".equals(vipLevel)) {
            ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_3);
          } else if ("lv4".equals(vipLevel)) {
            ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_4);
          } else if ("lv5".equals(vipLevel)) {
            ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_5);
          } else if ("lv6".equals(vipLevel)) {
            ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_6);
          }
        } else {
          // Any status other than 0, 1 or 2 hides both images.
          ivFgMineVip.setVisibility(View.GONE);
          ivFgMineVipSign.setVisibility(View.GONE);
        }
      }
      // The click goes through gotoUserVipAct, which needs a loaded brief; this method always runs
      // after showMineBrief has stored one.
      ivFgMineVipSign.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          gotoUserVipAct();
        }
      });
    } else {
      flipperTipOff.setVisibility(View.GONE);
      if (vipStatus == 1) {
        // Non-male users show the crown only for status 1, while the badge always shows a
        // verification image.
        ivFgMineVip.setVisibility(View.VISIBLE);
      } else {
        ivFgMineVip.setVisibility(View.GONE);
      }
      ivFgMineVipSign.setVisibility(View.VISIBLE);
      // Indexes 0, 1 and 2 of the VideoVerifyStatus array are compared as failed, in progress and
      // passed, so the array needs at least three entries. Any other status, null included, falls
      // back to the failed image.
      String[] stringArray = getResources().getStringArray(R.array.VideoVerifyStatus);
      String realPersonStatus = userInfoBean.getGoddessStatus();
      if (TextUtils.equals(realPersonStatus, stringArray[0])) {
        //认证失败
        ivFgMineVipSign.setImageResource(R.mipmap.goddess_fail);
      } else if (TextUtils.equals(realPersonStatus, stringArray[1])) {
        //認證中
        ivFgMineVipSign.setImageResource(R.mipmap.goddess_certification);
      } else if (TextUtils.equals(realPersonStatus, stringArray[2])) {
        //認證通過
        ivFgMineVipSign.setImageResource(R.mipmap.goddess);
      } else {
        ivFgMineVipSign.setImageResource(R.mipmap.goddess_fail);
      }
      ivFgMineVipSign.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          gotoVideoVerifyAct();
        }
      });
    }

    // A present privilegeInfo shows the VIP row; a null one hides it.
    final MineBriefBean.PrivilegeInfoBean privilegeInfo = userInfoBean.getPrivilegeInfo();
    if (privilegeInfo != null) {
      rlFgMineVip.setVisibility(View.VISIBLE);
      String btnName = privilegeInfo.getBtnName();
      String textLeft = privilegeInfo.getTextLeft();
      String textRight = privilegeInfo.getTextRight();
      // A non-empty btnName styles the text as a yellow button. Otherwise textRight is shown as
      // plain coloured text with no background; for example, btnName "" shows textRight.
      if (btnName != null && !"".equals(btnName)) {
        tvFgMineOpenVip.setText(btnName);
        tvFgMineOpenVip.setTextColor(getResources().getColor(R.color.black20));
        tvFgMineOpenVip.setBackground(getResources().getDrawable(R.drawable.bg_yellow_shape));
      } else {
        tvFgMineOpenVip.setText(textRight);
        tvFgMineOpenVip.setTextColor(getResources().getColor(R.color.vip_button_color));
        tvFgMineOpenVip.setBackground(null);
      }
      tvFgMineVipDes.setText(textLeft);
      final String gotoUrl = privilegeInfo.getGotoUrl();
      // gotoUrl is captured now, so the click uses the brief current at binding time. An empty URL
      // makes the click do nothing, and a logged-out click starts login with a pending VIP jump.
      rlFgMineVip.setOnClickListener(view -> {
        if (MyApplication.isUserLoggedin()) {
          if (gotoUrl != null && !"".equals(gotoUrl)) {
            ActivitySkipUtils.onInterceptUrl(getActivity(), gotoUrl,true);
          }
        } else {
          loginWithJumpState(JUMP_TYPE_VIEW_USER_VIP);
        }
      });
    } else {
      rlFgMineVip.setVisibility(View.GONE);
    }
  }

  private void setVisitorsInfo(MineBriefBean userInfoBean) {
    // A negative count means the brief carries no value for it.
    final int allVisitedNum = userInfoBean.getAllVisitedNum();
    final int newVisitedNum = userInfoBean.getNewVisitedNum();
    final List<MineBriefBean.VisitedMsgsBean> visitedMsgs = userInfoBean.getVisitedMsgs();

    boolean condition1 = allVisitedNum < 0;
    boolean condition2 = newVisitedNum < 0;
    boolean condition3 = visitedMsgs == null || visitedMsgs.isEmpty();

    // 三项均无数据时不更新
    if (condition1 && condition2 && condition3) {
      return;
    }

    // Picks the card from the stored login sex in MyApplication, not from the brief's sex field.
    if (MyApplication.isUserMale()) {
      ctlFgMineVisitorContainer.setVisibility(View.VISIBLE);
      ctlFgMineVisitorContainerFemale.setVisibility(View.GONE);
    } else {
      ctlFgMineVisitorContainer.setVisibility(View.GONE);
      ctlFgMineVisitorContainerFemale.setVisibility(View.VISIBLE);
    }

    // Both cards get the same total; for example, 12 total and 3 new show "12" through
    // visitor_count_x and "+3".
    tvFgMineVisitorCount.setText(getString(R.string.visitor_count_x, allVisitedNum + ""));
    tvFgMineVisitorCountFemale.setText(getString(R.string.visitor_count_x, allVisitedNum + ""));
    if (condition2) {
      // INVISIBLE keeps the badge's space so the card layout does not shift.
      tvFgMineVisitorNewCount.setVisibility(View.INVISIBLE);
      tvFgMineVisitorNewCountFemale.setVisibility(View.INVISIBLE);
    } else {
      tvFgMineVisitorNewCount.setText("+" + newVisitedNum);
      tvFgMineVisitorNewCountFemale.setText("+" + newVisitedNum);
    }

    if (condition3) {
      flipperTipOff.setVisibility(View.GONE);
    } else {
      // The final true is passed to FlipperUtils together with the message list, which fills the
      // flipper.
      FlipperUtils.flipVisitorsData(getActivity(), flipperTipOff, visitedMsgs, true);
    }
  }

  private void setJumpPendingType() {
    // Runs after each brief arrives and opens the screen recorded before login; unknown or NULL
    // values fall to default. jumpType is cleared afterwards so a later refresh does not open it
    // again.
    switch (jumpType) {
      case JUMP_TYPE_VIEW_USER_HOME_PAGE:
        gotoUserHomeAct();
        break;
      case JUMP_TYPE_EDIT_MY_TATA:
        gotoEditInfoAct();
        break;
      case JUMP_TYPE_VIEW_USER_VIP:
        gotoUserVipAct();
        break;
      case JUMP_TYPE_VIEW_USER_VERIFY_VIDEO:
        gotoVideoVerifyAct();
        break;
      case JUMP_TYPE_VIEW_MY_RESOURCE:
        gotoUserMedalAct();
        break;

      case JUMP_TYPE_BE_LOATHED:
        gotoLoatheAct();
        break;
      case JUMP_TYPE_WALLET:
        gotoMyWalletAct();
        break;
      case JUMP_TYPE_VIEW_RECEIVED_GIFT:
        gotoReceivedGiftAct();
        break;

      default:
        break;
    }
    jumpType = JUMP_TYPE_NULL;
  }

  /**
   * Ends a running refresh as failed and drops the pending jump, so a later successful load does
   * not open a screen.
   */
  @Override public void failedLoadUserInfo(Throwable throwable) {
    if (refreshLayout.getState() == RefreshState.Refreshing) {
      refreshLayout.finishRefresh(false);
    }
    jumpType = JUMP_TYPE_NULL;
  }

  @Override public void showUserInfo(UserInfoBean userInfoBean) {
  }

  @Override public void showThirdPartyShareInfo(Map<String, String> designatedData) {
    // A null map is ignored.
    if (designatedData != null) {
      doThirdPartyShare(designatedData);
    }
  }

  private void doThirdPartyShare(Map<String, String> designatedData) {
  }

  @Override public void showMineBrief(MineBriefBean userInfoBean) {
    // Ends the pull-to-refresh animation if this load came from the gesture.
    if (refreshLayout.getState() == RefreshState.Refreshing) {
      refreshLayout.finishRefresh();
    }
    if (userInfoBean != null) {
      // A null brief keeps the previous one, so the goto methods keep working with the older data.
      this.userInfoBean = userInfoBean;

      /* 显示我的和我的消息，红点显示 */
      if (userInfoBean.isShowMineRedBrage()) {

        // The brief's red-dot flag is forwarded to MainActivity when that is the host.
        if (getActivity() instanceof MainActivity) {
          ((MainActivity) getActivity()).isShowMineRed(true);
        }
      } else {
        if (getActivity() instanceof MainActivity) {
          ((MainActivity) getActivity()).isShowMineRed(false);
        }
      }


      MineBriefBean.WarnDtoBean warnDto = userInfoBean.getWarnDto();
      // The warning banner shows only when the brief carries warnDto; its text click opens the
      // banner's URL.
      if (warnDto != null) {
        rl_women_content.setVisibility(View.VISIBLE);
        tv_women_content.setText(warnDto.getMsg());
        tv_women_content.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            ActivitySkipUtils.onInterceptUrl(getActivity(), warnDto.getGotoUrl(), true);

          }
        });
      }else {
        rl_women_content.setVisibility(View.GONE);
      }

      /* 是否显示我的分享 */
      if (this.userInfoBean.isShowShare()) {
        ll_fg_mine_share.setVisibility(View.VISIBLE);
      }else{
        ll_fg_mine_share.setVisibility(View.GONE);
      }

      if (TextUtils.isEmpty(this.userInfoBean.getShowShareText())) {
        tvFgMineShareStatus.setVisibility(View.GONE);
      }else{
        tvFgMineShareStatus.setVisibility(View.VISIBLE);
        tvFgMineShareStatus.setText(this.userInfoBean.getShowShareText());

      }

      List<MineBriefBean.VipRightListBean> vipRightList = userInfoBean.getVipRightList();
      // The three rights cards show only when exactly three entries arrive; any other count hides
      // the block. Each picSign of "SUPERREC", "ACCOST" or "BOMB" picks an icon, another value
      // leaves the old image, and a null picSign throws NullPointerException in the string switch.
      if (vipRightList != null&&vipRightList.size()==3) {
        ctVipRight.setVisibility(View.VISIBLE);
        for (int i = 0; i < vipRightList.size(); i++) {
          tvVipRightTitle1.setText(vipRightList.get(0).getTopText());
          tvVipRightTitle2.setText(vipRightList.get(1).getTopText());
          tvVipRightTitle3.setText(vipRightList.get(2).getTopText());

          tvVipRightContent1.setText(vipRightList.get(0).getBottomText());
          tvVipRightContent2.setText(vipRightList.get(1).getBottomText());
          tvVipRightContent3.setText(vipRightList.get(2).getBottomText());

          ctVipRight1.setOnClickListener(
              view -> ActivitySkipUtils.onInterceptUrl(getActivity(), vipRightList.get(0).getGotoUrl(),false));
          ctVipRight2.setOnClickListener(
              view -> ActivitySkipUtils.onInterceptUrl(getActivity(), vipRightList.get(1).getGotoUrl(),false));
          ctVipRight3.setOnClickListener(
              view -> ActivitySkipUtils.onInterceptUrl(getActivity(), vipRightList.get(2).getGotoUrl(),false));
          switch (vipRightList.get(0).getPicSign()) {
            case "SUPERREC":
              Glide.with(this).load(R.mipmap.icon_mine_super_rec).into(ivVipRight1);
              break;
            case "ACCOST":
              Glide.with(this).load(R.mipmap.icon_mine_accost).into(ivVipRight1);
              break;
            case "BOMB":
              Glide.with(this).load(R.mipmap.icon_mine_boom).into(ivVipRight1);
              break;
          }
          switch (vipRightList.get(1).getPicSign()) {
            case "SUPERREC":
              Glide.with(this).load(R.mipmap.icon_mine_super_rec).into(ivVipRight2);
              break;
            case "ACCOST":
              Glide.with(this).load(R.mipmap.icon_mine_accost).into(ivVipRight2);
              break;
            case "BOMB":
              Glide.with(this).load(R.mipmap.icon_mine_boom).into(ivVipRight2);
              break;
          }
          switch (vipRightList.get(2).getPicSign()) {
            case "SUPERREC":
              Glide.with(this).load(R.mipmap.icon_mine_super_rec).into(ivVipRight3);
              break;
            case "ACCOST":
              Glide.with(this).load(R.mipmap.icon_mine_accost).into(ivVipRight3);
              break;
            case "BOMB":
              Glide.with(this).load(R.mipmap.icon_mine_boom).into(ivVipRight3);
              break;
          }
        }
      }else{
        ctVipRight.setVisibility(View.GONE);
      }
      // 加载头像
      String avatarGif = userInfoBean.getAvatarGif();
      // An empty avatar keeps the current image. Otherwise the image is circle-cropped into the
      // avatar, preloaded through ImageUtils and stored under "key_login_head".
      if (!TextUtils.isEmpty(avatarGif)) {
        List<String> photoUrls = new ArrayList<>();
        photoUrls.add(avatarGif);
        GlideApp.with(this).load(avatarGif).circleCrop().into(civPhoto);
        ImageUtils.preloadImages(MyApplication.getContext(), photoUrls);
        SPUtils.getInstance().put("key_login_head", avatarGif);
      }

      String nickName = userInfoBean.getNickName();
      tvName.setText(nickName);

      // The completion value is shown as a percentage, e.g. 85 becomes "85%" through data_x in
      // both the header and the editing row.
      int integrity = userInfoBean.getIntegrity();// 完成度
      String tataComplete = String.valueOf(integrity);
      tvEditData.setText(getString(R.string.data_x, tataComplete + "%"));
      tvMineEditingMaterialsContent.setText(getString(R.string.data_x, tataComplete + "%"));
      // The coupon badge is set here and again in gotoMyWalletAct.
      if (userInfoBean.isHasCoupon()) {
        tvCounpon.setVisibility(View.VISIBLE);
      } else {
        tvCounpon.setVisibility(View.GONE);
      }
      // The VIP section and visitor cards are filled from the same brief before the verification
      // icon.
      setVipstate(userInfoBean);

      // 访客
      setVisitorsInfo(this.userInfoBean);

      // 认证头像
      String realPersonStatus = userInfoBean.getRealPersonStatus();
      // 保存视频认证状态
      SPUtils.getInstance().put("key_login_user_video_status", realPersonStatus);
      // Uses the same three-index scheme as setVipstate. The raw status is saved to preferences
      // first, whichever icon is chosen.
      String[] stringArray = getResources().getStringArray(R.array.VideoVerifyStatus);
      if (TextUtils.equals(realPersonStatus, stringArray[0])) {
        //认证失败
        ivFgMineRealVerify.setImageResource(R.mipmap.ic_video_verify_none);
      } else if (TextUtils.equals(realPersonStatus, stringArray[1])) {
        //認證中
        ivFgMineRealVerify.setImageResource(R.mipmap.ic_video_verify_doing);
      } else if (TextUtils.equals(realPersonStatus, stringArray[2])) {
        //認證通過
        ivFgMineRealVerify.setImageResource(R.mipmap.icon_real_verify_pass);
      } else {
        ivFgMineRealVerify.setImageResource(R.mipmap.ic_video_verify_none);
      }

      // 是否显示分享码
      if (userInfoBean.isShowShareCode()) {
        llAddShareCode.setVisibility(View.VISIBLE);
        llAddShareCode.setOnClickListener((v) -> {
          new AddCodePopup(getActivity()).showPopupWindow();
        });
      } else {
        llAddShareCode.setVisibility(View.GONE);
      }
      // 微信
      final MineBriefBean.VmsgInfoBean vmsgInfo = userInfoBean.getVmsgInfo();
      // A null vmsgInfo leaves the status text as it was. A non-empty vmessage shows as grey plain
      // text. Otherwise the text is white on a background and uses emptyDesc, falling back to a
      // sex-dependent default line.
      if (vmsgInfo != null) {
        String vmessage = vmsgInfo.getVmessage();
        if (vmessage != null && !"".equals(vmessage)) {
          tvFgMineWechatStatus.setText(vmessage);
          tvFgMineWechatStatus.setTextColor(getResources().getColor(R.color.color_aaaa));
          tvFgMineWechatStatus.setBackground(null);
        } else {
          tvFgMineWechatStatus.setTextColor(getResources().getColor(R.color.white));
          tvFgMineWechatStatus.setBackgroundResource(R.drawable.user_wx_bg);
          String emptyDesc = vmsgInfo.getEmptyDesc();
          if (emptyDesc != null && !"".equals(emptyDesc)) {
            tvFgMineWechatStatus.setText(emptyDesc);
          } else {
            if ("MALE".equals(userInfoBean.getSex())) {
              tvFgMineWechatStatus.setText("让更多美女发现你");
            } else {
              tvFgMineWechatStatus.setText("让更多帅哥发现你");
            }
          }
        }
      }
    }
    // Runs even when the brief is null, so a pending jump still resolves, or is dropped if it
    // needs a brief.
    setJumpPendingType();
  }

  @Override public void onDestroy() {
    // Releases the payment observer registered in initView. The null check on the flipper covers a
    // destroy that happens before views were bound.
    super.onDestroy();
    OnPayObserver.unRegisterPayResultTarget(this);
    if (flipperTipOff != null) {
      flipperTipOff.stopFlipping();
    }
  }

  @Override public void onPaySucceed(String chargeItem) {
    // Only "VIP" and "CLUBMEMBER" purchases reload the brief; other charge items are ignored.
    if (TextUtils.equals(chargeItem, "VIP")) {
      refreshUserData();
    } else if (TextUtils.equals(chargeItem, "CLUBMEMBER")) {
      // 成功购买会所
      refreshUserData();
    }
  }
}
