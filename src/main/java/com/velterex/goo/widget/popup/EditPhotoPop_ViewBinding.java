/*
 * Attaches EditPhotoPop's three text views to its fields and routes their clicks to doDeleteTopic,
 * doBlockTopic and doDismiss through DebouncingOnClickListener. Each view is found once, cast to
 * TextView for the field, and kept in a private field so unbind can remove its listener. unbind
 * nulls the popup's fields and detaches all three listeners; a second call throws
 * IllegalStateException.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class EditPhotoPop_ViewBinding implements Unbinder {
  private EditPhotoPop target;

  private View view7f090bdf;

  private View view7f090bde;

  private View view7f090bdd;

  public EditPhotoPop_ViewBinding(EditPhotoPop target, View source) {
    this.target = target;

    View view;
    // The repeat row is routed to doDeleteTopic, which calls EditLisenter.edit.
    view = Utils.findRequiredView(source, R.id.tv_pop_edit_ohoto_repeat, "field 'tvRepeat' and method 'doDeleteTopic'");
    target.tvRepeat = Utils.castView(view, R.id.tv_pop_edit_ohoto_repeat, "field 'tvRepeat'", TextView.class);
    view7f090bdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDeleteTopic(p0);
      }
    });
    // The delete row is routed to doBlockTopic, which calls EditLisenter.delete.
    view = Utils.findRequiredView(source, R.id.tv_pop_edit_ohoto_delete, "field 'tvDelete' and method 'doBlockTopic'");
    target.tvDelete = Utils.castView(view, R.id.tv_pop_edit_ohoto_delete, "field 'tvDelete'", TextView.class);
    view7f090bde = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBlockTopic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_edit_ohoto_cancel, "field 'tvCancle' and method 'doDismiss'");
    target.tvCancle = Utils.castView(view, R.id.tv_pop_edit_ohoto_cancel, "field 'tvCancle'", TextView.class);
    view7f090bdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDismiss(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPhotoPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRepeat = null;
    target.tvDelete = null;
    target.tvCancle = null;

    // Removing the listeners drops the anonymous classes' hold on target, which they captured from
    // the constructor parameter.
    view7f090bdf.setOnClickListener(null);
    view7f090bdf = null;
    view7f090bde.setOnClickListener(null);
    view7f090bde = null;
    view7f090bdd.setOnClickListener(null);
    view7f090bdd = null;
  }
}
