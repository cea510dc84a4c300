/*
 * Shows up to three wheel pickers in a bottom popup and reports the strings the user picked.
 * setWheelTypes stores a type code for each wheel and fills the wheels through setWheelData:
 * visibility is reset first, then each wheel gets its list and the position stored for its type in
 * mSparseIntArray. Every listener shares the selectedData array, which mirrors each wheel's
 * current string. Scrolling the left wheel (for types 1,2,3 or 6,7) or the center wheel (for
 * 1,2,3) rebuilds the wheel that depends on it. When a listener is set, confirming passes the
 * non-null strings to it and writes the wheel positions back into mSparseIntArray, so the next
 * setWheelTypes reopens on the same items.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.WheelType;
import com.velterex.goo.widget.library.type.RegionBean;
import com.velterex.goo.widget.library.utils.AddressUtils;
import com.velterex.goo.widget.library.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 定制的滑轮选择器
 */
public class WheelPickerPopup extends BasePopupWindow {

    private Context mContext;
    /**
     * Current string of each wheel, from index 0 on the left to 2 on the right. An entry stays
     * null when its wheel is hidden or has no usable item.
     */
    private String[] selectedData;
    /**
     * Type code for each wheel, in left-to-right order; only the first three entries are ever
     * read.
     */
    private int[] wheelTypes;
    private OnWheelSelectListener onWheelSelectListener;
    /**
     * Source for wheels of type 6 (top-level labels) and type 7 (children of the item picked on
     * the left). It must be set before setWheelTypes, or those wheels get no new data.
     */
    private List<RegionBean> regionBeans;
    /**
     * Remembered selected position for each type code. A missing key reads as 0, so a type with no
     * entry opens on its first item.
     */
    private SparseIntArray mSparseIntArray;


    private WheelPicker wheelPickerLeft;
    private WheelPicker wheelPickerCenter;
    private WheelPicker wheelPickerRight;
    private TextView tvCancel;
    private TextView tvEnsure;

    private ViewGroup llWheelContainer;

    private View viewLine01, viewLine02;


    public WheelPickerPopup(Context context) {
        super(context);
        this.mContext = context;
        // The view lookups in builderView need the layout from onCreateContentView to be in place,
        // so they run after super(context).
        builderView();
        initSpareIntArray();
    }

    private void builderView() {
        // Created here so the item listeners have an array to write into even before setWheelTypes
        // is called.
        selectedData = new String[3];
        tvCancel = (TextView) findViewById(R.id.tv_pop_wheel_picker_cancel);
        tvEnsure = (TextView) findViewById(R.id.tv_pop_wheel_picker_ensure);
        llWheelContainer = (ViewGroup) findViewById(R.id.ll_pop_wheel_container);

        wheelPickerLeft = (WheelPicker) findViewById(R.id.pop_wheel_left);
        wheelPickerCenter = (WheelPicker) findViewById(R.id.pop_wheel_center);
        wheelPickerRight = (WheelPicker) findViewById(R.id.pop_wheel_right);

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        tvEnsure.setOnClickListener(v -> {
            if (onWheelSelectListener != null) {
                // Only non-null strings are collected. With a hidden or empty wheel the list has
                // fewer than three entries, and its indices no longer line up with wheel
                // positions.
                List<String> listValue = new ArrayList<>();
                for (int i = 0; i < selectedData.length; i++) {
                    if (selectedData[i] != null) {
                        listValue.add(selectedData[i]);
                    }
                }

                // Storing the confirmed positions makes them the new defaults. For example,
                // confirming the left wheel at position 3 for type 1 replaces its initial 10, and
                // the next setWheelTypes opens that wheel at 3. This happens only when a listener
                // is set.
                if (wheelTypes != null) {
                    int pickNum = wheelTypes.length;
                    if (pickNum >= 1) {
                        mSparseIntArray.put(wheelTypes[0], wheelPickerLeft.getCurrentItemPosition());
                    }

                    if (pickNum >= 2) {
                        mSparseIntArray.put(wheelTypes[1], wheelPickerCenter.getCurrentItemPosition());
                    }

                    if (pickNum >= 3) {
                        mSparseIntArray.put(wheelTypes[2], wheelPickerRight.getCurrentItemPosition());
                    }
                }

                onWheelSelectListener.onSelectWheelContent(wheelTypes, listValue);
            }
            dismiss();
        });

        // Records the left string. For types 1,2,3 it then rebuilds the day list; for 6,7 it loads
        // the children of the newly picked item into the center wheel.
        wheelPickerLeft.setOnItemSelectedListener((picker, data, position) -> {
            selectedData[0] = (String) data;
            if (isNianYueRiWheel()) {
                resetDayData();
            } else if (isProvinceCityWheel()) {
                setCityData(position);
            }
        });

        wheelPickerCenter.setOnItemSelectedListener((picker, data, position) -> {
            selectedData[1] = (String) data;
            if (isNianYueRiWheel()) {
                resetDayData();
            }
        });

        // Nothing depends on the right wheel, so it only records its string.
        wheelPickerRight.setOnItemSelectedListener((picker, data, position) -> {
            selectedData[2] = (String) data;
        });
    }

    /**
     * Initial default positions for four type codes. setWheelTypeDefaultPosition and a confirmed
     * selection overwrite them.
     */
    private void initSpareIntArray() {
        mSparseIntArray = new SparseIntArray();
        mSparseIntArray.put(1, 10);
        mSparseIntArray.put(4, 20);
        mSparseIntArray.put(10, 15);
        mSparseIntArray.put(5, 2);
    }


    /**
     * 指定某种对象的默认选中项
     *
     * @param wheelType
     * @param defaultIndex
     */
    public void setWheelTypeDefaultPosition(int wheelType, int defaultIndex) {
        // A negative index is ignored and the previous default stays. The stored index takes
        // effect on the next setWheelData, not on wheels already showing.
        if (defaultIndex >= 0) {
            mSparseIntArray.put(wheelType, defaultIndex);
        }
    }

    public List<RegionBean> getRegionBeans() {
        return regionBeans;
    }

    public void setRegionBeans(List<RegionBean> regionBeans) {
        this.regionBeans = regionBeans;
    }

    /**
     * 设置弹窗的类型 一般为 1-3 中的一个参数
     * or 6-7 或者枚举： {@link com.velterex.goo.constant.WheelType}
     *
     * @param wheelTypes 注意一个弹窗最多传入3个参数，如果大于3个则取前3个值
     */
    public void setWheelTypes(int[] wheelTypes) {
        this.wheelTypes = wheelTypes;
        // A fresh array drops strings left over from the earlier type set before the wheels are
        // refilled.
        selectedData = new String[3];
        setWheelData();
    }


    private void setWheelData() {
        // A null type array closes the popup instead of showing empty wheels.
        if (wheelTypes == null) {
            dismiss();
            return;
        }
        int pickNum = wheelTypes.length;
        // Visibility must be settled before values are read back, because getWheelInitialSelectSir
        // returns null for hidden wheels.
        setWheelPickerVisibility();

        //设置第一列的数据
        if (pickNum >= 1) {
            //设置地址列表
            if (wheelTypes[0] == 6) {
                // Without regionBeans the left wheel keeps whatever data it held before.
                if (regionBeans != null) {
                    wheelPickerLeft.setData(AddressUtils.getLabelValues(regionBeans));
                }
            } else {
                wheelPickerLeft.setData(WheelType.getWheelData(wheelTypes[0]));
            }

            // Applies the remembered position for this type, or 0 if none was stored.
            wheelPickerLeft.setSelectedItemPosition(mSparseIntArray.get(wheelTypes[0]), false);
            selectedData[0] = getWheelInitialSelectSir(0);
        }

        //设置第二个控件的数据
        if (pickNum >= 2) {
            // The left wheel is filled first because the center list for type 7 is built from the
            // left wheel's selected position.
            if (wheelTypes[1] == 7) {
                if (regionBeans != null) {
                    int provincePosition = wheelPickerLeft.getSelectedItemPosition();
                    setCityData(provincePosition);
                }
            } else {
                List<String> listData = WheelType.getWheelData(wheelTypes[1]);
                // Cycling is enabled only when the list has more than one item.
                wheelPickerCenter.setCyclic(listData.size() > 1);
                wheelPickerCenter.setData(listData);
            }
            // For type 7 this replaces the position 0 that setCityData chose with the stored
            // position for type 7.
            wheelPickerCenter.setSelectedItemPosition(mSparseIntArray.get(wheelTypes[1]), false);
            selectedData[1] = getWheelInitialSelectSir(1);
        }

        //设置第三个控件的数据
        if (pickNum >= 3) {
            // For type 8 the right wheel keeps its previous data, and only the stored position is
            // applied.
            if (wheelTypes[2] != 8) {
                // Type 3 is built from the strings just read from the left and center wheels. For
                // example, "2020年" and "02月" give year 2020 and month 2 for getWheelDayList.
                if (wheelTypes[2] == 3) {
                    //这里比较特殊，日处理，加入了一个联动的效果
                    int year = getYear(selectedData[0]);
                    int month = getMonth(selectedData[1]);
                    wheelPickerRight.setData(WheelType.getWheelDayList(year, month));
                } else {
                    wheelPickerRight.setData(WheelType.getWheelData(wheelTypes[2]));
                }
            }
            wheelPickerRight.setSelectedItemPosition(mSparseIntArray.get(wheelTypes[2]), false);
            selectedData[2] = getWheelInitialSelectSir(2);
        }
    }


    /**
     * Rebuilds the right wheel's list from the current year and month strings and selects its
     * first entry, keeping selectedData[2] equal to that entry. It relies on getWheelDayList
     * returning at least one item, because get(0) is taken.
     */
    private void resetDayData() {
        int year = getYear(selectedData[0]);
        int month = getMonth(selectedData[1]);

        List<String> listData = WheelType.getWheelDayList(year, month);
        wheelPickerRight.setSelectedItemPosition(0, false);
        wheelPickerRight.setData(listData);
        selectedData[2] = listData.get(0);
    }


    //获取市级的数据
    private void setCityData(int proVincePosition) {
        // proVincePosition must be a valid index into regionBeans. When the child list is null or
        // empty, the center wheel keeps its old items and selectedData[1] keeps its old value.
        List<RegionBean> cityList = regionBeans.get(proVincePosition).getChildren();
        if (cityList != null) {
            List<String> listData = AddressUtils.getLabelValues(cityList);
            if (listData != null && !listData.isEmpty()) {
                // The center wheel restarts at its first item each time the left selection
                // changes.
                wheelPickerCenter.setSelectedItemPosition(0, false);
                wheelPickerCenter.setCyclic(listData.size() > 1);
                wheelPickerCenter.setData(listData);
                selectedData[1] = listData.get(0);
            }
        }
    }


    /**
     * Reads back the string a wheel shows after its data and position are set: 0 is the left
     * wheel, 1 the center, any other value the right. It returns null for a hidden wheel, missing
     * data, an out-of-range position or a non-String item.
     */
    private String getWheelInitialSelectSir(int wheelIndex) {
        WheelPicker wheelPickerTemp;
        if (wheelIndex == 0) {
            wheelPickerTemp = wheelPickerLeft;
        } else if (wheelIndex == 1) {
            wheelPickerTemp = wheelPickerCenter;
        } else {
            wheelPickerTemp = wheelPickerRight;
        }

        if (wheelPickerTemp == null || wheelPickerTemp.getVisibility() != View.VISIBLE) {
            return null;
        }

        List listData = wheelPickerTemp.getData();
        if (listData == null) {
            return null;
        }

        int selectedPosition = wheelPickerTemp.getSelectedItemPosition();
        if (selectedPosition < 0 || selectedPosition >= listData.size()) {
            return null;
        }

        Object object = listData.get(selectedPosition);
        if (object instanceof String) {
            return (String) object;
        }
        return null;
    }

    /**
     * True only for the exact three-wheel sequence 1, 2, 3, the case in which the right wheel's
     * day list follows the other two wheels.
     */
    private boolean isNianYueRiWheel() {
        if (wheelTypes != null
                && wheelTypes.length == 3
                && wheelTypes[0] == 1
                && wheelTypes[1] == 2
                && wheelTypes[2] == 3
        ) {
            return true;
        }

        return false;
    }

    /**
     * True when the first two types are 6 then 7, whatever a third wheel holds; in that case
     * changes on the left reload the center wheel.
     */
    private boolean isProvinceCityWheel() {
        if (wheelTypes != null
                && wheelTypes.length >= 2
                && wheelTypes[0] == 6
                && wheelTypes[1] == 7
        ) {
            return true;
        }

        return false;
    }

    /**
     * Takes the text before 年. In "2019年" the character sits at index 4, so the result is
     * parseInt("2019"). A null or empty string, a missing 年, or a 年 at index 0 falls back to 2000.
     */
    private int getYear(String timeStr) {
        if (!TextUtils.isEmpty(timeStr)) {
            int index = timeStr.indexOf("年");
            if (index > 0) {
                return NumberUtils.parseInt(timeStr.substring(0, index));
            }
        }
        return 2000;
    }

    /**
     * Same scheme using 月, falling back to 1. For example, "11月" gives parseInt("11").
     */
    private int getMonth(String timeStr) {
        if (!TextUtils.isEmpty(timeStr)) {
            int index = timeStr.indexOf("月");
            if (index > 0) {
                return NumberUtils.parseInt(timeStr.substring(0, index));
            }
        }
        return 1;
    }


    /**
     * When types are set, shows the container and the left wheel, the center wheel for two or more
     * types and the right wheel for three or more; types {1, 2} hide only the right wheel. All
     * three wheels go back to position 0 before setWheelData applies stored positions.
     */
    private void setWheelPickerVisibility() {
        if (wheelTypes == null) {
            llWheelContainer.setVisibility(View.GONE);
            return;
        }

        int wheelCount = wheelTypes.length;
        llWheelContainer.setVisibility(View.VISIBLE);
        wheelPickerLeft.setVisibility(View.VISIBLE);
        wheelPickerCenter.setVisibility(wheelCount >= 2 ? View.VISIBLE : View.GONE);
        wheelPickerRight.setVisibility(wheelCount >= 3 ? View.VISIBLE : View.GONE);
        wheelPickerLeft.setSelectedItemPosition(0);
        wheelPickerCenter.setSelectedItemPosition(0);
        wheelPickerRight.setSelectedItemPosition(0);
    }


    @Override
    public View onCreateContentView() {
        // The layout must contain every id that builderView looks up.
        return createPopupById(R.layout.pop_wheelpicker_layout);
    }

    public OnWheelSelectListener getOnWheelSelectListener() {
        return onWheelSelectListener;
    }

    public void setOnWheelSelectListener(OnWheelSelectListener onWheelSelectListener) {
        this.onWheelSelectListener = onWheelSelectListener;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Both animations load with the application context, not mContext.
        return AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.push_bottom_out);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.push_bottom_in);
    }




    /**
     * 事件接口
     */

    public interface OnWheelSelectListener {

        /**
         * wheelTypes is the array passed to setWheelTypes; listValue holds the non-null selected
         * strings in wheel order.
         */
        void onSelectWheelContent(int[] wheelTypes, List<String> listValue);
    }


}
