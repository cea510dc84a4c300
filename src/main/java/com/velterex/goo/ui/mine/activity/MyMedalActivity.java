/*
 * Lists dynamic posts from the medal presenter in a vertical RecyclerView, with a horizontal strip
 * of distinct medal names above it, pull-to-refresh and cursor-based load-more. initView builds
 * the adapters and refresh layout, initListener creates the presenter and row click handling, and
 * initData starts the first fetch. The presenter reports back through showMedalDynamicList,
 * failedShowMedalDynamic, showDeleteDynamicRes and showDianZanDynamicRes. Those calls share
 * mLastId as the paging cursor, plus medalList and movetoPosition. Whether a result replaces or
 * appends rows depends on the SmartRefreshLayout state when it arrives, and video playback follows
 * the activity lifecycle.
 */
package com.velterex.goo.ui.mine.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.NetworkUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.ui.dynamic.adapter.MyMovingFlowAdapter;
import com.velterex.goo.ui.mine.adapter.MedalAdapter;
import com.velterex.goo.ui.mine.contract.MyMedalContract;
import com.velterex.goo.ui.mine.presenter.MyMedalPresenter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.GSYExoSubTitleVideoManager;
import com.velterex.goo.widget.library.base.helper.StatusBarUtil;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.SizeUtil;
import com.velterex.goo.widget.popup.LeftAndRightPop;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class MyMedalActivity extends BaseCustomActivity implements MyMedalContract.View {

    public static final String TAG = MyMedalActivity.class.getSimpleName();

    @BindView(R.id.ctl_act_medal_parent)
    ViewGroup flParent;
    @BindView(R.id.ll_act_medal_header_container)
    LinearLayout llHeaderContainer;
    @BindView(R.id.view_header_comment_root)
    View headerView;
    @BindView(R.id.refresh_act_medal)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_act_medal)
    RecyclerView recyclerView;
    @BindView(R.id.fl_act_medal_btn_container)
    View flBtnContainer;
    @BindView(R.id.tv_act_medal_btn)
    TextView tvBtn;
    @BindView(R.id.rv_act_medal_title)
    RecyclerView rvActMedalTitle;
    @BindView(R.id.position_view)
    View positionView;
    /**
     * The empty-view parts are kept so failedShowMedalDynamic can swap the message text before
     * showing the same view.
     */
    private TextView tvEmpty;
    private TextView tvEmptyBtn;
    private View emptyView;

    private MyMedalPresenter presenter;

    private MyMovingFlowAdapter adapterDynamic;
    /**
     * Scratch list rebuilt from each result page: the "全部" entry first, then one medal name per
     * item, repeats included until the set pass removes them.
     */
    private List<String> medalList;
    /**
     * mLastId is the topic id of the last item received, as a string, and is sent as the next page
     * cursor; null means start from page one. topicId comes from the launching intent and marks
     * the item to scroll to.
     */
    private String mLastId, topicId;

    private MedalAdapter medalAdapter;

    /**
     * Adapter position to scroll to after a load; it starts at 0 and keeps its old value whenever
     * a page has no item matching topicId.
     */
    private int movetoPosition;
    @Override
    public int getContentView() {
        return R.layout.activity_medal;
    }

    @Override
    public void initView() {
        // May be null when the launcher passes no extra; each comparison against it checks
        // TextUtils.isEmpty first.
        topicId = getIntent().getStringExtra("topicId");
        //设置页头
        initHeader();
        //设置recyclerView
        initRecyclerView();
        //设置刷新控件状态
        initRefreshLayout();
    }

    @Override
    public void initListener() {
        // The presenter is created here, not in initView, so initData and the refresh callbacks
        // work only after this has run.
        presenter = new MyMedalPresenter(this);
        medalList = new ArrayList<>();

        // Uses adapterDynamic, which initRecyclerView creates from initView, so this must run
        // after initView.
        adapterDynamic.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_item_moving_zan) {
                    DynamicBean dynamicBean = adapterDynamic.getItem(position);
                    if (dynamicBean == null) {
                        return;
                    }
                    // Sends a like only when the item is not already liked; the result comes back
                    // through showDianZanDynamicRes, which updates the row in place.
                    if (view.getId() == R.id.iv_item_moving_zan && !dynamicBean.isUserLiked()) {
                        presenter.addTopicLike(dynamicBean.getTopicId() + "");
                    }
                } else if(view.getId() == R.id.iv_item_moving_more){
                    DynamicBean itemBean = adapterDynamic.getItem(position);
                    // Deletion asks for confirmation first; on confirm a loading dialog shows and
                    // the delete request goes out, with the outcome handled in
                    // showDeleteDynamicRes. Cancel does nothing.
                    LeftAndRightPop mPopupWindow = new LeftAndRightPop(MyMedalActivity.this);
                    mPopupWindow.setContent("确定要删除此动态吗?");
                    mPopupWindow.setEnsureText("确定");
                    mPopupWindow.setOutSideTouchable(true);
                    mPopupWindow.setOnLeftAndRighttListener(new LeftAndRightPop.OnLeftAndRighttListener() {
                        @Override
                        public void onDoEnsureStep() {
                            DialogLoadingUtil.showLoadingDialog(MyMedalActivity.this);
                            presenter.deleteTopicDto(itemBean.getTopicId() + "");
                        }

                        @Override
                        public void onPopCancel() {

                        }
                    });
                    mPopupWindow.showPopupWindow();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Null for both arguments asks for the first page; with no refresh or load in progress,
        // the result goes to the final branch of showMedalDynamicList.
        DialogLoadingUtil.showLoadingDialog(MyMedalActivity.this);
        presenter.getMedalDynamicList(null, null);
    }

    private void initHeader() {
        setHeaderTitle(R.string.my_medal);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, view -> finish());
        //设置状态栏模式
        StatusBarUtil.setStatusBarMode(this, true);
        // On API 19 and up, the placeholder view is given the status bar's height, reserving that
        // space at the top of the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            positionView.setLayoutParams(layoutParams);
        }
    }

    private void initRefreshLayout() {
        ClassicsHeader header = new ClassicsHeader(this);
        header.setAccentColor(ContextCompat.getColor(this, R.color.black33));
        header.setPrimaryColor(ContextCompat.getColor(this, R.color.colorTransparent));
        //设置头布局
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableLoadMore(true);//是否启用上/加载更多
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        // The footer trigger rate of 0.1 sets how far the footer must be pulled before a load-more
        // starts.
        refreshLayout.setFooterTriggerRate(0.1f);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the last topic id as the cursor, or an empty string when none is
                // held.
                presenter.getMedalDynamicList(null, TextUtils.isEmpty(mLastId) ? "" : mLastId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears the cursor before asking for page one; showMedalDynamicList sets
                // it again from the new first page.
                mLastId = null;
                presenter.getMedalDynamicList(null, null);
            }
        });
    }

    private void initRecyclerView() {
        // The empty view gets layout params from the list's parent but is not attached; the
        // adapter shows it through setEmptyView only after an empty or failed load.
        emptyView = LayoutInflater.from(MyMedalActivity.this).inflate(R.layout.empty_layout,(ViewGroup) recyclerView.getParent(),false);

        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        Glide.with(this).load(R.mipmap.icon_empty_media).into(emptyImage);

        tvEmpty = emptyView.findViewById(R.id.tv_empty_dir);
        tvEmptyBtn = emptyView.findViewById(R.id.tv_btn_empty);

        tvEmptyBtn.setText("发动态");
        tvEmptyBtn.setVisibility(View.VISIBLE);

        tvEmptyBtn.setOnClickListener(view -> {
            ActivitySkipUtils.startDynamicIssueForResult(this);
        });

        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setText("你还没有留下痕迹～\n快去发布动态吧");

        adapterDynamic = new MyMovingFlowAdapter(null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the last adapter position gets a 52dp bottom gap; every other row gets
                // none.
                if (parent.getChildAdapterPosition(view) == adapterDynamic.getItemCount() - 1) {
                    outRect.bottom = SizeUtil.dipTopx(parent.getContext(), 52.0);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
        recyclerView.setAdapter(adapterDynamic);


        // The medal strip adapter is given the dynamic list adapter as its second argument.
        medalAdapter = new MedalAdapter(null, adapterDynamic);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);
        rvActMedalTitle.setLayoutManager(layoutManager);
        rvActMedalTitle.setAdapter(medalAdapter);


    }

    @OnClick({R.id.tv_act_medal_btn})
    public void doIssueMedalDynamic(View view) {
        ActivitySkipUtils.startDynamicIssueForResult(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 108 with RESULT_OK reloads: the cursor is cleared and page one is
        // fetched again.
        if (requestCode == 108) {
            if (resultCode == RESULT_OK) {
                DialogLoadingUtil.showLoadingDialog(MyMedalActivity.this);
                mLastId = null;
                presenter.getMedalDynamicList(null, null);
            }
        }
    }

    @Override
    public void showMedalDynamicList(int code, String message, List<DynamicBean> list) {
        boolean isEmpty = (list == null || list.isEmpty());
        if (refreshLayout.getState() == RefreshState.Refreshing) {//如果是有效刷新
            if (isEmpty) {//如果返回数据为空
                // Marks no more data so load-more stops, clears the rows, shows the empty view and
                // hides the post button.
                refreshLayout.finishRefreshWithNoMoreData();
                mLastId = null;
                adapterDynamic.setNewData(null);
                adapterDynamic.setEmptyView(emptyView);
                tvBtn.setVisibility(View.GONE);
            } else {
                tvBtn.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                // The cursor is the last item's topic id; for example, a page ending in topic 57
                // makes the next load-more send "57".
                mLastId = list.get(list.size() - 1).getTopicId() + "";
                adapterDynamic.setNewData(list);

                medalList.clear();

                medalList.add("全部");
                // Builds the strip names from this page; when several items match topicId, the
                // last match wins.
                for (int i = 0; i < list.size(); i++) {
                    medalList.add(list.get(i).getMedalName());
                    if(!TextUtils.isEmpty(topicId) && topicId.equals(list.get(i).getTopicId()+"")) {
                        movetoPosition = i;
                    }
                }

                List<String> removeList = new ArrayList<>();
                // 创建一个 Set 集合
                LinkedHashSet<String> set = new LinkedHashSet<>(medalList.size());
                set.addAll(medalList);// set中无重复的元素
                removeList.clear();
                removeList.addAll(set);

                medalAdapter.setNewData(removeList);
                medalAdapter.setBeans(list);

                medalAdapter.setSelectedMedal("全部");

                smoothMoveToPosition();
            }
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            if (isEmpty) {
                mLastId = null;
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
                mLastId = list.get(list.size() - 1).getTopicId() + "";
                // The medal adapter gets only this page's items, and the strip below is rebuilt
                // from this page's names alone.
                medalAdapter.setBeans(list);

                medalList.clear();
                medalList.add("全部");
                // Taken before addData so a match maps to its final adapter position; with 20 rows
                // already shown, a match at index 3 gives position 23.
                int startPosition = adapterDynamic.getData().size();
                int foundPosition = -1;
                for (int i = 0; i < list.size(); i++) {
                    medalList.add(list.get(i).getMedalName());
                    if(!TextUtils.isEmpty(topicId) && topicId.equals(list.get(i).getTopicId()+"")) {
                        foundPosition = startPosition + i;
                    }
                }

                List<String> removeList = new ArrayList<>();
                // 创建一个 Set 集合
                LinkedHashSet<String> set = new LinkedHashSet<>(medalList.size());
                set.addAll(medalList);// set中无重复的元素
                removeList.clear();
                removeList.addAll(set);

                adapterDynamic.addData(list);
                medalAdapter.setNewData(removeList);
                medalAdapter.setSelectedMedal("全部");

                // Scrolls only when this page holds the wanted item; otherwise movetoPosition is
                // left unchanged.
                if (foundPosition >= 0) {
                    movetoPosition = foundPosition;
                    smoothMoveToPosition();
                }
            }
        } else {
            if (isEmpty) {
                mLastId = null;
                adapterDynamic.setEmptyView(emptyView);
                tvBtn.setVisibility(View.GONE);
                // The first load came back empty, so no more data is marked and a load-more pull
                // sends no request.
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                tvBtn.setVisibility(View.VISIBLE);
                mLastId = list.get(list.size() - 1).getTopicId() + "";
                adapterDynamic.setNewData(list);

                medalList.clear();
                medalList.add("全部");
                for (int i = 0; i < list.size(); i++) {
                    medalList.add(list.get(i).getMedalName());
                    if(!TextUtils.isEmpty(topicId) && topicId.equals(list.get(i).getTopicId()+"")) {
                        movetoPosition = i;
                    }
                }

                List<String> removeList = new ArrayList<>();
                // 创建一个 Set 集合
                LinkedHashSet<String> set = new LinkedHashSet<>(medalList.size());
                set.addAll(medalList);// set中无重复的元素
                removeList.clear();
                removeList.addAll(set);

                medalAdapter.setNewData(removeList);
                medalAdapter.setBeans(list);
                medalAdapter.setSelectedMedal("全部");


                smoothMoveToPosition();
            }
        }
    }

    private void smoothMoveToPosition() {
        // Reads the layout positions of the first and last attached children; the branches below
        // choose between smoothScrollToPosition and smoothScrollBy.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (movetoPosition < firstItem) {
            // 如果跳转位置在第一个可见项之前，则smoothScrollToPosition可以直接跳转
            recyclerView.smoothScrollToPosition(movetoPosition);
        }
        else if (movetoPosition <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            int movePosition = movetoPosition - firstItem;
            // movePosition is the target's index among attached children; for example, first
            // visible 5 and target 7 give child 2, whose top offset is scrolled by to bring it to
            // the top.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            recyclerView.smoothScrollToPosition(movetoPosition);
        }
    }

    @Override
    public void failedShowMedalDynamic(Throwable error) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            // Passing false ends the load-more as failed rather than successful.
            refreshLayout.finishLoadMore(false);
        }
        // Sets the error text only when the list has no rows and no empty view yet;
        // isNetworkAvailable picks the server message or the network message.
        if (adapterDynamic.getData().isEmpty() && adapterDynamic.getEmptyViewCount() == 0) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                tvEmpty.setText(R.string.server_error);
            } else {
                tvEmpty.setText(R.string.net_error);
            }
            adapterDynamic.setEmptyView(emptyView);
        }
    }

    @Override
    public void showDeleteDynamicRes(String topicId, int code) {
        // Only a code of 100 applies the delete; any other code is ignored.
        if (code == 100) {
            // All videos are released before rows shift; then the first row with a matching topic
            // id is removed.
            GSYExoSubTitleVideoManager.releaseAllVideos();
            List<DynamicBean> oldList = adapterDynamic.getData();
            //去掉删除的部分
            for (int i = 0; i < oldList.size(); i++) {
                if (TextUtils.equals(oldList.get(i).getTopicId() + "", topicId)) {
                    oldList.remove(i);
                    // The check runs against the already shortened list: with 3 rows, removing
                    // index 0 leaves 2 and notifies one removal, while removing index 1 gives 1 <
                    // 1, false, and a full refresh.
                    if (i < (oldList.size() - 1)) {
                        adapterDynamic.notifyItemRemoved(i);
                    } else {
                        adapterDynamic.notifyDataSetChanged();
                    }
                    break;
                }
            }

            // With no rows left, the medal strip is emptied and the empty view shown; the
            // first-page fetch that follows then rebuilds from the server.
            if (oldList.isEmpty()) {
                medalList.clear();
                medalAdapter.setNewData(medalList);
                adapterDynamic.setEmptyView(emptyView);
            }

            presenter.getMedalDynamicList(null, null);
        }
    }

    @Override
    public void showDianZanDynamicRes(String topicId, int code) {
        // Likes are applied locally: the first matching row gets one more like and the liked flag,
        // and only that row is redrawn.
        if (code == 100) {
            List<DynamicBean> oldList = adapterDynamic.getData();
            //更新被点赞的条目
            for (int i = 0; i < oldList.size(); i++) {
                DynamicBean oldData = oldList.get(i);
                if (TextUtils.equals(oldData.getTopicId() + "", topicId)) {
                    oldData.setLikeNum(oldData.getLikeNum() + 1);
                    oldData.setUserLiked(true);
                    adapterDynamic.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback follows the activity: paused here, resumed in onResume and released in
        // onDestroy.
        GSYExoSubTitleVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYExoSubTitleVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYExoSubTitleVideoManager.releaseAllVideos();
    }
}
