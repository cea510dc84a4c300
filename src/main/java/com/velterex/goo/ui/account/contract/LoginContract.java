/*
 * Declares the login contract between screen and presenter. The presenter takes the inputs for SMS
 * code, mobile-availability and password or mobile login requests, and the view exposes the
 * callbacks that receive each outcome, including the two failure paths.
 */
package com.velterex.goo.ui.account.contract;

import com.velterex.goo.model.User;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

public interface LoginContract {

    interface View extends BaseView{

        void showSMSCodeSend(boolean result);

        void showMobileCanUse(boolean canUse);

        // 验证验证码的结果
        void showSMSCodeValidate(boolean validate);

        void showPwdLoginResult(User result);

        void showMobileLoginInfo(User user);

        void failedLogin();

        void failedCheckMobileUse();

    }

    interface Presenter extends BasePresenter{

        void checkSMSCodeInfo(String tel, String code);

        void getSMSCodeInfo(String tel);

        void checkMobileInfo(String mobile);

        void getPwdLoginInfo(String tel, String pwd);

        void getMobileLoginInfo(String openId, String tel);

    }

}
