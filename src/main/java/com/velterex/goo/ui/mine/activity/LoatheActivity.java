/*
 * Shows blocked topics and blocked users in one list and lets each be unblocked. Loading is a
 * chain: initData and each pull-to-refresh ask the presenter for topics, and the topic callback,
 * on success or failure, then asks for users. The user callback ends the refresh and appends the
 * users after the topics. Unblock taps are routed to the presenter by item type, and the result
 * callbacks remove the matching row. One inflated empty view is reused, with its image switched
 * for no data, error or no network.
 */
package com.velterex.goo.ui.mine.activity;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.NetworkUtil;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.model.LoatheType;
import com.velterex.goo.model.LoatheUserBean;
import com.velterex.goo.model.TopicDtoBean;
import com.velterex.goo.ui.mine.adapter.LoatheAdapter;
import com.velterex.goo.ui.mine.contract.LoathedContact;
import com.velterex.goo.ui.mine.presenter.LoathedPresenter;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;

public class LoatheActivity extends BaseCustomActivity implements LoathedContact.View {
  @BindView(R.id.smart_act_loathe) SmartRefreshLayout refreshLayout;
  @BindView(R.id.rlv_act_loathe) RecyclerView recyclerView;

  private LoathedPresenter presenter;
  private LoatheAdapter adapter;
  /**
   * Inflated once and reused; only its image changes between the empty, error and offline cases.
   */
  private View emptyView;
  private ImageView emptyImage;

  @Override
  public void initView() {
    initHeader();
    initEmptyView();
    initRecycler();
  }

  @Override
  public void initListener() {
    setRefreshLayoutListener();
  }

  @Override
  public void initData() {
    presenter = new LoathedPresenter(this);
    presenter.getLoatheTopicList();
  }

  private void initHeader() {
    setHeaderTitle(R.string.had_blocked);
    setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
  }

  private void setRefreshLayoutListener() {
    // Only pull-to-refresh is used; load-more is turned off.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      presenter.getLoatheTopicList();
    });
  }

  private void initRecycler() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new LoatheAdapter(null);
    recyclerView.setAdapter(adapter);
    // 0.8dp converted to pixels; every row, the first included, gets this gap above and below.
    int dividerSize = SizeUtil.dipTopx(LoatheActivity.this, 0.8);
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view,
                                 RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = dividerSize;
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.top = dividerSize;
        } else {
          outRect.top = dividerSize;
        }
      }
    });
    // Each item is either a blocked user or a blocked topic, and each kind is unblocked by its own
    // id through a separate presenter call.
    adapter.setOnUnLoatheListener((t) -> {
      if (t instanceof LoatheUserBean) {
        String userId = ((LoatheUserBean) t).getAccountId();
        presenter.unloatheUser(userId);
      } else if (t instanceof TopicDtoBean) {
        String topicId = ((TopicDtoBean) t).getTopicId();
        presenter.unloatheTopic(topicId);
      }
    });

  }

  private void initEmptyView() {
    // The parent is passed only so the layout params resolve; false keeps the view detached until
    // the adapter shows it.
    emptyView = LayoutInflater
        .from(this)
        .inflate(R.layout.empty_layout,
            (ViewGroup) recyclerView.getParent(), false);
    emptyImage = emptyView.findViewById(R.id.iv_empty_image);
    emptyImage.setVisibility(View.VISIBLE);
    TextView emptyText = emptyView.findViewById(R.id.tv_empty_dir);
    emptyText.setText("在我的小黑屋里接受惩罚吧～");
    emptyImage.setImageResource(R.mipmap.ic_data_nothing);
  }

  @Override
  public int getContentView() {
    return R.layout.activity_loathe;
  }

  @Override
  public void showLoatheTopicList(List<TopicDtoBean> topicList) {
    // setNewData replaces the rows with the topics, and the users are added after them once their
    // request returns. On a null list the current rows stay.
    if (topicList != null) {
      List<LoatheType> types = new ArrayList<>();
      types.addAll(topicList);
      adapter.setNewData(types);
    }
    presenter.getLoatheUserList();
  }

  @Override
  public void failedGetLoatheTopicList(Throwable t) {
    // A failed topic load still goes on to the user load, so the refresh can finish.
    presenter.getLoatheUserList();
  }

  @Override
  public void showUnloatheTopicResult(String topicId, String errMsg) {
    List<LoatheType> types = adapter.getData();
    // Removes only the first topic with a matching id, then stops.
    for (int i = 0; i < types.size(); i++) {
      LoatheType item = types.get(i);
      if (item instanceof TopicDtoBean) {
        if (TextUtils.equals(((TopicDtoBean) item).getTopicId(), topicId)) {
          adapter.remove(i);
          break;
        }
      }
    }

    // With no rows left, the no-data empty view is shown.
    if (types.isEmpty()) {
      emptyImage.setImageResource(R.mipmap.ic_data_nothing);
      adapter.setEmptyView(emptyView);
    }
  }

  @Override
  public void showLoatheUserList(int total, List<LoatheUserBean> result) {
    refreshLayout.finishRefresh();
    // Users are appended only when total is 100 and the list is non-empty. A 100 with no users
    // shows the no-data view only if there are no rows. Any other total shows the error image when
    // there are no rows, otherwise a server-error toast.
    if (total == 100) {
      if (result != null && !result.isEmpty()) {
        adapter.addData(result);
      } else {
        if (adapter.getData().isEmpty()) {
          emptyImage.setImageResource(R.mipmap.ic_data_nothing);
          adapter.setEmptyView(emptyView);
        }
      }
    } else {
      if (adapter.getData().isEmpty()) {
        emptyImage.setImageResource(R.mipmap.ic_data_error);
        adapter.setEmptyView(emptyView);
      } else {
        ToastUtils.showRoundRectToast(getString(R.string.server_error));
      }
    }
  }

  @Override
  public void failedGetLoatheUserList(Throwable ex) {
    refreshLayout.finishRefresh();
    // With no rows, the empty view shows a network or general error image depending on
    // connectivity; with rows already shown, the error goes to the shared handler.
    if (adapter.getData().isEmpty()) {
      if (NetworkUtil.isNetworkAvailable(this)) {
        emptyImage.setImageResource(R.mipmap.ic_data_error);
      } else {
        emptyImage.setImageResource(R.mipmap.ic_network_error);
      }
      adapter.setEmptyView(emptyView);
    } else {
      ExceptionUtils.handleException(ex);
    }
  }

  @Override
  public void showUnloatheUser(String userId, String errMsg) {
    List<LoatheType> types = adapter.getData();
    // Same as the topic case, but matching users by account id.
    for (int i = 0; i < types.size(); i++) {
      LoatheType item = types.get(i);
      if (item instanceof LoatheUserBean) {
        if (TextUtils.equals(((LoatheUserBean) item).getAccountId(), userId)) {
          adapter.remove(i);
          break;
        }
      }
    }

    if (types.isEmpty()) {
      emptyImage.setImageResource(R.mipmap.ic_data_nothing);
      adapter.setEmptyView(emptyView);
    }
  }
}
