/*
 * Declares a view interface and a presenter interface that add nothing to BaseView and
 * BasePresenter.
 */
package com.velterex.goo.ui.main.contract;

import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

public interface MainContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {

    }
}
