package com.velterex.goo.constant;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 由生日得年龄、星座；另扩大控件点击区域
 */
public class ZodiacUtil {

    // 星座，以各星座的起始日分界
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    // 每月中下一个星座开始的日子（1月20日起水瓶座……）
    private static final int[] CONSTELLATION_EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * Full years between the birth date and today; 0 for a null or future date.
     */
    public static int getAgeFromBirthTime(Date birthDate) {
        if (birthDate == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        if (birth.after(now)) {
            return 0;
        }
        // One year is taken off while this year's birthday is still ahead. For example, a birthday
        // of 15 June seen on 14 June gives the year difference minus one.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int birthMonth = birth.get(Calendar.MONTH);
        if (nowMonth < birthMonth
                || (nowMonth == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * The constellation of a "yyyy-MM-dd" birth date, e.g. "1990-03-25" gives 白羊座; "" when the
     * date cannot be read.
     */
    public static String date2Constellation(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday);
        } catch (ParseException e) {
            return "";
        }
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, which matches the indexes of CONSTELLATION_EDGE_DAYS.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // CONSTELLATIONS has 13 entries, so month + 1 stays in range. From 22 December the index
        // is 12, 摩羯座 again. 19 January gives 摩羯座 and 20 January gives 水瓶座.
        return day < CONSTELLATION_EDGE_DAYS[month] ? CONSTELLATIONS[month] : CONSTELLATIONS[month + 1];
    }

    /**
     * Widens the touch area of view by expandDp on every side, through a TouchDelegate set on its
     * parent once it is laid out.
     */
    public static void setTouchDelegate(final View view, final int expandDp) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        // Posted so the hit rect is read after layout; before layout it would be empty.
        parent.post(() -> {
            // dp to pixels, e.g. 10 dp at density 2 gives 20 px.
            int expand = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, expandDp,
                    view.getResources().getDisplayMetrics());
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.top -= expand;
            bounds.bottom += expand;
            bounds.left -= expand;
            bounds.right += expand;
            // A parent holds only one TouchDelegate, so widening a second child of the same parent
            // replaces the first child's delegate.
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }
}
