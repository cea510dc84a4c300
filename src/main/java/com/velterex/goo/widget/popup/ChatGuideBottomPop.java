/*
 * Shows a bottom guide popup built from a quick-match entry and lets the user request a quick
 * match from it. The constructor fills the views bound in onCreateContentView, and the button's
 * click sends the match request. A result with status 1 swaps the content panel for a spinning
 * image; when the spin ends, a MatchSucessPopup is shown and the content panel comes back. The
 * popup dismisses itself when it loses window focus, on status 2, or once the success popup calls
 * back.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.MsgStatisticsBean;
import com.velterex.goo.model.QuickMatchBean;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideBottomPop extends BasePopupWindow {

    private Context mContext;
    /**
     * Supplies every text, image and button state; it is read without a null check, so the caller
     * must pass a non-null entry.
     */
    private MsgStatisticsBean.QuickMatchBean quickMatch;
    @BindView(R.id.tv_pop_chat_guide_bottom_content)
    TextView tvContent;
    @BindView(R.id.tv_pop_chat_guide_bottom_btn)
    Button tvBtn;
    @BindView(R.id.ct_pop_chat_guide_bottom_content)
    ConstraintLayout ctContent;
    @BindView(R.id.iv_pop_chat_guide_bottom_anim)
    ImageView ivAnim;
    @BindView(R.id.iv_pop_chat_guide_botton)
    ImageView ivIma;
    @BindView(R.id.ct_pop_chat_guide_bottom_anim)
    ConstraintLayout ctAnim;

    public ChatGuideBottomPop(Context context, MsgStatisticsBean.QuickMatchBean quickMatch) {
        super(context);
        this.mContext = context;
        this.quickMatch = quickMatch;
        // Touches outside reach the window below but do not close the popup, and the background is
        // fully transparent.
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        // Must run after the super constructor, because it reads the views that
        // onCreateContentView binds.
        bindviews();

    }

    private void bindviews() {

        ctContent.setVisibility(View.VISIBLE);
        ctAnim.setVisibility(View.GONE);

        tvContent.setText(quickMatch.getText());
        // An empty button name falls back to a fixed default label.
        if(TextUtils.isEmpty(quickMatch.getBtnName())){
            tvBtn.setText("立即匹配");
        }else{
            tvBtn.setText(quickMatch.getBtnName());
        }
        GlideApp.with(mContext).load(quickMatch.getImgUrl()).into(ivIma);
        // A non-empty toast message disables the button and is shown at once; otherwise the button
        // is enabled.
        if (!TextUtils.isEmpty(quickMatch.getToastMsg())) {
            tvBtn.setEnabled(false);
            ToastUtils.showShort(quickMatch.getToastMsg());

        } else {
            tvBtn.setEnabled(true);
        }
        tvBtn.setOnClickListener(v -> quickMatch());
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.pop_chat_guide_bottom_layout);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onWindowFocusChanged(View targetView, boolean hasFocus) {
        // Losing focus closes the popup before the default handling runs.
        if (!hasFocus) {
            dismiss();
        }
        super.onWindowFocusChanged(targetView, hasFocus);
    }

    private void quickMatch() {
        Map<String, String> params = new HashMap<>();

        // Login identifiers come from shared preferences and are added only when non-empty, so the
        // request may carry neither.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiModel.getRequestBody(params);
        // The request runs on an IO thread and its result is handled on the main thread, where the
        // views may be changed.
        ApiModel.getInstance().quickMatch(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<QuickMatchBean>>() {
                    @Override
                    public void onNext(ResultResponse<QuickMatchBean> value) {
                        // Only code 100 is acted on; other codes, and statuses other than 1 and 2,
                        // leave the popup unchanged with no message.
                        if (value.code == 100) {
                            QuickMatchBean data = value.data;
                            if (data.getStatus() == 1) {
                                ctContent.setVisibility(View.GONE);
                                ctAnim.setVisibility(View.VISIBLE);
                                QuickMatchBean.PopInfoBean popInfo = data.getPopInfo();
                                startAnim(popInfo,data);
                            } else if (data.getStatus() == 2) {
                                ToastUtils.showShort(data.getToastMsg());
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 匹配动画
     *
     * @param data
     */

    private void startAnim(QuickMatchBean.PopInfoBean data,QuickMatchBean quickMatchBean) {
        // A new rotation starts only if none is attached or the last one has ended, so a repeated
        // result cannot restart a spin in progress.
        Animation animation = ivAnim.getAnimation();
        if(animation==null||animation.hasEnded()){
            // Pivot type 1 with 0.5 on both axes turns the image about its own centre; one repeat
            // gives two 1000 ms turns, about two seconds in all, at constant speed.
            RotateAnimation ra = new RotateAnimation(0F, 359F, 1,
                    0.5F, 1, 0.5F);
            ra.setDuration(1000);
            ra.setRepeatCount(1);
            ra.setInterpolator(new LinearInterpolator());
            ivAnim.startAnimation(ra);
            ra.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MatchSucessPopup matchSucessPopup = new MatchSucessPopup(mContext, data);
                    matchSucessPopup.showPopupWindow();
                    ctContent.setVisibility(View.VISIBLE);
                    ctAnim.setVisibility(View.GONE);
                    // Unlike bindviews, the label now comes from the match response with no
                    // default, and the button is enabled only when that response has no toast
                    // message.
                    tvBtn.setText(quickMatchBean.getBtnName());
                    tvBtn.setEnabled(TextUtils.isEmpty(quickMatchBean.getToastMsg()));
                    // This popup stays open until the success popup calls back, then closes.
                    matchSucessPopup.setOnMatchSucessLisenter(new MatchSucessPopup.MatchSuccessLisenter() {
                        @Override
                        public void matchsucess() {
                            dismiss();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }


    }


}
