/*
 * Binds a ClubExplainPop to views found under a source view and unbinds it again. The constructor
 * sets the ivExplain field and routes clicks on the content container to doGetFreeGift. unbind()
 * must run at most once after construction, and it clears the field and the click listener it
 * installed.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class ClubExplainPop_ViewBinding implements Unbinder {
  private ClubExplainPop target;

  private View view7f090215;

  public ClubExplainPop_ViewBinding(ClubExplainPop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, so a
    // layout change fails here rather than later.
    target.ivExplain = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_explain, "field 'ivExplain'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ctl_pop_club_explain_content, "method 'doGetFreeGift'");
    view7f090215 = view;
    // The debouncing listener drops clicks that arrive too close together, so doGetFreeGift does
    // not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doGetFreeGift(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClubExplainPop target = this.target;
    // A second unbind throws instead of silently passing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExplain = null;

    view7f090215.setOnClickListener(null);
    view7f090215 = null;
  }
}
