/*
 * Binds HeadPhotoActivity's three views and click handlers: the constructor finds each required
 * view, casts it into the activity's field and attaches a debouncing listener that calls the
 * matching handler, and unbind clears the fields and listeners. Each view is also kept in its own
 * field so unbind can detach its listener.
 */
package com.velterex.goo.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class HeadPhotoActivity_ViewBinding implements Unbinder {
  private HeadPhotoActivity target;

  private View view7f090810;

  private View view7f0900d5;

  private View view7f090935;

  public HeadPhotoActivity_ViewBinding(HeadPhotoActivity target) {
    // Binds against the activity window's decor view, so all three ids must be in the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HeadPhotoActivity_ViewBinding(final HeadPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.round_act_photo_top, "field 'ivProfilePhoto' and method 'onClickHeaderImage'");
    target.ivProfilePhoto = Utils.castView(view, R.id.round_act_photo_top, "field 'ivProfilePhoto'", ImageView.class);
    view7f090810 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_act_head_next, "field 'btnNextStep' and method 'nextStep'");
    target.btnNextStep = Utils.castView(view, R.id.btn_act_head_next, "field 'btnNextStep'", Button.class);
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_head_photo_upload_desc, "field 'tvEditImage' and method 'doModifyImage'");
    target.tvEditImage = Utils.castView(view, R.id.tv_act_head_photo_upload_desc, "field 'tvEditImage'", TextView.class);
    view7f090935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doModifyImage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeadPhotoActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfilePhoto = null;
    target.btnNextStep = null;
    target.tvEditImage = null;

    // Removing the listeners drops the views' references to the activity's handlers.
    view7f090810.setOnClickListener(null);
    view7f090810 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f090935.setOnClickListener(null);
    view7f090935 = null;
  }
}
