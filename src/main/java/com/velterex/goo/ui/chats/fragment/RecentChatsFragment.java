/*
 * Shows the signed-in user's recent NIM chat sessions in a RecyclerView and reacts to incoming
 * messages with a chain of popups. Above the list sits a header with a system-notice row and a
 * SeeMe row, both read from the local NotificationBean table, and a recent-contact card that comes
 * from the server; a separately bound banner is filled by another request. Contacts flow from
 * MsgService.queryRecentContacts into the shared items list and are sorted by bit 0 of the tag,
 * then by time. The server's extra data then decides which contacts stay visible and feeds the VIP
 * and online filters. stepRecyclerView must create the adapter before initEmptyView attaches the
 * header, and the SDK observers registered in initView are removed only in onDestroy. msgLoaded
 * gates the delayed load, the guide popup and the newbie guides.
 */
package com.velterex.goo.ui.chats.fragment;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.badger.Badger;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.generator.NotificationBean;
import com.velterex.goo.greendaogen.DaoSession;
import com.velterex.goo.listener.OnMaskUserListener;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.RecentChatsCallback;
import com.velterex.goo.mixpush.NotificationPinUtils;
import com.velterex.goo.mixpush.SystemNotifyType;
import com.velterex.goo.model.AntiSpamBean;
import com.velterex.goo.model.MessageExtraBean;
import com.velterex.goo.model.MsgStatisticsBean;
import com.velterex.goo.model.PushContentBean;
import com.velterex.goo.model.RecentContactBean;
import com.velterex.goo.model.SemBean;
import com.velterex.goo.model.ShockPopBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.nimkit.extension.SendWeChatAttachment;
import com.velterex.goo.nimkit.extension.ShockAttachment;
import com.velterex.goo.nimkit.extension.TipsAttachment;
import com.velterex.goo.nimkit.extension.WxAlertAttachment;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.account.activity.OnePassUtil;
import com.velterex.goo.ui.chats.activity.SystemNotifyActivity;
import com.velterex.goo.ui.chats.adapter.ChatsListAdapter;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.activity.CustomFaceLivenessActivity;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.BuyVisitPGPopup;
import com.velterex.goo.ui.vip.popup.ClubPopupWindowNew;
import com.velterex.goo.ui.vip.popup.NewMessagePop;
import com.velterex.goo.ui.vip.popup.VideoVerifyChatSelectedPop;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.ui.web.WebViewActivity;
import com.velterex.goo.widget.LoveView;
import com.velterex.goo.widget.RotateAvatarView;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.base.glide.GlideRequest;
import com.velterex.goo.widget.library.base.mvp.BaseLazyFragment;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DrawableUtils;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;
import com.velterex.goo.widget.popup.ChatGuideBottomPop;
import com.velterex.goo.widget.popup.MessageBoomReplayPopup;
import com.velterex.goo.widget.popup.MessagePopup;
import com.velterex.goo.widget.popup.PermissionSetPopup;
import com.velterex.goo.widget.popup.ReceivePraisePopup;
import com.velterex.goo.widget.popup.ReplayPopup;
import com.velterex.goo.widget.popup.ShockPop;
import com.velterex.goo.widget.popup.WechatStrongPop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.RequestBody;

public class RecentChatsFragment extends BaseLazyFragment implements OnMaskUserListener {
    /**
     * Orders contacts so that those with bit 0 of getTag() set come first, then by getTime() with
     * the newest first. Example: o1 with tag 1 and o2 with tag 0 give sticky 1, so o1 sorts ahead.
     * With equal bits and times 2000 and 1000, the difference of 1000 is positive, so the 2000
     * contact comes first. addTag and removeTag change this bit, and sortRecentContacts applies
     * the comparator in place.
     */
    private final static Comparator<RecentContact> comp = (o1, o2) -> {
        // 先比较置顶tag
        long sticky = (o1.getTag() & 1L)
                - (o2.getTag() & 1L);
        if (sticky != 0) {
            return sticky > 0 ? -1 : 1;
        } else {
            // Returns 0 only for equal times, so Collections.sort, which is stable, keeps such
            // contacts in their current relative order.
            long time = o1.getTime() - o2.getTime();
            return time == 0 ? 0 : (time > 0 ? -1 : 1);
        }
    };
    /**
     * Bound by ButterKnife. stepRecyclerView attaches the layout manager, decoration and adapter,
     * and initEmptyView uses this view's parent as the root for the header and the empty view.
     */
    @BindView(R.id.rlv_chats_recent)
    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private View emptyView;
    private TextView emptyTxt;

    /**
     * The header fields below are not bound by ButterKnife. initEmptyView finds them in the
     * inflated recent_chat_system_layout, so they stay null until that method has run.
     */
    LinearLayout llHeadRoot;
    // 前期分离的布局
    ConstraintLayout ctlSystemContainer, ctlSeeMeContainer;
    // 系统通知
    CircleImageView ivSystemHeader;
    TextView tvSystemUnreadCount, tvSystemTitle, tvSystemContent, tvSystemTime;
    // 最近访客
    CircleImageView ivSeeMeHeader;
    TextView tvSeeMeUnreadCount, tvSeeMeTitle, tvSeeMeContent, tvSeeMeTime;
    // 头部飞字
    ImageView ivHeadImg;
    /**
     * Ten drawables filled by initFlyIcons in resource order and handed to flyHeart in showSEMVo,
     * where the size of entry 0 also fixes the height of every flying icon.
     */
    private Drawable[] icons;

    @BindView(R.id.fly_fg_recent_heart)
    LoveView flyHeart;
    //头部筛选窗
    @BindView(R.id.rl_fg_chats_filter)
    RelativeLayout rlFliter;
    /**
     * The All, VIP and online buttons keep no separate state fields. VIP and online store
     * "selected" or "unselected" in their view tag, and All is marked only by its background
     * color. setQuickMatch writes the first tags, the filter click handlers compare them with
     * equals, and getRecentExtraListData reads them before replacing the list.
     */
    @BindView(R.id.tv_fg_chats_filter_all)
    QMUIRoundButton tvFliterAll;
    @BindView(R.id.tv_fg_chats_filter_vip)
    QMUIRoundButton tvFliterVip;
    @BindView(R.id.tv_fg_chats_filter_online)
    QMUIRoundButton tvFliterOnline;
    /**
     * Shown by setQuickMatch for real-status INIT, MANUAL, NONE and FAIL and hidden for any other
     * value. Tapping it only shows a prompt and never changes the filter.
     */
    @BindView(R.id.iv_fg_chats_filter_realstate)
    ImageView ivFliterRealState;

    // 跑马灯
    ViewFlipper flipper;
    TextView tvFlipperDesc;

    /**
     * Stays true until the first setQuickMatch call that carries auth info; that call resets the
     * filter tags and colors once.
     */
    private boolean isFisrstEnter = true;

    /**
     * Recent-contact card inside the header. setRecentContact fills it from the server result or
     * hides it, and checkEmptyData treats it as visible content.
     */
    private ConstraintLayout ctRecentContact;
    private CircleImageView ivRecentContactHead;
    private TextView tvRecentContactTitle;
    private TextView tvRecentContactDes;

    /**
     * Set by setQuickMatch. Every filter click returns at once while this is still null, and its
     * auth info decides which prompt a click shows.
     */
    private MsgStatisticsBean msgStatisticsBean;
    /**
     * Read by setSeeMatch; while it is null the guide popup is never shown.
     */
    private MsgStatisticsBean.QuickMatchBean quickMatch;

    /**
     * Banner that stepRecyclerView hides and that only showSEMVo shows, when the server returns a
     * SemBean; dealSemClick handles taps on it.
     */
    @BindView(R.id.ll_fg_recent_sem_container)
    View llSemContainer;
    @BindView(R.id.tv_fg_recent_sem_text)
    TextView tvSemTxt;
    @BindView(R.id.fl_fg_recent_sem_images)
    RotateAvatarView ravSemImages;
    // sem落地页
    private String semGotoUrl;

    /**
     * Created in stepRecyclerView around items. Every change to the visible list goes through its
     * setNewData, notifyDataSetChanged or empty-view calls.
     */
    private ChatsListAdapter chatAdapter;

    /**
     * Optional listener set by setChatsCallback. Each use is null-checked, so unread totals, the
     * counts for the two header rows and the contact count are simply not reported until it is
     * set.
     */
    private RecentChatsCallback callback;
    /**
     * Becomes true only after a successful queryRecentContacts result. After that, requestMessages
     * does nothing, while setSeeMatch and the delayed guide in getRecentExtraListData start
     * working.
     */
    boolean msgLoaded = false;

    /**
     * Master list of recent contacts in sorted order. The same instance is given to the adapter,
     * and the VIP, online and not-hidden lists are rebuilt from it by matching contact ids, so
     * every observer and filter reads or edits this one list.
     */
    List<RecentContact> items;

    /**
     * Created on the first setSeeMatch call that finds no contacts and reused by later calls. It
     * is dismissed when the page is hidden, by dissMissPop and on every incoming message batch.
     */
    private ChatGuideBottomPop chatGuideBottomPop;

    private UserInfoObserver userInfoObserver;
    // 用来记录弹窗的次数
    private int firstBoom = 0, firstRec = 0;

    /**
     * True only when setUserVisibleHint reports visible and the fragment is also visible. The
     * newbie guides in getRecentExtraListData run only while this holds.
     */
    private boolean isVisiable = false;
    private OnRecentChatChangeObserver onRecentChatChangeObserver;

    /**
     * Senders of the first and second counted incoming messages; the second ReplayPopup is built
     * only when the two differ.
     */
    private String accountId1, accountId2;

    private NewMessagePop newMessagePop;
    private SeeMeChatsFragment seeMeChatsFragment;

    private boolean isFisrtBoom = true;

    // 是否有屏防用户
    private List<String> mAntiSpamList;

    /**
     * Created on the first requestMessages call and used to delay the SDK query. onDestroyView
     * drops its pending callbacks, so a queued load cannot start after the view is gone.
     */
    private Handler mHandler;

    /**
     * Cutoff times set by setLimitTime and read by deletLimitData; a contact whose last time is
     * below the matching cutoff is deleted. Both start at 0.
     */
    long msgLimitTime;
    private long msgLimitTimeForMajia;

    @Override
    public int getContentView() {
        return R.layout.fragment_recent_chats;
    }

    /**
     * stepRecyclerView must run before initEmptyView, because initEmptyView adds the header to
     * chatAdapter, which only exists afterwards. The SDK observers registered here outlive
     * onDestroyView and are removed in onDestroy.
     */
    @Override
    public void initView(View view) {
        stepRecyclerView();
        initEmptyView();
        initFlyIcons();
        registerObservers(true);
    }

    @Override
    public void initData() {

    }

    /**
     * Runs the SDK contact query after a 250 ms delay, hides the MainActivity head avatar and
     * fetches the banner. The delayed query replaces items, whereas the resume path below only
     * re-sorts and re-filters what items already holds.
     */
    @Override
    public void onLazyLoad() {
        requestMessages(true);
        LogUtil.e("TAGG", "onlazyload.= "+true);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setHeadVisiable(false, null);
        }
        retrieveSEMInfo();
    }

    /**
     * Does not query the SDK again. refreshMessages(true) sorts the current items, refetches the
     * server extra data and rechecks the guide popup and the empty state.
     */
    @Override
    public void onLazyResume() {
        super.onLazyResume();
        LogUtil.e("TAGG", "onlazyresume");
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setHeadVisiable(false, null);
        }
        refreshMessages(true);
        retrieveSEMInfo();
    }

    /**
     * Fills icons in a fixed order from icon_message_heart_0 to icon_message_heart_9. showSEMVo
     * sizes every flying icon from entry 0.
     */
    private void initFlyIcons() {
        icons = new Drawable[10];
        Drawable heartBlue = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_0);
        Drawable heartPurple = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_1);
        Drawable heartRed = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_2);
        Drawable heart1 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_3);
        Drawable heart2 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_4);
        Drawable heart3 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_5);
        Drawable heart4 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_6);
        Drawable heart5 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_7);
        Drawable heart6 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_8);
        Drawable heart7 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_9);
        icons[0] = heartBlue;
        icons[1] = heartPurple;
        icons[2] = heartRed;
        icons[3] = heart1;
        icons[4] = heart2;
        icons[5] = heart3;
        icons[6] = heart4;
        icons[7] = heart5;
        icons[8] = heart6;
        icons[9] = heart7;
    }


    /**
     * Creates items and the four filter lists before the adapter, so every later rebuild can clear
     * and refill them. It then wraps items in ChatsListAdapter and registers
     * OnRecentChatChangeObserver, so every data change reports the contact count.
     */
    private void stepRecyclerView() {
        newMessagePop = new NewMessagePop(getActivity());
        newMessagePop.setBackPressEnable(false);
        llSemContainer.setVisibility(View.GONE);
        items = new ArrayList<>();
        filterOnlineItems = new ArrayList();
        filterVipItems = new ArrayList();
        filterVipAndOnlineItems = new ArrayList();
        filterNoHide = new ArrayList();
        chatAdapter = new ChatsListAdapter(items);
        chatAdapter.setHeaderAndEmpty(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Gives every row, header included, a top offset of 0, so rows sit flush against each
        // other.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                int p = parent.getChildAdapterPosition(view);
                if (p == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = 0;
                }

            }

        });
        mRecyclerView.setAdapter(chatAdapter);
        // Unregistered again in onDestroyView.
        onRecentChatChangeObserver = new OnRecentChatChangeObserver();
        chatAdapter.registerAdapterDataObserver(onRecentChatChangeObserver);
    }


    /**
     * Builds the list header and the empty view. The header is inflated against the RecyclerView's
     * parent without attaching, then handed to the adapter. The flipper, tip text and both
     * notification rows start hidden and are revealed by the notification queries. The anti-spam
     * list is loaded here from preferences and stays null when the stored JSON is absent or has no
     * remind list.
     */
    private void initEmptyView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        ViewGroup parent = ((ViewGroup) mRecyclerView.getParent());
        llHeadRoot = (LinearLayout) inflater.inflate(R.layout.recent_chat_system_layout, parent, false);

        ctlSystemContainer = llHeadRoot.findViewById(R.id.ctl_chats_system_notify_container);
        ivHeadImg = llHeadRoot.findViewById(R.id.iv_chats_system_tips);
        flipper = llHeadRoot.findViewById(R.id.flipper_chats_system_header);
        tvFlipperDesc = llHeadRoot.findViewById(R.id.tv_chats_system_flipper_desc);
        ivSystemHeader = ctlSystemContainer.findViewById(R.id.biv_chats_system_head);
        tvSystemUnreadCount = ctlSystemContainer.findViewById(R.id.unread_chats_system_count);
        tvSystemTitle = ctlSystemContainer.findViewById(R.id.tv_chats_system_name);
        tvSystemContent = ctlSystemContainer.findViewById(R.id.tv_chats_system_msg);
        tvSystemTime = ctlSystemContainer.findViewById(R.id.tv_chats_system_date);
        ctRecentContact = llHeadRoot.findViewById(R.id.ct_chats_recent_contact);
        ivRecentContactHead = ctRecentContact.findViewById(R.id.iv_chats_rencent_contact_head);
        tvRecentContactTitle = ctRecentContact.findViewById(R.id.tv_chats_recent_contact_title);
        tvRecentContactDes = ctRecentContact.findViewById(R.id.tv_chats_recent_contact_des);
        ctlSeeMeContainer = llHeadRoot.findViewById(R.id.ctl_chats_see_me_container);
        ivSeeMeHeader = ctlSeeMeContainer.findViewById(R.id.biv_chats_see_head);
        tvSeeMeUnreadCount = ctlSeeMeContainer.findViewById(R.id.unread_chats_see_count);
        tvSeeMeTitle = ctlSeeMeContainer.findViewById(R.id.tv_chats_see_name);
        tvSeeMeContent = ctlSeeMeContainer.findViewById(R.id.tv_chats_see_msg);
        tvSeeMeTime = ctlSeeMeContainer.findViewById(R.id.tv_chats_see_date);
        // The header takes adapter position 0, so contact row i sits at position i + 1; the guide
        // code relies on this offset.
        chatAdapter.addHeaderView(llHeadRoot);
        // The flipper gets the marquee in and out animations and starts hidden; onDestroyView
        // stops it.
        flipper.setInAnimation(getActivity(), R.anim.anim_marquee_in);
        flipper.setOutAnimation(getActivity(), R.anim.anim_marquee_out);
        flipper.setVisibility(View.GONE);
        tvFlipperDesc.setVisibility(View.GONE);
        ctlSystemContainer.setVisibility(View.GONE);
        ctlSeeMeContainer.setVisibility(View.GONE);

        emptyView = getEmptyView((ViewGroup) mRecyclerView.getParent(), true);
        emptyTxt = emptyView.findViewById(R.id.tv_empty_dir);
        emptyTxt.setText("还没有人联系你哦");

        // The filter bar exists only for female users; for anyone else its buttons are gone and
        // their handlers cannot fire.
        rlFliter.setVisibility(MyApplication.isUserFemale() ? View.VISIBLE : View.GONE);

        // key_anti_spam_remind holds a JSON AntiSpamBean. mAntiSpamList is assigned only when that
        // JSON parses and contains a remind list.
        String antiSpamJson = SPUtils.getInstance().getString("key_anti_spam_remind");
        AntiSpamBean spamBean = GsonUtils.getInstance().getClassBean(antiSpamJson, AntiSpamBean.class);
        if (spamBean != null && spamBean.getRemind() != null) {
            mAntiSpamList = spamBean.getRemind();
        }

        // Opens the URL stored in the view tag by setHeadTipsImg; when that tag has been cleared
        // to null, the click does nothing.
        ivHeadImg.setOnClickListener(v -> {

            final Object tag = ivHeadImg.getTag(R.id.chat_recent_head_tips_id);
            if (tag instanceof String) {
                final String gateway = (String) tag;
                WebViewActivity.lanuch(getActivity(), gateway);
            }
        });
        tvFlipperDesc.setOnClickListener(v -> {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).displayMsgTab(1, true);
            }
        });

        // Logged-in users open SystemNotifyActivity in SYSTEM mode; the badge is zeroed locally
        // and NotificationPinUtils then marks the stored notices read with argument 0. Logged-out
        // users go to LoginActivity, and the badge is left untouched.
        ctlSystemContainer.setOnClickListener(v -> {
            if (MyApplication.isUserLoggedin()) {
                final Bundle bundle = new Bundle();
                bundle.putString("type", "SYSTEM");
                ActivityUtils.startActivity(bundle, SystemNotifyActivity.class);
                // The local badge is cleared at once, without waiting for the stored notices to be
                // marked read.
                setSystemNotifyUnreadCount(0);
                NotificationPinUtils.markAllSystemNotificationRead(0);
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }

        });

        // Same flow for the SeeMe row, using type SEEME and argument 1 for
        // markAllSystemNotificationRead.
        ctlSeeMeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isUserLoggedin()) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("type", "SEEME");
                    ActivityUtils.startActivity(bundle, SystemNotifyActivity.class);
                    setSeeMeUnreadCount(0);
                    NotificationPinUtils.markAllSystemNotificationRead(1);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }

            }
        });

    }

    /**
     * Installs the empty view only when items is null or empty and the system row, the SeeMe row
     * and the recent-contact card are all hidden. This method never removes the view;
     * setNewestSeeMeContent and setNewestSystemNotifyContent clear its children once a row gets
     * content.
     */
    private void checkEmptyData() {
        if ((items == null || items.isEmpty())
                && (ctlSystemContainer.getVisibility() != View.VISIBLE)
                && ((ctlSeeMeContainer.getVisibility() != View.VISIBLE))
                && (ctRecentContact.getVisibility() != View.VISIBLE)) {

            final ChatsListAdapter adapt = chatAdapter;
            if (adapt != null) {
                adapt.setEmptyView(emptyView);
            }
        }
    }

    public void setSeeMeFragment(SeeMeChatsFragment seeMeChatsFragment) {
        this.seeMeChatsFragment = seeMeChatsFragment;
    }
    /**
     * Carries the SDK result to onRecentContactsLoaded, which copies it into items and sets this
     * field back to null.
     */
    List<RecentContact> loadedRecents;
    /**
     * Registers this fragment as a mask-user target (removed in onDestroyView) and wires the list
     * and filter taps. It then fills the two notification rows from the local database.
     */
    @Override
    public void initListener() {
        OnPayObserver.registerMaskUserTarget(this);
        // Opens the P2P chat for the tapped contact with chat-from MESSAGE_PAGE_VISITED. When
        // getFilterAll is non-empty, it is indexed with the same adapter position as the contact,
        // so it must be at least as long as the shown data.
        chatAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecentContact recent = chatAdapter.getItem(position);
            List<MessageExtraBean> items = chatAdapter.getFilterAll();


            if(recent == null) return;
            String stringId;
            if(items == null || items.size() == 0){
                stringId = recent.getContactId();
                new NimP2pIntentBuilder(getActivity(), stringId)
                        .setMsgChatFrom("MESSAGE_PAGE_VISITED")
                        .startActivity();
            }else {
                if (items.get(position).isBombMsgFlag()) {
                    stringId = recent.getContactId();
                    new NimP2pIntentBuilder(getActivity(), stringId)
                            .setMsgChatFrom("MESSAGE_PAGE_VISITED")
                            .startActivity();
                } else {
                    stringId = recent.getContactId();
                    new NimP2pIntentBuilder(getActivity(), stringId)
                            .setMsgChatFrom("MESSAGE_PAGE_VISITED")
                            .startActivity();
                }
            }

        });

        // Consumes the long press only when the position maps to a contact, and then offers
        // deletion through showLongClickMenu.
        chatAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            RecentContact recent = chatAdapter.getItem(position);
            if (recent != null) {
                showLongClickMenu(recent);
                return true;
            }
            return false;
        });

        // Online filter toggle. The auth gates run first: avatar FAIL or real FAIL shows
        // VideoVerifyChatSelectedPop, NONE starts the liveness permission flow, and INIT or MANUAL
        // shows a waiting toast. Only other statuses reach the filter. With VIP unselected, a tap
        // shows online-only contacts; with VIP selected, it shows contacts that are both VIP and
        // online. Tapping an already selected online button returns to all items, or to VIP-only.
        tvFliterOnline.setOnClickListener(view -> {
            if (null == msgStatisticsBean) return;
            if (msgStatisticsBean.getAuthInfo().getAvatarStatus().equals("FAIL")) {
                new VideoVerifyChatSelectedPop(getActivity(), msgStatisticsBean.getAuthInfo(), "avatarStatus", 102).showPopupWindow();
            } else {
                String realStatus = msgStatisticsBean.getAuthInfo().getRealStatus();
                if ((realStatus.equals("NONE"))) {
                    requestPermissionsBeforeVerify();
                } else if ((realStatus.equals("FAIL"))) {
                    new VideoVerifyChatSelectedPop(getActivity(), msgStatisticsBean.getAuthInfo(), "realFail", 102).showPopupWindow();
                } else if (realStatus.equals("INIT") || realStatus.equals("MANUAL")) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("您已提交认证，请等待认证结果～");
                } else {
                    tvFliterAll.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                    if (tvFliterVip.getTag().equals("unselected")) {// 大v不选中
                        if (tvFliterOnline.getTag().equals("unselected")) {// 都不选中
                            tvFliterOnline.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                            tvFliterOnline.setTag("selected");
                            List<MessageExtraBean> extraList = chatAdapter.getFilterOnline();
                            // An empty filter result calls refreshMessagesEmpty, which sets null
                            // data so the empty view can show; the button stays selected.
                            if (extraList == null || extraList.size() == 0) {
                                refreshMessagesEmpty();
                            } else {
                                filterOnlineItems.clear();
                                // Keeps only contacts whose id equals an extra entry's account id,
                                // in the order of the extra list; an id listed twice there adds
                                // the contact twice. Example: extras [b, a] and items [a, b, c]
                                // give [b, a].
                                for (MessageExtraBean extraBean : extraList) {
                                    for (RecentContact data : items) {
                                        if (extraBean.getAccountId().equals(data.getContactId())) {
                                            filterOnlineItems.add(data);
                                        }
                                    }
                                }
                                chatAdapter.setNewData(filterOnlineItems);
                            }
                        } else {// 在线筛选选中
                            // Online was already selected with VIP off, so this tap clears it and
                            // shows the full items list again with All highlighted.
                            tvFliterAll.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                            tvFliterOnline.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                            tvFliterOnline.setTag("unselected");
                            chatAdapter.setNewData(items);
                        }
                    } else if (tvFliterVip.getTag().equals("selected")) {//大V也筛选选中
                        if (tvFliterOnline.getTag().equals("unselected")) {// 在线标签不选中
                            tvFliterOnline.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                            tvFliterOnline.setTag("selected");
                            List<MessageExtraBean> filterVipAndOnline = chatAdapter.getFilterVipAndOnline();
                            if (filterVipAndOnline == null || filterVipAndOnline.size() == 0) {
                                refreshMessagesEmpty();
                            } else {
                                filterVipAndOnlineItems.clear();
                                for (MessageExtraBean extraBean : filterVipAndOnline) {
                                    for (RecentContact data : items) {
                                        if (extraBean.getAccountId().equals(data.getContactId())) {
                                            filterVipAndOnlineItems.add(data);
                                        }
                                    }
                                }
                                chatAdapter.setNewData(filterVipAndOnlineItems);
                            }
                        } else {// 在线筛选也选中
                            // Both filters were selected; clearing online leaves the VIP filter,
                            // so the VIP-only list is rebuilt from the current items.
                            tvFliterOnline.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                            tvFliterOnline.setTag("unselected");
                            List<MessageExtraBean> filterVip = chatAdapter.getFilterVip();
                            if (filterVip == null || filterVip.size() == 0) {
                                refreshMessagesEmpty();
                            } else {
                                filterVipItems.clear();
                                for (MessageExtraBean extraBean : filterVip) {
                                    for (RecentContact data : items) {
                                        if (extraBean.getAccountId().equals(data.getContactId())) {
                                            filterVipItems.add(data);
                                        }
                                    }
                                }
                                chatAdapter.setNewData(filterVipItems);
                            }

                        }

                    }
                }
            }
        });
        // VIP filter toggle with the same auth gates as the online button and a mirrored state
        // table. With online unselected, a tap shows VIP-only contacts; with online selected, it
        // shows contacts that are both VIP and online. Tapping an already selected VIP button
        // falls back to all items, or to online-only.
        tvFliterVip.setOnClickListener(view -> {
            if (null == msgStatisticsBean) return;
            if (msgStatisticsBean.getAuthInfo().getAvatarStatus().equals("FAIL")) {
                new VideoVerifyChatSelectedPop(getActivity(), msgStatisticsBean.getAuthInfo(), "avatarStatus", 102).showPopupWindow();
            } else {
                String realStatus = msgStatisticsBean.getAuthInfo().getRealStatus();
                if ((realStatus.equals("NONE"))) {
                    requestPermissionsBeforeVerify();
                } else if ((realStatus.equals("FAIL"))) {
                    new VideoVerifyChatSelectedPop(getActivity(), msgStatisticsBean.getAuthInfo(), "realFail", 102).showPopupWindow();
                } else if (realStatus.equals("INIT") || realStatus.equals("MANUAL")) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("您已提交认证，请等待认证结果～");
                } else {
                    tvFliterAll.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                    if (tvFliterOnline.getTag().equals("unselected")) {// 在线不选中
                        if (tvFliterVip.getTag().equals("unselected")) {// 都不选中
                            tvFliterVip.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                            tvFliterVip.setTag("selected");
                            List<MessageExtraBean> filterVip = chatAdapter.getFilterVip();
                            if (filterVip == null || filterVip.size() == 0) {
                                refreshMessagesEmpty();
                            } else {
                                filterVipItems.clear();
                                for (MessageExtraBean extraBean : filterVip) {
                                    for (RecentContact data : items) {
                                        if (extraBean.getAccountId().equals(data.getContactId())) {
                                            filterVipItems.add(data);
                                        }
                                    }
                                }
                                chatAdapter.setNewData(filterVipItems);
                            }
                        } else {// 大v筛选选中
                            tvFliterAll.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                            tvFliterVip.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                            tvFliterVip.setTag("unselected");
                            chatAdapter.setNewData(items);
                        }
                    } else if (tvFliterOnline.getTag().equals("selected")) {//在线筛选选中
                        if (tvFliterVip.getTag().equals("unselected")) {// 大v不选中
                            tvFliterVip.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                            tvFliterVip.setTag("selected");
                            List<MessageExtraBean> filterVipAndOnline = chatAdapter.getFilterVipAndOnline();
                            if (filterVipAndOnline == null || filterVipAndOnline.size() == 0) {
                                refreshMessagesEmpty();
                            } else {
                                filterVipAndOnlineItems.clear();
                                for (MessageExtraBean extraBean : filterVipAndOnline) {
                                    for (RecentContact data : items) {
                                        if (extraBean.getAccountId().equals(data.getContactId())) {
                                            filterVipAndOnlineItems.add(data);
                                        }
                                    }
                                }
                                chatAdapter.setNewData(filterVipAndOnlineItems);
                            }
                        } else {// 大v筛选也选中
                            tvFliterVip.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                            tvFliterVip.setTag("unselected");
                            List<MessageExtraBean> filterOnline = chatAdapter.getFilterOnline();
                            if (filterOnline == null || filterOnline.size() == 0) {
                                refreshMessagesEmpty();
                            } else {
                                filterOnlineItems.clear();
                                for (MessageExtraBean extraBean : filterOnline) {
                                    for (RecentContact data : items) {
                                        if (extraBean.getAccountId().equals(data.getContactId())) {
                                            filterOnlineItems.add(data);
                                        }
                                    }
                                }
                                chatAdapter.setNewData(filterOnlineItems);
                            }

                        }

                    }
                }
            }
        });
        // Resets both tags, highlights All and shows items. Unlike the other buttons it has no
        // INIT or MANUAL branch, so those statuses reach the reset as well.
        tvFliterAll.setOnClickListener(view -> {
            if (null == msgStatisticsBean) return;
            if (msgStatisticsBean.getAuthInfo().getAvatarStatus().equals("FAIL")) {
                new VideoVerifyChatSelectedPop(getActivity(), msgStatisticsBean.getAuthInfo(), "avatarStatus", 102).showPopupWindow();
            } else {
                String realStatus = msgStatisticsBean.getAuthInfo().getRealStatus();
                if ((realStatus.equals("NONE"))) {
                    requestPermissionsBeforeVerify();
                } else if ((realStatus.equals("FAIL"))) {
                    new VideoVerifyChatSelectedPop(getActivity(), msgStatisticsBean.getAuthInfo(), "realFail", 102).showPopupWindow();
                } else {
                    chatAdapter.setNewData(items);
                    tvFliterAll.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                    tvFliterVip.setTag("unselected");
                    tvFliterVip.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                    tvFliterOnline.setTag("unselected");
                    tvFliterOnline.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                }
            }

        });
        // Only shows the verification prompt that matches the auth status; verified users get no
        // action.
        ivFliterRealState.setOnClickListener(view -> {
            if (null == msgStatisticsBean) return;
            if (msgStatisticsBean.getAuthInfo().getAvatarStatus().equals("FAIL")) {
                new VideoVerifyChatSelectedPop(getActivity(), msgStatisticsBean.getAuthInfo(), "avatarStatus", 102).showPopupWindow();
            } else {
                String realStatus = msgStatisticsBean.getAuthInfo().getRealStatus();
                if ((realStatus.equals("NONE"))) {
                    requestPermissionsBeforeVerify();
                } else if ((realStatus.equals("FAIL"))) {
                    new VideoVerifyChatSelectedPop(getActivity(), msgStatisticsBean.getAuthInfo(), "realFail", 102).showPopupWindow();
                } else if (realStatus.equals("INIT") || realStatus.equals("MANUAL")) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("您已提交认证，请等待认证结果～");
                }
            }
        });


        // The two database reads run once here. After that, the rows change through the
        // update…UnreadCount methods and the click handlers.
        queryNewestSystemNotifyInfo();
        queryNewestSeeMeInfo();
    }

    /**
     * Starts CustomFaceLivenessActivity at once when camera, read-storage and write-storage
     * permissions are all granted. Otherwise requestEachCombined emits one combined result. If any
     * permission is refused, the message names whichever of camera and read storage were missing
     * at the check made before the request, each followed by a separator. Example: with both
     * missing, the camera_permission and sd_permission texts are joined by a single separator.
     */
    public void requestPermissionsBeforeVerify() {

        RxPermissions rxPermissions = new RxPermissions(this);

        boolean isCameraG = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.CAMERA);
        boolean isReadSDCardG = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isWriteSDCardG = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isCameraG && isReadSDCardG && isWriteSDCardG) {
            startActivity(CustomFaceLivenessActivity.class);
        } else {
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            startActivity(CustomFaceLivenessActivity.class);
                        } else {
                            final String permissionRequest = getString(R.string.video_verify);
                            StringBuilder builder = new StringBuilder();
                            if (!isCameraG) {
                                builder.append(getString(R.string.camera_permission));
                                builder.append("、");
                            }
                            if (!isReadSDCardG) {
                                builder.append(getString(R.string.sd_permission));
                                builder.append("、");
                            }
                            if (builder.length() > 0) {
                                // Removes the one trailing separator. The length check leaves an
                                // empty builder untouched when only the write permission was
                                // missing.
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            CharSequence content = getString(R.string.permission_show_desc, permissionRequest, String.valueOf(builder));
                            showPermissionPop(content);
                        }
                    });
        }

    }

    private void showPermissionPop(CharSequence message) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(getActivity());
        permissionSetPopup.setContent(message);
        permissionSetPopup.showPopupWindow();

    }

    /**
     * 长按菜单项
     */
    private void showLongClickMenu(final RecentContact recent) {
        // Titles the dialog with UserInfoHelper's display name for the contact and offers a single
        // delete action.
        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        alertDialog.setTitle(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
        alertDialog.addItem(getString(R.string.main_msg_list_delete_chatting), () -> deleteRecentContact(recent));
        alertDialog.show();
    }

    /**
     * Removes the session and its history in the SDK, then removes the contact from items and from
     * the adapter's data list. A contact with unread messages triggers refreshMessages(true), so
     * the unread total and the badge are recomputed. Otherwise only the adapter is notified and
     * the empty state is rechecked.
     */
    private void deleteRecentContact(RecentContact recent) {
        NIMClient.getService(MsgService.class).deleteRecentContact(recent);
        NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());
        items.remove(recent);
        chatAdapter.getData().remove(recent);
        // 刷新
        if (recent.getUnreadCount() > 0) {
            refreshMessages(true);
        } else {
            chatAdapter.notifyDataSetChanged();
            checkEmptyData();
        }
    }

    /**
     * Sets bits with OR. Example: tag 2 with tag 1 added gives 3, which the comparator then treats
     * as pinned because bit 0 is set.
     */
    private void addTag(RecentContact recent, long tag) {
        long oldTag = recent.getTag();
        recent.setTag(oldTag | tag);
    }

    /**
     * Clears bits with AND NOT. Example: tag 3 with tag 1 removed gives 2, which is no longer
     * pinned.
     */
    private void removeTag(RecentContact recent, long tag) {
        long oldTag = recent.getTag();
        recent.setTag(oldTag & (~tag));
    }

    /**
     * True only when every bit of tag is set. Example: a contact tag of 1 checked against 3 gives
     * 1 & 3 = 1, which is not 3, so the result is false.
     */
    private boolean isTagSet(RecentContact recent, long tag) {
        return (recent.getTag() & tag) == tag;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Dismisses the guide popup whenever the page stops being visible, so it cannot stay over
     * another tab.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisiable = isVisibleToUser && this.isVisible();
        if (!isVisiable && chatGuideBottomPop != null) {
            chatGuideBottomPop.dismiss();
        }

    }

    /**
     * Public hook for the host to dismiss the guide popup; it does nothing before setSeeMatch has
     * created the popup.
     */
    public void dissMissPop() {
        if (chatGuideBottomPop != null) {
            chatGuideBottomPop.dismiss();
        }
    }

    /**
     * 设置向你推荐
     */
    public void setSeeMatch(List<RecentContact> data) {
        // Shows the guide popup only for male users, only after contacts have loaded and
        // quickMatch is known, and only when the list is empty. The first time, it builds and
        // shows the popup; later calls reshow the same popup unless a ReceivePraisePopup is
        // showing.
        Log.e("TAGG", "data==" + data + "quickMatch==" + quickMatch + "msgLoaded== " + msgLoaded);
        if (!msgLoaded) return;
        if (null == quickMatch || !MyApplication.isUserMale()) return;

        if (data == null || data.size() == 0) {
            if (chatGuideBottomPop == null) {
                chatGuideBottomPop = new ChatGuideBottomPop(getActivity(), quickMatch);
                chatGuideBottomPop.showPopupWindow();
            } else if (!ReceivePraisePopup.isHasReceivePrisePopShowing()) {
                chatGuideBottomPop.showPopupWindow();
            }
        }
    }

    /**
     * 获取最近访客最新的一条通知
     */
    public void queryNewestSeeMeInfo() {
        // Loads every NotificationBean row on an io thread and walks them from last to first in
        // loadAll order, skipping rows of other accounts. A row that does not match leaves the
        // chosen bean null, so the chosen row is the last one whose type is entry 1, 2 or 30 of
        // SystemNotifyTypeEnum. The unread count adds every unread row of those types. The result
        // is applied on the main thread.
        final DaoSession session = MyApplication.getContext().getDaoSession();
        if (session != null) {
            Observable.just(session.getNotificationBeanDao())
                    .map(seeMeNotifyInfoDao -> {
                        final SystemNotifyType type = new SystemNotifyType();
                        final List<NotificationBean> list = seeMeNotifyInfoDao.loadAll();
                        int unreadCount = 0;
                        if (list != null && !list.isEmpty()) {
                            final int size = list.size();
                            for (int i = size - 1; i >= 0; i--) {
                                NotificationBean bean = list.get(i);
                                boolean correct = TextUtils.equals(bean.getUserAccount(), MyApplication.getUserAccountId());
                                final boolean markRead = bean.isMarkRead();
                                final String json = bean.getContent();
                                final PushContentBean contentBean = GsonUtils.getInstance().getClassBean(json, PushContentBean.class);
                                // Only entries 0, 1, 2 and 30 of this array are compared in this
                                // class, so these positions in the array must stay fixed.
                                String[] results = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                                if (correct) {
                                    if (type.getNotificationBean() == null) {
                                        if (TextUtils.equals(results[1], contentBean.getType())
                                                || TextUtils.equals(results[2], contentBean.getType())
                                                || TextUtils.equals(results[30], contentBean.getType())) {
                                            type.setNotificationBean(bean);
                                        } else {
                                            type.setNotificationBean(null);
                                        }
                                    }

                                    if ((TextUtils.equals(results[1], contentBean.getType())
                                            || TextUtils.equals(results[2], contentBean.getType())
                                            || TextUtils.equals(results[30], contentBean.getType()))
                                            && !markRead) {
                                        unreadCount += 1;
                                    }
                                }
                            }
                            type.setUnreadCount(unreadCount);
                        }
                        return type;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<SystemNotifyType>() {
                        @Override
                        public void onNext(SystemNotifyType type) {
                            final NotificationBean bean = type.getNotificationBean();
                            final int unreadCont = type.getUnreadCount();

                            // When no row qualifies, a row that is already visible keeps its old
                            // content; only a hidden row is reset.
                            if (bean == null) {
                                if (ctlSeeMeContainer.getVisibility() != View.VISIBLE) {
                                    showEmptySeeMeNotifyStatus();
                                }
                            } else {
                                setNewestSeeMeContent(bean, unreadCont);
                                setSeeMeUnreadCount(unreadCont);
                            }
                        }

                        @Override
                        public void onError(Throwable e1) {
                            // Any failure while reading or parsing hides the SeeMe row.
                            showEmptySeeMeNotifyStatus();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            showEmptySeeMeNotifyStatus();
        }
    }

    /**
     * Same walk as queryNewestSeeMeInfo with the type test inverted. It picks the last row of the
     * current account whose type is not entry 1, 2 or 30, and counts unread rows outside those
     * types. Each row of the current account therefore counts toward exactly one of the two header
     * rows.
     */
    private void queryNewestSystemNotifyInfo() {
        final DaoSession session = MyApplication.getContext().getDaoSession();
        if (session != null) {
            Observable.just(session.getNotificationBeanDao())
                    .map(seeMeNotifyInfoDao -> {
                        final SystemNotifyType type = new SystemNotifyType();
                        final List<NotificationBean> list = seeMeNotifyInfoDao.loadAll();
                        int unreadCount = 0;
                        if (list != null && !list.isEmpty()) {
                            final int size = list.size();
                            for (int i = size - 1; i >= 0; i--) {
                                NotificationBean bean = list.get(i);
                                boolean correct = TextUtils.equals(bean.getUserAccount(), MyApplication.getUserAccountId());
                                final boolean markRead = bean.isMarkRead();
                                final String json = bean.getContent();
                                final PushContentBean contentBean = GsonUtils.getInstance().getClassBean(json, PushContentBean.class);
                                if (correct) {
                                    String[] results = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                                    if (type.getNotificationBean() == null) {
                                        if (TextUtils.equals(results[1], contentBean.getType())
                                                || TextUtils.equals(results[2], contentBean.getType())
                                                || TextUtils.equals(results[30], contentBean.getType())) {
                                            type.setNotificationBean(null);
                                        } else {
                                            type.setNotificationBean(bean);
                                        }
                                    }

                                    if ((!TextUtils.equals(results[1], contentBean.getType())
                                            && !TextUtils.equals(results[2], contentBean.getType())
                                            && !TextUtils.equals(results[30], contentBean.getType()))
                                            && !markRead) {
                                        unreadCount += 1;
                                    }
                                }
                            }
                            type.setUnreadCount(unreadCount);
                        }
                        return type;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<SystemNotifyType>() {
                        @Override
                        public void onNext(SystemNotifyType type) {
                            final NotificationBean bean = type.getNotificationBean();
                            final int unreadCont = type.getUnreadCount();

                            if (bean == null) {
                                if (ctlSystemContainer.getVisibility() != View.VISIBLE) {
                                    showEmptySystemNotifyStatus();
                                }
                            } else {
                                setNewestSystemNotifyContent(bean, unreadCont);
                                setSystemNotifyUnreadCount(unreadCont);
                            }
                        }

                        @Override
                        public void onError(Throwable e1) {
                            showEmptySystemNotifyStatus();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            showEmptySystemNotifyStatus();
        }
    }

    /**
     * Unlike the SeeMe reset, the title and content text are left as they were.
     */
    private void showEmptySystemNotifyStatus() {
        ctlSystemContainer.setVisibility(View.GONE);
        tvSystemTime.setText("");
        tvSystemUnreadCount.setVisibility(View.GONE);

    }

    /**
     * Resets the SeeMe title to its default text and clears the content, time and badge.
     */
    private void showEmptySeeMeNotifyStatus() {
        ctlSeeMeContainer.setVisibility(View.GONE);
        tvSeeMeTitle.setText("最近访客");
        tvSeeMeContent.setText("");
        tvSeeMeTime.setText("");
        tvSeeMeUnreadCount.setVisibility(View.GONE);
    }

    /**
     * Shows the row when the content parses or there are unread notices, except under online
     * audit, where it stays hidden. Without the key_login_visit_other_right flag, the nickname is
     * masked to its first character plus four asterisks, for example "Alice" becomes "A****", and
     * an empty name becomes "". The text then depends on the type entry, and an unread entry-2
     * notice also lights the parent's SeeMe dot.
     */
    public void setNewestSeeMeContent(NotificationBean bean, int unread) {
        final String json = bean.getContent();
        final PushContentBean contentBean = GsonUtils.getInstance().getClassBean(json, PushContentBean.class);
        if (contentBean != null || unread > 0) {
            if (MyApplication.isOnLineAudit()){
                ctlSeeMeContainer.setVisibility(View.GONE);
            }else {
                ctlSeeMeContainer.setVisibility(View.VISIBLE);
            }
            final String time = TimeUtil.getTimeShowString(bean.getTime(), true);
            tvSeeMeTime.setText(time);
            // These values stay null when the content did not parse, so an unparsed notice that
            // still has unread count shows only the time and empty text.
            final String extra = contentBean == null ? null : contentBean.getMessageBody();
            String[] results = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            final String nickName = contentBean == null ? null : contentBean.getNickName();
            final String type = contentBean == null ? null : contentBean.getType();
            final String title = contentBean == null ? null : contentBean.getTitle();
            boolean mange = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            String content;

            // 没有查看权益时隐藏昵称
            if (!mange) {
                if (!TextUtils.isEmpty(nickName)) {
                    content = nickName.substring(0, 1) + "****";
                } else {
                    content = "";
                }
            } else {
                content = nickName;
            }

            final StringBuilder builder = new StringBuilder();
            // Entry 0 shows the raw message body. Entries 1, 30 and 2 show the masked or full
            // name, two spaces and a fixed phrase. Any other type leaves the text empty.
            if (TextUtils.equals(results[0], type)) {
                builder.append(extra);
            } else if (TextUtils.equals(results[1], type)) {
                builder.append(content);
                builder.append("  ");
                builder.append("赞了你的主页");
            } else if (TextUtils.equals(results[30], type)) {
                builder.append(content);
                builder.append("  ");
                builder.append("赞了你的动态");
            } else if (TextUtils.equals(results[2], type)) {
                builder.append(content);
                builder.append("  ");
                builder.append("看了你的主页");
                if (!bean.isMarkRead()) {
                    showLookMeDot();
                }
            }
            tvSeeMeContent.setText(builder);
            // Once the row has content, the empty view's children are removed, because
            // checkEmptyData only ever adds that view.
            if (chatAdapter.getEmptyViewCount() > 0) {
                final View empty = chatAdapter.getEmptyView();
                if (empty instanceof ViewGroup) {
                    ((ViewGroup) empty).removeAllViews();
                    chatAdapter.notifyDataSetChanged();
                }
            }
        } else {
            showEmptySeeMeNotifyStatus();
        }
    }

    /**
     * Like setNewestSeeMeContent, but the row is always made visible and names are never masked.
     * It shows the title for types 1, 2 and 30, and the message body for entry 0 and every other
     * type.
     */
    public void setNewestSystemNotifyContent(NotificationBean bean, int unread) {
        final String json = bean.getContent();
        final PushContentBean contentBean = GsonUtils.getInstance().getClassBean(json, PushContentBean.class);
        if (contentBean != null || unread > 0) {

            ctlSystemContainer.setVisibility(View.VISIBLE);
            final String time = TimeUtil.getTimeShowString(bean.getTime(), true);
            tvSystemTime.setText(time);
            final String extra = contentBean == null ? null : contentBean.getMessageBody();
            String[] results = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            final String nickName = contentBean == null ? null : contentBean.getNickName();
            final String type = contentBean == null ? null : contentBean.getType();
            final String title = contentBean == null ? null : contentBean.getTitle();
            final StringBuilder builder = new StringBuilder();
            if (TextUtils.equals(results[0], type)) {
                builder.append(extra);
            } else if (TextUtils.equals(results[1], type)
                    || TextUtils.equals(results[30], type)) {
                builder.append(title);
            } else if (TextUtils.equals(results[2], type)) {
                builder.append(title);
                if (!bean.isMarkRead()) {
                    showLookMeDot();
                }
            } else {
                builder.append(extra);
            }
            tvSystemContent.setText(builder);
            if (chatAdapter.getEmptyViewCount() > 0) {
                final View empty = chatAdapter.getEmptyView();
                if (empty instanceof ViewGroup) {
                    ((ViewGroup) empty).removeAllViews();
                    chatAdapter.notifyDataSetChanged();
                }
            }
        } else {
            showEmptySystemNotifyStatus();
        }

    }

    /**
     * Lights the SeeMe dot only when this fragment is hosted inside ChatsFragment.
     */
    private void showLookMeDot(){
        final Fragment fragment = getParentFragment();
        if (fragment instanceof ChatsFragment) {
            ((ChatsFragment) fragment).showSeeMeHintDot();
        }
    }
    /**
     * Reports the unread count, clamped at 0, and the adapter's current data size to the callback,
     * then formats the badge. A count of 0 or less hides it, 1 to 99 shows the number, and
     * anything above 99 shows "99+". Example: 150 gives "99+", while -3 hides the badge and
     * reports 0.
     */
    private void setSeeMeUnreadCount(int unread) {
        if (callback != null) {
            callback.onUnreadSeemeChange(Math.max(unread, 0));
            int count = chatAdapter.getData().size();
            int headCount = 0;
            if (ctlSeeMeContainer.getVisibility() == View.VISIBLE) {
                headCount += 1;
            }
            callback.onRecentContactChange(count);
        }

        tvSeeMeUnreadCount.setVisibility(unread <= 0 ? View.GONE : View.VISIBLE);
        if (unread > 99) {
            tvSeeMeUnreadCount.setText("99+");
        } else if (unread > 0) {
            tvSeeMeUnreadCount.setText(String.valueOf(unread));
        }
    }

    /**
     * Same as setSeeMeUnreadCount, but for the system row and its own callback method.
     */
    private void setSystemNotifyUnreadCount(int unread) {
        if (callback != null) {
            callback.onUnreadSystemNotifyCountChange(Math.max(unread, 0));
            int count = chatAdapter.getData().size();
            int headCount = 0;
            if (ctlSystemContainer.getVisibility() == View.VISIBLE) {
                headCount += 1;
            }
            callback.onRecentContactChange(count);
        }

        tvSystemUnreadCount.setVisibility(unread <= 0 ? View.GONE : View.VISIBLE);
        if (unread > 99) {
            tvSystemUnreadCount.setText("99+");
        } else if (unread > 0) {
            tvSystemUnreadCount.setText(String.valueOf(unread));
        }
    }

    /**
     * 获取SEM
     */
    private void retrieveSEMInfo() {
        // Posts type 2 with the stored account and session ids, leaving out each one that is
        // empty, and passes the response data, possibly null, to showSEMVo. Errors are ignored, so
        // a failed call leaves the banner as it was.
        final HashMap<String, String> body = new HashMap();
        body.put("type", "2");
        final String accountId = SPUtils.getInstance().getString("key_login_accountId");
        final String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            body.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            body.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(body);
        ApiModel.getInstance()
                .getSEMInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<SemBean>>() {
                    @Override
                    public void onNext(ResultResponse<SemBean> response) {
                        showSEMVo(response.data);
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
     * Posts the stored account and session ids and passes the data to setRecentContact only for
     * code 100. Other codes go to ExceptionUtils.serviceException and transport errors go to
     * handleException.
     */
    public void getRecent() {
        final HashMap<String, String> mBodyMap = new HashMap<>();
        // 获取用户的id
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        // 获取用户的session
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            mBodyMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            mBodyMap.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(mBodyMap);
        ApiModel.getInstance()
                .getRecentContact(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse<RecentContactBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<RecentContactBean> result) {
                        final int code = result.code;
                        switch (code) {
                            case 100:
                                final RecentContactBean bean = result.data;
                                setRecentContact(bean);
                                break;
                            default:
                                final String message = result.msg;
                                ExceptionUtils.serviceException(result.code, message, false);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports -1 to onRecentRedChange when a card exists and 0 when it does not, then shows or
     * hides the card. Action type 4 loads the image unblurred and opens that account's chat on
     * tap. Every other type blurs the image with radius 25. On tap, type 1 switches to the message
     * tab, and types 2 and 3 construct BuyVisitPGPopup or BuyVipPopupWindow with an entry of the
     * VisitForm or VipForm array. Any other type does nothing on tap.
     */
    public void setRecentContact(RecentContactBean bean) {
        if (bean != null) {
            if (callback != null) {
                callback.onRecentRedChange(-1);
            }
        } else {
            if (callback != null) {
                callback.onRecentRedChange(0);
            }
        }


        if (ctRecentContact != null) {
            if (bean != null) {
                ctRecentContact.setVisibility(View.VISIBLE);

                final GlideRequest<Drawable> builder = GlideApp.with(getActivity())
                        .load(bean.getImgUrl())
                        .centerCrop();
                if (bean.getActionType() == 4) {
                    builder.into(ivRecentContactHead);
                } else {
                    builder.transform(new BlurTransformation(25))
                            .into(ivRecentContactHead);
                }

                tvRecentContactTitle.setText(bean.getTitle());
                tvRecentContactDes.setText(bean.getContent());
                // The listener captures this bean, so each later call installs a new listener for
                // the new card.
                ctRecentContact.setOnClickListener(v -> {
                    if (bean.getActionType() == 1) {
                        if (getActivity() instanceof MainActivity){
                            ((MainActivity) getActivity()).displayMsgTab(1, true);
                        }
                    } else if (bean.getActionType() == 2) {
                        String[] strings = getResources().getStringArray(R.array.VisitForm);
                        new BuyVisitPGPopup(getActivity(), strings[6], null);

                    } else if (bean.getActionType() == 3) {
                        String[] strings = getResources().getStringArray(R.array.VipForm);
                        new BuyVipPopupWindow(getActivity(), "VISITED", strings[19]);

                    } else if (bean.getActionType() == 4) {
                        new NimP2pIntentBuilder(getActivity(), bean.getAccountId())
                                .setMsgChatFrom("MESSAGE_PAGE_VISITED")
                                .startActivity();
                    }
                });

            } else {
                ctRecentContact.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drops the result unless the fragment is added and resumed. A null bean hides the banner and
     * stops the avatar loop. Otherwise the avatar ring gets a 30 dp radius, dp_8 gaps and a 1 dp
     * white border, and the text is highlighted in #FFE966. Avatars are blurred unless
     * key_login_visit_other_right is set, and the loop restarts only when checkSemNeedUpdate says
     * so or when it is not running.
     */
    private void showSEMVo(SemBean bean) {
        if (!(isAdded() && isResumed())) return;

        if (bean == null) {
            llSemContainer.setVisibility(View.GONE);
            ravSemImages.stopLooperAvatar();
        } else {
            // Kept for dealSemClick; after a null response hides the banner, it still holds the
            // URL from the last non-null bean.
            semGotoUrl = bean.getGotoUrl();
            ravSemImages.setCircleRadius(SizeUtil.dipTopx(getActivity(), 30d));
            final int space = getResources().getDimensionPixelSize(R.dimen.dp_8);
            ravSemImages.setDividerWidth(space);
            ravSemImages.setBorderColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
            ravSemImages.setBorderWidth(SizeUtil.dipTopx(getActivity(), 1d));
            llSemContainer.setVisibility(View.VISIBLE);
            final ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFE966"));
            tvSemTxt.setText(MyApplication.getReplacedSpannableText(bean.getText(), span));
            boolean isManager = SPUtils.getInstance().getBoolean("key_login_visit_other_right");
            ravSemImages.setBlur(!isManager);
            if (checkSemNeedUpdate(bean.getImages()) || !ravSemImages.isRotateRunning()) {
                ravSemImages.setImagesList(bean.getImages());
                ravSemImages.startLooperAvatar();
            }
            if(flyHeart != null){
                flyHeart.setIntervalDuration(500);
                flyHeart.setFlyDrawables(icons);
                flyHeart.setInterpolates(null);
                // Flying icons are dp_18 wide and keep entry 0's aspect ratio. The guards turn a
                // missing size into 1, so the division is never by zero. Example: an icon 40 wide
                // and 48 high, with dp_18 at 54 px, gives a height of 48 * 54 / 40 = 64 after
                // integer division.
                int dh = icons[0].getIntrinsicHeight(), dw = icons[0].getIntrinsicWidth();
                if(dh <= 0) dh = 1;
                if(dw <= 0) dw = 1;
                final int destWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_18);
                final int destHeight = (dh * destWidth) / dw;
                flyHeart.setFlyViewDimensions(destWidth, destHeight);
                // Hearts start only for checkStrong beans, sized from the view's layout params;
                // otherwise any running hearts are stopped.
                if(bean.isCheckStrong()){
                    final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) flyHeart.getLayoutParams();
                    flyHeart.setInitialSize(params.width, params.height);
                    flyHeart.addLoveView(true);
                }else {
                    flyHeart.stopFlyHeart();
                }
            }
        }
    }

    /**
     * Tells showSEMVo whether to reload the avatars. Empty current images give true, an empty new
     * list gives false, and different sizes give false. For lists of the same size, the result is
     * true unless both the first and the last entries match. Example: current [a, b, c] and new
     * [a, x, c] give false, because only the ends are compared.
     */
    private boolean checkSemNeedUpdate(List<String> images) {
        if (ravSemImages.isEmptyImages()) {
            return true;
        }
        if (images == null || images.isEmpty()) {
            return false;
        }

        List<String> origins = ravSemImages.getImageList();
        if (images.size() != origins.size()) {
            return false;
        }

        final boolean sameStart = TextUtils.equals(images.get(0), origins.get(0));
        final boolean sameEnd = TextUtils.equals(images.get(images.size() - 1), origins.get(origins.size() - 1));

        return !(sameStart && sameEnd);
    }

    /**
     * Logged-in users inside ChatsFragment follow semGotoUrl through ActivitySkipUtils; if that
     * returns false, tab 1 is selected instead. Logged-out users start the OnePassUtil login.
     */
    @OnClick(R.id.ll_fg_recent_sem_container)
    public void dealSemClick(View view) {
        if (MyApplication.isUserLoggedin()) {
            if (getParentFragment() instanceof ChatsFragment) {
                if (!ActivitySkipUtils.onInterceptUrl(getActivity(), semGotoUrl, false)){
                    ((ChatsFragment) getParentFragment()).selectDisplayTab(1, true);
                }
            }
        } else {
            new OnePassUtil(getActivity()).onePass();
        }
    }

    /**
     * An empty gateway clears the image and the click tag. Otherwise the tag holds webUrl for the
     * click, and the image at gateway is loaded at a size DrawableUtils derives from the view's
     * current width.
     */
    void setHeadTipsImg(String gateway, String webUrl) {
        if (ivHeadImg == null) return;
        final boolean isEmpty = TextUtils.isEmpty(gateway);
        if (isEmpty) {
            ivHeadImg.setImageDrawable(null);
            ivHeadImg.setTag(R.id.chat_recent_head_tips_id, null);
        } else {
            // The tag is set before the asynchronous load, so a tap works before the image
            // appears.
            ivHeadImg.setTag(R.id.chat_recent_head_tips_id, webUrl);
            final int width = ivHeadImg.getWidth();
            int[] result = DrawableUtils.getOverrideSizeByImgUrl(gateway, width, true);
            GlideApp.with(this)
                    .load(gateway)
                    .override(result[0], result[1])
                    .into(ivHeadImg);
        }
    }

    /**
     * Undoes what was registered for the view's lifetime: the mask-user target, the adapter
     * observer and pending handler posts. It also stops the flipper. SDK observers are left for
     * onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnPayObserver.unRegisterMaskUserTarget(this);
        if(chatAdapter != null && onRecentChatChangeObserver != null){
            chatAdapter.unregisterAdapterDataObserver(onRecentChatChangeObserver);
        }
        if(mHandler != null)
            mHandler.removeCallbacksAndMessages(null);

        ViewFlipper f;
        if(flipper != null){
            f = flipper;
            f.stopFlipping();
        }

    }

    /**
     * Removes the SDK and user-info observers registered in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    /**
     * Stores the statistics bean for the filter gates and its quick-match part for setSeeMatch.
     * With auth info present, the real-state icon is shown for INIT, MANUAL, NONE and FAIL. The
     * first such call also sets both filter tags to "unselected" and highlights All. The filter
     * handlers read those tags with equals, so they depend on this call having happened.
     */
    public void setQuickMatch(MsgStatisticsBean quickMatch) {
        Log.e("TAGG", "setquickmatch==   " + quickMatch.getQuickMatch());
        this.quickMatch = quickMatch.getQuickMatch();
        this.msgStatisticsBean = quickMatch;
        if (quickMatch.getAuthInfo() != null) {
            String realStatus = quickMatch.getAuthInfo().getRealStatus();
            if (realStatus.equals("INIT") || realStatus.equals("MANUAL")) {
                ivFliterRealState.setVisibility(View.VISIBLE);
            } else if (realStatus.equals("NONE") || realStatus.equals("FAIL")) {
                ivFliterRealState.setVisibility(View.VISIBLE);
            } else {
                ivFliterRealState.setVisibility(View.GONE);
            }
            if (isFisrstEnter) {
                tvFliterAll.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                tvFliterOnline.setTag("unselected");
                tvFliterOnline.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                tvFliterVip.setTag("unselected");
                tvFliterVip.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                isFisrstEnter = false;
            }
        }
    }

    /**
     * 页面布局加载完成之后，作相关的请求
     * @param delay
     */
    protected void requestMessages(boolean delay) {
        // Does nothing once contacts have loaded. The same check inside the posted runnable covers
        // a load that finished while this one was waiting. Failures leave msgLoaded false, so a
        // later call can retry.
        if (msgLoaded) return;
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Posted through mHandler so that onDestroyView can cancel a pending load.
        mHandler.postDelayed(() -> {
            if (msgLoaded) return;
            NIMClient.getService(MsgService.class).queryRecentContacts()
                    .setCallback(new RequestCallback<List<RecentContact>>() {
                        @Override
                        public void onSuccess(List<RecentContact> recents) {
                            loadedRecents = recents;
                            msgLoaded = true;
                            // A success marks the data loaded even when the fragment is detached,
                            // but the result is applied to items only while the fragment is added.
                            if(isAdded()) {
                                onRecentContactsLoaded();
                                setSeeMatch(items);
                            }
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        }, delay ? 250 : 0);

    }

    /**
     * Deletes, in the SDK and together with its history, every contact older than its cutoff. The
     * cutoff is msgLimitTimeForMajia for accounts that UserInfoHelper.isMajia reports, and
     * msgLimitTime for the rest. Example: msgLimitTime 1000 removes a contact at time 900 and
     * keeps one at 1000. Afterwards the contacts are queried again and the list is reloaded.
     */
    final void deletLimitData(List<RecentContact> recents) {
        for (RecentContact recent : recents) {
            long time = recent.getTime();
            if(UserInfoHelper.isMajia(recent.getContactId())) {
                if(time < msgLimitTimeForMajia){
                    NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                    NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());
                }
            }else {
                if(time < msgLimitTime) {
                    NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                    NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());
                }
            }
        }
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // recents参数即为最近联系人列表（最近会话列表）
                        if (e != null) {
                            e.printStackTrace();
                        }
                        // Only code 200 with a non-null list replaces the data; setSeeMatch still
                        // runs when the fragment is detached.
                        if (code == 200 && recents != null) {
                            loadedRecents = recents;
                            msgLoaded = true;
                            // 这里有可能在退出后
                            if (isAdded()) {
                                onRecentContactsLoaded();
                            }
                            setSeeMatch(items);
                        }
                    }
                });
    }

    /**
     * Copies the SDK result into items and releases it. Before sorting, if the first contact in
     * SDK order has unread messages and an avatar, that avatar is shown in the MainActivity head.
     * A null result leaves items empty. The method ends with a full refresh that includes the
     * server extra data.
     */
    final void onRecentContactsLoaded() {
        items.clear();
        if (loadedRecents != null) {
            items.addAll(loadedRecents);
            if(items != null && items.size() != 0){
                if(items.get(0).getUnreadCount() != 0){
                    final UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(items.get(0).getContactId());
                    if(userInfo != null && !TextUtils.isEmpty((userInfo.getAvatar()))){
                        final  String avatarGif = userInfo.getAvatar();
                        if(getActivity() instanceof MainActivity)
                            ((MainActivity) getActivity()).setHeadVisiable(true, avatarGif);
                    }
                }
            }
            // Cleared so that the same SDK result is applied only once.
            loadedRecents = null;
        }
        refreshMessages(true, true);
    }

    /**
     * Sorts items and requests extra data; the adapter receives new data only when that request
     * returns. Then it rechecks the guide popup and the empty state.
     */
    private void refreshMessages(boolean unreadChanged) {
        sortRecentContacts(items);
        getRecentExtraListData(chatAdapter, unreadChanged);
        setSeeMatch(items);
        checkEmptyData();
    }

    /**
     * Sorts items and hands them to the adapter at once, before any extra-data response. It can
     * also request extra data, which may later replace the list with the not-hidden contacts. With
     * unreadChanged, it sums unread counts over items for the callback. Example: counts of 2, 0
     * and 5 give 7.
     */
    private void refreshMessages(boolean unreadChanged, boolean needUpdateExtra) {
        sortRecentContacts(items);
        if(needUpdateExtra){
            getRecentExtraListData(chatAdapter, unreadChanged);
        }
        chatAdapter.setNewData(items);
        if (unreadChanged) {
            // 未读消息个数
            int unreadNum = 0;
            for (RecentContact r : items) {
                unreadNum += r.getUnreadCount();
            }
            if(callback != null) callback.onUnreadMsgCountChange(unreadNum);
            // Badger updates the launcher badge with the same total.
            Badger.updateBadgerCount(unreadNum);
        }
        checkEmptyData();
    }

    /**
     * Clears the adapter to null so that a selected filter with no matches shows the empty view.
     * The extra-data request it fires passes unreadChanged false, so that request never updates
     * the badge.
     */
    private void refreshMessagesEmpty() {
        getRecentExtraListData(chatAdapter,false);
        sortRecentContacts(items);
        chatAdapter.setNewData(null);
        checkEmptyData();
    }

    /**
     * Reused buffers, cleared before each rebuild and handed to the adapter by setNewData, so the
     * adapter shows these exact instances until the next setNewData.
     */
    private List<RecentContact> filterOnlineItems;
    private List<RecentContact> filterVipItems;
    private List<RecentContact> filterVipAndOnlineItems;
    private List<RecentContact> filterNoHide;
    /**
     * Posts the ids of all current contacts, joined by commas, for example "a,b,c". The trailing
     * comma is removed with deleteCharAt. When items is empty, otherIds is left out of the body.
     * On code 100, entries whose checkHide flag is set are dropped, and the adapter receives only
     * the contacts that match a remaining entry, in the order of the server list, unless a
     * selected filter is showing an empty list.
     */
    private void getRecentExtraListData(ChatsListAdapter chatAdapter, boolean unreadChanged) {
        HashMap<String, String> body = new HashMap<>();
        // 获取用户的id
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        // 获取用户的session
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            body.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            body.put("sessionId", sessionId);
        }
        // Ids are joined in the current sorted order of items.
        StringBuilder builder = new StringBuilder();
        if (items != null && items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                builder.append(items.get(i).getContactId()).append(",");
            }
            // Works because the loop has appended at least one comma.
            builder.deleteCharAt(builder.length() - 1);
            body.put("otherIds", String.valueOf(builder));
        }
        RequestBody requestBody = ApiModel.getRequestBody(body);
        ApiModel.getInstance().getRecentExtraListData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse<List<MessageExtraBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<List<MessageExtraBean>> result) {
                        final int code = result.code;
                        switch (code) {
                            case 100:
                                // Keeps the server order and drops entries flagged checkHide.
                                List<MessageExtraBean> filter = new ArrayList<>();
                                if (result.data != null && result.data.size() != 0) {
                                    for (MessageExtraBean extraBean : result.data) {
                                        if (!extraBean.isCheckHide()) {
                                            filter.add(extraBean);
                                        }
                                    }
                                    filterNoHide.clear();
                                    for (MessageExtraBean extraBean : filter) {
                                        for (RecentContact data : items) {
                                            if (extraBean.getAccountId().equals(data.getContactId())) {
                                                filterNoHide.add(data);
                                            }
                                        }
                                    }
                                    final boolean filtering = "selected".equals(tvFliterOnline.getTag())
                                            || "selected".equals(tvFliterVip.getTag());
                                    if (!(filtering && chatAdapter.getData().isEmpty())) {
                                        chatAdapter.setNewData(filterNoHide);
                                    }
                                    chatAdapter.setExtra(filter);
                                    // Counts only contacts that survived the hide filter, so
                                    // hidden sessions do not add to the badge. This later report
                                    // replaces the total that refreshMessages computed from all
                                    // items.
                                    if (unreadChanged) {
                                        // 未读消息个数
                                        int unreadNum = 0;
                                        for (RecentContact r : filterNoHide) {
                                            unreadNum += r.getUnreadCount();
                                        }
                                        if (callback != null) callback.onUnreadMsgCountChange(unreadNum);
                                        Badger.updateBadgerCount(unreadNum);
                                    }
                                }
                                // Waits 100 ms so the rows can be laid out before the guide looks
                                // up their child views.
                                if (isVisiable) {
                                    mRecyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Checked again when the delayed post runs, so no
                                            // guide appears before contacts have loaded.
                                            if (msgLoaded) {
                                                initGuideView(result.data);
                                            }
                                        }
                                    }, 100);

                                }
                                // Every response received while the page is visible adds one more
                                // scroll listener holding that response's list. On each idle
                                // scroll state, every one of these listeners runs scrollGuideView.
                                if (isVisiable) {
                                    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                            super.onScrollStateChanged(recyclerView, newState);
                                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                                scrollGuideView(result.data);
                                            }
                                        }
                                    });
                                }
                                break;
                            default:
                                final String message = result.msg;
                                ExceptionUtils.serviceException(result.code, message, false);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 消息炸弹的新手引导
     *
     * @param list
     */
    private void initGuideView(List<MessageExtraBean> list) {
        // Finds the first bomb-flagged entry among the first five and highlights the avatar in
        // child view i + 1, where the + 1 skips the header at child 0. This assumes entry i is row
        // i and the list is scrolled to the top. Together with show count 1, the label limits the
        // guide to a single showing. When the guide is dismissed, the first non-bomb
        // super-exposure entry gets a second guide if it is among the first five.
        if (list == null || list.size() == 0) return;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).isBombMsgFlag() && i < 5) {
                View view = mRecyclerView.getChildAt(i + 1);
                if (view != null) {
                    View icon = view.findViewById(R.id.biv_chats_list_head);
                    if(icon != null){
                        NewbieGuide.with(getActivity())
                                .setLabel("grid_view_guide")
                                .setShowCounts(1)
                                .addGuidePage(GuidePage.newInstance()
                                        .addHighLight(icon, HighLight.Shape.CIRCLE, 0,
                                                new RelativeGuide(R.layout.guide_view_image,
                                                        5, 6)))
                                .setOnGuideChangedListener(new OnGuideChangedListener() {
                                    @Override
                                    public void onShowed(Controller controller) {

                                    }

                                    @Override
                                    public void onRemoved(Controller controller) {
                                        for (int j = 0; j < size; j++) {
                                            if (!list.get(j).isBombMsgFlag() && list.get(j).isSuperExposure()) {
                                                if (j < 5) {
                                                    View view1 = mRecyclerView.getChildAt(j + 1);
                                                    if (view1 != null) {
                                                        View icon1 = view1.findViewById(R.id.biv_chats_list_head);
                                                        if(icon1 != null)
                                                        NewbieGuide.with(getActivity())
                                                                .setLabel("grid_view_guide_rec")
                                                                .setShowCounts(1)
                                                                .addGuidePage(GuidePage.newInstance()
                                                                        .addHighLight(icon1, HighLight.Shape.CIRCLE, 0,
                                                                                new RelativeGuide(R.layout.guide_view_rec_image,
                                                                                        5, 60)))
                                                                .show();
                                                    }
                                                }
                                                break;

                                            }
                                        }
                                    }

                                })
                                .show();
                    }

                }
                // Stops at the first bomb entry within the first five, whether or not its view was
                // found.
                break;
            }

        }
    }

    /**
     * Scroll-time version of initGuideView that uses adapter positions. Entry i maps to position i
     * + 1 and is used when that position lies from the first visible position up to, but not
     * including, the last one. Example: with positions 0 to 6 visible, a bomb at i = 2 gives
     * position 3, so the guide shows, while a bomb at i = 5 gives position 6 and is skipped. A
     * bomb entry out of range lets the loop try the next one.
     */
    private void scrollGuideView(List<MessageExtraBean> list) {
        if (list == null || list.size() == 0) return;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).isBombMsgFlag()) {
                int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (firstCompletelyVisibleItemPosition <= (i + 1) && (i + 1) < lastCompletelyVisibleItemPosition) {
                    View view = linearLayoutManager.findViewByPosition((i + 1));
                    NewbieGuide.with(getActivity())
                            .setLabel("grid_view_guide")
                            .setShowCounts(1)
                            .addGuidePage(GuidePage.newInstance()
                                    .addHighLight(view.findViewById(R.id.biv_chats_list_head),
                                            HighLight.Shape.CIRCLE, 20,
                                            new RelativeGuide(R.layout.guide_view_image,
                                                    5, 100)))
                            .setOnGuideChangedListener(new OnGuideChangedListener() {
                                @Override
                                public void onShowed(Controller controller) {

                                }

                                @Override
                                public void onRemoved(Controller controller) {
                                    for (int j = 0; j < size; j++) {
                                        if (!list.get(j).isBombMsgFlag() && list.get(j).isSuperExposure()) {
                                            int firstCompletelyVisibleItemPosition1 = linearLayoutManager.findFirstVisibleItemPosition();
                                            int lastCompletelyVisibleItemPosition1 = linearLayoutManager.findLastVisibleItemPosition();
                                            if (firstCompletelyVisibleItemPosition1 <= (j + 1) && (j + 1) < lastCompletelyVisibleItemPosition1) {
                                                View view1 = linearLayoutManager.findViewByPosition((j + 1));
                                                NewbieGuide.with(getActivity())
                                                        .setLabel("grid_view_guide_rec")
                                                        .setShowCounts(1)
                                                        .addGuidePage(GuidePage.newInstance()
                                                                .addHighLight(view1.findViewById(R.id.biv_chats_list_head),
                                                                        HighLight.Shape.CIRCLE, 20,
                                                                        new RelativeGuide(R.layout.guide_view_rec_image,
                                                                                5, 100)))
                                                        .show();
                                                break;
                                            }

                                        }
                                    }

                                }
                            }).show();
                    break;
                }

            }
        }
    }

    /**
     * ****************** 排序 ***********************
     */

    private void sortRecentContacts(List<RecentContact> list) {
        // Sorts the caller's list in place with comp; an empty list returns at once.
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, comp);
    }

    /**
     * ********************** 观察者 **************************
     */

    private void registerObservers(boolean register) {
        // Passes the same field instances when registering and unregistering, so the false call
        // from onDestroy removes exactly what initView added.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(messageObserver, register);
        service.observeMsgStatus(statusObserver, register);
        service.observeRecentContactDeleted(deleteObserver, register);
        service.observeReceiveMessage(incomingMessageObserver, register);
        AuthServiceObserver authServiceObserver = NIMClient.getService(AuthServiceObserver.class);
        authServiceObserver.observeOnlineStatus(userStatusObserver, register);

        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
    }

    /**
     * Only logs the status; none of its branches changes the list or the login state.
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                Log.e("userstatus", "kick out desc: " + code.getDesc() + " code==" + code);

            } else {
                Log.e("userstatus", "kick out desc: " + code.getDesc() + " code==" + code);
                if (code == StatusCode.NET_BROKEN
                        || code == StatusCode.UNLOGIN
                        || code == StatusCode.CONNECTING
                        || code == StatusCode.LOGINING) {
                    return;
                }
            }
        }

    };

    /**
     * 用户资料变化
     */
    private void registerUserInfoObserver() {
        // Created once and reused across registrations. Any change to user info re-sorts items and
        // refetches extra data without recounting unread messages.
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    refreshMessages(false);
                }
            };
        }

        UserInfoHelper.registerObserver(userInfoObserver);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            UserInfoHelper.unregisterObserver(userInfoObserver);
        }
    }

    /**
     * Each changed session replaces the entry with the same contact id and session type, or is
     * appended when it is new. The sort that refreshMessages(true, false) runs 500 ms later
     * restores the list order and recounts unread messages without a server call. When a matching
     * session reports no unread messages, the MainActivity head avatar is hidden.
     */
    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            int index;
            for (RecentContact msg : messages) {
                index = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (msg.getContactId().equals(items.get(i).getContactId())
                            && msg.getSessionType() == (items.get(i).getSessionType())) {
                        if(getActivity() instanceof MainActivity) {
                            if(msg.getUnreadCount() == 0)
                                ((MainActivity) getActivity()).setHeadVisiable(false, null);
                        }
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    // Removing and then appending moves an updated session to the end until the
                    // delayed sort runs.
                    items.remove(index);
                }
                items.add(msg);
            }
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshMessages(true, false);
                }
            },500);

        }
    };
    /**
     * Stays true until one lookup finds an outgoing message to mark read.
     */
    boolean isFirstMessage = true;
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages.isEmpty()) {
                return;
            }
            // Any non-empty batch dismisses the guide popup.
            if(chatGuideBottomPop != null){
                chatGuideBottomPop.dismiss();
            }
            // Fetches up to 10 messages older than the first incoming one and sets every outgoing
            // one to read through updateIMMessageStatus. The flag is cleared only when such a
            // message exists, so the lookup repeats on later batches until then.
            if(isFirstMessage){
                IMMessage message = imMessages.get(0);
                NIMClient.getService(MsgService.class).queryMessageListExTime(message, 0, QueryDirectionEnum.QUERY_OLD, 10).setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        for (int j = 0; j < param.size(); j++) {
                            if(param.get(j).getDirect() == MsgDirectionEnum.Out){
                                param.get(j).setStatus(MsgStatusEnum.read);
                                //设为已读
                                NIMClient.getService(MsgService.class).updateIMMessageStatus(param.get(j));
                                isFirstMessage = false;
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
        // Popup states are read once, before any popup below is created, and only the first
        // message of the batch is considered.
        final boolean has = ClubPopupWindowNew.isHasClubPopShowing();
        IMMessage msg = imMessages.get(0);
        Log.e("TAGG", "msg=="+msg+"payload"+msg.getPushPayload());
        // 这里来做筛查 邮签 和 房间的
        boolean isHaveShockPopShowing = ShockPop.isHasShockPopShowing();
        boolean isHaveWechatStrongPopShowing = WechatStrongPop.isHasWechatStrongPopShowing();

        // Popups appear only for incoming messages while NimP2PMessageActivity is not on top. An
        // avatarGif in the push payload is shown in the MainActivity head first.
        if (!ActivitySkipUtils.isTaskTop(getActivity(), "NimP2PMessageActivity") && (msg.getDirect() == MsgDirectionEnum.In)) {
            final MsgAttachment attachment = msg.getAttachment();
            Map<String, Object > map = msg.getPushPayload();
            if(map != null){
                String avatarGif = (String) map.get("avatarGif");
                if(getActivity() instanceof MainActivity){
                    ((MainActivity) getActivity()).setHeadVisiable(true, avatarGif);
                }
            }
            // A SendWeChatAttachment with showType "2" opens WechatStrongPop and ends handling, so
            // no counter update or other popup follows.
            if (attachment instanceof SendWeChatAttachment) {
                SendWeChatAttachment sendWeChatAttachment = (SendWeChatAttachment) attachment;
                if (!TextUtils.isEmpty(sendWeChatAttachment.getShowType())) {
                    String showType = sendWeChatAttachment.getShowType();
                    if (showType.equals("2")) {
                        new WechatStrongPop(getActivity(), msg).showPopupWindow();
                        return;
                    }

                }
            }
            // A ShockAttachment is copied into a ShockPopBean, keeping the VIP level only when it
            // is non-empty, and shown unless a ShockPop is already up. It does not touch the
            // message counter.
            if (attachment instanceof ShockAttachment) {//房间
                ShockAttachment shockAttachment = (ShockAttachment) attachment;
                String popBtnName = shockAttachment.getPopBtnName();
                String avatarGif = shockAttachment.getAvatarGif();
                String popText = shockAttachment.getPopText();
                String realPersonAuthStatus = shockAttachment.getRealPersonAuthStatus();
                String accountId = shockAttachment.getAccountId();

                ShockPopBean shockPopBean = new ShockPopBean();
                shockPopBean.setAccountId(accountId);
                shockPopBean.setAvatarGif(avatarGif);
                shockPopBean.setPopText(popText);
                shockPopBean.setGoddessFlag(shockAttachment.isGoddessFlag());
                shockPopBean.setPopBtnName(popBtnName);
                if (!TextUtils.isEmpty(shockAttachment.getVipLevel()))
                    shockPopBean.setVipLevel(shockAttachment.getVipLevel());
                shockPopBean.setRealPersonAuthStatus(realPersonAuthStatus);
                if (!isHaveShockPopShowing) {
                    new ShockPop(MyApplication.getContext(), shockPopBean).showPopupWindow();
                }

            } else if (attachment instanceof TipsAttachment || attachment instanceof WxAlertAttachment
                    || isHaveShockPopShowing || isHaveWechatStrongPopShowing
                    ) {
                //tip消息 || 微信认证弹窗 || 房间 不需要弹窗，走默认
                return;
            } else {
                // message_count lives in SPUtils, so it persists across launches and is only
                // incremented here. The first two counted messages take the ReplayPopup path, and
                // later ones take the bomb or MessagePopup path. Example: a stored 1 becomes 2,
                // and the sender is recorded in accountId2.
                int messageCount = SPUtils.getInstance().getInt("message_count", 0);
                SPUtils.getInstance().put("message_count", ++messageCount);
                if (messageCount <= 2) {
                    // While a club popup is showing, a MessagePopup is posted instead. Otherwise a
                    // ReplayPopup is built with MALE or FEMALE from isUserMale, once the avatarGif
                    // from the push payload has loaded; without a payload, nothing is shown. The
                    // second message gets this popup only when its sender differs from the first
                    // sender recorded.
                    if(!has){
                        if (messageCount == 1) {
                            accountId1 = msg.getFromAccount();
                        } else if (messageCount == 2) {
                            accountId2 = msg.getFromAccount();

                        }
                        final int finalAnInt = messageCount;
                        Map<String, Object > map1 = msg.getPushPayload();
                        if(map1 != null){
                            String avatarGif = (String) map1.get("avatarGif");
                            GlideApp.with(getActivity())
                                    .load(avatarGif)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new CustomTarget<Drawable>(){

                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            if(finalAnInt == 2){
                                                if(!accountId2.equals(accountId1)){
                                                    if (MyApplication.isUserMale()) {
                                                        new ReplayPopup(getActivity()).setContent("MALE", msg);
                                                    } else {

                                                        //女生端消息通知
                                                        new ReplayPopup(getActivity()).setContent("FEMALE", msg);
                                                    }
                                                }

                                            }else {
                                                if (MyApplication.isUserMale()) {
                                                    new ReplayPopup(getActivity()).setContent("MALE", msg);
                                                } else {

                                                    //女生端消息通知
                                                    new ReplayPopup(getActivity()).setContent("FEMALE", msg);
                                                }
                                            }

                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                        }

                    }else{
                        // Posted with no delay, so it shows after the current event handling has
                        // finished.
                        MessagePopup messagePopup = new MessagePopup(getActivity());
                        messagePopup.setMessage(msg);
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                messagePopup.showPopupWindow();
                            }
                        }, 0);
                    }

                } else { //两条消息之后
                    // bombType and actionTypeBomb default to 1 and are read only when they are
                    // Integer values. An odd bombType uses the first wording and an even one the
                    // second. Java keeps the sign in %, so -1 % 2 gives -1 and matches neither
                    // branch. Example: bombType 4 with no actionTypeBomb shows the second wording
                    // with 4 and 1.
                    final Map<String, Object> remoteExtension = msg.getRemoteExtension();
                    if (remoteExtension != null && remoteExtension.get("bombType") != null) {
                        int i =1;
                        int j =1;
                        Object bombType = remoteExtension.get("bombType");
                        if(bombType instanceof Integer){
                            i = (int) bombType;
                        }
                        if(remoteExtension.get("actionTypeBomb") != null){
                            Object actionTypeBomb = remoteExtension.get("actionTypeBomb");
                            if(actionTypeBomb instanceof Integer){
                                j = (int) actionTypeBomb;
                            }
                        }

                        if(i % 2 == 1){
                            MessageBoomReplayPopup messageBoomReplayPopup = new MessageBoomReplayPopup(getActivity());
                            messageBoomReplayPopup.setContent("<#发来了#>消息炸弹", msg, i, j);
                            messageBoomReplayPopup.showPopupWindow();
                        }else if(i % 2 ==0){
                            MessageBoomReplayPopup messageBoomReplayPopup = new MessageBoomReplayPopup(getActivity());
                            messageBoomReplayPopup.setContent("<#回复了你的#>消息炸弹", msg, i, j);
                            messageBoomReplayPopup.showPopupWindow();
                        }

                    }else {
                        // Without bomb data, the plain MessagePopup is shown after 500 ms.
                        MessagePopup messagePopup = new MessagePopup(getActivity());
                        messagePopup.setMessage(msg);
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                messagePopup.showPopupWindow();
                            }
                        }, 500);
                    }

                }
            }
        }

        }
    };
    /**
     * Finds the contact whose latest message id equals the message uuid and copies the new status
     * onto it; an unknown uuid gives -1 and is ignored.
     */
    Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = getItemIndex(message.getUuid());
            if (index >= 0 && index < items.size()) {
                RecentContact item = items.get(index);
                item.setMsgStatus(message.getStatus());
            }
        }
    };
    /**
     * A non-null event removes the first contact with the same id and session type. The break
     * right after the removal is needed, because continuing the for-each over a modified ArrayList
     * throws ConcurrentModificationException. A null event clears every contact and refreshes.
     */
    Observer<RecentContact> deleteObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            if (recentContact != null) {
                for (RecentContact item : items) {
                    if (TextUtils.equals(item.getContactId(), recentContact.getContactId())
                            && item.getSessionType() == recentContact.getSessionType()) {
                        items.remove(item);
                        chatAdapter.notifyDataSetChanged();
                        checkEmptyData();
                        break;
                    }
                }
            } else {
                items.clear();
                refreshMessages(true);
            }
        }
    };

    /**
     * Linear search that returns the first index whose recent message id matches, or -1.
     */
    private int getItemIndex(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            RecentContact item = items.get(i);
            if (TextUtils.equals(item.getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Asks NotificationPinUtils for the system-notice count and shows it, treating null as 0.
     */
    public void updateSystemNotifyUnreadCount() {
        NotificationPinUtils.observerMessageTabUnreadCount(new DefaultObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                final int count = integer == null ? 0 : integer;
                setSystemNotifyUnreadCount(count);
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
     * Same as updateSystemNotifyUnreadCount, for the SeeMe count.
     */
    public void updateSeeMeUnreadCount(){
        NotificationPinUtils.observerSeeMeMessageTabUnreadCount(new DefaultObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                final int count = integer == null ? 0 : integer;
                setSeeMeUnreadCount(count);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setChatsCallback(RecentChatsCallback callback) {
        this.callback = callback;
    }

    /**
     * 屏蔽用户
     */
    @Override
    public void onMaskedUser(String accountId) {
        // Deletes the first session with the masked account through deleteRecentContact, which
        // also clears its history in the SDK.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                RecentContact recent = items.get(i);
                if (TextUtils.equals(recent.getContactId(), accountId)) {
                    deleteRecentContact(recent);
                    break;
                }
            }
        }
    }

    /**
     * Turns every adapter change notification into a fresh contact count for the callback, so list
     * changes made anywhere reach the host.
     */
    class OnRecentChatChangeObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            updateContactsCount();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateContactsCount();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            updateContactsCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateContactsCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateContactsCount();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateContactsCount();
        }

        private void updateContactsCount() {
            int headCount = 0;
            if (ctlSystemContainer.getVisibility() == View.VISIBLE) {
                headCount += 1;
            }
            int count = chatAdapter.getData().size();
            if (callback != null) {
                callback.onRecentContactChange(count);
            }

        }

    }

    /**
     * Must be set before deletLimitData runs to have any effect; with the default of 0, a contact
     * is removed only if its time is negative.
     */
    public void setLimitTime(long msgLimitTime, long msgLimitTimeForMajia) {
        this.msgLimitTime = msgLimitTime;
        this.msgLimitTimeForMajia = msgLimitTimeForMajia;
    }


}
