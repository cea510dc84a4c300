/*
 * Shows a three-column grid of gifts received either by the signed-in user or by another account
 * whose id arrives as an intent extra. The account id is read first, and whether it is the user's
 * own decides the header title, the adapter mode and whether tapping a gift opens a chat. The
 * presenter fetches the list on start and on each pull-to-refresh. It reports back through
 * showReceivedGifts or failedConnectServer, which end the refresh and then either fill the adapter
 * or show a shared empty view with a message.
 */
package com.velterex.goo.ui.mine.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.GiftReceivedBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.mine.adapter.UserGiftAdapter;
import com.velterex.goo.ui.mine.contract.UserGiftContact;
import com.velterex.goo.ui.mine.presenter.MyGiftPresenter;
import com.velterex.goo.widget.library.http.HttpException;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.util.HashMap;
import java.util.List;

public class UserGiftActivity extends BaseCustomActivity implements UserGiftContact.View {

    /**
     * Key for the viewed account id, used both as the intent extra and as the saved instance state
     * entry.
     */
    public static final String TAG = "UserGiftActivity.other.account.id";

    @BindView(R.id.refresh_act_my_gift)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_act_my_gift_content)
    RecyclerView rlvContent;

    private UserGiftAdapter adapter;

    private MyGiftPresenter presenter;

    private String mOtherId;
    /**
     * True when no other account was given or the given id equals the signed-in account; the
     * header, adapter and click handling all branch on it.
     */
    private boolean isMyGiftAct;
    /**
     * One empty view is inflated once and reused; only its text changes between the no-gifts,
     * network and server messages.
     */
    private View emptyView;
    private TextView tvEmpty;

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        // A restored instance takes the id from the bundle written by onSaveInstanceState rather
        // than from the intent.
        if (savedInstanceState == null) {
            mOtherId = getIntent().getStringExtra(TAG);
        } else {
            mOtherId = savedInstanceState.getString(TAG);
        }

        if (TextUtils.isEmpty(mOtherId) || TextUtils.equals(mOtherId, MyApplication.getUserAccountId())) {
            isMyGiftAct = true;
        } else {
            isMyGiftAct = false;
        }
    }

    @Override
    public void initView() {
        // The presenter must exist before initData or a refresh calls getReceivedGifts; initHeader
        // and initAdapter read isMyGiftAct, so initBundleData has to have run already.
        presenter = new MyGiftPresenter(this);

        initHeader();
        initAdapter();
    }

    @Override
    public void initListener() {
        // The whole list comes in one request, so only pull-to-refresh is enabled and it simply
        // refetches.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setFooterTriggerRate(0.1f);
        refreshLayout.setOnRefreshListener(refreshLayout -> getReceivedGifts());
    }

    @Override
    public void initData() {
        getReceivedGifts();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_gift;
    }

    private void initHeader() {
        if (isMyGiftAct) {
            setHeaderTitle(R.string.my_gift_title);
        } else {
            setHeaderTitle(R.string.her_gifts_title);
        }
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, view -> finish());
    }

    private void initAdapter() {
        // Inflated against the list's parent so its layout params resolve, but not attached; the
        // adapter shows it only once setEmptyView is called.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rlvContent.getParent(), false);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty_image);
        ivEmpty.setVisibility(View.GONE);

        tvEmpty = emptyView.findViewById(R.id.tv_empty_dir);
        tvEmpty.setGravity(Gravity.CENTER);

        // Starts with no data; rows arrive through setNewData once the presenter replies.
        adapter = new UserGiftAdapter(null);
        adapter.setMyGift(isMyGiftAct);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rlvContent.setLayoutManager(manager);
        int marginUnit = getResources().getDimensionPixelOffset(R.dimen.dp_4);
        int bottomMar = SizeUtil.dipTopx(this, 48.0);
        rlvContent.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                int spanCount = manager.getSpanCount();
                // The column is taken as position modulo span count, which holds only while each
                // item spans a single column. With three columns and m = dp_4, column 0 gets left
                // 2m and right 0, column 1 gets left 0 and right 2m, and column 2 gets m on both
                // sides.
                int spanIndex = childAdapterPosition % spanCount;
                if (spanIndex == 0) {
                    outRect.left = marginUnit * 2;
                    outRect.right = 0;
                } else if (spanIndex == spanCount - 1) {
                    outRect.left = marginUnit;
                    outRect.right = marginUnit;
                } else {
                    outRect.left = 0;
                    outRect.right = marginUnit * 2;
                }

                // The last spanCount positions get the 48dp bottom gap; with 9 items, positions 6,
                // 7 and 8 get it.
                if (childAdapterPosition >= manager.getItemCount() - spanCount) {
                    outRect.bottom = bottomMar;
                } else {
                    outRect.bottom = 0;
                }
            }
        });
        rlvContent.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GiftReceivedBean model = this.adapter.getItem(position);
            if (model != null) {
                if (!isMyGiftAct) {
                    // 不是查看自身礼物的时候，才有点击事件
                    NimP2pIntentBuilder intentBuilder = new NimP2pIntentBuilder(this, mOtherId);
                    intentBuilder.setGiftPopSoon(true).startActivity();
                }
            }
        });
    }

    private void getReceivedGifts() {
        // Without a target id the map stays empty and the presenter is called with no parameters.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(mOtherId)) {
            params.put("targetAccountId", mOtherId);
        }
        presenter.retrieveReceivedGifts(params);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TAG, mOtherId);
    }

    @Override
    public void showReceivedGifts(int code, String msg, List<GiftReceivedBean> data) {
        // The refresh indicator is stopped on every reply before the result is examined.
        refreshLayout.finishRefresh();
        // Only code 100 is treated as success; a null or empty list then shows the no-gifts text.
        if (code == 100) {
            if (data != null && !data.isEmpty()) {
                adapter.setNewData(data);
            } else {
                tvEmpty.setText("还没收到过礼物");
                adapter.setEmptyView(emptyView);
            }
        } else {
            // On other codes the error text appears only if nothing is loaded yet, so gifts from
            // an earlier load stay visible after a failed refresh.
            if (adapter.getData().isEmpty()) {
                tvEmpty.setText(R.string.server_error);
                adapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void failedConnectServer(HttpException e) {
        refreshLayout.finishRefresh();
        if (adapter.getData().isEmpty()) {
            // Code 1002 selects the network-error message; every other failure shows the
            // server-error one.
            if (e.getCode() == 1002) {
                tvEmpty.setText(R.string.net_error);
            } else {
                tvEmpty.setText(R.string.server_error);
            }
            adapter.setEmptyView(emptyView);
        }
    }
}
