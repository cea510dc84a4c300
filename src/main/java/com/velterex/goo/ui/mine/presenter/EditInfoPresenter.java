/*
 * Edits the logged-in user's profile by sending updated fields and loading two kinds of user
 * detail for an edit screen. Each request merges the saved accountId and sessionId into its
 * parameters, runs on the io scheduler and is observed on the main thread, closing the loading
 * dialog first. mView and mDisposable are inherited from the EditInfoContract.Presenter base
 * class, which receives the view through the constructor. Because that view is typed as an upload
 * view, every callback checks that it is an EditInfoContract.View before casting, and a view of
 * any other kind gets no result at all.
 */
package com.velterex.goo.ui.mine.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.basecontract.UploadFileContract;
import com.velterex.goo.model.EditDetailBean;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.ui.mine.contract.EditInfoContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class EditInfoPresenter extends EditInfoContract.Presenter {

    /**
     * Read and written only through the accessors below. The reference is stored as given, not
     * copied, and stays null until setImageLocalPaths is called.
     */
    private List<String> imageLocalPaths;

    /**
     * Passes the view straight to the base class; nothing else is initialised here.
     */
    public EditInfoPresenter(UploadFileContract.View view) {
        super(view);
    }

    @Override
    public List<String> getImageLocalPaths() {
        return imageLocalPaths;
    }

    @Override
    public void setImageLocalPaths(List<String> imageLocalPaths) {
        this.imageLocalPaths = imageLocalPaths;
    }

    @Override
    public void updateUserInfo(HashMap<String, String> params) {
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            params.put("sessionId", sessionId);
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance().updateUserInfoFromServer(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> result) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view gets the code and message on every reply. Non-100 codes are
                        // also reported with the flag true, the only method in this class that
                        // passes true.
                        if (mView instanceof EditInfoContract.View) {
                            ((EditInfoContract.View) mView).showEditUserInfoResult(result.code, result.msg);
                        }
                        if (result.code != 100) {
                            ExceptionUtils.serviceException(result.code, result.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Only this method forwards network failures to the view; the two detail
                        // loaders below just close the dialog on error.
                        if (mView instanceof EditInfoContract.View) {
                            ((EditInfoContract.View) mView).failedEditUserInfo(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUserDetailInfo() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            params.put("sessionId", sessionId);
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
                    public void onNext(ResultResponse<UserInfoBean> result) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // result.data is passed even when the code is not 100, so
                        // showUserDetailInfo receives whatever data a failed reply carries.
                        if (mView instanceof EditInfoContract.View) {
                            ((EditInfoContract.View) mView).showUserDetailInfo(result.data);
                        }
                        if (result.code != 100) {
                            ExceptionUtils.serviceException(result.code, result.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the dialog is closed. Neither the view nor ExceptionUtils hears of
                        // the failure, so the screen keeps its previous content.
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUserDetail() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            params.put("sessionId", sessionId);
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance().getEditDetailData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<EditDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<EditDetailBean> result) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Follows the same pattern as getUserDetailInfo: the data reaches the view
                        // whatever the code, and non-100 codes are then reported with the flag
                        // false.
                        if (mView instanceof EditInfoContract.View) {
                            ((EditInfoContract.View) mView).showUserDetail(result.data);
                        }
                        if (result.code != 100) {
                            ExceptionUtils.serviceException(result.code, result.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
