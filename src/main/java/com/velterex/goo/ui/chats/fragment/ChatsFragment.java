/*
 * Runs the messages screen: two ViewPager tabs (recent contacts and who viewed me), a horizontal
 * row of users who liked the account, bomb-message and super-exposure cards, a banner shown when
 * notifications are off, and a chat-mode selector. refreshDataImmediately is the central refresh:
 * it asks the recent-contacts child to reload and the presenter to fetch message statistics, which
 * come back through showMessageStatisticsInfo and update tab titles, cards and both children.
 * Counts reported by the recent-contacts child through RecentChatsCallback are stored in fields,
 * and updateMsgAndSystemDotVisibility folds them into the first tab's dot and MainActivity's tab
 * hint. Pay results arrive through the OnPayObserver registration made in initData and removed in
 * onDestroyView. initListener uses recentChatsFg, which initView creates.
 */
package com.velterex.goo.ui.chats.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.adapter.TabPagerAdapter;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.listener.RecentChatsCallback;
import com.velterex.goo.model.MessageBoomPopInfoBean;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.model.MsgStatisticsBean;
import com.velterex.goo.model.QuickRecBean;
import com.velterex.goo.model.RecentContactBean;
import com.velterex.goo.model.SeeMePopwonBean;
import com.velterex.goo.ui.chats.adapter.WhoLikeMeAdapter;
import com.velterex.goo.ui.chats.contract.StatisticsContract;
import com.velterex.goo.ui.chats.presenter.ChatsPresenter;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.BuyVisitPGPopup;
import com.velterex.goo.ui.vip.popup.QuickRecCompletePop;
import com.velterex.goo.ui.vip.popup.QuickRecIngPop;
import com.velterex.goo.ui.vip.popup.SeeMeSurplusPop;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.base.mvp.BaseLazyFragment;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayout;
import com.velterex.goo.widget.popup.ChatSelectedBottomPop;
import com.velterex.goo.widget.popup.MessageBoomUseingPop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * 聊天【主fragment，含 最近联系，谁看过我】
 */
public class ChatsFragment extends BaseLazyFragment implements RecentChatsCallback, StatisticsContract.View, OnPayResultListener {
    @BindView(R.id.tb_fg_chat_top)
    TitleBar mTitleBar;
    @BindView(R.id.stl_fg_chats_top)
    SlidingTabLayout tabChats;
    @BindView(R.id.vp_fg_chats_content)
    ViewPager viewPager;
    @BindView(R.id.rv_who_like_me)
    RecyclerView rvWhoLikeMe;
    @BindView(R.id.ct_fg_chat_card_message_boom)
    ConstraintLayout ctMessageboom;
    @BindView(R.id.tv_fg_chat_card_message_boom_content)
    TextView tvMessageBoomContent;
    @BindView(R.id.iv_fg_chat_quick_anim_img)
    ImageView ivAnim;
    @BindView(R.id.ct_fg_chat_card_quick_rec)
    ConstraintLayout ctQuickrec;
    @BindView(R.id.tv_fg_chat_card_quick_content)
    TextView tvQuickrec;
    @BindView(R.id.ll_fg_chats_notify_set_root)
    View llNotifyContainer;
    @BindView(R.id.ll_who_like_me_container)
    View llWhoLikeMeContainer;

    @BindView(R.id.tv_fg_chat_selecte)
    ImageView tvChatSelected;

    /**
     * Created in initFragmentListAndAdapter and kept at index 0 of mFragments. Public so code
     * outside this class can reach the recent-contacts page.
     */
    public RecentChatsFragment recentChatsFg;
    private SeeMeChatsFragment seeMeChatsFragment;
    private List<Fragment> mFragments;
    /**
     * Passed to the pager adapter. stepTabLayout and the count callbacks replace the visible
     * labels with versions that append a count.
     */
    private final String[] mTitles = {"最近联系", "看过我"};

    private int unreadMsg;//未读消息数
    private int unreadSystemNotify;//未读系统通知数
    private int unreadSeemeCount;//未读看过我数
    private int recentChatCount;//最近联系数
    private int lookme;//看过我数
    /**
     * Set by onRecentRedChange. It becomes MainActivity's tab hint only when the three unread
     * counts add up to zero.
     */
    private int recentRed;

    private TabPagerAdapter tabAdapter;
    private StatisticsContract.Presenter presenter;
    /**
     * Kept as a field so onDestroyView removes the same listener instance that initListener added.
     */
    private PagerChangeImp changeImp;
    private boolean isVisibleToUser;
    /**
     * 会员状态
     */
    private String mVipStatus;//当前是否是会员
    private String mVisitedFalseText;
    private String mVisitedTrueText;

    @Override
    public int getContentView() {
        return R.layout.fragment_chats;
    }

    @Override
    public void initView(View view) {
        // unreadSeemeCount and recentRed are not reset here, so they keep whatever values they
        // already hold.
        unreadMsg = 0;
        unreadSystemNotify = 0;
        recentChatCount = 0;
        lookme = 0;
        // Sets the banner from the current system state before any data is loaded.
        checkNotificationsEnabled();

        // Only the layout manager is set here. The adapter is attached in
        // showMessageStatisticsInfo once the liked list arrives.
        rvWhoLikeMe.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        initFragmentListAndAdapter();

        // refreshDataImmediately calls the presenter without a null check, so the presenter must
        // exist before any refresh runs.
        presenter = new ChatsPresenter(this);

    }

    @Override
    public void initListener() {
        changeImp = new PagerChangeImp();
        viewPager.addOnPageChangeListener(changeImp);
        // Routes the recent-contacts child's count changes into the on*Change callbacks below.
        recentChatsFg.setChatsCallback(this);
        // Each click fetches fresh statistics first and opens the chat-mode popup only after the
        // response arrives. The popup gets the required coins, auth info, current chat type and
        // the invisible flag.
        tvChatSelected.setOnClickListener(view -> {
            HashMap<String, String> paramsMap = new HashMap<>();
            // Credentials come from SharedPreferences. An empty account or session id is left out
            // of the request body instead of being sent as an empty value.
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                paramsMap.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                paramsMap.put("sessionId", sessionId);
            }
            RequestBody body = ApiModel.getRequestBody(paramsMap);
            // The request runs on the IO scheduler and its result is delivered on the main thread,
            // so the popup and icon can touch views directly.
            ApiModel.getInstance().getMsgStatisticsFromServer(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<MsgStatisticsBean>>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResultResponse<MsgStatisticsBean> response) {
                    // A response opens the popup only when its code is 100 and it has data. Code
                    // 100 with null data does nothing, and any other code goes to
                    // serviceException.
                    if (response.code.intValue() == 100) {
                        if (response.data != null) {
                            MsgStatisticsBean msgStatisticsBean = response.data;


                            ChatSelectedBottomPop chatSelectedBottomPop = new ChatSelectedBottomPop(getActivity(), msgStatisticsBean.getChatNeedCoins(), msgStatisticsBean.getAuthInfo(), msgStatisticsBean.getChatType(), msgStatisticsBean.getInvisible());
                            chatSelectedBottomPop.showPopupWindow();
                            chatSelectedBottomPop.setOnChatSelectLisenter(new ChatSelectedBottomPop.ChatSelectLisenter() {
                                @Override
                                public void select(String chatType) {

                                    // A selected type of "2" shows the gift icon. Any other value
                                    // shows the chat icon.
                                    Glide.with(getActivity()).load(chatType.equals("2") ? R.mipmap.icon_chat_selected_gift : R.mipmap.icon_chat_selected_chat).into(tvChatSelected);
                                }
                            });

                        }
                    } else {
                        ExceptionUtils.serviceException(response.code.intValue(), response.msg, false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ExceptionUtils.handleException(e, false);
                }
            });
        });
    }

    @Override
    public void initData() {
        // Paired with unRegisterPayResultTarget in onDestroyView, so onPaySucceed can only be
        // delivered while the view exists.
        OnPayObserver.registerPayResultTarget(this);
        setHeaderTitle();
    }

    @Override
    public void onLazyLoad() {
        Log.e("TAG", "chatfragmentShowFirst");

        // Checks the banner again on the first lazy load, since the user may have changed
        // notification settings, then loads all data.
        checkNotificationsEnabled();
        refreshDataImmediately();
    }

    @Override
    public void onLazyResume() {
        Log.e("TAG", "chatfragmentShow");
        // The lazy-resume path also refreshes, in addition to onResume's own conditional refresh.
        super.onLazyResume();
        refreshDataImmediately();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        // Shows any pending notification popup, but only while this page is visible and
        // MainActivity is the task's top activity.
        if (getActivity() != null && isVisibleToUser && ActivitySkipUtils.isTaskTop(getActivity(), "MainActivity")) {
            MessageInfoHolder.getInstance().showNotifyPop(getActivity());
        }
        if (recentChatsFg != null) {
            // Passes the same visibility flag down so the recent-contacts child tracks this
            // fragment's state.
            recentChatsFg.setUserVisibleHint(isVisibleToUser);
        }
        if (getActivity() != null && isVisibleToUser && ActivitySkipUtils.isTaskTop(getActivity(), "MainActivity")) {
            MessageInfoHolder.getInstance().showNotifyPop(getActivity());
            // Installs a listener on the shared MessageInfoHolder so later incoming messages can
            // raise a popup under the same visibility conditions.
            MessageInfoHolder.getInstance().setShowPopListener(new MessageInfoHolder.ShowPopLisenter() {
                @Override
                public void showPop(HashMap<String, CustomNotification> incomeMsgMap, String recnetContactId) {
                    // Here isVisibleToUser is the method parameter captured when the listener was
                    // set, not the field. getActivity is evaluated again when the popup fires.
                    // Nothing is shown when the contact id is empty.
                    if (isVisibleToUser && ActivitySkipUtils.isTaskTop(getActivity(), "MainActivity")) {
                        if (!TextUtils.isEmpty(recnetContactId)) {
                            ActivitySkipUtils.showNotifyPop(getActivity(), incomeMsgMap, recnetContactId);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes only when the host is MainActivity and it reports its current fragment
        // position as 2. Any other host or position skips the refresh.
        if (getActivity() instanceof MainActivity) {
            if (((MainActivity) getActivity()).getCurrentFragmentPosition() == 2) {
                refreshDataImmediately();
            }
        }
    }

    /**
     * 检测是否开启通知
     */
    private void checkNotificationsEnabled() {
        // The banner is visible exactly when notifications are disabled for the whole app, as
        // reported by NotificationManagerCompat.
        NotificationManagerCompat notificationCompat = NotificationManagerCompat.from(getActivity());
        boolean areNotificationsEnabled = notificationCompat.areNotificationsEnabled();
        if (areNotificationsEnabled) {
            llNotifyContainer.setVisibility(View.GONE);
        } else {
            llNotifyContainer.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_fg_chats_note_set_clcose)
    public void doCloseNotifyHint(View view) {
        // Hides the banner only until the next check: onLazyLoad, initView, or returning from
        // settings with request code 110 can show it again.
        llNotifyContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_fg_chats_note_setting)
    public void doOpenNotifySettings(View view) {
        // Builds a settings intent that depends on the API level. Every branch uses request code
        // 110, which onActivityResult matches to check again.
        String packageName = getActivity().getPackageName();
        try {
            Intent intent = new Intent();
            int uid = getActivity().getApplicationInfo().uid;

            //8.0手机以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, the package goes in EXTRA_APP_PACKAGE, and the int uid is put
                // under EXTRA_CHANNEL_ID.
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0以上到8.0以下
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // Between Lollipop and O, the package and uid are passed under the plain string
                // keys "app_package" and "app_uid".
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", uid);
            } else {
                // Below Lollipop, it opens the app's details page through a "package:" URI
                // instead.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + packageName));
            }
            startActivityForResult(intent, 110);
        } catch (Exception e) {
            e.printStackTrace();
            // If building or launching the intent throws, for example when no activity handles it,
            // it falls back to the app details page with a URI built from parts.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));
            startActivityForResult(intent, 110);
        }
    }


    /**
     * 刷新当前Fragment下的所有数据，并更新 统计数据或者小红点
     */
    protected void refreshDataImmediately() {
        // Null-guarded because the child may not exist yet. Both this reload and the statistics
        // request finish asynchronously.
        if (recentChatsFg != null) {
            recentChatsFg.getRecent();
        }

        presenter.getMessageStatisticsInfo();
        // When the see-me tab is current, the global flag is set and its dot cleared, the same way
        // onPageSelected handles page 1.
        int manager = viewPager.getCurrentItem();//获取当前页位置
        if (manager == 1) {
            Constant.isSeeMeChats = true;
            hideSeeMeHintDot();
        }
    }

    /**
     * 根据目标Tab位置切换到对应Tab
     * 0-最近联系，1-看过我。。。
     *
     * @param position
     */
    public boolean selectDisplayTab(int position, boolean showAnimate) {
        // Accepts positions 0 to 2 and returns true only for those. ViewPager clamps an index past
        // its last page. Negative or larger values leave the page unchanged and return false.
        if (position >= 0 && position <= 2) {
            viewPager.setCurrentItem(position, showAnimate);
            return true;
        }

        return false;
    }

    /**
     * Same range check, but with no result. When goposition is "pop", the see-me child shows its
     * popup even if the position was out of range. goposition must not be null, because equals is
     * called on it.
     */
    public void selectDisplayTab(int position, boolean showAnimate, String goposition) {
        if (position >= 0 && position <= 2) {
            viewPager.setCurrentItem(position, showAnimate);
        }
        if (goposition.equals("pop")) {
            seeMeChatsFragment.showPop();
        }
    }

    /**
     * 初始化mFragments列表，及对应Adapter，并设置给ViewPager
     */
    private void initFragmentListAndAdapter() {
        // The order of adds fixes the tab indices, 0 for recent and 1 for see-me, matching mTitles
        // and the index checks in onPageSelected.
        mFragments = new ArrayList<>();
        seeMeChatsFragment = new SeeMeChatsFragment();
        recentChatsFg = new RecentChatsFragment();

        mFragments.add(recentChatsFg);
        mFragments.add(seeMeChatsFragment);

        // Gives the recent-contacts child a reference to its sibling see-me fragment.
        recentChatsFg.setSeeMeFragment(seeMeChatsFragment);
        // With two pages, a limit of 1 keeps both children alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(1);
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(tabAdapter);

        // Opens on the tab requested by MainActivity's intent, without animation. stepTabLayout
        // runs after setAdapter so the tab strip binds to a pager that already has its pages.
        viewPager.setCurrentItem(getDefaultMsgTabPosition(), false);
        stepTabLayout();
    }

    /**
     * 获取默认选择的消息Tab的显示位置
     *
     * @return 默认选择的消息Tab的显示位置，默认为0，即最近联系
     */
    private int getDefaultMsgTabPosition() {

        if (getActivity() instanceof MainActivity) {
            Intent intent = ((MainActivity) getActivity()).getIntent();
            if (intent != null) {
                // A missing extra gives 0. Values outside 0 to 2 also fall back to 0, for example
                // 5 → 0, while 1 stays 1.
                int position = intent.getIntExtra("MainActivity.Message.Tab.Tag.Position", 0);
                return position >= 0 && position <= 2 ? position : 0;
            }
        }
        return 0;
    }

    private void stepTabLayout() {
        // The count is appended directly to the label. At startup both counts are 0, giving
        // "最近联系0" and "看过我0".
        String[] tabString = new String[]{"最近联系" + recentChatCount, "看过我" + lookme};
        tabChats.setViewPager(viewPager, tabString);
    }

    /**
     * 显示 看过我 小红点
     */
    protected void showSeeMeHintDot() {
        // Index 1 is the see-me tab, as fixed by the order of mFragments.
        tabChats.showDot(1);
    }

    /**
     * 隐藏 看过我 小红点
     */
    protected void hideSeeMeHintDot() {
        tabChats.hideMsg(1);
    }

    /**
     * 系统设置完通知后返回，重新检测系统通知开启情况，是否隐藏 通知提示页面
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the notification-settings request (110) triggers a check. Other results are left to
        // the superclass.
        if (requestCode == 110) {
            checkNotificationsEnabled();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (changeImp != null) {
            // changeImp is null if initListener never ran, so the removal is guarded.
            viewPager.removeOnPageChangeListener(changeImp);
        }
        // Removes the pay registration made in initData.
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    /**
     * @param count 未读消息数量
     */
    @Override
    public void onUnreadMsgCountChange(int count) {
        // Every count change recomputes both the tab dot and MainActivity's hint from all stored
        // counts.
        unreadMsg = count;
        updateMsgAndSystemDotVisibility();
    }

    /**
     * @param count 收到的系统通知数量
     */
    @Override
    public void onUnreadSystemNotifyCountChange(int count) {
        unreadSystemNotify = count;
        updateMsgAndSystemDotVisibility();
    }

    @Override
    public void onRecentContactChange(int count) {
        recentChatCount = count;
        // Uses the same label format as stepTabLayout. For example, a count of 7 gives "最近联系7".
        tabChats.setTabTitle(0, "最近联系" + count);
    }

    @Override
    public void onRecentRedChange(int count) {
        recentRed = count;
        updateMsgAndSystemDotVisibility();
    }

    @Override
    public void onUnreadSeemeChange(int count) {
        unreadSeemeCount = count;
        updateMsgAndSystemDotVisibility();
    }

    /**
     * 收到未读消息/收到系统消息 红点 显示 or 隐藏的判断
     */
    private void updateMsgAndSystemDotVisibility() {
        // The tab 0 dot is hidden only when all three unread counts are ≤ 0 and recentRed is
        // non-negative. For example, unreadMsg 0, unreadSystemNotify 0 and unreadSeemeCount 2 give
        // a dot.
        if (unreadMsg <= 0 && unreadSystemNotify <= 0 && unreadSeemeCount <= 0 && recentRed >= 0) {
            tabChats.hideMsg(0);
        } else {
            tabChats.showDot(0);
        }

        //没有未读消息时，MessageTab显示 recentRed 数量
        if (unreadMsg + unreadSystemNotify + unreadSeemeCount == 0) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setTabMessageHint(recentRed);
            }
        } else {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setTabMessageHint(unreadMsg + unreadSystemNotify + unreadSeemeCount);
            }

        }

    }

    /**
     * 切换页面PageChange监听
     */
    class PagerChangeImp implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Selecting page 1 marks the global see-me flag, clears its dot and refreshes the
            // see-me child. Selecting page 0 reloads recent messages if that child is attached,
            // requests the gifted view count, and clears the flag.
            if (position == 1) {
                Constant.isSeeMeChats = true;
                hideSeeMeHintDot();
                seeMeChatsFragment.buyVipNeedRefresh();
            } else if (position == 0) {
                if (recentChatsFg != null && recentChatsFg.isAdded()) {
                    recentChatsFg.requestMessages(true);
                }
                initSeeMeUnLock();
                Constant.isSeeMeChats = false;

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    String getmVipStatus() {
        return mVipStatus;
    }

    /**
     * 根据参数返回对应的文案
     *
     * @param isCard
     * @return
     */
    String getVisitedText(boolean isCard) {
        // true returns the card text and false returns the other text. Both are returned exactly
        // as stored.
        return isCard ? mVisitedTrueText : mVisitedFalseText;
    }

    protected int getLookMeCount() {
        return lookme;
    }

    protected void updateLookMeCount(int lookMeCount) {
        // Negative counts are ignored, so the previous count and title stay in place.
        if (lookMeCount >= 0) {
            lookme = lookMeCount;
            tabChats.setTabTitle(1, "看过我" + lookme);
        }
    }

    @Override
    public void showRecentContact(RecentContactBean s) {
    }

    /**
     * 消息统计信息回调
     *
     * @param bean
     */
    @Override
    public void showMessageStatisticsInfo(MsgStatisticsBean bean) {

        if (bean != null) {
            try {
                // Everything in this chain sits inside the try, so an exception anywhere,
                // including a null in getLikedDto or getDetails, hides the liked row. An empty
                // list leaves the row's visibility unchanged.
                if (bean.getLikedDto().getDetails().size() > 0) {
                    llWhoLikeMeContainer.setVisibility(View.VISIBLE);
                    WhoLikeMeAdapter whoLikeAdapter = new WhoLikeMeAdapter(bean.getLikedDto().getDetails());
                    rvWhoLikeMe.setAdapter(whoLikeAdapter);
                    // The click handler reads the same bean captured when the adapter was built,
                    // not data from a later refresh.
                    whoLikeAdapter.setOnItemClickListener((adapter, view, position) -> {

                        MsgStatisticsBean.LikeDetails item = bean.getLikedDto().getDetails().get(position);

                        // When the trial count is non-null and parses to ≤ 0, only users already
                        // marked as checked open their profile directly, and the rest go through
                        // actionType. A null trial count or one above 0 always opens the profile.
                        if (bean.getLikedDto().getLikedTrialLeftTimes() != null && (Integer.parseInt(bean.getLikedDto().getLikedTrialLeftTimes()) <= 0)) {

                            if (item.isCheckLiked()) {
                                UserHomeOtherSeeyaActivity.startOtherHomeAct(this.getActivity(), item.getAccountId());
                            } else {
                                if (bean.getLikedDto().getActionType() == 1) {

                                } else if (bean.getLikedDto().getActionType() == 2) {

                                    BuyVisitPGPopup buyVisitPGPopup = new BuyVisitPGPopup(getActivity(), "VISITED_VISITED_PAGE_CARD", null);

                                } else if (bean.getLikedDto().getActionType() == 3) {
                                    BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow(getActivity(), "LIKED", "VIP_VISITED_PAGE_CARD");
                                } else if (bean.getLikedDto().getActionType() == 4) {
                                    BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow(getActivity(), "LIKED", "VIP_VISITED_PAGE_CARD");
                                }
                            }
                        } else {
                            UserHomeOtherSeeyaActivity.startOtherHomeAct(this.getActivity(), item.getAccountId());
                        }
                    });
                }
            } catch (Exception e) {
                llWhoLikeMeContainer.setVisibility(View.GONE);
            }

            // A total of -1 leaves the see-me title unchanged, while any other value, including 0,
            // replaces it. The bean's action types are passed to the see-me child in either case.
            int visitedCount = bean.getAllVisitedCount();
            int newestVistedCount = bean.getActionType();
            seeMeChatsFragment.setActionType(newestVistedCount, bean.getTopActionType());
            if (visitedCount != -1) {
                lookme = visitedCount;
                tabChats.setTabTitle(1, "看过我" + lookme);
            }

            String replaceTopimg = bean.getImgUrl();
            String replaceTopimgUrl = bean.getGotoUrl();
            // If the recent-contacts child isn't attached yet, only the header image is retried
            // once, 100 ms later, on the title bar's handler. The limit times are set only on the
            // immediate path.
            if (recentChatsFg != null && recentChatsFg.isAdded()) {
                recentChatsFg.setHeadTipsImg(replaceTopimg, replaceTopimgUrl);
                recentChatsFg.setLimitTime(bean.getMsgLimitTime(), bean.getMsgLimitTimeForMajia());
            } else {
                mTitleBar.postDelayed(() -> {
                    if (recentChatsFg != null && recentChatsFg.isAdded()) {
                        recentChatsFg.setHeadTipsImg(replaceTopimg, replaceTopimgUrl);
                    }
                }, 100);
            }

            // Passed to getReplacedSpannableText to color parts of the bomb and super-exposure
            // texts.
            ForegroundColorSpan spanred = new ForegroundColorSpan(Color.parseColor("#FE5435"));

            //快速 和爆炸消息 显示或隐藏
            boolean showQuickrec = bean.isShowSuperRecBall();
            boolean showMessagemboom = bean.isShowBombMsgBall();
            // When both flags are true, the bomb card wins and the quick card is hidden. When
            // neither is true, only the quick card is hidden, and the bomb card keeps its current
            // visibility.
            if (showMessagemboom) {//爆炸消息
                ctMessageboom.setVisibility(View.VISIBLE);
                ctQuickrec.setVisibility(View.GONE);
                if (TextUtils.isEmpty(bean.getBombMsgContent())) {
                    tvMessageBoomContent.setVisibility(View.GONE);

                } else {
                    tvMessageBoomContent.setVisibility(View.VISIBLE);

                    tvMessageBoomContent.setText(MyApplication.getReplacedSpannableText(bean.getBombMsgContent(), spanred));

                }

                ctMessageboom.setOnClickListener(v -> {
                    // Clicking fetches the bomb-message details, which arrive in
                    // showMessageBoomInfo.
                    presenter.getMessagePopInfo();
                });

            } else if (showQuickrec) {
                ctQuickrec.setVisibility(View.VISIBLE);
                ctMessageboom.setVisibility(View.GONE);
                String replaceTopimgUrl2 = bean.getSuperRecText();
                // An empty super-exposure text shows the fixed "ended" label and hides the
                // spinning icon. Otherwise the styled text is shown and the rotation starts.
                if (TextUtils.isEmpty(replaceTopimgUrl2)) {

                    ivAnim.setVisibility(View.GONE);
                    tvQuickrec.setText("超级曝光已结束");
                    tvQuickrec.setVisibility(View.VISIBLE);


                } else {
                    tvQuickrec.setVisibility(View.VISIBLE);
                    tvQuickrec.setText(MyApplication.getReplacedSpannableText(replaceTopimgUrl2, spanred));
                    ivAnim.setVisibility(View.VISIBLE);
                    startQuickRecmAnim(ivAnim);
                }


                ctQuickrec.setOnClickListener(v -> {
                    // Clicking fetches the super-exposure details, which arrive in
                    // showQuickrecDate.
                    presenter.getQuickrecDate();
                });
            } else {
                ctQuickrec.setVisibility(View.GONE);
            }

            if (recentChatsFg != null) {
                recentChatsFg.setQuickMatch(bean);
            }

            // A chat type of 0 hides the selector, 1 shows the chat icon and 2 shows the gift
            // icon. Any other value leaves the selector as it was.
            if (bean.getChatType() == 0) {
                tvChatSelected.setVisibility(View.GONE);
            } else if (bean.getChatType() == 1) {
                tvChatSelected.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.mipmap.icon_chat_selected_chat).into(tvChatSelected);

            } else if (bean.getChatType() == 2) {
                tvChatSelected.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.mipmap.icon_chat_selected_gift).into(tvChatSelected);
            }
        }
    }

    @Override
    public void showQuickrecDate(QuickRecBean bean) {
        // More than 0 seconds left shows the in-progress popup. Otherwise the finished popup is
        // shown, and closing it refreshes everything so the cards reflect the ended state.
        if (bean.getLeftSeconds() > 0) {
            QuickRecIngPop quickRecIngPop = new QuickRecIngPop(getActivity(), bean);
            quickRecIngPop.showPopupWindow();
        } else {
            QuickRecCompletePop quickRecCompletePop = new QuickRecCompletePop(getActivity(), bean, this);
            quickRecCompletePop.showPopupWindow();
            quickRecCompletePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    refreshDataImmediately();
                }
            });
        }

    }

    @Override
    public void showMessageBoomInfo(MessageBoomPopInfoBean bean) {
        // Shows the bomb-message popup with the details returned by the presenter.
        MessageBoomUseingPop messageBoomUseingPop = new MessageBoomUseingPop(getActivity());
        messageBoomUseingPop.setUseing(bean);
        messageBoomUseingPop.showPopupWindow();
    }

    private void startQuickRecmAnim(ImageView ivQuick) {
        // A new rotation starts only when none is running, so repeated statistics refreshes don't
        // restart the spin. Each turn takes 5 s, at a linear rate, and repeats without end.
        Animation animation = ivQuick.getAnimation();
        if (animation == null || animation.hasEnded()) {
            RotateAnimation animationrotate = new RotateAnimation(0.0f, 359.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            animationrotate.setDuration(5000);//设置动画持续时间
            animationrotate.setRepeatCount(Animation.INFINITE);//设置重复次数
            animationrotate.setInterpolator(new LinearInterpolator());
            ivQuick.startAnimation(animationrotate);//开始动画
        }
    }

    @Override
    public void onPaySucceed(String productCategory) {


        // "VIP" records the status, and the see-me child shows a success popup and refreshes if
        // resumed. "CLUBMEMBER" only refreshes the see-me child. "VISITED" refreshes it and has
        // the recent-contacts child query the newest see-me info. Every category, including
        // unknown ones, ends with a full refresh.
        if (TextUtils.equals(productCategory, "VIP")) {
            mVipStatus = "true";
            if (seeMeChatsFragment != null && seeMeChatsFragment.isAdded() && seeMeChatsFragment.isResumed()) {
                seeMeChatsFragment.showSuccessPop();
                seeMeChatsFragment.buyVipNeedRefresh();
            }

        } else if (TextUtils.equals(productCategory, "CLUBMEMBER")) {

            if (seeMeChatsFragment != null && seeMeChatsFragment.isAdded() && seeMeChatsFragment.isResumed()) {
                seeMeChatsFragment.buyVipNeedRefresh();
            }
        } else if (TextUtils.equals(productCategory, "VISITED")) {
            if (seeMeChatsFragment != null && seeMeChatsFragment.isAdded() && seeMeChatsFragment.isResumed()) {
                seeMeChatsFragment.buyVipNeedRefresh();
            }

            if (recentChatsFg != null && recentChatsFg.isAdded() && recentChatsFg.isResumed()) {
                recentChatsFg.queryNewestSeeMeInfo();
            }
        }
        refreshDataImmediately();

    }

    public void dissmissPop() {
        // Guards against a missing list, a list with fewer than two entries or a null entry before
        // reading index 1. It acts only when that entry is a RecentChatsFragment.
        if (mFragments != null && mFragments.size() > 1 && mFragments.get(1) != null) {
            Fragment mfragment = mFragments.get(1);
            if (mfragment instanceof RecentChatsFragment) {
                RecentChatsFragment reFragment = (RecentChatsFragment) mfragment;
                reFragment.dissMissPop();
            }
        }
    }


    /**
     * 请求赠送的看过我次数，成功后保存次数并弹窗显示
     */
    private void initSeeMeUnLock() {
        // Runs only when the user is logged in and Constant.isTimes is set. Code 100 with data
        // stores the gifted count and shows the surplus popup, any other code stores 0, and
        // network errors leave the stored count unchanged.
        if (MyApplication.isUserLoggedin() && Constant.isTimes) {
            HashMap<String, String> paramsMap = new HashMap<>();
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                paramsMap.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                paramsMap.put("sessionId", sessionId);
            }
            RequestBody body = ApiModel.getRequestBody(paramsMap);
            ApiModel.getInstance().getVisitedGive(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<SeeMePopwonBean>>() {
                        @Override
                        public void onNext(ResultResponse<SeeMePopwonBean> response) {
                            if (response.code.intValue() == 100) {
                                if (response.data != null) {
                                    SPUtils.getInstance().put("key_visit_times", response.data.getTimes());
                                    SeeMeSurplusPop seeMeSurplusPop = new SeeMeSurplusPop(getActivity(), response.data);
                                    seeMeSurplusPop.showPopupWindow();
                                }
                            } else {
                                SPUtils.getInstance().put("key_visit_times", 0);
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
    }

    private void setHeaderTitle() {

    }
}
