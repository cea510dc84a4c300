/*
 * Runs as a service that periodically asks the server whether a newer app version exists and shows
 * an update popup. onCreate starts a Timer that fires first after 6 seconds and then every 10
 * seconds. Each tick sends the request only while MyApplication.isAlwaysConnect is true. The
 * request runs on the IO scheduler and the result is handled on the main thread. There,
 * InstallUtils decides whether the version is new, and ApkDownloadUtils is checked so no popup
 * appears during a download. onDestroy cancels the timer.
 */
package com.velterex.goo.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.AppUpdateBean;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.popup.AppUpdatePop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 描述 轮询检查APP版本更新
 */
public class LoopRequestService extends Service {
    /**
     * Polling period in milliseconds, applied after the initial 6000 ms delay.
     */
    private final long durationPolling = 10000;
    private Timer mTimer;
    private WorkBinder mBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = new WorkBinder();
        startPolling();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开启轮询服务
     */
    private void startPolling() {
        // An existing timer is cancelled first, so repeated calls never leave two timers polling.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Read on the Timer's own thread. ApkDownloadUtils and InstallUtils set it to
                // false, which makes every later tick skip the check while the timer keeps
                // running.
                boolean b = MyApplication.isAlwaysConnect;
                if (b) {
                    checkVersionUpdate();
                }
            }
        }, 6000, durationPolling);
    }

    /**
     * 检查版本更新,本地版本号小于app更新版本号时,弹窗提示;
     */
    private void checkVersionUpdate() {
        // Called from the Timer thread; subscribeOn moves the network call to the IO scheduler, so
        // the tick returns at once.
        ApiModel.getInstance()
                .checkVersionUpdate()
                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程中执行
                .subscribe(new DefaultObserver<ResultResponse<AppUpdateBean>>() {
                    @Override
                    public void onNext(ResultResponse<AppUpdateBean> appUpdateBeanResultResponse) {
                        if (InstallUtils.isNewVersion(appUpdateBeanResultResponse.data)
                                && !ApkDownloadUtils.getInstance().isDownloading()) {
                            // Shows a popup on every resumed BaseCustomActivity, but only while
                            // AppUpdatePop.PopShowingTagList is empty.
                            for (Activity activity : MyApplication.activities) {
                                if (activity instanceof BaseCustomActivity && ((BaseCustomActivity) activity).isActResumed()
                                        && AppUpdatePop.PopShowingTagList.isEmpty()) {
                                    AppUpdatePop appUpdatePop = new AppUpdatePop(activity);
                                    appUpdatePop.setAppUpdateBean(appUpdateBeanResultResponse.data);
                                    appUpdatePop.showPopupWindow();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Errors are dropped; the next timer tick simply sends the request again.
                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

    /**
     * 停止轮询服务
     */
    private void stopPolling() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binder is created in onCreate, so it exists before any client binds.
        // WorkBinder.getService gives callers in this package direct access to the service
        // instance.
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPolling();
    }

    public class WorkBinder extends Binder {
        LoopRequestService getService() {
            return LoopRequestService.this;
        }
    }

}
