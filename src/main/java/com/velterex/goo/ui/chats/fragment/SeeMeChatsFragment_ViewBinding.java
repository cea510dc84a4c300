/*
 * Binds a see-me fragment's views from a root view, including three clickable ones, and undoes the
 * bindings in unbind. Each clickable view is found once and cast to its field type with castView.
 * It is also kept in a private field so unbind can remove its listener after the fragment fields
 * are nulled. Two of the three, ll_surplus and img_unsurplus, route to the same clickSurplus
 * handler, which receives the clicked view as its argument.
 */
package com.velterex.goo.ui.chats.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

public class SeeMeChatsFragment_ViewBinding implements Unbinder {
  private SeeMeChatsFragment target;

  /**
   * Copies of the clickable views, kept because the fragment's own fields are nulled before
   * listeners are detached.
   */
  private View seeMeBuyClick;

  private View surplusClick;

  private View unsurplusClick;

  @UiThread
  public SeeMeChatsFragment_ViewBinding(final SeeMeChatsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fg_see_me, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlvLooked = Utils.findRequiredViewAsType(source, R.id.rlv_fg_see_me, "field 'rlvLooked'", RecyclerView.class);
    target.rlFgSeeMe = Utils.findRequiredViewAsType(source, R.id.rl_fg_see_me, "field 'rlFgSeeMe'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_see_me_buy, "field 'tvSeeMe' and method 'clickSeeMe'");
    // castView checks the view already found against TextView, so one lookup serves both the field
    // and the listener.
    target.tvSeeMe = Utils.castView(view, R.id.tv_see_me_buy, "field 'tvSeeMe'", TextView.class);
    seeMeBuyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickSeeMe takes no argument, so the clicked view is dropped here.
        target.clickSeeMe();
      }
    });
    target.flipperTipOff = Utils.findRequiredViewAsType(source, R.id.flipper_fg_see_me_tip_off, "field 'flipperTipOff'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.ll_surplus, "field 'll_surplus' and method 'clickSurplus'");
    target.ll_surplus = Utils.castView(view, R.id.ll_surplus, "field 'll_surplus'", ConstraintLayout.class);
    surplusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSurplus(p0);
      }
    });
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
    // Same handler as ll_surplus; only the view passed in p0 differs between the two.
    view = Utils.findRequiredView(source, R.id.img_unsurplus, "field 'img_unsurplus' and method 'clickSurplus'");
    target.img_unsurplus = Utils.castView(view, R.id.img_unsurplus, "field 'img_unsurplus'", ImageView.class);
    unsurplusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSurplus(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeMeChatsFragment target = this.target;
    // A second unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rlvLooked = null;
    target.rlFgSeeMe = null;
    target.tvSeeMe = null;
    target.flipperTipOff = null;
    target.ll_surplus = null;
    target.tv_surplus = null;
    target.img_unsurplus = null;

    // Each anonymous listener captured the fragment, so all three are detached to release it from
    // the views.
    seeMeBuyClick.setOnClickListener(null);
    seeMeBuyClick = null;
    surplusClick.setOnClickListener(null);
    surplusClick = null;
    unsurplusClick.setOnClickListener(null);
    unsurplusClick = null;
  }
}
