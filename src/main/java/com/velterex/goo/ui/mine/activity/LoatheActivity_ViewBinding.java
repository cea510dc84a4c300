/*
 * Looks up LoatheActivity's SmartRefreshLayout and RecyclerView by id inside a source view (the
 * window's decor view when none is given), stores them in the activity's fields, and sets those
 * fields back to null in unbind.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

public class LoatheActivity_ViewBinding implements Unbinder {
  private LoatheActivity target;

  @UiThread
  public LoatheActivity_ViewBinding(LoatheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoatheActivity_ViewBinding(LoatheActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_act_loathe, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_loathe, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoatheActivity target = this.target;
    // The first call sets target to null, so a second unbind throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
