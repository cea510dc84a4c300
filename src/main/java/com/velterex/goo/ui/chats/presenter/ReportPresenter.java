/*
 * Sends report requests for an account or a topic and fetches another user's profile. Each request
 * body is built from a parameter map plus the cached login account and session IDs. mView and
 * mDisposable are inherited from the base presenter. Each subscription is added to mDisposable,
 * and results are handled on the main thread. The constructor accepts the wider
 * UploadFileContract.View, so each success path first checks that mView is a ReportContract.View
 * and drops the result otherwise. The two report calls close the loading dialog on every outcome.
 */
package com.velterex.goo.ui.chats.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.basecontract.UploadFileContract;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.ui.chats.contract.ReportContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ReportPresenter extends ReportContract.Presenter {
    private HashMap<String, String> paramsTemp;
    public ReportPresenter(UploadFileContract.View view) {
        super(view);
    }

    public HashMap<String, String> getParamsTemp() {
        return paramsTemp;
    }

    public void setParamsTemp(HashMap<String, String> paramsTemp) {
        this.paramsTemp = paramsTemp;
    }

    @Override
    public void impeachAccount(HashMap<String, String> params) {

        // The caller's map is changed in place: accountId and sessionId are written into it,
        // replacing any values already under those keys.
        String accountIdCache = SPUtils.getInstance().getString("key_login_accountId");
        String sessinalIdCache = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountIdCache)) params.put("accountId", accountIdCache);
        if (!StringUtils.isEmpty(sessinalIdCache))
            params.put("sessionId", sessinalIdCache);

        // The body is built only after the login IDs are added, so it carries both the caller's
        // report fields and the session.
        RequestBody requestBody = ApiModel.getRequestBody(params);
        ApiModel.getInstance().impeachAccount(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding to the inherited container ties this request's lifetime to it.
                        mDisposable.add(d);
                    }

                    // Only code 100 reaches the view, and only when mView is a
                    // ReportContract.View; a view of any other type gets no callback even on
                    // success.
                    @Override
                    public void onNext(ResultResponse<String> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        //如果是网络接口返回成功。
                        if (response.code == 100) {
                            //修改ui
                            if (mView instanceof ReportContract.View)
                                ((ReportContract.View) mView).showReportResult(response.data);
                        } else {
                            // The two-argument serviceException reports the failure; the view
                            // receives no failure callback.
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Transport errors close the dialog and go to ExceptionUtils without
                        // notifying the view.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void impeachTopic(HashMap<String, String> params) {
        String accountIdCache = SPUtils.getInstance().getString("key_login_accountId");
        String sessinalIdCache = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountIdCache)) params.put("accountId", accountIdCache);
        if (!StringUtils.isEmpty(sessinalIdCache))
            params.put("sessionId", sessinalIdCache);

        RequestBody requestBody = ApiModel.getRequestBody(params);

        ApiModel.getInstance().impeachTopic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered in the inherited container like the account report.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        //如果是网络接口返回成功。
                        if (response.code == 100) {
                            //修改ui
                            if (mView instanceof ReportContract.View)
                                ((ReportContract.View) mView).showReportResult(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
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
    public void getOtherAccountInfo(String viewAccountId) {
        HashMap<String, String> params = new HashMap<>();

        String accountIdCache = SPUtils.getInstance().getString("key_login_accountId");
        String sessinalIdCache = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountIdCache)) params.put("accountId", accountIdCache);
        if (!StringUtils.isEmpty(sessinalIdCache))
            params.put("sessionId", sessinalIdCache);
        // Put unconditionally, after the login IDs; HashMap accepts a null value, so a null
        // viewAccountId still becomes an entry.
        params.put("viewAccountId",viewAccountId);

        RequestBody requestBody = ApiModel.getRequestBody(params);

        ApiModel.getInstance().getUserHomeData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    // On code 100 the UserInfoBean goes to showImpeachAccountInfo, again only when
                    // mView is a ReportContract.View; this path never closes the loading dialog.
                    @Override
                    public void onNext(ResultResponse<UserInfoBean> userInfoBeanResultResponse) {
                        //如果是网络接口返回成功。
                        if (userInfoBeanResultResponse.code == 100) {
                            //修改ui
                            if (mView instanceof ReportContract.View)
                                ((ReportContract.View) mView).showImpeachAccountInfo(userInfoBeanResultResponse.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
