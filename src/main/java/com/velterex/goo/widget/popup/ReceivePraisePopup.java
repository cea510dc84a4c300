/*
 * Shows a full-screen notice that someone liked the user, with their avatar, a "liked you" line
 * and a gendered button that opens a chat with them. While it is open the popup is registered with
 * OnPayObserver, and isHasReceivePrisePopShowing scans that observer's listener list to tell
 * whether one is already showing. The button and the content area always open the chat. The close
 * icon acts on the action type stored in the GuideMsgBean. Dismissal takes the popup out of the
 * observer and clears MessageInfoHolder.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velterex.goo.R;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.GuideMsgBean;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ReceivePraisePopup extends BasePopupWindow  implements  OnPayResultListener {

    @BindView(R.id.iv_pop_receive_praise_img)
    ImageView ivImg;
    @BindView(R.id.tv_pop_receive_praise_desc)
    TextView tvDesc;
    @BindView(R.id.tv_pop_receive_praise_btn)
    TextView tvBtn;
    @BindView(R.id.iv_pop_receive_prise_close)
    ImageView ivBack;
    /**
     * Context kept for image loading and for launching the chat screen.
     */
    private Context content;
    /**
     * Account of the user who sent the like, copied from the bean and used by doResponse.
     */
    private String otherAccountId;

    private GuideMsgBean bean;

    /**
     * The empty body means a pay result does nothing here; being registered as a listener is what
     * lets isHasReceivePrisePopShowing find this popup.
     */
    @Override
    public void onPaySucceed(String msg) {
    }

    // 检查是否已经弹出界面
    public static boolean isHasReceivePrisePopShowing() {
        // Returns true at the first listener that is a ReceivePraisePopup; an empty list returns
        // false without scanning.
        List<OnPayResultListener> payResultListeners = OnPayObserver.getPayResultListeners();
        if (payResultListeners.isEmpty()) {
            return false;
        }else{
            for (int i = 0; i < payResultListeners.size(); i++) {
                OnPayResultListener listener = payResultListeners.get(i);
                if (listener instanceof ReceivePraisePopup) {
                    return true;
                }
            }
            return false;
        }
    }

    public ReceivePraisePopup(Context context, GuideMsgBean msgBean) {
        super(context);
        this.content=context;
        // Fills the views from msgBean before bean is stored; closeThis and doResponse read bean
        // only later, on click.
        showFreeGiveGift(content, msgBean);
        bean=msgBean;
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        // ARGB colour with alpha 0xf2, which is 242 of 255, so the backdrop is about 95% opaque
        // black.
        setBackgroundColor(Color.parseColor("#f2000000"));
        // This registration is what marks the popup as showing until onDismiss removes it.
        OnPayObserver.registerPayResultTarget(this);
    }

    private void showFreeGiveGift(Context context, GuideMsgBean msgBean){
        String nickName = msgBean.getNickName();
        String sex = msgBean.getSex();
        String avatarGif = msgBean.getAvatarGif();
        otherAccountId = msgBean.getAccountId();
        // Dropping "_small" from the URL loads the larger image, so "a_small.gif" is loaded as
        // "a.gif". Otherwise the URL is loaded unchanged.
        if (avatarGif.contains("_small")) {
            avatarGif = avatarGif.replace("_small", "");
            GlideApp.with(context).load(avatarGif).centerCrop().into(ivImg);
        } else {
            GlideApp.with(context).load(avatarGif).centerCrop().into(ivImg);
        }
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        // An empty nickname leaves the builder empty, so the description is cleared.
        if (!TextUtils.isEmpty(nickName)) {
            builder.appendText(nickName)
                    .appendText(" 赞了你");
        }
        tvDesc.setText(builder.build());
        // Sex "2" gets the "her" button label and "1" gets the "his" label; any other value keeps
        // whatever label the layout defines.
        if(TextUtils.equals(sex, "2")){
            tvBtn.setText("看她说了什么");
        }else if(TextUtils.equals(sex, "1")){
            tvBtn.setText("看他说了什么");
        }
    }

    @OnClick(R.id.iv_pop_receive_prise_close)
    public void closeThis(View view){
        // Action types 1 and 2 only dismiss. Type 3 first opens the chat with the bean's account,
        // tagged with its close source, and then dismisses. Any other type, or a null bean, leaves
        // the popup open.
        if(bean!=null){
            int actionType = bean.getActionType();
            if (actionType == 1) {
                dismiss();
            }else if (actionType == 2) {
                dismiss();
            }else if (actionType == 3) {
                String accountId = bean.getAccountId();
                new  NimP2pIntentBuilder(content, accountId).setMsgChatFrom(bean.getCloseFrom()).startActivity();
                dismiss();
            }
        }
    }

    @OnClick({R.id.tv_pop_receive_praise_btn,R.id.ct_pop_receive_praise_content})
    public void doResponse(View view) {
        // Opens the chat tagged with the bean's button source, then closes.
        new NimP2pIntentBuilder(content, otherAccountId ) .setMsgChatFrom(bean.getBtnFrom()).startActivity();
        dismiss();

    }

    @Override

    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_receive_praise_layout);

        ButterKnife.bind(this, view);
        return view;
        }

    /**
     * Returning true consumes the back key, so back does not close the popup.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onDismiss() {
        // 移除支付结果的监听
        List<OnPayResultListener> payResultListeners = OnPayObserver.getPayResultListeners();
        // Removes every ReceivePraisePopup from the shared listener list by index, then
        // unregisters this instance again after the base dismissal.
        for (int i = 0; i < payResultListeners.size(); i++) {
            OnPayResultListener listener = payResultListeners.get(i);
            if (listener instanceof ReceivePraisePopup) {
                payResultListeners.remove(listener);
            }
        }
        super.onDismiss();
        //清除数据回到最初始状态
        MessageInfoHolder.getInstance().clear();
        OnPayObserver.unRegisterPayResultTarget(this);
    }
}
