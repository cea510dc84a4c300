package com.velterex.goo.widget.library.base.mvp;

import android.content.Context;

import razerdp.basepopup.BasePopupWindow;

/**
 * 带MVP功能的PopupWindow
 */
public abstract class MyPopupWindow<T extends BasePresenter> extends BasePopupWindow {

    protected T mPresenter;

    public MyPopupWindow(Context context) {
        this(context, false);
    }
    /**
     * isMatchParent is ignored. mPresenter is still null while this constructor runs, because a
     * subclass can assign it only afterwards, so subscribe is called when the popup is shown.
     */
    public MyPopupWindow(Context context, boolean isMatchParent) {
        super(context);
        if(null != mPresenter) {
            mPresenter.subscribe();
        }
    }

    @Override
    public void showPopupWindow() {
        if(null != mPresenter) {
            mPresenter.subscribe();
        }
        super.showPopupWindow();
    }

    @Override
    public void showPopupWindow(android.view.View anchorView) {
        if(null != mPresenter) {
            mPresenter.subscribe();
        }
        super.showPopupWindow(anchorView);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if(null != mPresenter) {
            mPresenter.unSubscribe();
        }
    }
}
