/*
 * Fetches the medal list and hands it to the filter view. It builds a request from the stored
 * login account and session ids, runs it on an IO thread, and delivers the result on the main
 * thread. Every subscription is collected in one CompositeDisposable that unSubscribe() clears.
 */
package com.velterex.goo.ui.home.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.ui.home.contract.FilterContract;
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

public class FilterPresenter implements FilterContract.Presenter {

  private FilterContract.View                  mView;
  /**
   * Holds all in-flight requests so unSubscribe() can cancel them together.
   */
  private CompositeDisposable mDisposable;

  public FilterPresenter(FilterContract.View mView) {
    this.mView = mView;
    this.mDisposable = new CompositeDisposable();
  }

  @Override
  public void subscribe() {

  }

  @Override
  public void unSubscribe() {
    // clear() disposes current requests but leaves the container usable, so requests can be made
    // again after unSubscribe().
    mDisposable.clear();
  }

  //获取勋章列表数据
  @Override
  public void getMedalListData(String targetAccountId) {
    HashMap<String, String> paramsMap = new HashMap<>();
    String userId = SPUtils.getInstance().getString("key_login_accountId");
    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
    // Empty or missing stored ids are left out of the body rather than sent as empty values.
    if (!StringUtils.isEmpty(userId)) {
      paramsMap.put("accountId", userId);
    }
    if (!StringUtils.isEmpty(sessionId)) {
      paramsMap.put("sessionId", sessionId);
    }

    RequestBody requestBody = ApiModel.getRequestBody(paramsMap);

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
          // Only code 100 counts as success. Any other code goes to the shared service-error
          // handler, and the view is not called.
          if (response.code == 100) {
            mView.showMedalListInfo(response.data);
          } else {
            ExceptionUtils.serviceException(response.code, response.msg);
          }
        }

        @Override
        public void onError(Throwable e) {
          // Transport or parsing failures go to the shared handler; the view is not told.
          ExceptionUtils.handleException(e);
        }

        @Override
        public void onComplete() {
        }
      });
  }
}
