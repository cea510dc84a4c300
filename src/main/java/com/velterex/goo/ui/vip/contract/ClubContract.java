/*
 * Declares the forced-activation view and presenter pair: the presenter fetches with no arguments,
 * and the view offers one callback for an ActivatePopBean and one for a Throwable.
 */
package com.velterex.goo.ui.vip.contract;

import com.velterex.goo.model.ActivatePopBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

public class ClubContract {

    public interface View extends BaseView {
        void showForcedActivateInfo(ActivatePopBean activatePopBean);
        void failedShowActivateInfo(Throwable e);
    }

    public interface Presenter extends BasePresenter {
        void getForcedActivate();
    }

}
