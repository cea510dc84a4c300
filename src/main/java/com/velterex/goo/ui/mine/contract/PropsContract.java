/*
 * Declares the props-store MVP pair: the Presenter queries or checks the store, and the View gets
 * store data or a flag that switches clicking on or off.
 */
package com.velterex.goo.ui.mine.contract;

import com.velterex.goo.model.PropsBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

public class PropsContract {
    public interface View extends BaseView {
       void showPropsStore(PropsBean data);

       void canClick(boolean canClick);
    }

    public interface Presenter extends BasePresenter {
        void queryPropsStore();

        void checkPropsStore();
    }
}
