/*
 * Assigns JobDataActivity's status bar spacer and its two list views from the layout by id,
 * failing if any is missing or of the wrong type. unbind nulls them and throws if it is called a
 * second time.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class JobDataActivity_ViewBinding implements Unbinder {
  private JobDataActivity target;

  public JobDataActivity_ViewBinding(JobDataActivity target) {
    // Searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public JobDataActivity_ViewBinding(JobDataActivity target, View source) {
    this.target = target;

    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.lv_name = Utils.findRequiredViewAsType(source, R.id.lv_name, "field 'lv_name'", ListView.class);
    target.lv_name_two = Utils.findRequiredViewAsType(source, R.id.lv_name_two, "field 'lv_name_two'", ListView.class);
  }

  @Override
  public void unbind() {
    JobDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionView = null;
    target.lv_name = null;
    target.lv_name_two = null;
  }
}
