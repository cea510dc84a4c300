/*
 * Looks up the popup layout's views, assigns them to VisitedEPopup's fields and attaches click
 * handlers that call the popup's methods. The button and the content container both call
 * doResponse, and the close icon calls closeThis. Each handler is a DebouncingOnClickListener.
 * unbind removes the listeners and nulls every reference, and it may run only once.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class VisitedEPopup_ViewBinding implements Unbinder {
  private VisitedEPopup target;

  /**
   * Kept only so that unbind can remove the close icon's listener; the other two view fields serve
   * the same purpose for their views.
   */
  private View view7f090571;

  private View view7f0901c3;

  private View view7f090c99;

  public VisitedEPopup_ViewBinding(final VisitedEPopup target, View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_pop_visited_e_num, "field 'tvNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_visited_e_desc, "field 'tvDesc'", TextView.class);
    // A single lookup serves as both the tvBtn field and a doResponse click target.
    view = Utils.findRequiredView(source, R.id.tv_pop_visited_e_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_visited_e_btn, "field 'tvBtn'", TextView.class);
    view7f090c99 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResponse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_visited_e_close, "method 'closeThis'");
    view7f090571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeThis(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_pop_visited_e_content, "method 'doResponse'");
    view7f0901c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResponse(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitedEPopup target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvDesc = null;
    target.tvBtn = null;

    // Each listener is removed before its view reference is dropped, so no handler can still reach
    // the popup afterwards.
    view7f090c99.setOnClickListener(null);
    view7f090c99 = null;
    view7f090571.setOnClickListener(null);
    view7f090571 = null;
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
  }
}
