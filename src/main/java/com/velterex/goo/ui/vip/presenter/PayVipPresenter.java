/*
 * Drives the payment step: loading the payment methods for a product type and creating an order.
 * Both methods attach the stored login account and session ids, post the body through ApiModel on
 * an IO thread and handle the reply on the main thread. Each subscription is added to a shared
 * CompositeDisposable that unSubscribe clears. Code 100 sends the payload to the view, and
 * addOrderToServer also handles 104 as its own outcome. Three of the four failure paths call
 * failedShowOrderInfo, and every failure path is reported to ExceptionUtils.
 */
package com.velterex.goo.ui.vip.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.AddOrderBean;
import com.velterex.goo.model.PayMethodBean;
import com.velterex.goo.ui.vip.contract.PayContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class PayVipPresenter  implements PayContract.Presenter{

    private PayContract.View mView;
    private CompositeDisposable mDisposable;

    public PayVipPresenter(PayContract.View view) {
        mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }

    @Override
    public void getPayMethodsData(String payProductType) {
        // A new map is made on every call, so only the ids and the product type are sent.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sign = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId",accountId);
        }
        if (!StringUtils.isEmpty(sign)){
            params.put("sessionId",sign);
        }
        // payProductType is added after the ids and without any check, so a null or empty value
        // goes into the map as given.
        params.put("payProductType",payProductType);
        RequestBody requestBody = ApiModel.getRequestBody(params);
        ApiModel.getInstance().getPayMethodData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<PayMethodBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<PayMethodBean>> listResultResponse) {
                         if (listResultResponse.code == 100) {
                            // Code 100 passes the method list to the view unchanged. The list may
                            // be empty or null.
                            mView.showPayMethodInfo(listResultResponse.data);
                        } else {
                            // A failure to load payment methods reuses the order failure callback,
                            // failedShowOrderInfo.
                            mView.failedShowOrderInfo();
                            ExceptionUtils.serviceException(listResultResponse.code, listResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport or parsing error here, the view is not notified and no
                        // dialog is closed. Only handleException is called.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void addOrderToServer(HashMap<String, String> params, String payType) {
        // The caller's map is changed in place, and non-empty stored ids replace any same-named
        // entries. The payType argument is never put into the request.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sign = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId",accountId);
        }
        if (!StringUtils.isEmpty(sign)){
            params.put("sessionId",sign);
        }
        RequestBody requestBody = ApiModel.getRequestBody(params);
        ApiModel.getInstance().addOrderToServer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<AddOrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<AddOrderBean> addOrderBeanResultResponse) {
                        // The dialog is closed before the branches, so every response closes it,
                        // whatever its code.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (addOrderBeanResultResponse.code == 100) {
                            // payType is taken from the method argument and handed back to the
                            // view unchanged, together with the created order data.
                            mView.showAddedOrderInfo(addOrderBeanResultResponse.data, payType);
                        } else if (addOrderBeanResultResponse.code == 104) {
                            // 104: the order is already paid
                            mView.showPaysuccess(addOrderBeanResultResponse.msg);
                        } else {
                            // Any code other than 100 or 104, for example 101, reaches
                            // failedShowOrderInfo and then serviceException with the server's code
                            // and message.
                            mView.failedShowOrderInfo();
                            ExceptionUtils.serviceException(addOrderBeanResultResponse.code, addOrderBeanResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Unlike getPayMethodsData, the order error path does tell the view
                        // through failedShowOrderInfo before handleException runs.
                        mView.failedShowOrderInfo();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
