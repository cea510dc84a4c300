/*
 * Binds the splash login screen's views, found by resource id under a root view, into the
 * activity's fields. It attaches debounced click listeners that forward taps to the activity's
 * login and sex-selection handlers. The views that carry listeners are also kept here so that
 * unbind can detach those listeners after clearing the activity's fields. Binding must happen
 * once, after the layout exists, and unbind may run only once per binding.
 */
package com.velterex.goo.ui.splash.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class SplashLoginActivity_ViewBinding implements Unbinder {
  private SplashLoginActivity target;

  /**
   * These five views are held here, not only in the activity, because unbind nulls the activity's
   * fields first and still needs these references to remove the click listeners.
   */
  private View btnLoginView;
  private View ivMaleImgView;
  private View tvMaleDirView;
  private View ivFemaleImgView;
  private View tvFemaleDirView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise each required lookup below fails with an IllegalStateException naming the missing
   * field.
   */
  public SplashLoginActivity_ViewBinding(SplashLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashLoginActivity_ViewBinding(final SplashLoginActivity target, View source) {
    this.target = target;

    View view;
    target.ctlRoot = Utils.findRequiredViewAsType(source, R.id.ctl_act_splash_page_login, "field 'ctlRoot'", androidx.constraintlayout.widget.ConstraintLayout.class);
    target.ivSplashTopImg = Utils.findRequiredViewAsType(source, R.id.iv_act_splash_page_icon, "field 'ivSplashTopImg'", ImageView.class);
    // The view is found once and then cast, so one instance serves both the field and the
    // listener; the description string names both so a lookup or cast failure reports the field
    // and the handler method.
    view = Utils.findRequiredView(source, R.id.btn_splash_page_regist, "field 'btnLogin' and method 'doAccountLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_splash_page_regist, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has been handled, so a quick double tap triggers doAccountLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doAccountLogin();
      }
    });
    // This container is bound as a plain View with no type check, so any view type under that id
    // is accepted.
    target.llAgreementContainer = Utils.findRequiredView(source, R.id.ll_act_splash_page_agreement_container, "field 'llAgreementContainer'");
    target.tvPageHint01 = Utils.findRequiredViewAsType(source, R.id.tv_splash_page_hint01, "field 'tvPageHint01'", TextView.class);
    target.tvPageHint02 = Utils.findRequiredViewAsType(source, R.id.tv_splash_page_hint02, "field 'tvPageHint02'", TextView.class);
    target.tvPageHint03 = Utils.findRequiredViewAsType(source, R.id.tv_splash_page_hint03, "field 'tvPageHint03'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_splash_page_agreement, "field 'tvAgreement'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_splash_page_privacy, "field 'tvPrivacy'", TextView.class);
    target.ctlSexContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_splash_page_sex, "field 'ctlSexContainer'", androidx.constraintlayout.widget.ConstraintLayout.class);
    // The male image and the male label below both call doSelectMale with the tapped view, so
    // either one selects male and the handler can tell which was hit.
    view = Utils.findRequiredView(source, R.id.iv_act_sex_select_male, "field 'ivMaleImg' and method 'doSelectMale'");
    target.ivMaleImg = Utils.castView(view, R.id.iv_act_sex_select_male, "field 'ivMaleImg'", ImageView.class);
    ivMaleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectMale(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_sex_select_male, "field 'tvMaleDir' and method 'doSelectMale'");
    target.tvMaleDir = Utils.castView(view, R.id.tv_act_sex_select_male, "field 'tvMaleDir'", TextView.class);
    tvMaleDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectMale(v);
      }
    });
    // Mirrors the male pair: the female image and label both route to doSelectFemale with the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.iv_act_sex_select_female, "field 'ivFemaleImg' and method 'doSelectFemale'");
    target.ivFemaleImg = Utils.castView(view, R.id.iv_act_sex_select_female, "field 'ivFemaleImg'", ImageView.class);
    ivFemaleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectFemale(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_sex_select_female, "field 'tvFemaleDir' and method 'doSelectFemale'");
    target.tvFemaleDir = Utils.castView(view, R.id.tv_act_sex_select_female, "field 'tvFemaleDir'", TextView.class);
    tvFemaleDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectFemale(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_act_splash_page, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SplashLoginActivity target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException rather than a
    // repeat of the null-outs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlRoot = null;
    target.ivSplashTopImg = null;
    target.btnLogin = null;
    target.llAgreementContainer = null;
    target.tvPageHint01 = null;
    target.tvPageHint02 = null;
    target.tvPageHint03 = null;
    target.tvAgreement = null;
    target.tvPrivacy = null;
    target.ctlSexContainer = null;
    target.ivMaleImg = null;
    target.tvMaleDir = null;
    target.ivFemaleImg = null;
    target.tvFemaleDir = null;
    target.recyclerView = null;

    // Listeners are removed through the retained views so the views stop holding anonymous
    // listeners that refer back to the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivMaleImgView.setOnClickListener(null);
    ivMaleImgView = null;
    tvMaleDirView.setOnClickListener(null);
    tvMaleDirView = null;
    ivFemaleImgView.setOnClickListener(null);
    ivFemaleImgView = null;
    tvFemaleDirView.setOnClickListener(null);
    tvFemaleDirView = null;
  }
}
