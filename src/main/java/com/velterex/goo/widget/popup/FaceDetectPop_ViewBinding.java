/*
 * Butter Knife binding for FaceDetectPop. The constructor looks up the title, content, cancel and
 * confirm text views in the inflated source view and writes them into the popup's package-visible
 * fields. It also wires the two buttons to doCancel and doEnsure. Each required lookup throws if
 * its id is missing or has another type, and unbind undoes everything once.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class FaceDetectPop_ViewBinding implements Unbinder {
  private FaceDetectPop target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f090be0;

  private View view7f090be2;

  public FaceDetectPop_ViewBinding(final FaceDetectPop target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_face_detect_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_face_detect_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_face_detect_cancel, "field 'tvCancel' and method 'doCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_pop_face_detect_cancel, "field 'tvCancel'", TextView.class);
    view7f090be0 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has handled, so
    // rapid repeated taps run doCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_face_detect_ensure, "field 'tvEnsure' and method 'doEnsure'");
    target.tvEnsure = Utils.castView(view, R.id.tv_pop_face_detect_ensure, "field 'tvEnsure'", TextView.class);
    view7f090be2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doEnsure(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceDetectPop target = this.target;
    // A second unbind finds target already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvEnsure = null;

    view7f090be0.setOnClickListener(null);
    view7f090be0 = null;
    view7f090be2.setOnClickListener(null);
    view7f090be2 = null;
  }
}
