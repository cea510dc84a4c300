/*
 * Downloads an APK through the Retrofit HttpApi and hands the saved file to the installer.
 * downLoadFile checks the URL and the target directory, replaces any running observer, and builds
 * an Rx chain. That chain streams the body to disk via writeFile on the IO scheduler and delivers
 * the File to DefaultFileObserver on the main thread. From Android O, the observer asks a resumed
 * activity for install permission if it is missing; otherwise it calls
 * InstallUtils.installNewestApk. The singleton shares isDownloading, archivePath and the current
 * observer across calls, and clears MyApplication.isAlwaysConnect, which LoopRequestService checks
 * before polling.
 */
package com.velterex.goo.service;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.velterex.goo.api.HttpApi;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.widget.library.http.RetrofitWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * APK文件下载工具类
 */
public class ApkDownloadUtils {
    private boolean isDownloading = false;

    private static ApkDownloadUtils instance;

    private ApkDownloadUtils() {
    }

    /**
     * Creates the single instance lazily and takes the lock only while it is still null.
     */
    public static ApkDownloadUtils getInstance() {
        if (instance == null) {
            synchronized (ApkDownloadUtils.class) {
                if (instance == null) {
                    instance = new ApkDownloadUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Read by LoopRequestService so the update popup is not offered while a download is running.
     */
    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * 下载文件到指定路径
     * @param downloadUrl 下载URL
     * @param archivePath 文件存储路径
     */
    public void downLoadFile(String downloadUrl, String archivePath) {
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(archivePath)) {
            return;
        }
        // Stored for DefaultFileObserver, which passes it to the installer or to the permission
        // request.
        this.archivePath = archivePath;
        // The file name is the text after the last slash: ".../files/app-2.apk" gives "app-2.apk".
        // A URL ending in "/" or not ending in ".apk" is ignored.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(fileName) || (!fileName.endsWith(".apk"))) {
            return;
        }
        // Disposing the previous subscription means only the newest download can deliver a file to
        // the observer.
        if (fileObserver != null) {
            fileObserver.cancelHttp();
        }
        fileObserver = new DefaultFileObserver();
        isDownloading = true;
        // With this flag off, the polling service skips its version checks during the download.
        MyApplication.isAlwaysConnect = false;
        RetrofitWrapper.getInstance("https://api.app.example:553/", "0")
                .create(HttpApi.class)
                .downloadFile(downloadUrl)
                .map(body -> writeFile(body, archivePath, fileName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileObserver);

    }

    /**
     * 停止文件下载任务
     * @return true:取消文件下载功能成功,
     */
    public boolean cancelHttpCall() {
        // Returns true whenever an observer has ever been created, even if its download has
        // already finished.
        if (fileObserver != null) {
            fileObserver.cancelHttp();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Falls back to the application context when no BaseCustomActivity is resumed;
     * installNewestApk adds FLAG_ACTIVITY_NEW_TASK, so either kind of context can start the
     * installer.
     */
    private Context getCurrentContext() {
        Context context = MyApplication.getContext();
        for (Activity activity : MyApplication.activities) {
            if (activity instanceof BaseCustomActivity && ((BaseCustomActivity) activity).isActResumed()) {
                context = activity;
                break;
            }
        }
        return context;
    }

    private File writeFile(ResponseBody body, String archivePath, String fileName) {
        InputStream is = body.byteStream();
        File file = new File(archivePath, fileName);
        FileOutputStream fos = null;
        //如果已存在的,那么先删除
        if (file.exists()) {
            file.delete();
        }
        try {
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = -1;
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether the copy succeeded or failed; after a failure the
            // method returns null.
            try {
                is.close();
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private DefaultFileObserver fileObserver;
    private String archivePath;

    class DefaultFileObserver extends DefaultObserver<File> {

        void cancelHttp() {
            cancel();
        }

        @Override
        public void onNext(File file) {
            if (file != null) {
                String fileName = file.getName();
                // From Android O the user must allow this app to install packages. Without that
                // permission, the first resumed BaseCustomActivity is asked to request it, and
                // nothing is installed here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = MyApplication.getContext().getPackageManager().canRequestPackageInstalls();
                    if (!b) {
                        for (Activity activity : MyApplication.activities) {
                            if (activity instanceof BaseCustomActivity && ((BaseCustomActivity) activity).isActResumed()) {
                                ((BaseCustomActivity) activity).requireInstallPermissionForApk(file, archivePath, fileName);
                                break;
                            }
                        }
                    } else {
                        InstallUtils.installNewestApk(getCurrentContext(), file, archivePath, fileName);
                    }
                } else {
                    InstallUtils.installNewestApk(getCurrentContext(), file, archivePath, fileName);
                }
            }
            // isDownloading is also cleared in onError and onComplete, so the isDownloading check
            // in LoopRequestService passes again after any outcome.
            isDownloading = false;
        }

        @Override
        public void onError(Throwable e) {
            isDownloading = false;
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            isDownloading = false;
        }
    }

}
