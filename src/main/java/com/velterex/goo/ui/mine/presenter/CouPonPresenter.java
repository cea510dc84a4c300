/*
 * Fetches coupon information for the logged-in user and passes it to a coupon view. The request
 * body holds only the stored accountId and sessionId, each skipped when empty. It runs on the io
 * scheduler and is delivered on the main thread, where the loading dialog is closed before the
 * view is called. mDisposable tracks the request, and unSubscribe clears it, leaving the presenter
 * reusable.
 */
package com.velterex.goo.ui.mine.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.CouponBean;
import com.velterex.goo.ui.mine.contract.CouponContract;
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

public class CouPonPresenter implements CouponContract.Presenter {

    private CouponContract.View mView;
    private CompositeDisposable mDisposable;

    public CouPonPresenter(CouponContract.View view) {
        this.mView = view;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }

    @Override
    public void getCouponInfo() {
        // There is no caller input; the body is built only from the saved session values.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            params.put("sessionId", sessionId);
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance().getCouponInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<CouponBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<CouponBean> result) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view sees every reply with its code, and non-100 codes are also
                        // reported to the shared handler with the flag false.
                        mView.showCouponInfo(result.code, result.msg, result.data);
                        if (result.code != 100) {
                            ExceptionUtils.serviceException(result.code, result.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures go only to the view, not to ExceptionUtils.
                        DialogLoadingUtil.closeLoadingDialog();
                        mView.failedConnectServer(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
