/*
 * Declares the medal-dynamics MVP pair: the Presenter pages a medal's posts by lastId and can like
 * or delete a post by id, and the View gets each outcome.
 */
package com.velterex.goo.ui.mine.contract;

import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.List;

public class MyMedalContract {

    public interface View extends BaseView {

        /**
         * The medal id is passed back with the list, next to the type value.
         */
        void showMedalDynamicList(int type, String medalId, List<DynamicBean> results);

        void failedShowMedalDynamic(Throwable throwable);

        /**
         * Like and delete results both return the post id with an int code, so the View can tell
         * which row each result belongs to.
         */
        void showDianZanDynamicRes(String taoPicId, int code);

        void showDeleteDynamicRes(String taoPicId, int code);
    }

    public interface Presenter extends BasePresenter {
        void getMedalDynamicList(String medalId, String lastId);

        void addTopicLike(String taoPicId);

        void deleteTopicDto(String taoPicId);
    }
}
