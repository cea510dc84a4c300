/*
 * Wires VisitedPopup's three view fields and its click methods to a layout. The button and the
 * content area both call doResponse, and the close icon calls closeThis. unbind reverses the
 * wiring.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class VisitedPopup_ViewBinding implements Unbinder {
  private VisitedPopup target;

  private View tvBtnView;
  private View ivCloseView;
  private View ctContentView;

  /**
   * Each view is looked up as required, so a layout missing any of these ids fails here rather
   * than at click time.
   */
  public VisitedPopup_ViewBinding(VisitedPopup target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_visited_title, "field 'ivImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_visited_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_visited_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_visited_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps, which keeps a double tap from opening two
    // purchase popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResponse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_visited_close, "method 'closeThis'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeThis(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_pop_visited_content, "method 'doResponse'");
    ctContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResponse(p0);
      }
    });
  }

  /**
   * Calling unbind a second time throws IllegalStateException, because the target is cleared on
   * the first call.
   */
  @Override
  public void unbind() {
    VisitedPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvDesc = null;
    target.tvBtn = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ctContentView.setOnClickListener(null);
    ctContentView = null;
  }
}
