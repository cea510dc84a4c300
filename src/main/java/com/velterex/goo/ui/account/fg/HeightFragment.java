/*
 * Shows a height wheel in the shared common-info layout with the hint hidden. The wheel is filled
 * from the female or the general height array depending on the stored sex, and a stored height is
 * restored by matching its label. On confirm the label's cm suffix is stripped and the value is
 * saved to RegisterInfoHolder. It is then sent to every SelectInfoActivity listener with code 4,
 * and the host moves to step 5.
 */
package com.velterex.goo.ui.account.fg;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velterex.goo.R;
import com.velterex.goo.listener.OnInfoDataSelectListener;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.ui.account.activity.SelectInfoActivity;
import com.velterex.goo.widget.library.base.mvp.BaseFragment;

import java.util.Arrays;
import java.util.List;

public class HeightFragment extends BaseFragment {

    public static HeightFragment newInstance() {
        return new HeightFragment();
    }

    @BindView(R.id.picker_fg_common_info)
    WheelPicker wpHeight;

    @BindView(R.id.tv_fg_common_info_hint)
    TextView tvHint;

    @BindView(R.id.tv_fg_common_info_ensure)
    TextView tvEnsure;

    @Override
    public int getContentView() {
        return R.layout.fg_common_info_layout;
    }

    @Override
    public void initView(View rootView) {
        initHeader();
        initWheelPickerData();
    }

    @Override
    public void initListener() {
        // The hint view belongs to the layout shared with other info screens, so this one hides
        // it.
        tvHint.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {}

    private void initHeader() {
        setHeaderTitle(R.string.your_height);

        setHeaderLeftLogo(R.mipmap.ic_back_left_black,v ->{
            if (getActivity() instanceof SelectInfoActivity) {
                ((SelectInfoActivity) getActivity()).popFragmentBack();
            }
        });
    }

    private void initWheelPickerData() {
        // Female means the stored sex equals the second entry of SexEnum; any other value,
        // including none, selects the general array.
        boolean isFemale = TextUtils.equals(RegisterInfoHolder.getInstance().getSex()
                ,getResources().getStringArray(R.array.SexEnum)[1]);

        int defaultIndexPosition = 25;

        String[] array = isFemale ? getResources().getStringArray(R.array.WheelFemaleHeight) : getResources().getStringArray(R.array.WheelArrayHeight);

        if (isFemale) {
            defaultIndexPosition = 15;
        } else {
            defaultIndexPosition = 25;
        }
        wpHeight.setData(Arrays.asList(array));
        String height = RegisterInfoHolder.getInstance().getHeight();
        if (!TextUtils.isEmpty(height)) {
            // Stored heights are bare numbers, so 170 is matched against the label 170cm; with no
            // match the sex default index stays.
            String selectHeight = height + "cm";
            for (int i=0; i < array.length; i++) {
                String iHeight = array[i];
                if (TextUtils.equals(iHeight,selectHeight)) {
                    defaultIndexPosition = i;
                    break;
                }
            }
        }
        wpHeight.setSelectedItemPosition(defaultIndexPosition,false);
    }

    @OnClick(R.id.tv_fg_common_info_ensure)
    public void selectHeight(View view) {
        boolean isMale = RegisterInfoHolder.getInstance().isMale();
        int currentItemPosition = wpHeight.getCurrentItemPosition();
        List<String> wheelData = wpHeight.getData();
        // Fallback used only when the wheel position is out of range: 170 for males, 160
        // otherwise.
        String height = isMale ? "170" : "160";
        if (currentItemPosition >= 0 && currentItemPosition < wheelData.size()) {
            String h = wheelData.get(currentItemPosition);
            // Splitting 175cm on cm leaves 175.
            String[] split = h.split("cm");
            height = split[0];
        }

        RegisterInfoHolder.getInstance().setHeight(height);
        for (OnInfoDataSelectListener listener : SelectInfoActivity.Listeners) {
            listener.onSelectedData(4, height);
        }

        if (getActivity() instanceof SelectInfoActivity) {
            SelectInfoActivity activity = (SelectInfoActivity) getActivity();
            activity.startFragment(this, 5);
        }
    }
}
