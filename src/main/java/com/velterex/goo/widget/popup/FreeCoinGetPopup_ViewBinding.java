/*
 * Connects FreeCoinGetPopup's annotated fields and its click handler to views in the content
 * layout, and later disconnects them. The constructor looks up each required view by id and casts
 * it to the field's type. It gives the button and the content container debounced click listeners
 * that forward to doGetFreeCoins. Both clickable views are kept so that unbind can clear their
 * listeners after nulling the popup's fields; unbind may run only once.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class FreeCoinGetPopup_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private FreeCoinGetPopup target;

  private View view7f090beb;

  private View view7f0901bb;

  @UiThread
  public FreeCoinGetPopup_ViewBinding(FreeCoinGetPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // naming the quoted field in the message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_free_coin_get_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_coin_get_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_coin_get_desc, "field 'tvDesc'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_coin_get_subtitle, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_free_coin_get_btn, "field 'tvBtn' and method 'doGetFreeCoins'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_free_coin_get_btn, "field 'tvBtn'", TextView.class);
    // Kept so unbind can remove this listener without looking the view up again.
    view7f090beb = view;
    // The debouncing listener ignores a click that follows right on another, so a quick double tap
    // reaches doGetFreeCoins once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetFreeCoins(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_pop_free_coin_get_content, "field 'ctContent' and method 'doGetFreeCoins'");
    target.ctContent = Utils.castView(view, R.id.ct_pop_free_coin_get_content, "field 'ctContent'", ConstraintLayout.class);
    view7f0901bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetFreeCoins(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_free_get_coin, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeCoinGetPopup target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvSubTitle = null;
    target.tvBtn = null;
    target.ctContent = null;
    target.progressBar = null;

    // Clearing the listeners drops the anonymous classes' references to the popup.
    view7f090beb.setOnClickListener(null);
    view7f090beb = null;
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
  }
}
