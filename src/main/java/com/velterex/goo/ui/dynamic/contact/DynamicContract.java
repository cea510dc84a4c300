/*
 * Defines the MVP contract for the dynamic feed screen. The presenter loads the first page from an
 * API URL, pages further with a last id, type, start offset and size, sends likes, and fetches the
 * top banner. Results come back through the view methods, which pass the page number and type
 * along with the topic-wall payload.
 */
package com.velterex.goo.ui.dynamic.contact;

import com.velterex.goo.model.MovingBannerBean;
import com.velterex.goo.model.TopicWallBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

public interface DynamicContract {

    interface Presenter extends BasePresenter{
      /**
       * 获取动态页面数据
       * @param apiUrl
       */
      void getDynamicListData(String apiUrl);

        /**
         * 获取动态页面加载更多的数据
         *
         * @param lastId
         * @param type
         * @param limitStart
         * @param limitSize
         */
        void getDynamicLoadMore(String lastId, String type, int limitStart, int limitSize);

        /**
         * 添加动态点赞
         *
         * @param dynamicId
         */
        void addDynamicLike(String dynamicId);

        /**
         * 获取动态页面顶部的消息
         */
        void getMovingBanner();
    }

    /**
     * Implemented by the screen, which receives the presenter's results through these methods.
     */
    interface View extends BaseView{
        void showDynamicList(int pageNum, String type, TopicWallBean info);

        void showLoadMoreInfo(int pageNum, String type, TopicWallBean info);

        void showNetErrorDynamic();

        void showAddDynamicLikeStatus(String info);

        void showMovingBanner(MovingBannerBean info);
    }
}
