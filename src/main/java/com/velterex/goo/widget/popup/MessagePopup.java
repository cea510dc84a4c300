/*
 * Shows a transparent, top-aligned banner for either a system notice (setSystem) or an incoming
 * chat message (setMessage), fills its nickname, text and avatar views, and closes it by itself
 * after 3 seconds. A touch listener on the content area treats an upward swipe as "close" and
 * anything else as a tap that opens a profile, a web page, an in-app link or the chat, using the
 * pushBean or msg stored by the setter last called. A stored "key_login_visit_other_right" flag
 * decides throughout whether avatars are blurred and nicknames masked. Whether a
 * ClubPopupWindowNew is showing picks the background gradient and, on tap, can keep the chat from
 * opening.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.PushContentBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.nimkit.extension.GiftAttachment;
import com.velterex.goo.nimkit.extension.RequestWxAttachment;
import com.velterex.goo.nimkit.extension.SendWeChatAttachment;
import com.velterex.goo.nimkit.extension.ShockAttachment;
import com.velterex.goo.nimkit.extension.SnapChatAttachment;
import com.velterex.goo.nimkit.extension.WalletAttachment;
import com.velterex.goo.nimkit.extension.WalletTipsAttachment;
import com.velterex.goo.nimkit.extension.WxAlertAttachment;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.vip.popup.BuyVisitPGPopup;
import com.velterex.goo.ui.vip.popup.ClubPopupWindowNew;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.ui.web.WebViewActivity;
import com.velterex.goo.widget.RoundAngleImageViewCorner;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.base.glide.GlideRequest;
import com.velterex.goo.widget.library.utils.DrawableGetUtil;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bound view fields are used right after super(context) in the constructor, so they rely on
 * onCreateContentView having run inside the superclass constructor.
 */
public class MessagePopup extends BasePopupWindow {
    private Context mContext;
    @BindView(R.id.ctl_pop_message_content)
    ConstraintLayout ctlPopMessageContent;
    @BindView(R.id.iv_pop_message_head1)
    RoundAngleImageViewCorner ivPopMessageHead;
    @BindView(R.id.iv_pop_message_new)
    ImageView ivPopMessageNew;
    @BindView(R.id.iv_pop_message_verify_state)
    ImageView ivPopMessageVerifyState;
    @BindView(R.id.iv_pop_message_head2)
    HeadImageView ivPopMessageHead2;
    @BindView(R.id.iv_pop_message_head3)
    HeadImageView ivPopMessageHead3;
    @BindView(R.id.tv_pop_message_nickname)
    TextView tvPopMessageNickname;
    @BindView(R.id.tv_pop_message_content)
    TextView tvPopMessageContent;
    @BindView(R.id.tv_pop_newmessage_content)
    TextView tvPopNewMessageContent;

    /**
     * Set only by setSystem and read by the tap handler and by setMessage for the verified badge;
     * it is never cleared, so a later setMessage on the same instance still sees it.
     */
    private PushContentBean pushBean;

    @BindView(R.id.cl_pop_message)
    ConstraintLayout ctlPopMessage;

    @BindView(R.id.vf_pop_message_content)
    ViewFlipper vfPopMessageContent;

    private List<SpannableString> msgContent;
    private IMMessage msg;
    private String fromAccount;

    public MessagePopup(Context context) {
        super(context);
        mContext = context;
        // Fully transparent background with outside touches passed through, so the banner overlays
        // the screen without blocking it, and a touch outside does not close it.
        this.setAlignBackground(true);
        this.setOutSideTouchable(true);
        this.setOutSideDismiss(false);
        setClipChildren(false);
        this.setBackgroundColor(Color.parseColor("#00000000"));
        setFlipperInfo();

        // Returning true for every event keeps this view receiving the gesture, so ACTION_UP
        // arrives after the recorded ACTION_DOWN.
        ctlPopMessageContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only the vertical start is kept; the swipe test compares it with the y
                        // of ACTION_UP, so positions seen during ACTION_MOVE never decide
                        // anything.
                        mTouchDownY = y;
                        Log.e("event", " onTouchEventDOWN    x:  " + x + "  y:  " + y);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mLastTouchX = x;
                        mLastTouchY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        mLastTouchY = y;
                        Log.e("event", " onTouchEventUP    x:  " + x + "  y:  " + y + " Scrolly:  " + (mLastTouchY - mTouchDownY));
                        //向上滑动高度100 关闭
                        if (mTouchDownY - mLastTouchY > 100) {
                            dismiss();

                        } else {
                            //如果再显示升级权益领取界面 则不进行消息跳转
                            boolean clubPopShowing = ClubPopupWindowNew.isHasClubPopShowing();

                                // A system notice takes priority over a chat message. Entries 1, 2
                                // and 30 of SystemNotifyTypeEnum always go to the profile jump;
                                // other types follow gotoUrl, and this branch does not close the
                                // banner itself.
                                if (pushBean != null) {
                                String gotoUrl = pushBean.getGotoUrl();
                                String type = pushBean.getType();
                                String[] array = getContext().getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                                if (TextUtils.equals(array[1], type) ||
                                        TextUtils.equals(array[2], type) ||
                                        TextUtils.equals(array[30],type)
                                ) {
                                    dealCustomNotifyTypeJump(pushBean.getFromAccountId(), pushBean.getCheckVisited(), type);
                                } else {
                                    // An empty URL falls back to the profile jump, which does
                                    // nothing for types other than entries 1, 2 and 30, so such a
                                    // tap only leads to the close check below.
                                    if (TextUtils.isEmpty(gotoUrl)) {
                                        dealCustomNotifyTypeJump(pushBean.getFromAccountId(), pushBean.getCheckVisited(), type);
                                    } else if (gotoUrl.startsWith("http")) {
                                        WebViewActivity.lanuch(mContext, gotoUrl);
                                    } else {
                                        // Non-web links go to ActivitySkipUtils first; the profile
                                        // jump is tried only when it reports that it did not
                                        // handle the link.
                                        boolean b = ActivitySkipUtils.onInterceptUrl(mContext, gotoUrl, false);
                                        if (!b) {
                                            dealCustomNotifyTypeJump(pushBean.getFromAccountId(), pushBean.getCheckVisited(), type);
                                        }
                                    }
                                }

                            } else {
                                    // clubPopShowing was read before any jump, and only this chat
                                    // branch uses it; notice taps ignore it.
                                    if(!clubPopShowing && msg != null){
                                        // msg is set only by setMessage. When it is null, no
                                        // chat is opened and the tap only closes this notice.
                                        new NimP2pIntentBuilder(mContext, msg.getSessionId()).startActivity();
                                    }
                                    dismiss();
                            }

                                //如果点击事件还没有弹出...就手动关掉他
                                if (!ClubPopupWindowNew.isHasClubPopShowing() && !ReceivePraisePopup.isHasReceivePrisePopShowing()){
                                    if (isShowing()){
                                        dismiss();
                                    }
                                }
                        }
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Touch coordinates are in pixels relative to the content view, and they are kept between
     * events of one gesture.
     */
    private int mLastTouchY, mTouchDownY;
    private int mLastTouchX;

    /**
     * 处理跳转
     *
     * @param fromAccount
     * @param checkVisited
     * @param type
     */
    private void dealCustomNotifyTypeJump(String fromAccount, String checkVisited, String type) {
        if(mContext==null){
            return;
        }
        String[] array = mContext.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
        if (TextUtils.equals(array[1], type) ||
                TextUtils.equals(array[2], type) ||
        TextUtils.equals(array[30],type)
        ) {
            //               检测是否有查看权限
            boolean hasRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            if (hasRight || MyApplication.isOnLineAudit()) {

                UserHomeOtherSeeyaActivity.startOtherHomeAct(mContext, fromAccount);
            } else {
                String[] array2 = mContext.getResources().getStringArray(R.array.VisitForm);
                new BuyVisitPGPopup(MyApplication.getActivity(), array2[10],
                        null);
            }
        }
    }

    public void setSystem(String fromAccount, PushContentBean pushBean, List<PushContentBean> msgContentList) {
        // mContext must be an Activity for this cast. A finishing activity makes the call a no-op,
        // leaving fields and views as they were.
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            return;
        }
        this.pushBean = pushBean;
        this.fromAccount = fromAccount;
        // The background choice is made once, when the data is set; a club popup opening later
        // does not restyle the banner.
        if (ClubPopupWindowNew.isHasClubPopShowing()) {
            Drawable needDrawable = DrawableGetUtil.getNeedDrawable(DensityUtils.dip2px(mContext, 10), new int[]{Color.parseColor("#5D3AE7"), Color.parseColor("#C05FF1")});
            DrawableGetUtil.setBackground(needDrawable, ctlPopMessageContent);
        } else {
            Drawable needDrawable = DrawableGetUtil.getNeedDrawable(DensityUtils.dip2px(mContext, 10), new int[]{Color.parseColor("#FE377B"), Color.parseColor("#FF5D47")});
            DrawableGetUtil.setBackground(needDrawable, ctlPopMessageContent);
            // The "new" badge is hidden only in the non-club style; with a club popup showing, its
            // visibility is left as the layout or an earlier call set it.
            ivPopMessageNew.setVisibility(View.GONE);
        }

        String nickName = null;
        // The title is used as the nickname only for entry 0; the other branches take getNickName
        // or the message body.
        nickName = pushBean == null ? null : pushBean.getTitle();
        String avatarGif = null;
        if (pushBean != null) {
            avatarGif = pushBean.getAvatarGif();
        }
        if (pushBean != null) {
            pushBean.getCheckVisited();
        }
        boolean hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
        // Four or more queued notices collapse into a summary; with three or fewer, only pushBean
        // is shown.
        if (msgContentList != null && msgContentList.size() > 3) {
            ivPopMessageHead.setRoundWidth(75);
            ivPopMessageHead.setRoundHeight(75);
            String[] array = mContext.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            int countSeeNum = 0, countLikeNum = 0;
            // Entries 1 and 30 both count as likes, and continue keeps a like from also being
            // checked as a view. Five beans, two of type 1, one of type 30 and two of type 2, give
            // "2人看了你  3人赞了你". A part whose count is 0 is left out, so the text can be empty.
            for (PushContentBean bean : msgContentList) {
                if (TextUtils.equals(array[1], bean.getType())||TextUtils.equals(array[30], bean.getType())) {
                    countLikeNum++;
                    continue;
                }
                if (TextUtils.equals(array[2], bean.getType())) {
                    countSeeNum++;
                }
            }
            tvPopMessageContent.setVisibility(View.GONE);
            tvPopNewMessageContent.setVisibility(View.VISIBLE);
            tvPopNewMessageContent.setText((countSeeNum > 0 ? countSeeNum + "人看了你  " : "") + (countLikeNum > 0 ? countLikeNum + "人赞了你" : ""));
            tvPopMessageNickname.setText("你不在的时候");
            // The three avatars come from the last three list entries, the very last going into
            // the main head view.
            GlideRequest<Drawable> glideRequest = GlideApp.with(mContext).load(msgContentList.get(msgContentList.size() - 1).getImgUrl()).centerCrop();
            GlideRequest<Drawable> glideRequest1 = GlideApp.with(mContext).load(msgContentList.get(msgContentList.size() - 2).getImgUrl()).centerCrop();
            GlideRequest<Drawable> glideRequest2 = GlideApp.with(mContext).load(msgContentList.get(msgContentList.size() - 3).getImgUrl()).centerCrop();
            ivPopMessageHead.setVisibility(View.VISIBLE);
            ivPopMessageHead2.setVisibility(View.VISIBLE);
            ivPopMessageHead3.setVisibility(View.VISIBLE);
            // Without the visit right, all three avatars get BlurTransformation with radius 25.
            if (hasVisitRight) {
                glideRequest.into(ivPopMessageHead);
                glideRequest1.into(ivPopMessageHead2);
                glideRequest2.into(ivPopMessageHead3);
            } else {
                glideRequest.transform(new BlurTransformation(25)).into(ivPopMessageHead);
                glideRequest1.transform(new BlurTransformation(25)).into(ivPopMessageHead2);
                glideRequest2.transform(new BlurTransformation(25)).into(ivPopMessageHead3);
            }
        } else if (pushBean != null) {
            String[] array = mContext.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            String type1 = pushBean.getType();
            StringBuilder nickNameSb = new StringBuilder();
            StringBuilder contentSb = new StringBuilder();
            // Entry 0 uses a smaller corner radius of 20 and is later loaded without blur,
            // whatever the visit right.
            if (TextUtils.equals(array[0], type1)) {
                ivPopMessageHead.setRoundWidth(20);
                ivPopMessageHead.setRoundHeight(20);
                nickNameSb.append(nickName);
                contentSb.append(pushBean.getMessageBody());
            } else if (TextUtils.equals(array[1], type1)) {
                ivPopMessageHead.setRoundWidth(75);
                ivPopMessageHead.setRoundHeight(75);
                if (hasVisitRight) {
                    nickNameSb.append(pushBean.getNickName());
                } else {
                    // Without the visit right, only the first character is kept, so "Anna" becomes
                    // "A****"; an empty or null nickname leaves the line empty.
                    if (!TextUtils.isEmpty(pushBean.getNickName())) {
                        nickNameSb.append(pushBean.getNickName().substring(0, 1) + "****");
                    }
                }
                contentSb.append(pushBean.getMessageBody());
            }else if (TextUtils.equals(array[30], type1)) {
                ivPopMessageHead.setRoundWidth(75);
                ivPopMessageHead.setRoundHeight(75);
                if (hasVisitRight) {
                    nickNameSb.append(pushBean.getNickName());
                } else {
                    if (!TextUtils.isEmpty(pushBean.getNickName())) {
                        nickNameSb.append(pushBean.getNickName().substring(0, 1) + "****");
                    }
                }
                contentSb.append(pushBean.getMessageBody());
            } else if (TextUtils.equals(array[2], type1)) {
                ivPopMessageHead.setRoundWidth(75);
                ivPopMessageHead.setRoundHeight(75);
                if (hasVisitRight) {
                    nickNameSb.append(pushBean.getNickName());
                } else {
                    if (!TextUtils.isEmpty(pushBean.getNickName())) {
                        nickNameSb.append(pushBean.getNickName().substring(0, 1) + "****");
                    }

                }
                contentSb.append(pushBean.getMessageBody());
            } else {
                ivPopMessageHead.setRoundWidth(75);
                ivPopMessageHead.setRoundHeight(75);
                nickNameSb.append(pushBean.getMessageBody());
                contentSb.append(pushBean.getMessageBody());
            }
            tvPopMessageContent.setVisibility(View.GONE);
            tvPopNewMessageContent.setVisibility(View.VISIBLE);
            tvPopNewMessageContent.setText(contentSb);
            tvPopMessageNickname.setText(nickNameSb);
            GlideRequest<Drawable> glideRequest = GlideApp.with(mContext).load(avatarGif).centerCrop();
            if (!TextUtils.isEmpty(type1) && type1.equals(array[0])) {
                glideRequest.into(ivPopMessageHead);
            } else if (hasVisitRight) {
                glideRequest.into(ivPopMessageHead);
            } else {
                glideRequest.transform(new BlurTransformation(25)).into(ivPopMessageHead);
            }
        }

        //3秒后自动关闭
            tvPopNewMessageContent.postDelayed(this::dismiss,3000);


    }

    /**
     * Must be called with a non-null msg: its attachment, session id and sender are read straight
     * away. Storing it lets a later tap open that chat session.
     */
    public void setMessage(IMMessage msg) {
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            return;
        }
        ivPopMessageHead.setRoundWidth(75);
        ivPopMessageHead.setRoundHeight(75);
        this.msg = msg;
        boolean clubPopShowing = ClubPopupWindowNew.isHasClubPopShowing();
        if(mContext!=null) {
            if (clubPopShowing) {
                // The image background is used for SendWeChatAttachment in both styles, but for
                // RequestWxAttachment only when no club popup is showing.
                if(msg.getAttachment() instanceof SendWeChatAttachment){
                    ctlPopMessageContent.setBackgroundResource(R.mipmap.bg_msg_notice_wechat);
                }else {
                    Drawable needDrawable = DrawableGetUtil.getNeedDrawable(DensityUtils.dip2px(mContext, 10), new int[]{Color.parseColor("#5D3AE7"), Color.parseColor("#C05FF1")});
                    DrawableGetUtil.setBackground(needDrawable, ctlPopMessageContent);
                }
            } else {
                if(msg.getAttachment() instanceof SendWeChatAttachment
                        || msg.getAttachment() instanceof RequestWxAttachment){
                    ctlPopMessageContent.setBackgroundResource(R.mipmap.bg_msg_notice_wechat);
                }else{
                    Drawable needDrawable = DrawableGetUtil.getNeedDrawable(DensityUtils.dip2px(mContext, 10), new int[]{Color.parseColor("#FE377B"), Color.parseColor("#FF5D47")});
                    DrawableGetUtil.setBackground(needDrawable, ctlPopMessageContent);
                }
                ivPopMessageNew.setVisibility(View.GONE);
            }
        }
        NimUIKit.getUserInfoProvider().getUserInfo(msg.getSessionId());

        // The avatar comes only from the "avatarGif" entry of the push payload; with no payload,
        // the head view keeps whatever it showed before.
        Map<String, Object> pushPayload = msg.getPushPayload();
        if (pushPayload != null) {
            String avatarGif = (String) pushPayload.get("avatarGif");
            boolean hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            GlideRequest<Drawable> glideRequest = GlideApp.with(mContext).load(avatarGif).centerCrop();
            if (hasVisitRight) {
                glideRequest.into(ivPopMessageHead);
            } else {
                glideRequest.transform(new BlurTransformation(25)).into(ivPopMessageHead);
            }
        }
        // The verified badge depends on the stored system notice, not on msg; with no pushBean its
        // visibility is left unchanged.
        if (pushBean != null) {
            String realPersonAuthStatus = pushBean.getRealPersonAuthStatus();
            if (!TextUtils.isEmpty(realPersonAuthStatus) && TextUtils.equals("PASS", realPersonAuthStatus)) {
                ivPopMessageVerifyState.setVisibility(View.VISIBLE);
            } else ivPopMessageVerifyState.setVisibility(View.GONE);
        }
        tvPopMessageNickname.setText(msg.getFromNick());
        if (msg.getMsgType() == MsgTypeEnum.custom) {
            // A null digest becomes an empty string for the emoji pass. When there is a digest,
            // setText with Html.fromHtml then replaces that result, so the font tag that
            // getDigestOfAttachment adds for gifts is rendered rather than shown as text.
            CharSequence digestOfAttachment = getDigestOfAttachment(msg, msg.getAttachment());
            String messageContent = "";
            if (digestOfAttachment == null) {
                messageContent = "";
            } else {
                messageContent = digestOfAttachment.toString();
            }
            MoonUtil.identifyFaceExpressionAndTags(mContext, tvPopMessageContent, messageContent, 0, 0.45f);
            if (digestOfAttachment != null) {
                tvPopMessageContent.setText(Html.fromHtml(digestOfAttachment.toString()));
            }
        } else if (msg.getMsgType() == MsgTypeEnum.text) {
            MoonUtil.identifyFaceExpressionAndTags(mContext, tvPopMessageContent, msg.getContent(), 0, 0.45f);
        } else if (msg.getMsgType() == MsgTypeEnum.audio) {
            tvPopMessageContent.setText("[语音]");
        } else if (msg.getMsgType() == MsgTypeEnum.image) {
            tvPopMessageContent.setText("[图片]");
        } else if (msg.getMsgType() == MsgTypeEnum.location) {
            tvPopMessageContent.setText("[位置]");
        } else {
            // Message types not listed above fall back to the push text carried with the message.
            String pushContent = msg.getPushContent();
            tvPopMessageContent.setText(pushContent);
        }
        tvPopMessageContent.postDelayed(this::dismiss,3000);
    }

    @Override
    public View onCreateContentView() {
        // Inflates the banner layout and binds every @BindView field; until this runs, those
        // fields are null.
        View view = createPopupById(R.layout.pop_message_layout);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        return super.setBackPressEnable(backPressEnable);
    }

    @Override
    public void onDismiss() {
        // Removes MessagePopup entries from the shared pay-result listener list before the base
        // class finishes dismissing.
        List<OnPayResultListener> payResultListeners = OnPayObserver.getPayResultListeners();
        for (int i = 0; i < payResultListeners.size(); i++) {
            OnPayResultListener onPayResultListener = payResultListeners.get(i);
            if (onPayResultListener instanceof MessagePopup) {
                payResultListeners.remove(onPayResultListener);
            }
        }
        super.onDismiss();

        // The flipper is stopped last, after the base dismissal.
        vfPopMessageContent.stopFlipping();
    }

    private void setFlipperInfo() {
        // Each content line stays for 2000 ms. Because of auto-start, flipping begins when the
        // flipper is attached, with no explicit start call.
        vfPopMessageContent.setFlipInterval(2000);
        vfPopMessageContent.setAutoStart(true);
        vfPopMessageContent.setInAnimation(getFlipperAnimation(true));
        vfPopMessageContent.setOutAnimation(getFlipperAnimation(false));
    }

    /**
     * Builds the flipper transition: an incoming line rises from two of its own heights below and
     * fades in over 1000 ms, and an outgoing line moves up 1.2 of its height and fades out over
     * 500 ms. AnimationSet(true) gives both parts one interpolator, and the set's duration also
     * applies to them.
     */
    private Animation getFlipperAnimation(boolean in) {
        AnimationSet animationSet = new AnimationSet(true);
        //设置动画时长
        animationSet.setDuration(in ? 1000 : 500);
        TranslateAnimation translateAnimation;
        AlphaAnimation alphaAnimation;
        if (in) {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_SELF, 2.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            // Fill before and after keep the line at its start offset until the animation begins
            // and at its end position afterwards.
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.2f);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.4f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1.0f);
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        return set;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.4f
        );
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.8f);
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        return set;

    }

    /**
     * @param message    IMMessage
     * @param attachment 自定义消息
     * @return 获得会话首页消息摘要
     */
    private CharSequence getDigestOfAttachment(IMMessage message, MsgAttachment attachment) {
        String fromAccount = message.getFromAccount();
        boolean isMine = TextUtils.equals(MyApplication.getUserAccountId(), fromAccount);
        if (attachment instanceof WalletAttachment) {
            return "[红包]";
        } else if (attachment instanceof WalletTipsAttachment) {
            int tipsType = ((WalletTipsAttachment) attachment).getTipsType();
            // A tips type of 1 means the claimed text; every other value gives the auto-claimed
            // text.
            if (tipsType == 1) {
                return "[红包已被领取]";
            } else
                return "[红包已自动领取]";
        } else if (attachment instanceof SnapChatAttachment) {
            return "[阅后即焚]";
        } else if (attachment instanceof GiftAttachment) {
            GiftAttachment giftAttachment = (GiftAttachment) attachment;
            String giftName = giftAttachment.getGiftName();
            // The label is wrapped in a white font tag for Html.fromHtml, followed by the gift
            // name; both isMine branches return the same string.
            StringBuilder content = new StringBuilder("<font color='#ffffff'>[礼物]</font>" + giftName);
            if (isMine) {
                return content.toString();
            } else {
                return content.toString();
            }
        } else if (attachment instanceof WxAlertAttachment) {
            if (isMine) {
                return "[您已拒绝对方的查看微信请求]";
            } else {
                return "[对方暂时不想发送微信，不要气馁哦～]";
            }
        } else if (attachment instanceof ShockAttachment) {
            int sex = ((ShockAttachment) attachment).getSex();
            if (isMine) {
                return "发送了一个窗口震动";
            } else {
                // A sex of 1 picks the first pronoun form; any other value, including unset, picks
                // the second.
                return sex == 1 ? "[他发来一个窗口震动]" : "[她发来一个窗口震动]";
            }
        } else if (attachment instanceof SendWeChatAttachment) {
            return "发来了微信号";
        }else if (attachment instanceof RequestWxAttachment) {
            return isMine ? "[要微信]" : "[他想要你的微信]";
        }
        return null;
    }
}
