/*
 * Connects WechatStrongPop's annotated fields to the views of its layout. Clicks on the close icon
 * go to doClose and clicks on the button to doGetFreeGift; unbind clears all of it, once.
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

public class WechatStrongPop_ViewBinding implements Unbinder {
  private WechatStrongPop target;

  /**
   * Only the two clickable views are kept, so unbind can detach their listeners.
   */
  private View ivCloseView;
  private View tvBtnView;

  public WechatStrongPop_ViewBinding(final WechatStrongPop target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the field and method named in the message, so both clickable views
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_pop_shtrong_close, "field 'ivClose' and method 'doClose'");
    target.ivClose = Utils.castView(view, R.id.iv_pop_shtrong_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a double tap calls doClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.doClose(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_shtrong_head, "field 'ivHead'", CircleImageView.class);
    target.ivVerifyState = Utils.findRequiredViewAsType(source, R.id.iv_pop_shtrong_verify_state, "field 'ivVerifyState'", ImageView.class);
    target.waveHead = Utils.findRequiredViewAsType(source, R.id.wave_pop_shtrong_head, "field 'waveHead'", WaveView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_shtrong_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_shtrong_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_shtrong_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.doGetFreeGift(p0);
      }
    });
    // The content container is bound as a field only; WechatStrongPop.setContent attaches the
    // shake animation to it.
    target.ctlContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_shtrong_content, "field 'ctlContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WechatStrongPop target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the popup's view fields are null and must not be used.
    target.ivClose = null;
    target.ivHead = null;
    target.ivVerifyState = null;
    target.waveHead = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.ctlContent = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
