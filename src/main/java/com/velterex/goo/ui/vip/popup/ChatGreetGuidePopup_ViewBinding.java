/*
 * Butter Knife binding that finds the root layout and image in the source view, stores them in the
 * popup's fields, and attaches debounced click listeners that forward to doClickRoot and
 * doClickImg. unbind reverses this and works once; a second call throws.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class ChatGreetGuidePopup_ViewBinding implements Unbinder {
  private ChatGreetGuidePopup target;

  private View ctlRootView;

  private View ivImgView;

  public ChatGreetGuidePopup_ViewBinding(ChatGreetGuidePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.ctl_pop_chat_greet_guide_root, "field 'ctlRoot' and method 'doClickRoot'");
    target.ctlRoot = Utils.castView(view, R.id.ctl_pop_chat_greet_guide_root, "field 'ctlRoot'", ConstraintLayout.class);
    ctlRootView = view;
    // Debouncing drops a click that arrives right after another one, so a double tap cannot call
    // dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickRoot(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_chat_greet_guide_img, "field 'ivImg' and method 'doClickImg'");
    target.ivImg = Utils.castView(view, R.id.iv_pop_chat_greet_guide_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickImg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The clicked views are kept in their own fields so their listeners can still be removed after
    // the popup's fields are nulled.
    ChatGreetGuidePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlRoot = null;
    target.ivImg = null;

    ctlRootView.setOnClickListener(null);
    ctlRootView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
  }
}
