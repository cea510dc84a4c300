/*
 * Assigns a SystemImagePop's close icon and picture from the inflated layout by id, failing if
 * either is missing, and unbind clears both fields once.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class SystemImagePop_ViewBinding implements Unbinder {
  private SystemImagePop target;

  public SystemImagePop_ViewBinding(SystemImagePop target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_popup_notify_image_close, "field 'ivClose'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_notify_image_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    SystemImagePop target = this.target;
    // target is cleared first, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivPic = null;
  }
}
