/*
 * Connects ChatGuideLPopup's @BindView fields and @OnClick methods to the inflated layout, and
 * later undoes that wiring. The constructor looks up each view by id, failing if it is missing or
 * of the wrong type, and sets debounced click listeners. The close icon calls doClose, while both
 * the button and the content card call doGetFreeGift. The clicked views are kept so unbind can
 * clear their listeners along with the target's fields.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatGuideLPopup_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs, and the check there turns a second call into an exception.
   */
  private ChatGuideLPopup target;

  /**
   * Held only so unbind can remove this view's listener; the two fields below serve the same role.
   */
  private View ivCloseClick;

  private View tvBtnClick;

  private View ctlContentClick;

  public ChatGuideLPopup_ViewBinding(final ChatGuideLPopup target, View source) {
    this.target = target;

    View view;
    // The description string is the failure message, naming both the field and the method that
    // need this view.
    view = Utils.findRequiredView(source, R.id.iv_pop_chat_l_close, "field 'ivClose' and method 'doClose'");
    target.ivClose = Utils.castView(view, R.id.iv_pop_chat_l_close, "field 'ivClose'", ImageView.class);
    ivCloseClick = view;
    // The debouncing listener lets one click through and ignores further clicks until it
    // re-enables, so a quick double tap calls doClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClose(clicked);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_l_head, "field 'ivHead'", CircleImageView.class);
    target.ivVerifyState = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_l_verify_state, "field 'ivVerifyState'", ImageView.class);
    target.waveHead = Utils.findRequiredViewAsType(source, R.id.wave_pop_chat_l_head, "field 'waveHead'", WaveView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_l_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_chat_l_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_chat_l_btn, "field 'tvBtn'", TextView.class);
    tvBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doGetFreeGift(clicked);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_l_age, "field 'tvAge'", TextView.class);
    target.tvOnlineState = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_l_onlinestate, "field 'tvOnlineState'", TextView.class);
    // The card is a second source for doGetFreeGift, so it gets its own listener with the same
    // handler.
    view = Utils.findRequiredView(source, R.id.ctl_pop_chat_l_content, "field 'ctlContent' and method 'doGetFreeGift'");
    target.ctlContent = Utils.castView(view, R.id.ctl_pop_chat_l_content, "field 'ctlContent'", ConstraintLayout.class);
    ctlContentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doGetFreeGift(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChatGuideLPopup target = this.target;
    // A second unbind fails fast instead of touching bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivHead = null;
    target.ivVerifyState = null;
    target.waveHead = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.tvAge = null;
    target.tvOnlineState = null;
    target.ctlContent = null;

    // Removing the listeners drops the anonymous classes' captured reference to target, so these
    // views no longer keep the popup reachable.
    ivCloseClick.setOnClickListener(null);
    ivCloseClick = null;
    tvBtnClick.setOnClickListener(null);
    tvBtnClick = null;
    ctlContentClick.setOnClickListener(null);
    ctlContentClick = null;
  }
}
