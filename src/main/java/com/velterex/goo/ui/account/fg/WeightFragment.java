package com.velterex.goo.ui.account.fg;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velterex.goo.R;
import com.velterex.goo.listener.OnInfoDataSelectListener;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.ui.account.activity.SelectInfoActivity;
import com.velterex.goo.widget.library.base.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Registration step that picks a weight from a wheel, after the height step.
 */
public class WeightFragment extends BaseFragment {

    /**
     * Takes no arguments; this step reads and writes its state through RegisterInfoHolder.
     */
    public static WeightFragment newInstance() {
        return new WeightFragment();
    }

    private WheelPicker wpWeight;

    @Override
    public int getContentView() {
        return R.layout.fg_common_info_layout;
    }

    @Override
    public void initView(View rootView) {
        setHeaderTitle(R.string.your_weight);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> {
            if (getActivity() instanceof SelectInfoActivity) {
                ((SelectInfoActivity) getActivity()).popFragmentBack();
            }
        });
        wpWeight = rootView.findViewById(R.id.picker_fg_common_info);
        // The hint is made INVISIBLE, not GONE, so it keeps its space and the wheel stays where
        // the other steps put it in the shared layout.
        rootView.findViewById(R.id.tv_fg_common_info_hint).setVisibility(View.INVISIBLE);
        TextView tvEnsure = rootView.findViewById(R.id.tv_fg_common_info_ensure);
        tvEnsure.setOnClickListener(this::selectWeight);

        // Weights from 40kg to 120kg; a stored weight is selected, else 50kg for women and 65kg for men.
        List<String> weights = new ArrayList<>();
        // Both bounds are included, giving 81 entries: "40kg" at index 0 up to "120kg" at index
        // 80.
        for (int kg = 40; kg <= 120; kg++) {
            weights.add(kg + "kg");
        }
        wpWeight.setData(weights);
        String weight = RegisterInfoHolder.getInstance().getWeight();
        // The stored weight has no unit, so "kg" is added to match the wheel items; "65" finds
        // "65kg" at index 25.
        int index = weights.indexOf((TextUtils.isEmpty(weight) ? (RegisterInfoHolder.getInstance().isMale() ? "65" : "50") : weight) + "kg");
        // A stored weight outside 40–120 gives -1 from indexOf, which falls back to the first
        // item, 40kg.
        wpWeight.setSelectedItemPosition(Math.max(index, 0), false);
    }

    @Override
    public void initListener() {}

    @Override
    public void initData() {}

    /**
     * Stores the weight and tells the listeners before the next step opens.
     */
    private void selectWeight(View view) {
        // Removes the unit, so "52kg" is stored as "52".
        String weight = String.valueOf(wpWeight.getData().get(wpWeight.getCurrentItemPosition())).split("kg")[0];
        RegisterInfoHolder.getInstance().setWeight(weight);
        for (OnInfoDataSelectListener listener : SelectInfoActivity.Listeners) {
            // Code 5 tells listeners about the weight; the next step is 6.
            listener.onSelectedData(5, weight);
        }
        if (getActivity() instanceof SelectInfoActivity) {
            ((SelectInfoActivity) getActivity()).startFragment(this, 6);
        }
    }
}
