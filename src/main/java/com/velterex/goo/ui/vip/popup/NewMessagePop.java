/*
 * A transparent popup that previews an incoming chat message and opens the chat with its sender
 * when tapped. setContent loads the sender's avatar and picks the text: fixed phrases for shock
 * and gift attachments, otherwise the message content. setAnimitor slides the content row in from
 * the right once its width is known and hides it after a delay. The stored message is read again
 * on tap, so setContent has to run before the content area is clicked.
 */
package com.velterex.goo.ui.vip.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.nimkit.extension.GiftAttachment;
import com.velterex.goo.nimkit.extension.ShockAttachment;

import razerdp.basepopup.BasePopupWindow;

//弹窗当前页面推送的用户信息
public class NewMessagePop extends BasePopupWindow {
  private Context mContext;
  @BindView(R.id.ctl_pop_new_message_content)
  ConstraintLayout ctlContent;
  @BindView(R.id.tv_pop_new_message_content)
  TextView tvContent;//内容
  @BindView(R.id.rl_pop_new_message_content)
  RelativeLayout rlContent;//内容父控件
  @BindView(R.id.iv_pop_new_message_top)
  HeadImageView ivHead;//头像
  @BindView(R.id.iv_pop_new_message_unread)
  ImageView ivUnread;//未读
  /**
   * Set by setContent and read by the click handler to find the chat partner.
   */
  private IMMessage message;


  public NewMessagePop(Context context) {
    super(context);
    this.mContext = context;
    // Outside touches reach the page beneath yet do not dismiss the popup, and the fully
    // transparent background leaves that page visible.
    setAlignBackground(true);
    setOutSideTouchable(true);
    setOutSideDismiss(false);
    setClipChildren(false);
    setBackgroundColor(Color.parseColor("#00000000"));
  }

  public void setContent(IMMessage content) {
    message = content;
  //NIMdoc 用户头像
    ivHead.loadBuddyAvatar(content.getSessionId());
  //NIMdoc 聊天内容消息，给用户的聊天内容消息做判断，断定是什么类型
    MsgAttachment obj = content.getAttachment();
  //NIMdoc 自定义的聊天消息
    if (obj instanceof ShockAttachment) {
      ShockAttachment shockAttachment = (ShockAttachment) obj;
      // The wording follows the sender's sex carried in the attachment: 1 gives the male wording,
      // any other value the female one.
      if ((shockAttachment).getSex() == 1) {
        tvContent.setText("[他发来一个窗口震动]");//NIMdoc 如果是男用户
      } else {
        tvContent.setText("[她发来一个窗口震动]");//NIMdoc 如果是女用户
      }
    } else if (obj instanceof GiftAttachment) {
      // Here the wording depends on the current user instead: a male user sees the female-sender
      // phrase, anyone else the male-sender phrase.
      if ((MyApplication.isUserMale())) {
        tvContent.setText("[她送你一个礼物]");//NIMdoc 当前用户是男用户
      } else {
        tvContent.setText("[他送你一个礼物]");
      }
    } else {
      // Any other attachment, or none, falls back to the message's own text.
      tvContent.setText(content.getContent());
    }
  }

  // NIMdoc 自定义页面动画设置
  public void setAnimitor() {
    // NIMdoc 获取内容父控件的大小
    rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removed at once so the animation starts only on the first layout pass, not on every
        // later one.
        rlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int widget = rlContent.getWidth();
        // NIMdoc 原有的位置加上距离，形成最终的位置
        ObjectAnimator aniamtor = ObjectAnimator.ofFloat(rlContent, "translationX", 0, widget);
        aniamtor.setDuration(10);
        aniamtor.start();
        // The end callback comes on a later frame, so adding the listener after start still
        // catches it.
        aniamtor.addListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animator) {
          }

          @Override
          public void onAnimationEnd(Animator animator) {
            rlContent.setVisibility(View.VISIBLE);
            // NIMdoc 原有的位置加上距离，形成最终的位置
            ObjectAnimator aniamtor = ObjectAnimator.ofFloat(rlContent, "translationX", widget, 0);
            // NIMdoc 自定义动画的执行时间
            aniamtor.setDuration(2000);
            // Slides the row back from its width to 0 over 2000 ms; the hide below fires 4000 ms
            // after this start, so the row rests in place for about 2 s.
            aniamtor.start();
            // Only the content row turns invisible; the popup itself stays shown.
            rlContent.postDelayed(new Runnable() {
              @Override
              public void run() {
                // NIMdoc 设置view Visibility
                rlContent.setVisibility(View.INVISIBLE);
              }
            }, 4_000);
          }

          @Override
          public void onAnimationCancel(Animator animator) {
          }

          @Override
          public void onAnimationRepeat(Animator animator) {

          }
        });
      }
    });
  }

  @Override
  public View onCreateContentView() {
    View view = createPopupById(R.layout.pop_new_message_layout);
    // Binding here connects the annotated fields to this layout before setContent or setAnimitor
    // read them.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
    return super.setBackPressEnable(backPressEnable);
  }

  @Override
  public void dismiss(boolean callMethod) {
    super.dismiss(callMethod);
  }

  @OnClick(R.id.ctl_pop_new_message_content)
  public void doGetFreeGift(View view) {
    // The message's session id is the chat partner; the chat opens tagged as coming from the
    // visited-message page, then the popup closes.
    String userId = message.getSessionId();
    NimP2pIntentBuilder builder = new NimP2pIntentBuilder(mContext, userId);
    builder.setMsgChatFrom("MESSAGE_PAGE_VISITED").startActivity();
    dismiss();
  }
}
