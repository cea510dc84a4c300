/*
 * Binds MainFragment's view fields, including the tab layout and pager, to views found by id in a
 * source view. It attaches debounced click listeners to the SEM, share and balance containers. The
 * SEM handler receives the clicked view, while the share and wallet handlers take no arguments.
 * unbind reverses this: it nulls every bound field, removes the three listeners and drops the
 * fragment reference. A second call throws IllegalStateException.
 */
package com.velterex.goo.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.CustomScrollViewPager;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayoutSelect;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * The three clickable views are held only so unbind can detach their listeners.
   */
  private View semContainerView;
  private View shareView;
  private View balanceContainerView;

  /**
   * Every lookup is required, so the layout must define all these ids. The quoted field names in
   * the messages identify which one was missing.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast into its target field and remembered, so the
    // field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.ctl_fg_home_sem_container, "field 'ctlSemContainer' and method 'dealSEMInfo'");
    target.ctlSemContainer = Utils.castView(view, R.id.ctl_fg_home_sem_container, "field 'ctlSemContainer'", ConstraintLayout.class);
    semContainerView = view;
    // Debounced, so a rapid second tap before the first is handled does not run dealSEMInfo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dealSEMInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctl_fg_home_share, "field 'ctlShare' and method 'doViewShare'");
    target.ctlShare = Utils.castView(view, R.id.ctl_fg_home_share, "field 'ctlShare'", ConstraintLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewShare();
      }
    });
    // Plain lookups with no listener; these fields are set only here and nulled in unbind.
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_sem_activity, "field 'ivActivity'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_sem_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_fg_home_sem_share, "field 'tvShare'", TextView.class);
    target.civSemImg = Utils.findRequiredViewAsType(source, R.id.civ_fg_sem_img, "field 'civSemImg'", CircleImageView.class);
    target.tvSemCount = Utils.findRequiredViewAsType(source, R.id.tv_fg_sem_img_count, "field 'tvSemCount'", TextView.class);
    target.ivSemImgBg = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_sem_img_bg, "field 'ivSemImgBg'", ImageView.class);
    target.ivSemHeart = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_sem_img_heart, "field 'ivSemHeart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ctl_fg_home_balance_container, "field 'ctlBalanceContainer' and method 'doViewWallet'");
    target.ctlBalanceContainer = Utils.castView(view, R.id.ctl_fg_home_balance_container, "field 'ctlBalanceContainer'", ConstraintLayout.class);
    balanceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewWallet();
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_home_balance_desc, "field 'tvBalance'", TextView.class);
    target.ctExposure = Utils.findRequiredViewAsType(source, R.id.ct_fg_home_exposure, "field 'ctExposure'", ConstraintLayout.class);
    target.flipperExposure = Utils.findRequiredViewAsType(source, R.id.flipper_fg_home_exposure, "field 'flipperExposure'", ViewFlipper.class);
    // Bound as a plain View, with no type cast.
    target.viewSemBg = Utils.findRequiredView(source, R.id.view_fg_home_sem_bg, "field 'viewSemBg'");
    target.tvSemTxt = Utils.findRequiredViewAsType(source, R.id.tv_fg_home_sem_text, "field 'tvSemTxt'", TextView.class);
    target.tabMain = Utils.findRequiredViewAsType(source, R.id.stl_fg_main_top, "field 'tabMain'", SlidingTabLayoutSelect.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fg_main_content, "field 'viewPager'", CustomScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second call hits the null check above and
    // throws instead of touching released views.
    this.target = null;

    target.ctlSemContainer = null;
    target.ctlShare = null;
    target.ivActivity = null;
    target.ivShare = null;
    target.tvShare = null;
    target.civSemImg = null;
    target.tvSemCount = null;
    target.ivSemImgBg = null;
    target.ivSemHeart = null;
    target.ctlBalanceContainer = null;
    target.tvBalance = null;
    target.ctExposure = null;
    target.flipperExposure = null;
    target.viewSemBg = null;
    target.tvSemTxt = null;
    target.tabMain = null;
    target.viewPager = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // fragment.
    semContainerView.setOnClickListener(null);
    semContainerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    balanceContainerView.setOnClickListener(null);
    balanceContainerView = null;
  }
}
