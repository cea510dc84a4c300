/*
 * Pairs a presenter that fetches the medal list with a view that displays it; the fetch takes no
 * arguments, so any account or session values come from elsewhere.
 */
package com.velterex.goo.ui.medal.contract;

import com.velterex.goo.model.MedalBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.List;

/**
 * 说明：勋章页面
 */
public interface MedalContract {
    interface View extends BaseView{
        /*
         * 展示勋章列表数据
         * */
        void showMedalListInfo(List<MedalBean> list);
    }
    interface Presenter extends BasePresenter{
        /*
        * 获取勋章列表信息
        * accountId,sessionId
        * */
        void getMedalListData();
    }
}
