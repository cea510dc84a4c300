/*
 * Runs a one-to-one chat screen on top of the NIM UIKit panels. On activity creation it reads the
 * fragment arguments, builds a Container with itself as ModuleProxy, creates the message list and
 * input panels plus the bottom action objects, and registers SDK message observers. It then
 * applies a server "top info" bean, either passed in or fetched, to drive the profile header, VIP
 * hints, quick gifts, quick actions and the Wx action state. An outgoing message is first checked
 * by a server limit call and only then shown and sent, while incoming messages pass through an
 * observer that filters them, sends read receipts and marks earlier outgoing messages read. Gifts
 * are paid either from the bag or with coins, and a successful payment starts the gift animation
 * and may refresh the quick gift row.
 */
package com.velterex.goo.nimkit.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.listener.CustomPushContentProvider;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.ChatMsgLimitUtils;
import com.velterex.goo.listener.OnBeanExecuteListener;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.AntiSpamBean;
import com.velterex.goo.model.CheckMsgResBean;
import com.velterex.goo.model.ConsumeResBean;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.model.GiftFreeSendBean;
import com.velterex.goo.model.GiftPopBean;
import com.velterex.goo.model.GiftVoBean;
import com.velterex.goo.model.MsgLockPopBean;
import com.velterex.goo.model.MsgUserTopBean;
import com.velterex.goo.model.SystemNotifyAlertBean;
import com.velterex.goo.nimkit.GiftAnimHelper;
import com.velterex.goo.nimkit.actions.CheckWxAction;
import com.velterex.goo.nimkit.actions.NimImageAction;
import com.velterex.goo.nimkit.actions.NimLocationAction;
import com.velterex.goo.nimkit.actions.NimPhotoAction;
import com.velterex.goo.nimkit.actions.NimWeixinAction;
import com.velterex.goo.nimkit.actions.SendGiftAction;
import com.velterex.goo.nimkit.actions.SendWeChatAction;
import com.velterex.goo.nimkit.actions.ShockAction;
import com.velterex.goo.nimkit.actions.SnapChatAction;
import com.velterex.goo.nimkit.actions.VideoAuthAction;
import com.velterex.goo.nimkit.actions.WxRequestAction;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.nimkit.adapter.GiftSendAdapter;
import com.velterex.goo.nimkit.adapter.ImageTopAdapter;
import com.velterex.goo.nimkit.extension.CustomInputPanel;
import com.velterex.goo.nimkit.extension.DialogGuideAttachment;
import com.velterex.goo.nimkit.extension.MessageMomentAttachment;
import com.velterex.goo.nimkit.extension.SendWeChatAttachment;
import com.velterex.goo.nimkit.extension.TipsAttachment;
import com.velterex.goo.nimkit.extension.WalletAttachment;
import com.velterex.goo.nimkit.extension.WalletTipsAttachment;
import com.velterex.goo.nimkit.extension.WxAlertAttachment;
import com.velterex.goo.nimkit.message.CustomMessageListPanelEx;
import com.velterex.goo.ui.account.activity.OnePassUtil;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.mine.activity.CustomFaceLivenessActivity;
import com.velterex.goo.ui.vip.popup.BuyChatTimesPopup;
import com.velterex.goo.ui.vip.popup.BuyCoinByBCPopup;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.ChatLeftTimesPopup;
import com.velterex.goo.ui.vip.popup.ConsumeCoinByPGPopup;
import com.velterex.goo.ui.vip.popup.GiftPopupNew;
import com.velterex.goo.ui.vip.popup.RestrainChatPopup;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.base.mvp.BaseFragment;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.DrawableUtils;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;
import com.velterex.goo.widget.library.utils.SoftWindowUtils;
import com.velterex.goo.widget.popup.ChatLockPopup;
import com.velterex.goo.widget.popup.ImageAuditFailPop;
import com.velterex.goo.widget.popup.PermissionSetPopup;
import com.velterex.goo.widget.popup.RetainVipPopup;
import com.velterex.goo.widget.popup.SendFreeGiftPopup;
import com.velterex.goo.widget.popup.SendGiftPopup;
import com.velterex.goo.widget.popup.SystemNotifyPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Serves as ModuleProxy for the input and list panels, as OnPayResultListener so payment results
 * can refresh the screen, and as OnBeanExecuteListener so gift popups can report a sent gift back
 * to onExecuteBeanSuccessfully.
 */
public class NimMessageFragment extends BaseFragment implements ModuleProxy, OnPayResultListener, OnBeanExecuteListener<GiftVoBean> {

    protected static final String TAG = "MessageActivity";
    @BindView(R.id.messageListView)
    RecyclerView rlvMsgList;
    @BindView(R.id.tv_nim_fg_p2p_count)
    TextView tvWeChatCount;
    @BindView(R.id.stub_nim_fg_p2p_vip_hint)
    ViewStub stubVipHint;
    @BindView(R.id.stub_nim_fg_p2p_gift_anim)
    ViewStub viewStub;
    @BindView(R.id.iv_nim_p2p_vip_retain_img)
    ImageView ivRetainImg;
    @BindView(R.id.rlv_nim_fg_p2p_gift)
    RecyclerView rlvGiftSend;
    @BindView(R.id.tv_nim_fg_p2p_auth_tip)
    ImageView ivAuthTip;
    /**
     * Header row inflated in initHeaderView and handed to CustomMessageListPanelEx in parseIntent,
     * so it has to exist before parseIntent builds the panel.
     */
    LinearLayout llHeadRoot;
    GiftSendAdapter giftSendAdapter;
    RecyclerView rlvTopGallery;
    TextView tvTopDataMore;
    View viewTopFSBg;
    TextView tvTopFSTitle;
    TextView tvTopFSContent;
    private TextView tvHeaderTitle;
    /**
     * Cleared while a coin-paid quick gift request is in flight and set again when that request
     * ends, so a second tap during the request is ignored by the item click listener.
     */
    boolean isGiftItemClickAble = true;
    //动画相关
    private View ivHeadGift;
    private LinearLayoutCompat llAnimRoot;
    private GiftAnimHelper giftAnimHelper;
    //快捷图标
    @BindView(R.id.action1)
    ImageView ivAction1;
    @BindView(R.id.action2)
    ImageView ivAction2;
    @BindView(R.id.action3)
    ImageView ivAction3;
    @BindView(R.id.action4)
    ImageView ivAction4;
    @BindView(R.id.quickAction)
    ConstraintLayout actionContian;

    /**
     * Kept from initView, because parseIntent passes it to both panels and updateActionList and
     * restoreEditText look up views inside it.
     */
    private View rootView;

    // data
    protected String sessionId;
    /**
     * Together with sessionId, which holds the other party's account taken from the "account"
     * argument, this names the conversation for the Container, for every message built here and
     * for setChattingAccount in onResume.
     */
    protected SessionTypeEnum sessionType;

    // modules
    protected CustomInputPanel inputPanel;
    protected CustomMessageListPanelEx messageListPanel;
    private SessionCustomization customization;
    private Container container;
    /**
     * Action list built by getActionList and given to the input panel. setWeChatState,
     * setVXActionAbility and onActivityResult change it in place and then call updateActionList so
     * the panel is drawn again.
     */
    private List<BaseAction> actions;

    // 底部输入框上面的动作按钮组的初始化
    private NimImageAction imageAction; // 图片
    private NimLocationAction lacationAction; // 位置
    private SendWeChatAction sendWeChatAction; //微信授权
    private WxRequestAction wxRequestAction; //请求微信
    private SendGiftAction sendGiftAction; //送礼物
    private SnapChatAction snapChatAction; //阅后即焚
    private NimPhotoAction nimPhotoAction; //相机
    private ShockAction shockAction;//震动
    private CheckWxAction checkWxAction;//查看微信
    /**
     * Keeps wxRequestAction from being added to actions twice when setWeChatState runs again after
     * a later top info refresh.
     */
    private boolean isAddWeChat = false;
    private String from;
    private BuyVipPopupWindow popup;
    /**
     * The topic fields are read from the arguments in parseIntent. When they are set,
     * setUserTopInfo sends the topic messages and gift through sendTopicContent and sendTopicgift.
     */
    private String topicContent;
    private DynamicBean dynamicBean;
    ConstraintLayout ctlTopContainer;
    LinearLayout llTopRealAuthContainer;
    ImageView ivTopRealAuthSign;
    TextView tvTopRealAuthDesc;
    private TextView tvTopFSAge;
    private TextView tvTopFSConstellation;
    private MsgUserTopBean msgUserTopBean;
    private RxPermissions rxPermissions;
    private ImageTopAdapter adapterImg;
    private List<String> mAntiSpamList;
    /**
     * Number of messages sent through this fragment so far, counted by
     * checkUserVideoAuthTipVisibility so that only the first send triggers the video-auth tip
     * check.
     */
    private int mSendMsgCount;
    private String mVipStatus;
    /**
     * Size of the bag gift list from the last quick gift response. When it is above zero,
     * setRapidGifts adds the gift header view to the quick gift row.
     */
    private int bagNum = 0;
    /**
     * A field that records whether llHeadGiftRoot is already a header of giftSendAdapter. It is a
     * separate thing from the Fragment method isAdded(), which the callbacks in this class use to
     * check attachment.
     */
    private boolean isAdded = false;
    private boolean isFirstChatGuide;
    private Animation animation;
    private String mOtherAuthStatus;
    /**
     * Copied from the top info and passed on to messageListPanel. It is held here in case the bean
     * arrives before the panel exists.
     */
    private long msgLimitTime;
    /**
     * Makes sure at most one BuyVipPopupWindow is created per fragment instance, whether
     * setUserTopInfo or setUserVipHint asks for it first.
     */
    private boolean isShowedVipPop = false;
    private GiftVoBean topicGift;
    private boolean isFree;
    private String marketingGotoUrl;
    /**
     * True until checkMyMessage has marked at least one earlier outgoing message as read, so that
     * backward query runs only for incoming messages received before that happens.
     */
    private boolean isFirstReceiveMessage = true;
    /**
     * Stays null until onActivityResult handles request 106. While it is empty,
     * checkUserVideoAuthTipVisibility skips its check.
     */
    private String myVideoAuthStatus;
    @BindView(R.id.messageActivityLayout)
    View viewParent;
    private String nickNameOld;
    @BindView(R.id.message_activity_list_view_container)
    ConstraintLayout viewContainer;
    private ConstraintLayout ctlVipHintRoot;
    private String onlineState;
    private MsgListScrollListener onMsgListScrollListener;
    /**
     * Holds the pending limit check for the last message passed to sendMessage. A new send cancels
     * the old one, so only the latest message's result is handled.
     */
    private MsgLimitObserver msgLimitObserver;//发送消息限制请求和观察者

    /**
     * ****************************** 生命周期 ****************************************
     */

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // parseIntent has to run first, because setUserTopInfo uses messageListPanel,
        // sendWeChatAction, wxRequestAction, checkWxAction and actions, and parseIntent creates
        // all of them.
        parseIntent();
        // A bean passed in under "msgUserTopInfo" is applied directly without a network call. In
        // every other case the top info is fetched from the server.
        if (getArguments() != null) {
            msgUserTopBean = (MsgUserTopBean) getArguments().getSerializable("msgUserTopInfo");
            if (msgUserTopBean != null) {
                setUserTopInfo(msgUserTopBean);
            } else {
                getChatMsgTopInfo();
            }
        } else {
            getChatMsgTopInfo();
        }

        LogUtils.d(MyApplication.getUserAccountId(), sessionId);
    }

    @Override
    public int getContentView() {
        return R.layout.nim_chat_p2p_fragment;
    }

    @Override
    public void initView(View rootView) {
        // Registered here and removed in onDestroy, so payment results reach onPaySucceed for the
        // whole life of the fragment.
        OnPayObserver.registerPayResultTarget(this);
        this.rootView = rootView;
        // Order matters here: initHeaderView creates rlvTopGallery, which initTopImgAdapter then
        // sets up. It also creates llHeadGiftRoot, which setRapidGifts later adds to the adapter
        // built by initGiftSendAdapter.
        initMemberAttribute();
        initGiftSendAdapter();
        initHeaderView();
        initTopImgAdapter();
    }

    @Override
    public void initListener() {
        ivAuthTip.setVisibility(View.GONE);
        // A tap on the video-auth tip starts the permission check. The video-auth screen opens
        // only after the camera and storage permissions are granted.
        ivAuthTip.setOnClickListener(v -> {
            requestPermissionsForVerify();
        });
        // The listener is kept in a field so onDestroyView can remove the same instance from the
        // list.
        onMsgListScrollListener = new MsgListScrollListener();
        rlvMsgList.addOnScrollListener(onMsgListScrollListener);

        // A tap anywhere on the chat root stops the shaking count label and hides it.
        viewParent.setOnClickListener(v -> {
            if (tvWeChatCount.getVisibility() == View.VISIBLE) {
                tvWeChatCount.clearAnimation();
                tvWeChatCount.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        // Lets setFirstGreetGuide run its check once on the next onResume.
        isFirstChatGuide = true;
    }

    private void initMemberAttribute() {
        ivAuthTip.setVisibility(View.GONE);
        mSendMsgCount = 0;
        rxPermissions = new RxPermissions(this);
        // The anti-spam keywords come from JSON stored in SPUtils. If there is no stored value or
        // no remind list, mAntiSpamList stays null and checkMessageAntiSpam skips the keyword
        // scan.
        String antiStr = SPUtils.getInstance().getString("key_anti_spam_remind");
        AntiSpamBean antiSpamBean = GsonUtils.getInstance().getClassBean(antiStr, AntiSpamBean.class);
        if (antiSpamBean != null) {
            if (antiSpamBean.getRemind() != null) {
                mAntiSpamList = antiSpamBean.getRemind();
                Log.d("TAGK", "mAntiSpamList=" + mAntiSpamList.toString());
            }
        }
    }

    private void initHeaderView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The header is inflated against the list's parent with attachToRoot false, so it gets
        // layout params of that parent's type but is not added to it. The message list panel
        // attaches it.
        llHeadRoot = (LinearLayout) inflater.inflate(R.layout.nim_chat_p2p_header_view, (ViewGroup) rlvMsgList.getParent(), false);
        llTopRealAuthContainer = llHeadRoot.findViewById(R.id.ll_act_nim_p2p_real_auth_container);
        ivTopRealAuthSign = llHeadRoot.findViewById(R.id.iv_act_nim_p2p_real_auth_sign);
        tvTopRealAuthDesc = llHeadRoot.findViewById(R.id.tv_act_nim_p2p_real_auth_desc);
        ctlTopContainer = llHeadRoot.findViewById(R.id.ctl_act_nim_p2p_top_container);
        rlvTopGallery = llHeadRoot.findViewById(R.id.rlv_act_nim_p2p_gallery);
        tvTopDataMore = llHeadRoot.findViewById(R.id.tv_act_nim_p2p_data_more);
        viewTopFSBg = llHeadRoot.findViewById(R.id.view_act_nim_p2p_friend_say_bg);
        tvTopFSTitle = llHeadRoot.findViewById(R.id.tv_act_nim_p2p_friend_say);
        tvTopFSContent = llHeadRoot.findViewById(R.id.tv_act_nim_p2p_friend_say_content);
        tvTopFSAge = llHeadRoot.findViewById(R.id.tv_act_nim_p2p_age);
        tvTopFSConstellation = llHeadRoot.findViewById(R.id.tv_act_nim_p2p_constellation);

        //礼物
        llHeadGiftRoot = (LinearLayout) inflater.inflate(R.layout.gift_head_layout, (ViewGroup) rlvGiftSend.getParent(), false);
        ivHeadGift = llHeadGiftRoot.findViewById(R.id.iv_gift_header);
        llHeadGiftRoot.setOnClickListener(v -> {
            GiftPopupNew gpn = new GiftPopupNew((AppCompatActivity) getActivity(), sessionId);
            gpn.setOnBeanExecuteListener(this);
            gpn.seletePage(1);
            gpn.showPopupWindow();
            isGiftItemClickAble = true;
        });
    }

    private LinearLayout llHeadGiftRoot;

    private void initGiftSendAdapter() {
        // While either audit flag is set, the quick gift row is hidden, but the adapter is still
        // created so later calls on giftSendAdapter have an object to work on.
        if (MyApplication.isOnLineAudit() || MyApplication.getTuiguangAudit()) {
            rlvGiftSend.setVisibility(View.GONE);
        } else {
            rlvGiftSend.setVisibility(View.VISIBLE);
        }
        giftSendAdapter = new GiftSendAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rlvGiftSend.setLayoutManager(manager);
        rlvGiftSend.setAdapter(giftSendAdapter);
        //设置Item 之间的间隙
        final int padding = SizeUtil.dipTopx(getActivity(), 7.0);
        rlvGiftSend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = padding;
                    outRect.right = padding;
                } else {
                    outRect.left = 0;
                    outRect.right = padding;
                }
            }
        });
        giftSendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Item kinds are told apart in this order: the "more" placeholder opens the full gift
            // popup, a bag gift is sent free from the bag, and any other item is bought with
            // coins.
            GiftVoBean itemVo = giftSendAdapter.getItem(position);
            if (!isGiftItemClickAble) return;
            if (itemVo == null) return;
            if (itemVo.isMoreButtonBean()) {
                GiftPopupNew gpn = new GiftPopupNew((AppCompatActivity) getActivity(), sessionId);
                gpn.setOnBeanExecuteListener(this);
                gpn.showPopupWindow();
                isGiftItemClickAble = true;
            } else if (itemVo.isCheckBag()) {
                // 赠送背包礼物
                String checkId = itemVo.getId();
                HashMap<String, String> map = new HashMap<>();
                map.put("giftId", checkId);
                // The field sessionId is read here, before the local sessionId below is declared.
                // That local holds the login session id and hides the field for the rest of this
                // block, so this put cannot move below it.
                map.put("toAccountId", String.valueOf(sessionId));
                String accId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accId)) {
                    map.put("accountId", accId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    map.put("sessionId", sessionId);
                }
                //获取请求体
                RequestBody body = ApiModel.getRequestBody(map);
                // For a bag gift only the loading dialog shows progress, and isGiftItemClickAble
                // is not changed. Success, meaning code 100, starts the gift animation; any other
                // code goes to the shared service error handler.
                DialogLoadingUtil.showLoadingDialog(getContext());
                ApiModel.getInstance().sendBagGifts(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse>() {
                            @Override
                            public void onNext(ResultResponse response) {
                                DialogLoadingUtil.closeLoadingDialog();
                                if (response.code == 100) {
                                    // 赠送背包礼物成功
                                    invokeGiftAnim(itemVo);
                                } else {
                                    ExceptionUtils.serviceException(response.code, response.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                DialogLoadingUtil.closeLoadingDialog();
                                ExceptionUtils.handleException(t);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                // 金币消费赠送礼物
                DialogLoadingUtil.showLoadingDialog(getActivity());
                // Entry 6 of the CoinUseType array is sent as the consume type. The product id,
                // coin amount and receiver come from the tapped item.
                String consumeTypeStr = getResources().getStringArray(R.array.CoinUseType)[6];
                String consumeGiftId = itemVo.getId();
                String giftCoinAmount = itemVo.getCoinAmount();
                HashMap<String, String> map = new HashMap<>();
                map.put("productId", consumeGiftId);
                map.put("consumeType", consumeTypeStr);
                map.put("coinAmount", giftCoinAmount);
                map.put("targetAccountId", String.valueOf(sessionId));
                String accId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accId)) {
                    map.put("accountId", accId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    map.put("sessionId", sessionId);
                }
                //获取请求体
                RequestBody body = ApiModel.getRequestBody(map);
                // Turned off before the request and turned on again in both onNext and onError, so
                // the row takes taps again once the request finishes either way.
                isGiftItemClickAble = false;
                ApiModel.getInstance().consumeCoins(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse<ConsumeResBean>>() {
                            @Override
                            public void onNext(ResultResponse<ConsumeResBean> response) {
                                DialogLoadingUtil.closeLoadingDialog();
                                isGiftItemClickAble = true;
                                dealConsumeGiftCoinRes(response.code, response.msg, itemVo);
                            }

                            @Override
                            public void onError(Throwable t) {
                                DialogLoadingUtil.closeLoadingDialog();
                                isGiftItemClickAble = true;
                                ExceptionUtils.handleException(t);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });

    }

    private void initTopImgAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rlvTopGallery.setLayoutManager(manager);
        adapterImg = new ImageTopAdapter(null);
        rlvTopGallery.setAdapter(adapterImg);

    }

    /**
     * 处理金币消费礼物的结果
     */
    final void dealConsumeGiftCoinRes(int code, String msg, GiftVoBean itemVo) {
        // Returns early if the fragment is no longer attached, because each branch needs the
        // activity or the fragment. Code 112 reopens the gift popup set to show coin purchase at
        // once and shows the server message as a toast.
        if (!isAdded()) return;
        if (code == 100) {
            // 金币消费礼物成功
            invokeGiftAnim(itemVo);
        } else if (code == 112) {
            // 金币不足，立即充值
            GiftPopupNew gpn = new GiftPopupNew((AppCompatActivity) getActivity(), sessionId);
            gpn.setImmediatelyPopCoinBuy(true);
            gpn.setOnBeanExecuteListener(this);
            gpn.showPopupWindow();
            ToastUtils.showRoundRectToast(msg);
        } else {
            // 消费不成功公共处理
            ExceptionUtils.serviceException(code, msg);
        }
    }

    /**
     * 获取聊天会话顶部信息
     */
    public void getChatMsgTopInfo() {
        // Does nothing without a session id. The body carries toAccountId from the field, and the
        // local sessionId declared below then holds the login session id.
        if (TextUtils.isEmpty(sessionId)) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("toAccountId", sessionId);
        String accId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accId)) {
            map.put("accountId", accId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getP2pMsgTopInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<MsgUserTopBean>>() {
                    @Override
                    public void onNext(ResultResponse<MsgUserTopBean> response) {
                        // The bean is stored and applied only on code 100 with data while the
                        // fragment is attached. Other codes are reported with false as the third
                        // argument, which matches the no-prompt note below, and network errors are
                        // ignored.
                        if (response.code == 100 && response.data != null && isAdded()) {
                            msgUserTopBean = response.data;
                            setUserTopInfo(response.data);
                        } else {
                            // 不给提示
                            ExceptionUtils.serviceException(response.code, response.msg, false);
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
     * 设置聊天界面顶部信息
     */
    private void setUserTopInfo(MsgUserTopBean mutb) {
        // Applies a top info bean in this order: header and profile gallery, message limit time,
        // VIP popup and hint, Wx action state, quick gifts, marketing image, free gift popup,
        // quick actions, Wx auth state, and finally the topic messages.
        String txt = mutb.getPersonalSignature();
        List<String> list = mutb.getImages();
        setOtherUserInfo(mutb);
        setTopDataInfo(list, txt, mutb);
        msgLimitTime = mutb.getMsgLimitTime();
        if (messageListPanel != null) {
            messageListPanel.setLimitTime(msgLimitTime);
        }
        //设置底部vip提示
        boolean isMyBeenVip = NumberUtils.parseBoolean(mutb.getCheckVip(), false);
        boolean needVipPop = NumberUtils.parseBoolean(mutb.getCheckVipPop(), false);
        // The VIP popup is only created here and isShowedVipPop is set, so later calls do not
        // create another one. No show call is made on it in this class.
        if (needVipPop && !isShowedVipPop) {
            String[] vipFrom = getResources().getStringArray(R.array.VipForm);
            String[] coinUseType = getResources().getStringArray(R.array.CoinUseType);
            popup = new BuyVipPopupWindow(getActivity(), coinUseType[2], vipFrom[20]);
            isShowedVipPop = true;
        }
        setWeChatState(mutb);
        setUserVipHint(isMyBeenVip, mutb);
        //查询快捷礼物
        getRapidGifts();
        setLeftTopMarketData(mutb.getMarketingImageUrl(), mutb.getMarketingGotoUrl());
        setFreeGiftPop(mutb.getPopGift());
        setQuickActions(mutb);
        // getAuthStatus must not be null here, since equals is called on it. If both checks match,
        // the second setState wins. For example, status INIT with both messages empty ends in the
        // second state.
        MsgUserTopBean.VxAuthInfoBean vxAuthInfo = mutb.getVxAuthInfo();
        if (vxAuthInfo != null) {
            if (vxAuthInfo.getAuthStatus().equals("INIT") || vxAuthInfo.getAuthStatus().equals("MANUAL")) {
                sendWeChatAction.setState("审核中");
            }
            boolean isAdd = TextUtils.isEmpty(vxAuthInfo.getAuthVMessage()) && TextUtils.isEmpty(vxAuthInfo.getVmessage());
            if (isAdd || vxAuthInfo.getAuthStatus().equals("FAIL")) {
                sendWeChatAction.setState("待添加");
            }
            sendWeChatAction.setVxInfo(vxAuthInfo);
        }
        //没有动态内容或礼物则不执行
        sendTopicContent();
        sendTopicgift();
    }

    /**
     * Sends the alert and moment messages for a topic gift chat, then pays for topicGift: from the
     * bag when isFree is set, otherwise with coins. Both messages go out before the payment
     * request, whatever its result.
     */
    private void sendTopicgift() {
        if (topicGift != null) {
            String accId = SPUtils.getInstance().getString("key_login_accountId");
            String loginSessionId = SPUtils.getInstance().getString("key_login_sessionId");
            WxAlertAttachment attachment_1 = new WxAlertAttachment();
            // The text for the sender side depends on the user's own sex. The receiver-side text
            // and goto url are fixed strings.
            String fromText = "";
            if (MyApplication.isUserMale()) {
                fromText = "通过动态向她发起私聊";
            } else {
                fromText = "通过动态向他发起私聊";
            }
            attachment_1.setFromText(fromText);
            String fromTitle = "";
            if (MyApplication.isUserMale()) {
                fromTitle = "通过动态向她发起私聊";
            } else {
                fromTitle = "通过动态向他发起私聊";
            }
            attachment_1.setFromTitle(fromTitle);
            String toText = "对方通过<#你的动态#>发起私聊";
            attachment_1.setToText(toText);
            String roTitle = "对方通过<#你的动态#>发起私聊";
            attachment_1.setToTitle(roTitle);
            String toGotoUrl = "gooapp://topic.list.mine.html";
            attachment_1.setToGotoUrl(toGotoUrl);
            attachment_1.setShowBackGround(true);
            // 配置本地自定义通知
            IMMessage info = MessageBuilder.createCustomMessage(sessionId, sessionType, attachment_1);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            info.setConfig(config);


            MessageMomentAttachment attachment = new MessageMomentAttachment();
            // When dynamicBean is null, the moment attachment is sent with no fields set. When it
            // is set, its image list must hold at least one entry, because get(0) is called.
            if (dynamicBean != null) {
                List imgList = new ArrayList();
                imgList.add(dynamicBean.getImgList().get(0));
                attachment.setContent(dynamicBean.getContent());
                attachment.setMedalName(dynamicBean.getMedalName());
                attachment.setCreateTime(dynamicBean.getShowCreateTime());
                attachment.setFromAccountId(MyApplication.getUserAccountId());
                attachment.setToName(dynamicBean.getNickName());
                attachment.setToAccountId(sessionId);
                attachment.setImgList(imgList);
                attachment.setTopicId("" + dynamicBean.getTopicId());
            }
            IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, attachment);
            config.enableUnreadCount = false;
            message.setConfig(config);
            // Each message is added to the list panel first, then restoreEditText and the auth-tip
            // count run, then the SDK sends it with resend false.
            messageListPanel.onMsgSend(info);
            restoreEditText(info);
            checkUserVideoAuthTipVisibility();
            NIMClient.getService(MsgService.class).sendMessage(info, false);

            messageListPanel.onMsgSend(message);
            restoreEditText(message);
            checkUserVideoAuthTipVisibility();
            NIMClient.getService(MsgService.class).sendMessage(message, false);

            // A free gift uses sendBagGifts and reports only failures. A paid gift uses
            // consumeCoins, where code 112 opens BuyCoinByBCPopup titled with the server message.
            if (isFree) {
                String checkId = topicGift.getId();
                HashMap<String, String> map = new HashMap<>();
                map.put("giftId", checkId);
                map.put("toAccountId", sessionId);
                if (!StringUtils.isEmpty(accId)) {
                    map.put("accountId", accId);
                }
                if (!StringUtils.isEmpty(loginSessionId)) {
                    map.put("sessionId", loginSessionId);
                }
                //获取请求体
                RequestBody body = ApiModel.getRequestBody(map);
                DialogLoadingUtil.showLoadingDialog(getContext());
                ApiModel.getInstance().sendBagGifts(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse>() {
                            @Override
                            public void onNext(ResultResponse response) {
                                DialogLoadingUtil.closeLoadingDialog();
                                if (response.code != 100) {
                                    ExceptionUtils.serviceException(response.code, response.msg, true);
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
            } else {
                // The resources come from the application context rather than from the fragment,
                // so this line works even if the fragment has been detached.
                String consumeTypeStr = MyApplication.getContext().getResources().getStringArray(R.array.CoinUseType)[6];
                String consumeGiftId = topicGift.getId();
                String giftCoinAmount = topicGift.getCoinAmount();
                HashMap<String, String> map = new HashMap<>();
                map.put("productId", consumeGiftId);
                map.put("consumeType", consumeTypeStr);
                map.put("coinAmount", giftCoinAmount);
                map.put("targetAccountId", sessionId);
                if (!StringUtils.isEmpty(accId)) {
                    map.put("accountId", accId);
                }
                if (!StringUtils.isEmpty(loginSessionId)) {
                    map.put("sessionId", loginSessionId);
                }
                //获取请求体
                RequestBody body = ApiModel.getRequestBody(map);
                DialogLoadingUtil.showLoadingDialog(getContext());
                ApiModel.getInstance().consumeCoins(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse<ConsumeResBean>>() {
                            @Override
                            public void onNext(ResultResponse<ConsumeResBean> response) {
                                DialogLoadingUtil.closeLoadingDialog();
                                if (response.code == 112) {
                                    // 金币不足，立即充值
                                    BuyCoinByBCPopup popup = new BuyCoinByBCPopup(getActivity());
                                    popup.setTitle(response.msg);
                                    popup.showPopupWindow();
                                } else if (response.code != 100) {
                                    ExceptionUtils.serviceException(response.code, response.msg, true);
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
        }
    }

    /**
     * Runs the same server limit check as sendMessage before it sends anything. Only code 100
     * sends the three messages: alert, moment and the topic text. Other codes lead to the same
     * popups as dealWithMsgLimitRes.
     */
    private void sendTopicContent() {
        if (!TextUtils.isEmpty(topicContent)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("toAccountId", sessionId);
            String accId = SPUtils.getInstance().getString("key_login_accountId");
            String loginSessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accId)) {
                map.put("accountId", accId);
            }
            if (!StringUtils.isEmpty(loginSessionId)) {
                map.put("sessionId", loginSessionId);
            }
            RequestBody body = ApiModel.getRequestBody(map);
            ApiModel.getInstance().getSendMsgLimitRes(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<CheckMsgResBean>>() {

                        @Override
                        public void onNext(ResultResponse<CheckMsgResBean> response) {
                            int code = response.code;
                            String msg = response.msg;
                            WxAlertAttachment attachment_1 = new WxAlertAttachment();
                            String fromText = "";
                            if (MyApplication.isUserMale()) {
                                fromText = "通过动态向她发起私聊";
                            } else {
                                fromText = "通过动态向他发起私聊";
                            }
                            attachment_1.setFromText(fromText);
                            String fromTitle = "";
                            if (MyApplication.isUserMale()) {
                                fromTitle = "通过动态向她发起私聊";
                            } else {
                                fromTitle = "通过动态向他发起私聊";
                            }
                            attachment_1.setFromTitle(fromTitle);
                            String toText = "对方通过<#你的动态#>发起私聊";
                            attachment_1.setToText(toText);
                            String roTitle = "对方通过<#你的动态#>发起私聊";
                            attachment_1.setToTitle(roTitle);
                            String toGotoUrl = "gooapp://topic.list.mine.html";
                            attachment_1.setToGotoUrl(toGotoUrl);
                            attachment_1.setShowBackGround(true);
                            // 配置本地自定义通知
                            IMMessage info = MessageBuilder.createCustomMessage(NimMessageFragment.this.sessionId, NimMessageFragment.this.sessionType, attachment_1);
                            CustomMessageConfig config = new CustomMessageConfig();
                            config.enableUnreadCount = false;
                            info.setConfig(config);


                            MessageMomentAttachment attachment = new MessageMomentAttachment();
                            if (dynamicBean != null) {
                                List imgList = new ArrayList();
                                imgList.add(dynamicBean.getImgList().get(0));
                                attachment.setContent(dynamicBean.getContent());
                                attachment.setMedalName(dynamicBean.getMedalName());
                                attachment.setCreateTime(dynamicBean.getShowCreateTime());
                                attachment.setFromAccountId(MyApplication.getUserAccountId());
                                attachment.setToName(dynamicBean.getNickName());
                                attachment.setToAccountId(NimMessageFragment.this.sessionId);
                                attachment.setImgList(imgList);
                                attachment.setTopicId("" + dynamicBean.getTopicId());
                            }
                            IMMessage message = MessageBuilder.createCustomMessage(NimMessageFragment.this.sessionId, NimMessageFragment.this.sessionType, attachment);
                            config.enableUnreadCount = false;
                            message.setConfig(config);

                            // Plain text message holding topicContent, sent third after the two
                            // custom messages.
                            IMMessage message_2 = MessageBuilder.createTextMessage(NimMessageFragment.this.sessionId, NimMessageFragment.this.sessionType, topicContent);

                            if (code == 100) {
                                messageListPanel.onMsgSend(info);
                                restoreEditText(info);
                                checkUserVideoAuthTipVisibility();
                                NIMClient.getService(MsgService.class).sendMessage(info, false);

                                messageListPanel.onMsgSend(message);
                                restoreEditText(message);
                                checkUserVideoAuthTipVisibility();
                                NIMClient.getService(MsgService.class).sendMessage(message, false);

                                messageListPanel.onMsgSend(message_2);
                                restoreEditText(message_2);
                                checkUserVideoAuthTipVisibility();
                                NIMClient.getService(MsgService.class).sendMessage(message_2, false);
                            } else if (code < 0) {
                                ToastUtils.showRoundRectToast(msg);
                            } else if (code == 105) {
                                // 图片审核未通过
                                ImageAuditFailPop pop = new ImageAuditFailPop(getActivity(), true);
                                pop.setAuditFailedImageUrl(msg, true);
                                pop.showPopupWindow();
                                hideInputWindow();
                            } else if (code == 114 || code == 115) {
                                // 金币消费弹窗
                                String[] coinUseType = getResources().getStringArray(R.array.CoinUseType);
                                // Code 114 picks entry 1 of CoinUseType and code 115 picks entry
                                // 2, and the chosen value is given to the coin consumption popup.
                                String use = code == 114 ? coinUseType[1] : coinUseType[2];
                                ConsumeCoinByPGPopup ccp = new ConsumeCoinByPGPopup(getActivity(), use);
                                ccp.showPopupWindow();
                                hideInputWindow();
                            } else if (code == 214 || code == 215) {
                                // 会员购买弹窗
                                String[] coinUseType = getResources().getStringArray(R.array.CoinUseType);
                                String consume = code == 214 ? coinUseType[1] : coinUseType[2];
                                String[] vipForm = getResources().getStringArray(R.array.VipForm);
                                // Code 214 picks entry 1 of CoinUseType and code 215 picks entry
                                // 2. Entry 18 of VipForm is passed with it, and then the keyboard
                                // is closed.
                                popup = new BuyVipPopupWindow(getActivity(), consume, vipForm[18]);
                                // 关闭弹出键盘
                                hideInputWindow();
                            } else if (code == 219) {
                                RestrainChatPopup rcp = new RestrainChatPopup(getActivity(), NimMessageFragment.this.sessionId);
                                rcp.setListener(NimMessageFragment.this);
                                rcp.showPopupWindow();
                                hideInputWindow();
                            } else if (code == 211) {
                                // After a chat-times purchase succeeds, setUserTopInfo runs again
                                // with the stored bean. Because topicContent is still set, that
                                // calls sendTopicContent and repeats the limit check.
                                new BuyChatTimesPopup(getActivity()).setOnPaySuccessLisnenter(new BuyChatTimesPopup.PaySuccessLisenter() {
                                    @Override
                                    public void success() {//发起聊天
                                        setUserTopInfo(msgUserTopBean);
                                    }
                                });
                            } else if (code == 212) {
                                // Unlike the plain send path, this popup also gets dynamicBean and
                                // topicContent along with the alert message.
                                new ChatLeftTimesPopup(getActivity(), messageListPanel, info, inputPanel, dynamicBean, topicContent);
                            } else if (code == 227) {
                                // For code 227, response.data must not be null, since
                                // getMsgLockPop is called on it. The popup is shown only when it
                                // returns a bean.
                                MsgLockPopBean bean = response.data.getMsgLockPop();
                                if (bean != null) {
                                    ChatLockPopup chatLockPopup = new ChatLockPopup(getActivity(), bean);
                                    chatLockPopup.showPopupWindow();
                                    chatLockPopup.setOnChatLockLisenter(new ChatLockPopup.ChatLockLisenter() {
                                        @Override
                                        public void sendGift() {
                                            SendGiftPopup sgp = new SendGiftPopup(getActivity(), NimMessageFragment.this.sessionId);
                                            sgp.showPopupWindow();
                                            sgp.setOnCheckCoinSuccessLisenter(new SendGiftPopup.CheckCoinSuccessLisenter() {
                                                @Override
                                                public void success() {//发起聊天
                                                    messageListPanel.onMsgSend(info);
                                                    restoreEditText(info);
                                                    checkUserVideoAuthTipVisibility();
                                                    NIMClient.getService(MsgService.class).sendMessage(info, false);

                                                    messageListPanel.onMsgSend(message);
                                                    restoreEditText(message);
                                                    checkUserVideoAuthTipVisibility();
                                                    NIMClient.getService(MsgService.class).sendMessage(message, false);

                                                    messageListPanel.onMsgSend(message_2);
                                                    restoreEditText(message_2);
                                                    checkUserVideoAuthTipVisibility();
                                                    NIMClient.getService(MsgService.class).sendMessage(message_2, false);
                                                }
                                            });
                                        }

                                        @Override
                                        public void useVip() {
                                            // With the VIP route, the three messages are sent 500
                                            // ms later, posted through the message list view. The
                                            // gift route sends them once the coin check succeeds.
                                            rlvMsgList.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {//发起聊天
                                                    messageListPanel.onMsgSend(info);
                                                    restoreEditText(info);
                                                    checkUserVideoAuthTipVisibility();
                                                    NIMClient.getService(MsgService.class).sendMessage(info, false);

                                                    messageListPanel.onMsgSend(message);
                                                    restoreEditText(message);
                                                    checkUserVideoAuthTipVisibility();
                                                    NIMClient.getService(MsgService.class).sendMessage(message, false);

                                                    messageListPanel.onMsgSend(message_2);
                                                    restoreEditText(message_2);
                                                    checkUserVideoAuthTipVisibility();
                                                    NIMClient.getService(MsgService.class).sendMessage(message_2, false);
                                                }
                                            }, 500);
                                        }
                                    });
                                }
                            } else {
                                // Codes 101, 401, 102 and 103 close the keyboard first, and 103
                                // also shows the message. Every code that reaches this branch then
                                // goes to the shared service error handler.
                                if (code == 101 || code == 401 || code == 102 || code == 103) {
                                    hideInputWindow();
                                    if (code == 103) {
                                        ToastUtils.showRoundRectToast(msg);
                                    }
                                }
                                ExceptionUtils.serviceException(code, msg);
                            }
                        }

                        // Network errors here are ignored, so the topic messages are just not
                        // sent.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 设置快捷动作按钮
     */
    private void setQuickActions(MsgUserTopBean mutb) {
        // In online audit mode a fixed set of four actions is used. Otherwise the server list is
        // used.
        List<String> quickActions = null;
        if (MyApplication.isOnLineAudit()) {
            quickActions = new ArrayList<>();
            quickActions.add("picture");
            quickActions.add("camara");
            quickActions.add("location");
            quickActions.add("shock");
        } else {
            quickActions = mutb.getQuickActions();
        }
        // Only a list of exactly four entries is shown, because initActions and the four click
        // handlers read indexes 0 to 3. Any other size or a null list hides the quick action bar.
        if (quickActions != null && quickActions.size() == 4) {
            actionContian.setVisibility(View.VISIBLE);
            initActions(quickActions);

            // An effectively final copy, so the lambdas below can capture it.
            List<String> finalQuickActions = quickActions;
            ivAction1.setOnClickListener(v -> {
                setOnActionClick(finalQuickActions, 0);
            });
            ivAction2.setOnClickListener(v -> {
                setOnActionClick(finalQuickActions, 1);
            });
            ivAction3.setOnClickListener(v -> {
                setOnActionClick(finalQuickActions, 2);
            });
            ivAction4.setOnClickListener(v -> {
                setOnActionClick(finalQuickActions, 3);
            });
        } else {
            actionContian.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for a null bean or before initHeaderView has created the header views. The
     * warning row shows only when the warning text is not empty.
     */
    public void setOtherUserInfo(MsgUserTopBean mutb) {
        if (mutb == null) return;
        if (llTopRealAuthContainer == null) {
            return;
        }
        MsgUserTopBean.MsgWarnBean msgWarn = mutb.getMsgWarn();
        if (msgWarn != null) {
            if (TextUtils.isEmpty(msgWarn.getMsgWarnText())) {
                llTopRealAuthContainer.setVisibility(View.GONE);
            } else {
                llTopRealAuthContainer.setVisibility(View.VISIBLE);
                GlideApp.with(getActivity()).load(msgWarn.getMsgWarnIcon()).into(ivTopRealAuthSign);
                // The blue span is passed to MyApplication.getReplacedSpannableText, which builds
                // the styled warning text.
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#197DFF"));
                tvTopRealAuthDesc.setText(MyApplication.getReplacedSpannableText(msgWarn.getMsgWarnText(), fcs));
                llTopRealAuthContainer.setOnClickListener(v -> {
                    // Without a custom alert, the tap opens the warning's goto url. With one, it
                    // shows SystemNotifyPop on MyApplication.getActivity() instead.
                    if (msgWarn.getCustomAlert() == null) {
                        ActivitySkipUtils.onInterceptUrl(getActivity(), msgWarn.getGotoUrl(), false);
                    } else {
                        SystemNotifyAlertBean alertBean = new SystemNotifyAlertBean();
                        alertBean.setCustomAlert(msgWarn.getCustomAlert());
                        SystemNotifyPop pop = new SystemNotifyPop(MyApplication.getActivity(), alertBean);
                        pop.showPopupWindow();
                    }
                });
            }
        } else {
            llTopRealAuthContainer.setVisibility(View.GONE);
        }
        //设置对方是否是 VIP
        boolean check = mutb.isOtherCheckVip();
        if (messageListPanel != null)
            messageListPanel.setVipStatus(check, false);
        mutb.getRealPersonAuthStatus();
        // 通知activity 更新对方信息
        if (getActivity() instanceof NimP2PMessageActivity)
            ((NimP2PMessageActivity) getActivity()).setOtherUserInfo(mutb);
    }

    /**
     * Both the header container and each gallery image open the other user's home page. The
     * container is hidden only when there are no images and no signature.
     */
    public void setTopDataInfo(List<String> list, String txt, MsgUserTopBean mutb) {
        if (ctlTopContainer == null) {
            return;
        }
        ctlTopContainer.setOnClickListener(v -> {
            UserHomeOtherSeeyaActivity.startOtherHomeAct(getActivity(), sessionId);
        });
        adapterImg.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserHomeOtherSeeyaActivity.startOtherHomeAct(getActivity(), sessionId);
            }
        });
        // With no images but a signature, only the signature block shows, and age and
        // constellation are kept INVISIBLE so they still take their space. With images, the
        // gallery, age and constellation show and the signature text stays GONE even if it exists.
        boolean isListEmpty = list == null || list.isEmpty();
        boolean isTxtEmpty = TextUtils.isEmpty(txt);
        if (isListEmpty && isTxtEmpty) {
            ctlTopContainer.setVisibility(View.GONE);
        } else {
            ctlTopContainer.setVisibility(View.VISIBLE);
            if (isListEmpty) {
                rlvTopGallery.setVisibility(View.GONE);
                tvTopDataMore.setVisibility(View.INVISIBLE);
                viewTopFSBg.setVisibility(View.VISIBLE);
                tvTopFSTitle.setVisibility(View.VISIBLE);
                tvTopFSContent.setVisibility(View.VISIBLE);
                tvTopFSContent.setText(txt);
                tvTopFSAge.setVisibility(View.INVISIBLE);
                tvTopFSConstellation.setVisibility(View.INVISIBLE);
            } else {
                rlvTopGallery.setVisibility(View.VISIBLE);
                tvTopDataMore.setVisibility(View.VISIBLE);
                viewTopFSBg.setVisibility(View.GONE);
                tvTopFSTitle.setVisibility(View.GONE);
                tvTopFSContent.setVisibility(View.GONE);
                adapterImg.setNewData(list);
                tvTopFSAge.setVisibility(View.VISIBLE);
                tvTopFSConstellation.setVisibility(View.VISIBLE);
                //设置性别图标和年龄
                String sex = mutb.getOtherSex();
                if (TextUtils.equals("MALE", sex)) {
                    CPSpannableStrBuilder ssBuilder = new CPSpannableStrBuilder();
                    Drawable sexIcon = ContextCompat.getDrawable(getActivity(), R.mipmap.icon_card_sex_male);
                    int w = getResources().getDimensionPixelSize(R.dimen.dp_size_12);
                    ssBuilder.appendDrawable(sexIcon, 1, w, w);
                    ssBuilder.appendText(" " + mutb.getAge());
                    tvTopFSAge.setText(ssBuilder.build());
                } else if (TextUtils.equals("FEMALE", sex)) {
                    CPSpannableStrBuilder ssBuilder = new CPSpannableStrBuilder();
                    Drawable sexIcon = ContextCompat.getDrawable(getActivity(), R.mipmap.icon_card_sex_female);
                    int w = getResources().getDimensionPixelSize(R.dimen.dp_size_12);
                    ssBuilder.appendDrawable(sexIcon, 1, w, w);
                    ssBuilder.appendText(" " + mutb.getAge());
                    tvTopFSAge.setText(ssBuilder.build());
                }
                //设置星座
                tvTopFSConstellation.setText(mutb.getConstellation());

            }
        }
    }

    /**
     * A state of -1 means no change. For any other state the more button background is updated,
     * and one NimWeixinAction is added to or removed from actions as isOtherWxActionAble decides.
     * The panel is redrawn only when the list changed.
     */
    private void setVXActionAbility(int state) {
        if (state == -1) return;
        setMoreFunctionBtnAnim(state);
        boolean hasVxAction = isOtherWxActionAble(state);
        if (actions != null) {
            int index = -1;
            boolean change = false;
            // Finds the first NimWeixinAction. An index of -1 means there is none.
            for (int i = 0; i < actions.size(); i++) {
                BaseAction action = actions.get(i);
                if (action instanceof NimWeixinAction) {
                    index = i;
                    break;
                }
            }
            if (hasVxAction) {
                if (index < 0) {
                    NimWeixinAction nwa = new NimWeixinAction();
                    nwa.setContainer(container);
                    nwa.setContactId(sessionId);
                    actions.add(nwa);
                    change = true;
                }
            } else {
                if (index >= 0) {
                    actions.remove(index);
                    change = true;
                }
            }
            if (change) {
                updateActionList();
            }
        }
    }

    /**
     * 设置微信交换项
     */
    private void setWeChatState(MsgUserTopBean msgTopBean) {
        // A state of 1 adds wxRequestAction, and only for male users. A state of 2 adds
        // checkWxAction. Neither is added while either audit flag is set.
        int finalState = msgTopBean.getCheckShowVx();

        if (actions != null && finalState == 1) {
            if (!MyApplication.isOnLineAudit() && !MyApplication.getTuiguangAudit()) {
                if (MyApplication.isUserMale()) {
                    wxRequestAction.setContainer(container);
                    if (!isAddWeChat) {
                        actions.add(wxRequestAction);
                    }
                    isAddWeChat = true;
                }
            }
        }

        if (actions != null && finalState == 2) {
            if (!MyApplication.isOnLineAudit() && !MyApplication.getTuiguangAudit()) {
                checkWxAction.setContainer(container);
                // contains stops checkWxAction from being added twice when the top info is applied
                // more than once.
                if (!actions.contains(checkWxAction)) {
                    actions.add(checkWxAction);
                }
            }
        }

        if (messageListPanel != null) {
            messageListPanel.setViewVxState(msgTopBean.getViewVxStatus() == 1);
        }
        // With free views left, the count label shows the number left and shakes without end, and
        // a tap runs checkWxAction. With none left, any running shake is cancelled and the label
        // is hidden.
        if (msgTopBean.getVmsgLeftNum() > 0) {
            tvWeChatCount.setVisibility(View.VISIBLE);
            tvWeChatCount.setText("点击免费查看微信\n（还剩" + msgTopBean.getVmsgLeftNum() + "次）");
            animation = shakeAnimation(5);
            animation.setRepeatCount(Animation.INFINITE);
            tvWeChatCount.setAnimation(animation);
            tvWeChatCount.setOnClickListener(v -> checkWxAction.onClick());
        } else {
            if (animation != null) {
                animation.cancel();
            }
            tvWeChatCount.setVisibility(View.GONE);
        }
        // Runs on every call, even if actions did not change, so the action panel always matches
        // the list.
        updateActionList();
    }

    /**
     * 设置私聊礼物弹窗信息
     *
     * @param giftFree giftFree bean
     */
    private void setFreeGiftPop(GiftFreeSendBean giftFree) {
        // Opens the free gift popup only when the bean has both an id and an image url. The image
        // is loaded into Glide's disk cache first, and the popup is shown once that load succeeds.
        if (giftFree != null) {
            String id = giftFree.getId();
            String normalUrl = giftFree.getNormalUrl();
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(normalUrl)) {
                SendFreeGiftPopup sfgp = new SendFreeGiftPopup(getActivity(), sessionId, giftFree);
                sfgp.setOnBeanExecuteListener(this);
                GlideApp.with(getActivity()).load(normalUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Stops a second show if the popup is already open when the load finishes.
                        if (!sfgp.isShowing()) {
                            sfgp.showPopupWindow();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

            }
        }
    }

    /**
     * 设置VIP底部提示
     *
     * @param mutb mutb bean
     */
    private void setUserVipHint(boolean isVip, MsgUserTopBean mutb) {
        // The user's own VIP flag always reaches the panel. With no bottom activities the method
        // returns here, and the hint view is never inflated.
        if (messageListPanel != null)
            messageListPanel.setVipStatus(isVip, true);
        if (mutb.getBottomActivities() == null || mutb.getBottomActivities().size() == 0)
            return;
        //設置UI顯示
        if (ctlVipHintRoot == null) {
            // A ViewStub can be inflated only once, so ctlVipHintRoot keeps the result and later
            // calls skip this block.
            ctlVipHintRoot = (ConstraintLayout) stubVipHint.inflate();
            ctlVipHintRoot.setOnClickListener(v -> {
                String[] coinUseType = getResources().getStringArray(R.array.CoinUseType);
                String[] vipFrom = getResources().getStringArray(R.array.VipForm);
                popup = new BuyVipPopupWindow(getActivity(), coinUseType[2], vipFrom[1]);
                hideInputWindow();
            });
        }
        // The hint is shown and slid from its current offset to 0 only when the list is idle. If
        // the list is scrolling, the hint is left as it is.
        if (rlvMsgList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            ctlVipHintRoot.setVisibility(View.VISIBLE);
            ObjectAnimator oa = ObjectAnimator.ofFloat(ctlVipHintRoot, View.TRANSLATION_X,
                    ctlVipHintRoot.getTranslationX(), 0);
            oa.setDuration(500);
            oa.start();
        }
        // 还有弹窗次数时弹出VIP购买窗
        int canShowTime = SPUtils.getInstance().getInt(Constant.getSpVipPopAmountKey(), 0);
        if (isResumed() && canShowTime > 0 && !isShowedVipPop) {
            String[] coinUseType = getResources().getStringArray(R.array.CoinUseType);
            String[] vipFrom = getResources().getStringArray(R.array.VipForm);
            popup = new BuyVipPopupWindow(getActivity(), coinUseType[2], vipFrom[0]);
            hideInputWindow();
            isShowedVipPop = true;
        }
    }

    /**
     * Called from each onResume. It opens the gift popup whenever the "gift_pop_immediately"
     * argument is true, and nothing here clears that argument.
     */
    private void setGiftPopAbility() {
        //检查送礼弹窗
        boolean needGiftPop = isResumed() && getArguments() != null && getArguments().getBoolean("gift_pop_immediately", false);
        if (needGiftPop) {
            GiftPopupNew gpn = new GiftPopupNew((AppCompatActivity) getActivity(), sessionId);
            gpn.setOnBeanExecuteListener(this);
            gpn.showPopupWindow();
        }
    }

    /**
     * 设置左上角留存用户的图片
     *
     * @param url     图片地址
     * @param gotoUrl 跳转地址
     */
    public void setLeftTopMarketData(String url, String gotoUrl) {
        // The goto url is stored even when the image url is empty.
        marketingGotoUrl = gotoUrl;

        if (TextUtils.isEmpty(url)) {
            ivRetainImg.setVisibility(View.GONE);
        } else {
            //等待控件布局完成后再加载
            ivRetainImg.post(() -> {
                // getOverrideSizeByImgUrl returns a width and height worked out from the url and
                // the view width, and Glide uses them as the override size.
                int[] realSize = DrawableUtils.getOverrideSizeByImgUrl(url, ivRetainImg.getWidth(), true);
                GlideApp.with(this).load(url).override(realSize[0], realSize[1]).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ivRetainImg.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(ivRetainImg);
            });
        }

    }

    /**
     * 获取快捷礼物列表
     */
    private void getRapidGifts() {
        // Skipped in online audit mode. The local sessionId below holds the login session id, and
        // the request does not include the other user's account.
        if (MyApplication.isOnLineAudit()) return;
        HashMap<String, String> map = new HashMap<>();
        String accId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accId)) {
            map.put("accountId", accId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getGiftPopInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<GiftPopBean>>() {
                    @Override
                    public void onNext(ResultResponse<GiftPopBean> response) {
                        if (response.code == 100 && response.data != null) {
                            setRapidGifts(response.data);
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
     * 设置快捷礼物
     *
     * @param data 礼物数据
     */
    private void setRapidGifts(GiftPopBean data) {
        // Ignored once detached. Example: quick [A, B], bag [X], not-quick [C] gives a send list
        // [X, A, B, more] and a not-send list [C, more]. haveSend decides which list the row
        // shows. Bag gifts are added only when the quick list is not empty.
        if (!isAdded()) return;
        boolean haveSend = NumberUtils.parseBoolean(data.getSend(), false);
        giftSendAdapter.setHadSend(haveSend);
        if (data.getBagGifts() != null) {
            bagNum = data.getBagGifts().size();
        }

        List<GiftVoBean> quickGifts = data.getQuickGiftProducts();
        List<GiftVoBean> notQuickGiftBeanList = data.getNoSendQuickGiftProducts();
        List<GiftVoBean> showGiftList = new ArrayList<>();
        // The "more" placeholder is appended only to lists that are non-empty. Bag gifts are
        // placed before the quick gifts in the combined list.
        if (quickGifts != null && !quickGifts.isEmpty()) {
            //添加伪数据
            quickGifts.add(generateLocalFakeGift());
            // 适配背包扩展
            if (data.getBagGifts() != null && data.getBagGifts().size() != 0) {
                bagNum = data.getBagGifts().size();
                showGiftList.addAll(data.getBagGifts());
            }
            showGiftList.addAll(quickGifts);
        }
        if (notQuickGiftBeanList != null && !notQuickGiftBeanList.isEmpty()) {
            notQuickGiftBeanList.add(generateLocalFakeGift());
        }
        // The gift header is added at most once per fragment, at index 0, as soon as a response
        // reports bag gifts. Later responses never remove it.
        if (haveSend) {
            //显示快捷赠送列表
            if (bagNum > 0 && !isAdded) {
                giftSendAdapter.addHeaderView(llHeadGiftRoot, 0, LinearLayout.HORIZONTAL);
                isAdded = true;
            }
            giftSendAdapter.setNewData(showGiftList);
        } else {
            //显示非快捷赠送列表
            if (bagNum > 0 && !isAdded) {
                giftSendAdapter.addHeaderView(llHeadGiftRoot, 0, LinearLayout.HORIZONTAL);
                isAdded = true;
            }
            giftSendAdapter.setNewData(notQuickGiftBeanList);
        }
        messageListPanel.scrollToBottom();
    }

    /**
     * 生成伪数据，用于在尾部显示更多
     *
     * @return GiftVoBean
     */
    private GiftVoBean generateLocalFakeGift() {
        // Placeholder item shown at the end of the quick gift row. Only isMoreButtonBean is set,
        // and the item click listener checks it first.
        GiftVoBean gvb = new GiftVoBean();
        gvb.setMoreButtonBean(true);
        return gvb;
    }

    @OnClick(R.id.iv_nim_p2p_vip_retain_img)
    public void doClickMarketImg(View view) {
        RetainVipPopup rvp = new RetainVipPopup(getActivity(), null);
        rvp.showPopupWindow();
    }

    /**
     * 执行礼物动画
     *
     * @param bean bean
     */
    public void invokeGiftAnim(GiftVoBean bean) {
        // The animation container comes from a ViewStub and is inflated on the first call only,
        // along with its GiftAnimHelper. Each bean is then queued on the helper.
        if (!isAdded()) return;
        if (llAnimRoot == null) {
            llAnimRoot = (LinearLayoutCompat) viewStub.inflate();
            giftAnimHelper = new GiftAnimHelper(getActivity(), llAnimRoot);
        }
        giftAnimHelper.addData(bean);

        //刷新快捷礼物
        if (!giftSendAdapter.isHadSend()) {
            getRapidGifts();
        } else {
            //列表中没有本条礼物时刷新
            boolean containNew = giftSendAdapter.getData().contains(bean);
            if (!containNew) {
                getRapidGifts();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The chatting account is set to none, so the SDK no longer treats this session as the one
        // on screen. onResume sets it back.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        inputPanel.onPause();
        messageListPanel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        messageListPanel.onResume();
        // The volume keys are set to the voice-call stream while this chat is on screen.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType); // 设置当前会话
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        setFirstGreetGuide();
        setGiftPopAbility();
    }

    private void setFirstGreetGuide() {
        // This flag is read with the fully qualified picture library SPUtils, a different class
        // from the SPUtils used elsewhere in this file.
        if (com.luck.picture.lib.tools.SPUtils.getInstance().getBoolean("key_first_chat_guide_tag", false)) {
            return;
        }
        if (MyApplication.isUserLoggedin() && isFirstChatGuide) {
            // isFirstChatGuide is cleared only once the input panel's edit text exists in the view
            // tree, so the check runs again on later resumes until it does.
            if (viewParent.findViewById(R.id.editTextMessage) != null) {
                isFirstChatGuide = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in initListener, so the listener, and the fragment it refers
        // to, are not held by a list whose view is gone.
        rlvMsgList.removeOnScrollListener(onMsgListScrollListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the payment target and the SDK observers registered in initView and
        // parseIntent, cancels any pending limit check, and releases animation resources.
        OnPayObserver.unRegisterPayResultTarget(this);
        messageListPanel.onDestroy();
        registerObservers(false);
        if (msgLimitObserver != null) msgLimitObserver.cancelHttp();
        if (giftAnimHelper != null) {
            giftAnimHelper.releaseResources();
        }

        if (animation != null) {
            animation.cancel();
        }
    }

    public boolean onBackPressed() {
        // The input panel gets the back press first. If nothing collapses, the message list panel
        // decides, and true means the press was consumed.
        if (inputPanel.collapse(true)) {
            return true;
        }

        return messageListPanel.onBackPressed();
    }

    public void refreshMessageList() {
        messageListPanel.refreshMessageList();
    }

    /**
     * ************************* inputPanel回调 **************************************
     */

    @Override
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long clicks on messages are turned off while the input panel is recording.
        return !inputPanel.isRecording();
    }

    private void parseIntent() {
        // Reads every argument without a null check on getArguments, so this fragment needs
        // arguments, with "account" and "type" for the session.
        sessionId = getArguments().getString("account");
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
        from = getArguments().getString("from");
        topicContent = getArguments().getString("topic_content");
        topicGift = (GiftVoBean) getArguments().getSerializable("topic_gift");
        isFree = getArguments().getBoolean("topic_gift_FREE");
        msgUserTopBean = (MsgUserTopBean) getArguments().getSerializable("msgUserTopInfo");
        customization = (SessionCustomization) getArguments().getSerializable("customization");
        dynamicBean = (DynamicBean) getArguments().getSerializable("topic_bean");
        // The Container binds the activity, session and this fragment as ModuleProxy, and both
        // panels share it.
        container = new Container(getActivity(), sessionId, sessionType, this, true);
        // When the panels already exist, they are reloaded with the new container instead of being
        // rebuilt. It uses rootView and llHeadRoot from initView.
        if (messageListPanel == null) {
            messageListPanel = new CustomMessageListPanelEx(container, rootView, false, false, llHeadRoot, tvWeChatCount);
        } else {
            messageListPanel.reload(container, null);
        }
        // The action objects are created before the input panel, because getActionList puts them
        // into the list the panel is built with.
        sendWeChatAction = new SendWeChatAction(sessionId, this, messageListPanel, msgUserTopBean);
        wxRequestAction = new WxRequestAction(sessionId, this);
        checkWxAction = new CheckWxAction(sessionId, this, tvWeChatCount);

        imageAction = new NimImageAction();
        imageAction.setSessionId(sessionId);

        lacationAction = new NimLocationAction();
        lacationAction.setSessionId(sessionId);

        sendGiftAction = new SendGiftAction(sessionId, this);
        snapChatAction = new SnapChatAction();
        nimPhotoAction = new NimPhotoAction();
        shockAction = new ShockAction(sessionId);

        if (inputPanel == null) {
            inputPanel = new CustomInputPanel(container, rootView, getActionList(), true, this);
            inputPanel.setCustomization(customization);
        } else {
            inputPanel.reload(container, customization);
        }
        // Registration is paired with registerObservers(false) in onDestroy.
        registerObservers(true);
        if (customization != null) {
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        }

        ActivitySkipUtils.actionReportTwo("chatPage", "pageView", sessionId, "");

    }

    /**
     * 设置更多按钮状态
     */
    private void setMoreFunctionBtnAnim(int state) {
        // Does nothing until the input panel's more button exists in the view. A tap on the button
        // resets its background to the default selector and toggles the action panel.
        View view = getView();
        ImageView btn = null;
        if (view != null) {
            btn = view.findViewById(R.id.buttonMoreFuntionInText);
        }
        if (btn == null) {
            return;
        }
        if (isOtherWxActionAble(state)) {
            btn.setBackgroundResource(R.mipmap.ic_more_wx_btn);
        } else {
            btn.setBackgroundResource(R.drawable.nim_message_button_bottom_add_selector);
        }
        ImageView finalBtn = btn;
        btn.setOnClickListener(v -> {
            finalBtn.setBackgroundResource(R.drawable.nim_message_button_bottom_add_selector);
            inputPanel.toggleActionPanelLayout();
        });
    }

    public void requestPermissionsForVerify() {
        boolean isHavePerCamera = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.CAMERA);
        boolean isHavePerSdCard = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (isHavePerCamera && isHavePerSdCard) {
            startVideoAuthAct();
        } else {
            // requestEachCombined emits one combined result, which is granted only when all three
            // permissions are granted. Write storage is asked for, but it is not named in the
            // denial text.
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            // 允许
                            startVideoAuthAct();

                        } else {
                            // 弹窗设置权限
                            String module = getString(R.string.video_verify);
                            // The missing list comes from the checks made before the request.
                            // Example: camera and storage both missing gives "camera、storage、",
                            // and the last separator is then removed.
                            StringBuilder permissionDes = new StringBuilder();
                            if (!isHavePerCamera) {
                                permissionDes.append(getString(R.string.camera_permission));
                                permissionDes.append("、");
                            }
                            if (!isHavePerSdCard) {
                                permissionDes.append(getString(R.string.sd_permission));
                                permissionDes.append("、");
                            }
                            if (permissionDes.length() > 0) {
                                permissionDes.deleteCharAt(permissionDes.length() - 1);
                            }
                            String message = getString(R.string.permission_show_desc, module, String.valueOf(permissionDes));
                            showPermissionPop(message);
                        }
                    });
        }
    }

    private void showPermissionPop(CharSequence txt) {
        PermissionSetPopup permissionPopup = new PermissionSetPopup(getActivity());
        permissionPopup.setContent(txt);
        permissionPopup.showPopupWindow();
    }

    private void startVideoAuthAct() {
        // Request code 106 is matched in onActivityResult to read the video-auth result.
        startActivityForResult(new Intent(getActivity(), CustomFaceLivenessActivity.class), 106);
    }

    /**
     * ********************************** implements ModuleProxy *********************************
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        // Returns false on every path. The message is not shown or sent here; after the server
        // limit check, dealWithMsgLimitRes sends it only on code 100. A user who is not logged in
        // goes to OnePassUtil instead.
        if (!isAllowSendMessage(message)) {
            return false;
        }
        //检查登录
        if (MyApplication.isUserLoggedin()) {
            appendPushConfig(message);
            // Cancelling the earlier observer drops that message's pending check. If A and B are
            // sent quickly, only B's result is handled.
            if (msgLimitObserver != null) msgLimitObserver.cancelHttp();
            // 检查发送消息接口
            msgLimitObserver = new MsgLimitObserver(message);
            HashMap<String, String> map = new HashMap<>();
            // Reads the field sessionId before the local login sessionId below hides it.
            map.put("toAccountId", String.valueOf(sessionId));
            String accId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accId)) {
                map.put("accountId", accId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                map.put("sessionId", sessionId);
            }
            RequestBody body = ApiModel.getRequestBody(map);
            ApiModel.getInstance().getSendMsgLimitRes(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msgLimitObserver);
        } else {
            new OnePassUtil(getActivity()).onePass();
        }
        return false;
    }

    /**
     * Uses the UIKit push content provider if one is set. Empty content or a null payload leaves
     * the message's own values as they are.
     */
    private void appendPushConfig(IMMessage message) {
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        if (customConfig == null) {
            return;
        }
        String content = customConfig.getPushContent(message);
        Map<String, Object> payload = customConfig.getPushPayload(message);
        if (!TextUtils.isEmpty(content)) {
            message.setPushContent(content);
        }
        if (payload != null) {
            message.setPushPayload(payload);
        }
    }

    private void dealWithMsgLimitRes(IMMessage message, int code, String msg, CheckMsgResBean resBean) {
        if (code == 100) {
            // On code 100, the last message in the list may set the outgoing bomb label. An odd
            // value is raised by one and copied with actionTypeBomb. Example: bombType 3 gives 4,
            // while an even value or no label sends the message unchanged.
            List<IMMessage> items = messageListPanel.getItems();
            if (items != null && items.size() != 0) {
                IMMessage last = items.get(items.size() - 1);
                if (last.getDirect() == MsgDirectionEnum.In) {
                    Map<String, Object> labels = last.getRemoteExtension();
                    if (labels != null && labels.get("bombType") != null) {
                        // When a bomb key is present, actionTypeBomb must also be an Integer,
                        // because both are cast to int.
                        int bombType = (int) labels.get("bombType");
                        int actionType = (int) labels.get("actionTypeBomb");
                        if (bombType % 2 == 1) {
                            Map<String, Object> labelBomb = new HashMap<>();
                            labelBomb.put("bombType", bombType + 1);
                            labelBomb.put("actionTypeBomb", actionType);
                            message.setRemoteExtension(labelBomb);
                        }
                    }
                } else {
                    // For an outgoing last message the value is read from msgTypeForBomb, but it
                    // is written to the new message as bombType.
                    Map<String, Object> labels = last.getRemoteExtension();
                    if (labels != null && labels.get("msgTypeForBomb") != null) {
                        int bombType = (int) labels.get("msgTypeForBomb");
                        int actionType = (int) labels.get("actionTypeBomb");
                        if (bombType % 2 == 1) {
                            Map<String, Object> labelBomb = new HashMap<>();
                            labelBomb.put("bombType", bombType + 1);
                            labelBomb.put("actionTypeBomb", actionType);
                            message.setRemoteExtension(labelBomb);
                        }
                    }
                }

            }
            sendMessage(message, resBean);
        } else if (code < 0) {
            ToastUtils.showRoundRectToast(msg);
        } else if (code == 105) {
            // 图片审核未通过
            ImageAuditFailPop pop = new ImageAuditFailPop(getActivity(), true);
            pop.setAuditFailedImageUrl(msg, true);
            pop.showPopupWindow();
            hideInputWindow();
        } else if (code == 114 || code == 115) {
            // 金币消费弹窗
            String[] coinUseType = getResources().getStringArray(R.array.CoinUseType);
            String use = code == 114 ? coinUseType[1] : coinUseType[2];
            ConsumeCoinByPGPopup ccp = new ConsumeCoinByPGPopup(getActivity(), use);
            ccp.showPopupWindow();
            hideInputWindow();
        } else if (code == 214 || code == 215) {
            // 会员购买弹窗
            String[] coinUseType = getResources().getStringArray(R.array.CoinUseType);
            String consume = code == 214 ? coinUseType[1] : coinUseType[2];
            String[] vipForm = getResources().getStringArray(R.array.VipForm);
            popup = new BuyVipPopupWindow(getActivity(), consume, vipForm[18]);
            // 关闭弹出键盘
            hideInputWindow();
        } else if (code == 219) {
            RestrainChatPopup rcp = new RestrainChatPopup(getActivity(), sessionId);
            rcp.setListener(this);
            rcp.showPopupWindow();
            hideInputWindow();
        } else if (code == 211) {
            // Code 211 only constructs the chat-times popup, and code 212 passes the message and
            // input panel to ChatLeftTimesPopup.
            new BuyChatTimesPopup(getActivity());
        } else if (code == 212) {
            new ChatLeftTimesPopup(getActivity(), messageListPanel, message, inputPanel);
        } else if (code == 227) {
            // resBean must not be null for code 227. Both lock options end by sending the message,
            // the VIP route after a 500 ms delay.
            MsgLockPopBean bean = resBean.getMsgLockPop();
            if (bean != null) {
                ChatLockPopup chatLockPopup = new ChatLockPopup(getActivity(), bean);
                chatLockPopup.showPopupWindow();
                chatLockPopup.setOnChatLockLisenter(new ChatLockPopup.ChatLockLisenter() {
                    @Override
                    public void sendGift() {
                        SendGiftPopup sgp = new SendGiftPopup(getActivity(), sessionId);
                        sgp.showPopupWindow();
                        sgp.setOnCheckCoinSuccessLisenter(new SendGiftPopup.CheckCoinSuccessLisenter() {
                            @Override
                            public void success() {//发起聊天
                                sendMessage(message, resBean);
                            }
                        });
                    }

                    @Override
                    public void useVip() {
                        rlvMsgList.postDelayed(new Runnable() {
                            @Override
                            public void run() {//发起聊天
                                sendMessage(message, resBean);
                            }
                        }, 500);
                    }
                });
            }
        } else {
            if (code == 101 || code == 401 || code == 102 || code == 103) {
                hideInputWindow();
                if (code == 103) {
                    ToastUtils.showRoundRectToast(msg);
                }
            }
            ExceptionUtils.serviceException(code, msg);
        }
    }

    private void sendMessage(IMMessage message, CheckMsgResBean resBean) {
        // The message is shown in the list before the SDK send call, with resend false.
        messageListPanel.onMsgSend(message);
        restoreEditText(message);
        checkUserVideoAuthTipVisibility();
        // 发送消息到服务器
        NIMClient.getService(MsgService.class).sendMessage(message, false)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code == 200) {
                            if (resBean != null) {
                                TextUtils.isEmpty(resBean.getText());
                            }
                        }
                    }
                });
    }

    /**
     * Builds a guide message from the response's text and goto url and saves it locally only,
     * marked success and not counted as unread.
     */
    private void insertLocalDialogGuide(CheckMsgResBean resBean) {
        String text = resBean.getText();
        String gotoUrl = resBean.getGotoUrl();
        DialogGuideAttachment attachment = new DialogGuideAttachment();
        attachment.setText(text);
        attachment.setGotoUrl(gotoUrl);
        IMMessage item = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, attachment);
        CustomMessageConfig customMessageConfig = new CustomMessageConfig();
        customMessageConfig.enableUnreadCount = false;
        item.setConfig(customMessageConfig);
        item.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(item, true);
    }

    private void hideInputWindow() {
        // Skipped when the fragment has no activity, for example after detach.
        if (getActivity() != null) {
            SoftWindowUtils.closeSoftWindow(getActivity());
        }
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
    }

    /**
     * ****************************** 输入框 **************************************
     */

    // 发送消息后，更新聊天界面
    private void restoreEditText(IMMessage message) {
        // Only text messages reset the input area: the text is cleared, the send button hidden and
        // the more button shown. Other message types leave the input as it is.
        boolean isText = message.getMsgType() == MsgTypeEnum.text;
        if (!isText) {
            return;
        }
        View view = getView();
        if (view == null) return;
        EditText editText = view.findViewById(R.id.editTextMessage);
        if (editText != null) {
            editText.setText("");
        }
        View sendBtn = view.findViewById(R.id.buttonSendMessage);
        if (sendBtn != null) {
            sendBtn.setVisibility(View.GONE);
        }
        View moreBtn = view.findViewById(R.id.buttonMoreFuntionInText);
        if (moreBtn != null) {
            moreBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ********************** implements ModuleProxy  *********************
     */

    protected boolean isAllowSendMessage(final IMMessage message) {
        // Check run before every send. It allows all messages here, and a subclass can override it
        // to block some.
        return true;
    }

    /**
     * Keeps the header title view given by the caller.
     */
    public void setNickName(TextView textView) {
        tvHeaderTitle = textView;
    }

    private void checkUserVideoAuthTipVisibility() {
        // The count grows on every send, but the check runs only when it reaches 1. Example: the
        // second send has a count of 2 and skips it. The tip is hidden when the status matches
        // entry 0 or 3 and ChatMsgLimitUtils allows it for this session.
        mSendMsgCount++;
        if (mSendMsgCount == 1 && !TextUtils.isEmpty(myVideoAuthStatus)) {
            // 第一条消息发送时检查
            String[] videoStatus = getResources().getStringArray(R.array.VideoVerifyStatus);
            if (TextUtils.equals(videoStatus[0], myVideoAuthStatus) || TextUtils.equals(videoStatus[3], myVideoAuthStatus)) {
                if (ChatMsgLimitUtils.getVideoChatTipAbility(sessionId)) {
                    ivAuthTip.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * *************** OnPayResultListener **************
     */

    @Override
    public void onPaySucceed(String flag) {
        // A VIP payment hides the marketing image and the VIP hint, tells the panel the user is
        // VIP, and fetches top info again. Club member and VMESSAGE payments only fetch it again.
        if (TextUtils.equals(flag, "VIP")) {
            mVipStatus = "true";
            if (ivRetainImg != null) {
                ivRetainImg.setVisibility(View.GONE);
            }
            if (ctlVipHintRoot != null) {
                ctlVipHintRoot.setVisibility(View.INVISIBLE);
                // The offset equals tlMax in MsgListScrollListener, so the hint is parked in its
                // slid-out position until setUserVipHint slides it back to 0.
                ctlVipHintRoot.setTranslationX(getResources().getDimensionPixelOffset(R.dimen.dp_80));
            }
            if (messageListPanel != null) messageListPanel.setVipStatus(true, true);
            getChatMsgTopInfo();
        } else if (TextUtils.equals(flag, "CLUBMEMBER")) {
            getChatMsgTopInfo();
        } else if (TextUtils.equals(flag, "VMESSAGE")) {
            getChatMsgTopInfo();
        }
    }

    public Animation shakeAnimation(int counts) {
        // Moves up to 50px down along Y, with CycleInterpolator(counts) over 10 seconds. With
        // counts 5, each swing takes 2 seconds.
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, 50);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(10000);
        return translateAnimation;
    }

    /**
     * Returns false for every state, so setMoreFunctionBtnAnim uses the default more button
     * background and setVXActionAbility removes any NimWeixinAction.
     */
    private boolean isOtherWxActionAble(int state) {
        return false;
    }

    @Override
    public void onExecuteBeanSuccessfully(GiftVoBean... beans) {
        // Only the first bean is animated, and an empty call is ignored.
        if (beans != null && beans.length > 0) {
            invokeGiftAnim(beans[0]);
        }
    }

    /**
     * Creates a new list each time and stores it in actions. The audit, male and other user cases
     * differ in which actions appear and in their order. Customization actions are added at the
     * end.
     */
    protected List<BaseAction> getActionList() {
        actions = new ArrayList<>();
        if (MyApplication.isOnLineAudit()) {
            actions.add(imageAction);
            actions.add(lacationAction);
            actions.add(nimPhotoAction);
            actions.add(shockAction);
        } else if (MyApplication.isUserMale()) {
            actions.add(imageAction);
            actions.add(lacationAction);
            actions.add(sendGiftAction);
            actions.add(snapChatAction);
            actions.add(nimPhotoAction);
            actions.add(shockAction);
        } else {
            actions.add(imageAction);
            actions.add(lacationAction);
            actions.add(sendWeChatAction);
            actions.add(snapChatAction);
            actions.add(nimPhotoAction);
            actions.add(sendGiftAction);
            actions.add(shockAction);
        }

        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        return actions;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The input panel sees every result first, so its own image and camera requests still
        // work.
        inputPanel.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 106) {
            // 视频认证返回
            String[] videoStatus = getResources().getStringArray(R.array.VideoVerifyStatus);
            // A successful video-auth result sets status entry 1 right away. Otherwise the stored
            // login status is used, which may be null.
            if (resultCode == Activity.RESULT_OK) {
                myVideoAuthStatus = videoStatus[1];
            } else {
                myVideoAuthStatus = SPUtils.getInstance().getString("key_login_user_video_status");
            }
            if (TextUtils.equals(myVideoAuthStatus, videoStatus[1])
                    || TextUtils.equals(myVideoAuthStatus, videoStatus[2])) {
                ivAuthTip.setVisibility(View.GONE);
                if (actions != null) {
                    int index = -1;
                    // Searches from the end, so the last VideoAuthAction is the one removed, and
                    // the panel is redrawn only when one was found.
                    for (int i = actions.size() - 1; i >= 0; i--) {
                        BaseAction action = actions.get(i);
                        if (action instanceof VideoAuthAction) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        actions.remove(index);
                        updateActionList();
                    }
                }
            }
        }
    }

    private void updateActionList() {
        // Redraws only when there are actions and the input panel's ViewPager and page indicator
        // exist in rootView, then hands rootView and actions to ActionsPanel.init.
        View viewPager = rootView.findViewById(R.id.viewPager);
        View page_indicator = rootView.findViewById(R.id.actions_page_indicator);
        if (actions == null || actions.isEmpty() || !(viewPager instanceof ViewPager) || !(page_indicator instanceof LinearLayout)) {
            return;
        }
        ActionsPanel.init(rootView, actions);
    }

    /**
     * ************************* 注册监听 **********************************
     */

    private Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            // The receipt list is not read; the panel is told to refresh its receipt state.
            messageListPanel.receiveReceipt();
        }
    };

    /**
     * Shared by registration and removal, so both cover the same observers. The receipt observer
     * is included only when the UIKit options turn on receipt handling.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register);
        }
    }

    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Only the first message of each batch is checked for the attachment, receipt and
            // direction tests below, but the whole batch is given to the panel.
            if (messages.isEmpty()) {
                return;
            }

            IMMessage message = messages.get(0);
            LogUtil.e("incomingMessageObserver", message.getContent());

            // An incoming SendWeChatAttachment stops and hides the count label, the same way a tap
            // on the root does.
            if (message.getDirect() == MsgDirectionEnum.In && message.getAttachment() instanceof SendWeChatAttachment) {
                tvWeChatCount.clearAnimation();
                tvWeChatCount.setVisibility(View.GONE);
            }

            messageListPanel.onIncomingMessage(checkMessageAntiSpam(messages));
            // 发送已读回执
            if (!(message.getAttachment() instanceof TipsAttachment)) {
                messageListPanel.sendReceipt();
            }

            // Only an incoming message starts the backward read check, and only while
            // isFirstReceiveMessage is still true.
            if (isFirstReceiveMessage && message.getDirect() == MsgDirectionEnum.In) {
                checkMyMessage(message);
            }
        }
    };

    private void checkMyMessage(IMMessage lastMsg) {
        // Asks the SDK for up to 10 messages older than lastMsg. Each outgoing one is marked read
        // and saved. The first receiveReceipt call gets true and later ones get false, because the
        // flag is cleared after the first.
        NIMClient.getService(MsgService.class).queryMessageListExTime(lastMsg, 0, QueryDirectionEnum.QUERY_OLD, 10).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {
                for (int i = 0; i < param.size(); i++) {
                    if (param.get(i).getDirect() == MsgDirectionEnum.Out) {
                        param.get(i).setStatus(MsgStatusEnum.read);
                        NIMClient.getService(MsgService.class).updateIMMessageStatus(param.get(i));
                        messageListPanel.receiveReceipt(isFirstReceiveMessage);
                        isFirstReceiveMessage = false;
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

    /**
     * Returns a new list with every input message in its original order. For the user's own custom
     * messages with a WalletAttachment, a tip message is also saved locally, with tips type 1 and
     * a toast when the sender account equals the user id, and type 2 otherwise.
     */
    private List<IMMessage> checkMessageAntiSpam(List<IMMessage> messages) {
        boolean needCheckAntiSpam = mAntiSpamList != null && !mAntiSpamList.isEmpty();
        ArrayList<IMMessage> Temp = new ArrayList<>();
        for (IMMessage imMessage : messages) {
            Temp.add(imMessage);
            String fromAccount = imMessage.getFromAccount();
            boolean isFromMine = messageListPanel.isMyMessage(imMessage);
            boolean isToMine = TextUtils.equals(fromAccount, MyApplication.getUserAccountId());
            final boolean isText = imMessage.getMsgType() == MsgTypeEnum.text;
            boolean isRedGift = imMessage.getMsgType() == MsgTypeEnum.custom;
            if (isRedGift) {
                MsgAttachment attachment = imMessage.getAttachment();
                isRedGift = attachment instanceof WalletAttachment;
            }
            if (isFromMine) {
                // 我发送的
                if (needCheckAntiSpam && isText) {
                    String txt = imMessage.getContent();
                    if (!TextUtils.isEmpty(txt)) {
                        for (String s : mAntiSpamList) {
                            if (txt.contains(s)) {
                                break;
                            }
                        }
                    }
                } else if (isRedGift) {
                    WalletTipsAttachment tipsAttachment = new WalletTipsAttachment();
                    if (isToMine) {
                        ToastUtils.showRoundRectToast("红包发送成功");
                        tipsAttachment.setTipsType(1);
                    } else {
                        tipsAttachment.setTipsType(2);
                    }
                    // The tip is built for this session as P2P, marked success and not counted as
                    // unread, and it is saved only locally, not sent.
                    IMMessage tipMsg = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, tipsAttachment);
                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enableUnreadCount = false;
                    tipMsg.setConfig(config);
                    tipMsg.setStatus(MsgStatusEnum.success);
                    NIMClient.getService(MsgService.class).saveMessageToLocal(tipMsg, true);
                }
            }
        }
        Log.d("TAGK", "Temp.size=" + Temp.size());
        return Temp;
    }

    /**
     * Sets the icon of each of the four slots from its key. Unknown keys leave that slot's image
     * unchanged. "vmview" resizes its slot to 44dp square. "vmgive" and "vmsend" resize slots 2 to
     * 4 to 32 by 42dp, while slot 1 keeps its size.
     */
    private void initActions(List<String> actionList) {
        switch (actionList.get(0)) {
            case "picture":
                Glide.with(getActivity()).load(R.mipmap.icon_action_picture).into(ivAction1);
                break;
            case "camara":
                Glide.with(getActivity()).load(R.mipmap.icon_camara).into(ivAction1);
                break;
            case "location":
                Glide.with(getActivity()).load(R.mipmap.icon_action_location).into(ivAction1);
                break;
            case "shock":
                Glide.with(getActivity()).load(R.mipmap.msg_shock).into(ivAction1);
                break;
            case "giftbig":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_big).into(ivAction1);
                break;
            case "giftsmall":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_small).into(ivAction1);
                break;
            case "vmview":
                ViewGroup.LayoutParams lp = ivAction1.getLayoutParams();
                lp.width = DensityUtils.dip2px(getActivity(), 44);
                lp.height = DensityUtils.dip2px(getActivity(), 44);
                ivAction1.setLayoutParams(lp);
                Glide.with(getActivity()).load(R.mipmap.icon_quick_action_check_wechat).into(ivAction1);
                break;
            case "vmgive":
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmgive).into(ivAction1);
                break;
            case "vmsend":
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmsend).into(ivAction1);
                break;
            case "readafter":
                Glide.with(getActivity()).load(R.mipmap.icon_action_readafter).into(ivAction1);
                break;
        }
        switch (actionList.get(1)) {
            case "picture":
                Glide.with(getActivity()).load(R.mipmap.icon_action_picture).into(ivAction2);
                break;
            case "camara":
                Glide.with(getActivity()).load(R.mipmap.icon_camara).into(ivAction2);
                break;
            case "location":
                Glide.with(getActivity()).load(R.mipmap.icon_action_location).into(ivAction2);
                break;
            case "shock":
                Glide.with(getActivity()).load(R.mipmap.msg_shock).into(ivAction2);
                break;
            case "giftbig":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_big).into(ivAction2);
                break;
            case "giftsmall":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_small).into(ivAction2);
                break;
            case "vmview":
                ViewGroup.LayoutParams lp = ivAction2.getLayoutParams();
                lp.width = DensityUtils.dip2px(getActivity(), 44);
                lp.height = DensityUtils.dip2px(getActivity(), 44);
                ivAction2.setLayoutParams(lp);
                Glide.with(getActivity()).load(R.mipmap.icon_quick_action_check_wechat).into(ivAction2);
                break;
            case "vmgive":
                ViewGroup.LayoutParams lp_2 = ivAction2.getLayoutParams();
                lp_2.width = DensityUtils.dip2px(getActivity(), 32);
                lp_2.height = DensityUtils.dip2px(getActivity(), 42);
                ivAction2.setLayoutParams(lp_2);
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmgive).into(ivAction2);
                break;
            case "vmsend":
                ViewGroup.LayoutParams lp_3 = ivAction2.getLayoutParams();
                lp_3.width = DensityUtils.dip2px(getActivity(), 32);
                lp_3.height = DensityUtils.dip2px(getActivity(), 42);
                ivAction2.setLayoutParams(lp_3);
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmsend).into(ivAction2);
                break;
            case "readafter":
                Glide.with(getActivity()).load(R.mipmap.icon_action_readafter).into(ivAction2);
                break;
        }
        switch (actionList.get(2)) {
            case "picture":
                Glide.with(getActivity()).load(R.mipmap.icon_action_picture).into(ivAction3);
                break;
            case "camara":
                Glide.with(getActivity()).load(R.mipmap.icon_camara).into(ivAction3);
                break;
            case "location":
                Glide.with(getActivity()).load(R.mipmap.icon_action_location).into(ivAction3);
                break;
            case "shock":
                Glide.with(getActivity()).load(R.mipmap.msg_shock).into(ivAction3);
                break;
            case "giftbig":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_big).into(ivAction3);
                break;
            case "giftsmall":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_small).into(ivAction3);
                break;
            case "vmview":
                ViewGroup.LayoutParams lp = ivAction3.getLayoutParams();
                lp.width = DensityUtils.dip2px(getActivity(), 44);
                lp.height = DensityUtils.dip2px(getActivity(), 44);
                ivAction3.setLayoutParams(lp);
                Glide.with(getActivity()).load(R.mipmap.icon_quick_action_check_wechat).into(ivAction3);
                break;
            case "vmgive":
                ViewGroup.LayoutParams lp_2 = ivAction3.getLayoutParams();
                lp_2.width = DensityUtils.dip2px(getActivity(), 32);
                lp_2.height = DensityUtils.dip2px(getActivity(), 42);
                ivAction3.setLayoutParams(lp_2);
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmgive).into(ivAction3);
                break;
            case "vmsend":
                ViewGroup.LayoutParams lp_3 = ivAction3.getLayoutParams();
                lp_3.width = DensityUtils.dip2px(getActivity(), 32);
                lp_3.height = DensityUtils.dip2px(getActivity(), 42);
                ivAction3.setLayoutParams(lp_3);
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmsend).into(ivAction3);
                break;
            case "readafter":
                Glide.with(getActivity()).load(R.mipmap.icon_action_readafter).into(ivAction3);
                break;
        }
        switch (actionList.get(3)) {
            case "picture":
                Glide.with(getActivity()).load(R.mipmap.icon_action_picture).into(ivAction4);
                break;
            case "camara":
                Glide.with(getActivity()).load(R.mipmap.icon_camara).into(ivAction4);
                break;
            case "location":
                Glide.with(getActivity()).load(R.mipmap.icon_action_location).into(ivAction4);
                break;
            case "shock":
                Glide.with(getActivity()).load(R.mipmap.msg_shock).into(ivAction4);
                break;
            case "giftbig":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_big).into(ivAction4);
                break;
            case "giftsmall":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_small).into(ivAction4);
                break;
            case "vmview":
                ViewGroup.LayoutParams lp = ivAction4.getLayoutParams();
                lp.width = DensityUtils.dip2px(getActivity(), 44);
                lp.height = DensityUtils.dip2px(getActivity(), 44);
                ivAction4.setLayoutParams(lp);
                Glide.with(getActivity()).load(R.mipmap.icon_quick_action_check_wechat).into(ivAction4);
                break;
            case "vmgive":
                ViewGroup.LayoutParams lp_2 = ivAction4.getLayoutParams();
                lp_2.width = DensityUtils.dip2px(getActivity(), 32);
                lp_2.height = DensityUtils.dip2px(getActivity(), 42);
                ivAction4.setLayoutParams(lp_2);
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmgive).into(ivAction4);
                break;
            case "vmsend":
                ViewGroup.LayoutParams lp_3 = ivAction4.getLayoutParams();
                lp_3.width = DensityUtils.dip2px(getActivity(), 32);
                lp_3.height = DensityUtils.dip2px(getActivity(), 42);
                ivAction4.setLayoutParams(lp_3);
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmsend).into(ivAction4);
                break;
            case "readafter":
                Glide.with(getActivity()).load(R.mipmap.icon_action_readafter).into(ivAction4);
                break;
        }
    }

    /**
     * Runs the action object that matches the key at the given slot. "giftbig" and "giftsmall"
     * both open sendGiftAction, and unknown keys do nothing.
     */
    private void setOnActionClick(List<String> actionList, int postion) {
        switch (actionList.get(postion)) {
            case "picture":
                imageAction.onClick();
                break;
            case "camara":
                nimPhotoAction.onClick();
                break;
            case "location":
                lacationAction.onClick();
                break;
            case "shock":
                shockAction.onClick();
                break;
            case "giftbig":
                sendGiftAction.onClick();

                break;
            case "giftsmall":
                sendGiftAction.onClick();

                break;
            case "vmview":
                checkWxAction.onClick();
                break;
            case "vmgive":
                wxRequestAction.onClick();
                break;
            case "vmsend":
                sendWeChatAction.onClick();
                break;
            case "readafter":
                snapChatAction.onClick();
                break;
        }
    }

    /**
     * 消息列表滚动时收起/展开底部VIP提示
     */
    class MsgListScrollListener extends RecyclerView.OnScrollListener {
        /**
         * The last scroll state, kept so the end of the slide-out animation can tell whether the
         * list has stopped.
         */
        int newState = 0;
        /**
         * Read from resources when the listener is built in initListener, so the fragment must be
         * attached by then.
         */
        float tlMax = getResources().getDimension(R.dimen.dp_80);
        boolean isOutAnimRunning = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            this.newState = newState;
            if (ctlVipHintRoot != null && ctlVipHintRoot.getVisibility() == View.VISIBLE
                    && newState == RecyclerView.SCROLL_STATE_IDLE) {
                float translationX = ctlVipHintRoot.getTranslationX();
                if (translationX >= tlMax) {
                    invokeScrollInAnim(tlMax);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Any vertical scroll starts the slide-out once, and only when the hint is visible,
            // fully in (offset below 1px) and no slide-out is already running.
            if (ctlVipHintRoot != null && ctlVipHintRoot.getVisibility() == View.VISIBLE && dy != 0
                    && !isOutAnimRunning && ctlVipHintRoot.getTranslationX() < 1.0F) {
                isOutAnimRunning = true;
                invokeScrollOutAnim(tlMax);
            }
        }

        private void invokeScrollInAnim(float from) {
            ObjectAnimator oa = ObjectAnimator.ofFloat(ctlVipHintRoot, View.TRANSLATION_X, from, 0.0F);
            oa.setDuration(500);
            oa.start();
        }

        /**
         * The flag is reset on cancel and on end. If the list is already idle when the 500 ms
         * slide-out ends, the hint slides back in right away.
         */
        private void invokeScrollOutAnim(float trlXMax) {
            isOutAnimRunning = true;
            ObjectAnimator oa = ObjectAnimator.ofFloat(ctlVipHintRoot, View.TRANSLATION_X, 0.0F, trlXMax);
            oa.setDuration(500);
            oa.start();
            oa.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    isOutAnimRunning = false;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    isOutAnimRunning = false;
                    // 滚动已停止则重新展开
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        invokeScrollInAnim(trlXMax);
                    }
                }
            });
        }
    }

    /**
     * 发送消息前的限制检查观察者
     */
    class MsgLimitObserver extends DefaultObserver<ResultResponse<CheckMsgResBean>> {
        /**
         * The message waiting for this limit check, given to dealWithMsgLimitRes when the response
         * arrives.
         */
        IMMessage message;

        MsgLimitObserver(IMMessage message) {
            this.message = message;
        }

        void cancelHttp() {
            // DefaultObserver.cancel disposes the subscription, so a cancelled check no longer
            // reaches onNext.
            cancel();
        }

        @Override
        public void onNext(ResultResponse<CheckMsgResBean> response) {
            dealWithMsgLimitRes(message, response.code, response.msg, response.data);
        }

        @Override
        public void onError(Throwable e) {
            // Network failures only go to the shared exception handler, and the message is not
            // shown or sent.
            ExceptionUtils.handleException(e);
        }

        @Override
        public void onComplete() {
        }
    }

}
