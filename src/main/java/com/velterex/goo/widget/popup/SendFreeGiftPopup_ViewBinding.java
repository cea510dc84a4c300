/*
 * Binds SendFreeGiftPopup to its inflated layout. It looks up each required view by id, casts it
 * into the popup's fields, and sets debounced click listeners on the button and the content
 * container, both of which call doResponse. unbind undoes all of this once; a second call throws.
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

public class SendFreeGiftPopup_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses it to detect a repeated call.
   */
  private SendFreeGiftPopup target;

  /**
   * Kept so unbind can remove the click listener it added to the button.
   */
  private View tvBtnClickView;
  private View ctContentClickView;

  @UiThread
  public SendFreeGiftPopup_ViewBinding(final SendFreeGiftPopup target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or has the wrong view type; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_free_gift_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_send_free_gift_img, "field 'ivImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_free_gift_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_send_free_gift_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_send_free_gift_btn, "field 'tvBtn'", TextView.class);
    tvBtnClickView = view;
    // Debouncing drops rapid repeat clicks, so a quick double tap does not start a second send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResponse(p0);
      }
    });
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_free_gift_subtitle, "field 'tvSubtitle'", TextView.class);
    // The container is looked up and wired the same way as the button, so both taps reach the same
    // handler.
    view = Utils.findRequiredView(source, R.id.ct_sent_gift_conent, "field 'ctContent' and method 'doResponse'");
    target.ctContent = Utils.castView(view, R.id.ct_sent_gift_conent, "field 'ctContent'", ConstraintLayout.class);
    ctContentClickView = view;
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
    SendFreeGiftPopup target = this.target;
    // Guards against clearing twice; after the first unbind the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImg = null;
    target.tvDesc = null;
    target.tvBtn = null;
    target.tvSubtitle = null;
    target.ctContent = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the popup.
    tvBtnClickView.setOnClickListener(null);
    tvBtnClickView = null;
    ctContentClickView.setOnClickListener(null);
    ctContentClickView = null;
  }
}
