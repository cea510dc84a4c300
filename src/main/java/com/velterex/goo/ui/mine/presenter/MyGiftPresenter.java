/*
 * Fetches the gifts the logged-in user has received. retrieveReceivedGifts adds the stored
 * accountId and sessionId to the caller's map, builds a request body with ApiModel and subscribes
 * to getReceivedGifts on an IO thread, delivering the result on the main thread. The view gets the
 * code, message and data of every response. Errors are passed through
 * ExceptionUtils.handleException, and its return value goes to failedConnectServer. Unlike the
 * other presenters here, it keeps a single DisposableObserver instead of a CompositeDisposable.
 */
package com.velterex.goo.ui.mine.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.GiftReceivedBean;
import com.velterex.goo.ui.mine.contract.UserGiftContact;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class MyGiftPresenter implements UserGiftContact.Presenter {

    private UserGiftContact.View mView;
    /**
     * Holds the observer returned by subscribeWith for the latest retrieveReceivedGifts call; a
     * later call replaces the reference. It is null until the first call, which is why unSubscribe
     * checks it.
     */
    private DisposableObserver mDisposable;

    public MyGiftPresenter(UserGiftContact.View mView) {
        this.mView = mView;

    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void retrieveReceivedGifts(HashMap<String, String> map) {
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Writes into the caller's map, so the accountId and sessionId keys are also set or
        // overwritten in the caller's copy.
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);

        RequestBody requestBody = ApiModel.getRequestBody(map);

        mDisposable = ApiModel.getInstance().getReceivedGifts(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResultResponse<List<GiftReceivedBean>>>() {
                    @Override
                    public void onNext(ResultResponse<List<GiftReceivedBean>> listResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view is called before the code check, so it sees failing responses
                        // too. A non-100 code is also reported through ExceptionUtils.
                        mView.showReceivedGifts(listResultResponse.code, listResultResponse.msg, listResultResponse.data);
                        if (listResultResponse.code != 100) {
                            ExceptionUtils.serviceException(listResultResponse.code, listResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view receives the value that handleException returns, so the error
                        // is processed before the view reacts.
                        mView.failedConnectServer(ExceptionUtils.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
