/*
 * Binds the activity's rvSetPrivacy field to the RecyclerView found under either the decor view or
 * a given root view, and clears it again on unbind.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class SetPrivacyActivity_ViewBinding implements Unbinder {
  private SetPrivacyActivity target;

  public SetPrivacyActivity_ViewBinding(SetPrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPrivacyActivity_ViewBinding(SetPrivacyActivity target, View source) {
    this.target = target;

    target.rvSetPrivacy = Utils.findRequiredViewAsType(source, R.id.rv_act_set_privacy, "field 'rvSetPrivacy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetPrivacyActivity target = this.target;
    // A second unbind finds target already null and throws, so the field is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSetPrivacy = null;
  }
}
