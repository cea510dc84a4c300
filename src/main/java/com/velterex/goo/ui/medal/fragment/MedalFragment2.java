/*
 * Shows a pull-to-refresh feed of topic posts with a banner header, a notice strip, a location
 * prompt panel and a network error card, and handles taps on each post. Loading starts in
 * onLazyLoad: applyForLocalPermissions checks location permission, login and location service
 * state, then either requests the list or shows the panel, while the banner is fetched separately.
 * DynamicPresenter answers through the show* callbacks, which replace or append adapter data and
 * manage a single footer view. pageNumber and guideIndex carry paging state from one request to
 * the next. Video playback is released or paused as the list scrolls, the fragment is hidden or
 * the lifecycle changes. Masking, payment and EventBus messages edit the list in place.
 */
package com.velterex.goo.ui.medal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnMarkTopicListener;
import com.velterex.goo.listener.OnMaskUserListener;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.model.MovingBannerBean;
import com.velterex.goo.model.TopicWallBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.dynamic.adapter.MovingFlowAdapter;
import com.velterex.goo.ui.dynamic.contact.DynamicContract;
import com.velterex.goo.ui.dynamic.presenter.DynamicPresenter;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.medal.MedalAcitvity;
import com.velterex.goo.ui.medal.adapter.ScrollCalculatorHelper;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.ui.web.WebViewActivity;
import com.velterex.goo.widget.GSYExoSubTitleVideoManager;
import com.velterex.goo.widget.library.base.mvp.BaseLazyFragment;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.utils.DistanceUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;
import com.velterex.goo.widget.popup.ReportTopicPop;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MedalFragment2 extends BaseLazyFragment<DynamicPresenter> implements DynamicContract.View, OnMaskUserListener, OnPayResultListener, OnMarkTopicListener {
    /**
     * Built in the field initializer with this fragment as its view, so it exists before any
     * lifecycle callback. Every data request in this class goes through it, not through the
     * generic presenter of the base class.
     */
    private DynamicContract.Presenter presenter = new DynamicPresenter(this);
    @BindView(R.id.rlv_fg_dynamic_content)
    RecyclerView rlvContent;
    View positionView;//bound by MedalFragment2_ViewBinding
    @BindView(R.id.srl_fg_dynamic_refresh)
    SmartRefreshLayout refresh;
    private MovingFlowAdapter adapter;
    private View emptyView;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_headerview_left_txt_under_line)
    View viewHeaderviewLeftTxtUnderLine;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.rl_fg_moving_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_fg_moving_message)
    TextView tvMessage;
    @BindView(R.id.tv_fg_moving_btn)
    TextView tvBtn;
    @BindView(R.id.iv_fg_moving_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.iv_fg_moving_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.cv_empty)
    CardView cvNetErrorView;
    @BindView(R.id.tv_item_card_error_btn)
    TextView tvErrorBtn;
    @BindView(R.id.iv_reloca_img)
    ImageView ivRelocaImg;
    @BindView(R.id.tv_reloca_hint_01)
    TextView tvRelocaHint01;
    @BindView(R.id.tv_reloca_btn)
    TextView tvRelocBtn;
    @BindView(R.id.fl_fg_medal_reloc_root)
    View flRelocRoot;
    @BindView(R.id.ctl_item_card_container)
    ConstraintLayout ctNetErrorView;
    @BindView(R.id.tv_item_card_error_desc)
    TextView tvErrorDes;
    @BindView(R.id.ctl_request_location_root)
    ConstraintLayout ctlRequestLocationRoot;
    private ReportTopicPop topicPop;
    ScrollCalculatorHelper scrollCalculatorHelper;
    private TextView tvEmpty;
    private LinearLayout llHeadRoot;
    private Banner banner;
    /**
     * Highlight span for the notice strip. It is rebuilt on each banner response from the server
     * colour, or from a default when none is sent.
     */
    private ForegroundColorSpan span03;
    /**
     * Cached copy of the last value passed to setUserVisibleHint.
     */
    private boolean isVisibleToUser;

    /**
     * One footer view reused for every response. It is added only when the adapter has no footer,
     * so it is never attached twice.
     */
    private View mFooterView;
    private TextView tvFooterBtn;
    /**
     * Copied from each list or load-more response and sent back unchanged with the next load-more
     * request.
     */
    private int guideIndex;
    /**
     * Set to 1 by a refresh, an EventBus reload or initView, and incremented before each load-more
     * request. A refresh that follows three load-mores therefore restarts from page 4 back to 1.
     */
    private int pageNumber;

    @Override
    public void onLazyLoad() {
        // Decides whether the topic list is requested at all. The banner below is requested
        // whatever the permission outcome.
        applyForLocalPermissions();
        Log.e("movingFragment", "onLazyLoad");
        presenter.getMovingBanner();
    }

    @Override
    public void onLazyResume() {
        super.onLazyResume();
        Log.e("movingFragment", "onLazyResume");
        // Only the banner is refetched on each lazy resume. The topic list keeps its current data
        // until a refresh.
        presenter.getMovingBanner();
    }

    public void refreshDynamicData() {
        // Scrolling to the top first lets autoRefresh show its header animation. That triggers the
        // onRefresh listener below, which resets to page 1 and reloads.
        rlvContent.scrollToPosition(0);
        refresh.autoRefresh();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_medal2;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        // Order matters: stepRecyclerView creates the adapter and the header view, and
        // stepEmptyView inflates emptyView. applyForLocalPermissions and the show* callbacks use
        // both.
        initHeader();
        flRelocRoot.setVisibility(View.GONE);
        initTopicPop();
        stepRefresh();
        stepRecyclerView();
        stepEmptyView();
        // 注册 屏蔽用户 和 支付结果 的观察者
        OnPayObserver.registerMaskUserTarget(this);
        OnPayObserver.registerPayResultTarget(this);
        pageNumber = 1;
        // EventBus.register throws if this subscriber is already registered, and initView can run
        // again when the view is recreated, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventXYZ(String msg) {
        Log.e("TAG", "efw");
        if ("medalFresh".equals(msg) || "pingbi".equals(msg)) {
            // Both messages do the same thing as a pull-to-refresh, but with no header animation:
            // back to page 1 and a full list reload, handled by showDynamicList.
            pageNumber = 1;
            presenter.getDynamicListData("");
        }
    }

    private void initHeader() {
        tvHeaderviewLeftTxt.setText("动态");
        tvHeaderviewLeftTxt.setTextSize(24);
        tvHeaderviewLeftTxt.setTextColor(getResources().getColor(R.color.black20));
        // The cast assumes the title's parent gives it margin-capable layout params. Setting the
        // params again applies the new left margin.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvHeaderviewLeftTxt.getLayoutParams();
        lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        tvHeaderviewLeftTxt.setLayoutParams(lp);
        Glide.with(getActivity()).load(R.mipmap.icon_issue_moving).into(ivHeaderviewRightLogo);
        ivHeaderviewRightLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySkipUtils.startDynamicIssue(getActivity());
            }
        });
    }

    @Override
    public void initListener() {
        // Relies on the adapter created in stepRecyclerView. Each child view id in a post row gets
        // its own branch. Null items from getItem are skipped in every branch, and the more-button
        // branch still shows the popup.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_item_moving_zan) { // & 点赞
                    ImageView ivLikeStar = (ImageView) view;
                    DynamicBean itemBean = MedalFragment2.this.adapter.getItem(position);
                    // 如果位置存在 且 未点赞 则 添加点赞逻辑
                    if (itemBean != null && view.getId() == R.id.iv_item_moving_zan && !itemBean.isUserLiked()) {
                        presenter.addDynamicLike(itemBean.getTopicId() + "");
                        // 切换图片
                        Glide.with(getActivity()).load(R.mipmap.icon_zan).into(ivLikeStar);
                    }
                } else if (view.getId() == R.id.iv_item_moving_more) {
                    DynamicBean dbt = MedalFragment2.this.adapter.getItem(position);
                    if (dbt != null) {
                        topicPop.setmAccountId(dbt.getAccountId());
                        topicPop.setmTopicId(dbt.getTopicId() + "");
                    }
                    // A new listener replaces the previous one on each tap, so the callback always
                    // refers to the post last opened. On success the first post with the same
                    // topic id is removed. OnDeleteTopic is left empty.
                    topicPop.setOnLoatheTopicListener(new ReportTopicPop.OnLoatheTopicListener() {
                        @Override
                        public void OnSucceedLoatheTopic(String accountId, String topicId) {
                            List<DynamicBean> data = MedalFragment2.this.adapter.getData();
                            for (int k = 0; k < data.size(); k++) {
                                DynamicBean dbean = data.get(k);
                                if (TextUtils.equals(dbean.getTopicId() + "", topicId)) {
                                    MedalFragment2.this.adapter.remove(k);
                                    break;
                                }
                            }
                        }

                        @Override
                        public void OnDeleteTopic(String topicId, String accountId) {

                        }
                    });
                    // getContentRootView supplies the activity's top content view as the anchor,
                    // so the popup sits at the bottom of the whole screen.
                    topicPop.showAtLocation(getContentRootView(), Gravity.BOTTOM, 0, 0);
                } else if (view.getId() == R.id.iv_item_moving_head) { // 点击 头像
                    DynamicBean itemData = MedalFragment2.this.adapter.getItem(position);
                    // Guests are sent to LoginActivity with TAG_JUMP_MAIN set to false instead of
                    // opening the poster's home page.
                    if (MyApplication.isUserLoggedin()) {
                        if (itemData != null) {
                            String accountId = itemData.getAccountId();
                            UserHomeOtherSeeyaActivity.startOtherHomeAct(getActivity(), accountId);
                        }
                    } else {
                        // 说明没有登录， 就跳转到登录页面
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra(LoginActivity.TAG_JUMP_MAIN, false);
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.tv_item_moving_chat) { // 私聊
                    DynamicBean itemData = MedalFragment2.this.adapter.getItem(position);
                    if (itemData != null) {
                        // Tapping chat on one's own post does nothing. Any other account opens a
                        // one-to-one chat screen.
                        if (TextUtils.equals(itemData.getAccountId(), MyApplication.getUserAccountId())) {
                            return;
                        }
                        String accountId = itemData.getAccountId();
                        new NimP2pIntentBuilder(getActivity(), accountId).startActivity();
                    }
                } else if (view.getId() == R.id.tv_item_moving_medal) {
                    DynamicBean itemData = MedalFragment2.this.adapter.getItem(position);
                    if (itemData != null) {
                        // Playing videos are released before the medal screen opens. medalId goes
                        // into the Intent as a String, for example 12 becomes "12".
                        GSYExoSubTitleVideoManager.releaseAllVideos();
                        String medalName = itemData.getMedalName();
                        int medalId = itemData.getMedalId();
                        Intent intent = new Intent(getActivity(), MedalAcitvity.class);
                        intent.putExtra("medalName", medalName);
                        intent.putExtra("medalId", medalId + "");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initTopicPop() {
        topicPop = new ReportTopicPop(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Any video is released as soon as the page is hidden, so nothing keeps playing off
        // screen.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            GSYExoSubTitleVideoManager.releaseAllVideos();
        }
        // 缓存状态
        this.isVisibleToUser = isVisibleToUser;
        // The pop is shown only when this page becomes visible and MainActivity is the top task
        // activity. A listener is then registered for later notifications, and it checks the top
        // activity again and needs a non-empty keyOfLast before showing anything.
        if (getActivity() != null && isVisibleToUser) {
            // MainActivity 处于栈顶时才去弹框
            boolean taskTop = ActivitySkipUtils.isTaskTop(getActivity(), "MainActivity");
            if (isVisibleToUser && taskTop) {
                MessageInfoHolder.getInstance().showNotifyPop(getActivity());
                MessageInfoHolder.getInstance().setShowPopListener(new MessageInfoHolder.ShowPopLisenter() {

                    @Override
                    public void showPop(HashMap<String, CustomNotification> notificationsList, String keyOfLast) {

                        if (isVisibleToUser && ActivitySkipUtils.isTaskTop(getActivity(), "MainActivity")) {
                            if (!TextUtils.isEmpty(keyOfLast)) {
                                ActivitySkipUtils.showNotifyPop(getActivity(), notificationsList, keyOfLast);
                            }
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the shared video manager whenever the fragment resumes. onPause below pauses it.
        GSYExoSubTitleVideoManager.onResume(false);
    }

    /**
     * 获取内容根布局
     */
    public View getContentRootView() {
        // Throws NullPointerException if called while detached, because getActivity is then null.
        // It returns the first child of the activity's content frame, which is the layout the
        // activity set.
        ViewGroup contentRoot = (ViewGroup) getActivity().findViewById(android.R.id.content);
        return contentRoot.getChildAt(0);
    }

    /**
     * 配置刷新框架
     */
    private void stepRefresh() {
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getActivity());
        mClassicsHeader.setAccentColor(ContextCompat.getColor(getActivity(), R.color.black33));
        mClassicsHeader.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.white));
        ClassicsFooter mClassicsFooter = new ClassicsFooter(getActivity());
        // Header, footer and content must be set before the listener, so that pull and load-more
        // gestures act on rlvContent.
        refresh.setRefreshHeader(mClassicsHeader);
        refresh.setRefreshFooter(mClassicsFooter);
        refresh.setRefreshContent(rlvContent);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The last loaded post's topic id acts as the paging cursor. With 20 posts whose
                // last topic id is 5123 and pageNumber 1, this sends "5123", page 2 and the
                // current guideIndex. An empty list has no cursor, so paging ends at once.
                int size = adapter.getData().size();
                if (size > 0) {
                    String mTopicId = String.valueOf(adapter.getData().get(size - 1).getTopicId());
                    pageNumber++;
                    presenter.getDynamicLoadMore("", mTopicId, pageNumber, guideIndex);
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh that starts while a load-more is running finishes the load-more first,
                // so a late page is not shown as still loading.
                if (refresh.getState() == RefreshState.Loading) {
                    refresh.finishLoadMore();
                }
                pageNumber = 1;
                presenter.getDynamicListData("");
            }
        });
    }

    /**
     * 配置RecyclerView控件
     */
    private void stepRecyclerView() {
        // The header row is inflated against rlvContent's parent for correct layout params, but it
        // is not attached there. addHeaderView at the end of this method puts it at the top of the
        // list.
        llHeadRoot = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.activite_header_view, (ViewGroup) rlvContent.getParent(), false);
        banner = llHeadRoot.findViewById(R.id.banner_active);

        // 计算当前列表上下警戒线
        int rangeTop = CommonUtil.getScreenHeight(getActivity()) / 2 - CommonUtil.dip2px(getActivity(), 300);
        int rangeBottom = CommonUtil.getScreenHeight(getActivity()) / 2 + CommonUtil.dip2px(getActivity(), 180);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.detail_player, rangeTop, rangeBottom);

        // Starts with no data. showDynamicList fills it later with setNewData.
        adapter = new MovingFlowAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // 添加分隔线
        final int dividerSize = SizeUtil.dipTopx(getActivity(), 10);
        rlvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                // Position 0 has no top gap. Every later row gets a 10dp gap above it, and there
                // is no side or bottom spacing.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = dividerSize;
                }
                outRect.bottom = 0;
            }
        });
        ((SimpleItemAnimator) rlvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        rlvContent.getItemAnimator().setChangeDuration(0);
        // 设置LinearLayoutManager
        rlvContent.setLayoutManager(linearLayoutManager);

        // 设置适配器
        rlvContent.setAdapter(adapter);

        rlvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // 自动播放列表中的第一个需要能被检测滚动加载处理
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);

                // A play position of -1 or below means nothing is playing. Otherwise a video
                // tagged "video" whose row has left the visible range is released. For example,
                // position 3 with visible rows 5 to 8 is released, and the row is rebound to its
                // idle state.
                if (GSYExoSubTitleVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYExoSubTitleVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYExoSubTitleVideoManager.instance().getPlayTag().equals("video")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        // No release happens while the player is full screen, because scroll
                        // events can still arrive under the full-screen view.
                        if (GSYExoSubTitleVideoManager.isFullState(getActivity())) {
                            return;
                        }
                        // 关闭上一个滚过头的
                        GSYExoSubTitleVideoManager.releaseAllVideos();
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        });
        // Added last, after the adapter is attached, so the banner header sits above all post
        // rows.
        adapter.addHeaderView(llHeadRoot);
    }

    /**
     * 配置空数据占位图
     */
    private void stepEmptyView() {
        // The error card starts hidden. showNetErrorDynamic shows it and the next successful
        // response hides it.
        cvNetErrorView.setVisibility(View.GONE);
        // 加载空数据Layout
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) rlvContent.getParent(), false);
        tvEmpty = emptyView.findViewById(R.id.tv_empty_dir);
        tvErrorDes.setText("网络不给力，请检查网络");
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_footer_view, (ViewGroup) rlvContent.getParent(), false);
        tvFooterBtn = mFooterView.findViewById(R.id.tv_dynamic_footer_desc);
        // The footer's target URL is stored as a view tag by each response. A missing or
        // non-String tag makes the tap do nothing.
        tvFooterBtn.setOnClickListener(v -> {
            Object tag = tvFooterBtn.getTag(R.id.dynamic_footer_text_id);
            if (tag instanceof String) { // 跳转地址错误 就不做任何操作
                WebViewActivity.lanuch(getContext(), (String) tag);
            }
        });
    }

    /**
     * 申请位置权限, 如果没有权限
     */
    private void applyForLocalPermissions() {
        // Throws NullPointerException if called before stepEmptyView has inflated emptyView.
        emptyView.setVisibility(View.GONE);
        // Runs the same decision on both branches. Below Android P the list loads without checking
        // the location service. On P and later it loads only when the location service is on,
        // otherwise the location panel is shown. Logged-out users get no list request and no panel
        // change.
        if (!PermissionUtils.isPermissionGranted(getActivity(), Constant.PERMISSION_LOCATIONS)) {
            // 1. 没有权限
            RxPermissions rxp = new RxPermissions(this);
            // RxPermissions shows the system dialog and emits once with the result. A refusal
            // shows the location panel instead of loading.
            rxp.request(Constant.PERMISSION_LOCATIONS).subscribe(granted -> {
                if (granted) {
                    if (MyApplication.isUserLoggedin()) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            flRelocRoot.setVisibility(View.GONE);
                            presenter.getDynamicListData("");
                            return;
                        }
                        if (DistanceUtils.isLocationEnabled(getActivity())) {
                            flRelocRoot.setVisibility(View.GONE);
                            presenter.getDynamicListData("");
                        } else {
                            // 定位服务未开启则提示开启GPS
                            flRelocRoot.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    flRelocRoot.setVisibility(View.VISIBLE);
                }
            });
        } else {
            if (MyApplication.isUserLoggedin()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    flRelocRoot.setVisibility(View.GONE);
                    presenter.getDynamicListData("");
                    return;
                }
                if (DistanceUtils.isLocationEnabled(getActivity())) {
                    flRelocRoot.setVisibility(View.GONE);
                    presenter.getDynamicListData("");
                } else {
                    // 定位服务未开启则提示开启GPS
                    flRelocRoot.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 重新定位点击事件
     */
    @OnClick(R.id.tv_reloca_btn)
    public void doRequestPermission(View view) {
        // Reached from the panel button. Both branches that leave the app use request code 48, so
        // onActivityResult reruns applyForLocalPermissions on return.
        emptyView.setVisibility(View.GONE);
        if (!PermissionUtils.isPermissionGranted(getActivity(), Constant.PERMISSION_LOCATIONS)) {
            // 应用详情权限列表
            Intent goPermissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getActivity().getPackageName());
            goPermissionIntent.setData(uri);
            startActivityForResult(goPermissionIntent, 48);
        } else {
            // On versions below P with the permission granted, the tap does nothing. The list is
            // not loaded from here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return;
            }
            if (DistanceUtils.isLocationEnabled(getActivity())) {
                flRelocRoot.setVisibility(View.GONE);
                presenter.getDynamicListData("");
            } else {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 48);
            }
        }
    }

    /**
     * 从主页面返回刷新MedalFragment数据
     */
    public void refreshMedalData() {
        // Runs only when hosted by MainActivity. It can only show the location panel, never hide
        // it or load data. Below P with permission granted it changes nothing.
        if (!(getActivity() instanceof MainActivity)) return;
        if (!PermissionUtils.isPermissionGranted(getActivity(), Constant.PERMISSION_LOCATIONS)) {
            flRelocRoot.setVisibility(View.VISIBLE);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        if (!DistanceUtils.isLocationEnabled(getActivity())) {
            flRelocRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 48 covers both settings screens opened by doRequestPermission, so permission and
        // location service state are checked again after either one.
        if (requestCode == 48) {
            // 从权限页面回来重新检查权限开关
            applyForLocalPermissions();
        } else if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
            // 从动态详情页面回来移除自己动态
            String removeTopicId = data.getStringExtra("tag_dynamic_detail_delete_topic_id");
            // list is the adapter's own backing list, so the empty check below sees the removal.
            // Only the first post with the matching id is removed, and a missing or unknown id
            // removes nothing.
            List<DynamicBean> list = adapter.getData();
            for (int k = 0; k < list.size(); k++) {
                DynamicBean result = list.get(k);
                if (TextUtils.equals(result.getTopicId() + "", removeTopicId)) {
                    adapter.remove(k);
                    break;
                }
            }
            if (list.isEmpty()) {
                adapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void showDynamicList(int resultCode, String resultMsg, TopicWallBean data) {
        cvNetErrorView.setVisibility(View.GONE);
        // The refresh animation stops on every outcome. pageNumber is not changed here, because
        // callers reset it before requesting.
        refresh.finishRefresh();
        // Code 100 takes the data path. Code 218 returns without any message. Any other code goes
        // to ExceptionUtils.serviceException with the server's message.
        if (resultCode == 100) {
            if (data != null && data.getTopics() != null && !data.getTopics().isEmpty()) {
                guideIndex = data.getGuideIndex();
                // Replaces all earlier posts, including pages appended by load-more.
                adapter.setNewData(data.getTopics());
                String text = data.getText();
                // Empty text removes any footer. Non-empty text attaches the footer once and
                // updates its text and target URL on every response.
                if (TextUtils.isEmpty(text)) {
                    if (adapter.getFooterLayoutCount() > 0) {
                        adapter.removeAllFooterView();
                    }
                } else {
                    if (adapter.getFooterLayoutCount() == 0) {
                        adapter.addFooterView(mFooterView);
                    }
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff318ff4));
                    tvFooterBtn.setText(MyApplication.getReplacedSpannableText(text, redSpan));
                    tvFooterBtn.setTag(R.id.dynamic_footer_text_id, data.getGotoUrl());
                }
            } else {
                // A null or empty topic list clears the old data and shows the empty view.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        } else {
            if (resultCode == 218) return;
            ExceptionUtils.serviceException(resultCode, resultMsg);
        }
    }

    @Override
    public void showMovingBanner(MovingBannerBean banners) {
        // A null response changes nothing, so the banner and the notice strip keep their previous
        // state.
        if (banners != null) {
            // An empty or missing banner list hides the carousel. Otherwise the adapter is rebuilt
            // from the new list and the carousel is restarted.
            if (banners.getBanners() == null || banners.getBanners().size() == 0) {
                banner.setVisibility(View.GONE);
            } else {
                // 有条目的时候
                banner.setVisibility(View.VISIBLE);
                //设置Banner的适配器，这里使用图片适配器
                banner.setAdapter(new BannerImageAdapter<MovingBannerBean.BannersBean>(banners.getBanners()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, MovingBannerBean.BannersBean bean, int position, int size) {
                        Glide.with(holder.itemView)
                                .load(bean.getImgUrl())
                                .into(holder.imageView);
                    }
                })
                        .setIndicator(new RectangleIndicator(getActivity()))
                        .start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The click data is cast to a banner item and its gotoUrl is handed to
                        // onInterceptUrl with false.
                        MovingBannerBean.BannersBean bean = (MovingBannerBean.BannersBean) data;
                        ActivitySkipUtils.onInterceptUrl(getActivity(), bean.getGotoUrl(), false);
                    }
                });
            }
            MovingBannerBean.DtoBean dto = banners.getDto();
            // The notice strip is hidden when there is no dto or its message is empty.
            if (dto == null) {
                rlTop.setVisibility(View.GONE);
            } else {
                String msg = dto.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    rlTop.setVisibility(View.GONE);
                } else {
                    rlTop.setVisibility(View.VISIBLE);
                    // Each colour falls back to a fixed default when the server sends none.
                    // Color.parseColor throws IllegalArgumentException for any string it cannot
                    // parse as a colour.
                    if (TextUtils.isEmpty(dto.getBackGroundColor())) {
                        rlTop.setBackgroundColor(Color.parseColor("#FFF9D0"));
                    } else {
                        rlTop.setBackgroundColor(Color.parseColor(dto.getBackGroundColor()));
                    }
                    if (TextUtils.isEmpty(dto.getNormalColor())) {
                        tvMessage.setTextColor(Color.parseColor("#333333"));
                    } else {
                        tvMessage.setTextColor(Color.parseColor(dto.getNormalColor()));
                    }
                    if (TextUtils.isEmpty(dto.getAnoColor())) {
                        span03 = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
                    } else {
                        span03 = new ForegroundColorSpan(Color.parseColor(dto.getAnoColor()));
                    }
                    tvMessage.setText(MyApplication.getReplacedSpannableText(msg, span03));
                    // 处理btn
                    String btnName = dto.getBtnName();
                    // Either the text button or the plain arrow is visible, never both. With no
                    // button name only the arrow shows.
                    if (TextUtils.isEmpty(btnName)) {
                        tvBtn.setVisibility(View.GONE);
                        ivRightArrow.setVisibility(View.VISIBLE);
                    } else {
                        Drawable rightDra = this.getActivity().getResources().getDrawable(R.mipmap.icon_right_arrow_red);
                        // setCompoundDrawables draws using the drawable's own bounds, so they are
                        // set to its minimum size first. Otherwise the arrow could be drawn with
                        // empty bounds. The padding of 5 is in pixels.
                        rightDra.setBounds(0, 0, rightDra.getMinimumWidth(), rightDra.getMinimumHeight());
                        tvBtn.setCompoundDrawables(null, null, rightDra, null);
                        tvBtn.setCompoundDrawablePadding(5);
                        tvBtn.setVisibility(View.VISIBLE);
                        tvBtn.setText(btnName);
                        if (TextUtils.isEmpty(dto.getBtnColor())) {
                            tvBtn.setTextColor(getActivity().getResources().getColor(R.color.text_red));
                        } else {
                            tvBtn.setTextColor(Color.parseColor(dto.getBtnColor()));
                        }
                        ivRightArrow.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(dto.getLeftIcon())) {
                        ivLeftIcon.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(dto.getLeftIcon()).into(ivLeftIcon);
                    } else {
                        // INVISIBLE keeps the icon's space in the layout, so the message text does
                        // not shift when no icon is sent.
                        ivLeftIcon.setVisibility(View.INVISIBLE);
                    }

                    // 事件处理
                    tvBtn.setOnClickListener(v -> {
                        ActivitySkipUtils.onInterceptUrl(getActivity(), dto.getGotoUrl(), false);
                    });
                    rlTop.setOnClickListener(v -> {
                        ActivitySkipUtils.onInterceptUrl(getActivity(), dto.getGotoUrl(), false);
                    });
                }
            }
        }
    }

    @Override
    public void showNetErrorDynamic() {
        // Both animations are finished as failed, whichever one was running. The retry button goes
        // back through applyForLocalPermissions, so the permission and login checks apply again
        // before the list reloads.
        refresh.finishLoadMore(false);
        refresh.finishRefresh(false);
        cvNetErrorView.setVisibility(View.VISIBLE);
        tvErrorBtn.setOnClickListener(v -> {
            applyForLocalPermissions();
        });
    }

    @Override
    public void showAddDynamicLikeStatus(String topicId) {
        // The count is raised by one locally and not replaced with a server value. Only the first
        // matching post changes, and an unknown id changes nothing.
        List<DynamicBean> list = adapter.getData();
        for (int k = 0; k < list.size(); k++) {
            DynamicBean dbt = list.get(k);
            int dbtTopicId = dbt.getTopicId();
            if (TextUtils.equals(dbtTopicId + "", topicId)) {
                // 更新动点赞数量
                dbt.setLikeNum(dbt.getLikeNum() + 1);
                dbt.setUserLiked(true);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void showLoadMoreInfo(int resultCode, String resultMsg, TopicWallBean data) {
        // Code 100 appends data, 218 ends the load-more quietly, and any other code ends it as
        // failed and reports the error.
        cvNetErrorView.setVisibility(View.GONE);
        if (resultCode == 100) {
            // A null body ends paging.
            if (data == null) {
                refresh.finishLoadMoreWithNoMoreData();
            } else {
                // guideIndex is updated from every non-null page, so the next request sends the
                // latest value.
                guideIndex = data.getGuideIndex();
                String text = data.getText();
                if (TextUtils.isEmpty(text)) {
                    if (adapter.getFooterLayoutCount() > 0) {
                        adapter.removeAllFooterView();
                    }
                    // Without footer text, a null or empty page ends paging and a non-empty page
                    // is appended.
                    if (data.getTopics() == null || data.getTopics().isEmpty()) {
                        refresh.finishLoadMoreWithNoMoreData();
                    } else {
                        refresh.finishLoadMore();
                        adapter.addData(data.getTopics());
                    }
                } else {
                    // When footer text is present, paging stays open even for an empty or null
                    // page. A null topic list appends nothing but still updates the footer text
                    // and target URL.
                    refresh.finishLoadMore();
                    if (data.getTopics() != null) {
                        adapter.addData(data.getTopics());
                    }
                    if (adapter.getFooterLayoutCount() == 0) {
                        adapter.addFooterView(mFooterView);
                    }
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff318ff4));
                    tvFooterBtn.setText(MyApplication.getReplacedSpannableText(text, redSpan));
                    tvFooterBtn.setTag(R.id.dynamic_footer_text_id, data.getGotoUrl());
                }
            }
        } else if (resultCode == 218) {
            refresh.finishLoadMore();
        } else {
            refresh.finishLoadMore(false);
            ExceptionUtils.serviceException(resultCode, resultMsg);
        }
    }

    @OnClick(R.id.view_false_click)
    public void doFalseClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes this fragment from the observers registered in initView, so a destroyed view
        // gets no mask or payment callbacks.
        OnPayObserver.unRegisterMaskUserTarget(this);
        OnPayObserver.unRegisterPayResultTarget(this);
        OnPayObserver.unRegisterMarkTopicTarget(this);
    }

    /**
     * 当用户屏蔽了屏蔽其他用户这一条动态的时候，就去删除自己本身数据源里面的该动态数据
     */
    @Override
    public void onMaskedUser(String maskedAccount) {
        // Matches are collected first and removed afterwards, because removing from the list
        // inside the for-each loop would throw ConcurrentModificationException. Every post by the
        // masked account is removed, not just one.
        if (!TextUtils.isEmpty(maskedAccount) && adapter != null && !adapter.getData().isEmpty()) {
            List<DynamicBean> removeDbList = new ArrayList<>();
            for (DynamicBean db : adapter.getData()) {
                if (TextUtils.equals(maskedAccount, db.getAccountId())) {
                    removeDbList.add(db);
                }
            }
            if (!removeDbList.isEmpty()) {
                for (DynamicBean db : removeDbList) {
                    adapter.getData().remove(db);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 购买会员、会所会员、足迹或金币成功后移除列表底部提示
     */
    @Override
    public void onPaySucceed(String result) {
        // Only these four result strings remove the footer. Any other result leaves it in place.
        if (TextUtils.equals("VIP", result)
                || TextUtils.equals("CLUBMEMBER", result)
                || TextUtils.equals("VISITED", result)
                || TextUtils.equals("COIN", result)
        ) {
            if (adapter.getFooterLayoutCount() > 0) {
                adapter.removeAllFooterView();
            }
        }
    }

    /**
     * 修改 显示当前topid 点赞的数量
     *
     * @param dianzanggroup    最新
     */
    @Override
    public void onDianZanTopic(String dianzanDynamicId, int dianzanggroup) {
        // Unlike showAddDynamicLikeStatus, the given count replaces the stored count instead of
        // adding one. Only the first matching post is updated.
        int size = adapter.getData().size();
        for (int k = 0; k < size; k++) {
            DynamicBean db = adapter.getData().get(k);
            int dynamicId = db.getTopicId();
            if (TextUtils.equals(dynamicId + "", dianzanDynamicId)) {
                db.setLikeNum(dianzanggroup);
                db.setUserLiked(true);
                adapter.notifyItemChanged(k);
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYExoSubTitleVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any video still held and removes the EventBus subscription made in initView.
        GSYExoSubTitleVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }
}
