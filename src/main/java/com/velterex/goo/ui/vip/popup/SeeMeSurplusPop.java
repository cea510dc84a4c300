/*
 * Shows a dark full-screen popup built from a SeeMePopwonBean: a title, a subtitle passed through
 * a span helper, an image and the current user's avatar. Half a second after it appears, a
 * particle explosion plays over ivBoom. The button opens a message tab when the user is logged in
 * and the context is MainActivity, and it always closes the popup. The constructor fills the views
 * right after super(context), so the binding in onCreateContentView must already have run.
 */
package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.SeeMePopwonBean;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import razerdp.basepopup.BasePopupWindow;

import sakura.particle.Factory.BooleanFactory;
import sakura.particle.Main.ExplosionSite;

public class SeeMeSurplusPop extends BasePopupWindow {

    @BindView(R.id.tv_pop_success_2_title)
    TextView tvTitle;
    @BindView(R.id.tv_pop_success_2_sub_subtitle)
    TextView tvSubTitle;
    @BindView(R.id.iv_pop_success_2)
    ImageView ivContent;
    @BindView(R.id.civ_fg_mine_photo)
    ImageView civ_fg_mine_photo;
    @BindView(R.id.tv_pop_success_2_btn)
    TextView tvBtn;

    @BindView(R.id.ctl_pop_club_old_container)
    ConstraintLayout constraintLayout;
    @BindView(R.id.iv_pop_success_boom)
    ImageView ivBoom;
    /**
     * Built while the popup is filled, so that it exists when the delayed run in showPopupWindow
     * fires.
     */
    private ExplosionSite explosionSite1;
    private Context mContext;
    private SeeMePopwonBean seeMePopwonBean;

    public SeeMeSurplusPop(Context context, SeeMePopwonBean seeMePopwonBean) {
        super(context);
        this.mContext = context;
        this.seeMePopwonBean = seeMePopwonBean;
        // Uses the bound views and the bean, so it must run after both are set.
        getVipRetainInfo();
        // The alpha byte f2 makes the backdrop almost opaque.
        setBackgroundColor(Color.parseColor("#f2000000"));

    }


    private void getVipRetainInfo() {
        explosionSite1 = new ExplosionSite(mContext, new BooleanFactory());
        tvTitle.setText(seeMePopwonBean.getTitle());
        int spanColor = Color.parseColor("#FE377B");
        ForegroundColorSpan span = new ForegroundColorSpan(spanColor);
        // The subtitle and a colour span go to MyApplication.getReplacedSpannableText; the result
        // is set as spanned text.
        tvSubTitle.setText(MyApplication.getReplacedSpannableText(seeMePopwonBean.getSubTitle(), span));
        Glide.with(mContext).load(seeMePopwonBean.getImgUrl()).into(ivContent);
        GlideApp.with(mContext).load(MyApplication.getUserHead()).circleCrop().into(civ_fg_mine_photo);
        // Null or empty button names fall back to a fixed default label.
        if (TextUtils.isEmpty(seeMePopwonBean.getButtonName())) {
            tvBtn.setText("知道了");
        }else{
            tvBtn.setText(seeMePopwonBean.getButtonName());

        }

    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Posted on ivBoom with a 500 ms delay, so the explosion starts after the popup has had
        // time to show.
        ivBoom.postDelayed(new Runnable() {
            @Override
            public void run() {
                explosionSite1.explode(ivBoom);
            }
        }, 500);
    }


    @OnClick(R.id.tv_pop_success_2_btn)
    public void doGetFreeGift(View view) {

        // Outside MainActivity, or when logged out, the button just closes the popup.
        if (MyApplication.isUserLoggedin() && mContext instanceof MainActivity) {
            ((MainActivity) mContext).displayMsgTab(1, true);
        }
        dismiss();

    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_see_me_layout);

        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Adds nothing to the base dismissal.
     */
    @Override
    public void dismiss(boolean tryBack) {
        super.dismiss(tryBack);
    }


}
