/*
 * Declares the payment view and presenter pair. The presenter loads payment methods for a sign
 * string and adds an order from a tag map and a product id. The view declares callbacks for the
 * method list, an added order with its sign, an order failure and a success message.
 */
package com.velterex.goo.ui.vip.contract;

import com.velterex.goo.model.AddOrderBean;
import com.velterex.goo.model.PayMethodBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.HashMap;
import java.util.List;

public class PayContract {

    public interface View extends BaseView {
        void showPayMethodInfo(List<PayMethodBean> payMethodList);

        void showAddedOrderInfo(AddOrderBean addOrder, String sign);

        void failedShowOrderInfo();

        void showPaysuccess(String msg);
    }

    public interface Presenter extends BasePresenter {
        void getPayMethodsData(String sign);

        void addOrderToServer(HashMap<String, String> tagsMap, String pID);

    }

}
