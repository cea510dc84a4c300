/*
 * Declares the force-lock view and presenter pair: the presenter's getForceLockData takes no
 * arguments, and the view accepts the result as a list of ForceLockBean.
 */
package com.velterex.goo.ui.vip.contract;

import com.velterex.goo.model.ForceLockBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.List;

public class ForceLockContract {

    public interface View extends BaseView {
        void showForceLockInfo(List<ForceLockBean> forceLockInfo);
    }

    public interface Presenter extends BasePresenter {
        void getForceLockData();
    }

}
