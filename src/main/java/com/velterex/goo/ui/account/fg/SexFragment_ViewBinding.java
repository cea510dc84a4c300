package com.velterex.goo.ui.account.fg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

/**
 * Binds the sex fragment's views; the male and female image or hint select the sex.
 */
public class SexFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second call throws IllegalStateException.
   */
  private SexFragment target;

  private View viewIvFgSexMaleImg;
  private View viewTvFgSexMaleHint;
  private View viewIvFgSexFemaleImg;
  private View viewTvFgSexFemaleHint;

  public SexFragment_ViewBinding(final SexFragment target, View source) {
    this.target = target;

    View view;
    // The image and the hint of each sex call the same method, so a tap on either selects it.
    view = Utils.findRequiredView(source, R.id.iv_fg_sex_male_img, "field 'ivMale' and method 'selectMale'");
    target.ivMale = Utils.castView(view, R.id.iv_fg_sex_male_img, "field 'ivMale'", ImageView.class);
    viewIvFgSexMaleImg = view;
    // The listener is debounced, so a tap right after another is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMale(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_sex_male_hint, "field 'tvMaleHint' and method 'selectMale'");
    target.tvMaleHint = Utils.castView(view, R.id.tv_fg_sex_male_hint, "field 'tvMaleHint'", TextView.class);
    viewTvFgSexMaleHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMale(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fg_sex_female_img, "field 'ivFemale' and method 'selectFemale'");
    target.ivFemale = Utils.castView(view, R.id.iv_fg_sex_female_img, "field 'ivFemale'", ImageView.class);
    viewIvFgSexFemaleImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFemale(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_sex_female_hint, "field 'tvFemaleHint' and method 'selectFemale'");
    target.tvFemaleHint = Utils.castView(view, R.id.tv_fg_sex_female_hint, "field 'tvFemaleHint'", TextView.class);
    viewTvFgSexFemaleHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFemale(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SexFragment target = this.target;
    // The target is cleared before anything else, so repeated unbinds fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMale = null;
    target.ivFemale = null;
    target.tvMaleHint = null;
    target.tvFemaleHint = null;

    // Listeners are removed so the views stop referencing the fragment, and then the stored views
    // are dropped.
    viewIvFgSexMaleImg.setOnClickListener(null);
    viewIvFgSexMaleImg = null;
    viewTvFgSexMaleHint.setOnClickListener(null);
    viewTvFgSexMaleHint = null;
    viewIvFgSexFemaleImg.setOnClickListener(null);
    viewIvFgSexFemaleImg = null;
    viewTvFgSexFemaleHint.setOnClickListener(null);
    viewTvFgSexFemaleHint = null;
  }
}
