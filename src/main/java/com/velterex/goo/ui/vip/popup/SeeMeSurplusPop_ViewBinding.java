/*
 * Binds SeeMeSurplusPop's view fields by id from its content view and wires the button's clicks to
 * doGetFreeGift. unbind clears every field and the listener and may run only once.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class SeeMeSurplusPop_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the bindings as released.
   */
  private SeeMeSurplusPop target;

  /**
   * The button view is kept so that unbind can remove its click listener.
   */
  private View view7f090c77;

  @UiThread
  public SeeMeSurplusPop_ViewBinding(SeeMeSurplusPop target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_2_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_2_sub_subtitle, "field 'tvSubTitle'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_pop_success_2, "field 'ivContent'", ImageView.class);
    target.civ_fg_mine_photo = Utils.findRequiredViewAsType(source, R.id.civ_fg_mine_photo, "field 'civ_fg_mine_photo'", ImageView.class);
    // The button is found once and then used both for the tvBtn field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_pop_success_2_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_success_2_btn, "field 'tvBtn'", TextView.class);
    view7f090c77 = view;
    // The debouncing listener ignores rapid repeat taps before it calls doGetFreeGift.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetFreeGift(p0);
      }
    });
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.ctl_pop_club_old_container, "field 'constraintLayout'", ConstraintLayout.class);
    target.ivBoom = Utils.findRequiredViewAsType(source, R.id.iv_pop_success_boom, "field 'ivBoom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeMeSurplusPop target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivContent = null;
    target.civ_fg_mine_photo = null;
    target.tvBtn = null;
    target.constraintLayout = null;
    target.ivBoom = null;

    // Removing the listener stops the button from calling back into the popup.
    view7f090c77.setOnClickListener(null);
    view7f090c77 = null;
  }
}
