/*
 * Declares the MVP pair for blocked users and topics: the Presenter loads both lists and removes
 * single entries by id, and the View gets each list, its failure, or a removal result.
 */
package com.velterex.goo.ui.mine.contract;

import com.velterex.goo.model.LoatheUserBean;
import com.velterex.goo.model.TopicDtoBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.List;

public class LoathedContact {
    public interface View extends BaseView {
        void showLoatheUserList(int type, List<LoatheUserBean> results);

        void failedGetLoatheUserList(Throwable throwable);

        /**
         * Removal results carry their code as a String, while the user-list callback takes an int
         * type.
         */
        void showUnloatheUser(String code, String message);

        void showLoatheTopicList(List<TopicDtoBean> results);

        void failedGetLoatheTopicList(Throwable throwable);

        void showUnloatheTopicResult(String code, String message);
    }

    public interface Presenter extends BasePresenter {
        void getLoatheUserList();

        void getLoatheTopicList();

        void unloatheUser(String userId);

        void unloatheTopic(String topicId);
    }
}
