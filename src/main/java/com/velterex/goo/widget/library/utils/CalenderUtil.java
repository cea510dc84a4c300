package com.velterex.goo.widget.library.utils;

import java.util.Calendar;

/**
 * 日历工具
 */
public class CalenderUtil {

    /**
     * Days in the given month; month runs from 1 to 12.
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // clear() first sets the day to 1. Calendar months start at 0, so month 2 becomes 1
        // (February) and gives 28 or 29.
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentDayOfYear() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }
}
