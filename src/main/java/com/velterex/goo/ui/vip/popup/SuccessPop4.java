/*
 * Last stage of the chain: a title, an optional subtitle, a list of coupons from the bean, and a
 * button. It holds no following bean, so closing it ends the sequence. Like the earlier stages, it
 * fills its views in the constructor right after super(context) has bound them.
 */
package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velterex.goo.R;
import com.velterex.goo.model.SuccessPop4Bean;
import com.velterex.goo.ui.vip.adapter.Success4Adapter;

import razerdp.basepopup.BasePopupWindow;

public class SuccessPop4 extends BasePopupWindow {

    private Context mContext;
    private SuccessPop4Bean successPop4;

    @BindView(R.id.tv_pop_success_4_title)
    TextView tvTitle;
    @BindView(R.id.tv_pop_success_4_sub_subtitle)
    TextView tvSubTitle;
    @BindView(R.id.rv_pop_success_4)
    RecyclerView rvContent;
    @BindView(R.id.tv_pop_success_4_btn)
    TextView tvBtn;

    public SuccessPop4(Context context, SuccessPop4Bean successPop4Bean) {
        super(context);
        this.mContext = context;
        this.successPop4 = successPop4Bean;
        getVipRetainInfo();
    }


    /**
     * Hides the subtitle when it is empty. The coupon list goes to a fresh adapter only after the
     * RecyclerView is set up.
     */
    private void getVipRetainInfo() {
        tvTitle.setText(successPop4.getTitle());
        String subtitle = successPop4.getSubTitle();
        if (TextUtils.isEmpty(subtitle)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subtitle);
        }
        Success4Adapter success4Adapter = new Success4Adapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(linearLayoutManager);
        rvContent.setAdapter(success4Adapter);
        success4Adapter.setNewData(successPop4.getCoupons());

        // When no button name is set, this stage uses its own default label, different from the
        // first two stages.
        if (TextUtils.isEmpty(successPop4.getBtnName())) {
            tvBtn.setText("立即使用");
        } else {
            tvBtn.setText(successPop4.getBtnName());
        }

    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_success_4_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dismiss(boolean tryAnim) {
        // Only delegates to the parent, because no later popup exists to open.
        super.dismiss(tryAnim);
    }

    /**
     * The button just closes the popup.
     */
    @OnClick(R.id.tv_pop_success_4_btn)
    public void doGetFreeGift(View view) {
        dismiss();
    }

}
