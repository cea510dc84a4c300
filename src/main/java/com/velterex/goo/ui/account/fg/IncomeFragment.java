/*
 * Shows annual income choices in the shared common-info layout with an explanatory hint, restoring
 * a stored income and saving the picked one. Wheel labels come from IncomeStr while stored values
 * come from IncomeEnum, matched purely by index, so both arrays must keep the same order and
 * length. On confirm the value goes to RegisterInfoHolder and to each SelectInfoActivity listener
 * with code 6. Then either HeadPhotoActivity opens or the host activity finishes.
 */
package com.velterex.goo.ui.account.fg;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.blankj.utilcode.util.ActivityUtils;
import com.velterex.goo.R;
import com.velterex.goo.listener.OnInfoDataSelectListener;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.ui.account.activity.HeadPhotoActivity;
import com.velterex.goo.ui.account.activity.SelectInfoActivity;
import com.velterex.goo.widget.library.base.mvp.BaseFragment;

import java.util.Arrays;

public class IncomeFragment extends BaseFragment {

    public static IncomeFragment newInstance() {
        return new IncomeFragment();
    }

    @BindView(R.id.picker_fg_common_info)
    WheelPicker wpIncome;

    @BindView(R.id.tv_fg_common_info_hint)
    TextView tvHint;

    @BindView(R.id.tv_fg_common_info_ensure)
    TextView tvEnsure;

    @Override
    public void initView(View rootView) {
        initHeader();
        setWheelPickerData();
    }

    @Override
    public int getContentView() {
        return R.layout.fg_common_info_layout;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    private void initHeader() {
        // The hint is made visible here because the height screen hides it in the same layout.
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(R.string.income_reason_desc);

        setHeaderTitle(R.string.your_income_each_year);

        setHeaderLeftLogo(R.mipmap.ic_back_left_black,v -> {
            if (getActivity() instanceof SelectInfoActivity) {
                ((SelectInfoActivity) getActivity()).popFragmentBack();
            }
        });
    }

    private void setWheelPickerData() {
        String[] array = getResources().getStringArray(R.array.IncomeStr);
        wpIncome.setData(Arrays.asList(array));

        String income = RegisterInfoHolder.getInstance().getIncome();
        int defaultSelectPosition = 0;
        if (!TextUtils.isEmpty(income)) {
            // The stored income is an IncomeEnum value; its index there becomes the wheel
            // position, and with no match position 0 is used.
            String[] incomeEnum = getResources().getStringArray(R.array.IncomeEnum);
            for (int i =0; i < incomeEnum.length; i++) {
                String incomeStr = incomeEnum[i];
                if (TextUtils.equals(income,incomeStr)) {
                    defaultSelectPosition = i;
                    wpIncome.setSelectedItemPosition(defaultSelectPosition,false);
                    return;
                }
            }
        }
        wpIncome.setSelectedItemPosition(defaultSelectPosition,false);
    }

    @OnClick(R.id.tv_fg_common_info_ensure)
    public void selectIncomeStr() {
        int position = wpIncome.getCurrentItemPosition();
        String[] array = getResources().getStringArray(R.array.IncomeEnum);

        // Entry 3 of IncomeEnum is the fallback when the wheel position lies outside the array.
        String income = array[3];
        if (position >= 0 && position < array.length) {
            income = array[position];
        }

        RegisterInfoHolder.getInstance().setIncome(income);
        for (OnInfoDataSelectListener listener : SelectInfoActivity.Listeners) {
            listener.onSelectedData(6,income);
        }

        // When every registration field is filled, the head photo screen opens and this activity
        // is not finished here; otherwise the host activity is closed.
        if (RegisterInfoHolder.getInstance().isAllMessageFillIn()) {
            ActivityUtils.startActivity(HeadPhotoActivity.class);
        } else {
            getActivity().finish();
        }
    }
}
