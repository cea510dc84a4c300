/*
 * Backs the screen that publishes a dynamic: it loads the user's medal list, uploads chosen photos
 * and submits the finished post. The medal and publish requests add the stored login account and
 * session to their form fields. The photo upload sends its multipart parts unchanged. All three
 * run on the io scheduler and report back on the Android main thread, registering with one
 * CompositeDisposable that unSubscribe clears. The upload and publish callbacks close a loading
 * dialog on both success and error, but none of these methods opens it.
 */
package com.velterex.goo.ui.dynamic.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.ui.dynamic.contact.DynamicIssueContract;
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DynamicIssuePresenter implements DynamicIssueContract.Presenter {
    private CompositeDisposable mDisposable;
    private DynamicIssueContract.View mView;

    public DynamicIssuePresenter(DynamicIssueContract.View view) {
        mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Disposes every tracked request so no callback reaches mView afterwards, and leaves the
        // composite ready for new subscriptions.
        mDisposable.clear();
    }

    @Override
    public void getMedalListData() {
        // The form carries only the login fields. No other parameter is sent for the medal list.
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
        ApiModel.getInstance().getMedalListData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> response) {
                        // There are three outcomes for code 100. A non-empty list goes to the
                        // view. An empty list does nothing. A null list is sent to the service
                        // error handler even though the code was 100.
                        if (response.code == 100) {
                            if (response.data != null) {
                                if (response.data.size() > 0) {
                                    mView.showMedalListInfo(response.data);
                                }
                            } else {
                                ExceptionUtils.serviceException(response.code, response.msg);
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
    public void uploadPhotoList(List<MultipartBody.Part> parts) {
        // The parts go straight to the upload call without the account and session fields that the
        // other requests in this class add.
        ApiModel.getInstance().uploadImageInfo(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        // The dialog is closed before the branch, so it goes away whether the code
                        // is 100 or not.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            // The returned string reaches the view without a null check.
                            mView.showPhotoUrlInfo(response.data);
                        } else {
                            DialogLoadingUtil.closeLoadingDialog();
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
    public void publishDynamicData(HashMap<String, String> maps) {
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            maps.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            maps.put("sessionId", sessionId);
        }

        RequestBody requestBody = ApiModel.getRequestBody(maps);
        ApiModel.getInstance().publishDynamicData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            // A code-100 response whose data is false or missing closes the
                            // dialog and does nothing else. The view gets no failure callback.
                            if (Boolean.TRUE.equals(response.data)) {
                                mView.showPublishDynamicInfo();
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error handler runs first and then the dialog is closed. Both steps
                        // happen on every error.
                        ExceptionUtils.handleException(e);
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
