/*
 * Shows a gift popup in one of two modes, chosen by the constructor. In received mode it displays
 * a GiveGiftBean; in send mode it offers to send a GiftFreeSendBean to another account. Both modes
 * fill the same bound views, loading the image with Glide as an animated GIF when its URL ends in
 * .gif. Clicks on the button or content area go to doResponse. In received mode that dismisses and
 * stores a preference flag. In send mode it posts a send request, whose reply showSendGiftRes
 * turns into a listener call or an error report before dismissing. Back presses are consumed.
 */
package com.velterex.goo.widget.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.listener.OnBeanExecuteListener;
import com.velterex.goo.model.GiftFreeSendBean;
import com.velterex.goo.model.GiftVoBean;
import com.velterex.goo.model.GiveGiftBean;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * 免费礼物弹框
 */
@SuppressLint("CheckResult")
public class FreeGiftPopup extends BasePopupWindow {
    @BindView(R.id.iv_pop_free_gift_img)
    ImageView ivImg;
    @BindView(R.id.tv_pop_free_gift_title)
    TextView tvTitle;
    @BindView(R.id.tv_pop_free_gift_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_pop_free_gift_desc)
    TextView tvDesc;
    @BindView(R.id.tv_pop_free_gift_btn)
    TextView tvBtn;
    @BindView(R.id.ct_content)
    ConstraintLayout ctContent;
    /**
     * Optional; notified only after a send succeeds while the popup is still showing, so it must
     * be set before that reply arrives.
     */
    private OnBeanExecuteListener<GiftVoBean> listener;
    /**
     * Selects the doResponse branch: true for the GiveGiftBean constructor, false for the send
     * constructor.
     */
    private boolean isReceived;
    /**
     * Set only in send mode; doResponse reads it together with mOtherUserId to build the request.
     */
    private GiftFreeSendBean mSendBean;
    private String mOtherUserId;

    public FreeGiftPopup(Context context, GiveGiftBean bean) {
        super(context);
        isReceived = true;
        showFreeGiveGift(context, bean);
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    public FreeGiftPopup(Context context, String otherUserId, GiftFreeSendBean sendBean) {
        super(context);
        isReceived = false;
        mOtherUserId = otherUserId;
        showFreeResendGift(context, sendBean);
    }

    private void showFreeGiveGift(Context context, GiveGiftBean bean) {
        String title = bean.getTitle();
        String subTitle = bean.getSubTitle();
        String buttonName = bean.getButtonName();
        String giftText = bean.getGiftText();
        tvTitle.setText(title);
        tvSubtitle.setText(subTitle);
        tvDesc.setText(giftText);
        // A null or empty button name falls back to the receive_happy string resource.
        if (TextUtils.isEmpty(buttonName)) {
            tvBtn.setText(R.string.receive_happy);
        } else {
            tvBtn.setText(buttonName);
        }
        String giftImgUrl = bean.getGiftImgUrl();
        // The suffix test is case-sensitive and looks at the whole URL, so "a.gif" loads as a GIF,
        // while "a.GIF", "a.gif?x=1" or a null URL load as a still image.
        boolean isGif = giftImgUrl != null && giftImgUrl.endsWith(".gif");
        // post defers the load to the UI thread after construction; send mode below starts its
        // load at once instead.
        ivImg.post(()->{
            if (isGif) {
                GlideApp.with(getContext())
                        .asGif()
                        .load(giftImgUrl)
                        .into(ivImg);
            } else {
                GlideApp.with(getContext())
                        .load(giftImgUrl)
                        .into(ivImg);
            }
        });
    }

    private void showFreeResendGift(Context context, GiftFreeSendBean sendBean) {
        mSendBean = sendBean;
        String title = sendBean.getTitle();
        String subTitle = sendBean.getSubTitle();
        String buttonName = sendBean.getButtonName();
        String name = sendBean.getName();
        String nameExplane = sendBean.getNameExplane();
        String normalUrl = sendBean.getNormalUrl();

        boolean isGif = normalUrl != null && normalUrl.endsWith(".gif");
        if (isGif) {
            GlideApp.with(getContext())
                    .asGif()
                    .load(normalUrl)
                    .into(ivImg);
        } else {
            GlideApp.with(getContext())
                    .load(normalUrl)
                    .into(ivImg);
        }

        tvTitle.setText(title);
        tvSubtitle.setText(subTitle);

        // The name and its explanation are joined by a line break. For name "Rose" and an empty
        // explanation the text is "Rose\n"; with both empty it is empty.
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        if (!TextUtils.isEmpty(name)) {
            builder.appendText(name, 1.3f).appendText("\n");
        }
        if (!TextUtils.isEmpty(nameExplane)) {
            builder.appendText(nameExplane, 0.7f);
        }
        tvDesc.setText(builder.build());

        // A null or empty button name falls back to the send_to_ta string resource.
        if (TextUtils.isEmpty(buttonName)) {
            tvBtn.setText(R.string.send_to_ta);
        } else {
            tvBtn.setText(buttonName);
        }
    }

    @OnClick({R.id.tv_pop_free_gift_btn, R.id.ct_content})
    public void doResponse(View view) {
        if (isReceived) {
            dismiss();
            // Received mode stores false under key_system_show_free_gift in SPUtils' default
            // preferences right after dismissing.
            SPUtils.getInstance().put("key_system_show_free_gift", false);
        } else {
            String id = mSendBean.getId();
            // Without a gift id or a recipient no request is sent and the popup just closes.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(mOtherUserId)) {
                dismiss();
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("giftId", id);
            params.put("toAccountId", mOtherUserId);
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            // accountId and sessionId are added only when stored and non-empty, so without them
            // the body carries just giftId and toAccountId.
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody body = ApiModel.getRequestBody(params);
            // The request runs on the io scheduler and its reply is handled on the main thread,
            // where views and dismiss may be touched. Nothing ends the subscription when the popup
            // closes, so showSendGiftRes checks isShowing.
            ApiModel.getInstance().sendBagGifts(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse>() {
                        @Override
                        public void onNext(ResultResponse resultResponse) {
                            showSendGiftRes(resultResponse.code, resultResponse.msg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request is reported through ExceptionUtils and closes the
                            // popup; the listener is not called.
                            ExceptionUtils.handleException(e);
                            dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void showSendGiftRes(Integer code, String msg) {
        // A reply that arrives after the popup has closed is ignored entirely, including error
        // reporting.
        if (isShowing()) {
            // code is unboxed here, so it must not be null. Code 100 hands mSendBean to the
            // listener; any other code goes with msg to ExceptionUtils.serviceException.
            if (code == 100) {
                if (listener != null) {
                    listener.onExecuteBeanSuccessfully(mSendBean);
                }
            } else {
                ExceptionUtils.serviceException(code, msg);
            }
            dismiss();
        }
    }

    public void setOnBeanExecuteListener(OnBeanExecuteListener<GiftVoBean> listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        // Inflates pop_free_git_layout and binds the annotated fields and click handler to it
        // through ButterKnife.
        View popView = createPopupById(R.layout.pop_free_git_layout);
        ButterKnife.bind(this, popView);
        return popView;
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press without dismissing, so the popup closes only through doResponse
        // or the send reply.
        return true;
    }
}
