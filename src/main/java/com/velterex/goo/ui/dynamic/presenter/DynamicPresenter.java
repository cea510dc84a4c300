/*
 * Drives the dynamics feed: the first page and later pages of topics for a medal, likes on single
 * topics, and a banner. Every request builds a form from the stored login account and session plus
 * its own fields. It runs on the io scheduler, calls back on the Android main thread and registers
 * its Disposable in one CompositeDisposable that unSubscribe clears. The two list calls share one
 * endpoint and differ only in their paging fields. Both hand the raw code, message and data to the
 * view, so the view decides how a failed page is handled. Likes and the banner check for code 100
 * themselves.
 */
package com.velterex.goo.ui.dynamic.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.MovingBannerBean;
import com.velterex.goo.model.TopicWallBean;
import com.velterex.goo.ui.dynamic.contact.DynamicContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class DynamicPresenter implements DynamicContract.Presenter {
    private CompositeDisposable mDisposable;
    private DynamicContract.View mView;

    public DynamicPresenter(DynamicContract.View view) {
        mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels every pending feed, like and banner request so no late response updates the
        // view. New requests can still be made afterwards.
        mDisposable.clear();
    }

    @Override
    public void getDynamicListData(String medalId) {
        HashMap<String, String> maps = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            maps.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            maps.put("sessionId", sessionId);
        }
        maps.put("medalId", medalId);
        // The first page sends an empty lastId and no pageNum or guideIndex. getDynamicLoadMore
        // fills these in to ask for a later page.
        maps.put("lastId", "");
        RequestBody requestBody = ApiModel.getRequestBody(maps);
        ApiModel.getInstance().getDynamicListData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<TopicWallBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<TopicWallBean> response) {
                        // Nothing is checked here. The view gets code, msg and data exactly as
                        // received, including a null data.
                        mView.showDynamicList(response.code, response.msg, response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the first-page request tells the view about a network failure. The
                        // load-more error path just runs the shared handler.
                        mView.showNetErrorDynamic();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addDynamicLike(String topicId) {
        HashMap<String, String> maps = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            maps.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            maps.put("sessionId", sessionId);
        }
        // topicId is stored as given. A null id becomes a null value in the map.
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
                            if (Boolean.TRUE.equals(response.data)) {
                                // The view receives the same topic id this call sent, taken by the
                                // anonymous observer from the method parameter.
                                mView.showAddDynamicLikeStatus(topicId);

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
    public void getDynamicLoadMore(String medalId, String firsId, int pageNum, int guideIndex) {
        // Paging fields are added after the login fields. firsId is sent under the key lastId.
        HashMap maps = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            maps.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            maps.put("sessionId", sessionId);
        }
        maps.put("medalId", medalId);
        maps.put("lastId", firsId);
        // The numbers are sent as decimal strings. For example, pageNum 2 and guideIndex 5 become
        // "2" and "5".
        maps.put("pageNum", pageNum + "");
        maps.put("guideIndex", guideIndex + "");
        RequestBody requestBody = ApiModel.getRequestBody(maps);
        ApiModel.getInstance().getDynamicListData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<TopicWallBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<TopicWallBean> response) {
                        // This is the same pass-through as the first page, but it goes to a
                        // separate view callback.
                        mView.showLoadMoreInfo(response.code, response.msg, response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure here gives the view no callback, unlike in the
                        // first-page request.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMovingBanner() {
        HashMap<String, String> maps = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            maps.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            maps.put("sessionId", sessionId);
        }

        RequestBody requestBody = ApiModel.getRequestBody(maps);
        ApiModel.getInstance().getMovingBanner(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<MovingBannerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<MovingBannerBean> response) {
                        if (response.code == 100) {
                            // Once the code is 100, the banner data is passed on without a null
                            // check.
                            mView.showMovingBanner(response.data);
                        } else {
                            // Only the banner's failure path passes the extra true argument to the
                            // service error handler. The other requests in this file call the
                            // two-argument form.
                            ExceptionUtils.serviceException(response.code, response.msg, true);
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
