/*
 * Loads the chat-lock medal groups, submits a new lock selection, and shapes the groups into one
 * flat list for a multi-type adapter. getChatLockMedals fetches a list of ChatLockBean on the io
 * scheduler. On success, turnChatLockToMedals flattens it in a second io-to-main pipeline into a
 * header item per group followed by that group's medals, and hands the result to showAllMedals.
 * API requests are tracked in mDisposable, which unSubscribe disposes. After that, the collection
 * disposes any later addition at once, so requests made afterwards are cancelled immediately.
 */
package com.velterex.goo.ui.mine.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.ChatLockBean;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.model.MedalGroupType;
import com.velterex.goo.ui.mine.contract.ChatLockContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatLockPresenter implements ChatLockContract.Presenter {

    private ChatLockContract.View mView;
    /**
     * Visible to subclasses and the package, unlike mView.
     */
    protected CompositeDisposable mDisposable;

    public ChatLockPresenter(ChatLockContract.View view) {
        this.mView = view;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getChatLockMedals(String accountId) {
        // The request takes no arguments. Results reach the view through showAllMedals on a server
        // reply, or through failedShowMedals on a network failure.
        ApiModel.getInstance().getChatLockMedalsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<ChatLockBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<ChatLockBean>> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) { // 服务器返回成功
                            List<ChatLockBean> data = response.data;
                            turnChatLockToMedals(data); // 将服务器返回结果转换成MedalBean样式
                        } else {
                            // The view is handed null in place of a list before the service error
                            // is reported, so a rejected code and a failed conversion look the
                            // same to showAllMedals.
                            mView.showAllMedals(null);
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // A network failure calls failedShowMedals rather than showAllMedals,
                        // which keeps it distinct from a server-side rejection.
                        mView.failedShowMedals(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void resetLockMedals(String medals) {
        ApiModel.getInstance().resetLockMedalsList(medals)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view receives the code and message on every reply, success or not.
                        // Only non-100 codes also go to the shared service-error handler.
                        mView.showResetLockMedalResult(response.code, response.msg);
                        if (response.code != 100) {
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

    /**
     * fromArray(data) emits the whole list as a single item, so apply runs once. For example,
     * group A with medals [m1, m2] and group B with none give [header A, m1, m2, header B].
     */
    private void turnChatLockToMedals(List<ChatLockBean> data) {
        Observable.fromArray(data).flatMap(new Function<List<ChatLockBean>, ObservableSource<List<MultiItemEntity>>>() {
            @Override
            public ObservableSource<List<MultiItemEntity>> apply(List<ChatLockBean> lockBeans) throws Exception {
                // Returning null from a flatMap mapper makes RxJava raise a NullPointerException,
                // which lands in onError below. A null or empty list therefore ends with
                // showAllMedals(null).
                if (lockBeans == null || lockBeans.isEmpty()) return null;
                List<MultiItemEntity> list = new ArrayList<>();
                for (int i = 0; i < lockBeans.size(); i++) {
                    ChatLockBean lockBean = lockBeans.get(i);
                    List<MedalBean> medalBeans = lockBean.getMedals();
                    // MedalGroupType serves as the header row, and only its type name is set.
                    MedalGroupType groupType = new MedalGroupType();
                    groupType.setTypeName(lockBean.getTypeName());
                    list.add(groupType);
                    // The skip comes after the header is added, so a group with a null or empty
                    // medal list still shows its header.
                    if (medalBeans == null || medalBeans.isEmpty()) continue;
                    list.addAll(medalBeans);
                }
                return Observable.just(list);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> list) {
                        mView.showAllMedals(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When conversion fails, the trace is printed and the view gets null, the
                        // same outcome as a non-success server code.
                        e.printStackTrace();
                        mView.showAllMedals(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void unSubscribe() {
        // Unlike clear, dispose leaves the collection permanently disposed, so this presenter
        // should not start new requests afterwards.
        mDisposable.dispose();
    }

}
