/*
 * Fetches and saves a user's album through the shared API client and reports the results to an
 * album view. Each call builds a string map from the stored login accountId and sessionId plus one
 * value from the caller, turns it into a request body, runs the request on the io scheduler and
 * delivers the reply on the Android main thread. Every subscription is added to mDisposable, which
 * the constructor creates once per presenter. Both reply handlers close the loading dialog before
 * anything else, so a dialog opened by the caller is dismissed on success, on a server error and
 * on a network failure alike.
 */
package com.velterex.goo.ui.mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.AlbumBean;
import com.velterex.goo.ui.medal.contract.EditIAlbumContract;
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

public class  AlbumPresenter implements EditIAlbumContract.Presenter {

    private EditIAlbumContract.View mView;
    /**
     * Collects the Disposable of each request started here, handed over in onSubscribe.
     */
    private CompositeDisposable mDisposable;

    public AlbumPresenter(EditIAlbumContract.View view) {

        this.mView = view;
        this.mDisposable = new CompositeDisposable();

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
    }

    @Override
    public void getAlbum(String otherAccountId) {
        // A key is added only when its value is non-empty, so a missing login or a blank
        // otherAccountId leaves that key out of the body instead of sending an empty field.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            params.put("sessionId", sessionId);
        if (!TextUtils.isEmpty(otherAccountId))
            params.put("otherAccountId", otherAccountId);
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance().getAlbum(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<AlbumBean>>() {
                    // Registering the disposable here is what lets the collection cancel this
                    // request later.
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<AlbumBean> result) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // 100 is the code these presenters treat as success. Only then is
                        // result.data passed to showAlbum; any other code goes to the shared
                        // service-error handler along with its message.
                        if (result.code == 100) {
                            mView.showAlbum(result.data);
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg, true);
                        }
                    }

                    // Transport or parsing failures arrive here instead of onNext. The view is not
                    // told about them; only the shared exception handler is.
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
    public void saveAlbum(String photoUrl) {
        // Uses the same session fields as getAlbum. The photo URL goes under the "photo" key and
        // is dropped when it is empty.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            params.put("sessionId", sessionId);
        if (!TextUtils.isEmpty(photoUrl))
            params.put("photo", photoUrl);
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance().saveAlbum(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> result) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The Boolean payload is never read. Success is judged from the code
                        // alone, and the view's saveAlbum callback takes no data.
                        if (result.code == 100) {
                            mView.saveAlbum();
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg, true);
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

}
