/*
 * A filter popup for age, height, income and up to three medals that hands the chosen values back
 * as a string map. The constructor reads the income labels, binds the views, sets up the three
 * range bars and the medal grid, and asks FilterPresenter for medals if the user is logged in.
 * Every showPopupWindow asks again, and dismiss unsubscribes. Moving a bar updates its label
 * through onRangeChanged. Clear restores the defaults, and finish passes getSelectedCondition to
 * the OnFinishFilterPopupListener before closing.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.ui.home.contract.FilterContract;
import com.velterex.goo.ui.home.presenter.FilterPresenter;
import com.velterex.goo.ui.medal.adapter.MedalBeanAdapter;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.widget.MedalItemDecoration;
import com.velterex.goo.widget.library.base.mvp.MyPopupWindow;
import com.velterex.goo.widget.library.utils.NumberUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选弹窗
 */
public class FilterPopup extends MyPopupWindow<FilterPresenter> implements OnRangeChangedListener, View.OnClickListener, FilterContract.View {
    private MedalBeanAdapter adapter;
    public OnFinishFilterPopupListener listener;
    /**
     * Set up in the field initializer, so it already exists when the constructor body requests
     * medals.
     */
    private FilterContract.Presenter presenter = new FilterPresenter(this);
    private RecyclerView rlvMedal;
    private TextView tvAge;//年龄限制
    private TextView tvHeight;//身高限制
    private TextView tvIncome;//收入限制
    private RangeSeekBar rsbAge;//年龄范围控制
    private RangeSeekBar rsbHeight;//身高范围控制
    private RangeSeekBar rsbIncome;//收入范围控制
    private Button btnClear;
    private Button btnFinish;
    private Activity mContext;
    private View rlMedalHeaderContainer;
    private String vipStatus;
    /**
     * Income bar units per label: the bar spans 0 to labels×20 in steps of 20, and a position p
     * maps to label index p/20.
     */
    private final int incomeRatio = 20;//1/20
    private String[] incomeStrArray;
    private int incomeSteps;

    /**
     * Order matters: incomeSteps must be read before stepSeekBar uses it, and bindView must run
     * before stepSeekBar and stepRecyclerView touch the views.
     */
    public FilterPopup(Activity context) {
        super(context);
        mContext = context;
        incomeStrArray = mContext.getResources().getStringArray(R.array.IncomeStr);
        incomeSteps = incomeStrArray.length;
        bindView();
        stepSeekBar();
        stepRecyclerView();
        setOutSideTouchable(true);
        if (MyApplication.isUserLoggedin()) {
            presenter.getMedalListData("1");
        }
    }

    private void stepRecyclerView() {
        adapter = new MedalBeanAdapter(null);
        // The adapter limit and the size check in the click handler both cap the selection at
        // three medals.
        adapter.setMaxSelectCount(3);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        rlvMedal.setLayoutManager(gridLayoutManager);

        MedalItemDecoration divider = new MedalItemDecoration(mContext, 0);
        rlvMedal.addItemDecoration(divider);
        rlvMedal.setAdapter(adapter);
        // Deselecting always works; selecting needs VIP, debug or online-audit mode, and then
        // fewer than three medals already selected.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MedalBean medal = this.adapter.getItem(position);
            if (medal != null) {
                if (medal.isSelected()) {
                    this.adapter.changeSelectedStatus(position);
                } else {
                    // A null or empty vipStatus counts as VIP, as does a value NumberUtils parses
                    // as true; any other value falls back to false.
                    boolean vipFlag = TextUtils.isEmpty(vipStatus) || NumberUtils.parseBoolean(vipStatus, false);//是否是开通 vip
                    boolean auditFlag = MyApplication.isDebugPattern() || MyApplication.isOnLineAudit();//是否是审核模式
                    if (vipFlag || auditFlag) {
                        if (this.adapter.getSelectedMedals().size() < 3) {
                            this.adapter.changeSelectedStatus(position);
                        } else {
                            ToastUtils.showShort("多给别人一点撩你的机会");
                        }
                    } else {
                        String[] vipIntroductionArray = mContext.getResources().getStringArray(R.array.VipForm);
                        // Users who are not VIP get the purchase popup instead, with entry 15 of
                        // the VipForm array as its argument.
                        new BuyVipPopupWindow(mContext, null,vipIntroductionArray[15]);
                    }
                }
            }
        });
    }

    /**
     * seekBar的格式化
     */
    private void stepSeekBar() {
        // 年龄步长
        setRangeFilter(rsbAge, 18f, 50f, 18f, 50f);
        // 身高步长
        setRangeFilter(rsbHeight, 150f, 220f, 150f, 220f);
        // With N labels the bar spans 0 to N×20 in steps of 20; e.g. 5 labels give positions 0,
        // 20, …, 100, meaning no limit plus one position per label.
        rsbIncome.setSteps(incomeSteps);
        // 收入步长
        rsbIncome.setRange(0, incomeSteps * incomeRatio, incomeRatio);
        // Both thumbs start at the ends, so the left one reads no limit.
        rsbIncome.setProgress(0, incomeSteps * incomeRatio);
        rsbIncome.requestLayout();
    }

    private void bindView() {
        rlvMedal = (RecyclerView) findViewById(R.id.rlv_popup_filter_medal);
        tvAge = (TextView) findViewById(R.id.tv_popup_filter_age_range);
        tvHeight = (TextView) findViewById(R.id.tv_popup_filter_height_range);
        tvIncome = (TextView) findViewById(R.id.tv_popup_filter_income_range);
        rsbAge = (RangeSeekBar) findViewById(R.id.rsb_popup_filter_age);
        rsbHeight = (RangeSeekBar) findViewById(R.id.rsb_popup_filter_height);
        rsbIncome = (RangeSeekBar) findViewById(R.id.rsb_popup_filter_income);
        rlMedalHeaderContainer = findViewById(R.id.rl_popup_filter_medal);
        btnClear = (Button) findViewById(R.id.btn_popup_filter_clear);
        btnFinish = (Button) findViewById(R.id.btn_popup_filter_finish);
        rsbAge.setOnRangeChangedListener(this);
        rsbHeight.setOnRangeChangedListener(this);
        rsbIncome.setOnRangeChangedListener(this);
        btnClear.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
    }

    /**
     * 设置筛选条件
     *
     * @param minValue          seekbar 可以设置的最小值
     * @param maxValue          seekbar 可以设置的最大值
     * @param defaultMinVal     左 seekbar 默认值
     * @param defaultMaxVal     右 seekbar 默认值
     */
    private void setRangeFilter(RangeSeekBar rsbRange, float minValue, float maxValue, float defaultMinVal, float defaultMaxVal) {
        // Step 1 keeps the values whole, so age and height come out as whole years and
        // centimetres.
        rsbRange.setRange(minValue, maxValue, 1);
        rsbRange.setProgress(defaultMinVal, defaultMaxVal);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_filter_layout);
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        switch (view.getId()) {
            case R.id.rsb_popup_filter_age:
                tvAge.setText(setFilterInfo(leftValue, rightValue, "岁—", "岁"));
                break;
            case R.id.rsb_popup_filter_height:
                tvHeight.setText(setFilterInfo(leftValue, rightValue, "cm—", "cm"));
                break;
            case R.id.rsb_popup_filter_income:
                // Only the left income thumb drives the label. A multiple of 20 maps to an index:
                // 0 shows no limit, otherwise label index-1 is shown; e.g. left 60 gives index 3
                // and incomeStrArray[2]. Positions between multiples leave the label unchanged.
                int left = (int) leftValue;
                if (left % incomeRatio == 0) {//只处理整数倍的部分
                    int validIndex = left / incomeRatio;
                    if (validIndex >= 0 && validIndex <= incomeSteps) {
                        if (validIndex == 0) {
                            tvIncome.setText(R.string.no_limit);
                        } else {
                            tvIncome.setText(incomeStrArray[validIndex - 1]);
                        }
                    }
                }
                break;
        }
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * 获取筛选的信息
     */
    public Map<String, String> getSelectedCondition() {
        Map<String, String> conditionMap = new HashMap<>();
        // Age and height bounds are rounded to whole numbers by formatProgress before they go into
        // the map.
        conditionMap.put("minAge", formatProgress(rsbAge.getLeftSeekBar().getProgress()));//获取左边seekBar的进度
        conditionMap.put("maxAge", formatProgress(rsbAge.getRightSeekBar().getProgress()));//获取右边seekBar的进度
        conditionMap.put("minHeight", formatProgress(rsbHeight.getLeftSeekBar().getProgress()));
        conditionMap.put("maxHeight", formatProgress(rsbHeight.getRightSeekBar().getProgress()));
        // Same mapping as the label, but into IncomeEnum, so that array needs at least as many
        // entries as IncomeStr. At index 0 no incomeEnum key is added, which means no income
        // condition.
        int left = (int) rsbIncome.getLeftSeekBar().getProgress();
        if (left % incomeRatio == 0) {//只处理整数倍的部分
            int validIndex = left / incomeRatio;
            String[] incomeEnumArray = mContext.getResources().getStringArray(R.array.IncomeEnum);
            if (validIndex >= 0 && validIndex <= incomeSteps) {
                if (validIndex == 0) {
                    // ignore
                } else {
                    conditionMap.put("incomeEnum", incomeEnumArray[validIndex - 1]);
                }
            }
        }
        // Always present; it is an empty string when no medal is selected.
        conditionMap.put("medalIdList", getSelectMedalIds());
        return conditionMap;
    }

    /**
     * Joins the selected medal ids with commas and removes the last comma; e.g. ids 4 and 9 give
     * "4,9", and no selection gives "".
     */
    private String getSelectMedalIds() {
        int size = adapter.getSelectedMedals().size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(adapter.getSelectedMedals().get(i).getId());
            sb.append(",");
        }
        int len = sb.length();
        if (len > 0) {
            sb.deleteCharAt(len - 1);
        }
        return String.valueOf(sb);
    }

    /**
     * 设置一下信息。
     */
    private String setFilterInfo(float leftValue, float rightValue, String midStr, String endStr) {
        String valueLeft = formatProgress(leftValue);
        String valueRight = formatProgress(rightValue);
        return valueLeft + midStr + valueRight + endStr;
    }

    private String formatProgress(float progress) {
        // Pattern "0" drops decimals with half-even rounding: 24.5 gives "24" and 24.6 gives "25".
        DecimalFormat df = new DecimalFormat("0");
        return df.format(progress);
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void showPopupWindow(int xOff, int yOff) {
        // Medals are reloaded on every show, including when the constructor skipped the request
        // for a logged-out user.
        presenter.getMedalListData("1");
        super.showPopupWindow(xOff, yOff);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Ends the presenter's subscriptions once the window has closed; the next showPopupWindow
        // requests again.
        presenter.unSubscribe();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_popup_filter_clear:
                // Running stepSeekBar again resets all three bars to their full ranges and default
                // positions.
                stepSeekBar();
                adapter.clearSelectedMedals();
                break;
            case R.id.btn_popup_filter_finish:
                // The listener is optional; without one, finish just closes the popup.
                if (listener != null) {
                    listener.finishFilter(getSelectedCondition());
                }
                dismiss();
                break;
        }
    }

    @Override
    public void showMedalListInfo(List<MedalBean> medals) {
        // An empty or null result hides the medal header but leaves any earlier data in the
        // adapter.
        if (medals == null || medals.isEmpty()) {
            rlMedalHeaderContainer.setVisibility(View.GONE);
        } else {
            rlMedalHeaderContainer.setVisibility(View.VISIBLE);
            adapter.setNewData(medals);
        }
    }

    public void setOnFinishFilterPopupListener(OnFinishFilterPopupListener listener) {
        this.listener = listener;
    }

    /**
     * 完成筛选的监听
     */
    public interface OnFinishFilterPopupListener {
        void finishFilter(Map<String, String> conditionMap);
    }
}
