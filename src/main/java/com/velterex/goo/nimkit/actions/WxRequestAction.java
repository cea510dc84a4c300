/*
 * Input-panel action that sends a WeChat request to one chat partner by posting the stored login
 * ids and the partner's id to the server. A loading dialog covers the call and is closed in both
 * onNext and onError. Code 100 ends quietly, 223 offers a VIP purchase, and every other code goes
 * to ExceptionUtils.serviceException.
 */
package com.velterex.goo.nimkit.actions;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.nimkit.fragment.NimMessageFragment;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class WxRequestAction extends BaseAction {
    private String toAccountId;
    private NimMessageFragment nimMessageFragment;

    public WxRequestAction( String toAccountId, NimMessageFragment nimMessageFragment) {
        super(R.drawable.icon_wx_request, R.string.input_panel_wx_request);
        this.toAccountId = toAccountId;
        this.nimMessageFragment = nimMessageFragment;
    }

    @Override
    public void onClick() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Each login id is added only when SharedPreferences holds a non-empty value; toAccountId
        // is always put, even when null.
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        map.put("toAccountId", toAccountId);
        // Shown before the request is built; onComplete leaves it alone because onNext and onError
        // both close it.
        DialogLoadingUtil.showLoadingDialog(getActivity());
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().vxRequest(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Code 100 is success; the Boolean payload is not inspected.
                        if (booleanResultResponse.code == 100) {
                        } else if (booleanResultResponse.code == 223) {
                            // Same VIP type as SendWeChatAction, but with the VIP_CHAT_PAGE_WECHAT
                            // source label instead of VIP_CHAT_PAGE_MESSAGE.
                            new BuyVipPopupWindow(getActivity(),
                                    "VMESSAGE",
                                    "VIP_CHAT_PAGE_WECHAT");
                        } else  {
                            ExceptionUtils.serviceException(booleanResultResponse.code, booleanResultResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Unlike the serviceException call above, handleException is called here
                        // without the true flag.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
