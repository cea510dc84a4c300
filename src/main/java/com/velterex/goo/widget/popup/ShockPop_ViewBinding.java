/*
 * Connects a ShockPop to its inflated layout. The constructor finds each required view by id,
 * casts it into the popup's field, and routes the close button and the main button to doClose and
 * doGetFreeGift. unbind undoes this exactly once, clearing the fields and click listeners.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShockPop_ViewBinding implements Unbinder {
  private ShockPop target;

  /**
   * Kept so unbind can detach the two click listeners after the popup's fields are cleared.
   */
  private View closeButtonView;
  private View tvBtnView;

  public ShockPop_ViewBinding(ShockPop target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it is used in the error raised when
    // the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_pop_shock_close, "field 'ivClose' and method 'doClose'");
    target.ivClose = Utils.castView(view, R.id.iv_pop_shock_close, "field 'ivClose'", ImageView.class);
    closeButtonView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been processed, so a double tap does not run doClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClose(v);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_shock_head, "field 'ivHead'", CircleImageView.class);
    target.ivVerifyState = Utils.findRequiredViewAsType(source, R.id.iv_pop_shock_verify_state, "field 'ivVerifyState'", ImageView.class);
    target.waveHead = Utils.findRequiredViewAsType(source, R.id.wave_pop_shock_head, "field 'waveHead'", WaveView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_shock_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_shock_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_shock_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // Same debounced routing for the main button, so one tap opens at most one chat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doGetFreeGift(v);
      }
    });
    target.ctlContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_shock_content, "field 'ctlContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShockPop target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivHead = null;
    target.ivVerifyState = null;
    target.waveHead = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.ctlContent = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
