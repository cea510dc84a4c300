/*
 * Finds the medal popup's RecyclerView and close button by id when AddMedalPop binds its content
 * view, failing if either is missing. unbind nulls both fields, and a second unbind throws because
 * the target is already cleared.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class AddMedalPop_ViewBinding implements Unbinder {
  private AddMedalPop target;

  public AddMedalPop_ViewBinding(AddMedalPop target, View source) {
    this.target = target;

    target.rlMedal = Utils.findRequiredViewAsType(source, R.id.rl_pop_medal, "field 'rlMedal'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_medal_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddMedalPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMedal = null;
    target.ivClose = null;
  }
}
