/*
 * Binds ReplayPopup's views from its inflated layout and routes clicks to its handlers, and unbind
 * undoes all of it once. The button and the content container both call doResponse, and the close
 * icon calls closeThis, each through ButterKnife's DebouncingOnClickListener, which filters out
 * repeated clicks.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class ReplayPopup_ViewBinding implements Unbinder {
  private ReplayPopup target;

  private View tvBtnView;
  private View ivCloseView;
  private View contentView;

  public ReplayPopup_ViewBinding(ReplayPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type, and
    // the quoted text names the field in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_replay_title, "field 'ivImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_replay_desc, "field 'tvDesc'", TextView.class);
    View view;
    // One view serves both as the tvBtn field and as a doResponse click target.
    view = Utils.findRequiredView(source, R.id.tv_pop_replay_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_replay_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResponse(p0);
      }
    });
    // The close icon is not stored on the target; only its click listener is set.
    view = Utils.findRequiredView(source, R.id.iv_pop_replay_close, "method 'closeThis'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeThis(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_pop_replay_content, "method 'doResponse'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResponse(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplayPopup target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvDesc = null;
    target.tvBtn = null;

    // Clearing the listeners drops the references from the views back to the popup.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
