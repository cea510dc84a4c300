/*
 * Fragment base that holds back a subclass's first load until its view exists and it is visible,
 * checked after view creation and on every visibility hint change.
 */
package com.velterex.goo.widget.library.base.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 带懒加载的Fragment基类
 */

public abstract class BaseLazyFragment<T extends BasePresenter> extends BaseFragment {

    /**
     * Set once the view is created and never reset afterwards.
     */
    private boolean isPrepared;

    private boolean isLazyLoaded;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        Fragment parentFragment = getParentFragment();
        // A child fragment counts as visible only when its parent's hint is also true.
        boolean isParentVisible =
                null == parentFragment ? getUserVisibleHint() : getUserVisibleHint() && parentFragment.getUserVisibleHint();

        if (!isParentVisible || !isPrepared) {
            onLazyInVisible();
            return;
        }

        // onLazyLoad runs once per instance; later visible checks call onLazyResume, and hidden or
        // unprepared ones call onLazyInVisible.
        if (!isLazyLoaded) {
            onLazyLoad();
            isLazyLoaded = true;
        } else {
            onLazyResume();
        }
    }

    /**
     * 懒加载时调用
     * 当界面切换时不会被重新调用
     */
    public abstract void onLazyLoad();

    /**
     * Fragment被切换为可见时调用
     */
    public void onLazyResume() {

    }

    /**
     * Fragment被切换为不可见时调用
     */
    public void onLazyInVisible() {

    }

}
