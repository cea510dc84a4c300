/*
 * Pairs a view that shows a MedalBean list with a presenter that loads it from one string
 * argument, the result arriving through showMedalListInfo.
 */
package com.velterex.goo.ui.home.contract;

import com.velterex.goo.model.MedalBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.List;

public class FilterContract{

    public interface View extends BaseView {
        void showMedalListInfo(List<MedalBean> medalBean);
    }

    public interface Presenter extends BasePresenter{
        void getMedalListData(String s);
    }

}
