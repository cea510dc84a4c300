/*
 * Binds ChatGuideExplainPopup's four view fields from a source view and routes clicks on the root
 * layout to doClose through a debouncing listener. The root view is kept so that unbind, which may
 * run only once, can clear the fields and remove the listener.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.LucencyView;

public class ChatGuideExplainPopup_ViewBinding implements Unbinder {
  private ChatGuideExplainPopup target;

  /**
   * The root view is held here only so unbind can detach its click listener.
   */
  private View view7f090211;

  public ChatGuideExplainPopup_ViewBinding(final ChatGuideExplainPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ctl_pop_chat_guide_explain_root, "field 'ctlParent' and method 'doClose'");
    target.ctlParent = Utils.castView(view, R.id.ctl_pop_chat_guide_explain_root, "field 'ctlParent'", ConstraintLayout.class);
    view7f090211 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so doClose is not run
    // several times in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose(p0);
      }
    });
    target.ivTopTitle = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_guide_explain_title, "field 'ivTopTitle'", ImageView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_guide_explain_anim, "field 'ivAnim'", ImageView.class);
    target.ivTrans = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_guide_explain_trans, "field 'ivTrans'", LucencyView.class);
  }

  @Override
  public void unbind() {
    ChatGuideExplainPopup target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlParent = null;
    target.ivTopTitle = null;
    target.ivAnim = null;
    target.ivTrans = null;

    // Removing the listener stops the root view from keeping the popup reachable through the click
    // lambda.
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
  }
}
