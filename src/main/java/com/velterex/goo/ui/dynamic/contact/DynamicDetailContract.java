/*
 * A single-action contract for the detail screen: the presenter sends a like by dynamic id, and
 * the view is notified through a callback that carries no payload.
 */
package com.velterex.goo.ui.dynamic.contact;

import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

public interface DynamicDetailContract {

    interface Presenter extends BasePresenter{
        /**
         * 动态点赞
         *
         * @param dynamicId
         */
        void addDynamicLike(String dynamicId);
    }

    interface View extends BaseView{
        void showAddDynamicLikeStatus();
    }
}
