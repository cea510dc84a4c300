/*
 * Shows a paged, scrollable feed of posts for one medal, whose id and name arrive as intent
 * extras, and plays videos inline in it. initView builds the header, the report popup, the
 * pull-to-refresh layout, the list and the empty view. initData asks the DynamicPresenter for the
 * first page, and the presenter calls back into the show* methods, which fill or extend the
 * MovingAdapter and end the refresh or load-more state. initListener routes taps on a row's like,
 * more, avatar and chat views to the presenter, the report popup, a profile or login screen, or a
 * chat screen. Scrolling drives a ScrollCalculatorHelper and releases the shared video player when
 * its row leaves the screen, and the lifecycle callbacks pause, resume and release that player.
 */
package com.velterex.goo.ui.medal;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.model.MovingBannerBean;
import com.velterex.goo.model.TopicWallBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.dynamic.adapter.MovingAdapter;
import com.velterex.goo.ui.dynamic.contact.DynamicContract;
import com.velterex.goo.ui.dynamic.presenter.DynamicPresenter;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.medal.adapter.ScrollCalculatorHelper;
import com.velterex.goo.widget.GSYExoSubTitleVideoManager;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;
import com.velterex.goo.widget.popup.ReportTopicPop;

import java.util.List;

public class MedalAcitvity extends BaseCustomActivity implements DynamicContract.View {
    /**
     * These view fields are filled by MedalAcitvity_ViewBinding from the id in each annotation,
     * and they are set to null again when it unbinds.
     */
    @BindView(R.id.position_view)
    View positionView;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.view_headerview_left_txt_under_line)
    View viewHeaderviewLeftTxtUnderLine;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.rlv_medal_one_content)
    RecyclerView rlvContent;
    @BindView(R.id.srl_medal_one_refresh)
    SmartRefreshLayout refresh;

    /**
     * Created in stepRecyclerView; initListener, the refresh listener and every show* callback
     * read it, so initView must have run before any of them.
     */
    private MovingAdapter adapter;
    /**
     * Inflated once in stepEmptyView and handed to the adapter whenever a first page comes back
     * empty.
     */
    private View emptyView;
    ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * One popup is reused for every row's more button; its ids and listener are overwritten on
     * each tap.
     */
    private ReportTopicPop topicPop;
    /**
     * medalId is sent with every page request, so a missing "medalId" extra passes null to the
     * presenter.
     */
    private String medalId;
    private String medalName;
    /**
     * Built during construction with this activity as its view, so it exists before any view field
     * is bound.
     */
    private DynamicContract.Presenter presenter = new DynamicPresenter(this);

    @Override
    public void initView() {
        // Extras are read first because initHeader uses medalName.
        Intent intent = getIntent();
        medalName = intent.getStringExtra("medalName");
        medalId = intent.getStringExtra("medalId");
        initHeader();
        initTopicPop();
        // stepRefresh can attach the listener before stepRecyclerView creates the adapter, because
        // the listener reads the adapter only when a gesture fires.
        stepRefresh();
        stepRecyclerView();
        stepEmptyView();
    }

    @Override
    public void initListener() {
        // One listener branches on the id of the tapped child view. getItem may give null, and
        // each branch except the popup call checks for that before reading the topic.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_item_moving_zan) {
                    DynamicBean topic = MedalAcitvity.this.adapter.getItem(position);
                    if (topic != null) {
                        if (view.getId() == R.id.iv_item_moving_zan) {
                            // A like is sent only for a topic the user has not yet liked; the
                            // count and flag change later, when the presenter calls
                            // showAddDynamicLikeStatus.
                            if (!topic.isUserLiked()) {
                                presenter.addDynamicLike(topic.getTopicId() + "");
                            }
                        }
                    }
                } else if (view.getId() == R.id.iv_item_moving_more) {
                    DynamicBean topic = MedalAcitvity.this.adapter.getItem(position);
                    if (topic != null) {
                        topicPop.setmAccountId(topic.getAccountId());
                        topicPop.setmTopicId(topic.getTopicId() + "");
                    }
                    // The listener is replaced on every tap and removes the row by matching the
                    // topic id, not by the tapped position, which may have shifted since the tap.
                    topicPop.setOnLoatheTopicListener(new ReportTopicPop.OnLoatheTopicListener() {
                        @Override
                        public void OnSucceedLoatheTopic(String accountId, String topicId) {
                            List<DynamicBean> list = MedalAcitvity.this.adapter.getData();
                            // The loop stops at the first matching id; if the topic is no longer
                            // in the list, nothing is removed.
                            for (int i = 0; i < list.size(); i++) {
                                if (TextUtils.equals(list.get(i).getTopicId() + "", topicId)) {
                                    MedalAcitvity.this.adapter.remove(i);
                                    break;
                                }
                            }
                        }

                        @Override
                        public void OnDeleteTopic(String accountId, String topicId) {

                        }
                    });
                    topicPop.showAtLocation(MedalAcitvity.this.getContentRootView(), Gravity.BOTTOM, 0, 0);
                } else if (view.getId() == R.id.iv_item_moving_head) {
                    DynamicBean topic = MedalAcitvity.this.adapter.getItem(position);
                    // Opening another user's profile requires login; otherwise the login screen
                    // opens with TAG_JUMP_MAIN set to false.
                    if (MyApplication.isUserLoggedin()) {
                        if (topic != null) {
                            String accountId = topic.getAccountId();
                            UserHomeOtherSeeyaActivity.startOtherHomeAct(MedalAcitvity.this, accountId);
                        }
                    } else {
                        Intent intent = new Intent(MedalAcitvity.this, LoginActivity.class);
                        intent.putExtra(LoginActivity.TAG_JUMP_MAIN, false);
                        MedalAcitvity.this.startActivity(intent);
                    }
                } else if (view.getId() == R.id.tv_item_moving_chat) {
                    DynamicBean topic = MedalAcitvity.this.adapter.getItem(position);
                    if (topic != null) {
                        // No chat opens for the user's own posts. TextUtils.equals also treats two
                        // nulls as equal, so a post with no account id is skipped when no user id
                        // is stored.
                        if (!TextUtils.equals(topic.getAccountId(), MyApplication.getUserAccountId())) {
                            String accountId = topic.getAccountId();
                            new NimP2pIntentBuilder(MedalAcitvity.this, accountId).startActivity();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The same first-page request runs on pull-to-refresh, and its result arrives in
        // showDynamicList.
        presenter.getDynamicListData(medalId);
    }

    private void initHeader() {
        // If the medalName extra is missing, the title reads "#null", because Java string
        // concatenation writes null as that text.
        setHeaderTitle("#" + medalName);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
    }

    private void initTopicPop() {
        topicPop = new ReportTopicPop(MedalAcitvity.this);
    }

    private void stepRefresh() {
        MaterialHeader materialHeader = new MaterialHeader(this);
        ClassicsFooter footer = new ClassicsFooter(this);
        refresh.setRefreshHeader(materialHeader);
        refresh.setRefreshFooter(footer);
        refresh.setRefreshContent(rlvContent);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging is keyed by the last loaded topic: with 10 rows, the topic id at index 9
                // is sent. An empty list has no such key, so load-more is closed as having no more
                // data.
                int count = MedalAcitvity.this.adapter.getData().size();
                if (count > 0) {
                    String topicId = String.valueOf(MedalAcitvity.this.adapter.getData().get(count - 1).getTopicId());
                    presenter.getDynamicLoadMore(medalId, topicId, 1, 0);
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down during a running load-more first finishes that footer state, then
                // requests the first page again.
                if (refresh.getState() == RefreshState.Loading) {
                    refresh.finishLoadMore();
                }
                presenter.getDynamicListData(medalId);
            }
        });
    }

    private void stepRecyclerView() {
        // The band is centred on the screen, from 300dp above the middle to 180dp below it.
        // Example: height 1920px at density 3 gives videoTop 960 - 900 = 60 and videoBottom 960 +
        // 540 = 1500.
        final int videoTop = CommonUtil.getScreenHeight(this) / 2 - CommonUtil.dip2px(this, 300);
        final int videoBottom = CommonUtil.getScreenHeight(this) / 2 + CommonUtil.dip2px(this, 180);
        // The helper gets the player view id and this band and is then fed the scroll events
        // registered below.
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.detail_player, videoTop, videoBottom);
        // The adapter starts with no data; rows arrive through setNewData in showDynamicList.
        adapter = new MovingAdapter(null);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        final int dividerSize = SizeUtil.dipTopx(this, 20);
        // Rows are spaced 20dp apart. Adapter position 0 gets no top offset, and every other row
        // gets dividerSize above it, including a view with no adapter position (-1).
        rlvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = dividerSize;
                }
                outRect.bottom = 0;
            }
        });

        ((SimpleItemAnimator) rlvContent.getItemAnimator()).setSupportsChangeAnimations(false);

        // With change animations turned off just above, notifyItemChanged, used for likes and for
        // released videos, redraws a row in place without a cross-fade.
        rlvContent.getItemAnimator().setChangeDuration(0);
        rlvContent.setLayoutManager(linearLayoutManager);
        rlvContent.setAdapter(adapter);
        rlvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Visible positions are recomputed on every scroll. With rows 5 to 8 on screen,
                // the helper gets 5, 8 and a count of 3 (last minus first).
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                //大于0说明有播放
                if (GSYExoSubTitleVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYExoSubTitleVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYExoSubTitleVideoManager.instance().getPlayTag().equals("video") && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //是否全屏
                        if (!GSYExoSubTitleVideoManager.isFullState(MedalAcitvity.this)) {
                            // Example: the player is at row 3 while rows 5 to 8 are visible, so 3
                            // < 5 and the videos are released unless the player is in full screen.
                            // notifyItemChanged(3) then redraws that row.
                            GSYExoSubTitleVideoManager.releaseAllVideos();
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });
    }

    private void stepEmptyView() {
        // The list's current parent is passed so the empty layout gets matching layout params. The
        // view is not attached here; it appears only once the adapter receives it.
        ViewGroup viewGroup = (ViewGroup) rlvContent.getParent();
        emptyView = getEmptyView(viewGroup, true);
    }

    /**
     * Inflates the empty layout without adding it to viewGroup. With isDefaultClick true, the
     * image is shown with the no-data picture and the text is cleared; with false, the layout's
     * own image and text stay.
     */
    public View getEmptyView(ViewGroup viewGroup, boolean isDefaultClick) {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, viewGroup, false);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_empty_image);
        final TextView tv = (TextView) view.findViewById(R.id.tv_empty_dir);
        if (isDefaultClick) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.ic_data_nothing);
            tv.setText("");
        }
        return view;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_medal_one;
    }

    @Override
    public void showDynamicList(int status, String msg, TopicWallBean bean) {
        // The refresh spinner is finished before the status check, so it stops on success and on a
        // service error alike; on an error the old rows stay.
        refresh.finishRefresh();
        // 100 is the status this screen treats as success; any other status goes to ExceptionUtils
        // with the server message.
        if (status == 100) {
            if (bean != null && bean.getTopics() != null && !bean.getTopics().isEmpty()) {
                // A non-empty first page replaces the whole list and drops any pages loaded
                // earlier.
                adapter.setNewData(bean.getTopics());
            } else {
                // An empty or null result clears the old list data and sets the empty view.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        } else {
            ExceptionUtils.serviceException(status, msg);
        }
    }

    @Override
    public void showNetErrorDynamic() {
        // A network failure can come from either request, so the footer and the header are both
        // finished as failed.
        refresh.finishLoadMore(false);
        refresh.finishRefresh(false);
    }


    @Override
    public void showAddDynamicLikeStatus(String topicId) {
        // The like is applied locally instead of reloading. The first row whose id text matches
        // gets its count raised by one, is marked liked, and only that row is redrawn; a row
        // removed in the meantime is simply not found.
        List<DynamicBean> tList = adapter.getData();
        for (int i = 0; i <= tList.size() - 1; i++) {
            DynamicBean topic = tList.get(i);
            if (TextUtils.equals(topic.getTopicId() + "", topicId)) {
                topic.setLikeNum(topic.getLikeNum() + 1);
                topic.setUserLiked(true);
                adapter.notifyItemChanged(i);
                break;
            }
        }

    }

    @Override
    public void showLoadMoreInfo(int status, String msg, TopicWallBean bean) {
        // The success status matches showDynamicList. New topics are appended after the existing
        // rows, so the next onLoadMore uses the last of them as its key.
        if (status == 100) {
            if (bean == null) {
                refresh.finishLoadMoreWithNoMoreData();
            } else {
                // A null topic list or an empty list is treated as the end of data, like a null
                // bean.
                if (bean.getTopics() == null || bean.getTopics().isEmpty()) {
                    refresh.finishLoadMoreWithNoMoreData();
                } else {
                    refresh.finishLoadMore();
                    adapter.addData(bean.getTopics());
                }
            }
        } else {
            // On failure the footer reports a failed load without the no-more-data state used
            // above, and the error goes to ExceptionUtils.
            refresh.finishLoadMore(false);
            ExceptionUtils.serviceException(status, msg);
        }
    }

    /**
     * The banner callback has an empty body, so banner results change nothing on this screen.
     */
    @Override
    public void showMovingBanner(MovingBannerBean bean) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared video manager is paused and resumed together with the activity.
        GSYExoSubTitleVideoManager.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        GSYExoSubTitleVideoManager.onResume( false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All videos are released when the activity is destroyed, so no player keeps running
        // without its screen.
        GSYExoSubTitleVideoManager.releaseAllVideos();
    }
}
