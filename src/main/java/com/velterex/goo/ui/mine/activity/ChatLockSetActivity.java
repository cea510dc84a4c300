/*
 * Lets a signed-in user choose which medals unlock chat with them, then goes on to MainActivity.
 * ChatLockPresenter loads the medals into a five-column grid. Group rows span the full width, and
 * only medal items toggle their selection. A pull-to-refresh saves the current picks in
 * mSelectedMedals and re-applies them once the data reloads. Submitting joins the chosen IDs and
 * sends them through the presenter. Either result, or the skip button, opens MainActivity. The
 * presenter is created in initListener and first used in initData, so initListener must run first.
 */
package com.velterex.goo.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.medal.adapter.MedalGroupAdapter;
import com.velterex.goo.ui.mine.contract.ChatLockContract;
import com.velterex.goo.ui.mine.presenter.ChatLockPresenter;
import com.velterex.goo.widget.MedalGroupItemDecoration;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天解锁的设置页面。
 *
 */
public class ChatLockSetActivity extends BaseCustomActivity implements ChatLockContract.View {

    private ChatLockPresenter presenter;

    /******************* UI 及 数据相关字段 ****************/

    @BindView(R.id.ll_act_chat_set_content_root)
    ViewGroup llContentRoot;
    @BindView(R.id.refresh_act_chat_lock_set)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_act_chat_lock_set_btn)
    TextView tvBtn;
    @BindView(R.id.rlv_act_chat_lock_set_all)
    RecyclerView rlvAll;
    @BindView(R.id.ll_act_act_chat_lock_btn_container)
    View llBtnContainer;
    // 适配器
    private MedalGroupAdapter adapter;
    // 分隔线
    private MedalGroupItemDecoration itemDecoration;
    // 当前已选的徽章
    private ArrayList<MedalBean> mSelectedMedals;

    /*******************生命周期****************/

    @Override
    public int getContentView() {
        return R.layout.activity_chat_lock_set;
    }

    @Override
    protected void initBundleData(Bundle bundleExtra) {
        // 获取之前选中的徽章
        Serializable cacheMedals = getIntent().getSerializableExtra(TAG_BEANS);
        // Only a non-empty ArrayList whose first element is a MedalBean is accepted, and only that
        // first element is checked. Anything else, including an empty list, leaves the empty list
        // created below.
        if (cacheMedals instanceof ArrayList && !((ArrayList) cacheMedals).isEmpty()) {
            if (((ArrayList) cacheMedals).get(0) instanceof MedalBean) {
                mSelectedMedals = (ArrayList<MedalBean>) cacheMedals;
            }
        }
        if (mSelectedMedals == null) {
            mSelectedMedals = new ArrayList<>();
        }
    }

    @Override
    public void initView() {
        initHeader();
        initRecyclerViewAdapter();
        // 切换控件的显示状态
        llBtnContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initListener() {
        presenter = new ChatLockPresenter(this);
        // 设置刷新监听
        setRefreshListener();
    }

    @Override
    public void initData() {
        String userAccountId = MyApplication.getUserAccountId();
        // An empty account ID closes the screen before any request is made.
        if (TextUtils.isEmpty(userAccountId)) {
            // 当前用户未登录，直接退出
            finish();
        } else {
            DialogLoadingUtil.showLoadingDialog(this);
            // 获得所有徽章
            presenter.getChatLockMedals(userAccountId);
        }
    }

    // 初始化 header

    private void initHeader() {
        setHeaderTitle(R.string.set_chat_lock);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, view -> finish());
    }

    // 初始化 RecyclerView Adapter

    private void initRecyclerViewAdapter() {
        final GridLayoutManager manager = new GridLayoutManager(this, 5);
        rlvAll.setLayoutManager(manager);
        itemDecoration = new MedalGroupItemDecoration(this, 0);
        rlvAll.addItemDecoration(itemDecoration);
        // The adapter starts with no data; showAllMedals supplies it later.
        adapter = new MedalGroupAdapter(null);
        rlvAll.setAdapter(adapter);
        // 分组标题占满一行
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A position of view type 2 fills all 5 columns, while every other type takes one
                // cell.
                if (adapter.getItemViewType(position) == 2) {
                    return 5;
                }
                return 1;
            }
        });
        // 勋章框的点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            int itemViewType = this.adapter.getItemViewType(position);
            // Only type 1 items change selection when tapped; taps on other types are ignored.
            if (itemViewType == 1) {
                this.adapter.changeSelectedStatus(position);
            }
        });
    }

    // 设置下拉刷新监听 - 结果回调
    private void setRefreshListener() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setFooterTriggerRate(0.1f);
        // The picks are copied out before the request because showAllMedals replaces the adapter
        // data and then restores selection from this list.
        refreshLayout.setOnRefreshListener(refresh -> {
            // 缓存选中的徽章, 去掉之前的, 存入最新的
            mSelectedMedals.clear();
            mSelectedMedals.addAll(adapter.getSelectedMedals());
            // 然后重新请求接口
            presenter.getChatLockMedals(MyApplication.getUserAccountId());
        });
    }

    /**************** 按钮监听 ***************/

    @OnClick(R.id.tv_act_chat_lock_jump_btn)
    public void doJump(View view) {
        // 跳过设置, 直接进入主页
        startActivity(MainActivity.class);
        finish();
    }

    // 提交选中的徽章
    @OnClick(R.id.tv_act_chat_lock_set_btn)
    public void doNextStep(View view) {
        // 获取回调数据
        List<MedalBean> selectedMedals = adapter.getSelectedMedals();
        // Example: selected IDs 3 and 7 build "3,7,", and removing the last character gives "3,7".
        // With nothing selected, an empty string is sent.
        String medalIds = "";
        if (!selectedMedals.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedMedals.size(); i++) {
                sb.append(selectedMedals.get(i).getId());
                sb.append(",");
            }
            // 移除最后的逗号
            sb.deleteCharAt(sb.length() - 1);
            medalIds = new String(sb);
        }
        // 请求结果回传
        DialogLoadingUtil.showLoadingDialog(this);
        presenter.resetLockMedals(medalIds);
    }

    /**************** 请求相关, UI更新 ***************/

    // 资源的释放 removeItemDecoration itemDecoration

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the item decoration that initRecyclerViewAdapter attached.
        rlvAll.removeItemDecoration(itemDecoration);
        itemDecoration.detachFromRecyclerView();
    }

    @Override
    public void showAllMedals(List<MultiItemEntity> medals) {
        // 切换控件的显示状态
        llBtnContainer.setVisibility(View.VISIBLE);
        // finishRefresh is called only when a pull-to-refresh is running, so the first load leaves
        // the refresh layout untouched.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        // Selection is applied after setNewData so that it marks the items just loaded.
        adapter.setNewData(medals);
        adapter.setDefaultSelectMedals(mSelectedMedals);
    }

    @Override
    public void failedShowMedals(Throwable e) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            // Passing false ends the refresh as failed; the grid keeps whatever it showed before.
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showResetLockMedalResult(int code, String msg) {
        // Code 100 only adds a success toast; MainActivity opens whatever the code is.
        if (code == 100) {
            ToastUtils.showShort("设置成功");
        }
        // 跳转到主页
        startActivity(MainActivity.class);
        finish();
    }

    // 传入已选徽章列表的 Intent 参数键

    public static final String TAG_BEANS = "ChatLockSetActivity.Selected.Medal.Id.Tag";
}
