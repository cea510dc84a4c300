/*
 * Binds the wallet screen's tab strip, pager and status-bar spacer into WalletActivity's fields,
 * and clears them again in unbind. The one-argument constructor searches the window's decor view.
 * unbind works once and throws IllegalStateException if it is called again.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayout;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id fails with a message naming the field.
    target.stWallet = Utils.findRequiredViewAsType(source, R.id.st_act_wallet, "field 'stWallet'", SlidingTabLayout.class);
    target.vpWallet = Utils.findRequiredViewAsType(source, R.id.vp_act_wallet_content, "field 'vpWallet'", ViewPager.class);
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
  }

  @Override
  public void unbind() {
    // Taking a local copy first lets the target field be cleared before the views are released.
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stWallet = null;
    target.vpWallet = null;
    target.positionView = null;
  }
}
