/*
 * Requests forced-activation popup data and passes it to its view. getForcedActivate builds its
 * parameters only from the stored login ids, sends them on an IO thread and handles the reply on
 * the main thread. The view gets data only when the code is 100. Other codes pass null to
 * showForcedActivateInfo, and transport errors go to a separate failedShowActivateInfo callback.
 * Pending requests are tracked in a CompositeDisposable that unSubscribe clears.
 */
package com.velterex.goo.ui.vip.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.ActivatePopBean;
import com.velterex.goo.ui.vip.contract.ClubContract;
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

public class ClubPresenter implements ClubContract.Presenter{
    private ClubContract.View mView;
    private CompositeDisposable mDisposable;

    public ClubPresenter(ClubContract.View view) {
        mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void getForcedActivate() {
        // A new map is made on every call, so nothing from the caller or an earlier call is sent.
        // If neither id is stored, the body is built from an empty map.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sign = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId",accountId);
        }
        if (!StringUtils.isEmpty(sign)){
            params.put("sessionId",sign);
        }
        RequestBody requestBody = ApiModel.getRequestBody(params);
        ApiModel.getInstance().getForcedActivateFromServer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<ActivatePopBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<ActivatePopBean> activatePopBeanResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Only code 100 counts as success here. Any other code, for example 101,
                        // sends null to the view and then reports the code and message.
                        if (activatePopBeanResultResponse.code == 100) {
                            mView.showForcedActivateInfo(activatePopBeanResultResponse.data);
                        } else {
                            mView.showForcedActivateInfo(null);
                            // The third argument false is passed to serviceException here and to
                            // handleException in onError. The view is always notified before the
                            // utility is called.
                            ExceptionUtils.serviceException(activatePopBeanResultResponse.code, activatePopBeanResultResponse.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view receives the Throwable itself, so a network failure reaches it
                        // through a different callback than a non-100 server code, which arrives
                        // as a null payload.
                        mView.failedShowActivateInfo(e);
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }
}
