/*
 * Loads the wallet balance for the logged-in user and passes the code, message and UserPocketBean
 * to the view. It implements the contract interface directly and owns its CompositeDisposable.
 * unSubscribe clears that container, which cancels a pending query, while subscribe does nothing.
 */
package com.velterex.goo.ui.mine.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.UserPocketBean;
import com.velterex.goo.ui.mine.contract.WalletContract;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * @describe   钱包逻辑处理
 */
public class WalletPresenter implements WalletContract.Presenter{


    /**
     * Holds the subscription of each balance query so unSubscribe can cancel any that are still
     * running.
     */
    private CompositeDisposable mDisposable;
    private WalletContract.View mView;

    public WalletPresenter(WalletContract.View mView) {
        this.mView = mView;
        this.mDisposable = new CompositeDisposable();
    }

    /**
     * 查询钱包余额
     */
    @Override
    public void queryPocketInfo(HashMap<String, String> uploadMap) {
        // The stored credentials are added only when non-empty, and they are added to the caller's
        // own map.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            uploadMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            uploadMap.put("sessionId", sessionId);
        }
        RequestBody param = ApiModel.getRequestBody(uploadMap);
        ApiModel.getInstance().getUserPocketInfoRes(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserPocketBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserPocketBean> userPocketBeanResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view decides success or failure from the code, because no code is
                        // checked here.
                        mView.showQueryPocketInfo(userPocketBeanResultResponse.code, userPocketBeanResultResponse.msg, userPocketBeanResultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Network errors go only to the view, with no shared exception handler
                        // involved.
                        mView.failedConnectServer(e);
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
        // clear disposes the current subscriptions but keeps the container usable, so
        // queryPocketInfo can run again after unSubscribe.
        mDisposable.clear();
    }
}
