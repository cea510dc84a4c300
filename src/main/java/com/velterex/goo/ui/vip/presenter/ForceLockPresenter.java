/*
 * Fetches the force-lock list and shows it in its view. getForceLockData sends no parameters or
 * login ids, runs the call on an IO thread and handles the result on the main thread. Only a
 * response with code 100 reaches showForceLockInfo. The request's Disposable joins a
 * CompositeDisposable that unSubscribe clears.
 */
package com.velterex.goo.ui.vip.presenter;

import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.ForceLockBean;
import com.velterex.goo.ui.vip.contract.ForceLockContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ForceLockPresenter implements ForceLockContract.Presenter{

    private CompositeDisposable mDisposable;
    private ForceLockContract.View mView;

    public ForceLockPresenter(ForceLockContract.View forceLockView) {
        mView = forceLockView;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mDisposable.clear();
    }

    @Override
    public void getForceLockData() {
        // No loading dialog is closed anywhere in this flow.
        ApiModel.getInstance().getForceLockData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<ForceLockBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<ForceLockBean>> listResultResponse) {
                        if (listResultResponse.code == 100) {
                            // The list is passed through as received, so it may be empty or null.
                            mView.showForceLockInfo(listResultResponse.data);
                        } else {
                            // On a non-100 code, and on an error, the view is not called and keeps
                            // what it showed before. Failures are seen only through
                            // ExceptionUtils.
                            ExceptionUtils.serviceException(listResultResponse.code, listResultResponse.msg);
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
