/*
 * Drives a medal list of dynamic posts and the actions on single posts. getMedalDynamicList and
 * getMedalDynamicOtherList both call getUserMedalDynamicList, one keyed by medalId and the other
 * by viewAccountId, and each takes an optional lastId. deleteTopicDto and addTopicLike act on one
 * topicId. Every request attaches the stored login accountId and sessionId, runs on an IO thread
 * and reports on the main thread. There the loading dialog is closed before the view or
 * ExceptionUtils is called. All subscriptions share mDisposable, which unSubscribe clears.
 */
package com.velterex.goo.ui.mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.ui.mine.contract.MyMedalContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class MyMedalPresenter implements MyMedalContract.Presenter {

    private MyMedalContract.View mView;
    /**
     * One container for the subscriptions of all four requests. clear() cancels them but leaves
     * the container usable for later calls.
     */
    private CompositeDisposable mDisposable;

    public MyMedalPresenter(MyMedalContract.View mView) {
        this.mView = mView;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mDisposable.clear();

    }

    @Override
    public void getMedalDynamicList(String medalId, String lastId) {

        HashMap<String, String> map = new HashMap<>();

        // medalId and lastId are optional. A null or empty value leaves the key out, so passing an
        // empty lastId sends no lastId at all.
        if (!TextUtils.isEmpty(medalId))
            map.put("medalId", medalId);

        if (!TextUtils.isEmpty(lastId))
            map.put("lastId", lastId);

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);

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
                    public void onNext(ResultResponse<List<DynamicBean>> listResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view gets the code, msg and data of every response, including
                        // failures. A non-100 code is also reported through ExceptionUtils.
                        mView.showMedalDynamicList(listResultResponse.code, listResultResponse.msg, listResultResponse.data);
                        if (listResultResponse.code != 100) {
                            ExceptionUtils.serviceException(listResultResponse.code, listResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view is notified and the same error also goes to handleException, so
                        // both run for a single failure.
                        mView.failedShowMedalDynamic(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteTopicDto(String topicId) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        // topicId is sent as given, without the emptiness check used for the session values.
        map.put("topicId", topicId);


        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().doDeleteTopic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (stringResultResponse.code == 100) {
                            // Only the code, which is always 100 on this branch, and the captured
                            // topicId reach the view. The response data is not read.
                            mView.showDeleteDynamicRes(topicId, stringResultResponse.code);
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
    public void addTopicLike(String topicId) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);

        map.put("topicId", topicId);

        RequestBody requestBody = ApiModel.getRequestBody(map);

        // The like goes through addDynamicLike. Its Boolean data is never read; only the code
        // decides the branch.
        ApiModel.getInstance().addDynamicLike(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (booleanResultResponse.code == 100) {
                            // topicId is captured from the argument, so the view knows which post
                            // the like applies to.
                            mView.showDianZanDynamicRes(topicId, booleanResultResponse.code);
                        } else {
                            ExceptionUtils.serviceException(booleanResultResponse.code, booleanResultResponse.msg);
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

    /**
     * Uses the same endpoint and callbacks as getMedalDynamicList, but keyed by viewAccountId
     * instead of medalId. Results arrive through the same showMedalDynamicList and
     * failedShowMedalDynamic methods, so the callback alone does not tell the view which of the
     * two requests produced them.
     */
    public void getMedalDynamicOtherList(String viewAccountId, String lastId) {
        HashMap<String, String> map = new HashMap<>();

        if (!TextUtils.isEmpty(viewAccountId))
            map.put("viewAccountId", viewAccountId);

        if (!TextUtils.isEmpty(lastId))
            map.put("lastId", lastId);

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);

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
                    public void onNext(ResultResponse<List<DynamicBean>> listResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        mView.showMedalDynamicList(listResultResponse.code, listResultResponse.msg, listResultResponse.data);
                        if (listResultResponse.code != 100) {
                            ExceptionUtils.serviceException(listResultResponse.code, listResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // As in getMedalDynamicList, the view is told first and then
                        // handleException processes the same error.
                        mView.failedShowMedalDynamic(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
