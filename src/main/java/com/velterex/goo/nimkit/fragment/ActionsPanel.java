/*
 * Sets up a paged actions panel: init attaches an ActionsPagerAdapter to the ViewPager and draws
 * one indicator dot per page. The dots are redrawn each time a page is selected.
 */
package com.velterex.goo.nimkit.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.velterex.goo.R;

import java.util.List;

public class ActionsPanel {

    public static void init(View contentView, List<BaseAction> actions) {
        final ViewPager pager = contentView.findViewById(R.id.viewPager);
        final ViewGroup indicatorGroup = contentView.findViewById(R.id.actions_page_indicator);
        ActionsPagerAdapter adapter = new ActionsPagerAdapter(pager, actions);
        pager.setAdapter(adapter);

        // The page count is read only once here, so the dots do not follow later changes to the
        // adapter.
        initPageListener(indicatorGroup, adapter.getCount(), pager);
    }

    private static void initPageListener(final ViewGroup indicator, final int count, final ViewPager pager) {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(indicator, count, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Draws the initial state for page 0, because the listener only fires on later page
        // selections.
        setIndicator(indicator, count, 0);
    }

    /**
     * Rebuilds every dot from scratch. With count 3 and current 1, the group gets unselected,
     * selected and unselected dots, and with one page or none it is left empty.
     */
    private static void setIndicator(ViewGroup group, int count, int current) {
        if (count <= 1) {
            group.removeAllViews();
            return;
        }

        group.removeAllViews();


        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(group.getContext());
            indicator.setId(i);
            if (i == current) {
                indicator.setBackgroundResource(R.drawable.nim_moon_page_selected); // 设置当前页的引导图标
            } else {
                indicator.setBackgroundResource(R.drawable.nim_moon_page_unselected); // 设置非当前页的引导图标
            }
            group.addView(indicator); // 加入图标选择器
        }
    }

}
