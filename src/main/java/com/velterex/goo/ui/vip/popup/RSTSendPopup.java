package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.WxInfoBean;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

/**
 * The other user's WeChat can't be seen yet: asks them for it (/msg/vMsg/req).
 */
public class RSTSendPopup extends BasePopupWindow {

    /**
     * Held so the avatar load can use this popup's activity with Glide.
     */
    private final Activity mContext;
    private WxInfoBean mInfoBean;

    public RSTSendPopup(Activity context) {
        super(context);
        mContext = context;
        setOutSideDismiss(true);
        findViewById(R.id.iv_pop_rst_send_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_pop_rst_send_btn).setOnClickListener(v -> sendRequest());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_rst_send_layout);
    }

    /**
     * Must be called before the send button is tapped, since sendRequest reads the target account
     * from this bean.
     */
    public void setWxInfoBean(WxInfoBean infoBean) {
        mInfoBean = infoBean;
        Glide.with(mContext).load(infoBean.getTargetAvatarGif()).into((ImageView) findViewById(R.id.iv_pop_rst_send_head));
        ((TextView) findViewById(R.id.tv_pop_rst_send_desc)).setText(infoBean.getVmessageDesc());
    }

    private void sendRequest() {
        HashMap<String, String> map = new HashMap<>();
        // Empty login values are left out of the map entirely rather than sent as empty keys.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        map.put("toAccountId", mInfoBean.getTargetAccountId());
        // The request runs on the io scheduler; the toast and dismiss must run on the main thread,
        // hence observeOn.
        ApiModel.getInstance().vxRequest(ApiModel.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // Only code 100 counts as sent. Any other code leaves the popup open, so
                        // the user can tap again.
                        if (response.code == 100) {
                            ToastUtils.showShort(R.string.rst_send_done);
                            dismiss();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures arrive here, not in onNext, and also leave
                        // the popup open.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
