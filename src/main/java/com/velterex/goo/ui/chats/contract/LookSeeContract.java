/*
 * Pairs a presenter that loads a first page, further pages and an unlock request with a view that
 * shows each list result or a server or response error.
 */
package com.velterex.goo.ui.chats.contract;

import com.velterex.goo.model.SeeMeChatsBean;
import com.velterex.goo.model.SeeMeSurplusBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

public interface LookSeeContract {

    interface View extends BaseView {

        void showRefreshChatsListInfo(SeeMeChatsBean chatsListBean);

        void showRefreshChatsListInfo(String str, SeeMeSurplusBean surplusBean, android.view.View view);
        void showLoadMoreChatsListInfo(SeeMeChatsBean chatsListBean);

        void showServerError();

        void showResponseErrorInfo(int code, String msg);
    }

    interface Presenter extends BasePresenter {

        void getChatsListData(int page);

        void getChatsLoadMoreData(int page, String seeTime);
        /**
         * The android View given here has a matching View parameter in the view's three-argument
         * refresh callback.
         */
        void getVisitedUnlock(String str, android.view.View view);
    }

}
