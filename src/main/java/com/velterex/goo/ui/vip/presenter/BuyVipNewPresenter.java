/*
 * Fetches VIP plan data for a buy-VIP screen and hands it to its view. getVipSchemesData adds the
 * stored login account and session ids to the caller's parameters and posts them through ApiModel
 * on an IO thread. The reply is handled on the main thread, where the loading dialog is closed and
 * showVipSchemesInfo is called. Each request's Disposable is kept in a shared CompositeDisposable
 * so that unSubscribe can cancel pending requests. Because unSubscribe uses clear rather than
 * dispose, the presenter can still start new requests afterwards.
 */
package com.velterex.goo.ui.vip.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.ui.vip.contract.BuyVipNewContract;
import com.velterex.goo.ui.vip.popup.VipPopNewDto;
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

public class BuyVipNewPresenter implements BuyVipNewContract.Presenter{

    /**
     * Holds the subscription of every request started by getVipSchemesData until unSubscribe
     * empties it.
     */
    private CompositeDisposable mDisposable;
    private BuyVipNewContract.View mView;

    public BuyVipNewPresenter(BuyVipNewContract.View mView) {
        this.mView = mView;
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
        // The caller's map is changed in place. Each id is added only when its stored value is
        // non-empty, so a logged-out user sends the request without it.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sign = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId",accountId);
        }
        if (!StringUtils.isEmpty(sign)){
            params.put("sessionId",sign);
        }

        RequestBody requestBody = ApiModel.getRequestBody(params);

        ApiModel.getInstance().getVipSchemesNewFromServer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VipPopNewDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<VipPopNewDto> dtoResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();

                        // The view gets the payload before the code is checked, so it is also
                        // called for non-100 codes and may receive null data. Any non-100 code is
                        // then reported through serviceException.
                        mView.showVipSchemesInfo(dtoResultResponse.data);
                        if (dtoResultResponse.code != 100) {
                            ExceptionUtils.serviceException(dtoResultResponse.code, dtoResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // On a transport or parsing error the view is passed null, so
                        // showVipSchemesInfo must accept null.
                        mView.showVipSchemesInfo(null);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
