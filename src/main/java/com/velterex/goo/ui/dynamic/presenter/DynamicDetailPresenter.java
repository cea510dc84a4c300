/*
 * Sends a like for one topic and tells the detail view once the server confirms it. The request
 * form holds the stored login account and session plus the topic id. It runs on the io scheduler
 * and delivers its result on the Android main thread. Its Disposable goes into a
 * CompositeDisposable that unSubscribe clears, so a pending request can be cancelled. The view is
 * called only for a code-100 response whose data is true.
 */
package com.velterex.goo.ui.dynamic.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.ui.dynamic.contact.DynamicDetailContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class DynamicDetailPresenter implements DynamicDetailContract.Presenter {
    /**
     * Holds the Disposable of every request started here. unSubscribe clears it rather than
     * disposing it, so the presenter can still start requests after a clear.
     */
    private CompositeDisposable mDisposable;
    private DynamicDetailContract.View mView;

    public DynamicDetailPresenter(DynamicDetailContract.View view) {
        mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Clearing disposes all tracked requests, so their callbacks no longer reach mView, and
        // the composite stays usable for later calls.
        mDisposable.clear();
    }

    @Override
    public void addDynamicLike(String topicId) {
        HashMap<String, String> maps = new HashMap<>();
        // Login values are read from shared preferences. A null or empty account or session leaves
        // that key out of the form instead of sending a blank value.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            maps.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            maps.put("sessionId", sessionId);
        }
        maps.put("topicId", topicId);
        RequestBody requestBody = ApiModel.getRequestBody(maps);
        ApiModel.getInstance().addDynamicLike(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        if (response.code == 100) {
                            if (response.data) {
                                mView.showAddDynamicLikeStatus();

                            }
                        } else {
                            // Any code other than 100 goes to the shared service error handler,
                            // and the view is not notified.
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
