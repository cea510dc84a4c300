/*
 * Shows a popup for a quick recommendation that is still in progress: the bean's content text, a
 * countdown of its remaining seconds, a button label and an image that spins without end. The
 * constructor fills the views right after super(context), so it relies on onCreateContentView
 * having bound them. The button only closes the popup, and dismiss(boolean) stops the spin once
 * the window closes.
 */
package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.velterex.goo.R;
import com.velterex.goo.model.QuickRecBean;

import razerdp.basepopup.BasePopupWindow;

public class QuickRecIngPop extends BasePopupWindow {


    @BindView(R.id.iv_pop_quick_rec_blue)
    ImageView ivPopQuickRecBlue;
    @BindView(R.id.iv_pop_quick_rec_red)
    ImageView ivPopQuickRecRed;
    @BindView(R.id.iv_pop_quick_rec_anim)
    ImageView ivAnim;
    @BindView(R.id.rl_pop_qieck_rec)
    RelativeLayout rlPopQieckRec;
    @BindView(R.id.cdv_pop_quick_rec_count)
    CountdownView cdvPopQuickRecCount;
    @BindView(R.id.tv_pop_quick_rec_content)
    TextView tvPopQuickRecContent;
    @BindView(R.id.tv_pop_quick_rec_btn)
    TextView tvPopQuickRecBtn;
    @BindView(R.id.ctl_pop_quick_rec_content)
    ConstraintLayout ctlPopQuickRecContent;
    private Context mContext;
    private QuickRecBean quickRecBean;

    public QuickRecIngPop(Context context, QuickRecBean quickRecBean) {
        super(context);
        this.mContext = context;
        this.quickRecBean = quickRecBean;
        getVipRetainInfo();
    }

    private void getVipRetainInfo() {
        String headerTitleResult = quickRecBean.getContent();
        tvPopQuickRecContent.setText(headerTitleResult);
        int leftSeconds = quickRecBean.getLeftSeconds();
        // CountdownView takes milliseconds, so 90 seconds left becomes 90000. The product is
        // computed in int, which stays exact up to 2147483 seconds.
        cdvPopQuickRecCount.start(leftSeconds*1000);
        // A null or empty button name falls back to a fixed default label.
        if (TextUtils.isEmpty(quickRecBean.getButtonName())){
            tvPopQuickRecBtn.setText("知道啦");
        }else {
            tvPopQuickRecBtn.setText(quickRecBean.getButtonName());
        }

        Animation animation = ivAnim.getAnimation();
        // Starts a new rotation only when none is running, so a spin already in progress is not
        // restarted.
        if (animation == null || animation.hasEnded()) {
            // Makes one full turn about the image centre every 5000 ms, repeated forever at
            // constant speed because of the linear interpolator.
            RotateAnimation ra = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(5000);
            ra.setRepeatCount(Animation.INFINITE);
            ra.setInterpolator(new LinearInterpolator());
            ivAnim.startAnimation(ra);
        }
    }


    @OnClick(R.id.tv_pop_quick_rec_btn)
    public void doGetFreeGift(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_quick_rec_ing_layout);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void dismiss(boolean tryAnimation) {
        super.dismiss(tryAnimation);
        // The rotation repeats forever, so it has to be stopped here when the popup closes.
        ivAnim.getAnimation().cancel();
    }

}
