/*
 * Loads the nearby list, a further page of it, and a banner for the nearby view. The list calls
 * put the stored account and session ids into the caller's map through getParams. They run on an
 * IO thread and report on the main thread, with each Disposable held in one CompositeDisposable
 * that unSubscribe() clears. The first load and the load-more call hit the same endpoint; they
 * differ only in which view method gets the result.
 */
package com.velterex.goo.ui.home.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.NearByDateBean;
import com.velterex.goo.model.NearbyBannerBean;
import com.velterex.goo.ui.home.contract.NearbyContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class NearByPresenter implements NearbyContract.Presenter {

  private NearbyContract.View  mView;
  private CompositeDisposable mDisposable;

  public NearByPresenter(NearbyContract.View mView) {
    this.mView = mView;
    this.mDisposable = new CompositeDisposable();
  }

  @Override
  public void subscribe() {

  }

  @Override
  public void unSubscribe() {
    // Cancels every pending list and banner request but keeps the container reusable.
    mDisposable.clear();
  }

  //初始化数据
  @Override
  public void getNearByInfo(HashMap<String, String> map) {
    // Paging fields such as the page number come from the caller's map; this method only adds the
    // session ids.
    ApiModel.getInstance().getNearbyList(getParams(map))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<ResultResponse<NearByDateBean>>() {
        @Override
        public void onSubscribe(Disposable d) {
          mDisposable.add(d);
        }

        @Override
        public void onNext(ResultResponse<NearByDateBean> response) {
          // Code and message are passed on raw, so the view handles non-success codes itself.
          mView.showNearByInfo(response.code, response.msg, response.data);
        }

        @Override
        public void onError(Throwable e) {
          mView.failedShowNearByInfo(e);
        }

        @Override
        public void onComplete() {
        }
      });
  }

  //下拉加载更多
  @Override
  public void getNearByListMore(HashMap<String, String> map) {
    // Same request as getNearByInfo. The caller is expected to have moved the paging values in the
    // map.
    ApiModel.getInstance().getNearbyList(getParams(map))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<ResultResponse<NearByDateBean>>() {
        @Override
        public void onSubscribe(Disposable d) {
          mDisposable.add(d);
        }

        @Override
        public void onNext(ResultResponse<NearByDateBean> response) {
          mView.showLoadMoreInfo(response.code, response.msg, response.data);
        }

        @Override
        public void onError(Throwable e) {
          // Both the first-load and load-more errors share one view callback, so the view cannot
          // tell them apart by callback.
          mView.failedShowNearByInfo(e);
        }

        @Override
        public void onComplete() {

        }
      });
  }

  //后台获取banner
  @Override
  public void getNearByBanner() {
    HashMap<String, String> paramsMap = new HashMap<>();
    String userId = SPUtils.getInstance().getString("key_login_accountId");
    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
    if (!StringUtils.isEmpty(userId)) {
      paramsMap.put("accountId", userId);
    }

    if (!StringUtils.isEmpty(sessionId)) {
      paramsMap.put("sessionId", sessionId);
    }

    RequestBody requestBody = ApiModel.getRequestBody(paramsMap);

    ApiModel.getInstance().getNearbyBanner(requestBody)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<ResultResponse<NearbyBannerBean>>() {
        @Override
        public void onSubscribe(Disposable d) {
          mDisposable.add(d);
        }

        @Override
        public void onNext(ResultResponse<NearbyBannerBean> response) {
          // The loading dialog is closed before the code is checked, so it closes on success and
          // on service errors alike; onError closes it too.
          DialogLoadingUtil.closeLoadingDialog();
          // Code 100 is success; any other code goes to the shared service-error handler with an
          // extra true flag, and the view is not called.
          if (response.code == 100) {
            mView.showBanner(response.data);
          } else {
            ExceptionUtils.serviceException(response.code, response.msg,true);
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

  /**
   * Writes the stored ids into the given map, replacing existing entries, and encodes it. The
   * caller's map keeps the added keys.
   */
  private RequestBody getParams(HashMap<String, String> materials) {
    String userId = SPUtils.getInstance().getString("key_login_accountId");
    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
    if (!StringUtils.isEmpty(userId)) {
      materials.put("accountId", userId);
    }

    if (!StringUtils.isEmpty(sessionId)) {
      materials.put("sessionId", sessionId);
    }

    return ApiModel.getRequestBody(materials);
  }
}
