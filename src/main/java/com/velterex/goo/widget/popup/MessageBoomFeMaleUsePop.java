/*
 * Shows a popup over a translucent dark backdrop with three tappable rows, each flipping its own
 * boolean and mirroring it into that row's check box. The constructor allows an outside tap to
 * close the popup, sets the backdrop, then wires the rows. bindView reads both mContext and the
 * bound views, so both must exist before it runs.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.velterex.goo.R;

import razerdp.basepopup.BasePopupWindow;

public class MessageBoomFeMaleUsePop extends BasePopupWindow {

    private Context mContext;

    /**
     * All three flags start true. Each row click inverts its flag before pushing it to the check
     * box, so flag and box stay in step only while the box changes through these rows.
     */
    boolean isAgeChecked = true;
    boolean isIncomeChecked = true;
    boolean isVipChecked = true;

    @BindView(R.id.cl_message_boom_use_female)
    QMUIConstraintLayout clMale;

    @BindView(R.id.rl_pop_message_boom_use_age_female)
    RelativeLayout rlCheckAge;
    @BindView(R.id.cb_pop_message_boom_age_female)
    CheckBox cbAge;
    @BindView(R.id.tv_pop_message_boom_age_female)
    TextView tvAge;

    @BindView(R.id.rl_pop_message_boom_use_income)
    RelativeLayout rlCheckIncome;
    @BindView(R.id.cb_pop_message_boom_income)
    CheckBox cbIncome;
    @BindView(R.id.tv_pop_message_boom_income)
    TextView tvIncome;

    @BindView(R.id.rl_pop_message_boom_use_vip)
    RelativeLayout rlVip;
    @BindView(R.id.cb_pop_message_boom_vip)
    CheckBox cbVip;
    @BindView(R.id.tv_pop_message_boom_vip)
    TextView tvVip;

    @BindView(R.id.tv_btn_message_boom_female)
    TextView tvBtn;

    @BindView(R.id.tv_message_boom_use_title_female)
    TextView tvTiele;


    public MessageBoomFeMaleUsePop(Context context) {
        super(context);
        mContext = context;
        setOutSideDismiss(true);
        setBackgroundColor(Color.parseColor("#CC000000"));
        bindView();
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_message_boom_female_use_layout);
        // Binds the annotated fields against the inflated layout; bindView dereferences them, so
        // it has to run after this.
        ButterKnife.bind(this,view);
        return view;
    }

    private void bindView() {
        // Rounds the container corners to 15 dp, converted to pixels for the device density.
        clMale.setRadius(QMUIDisplayHelper.dp2px(mContext,15));

        rlCheckAge.setOnClickListener(view -> {
            isAgeChecked = !isAgeChecked;
            cbAge.setChecked(isAgeChecked);
        });

        rlCheckIncome.setOnClickListener(view -> {
            isIncomeChecked = !isIncomeChecked;
            cbIncome.setChecked(isIncomeChecked);
        });

        rlVip.setOnClickListener(view -> {
            isVipChecked = !isVipChecked;
            cbVip.setChecked(isVipChecked);
        });
    }


}
