/*
 * Fills the two view fields of UserGiftActivity by id lookup, either in the activity's window
 * decor view or in a given source view, and nulls them again on unbind.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

public class UserGiftActivity_ViewBinding implements Unbinder {
  private UserGiftActivity target;

  public UserGiftActivity_ViewBinding(UserGiftActivity target) {
    // Without an explicit source, views are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public UserGiftActivity_ViewBinding(UserGiftActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_act_my_gift, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_act_my_gift_content, "field 'rlvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserGiftActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rlvContent = null;
  }
}
