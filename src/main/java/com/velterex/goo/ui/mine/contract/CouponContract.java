/*
 * Declares the coupon MVP pair: a Presenter with one parameterless request and a View that
 * receives the coupon result or a connection failure.
 */
package com.velterex.goo.ui.mine.contract;

import com.velterex.goo.model.CouponBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

public class  CouponContract {
    public interface View extends BaseView {
        void showCouponInfo(int type, String message, CouponBean results);

        void failedConnectServer(Throwable e);
    }

    public interface Presenter extends BasePresenter {
        void getCouponInfo();
    }
}
