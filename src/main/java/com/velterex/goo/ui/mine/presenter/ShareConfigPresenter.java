/*
 * Loads share settings and ranking data and reports completed shares for a share screen. Every
 * request method builds a string map from the accountId and sessionId saved in SPUtils, adds its
 * own parameters, turns it into a RequestBody through ApiModel, and subscribes on the IO scheduler
 * with callbacks on the main thread. Results reach the view only on response code 100; otherwise
 * ExceptionUtils receives the code and message. Each subscription is tracked in mDisposable, which
 * unSubscribe clears.
 */
package com.velterex.goo.ui.mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.RankDateBean;
import com.velterex.goo.model.ShareConfigBean;
import com.velterex.goo.ui.mine.contract.ShareInfoContract;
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

public class ShareConfigPresenter implements ShareInfoContract.Presenter{
    private ShareInfoContract.View mView;
    /**
     * Receives each request's Disposable in onSubscribe, so every request started by this
     * presenter can be cancelled in one call.
     */
    private CompositeDisposable mDisposable;

    public ShareConfigPresenter(ShareInfoContract.View view) {
        mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    /**
     * This clears mDisposable, so requests started here stop and no longer call into mView after
     * the screen is gone.
     */
    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }

    @Override
    public void getShareConfig(String type) {
        HashMap<String, String> map = new HashMap<>();
        // The ids are read on every call rather than cached, so a login or logout between calls is
        // picked up by the next request.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // A null or empty type is left out entirely instead of being sent as a blank field.
        if (!TextUtils.isEmpty(type)){
            map.put("type", type);
        }
        RequestBody requestBody=ApiModel.getRequestBody(map);
        // Subscribing starts the request at once; the Observer is not kept anywhere, so cancelling
        // it is possible only through mDisposable.
        ApiModel.getInstance().shareConfig(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<ShareConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<ShareConfigBean> response) {
                        // The loading dialog is closed in both onNext and onError, so it is
                        // dismissed whether the call succeeds, returns another code, or throws.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            mView.shareInfoSuccess(response.data);
                        }else {
                            // Unlike the other requests in this class, this call passes no third
                            // argument to serviceException.
                            ExceptionUtils.serviceException(response.code, response.msg);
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
    public void putCode(HashMap<String, String> map) {
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // The session ids are written into the caller's own map, so the caller sees the change,
        // and any accountId or sessionId already in it is overwritten when a saved value exists.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        // Only builds the request body; nothing is sent
        ApiModel.getRequestBody(map);
    }

    @Override
    public void shareOut(String type) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // type is put even when null or empty, unlike getShareConfig and getRankDate, which skip
        // blank values.
        map.put("type", type);

        RequestBody requestBody=ApiModel.getRequestBody(map);
        ApiModel.getInstance().shareOut(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            // On code 100 the view receives the server's Boolean as is; on any
                            // other code it gets no callback at all.
                            mView.shareSuccess(response.data);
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
    public void getRankDate(String period, String type) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // period and type are each optional: a non-empty period with an empty type sends only the
        // saved ids and period.
        if (!TextUtils.isEmpty(period)){
            map.put("period", period);
        }
        if (!TextUtils.isEmpty(type)){
            map.put("type", type);
        }
        RequestBody requestBody=ApiModel.getRequestBody(map);
        ApiModel.getInstance().getRankDate(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<RankDateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<RankDateBean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            // Hands the parsed RankDateBean to the view on code 100; other codes
                            // report the error and leave the view untouched.
                            mView.showRankDate(response.data);
                        }else {
                            ExceptionUtils.serviceException(response.code, response.msg,true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    // Nothing is left to do at completion, because onNext or onError has already
                    // closed the dialog and handled the result.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
