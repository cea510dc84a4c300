/*
 * Shows the first of up to four success popups: a title, an optional subtitle, a list of items
 * from the first bean, and a button. The constructor stores all four beans and fills the views at
 * once, so the content view must already be inflated and bound when super(context) returns.
 * Closing the popup opens the next stage whose bean is non-null and passes on the beans after it.
 * With a null second bean, for example, the chain runs 1, 3, 4.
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
import com.velterex.goo.model.SuccessPop1Bean;
import com.velterex.goo.model.SuccessPop2Bean;
import com.velterex.goo.model.SuccessPop3Bean;
import com.velterex.goo.model.SuccessPop4Bean;
import com.velterex.goo.ui.vip.adapter.Success1Adapter;

import razerdp.basepopup.BasePopupWindow;

public class SuccessPop1 extends BasePopupWindow {

    private Context mContext;
    private SuccessPop1Bean successPop1;
    /**
     * Beans for the later stages; any of them may be null, and a null stage is skipped when the
     * chain moves on.
     */
    private SuccessPop2Bean successPop2Bean;
    private SuccessPop3Bean successPop3Bean;
    private SuccessPop4Bean successPop4Bean;

    @BindView(R.id.tv_pop_success_1_title)
    TextView tvTitle;
    @BindView(R.id.tv_pop_success_1_sub_subtitle)
    TextView tvSubTitle;
    @BindView(R.id.rv_pop_success_1)
    RecyclerView rvContent;
    @BindView(R.id.tv_pop_success_1_btn)
    TextView tvBtn;

    public SuccessPop1(Context context, SuccessPop1Bean successPop1Bean,
                       SuccessPop2Bean successPop2Bean, SuccessPop3Bean successPop3Bean, SuccessPop4Bean successPop4Bean) {
        super(context);
        this.mContext = context;
        this.successPop1 = successPop1Bean;
        this.successPop2Bean = successPop2Bean;
        this.successPop3Bean = successPop3Bean;
        this.successPop4Bean = successPop4Bean;
        getVipRetainInfo();
    }


    /**
     * Copies the first bean's content into the bound views. A null or empty subtitle hides its row
     * entirely instead of leaving a blank gap.
     */
    private void getVipRetainInfo() {
        tvTitle.setText(successPop1.getTitle());
        String subtitle = successPop1.getSubTitle();
        if (TextUtils.isEmpty(subtitle)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subtitle);
        }
        // The adapter starts with no data and gets the list only after the RecyclerView has its
        // layout manager and adapter.
        Success1Adapter success1Adapter = new Success1Adapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(linearLayoutManager);
        rvContent.setAdapter(success1Adapter);
        success1Adapter.setNewData(successPop1.getAuthorities());

        // When the bean has no button name, the button falls back to a fixed default label.
        if (TextUtils.isEmpty(successPop1.getBtnName())) {
            tvBtn.setText("知道了");
        } else {
            tvBtn.setText(successPop1.getBtnName());
        }

    }


    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds the annotated fields and the click handler to it; the
        // fields stay null until this runs.
        View view = createPopupById(R.layout.pop_success_1_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dismiss(boolean tryAnim) {
        // The parent closes this popup first. Then the first non-null bean among the second, third
        // and fourth picks the next popup. With only the fourth bean present, the fourth popup
        // opens directly.
        super.dismiss(tryAnim);
        if (successPop2Bean != null) {
            new SuccessPop2(mContext, successPop2Bean, successPop3Bean, successPop4Bean).showPopupWindow();
        } else if (successPop3Bean != null) {
            new SuccessPop3(mContext, successPop3Bean, successPop4Bean).showPopupWindow();
        } else if (successPop4Bean != null) {
            new SuccessPop4(mContext, successPop4Bean).showPopupWindow();
        }
    }

    /**
     * The button only closes the popup; the chaining in dismiss is what moves on to the next
     * stage.
     */
    @OnClick(R.id.tv_pop_success_1_btn)
    public void doGetFreeGift(View view) {
        dismiss();
    }

}
