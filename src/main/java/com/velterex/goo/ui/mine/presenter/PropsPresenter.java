/*
 * Fetches the user's props store for a view. queryPropsStore reads the saved account and session
 * ids, posts them through ApiModel on the IO scheduler and hands the reply back on the Android
 * main thread. Each subscription is added to mDisposable, and unSubscribe clears it so pending
 * requests stop reaching the view. subscribe and checkPropsStore have empty bodies.
 */
package com.velterex.goo.ui.mine.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.PropsBean;
import com.velterex.goo.ui.mine.contract.PropsContract;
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

public class PropsPresenter implements PropsContract.Presenter{

    private PropsContract.View mView;
    /**
     * Holds the Disposable of each running request so unSubscribe can cancel them together;
     * clear() leaves it usable for later requests.
     */
    private CompositeDisposable mDisposable;

    public PropsPresenter(PropsContract.View view) {
        mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void checkPropsStore() {

    }

    @Override
    public void queryPropsStore() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // A missing or empty id is left out of the map rather than sent blank, so with neither id
        // saved an empty map is posted.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody=ApiModel.getRequestBody(map);

        ApiModel.getInstance().getMinePropsStore(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<PropsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<PropsBean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Only code 100 passes response.data to the view; any other code goes to
                        // ExceptionUtils with the server message, and the view is not called, so
                        // it keeps whatever it showed before.
                        if (response.code == 100) {
                           mView.showPropsStore(response.data);
                        }else {
                            ExceptionUtils.serviceException(response.code, response.msg,true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }
}
