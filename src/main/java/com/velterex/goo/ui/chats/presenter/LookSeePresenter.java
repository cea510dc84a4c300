/*
 * Serves a paged list screen with three requests: unlocking one entry by account ID, loading a
 * page for a refresh, and loading further pages. Each request runs on the io scheduler, reports on
 * the main thread, and adds its subscription to a shared CompositeDisposable that unSubscribe
 * clears. Any result or error first closes the loading dialog. Code 100 sends the data to the
 * matching show method. Other codes call showResponseErrorInfo and then
 * ExceptionUtils.serviceException, and transport errors call showServerError and then
 * ExceptionUtils.handleException.
 */
package com.velterex.goo.ui.chats.presenter;

import android.view.View;

import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.SeeMeChatsBean;
import com.velterex.goo.model.SeeMeSurplusBean;
import com.velterex.goo.ui.chats.contract.LookSeeContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LookSeePresenter implements LookSeeContract.Presenter {
    private LookSeeContract.View mView;
    private CompositeDisposable mDisposable;

    public LookSeePresenter(LookSeeContract.View view) {
        mView = view;
        this.mDisposable = new CompositeDisposable();
    }


    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // Disposes every pending request while keeping the container reusable for later calls.
        mDisposable.clear();
    }

    @Override
    public void getVisitedUnlock(final String accountId, View itemView) {

        ApiModel.getInstance().getVisitedUnlock(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SeeMeSurplusBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added before any result arrives, so clearing the container cancels an
                        // unlock that has not answered yet.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SeeMeSurplusBean> surplusBeanResultResponse) {
                        // Closed before the code check so the dialog goes away on success and on
                        // server error alike.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (surplusBeanResultResponse.code == 100) {
                            // Uses the three-argument showRefreshChatsListInfo, distinct from the
                            // one-argument form that getChatsListData calls.
                            mView.showRefreshChatsListInfo(accountId, surplusBeanResultResponse.data, itemView);
                        } else {
                            // The view is told about the failure first, then ExceptionUtils
                            // reports the same code and message.
                            mView.showResponseErrorInfo(surplusBeanResultResponse.code, surplusBeanResultResponse.msg);
                            ExceptionUtils.serviceException(surplusBeanResultResponse.code, surplusBeanResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path mirrors the failure branch of onNext: close the dialog,
                        // let the view show a server error, then report the exception.
                        DialogLoadingUtil.closeLoadingDialog();
                        mView.showServerError();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getChatsListData(int page) {
        ApiModel.getInstance().getChatsListData(page, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SeeMeChatsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SeeMeChatsBean> chatsBeanResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (chatsBeanResultResponse.code == 100) {
                            // Refresh results go to showRefreshChatsListInfo while load-more
                            // results go to showLoadMoreChatsListInfo, the only handling
                            // difference between the two list methods.
                            mView.showRefreshChatsListInfo(chatsBeanResultResponse.data);
                        } else {
                            mView.showResponseErrorInfo(chatsBeanResultResponse.code, chatsBeanResultResponse.msg);
                            ExceptionUtils.serviceException(chatsBeanResultResponse.code, chatsBeanResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        mView.showServerError();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getChatsLoadMoreData(int page, String loadDate) {
        // page and loadDate are forwarded unchanged.
        ApiModel.getInstance().getChatsListData(page, loadDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SeeMeChatsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SeeMeChatsBean> chatsBeanResultResponse) {
                        // As in the refresh, the dialog closes before the code check, so a failed
                        // page still dismisses it.
                        DialogLoadingUtil.closeLoadingDialog();
                        //如果是网络接口返回成功。
                        if (chatsBeanResultResponse.code == 100) {
                            //修改ui
                            mView.showLoadMoreChatsListInfo(chatsBeanResultResponse.data);
                        } else {
                            mView.showResponseErrorInfo(chatsBeanResultResponse.code, chatsBeanResultResponse.msg);
                            ExceptionUtils.serviceException(chatsBeanResultResponse.code, chatsBeanResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closed here too, so a transport error never leaves the dialog on screen.
                        DialogLoadingUtil.closeLoadingDialog();
                        mView.showServerError();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
