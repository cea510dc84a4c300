/*
 * Collects message filter choices in a popup that cannot be dismissed by an outside tap or the
 * back key, then passes them on when send is tapped. bindView builds one MessageFilterBean from
 * the default bounds and the constructor's type. Every listener (the check row and the age,
 * distance and height seek bars) writes its new value into that same bean and into the matching
 * field. The send handler hands the bean to a new MessageBoomUseingPop, shows it, and dismisses
 * this popup.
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

public class MessageBoomMalePop extends BasePopupWindow {


    @BindView(R.id.cl_message_boom_male)
    QMUIConstraintLayout clMale;

    @BindView(R.id.tv_message_boom_age_num)
    TextView tvAgeNum;

    @BindView(R.id.sb_range_age)
    RangeSeekBar sbAge;

    @BindView(R.id.tv_message_boom_distance_num)
    TextView tvDistanceNum;

    @BindView(R.id.sb_range_distance)
    RangeSeekBar sbDistance;

    @BindView(R.id.tv_message_boom_height_num)
    TextView tvHeightNum;

    @BindView(R.id.sb_range_height)
    RangeSeekBar sbHeight;

    @BindView(R.id.rl_pop_message_boom_cb)
    RelativeLayout rlCheck;

    @BindView(R.id.cb_pop_message_boom)
    CheckBox checkBox;

    @BindView(R.id.tv_btn_message_boom)
    TextView tvBtnSend;

    private Context mContext;

    /**
     * Starts true and is flipped by the check row. After each flip, the bean's real flag is read
     * back from the check box.
     */
    boolean isChecked = true;

    private String type;

    /**
     * Defaults for the seek bars and the bean. They match the setProgress calls in bindView, so
     * the bean starts out equal to the bars' initial positions.
     */
    private int ageLeft = 18;
    private int ageRight = 40;
    private int distance = 50;
    private int heightLeft = 140;
    private int heightRight = 195;


    public MessageBoomMalePop(Context context, String type) {
        super(context);
        mContext = context;
        this.type = type;
        // Within this class, tapping send is the path that dismisses the popup.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setBackgroundColor(Color.parseColor("#CC000000"));
        bindView();
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_message_boom_male_layout);
        ButterKnife.bind(this,view);
        return view;
    }

    private void bindView() {
        clMale.setRadius(QMUIDisplayHelper.dp2px(mContext,15),3);
        // Positions are set before any listener is attached, so these calls do not reach the
        // listeners below. The number labels keep their layout text until the user drags.
        sbAge.setProgress(18,40);
        sbDistance.setProgress(50);
        sbHeight.setProgress(140,195);
        // One bean is shared by all the listeners below and updated on every change, so at send
        // time it already holds the current choices.
        MessageFilterBean filterBean = new MessageFilterBean();
        filterBean.setType(type);
        filterBean.setReal(checkBox.isChecked());
        filterBean.setAgeLeft(ageLeft);
        filterBean.setAgeRight(ageRight);
        filterBean.setDistance(distance);
        filterBean.setHeightLeft(heightLeft);
        filterBean.setHeightRight(heightRight);
        rlCheck.setOnClickListener(view -> {
            isChecked = !isChecked;
            checkBox.setChecked(isChecked);
            filterBean.setReal(checkBox.isChecked());
        });

        sbAge.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The float values are truncated, so 24.9 becomes 24. A right value equal to 40 is
                // shown open-ended: 25 and 40 give "25~40+", while 25 and 35 give "25~35".
                int leftInt = (int)leftValue;
                int rightInt = (int)rightValue;
                ageLeft  = leftInt;
                ageRight = rightInt;
                if(rightInt == 40) {
                    tvAgeNum.setText(leftInt + "~" + rightInt + "+");
                } else {
                    tvAgeNum.setText(leftInt + "~" + rightInt);
                }
                filterBean.setAgeLeft(ageLeft);
                filterBean.setAgeRight(ageRight);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        sbDistance.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the left value is read, matching the single-value setProgress(50) above. A
                // value of 30.7 truncates to 30 and the label gets a km suffix.
                int leftInt = (int)leftValue;
                tvDistanceNum.setText(leftInt + "km以内");
                distance = leftInt;
                filterBean.setDistance(distance);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        sbHeight.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                int leftInt = (int)leftValue;
                int rightInt = (int)rightValue;
                // Both ends are truncated and labelled in cm; for example, 150.4 and 180.9 give
                // "150~180cm".
                tvHeightNum.setText(leftInt + "~" + rightInt + "cm");
                heightLeft = leftInt;
                heightRight = rightInt;
                filterBean.setHeightLeft(heightLeft);
                filterBean.setHeightRight(heightRight);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        tvBtnSend.setOnClickListener(view -> {
            MessageBoomUseingPop pop = new MessageBoomUseingPop(mContext);
            pop.setFilter(filterBean);
            pop.showPopupWindow();
            dismiss();
        });

    }

}
