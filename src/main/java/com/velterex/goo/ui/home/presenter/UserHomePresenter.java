/*
 * Fetches the logged-in user's profile, another account's home and profile data, the membership
 * status and a list of dynamics, and sends like and delete requests for topics, passing each
 * result to the UserHomeContract view. Every request builds a string map holding the logged-in
 * account and session ids read from SPUtils, each only when non-empty, and turns it into a body
 * with ApiModel.getRequestBody. The call then runs on the io scheduler and its response is
 * delivered on the Android main thread. Each observer adds its Disposable to the shared
 * mDisposable, so unSubscribe stops all pending deliveries at once. Most handlers treat code 100
 * as success and route other codes to ExceptionUtils.serviceException and thrown errors to
 * ExceptionUtils.handleException.
 */
package com.velterex.goo.ui.home.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.model.OtherUserBean;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.ui.home.contract.UserHomeContract;
import com.velterex.goo.ui.mine.presenter.MyGiftPresenter;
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

public class UserHomePresenter extends MyGiftPresenter implements UserHomeContract.Presenter {
    /**
     * The same view is also handed to the MyGiftPresenter constructor; this typed copy is kept to
     * reach the UserHomeContract methods.
     */
    private UserHomeContract.View mView;
    /**
     * Holds the subscription of every request started here; it is created once in the constructor
     * and emptied, not replaced, by unSubscribe, so later requests can still be added to it.
     */
    private CompositeDisposable mDisposable;
    public UserHomePresenter(UserHomeContract.View view) {
        super(view);
        this.mView = view;
        mDisposable = new CompositeDisposable();
    }

    /**
     * Lets the parent release its own work first, then disposes every request held in mDisposable
     * so no response reaches a detached view; clear leaves the container usable for new requests.
     */
    @Override
    public void unSubscribe() {
        super.unSubscribe();
        mDisposable.clear();
    }

    /**
     * Nothing is loaded on subscribe; requests start only when one of the get, like or delete
     * methods is called.
     */
    @Override
    public void subscribe() {}

    /**
     * A non-null bean is shown directly without any request; with null, the logged-in user's info
     * is fetched from getUserInfo using only the stored credentials.
     */
    @Override
    public void getPersonalUserHomeData(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            mView.showUserInfoBean(userInfoBean);
        } else {
            HashMap<String, String> params = new HashMap<>();
            // Missing or empty stored ids are left out of the map rather than sent empty; for
            // example, with no session stored the body carries only accountId.
            String userId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(userId)) {
                params.put("accountId", userId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody body = ApiModel.getRequestBody(params);
            ApiModel.getInstance().getUserInfo(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultResponse<UserInfoBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable.add(d);
                        }
                        @Override
                        public void onNext(ResultResponse<UserInfoBean> dailyList) {
                            // Dismissed before the result is checked, so it closes on both the
                            // success path and the server-error path.
                            DialogLoadingUtil.closeLoadingDialog();
                            // Only code 100 with non-null data reaches the view; code 100 with
                            // null data goes to serviceException like any other code.
                            if (dailyList.code == 100 && dailyList.data != null) {
                                mView.showUserInfoBean(dailyList.data);
                            } else {
                                ExceptionUtils.serviceException(dailyList.code, dailyList.msg);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            DialogLoadingUtil.closeLoadingDialog();
                            ExceptionUtils.handleException(e);
                        }
                        @Override
                        public void onComplete() {}
                    });
        }
    }

    /**
     * Loads the home data of the account viewAccountId, sent alongside the logged-in credentials,
     * and shows it through the same showUserInfoBean callback used for the user's own profile.
     */
    @Override
    public void getUserHomeData(String viewAccountId) {
        HashMap<String, String> params = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            params.put("accountId", userId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // The credentials are read first, but a null or empty viewAccountId returns here with no
        // request and no view callback.
        if (TextUtils.isEmpty(viewAccountId)) {
            return;
        }
        params.put("viewAccountId", viewAccountId);
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance().getUserHomeData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }
                    @Override
                    public void onNext(ResultResponse<UserInfoBean> userInfoBean) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (userInfoBean.code == 100 && userInfoBean.data != null) {
                            mView.showUserInfoBean(userInfoBean.data);
                        } else {
                            ExceptionUtils.serviceException(userInfoBean.code, userInfoBean.msg);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Follows the same flow as getUserHomeData but calls getOtherUserNewData and delivers an
     * OtherUserBean through showOtherInfo.
     */
    @Override
    public void getOtherInfo(String viewAccountId) {
        HashMap<String, String> params = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            params.put("accountId", userId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (TextUtils.isEmpty(viewAccountId)) {
            return;
        }
        params.put("viewAccountId", viewAccountId);
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance().getOtherUserNewData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<OtherUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }
                    @Override
                    public void onNext(ResultResponse<OtherUserBean> userInfoBean) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (userInfoBean.code == 100 && userInfoBean.data != null) {
                            mView.showOtherInfo(userInfoBean.data);
                        } else {
                            ExceptionUtils.serviceException(userInfoBean.code, userInfoBean.msg);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Asks checkVipStatus about the logged-in account only; no target account is sent.
     */
    @Override
    public void getAccountVipStatus() {
        HashMap<String, String> params = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            params.put("accountId", userId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance().checkVipStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) { mDisposable.add(d); }

                    @Override
                    public void onNext(ResultResponse<String> userInfoBean) {
                        // The data string goes to the view whatever code came back, and it may be
                        // null.
                        mView.showAccountVipStatus(userInfoBean.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; the view gets no callback.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * The accountId argument names the account being viewed and is sent as viewAccountId, while
     * the logged-in id goes under accountId; empty arguments are simply left out, so accountId ""
     * and lastId null send only the credentials.
     */
    @Override
    public void getTopicDynamicData(String accountId, String lastId) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(accountId)) {
            params.put("viewAccountId", accountId);
        }
        if (!TextUtils.isEmpty(lastId)) {
            params.put("lastId", lastId);
        }
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            params.put("accountId", userId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance().getUserMedalDynamicList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<DynamicBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }
                    @Override
                    public void onNext(ResultResponse<List<DynamicBean>> dynamicBeans) {
                        // Code, message and data are forwarded unchecked so the view decides how
                        // to treat each code.
                        mView.showTopicDynamics(dynamicBeans.code, dynamicBeans.msg, dynamicBeans.data);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Transport errors go to the view's failedShowTopic rather than to
                        // ExceptionUtils.
                        mView.failedShowTopic(e);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Sends a like for topicId through addDynamicLike; topicId is final so the observer can hand
     * it back and the view can match the result to its item.
     */
    @Override
    public void addDianZanTopic(final String topicId) {
        HashMap<String, String> params = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            params.put("accountId", userId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("topicId", topicId);
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance().addDynamicLike(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }
                    @Override
                    public void onNext(ResultResponse<Boolean> next) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Only the code is checked; the Boolean in data is not read.
                        if (next.code == 100) {
                            mView.showDianZanTopicRes(topicId, next.code);
                        }else {
                            ExceptionUtils.serviceException(next.code, next.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Deletes topicId through doDeleteTopic and, on code 100, returns that id with the code to
     * showDeleteDynamicRes.
     */
    @Override
    public void deleteTopicDto(final String topicId) {
        HashMap<String, String> params = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            params.put("accountId", userId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("topicId", topicId);
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance().doDeleteTopic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) { mDisposable.add(d); }
                    @Override
                    public void onNext(ResultResponse<String> commonResultBean) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (commonResultBean.code == 100) {
                            mView.showDeleteDynamicRes(topicId, commonResultBean.code);
                        }else {
                            ExceptionUtils.serviceException(commonResultBean.code, commonResultBean.msg);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }
                    @Override
                    public void onComplete() {}
                });
    }
}
