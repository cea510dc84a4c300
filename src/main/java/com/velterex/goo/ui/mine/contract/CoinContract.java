/*
 * Declares the coin MVP pair: a View that receives coin info, connection failures and
 * withdraw-check results, and a Presenter that takes its request parameters as string maps.
 */
package com.velterex.goo.ui.mine.contract;

import com.velterex.goo.model.CoinInfoBean;
import com.velterex.goo.model.WithdrawCheckBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.HashMap;

public class CoinContract {

    public interface View extends BaseView {
        void showCoinInfo(int type, String message, CoinInfoBean data);

        void failedConnectServer(Throwable throwable);

        /**
         * Shares its name with Presenter.withdraw but has a different signature, so a class that
         * implemented both interfaces would hold two overloads.
         */
        void withdraw(int type, String message, WithdrawCheckBean data);
    }

    public interface Presenter extends BasePresenter {
        void getCoinInfo(HashMap<String, String> params);
        void withdraw(HashMap<String, String> params);
    }
}
