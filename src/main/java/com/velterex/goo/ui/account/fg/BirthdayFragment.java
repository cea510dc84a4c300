/*
 * Lets the user pick a birth year, month and day on three wheel pickers, starting from the
 * birthday already stored in RegisterInfoHolder. Picking a year or month rebuilds the day wheel
 * for that pair and moves it back to its first entry, while the day wheel triggers nothing. On
 * confirm the picked labels lose their 年, 月 and 日 markers and are joined as year-month-day. The
 * result is saved back to the holder and sent to every SelectInfoActivity listener with code 3,
 * and the host moves to a step chosen by sex and layer settings.
 */
package com.velterex.goo.ui.account.fg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velterex.goo.R;
import com.velterex.goo.constant.WheelType;
import com.velterex.goo.listener.OnInfoDataSelectListener;
import com.velterex.goo.model.LayerBean;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.ui.account.activity.SelectInfoActivity;
import com.velterex.goo.widget.library.base.mvp.BaseFragment;
import com.velterex.goo.widget.library.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class BirthdayFragment extends BaseFragment implements WheelPicker.OnItemSelectedListener {

    /**
     * An empty bundle is attached, so the fragment carries arguments but no keys.
     */
    public static BirthdayFragment newInstance() {
        BirthdayFragment fragment = new BirthdayFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.picker_fg_birthday_left)
    WheelPicker pickerLeft;
    @BindView(R.id.picker_fg_birthday_center)
    WheelPicker pickerCenter;
    @BindView(R.id.picker_fg_birthday_right)
    WheelPicker pickerRight;

    @BindView(R.id.tv_fg_birthday_ensure)
    TextView tvEnsure;

    @Override
    public void initView(View rootView) {
        initHeader();
    }

    @Override
    public int getContentView() {
        return R.layout.fg_birthday_layout;
    }

    @Override
    public void initListener() {
        pickerLeft.setOnItemSelectedListener(this);
        // The day wheel gets no listener, since only year and month changes alter the list of
        // days.
        pickerCenter.setOnItemSelectedListener(this);
    }

    @Override
    public void initData() {
        initWheelPickData();
    }

    private void initHeader() {
        setHeaderTitle(R.string.your_birthday);

        // The back arrow works only inside SelectInfoActivity; in any other host the click does
        // nothing.
        setHeaderLeftLogo(R.mipmap.ic_back_left_black,v -> {
            if (getActivity() instanceof SelectInfoActivity){
                ((SelectInfoActivity) getActivity()).popFragmentBack();
            }
        });
    }

    /**
     * 初始化轮播选择器
     */
    private void initWheelPickData() {
        List<String> yearList = WheelType.getWheelData(WheelType.YEAR);
        pickerLeft.setData(yearList);
        // The computed index is applied only when it is below the year list size; otherwise no
        // position is set here.
        int selectYearDefaultPosition = getOriginalYearPosition();

        if (selectYearDefaultPosition < yearList.size()) {
            pickerLeft.setSelectedItemPosition(selectYearDefaultPosition, false);
        }

        List<String> monthList = WheelType.getWheelData(WheelType.MONTH);
        pickerCenter.setData(monthList);
        int selectMonthDefaultPosition = getOriginalMonthPosition();
        pickerCenter.setSelectedItemPosition(selectMonthDefaultPosition, false);

        // Year and month are read back from the wheels only after both positions are set, so the
        // day list is built for the restored month rather than for fallbacks.
        int year = getYear();
        int month = getMonth();
        List<String> dayList = WheelType.getWheelDayList(year,month);
        pickerRight.setData(dayList);
        int selectDayDefaultPosition = getOriginalDayPosition();
        pickerRight.setSelectedItemPosition(selectDayDefaultPosition, false);
    }

    /**
     * Index 0 is taken as 1980, so a stored birthday of 1990-05-20 yields 10; with no stored
     * birthday or an unparseable year the index is also 10.
     */
    private int getOriginalYearPosition() {
        int selectYearPosition = 1980;
        int indexAtList = 10;
        String birthday = RegisterInfoHolder.getInstance().getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            String[] splitStr = birthday.split("-");
            int selectYear = NumberUtils.parseInt(splitStr[0],-1);
            if (selectYear != -1) {
                indexAtList = selectYear - selectYearPosition;
            }
        }
        return indexAtList;
    }

    /**
     * Month index is month minus one, so 1990-05-20 gives 4; fewer than three dash-separated parts
     * or an unparseable month leaves 0.
     */
    private int getOriginalMonthPosition() {
        int indexAtList = 0;
        String birthday = RegisterInfoHolder.getInstance().getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            String[] splitStr = birthday.split("-");
            if (splitStr.length >= 3) {
                int selectYear = NumberUtils.parseInt(splitStr[1],-1);
                if (selectYear != -1) {
                    indexAtList = selectYear - 1;
                }
            }
        }
        return indexAtList;
    }

    /**
     * Day index is day minus one, so 1990-05-20 gives 19; without a usable stored day the index
     * defaults to 14.
     */
    private int getOriginalDayPosition() {
        int indexAtList = 14;
        String birthday = RegisterInfoHolder.getInstance().getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            String[] splitStr = birthday.split("-");
            if (splitStr.length >= 3) {
                int selectYear = NumberUtils.parseInt(splitStr[2],-1);
                if (selectYear != -1) {
                    indexAtList = selectYear - 1;
                }
            }
        }
        return indexAtList;
    }

    /**
     * Takes the label at the current position and parses the text before 年, so 1990年 gives 1990.
     * An empty label, or one where 年 is missing or first, falls back to 2000.
     */
    private int getYear() {
        int position = pickerLeft.getCurrentItemPosition();
        List<String> wheelYearData = pickerLeft.getData();
        String year = "";
        if (position >= 0 && position < wheelYearData.size())
            year = wheelYearData.get(position);
        if (!TextUtils.isEmpty(year)) {
            int idx = year.indexOf("年");
            if (idx > 0){
                return NumberUtils.parseInt(year.substring(0, idx));
            }
        }
        return 2000;
    }

    /**
     * Works like getYear for the centre wheel, cutting at 月, so 05月 passes 05 to
     * NumberUtils.parseInt; the fallback is 1.
     */
    private int getMonth() {
        int position = pickerCenter.getCurrentItemPosition();
        List<String> wheelYearData = pickerCenter.getData();
        String month = "";
        if (position >= 0 && position < wheelYearData.size())
            month = wheelYearData.get(position);
        if (!TextUtils.isEmpty(month)) {
            int idx = month.indexOf("月");
            if (idx > 0){
                return NumberUtils.parseInt(month.substring(0, idx));
            }
        }
        return 1;
    }

    @OnClick(R.id.tv_fg_birthday_ensure)
    public void selectBirthday(android.view.View view) {
        String birthday = getSelectedBirthday();
        RegisterInfoHolder.getInstance().setBirthday(birthday);

        // Listeners live in a static list on SelectInfoActivity, so each registered one receives
        // the birthday with code 3 whatever the host is.
        for (OnInfoDataSelectListener listener : SelectInfoActivity.Listeners) {
            listener.onSelectedData(3, birthday);
        }

        if (getActivity() instanceof SelectInfoActivity) {
            SelectInfoActivity activity = (SelectInfoActivity) getActivity();
            boolean male = RegisterInfoHolder.getInstance().isMale();
            boolean female = RegisterInfoHolder.getInstance().isFemale();
            // Males go to step 8 only when showLayer parses as true and the layer bean has
            // contents; otherwise they go to step 6. Females go to step 4, and with neither sex
            // set the activity finishes.
            if (male) {
                String showLayer = RegisterInfoHolder.getInstance().getShowLayer();
                boolean canShowLayer = NumberUtils.parseBoolean(showLayer, false);

                LayerBean layerBean = RegisterInfoHolder.getInstance().getLayerBean();
                ArrayList<String> layers = layerBean == null ? null : layerBean.getContents();
                boolean invalidateLayer = layers == null || layers.isEmpty();

                if (canShowLayer) {
                    if (invalidateLayer){
                        activity.startFragment(this, 6);
                    } else {
                        activity.startFragment(this, 8);
                    }
                } else {
                    activity.startFragment(this, 6);
                }

            } else if (female) {
                activity.startFragment(this, 4);
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Default labels are used only when a wheel has no data or its position is out of range; with
     * all defaults the result is 1990-01-15.
     */
    private String getSelectedBirthday() {
        String yearStr = getSelectedDataString(pickerLeft,"1990年");
        String monthStr = getSelectedDataString(pickerCenter,"01月");
        String dayStr = getSelectedDataString(pickerRight,"15日");

        return getFullDate(splitTime(yearStr,"年"),splitTime(monthStr,"月"),splitTime(dayStr,"日"));
    }

    private String getSelectedDataString(WheelPicker wheelPicker, String defaultStr){
        List<String> wheelYearData = wheelPicker.getData();
        int position = wheelPicker.getCurrentItemPosition();

        if (wheelYearData != null && !wheelYearData.isEmpty()) {
            if (position >= 0 && position < wheelYearData.size()) {
                Object result = wheelYearData.get(position);
                return result instanceof String ? (String) result : defaultStr;
            }
        }
        return defaultStr;
    }

    private String getFullDate(String year,String month,String day) {
        return year + "-" + month + "-" + day;
    }

    /**
     * Returns the text before the marker, so 15日 becomes 15; text without the marker comes back
     * unchanged. String.split takes a regular expression, and the markers passed here contain no
     * regex metacharacters.
     */
    private String splitTime(String time, String splitStr) {
        if (time.contains(splitStr)) {
            String[] split = time.split(splitStr);
            return split[0];
        } else {
            return time;
        }
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        int viewId = picker.getId();
        // Only the year and month wheels are handled; resetting the day to index 0 discards any
        // day picked before.
        switch (viewId){
            case R.id.picker_fg_birthday_left:
            case R.id.picker_fg_birthday_center:
                int year = getYear();
                int month = getMonth();
                List<String> dayList = WheelType.getWheelDayList(year,month);
                pickerRight.setData(dayList);
                pickerRight.setSelectedItemPosition(0,false);
                break;
        }
    }
}
