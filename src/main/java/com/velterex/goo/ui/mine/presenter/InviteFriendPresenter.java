/*
 * Loads the invite-friends data for the logged-in user. queryInviteFriends builds a map from the
 * stored login accountId and sessionId plus the optional tab and lastTime arguments. It turns the
 * map into a request body through ApiModel and subscribes to getInviteFriends on an IO thread,
 * with the result delivered on the main thread. Each subscription is added to mDisposable, which
 * unSubscribe clears to cancel requests still running.
 */
package com.velterex.goo.ui.mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.InviteFriendsBean;
import com.velterex.goo.ui.mine.contract.InviteContract;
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

public class InviteFriendPresenter implements InviteContract.Presenter {

    private InviteContract.View mView;
    private CompositeDisposable mDisposable;

    public InviteFriendPresenter(InviteContract.View mView) {
        this.mView = mView;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() rather than dispose() keeps the CompositeDisposable reusable, so
        // queryInviteFriends still works after unSubscribe has run.
        mDisposable.clear();
    }

    @Override
    public void queryInviteFriends(String tab, String lastTime) {

        HashMap<String, String> map = new HashMap<>();

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        // tab and lastTime are optional. A null or empty argument leaves the key out of the
        // request instead of sending an empty value.
        if (!TextUtils.isEmpty(tab)) map.put("tab", tab);
        if (!TextUtils.isEmpty(lastTime)) map.put("lastTime", lastTime);

        RequestBody requestBody = ApiModel.getRequestBody(map);

        ApiModel.getInstance().getInviteFriends(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<InviteFriendsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<InviteFriendsBean> resultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (resultResponse.code == 100) {
                            // The view receives the code as well, though on this branch it is
                            // always 100.
                            mView.showFriends(resultResponse.code, resultResponse.data);
                        } else {
                            // A non-100 code goes to ExceptionUtils with an extra true argument,
                            // unlike the two-argument call used by the other requests in this
                            // package.
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg,true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed here too, so it also goes away after an error and
                        // not only after a response.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
