/*
 * Shows a club-membership purchase popup whose price, button and notices come from an
 * ActivatePopBean, either passed in or fetched through ClubPresenter when showPopupWindow finds
 * none. The buy button and the other-methods text each open a PayPopupWindow; a failed payment
 * fetches the offer again, and onPaySucceed, reached because the popup registers itself as an
 * OnPayResultListener, opens success popups and closes this one. While alive, the popup also
 * watches incoming NIM messages and queries recent history at construction, collecting incoming
 * messages into a static list. It feeds that list to a shared CarouselMessagePopup, depending on
 * topMsgType and on whether ShockPop or WechatStrongPop is showing. The context, message list,
 * carousel and topMsgType are static and shared across instances, and dismiss undoes the
 * registrations the constructor makes.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.ActivatePopBean;
import com.velterex.goo.model.PayMethodBean;
import com.velterex.goo.model.SaveBean;
import com.velterex.goo.nimkit.extension.SendWeChatAttachment;
import com.velterex.goo.nimkit.extension.ShockAttachment;
import com.velterex.goo.nimkit.extension.TipsAttachment;
import com.velterex.goo.ui.home.FlipperUtils;
import com.velterex.goo.ui.vip.contract.ClubContract;
import com.velterex.goo.ui.vip.presenter.ClubPresenter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.popup.CarouselMessagePopup;
import com.velterex.goo.widget.popup.ShockPop;
import com.velterex.goo.widget.popup.WechatStrongPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ClubPopupWindowNew extends BasePopupWindow implements ClubContract.View, OnPayResultListener {


    /**
     * Static and overwritten by every constructor, so the static creatCraouseMessagePopup and the
     * pay popups always use the activity of the most recently built instance.
     */
    private static Activity mContext;
    /**
     * This static list is shared across instances and is cleared when a new popup is constructed,
     * so messages from earlier popups are not handed to setMessageList again.
     */
    private static List<IMMessage> messageList = new ArrayList<>();
    @BindView(R.id.btn_pop_club_old)
    ConstraintLayout btnPopClubOld;
    @BindView(R.id.ctl_pop_club_old_container)
    ConstraintLayout ctlPopClubOldContainer;
    @BindView(R.id.iv_pop_club_btn_icon)
    ImageView ivBtnIcon;
    /**
     * Chooses what an incoming message does to the carousel: values 1 and 3 feed and show it,
     * while 2, 4 and any other value do nothing. It is assigned only in showForcedActivateInfo, so
     * a popup built with a bean keeps the value left by an earlier popup, or 0 if none.
     */
    private static int topMsgType;
    @BindView(R.id.ctl_pop_club_old_top_root)
    ConstraintLayout ctlPopClubOldTopRoot;
    @BindView(R.id.iv_pop_club_old_check_permission)
    ImageView ivPopClubOldCheckPermission;
    @BindView(R.id.tv_pop_club_old_des)
    TextView tvPopClubOldDes;
    @BindView(R.id.tv_pop_club_old_title)
    TextView tvPopClubOldTitle;
    @BindView(R.id.tv_pop_club_old_price)
    TextView tvPopClubOldPrice;
    @BindView(R.id.tv_pop_club_old_original_price)
    TextView tvPopClubOldOriginalPrice;
    @BindView(R.id.tv_pop_club_old_favorable)
    TextView tvPopClubOldFavorable;
    @BindView(R.id.iv_pop_club_old)
    ImageView ivPopClubOld;
    @BindView(R.id.tv_pop_club_btn_name)
    TextView tvBtnName;
    @BindView(R.id.tv_pop_club_btn_other)
    TextView tvBtnOther;
    @BindView(R.id.iv_pop_club_old_dismiss)
    ImageView ivDismiss;
    @BindView(R.id.flipper_pop_club_old)
    ViewFlipper flipper;


    /**
     * Copied from bean.getType() in setDifferentType.
     */
    private int mType;
    /**
     * Bound to this popup as its view, so the results of getForcedActivate come back through
     * showForcedActivateInfo or failedShowActivateInfo.
     */
    ClubContract.Presenter presenter;
    private ActivatePopBean activateBean;//需要展示的套餐信息


    /**
     * The order matters here: messageList is cleared before the observer is registered and history
     * is queried, so live and historical messages both start from an empty list. The static
     * carousel is then replaced and shared by the observer and the query callbacks.
     */
    public ClubPopupWindowNew(Activity mContext, ActivatePopBean activatePopBean) {
        super(mContext);
        this.mContext = mContext;
        presenter = new ClubPresenter(this);// 初始化Presenter
        setOutSideDismiss(false);//点击外部不消失
        // When not in debug mode the back key does not close the popup, so it can only be closed
        // through dismiss or the close icon, which is shown only when bean.isClose() is true.
        setBackPressEnable(MyApplication.isDebugPattern());//调试模式下按返回键消失
        // ARGB colour with alpha f2, giving a nearly opaque black backdrop.
        setBackgroundColor(Color.parseColor("#f2000000"));
        // Uses the close icon and flipper that ButterKnife bound in onCreateContentView.
        bindView();
        setClickListener();
        if (activatePopBean != null) {
            this.activateBean = activatePopBean;
            // Without a bean, this step is put off until showPopupWindow fetches one through the
            // presenter.
            setDifferentType(activatePopBean);
        }
        setBeforeShowListener();
        messageList.clear();
        registerObservers(true);
        queryRecentLastMessage();//查询会话列表最后一条消息
        creatCraouseMessagePopup();
    }

    /**
     * Starts with no bean, so the first showPopupWindow call fetches the offer instead of showing
     * right away.
     */
    public ClubPopupWindowNew(Activity mContext) {
        this(mContext, null);
    }


    /**
     * Cleared by the before-show callback only when the popup is allowed to show.
     */
    public static boolean isHasWaitedPop = false;//是否有等待中的弹窗

    /**
     * A popup counts as showing while it is in the pay-listener list. It joins that list in the
     * constructor and leaves it in dismiss, so this returns true from construction until
     * dismissal, even before the popup is actually displayed.
     */
    public static boolean isHasClubPopShowing() {
        List<OnPayResultListener> payResultListeners = OnPayObserver.getPayResultListeners();
        if (payResultListeners.isEmpty()) {
            return false;
        } else {
            for (int i = 0; i < payResultListeners.size(); i++) {
                OnPayResultListener onPayResultListener = payResultListeners.get(i);
                if (onPayResultListener instanceof ClubPopupWindowNew) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Deleting at index i moves the next element into slot i, so i-- makes the loop check that
     * slot again. For example, with [club, club, other], the first removal at i=0 steps back so
     * the second club entry, now at 0, is removed as well.
     */
    public static void removeClubPopShowing() {
        List<OnPayResultListener> payResultListeners = OnPayObserver.getPayResultListeners();
        for (int i = 0; i < payResultListeners.size(); i++) {
            OnPayResultListener onPayResultListener = payResultListeners.get(i);
            if (onPayResultListener instanceof ClubPopupWindowNew) {
                payResultListeners.remove(onPayResultListener);
                i--;
            }
        }
    }


    private static CarouselMessagePopup carouselMessagePopup;

    /**
     * Static, and it replaces the shared carousel each time it runs, so every instance and the
     * static query callback use the carousel made by the newest popup.
     */
    public static void creatCraouseMessagePopup() {
        carouselMessagePopup = new CarouselMessagePopup(mContext);
    }


    private MsgServiceObserve service;


    /**
     * Keeps the service in a field so dismiss can call observeReceiveMessage with false on the
     * same observer and unregister it.
     */
    private void registerObservers(boolean register) {
        service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
    }

    /**
     * Per instance, while messageList is static. The first message that reaches the carousel
     * passes the whole collected list, and later ones append only themselves.
     */
    private boolean isFisrstMessage = true;

    /**
     * Only the first message of each batch is looked at and collected. Outgoing messages are
     * dropped before anything else happens.
     */
    final Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    if (messages.isEmpty()) {
                        return;
                    }
                    IMMessage imMessage = messages.get(0);
                    boolean isShockShowing = ShockPop.isHasShockPopShowing();
                    boolean isWechatShowing = WechatStrongPop.isHasWechatStrongPopShowing();
                    if (!(imMessage.getDirect() == MsgDirectionEnum.In)) {
                        return;
                    } else {
                        // Added before any attachment check, so shock, WeChat and tips messages
                        // are also in the list that a later setMessageList call passes on.
                        messageList.add(imMessage);
                        // While a ShockPop or WechatStrongPop is up, no message can show the
                        // carousel. A shock attachment, or a WeChat attachment with showType "2",
                        // only closes it, and every case returns.
                        if (isShockShowing || isWechatShowing) {
                            MsgAttachment attachment1 = imMessage.getAttachment();
                            if (attachment1 instanceof ShockAttachment) {
                                Log.e("clubpopwindow", "shockisshowing==true取消轮询");
                                if (carouselMessagePopup.isShowing()) {
                                    carouselMessagePopup.dismiss();//展示跳转页弹窗，释放信箱轮询
                                }
                            }
                            if (attachment1 instanceof SendWeChatAttachment) {
                                SendWeChatAttachment attachment = (SendWeChatAttachment) attachment1;
                                if (TextUtils.isEmpty(attachment.getShowType())) {
                                } else {
                                    if (attachment.getShowType().equals("2")) {
                                        if (carouselMessagePopup.isShowing()) {
                                            carouselMessagePopup.dismiss();//展示跳转页弹窗，释放信箱轮询
                                        }
                                    }
                                }
                            }
                            return;
                        } else {
                            // With no blocking popup, a WeChat attachment with showType "2" and
                            // any shock attachment close the carousel and stop. A tips attachment
                            // stops silently, and only other messages reach the topMsgType branch.
                            MsgAttachment attachment1 = imMessage.getAttachment();
                            if (attachment1 instanceof SendWeChatAttachment) {
                                SendWeChatAttachment attachment = (SendWeChatAttachment) attachment1;
                                if (TextUtils.isEmpty(attachment.getShowType())) {
                                } else {
                                    if (attachment.getShowType().equals("2")) {
                                        if (carouselMessagePopup.isShowing()) {
                                            carouselMessagePopup.dismiss();//展示跳转页弹窗，释放信箱轮询
                                        }
                                        return;
                                    }
                                }
                            }
                            if (attachment1 instanceof ShockAttachment) {
                                if (carouselMessagePopup.isShowing()) {
                                    carouselMessagePopup.dismiss();//展示跳转页弹窗，释放信箱轮询
                                }
                                return;
                            } else if (attachment1 instanceof TipsAttachment) {
                                return;
                            } else {
                                // Types 1 and 3 behave alike apart from logging. For example,
                                // history holds two messages and a plain text message arrives: the
                                // first call hands all three to setMessageList, and the next
                                // message goes through addMessageData alone.
                                if (topMsgType == 1) {
                                    if (isFisrstMessage) {
                                        carouselMessagePopup.setMessageList(messageList);
                                        isFisrstMessage = false;
                                    } else {
                                        carouselMessagePopup.addMessageData(imMessage);
                                    }
                                    carouselMessagePopup.showPopupWindow();//展示信箱轮询弹窗
                                } else if (topMsgType == 2) {
                                } else if (topMsgType == 3) {
                                    if (isFisrstMessage) {
                                        carouselMessagePopup.setMessageList(messageList);
                                        Log.e("clubpopwindow", "shockisshowing==false想去队列轮询");
                                        isFisrstMessage = false;
                                    } else {
                                        carouselMessagePopup.addMessageData(imMessage);
                                        Log.e("clubpopwindow", "shockisshowing==false想加入队列轮询");
                                    }
                                    carouselMessagePopup.showPopupWindow();
                                } else if (topMsgType == 4) {
                                }
                                return;
                            }
                        }
                    }
                }


            };


    //!--------以下为金刚圈的业务--------!//


    private void bindView() {
        // Starts hidden, and setDifferentType shows it only when the bean allows closing.
        ivDismiss.setVisibility(View.INVISIBLE);
        setFlipperInfo();
        ivDismiss.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void setFlipperInfo() {
        // Each notice stays for 2000 ms, and the 1000 ms enter animation runs inside that
        // interval.
        flipper.setFlipInterval(2000);
        flipper.setAutoStart(true);
        flipper.setInAnimation(getFlipperAnimation(true));
        flipper.setOutAnimation(getFlipperAnimation(false));
    }

    private void setClickListener() {
        // Charges one pay method only. With more than one method, it picks the one at the index
        // stored under key_paymethod_selected_club, the same index setDifferentType uses for the
        // button label, so that index must be below the list size. With exactly one it picks that
        // one, and with a null or empty list it passes an empty list.
        btnPopClubOld.setOnClickListener(v -> {
            //判断一下是否有数据
            if (activateBean != null) {
                HashMap<String, String> map = new HashMap<>();
                // The empty strings on both sides turn the product id into a String, as the map
                // requires.
                map.put("productId", "" + activateBean.getProduct().getProductId() + "");
                map.put("productType", "CLUBMEMBER");
                map.put("payAmount", activateBean.getProduct().getSalePrice());
                map.put("payProductType", "CLUBMEMBER");

                List<PayMethodBean> payMethodBeans = new ArrayList<>();
                int index = SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);

                if (activateBean.getPayMethods() != null && activateBean.getPayMethods().size() != 0) {
                    if (activateBean.getPayMethods().size() > 1) {
                        payMethodBeans.add(activateBean.getPayMethods().get(index));
                    } else {
                        payMethodBeans.add(activateBean.getPayMethods().get(0));
                    }
                }
                PayPopupWindow payPopupWindow = new PayPopupWindow(mContext, map, payMethodBeans);
                payPopupWindow.setOnPayResultLisenter(new PayPopupWindow.PayResultLisenter() {
                    @Override
                    public void payfailed() {
                        // A failed payment fetches the offer again. The result comes back through
                        // showForcedActivateInfo, which refreshes the views and calls
                        // showPopupWindow.
                        presenter.getForcedActivate();
                    }
                });
            }
        });
        // Unlike the main button, this passes the bean's full pay-method list, so the user can
        // choose among them. The text is visible only when there is more than one method.
        tvBtnOther.setOnClickListener(v -> {
            if (activateBean != null) {
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("productId", "" + activateBean.getProduct().getProductId() + "");
                map1.put("productType", "CLUBMEMBER");
                map1.put("payAmount", activateBean.getProduct().getSalePrice());
                map1.put("payProductType", "CLUBMEMBER");

                PayPopupWindow payPopupWindow1 = new PayPopupWindow(mContext, map1, activateBean.getPayMethods());
                payPopupWindow1.setOnPayResultLisenter(new PayPopupWindow.PayResultLisenter() {
                    @Override
                    public void payfailed() {
                        presenter.getForcedActivate();
                    }
                });
            }
        });
    }

    /**
     * 设置弹窗显示前监听
     */
    private void setBeforeShowListener() {
        // 注册监听
        OnPayObserver.registerPayResultTarget(ClubPopupWindowNew.this);
        // Returning false prevents the popup from showing during online audit, and the blocked popup
        // is dismissed so it releases its observer and pay listener; the waiting flag is cleared only
        // when the popup will actually show.
        setOnBeforeShowCallback((contentView, anchorView, hasAnchor) -> {
            boolean onLineAudit = MyApplication.isOnLineAudit();//在线审核时不显示
            if (!onLineAudit) {
                isHasWaitedPop = false;
            } else {
                dismiss();
            }
            return !onLineAudit;
        });
    }


    @Override
    public View onCreateContentView() {
        // ButterKnife.bind must run on this view before any @BindView field is used, and bindView,
        // setFlipperInfo and setDifferentType all depend on it.
        View view = createPopupById(R.layout.pop_club_layout_old);//旧版样式
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showPopupWindow() {
        // With no bean, showing is put off. The presenter's answer stores the bean and calls this
        // method again, which then reaches super. A null answer or an error dismisses the popup
        // instead.
        if (activateBean == null) {
            presenter.getForcedActivate();
        } else {
            super.showPopupWindow();
        }
    }

    //新增支付成功弹窗
    private void checkActivatePopAble() {
        // The success popups are shown only while the activity is alive, and this popup is
        // dismissed only in that case too. Each of pop1, pop2 and pop3 that is present opens its
        // own popup, so up to three appear.
        if (mContext != null && !mContext.isDestroyed()) {
            if (activateBean != null && activateBean.getPop1() != null)
                new BuyClubSuccessPopup1(mContext, activateBean.getPop1()).showPopupWindow();
            if (activateBean != null && activateBean.getPop2() != null)
                new BuyClubSuccessPopup2(mContext, activateBean.getPop2()).showPopupWindow();
            if (activateBean != null && activateBean.getPop11() != null) ;
            if (activateBean != null && activateBean.getPop3() != null) {
                new BuyClubSuccessPopup3(mContext, activateBean.getPop3()).showPopupWindow();
            }
            dismiss();
        }
    }

    @Override
    public void dismiss(boolean tryExit) {

        super.dismiss(tryExit);
    }

    @Override
    public void onPaySucceed(String OutBizNo) {
        // Only the CLUBMEMBER business number opens the success popups, matching the productType
        // this popup sends. The report on the next line is sent for every payment success this
        // listener receives.
        if (TextUtils.equals(OutBizNo, "CLUBMEMBER")) {
            checkActivatePopAble();//新增支付成功弹窗
        }
        ActivitySkipUtils.actionReport("CLUBMEMBER_SUCCESS");
    }

    @Override
    public void showForcedActivateInfo(ActivatePopBean bean) {
        // A null bean from the presenter closes the popup, which stops the wait that
        // showPopupWindow began.
        if (bean == null) {
            dismiss();
            return;
        }
        this.activateBean = bean;
        setDifferentType(bean);
        // Notices come from a JSON SaveBean kept in preferences under load_file_bean. They are
        // loaded into the flipper starting at index 0 only when the list is non-empty.
        String fileStr = SPUtils.getInstance().getString("load_file_bean");
        SaveBean saveBean = GsonUtils.getInstance().getClassBean(fileStr, SaveBean.class);
        if (saveBean != null && saveBean.getClubNotices() != null && saveBean.getClubNotices().size() != 0) {
            FlipperUtils.flipBarrageData(mContext, flipper, saveBean.getClubNotices(), 0);
        }
        // Set before showing, so messages that arrive afterwards use this bean's type.
        topMsgType = bean.getTopMsgType();
        showPopupWindow();
    }


    /**
     * Requires bean.getProduct() to be non-null, because its sale price is read without a check.
     */
    private void setDifferentType(ActivatePopBean bean) {
        if (bean.isClose()) {//是否显示关闭
            ivDismiss.setVisibility(View.VISIBLE);
        } else {
            ivDismiss.setVisibility(View.INVISIBLE);
        }
        mType = bean.getType();
        final String url = bean.getExplainImgUrl();//规则说明文本图片链接
        String salePrice = bean.getProduct().getSalePrice();//价格
        // Splits on the first dot and shrinks the decimals. For example, "19.90" becomes "19",
        // then ".", then "90" at half size. A price with no dot, such as "30", is set as it is.
        if (salePrice.contains(".")) {
            String[] pointStr = salePrice.split("\\.");
            CPSpannableStrBuilder cpSpannableStrBuilder = new CPSpannableStrBuilder();
            cpSpannableStrBuilder.appendText(pointStr[0]).appendText(".");
            cpSpannableStrBuilder.appendText(pointStr[1], 0.5f);
            tvPopClubOldPrice.setText(cpSpannableStrBuilder.build());
        } else {
            tvPopClubOldPrice.setText(salePrice);
        }
        List<PayMethodBean> payMethods = bean.getPayMethods();//支付方式
        if (payMethods != null && payMethods.size() > 1) {
            // Reads the same stored index as the main button's click handler, so the label and
            // icon match the method that button will charge.
            int index = SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);
            tvBtnName.setText(payMethods.get(index).getPayTypeDesc());
            Glide.with(mContext)
                    .load(payMethods.get(index).getPayTypeIcon())
                    .into(ivBtnIcon);
            //显示图标
            ivBtnIcon.setVisibility(View.VISIBLE);
            //显示"其他支付方式"
            tvBtnOther.setVisibility(View.VISIBLE);
        } else
        //显示按钮文案
        {
            tvBtnName.setText(bean.getButtonName());//按钮文案
            ivBtnIcon.setVisibility(View.GONE);
            tvBtnOther.setVisibility(View.GONE);
        }
        //描述
        CPSpannableStrBuilder describeBuilder = new CPSpannableStrBuilder();
        // Two text segments, one in dark grey and one in a pink-red.
        describeBuilder.appendText("免费送", Color.parseColor("#333333"))
                .appendText("永久土豪特权", Color.parseColor("#FD2B55"));
        tvPopClubOldDes.setText(describeBuilder.build());
        //设置原价划线
        tvPopClubOldOriginalPrice.getPaint().setFlags(16);
        // url is captured as final for the lambda, and the explanation popup opens only for a
        // non-empty link.
        ivPopClubOldCheckPermission.setOnClickListener(v -> {//查看金刚圈特权
            //弹窗
            if (!TextUtils.isEmpty(url)) {
                new ClubExplainPop(mContext, url).showPopupWindow();
            }
        });
        //是否展示flipper
        if (bean.isShowNotices()) {
            flipper.setVisibility(View.VISIBLE);
        } else {
            flipper.setVisibility(View.GONE);
        }
    }

    @Override
    public void failedShowActivateInfo(Throwable e) {
        dismiss();
    }


    /**
     * Static and asynchronous. It reads the recent contacts, builds an empty anchor message in the
     * first contact's session with time Long.MAX_VALUE, and fetches up to 20 messages bounded by
     * the stored club_time minus 100000.
     */
    public static void queryRecentLastMessage() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> param) {
                // Having no recent contacts leaves messageList as it is and shows nothing.
                if (param == null || param.size() == 0) {

                } else {
                    IMMessage anchor = MessageBuilder.createEmptyMessage(param.get(0).getContactId(),
                            param.get(0).getSessionType(), Long.MAX_VALUE); // 查询最新的一条消息
                    long time = SPUtils.getInstance().getLong("club_time");
                    NIMClient.getService(MsgService.class).queryMessageListExTime(anchor, time - 100000, QueryDirectionEnum.QUERY_NEW, 20)
                            .setCallback(new RequestCallback<List<IMMessage>>() {
                                @Override
                                public void onSuccess(List<IMMessage> param1) {
                                    // Only incoming messages are collected. They are appended to
                                    // whatever the live observer has already added.
                                    for (int i = 0; i < param1.size(); i++) {
                                        if (param1.get(i).getDirect() == MsgDirectionEnum.In) {
                                            messageList.add(param1.get(i));
                                        }
                                    }
                                    boolean isShockShowing = ShockPop.isHasShockPopShowing();
                                    boolean isWechatShowing = WechatStrongPop.isHasWechatStrongPopShowing();
                                    if (isShockShowing || isWechatShowing) {
                                        // The attachment checks here test anchor, the empty
                                        // message built above, and not the fetched messages. The
                                        // branch layout matches the live observer.
                                        MsgAttachment attachment1 = anchor.getAttachment();
                                        if (attachment1 instanceof ShockAttachment) {
                                            if (carouselMessagePopup.isShowing()) {
                                                carouselMessagePopup.dismiss();//展示跳转页弹窗，释放信箱轮询
                                                Log.e("clubpopwindow", "shockisshowing==true去掉轮询");
                                            }
                                        }
                                        if (attachment1 instanceof SendWeChatAttachment) {
                                            SendWeChatAttachment attachment = (SendWeChatAttachment) attachment1;
                                            if (TextUtils.isEmpty(attachment.getShowType())) {
                                            } else {
                                                if (attachment.getShowType().equals("2")) {
                                                    if (carouselMessagePopup.isShowing()) {
                                                        carouselMessagePopup.dismiss();//展示跳转页弹窗，释放信箱轮询
                                                    }
                                                }

                                            }
                                        }
                                        return;
                                    } else {
                                        MsgAttachment attachment1 = anchor.getAttachment();
                                        if (attachment1 instanceof SendWeChatAttachment) {
                                            SendWeChatAttachment attachment = (SendWeChatAttachment) attachment1;
                                            if (TextUtils.isEmpty(attachment.getShowType())) {
                                            } else {
                                                if (attachment.getShowType().equals("2")) {
                                                    if (carouselMessagePopup.isShowing()) {
                                                        carouselMessagePopup.dismiss();//展示跳转页弹窗，释放信箱轮询
                                                    }
                                                    return;
                                                }
                                            }
                                        }
                                        if (attachment1 instanceof ShockAttachment) {
                                            if (carouselMessagePopup.isShowing()) {
                                                carouselMessagePopup.dismiss();//展示跳转页弹窗，释放信箱轮询
                                            }
                                            return;
                                        } else if (attachment1 instanceof TipsAttachment) {
                                            return;
                                        } else {

                                            // Unlike the observer, this always passes the whole
                                            // list through setMessageList and does not touch
                                            // isFisrstMessage.
                                            if (topMsgType == 1) {
                                                carouselMessagePopup.setMessageList(messageList);
                                                carouselMessagePopup.showPopupWindow();//展示信箱轮询弹窗
                                            } else if (topMsgType == 2) {
                                            } else if (topMsgType == 3) {
                                                carouselMessagePopup.setMessageList(messageList);
                                                carouselMessagePopup.showPopupWindow();
                                                Log.e("clubpopwindow", "shockisshowing==false想去轮询");
                                            } else if (topMsgType == 4) {
                                            }
                                            return;
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(int code) {

                                }

                                @Override
                                public void onException(Throwable exception) {

                                }
                            });
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {

            }
        });

    }


    @Override
    public void dismiss() {
        super.dismiss();
        service.observeReceiveMessage(incomingMessageObserver, false);
        if (carouselMessagePopup != null) {
            carouselMessagePopup.dismiss();//金刚圈弹窗dismiss后判断消失,不弹窗了
        }
        OnPayObserver.unRegisterPayResultTarget(ClubPopupWindowNew.this);
        flipper.stopFlipping();
    }


    /**
     * AnimationSet(true) shares one interpolator, and its duration applies to both children. The
     * enter set lasts 1000 ms and rises from twice the view's own height below into place while
     * fading in. The exit set lasts 500 ms and moves up by one own height while fading out.
     */
    private Animation getFlipperAnimation(boolean isInAnimation) {
        if (isInAnimation) {
            AnimationSet set = new AnimationSet(true);
            set.setDuration(1000);
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_SELF, 2f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            //设置动画完成后保留结果
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            //加上透明度变化
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);

            set.addAnimation(translateAnimation);
            set.addAnimation(alphaAnimation);

            return set;
        } else {
            AnimationSet set = new AnimationSet(true);
            set.setDuration(500);
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1f);
            //设置动画完成后保留结果
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);

            set.addAnimation(translateAnimation);
            set.addAnimation(alphaAnimation);

            return set;
        }
    }
}
