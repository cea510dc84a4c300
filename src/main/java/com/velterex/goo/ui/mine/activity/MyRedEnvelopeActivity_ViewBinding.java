/*
 * Binds MyRedEnvelopeActivity's annotated fields to views found by id under a source view. It also
 * sends clicks on the update-account and withdrawal views to doUpdateuser and doWithdrawal through
 * debouncing listeners. Each lookup uses a required-view helper, so a missing id or a view of the
 * wrong type fails while this constructor runs, and the error names the field. unbind nulls every
 * bound field, detaches both click listeners, and can succeed only once.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

public class MyRedEnvelopeActivity_ViewBinding implements Unbinder {
  private MyRedEnvelopeActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View tvUpdateUserView;
  private View tvWithdrawalView;

  @UiThread
  public MyRedEnvelopeActivity_ViewBinding(MyRedEnvelopeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedEnvelopeActivity_ViewBinding(final MyRedEnvelopeActivity target, View source) {
    this.target = target;

    View view;
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_user, "field 'tvUpdateUser' and method 'doUpdateuser'");
    // The same found view is stored in the field and given the click listener, so the field and
    // the handler always refer to one view.
    target.tvUpdateUser = Utils.castView(view, R.id.tv_update_user, "field 'tvUpdateUser'", TextView.class);
    tvUpdateUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doUpdateuser(clicked);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_dynamic_refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_fg_dynamic_content, "field 'rlvContent'", RecyclerView.class);
    target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tv_withdrawal' and method 'doWithdrawal'");
    target.tv_withdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tv_withdrawal'", TextView.class);
    tvWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doWithdrawal(clicked);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedEnvelopeActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionView = null;
    target.tvPrice = null;
    target.tvUser = null;
    target.tvUpdateUser = null;
    target.refresh = null;
    target.rlvContent = null;
    target.tvDetailContent = null;
    target.tv_withdrawal = null;
    target.tv_content = null;

    tvUpdateUserView.setOnClickListener(null);
    tvUpdateUserView = null;
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
  }
}
