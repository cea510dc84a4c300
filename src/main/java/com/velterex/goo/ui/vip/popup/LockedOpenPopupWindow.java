/*
 * A popup that lists purchasable lock options in a three-column grid and passes the chosen one to
 * a payment popup. The constructor binds views, sets up the grid and buttons, then asks the
 * presenter for data; the reply arrives in showForceLockInfo, which fills the adapter. The
 * adapter's selected position is the shared state: it starts at 0, item taps move it, and the
 * purchase click reads it to build the payment parameters. Both buttons end by dismissing this
 * popup.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.R;
import com.velterex.goo.model.ForceLockBean;
import com.velterex.goo.ui.vip.adapter.LockKindAdapter;
import com.velterex.goo.ui.vip.contract.ForceLockContract;
import com.velterex.goo.ui.vip.presenter.ForceLockPresenter;
import com.velterex.goo.widget.library.base.mvp.MyPopupWindow;

import java.util.HashMap;
import java.util.List;

//强制锁购买
public class LockedOpenPopupWindow extends MyPopupWindow<ForceLockPresenter> implements View.OnClickListener, ForceLockContract.View {
    private ImageView ivHead;
    private RecyclerView rvKind;
    private Button btnPurchase;
    private ImageView ivClose;
    private LockKindAdapter lockKindAdapter;
    private Activity mContext;
    /**
     * Created with this popup as its view, so its results come back through showForceLockInfo.
     */
    private ForceLockContract.Presenter presenter = new ForceLockPresenter(this);

    public LockedOpenPopupWindow(Activity activity) {
        super(activity);
        mContext = activity;
        setOutSideDismiss(true);

        // Order matters: views must be bound before the grid and buttons are set up, and the
        // adapter must exist before the data request can deliver into it.
        bindView();
        stepRecyclerView();
        stepOtherView();

        presenter.getForceLockData();
    }

    private void bindView() {
        ivHead = findViewById(R.id.iv_popup_locked_open_head);
        rvKind = findViewById(R.id.rv_buy_locked_open_kind);
        btnPurchase = findViewById(R.id.btn_locked_open_purchase);
        ivClose = findViewById(R.id.iv_locked_open_close);
    }

    private void stepRecyclerView() {
        lockKindAdapter = new LockKindAdapter(null);
        // A span count of 3 places three options per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rvKind.setLayoutManager(layoutManager);
        rvKind.setAdapter(lockKindAdapter);
        // Each item gets this offset on the left and right and twice it above and below; for an
        // offset of 6 px, neighbours in a row sit 12 px apart and rows sit 24 px apart.
        final int itemOffset = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        rvKind.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = itemOffset;
                outRect.right = itemOffset;
                outRect.top = itemOffset * 2;
                outRect.bottom = itemOffset * 2;
            }
        });

        // Selects the first slot before any data has loaded, so a purchase without a tap uses item
        // 0.
        lockKindAdapter.selectPosition(0);
        lockKindAdapter.setOnItemClickListener((adapter, view, i) -> {
            lockKindAdapter.selectPosition(i);
        });
    }

    private void stepOtherView() {
        btnPurchase.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_locked_open_layout);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in stepOtherView send clicks here.
        switch (v.getId()) {
            case R.id.btn_locked_open_purchase:
                int selectPosition = lockKindAdapter.getSelectPosition();
                // The null check covers a missing item at the selected position; then no payment
                // popup opens, yet this popup is still dismissed below.
                ForceLockBean forceLockBean = lockKindAdapter.getItem(selectPosition);
                if (forceLockBean != null) {
                    String productId = forceLockBean.getId();
                    // The product id and price come from the selected item, while both type keys
                    // are fixed to FORCELOCK.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("productId", productId);
                    map.put("productType", "FORCELOCK");
                    map.put("payAmount", forceLockBean.getPrice());
                    map.put("payProductType", "FORCELOCK");
                    new PayPopupWindow(mContext, map).showPopupWindow();
                }
                dismiss();
                break;
            case R.id.iv_locked_open_close:
                dismiss();
                break;
        }
    }

    @Override
    public void showForceLockInfo(List<ForceLockBean> datas) {
        // Replaces the adapter's list with the presenter's result; the selection index set earlier
        // is not reset here.
        lockKindAdapter.setNewData(datas);
    }
}
