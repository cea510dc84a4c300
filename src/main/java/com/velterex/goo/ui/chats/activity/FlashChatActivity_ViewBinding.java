/*
 * Connects a FlashChatActivity's layout views to its fields, routes clicks on seven of them to the
 * activity's handler methods, and undoes all of this on unbind. The constructor looks up each id
 * under a source view and fails if a required view is absent or of the wrong type. It keeps each
 * clickable view in its own field so that unbind can detach its listener. Construction must come
 * before unbind, and unbind runs once only; a second call throws.
 */
package com.velterex.goo.ui.chats.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 视频、语音聊天界面
 */
public class FlashChatActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings already cleared, which is how a repeated unbind is
   * detected.
   */
  private FlashChatActivity target;

  /**
   * These seven fields keep the views that were given click listeners, separately from the
   * activity's fields, so unbind can still reach them after it has nulled the activity's
   * references.
   */
  private View refundView;
  private View agreeView;
  private View talkSwitchView;
  private View hangUpView;
  private View voiceSwitchView;
  private View speakerSwitchView;
  private View buyVipView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set, or the
   * required lookups fail.
   */
  public FlashChatActivity_ViewBinding(FlashChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched under source; the quoted descriptions are used only to build the error
   * message when a lookup or cast fails.
   */
  public FlashChatActivity_ViewBinding(FlashChatActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: found once as a plain View, cast to the
    // field's type, stored for unbind, then given a listener.
    View view;
    target.ctlParentRoot = Utils.findRequiredViewAsType(source, R.id.ctl_act_flash_chat_parent_root, "field 'ctlParentRoot'", ConstraintLayout.class);
    target.ivRootBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_act_flash_chat_root_bg, "field 'ivRootBlurBg'", ImageView.class);
    // Looked up without a cast, so any view type under this id is accepted.
    target.viewBgLayer = Utils.findRequiredView(source, R.id.view_act_flash_chat_bg_layer, "field 'viewBgLayer'");
    target.ctlReceiveContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_flash_chat_receive_container, "field 'ctlReceiveContainer'", ConstraintLayout.class);
    target.civReceiveAvatar = Utils.findRequiredViewAsType(source, R.id.civ_flash_chat_receive_avatar, "field 'civReceiveAvatar'", CircleImageView.class);
    target.tvReceiveNick = Utils.findRequiredViewAsType(source, R.id.tv_flash_chat_receive_nick, "field 'tvReceiveNick'", TextView.class);
    target.tvReceiveMedals = Utils.findRequiredViewAsType(source, R.id.tv_flash_chat_receive_medals, "field 'tvReceiveMedals'", TextView.class);
    // For example, a tap on the refund view reaches refundVideoTalk with that same view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.tv_flash_chat_receive_refund, "field 'tvReceiveRefund' and method 'refundVideoTalk'");
    target.tvReceiveRefund = Utils.castView(view, R.id.tv_flash_chat_receive_refund, "field 'tvReceiveRefund'", TextView.class);
    refundView = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // one tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refundVideoTalk(v);
      }
    });
    // Same pattern as refund: the agree view's clicks go to agreeVideoTalk.
    view = Utils.findRequiredView(source, R.id.tv_flash_chat_receive_agree, "field 'tvReceiveAgree' and method 'agreeVideoTalk'");
    target.tvReceiveAgree = Utils.castView(view, R.id.tv_flash_chat_receive_agree, "field 'tvReceiveAgree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agreeVideoTalk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flash_chat_receive_talk_switch, "field 'tvTalkingSwitchBtn' and method 'switchToVoiceTalk'");
    target.tvTalkingSwitchBtn = Utils.castView(view, R.id.tv_flash_chat_receive_talk_switch, "field 'tvTalkingSwitchBtn'", TextView.class);
    talkSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToVoiceTalk(v);
      }
    });
    target.ctlTopContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_flash_chat_top_container, "field 'ctlTopContainer'", ConstraintLayout.class);
    target.tvChatNick = Utils.findRequiredViewAsType(source, R.id.tv_act_flash_chat_nick, "field 'tvChatNick'", TextView.class);
    target.civTopAvatar = Utils.findRequiredViewAsType(source, R.id.civ_act_flash_chat_avatar, "field 'civTopAvatar'", CircleImageView.class);
    target.ctlControlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_flash_chat_control_container, "field 'ctlControlContainer'", ConstraintLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_act_flash_chat_progress, "field 'tvProgress'", TextView.class);
    // Unlike the receive buttons, the hang-up view must be a Button, so the cast fails if the
    // layout uses a plain TextView under this id.
    view = Utils.findRequiredView(source, R.id.btn_act_flash_chat_hang_up, "field 'btnHangUp' and method 'hangUpVoiceTalk'");
    target.btnHangUp = Utils.castView(view, R.id.btn_act_flash_chat_hang_up, "field 'btnHangUp'", Button.class);
    hangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hangUpVoiceTalk(v);
      }
    });
    // The voice and speaker switches are ImageViews whose clicks go to doSwitchVoice and
    // doSwitchSpeaker.
    view = Utils.findRequiredView(source, R.id.ic_act_flash_chat_voice_switch, "field 'ivVoiceSwitch' and method 'doSwitchVoice'");
    target.ivVoiceSwitch = Utils.castView(view, R.id.ic_act_flash_chat_voice_switch, "field 'ivVoiceSwitch'", ImageView.class);
    voiceSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSwitchVoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_act_flash_chat_speaker_switch, "field 'ivSpeakerSwitch' and method 'doSwitchSpeaker'");
    target.ivSpeakerSwitch = Utils.castView(view, R.id.ic_act_flash_chat_speaker_switch, "field 'ivSpeakerSwitch'", ImageView.class);
    speakerSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSwitchSpeaker(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_flash_chat_join_vip, "field 'tvBuyVip' and method 'doBuyVip'");
    target.tvBuyVip = Utils.castView(view, R.id.tv_act_flash_chat_join_vip, "field 'tvBuyVip'", TextView.class);
    buyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBuyVip(v);
      }
    });
    // The remaining views have no click handlers, so only the activity's fields are assigned and
    // nothing needs detaching later.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView_act_flash_chat, "field 'mVideoView'", VideoView.class);
    // Kept as a plain View with no cast, like the background layer above.
    target.llLoadingContainer = Utils.findRequiredView(source, R.id.ll_act_flash_chat_contacting, "field 'llLoadingContainer'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_act_flash_chat, "field 'progressBar'", ProgressBar.class);
    target.ivVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_act_flash_chat_bg, "field 'ivVideoBg'", ImageView.class);
    target.tvHangUpDesc = Utils.findRequiredViewAsType(source, R.id.tv_act_flash_chat_hung_up_desc, "field 'tvHangUpDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before any other work, so a second unbind sees
    // null and throws instead of running twice.
    FlashChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references, so any later use of these
    // fields fails with a NullPointerException.
    target.ctlParentRoot = null;
    target.ivRootBlurBg = null;
    target.viewBgLayer = null;
    target.ctlReceiveContainer = null;
    target.civReceiveAvatar = null;
    target.tvReceiveNick = null;
    target.tvReceiveMedals = null;
    target.tvReceiveRefund = null;
    target.tvReceiveAgree = null;
    target.tvTalkingSwitchBtn = null;
    target.ctlTopContainer = null;
    target.tvChatNick = null;
    target.civTopAvatar = null;
    target.ctlControlContainer = null;
    target.tvProgress = null;
    target.btnHangUp = null;
    target.ivVoiceSwitch = null;
    target.ivSpeakerSwitch = null;
    target.tvBuyVip = null;
    target.mVideoView = null;
    target.llLoadingContainer = null;
    target.progressBar = null;
    target.ivVideoBg = null;
    target.tvHangUpDesc = null;

    // Each anonymous listener captured the target, so removing it from its view cuts the view's
    // path back to the activity before the stored view is dropped.
    refundView.setOnClickListener(null);
    refundView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    talkSwitchView.setOnClickListener(null);
    talkSwitchView = null;
    hangUpView.setOnClickListener(null);
    hangUpView = null;
    voiceSwitchView.setOnClickListener(null);
    voiceSwitchView = null;
    speakerSwitchView.setOnClickListener(null);
    speakerSwitchView = null;
    buyVipView.setOnClickListener(null);
    buyVipView = null;
  }
}
