/*
 * Input-panel action for sending the user's WeChat number to a chat partner. On click it reads the
 * MsgUserTopBean passed in: if its WeChat auth info has no vmessage, it shows an AddWechatPopup
 * and scrolls the message list to the bottom once that popup reports a send; otherwise it posts
 * the number directly to the server. Server codes decide the follow-up: 223 offers a VIP purchase,
 * 222 opens real-name verification, and other non-100 codes go to ExceptionUtils.
 */
package com.velterex.goo.nimkit.actions;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.MsgUserTopBean;
import com.velterex.goo.nimkit.fragment.NimMessageFragment;
import com.velterex.goo.nimkit.message.CustomMessageListPanelEx;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.RealVerifyPopupWindow;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.popup.AddWechatPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class SendWeChatAction extends BaseAction {
    private String toAccountId;
    private NimMessageFragment nimMessageFragment;
    private CustomMessageListPanelEx mmessageListPanel;
    /**
     * May be null, in which case onClick builds no popup and sends nothing.
     */
    private final MsgUserTopBean bean;
    public SendWeChatAction(String toAccountId, NimMessageFragment nimMessageFragment,
                            CustomMessageListPanelEx mmessageListPanel, MsgUserTopBean bean) {
        super(R.drawable.icon_wx_request, R.string.input_panel_send_wechat);
        this.toAccountId = toAccountId;
        this.nimMessageFragment = nimMessageFragment;
        this.mmessageListPanel = mmessageListPanel;
        this.bean = bean;
    }
    private String state;
    /**
     * Set through setVxInfo; onClick only checks it for null and passes the bean's own auth info
     * to the popup instead.
     */
    private MsgUserTopBean.VxAuthInfoBean vxAuthInfo;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVxInfo(MsgUserTopBean.VxAuthInfoBean vxAuthInfo) {
        this.vxAuthInfo = vxAuthInfo;
    }

    /**
     * Stays null until the first click that takes the popup path, and keeps that popup afterwards.
     */
    private AddWechatPopup addWechatPopup;


    @Override
    public void onClick() {

        if (bean != null) {
            // An empty or null vmessage chooses the popup; any other value sends straight away via
            // sendWechatNum.
            if (TextUtils.isEmpty(bean.getVxAuthInfo().getVmessage())) {
                addWechatPopup = new AddWechatPopup(getActivity());
                // Without a prior non-null setVxInfo call the popup is shown with no send content
                // set.
                if (vxAuthInfo != null) {
                    addWechatPopup.setSendContent(bean.getVxAuthInfo(), toAccountId, nimMessageFragment,bean.getViewVxStatus());
                }
                addWechatPopup.showPopupWindow();
            } else {
                sendWechatNum(toAccountId);
            }
        }
        // The listener is attached after showPopupWindow; its sendsucess callback scrolls the list
        // so the new message is visible, and addSucess does nothing.
        if (addWechatPopup != null) {
            addWechatPopup.setOnSendWechatSucessLisenter(new AddWechatPopup.SenWechatSucessLisenter() {
                @Override
                public void sendsucess() {
                    mmessageListPanel.scrollToBottom();
                }

                @Override
                public void addSucess() {

                }
            });
        }

    }

    /**
     * Posts accountId and sessionId from SharedPreferences, each only when non-empty, plus
     * toAccountId; the request runs on the io scheduler and results are handled on the main
     * thread.
     */
    private void sendWechatNum(String toAccountId) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        map.put("toAccountId", toAccountId);
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().sendWeChatNum(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        // 100 is success and needs no further action.
                        if (resultResponse.code == 100) {
                        } else if (resultResponse.code == 223) {
                            new BuyVipPopupWindow(getActivity(),
                                    "VMESSAGE",
                                    "VIP_CHAT_PAGE_MESSAGE");
                        } else if (resultResponse.code == 222) {
                            RealVerifyPopupWindow popup = new RealVerifyPopupWindow(getActivity());
                            // Verification popup opened with no video-auth bean and closable by
                            // the user.
                            popup.setVideoAuthBean(null, true);
                            popup.setCanClose(true);
                            popup.showPopupWindow();
                        }  else {
                            ExceptionUtils.serviceException(
                                    resultResponse.code, resultResponse.msg, true);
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
