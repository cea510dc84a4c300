/*
 * Pairs view and presenter interfaces for two phone-based requests: sending an SMS code of a given
 * type, and closing an account with a phone number and code. Each request has a matching view
 * callback that reports its outcome.
 */
package com.velterex.goo.ui.medal.contract;

import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

/**
 * 说明：未登录接口协议
 */
public interface UnLoginContract {
    interface View extends BaseView{
        /*
         * 展示验证码发送结果
         * */
        void showSMSCodeSend(boolean result);
        
        /*
         * 展示账号注销结果
         * */
        void showCloseAccountInfo(Boolean result);
    }
    interface Presenter extends BasePresenter{
        /*
         * 发送手机验证码
         * */
        void getSMSCodeInfo(String phone,String type);
        
        /*
         * 账号注销
         * */
        void closeAccount(String phone,String code);
    }
}
