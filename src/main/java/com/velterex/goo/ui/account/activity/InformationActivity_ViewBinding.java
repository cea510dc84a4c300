/*
 * Connects InformationActivity's annotated fields and click handlers to views found under a root
 * view. The constructor looks up each required view by id, casts it to TextView where the field
 * has that type, keeps each clickable view in its own field, and attaches a debouncing click
 * listener that forwards to the matching select method. unbind reverses this once: it nulls the
 * activity's view fields, detaches every listener and drops the stored views, and a second call
 * throws.
 */
package com.velterex.goo.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class InformationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private InformationActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. Both nick views route to
   * selectNick.
   */
  private View nickView;
  private View nickEditView;
  private View birthdayView;
  private View heightView;
  private View weightView;
  private View incomeView;
  private View objectView;
  private View playGoalView;
  private View sexContainerView;

  public InformationActivity_ViewBinding(InformationActivity target) {
    // The one-argument form searches the activity's whole window, with the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, and
    // castView throws likewise if the found view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_act_info_nick, "field 'tvNick' and method 'selectNick'");
    target.tvNick = Utils.castView(view, R.id.tv_act_info_nick, "field 'tvNick'", TextView.class);
    nickView = view;
    // The debouncing listener ignores a tap that follows another almost immediately, so a quick
    // double tap does not launch the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_info_nick_edit, "field 'tvNickEdit' and method 'selectNick'");
    target.tvNickEdit = Utils.castView(view, R.id.tv_act_info_nick_edit, "field 'tvNickEdit'", TextView.class);
    nickEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNick(p0);
      }
    });
    // The sex indicator views get no listener of their own; the sex container bound at the end
    // carries the click.
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_act_info_male_img, "field 'tvMale'", TextView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_act_info_female_img, "field 'tvFemale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_info_birthday, "field 'tvBirthday' and method 'selectBirthday'");
    target.tvBirthday = Utils.castView(view, R.id.tv_act_info_birthday, "field 'tvBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirthday(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_info_height, "field 'tvHeight' and method 'selectHeight'");
    target.tvHeight = Utils.castView(view, R.id.tv_act_info_height, "field 'tvHeight'", TextView.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHeight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_info_weight, "field 'tvWeight' and method 'selectWeight'");
    target.tvWeight = Utils.castView(view, R.id.tv_act_info_weight, "field 'tvWeight'", TextView.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_info_income, "field 'tvIncome' and method 'selectIncome'");
    target.tvIncome = Utils.castView(view, R.id.tv_act_info_income, "field 'tvIncome'", TextView.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectIncome(p0);
      }
    });
    // The object and play-goal hint views are bound without listeners; only their value rows are
    // clickable.
    target.tvObjectHint = Utils.findRequiredViewAsType(source, R.id.tv_act_info_object_hint, "field 'tvObjectHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_info_object, "field 'tvObject' and method 'selectCommunicationObject'");
    target.tvObject = Utils.castView(view, R.id.tv_act_info_object, "field 'tvObject'", TextView.class);
    objectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCommunicationObject(p0);
      }
    });
    target.tvPlayGoalHint = Utils.findRequiredViewAsType(source, R.id.tv_act_info_play_goal_hint, "field 'tvPlayGoalHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_info_play_goal, "field 'tvPlayGoal' and method 'selectPlayGoal'");
    target.tvPlayGoal = Utils.castView(view, R.id.tv_act_info_play_goal, "field 'tvPlayGoal'", TextView.class);
    playGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPlayGoal(p0);
      }
    });
    // The containers are bound as plain View, because the activity only toggles their visibility.
    target.llFemaleContainer = Utils.findRequiredView(source, R.id.ll_act_info_female_container, "field 'llFemaleContainer'");
    target.llMaleContainer = Utils.findRequiredView(source, R.id.ll_act_info_male_container, "field 'llMaleContainer'");
    // The sex container has no field in the activity; it is looked up only to attach the selectSex
    // click.
    view = Utils.findRequiredView(source, R.id.ctl_act_info_sex_container, "method 'selectSex'");
    sexContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InformationActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.tvNick = null;
    target.tvNickEdit = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.tvBirthday = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvIncome = null;
    target.tvObjectHint = null;
    target.tvObject = null;
    target.tvPlayGoalHint = null;
    target.tvPlayGoal = null;
    target.llFemaleContainer = null;
    target.llMaleContainer = null;

    // Removing the listeners breaks the link from each view back to the activity, which every
    // anonymous listener holds through target.
    nickView.setOnClickListener(null);
    nickView = null;
    nickEditView.setOnClickListener(null);
    nickEditView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    objectView.setOnClickListener(null);
    objectView = null;
    playGoalView.setOnClickListener(null);
    playGoalView = null;
    sexContainerView.setOnClickListener(null);
    sexContainerView = null;
  }
}
