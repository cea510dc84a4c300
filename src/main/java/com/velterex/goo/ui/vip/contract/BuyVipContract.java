/*
 * Declares the view and presenter pair for VIP purchase schemes: the presenter requests scheme
 * data with a map of string tags, and the view receives a VipPopDtoBean.
 */
package com.velterex.goo.ui.vip.contract;

import com.velterex.goo.model.VipPopDtoBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.HashMap;

public class BuyVipContract {
    public interface View extends BaseView {
        void showVipSchemesInfo(VipPopDtoBean vipPopDtoBean);
    }

    public interface Presenter extends BasePresenter {
        void getVipSchemesData(HashMap<String, String> tagsMap);
    }

}
