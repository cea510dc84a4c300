/*
 * Defines the MVP contract for a topic's post list. The first load takes an API URL and a topic
 * title, and loading more adds the last id seen.
 */
package com.velterex.goo.ui.dynamic.contact;

import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.List;

public interface TopicContract {

    interface Presenter extends BasePresenter{
        /**
         * 获取话题数据
         *
         * @param apiUrl
         * @param topicTitle
         */
        void getTopicData(String apiUrl, String topicTitle);

        /**
         * 获取话题详情加载更多
         *
         * @param apiUrl
         * @param topicTitle
         * @param lastId
         */
        void getTopicLoadMore(String apiUrl, String topicTitle, String lastId);
    }

    interface View extends BaseView{
        void showTopicInfo(List<DynamicBean> list);

        void showTopicLoadMoreInfo(List<DynamicBean> list);

        /**
         * Unlike the other two callbacks, this one carries no list and tells the view there is
         * nothing more to load.
         */
        void showTopicNoLoadMore();
    }
}
