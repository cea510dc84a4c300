package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.VipRetainBean;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

/**
 * Keeps a user who leaves the VIP offer: shows the server's retain offer (/msg/vipRetain); its
 * button follows the offer's link, or opens the VIP checkout again.
 */
public class RetainVipPopup extends BasePopupWindow {

    private final Context mContext;
    private final String authorityType;
    private VipRetainBean mBean;

    public RetainVipPopup(Context context, String authorityType) {
        super(context);
        mContext = context;
        this.authorityType = authorityType;
        // ARGB colour: alpha 0xb3 is 179 of 255, so the screen behind the popup is dimmed to about
        // 70% black.
        setBackgroundColor(Color.parseColor("#b3000000"));
        // Taps outside do not close it. Only the close icon or the button does.
        setOutSideDismiss(false);
        // The close icon only dismisses. It opens neither the offer nor the checkout.
        findViewById(R.id.iv_pop_retain_vip_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_pop_retain_vip_btn).setOnClickListener(v -> {
            // The popup is dismissed before the next screen or checkout opens, so it does not stay
            // over it.
            dismiss();
            // mBean stays null until a successful response arrives. A tap before that, or on an
            // offer without a link, falls back to the checkout.
            if (mBean != null && !TextUtils.isEmpty(mBean.getMarketingGotoUrl())) {
                ActivitySkipUtils.onInterceptUrl(mContext, mBean.getMarketingGotoUrl(), false);
            } else {
                // mContext must be an Activity, or this cast throws ClassCastException.
                // R.array.VipForm needs at least 16 entries for index 15.
                new BuyVipPopupWindow((Activity) mContext, this.authorityType, mContext.getResources().getStringArray(R.array.VipForm)[15]);
            }
        });
        // The request starts as soon as the popup is built. Until it answers, the popup shows the
        // layout's own texts and image.
        loadRetainInfo();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_retain_vip_layout);
    }

    private void loadRetainInfo() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // The ids are sent only when stored. A logged-out user sends an empty map.
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        ApiModel.getInstance().getVipRetainInfo(ApiModel.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<VipRetainBean>>() {
                    @Override
                    public void onNext(ResultResponse<VipRetainBean> response) {
                        // Only code 100 with data counts as an offer. Anything else goes to
                        // serviceException and leaves the layout's defaults shown.
                        if (response.code == 100 && response.data != null) {
                            // Set on the main thread (observeOn), the same thread the button's
                            // click reads it on.
                            mBean = response.data;
                            Glide.with(mContext).load(mBean.getMarketingImageUrl()).into((ImageView) findViewById(R.id.iv_pop_retain_vip_img));
                            ((TextView) findViewById(R.id.tv_pop_retain_vip_title)).setText(mBean.getGiftText());
                            ((TextView) findViewById(R.id.tv_pop_retain_vip_sub)).setText(mBean.getGiftSubText());
                            ((TextView) findViewById(R.id.tv_pop_retain_vip_preferential)).setText(mBean.getPreferentialText());
                            // The layout's button text is kept when the server sends no name.
                            if (!TextUtils.isEmpty(mBean.getButtonName())) {
                                ((TextView) findViewById(R.id.tv_pop_retain_vip_btn)).setText(mBean.getButtonName());
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
