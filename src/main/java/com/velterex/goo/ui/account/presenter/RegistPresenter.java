package com.velterex.goo.ui.account.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.ui.account.contract.RegistContract;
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

/**
 * Presenter of the sign-up steps: saves the profile the steps collected and asks whether the
 * share-code step is shown.
 */
public class RegistPresenter implements RegistContract.Presenter {

    private RegistContract.View mView;
    private CompositeDisposable mDisposable;

    public RegistPresenter(RegistContract.View view) {
        this.mView = view;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void getRegistInfo(HashMap<String, String> params) {
        // withSession writes the session fields into the caller's own map, so that map is changed
        // by this call.
        ApiModel.getInstance().getRegistInfo(withSession(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            // response.data is passed as it is. A failed reply or an error reaches
                            // only the shared error handler, and the view is not called.
                            mView.showRegistSuccessInfo(response.data);
                        } else {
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
    public void checkInviteCodeInput(HashMap<String, String> params) {
        ApiModel.getInstance().checkInviteCodeInput(withSession(params))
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
                        // Any answer other than a successful true goes on without the share-code step.
                        mView.checkInviteCodeInput(response.code == 100 && Boolean.TRUE.equals(response.data));
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                        // A network error counts as a false answer, so sign-up goes on without the
                        // share-code step.
                        mView.checkInviteCodeInput(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds the stored account and session ids, each only when it is stored and not empty, and then
     * builds the request body. An id the caller put under the same key is replaced.
     */
    private RequestBody withSession(HashMap<String, String> map) {
        // SPUtils returns an empty string for a missing key, which the checks below skip.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        return ApiModel.getRequestBody(map);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear disposes the requests in flight but keeps the container usable for later requests.
        mDisposable.clear();
    }
}
