/*
 * Defines the MVP pair for the splash screen. The presenter starts loading initial data and
 * checking the stored session, and for each request the view receives either the response or the
 * Throwable that ended it.
 */
package com.velterex.goo.ui.splash.contract;

import com.velterex.goo.model.SplashResult;
import com.velterex.goo.model.User;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;
import com.velterex.goo.widget.library.http.ResultResponse;

public interface GuideContract {

    interface View extends BaseView {
        /**
         * GuidePresenter answers cacheInitialAppData through exactly one of these two methods.
         */
        void showInitInfo(ResultResponse<SplashResult> splashResult);
        void failedShowInitInfo(Throwable throwable);

        /**
         * This pair carries the outcome of checkSessionInfo.
         */
        void showSessionLoseInfo(ResultResponse<User> response);
        void failedCheckSession(Throwable throwable);
    }

    interface Presenter extends BasePresenter {
        void cacheInitialAppData();

        void checkSessionInfo(String s);
    }
}
