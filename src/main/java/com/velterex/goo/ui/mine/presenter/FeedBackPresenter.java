/*
 * Sends user feedback to the server. commitFeedBackInfo adds the stored login accountId and
 * sessionId to the caller's map, turns it into a request body through ApiModel and subscribes to
 * commitFeedback on an IO thread. The result comes back on the Android main thread. There the
 * loading dialog is closed, and then either the view gets the returned data or the code and
 * message go to ExceptionUtils. Each subscription is kept in mDisposable, so unSubscribe can
 * cancel a request that is still running.
 */
package com.velterex.goo.ui.mine.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.ui.mine.contract.FeedBackContract;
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

public class FeedBackPresenter implements FeedBackContract.Presenter {


    private FeedBackContract.View mView;
    /**
     * Collects each request's Disposable in onSubscribe. clear() in unSubscribe disposes them all
     * but leaves the container usable for later calls.
     */
    private CompositeDisposable mDisposable;

    public FeedBackPresenter(FeedBackContract.View mView) {
        this.mView = mView;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void commitFeedBackInfo(HashMap<String, String> map) {
        // The caller's map is changed in place. accountId and sessionId overwrite any keys of the
        // same name, and each is left out when its stored value is null or empty.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);

        RequestBody requestBody = ApiModel.getRequestBody(map);

        ApiModel.getInstance().commitFeedback(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        // Closed before the code check, so the dialog goes away on success and on
                        // a server-side failure alike.
                        DialogLoadingUtil.closeLoadingDialog();
                        // Only code 100 counts as success here. Any other code skips the view and
                        // goes to ExceptionUtils with the server message.
                        if (stringResultResponse.code == 100) {
                            mView.showFeedBackResult(stringResultResponse.data);
                        } else {
                            ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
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
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mDisposable.clear();

    }
}
