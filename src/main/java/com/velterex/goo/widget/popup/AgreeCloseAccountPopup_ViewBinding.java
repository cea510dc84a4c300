/*
 * Connects the close-account popup's two buttons to its click handlers. The constructor finds each
 * required view, keeps it, and sets a debouncing listener that calls addWechat or cancle on the
 * target. unbind removes both listeners and drops every reference so the popup can be released. It
 * may run only once.
 */
package com.velterex.goo.widget.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class AgreeCloseAccountPopup_ViewBinding implements Unbinder {
  private AgreeCloseAccountPopup target;

  private View view7f090caa;

  private View view7f090ca9;

  @UiThread
  public AgreeCloseAccountPopup_ViewBinding(AgreeCloseAccountPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_popup_closeaccount_consent, "method 'addWechat'");
    view7f090caa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWechat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_popup_closeaccount_cancel, "method 'cancle'");
    view7f090ca9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090caa.setOnClickListener(null);
    view7f090caa = null;
    view7f090ca9.setOnClickListener(null);
    view7f090ca9 = null;
  }
}
