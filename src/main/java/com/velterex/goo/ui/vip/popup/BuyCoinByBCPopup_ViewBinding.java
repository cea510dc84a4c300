/*
 * Connects a BuyCoinByBCPopup to the views inside its content layout. The constructor finds each
 * required view by id and casts it onto the popup's fields. It also attaches debounced click
 * listeners that call doViewMyCoins and doClose. unbind clears those fields and listeners and may
 * be called only once.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class BuyCoinByBCPopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BuyCoinByBCPopup target;

  /**
   * Kept only so that unbind can remove the click listener from the balance view.
   */
  private View view7f090b9b;

  /**
   * Kept only so that unbind can remove the click listener from the dismiss icon.
   */
  private View view7f0904dd;

  public BuyCoinByBCPopup_ViewBinding(final BuyCoinByBCPopup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_coin_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_pop_buy_coin_remain, "field 'tvRemainCoin' and method 'doViewMyCoins'");
    target.tvRemainCoin = Utils.castView(view, R.id.tv_pop_buy_coin_remain, "field 'tvRemainCoin'", TextView.class);
    view7f090b9b = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so
    // doViewMyCoins is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewMyCoins(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_buy_coin_dismiss, "field 'ivDismiss' and method 'doClose'");
    target.ivDismiss = Utils.castView(view, R.id.iv_pop_buy_coin_dismiss, "field 'ivDismiss'", ImageView.class);
    view7f0904dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClose(v);
      }
    });
    target.rlvCoins = Utils.findRequiredViewAsType(source, R.id.rlv_pop_buy_coin, "field 'rlvCoins'", RecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_coin_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyCoinByBCPopup target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRemainCoin = null;
    target.ivDismiss = null;
    target.rlvCoins = null;
    target.tvDesc = null;

    view7f090b9b.setOnClickListener(null);
    view7f090b9b = null;
    view7f0904dd.setOnClickListener(null);
    view7f0904dd = null;
  }
}
