/*
 * Renders a chat message that carries a WeChat-ID attachment and runs the flow that unlocks it.
 * bindContentView styles the bubble for the sender's or receiver's side. A sent message shows the
 * ID at once. A received one shows either the ID or a locked placeholder, depending on the
 * attachment's view status or the adapter's flag. Tapping a locked received item asks the server
 * whether it can be unlocked, and the response code picks a confirm popup, a VIP purchase,
 * real-name verification, a product popup or a direct unlock. A successful use call marks the
 * attachment, sets the shared isVisiable flag and re-renders through setVisiable.
 */
package com.velterex.goo.nimkit.extension;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.CheckWechatBean;
import com.velterex.goo.model.VxProductPopInfoBean;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.nimkit.adapter.NimMsgAdapter;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.RealVerifyPopupWindow;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.popup.CheckWeChatPop;
import com.velterex.goo.widget.popup.CheckWeChatZeroPop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * View holder for one WeChat-card message. The view fields are filled once in inflateContentView
 * and then rewritten on every bind, because the same holder is reused for different messages.
 */
public class MsgViewHolderWeChat extends MsgViewHolderBase {

    private ConstraintLayout ctlRoot;


    private ConstraintLayout ctlTxtContainer;//主布局背景
    private RelativeLayout rlTop;//标题布局
    private TextView tvTop;//标题
    private TextView tvWeChatNum;//微信号
    private TextView tvCheckWeChat;//查看微信号
    private View viewLine;//分割线
    private TextView tvCopy;//复制微信号
    private ImageView ivInvisiable;//隐藏掉的图标
    private TextView tvTitle;//显示的标题


    /**
     * Written by setVisiable and by the success callbacks of both useCheWechatNum overloads, and
     * read by onItemClick, where true makes a tap do nothing. bindContentView sets it only through
     * setVisiable, so only for received messages.
     */
    private boolean isVisiable;//是否可见


    public MsgViewHolderWeChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    public void inflateContentView() {
        // bindContentView, setVisiable and the network callbacks all dereference these fields, so
        // this lookup has to have run before any of them.
        ctlRoot = findViewById(R.id.ctl_nim_wechat_root);

        ctlTxtContainer = findViewById(R.id.ctl_nim_wechat_text_bg);
        rlTop = findViewById(R.id.rl_nim_wechat_top);
        tvTop = findViewById(R.id.tv_nim_wechat_top);
        tvWeChatNum = findViewById(R.id.tv_nim_wechat_num);
        tvCheckWeChat = findViewById(R.id.tv_nim_wechat_check_wechat);
        viewLine = findViewById(R.id.view_nim_wechat_line);
        tvCopy = findViewById(R.id.tv_nim_wechat_copy);
        ivInvisiable = findViewById(R.id.iv_nim_wechat_invisible);
        tvTitle = findViewById(R.id.tv_nim_wechat_title);
    }

    @Override
    public void bindContentView() {
        // Both branches first reset the shared views to a default state, so nothing left over from
        // a previously bound message shows through. Copy and divider start hidden on both sides,
        // and the check button shows only for received messages. The data section below may then
        // override this.
        if (isReceivedMessage()) {
            rlTop.setVisibility(View.VISIBLE);
            tvCheckWeChat.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
            tvCopy.setVisibility(View.GONE);
            rlTop.setBackgroundResource(R.drawable.bg_wechat_top_left);
            ctlTxtContainer.setBackgroundResource(R.drawable.bg_wechat_left);
            // 接收到的消息
        } else {
            rlTop.setVisibility(View.VISIBLE);
            tvCheckWeChat.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            tvCopy.setVisibility(View.GONE);
            rlTop.setBackgroundResource(R.drawable.bg_wechat_top_right);
            ctlTxtContainer.setBackgroundResource(R.drawable.bg_wechat_right);
            // 发送的消息
        }
        //数据处理
        MsgAttachment attachment = message.getAttachment();
        // Any other attachment type keeps the default layout above, with no text set and no copy
        // listener attached.
        if (attachment instanceof SendWeChatAttachment) {
            SendWeChatAttachment weChatAttachment = (SendWeChatAttachment) attachment;
            //vMsgNum 微信号
            String vMsgNum = weChatAttachment.getvMsgNum();

            if (isReceivedMessage()) {
                // With an adapter of any other type, a received message keeps the default layout,
                // gets no text, and isVisiable is left unchanged from the previous bind.
                if (this.adapter instanceof NimMsgAdapter) {
                    NimMsgAdapter adapter = (NimMsgAdapter) MsgViewHolderWeChat.this.adapter;
                    // The message counts as unlocked if this attachment was already unlocked
                    // (status 1) or the adapter allows viewing every ID. For example, status 0
                    // with isCanViewVx true still shows the ID.
                    if (weChatAttachment.getViewVxStatus() == 1 || adapter.isCanViewVx()) {
                        setVisiable(weChatAttachment, true);
                    } else {
                        setVisiable(weChatAttachment, false);
                    }
                }
            } else {
                // The sender always sees their own ID, under the attachment title, with the lock
                // icon hidden.
                tvTop.setText(weChatAttachment.getTitle());
                tvTitle.setText("");
                tvWeChatNum.setText(vMsgNum);
                ivInvisiable.setVisibility(View.GONE);
                //发送直接显示
            }

            // The listener is attached for both directions, but tvCopy only becomes visible
            // through setVisiable(true). The text copied is the raw ID from the attachment, not
            // the displayed text. A copy event is then reported with the sender's account.
            tvCopy.setOnClickListener(v -> {

                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", weChatAttachment.getvMsgNum());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("微信复制成功");
                ActivitySkipUtils.actionReportTwo("chatPage", "copyWxClick", message.getFromAccount(), "");
            });


        }
    }

    /**
     * Switches a received card between its unlocked and locked forms. When unlocked, the title
     * line shows the ID, the number line shows the remark, and the copy row replaces the top bar.
     * When locked, both lines are cleared and the top bar shows the attachment title, next to the
     * lock icon and the check button. The unlocked branch leaves tvTop's text alone because rlTop
     * is hidden there.
     */
    public void setVisiable(SendWeChatAttachment attachment,boolean isVisiable){
        this.isVisiable = isVisiable;
        if (isVisiable) {
            viewLine.setVisibility(View.VISIBLE);
            tvCopy.setVisibility(View.VISIBLE);
            rlTop.setVisibility(View.GONE);
            tvCheckWeChat.setVisibility(View.GONE);
            ivInvisiable.setVisibility(View.GONE);
            tvTitle.setText(attachment.getvMsgNum());
            tvWeChatNum.setText(attachment.getRemark());
        } else {
            rlTop.setVisibility(View.VISIBLE);
            tvTop.setText(attachment.getTitle());
            tvTitle.setText("");
            tvWeChatNum.setText("");
            ivInvisiable.setVisibility(View.VISIBLE);
            tvCheckWeChat.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
            tvCopy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick() {
        // A tap on an unlocked card does nothing. A locked tap is always reported, but the server
        // check runs only for a SendWeChatAttachment, inside NimP2PMessageActivity, on a received
        // message.
        if (isVisiable) {
        } else {
            //展示解锁弹框
            ActivitySkipUtils.actionReportTwo("chatPage", "unlockWxClick", message.getFromAccount(), "");
            MsgAttachment attachment = message.getAttachment();
            if (attachment instanceof SendWeChatAttachment) {
                SendWeChatAttachment sendWeChatAttachment = (SendWeChatAttachment) attachment;
                String weChatNum = sendWeChatAttachment.getvMsgNum();
                if (context instanceof NimP2PMessageActivity) {
                    if (isReceivedMessage()) {
                        //查看该微信 联系人
                        HashMap<String, String> map = new HashMap<>();
                        // Stored login credentials go into the request only when they are
                        // non-empty; a missing one is left out rather than sent blank.
                        // getOrderInfo and both useCheWechatNum overloads build their maps the
                        // same way.
                        String accountId = SPUtils.getInstance().getString("key_login_accountId");
                        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                        if (!StringUtils.isEmpty(accountId)) {
                            map.put("accountId", accountId);
                        }
                        if (!StringUtils.isEmpty(sessionId)) {
                            map.put("sessionId", sessionId);
                        }
                        // Here the target is the attachment's fromAccountId, while both
                        // useCheWechatNum calls send message.getSessionId() as toAccountId.
                        map.put("toAccountId", sendWeChatAttachment.getFromAccountId());//该消息触发着,这边固定传 此消息的发送者id 即可

                        RequestBody requestBody = ApiModel.getRequestBody(map);
                        // The request runs on the io scheduler and its result is delivered on the
                        // main thread, because every branch of onNext shows popups or touches
                        // views.
                        ApiModel.getInstance().checkWeChatNum(requestBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DefaultObserver<ResultResponse<CheckWechatBean>>() {
                                    @Override
                                    public void onNext(ResultResponse<CheckWechatBean> resultResponse) {
                                        // Dispatch on the server code. 100 opens a confirm popup
                                        // whose confirmation calls the three-argument
                                        // useCheWechatNum. 223 and 229 open the VIP purchase popup
                                        // with different source tags. 222 asks for real-name
                                        // verification. 221 loads the product popup. 226 unlocks
                                        // directly and shows the server message as a toast. Any
                                        // other code goes to serviceException.
                                        if (resultResponse.code == 100) {//能解锁
                                            CheckWeChatPop checkWeChatPop = new CheckWeChatPop(context);
                                            checkWeChatPop.setContent(resultResponse.data);
                                            checkWeChatPop.setOnCheckWeChatLisenter(new CheckWeChatPop.CheckWeChatLisenter() {
                                                @Override
                                                public void checkWechatCount(boolean canUse) {
                                                    //确认使用的回调
                                                    useCheWechatNum(weChatNum, sendWeChatAttachment, checkWeChatPop);
                                                }
                                            });
                                            checkWeChatPop.showPopupWindow();
                                        } else if (resultResponse.code == 223) {
                                            new BuyVipPopupWindow((Activity) context,
                                                    "VMESSAGE",
                                                    "VIP_CHAT_PAGE_WECHAT");
                                        } else if (resultResponse.code == 222) {
                                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                                            realVerifyPopupWindow.showPopupWindow();
                                        } else if (resultResponse.code == 221) {
                                            // Code 221 opens no popup yet; getOrderInfo first
                                            // fetches the product data that CheckWeChatZeroPop
                                            // needs.
                                            getOrderInfo();
                                        } else if (resultResponse.code == 226) {
                                            //toast
                                            useCheWechatNum(resultResponse.msg, sendWeChatAttachment);
                                        }else if(resultResponse.code==229){
                                            //弹新弹框 去续费会员
                                            new BuyVipPopupWindow((Activity) context,
                                                "VMESSAGE",
                                                "VIP_CHAT_PAGE_WECHAT2");
                                        }else {
                                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Transport or parse failures leave the card locked and
                                        // isVisiable false, so the user can tap again to retry.
                                        ExceptionUtils.handleException(e);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Fetches the data for the zero-count product popup. A loading dialog is shown before the
     * request, and both onNext and onError close it, so it does not stay up whichever way the call
     * ends.
     */
    private void getOrderInfo() {
        DialogLoadingUtil.showLoadingDialog(context);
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
        ApiModel.getInstance().getWeChatPopInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<VxProductPopInfoBean> resultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (resultResponse.code == 100) {
                            CheckWeChatZeroPop checkWeChatZeroPop = new CheckWeChatZeroPop(context);
                            // The popup receives the server data together with the sender's
                            // account of this message.
                            checkWeChatZeroPop.setContent(resultResponse.data,message.getFromAccount());
                            checkWeChatZeroPop.showPopupWindow();
                        } else {
                            // Here serviceException is called with two arguments, unlike the
                            // three-argument call used in the other handlers.
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //开始 使用 查看 对方微信的使用
    private void useCheWechatNum(String weChatNum, SendWeChatAttachment sendWeChatAttachment, CheckWeChatPop checkWeChatPop) {

        // Confirm-popup path: asks the server to spend an unlock on this conversation.
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // Both use calls send the conversation's session id rather than the attachment's
        // fromAccountId.
        map.put("toAccountId", message.getSessionId());


        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().useWeChatNum(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {

                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        if (resultResponse.code == 100) {//网络 成功
                            // Setting status 1 on the attachment object means a later bind of the
                            // same message object takes the unlocked branch in bindContentView,
                            // not only this holder's current view.
                            sendWeChatAttachment.setViewVxStatus(1);
                            isVisiable = true;
                            setVisiable(sendWeChatAttachment, isVisiable);
                        } else if (resultResponse.code == 223) {//次数不够
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE",
                                    "VIP_CHAT_PAGE_WECHAT");
                        } else if (resultResponse.code == 222) {//没实名认证
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            realVerifyPopupWindow.setCanClose(true);
                            realVerifyPopupWindow.showPopupWindow();
                        } else if (resultResponse.code < 0) {
                            checkWeChatPop.dismiss();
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

    //开始 使用 查看 对方微信的使用
    private void useCheWechatNum(String msg, SendWeChatAttachment sendWeChatAttachment) {
        // Direct path for code 226, with no confirm popup. It differs from the other overload in
        // three ways: on success it shows the server message as a centered toast, but only if that
        // message is non-empty; code 223 uses the "VIP_CHAT_PAGE_MESSAGE" source tag; and any
        // other code is reported through serviceException.
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", message.getSessionId());


        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().useWeChatNum(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {

                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        if (resultResponse.code == 100) {//网络 成功
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showShort(msg);
                            }
                            sendWeChatAttachment.setViewVxStatus(1);
                            isVisiable = true;
                            setVisiable(sendWeChatAttachment, isVisiable);
                        } else if (resultResponse.code == 223) {//次数不够
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE",
                                    "VIP_CHAT_PAGE_MESSAGE");
                        } else if (resultResponse.code == 222) {//没实名认证
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            realVerifyPopupWindow.setCanClose(true);
                            realVerifyPopupWindow.showPopupWindow();
                        }  else {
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


    @Override
    public int getContentResId() {
        // Both directions share one layout. Left and right differ only through the background
        // drawables that bindContentView applies to ctlTxtContainer.
        return R.layout.nim_msg_item_wechat_left;
    }

    @Override
    protected int leftBackground() {
        // These are the same drawables that bindContentView sets on ctlTxtContainer for received
        // messages.
        return R.drawable.bg_wechat_left;
    }

    @Override
    protected int rightBackground() {
        // These are the same drawables that bindContentView sets on ctlTxtContainer for sent
        // messages.
        return R.drawable.bg_wechat_right;
    }


}
