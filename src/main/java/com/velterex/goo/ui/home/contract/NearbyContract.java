/*
 * Contract for the nearby page. The presenter fetches a banner, a first page and further pages,
 * and the view receives each through its own callback, with list failures passed as a Throwable.
 */
package com.velterex.goo.ui.home.contract;

import com.velterex.goo.model.NearByDateBean;
import com.velterex.goo.model.NearbyBannerBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.HashMap;

public interface NearbyContract {
    /**
     * The first page and load-more pages arrive through separate callbacks with the same code,
     * message and NearByDateBean shape, so the view can tell a fresh list from an appended one.
     */
    interface View extends BaseView {

        /**
         * 展示附近页面信息异常
         */
        void failedShowNearByInfo(Throwable e);

        /**
         * 展示附近页面Banner
         */
        void showBanner(NearbyBannerBean dataResult);

        /**
         * 展示附近页面信息
         */
        void showNearByInfo( int core, String msg, NearByDateBean dataResult);

        /**
         * 展示加载更多
         */
        void showLoadMoreInfo( int core, String msg, NearByDateBean dataResult);
    }

    interface Presenter extends BasePresenter {

        /**
         * 获取Banner
         */
        void getNearByBanner();

        /**
         * 获取附近页面信息
         */
        void getNearByInfo(HashMap<String, String> hashMap);

        /**
         * 获取附近页面加载更多
         */
        void getNearByListMore(HashMap<String, String> hashMap);
    }
}
