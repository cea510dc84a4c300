/*
 * Converts strings into int, long, boolean, float, double and color values, falling back to a
 * default when the string is empty or fails to parse, and formats doubles to two decimals. The
 * one-argument overloads pass -1 (false for booleans) to the two-argument forms, which do the
 * parsing; parse errors are printed and swallowed, not thrown.
 */
package com.velterex.goo.widget.library.utils;

import android.graphics.Color;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.text.DecimalFormat;

/**
 * @description 将字符串转为数值等类型时的工具类
 * </p>
 */
public class NumberUtils {

    /**
     * A result of -1 comes both from the input "-1" and from any empty or unparsable input.
     */
    public static int parseInt(String string) {
        return parseInt(string, -1);
    }

    public static int parseInt(String string, int defaultInt) {
        if (TextUtils.isEmpty(string)) {
            return defaultInt;
        }
        // Out-of-range text such as "3000000000" also throws NumberFormatException and yields
        // defaultInt.
        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultInt;
        }
    }

    public static long parseLong(String string, long defaultInt) {
        if (TextUtils.isEmpty(string)) {
            return defaultInt;
        }
        try {
            return Long.parseLong(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultInt;
        }
    }

    public static long parseLong(String string) {
        return parseLong(string, -1);
    }

    public static boolean parseBoolean(String string) {
        return parseBoolean(string, false);
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case; null, empty and other text
     * all give false, not def.
     */
    public static boolean parseBoolean(String string, boolean def) {
        try {
            return Boolean.parseBoolean(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    public static float parseFloat(String string) {
        return parseFloat(string, -1);
    }

    public static float parseFloat(String string, float def) {
        if (!TextUtils.isEmpty(string)) {
            try {
                return Float.parseFloat(string);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static double parseDouble(String string, double def) {
        if (!TextUtils.isEmpty(string)) {
            try {
                return Double.parseDouble(string);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return def;
    }

    public static double parseDouble(String string) {
        return parseDouble(string, -1);
    }

    /**
     * Unparsable input becomes -1 and is formatted as "-1.00"; "3" gives "3.00". DecimalFormat
     * rounds half-even and uses the default locale.
     */
    public static String parseTwoDouble(String string) {
        DecimalFormat df = new DecimalFormat("0.00");
        double v = parseDouble(string);
        return df.format(v);
    }

    public static String parseTwoDouble(double v) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(v);
    }


    /**
     * Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and color names; unknown text
     * throws and falls back to default_color.
     */
    public static int parseColor(String string, int default_color) {
        if (!TextUtils.isEmpty(string)) {
            try {
                return Color.parseColor(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return default_color;
    }

    public static String getEncodeString(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // Form-style encoding: "a b/c" becomes "a+b%2Fc". Null or empty input, or a failed
                // encode, returns the argument unchanged.
                url = URLEncoder.encode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return url;
    }

    /**
     * 判断double是否是一个整数
     *
     * @param number 将要比较的数值
     * @return 是否是整数，是返回 true，否则为 false。
     */
    public static boolean isIntegerForDouble(double number){
        //定义精度误差
        double eps = 1e-10;

        // number - floor(number) lies in [0, 1), so 3.0 gives 0 (true), 2.5 gives 0.5 (false), and
        // -2.0 gives 0 (true).
        return number-Math.floor(number) < eps;
    }
}
