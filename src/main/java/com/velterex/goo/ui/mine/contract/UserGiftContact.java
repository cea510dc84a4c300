/*
 * Declares the received-gifts MVP pair: the Presenter requests gifts with a string map, and the
 * View gets a typed list or a failure.
 */
package com.velterex.goo.ui.mine.contract;

import com.velterex.goo.model.GiftReceivedBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;
import com.velterex.goo.widget.library.http.HttpException;

import java.util.HashMap;
import java.util.List;

public class UserGiftContact {
    public interface View extends BaseView {
        void showReceivedGifts(int type, String message, List<GiftReceivedBean> list);

        /**
         * The failure here is typed as HttpException, which is narrower than the Throwable used by
         * the other contracts.
         */
        void failedConnectServer(HttpException e);
    }

    public interface Presenter extends BasePresenter {
        void retrieveReceivedGifts(HashMap<String, String> params);
    }
}
