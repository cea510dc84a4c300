/*
 * Binds the splash screen's ad image, empty-state card and its error icon, text and button into
 * SplashActivity's fields by resource id, and clears them again on unbind. The one-argument
 * constructor searches under the activity window's decor view, while the two-argument form
 * searches any given root. unbind may run once per binding object: it drops the target reference
 * first, so a second call throws.
 */
package com.velterex.goo.ui.splash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field text only labels that error message.
    target.ivSplashAd = Utils.findRequiredViewAsType(source, R.id.iv_splash_ad, "field 'ivSplashAd'", ImageView.class);
    target.ctl_item_card_container = Utils.findRequiredViewAsType(source, R.id.cv_empty, "field 'ctl_item_card_container'", CardView.class);
    target.iv_item_card_error_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_icon, "field 'iv_item_card_error_icon'", ImageView.class);
    target.tv_item_card_error_desc = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tv_item_card_error_desc'", TextView.class);
    target.tv_item_card_error_btn = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_btn, "field 'tv_item_card_error_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind hits this check
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplashAd = null;
    target.ctl_item_card_container = null;
    target.iv_item_card_error_icon = null;
    target.tv_item_card_error_desc = null;
    target.tv_item_card_error_btn = null;
  }
}
