/*
 * Shows the invite-reward popup built from an ActivityAlertNewBean: a main image, three tip rows
 * with icons, a highlighted content line, an optional bubble, and a pulsing button and finger
 * icon. onCreateContentView inflates the layout and binds the ButterKnife fields. The constructor
 * then stores the bean and calls buildView, which fills the views and wires two click handlers.
 * Those handlers route the bean's URLs through ActivitySkipUtils and then dismiss. Outside taps do
 * not close the popup.
 */
package com.velterex.goo.widget.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.ActivityAlertNewBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.RotateTransformation;

import razerdp.basepopup.BasePopupWindow;

public class InviteFriendPop extends BasePopupWindow {
    private Context mContext;
    @BindView(R.id.ct_invite_friend)
    QMUIConstraintLayout ctContainer;
    //主图
    @BindView(R.id.iv_pop_invite_friend)
    ImageView ivFriend;
    //手指图标
    @BindView(R.id.iv_pop_invite_friend_finger)
    ImageView ivFinger;
    //第一条描述文本
    @BindView(R.id.tv_pop_invite_friend_first_1)
    TextView tvFirst1;
    //第一条图标
    @BindView(R.id.iv_pop_invite_friend_1)
    ImageView ivPic1;
    //第一条描述
    @BindView(R.id.tv_pop_invite_friend_second_1)
    TextView tvSecond1;
    //第二条描述文本
    @BindView(R.id.tv_pop_invite_friend_first_2)
    TextView tvFirst2;
    //第二条图标
    @BindView(R.id.iv_pop_invite_friend_2)
    ImageView ivPic2;
    //第二条描述
    @BindView(R.id.tv_pop_invite_friend_second_2)
    TextView tvSecond2;
    //第三条描述文本
    @BindView(R.id.tv_pop_invite_friend_first_3)
    TextView tvFirst3;
    //第三条图标
    @BindView(R.id.iv_pop_invite_friend_3)
    ImageView ivPic3;
    //第三条描述
    @BindView(R.id.tv_pop_invite_friend_second_3)
    TextView tvSecond3;
    //气泡描述
    @BindView(R.id.tv_pop_invite_friend_buble)
    TextView tvBubble;
    //可点击的描述文本
    @BindView(R.id.tv_pop_invite_friend_content)
    TextView tvContent;
    //底部按钮
    @BindView(R.id.tv_pop_invite_friend_btn)
    TextView tvBtn;

    //邀请有礼数据
    private ActivityAlertNewBean activityAlertBean;

    /**
     * ctContainer is a bound field, so this line needs onCreateContentView to have bound the views
     * by the time super returns. The 15dp corner radius is converted to pixels before it is set.
     */
    public InviteFriendPop(Context context, ActivityAlertNewBean activityAlertBean) {
        super(context);
        mContext = context;
        this.activityAlertBean = activityAlertBean;
        ctContainer.setRadius(DensityUtils.dip2px(context, 15));
        // buildView is reached both from here and from onCreateContentView. It only fills views
        // when activityAlertBean is non-null, and this call comes after that field is assigned.
        buildView();
        setOutSideDismiss(false);
    }

    private void buildView() {
        // A null bean leaves the layout's defaults in place. A bean without a custom alert still
        // gets the rotated, pulsing finger icon below.
        if (activityAlertBean != null) {
            ActivityAlertNewBean.CustomAlertBean customAlert = activityAlertBean.getCustomAlert();
            if (customAlert != null) {
                Glide.with(mContext).load(customAlert.getImageUrl()).into(ivFriend);
                // The tip rows need at least three tips. With fewer, all three rows keep their
                // layout text and icons, and any tips after the third are never shown.
                if (customAlert.getTips() != null && customAlert.getTips().size() >= 3) {
                    //第一段数据
                    switch (customAlert.getTips().get(0).getPicSign()) {
                        case "SUPERREC":
                            Glide.with(mContext).load(R.mipmap.icon_invite_super_rec).into(ivPic1);
                            break;
                        case "ACCOST":
                            Glide.with(mContext).load(R.mipmap.icon_invite_accost).into(ivPic1);
                            break;
                        case "BOMB":
                            Glide.with(mContext).load(R.mipmap.icon_invite_boom).into(ivPic1);
                            break;
                        default:
                            break;
                    }
                    //第二段数据
                    switch (customAlert.getTips().get(1).getPicSign()) {
                        case "SUPERREC":
                            Glide.with(mContext).load(R.mipmap.icon_invite_super_rec).into(ivPic2);
                            break;
                        case "ACCOST":
                            Glide.with(mContext).load(R.mipmap.icon_invite_accost).into(ivPic2);
                            break;
                        case "BOMB":
                            Glide.with(mContext).load(R.mipmap.icon_invite_boom).into(ivPic2);
                            break;
                        default:
                            break;
                    }
                    //第三段数据
                    switch (customAlert.getTips().get(2).getPicSign()) {
                        case "SUPERREC":
                            Glide.with(mContext).load(R.mipmap.icon_invite_super_rec).into(ivPic3);
                            break;
                        case "ACCOST":
                            Glide.with(mContext).load(R.mipmap.icon_invite_accost).into(ivPic3);
                            break;
                        case "BOMB":
                            Glide.with(mContext).load(R.mipmap.icon_invite_boom).into(ivPic3);
                            break;
                        default:
                            break;
                    }
                    tvFirst1.setText(customAlert.getTips().get(0).getFirstText());
                    tvFirst2.setText(customAlert.getTips().get(1).getFirstText());
                    tvFirst3.setText(customAlert.getTips().get(2).getFirstText());

                    tvSecond1.setText(customAlert.getTips().get(0).getSecondText());
                    tvSecond2.setText(customAlert.getTips().get(1).getSecondText());
                    tvSecond3.setText(customAlert.getTips().get(2).getSecondText());
                }

                // The content arrives with two-character "\n" sequences, and replacing them with
                // real newline characters lets the text break into lines. The result goes, with a
                // #FFDC01 foreground span, to MyApplication.getReplacedSpannableText.
                String contentText = customAlert.getContent().replace("\\n", "\n");
                ForegroundColorSpan contentSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
                tvContent.setText(MyApplication.getReplacedSpannableText(contentText, contentSpan));

                // A null or empty bubble hides the bubble view with GONE, so it takes no space.
                if (!TextUtils.isEmpty(customAlert.getBubble())) {
                    tvBubble.setText(customAlert.getBubble());
                    tvBubble.setVisibility(View.VISIBLE);
                } else {
                    tvBubble.setVisibility(View.GONE);
                }

                // Tapping the content line follows subButtonGotoUrl. If its lowercased
                // scheme-specific part contains invite.reward.cartoon.html, awardCarton receives
                // the URL's type query value and the source tag inviteFirstStep. Any other URL
                // goes to onInterceptUrl. With an empty URL the tap only dismisses.
                tvContent.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(customAlert.getSubButtonGotoUrl())) {
                        Uri uri = Uri.parse(customAlert.getSubButtonGotoUrl());
                        String str = uri.getSchemeSpecificPart().toLowerCase();
                        String type = uri.getQueryParameter("type");
                        if (str.contains("invite.reward.cartoon.html")) {
                            ActivitySkipUtils.awardCarton(mContext, type, "inviteFirstStep");
                        } else {
                            ActivitySkipUtils.onInterceptUrl(mContext, customAlert.getSubButtonGotoUrl(), false);

                        }
                    }
                    dismiss();
                });


                tvBtn.setText(customAlert.getButtonName());
                // Uses the same routing as the content line but reads buttonGotoUrl. A URL
                // containing Invite.Reward.Cartoon.html still matches, because the check runs on
                // lowercased text.
                tvBtn.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
                        Uri uri = Uri.parse(customAlert.getButtonGotoUrl());
                        String str = uri.getSchemeSpecificPart().toLowerCase();
                        String type = uri.getQueryParameter("type");
                        if (str.contains("invite.reward.cartoon.html")) {
                            ActivitySkipUtils.awardCarton(mContext, type, "inviteFirstStep");
                        } else {
                            ActivitySkipUtils.onInterceptUrl(mContext, customAlert.getButtonGotoUrl(), false);

                        }
                    }
                    dismiss();
                });

                //添加动画
                ObjectAnimator animatorx = ObjectAnimator.ofFloat(tvBtn, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator animatory = ObjectAnimator.ofFloat(tvBtn, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                animatorx.setRepeatCount(-1);
                animatory.setRepeatCount(-1);
                // Both scales go through 0.8, 0.9, 0.9 and 0.8 at evenly spaced keyframes over
                // 2000 ms. With the linear interpolator, each third lasts about 667 ms: grow, hold
                // at 0.9, then shrink. A repeat count of -1 is ValueAnimator.INFINITE, so the
                // pulse loops for as long as the animators run.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animatorx, animatory);
                animatorSet.setDuration(2000);
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.start();
            }

            // The finger icon is loaded through RotateTransformation with -45.0f via
            // bitmapTransform. It then runs the same endless 2000 ms pulse as the button.
            Glide.with(mContext).load(R.mipmap.icon_invite_finger_white).apply(RequestOptions.bitmapTransform(new RotateTransformation(-45.0f))).into(ivFinger);
            //添加动画
            ObjectAnimator animatorx = ObjectAnimator.ofFloat(ivFinger, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
            ObjectAnimator animatory = ObjectAnimator.ofFloat(ivFinger, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
            animatorx.setRepeatCount(-1);
            animatory.setRepeatCount(-1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorx, animatory);
            animatorSet.setDuration(2000);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();
        }
    }

    @Override
    public View onCreateContentView() {
        // Binding here must happen before any use of the @BindView fields, including ctContainer
        // in the constructor. buildView runs right after the binding.
        View contentView = createPopupById(R.layout.popup_invite_friend_layout);
        ButterKnife.bind(this, contentView);
        buildView();
        return contentView;
    }
}
