/*
 * Runs the verification center screen. On each resume it asks the presenter for the user's
 * verification state, and userVideoVerifyInfo shows the men card or the women and goddess cards,
 * setting each button from the status strings. The men and women buttons lead, after status checks
 * and a permission request, to CustomFaceLivenessActivity (request 106); the goddess button leads
 * to a one-item image/video picker (request 188). A picked path goes to the presenter as a
 * multipart upload; the returned URL comes back through showPhotoUrlInfo, which for a video first
 * uploads a thumbnail, then addGoddess submits the result and closes the screen. The fields
 * mpPath, ringDuring and godUrl carry state from the pick through these later callbacks.
 */
package com.velterex.goo.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.GlideEngine;
import com.velterex.goo.model.UserVideoVerifyBean;
import com.velterex.goo.ui.dynamic.activity.FileUtils;
import com.velterex.goo.ui.dynamic.activity.MediaExtraBean;
import com.velterex.goo.ui.dynamic.activity.MediaUtils;
import com.velterex.goo.ui.mine.contract.VideoVerifyContract;
import com.velterex.goo.ui.mine.presenter.VideoVerifyPresenter;
import com.velterex.goo.ui.vip.popup.VideoVerifyPop;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.popup.PermissionSetPopup;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 功能：视频认证-认证中(实人认证流程)（未认证）
 */
public class VideoVerifyActivity extends BaseCustomActivity implements VideoVerifyContract.View {
    public static final String TAG = VideoVerifyActivity.class.getSimpleName();

    /**
     * Button and shade overlay pairs for the men, women and goddess cards: setVideoVerifyStatus
     * either enables a button and hides its shade, or disables it and shows the shade.
     */
    @BindView(R.id.tv_act_video_verify_verify_btn) TextView tvVerifyBtn;
    @BindView(R.id.tv_noverify_shade) TextView tvShadeBtn;
    @BindView(R.id.tv_women_act_video_verify_verify_btn) TextView tvWoMenVerifyBtn;
    @BindView(R.id.tv_women_noverify_shade) TextView tvWoMenShadeBtn;
    @BindView(R.id.tv_goddess_act_video_verify_verify_btn) TextView tvGoddessVerifyBtn;
    @BindView(R.id.tv_goddess_noverify_shade) TextView tvGoddessShadeBtn;


    /**
     * Card containers whose visibility userVideoVerifyInfo switches by the user's sex.
     */
    @BindView(R.id.cv_men_bg) CardView cv_men_bg;
    @BindView(R.id.cv_women_bg) CardView cv_women_bg;
    @BindView(R.id.cv_goddess_bg) CardView cv_goddess_bg;
    @BindView(R.id.tv_goddess_act_video_verify_result) TextView tvGoddessTitle;
    /**
     * Replaced on every onResume; uploadPhotoList calls it, so it is only usable after the first
     * onResume has run.
     */
    private VideoVerifyPresenter presenter;

    private RxPermissions rxPermissions;

    /**
     * Null until the presenter delivers the status; while null, tapping a verify button just
     * finishes the screen.
     */
    private UserVideoVerifyBean userVideoVerifyBean;

    @Override
    public int getContentView() {
        return R.layout.activity_newvideo_verify;
    }

    @Override
    protected void initBundleData(Bundle bundle) {

    }

    @Override
    public void initView() {
        // These helpers are used later by showPhotoUrlInfo to build the video thumbnail, so they
        // must exist before any picker result arrives.
        mediaUtils = new MediaUtils();
        fileUtils = new FileUtils(this);
        initHeader();
        // The permission methods call rxPermissions without a null check, so this must run before
        // any button can be tapped.
        initPermissionUtil();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh presenter and request on each resume let the buttons reflect any status change
        // made while the liveness screen or a popup was in front; the parameter map is sent empty.
        presenter = new VideoVerifyPresenter(this);
        HashMap<String, String> parameter = new HashMap<>();
        presenter.userVideoVerifyServer(parameter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void initHeader() {
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
        setHeaderTitle("认证中心");
    }

    /**
     * 初始化权限管理工具类
     */
    private void initPermissionUtil() {
        rxPermissions = new RxPermissions(this);
    }

    /**
     * 去认证
     */
    @OnClick({R.id.tv_act_video_verify_verify_btn, R.id.tv_goddess_act_video_verify_verify_btn,R.id.tv_women_act_video_verify_verify_btn})
    public void doVedioVerify(View v) {
        // The men and women buttons share one path; the goddess button runs a longer chain of
        // checks before opening the picker.
        switch (v.getId()) {
            case R.id.tv_act_video_verify_verify_btn:
            case R.id.tv_women_act_video_verify_verify_btn:
                // Status not loaded yet (or the load failed): the screen closes instead of
                // guessing.
                if(null!=userVideoVerifyBean){
                    // Avatar failure is checked first and returns, so it takes priority over the
                    // real-person status; each popup gets a mode string and request code 102.
                    if(TextUtils.equals("FAIL",userVideoVerifyBean.getAvatarStatus())){
                        new VideoVerifyPop(this, userVideoVerifyBean,"avatarStatus",102)
                                .showPopupWindow();
                        return;
                    }
                    // Only a "FAIL" real status blocks with a popup; any other value, including
                    // "NONE", goes on to the permission request and the liveness screen.
                    if(TextUtils.equals("FAIL",userVideoVerifyBean.getRealStatus())) {
                        new VideoVerifyPop(this, userVideoVerifyBean,"realFail",102)
                                .showPopupWindow();
                    }else {
                        requestPermissionsBeforeVerify();
                    }

                }else {
                    finish();
                }
                break;
            case R.id.tv_goddess_act_video_verify_verify_btn:
                if(null!=userVideoVerifyBean){
                    if(TextUtils.equals("FAIL",userVideoVerifyBean.getAvatarStatus())){
                        new VideoVerifyPop(this, userVideoVerifyBean,"avatarStatusgod",102)
                                .showPopupWindow();
                        return;
                    }
                    // Goddess checks in order: avatar FAIL, real status NONE, real status FAIL,
                    // user level FAIL; the first match shows its popup and returns. For example,
                    // avatar fine with real status "NONE" shows the "godStatus" popup, and the
                    // picker opens only when none of the four match.
                    if(TextUtils.equals("NONE",userVideoVerifyBean.getRealStatus())){
                        new VideoVerifyPop(this, userVideoVerifyBean,"godStatus",102)
                                .showPopupWindow();
                        return;
                    }
                    if(TextUtils.equals("FAIL",userVideoVerifyBean.getRealStatus())) {
                        new VideoVerifyPop(this, userVideoVerifyBean,"realFailGod",102)
                                .showPopupWindow();
                        return;
                    }

                    if(TextUtils.equals("FAIL",userVideoVerifyBean.getUserLevel())){
                        new VideoVerifyPop(this, userVideoVerifyBean,"godFail",102)
                                .showPopupWindow();
                        return;
                    }
                    openGalleryAndCamera();
                }else {
                    finish();
                }
                break;
        }
    }

    /**
     * 打开相册和拍照
     */
    public void openGalleryAndCamera() {
        // The picker needs only READ_EXTERNAL_STORAGE; when it is already granted, no system
        // dialog is shown.
        boolean isGalleryPermissionGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (isGalleryPermissionGranted) {
            startGalleryAct();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {//同意
                            startGalleryAct();
                        } else {//拒绝
                            // On denial, the popup text is filled from permission_show_desc with a
                            // gallery label and the storage permission name.
                            showPermissionPop(getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission)));
                        }
                    });
        }
    }


    /***
     * 打开相册
     */
    private void startGalleryAct() {
        // Single selection of one image or one video with a camera entry, returning right after
        // the pick; images are compressed at quality 90 unless under the 700 size threshold.
        // Request code 188 is matched in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)
                .isCamera(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .maxVideoSelectNum(1)
                .queryMaxFileSize(10)// 设置查询最大文件容量，默认无限制
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isCamera(true)//显示拍照按钮
                .isEnableCrop(false)// 是否裁剪
                .compressQuality(90)// 图片压缩后输出质量 0~ 100
                .isCompress(true)// 是否压缩
                .minimumCompressSize(700)// 小于多少k的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .withAspectRatio(3, 5)// 裁剪比例
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .forResult(188);
    }

    /**
     * 视频视频认证页面
     */
    public void requestPermissionsBeforeVerify() {
        // All three permissions are checked up front so the liveness screen opens at once when
        // nothing is missing.
        boolean isCameraGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA);
        boolean is_READ_EXTERNAL_STORAGE = PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean is_WRITE_EXTERNAL_STORAGE = PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isCameraGranted && is_READ_EXTERNAL_STORAGE && is_WRITE_EXTERNAL_STORAGE) {
            gotoVideoVerify();
        } else {
            // requestEachCombined emits a single combined result whose granted flag is true only
            // when every requested permission was granted.
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            //已经全部被允许
                            gotoVideoVerify();
                        } else {
                            String name = getString(R.string.video_verify);
                            StringBuilder stringBuilder = new StringBuilder();
                            // The missing list is built from the flags taken before the request,
                            // and each entry ends with "、". For example, with camera and read
                            // storage both missing, the text is the camera name, "、", the storage
                            // name, and the trailing "、" is then removed.
                            if (!isCameraGranted) {
                                stringBuilder.append(getString(R.string.camera_permission)).append("、");
                            }
                            if (!is_READ_EXTERNAL_STORAGE) {
                                stringBuilder.append(getString(R.string.sd_permission)).append("、");
                            }
                            if (stringBuilder.length() > 0) {
                                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            }
                            showPermissionPop(getString(R.string.permission_show_desc, name, stringBuilder));
                        }
                    });
        }
    }

    private void showPermissionPop(CharSequence content) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(content);
        permissionSetPopup.showPopupWindow();
    }

    /**
     * 去实人认证
     */
    private void gotoVideoVerify() {
        // Request code 106 is the one onActivityResult treats as a completed liveness check.
        startActivityForResult(CustomFaceLivenessActivity.class, 106);
    }

    /**
     * 实人认证完成或选择图片/视频后的回调处理
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful liveness check passes RESULT_OK back to whatever opened this screen and
        // closes it; a cancelled result leaves the screen open.
        if (requestCode == 106 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 188 && resultCode == RESULT_OK) {
            // The picker allows one item, so this loop normally runs once and sets mpPath and
            // starts one upload.
            List<LocalMedia> obtainedMedialist = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : obtainedMedialist) {
                int mineType = PictureMimeType.getMimeType(media.getMimeType());
                // On Android 10 and later the library's Android Q path is used instead of getPath
                // for both images and videos.
                boolean android10 = SdkVersionUtils.checkedAndroid_Q();
                if(mineType == PictureMimeType.ofVideo()){
                    if (android10) {
                        // The marker suffix tags videos, so uploadPhotoList and showPhotoUrlInfo
                        // can tell them from images by the path string alone. For example,
                        // "/d/v.mp4" becomes "/d/v.mp4" followed by the marker.
                        insertPhotoToAdapter(media.getAndroidQToPath()+"woshishipin");
                    } else {
                        Log.e("insert", "media==" + media+"  path=="+media.getPath());
                        insertPhotoToAdapter(media.getPath()+"woshishipin");
                    }
                }else{
                    if (android10) {
                        insertPhotoToAdapter(media.getAndroidQToPath());
                    } else {
                        insertPhotoToAdapter(media.getPath());
                    }
                }
            }
        }

    }

    private void insertPhotoToAdapter(String compressPath) {
        // mpPath is kept because showPhotoUrlInfo runs later, after the server returns a URL, and
        // needs the local video path for the thumbnail.
        mpPath=compressPath;
        uploadPhotoList(compressPath);
    }

    private String mpPath;
    /**
     * 上传所选的图片或视频
     *
     * @param filepath 本地文件地址
     */
    private void uploadPhotoList(String filepath) {
        // The form carries a "type" field and one "imageFile" file part.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        int count=0;
        // An empty path leaves count at 0, so nothing is sent and no loading dialog appears.
        if(!TextUtils.isEmpty(filepath)){
            String filevv=null;
            if(filepath.endsWith("woshishipin")){
                // Splitting on the marker and taking element 0 restores the real file path; type
                // "8" marks a video upload, while images use type "3".
                filevv=filepath.split("woshishipin")[0];
                builder.addFormDataPart("type", "8");
                File videoFile=new File(filevv);
                // The File-based body streams the file as it is, sent under the form-data media
                // type.
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
                builder.addFormDataPart("imageFile", videoFile.getName(), imageBody);
                Log.e("TAG", "videoUrl==" + filepath+"准备上传视频file"+ videoFile.getName());
            }else {
                //取出图片的文件名
                   builder.addFormDataPart("type", "3");
                    File file = new File(filepath);
                    //图片上传不压缩，质量保证
                    //转换成流上传
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    builder.addFormDataPart("imageFile", file.getName(), imageBody);
            }
            count = 1;
        }
        if(count!=0){
            // The presenter is given the built parts, not the whole body; the loading dialog is
            // shown once the upload has been handed off.
            List<MultipartBody.Part> parts = builder.build().parts();
            LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
            presenter.uploadPhotoList(parts);
            DialogLoadingUtil.showLoadingDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void userVideoVerifyInfo(UserVideoVerifyBean bean) {
        // Stored so the click handler can check statuses; a null bean leaves the UI as it was.
        userVideoVerifyBean=bean;
        if(null!=userVideoVerifyBean){
            // "MALE" shows only the men card and passes "" as the goddess status; "FEMALE" shows
            // the women and goddess cards; any other value changes no visibility and sets no
            // button state.
            if(TextUtils.equals("MALE",userVideoVerifyBean.getSex())){
                cv_men_bg.setVisibility(View.VISIBLE);
                cv_women_bg.setVisibility(View.GONE);
                cv_goddess_bg.setVisibility(View.GONE);
                setVideoVerifyStatus(userVideoVerifyBean.getSex(),userVideoVerifyBean.getRealStatus(),"");
            }else if(TextUtils.equals("FEMALE",userVideoVerifyBean.getSex())){
                cv_men_bg.setVisibility(View.GONE);
                cv_women_bg.setVisibility(View.VISIBLE);
                cv_goddess_bg.setVisibility(View.VISIBLE);
                // The colour is resolved and wrapped in a span that
                // MyApplication.getReplacedSpannableText applies to the goddess instruction text.
                int color = ContextCompat.getColor(VideoVerifyActivity.this, R.color.color_fe5435);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                tvGoddessTitle.setText(MyApplication.getReplacedSpannableText("请上传您本人 <#露脸#>照片或视频，平台会对您的资料进行审核，您将在12小时内收到审核结果",colorSpan));
                setVideoVerifyStatus(userVideoVerifyBean.getSex(),userVideoVerifyBean.getRealStatus(),userVideoVerifyBean.getUserLevel());
            }

        }
    }

    @Override
    public void failShowVideoVerify(Throwable e) {

    }

    @Override
    public void showPhotoUrlInfo(String url) {
        // godUrl keeps the last URL returned by the upload.
        godUrl=url;
        Log.e("insert","imageUrls"+url);
        // A URL containing ".mp4" first needs a thumbnail upload; any other URL is submitted
        // straight to addGoddess.
        if(url.contains(".mp4")){
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            int count=0;
            if(!TextUtils.isEmpty(godUrl)){
                //取出图片的文件名
                String filevv=null;
                // The marker is present only when the picked item was a video; for a ".mp4" URL
                // without it, count stays 0 and nothing is sent.
                if(mpPath.endsWith("woshishipin")){
                    // Removes the marker to get the local video file picked earlier.
                    filevv=mpPath.split("woshishipin")[0];
                    File file = new File(filevv);
                    // The FileProvider authority is the app package plus ".fileprovider", so it
                    // has to match the provider declared for the app.
                    Uri fileUri = FileProvider.getUriForFile(this,
                            AppUtils.getAppPackageName() + ".fileprovider",
                            file);
                    // ringDuring is stored in a field because the upload callback later deletes
                    // the thumbnail file it points to.
                    ringDuring = mediaUtils.getRingDuring(this, fileUri);
                    Uri videoUri = ringDuring.getThumbPath();

                    Log.e("TAG", "videoUrl==" + godUrl+"准备上传图片videoUri"+ fileUri.toString());
                    // The thumbnail Uri is resolved to a file path; that path is both the uploaded
                    // file and, below, the part's filename, unlike uploadPhotoList, which uses
                    // File.getName().
                    String imageFilePathFromURI = fileUtils.getFilePathByUri(videoUri);
                    File fileFromFilePath = new File(imageFilePathFromURI);
                    //图片上传不压缩，质量保证
                    //转换成流上传
                    builder.addFormDataPart("type", "3");
                    //图片上传不压缩，质量保证
                    //转换成流上传
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileFromFilePath);
                    builder.addFormDataPart("imageFile", imageFilePathFromURI, imageBody);
                    count = 1;
                }
            }
            if(count!=0){
                List<MultipartBody.Part> parts = builder.build().parts();
                DialogLoadingUtil.showLoadingDialog(this);
                // This thumbnail upload goes to ApiModel directly instead of through the
                // presenter, so its result is handled here: the work runs on the io scheduler and
                // the callbacks run on the main thread.
                ApiModel.getInstance().uploadImageInfo(parts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResultResponse<String>>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResultResponse<String> imgResponse) {
                                // Code 100 means success; any other code closes the dialog,
                                // reports the code and message through ExceptionUtils, and does
                                // not submit the application.
                                if (imgResponse.code != 100) {
                                    DialogLoadingUtil.closeLoadingDialog();
                                    ExceptionUtils.serviceException(imgResponse.code,imgResponse.msg);
                                    return;
                                } else {
                                    Log.e("TAG","上传图片成功");
                                    DialogLoadingUtil.closeLoadingDialog();
                                    // After success, the thumbnail's MediaStore row is removed by
                                    // its DATA path and the file is deleted. The submitted URL
                                    // then gets the response data as a "p" query value; for
                                    // example, "v.mp4" with data "t.jpg" becomes "v.mp4?p=t.jpg".
                                    File imgFile = new File(fileUtils.getFilePathByUri(ringDuring.getThumbPath()));
                                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            MediaStore.Images.Media.DATA + "=?",
                                            new String[]{fileUtils.getFilePathByUri(ringDuring.getThumbPath())});
                                    imgFile.delete();
                                    addGoddess(url+"?p="+imgResponse.data);
                                }
                            }
                            @Override
                            public void onError(Throwable t) {
                                // On a network error the dialog closes and addGoddess is not
                                // called, so the screen stays open.
                                DialogLoadingUtil.closeLoadingDialog();
                                ExceptionUtils.handleException(t);
                            }
                            @Override
                            public void onComplete() {
                            }
                        });
            }

        }else{
            // Non-video URLs skip the thumbnail step.
            addGoddess(url);
        }

    }

    /**
     * //申请女神
     * @param url
     */
    private void addGoddess(String url){
        // Request fields: imgUrls, type "5", and the stored accountId and sessionId, which are
        // added only when non-empty.
        Map<String, String> parameter = new HashMap<>();
        parameter.put("imgUrls",url);
        parameter.put("type","5");
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        //公共参数
        if (!StringUtils.isEmpty(accountId)) {
            parameter.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            parameter.put("sessionId", sessionId);
        }
        // ApiModel.getRequestBody turns the map into the request body sent with setUserAuthAdd.
        RequestBody requestBody = ApiModel.getRequestBody(parameter);
        ApiModel.getInstance().setUserAuthAdd(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ResultResponse o) {
                       // Both outcomes close the screen; code 100 shows the submitted toast, and
                       // any other code shows the already-submitted toast.
                       if(o.code==100){
                           Toast.makeText(VideoVerifyActivity.this,"提交成功，请等待审核结果",Toast.LENGTH_SHORT).show();
                           finish();
                       }else{
                           Toast.makeText(VideoVerifyActivity.this,"审核已提交,请耐心等待",Toast.LENGTH_SHORT).show();
                           finish();
                       }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a request error the exception is handed to ExceptionUtils and the
                        // screen stays open.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据Uri查询文件的本地路径，查询不到时返回Uri自身的路径
     */
    public String getPathFromURI(Uri uri) {
        // Queries every column and reads "_data"; a null cursor or a missing column falls back to
        // the Uri's own path.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        // getColumnIndex returns -1 when "_data" is absent, which the next check turns into the
        // fallback path.
        int columnIndex = cursor.getColumnIndex("_data");
        if (columnIndex == -1) {
            cursor.close();
            return uri.getPath();
        }
        String path = cursor.getString(columnIndex);
        // Each path that has a cursor closes it before returning.
        cursor.close();
        return path;
    }

    /**
     * 拿到视频认证状态，然后操作UI
     * @param verifyStatus 认证状态码
     */
    private void setVideoVerifyStatus(String sex, String verifyStatus,String verifyStatusGoddess) {
        // Status strings come from the VideoVerifyStatus array. Index 0 enables the button with
        // verify_immediately; 1 or 4 disables it with verify_init and the shade; 2 disables it
        // with verify_complete and the shade; 3 enables it with re_examination; any other value
        // disables it with verify_immediately and no shade.
        String[] verifyStatusNames = getResources().getStringArray(R.array.VideoVerifyStatus);
        //设置按钮的状态
        if(sex.equals("MALE")){
            if (TextUtils.equals(verifyStatus, verifyStatusNames[0])) {
                tvVerifyBtn.setEnabled(true);
                tvVerifyBtn.setText(R.string.verify_immediately);
                tvShadeBtn.setVisibility(View.GONE);
            } else if (TextUtils.equals(verifyStatus, verifyStatusNames[1]) || TextUtils.equals(verifyStatus, verifyStatusNames[4])) {
                tvVerifyBtn.setEnabled(false);
                tvVerifyBtn.setText(R.string.verify_init);
                tvShadeBtn.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(verifyStatus, verifyStatusNames[2])) {
                tvVerifyBtn.setEnabled(false);
                tvVerifyBtn.setText(R.string.verify_complete);
                tvShadeBtn.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(verifyStatus, verifyStatusNames[3])) {
                tvVerifyBtn.setEnabled(true);
                tvVerifyBtn.setText(R.string.re_examination);
                tvShadeBtn.setVisibility(View.GONE);
            } else {
                tvVerifyBtn.setEnabled(false);
                tvVerifyBtn.setText(R.string.verify_immediately);
                tvShadeBtn.setVisibility(View.GONE);
            }
        }else{
            if (TextUtils.equals(verifyStatus, verifyStatusNames[0])) {
                tvWoMenVerifyBtn.setEnabled(true);
                tvWoMenVerifyBtn.setText(R.string.verify_immediately);
                tvWoMenShadeBtn.setVisibility(View.GONE);
            } else if (TextUtils.equals(verifyStatus, verifyStatusNames[1]) || TextUtils.equals(verifyStatus, verifyStatusNames[4])) {
                tvWoMenVerifyBtn.setEnabled(false);
                tvWoMenVerifyBtn.setText(R.string.verify_init);
                tvWoMenShadeBtn.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(verifyStatus, verifyStatusNames[2])) {
                tvWoMenVerifyBtn.setEnabled(false);
                tvWoMenVerifyBtn.setText(R.string.verify_complete);
                tvWoMenShadeBtn.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(verifyStatus, verifyStatusNames[3])) {
                tvWoMenVerifyBtn.setEnabled(true);
                tvWoMenVerifyBtn.setText(R.string.re_examination);
                tvWoMenShadeBtn.setVisibility(View.GONE);
            } else {
                tvWoMenVerifyBtn.setEnabled(false);
                tvWoMenVerifyBtn.setText(R.string.verify_immediately);
                tvWoMenShadeBtn.setVisibility(View.GONE);
            }
            // The goddess button applies the same status table to the user-level string; for male
            // users this branch is not reached, so the "" they pass is never read.
            if (TextUtils.equals(verifyStatusGoddess, verifyStatusNames[0])) {
                tvGoddessVerifyBtn.setEnabled(true);
                tvGoddessVerifyBtn.setText(R.string.verify_immediately);
                tvGoddessShadeBtn.setVisibility(View.GONE);
            } else if (TextUtils.equals(verifyStatusGoddess, verifyStatusNames[1]) || TextUtils.equals(verifyStatusGoddess, verifyStatusNames[4])) {
                tvGoddessVerifyBtn.setEnabled(false);
                tvGoddessVerifyBtn.setText(R.string.verify_init);
                tvGoddessShadeBtn.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(verifyStatusGoddess, verifyStatusNames[2])) {
                tvGoddessVerifyBtn.setEnabled(false);
                tvGoddessVerifyBtn.setText(R.string.verify_complete);
                tvGoddessShadeBtn.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(verifyStatusGoddess, verifyStatusNames[3])) {
                tvGoddessVerifyBtn.setEnabled(true);
                tvGoddessVerifyBtn.setText(R.string.re_examination);
                tvGoddessShadeBtn.setVisibility(View.GONE);
            } else {
                tvGoddessVerifyBtn.setEnabled(false);
                tvGoddessVerifyBtn.setText(R.string.verify_immediately);
                tvGoddessShadeBtn.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Presenter callbacks below are empty, so their failures and results leave the screen
     * unchanged.
     */
    @Override
    public void failedGetImageUrls(Throwable e) {

    }

    @Override
    public void showVideoVerifyResult(int errorCode,String alertMessage) {

    }

    @Override
    public void showImageUrls(List<String> imageUrls) {

    }

    /**
     * Created in initView and used when building and cleaning up the video thumbnail.
     */
    private MediaUtils mediaUtils;
    private FileUtils fileUtils;
    /**
     * Set in showPhotoUrlInfo and read again in the thumbnail upload's success callback.
     */
    private MediaExtraBean ringDuring;
    private String godUrl;
}
