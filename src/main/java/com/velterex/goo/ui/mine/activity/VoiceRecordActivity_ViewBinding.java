/*
 * Binds the voice-record screen's views into VoiceRecordActivity's fields and wires three click
 * handlers, then undoes both in unbind. The constructor looks up each view by id inside the source
 * view and casts it to the field's type. It also keeps the three clickable views in private fields
 * so unbind can detach their listeners later. The centre container and the play text both route to
 * doPlayVoice, and the delete text routes to doClickBtn. unbind works only once: a second call
 * throws IllegalStateException.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.WaveView;

/**
 * Holds the activity until unbind; the three View fields exist only so their listeners can be
 * removed again.
 */
public class VoiceRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what makes a second unbind
   * throw.
   */
  private VoiceRecordActivity target;

  /**
   * Centre container, kept so unbind can clear the doPlayVoice listener attached to it.
   */
  private View view7f0905fa;

  private View view7f0909a7;

  private View view7f0909a6;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  public VoiceRecordActivity_ViewBinding(VoiceRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceRecordActivity_ViewBinding(final VoiceRecordActivity target, View source) {
    this.target = target;

    // Scratch reference reused for the three clickable lookups; each one is captured into its own
    // field before the next lookup overwrites it.
    View view;
    target.flHeaderRoot = Utils.findRequiredViewAsType(source, R.id.fl_act_vr_header_root, "field 'flHeaderRoot'", FrameLayout.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_act_vr, "field 'mWaveView'", WaveView.class);
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    // Looked up as a plain View first so the same reference can both be cast into the field and
    // receive the listener. The description string names the field and the method, so a
    // missing-view error says which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_act_vr_center_container, "field 'llCenterContainer' and method 'doPlayVoice'");
    target.llCenterContainer = Utils.castView(view, R.id.ll_act_vr_center_container, "field 'llCenterContainer'", LinearLayout.class);
    view7f0905fa = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so doPlayVoice can tell the container from the play text, which
        // shares this handler.
        target.doPlayVoice(v);
      }
    });
    target.ivVoiceImg = Utils.findRequiredViewAsType(source, R.id.iv_act_vr_voice_image, "field 'ivVoiceImg'", ImageView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_act_vr_times, "field 'tvSeconds'", TextView.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pbar_act_vr, "field 'pBar'", ProgressBar.class);
    // The play text is bound to doPlayVoice, the same handler as the centre container.
    view = Utils.findRequiredView(source, R.id.tv_act_vr_play, "field 'tvPlayBtn' and method 'doPlayVoice'");
    target.tvPlayBtn = Utils.castView(view, R.id.tv_act_vr_play, "field 'tvPlayBtn'", TextView.class);
    view7f0909a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPlayVoice(v);
      }
    });
    // The record text gets only a field here; no listener is attached to it in this class.
    target.tvRecordBtn = Utils.findRequiredViewAsType(source, R.id.tv_act_vr_btn, "field 'tvRecordBtn'", TextView.class);
    // The delete text is the only view bound to doClickBtn.
    view = Utils.findRequiredView(source, R.id.tv_act_vr_delete_btn, "field 'tvDeleteBtn' and method 'doClickBtn'");
    target.tvDeleteBtn = Utils.castView(view, R.id.tv_act_vr_delete_btn, "field 'tvDeleteBtn'", TextView.class);
    view7f0909a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickBtn(v);
      }
    });
    target.ctlAnimContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_vr_anim_container, "field 'ctlAnimContainer'", ConstraintLayout.class);
    target.ivAnimLeft = Utils.findRequiredViewAsType(source, R.id.iv_act_vr_anim_left, "field 'ivAnimLeft'", ImageView.class);
    target.ivAnimRight = Utils.findRequiredViewAsType(source, R.id.iv_act_vr_anim_right, "field 'ivAnimRight'", ImageView.class);
    target.tvAnimDesc = Utils.findRequiredViewAsType(source, R.id.tv_act_vr_anim_desc, "field 'tvAnimDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local first so the field can be cleared before the views are released.
    VoiceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHeaderRoot = null;
    target.mWaveView = null;
    target.headerView = null;
    target.tvHeaderTitle = null;
    target.llCenterContainer = null;
    target.ivVoiceImg = null;
    target.tvSeconds = null;
    target.pBar = null;
    target.tvPlayBtn = null;
    target.tvRecordBtn = null;
    target.tvDeleteBtn = null;
    target.ctlAnimContainer = null;
    target.ivAnimLeft = null;
    target.ivAnimRight = null;
    target.tvAnimDesc = null;

    // Detaching each listener drops the anonymous listeners, which reference the activity, from
    // views that may outlive it.
    view7f0905fa.setOnClickListener(null);
    view7f0905fa = null;
    view7f0909a7.setOnClickListener(null);
    view7f0909a7 = null;
    view7f0909a6.setOnClickListener(null);
    view7f0909a6 = null;
  }
}
