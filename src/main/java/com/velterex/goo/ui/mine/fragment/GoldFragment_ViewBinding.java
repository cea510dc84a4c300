/*
 * Binds a GoldFragment to the views of its inflated layout by resource id, in the Butter Knife
 * binder pattern, and later releases them. The constructor fills the fragment's view fields and
 * attaches debounced click listeners to three views (tv_withdrawal, tv_goto, iv_help), which
 * forward to doWithdrawal, gotoUrl and gotoHelp. unbind reverses this: it clears the fragment's
 * fields, detaches the three listeners and drops the binder's own references, and it may run once
 * per binder.
 */
package com.velterex.goo.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

public class GoldFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind; unbind reads null here as a sign that it has
   * already run.
   */
  private GoldFragment target;

  /**
   * The three clickable views are also kept here so that unbind can remove their listeners after
   * the fragment's own fields have been nulled.
   */
  private View tvWithdrawalView;

  private View tvGotoView;

  private View ivHelpView;

  public GoldFragment_ViewBinding(final GoldFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view has another type, so the layout must contain every id below.
    target.tvCoinCurrent = Utils.findRequiredViewAsType(source, R.id.tv_coin_current, "field 'tvCoinCurrent'", TextView.class);
    target.tvCoinPending = Utils.findRequiredViewAsType(source, R.id.tv_coin_pending, "field 'tvCoinPending'", TextView.class);
    target.mTopViewRoot = Utils.findRequiredViewAsType(source, R.id.cl_coin_top, "field 'mTopViewRoot'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_fg_coin, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fg_coin, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tv_withdrawal' and method 'doWithdrawal'");
    target.tv_withdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tv_withdrawal'", TextView.class);
    tvWithdrawalView = view;
    // The anonymous listener captures the final target, so this view keeps the fragment reachable
    // until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doWithdrawal(p0);
      }
    });
    target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.tv_goods_content = Utils.findRequiredViewAsType(source, R.id.tv_goods_content, "field 'tv_goods_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto, "field 'tv_goto' and method 'gotoUrl'");
    target.tv_goto = Utils.castView(view, R.id.tv_goto, "field 'tv_goto'", TextView.class);
    tvGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoUrl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'gotoHelp'");
    target.iv_help = Utils.castView(view, R.id.iv_help, "field 'iv_help'", ImageView.class);
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHelp(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.view_coin_line = Utils.findRequiredView(source, R.id.view_coin_line, "field 'view_coin_line'");
    target.rl_withwarl = Utils.findRequiredViewAsType(source, R.id.rl_withwarl, "field 'rl_withwarl'", RelativeLayout.class);
    target.tv_coin_withdrawal = Utils.findRequiredViewAsType(source, R.id.tv_coin_withdrawal, "field 'tv_coin_withdrawal'", TextView.class);
  }

  @Override
  public void unbind() {
    GoldFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinCurrent = null;
    target.tvCoinPending = null;
    target.mTopViewRoot = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_withdrawal = null;
    target.ll_goods = null;
    target.tv_goods_content = null;
    target.tv_goto = null;
    target.iv_help = null;
    target.view_coin_line = null;
    target.rl_withwarl = null;
    target.tv_coin_withdrawal = null;

    // Uses the binder's cached references, because the matching fragment fields were already set
    // to null above.
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
    tvGotoView.setOnClickListener(null);
    tvGotoView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
  }
}
