/*
 * Shows a paged list of another account's medal posts and can scroll to one chosen post; the
 * account id, display name and target topic id come from intent extras. The presenter is created
 * in initListener, and initData uses it to request the first page. Pull-down refresh, pull-up
 * load-more and the request-code-108 reload all call the same presenter method, passing null for
 * the first page or the last received topic id as a cursor. Replies arrive in showMedalDynamicList
 * or failedShowMedalDynamic, which read the refresh layout's current state to decide whether to
 * replace the list, append to it or show the empty view. Item taps for like, report and avatar go
 * through one child-click listener, and like or delete results come back through their own
 * callbacks.
 */
package com.velterex.goo.ui.medal;

import android.app.Activity;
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

import com.baidu.mapapi.NetworkUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.mine.activity.MyMedalActivity;
import com.velterex.goo.ui.mine.adapter.OtherMovingAdapter;
import com.velterex.goo.ui.mine.contract.MyMedalContract;
import com.velterex.goo.ui.mine.presenter.MyMedalPresenter;
import com.velterex.goo.widget.GSYExoSubTitleVideoManager;
import com.velterex.goo.widget.library.base.helper.StatusBarUtil;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.SizeUtil;
import com.velterex.goo.widget.popup.ReportTopicPop;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 其他用户的勋章动态页
 */
public class OtherUserMedalActivity extends BaseCustomActivity implements MyMedalContract.View {

    public static final String TAG = MyMedalActivity.class.getSimpleName();
    @BindView(R.id.ll_act_medal_header_container)
    LinearLayout llHeaderContainer;
    @BindView(R.id.view_header_comment_root)
    View headerView;
    @BindView(R.id.refresh_act_medal)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_act_medal)
    RecyclerView recyclerView;
    @BindView(R.id.position_view)
    View positionView;

    // 下一页动态的下标lastId
    private String mLastId;
    // 当前页面的数据适配器
    private OtherMovingAdapter adapterDynamic;
    // 没有动态时的空视图
    private View emptyView;
    /**
     * Text view inside emptyView; initRecyclerView sets it to the "nothing" string, and
     * failedShowMedalDynamic overwrites it with a server or network error string that then stays
     * in place.
     */
    private TextView tvEmpty;
    private MyMedalPresenter presenter;
    private String name; //名字
    private String topicId; //需要定位的动态id
    private String viewAccountId; //被查看的用户id
    /**
     * Adapter index that smoothMoveToPosition scrolls to; it stays 0 unless a loaded item's topic
     * id equals topicId, so a first page without a match scrolls to the top.
     */
    private int movetoPosition = 0;

    @Override
    public int getContentView() {
        return R.layout.activity_otheruser_medal;
    }

    @Override
    public void initView() {
        // Any of these extras may be absent; a missing name is concatenated into the title as the
        // text "null".
        viewAccountId = getIntent().getStringExtra("viewAccountId");
        name = getIntent().getStringExtra("name");
        topicId = getIntent().getStringExtra("topicId");
        initHeader();
        initRecyclerView();
        initRefreshLayout();
        // One popup is reused for every "more" tap; its account id, topic id and listener are
        // overwritten on each tap.
        topicPop = new ReportTopicPop(this);
    }

    private void initHeader() {
        setHeaderTitle(name + "的动态");
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
        StatusBarUtil.setStatusBarMode(this, true);
        // The placeholder view is resized to the status bar height so content starts below the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //重设占位View高度为状态栏高度
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            positionView.setLayoutParams(layoutParams);
        }
    }


    private void initRefreshLayout() {

        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setAccentColor(ContextCompat.getColor(this, R.color.black33));
        classicsHeader.setPrimaryColor(ContextCompat.getColor(this, R.color.colorTransparent));

        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setEnableLoadMore(true);
        //是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(true);
        //Footer 开始触发的位置
        refreshLayout.setFooterTriggerRate(0.1f);
        // 上拉加载 下拉刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // 触发上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The cursor is the topic id of the last item received; with no cursor this sends
                // "" rather than null, while refresh sends null to ask for the first page.
                presenter.getMedalDynamicOtherList(viewAccountId, TextUtils.isEmpty(mLastId) ? "" : mLastId);
            }

            // 触发下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the cursor first means the reply starts a fresh list and a new cursor.
                mLastId = null;
                presenter.getMedalDynamicOtherList(viewAccountId, null);
            }
        });
    }

    private void initRecyclerView() {
        // Inflated with the RecyclerView's parent only for layout params and not attached; the
        // adapter shows it when setEmptyView is called.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        emptyImage.setVisibility(View.GONE);// 隐藏暂无动态图标
        tvEmpty = emptyView.findViewById(R.id.tv_empty_dir);
        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setText(R.string.nothing);

        // Starts with no data; items arrive through showMedalDynamicList.
        adapterDynamic = new OtherMovingAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the last adapter position gets 52dp of space below it; every other item
                // gets a bottom offset of 0.
                if (parent.getChildAdapterPosition(view) == adapterDynamic.getItemCount() - 1) {
                    outRect.bottom = SizeUtil.dipTopx(parent.getContext(), 52);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
        recyclerView.setAdapter(adapterDynamic);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 108 with RESULT_OK reloads. The layout is then neither refreshing nor
        // loading, so the reply takes the last branch of showMedalDynamicList.
        if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            DialogLoadingUtil.showLoadingDialog(this);
            mLastId = null;
            presenter.getMedalDynamicOtherList(viewAccountId, null);
        }
    }

    private ReportTopicPop topicPop;
    private List<String> medalList;


    @Override
    public void initListener() {
        // The presenter is built here, not in initView, so initData and the refresh listeners rely
        // on initListener having run first.
        presenter = new MyMedalPresenter(this);
        medalList = new ArrayList<String>();
        adapterDynamic.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //子条目的点击事件
                if (view.getId() == R.id.iv_item_moving_zan) {
                    DynamicBean bean = adapterDynamic.getItem(position);
                    if (bean != null) {
                        if (view.getId() == R.id.iv_item_moving_zan) {
                            // A like is sent only when the post isn't liked yet; the count and
                            // liked flag change later, in showDianZanDynamicRes, once the server
                            // confirms.
                            if (!bean.isUserLiked()) {
                                presenter.addTopicLike(bean.getTopicId() + "");
                            }
                        }
                    }
                } else if (view.getId() == R.id.iv_item_moving_more) {
                    DynamicBean bean = adapterDynamic.getItem(position);
                    if (bean != null) {
                        // When the item is null, the ids from an earlier tap stay set and the
                        // popup is still shown.
                        topicPop.setmAccountId(bean.getAccountId());
                        topicPop.setmTopicId(bean.getTopicId() + "");
                    }

                    topicPop.setOnLoatheTopicListener(new ReportTopicPop.OnLoatheTopicListener() {
                        @Override
                        public void OnSucceedLoatheTopic(String topicAuthorId, String topicId) {
                            List<DynamicBean> beanList = adapterDynamic.getData();
                            for (int i = 0; i < beanList.size(); i++) {
                                DynamicBean bean1 = beanList.get(i);
                                // Topic ids are compared as strings, and only the first matching
                                // item is removed from the adapter.
                                if (TextUtils.equals(bean1.getTopicId() + "", topicId)) {
                                    adapterDynamic.remove(i);
                                    break;
                                }
                            }
                        }

                        @Override
                        public void OnDeleteTopic(String topicAuthorId, String topicId) {
                        }
                    });
                    topicPop.showAtLocation(getContentRootView(), Gravity.BOTTOM, 0, 0);
                } else if (view.getId() == R.id.iv_item_moving_head) {
                    DynamicBean bean = adapterDynamic.getItem(position);

                    //如果没有登录，点击头像进入登录页面
                    if (!MyApplication.isUserLoggedin()) {
                        Intent intent = new Intent(OtherUserMedalActivity.this, LoginActivity.class);
                        intent.putExtra(LoginActivity.TAG_JUMP_MAIN, false);
                        startActivity(intent);
                    } else {
                        if (bean != null) {
                            String userId = bean.getAccountId();
                            UserHomeOtherSeeyaActivity.startOtherHomeAct(OtherUserMedalActivity.this, userId);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        DialogLoadingUtil.showLoadingDialog(this);
        presenter.getMedalDynamicOtherList(viewAccountId, null);
    }

    @Override
    public void showMedalDynamicList(int code, String msg, List<DynamicBean> dynamicList) {
        boolean isEmpty = dynamicList == null || dynamicList.isEmpty();
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            if (isEmpty) {
                // An empty refresh clears the list and cursor, shows the empty view and turns off
                // further load-more.
                refreshLayout.finishRefreshWithNoMoreData();// 完成刷新并标记没有更多数据 如果没有数据
                mLastId = null;
                adapterDynamic.setNewData(null);
                adapterDynamic.setEmptyView(emptyView);
            } else {
                refreshLayout.finishRefresh();
                // The next cursor is the last item's topic id; for example, a page ending with
                // topic 57 makes the next load-more send "57".
                mLastId = dynamicList.get(dynamicList.size() - 1).getTopicId() + "";
                adapterDynamic.setNewData(dynamicList);
                medalList.clear();
                medalList.add("全部");

                for (int i = 0; i < dynamicList.size(); i++) {
                    medalList.add(dynamicList.get(i).getMedalName());
                    if (!TextUtils.isEmpty(topicId) && topicId.equals(dynamicList.get(i).getTopicId() + "")) {
                        // The index is relative to this batch, which is the whole list after a
                        // refresh.
                        movetoPosition = i;
                    }
                }

                // Removes repeated medal names while keeping first-seen order, so [全部, A, B, A]
                // becomes [全部, A, B]; the result only lives inside this call.
                List<String> result = new ArrayList<>();
                LinkedHashSet<String> set = new LinkedHashSet<>(medalList.size());
                set.addAll(medalList);
                result.clear();
                result.addAll(set);

                smoothMoveToPosition();
            }
        } else if (refreshLayout.getState() == RefreshState.Loading) { // 加载更多状态返回的动态list
            // An empty load-more keeps the items already shown, clears the cursor and marks that
            // no more data exists.
            if (isEmpty) {
                mLastId = null;
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(); //结束加载
                mLastId = dynamicList.get(dynamicList.size() - 1).getTopicId() + "";
                medalList.clear();
                medalList.add("全部");
                // Read before addData, so a match at batch index i gets adapter index
                // startPosition + i; for example, 20 items shown and a match at i = 3 gives 23.
                int startPosition = adapterDynamic.getData().size();
                int foundPosition = -1;

                for (int i = 0; i < dynamicList.size(); i++) {
                    medalList.add(dynamicList.get(i).getMedalName());
                    if (!TextUtils.isEmpty(topicId) && topicId.equals(dynamicList.get(i).getTopicId() + "")) {
                        foundPosition = startPosition + i;
                    }
                }

                List<String> result = new ArrayList<>();
                LinkedHashSet<String> set = new LinkedHashSet<>(medalList.size());
                set.addAll(medalList);
                result.clear();
                result.addAll(set);
                adapterDynamic.addData(dynamicList);

                // Scrolls only when this page holds the target, so an ordinary load-more does not
                // jump the list.
                if (foundPosition >= 0) {
                    movetoPosition = foundPosition;
                    smoothMoveToPosition();
                }
            }
        } else {
            // No refresh animation runs here. An empty reply adds the empty view and marks no more
            // data without calling setNewData, so items from before a reload stay shown.
            if (isEmpty) {
                mLastId = null;
                adapterDynamic.setEmptyView(emptyView);
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mLastId = dynamicList.get(dynamicList.size() - 1).getTopicId() + "";
                adapterDynamic.setNewData(dynamicList);
                medalList.clear();
                medalList.add("全部");

                for (int i = 0; i < dynamicList.size(); i++) {
                    medalList.add(dynamicList.get(i).getMedalName());
                    if (!TextUtils.isEmpty(topicId) && topicId.equals(dynamicList.get(i).getTopicId() + "")) {
                        movetoPosition = i;
                    }
                }

                List<String> result = new ArrayList<>();
                LinkedHashSet<String> set = new LinkedHashSet<>(medalList.size());
                set.addAll(medalList);
                result.clear();
                result.addAll(set);

                smoothMoveToPosition();
            }
        }
    }

    /**
     * Compares the target with the layout positions of the first and last attached children. A
     * target above or below that range is reached with smoothScrollToPosition. A visible target is
     * scrolled by its child's top offset so it lines up with the top; for example, first visible 4
     * and target 6 use child 2's top.
     */
    private void smoothMoveToPosition() {

        //要滚动到的位置
        int mIndex = movetoPosition;
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (mIndex < firstItem) {
            // 第一种方法：直接滑动到指定位置
            recyclerView.smoothScrollToPosition(mIndex);
        } else if (mIndex <= lastItem) {
            // 第二种方法：获取位置的偏移量，使用scrollBy滑动到偏移量
            if (mIndex - firstItem >= 0 && mIndex - firstItem < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(mIndex - firstItem).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            recyclerView.smoothScrollToPosition(mIndex);
        }
    }

    @Override
    public void failedShowMedalDynamic(Throwable e) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            // Passing false ends the load-more animation as a failure.
            refreshLayout.finishLoadMore(false);
        }
        // Items already shown, or an empty view already set, stay on screen; error text is written
        // only when nothing is displayed.
        if (!adapterDynamic.getData().isEmpty() || adapterDynamic.getEmptyViewCount() != 0) {
            return;
        }
        // A reachable network means the request failed on the server side, so the server error
        // text is used; otherwise the network error text is used.
        if (NetworkUtil.isNetworkAvailable(this)) {
            tvEmpty.setText(R.string.server_error);
        } else {
            tvEmpty.setText(R.string.net_error);
        }
        adapterDynamic.setEmptyView(emptyView);
    }

    @Override
    public void showDeleteDynamicRes(String topicId, int code) {
        // Only code 100 counts as success; any other code leaves the list as it is.
        if (code != 100) {
            return;
        }
        // 删除接口调用成功，删除该条数据并且展示删除后的数据
        List<DynamicBean> data = adapterDynamic.getData();
        for (int i = 0; i < data.size(); i++) {
            DynamicBean bean = data.get(i);
            // 查询List集合中和删除的动态对比
            if (TextUtils.equals(bean.getTopicId() + "", topicId)) {
                // The item is removed from the adapter's backing list directly, so the adapter is
                // notified by hand. notifyItemRemoved runs when i is below the new size minus one;
                // for example, removing index 3 of 5 leaves size 4, 3 < 3 fails, and the whole set
                // is redrawn.
                data.remove(i);
                // 末尾项使用整体刷新
                if (i < data.size() - 1) {
                    adapterDynamic.notifyItemRemoved(i);
                } else {
                    adapterDynamic.notifyDataSetChanged();
                }
                break;
            }
        }
        // After the last item is removed, the medal names are cleared and the empty view is shown
        // before the first page is requested again.
        if (data.isEmpty()) {
            medalList.clear();
            adapterDynamic.setEmptyView(emptyView); // 展示默认的空视图
        }

        //重新请求第一页数据
        presenter.getMedalDynamicOtherList(viewAccountId, null);
    }

    @Override
    public void showDianZanDynamicRes(String topicId, int code) {
        // On code 100, the first post whose topic id matches gains one like and is marked liked,
        // and only that row is redrawn.
        if (code == 100) {
            List<DynamicBean> data = adapterDynamic.getData();
            for (int i = 0; i < data.size(); i++) {
                DynamicBean bean = data.get(i);

                if (TextUtils.equals(bean.getTopicId() + "", topicId)) {
                    // 改变当前条目点赞的人数
                    bean.setLikeNum(bean.getLikeNum() + 1);
                    bean.setUserLiked(true);// 设置已点赞
                    adapterDynamic.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback follows the activity lifecycle: pause here, resume without a forced
        // restart, and release every player in onDestroy.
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
