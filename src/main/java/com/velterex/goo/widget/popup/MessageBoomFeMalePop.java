/*
 * Collects a message-boom filter made of an age range, an income range and a VIP checkbox, and
 * writes each change into one MessageFilterBean as the user makes it. onCreateContentView inflates
 * the layout and binds the annotated fields through ButterKnife. The constructor's bindView then
 * relies on those fields to set defaults and attach listeners. The send button hands the bean to a
 * MessageBoomUseingPop, shows it, and dismisses this popup.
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

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.velterex.goo.R;
import com.velterex.goo.model.MessageFilterBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * 消息轰炸男女筛选条件
 */
public class MessageBoomFeMalePop extends BasePopupWindow {
    private Context mContext;

    /**
     * These fields are filled by MessageBoomFeMalePop_ViewBinding during ButterKnife.bind, so they
     * stay null until onCreateContentView has run.
     */
    @BindView(R.id.cl_message_boom_female)
    QMUIConstraintLayout clMale;
    @BindView(R.id.tv_message_boom_age_num_female)
    TextView tvAgeNum;
    @BindView(R.id.sb_range_age_female)
    RangeSeekBar sbAge;
    @BindView(R.id.tv_message_boom_income_female_num)
    TextView tvIncome;
    @BindView(R.id.sb_range_income_female)
    RangeSeekBar sbIncome;
    @BindView(R.id.rl_pop_message_boom_cb_female)
    RelativeLayout rlCheck;
    @BindView(R.id.cb_pop_message_boom_female)
    CheckBox checkBox;
    @BindView(R.id.tv_btn_message_boom_female)
    TextView tvBtnSend;

    /**
     * Holds the checkbox state that the row toggles; it starts true and flips on each row tap.
     */
    boolean isChecked = true;
    private String type;

    public MessageBoomFeMalePop(Context context, String type) {
        super(context);
        this.mContext = context;
        this.type = type;
        // Neither outside taps nor back press close this popup; in this code the send button is
        // its exit.
        this.setOutSideDismiss(false);
        this.setBackPressEnable(false);
        this.setBackgroundColor(Color.parseColor("#CC000000"));
        // bindView runs after super(context), which must already have called onCreateContentView
        // and bound the fields.
        bindView();
    }

    private void bindView() {
        clMale.setRadius(QMUIDisplayHelper.dp2px(mContext, 15), 3);
        // The initial age range is 18 to 40 and the income range is full; the bean defaults below
        // mirror them, with income stored as 0 to 100 and labelled 不限.
        sbAge.setProgress(18f, 40f);
        float maxProgress = sbIncome.getMaxProgress();
        sbIncome.setProgress(0, maxProgress);
        // One bean lives as long as the popup and is captured by every listener below, so the
        // latest slider and checkbox values are in it when send is tapped.
        MessageFilterBean filterBean = new MessageFilterBean();
        filterBean.setType(type);
        filterBean.setVip(checkBox.isChecked());
        filterBean.setAgeLeft(18);
        filterBean.setAgeRight(40);
        filterBean.setIncomeLeft(0);
        filterBean.setIncomeRight(100);
        filterBean.setIncome("不限");
        sbAge.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Floats are truncated to whole years. A right value of 40 is the top and gets a
                // plus sign, so 25 and 40 show 25~40+, while 25 and 30 show 25~30.
                int left = (int) leftValue;
                int right = (int) rightValue;
                if (right == 40) {
                    tvAgeNum.setText(left + "~" + right + "+");
                } else {
                    tvAgeNum.setText(left + "~" + right);
                }
                filterBean.setAgeLeft(left);
                filterBean.setAgeRight(right);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        sbIncome.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                int left = (int) leftValue;
                int right = (int) rightValue;
                StringBuilder stringBuilder = new StringBuilder();
                // Left positions 0, 16, 33, 50, 66 and 83 map to stored income codes 0, 1, 2, 3, 5
                // and 10 with matching labels; any other position adds no label and keeps the
                // previous code.
                switch (left) {
                    case 0:
                        stringBuilder.append("不限");
                        filterBean.setIncomeLeft(0);
                        break;
                    case 16:
                        stringBuilder.append("月入1w");
                        filterBean.setIncomeLeft(1);
                        break;
                    case 33:
                        stringBuilder.append("月入2w");
                        filterBean.setIncomeLeft(2);
                        break;
                    case 50:
                        stringBuilder.append("月入3w");
                        filterBean.setIncomeLeft(3);
                        break;
                    case 66:
                        stringBuilder.append("月入5w");
                        filterBean.setIncomeLeft(5);
                        break;
                    case 83:
                        stringBuilder.append("月入10w");
                        filterBean.setIncomeLeft(10);
                        break;
                    default:
                }
                stringBuilder.append("~");
                // The right end repeats the same table, plus 100 for 不限, and adds the 月入 prefix
                // only when the left label lacks it. Left 16 and right 50 give 月入1w~3w with codes
                // 1 and 3; left 0 and right 50 give 不限~月入3w.
                switch (right) {
                    case 16:
                        if (!stringBuilder.toString().contains("月入")) {
                            stringBuilder.append("月入1w");
                        } else {
                            stringBuilder.append("1w");
                        }
                        filterBean.setIncomeRight(1);
                        break;
                    case 33:
                        if (!stringBuilder.toString().contains("月入")) {
                            stringBuilder.append("月入2w");
                        } else {
                            stringBuilder.append("2w");
                        }
                        filterBean.setIncomeRight(2);
                        break;
                    case 50:
                        if (!stringBuilder.toString().contains("月入")) {
                            stringBuilder.append("月入3w");
                        } else {
                            stringBuilder.append("3w");
                        }
                        filterBean.setIncomeRight(3);
                        break;
                    case 66:
                        if (!stringBuilder.toString().contains("月入")) {
                            stringBuilder.append("月入5w");
                        } else {
                            stringBuilder.append("5w");
                        }
                        filterBean.setIncomeRight(5);
                        break;
                    case 83:
                        if (!stringBuilder.toString().contains("月入")) {
                            stringBuilder.append("月入10w");
                        } else {
                            stringBuilder.append("10w");
                        }
                        filterBean.setIncomeRight(10);
                        break;
                    case 100:
                        stringBuilder.append("不限");
                        filterBean.setIncomeRight(100);
                        break;
                }
                // When both ends are at their limits the label shows just 不限, but the bean's
                // income text still receives the full string 不限~不限.
                if (filterBean.getIncomeLeft() == 0 && filterBean.getIncomeRight() == 100) {
                    tvIncome.setText("不限");
                } else {
                    tvIncome.setText(stringBuilder);
                }
                filterBean.setIncome(stringBuilder.toString());
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });

        // The row, not the box, drives the toggle: each tap flips isChecked, pushes it into the
        // box, and copies the box state into the bean.
        rlCheck.setOnClickListener(v -> {
            isChecked = !isChecked;
            checkBox.setChecked(isChecked);
            filterBean.setVip(checkBox.isChecked());
        });
        // The next popup is shown before this one closes, and it receives the bean as built so
        // far.
        tvBtnSend.setOnClickListener(v -> {
            MessageBoomUseingPop useingPop = new MessageBoomUseingPop(mContext);
            useingPop.setFilter(filterBean);
            useingPop.showPopupWindow();
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_message_boom_female_layout);
        // Binding must happen here, before the view is returned, because bindView reads the bound
        // fields as soon as the constructor continues.
        ButterKnife.bind(this, view);
        return view;
    }

}
