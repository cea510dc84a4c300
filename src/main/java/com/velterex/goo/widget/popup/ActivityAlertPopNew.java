/*
 * Fills an alert popup from one of two sources. setInviteAlert reads an ActivityAlertNewBean's
 * custom alert, and setFemaleShare reads the first entry of a FemaleShareGuideBean's pop list. The
 * constructor only rounds the container and enables dismissing on an outside tap. A caller must
 * therefore call one of the setters after construction, and the setters use the views that
 * onCreateContentView has already bound. Named buttons and the finger image pulse through
 * endlessly repeating scale animations. Taps open a URL through ActivitySkipUtils, or the share
 * popup, and then dismiss.
 */
package com.velterex.goo.widget.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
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
import com.velterex.goo.model.FemaleShareGuideBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.RotateTransformation;

import razerdp.basepopup.BasePopupWindow;

/**
 * 活动弹框
 */

public class ActivityAlertPopNew extends BasePopupWindow {

    @BindView(R.id.iv_pop_activity_alert)
    ImageView ivAlert;
    @BindView(R.id.iv_pop_activity_alert_finger)
    ImageView ivFinger;
    @BindView(R.id.tv_pop_activity_alert_content)
    TextView tvContent;
    @BindView(R.id.tv_pop_activity_alert_btn)
    TextView tvBtn;
    @BindView(R.id.tv_pop_activity_alert_img)
    TextView tvImg;
    @BindView(R.id.tv_pop_activity_alert_btn_img)
    TextView tvBtnImg;
    @BindView(R.id.tv_pop_activity_alert_buble)
    TextView tvBuble;
    @BindView(R.id.ct_activity_alert)
    QMUIConstraintLayout ctContainer;
    private Context mContext;

    /**
     * Leaves the content views empty; they are filled later by setInviteAlert or setFemaleShare.
     */
    public ActivityAlertPopNew(Context context) {
        super(context);
        mContext = context;
        ctContainer.setRadius(DensityUtils.dip2px(context, 15));
        setOutSideDismiss(true);
    }

    /**
     * A null bean or a null custom alert leaves every view untouched. Otherwise the bubble is
     * shown only when its text is non-empty, and the finger animation starts whatever the type.
     */
    public void setInviteAlert(ActivityAlertNewBean alertBean) {
        if (alertBean != null) {
            ActivityAlertNewBean.CustomAlertBean customAlert = alertBean.getCustomAlert();
            if (customAlert != null) {
                if (!TextUtils.isEmpty(customAlert.getBubble())) {
                    tvBuble.setText(customAlert.getBubble());
                    tvBuble.setVisibility(View.VISIBLE);
                } else {
                    tvBuble.setVisibility(View.GONE);
                }
                // The finger drawable goes through Glide with a RotateTransformation(-45) bitmap
                // transform, so the rotation is applied to the loaded image, not to the view.
                Glide.with(mContext).load(R.mipmap.icon_invite_finger)
                        .apply(RequestOptions.bitmapTransform(new RotateTransformation(-45)))
                        .into(ivFinger);
                // Four keyframes are evenly spaced over the cycle. With the 2000 ms duration set
                // below, the scale grows from 0.8 to 0.9 in about 667 ms, holds for about 667 ms,
                // and then shrinks back. A repeat count of -1 is ValueAnimator.INFINITE, so the
                // pulse never ends on its own.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivFinger, "scaleX", 0.8F, 0.9F, 0.9F, 0.8F);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivFinger, "scaleY", 0.8F, 0.9F, 0.9F, 0.8F);
                scaleX.setRepeatCount(-1);
                scaleY.setRepeatCount(-1);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(scaleX, scaleY);
                // setDuration on an AnimatorSet applies to each child, so each scale animator runs
                // its 2000 ms cycle. The linear interpolator keeps the speed constant between
                // keyframes.
                set.setDuration(2000);
                set.setInterpolator(new LinearInterpolator());
                set.start();
                // type 2：整图弹框，文字和按钮叠在图片上；type 1：图片下方显示文字和按钮
                if (customAlert.getType() == 2) {
                    ivAlert.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
                            ActivitySkipUtils.onInterceptUrl(mContext, customAlert.getButtonGotoUrl(), false);
                        }
                        dismiss();
                    });
                    Glide.with(mContext).load(customAlert.getImageUrl()).into(ivAlert);
                    tvContent.setVisibility(View.GONE);
                    tvBtn.setVisibility(View.GONE);
                    // tvBtnImg is the button overlaid on the image. It appears only when a button
                    // name is set, and it then gets its own click handler and the same 2000 ms
                    // pulse as the finger.
                    if (TextUtils.isEmpty(customAlert.getButtonName())) {
                        tvBtnImg.setVisibility(View.GONE);
                    } else {
                        tvBtnImg.setVisibility(View.VISIBLE);
                        tvBtnImg.setText(customAlert.getButtonName());
                        tvBtnImg.setOnClickListener(v -> {
                            if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
                                ActivitySkipUtils.onInterceptUrl(mContext, customAlert.getButtonGotoUrl(), false);
                            }
                            dismiss();
                        });
                        ObjectAnimator scaleXX = ObjectAnimator.ofFloat(tvBtnImg, "scaleX", 0.8F, 0.9F, 0.9F, 0.8F);
                        ObjectAnimator scaleYY = ObjectAnimator.ofFloat(tvBtnImg, "scaleY", 0.8F, 0.9F, 0.9F, 0.8F);
                        scaleXX.setRepeatCount(-1);
                        scaleYY.setRepeatCount(-1);
                        AnimatorSet setSet = new AnimatorSet();
                        setSet.playTogether(scaleXX, scaleYY);
                        setSet.setDuration(2000);
                        setSet.setInterpolator(new LinearInterpolator());
                        setSet.start();
                    }
                    // tvImg is the text overlaid on the image, and it is shown only when content
                    // is non-empty.
                    if (TextUtils.isEmpty(customAlert.getContent())) {
                        tvImg.setVisibility(View.GONE);
                    } else {
                        tvImg.setVisibility(View.VISIBLE);
                        String content = customAlert.getContent();
                        // 接口返回的 "\n" 字面量转成真正的换行
                        content = content.replace("\\n", "\n");
                        // The span is handed with the text to
                        // MyApplication.getReplacedSpannableText, and the result is shown as the
                        // label.
                        ForegroundColorSpan black = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
                        tvImg.setText(MyApplication.getReplacedSpannableText(content, black));
                        tvImg.setOnClickListener(v -> {
                            if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
                                ActivitySkipUtils.onInterceptUrl(mContext, customAlert.getSubButtonGotoUrl(), false);
                            }
                            dismiss();
                        });
                    }
                } else if (customAlert.getType() == 1) {
                    // In type 1 the overlay text tvImg is hidden at the end of this branch, so
                    // only the text and button below the image are used.
                    if (TextUtils.isEmpty(customAlert.getContent())) {
                        tvContent.setVisibility(View.GONE);
                    } else {
                        tvContent.setVisibility(View.VISIBLE);
                        String content = customAlert.getContent();
                        content = content.replace("\\n", "\n");
                        ForegroundColorSpan black = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
                        tvContent.setText(MyApplication.getReplacedSpannableText(content, black));
                        tvContent.setOnClickListener(v -> {
                            if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
                                ActivitySkipUtils.onInterceptUrl(mContext, customAlert.getSubButtonGotoUrl(), false);
                            }
                            dismiss();
                        });
                    }
                    // Only a named button pulses; an empty name hides it and starts no animator.
                    if (TextUtils.isEmpty(customAlert.getButtonName())) {
                        tvBtn.setVisibility(View.GONE);
                    } else {
                        tvBtn.setVisibility(View.VISIBLE);
                        tvBtn.setText(customAlert.getButtonName());
                        ObjectAnimator scaleXX = ObjectAnimator.ofFloat(tvBtn, "scaleX", 0.8F, 0.9F, 0.9F, 0.8F);
                        ObjectAnimator scaleYY = ObjectAnimator.ofFloat(tvBtn, "scaleY", 0.8F, 0.9F, 0.9F, 0.8F);
                        scaleXX.setRepeatCount(-1);
                        scaleYY.setRepeatCount(-1);
                        AnimatorSet setSet = new AnimatorSet();
                        setSet.playTogether(scaleXX, scaleYY);
                        setSet.setDuration(2000);
                        setSet.setInterpolator(new LinearInterpolator());
                        setSet.start();
                    }
                    Glide.with(mContext).load(customAlert.getImageUrl()).into(ivAlert);
                    // The listener is attached even if the button is hidden, so it takes effect
                    // only when a name made the button visible.
                    tvBtn.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
                            ActivitySkipUtils.onInterceptUrl(mContext, customAlert.getSubButtonGotoUrl(), false);
                        }
                        dismiss();
                    });
                    tvImg.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Uses only the first pop list entry. A null bean or null pop object leaves views untouched.
     */
    public void setFemaleShare(FemaleShareGuideBean activityObject) {
        // Also does nothing when the pop list is null or empty. There is no type check, and the
        // bubble and finger are not touched here, so they keep whatever state the layout or an
        // earlier call gave them.
        if (activityObject != null && activityObject.getPopObj() != null && activityObject.getPopObj().getPopList() != null && activityObject.getPopObj().getPopList().size() != 0) {
            FemaleShareGuideBean.PopObjBean.PopListBean popListBean = activityObject.getPopObj().getPopList().get(0);
            if (TextUtils.isEmpty(popListBean.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                String content = popListBean.getContent();
                content = content.replace("\\n", "\n");
                ForegroundColorSpan black = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
                tvContent.setText(MyApplication.getReplacedSpannableText(content, black));
            }
            if (TextUtils.isEmpty(popListBean.getButtonName())) {
                tvBtn.setVisibility(View.GONE);
            } else {
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setText(popListBean.getButtonName());
                ObjectAnimator scaleXX = ObjectAnimator.ofFloat(tvBtn, "scaleX", 0.8F, 0.9F, 0.9F, 0.8F);
                ObjectAnimator scaleYY = ObjectAnimator.ofFloat(tvBtn, "scaleY", 0.8F, 0.9F, 0.9F, 0.8F);
                scaleXX.setRepeatCount(-1);
                scaleYY.setRepeatCount(-1);
                AnimatorSet setSet = new AnimatorSet();
                setSet.playTogether(scaleXX, scaleYY);
                setSet.setDuration(2000);
                setSet.setInterpolator(new LinearInterpolator());
                setSet.start();
            }
            Glide.with(mContext).load(popListBean.getImageUrl()).into(ivAlert);
            tvBtn.setOnClickListener(v -> {
                // The button passes the whole bean and the code "3" to
                // ActivitySkipUtils.showSharePop, then dismisses. This content text gets no click
                // handler of its own.
                ActivitySkipUtils.showSharePop(mContext, "3", activityObject);
                dismiss();
            });
            // The overlay text is hidden so only the text below the image is used in this layout.
            tvImg.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateContentView() {
        // Only inflates the layout and binds the fields; view content comes from the setters
        // afterwards.
        View view = createPopupById(R.layout.popup_activity_alert_new_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
