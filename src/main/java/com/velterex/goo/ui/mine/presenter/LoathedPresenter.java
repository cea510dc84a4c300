/*
 * Manages the user's loathe lists: it fetches the topics and the users the account has loathed,
 * and removes single entries from each. All four requests follow one path. Each reads the stored
 * login accountId and sessionId, builds a map, converts it with ApiModel.getRequestBody, runs the
 * call on an IO thread and handles the ResultResponse on the main thread. The two list fetches
 * hand data or errors straight to the view, while the two removals check for code 100 and send
 * other codes to ExceptionUtils. Every subscription goes into mDisposable, so unSubscribe cancels
 * whatever is still pending.
 */
package com.velterex.goo.ui.mine.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.LoatheUserBean;
import com.velterex.goo.model.TopicDtoBean;
import com.velterex.goo.ui.mine.contract.LoathedContact;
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

public class LoathedPresenter implements LoathedContact.Presenter {

    private LoathedContact.View mView;
    /**
     * Shared by all four requests. It is cleared, not disposed, in unSubscribe, so the presenter
     * can keep issuing requests afterwards.
     */
    private CompositeDisposable mDisposable;


    public LoathedPresenter(LoathedContact.View mView) {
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
    public void getLoatheTopicList() {

        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Session values are added only when non-empty. Without a stored login, the request is
        // still sent, just without these keys.
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);


        RequestBody requestBody = ApiModel.getRequestBody(map);

        ApiModel.getInstance().getLoatheTopicList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<TopicDtoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<TopicDtoBean>> listResultResponse) {
                        // The code is not checked here: the view receives the data for any code
                        // the server returns. This request does not touch the loading dialog.
                        mView.showLoatheTopicList(listResultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the view instead of ExceptionUtils, so the list screen
                        // decides how to show the failure.
                        mView.failedGetLoatheTopicList(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void unloatheTopic(String topicId) {

        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        // topicId is put without an emptiness check, so a null argument becomes a null map value
        // handed to getRequestBody.
        map.put("topicId", topicId);


        RequestBody requestBody = ApiModel.getRequestBody(map);


        ApiModel.getInstance().unLoatheTopic(requestBody)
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
                            // topicId is captured from the method argument, so each result tells
                            // the view which topic it belongs to, even when several removals
                            // overlap.
                            mView.showUnloatheTopicResult(topicId, stringResultResponse.data);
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
    public void getLoatheUserList() {

        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);


        RequestBody requestBody = ApiModel.getRequestBody(map);

        ApiModel.getInstance().getLoatheUserList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<LoatheUserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<LoatheUserBean>> listResultResponse) {
                        // Unlike the topic list, the code is passed along with the data, so the
                        // view can decide how to treat a non-100 response.
                        mView.showLoatheUserList(listResultResponse.code,listResultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.failedGetLoatheUserList(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void unloatheUser(String unloatheAccountId) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        // The target user goes under unloatheAccountId. accountId still identifies the logged-in
        // user making the request.
        map.put("unloatheAccountId", unloatheAccountId);


        RequestBody requestBody = ApiModel.getRequestBody(map);


        ApiModel.getInstance().unLoatheUser(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        // Neither callback of this request closes the loading dialog, unlike
                        // unloatheTopic.
                        if (stringResultResponse.code == 100) {
                            // unloatheAccountId is captured from the argument, so the view knows
                            // which user the result refers to.
                            mView.showUnloatheUser(unloatheAccountId, stringResultResponse.data);
                        } else {
                            ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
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
