/*
 * Input-panel action that sends a shock message to one chat partner in two server calls. onClick
 * first asks the server whether the user may still send messages, with a loading dialog covering
 * the wait; only a 100 reply leads to sendShock, which posts the actual shock. Any other reply
 * picks a popup or toast: an image-audit failure, coin or VIP purchase offers, a chat-times
 * purchase, or ExceptionUtils handling. Both calls run on the io scheduler and report back on the
 * main thread.
 */
package com.velterex.goo.nimkit.actions;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.CheckMsgResBean;
import com.velterex.goo.ui.vip.popup.BuyChatTimesPopup;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.ConsumeCoinByPGPopup;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.popup.ImageAuditFailPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ShockAction extends BaseAction {

    private String toAccountId;

    public ShockAction(String toAccountId) {
        super(R.drawable.message_plus_shock_selector, R.string.input_panel_shock);
        this.toAccountId = toAccountId;
    }


    @Override
    public void onClick() {
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf turns a null id into the text "null" here, while sendShock puts
        // toAccountId as is.
        map.put("toAccountId", String.valueOf(toAccountId));
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody requestBody = ApiModel.getRequestBody(map);

        // 先判断发送消息额度之后，再发抖动消息，后面的弹窗就不判断了
        DialogLoadingUtil.showLoadingDialog(getActivity());
        ApiModel.getInstance().getSendMsgLimitRes(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<CheckMsgResBean>>() {

                    @Override
                    public void onNext(ResultResponse<CheckMsgResBean> response) {
                        // Closed first in both onNext and onError, so the dialog goes away
                        // whichever way the limit check ends.
                        DialogLoadingUtil.closeLoadingDialog();
                        int code = response.code;
                        String msg = response.msg;

                        if (code == 100) {
                            // 发抖动
                            sendShock();
                        } else if (code < 0) {
                            // 发消息失败的code
                            ToastUtils.showRoundRectToast(msg);

                        } else if (code == 105) {
                            ImageAuditFailPop pop = new ImageAuditFailPop(getActivity(), true);
                            // For code 105 the msg field is passed as the failed image's URL
                            // rather than shown as text.
                            pop.setAuditFailedImageUrl(msg, true);
                            pop.showPopupWindow();

                        } else if (code == 114 || code == 115) {
                            // 114 and 115 differ only in the CoinUseType entry: 114 takes index 1,
                            // 115 index 2, so the array must hold at least three entries.
                            String[] coinUseTypes = getActivity().getResources().getStringArray(R.array.CoinUseType);
                            String coinUseType;
                            if (code == 114) {
                                coinUseType = coinUseTypes[1];
                            } else {
                                coinUseType = coinUseTypes[2];
                            }
                            new ConsumeCoinByPGPopup(getActivity(), coinUseType).showPopupWindow();

                        } else if (code == 214 || code == 215) {
                            String[] coinUseTypes = getActivity().getResources().getStringArray(R.array.CoinUseType);
                            String coinUseType;
                            if (code == 214) {
                                coinUseType = coinUseTypes[1];
                            } else {
                                coinUseType = coinUseTypes[2];
                            }
                            String[] vipForms = getActivity().getResources().getStringArray(R.array.VipForm);
                            new BuyVipPopupWindow(getActivity(), coinUseType, vipForms[18]);

                        } else if (code == 211) {
                            new BuyChatTimesPopup(getActivity());

                        } else {
                            // Of 101, 401, 102 and 103 only 103 gets an extra toast here; all
                            // four, like any other unmatched code, still reach serviceException.
                            if (code == 101 || code == 401 ||
                                    code == 102 || code == 103) {
                                if (code == 103) {
                                    ToastUtils.showRoundRectToast(msg);
                                }
                            }

                            ExceptionUtils.serviceException(code, msg, true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Network or parsing errors go through handleException with the extra true
                        // flag, unlike sendShock's error path.
                        ExceptionUtils.handleException(e, true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Called only after the limit check returned 100, so it does not re-check limits; it rebuilds
     * its own request body from the same stored login values.
     */
    private void sendShock() {

        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        map.put("toAccountId", toAccountId);

        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().sendShockMassage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        // Success needs both code 100 and non-null data; a 100 with null data is
                        // still passed to serviceException.
                        if (resultResponse.code == 100 && resultResponse.data != null) {
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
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
}
