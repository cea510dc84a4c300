package com.velterex.goo.ui.account.presenter;

import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.User;
import com.velterex.goo.ui.account.contract.LoginContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter of the login screen: sends and checks the SMS code, checks the mobile, and logs in by
 * SMS code or password. The screen stores the session of the user it gets back.
 */
public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View mView;
    /**
     * Holds every request in flight, so unSubscribe can drop them all at once.
     */
    private CompositeDisposable mDisposable;

    public LoginPresenter(LoginContract.View view) {
        this.mView = view;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void checkSMSCodeInfo(String tel, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", tel);
        map.put("code", code);
        // Only a successful reply whose data is true counts as valid; null or false shows as
        // invalid. A failed request reaches only the shared error handler.
        request(ApiModel.getInstance().checkSMSCodeInfo(ApiModel.getRequestBody(map)),
                result -> mView.showSMSCodeValidate(Boolean.TRUE.equals(result)), null);
    }

    @Override
    public void getSMSCodeInfo(String tel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", tel);
        // A failed request reports false to the view, the same as a reply that is not true.
        request(ApiModel.getInstance().getSMSCodeInfo(ApiModel.getRequestBody(map)),
                result -> mView.showSMSCodeSend(Boolean.TRUE.equals(result)), () -> mView.showSMSCodeSend(false));
    }

    @Override
    public void checkMobileInfo(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // A reply of false shows the mobile as not usable, while a failed request calls
        // failedCheckMobileUse instead.
        request(ApiModel.getInstance().checkMobileInfo(ApiModel.getRequestBody(map)),
                result -> mView.showMobileCanUse(Boolean.TRUE.equals(result)), () -> mView.failedCheckMobileUse());
    }

    @Override
    public void getPwdLoginInfo(String tel, String pwd) {
        // The mobile and password are passed as they are, not built into a body through
        // getRequestBody.
        request(ApiModel.getInstance().getPwdLoginInfo(tel, pwd),
                user -> mView.showPwdLoginResult(user), () -> mView.failedLogin());
    }

    /**
     * The login screen passes the mobile and the SMS code it has typed.
     */
    @Override
    public void getMobileLoginInfo(String tel, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", tel);
        map.put("code", code);
        request(ApiModel.getInstance().getMobileLoginInfo(ApiModel.getRequestBody(map)),
                user -> mView.showMobileLoginInfo(user), () -> mView.failedLogin());
    }

    /**
     * Code 100 hands the data to onSuccess; any other code or a network error goes to the shared
     * error handler and then to onFailure, when there is one.
     */
    private <T> void request(Observable<ResultResponse<T>> observable, Consumer<T> onSuccess, Runnable onFailure) {
        // Network work runs on the io scheduler, and the callbacks come back on the main thread,
        // where the view may be touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<T> response) {
                        // The loading dialog is closed on every answer, success or not, before any
                        // callback runs.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            try {
                                // Consumer.accept declares Exception, so a failure is wrapped and
                                // rethrown; it is not passed to onFailure.
                                onSuccess.accept(response.data);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                            if (onFailure != null) onFailure.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                        if (onFailure != null) onFailure.run();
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
        // clear disposes the requests in flight but keeps the container usable, so later requests
        // can still be added.
        mDisposable.clear();
    }
}
