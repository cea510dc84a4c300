/*
 * Drives the real-person verification flow: each public method sends one request through RxJava on
 * the io scheduler and returns the outcome on the main thread. verifyHumanHeads and
 * userVideoVerifyServer share one pattern. The caller's map gets the stored login accountId and
 * sessionId, ApiModel turns it into a RequestBody, and the subscription goes into the inherited
 * mDisposable. ipQuery works apart from the view. It fetches text from a fixed external address,
 * cuts out the first brace-delimited block and parses it into an IpQueryBean. It then hands that
 * bean to the private ipReport, which posts it to the server and ignores the reply.
 */
package com.velterex.goo.ui.mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.api.HttpApi;
import com.velterex.goo.model.IpQueryBean;
import com.velterex.goo.model.UserVideoVerifyBean;
import com.velterex.goo.ui.mine.contract.VideoVerifyContract;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.http.RetrofitWrapper;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 头像实人认证. 视频验证逻辑
 */

public class VideoVerifyPresenter extends VideoVerifyContract.Presenter {

    /**
     * Passes the view to the contract base, which supplies the mView and mDisposable used by the
     * callbacks below.
     */
    public VideoVerifyPresenter(VideoVerifyContract.View view) {
        super(view);
    }


    /**
     * 上报检测到的真实人脸
     */
    @Override
    public void verifyHumanHeads(HashMap<String, String> uploadMap) {
        // Credentials come from SharedPreferences through SPUtils. An empty or missing value
        // leaves its key out instead of sending an empty field.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            uploadMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            uploadMap.put("sessionId", sessionId);
        }
        // The caller's own map is changed by the puts above, and all its entries, including the
        // caller's, become the request body.
        RequestBody param = ApiModel.getRequestBody(uploadMap);
        ApiModel.getInstance().commitRealHeadsToServer(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to mDisposable means clearing that container
                        // cancels this request and its callbacks.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> resultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The view receives code and data for every response, success or not. The
                        // instanceof check guards the cast, because mView is typed by the base
                        // class.
                        if (mView instanceof VideoVerifyContract.View) {
                            ((VideoVerifyContract.View) mView).showVideoVerifyResult(resultResponse.code, resultResponse.data);
                        }
                        // Any code other than 100 also goes to the shared serviceException handler
                        // with the server message, so both the view and the handler see that
                        // response.
                        if (resultResponse.code != 100) {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors reach only the view, through
                        // failShowVideoVerify, and skip serviceException.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (mView instanceof VideoVerifyContract.View) {
                            ((VideoVerifyContract.View) mView).failShowVideoVerify(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询实人认证结果
     */
    @Override
    public void userVideoVerifyServer(HashMap<String, String> uploadMap) {
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            uploadMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            uploadMap.put("sessionId", sessionId);
        }
        RequestBody param = ApiModel.getRequestBody(uploadMap);
        ApiModel.getInstance().userVideoVerifyServer(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserVideoVerifyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserVideoVerifyBean> resultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Unlike verifyHumanHeads, only data is passed to the view. A non-100 code
                        // is reported separately through serviceException below.
                        if (mView instanceof VideoVerifyContract.View) {
                            ((VideoVerifyContract.View) mView).userVideoVerifyInfo(resultResponse.data);
                        }
                        if (resultResponse.code != 100) {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // This uses the same failure callback as verifyHumanHeads, so the view
                        // cannot tell from the call which request failed.
                        if (mView instanceof VideoVerifyContract.View) {
                            ((VideoVerifyContract.View) mView).failShowVideoVerify(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 上传照片列表到 服务器
     */
    @Override
    public void uploadPhotoList(List<MultipartBody.Part> body) {
        // No credentials are added here, and the multipart parts are sent exactly as the caller
        // built them.
        ApiModel.getInstance().uploadImageInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> resultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Only code 100 reaches the view, with the returned data. Any other code
                        // goes to serviceException and the view gets no callback.
                        if (resultResponse.code == 100) {
                            if (mView instanceof VideoVerifyContract.View) {
                                ((VideoVerifyContract.View) mView).showPhotoUrlInfo(resultResponse.data);
                            }
                        } else {
                            DialogLoadingUtil.closeLoadingDialog();
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Errors go only to the shared handler, and this method gives the view no
                        // failure callback.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取ip报告地址
     */
    @Override
    public void ipQuery() {
        // This call skips ApiModel and builds its own HttpApi through RetrofitWrapper, passing the
        // request target as a full address.
        HttpApi httpApi = RetrofitWrapper.getInstance("https://api.service.example:553/", "0").create(HttpApi.class);
        Observable<ResponseBody> observable = httpApi.ipQuery("http://pv.sohu.com/cityjson?ie=utf-8");

        // The whole flow is fire-and-forget: onSubscribe, onError and onComplete do nothing, and
        // no loading dialog or view callback is involved.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        // A null body ends the flow without a report.
                        if (body == null)
                            return;
                        InputStream is = body.byteStream();
                        //注意：available()这个方法是不准确的，该方法的含义是返回下一次对次输入流调用的方法可以不受阻塞
                        //地访问的估计字节数。但是由于网络原因，服务器传过来数据可能还没有传完，此时调用这个方法得到的
                        //长度会小于文件的总长度。
                        int length = 0;
                        // The buffer starts empty, so if available() or read throws, the string
                        // below is empty and the method returns.
                        byte[] buffer = new byte[0];
                        try {
                            length = is.available();
                            buffer = new byte[length];
                            is.read(buffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Bytes are decoded with the platform default charset.
                        String str = new String(buffer);
                        if (TextUtils.isEmpty(str)) {
                            return;
                        }
                        //第一个“{”的下标
                        int start = str.indexOf("{");
                        //第一个“}”之后的下标
                        int end = str.indexOf("}") + 1;

                        // end is 0 only when the text has no '}'. The body is expected to wrap one
                        // JSON object in other text. For example, with x = {"a":1}; start is 4 and
                        // end is 11, so info is {"a":1}. Only the first '}' is used, so the object
                        // cannot hold nested braces.
                        if (start != -1 && end != 0) {
                            String info = str.substring(start, end);
                            if (TextUtils.isEmpty(info)) {
                                return;
                            }
                            // A null parse result stops here, so ipReport only ever receives a
                            // non-null bean.
                            IpQueryBean ipQueryBean = GsonUtils.fromJson(info, IpQueryBean.class);
                            if (ipQueryBean == null) {
                                return;
                            }
                            //上报ip 和 定位信息
                            ipReport(ipQueryBean);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the parsed address fields with the stored credentials. The reply and any error are
     * ignored, and the subscription is not added to mDisposable.
     */
    private void ipReport(IpQueryBean ipQueryBean) {
        HashMap<String, String> uploadMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            uploadMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            uploadMap.put("sessionId", sessionId);
        }
        // Unlike the credentials, these three values are put without an emptiness check.
        uploadMap.put("cip", ipQueryBean.getCip());
        uploadMap.put("cid", ipQueryBean.getCid());
        uploadMap.put("cname", ipQueryBean.getCname());
        RequestBody param = ApiModel.getRequestBody(uploadMap);
        ApiModel.getInstance().commitIpInfoToServer(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<String> s) {
                        //ignore 不处理
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
