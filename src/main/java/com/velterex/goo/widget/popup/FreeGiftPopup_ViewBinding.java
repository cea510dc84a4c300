/*
 * Connects FreeGiftPopup's annotated fields and its doResponse handler to views in the content
 * layout, and disconnects them again. Each required view is looked up by id and cast to its field
 * type; if a view is absent, the lookup fails with an exception naming the field. The button and
 * the ct_content container get debounced listeners forwarding to doResponse. Both are kept so
 * unbind can clear their listeners after nulling the popup's fields.
 */
package com.velterex.goo.widget.popup;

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

public class FreeGiftPopup_ViewBinding implements Unbinder {
  private FreeGiftPopup target;

  private View view7f090bef;

  private View view7f090194;

  @UiThread
  public FreeGiftPopup_ViewBinding(FreeGiftPopup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_gift_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_free_gift_img, "field 'ivImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_gift_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_free_gift_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_free_gift_btn, "field 'tvBtn'", TextView.class);
    view7f090bef = view;
    // Debouncing ignores a click that follows right on another, so a quick double tap on the
    // button reaches doResponse once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResponse(p0);
      }
    });
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_gift_subtitle, "field 'tvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ct_content, "field 'ctContent' and method 'doResponse'");
    target.ctContent = Utils.castView(view, R.id.ct_content, "field 'ctContent'", ConstraintLayout.class);
    view7f090194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResponse(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeGiftPopup target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImg = null;
    target.tvDesc = null;
    target.tvBtn = null;
    target.tvSubtitle = null;
    target.ctContent = null;

    // Removing the listeners drops the anonymous classes' references to the popup.
    view7f090bef.setOnClickListener(null);
    view7f090bef = null;
    view7f090194.setOnClickListener(null);
    view7f090194 = null;
  }
}
