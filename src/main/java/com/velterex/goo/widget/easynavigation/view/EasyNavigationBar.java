package com.velterex.goo.widget.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 首页底部导航栏：上面是各Tab的Fragment容器，下面一排Tab（图标+文字）。
 * mode(2) 时在Tab中间放 addCustomView 给的视图（发布按钮），它不对应Fragment。
 * 用链式方法设置，最后 build()。
 */
public class EasyNavigationBar extends LinearLayout {

    /** 普通模式：只有Tab */
    public static final int MODE_NORMAL = 0;
    /** 中间加自定义视图 */
    public static final int MODE_ADD_VIEW = 2;

    public interface OnTabClickListener {
        /** 每次点击Tab都回调（含已选中的Tab），返回true表示拦截，不切换 */
        boolean onTabSelectEvent(View view, int position);

        /** 点击当前已选中的Tab，返回true表示拦截 */
        boolean onTabReSelectEvent(View view, int position);
    }

    private final FrameLayout contentLayout;
    private final LinearLayout tabLayout;
    private final List<View> tabViews = new ArrayList<>();

    private int navigationHeight;
    private String[] titleItems = new String[0];
    private int hintPointTop;
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private int normalTextColor = 0xFF666666;
    private int selectTextColor = 0xFF333333;
    private int tabTextSize = 12;
    private List<Fragment> fragmentList = new ArrayList<>();
    private boolean canScroll;
    private int navigationBackground = 0xFFFFFFFF;
    private boolean centerAsFragment;
    private int mode = MODE_NORMAL;
    private View customView;
    private FragmentManager fragmentManager;
    private final Set<Fragment> addedFragments = new HashSet<>();
    private OnTabClickListener onTabClickListener;
    /**
     * -1 until the first selectTab, so no click counts as a reselect before then.
     */
    private int currentIndex = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        navigationHeight = (int) (50 * getResources().getDisplayMetrics().density);
        contentLayout = new FrameLayout(context);
        // A generated id is needed because fragments are attached with ft.add(containerId, ...).
        contentLayout.setId(View.generateViewId());
        // Height 0 with weight 1 gives the content all the height the tab row leaves.
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, navigationHeight));
    }

    public EasyNavigationBar navigationHeight(int height) {
        navigationHeight = height;
        return this;
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar hintPointTop(int hintPointTop) {
        this.hintPointTop = hintPointTop;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        normalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        selectTextColor = color;
        return this;
    }

    /** 文字大小(sp) */
    public EasyNavigationBar tabTextSize(int size) {
        tabTextSize = size;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    public EasyNavigationBar navigationBackground(int color) {
        navigationBackground = color;
        return this;
    }

    public EasyNavigationBar centerAsFragment(boolean centerAsFragment) {
        this.centerAsFragment = centerAsFragment;
        return this;
    }

    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    public EasyNavigationBar addCustomView(View view) {
        customView = view;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
        return this;
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    public void build() {
        tabLayout.removeAllViews();
        tabViews.clear();
        tabLayout.setBackgroundColor(navigationBackground);
        // Rewrites the params given in the constructor, so a navigationHeight set by the chain
        // takes effect only here.
        ViewGroup.LayoutParams lp = tabLayout.getLayoutParams();
        lp.height = navigationHeight;
        tabLayout.setLayoutParams(lp);
        int count = titleItems.length;
        for (int i = 0; i < count; i++) {
            // The custom view goes before tab count / 2: after tabs 0 and 1 of 4, before tab 2 of
            // 5. It is never put in tabViews, so tab positions still match titleItems and
            // fragmentList.
            if (mode == MODE_ADD_VIEW && customView != null && i == count / 2) {
                // A view can have only one parent, and addView throws if it already has one. It is
                // detached first so build can run again.
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                tabLayout.addView(customView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            View tab = createTab(i);
            tabViews.add(tab);
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The first tab is selected without calling the listener. With an empty fragment list, no
        // tab starts highlighted.
        if (!fragmentList.isEmpty()) {
            selectTab(0, false);
        }
    }

    private View createTab(final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        tab.addView(icon, new LayoutParams(iconSize, iconSize));
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        text.setText(titleItems[position]);
        tab.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(v -> {
            if (onTabClickListener != null) {
                // The non-short-circuit | makes onTabSelectEvent run on every click. On the
                // current tab, onTabReSelectEvent runs as well, even when the first call already
                // intercepted.
                boolean intercept = onTabClickListener.onTabSelectEvent(v, position)
                        | (position == currentIndex && onTabClickListener.onTabReSelectEvent(v, position));
                if (intercept) {
                    return;
                }
            }
            selectTab(position, false);
        });
        updateTab(tab, position, false);
        return tab;
    }

    private void updateTab(View tab, int position, boolean selected) {
        LinearLayout layout = (LinearLayout) tab;
        ImageView icon = (ImageView) layout.getChildAt(0);
        TextView text = (TextView) layout.getChildAt(1);
        int[] icons = selected ? selectIconItems : normalIconItems;
        // Icon arrays may be shorter than the titles. A tab without an entry keeps its current
        // image.
        if (position < icons.length) {
            icon.setImageResource(icons[position]);
        }
        text.setTextColor(selected ? selectTextColor : normalTextColor);
    }

    /**
     * 选中第 position 个Tab并显示对应的Fragment
     *
     * @param showListener 是否先回调 OnTabClickListener（返回true则不切换）
     */
    public void selectTab(int position, boolean showListener) {
        // An out-of-range position, or any call before build, changes nothing and leaves
        // currentIndex as it was.
        if (position < 0 || position >= tabViews.size()) {
            return;
        }
        // With showListener only onTabSelectEvent is asked, never onTabReSelectEvent.
        if (showListener && onTabClickListener != null
                && onTabClickListener.onTabSelectEvent(tabViews.get(position), position)) {
            return;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            updateTab(tabViews.get(i), i, i == position);
        }
        // Tabs without a fragment, or a missing fragmentManager, change only the highlight.
        // currentIndex is still updated.
        if (fragmentManager != null && position < fragmentList.size()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment target = fragmentList.get(position);
            for (Fragment f : fragmentList) {
                // Only fragments in the manager or in a pending add are hidden. The others were
                // never attached.
                if (f != target && (f.isAdded() || addedFragments.contains(f))) {
                    ft.hide(f);
                    f.setUserVisibleHint(false);
                }
            }
            // as a pager does, the pages learn whether the user sees them (the pages' popups wait for it)
            target.setUserVisibleHint(true);
            // a commit runs later: a fragment added by a commit still pending is not isAdded() yet
            if (target.isAdded() || addedFragments.contains(target)) {
                ft.show(target);
            } else {
                // Remembered before the commit runs, so a quick second selection shows this
                // fragment instead of adding it twice. The set is never cleared.
                addedFragments.add(target);
                ft.add(contentLayout.getId(), target);
            }
            // Allowing state loss lets a switch after onSaveInstanceState go through. That
            // transaction may then be missing when the state is restored.
            ft.commitAllowingStateLoss();
        }
        currentIndex = position;
    }
}
