/*
 * Shows one of two free-gift popups, picked by the constructor used: a gift another user sent, or
 * an offer to send a free gift back to a given user. In receive mode, tapping the button or the
 * content area only dismisses. In return mode, the same taps post the gift id, the recipient id
 * and any stored login account and session ids to sendBagGifts on an IO thread. On the main
 * thread, code 100 passes the sent bean to the registered listener, and the popup then closes.
 * Both constructors write to the bound view fields right after super(context), so the layout must
 * already be inflated and bound by then.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * 接收或赠送免费礼物的弹窗
 */
public class SendFreeGiftPopup extends BasePopupWindow {

    @BindView(R.id.tv_pop_send_free_gift_title)
    TextView tvTitle; // 标题
    @BindView(R.id.iv_pop_send_free_gift_img)
    ImageView ivImg; //礼物图片
    @BindView(R.id.tv_pop_send_free_gift_desc)
    TextView tvDesc; // 文案
    @BindView(R.id.tv_pop_send_free_gift_btn)
    TextView tvBtn; // 按钮
    /**
     * Filled from the bean's subtitle in both modes.
     */
    @BindView(R.id.tv_pop_send_free_gift_subtitle)
    TextView tvSubtitle;
    /**
     * The whole content container is also wired to doResponse, so tapping anywhere on it acts like
     * the button.
     */
    @BindView(R.id.ct_sent_gift_conent)
    ConstraintLayout ctContent;
    /**
     * true:接受赠送免费礼物 false：回赠免费礼物
     */
    private boolean isReceived = true;
    /**
     * 收礼人的id
     */
    private String mOtherUserId;
    /**
     * Called only from showSendGiftRes, after a return-gift send that came back with code 100;
     * receive mode never calls it.
     */
    private OnBeanExecuteListener<GiftVoBean> listener;
    /**
     * Set only by the return-mode constructor; doResponse reads its id in that mode, and it is the
     * object handed to the listener.
     */
    private GiftFreeSendBean mSendBean;

    /**
     * 接收到对方赠送的免费礼物
     */
    public SendFreeGiftPopup(@NonNull Context context, @NonNull GiveGiftBean giveGiftBean) {
        super(context);
        isReceived = true;
        // Fills title, subtitle, text, button and image from the received-gift bean.
        showFreeGiveGift(context, giveGiftBean);
    }

    /**
     * 赠送免费的礼物
     */
    public SendFreeGiftPopup(@NonNull Context context, @NonNull String otherUserId, @NonNull GiftFreeSendBean freeSendBean) {
        super(context);
        isReceived = false;
        mOtherUserId = otherUserId;
        showFreeResendGift(context, freeSendBean);
        // Only the return mode sets this dim background; receive mode keeps the popup's default.
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    /**
     * Copies title, subtitle and gift text as given; the button falls back to
     * R.string.receive_happy when the bean's button name is null or empty.
     */
    private void showFreeGiveGift(@NonNull Context context, @NonNull GiveGiftBean giveGiftBean) {
        String title = giveGiftBean.getTitle();
        String subTitle = giveGiftBean.getSubTitle();
        String buttonName = giveGiftBean.getButtonName();
        String giftText = giveGiftBean.getGiftText();
        tvTitle.setText(title);
        tvSubtitle.setText(subTitle);
        tvDesc.setText(giftText);
        if (TextUtils.isEmpty(buttonName)) {
            tvBtn.setText(R.string.receive_happy);
        } else {
            tvBtn.setText(buttonName);
        }
        String giftImgUrl = giveGiftBean.getGiftImgUrl();
        // The GIF check goes by URL suffix alone: "a/b.gif" is loaded with asGif, while "a/b.GIF"
        // or "a/b.gif?v=2" take the plain load path; a null URL also takes the plain path.
        boolean isGief = giftImgUrl != null && giftImgUrl.endsWith(".gif");
        // The load is queued on the image view's message queue instead of running inline, so
        // getContext() is read when the runnable runs.
        ivImg.post(() -> {
            if (isGief) {
                GlideApp.with(getContext()).asGif().load(giftImgUrl).into(ivImg);
            } else {
                GlideApp.with(getContext()).load(giftImgUrl).into(ivImg);
            }
        });

    }

    private void showFreeResendGift(@NonNull Context context, @NonNull GiftFreeSendBean freeSendBean) {
        // Stored before anything else because doResponse and showSendGiftRes later read it.
        mSendBean = freeSendBean;
        String title = freeSendBean.getTitle();
        String subTitle = freeSendBean.getSubTitle();
        String buttonName = freeSendBean.getButtonName();
        String name = freeSendBean.getName();
        String nameExplane = freeSendBean.getNameExplane();
        String normalUrl = freeSendBean.getNormalUrl();
        // Same suffix rule as receive mode, but here the image is loaded straight away.
        boolean isGief = normalUrl != null && normalUrl.endsWith(".gif");
        if (isGief) {
            GlideApp.with(getContext()).asGif().load(normalUrl).into(ivImg);
        } else {
            GlideApp.with(getContext()).load(normalUrl).into(ivImg);
        }

        tvTitle.setText(title);
        tvSubtitle.setText(subTitle);
        // Builds the text: the name with the 1f argument plus a line break, then the explanation
        // in grey with 0.7f. An empty name leaves only the explanation, and if both are empty the
        // view gets empty text.
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        if (!TextUtils.isEmpty(name)) {
            builder.appendText(name, 1f)
                    .appendText("\n");
        }
        if (!TextUtils.isEmpty(nameExplane)) {
            builder.appendText(nameExplane, Color.parseColor("#aaaaaa"), 0.7f);
        }
        tvDesc.setText(builder.build());
        // Falls back to R.string.send_to_ta when no button name is supplied.
        if (TextUtils.isEmpty(buttonName)) {
            tvBtn.setText(R.string.send_to_ta);
        } else {
            tvBtn.setText(buttonName);
        }


    }

    @OnClick({R.id.tv_pop_send_free_gift_btn, R.id.ct_sent_gift_conent})
    public void doResponse(View view) {
        // Receive mode has nothing to send, so any tap just closes the popup.
        if (isReceived) {
            dismiss();
        } else {
            String id = mSendBean.getId();
            // With no gift id or no recipient, the popup closes without any request, and the
            // listener is not called.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(mOtherUserId)) {
                dismiss();
                return;
            }
            HashMap<String, String> sendGiftParams = new HashMap<>();
            sendGiftParams.put("giftId", id);// 礼物ID
            sendGiftParams.put("toAccountId", mOtherUserId);
            // Login ids come from SPUtils; a missing or empty value leaves that key out of the
            // request.
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                sendGiftParams.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                sendGiftParams.put("sessionId", sessionId);
            }
            RequestBody requestBody = ApiModel.getRequestBody(sendGiftParams);
            Observable<ResultResponse> observable = ApiModel.getInstance().sendBagGifts(requestBody);

            // The request runs on an IO thread and its callbacks run on the main thread, where
            // they can touch views and dismiss.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse>() {
                        @Override
                        public void onNext(ResultResponse response) {
                            // Every server reply, success or not, goes through showSendGiftRes.
                            showSendGiftRes(response.code, response.msg);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On a network or parsing failure the error is reported and the popup
                            // closes; the listener is not told.
                            ExceptionUtils.handleException(throwable);
                            dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void showSendGiftRes(Integer code, String msg) {
        // If the popup was already closed before the reply arrived, the reply is ignored: no
        // listener call, no error message.
        if (isShowing()) {
            if (code == 100) {
                if (null != listener) {
                    // The listener gets a one-element array holding the sent bean; being
                    // assignable here means GiftFreeSendBean is a GiftVoBean.
                    listener.onExecuteBeanSuccessfully(new GiftVoBean[]{mSendBean});
                }
            } else {
                ExceptionUtils.serviceException(code, msg);
            }
            // Closes after both success and a service error.
            dismiss();
        }
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setOnBeanExecuteListener(OnBeanExecuteListener<GiftVoBean> beanExecuteListener) {
        listener = beanExecuteListener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_send_free_gift_layout);
        // ButterKnife fills the @BindView fields and wires the @OnClick handler before the view is
        // returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without calling dismiss, so the back key is reported as handled and this
        // override itself never closes the popup.
        return true;
    }
}
