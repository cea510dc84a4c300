/*
 * Binds MineFragment3 to its inflated layout by resource id and unbinds it again, in the Butter
 * Knife binder pattern. The constructor fills 38 view fields on the fragment. It also puts
 * debounced click listeners on five views that forward to the fragment's handlers: the photo, the
 * real-verify icon, the rl_fg_mine_kefu row, and two rows (rl_data and rl_fg_mine_setting) that
 * are click targets only, with no field. unbind nulls those 38 fields, detaches the five listeners
 * through the references kept here, and throws if it is called again.
 */
package com.velterex.goo.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment3_ViewBinding implements Unbinder {
  /**
   * Not null from construction until the first unbind; the guard in unbind depends on this.
   */
  private MineFragment3 target;

  /**
   * These five references exist only so unbind can clear the listeners. For rl_data and
   * rl_fg_mine_setting they are the only stored reference, since the fragment has no field for
   * those views.
   */
  private View civPhotoView;

  private View ivFgMineRealVerifyView;

  private View rlFgMineKefuView;

  private View rlDataView;

  private View rlFgMineSettingView;

  /**
   * source is the root that is searched. Every id looked up must be present beneath it, or
   * construction stops with an exception that names the failing binding.
   */
  public MineFragment3_ViewBinding(final MineFragment3 target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is first found untyped, so the
    // same instance can be cast into the field, cached for unbind and given a listener.
    View view;
    target.rl_women_content = Utils.findRequiredViewAsType(source, R.id.rl_women_content, "field 'rl_women_content'", RelativeLayout.class);
    target.tv_women_content = Utils.findRequiredViewAsType(source, R.id.tv_women_content, "field 'tv_women_content'", TextView.class);
    // The description names both the field and the handler, so an error for a missing id shows
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.civ_fg_mine_photo, "field 'civPhoto' and method 'preViewHomePage'");
    target.civPhoto = Utils.castView(view, R.id.civ_fg_mine_photo, "field 'civPhoto'", CircleImageView.class);
    civPhotoView = view;
    // Rapid repeat clicks are dropped by the Butter Knife debouncing base class before doClick
    // runs. The listener captures target, so the photo view keeps the fragment reachable until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preViewHomePage(p0);
      }
    });
    // The layer image and text have no listener; of the photo views, only civ_fg_mine_photo
    // responds to taps.
    target.civPhotoLayer = Utils.findRequiredViewAsType(source, R.id.civ_fg_mine_photo_layer, "field 'civPhotoLayer'", CircleImageView.class);
    target.tvPhotoLayer = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_photo_layer, "field 'tvPhotoLayer'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fg_mine_real_verify, "field 'ivFgMineRealVerify' and method 'doVerifyId'");
    target.ivFgMineRealVerify = Utils.castView(view, R.id.iv_fg_mine_real_verify, "field 'ivFgMineRealVerify'", ImageView.class);
    ivFgMineRealVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, doVerifyId takes no argument, so the clicked view p0 is not
        // passed on.
        target.doVerifyId();
      }
    });
    target.ivFgMineVipSign = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_sign, "field 'ivFgMineVipSign'", ImageView.class);
    target.ivFgMineVip = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip, "field 'ivFgMineVip'", ImageView.class);
    target.rlFgMineVip = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_vip, "field 'rlFgMineVip'", RelativeLayout.class);
    target.tvFgMineOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_open_vip, "field 'tvFgMineOpenVip'", TextView.class);
    target.tvFgMineVipDes = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_des, "field 'tvFgMineVipDes'", TextView.class);
    target.tvEditData = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_edit_data, "field 'tvEditData'", TextView.class);
    target.rvMine = Utils.findRequiredViewAsType(source, R.id.rv_fg_mine, "field 'rvMine'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_fg_mine_parent, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ctRecord = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_record, "field 'ctRecord'", ConstraintLayout.class);
    target.tvTadayRecord = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_today_record, "field 'tvTadayRecord'", TextView.class);
    target.tvTodayEffective = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_today_effective, "field 'tvTodayEffective'", TextView.class);
    target.tvTotalEffective = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_total_effective, "field 'tvTotalEffective'", TextView.class);
    target.tvTotalReward = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_total_reward, "field 'tvTotalReward'", TextView.class);
    // The three VIP right groups follow the same order: container, icon, title, content. Adding a
    // fourth group means four more lookups here and four more nulls in unbind.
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
    view = Utils.findRequiredView(source, R.id.rl_fg_mine_kefu, "field 'rlFgMineKefu' and method 'doContactCustomService'");
    target.rlFgMineKefu = Utils.castView(view, R.id.rl_fg_mine_kefu, "field 'rlFgMineKefu'", RelativeLayout.class);
    rlFgMineKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doContactCustomService(p0);
      }
    });
    // Despite the rl prefix, these three fields are typed as ConstraintLayout. The lookup throws
    // if the layout uses another view type for these ids.
    target.rlTodayEffective = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_today_effective, "field 'rlTodayEffective'", ConstraintLayout.class);
    target.rlTotalEffective = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_total_effective, "field 'rlTotalEffective'", ConstraintLayout.class);
    target.rlTotalReward = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_total_reward, "field 'rlTotalReward'", ConstraintLayout.class);
    // Method-only binding: there is no castView and no field assignment, so the fragment never
    // holds this view, and rlDataView is its sole reference for unbind.
    view = Utils.findRequiredView(source, R.id.rl_data, "method 'editMyInfo'");
    rlDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    // Same method-only binding as rl_data; the view is reachable afterward only through
    // rlFgMineSettingView.
    view = Utils.findRequiredView(source, R.id.rl_fg_mine_setting, "method 'doViewSettings'");
    rlFgMineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewSettings(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment3 target = this.target;
    // The local copy taken above lets the rest of the method keep working after this.target is
    // cleared, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds these views once its view hierarchy is
    // gone; the order follows the constructor's.
    target.rl_women_content = null;
    target.tv_women_content = null;
    target.civPhoto = null;
    target.civPhotoLayer = null;
    target.tvPhotoLayer = null;
    target.tvName = null;
    target.ivFgMineRealVerify = null;
    target.ivFgMineVipSign = null;
    target.ivFgMineVip = null;
    target.rlFgMineVip = null;
    target.tvFgMineOpenVip = null;
    target.tvFgMineVipDes = null;
    target.tvEditData = null;
    target.rvMine = null;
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
    target.rlFgMineKefu = null;
    target.rlTodayEffective = null;
    target.rlTotalEffective = null;
    target.rlTotalReward = null;

    // Removing each listener breaks the reference from the view to the fragment that the anonymous
    // listener held; the binder then drops the view as well.
    civPhotoView.setOnClickListener(null);
    civPhotoView = null;
    ivFgMineRealVerifyView.setOnClickListener(null);
    ivFgMineRealVerifyView = null;
    rlFgMineKefuView.setOnClickListener(null);
    rlFgMineKefuView = null;
    // rl_data and rl_fg_mine_setting are released only here, since they had no fragment field to
    // null above.
    rlDataView.setOnClickListener(null);
    rlDataView = null;
    rlFgMineSettingView.setOnClickListener(null);
    rlFgMineSettingView = null;
  }
}
