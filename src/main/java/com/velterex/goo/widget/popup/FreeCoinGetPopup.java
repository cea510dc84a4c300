/*
 * Shows a full-screen popup announcing free coins, filled from a NotifyFreeCoinBean. The
 * constructor relies on the views already being bound, then setShowContent fills the texts and
 * starts an asynchronous image load. That load decides what happens next: while it runs a progress
 * bar shows and the button is hidden; success reveals the button, and failure dismisses the popup.
 * Back presses are consumed, so the popup closes only through its own dismiss calls: a click on
 * the button or content area, or a failed image load.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velterex.goo.R;
import com.velterex.goo.model.NotifyFreeCoinBean;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import razerdp.basepopup.BasePopupWindow;

/**
 * 免费得金币弹框
 */
public class FreeCoinGetPopup extends BasePopupWindow {
    @BindView(R.id.iv_pop_free_coin_get_img)
    ImageView ivImg;
    @BindView(R.id.tv_pop_free_coin_get_title)
    TextView tvTitle;
    @BindView(R.id.tv_pop_free_coin_get_desc)
    TextView tvDesc;
    @BindView(R.id.tv_pop_free_coin_get_subtitle)
    TextView tvSubTitle;
    @BindView(R.id.tv_pop_free_coin_get_btn)
    TextView tvBtn;
    @BindView(R.id.ct_pop_free_coin_get_content)
    ConstraintLayout ctContent;
    @BindView(R.id.pbar_pop_free_get_coin)
    ProgressBar progressBar;

    public FreeCoinGetPopup(Context context, NotifyFreeCoinBean bean) {
        super(context);
        // setShowContent writes into the bound fields, so onCreateContentView must already have
        // bound them by the time super(context) returns.
        setShowContent(context, bean);
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    @Override
    public View onCreateContentView() {
        View popView = createPopupById(R.layout.pop_free_coin_get_layout);
        ButterKnife.bind(this, popView);
        return popView;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled without dismissing the popup.
        return true;
    }

    private void setShowContent(Context context, NotifyFreeCoinBean bean) {
        // The button only appears once the image result is known; INVISIBLE keeps its layout
        // space, and the content area stays clickable meanwhile.
        progressBar.setVisibility(View.VISIBLE);
        tvBtn.setVisibility(View.INVISIBLE);
        String title = bean.getTitle();
        // An empty or null title leaves tvTitle with whatever text the layout gave it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        String subTitle = bean.getSubTitle();
        String text = bean.getText();
        // The bean's text goes to tvSubTitle and its subtitle to tvDesc.
        tvSubTitle.setText(text);
        tvDesc.setText(subTitle);
        String btnName = bean.getBtnName();
        // A null or empty button name falls back to the get_immediately string resource.
        if (TextUtils.isEmpty(btnName)) {
            tvBtn.setText(R.string.get_immediately);
        } else {
            tvBtn.setText(btnName);
        }
        String image = bean.getImage();
        // post queues the load to run later on the UI thread, after the constructor has returned.
        ivImg.post(()->{
            GlideApp.with(context)
                    .load(image)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the popup closes itself; returning false still lets Glide
                            // hand the failure on to the ImageView target.
                            progressBar.setVisibility(View.GONE);
                            tvBtn.setVisibility(View.VISIBLE);
                            dismiss();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the drawable into ivImg as usual.
                            progressBar.setVisibility(View.GONE);
                            tvBtn.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(ivImg);
        });
    }

    @OnClick({R.id.tv_pop_free_coin_get_btn, R.id.ct_pop_free_coin_get_content})
    public void doGetFreeCoins(View view) {
        dismiss();
    }
}
