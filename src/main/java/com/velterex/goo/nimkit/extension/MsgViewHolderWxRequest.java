/*
 * Renders a chat message whose attachment is a RequestWxAttachment and lets the receiver answer
 * it. bindContentView chooses between a pending panel (pop text with refuse and accept buttons)
 * and a plain text line. The message status is the marker: read means the request was already
 * handled. Accept first asks the server for top info, then either opens AddWechatPopup or calls
 * sendWeChat; refuse calls refuseWx. Each successful answer collapses the panel, sets the message
 * to read and stores that status through MsgService, so later binds of the same message show the
 * plain line.
 */
package com.velterex.goo.nimkit.extension;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.MsgUserTopBean;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.popup.AddWechatPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 微信申请item
 */
public class MsgViewHolderWxRequest extends MsgViewHolderBase {
    private ConstraintLayout ctlRoot;
    /**
     * Panel holding the pop text and the refuse and accept buttons; it is visible only for a
     * received request that is not yet read.
     */
    private ConstraintLayout ctlPop;
    private TextView tvPopContent;
    /**
     * Single text line: it shows fromText while the request is pending or on the sender side, and
     * text once the receiver has handled the request.
     */
    private TextView tvContent;
    private TextView tvRefuse;
    private TextView tvAccept;

    public MsgViewHolderWxRequest(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        // Views must be looked up here before bindContentView runs, since binding and the network
        // callbacks write to them without null checks.
        ctlRoot = findViewById(R.id.ctl_nim_wx_request_root);
        ctlPop = findViewById(R.id.ctl_nim_wx_request_receive);
        tvPopContent = findViewById(R.id.tv_nim_wx_request_pop_content);
        tvRefuse = findViewById(R.id.tv_nim_wx_request_refuse);
        tvAccept = findViewById(R.id.tv_nim_wx_request_accept);
        tvContent = findViewById(R.id.tv_nim_wx_request_content);
    }

    @Override
    public void bindContentView() {
        MsgAttachment msgAttachment = message.getAttachment();
        final RequestWxAttachment requestWxAttachment;
        // Any other attachment type leaves the views untouched, so they keep whatever an earlier
        // bind of this recycled holder set.
        if (msgAttachment instanceof RequestWxAttachment) {
            requestWxAttachment = (RequestWxAttachment) msgAttachment;


            message.getRemoteExtension();
            // The sender side never gets buttons; only the receiving side can act on the request.
            if (isReceivedMessage()) {
                // Read is the handled marker, set on success by sendWeChat, by the popup's
                // sendsucess callback and by refuse. Example: after a successful refuse the status
                // is read, so a rebind takes this branch and shows getText().
                if (message.getStatus().equals(MsgStatusEnum.read)) {
                    ctlPop.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(requestWxAttachment.getText());
                } else {
                    ctlPop.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    tvPopContent.setText(requestWxAttachment.getPopText());
                    tvContent.setText(requestWxAttachment.getFromText());
                    // Listeners are attached again on every pending bind, replacing those a
                    // recycled holder had; the other branches leave old listeners in place but
                    // hide the panel that holds the buttons.
                    tvRefuse.setOnClickListener(v -> {
                        refuse();
                    });
                    tvAccept.setOnClickListener(v -> {
                        accept(requestWxAttachment);
                    });
                }
            } else {
                ctlPop.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(requestWxAttachment.getFromText());
            }
        }
    }

    /**
     * In the accept flow the server's reply decides the next step. Only code 100 with non-null
     * data and non-null vxAuthInfo goes on; any other reply, and any network error, leaves the
     * panel showing.
     */
    private void accept(RequestWxAttachment requestWxAttachment) {
        HashMap<String, String> map = new HashMap<>();
        // The request concerns the message's sender, so the sender's account goes in as
        // toAccountId.
        map.put("toAccountId", message.getFromAccount());
        // Login values come from SPUtils preferences, and each is added only when non-empty. With
        // both empty, the map holds only toAccountId.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getP2pMsgTopInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<MsgUserTopBean>>() {
                    @Override
                    public void onNext(ResultResponse<MsgUserTopBean> response) {
                        MsgUserTopBean.VxAuthInfoBean vxAuthInfoBean = response.data != null ? response.data.getVxAuthInfo() : null;

                        if (response.code == 100 && response.data != null && vxAuthInfoBean != null) {
                            // An empty authVMessage goes through AddWechatPopup, which reports
                            // back through sendsucess; a non-empty one skips the popup and calls
                            // sendWeChat directly.
                            if (TextUtils.isEmpty(vxAuthInfoBean.getAuthVMessage())) {
                                AddWechatPopup popup = new AddWechatPopup(context);
                                popup.setContent(vxAuthInfoBean, message.getFromAccount());
                                popup.showPopupWindow();
                                popup.setOnSendWechatSucessLisenter(new AddWechatPopup.SenWechatSucessLisenter() {
                                    @Override
                                    public void addSucess() {

                                    }

                                    @Override
                                    public void sendsucess() {
                                        // This is the same collapse and status write as
                                        // sendWeChat's success path, so both routes leave the
                                        // message in the same handled state.
                                        ctlPop.setVisibility(View.GONE);
                                        tvContent.setVisibility(View.VISIBLE);
                                        tvContent.setText(requestWxAttachment.getText());
                                        // Setting the status changes only the in-memory message;
                                        // updateIMMessageStatus stores it so the read marker
                                        // survives a reload of the list.
                                        message.setStatus(MsgStatusEnum.read);
                                        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);

                                    }
                                });

                            } else {
                                sendWeChat(requestWxAttachment);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the same login map plus toAccountId to sendWeChatNum. A non-100 code goes to
     * ExceptionUtils.serviceException with the server message, and a transport error goes to
     * handleException; in both cases the panel stays visible.
     */
    private void sendWeChat(RequestWxAttachment requestWxAttachment) {
        HashMap map = new HashMap();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", "" + message.getFromAccount());
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().sendWeChatNum(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        // 100 is the only success code checked by all three requests in this
                        // holder.
                        if (resultResponse.code == 100) {
                            ctlPop.setVisibility(View.GONE);
                            tvContent.setVisibility(View.VISIBLE);
                            tvContent.setText(requestWxAttachment.getText());
                            message.setStatus(MsgStatusEnum.read);
                            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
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
     * Decline path. On code 100 the panel is hidden and the message marked read, but tvContent
     * keeps the fromText set during bind until the next bind, which then shows getText(). Other
     * codes change nothing; errors go to handleException.
     */
    private void refuse() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", message.getFromAccount());
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().refuseWx(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {

                        if (response.code == 100) {
                            ctlPop.setVisibility(View.GONE);
                            tvContent.setVisibility(View.VISIBLE);
                            message.setStatus(MsgStatusEnum.read);
                            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);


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

    @Override
    protected boolean isMiddleItem() {
        // Returning true asks MsgViewHolderBase to treat this item as a middle item rather than a
        // sender-side or receiver-side one.
        return true;
    }

    @Override
    public int getContentResId() {
        // This layout must contain every id looked up in inflateContentView.
        return R.layout.nim_msg_item_wx_request;
    }

    @Override
    public void onItemClick() {

    }
}
