/*
 * Declares the user-info contract: a View that receives the user info, a brief summary,
 * third-party share links or a load failure, and an abstract Presenter holding that View and a
 * CompositeDisposable.
 */
package com.velterex.goo.ui.mine.contract;

import com.velterex.goo.model.MineBriefBean;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

public interface UserInfoContract {
    interface View extends BaseView {
        void showUserInfo(UserInfoBean data);
        void showMineBrief(MineBriefBean data);
        void showThirdPartyShareInfo(Map<String, String> link);

        void failedLoadUserInfo(Throwable throwable);
    }


    /**
     * Both fields are protected so that subclasses can call back mView and add their RxJava
     * subscriptions to mDisposable, where disposing the composite cancels all of them at once.
     */
    abstract class Presenter implements BasePresenter {
        protected CompositeDisposable mDisposable;
        protected View mView;

        public Presenter(View view) {
            mView = view;
            // A new composite is created for each presenter, so subscriptions are never shared
            // between presenter instances.
            mDisposable = new CompositeDisposable();
        }

        public abstract void getUserInfo();
        public abstract void getMineBrief();

        public abstract void getThirdPartyShareInfo();
    }

}
