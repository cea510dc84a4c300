/*
 * Sends an SMS verification code and closes the account for a logged-in user. Both methods post
 * the saved accountId and sessionId plus their own fields through ApiModel, run the call on the IO
 * scheduler and deliver results on the main thread. Subscriptions go into mDisposable, and
 * unSubscribe clears them so results stop reaching the view. The two requests are independent, and
 * this class does not require the code request to come before the close request.
 */
package com.velterex.goo.ui.mine.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.ui.medal.contract.UnLoginContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UnLoginPresenter implements UnLoginContract.Presenter {

    private UnLoginContract.View mView;
    private CompositeDisposable mDisposable;


    public UnLoginPresenter(UnLoginContract.View view) {
        mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending requests but leaves mDisposable usable, so the same presenter
        // can start new requests afterwards.
        mDisposable.clear();
    }

    @Override
    public void getSMSCodeInfo(String mobile, String type) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // mobile and type are put without any check, so a null or empty value is passed on to
        // getRequestBody as is.
        map.put("mobile", mobile);
        map.put("type", type);

        // Neither request in this class opens or closes the loading dialog.
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getSMSCodeInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // showSMSCodeSend is reached on every path: with the server's Boolean on
                        // code 100, and with false on any other code or on a thrown error.
                        if (response.code == 100) {
                            mView.showSMSCodeSend(response.data);
                        } else {
                            mView.showSMSCodeSend(false);
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showSMSCodeSend(false);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void closeAccount(String mobile, String smsCode) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // smsCode is sent unchecked alongside mobile.
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);

        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().closeAccount(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // Only code 100 reaches the view; other codes and thrown errors go only to
                        // ExceptionUtils, so unlike the SMS request, showCloseAccountInfo is not
                        // called on failure.
                        if (response.code == 100) {
                            mView.showCloseAccountInfo(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
