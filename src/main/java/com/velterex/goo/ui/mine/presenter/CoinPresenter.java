/*
 * Requests coin balance information and runs a withdrawal check for a coin view. Both methods add
 * the stored login accountId and sessionId to the caller's map, post it as a request body on the
 * io scheduler, and handle the reply on the main thread after closing the loading dialog. The view
 * receives the raw code, message and data and decides for itself what success means. Network
 * failures go to failedConnectServer. Subscriptions are kept in mDisposable, which unSubscribe
 * clears so the presenter can still start new requests afterwards.
 */
package com.velterex.goo.ui.mine.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.CoinInfoBean;
import com.velterex.goo.model.WithdrawCheckBean;
import com.velterex.goo.ui.mine.contract.CoinContract;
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

public class CoinPresenter implements CoinContract.Presenter {

    private CoinContract.View mView;
    private CompositeDisposable mDisposable;

    public CoinPresenter(CoinContract.View view) {
        this.mView = view;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear cancels in-flight requests but, unlike dispose, leaves the collection usable, so
        // requests made after unSubscribe are still tracked.
        mDisposable.clear();
    }

    @Override
    public void getCoinInfo(HashMap<String, String> params) {
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            params.put("sessionId", sessionId);
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance().getCoinInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<CoinInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<CoinInfoBean> result) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view is called before the code check, so it sees every reply,
                        // including failed codes. Service errors are then reported with the flag
                        // false, unlike AlbumPresenter's true.
                        mView.showCoinInfo(result.code, result.msg, result.data);
                        if (result.code != 100) {
                            ExceptionUtils.serviceException(result.code, result.msg, false);
                        }
                    }

                    // Failures here go only to the view and are not passed to
                    // ExceptionUtils.handleException.
                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        mView.failedConnectServer(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void withdraw(HashMap<String, String> params) {
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            params.put("sessionId", sessionId);
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance().withdrawCheck(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<WithdrawCheckBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<WithdrawCheckBean> result) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // No code is checked here. The view gets the code, message and
                        // WithdrawCheckBean, and the shared service-error handler is never called.
                        mView.withdraw(result.code, result.msg, result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        mView.failedConnectServer(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
