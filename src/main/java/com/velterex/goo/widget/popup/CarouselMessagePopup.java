/*
 * Shows incoming IM messages as a vertically scrolling ViewFlipper ticker inside a transparent
 * popup. The constructor sets up the window, then the flipper's interval and in/out animations.
 * Callers pass the list with setMessageList before using addMessageData, and every change rebuilds
 * the flipper through FlipperUtils. Dismissing stops the flipping.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velterex.goo.R;
import com.velterex.goo.ui.home.FlipperUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

//跑马灯式的消息轮询
public class CarouselMessagePopup extends BasePopupWindow {

    /**
     * Set by ButterKnife in onCreateContentView. setFlipperInfo reads it from the constructor, so
     * it relies on that binding having already run.
     */
    @BindView(R.id.vf_pop_carousel_message_content)
    ViewFlipper vfPopMessageContent;

    private Context mContext;
    private IMMessage msg;
    private List<IMMessage> messageList;

    public CarouselMessagePopup(Context context) {
        super(context);
        this.mContext = context;
        setAlignBackground(true);
        setOutSideTouchable(true);
        // Touches outside the popup are allowed, but they do not close it.
        setOutSideDismiss(false);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        //初始化轮询参数
        setFlipperInfo();
    }


    /**
     * Keeps a reference to the caller's list, not a copy.
     */
    public void setMessageList(List<IMMessage> messageList) {
        this.messageList = messageList;
        FlipperUtils.flipMessageSwitchData(mContext, vfPopMessageContent, messageList);
    }

    public void addMessageData(IMMessage msg) {
        // Needs setMessageList to have been called with a non-null list that can grow. The add
        // changes the caller's list too, because both hold the same reference.
        messageList.add(msg);
        FlipperUtils.flipMessageSwitchData(mContext, vfPopMessageContent, messageList);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_carousel_message_layout);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Only delegates to the base class.
     */
    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        return super.setBackPressEnable(backPressEnable);
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops auto-flipping so the flipper does not keep cycling after the popup is closed.
        vfPopMessageContent.stopFlipping();
        Log.e("CarouselMessagePopup", "CarouselMessagePopup===dismiss");
    }

    private void setFlipperInfo() {
        Log.e("CarouselMessagePopup", "初始化轮询");
        // Each flip runs 2000 ms inside a 3500 ms interval, so a transition ends before the next
        // one starts.
        vfPopMessageContent.setFlipInterval(3500);
        vfPopMessageContent.setAutoStart(true);
        vfPopMessageContent.setInAnimation(getFlipperAnimation(true));
        vfPopMessageContent.setOutAnimation(getFlipperAnimation(false));
    }

    /**
     * The incoming child slides down from 10.8 times its own height above into place while fading
     * from 0.8 to 1. The outgoing child slides up by the same distance and fades from 1 to 0.8.
     * Example: a 40 px row starts 432 px above its resting place.
     */
    private Animation getFlipperAnimation(boolean isAddAnimation) {
        TranslateAnimation animation = null;
        AlphaAnimation alpha = null;
        AnimationSet set = new AnimationSet(true);
        // The AnimationSet duration applies to both the translate and the alpha part.
        set.setDuration(2000);
        if (isAddAnimation) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0.0f,
                    Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_SELF, -10.8f, Animation.RELATIVE_TO_SELF, 0.0f);

            animation.setFillEnabled(false);
            animation.setFillAfter(true);// 动画结束后停在最后一帧
            animation.setFillBefore(false);
            alpha = new AlphaAnimation(0.8f, 1.0f);
        } else {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0.0f,
                    Animation.RELATIVE_TO_PARENT,0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -10.8f);

            animation.setFillEnabled(false);
            animation.setFillAfter(true);// 动画结束后停在最后一帧
            animation.setFillBefore(false);
            alpha = new AlphaAnimation(1.0f, 0.8f);
        }
        set.addAnimation(animation);
        set.addAnimation(alpha);
        return set;
    }


    @Override
    protected Animation onCreateShowAnimation() {
        AnimationSet animationSet = new AnimationSet(true);

        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF, -0.4f, Animation.RELATIVE_TO_SELF, 0.0f);

        AlphaAnimation alpha = new AlphaAnimation(0.8f, 1.0f);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alpha);
        return animationSet;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.4f);


        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.8f);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alpha);
        return animationSet;
    }

}
