/*
 * Sends multipart image parts to ApiModel on the io scheduler and delivers each result on the
 * Android main thread to the View given at construction. Every request's Disposable goes into one
 * shared CompositeDisposable, so unSubscribe cancels all pending uploads at once. Both upload
 * paths close the loading dialog on every response or error. Each then reports to the view with a
 * list of URL strings, null, or the throwable.
 */
package com.velterex.goo.basecontract;

import com.velterex.goo.api.ApiModel;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class UploadPresenter implements UploadFileContract.Presenter {

    private List<String> imageLocalPaths;


    public List<String> getImageLocalPaths() {
        return imageLocalPaths;
    }

    public void setImageLocalPaths(List<String> imageLocalPaths) {
        this.imageLocalPaths = imageLocalPaths;
    }

    /**
     * Shared by both upload methods. clear() disposes every tracked request but leaves the
     * container usable, so new uploads can start after unSubscribe.
     */
    protected CompositeDisposable mDisposable;
    protected UploadFileContract.View mView;

    /**
     * Callbacks reach this view without a null check, so a non-null view must be passed.
     */
    public UploadPresenter(UploadFileContract.View view) {
        this.mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Disposing the tracked requests stops their observers, so no response from them reaches
        // the view after this call.
        mDisposable.clear();
    }

    @Override
    public void uploadImageList(List<MultipartBody.Part> list) {
        ApiModel.getInstance().uploadImageListInfo(list)
                .subscribeOn(Schedulers.io())//分配到io线程
                .observeOn(AndroidSchedulers.mainThread())//回到主线程，更新ui
                .subscribe(new Observer<ResultResponse<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<String>> listResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Only code 100 passes the server's list on. Any other code sends null and
                        // then calls serviceException, so showImageUrls must accept null; for
                        // example, code 101 yields showImageUrls(null).
                        if (listResultResponse.code == 100) {
                            mView.showImageUrls(listResultResponse.data);
                        } else {
                            mView.showImageUrls(null);
                            ExceptionUtils.serviceException(listResultResponse.code, listResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Errors from the request reach the view through failedGetImageUrls rather
                        // than showImageUrls, after the dialog is closed.
                        mView.failedGetImageUrls(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void uploadImage(List<MultipartBody.Part> list) {
        // Same flow as uploadImageList, but the response carries a single string, which is wrapped
        // in a list so both methods report through showImageUrls.
        ApiModel.getInstance().uploadImageInfo(list)
                .subscribeOn(Schedulers.io())//分配到io线程
                .observeOn(AndroidSchedulers.mainThread())//回到主线程，更新ui
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (stringResultResponse.code == 100) {
                            // A success produces a one-element list holding the returned data,
                            // e.g. [data].
                            List<String> urls = new ArrayList<>();
                            urls.add(stringResultResponse.data);
                            mView.showImageUrls(urls);
                        } else if (stringResultResponse.code == 106) {
                            // Code 106: pass the code, message and data on to the view
                            List<String> urls = new ArrayList<>();
                            // The resulting three-element list ["106", msg, data] can be told
                            // apart from a one-element success by its size or its first entry.
                            urls.add("106");
                            urls.add(stringResultResponse.msg);
                            urls.add(stringResultResponse.data);
                            mView.showImageUrls(urls);
                        } else {
                            mView.showImageUrls(null);
                            ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        mView.failedGetImageUrls(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
