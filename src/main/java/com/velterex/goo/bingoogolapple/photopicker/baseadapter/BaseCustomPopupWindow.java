/*
 * A PopupWindow base that builds its content in the constructor, inflating the subclass's layout
 * resource or, when that resource is 0, using initContentView. The view is bound with ButterKnife
 * between the before and after hooks. Showing the popup dims the owning activity's window to
 * getBgAlpha when dimming is on. Dismissing restores full alpha, clears the dim flag and hides the
 * soft keyboard for a view the subclass supplies.
 */
package com.velterex.goo.bingoogolapple.photopicker.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * PopupWindow 封装
 */
public abstract class BaseCustomPopupWindow extends PopupWindow {
    /**
     * 关联的 activity
     */
    protected Activity mActivity;
    /**
     * 设置背景变暗
     */
    protected boolean isDimBehind=true;

    public BaseCustomPopupWindow(Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
        // This runs inside the superclass constructor, before subclass field initializers, so
        // subclass overrides called here cannot rely on their own fields yet.
        initRootView();
    }

    private void initRootView(){
        int layoutRes = setContentViewLayoutRes();
        View contentView;
        if(layoutRes != 0)
            contentView = LayoutInflater.from(mActivity).inflate(layoutRes, null);
        else
            contentView=initContentView();
        // When neither source gives a view, no binding or hooks run and the popup stays without
        // content.
        if(contentView != null){
            // Binding comes first so both hooks can already use the bound views.
            ButterKnife.bind(this, contentView);
            beforeSetContentView();
            setContentView(contentView);
            afterSetContentView();
        }
    }

    protected View initContentView(){
        return null;
    }

    /**
     * 设置 layout
     */
    public abstract int setContentViewLayoutRes();

    public abstract void beforeSetContentView();

    public abstract void afterSetContentView();

    public abstract float getBgAlpha();

    protected View hideSoftInputByView(){ return null; }

    public void backgroundAlpha(float bgAlpha)
    {
        // This edits the activity window's attributes, not the popup's, so the whole activity
        // behind the popup fades.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void setBackgroundDim()
    {
        if(isDimBehind)
        {
            float alpha = getBgAlpha();
            // An alpha outside 0 to 1, such as -1, skips dimming and leaves the window unchanged.
            if( alpha >=0 && alpha <=1 )
                backgroundAlpha(alpha);
        }
    }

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
        //使背景亮起来 恢复1f
        backgroundAlpha(1f);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The default returns null, so the keyboard is left alone unless a subclass overrides
        // this.
        View view = hideSoftInputByView();
        if(view!=null)
        {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
