/*
 * Loads the user profile, the mine brief and third-party share text for a view. Each method
 * collects the saved accountId and sessionId, posts them through ApiModel on the IO scheduler and
 * handles the reply on the main thread. mView and mDisposable are inherited from
 * UserInfoContract.Presenter and set up through super(view); every subscription is added to
 * mDisposable, and unSubscribe disposes it. On a response code other than 100, the view is given
 * null instead of data.
 */
package com.velterex.goo.ui.mine.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.MineBriefBean;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.ui.mine.contract.UserInfoContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class UserInfoPresenter extends UserInfoContract.Presenter {

    public UserInfoPresenter(UserInfoContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // If mDisposable is an RxJava CompositeDisposable, dispose() also cancels at once any
        // request added later, unlike clear() in the other presenters, so requests started after
        // unSubscribe never reach the view.
        mDisposable.dispose();
    }

    @Override
    public void getUserInfo() {
        // The profile and brief requests both send only these two session fields.
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getUserInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserInfoBean> response) {
                        // On code 100 the view gets the parsed UserInfoBean; on any other code it
                        // first gets null, so it must accept a null profile, and then the error is
                        // reported with false.
                        if (response.code == 100) {
                            mView.showUserInfo(response.data);
                        } else {
                            mView.showUserInfo(null);
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error reaches the view through failedLoadUserInfo rather than
                        // showUserInfo(null), so a server error code and a failed call arrive
                        // through different callbacks.
                        mView.failedLoadUserInfo(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMineBrief() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getMineBrief(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<MineBriefBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<MineBriefBean> response) {
                        if (response.code == 100) {
                            mView.showMineBrief(response.data);
                        } else {
                            mView.showMineBrief(null);
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Brief failures reuse failedLoadUserInfo, so the view cannot tell from
                        // this callback alone whether the profile request or the brief request
                        // failed.
                        mView.failedLoadUserInfo(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getThirdPartyShareInfo() {
        StringBuilder keyBuffer = new StringBuilder();
        // Joins the four names into "sharetitle,sharephrase,shareicon,shareurl", which is sent as
        // the keys field; the reply comes back as a Map<String, String>.
        keyBuffer.append("sharetitle").append(",").append("sharephrase").append(",").append("shareicon").append(",").append("shareurl");
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("keys", keyBuffer.toString());
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getWxShareInfoFromServer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Map<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Map<String, String>> response) {
                        // This is the only request in this class that closes the loading dialog;
                        // getUserInfo and getMineBrief leave it alone.
                        DialogLoadingUtil.closeLoadingDialog();
                        // Only code 100 passes response.data through; on any other code the view
                        // gets null and the error is reported.
                        if (response.code == 100) {
                            mView.showThirdPartyShareInfo(response.data);
                        } else {
                            mView.showThirdPartyShareInfo(null);
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // On a thrown error the view gets no callback, unlike the non-100 path
                        // above, which sends it null; handleException is passed false here.
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
