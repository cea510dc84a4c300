/*
 * Loads four independent pieces of chat-screen data: message statistics, quick recommendations,
 * recent contacts and message pop-up info. Each loader follows the same steps. It reads the cached
 * login account and session IDs, wraps them in a request body, runs the call on the io scheduler
 * and handles the result on the Android main thread. Every subscription goes into one shared
 * CompositeDisposable, so unSubscribe cancels whatever is still pending. A response with code 100
 * goes to the matching show method on the view, while any other code or a transport error goes to
 * ExceptionUtils and the view gets no callback.
 */
package com.velterex.goo.ui.chats.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.MessageBoomPopInfoBean;
import com.velterex.goo.model.MsgStatisticsBean;
import com.velterex.goo.model.QuickRecBean;
import com.velterex.goo.model.RecentContactBean;
import com.velterex.goo.ui.chats.contract.StatisticsContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ChatsPresenter implements StatisticsContract.Presenter {
    /**
     * View that receives every successful result; it is only called from the main-thread observer
     * callbacks.
     */
    private StatisticsContract.View mView;
    /**
     * Holds the subscription of every request this presenter starts, created once in the
     * constructor and shared by all four loaders.
     */
    private CompositeDisposable mDisposable;

    public ChatsPresenter(StatisticsContract.View view) {
        mView = view;
        this.mDisposable = new CompositeDisposable();
    }

    /**
     * Nothing is started here; a request begins only when one of the get methods is called.
     */
    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear disposes the pending requests but, unlike dispose, leaves the container usable, so
        // the presenter can still start new requests after this call.
        mDisposable.clear();
    }

    @Override
    public void getMessageStatisticsInfo() {
        // Starts empty so that only identifiers actually found in the cache are sent; with no
        // cached login the body is built from an empty map.
        HashMap<String, String> params = new HashMap<>();
        String accountIdCache = SPUtils.getInstance().getString("key_login_accountId");
        String sessinalIdCache = SPUtils.getInstance().getString("key_login_sessionId");
        // Null or empty cached values are skipped instead of being sent as empty fields.
        if (!StringUtils.isEmpty(accountIdCache)) params.put("accountId", accountIdCache);
        if (!StringUtils.isEmpty(sessinalIdCache))
            params.put("sessionId", sessinalIdCache);
        RequestBody requestBody = ApiModel.getRequestBody(params);
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it, which is what lets onNext call the view directly.
        ApiModel.getInstance().getMsgStatisticsFromServer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<MsgStatisticsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable as soon as the subscription starts, before
                        // any result arrives, is what lets unSubscribe cancel a request still in
                        // flight.
                        mDisposable.add(d);
                    }

                    // A delivered response is not necessarily a success; the code field decides,
                    // and only code 100 reaches the view.
                    @Override
                    public void onNext(ResultResponse<MsgStatisticsBean> statisticsBeanResultResponse) {
                        //如果是网络接口返回成功。
                        if (statisticsBeanResultResponse.code == 100) {
                            //修改ui
                            mView.showMessageStatisticsInfo(statisticsBeanResultResponse.data);
                        } else {
                            // Server-side failures are handed to ExceptionUtils with their code
                            // and message; the view gets no callback, so it keeps what it showed
                            // before.
                            ExceptionUtils.serviceException(statisticsBeanResultResponse.code, statisticsBeanResultResponse.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures arrive here instead of onNext, and again the
                        // view is left untouched.
                        ExceptionUtils.handleException(e, false);
                    }

                    // Nothing to do on completion because the single response was already handled
                    // in onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getQuickrecDate() {
        HashMap<String, String> params = new HashMap<>();
        String accountIdCache = SPUtils.getInstance().getString("key_login_accountId");
        String sessinalIdCache = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountIdCache)) params.put("accountId", accountIdCache);
        if (!StringUtils.isEmpty(sessinalIdCache))
            params.put("sessionId", sessinalIdCache);
        RequestBody requestBody = ApiModel.getRequestBody(params);
        ApiModel.getInstance().getQuickRecData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<QuickRecBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    // The parameter name is shared with the other loaders, but here it holds a
                    // QuickRecBean response that goes to showQuickrecDate on code 100.
                    @Override
                    public void onNext(ResultResponse<QuickRecBean> statisticsBeanResultResponse) {
                        //如果是网络接口返回成功。
                        if (statisticsBeanResultResponse.code == 100) {
                            //修改ui
                            mView.showQuickrecDate(statisticsBeanResultResponse.data);
                        } else {
                            ExceptionUtils.serviceException(statisticsBeanResultResponse.code, statisticsBeanResultResponse.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getRecentContact() {
        HashMap<String, String> params = new HashMap<>();
        String accountIdCache = SPUtils.getInstance().getString("key_login_accountId");
        String sessinalIdCache = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountIdCache)) params.put("accountId", accountIdCache);
        if (!StringUtils.isEmpty(sessinalIdCache))
            params.put("sessionId", sessinalIdCache);
        RequestBody requestBody = ApiModel.getRequestBody(params);
        ApiModel.getInstance().getRecentContact(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<RecentContactBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<RecentContactBean> statisticsBeanResultResponse) {
                        //如果是网络接口返回成功。
                        if (statisticsBeanResultResponse.code == 100) {
                            //修改ui
                            mView.showRecentContact(statisticsBeanResultResponse.data);
                        } else {
                            ExceptionUtils.serviceException(statisticsBeanResultResponse.code, statisticsBeanResultResponse.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getMessagePopInfo() {
        HashMap<String, String> params = new HashMap<>();
        String accountIdCache = SPUtils.getInstance().getString("key_login_accountId");
        String sessinalIdCache = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountIdCache)) params.put("accountId", accountIdCache);
        if (!StringUtils.isEmpty(sessinalIdCache))
            params.put("sessionId", sessinalIdCache);
        RequestBody requestBody = ApiModel.getRequestBody(params);
        ApiModel.getInstance().getMessagePopInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<MessageBoomPopInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<MessageBoomPopInfoBean> statisticsBeanResultResponse) {
                        //如果是网络接口返回成功。
                        if (statisticsBeanResultResponse.code == 100) {
                            //修改ui
                            mView.showMessageBoomInfo(statisticsBeanResultResponse.data);
                        } else {
                            ExceptionUtils.serviceException(statisticsBeanResultResponse.code, statisticsBeanResultResponse.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
