/*
 * Connects the annotated view fields of MessageBoomMalePop to the views of its inflated layout and
 * later releases them. The constructor assigns all ten fields from source by id with the expected
 * type. unbind clears its own target reference, then sets each of those fields back to null.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;

public class MessageBoomMalePop_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses that null to refuse a second call.
   */
  private MessageBoomMalePop target;

  public MessageBoomMalePop_ViewBinding(MessageBoomMalePop target, View source) {
    this.target = target;

    // Each lookup names its field in the message used when the view is missing or has another
    // class. A layout edit that drops an id therefore fails here at bind time, rather than later
    // in bindView.
    target.clMale = Utils.findRequiredViewAsType(source, R.id.cl_message_boom_male, "field 'clMale'", QMUIConstraintLayout.class);
    target.tvAgeNum = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_age_num, "field 'tvAgeNum'", TextView.class);
    target.sbAge = Utils.findRequiredViewAsType(source, R.id.sb_range_age, "field 'sbAge'", RangeSeekBar.class);
    target.tvDistanceNum = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_distance_num, "field 'tvDistanceNum'", TextView.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.sb_range_distance, "field 'sbDistance'", RangeSeekBar.class);
    target.tvHeightNum = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_height_num, "field 'tvHeightNum'", TextView.class);
    target.sbHeight = Utils.findRequiredViewAsType(source, R.id.sb_range_height, "field 'sbHeight'", RangeSeekBar.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_pop_message_boom_cb, "field 'rlCheck'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_pop_message_boom, "field 'checkBox'", CheckBox.class);
    target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tv_btn_message_boom, "field 'tvBtnSend'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageBoomMalePop target = this.target;
    // Calling unbind twice throws instead of nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMale = null;
    target.tvAgeNum = null;
    target.sbAge = null;
    target.tvDistanceNum = null;
    target.sbDistance = null;
    target.tvHeightNum = null;
    target.sbHeight = null;
    target.rlCheck = null;
    target.checkBox = null;
    target.tvBtnSend = null;
  }
}
