/*
 * Sets the popup's view fields and click handler by resource id when AddCodePopup calls
 * ButterKnife.bind, and clears them again in unbind. Each lookup is required, so a layout that
 * lacks any of the three ids fails in the constructor.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.ClearCopyEditText;

public class AddCodePopup_ViewBinding implements Unbinder {
  private AddCodePopup target;

  private View btnPopAddCodeView;

  public AddCodePopup_ViewBinding(final AddCodePopup target, View source) {
    this.target = target;

    View view;
    target.etPopAddCode = Utils.findRequiredViewAsType(source, R.id.et_pop_add_code, "field 'etPopAddCode'", ClearCopyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pop_add_code, "field 'btnPopAddCode' and method 'addCode'");
    target.btnPopAddCode = Utils.castView(view, R.id.btn_pop_add_code, "field 'btnPopAddCode'", Button.class);
    btnPopAddCodeView = view;
    // The debouncing listener drops clicks that come in quick succession, which keeps a fast
    // double tap from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addCode(clickedView);
      }
    });
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_add_wechat_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddCodePopup target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPopAddCode = null;
    target.btnPopAddCode = null;
    target.ivClose = null;

    // The button view is held in its own field so its listener can still be removed after the
    // target's fields are nulled.
    btnPopAddCodeView.setOnClickListener(null);
    btnPopAddCodeView = null;
  }
}
