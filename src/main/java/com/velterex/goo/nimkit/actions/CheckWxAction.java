/*
 * Runs the check-WeChat button in the chat input panel for one peer account. A click sends the
 * check request, and the reply code picks the next step. It may open a confirmation popup, send
 * the user to VIP purchase or video verification, fetch product info for a purchase popup, or use
 * up a view credit at once. Both useCheWechatNum overloads send the same use request. On success
 * they hide the count badge passed in the constructor and, for type 1 results, show the copy
 * popup. Each request reads accountId and sessionId from SPUtils and observes the result on the
 * main thread.
 */
package com.velterex.goo.nimkit.actions;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.CheckWechatBean;
import com.velterex.goo.model.UseCheckWechatBean;
import com.velterex.goo.model.VxProductPopInfoBean;
import com.velterex.goo.nimkit.fragment.NimMessageFragment;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.RealVerifyPopupWindow;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.popup.CheckWeChatPop;
import com.velterex.goo.widget.popup.CheckWeChatZeroPop;
import com.velterex.goo.widget.popup.CopyWechatPopup;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Each instance is bound to one peer through toAccountId, so a chat screen needs its own action
 * per conversation.
 */
public class CheckWxAction extends BaseAction {

    private String toAccountId;
    private NimMessageFragment nimMessageFragment;
    /**
     * This badge is hidden once a view credit is used successfully; the constructor does not check
     * it for null, and both success paths call methods on it.
     */
    private TextView tvWeChatCount;
    private Animation animation;

    /**
     * The icon and label resources go to BaseAction, which draws the panel button.
     */
    public CheckWxAction(String toAccountId, NimMessageFragment nimMessageFragment, TextView tvWeChatCount) {
        super(R.drawable.icon_wx_request, R.string.input_panel_check_wx);
        this.toAccountId = toAccountId;
        this.nimMessageFragment = nimMessageFragment;
        this.tvWeChatCount = tvWeChatCount;
    }

    @Override
    public void onClick() {
        checkWechat();
    }

    /**
     * 查询微信
     */
    private void checkWechat() {
        // accountId and sessionId are added only when non-empty. toAccountId is always put, even
        // when null, so the request body always names the peer.
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", toAccountId);
        RequestBody requestBody = ApiModel.getRequestBody(map);

        Observable<ResultResponse<CheckWechatBean>> mObservable = ApiModel.getInstance().checkWeChatNum(requestBody);
        // The network call runs on the IO scheduler and the result is delivered on the main
        // thread, which the popups and toasts in onNext require.
        mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<CheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<CheckWechatBean> resultResponse) {
                        // Code 100 opens CheckWeChatPop with the returned data. Codes 223 and 229
                        // open the VIP purchase popup, with different source tags. Code 222 opens
                        // video verification, and 221 fetches product info. Code 226 uses a credit
                        // at once with the server message as the success toast. Any other code
                        // goes to ExceptionUtils.
                        if (resultResponse.code == 100) {
                            // 打开微信号
                            CheckWeChatPop checkWeChatPop = new CheckWeChatPop(getActivity());
                            checkWeChatPop.setContent(resultResponse.data);
                            // The popup reports the user's choice as a boolean, which becomes
                            // confirmFlag in the use request; the popup is passed on but the
                            // overload does not use it.
                            checkWeChatPop.setOnCheckWeChatLisenter(new CheckWeChatPop.CheckWeChatLisenter() {
                                @Override
                                public void checkWechatCount(boolean boo) {
                                    //使用查看微信次数
                                    useCheWechatNum(boo, toAccountId, checkWeChatPop);
                                }
                            });

                            checkWeChatPop.showPopupWindow();
                        } else if (resultResponse.code == 223) {
                            //跳转会员购买弹窗
                            new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_WECHAT");
                        } else if (resultResponse.code == 222) {
                            // 视频认证
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(getActivity());
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            realVerifyPopupWindow.showPopupWindow();
                        } else if (resultResponse.code == 221) {
                            // Code 221 does not show anything itself; getOrderInfo makes a second
                            // request and shows CheckWeChatZeroPop if that one succeeds.
                            getOrderInfo();
                        } else if (resultResponse.code == 226) {
                            // Code 226 skips the confirmation popup. The server message is kept so
                            // it can be shown as the success toast in place of the fixed text.
                            useCheWechatNum(resultResponse.msg, toAccountId);
                        } else if (resultResponse.code == 229) {
                            //跳转会员购买弹窗
                            new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_WECHAT2");

                        } else {
                            // Codes not listed above reach the shared service error handler, with
                            // true as the third argument.
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing failures reach this handler instead of onNext, so
                        // no popup opens for them.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 使用查看微信次数
     */
    private void useCheWechatNum(boolean booWechat, String toAccountId,CheckWeChatPop checkWeChatPop) {
        // confirmFlag is sent as "1" only when the popup passes true. For false the key is left
        // out, not sent as "0".
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", toAccountId);
        if (booWechat) {
            map.put("confirmFlag", "1");
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        Observable<ResultResponse<UseCheckWechatBean>> mUseCheckWechatBeanObservable = ApiModel.getInstance().useWeChatNum(requestBody);
        mUseCheckWechatBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> resultResponse) {
                        // Code 100 shows a fixed centered toast. A result of type 1 opens
                        // CopyWechatPopup with the returned data, and other types open no popup.
                        // Then the badge's animation is stopped and the badge hidden.
                        if (resultResponse.code == 100) {
                            // 打开微信号
                            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0, 0);
                            ToastUtils.showShort("解锁成功！消耗1次查看特权～");
                            if (resultResponse.data.getType() == 1) {
                                new CopyWechatPopup(getActivity(), resultResponse.data).showPopupWindow();
                            } else {
                                int type = resultResponse.data.getType();
                            }
                            // clearAnimation comes before GONE so a running animation on the badge
                            // stops as it is hidden.
                            tvWeChatCount.clearAnimation();
                            tvWeChatCount.setVisibility(View.GONE);
                        } else if (resultResponse.code == 223) {
                            //跳转会员购买弹窗
                            new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        } else if (resultResponse.code == 222) {
                            // 视频认证
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(getActivity());
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            // Unlike the verification popup opened from checkWechat, this one is
                            // made closable.
                            realVerifyPopupWindow.setCanClose(true);
                            realVerifyPopupWindow.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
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
     * 使用查看微信次数
     */
    private void useCheWechatNum(String msg, String toAccountId) {
        // Called only for code 226. It sends the same use request with no confirmFlag, and shows
        // msg as a toast only when msg is non-empty.
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", toAccountId);
        RequestBody requestBody = ApiModel.getRequestBody(map);
        Observable<ResultResponse<UseCheckWechatBean>> mUseCheckWechatBeanObservable = ApiModel.getInstance().useWeChatNum(requestBody);
        mUseCheckWechatBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> resultResponse) {
                        if (resultResponse.code == 100) {
                            // 打开微信号
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,0);
                                ToastUtils.showShort(msg);
                            }
                            // As in the other overload, only type 1 opens the copy popup; the
                            // badge is hidden for every successful type.
                            if (resultResponse.data.getType() == 1) {
                                new CopyWechatPopup(getActivity(), resultResponse.data).showPopupWindow();
                            } else {
                                int type = resultResponse.data.getType();
                            }
                            tvWeChatCount.clearAnimation();
                            tvWeChatCount.setVisibility(View.GONE);

                        } else if (resultResponse.code == 223) {
                            //跳转会员购买弹窗
                            new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        } else if (resultResponse.code == 222) {
                            // 视频认证
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(getActivity());
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            realVerifyPopupWindow.setCanClose(true);
                            realVerifyPopupWindow.showPopupWindow();
                        } else {
                            // Here too the third argument true goes to the shared error handler,
                            // as in the other two error branches with the flag.
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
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
     * 获取查看微信商品弹窗信息
     */
    private void getOrderInfo() {
        // The loading dialog opened here is closed in both onNext and onError. The request sends
        // only the user's own ids, but toAccountId is still given to the popup.
        DialogLoadingUtil.showLoadingDialog(getActivity());
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        RequestBody requestBody = ApiModel.getRequestBody(map);
        Observable<ResultResponse<VxProductPopInfoBean>> mMobile = ApiModel.getInstance().getWeChatPopInfo(requestBody);

        mMobile.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<VxProductPopInfoBean> resultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (resultResponse.code == 100) {
                            CheckWeChatZeroPop checkWeChatZeroPop = new CheckWeChatZeroPop(getActivity());
                            checkWeChatZeroPop.setContent(resultResponse.data, toAccountId);
                            checkWeChatZeroPop.showPopupWindow();
                        } else {
                            // Unlike the other requests, this error path calls serviceException
                            // without the extra boolean.
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Closing the dialog here too keeps it from staying open when the request
                        // fails.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

}
