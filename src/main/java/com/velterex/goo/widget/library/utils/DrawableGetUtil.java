package com.velterex.goo.widget.library.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 代码生成背景
 */
public class DrawableGetUtil {

    /**
     * A rounded rectangle with the given corner radius (px), filled with a left-to-right gradient
     * of the colours (one colour gives a plain fill).
     */
    public static Drawable getNeedDrawable(int radius, int[] colors) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        // A null or empty array leaves the drawable with no fill, so it is transparent with only
        // the corner shape.
        if (colors != null && colors.length == 1) {
            drawable.setColor(colors[0]);
        } else if (colors != null && colors.length > 1) {
            // The orientation only matters for a gradient, so it is set just when there are two or
            // more colours.
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(colors);
        }
        return drawable;
    }

    public static void setBackground(Drawable drawable, View view) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
