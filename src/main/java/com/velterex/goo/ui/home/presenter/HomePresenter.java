/*
 * Loads the home screen's data from several endpoints and forwards each result to the home view.
 * Each request runs on an IO thread and reports back on the main thread. Its Disposable is added
 * to one CompositeDisposable that unSubscribe() clears. Most calls add the stored account and
 * session ids to the body. The barrage and video-match calls send no body. The lock-status call
 * sends only the target id. The file-list result is cached in SharedPreferences instead of being
 * sent to the view.
 */
package com.velterex.goo.ui.home.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.CheckLockResBean;
import com.velterex.goo.model.HomeDataBean;
import com.velterex.goo.model.NoticeBean;
import com.velterex.goo.model.SaveBean;
import com.velterex.goo.model.SemBean;
import com.velterex.goo.model.VideoMatchInfoVo;
import com.velterex.goo.ui.home.contract.HomeContract;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class HomePresenter implements HomeContract.Presenter {

  private HomeContract.View mView;
  /**
   * Shared by every request in this presenter, so one unSubscribe() cancels them all.
   */
  private CompositeDisposable mDisposable;

  public HomePresenter(HomeContract.View mView) {
    this.mView = mView;
    this.mDisposable = new CompositeDisposable();
  }

  @Override
  public void subscribe() {

  }

  @Override
  public void unSubscribe() {
    // clear() keeps the container reusable, so the presenter can issue new requests after this.
    mDisposable.clear();
  }

  @Override
  public void getHomeInfo(HashMap<String, String> map) {
    // The caller's map is sent with the session ids added by getParams. The map itself is
    // modified, so the caller sees the new keys.
    ApiModel.getInstance().getRecommendHomeInfo(getParams(map))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<ResultResponse<HomeDataBean>>() {
        @Override
        public void onSubscribe(Disposable d) {
          mDisposable.add(d);
        }

        @Override
        public void onNext(ResultResponse<HomeDataBean> response) {
          // Code, message and data are passed on raw; the view decides what a non-success code
          // means.
          mView.showHomeInfo(response.code, response.msg, response.data);
        }

        @Override
        public void onError(Throwable e) {
          // Unlike most methods here, failures reach the view, so it can leave its loading state.
          mView.failedShowHomeInfo(e);
        }

        @Override
        public void onComplete() {

        }
      });
  }

  @Override
  @Deprecated
  public void getIsClubMember() {
    // The body holds only the account and session ids, each one only when stored and non-empty.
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
    ApiModel.getInstance().checkIsClubMember(requestBody)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<ResultResponse<String>>() {
        @Override
        public void onSubscribe(Disposable d) {
          mDisposable.add(d);
        }

        @Override
        public void onNext(ResultResponse<String> response) {
          // The message is dropped; the view gets only the code and the string data.
          mView.showClubMemberRes(response.code, response.data);
        }

        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
          // Printed and also reported to the view.
          mView.failedShowClubMember(e);
        }

        @Override
        public void onComplete() {

        }
      });
  }

  @Override
  public void getVipStatus() {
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
    // Same body as the club-member check, sent to the VIP status endpoint.
    ApiModel.getInstance().checkVipStatus(requestBody)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<ResultResponse<String>>() {
        @Override
        public void onSubscribe(Disposable d) {
          mDisposable.add(d);
        }

        @Override
        public void onNext(ResultResponse<String> response) {
          mView.showVipStatusRes(response.code, response.data);
        }

        @Override
        public void onError(Throwable e) {
          // Errors are only printed; showVipStatusRes is not called, so the view keeps its
          // previous state.
          e.printStackTrace();
        }

        @Override
        public void onComplete() {

        }
      });
  }

  @Override
  public void getOneStepVipStatus() {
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
    // The response carries a Boolean, which onNext turns into a plain true or false.
    ApiModel.getInstance().checkOneStepVipStatus(requestBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResultResponse<Boolean>>() {
          @Override
          public void onSubscribe(Disposable d) {
            mDisposable.add(d);
          }

          @Override
          public void onNext(ResultResponse<Boolean> response) {
            // A response with no data (an error code) counts as false.
            mView.showOneStepVipStatus(Boolean.TRUE.equals(response.data));
          }

          @Override
          public void onError(Throwable e) {
            // On failure the view is not called at all. This differs from a response with no data,
            // which does reach the view as false.
            e.printStackTrace();
          }

          @Override
          public void onComplete() {
          }
        });
  }

  @Override
  public void getLockStatus(String targetAccountId) {
    // Only the target id is sent; no account or session ids are added here.
    ApiModel.getInstance().getLockStatusStatus(targetAccountId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<ResultResponse<CheckLockResBean>>() {
        @Override
        public void onSubscribe(Disposable d) {
          mDisposable.add(d);
        }

        @Override
        public void onNext(ResultResponse<CheckLockResBean> response) {
          // targetAccountId is passed back with the result so the view can tell which account the
          // lock status belongs to.
          mView.showLockRes(response.data, targetAccountId);
        }

        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
        }

        @Override
        public void onComplete() {

        }
      });
  }

  //获取弹幕广播的数据
  @Override
  public void getBarrageInfo() {
    // Sends no parameters. The list in data, which may be null, goes to the view as is.
    ApiModel.getInstance().getHomeBarrages()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<ResultResponse<List<NoticeBean>>>() {
        @Override
        public void onSubscribe(Disposable d) {
          mDisposable.add(d);
        }

        @Override
        public void onNext(ResultResponse<List<NoticeBean>> response) {
          mView.showBarrageInfo(response.data);
        }

        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
        }

        @Override
        public void onComplete() {

        }
      });
  }

  //获取视频速配数据
  @Override
  public void getVideoMatchInfoVo() {
    // Also sends no parameters. data goes to the view unchecked.
    ApiModel.getInstance().getVideoMatches()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<ResultResponse<VideoMatchInfoVo>>() {
        @Override
        public void onSubscribe(Disposable d) {
          mDisposable.add(d);
        }

        @Override
        public void onNext(ResultResponse<VideoMatchInfoVo> response) {
          mView.showVideoMatchInfoVo(response.data);
        }

        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
        }

        @Override
        public void onComplete() {

        }
      });
  }

  @Override
  public void getSemInfoVo(HashMap<String, String> map) {

    // The ids are written into the caller's map before it is encoded. For a map {"a":"1"} with
    // both ids stored, the body has three entries and the caller's map keeps them.
    String userId = SPUtils.getInstance().getString("key_login_accountId");
    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
    if (!StringUtils.isEmpty(userId)) {
      map.put("accountId", userId);
    }

    if (!StringUtils.isEmpty(sessionId)) {
      map.put("sessionId", sessionId);
    }
    RequestBody requestBody = ApiModel.getRequestBody(map);
    ApiModel.getInstance().getSEMInfo(requestBody)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<ResultResponse<SemBean>>() {
        @Override
        public void onSubscribe(Disposable d) {
          mDisposable.add(d);
        }

        @Override
        public void onNext(ResultResponse<SemBean> response) {
          // Only data reaches the view; code and message are ignored, so a failed response shows
          // as whatever data holds.
          mView.showSemInfoVo(response.data);
        }

        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
        }

        @Override
        public void onComplete() {

        }
      });

  }

  @Override
  public void loadFiles() {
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
    // Result is not sent to the view; onNext only caches it.
    ApiModel.getInstance().loadFiles(requestBody)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<ResultResponse<SaveBean>>() {
        @Override
        public void onSubscribe(Disposable d) {
          mDisposable.add(d);
        }


        @Override
        public void onNext(ResultResponse<SaveBean> response) {
          // The whole response is serialised to JSON and saved under "load_file_bean", so other
          // code can read it without another request. A response with no data keeps the old cache.
          SaveBean data = response.data;
          if (data == null) {
            return;
          }
          String fileJson = GsonUtils.getInstance().toJson(data);
          // Overwrites any earlier cached value under the same key.
          SPUtils.getInstance().put("load_file_bean",fileJson);
          if (response.data.getImages()!=null&&response.data.getImages().size() !=0) {
            response.data.getImages().size();

          }
        }

        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
        }

        @Override
        public void onComplete() {

        }
      });
  }

  /**
   * Adds the stored account and session ids to the given map and encodes it. The map is changed in
   * place, and an existing "accountId" or "sessionId" entry is replaced when a stored value
   * exists.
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
