/*
 * Converts between dp, sp and px using the context's display metrics, and grows or shrinks an
 * ExpandableListView's layout height by the height of one group's children. The two height methods
 * work as a pair: expanding adds the amount that collapsing the same group later subtracts, so the
 * list's explicit height tracks which groups are open.
 */
package com.velterex.goo.widget.library.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * @description 尺寸单位转换, 以及按分组子项高度调整ExpandableListView的高度
 * </p>
 */
public class SizeUtil {
    /**
     * dip的话位转化为px
     *
     * @param dpValue dip
     * @return px
     */
    public static int dipTopx(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px的话位转化为dip
     *
     * @param pxValue px
     * @return dip
     */
    public static int pxTodip(Context context, double pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * px的话位转化为sp
     *
     * @param pxValue px
     * @return sp
     */
    public static int pxTosp(Context context, double pxValue) {
        // scaledDensity includes the user's font size setting, so sp results differ from dp
        // results when text is scaled.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }


    /**
     * sp的话位转化为px
     *
     * @param spValue sp
     * @return px
     */
    public static int spTopx(Context context, double spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static void setExpandedListViewHeightBasedOnChildren(ExpandableListView lv, int GroupHight) {
        ExpandableListAdapter adapter = lv.getExpandableListAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        if (adapter.getChildrenCount(GroupHight) > 0) {
            // Only the first child is inflated and measured; every child is counted at that
            // height, so 4 children measuring 48px add 192px.
            View item = adapter.getChildView(GroupHight, 0, true, null, lv);
            // Specs of 0 mean UNSPECIFIED with size 0, so the view reports its natural height.
            item.measure(0, 0);
            for (int i = 0; i < adapter.getChildrenCount(GroupHight); i++) {
                totalHeight += item.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = lv.getLayoutParams();
            // The change is relative to the current height, so calling this twice for one group
            // adds the amount twice.
            params.height += totalHeight;
            lv.setLayoutParams(params);
        }
    }

    public static void setCollapseListViewHeightBasedOnChildren(ExpandableListView lv, int GroupHight) {
        ExpandableListAdapter adapter = lv.getExpandableListAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        if (adapter.getChildrenCount(GroupHight) > 0) {
            View item = adapter.getChildView(GroupHight, 0, true, null, lv);
            item.measure(0, 0);
            for (int i = 0; i < adapter.getChildrenCount(GroupHight); i++) {
                totalHeight += item.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = lv.getLayoutParams();
            params.height -= totalHeight;
            lv.setLayoutParams(params);
        }
    }


}
