/*
 * Pairs four presenter requests with four view callbacks, one for each kind of data: message
 * statistics, a recent contact, message pop info and quick recommendation data. Each get method
 * has a show method in the view that takes the matching bean type.
 */
package com.velterex.goo.ui.chats.contract;

import com.velterex.goo.model.MessageBoomPopInfoBean;
import com.velterex.goo.model.MsgStatisticsBean;
import com.velterex.goo.model.QuickRecBean;
import com.velterex.goo.model.RecentContactBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

public class StatisticsContract {

    public interface View extends BaseView {
        void showMessageStatisticsInfo(MsgStatisticsBean statisticsBean);

        void showRecentContact(RecentContactBean recentContactBean);

        void showMessageBoomInfo(MessageBoomPopInfoBean boomInfoBean);

        void showQuickrecDate(QuickRecBean quickRecBean);
    }

    public interface Presenter extends BasePresenter {
        void getMessageStatisticsInfo();

        void getRecentContact();

        void getMessagePopInfo();

        void getQuickrecDate();
    }
}
