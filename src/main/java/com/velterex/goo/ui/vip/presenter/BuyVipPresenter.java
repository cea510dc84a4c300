/*
 * Loads VIP plan data as a VipPopDtoBean and passes it to its view. getVipSchemesData adds the
 * stored login ids to the caller's map and calls getVipSchemesFromServer on an IO thread. The
 * result is delivered on the main thread, where the loading dialog is closed and the view is
 * updated. Request subscriptions are collected in one CompositeDisposable. unSubscribe clears it,
 * which cancels in-flight calls but leaves the presenter usable.
 */
package com.velterex.goo.ui.vip.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.VipPopDtoBean;
import com.velterex.goo.ui.vip.contract.BuyVipContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class BuyVipPresenter implements BuyVipContract.Presenter {
    private CompositeDisposable mDisposable;
    private BuyVipContract.View mView;

    public BuyVipPresenter(BuyVipContract.View view) {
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
    public void getVipSchemesData(HashMap<String, String> params) {
        // Both ids are written into the caller's HashMap, replacing any entries with the same
        // keys. An empty stored value leaves that key out.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sign = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId",accountId);
        }
        if (!StringUtils.isEmpty(sign)){
            params.put("sessionId",sign);
        }

        RequestBody requestBody = ApiModel.getRequestBody(params);

        ApiModel.getInstance().getVipSchemesFromServer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VipPopDtoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<VipPopDtoBean> dtoResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();

                        // showVipSchemesInfo runs for every response, whatever its code. With code
                        // 101, for example, the view gets whatever data holds, possibly null, and
                        // serviceException is then called with 101 and the message.
                        mView.showVipSchemesInfo(dtoResultResponse.data);
                        if (dtoResultResponse.code != 100) {
                            ExceptionUtils.serviceException(dtoResultResponse.code, dtoResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // On an error the view is given null so it can leave its loading state,
                        // and handleException then receives the Throwable.
                        mView.showVipSchemesInfo(null);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
