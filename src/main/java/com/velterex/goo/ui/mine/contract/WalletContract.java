/*
 * Declares the wallet MVP pair: the Presenter queries pocket info with a string map, and the View
 * gets typed pocket data or a connection failure.
 */
package com.velterex.goo.ui.mine.contract;

import com.velterex.goo.model.UserPocketBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.HashMap;

public class WalletContract {
    public interface View extends BaseView {
        void showQueryPocketInfo(int type, String message, UserPocketBean data);

        void failedConnectServer(Throwable throwable);
    }

    public interface Presenter extends BasePresenter {
        void queryPocketInfo(HashMap<String, String> params);

    }
}
