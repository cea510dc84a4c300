/*
 * Sends a caller-built video operation request and reports the outcome to the view, tagged with
 * the caller's type so the view knows which operation answered. The request runs on the io
 * scheduler, results arrive on the main thread, and unSubscribe cancels any still pending.
 */
package com.velterex.goo.ui.chats.presenter;

import com.velterex.goo.api.ApiModel;
import com.velterex.goo.ui.chats.contract.FlashChatContract;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FlashChatPresenter implements FlashChatContract.Presenter {
    private FlashChatContract.ContractView mView;
    private CompositeDisposable mDisposable;

    public FlashChatPresenter(FlashChatContract.ContractView view) {
        mView = view;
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
    public void getVideoOperateRes(int type, Map<String, String> map) {

        ApiModel.getInstance().getVideoOperateRes(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> res) {
                        // Every response is forwarded with its raw code and data, success or not,
                        // so the view decides what the code means.
                        mView.showVideoOperateResult(type, res.code, res.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures are reported as code -1 with data false.
                        mView.showVideoOperateResult(type, -1, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


}
