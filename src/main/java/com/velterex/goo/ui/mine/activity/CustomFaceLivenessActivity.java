/*
 * Wraps the face liveness screen so that a finished check becomes an image upload and then a
 * server verification, with a popup that offers a retry or exit when a step fails. On success the
 * captured base64 images are decoded to JPEG files on an IO thread, then on the main thread they
 * are turned into multipart parts that the presenter is asked to upload. The URL list that arrives
 * through showImageUrls is cached, joined with commas and submitted for verification.
 * showVideoVerifyResult then stores the new status and closes with RESULT_OK, or offers a retry.
 * On a detection or action timeout, isTimeOutVerifySucceed decides between submitting an empty URL
 * list and showing the retry popup.
 */
package com.velterex.goo.ui.mine.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.listener.OnPopupWindowSelectListener;
import com.velterex.goo.model.UserVideoVerifyBean;
import com.velterex.goo.ui.mine.contract.VideoVerifyContract;
import com.velterex.goo.ui.mine.presenter.VideoVerifyPresenter;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.popup.FaceDetectPop;
import com.velterex.goo.widget.popup.UpAndDownPop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CustomFaceLivenessActivity extends FaceLivenessActivity
        implements OnPopupWindowSelectListener, VideoVerifyContract.View {

    private FaceDetectPop mDetectPop;
    /**
     * Holds the URLs last delivered to showImageUrls; onSelectEnsure resubmits them when
     * non-empty, and it is cleared at creation and when fetching URLs fails, so the next retry
     * falls back to the timeout flag.
     */
    private List<String> verifyImageUrlList;
    private VideoVerifyPresenter presenter;
    /**
     * 动作超时状态，默认false，活体成功
     */
    private boolean isTimeOutVerifySucceed = true;
    /**
     * 上传的集合中是否包括final bitmap
     */
    private boolean isNeedIncludeLastBitmap;

    /**
     * Builds the retry popup and presenter after the superclass setup, then reads the timeout flag
     * before any liveness callback can consult it; the image strip is made INVISIBLE, so it keeps
     * its layout space.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyImageUrlList = null;
        mDetectPop = new FaceDetectPop(this);
        mDetectPop.setOnPopupWindowSelectListener(this);
        presenter = new VideoVerifyPresenter(this);
        setTimeOutFlag();
        mImageLayout.setVisibility(View.INVISIBLE);
        setTimeDetectValue(isTimeOutVerifySucceed);
    }

    /**
     * The flag comes from NumberUtils.parseBoolean on a fixed string with false as fallback; when
     * it ends up false, timeouts show the retry popup and a passed verification waits for a
     * manual-review prompt before closing.
     */
    private void setTimeOutFlag() {
        isTimeOutVerifySucceed = NumberUtils.parseBoolean("false", false);
    }

    /**
     * Dispatches on the final liveness status: success decodes and uploads the full image map, a
     * detection or action timeout stops the camera and either submits empty URLs or asks to retry,
     * and any other status is only logged. The top tip view is updated afterwards in every case.
     */
    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status,
                                     String message,
                                     HashMap<String, ImageInfo> base64ImageList,
                                     HashMap<String, ImageInfo> base64ImageCropList,
                                     int currentLivenessCount) {
        super.onLivenessCompletion(status, message, base64ImageList, base64ImageCropList, currentLivenessCount);
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            DialogLoadingUtil.showLoadingDialog(this);
            // The loading dialog opened here is closed by decodeBitmapsToFiles only on empty input
            // or a decode error; on success it stays open while the upload proceeds.
            decodeBitmapsToFiles(base64ImageList);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout || status == FaceStatusNewEnum.FaceLivenessActionCodeTimeout) {
            // Stopping the preview before either branch keeps the camera idle while the popup is
            // up; onSelectEnsure calls startPreview to resume it.
            stopPreview();
            if (isTimeOutVerifySucceed) {
                uploadEmptyImageUrls();
            } else {
                mDetectPop.showAtLocation(mFaceDetectRoundView, Gravity.CENTER, 0, 0);
            }
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("百度人脸识别异常状态:\n");
            stringBuilder.append("licenseID=").append("YOUR_LICENSE_ID").append("\n");
            stringBuilder.append("licenseName=").append("idl-license.face-android").append("\n");
            stringBuilder.append("FaceStatusEnum=").append(status);
            new Exception(stringBuilder.toString());
            LogUtils.e("status="+status+"error=="+stringBuilder.toString());
        }
        setTopTipVisibility(isTimeOutVerifySucceed, status, message);
    }


    /**
     * Ranks entries by the float parsed from the third underscore-separated part of each key,
     * highest first; for example a part of 0.92 sorts ahead of 0.87. Each key needs at least three
     * parts or the comparator throws. Only the top crop entry is passed on, as a one-entry map, to
     * decodeBitmapsToFiles.
     */
    private void getBestImage(HashMap<String, ImageInfo> base64ImageList, HashMap<String, ImageInfo> base64ImageCropList) {
        if (base64ImageList != null && base64ImageList.size() > 0) {
            Set<Map.Entry<String, ImageInfo>> entrys = base64ImageList.entrySet();
            List<Map.Entry<String, ImageInfo>> vals = new ArrayList<>(entrys);
            Collections.sort(vals, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String key_1 = o1.getKey();
                    String[] key_22 = key_1.split("_");
                    String score_str_1 = key_22[2];
                    String key_2 = o2.getKey();
                    String[] key_222 = key_2.split("_");
                    String score_str_2 = key_222[2];
                    return Float.valueOf(score_str_2).compareTo(Float.valueOf(score_str_1));
                }
            });
        }

        if (base64ImageCropList != null && base64ImageCropList.size() > 0) {
            Set<Map.Entry<String, ImageInfo>> entrys_img = base64ImageCropList.entrySet();
            List<Map.Entry<String, ImageInfo>> vals_img = new ArrayList<>(entrys_img);
            Collections.sort(vals_img, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String key_1 = o1.getKey();
                    String[] key_22 = key_1.split("_");
                    String score_str_1 = key_22[2];
                    String key_2 = o2.getKey();
                    String[] key_222 = key_2.split("_");
                    String score_str_2 = key_222[2];
                    return Float.valueOf(score_str_2).compareTo(Float.valueOf(score_str_1));
                }
            });

            String imgBase64 = vals_img.get(0).getValue().getBase64();
            HashMap<String, ImageInfo> bestImageMap = new HashMap<>();
            bestImageMap.put(vals_img.get(0).getKey(), vals_img.get(0).getValue());
            decodeBitmapsToFiles(bestImageMap);
        }
    }

    /**
     * 未活体上传空的集合
     */
    private void uploadEmptyImageUrls() {
        // Sends verification type 1 with an empty imgUrls string, the same request shape
        // uploadImageUrls builds, but without any captured images.
        HashMap<String, String> bitmapParts = new HashMap<>();
        bitmapParts.put("type", "1");
        bitmapParts.put("imgUrls", "");
        presenter.verifyHumanHeads(bitmapParts);
    }

    private void setTimeDetectValue(boolean isTimeOutVerify) {
    }

    /**
     * Every branch sets the top tip view to INVISIBLE, so the flag, status and message only select
     * which branch runs.
     */
    private void setTopTipVisibility(boolean isTimeOutVerify, FaceStatusNewEnum status, String message) {
        if (isTimeOutVerify) {
            if ((status == FaceStatusNewEnum.DetectRemindCodeTimeout || status == FaceStatusNewEnum.FaceLivenessActionCodeTimeout)) {
                mTipsTopView.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(message) && message.contains("未检测")) {
                mTipsTopView.setVisibility(View.INVISIBLE);
            } else {
                mTipsTopView.setVisibility(View.INVISIBLE);
            }
        } else {
            mTipsTopView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns nothing; the file list arrives asynchronously at uploadFilesToServer on the main
     * thread. Null or empty input closes the loading dialog and shows an error toast without
     * touching the disk.
     */
    private void decodeBitmapsToFiles(HashMap<String, ImageInfo> base64ImageList) {
        if (base64ImageList == null || base64ImageList.isEmpty()) {
            DialogLoadingUtil.closeLoadingDialog();
            ToastUtils.showShort(R.string.unknown_error);
            return;
        }
        Observable.just(base64ImageList)
                .map(it -> {
                    Set<Map.Entry<String, ImageInfo>> liveImageSet = it.entrySet();
                    List<File> base64ImageList1 = new ArrayList<>();
                    int imageSize = liveImageSet.size();
                    int emptyIndex = 0;
                    for (Map.Entry<String, ImageInfo> entry : liveImageSet) {
                        emptyIndex += 1;
                        byte[] data = null;
                        // A single entry is always written. With more entries, the last one in the
                        // map's iteration order is skipped unless isNeedIncludeLastBitmap is set;
                        // for three entries, emptyIndex is 1 and 2 for the written files and 3 for
                        // the skipped one. Since the map is a HashMap, which entry comes last is
                        // not tied to its key.
                        if (imageSize == 1) {
                            data = Base64Utils.decode(entry.getValue().getBase64(), 2);
                        } else {
                            if (emptyIndex < imageSize) {
                                data = Base64Utils.decode(entry.getValue().getBase64(), 2);
                            } else if (isNeedIncludeLastBitmap) {
                                data = Base64Utils.decode(entry.getValue().getBase64(), 2);
                            }
                        }
                        if (data != null) {
                            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
                            //自定义文件名字
                            File emptyFile = generateEmptyImageFile();
                            // Bytes are copied in 1024-byte chunks; an IOException here, or a
                            // decode failure, ends the stream in onError, which closes the dialog
                            // and shows an error toast.
                            OutputStream outputStream = new FileOutputStream(emptyFile);
                            int read = 0;
                            byte[] buf = new byte[1024];
                            while ((read = byteArrayInputStream.read(buf)) != -1) {
                                outputStream.write(buf, 0, read);
                            }
                            byteArrayInputStream.close();
                            outputStream.close();
                            //添加文件到上传列表中
                            base64ImageList1.add(emptyFile);
                        }
                    }
                    return base64ImageList1;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<File>>() {
                    @Override
                    public void onNext(List<File> files) {
                        uploadFilesToServer(files);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ToastUtils.showShort(R.string.unknown_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 生成空文件
     */
    private File generateEmptyImageFile() {
        //重新生成文件名，不使用相机生成的文件名
        File externalCacheDir = getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the public
        // Pictures directory is used instead; the file is only named here and is created when the
        // caller opens a FileOutputStream on it.
        if (externalCacheDir == null) {
            externalCacheDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        // The file name depends on the current millisecond and a random suffix, not on the
        // camera's own file name.
        String nameStr = "RealHead_Auth_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg";
        return new File(externalCacheDir, nameStr);
    }

    /**
     * 上传多个文件到服务器
     */
    private void uploadFilesToServer(List<File> fileList) {

        // Builds a form body with type 3 and one imageFile part per file, each named after its
        // file, then hands only the parts, not the assembled body, to the presenter.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        multipartBuilder.addFormDataPart("type", "3");
        //获取文件
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            multipartBuilder.addFormDataPart("imageFile", file.getName(), fileBody);
        }
        MultipartBody body = multipartBuilder.build();
        List<MultipartBody.Part> bitmapParts = body.parts();
        presenter.uploadImageList(bitmapParts);
    }


    @Override
    public void showPhotoUrlInfo(String msg) {
    }

    /**
     * Cancelling the retry popup leaves the screen without setting a result.
     */
    @Override
    public void onSelectCancel() {
        finish();
    }

    /**
     * Cached URLs are resubmitted first, so a verification failure after a successful upload skips
     * a new capture; otherwise an empty URL list is sent or the camera restarts, depending on
     * isTimeOutVerifySucceed.
     */
    @Override
    public void onSelectEnsure() {
        if (verifyImageUrlList != null && !verifyImageUrlList.isEmpty()) {
            uploadImageUrls(verifyImageUrlList);
        } else {
            if (isTimeOutVerifySucceed) {
                uploadEmptyImageUrls();
            } else {
                startPreview();
            }
        }
    }

    /**
     * Shared failure prompt for an empty URL list, a failed URL fetch, a failed verification
     * request and a negative result; its buttons lead to onSelectEnsure and onSelectCancel.
     */
    private void showResetPop() {
        mDetectPop.setContent("认证失败，是否重新认证？");
        mDetectPop.showAtLocation(mFaceDetectRoundView, Gravity.CENTER, 0, 0);
    }

    /**
     * The list is cached before the check, so a null or empty list shows the retry popup and
     * onSelectEnsure then falls through to the timeout flag.
     */
    @Override
    public void showImageUrls(List<String> urlList) {
        verifyImageUrlList = urlList;
        if (verifyImageUrlList == null || verifyImageUrlList.isEmpty()) {
            showResetPop();
        } else {
            uploadImageUrls(urlList);
        }
    }

    /**
     * 上传至后台
     */
    private void uploadImageUrls(List<String> imageUrlList) {
        // The guard matters because removing the trailing comma below would throw on an empty
        // builder.
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            return;
        }
        HashMap<String, String> bitmapParts = new HashMap<>();
        bitmapParts.put("type", "1");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < imageUrlList.size(); i++) {
            stringBuilder.append(imageUrlList.get(i)).append(",");
        }
        // Drops the trailing separator; for the list a, b the builder holds "a,b," and becomes
        // "a,b".
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        bitmapParts.put("imgUrls", stringBuilder.toString());
        presenter.verifyHumanHeads(bitmapParts);
    }

    @Override
    public void failedGetImageUrls(Throwable throwable) {
        // Clearing the cache makes the next ensure skip resubmission and fall back to the timeout
        // flag.
        verifyImageUrlList = null;
        showResetPop();
    }

    @Override
    public void userVideoVerifyInfo(UserVideoVerifyBean infoBean) {
    }

    /**
     * Code 100 means the request was handled and verifyResult carries the outcome as a boolean
     * string; any other code closes the screen without RESULT_OK. A false or unparseable outcome
     * shows the retry popup.
     */
    @Override
    public void showVideoVerifyResult(int code, String verifyResult) {
        if (code == 100) {
            boolean isSucceed = NumberUtils.parseBoolean(verifyResult, false);
            if (isSucceed) {
                if (isTimeOutVerifySucceed) {
                    String[] statusArray = getResources().getStringArray(R.array.VideoVerifyStatus);
                    //修改认证状态
                    SPUtils.getInstance().put("key_login_user_video_status", statusArray[1]);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    final UpAndDownPop upAndDownPop = new UpAndDownPop(this);
                    upAndDownPop.setTitle("提示");
                    upAndDownPop.setContent("头像已提交,请等待人工审核");
                    upAndDownPop.setRightButton("确定");
                    upAndDownPop.showPopupWindow();
                    upAndDownPop.setOnLeftOrRightLisenter(new UpAndDownPop.LeftOrRightLisenter() {

                        @Override
                        public void right() {
                            upAndDownPop.dismiss();
                            // After the popup is dismissed, closing is posted through the round
                            // view with a 500 ms delay, repeating the status write and RESULT_OK
                            // of the direct branch.
                            mFaceDetectRoundView.postDelayed(() -> {
                                String[] statusArray = getResources().getStringArray(R.array.VideoVerifyStatus);
                                SPUtils.getInstance().put("key_login_user_video_status", statusArray[1]);
                                setResult(RESULT_OK);
                                finish();
                            },500L);
                        }

                        @Override
                        public void left() {

                        }
                    });
                }
            } else {
                showResetPop();
            }
        } else {
            finish();
        }
    }

    /**
     * A failed verification request keeps verifyImageUrlList, so choosing ensure resubmits the
     * same URLs.
     */
    @Override
    public void failShowVideoVerify(Throwable throwable) {
        showResetPop();
    }
}
