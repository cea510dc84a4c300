/*
 * Type codes for picker wheels, plus builders for each wheel's display strings. getWheelData picks
 * a source by type: string arrays from app resources for height, income and education, or
 * generated ranges with a suffix for year, month and weight. Day lists depend on year and month,
 * so they come from getWheelDayList instead, and DAY, PROVINCE, CITY, COUNTY and NONE get an empty
 * list from getWheelData.
 */
package com.velterex.goo.constant;

import androidx.annotation.IntDef;

import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.widget.library.utils.CalenderUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WheelType {

    public static final int NONE = -1;
    public static final int YEAR = 1;
    public static final int MONTH = 2;
    public static final int DAY = 3;
    public static final int HEIGHT = 4;
    public static final int INCOME = 5;
    public static final int PROVINCE = 6;
    public static final int CITY = 7;
    public static final int COUNTY = 8;
    public static final int EDUCATION = 9;
    public static final int WEIGHT = 10;

    /**
     * Lower bounds for the weight wheel in kilograms and for the year wheel.
     */
    public static final int MinWeight = 35;
    public static final int MinYear = 1980;

    @IntDef({NONE, YEAR, MONTH, DAY, HEIGHT, INCOME, PROVINCE, CITY, COUNTY, EDUCATION, WEIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeCode {

    }

    /**
     * 获取滚轮的数据
     *
     * @param type 滚轮类型
     * @return 滚轮数据
     */
    public static List<String> getWheelData(int type) {
        // Unmatched types return this empty ArrayList; the resource cases return fixed-size
        // Arrays.asList lists, so callers cannot add or remove items.
        List<String> wheelList = new ArrayList<>();
        switch (type) {
            case HEIGHT:
                wheelList = Arrays.asList(MyApplication.getContext().getResources().getStringArray(
                        R.array.WheelArrayHeight));
                break;
            case YEAR:
                wheelList = getYearList();
                break;
            case MONTH:
                wheelList = getMonthList();
                break;
            case INCOME:
                wheelList = Arrays.asList(
                        MyApplication.getContext().getResources().getStringArray(R.array.IncomeStr));
                break;
            case EDUCATION:
                wheelList = Arrays.asList(MyApplication.getContext().getResources().getStringArray(
                        R.array.EducationStr));
                break;
            case WEIGHT:
                wheelList = getWeightList();
                break;
            default:
                break;
        }
        return wheelList;
    }

    /**
     * 子滚轮数据
     *
     * @param year  年
     * @param month 月
     * @return 当月的日期列表
     */
    public static List<String> getWheelDayList(int year, int month) {

        // Item count comes from CalenderUtil for that year and month; items are zero-padded to two
        // digits, e.g. 1 becomes "01日" and 28 becomes "28日".
        int days = CalenderUtil.getMonthDays(year, month);
        List<String> tmpList = new ArrayList<>();
        for (int i = 1; i <= days; i++) {
            StringBuilder sb = new StringBuilder();
            if (i < 10) {
                sb.append("0");
            }
            sb.append(i).append("日");
            tmpList.add(String.valueOf(sb));
        }
        return tmpList;
    }


    public static List<String> getYearList() {
        List<String> yearList = new ArrayList<>();
        // Runs from MinYear up to current year minus 18 inclusive, so with N as that upper year
        // there are N − 1980 + 1 items such as "1980年"; if N is below 1980 the list is empty.
        for (int i = 0; i <= getThisYearStr() - MinYear; i++) {
            yearList.add(String.valueOf((i + MinYear) + "年"));
        }
        return yearList;
    }

    /**
     * Returns an int, the current year minus 18, used as the top of the year wheel.
     */
    private static int getThisYearStr() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) - 18;
    }

    /**
     * Twelve zero-padded items, "01月" through "12月".
     */
    private static List<String> getMonthList() {
        List<String> monthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            StringBuilder sb = new StringBuilder();
            if (i < 10) {
                sb.append("0");
            }
            sb.append(i).append("月");
            monthList.add(String.valueOf(sb));
        }
        return monthList;
    }

    /**
     * Returns the current year minus 40; only year reaches the result.
     */
    public static int getminYear() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR) - 40;
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH) + 1;
        return year;
    }

    /**
     * Both ends inclusive, giving 116 items from "35kg" to "150kg".
     */
    private static List<String> getWeightList() {
        List<String> wheightList = new ArrayList<>();
        for (int i = MinWeight; i <= 150; i++) {
            wheightList.add(String.valueOf(i + "kg"));
        }
        return wheightList;
    }
}
