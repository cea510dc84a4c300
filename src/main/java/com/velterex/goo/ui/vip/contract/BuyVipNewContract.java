/*
 * Declares the same scheme request as BuyVipContract, a presenter call taking a string tag map,
 * but the view receives the result as a VipPopNewDto instead.
 */
package com.velterex.goo.ui.vip.contract;

import com.velterex.goo.ui.vip.popup.VipPopNewDto;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.HashMap;

public class BuyVipNewContract {
    public interface View extends BaseView {
        void showVipSchemesInfo(VipPopNewDto vipPopDtoBean);
    }

    public interface Presenter extends BasePresenter {
        void getVipSchemesData(HashMap<String, String> tagsMap);
    }

}
