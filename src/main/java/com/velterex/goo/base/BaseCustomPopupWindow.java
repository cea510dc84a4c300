/*
 * A PopupWindow base that builds its content view at construction and dims the host activity's
 * window while the popup is shown. The constructor inflates a layout resource, or uses
 * initContentView when that resource id is 0. It then binds views with ButterKnife and calls
 * beforeSetContentView, setContentView and afterSetContentView in that order. Both show methods
 * dim after the popup appears, and dismiss restores full opacity, clears the dim flag and hides
 * the keyboard for a view the subclass chooses.
 */
package com.velterex.goo.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

public abstract class BaseCustomPopupWindow extends PopupWindow {
    protected Activity mActivity;
    protected boolean isDimBehind = true;   //是否有半透明阴影


    public BaseCustomPopupWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        // Runs from the base constructor, so the abstract hooks it calls see subclass fields
        // before their initializers have run.
        initRootView();
    }

    private void initRootView() {
        View rootView = null;
        int layoutId = setContentViewLayoutRes();
        if (layoutId != 0) {
            rootView = LayoutInflater.from(mActivity).inflate(layoutId, null);
        } else {
            rootView = initContentView();
        }
        // If the layout id is 0 and initContentView returns null, no content view is set and
        // neither hook runs.
        if (rootView != null) {
            ButterKnife.bind(this, rootView);
            beforeSetContentView();
            setContentView(rootView);
            afterSetContentView();
        }
    }

    /**
     * 初始化ContentView
     */
    protected View initContentView() {
        return null;
    }

    /**
     * 设置ContentView布局文件
     */
    public abstract int setContentViewLayoutRes();
    //***************************** PopupWindow半透背景色 Start *****************************

    /**
     * 设置背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //透明度
        // -1 is MATCH_PARENT, so the activity window is sized to fill its parent while its alpha
        // changes.
        lp.height = -1;
        lp.width = -1;
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * 设置背景遮罩，半透明
     */
    private void setBackgroundDim() {
        if (isDimBehind) {
            float bgAlpha = getBgAlpha();
            // Values outside 0 to 1, such as 1.5 or -0.2, skip dimming, and the window keeps its
            // current alpha.
            if (bgAlpha >= 0f && bgAlpha <= 1f) {
                backgroundAlpha(bgAlpha);
            }
        }
    }

    /**
     * 获取透明度（0-1）
     */
    public abstract float getBgAlpha();

    public boolean isDimBehind() {
        return isDimBehind;
    }

    public void setDimBehind(boolean dimBehind) {
        isDimBehind = dimBehind;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setBackgroundDim();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setBackgroundDim();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Opacity is reset to 1 even when no dimming was applied, for example when isDimBehind is
        // false.
        backgroundAlpha(1f);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The default returns null, which skips hiding the keyboard.
        View view = hideSoftInputByView();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) mActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 输入法弹出时，隐藏键盘的View
     */
    protected View hideSoftInputByView() {
        return null;
    }
    //***************************** PopupWindow半透背景色 End *****************************

    /**
     * 布局初始化后，执行的操作
     */
    public abstract void afterSetContentView();

    /**
     * 布局初始化前，执行的操作
     */
    public abstract void beforeSetContentView();
}
