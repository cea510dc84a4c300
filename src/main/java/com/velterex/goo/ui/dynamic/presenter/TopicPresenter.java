/*
 * Loads a medal's topic list for a given user and pages through it. Both requests go to the same
 * endpoint with the medal id, an optional viewed account id and the stored login account and
 * session. They run on the io scheduler and report on the Android main thread. Each Disposable is
 * kept in one CompositeDisposable that unSubscribe clears. The first load calls the view only when
 * the list is non-empty. Load-more tells the view through a separate callback when nothing more
 * comes back.
 */
package com.velterex.goo.ui.dynamic.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.ui.dynamic.contact.TopicContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class TopicPresenter implements TopicContract.Presenter {
    private CompositeDisposable mDisposable;
    private TopicContract.View mView;

    public TopicPresenter(TopicContract.View view) {
        mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Disposes both kinds of pending list request so neither reaches mView after this call.
        mDisposable.clear();
    }

    @Override
    public void getTopicData(String medalId, String accountId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("medalId", medalId);
        if (!StringUtils.isEmpty(accountId)) {
            map.put("viewAccountId", accountId);
        }

        // The stored account is kept in a separate local so it does not replace the viewed-account
        // parameter.
        String mAccountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(mAccountId)) {
            map.put("accountId", mAccountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getUserMedalDynamicList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<DynamicBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<DynamicBean>> response) {
                        // A code other than 100 goes to the service error handler. Code 100 with a
                        // null or empty list calls no view method at all.
                        if (response.code == 100) {
                            List<DynamicBean> wallBeanList = response.data;
                            if (response.data != null && wallBeanList != null && wallBeanList.size() > 0) {
                                mView.showTopicInfo(wallBeanList);
                            }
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

    @Override
    public void getTopicLoadMore(String medalId, String accountId, String firstId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("medalId", medalId);
        if (!StringUtils.isEmpty(accountId)) {
            map.put("viewAccountId", accountId);
        }
        map.put("lastId", firstId);

        String mAccountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(mAccountId)) {
            map.put("accountId", mAccountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getUserMedalDynamicList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<DynamicBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<DynamicBean>> response) {
                        // A non-100 code goes to the service error handler.
                        if (response.code == 100) {
                            List<DynamicBean> wall24BeanList = response.data;
                            if (response.data != null && wall24BeanList != null && wall24BeanList.size() > 0) {
                                mView.showTopicLoadMoreInfo(wall24BeanList);
                            } else {
                                mView.showTopicNoLoadMore();
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only goes to the shared handler. Neither load-more view
                        // callback runs.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
