/*
 * Updates the user's personal voice field on the server and reports the result to the view on the
 * main thread. An empty URL is treated as a deletion. The request carries the stored login
 * credentials, and its subscription is kept in the inherited mDisposable.
 */
package com.velterex.goo.ui.mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.basecontract.UploadFileContract;
import com.velterex.goo.ui.mine.contract.VoiceRecordContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class VoiceRecordPresenter extends VoiceRecordContract.Presenter {

    /**
     * Accepts the broader UploadFileContract.View. The voice callbacks below fire only when the
     * view also implements VoiceRecordContract.View.
     */
    public VoiceRecordPresenter(UploadFileContract.View view) {
        super(view);
    }


    @Override
    public void updatePersonalVoice(String audioUrl) {
        HashMap<String, String> uploadMap = new HashMap<>();
        // A null or empty audioUrl means delete, so personalSound is sent as an empty string.
        // isDel is captured for both callbacks so the view can tell a removal from an upload.
        boolean isDel = TextUtils.isEmpty(audioUrl);
        uploadMap.put("personalSound", isDel ? "" : audioUrl);
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            uploadMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            uploadMap.put("sessionId", sessionId);
        }
        RequestBody param = ApiModel.getRequestBody(uploadMap);
        ApiModel.getInstance().updateUserInfoFromServer(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> resultResponse) {
                        // The view gets code and msg for every response, and no code check happens
                        // here.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (mView instanceof VoiceRecordContract.View) {
                            ((VoiceRecordContract.View) mView).showUpdatePersonalVoiceRes(isDel, resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (mView instanceof VoiceRecordContract.View) {
                            ((VoiceRecordContract.View) mView).failedUpdateVoice(isDel, e);
                        }
                        // Errors reach both the view callback and the shared handler.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
