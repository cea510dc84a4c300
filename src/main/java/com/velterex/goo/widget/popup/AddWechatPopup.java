package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.AddWeChatBean;
import com.velterex.goo.model.MsgUserTopBean;
import com.velterex.goo.nimkit.fragment.NimMessageFragment;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

/**
 * Enters and saves my WeChat number (/msg/vMsg/editPop); opened from a chat it then sends the
 * number to the other side (/msg/vMsg/sendVMsgNum).
 */
public class AddWechatPopup extends BasePopupWindow {

    private final EditText etWechat;
    private final TextView tvTitle;
    private String toAccountId;
    private SenWechatSucessLisenter lisenter;

    public AddWechatPopup(Context context) {
        this(context, null);
    }

    /**
     * A null or empty vmsg leaves the input empty.
     */
    public AddWechatPopup(Context context, String vmsg) {
        super(context);
        setBackgroundColor(Color.parseColor("#b3000000"));
        // Resize the window for the soft keyboard so the input and button stay visible.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutSideDismiss(true);
        tvTitle = findViewById(R.id.tv_pop_add_wechat_title);
        etWechat = findViewById(R.id.et_pop_add_wechat);
        if (!TextUtils.isEmpty(vmsg)) {
            etWechat.setText(vmsg);
        }
        findViewById(R.id.tv_pop_add_wechat_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_pop_add_wechat).setOnClickListener(v -> saveWechat());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_add_wechat_layout);
    }

    public void setContent(MsgUserTopBean.VxAuthInfoBean bean, String toAccountId) {
        this.toAccountId = toAccountId;
        if (bean != null) {
            tvTitle.setText(bean.getTitle());
            etWechat.setText(bean.getVmessage());
        }
    }

    public void setSendContent(MsgUserTopBean.VxAuthInfoBean bean, String toAccountId, NimMessageFragment fragment, int viewVxStatus) {
        setContent(bean, toAccountId);
    }

    public void setOnSendWechatSucessLisenter(SenWechatSucessLisenter lisenter) {
        this.lisenter = lisenter;
    }

    private HashMap<String, String> sessionMap() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Missing login values are left out of the request, not sent as empty strings.
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        return map;
    }

    private void saveWechat() {
        // Input is trimmed, so whitespace only gets the prompt toast and no request.
        String vmessage = etWechat.getText().toString().trim();
        if (TextUtils.isEmpty(vmessage)) {
            ToastUtils.showShort(R.string.add_wechat_input);
            return;
        }
        HashMap<String, String> map = sessionMap();
        map.put("vmessage", vmessage);
        ApiModel.getInstance().addWeChatPop(ApiModel.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<AddWeChatBean>>() {
                    @Override
                    public void onNext(ResultResponse<AddWeChatBean> response) {
                        // 100 is the only success code. Any other code is reported through
                        // ExceptionUtils and the popup stays open.
                        if (response.code != 100) {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                            return;
                        }
                        // addSucess fires once the number is saved, even if the send that follows
                        // fails.
                        if (lisenter != null) lisenter.addSucess();
                        // With no toAccountId, saving ends the flow. With one, the popup stays
                        // open until the send succeeds.
                        if (TextUtils.isEmpty(toAccountId)) {
                            dismiss();
                        } else {
                            sendWechat();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors leave the popup open so the user can press the button
                        // again.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void sendWechat() {
        HashMap<String, String> map = sessionMap();
        // Only the recipient goes with this request; the number itself is not sent here, only the
        // one saved by the step before.
        map.put("toAccountId", toAccountId);
        ApiModel.getInstance().sendWeChatNum(ApiModel.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse response) {
                        if (response.code == 100) {
                            // sendsucess runs only on code 100; failures are reported and the
                            // popup stays open.
                            if (lisenter != null) lisenter.sendsucess();
                            dismiss();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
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

    public interface SenWechatSucessLisenter {
        void sendsucess();

        void addSucess();
    }
}
