/*
 * Butter Knife binding for FemaleSharePop. It copies the image, content, title, button and
 * container views from the inflated layout into the popup's fields, and each lookup throws if its
 * id is missing or has another type. It wires no click handlers, so unbind only clears the five
 * fields, and it throws if called a second time.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;

public class FemaleSharePop_ViewBinding implements Unbinder {
  private FemaleSharePop target;

  public FemaleSharePop_ViewBinding(FemaleSharePop target, View source) {
    this.target = target;

    target.ivAlert = Utils.findRequiredViewAsType(source, R.id.iv_pop_female_share, "field 'ivAlert'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_female_share_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_female_share_title, "field 'tvTitle'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_female_share_btn, "field 'tvBtn'", TextView.class);
    target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_female_share, "field 'ctContainer'", QMUIConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FemaleSharePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlert = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.tvBtn = null;
    target.ctContainer = null;
  }
}
