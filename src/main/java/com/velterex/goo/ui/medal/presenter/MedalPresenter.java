/*
 * Fetches the medal list for the current account and hands it to the view. getMedalListData reads
 * the stored account and session IDs, posts them, and sends the response either to the view or to
 * the error helpers. Every network subscription goes into one CompositeDisposable, which
 * unSubscribe clears, so results stop reaching the view once the caller unsubscribes.
 */
package com.velterex.goo.ui.medal.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.ui.medal.contract.MedalContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class MedalPresenter implements MedalContract.Presenter {

    private MedalContract.View mView;
    private CompositeDisposable mDisposable;

    public MedalPresenter(MedalContract.View view) {
        this.mView = view;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear disposes the pending requests but keeps the container usable, so later fetches
        // still work after this call.
        mDisposable.clear();
    }

    @Override
    public void getMedalListData() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        // Empty IDs are left out rather than sent blank, so with no stored IDs the request carries
        // neither key.
        if(!StringUtils.isEmpty(accountId)){
            params.put("accountId",accountId);
        }
        if(!StringUtils.isEmpty(sessionId)){
            params.put("sessionId",sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(params);
        // The request runs on the IO scheduler and its callbacks run on the main thread, where the
        // view can be touched.
        ApiModel.getInstance()
                .getMedalListData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> response) {
                        // Only code 100 counts as success; any other code goes with its message to
                        // the service-error handler, and the view receives nothing.
                        if(response.code==100){
                            mView.showMedalListInfo(response.data);
                        }else{
                            ExceptionUtils.serviceException(response.code,response.msg);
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


    
}
