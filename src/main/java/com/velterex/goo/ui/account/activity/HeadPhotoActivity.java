/*
 * Lets a user pick, crop and upload a profile photo during sign-up, then submits the collected
 * registration data and opens MainActivity. Tapping the photo, the edit label or the next button
 * leads to openPics, which checks storage read permission and launches a one-photo picker (request
 * 102). onActivityResult turns the pick into a system crop (request 103), and the crop result goes
 * to uploadSelectedCropedUri, which shows the image and hands a multipart body to the presenter.
 * The contract's View callbacks showImageUrls and failedGetImageUrls clear isHeaderUploading and
 * relabel the next button, and that label then decides what nextStep does.
 */
package com.velterex.goo.ui.account.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.basecontract.UploadFileContract;
import com.velterex.goo.basecontract.UploadPresenter;
import com.velterex.goo.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import com.velterex.goo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.DrawableUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.library.utils.UriUtils;
import com.velterex.goo.widget.popup.PermissionSetPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HeadPhotoActivity extends BaseCustomActivity<UploadPresenter> implements UploadFileContract.View {
    private final static String TAG = HeadPhotoActivity.class.getName();

    @BindView(R.id.round_act_photo_top)
    ImageView ivProfilePhoto;
    @BindView(R.id.btn_act_head_next)
    Button btnNextStep;
    @BindView(R.id.tv_act_head_photo_upload_desc)
    TextView tvEditImage;

    /**
     * Built at construction with this activity as its view; uploadSelectedCropedUri passes it the
     * multipart parts, and its results come back through showImageUrls or failedGetImageUrls.
     */
    private UploadFileContract.Presenter presenter = new UploadPresenter(this);

    private RxPermissions rxPermissions;
    /**
     * Kept as a field so onDestroy can cancel the registration request.
     */
    private RegisterObserver registerObserver;

    /**
     * Output location of the crop, assigned just before the crop is launched; null until a photo
     * has been picked, and used for both preview and upload.
     */
    private Uri imageCropedUri; //裁剪后的uri
    /**
     * True from handing parts to the presenter until either result callback runs; while true,
     * nextStep only shows a toast.
     */
    private boolean isHeaderUploading;

    @Override
    public int getContentView() {
        return R.layout.activity_head_photo;
    }

    @Override
    public void initView() {
        isHeaderUploading = false;
        rxPermissions = new RxPermissions(this);
        setHeaderTitle(R.string.set_my_header_photo);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> {
            finish();
        });

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        btnNextStep.setText(R.string.upload_image);
    }

    @OnClick(R.id.round_act_photo_top)
    public void onClickHeaderImage(View view) {
        // While the placeholder is still shown, a tap opens the picker; once a real photo is
        // shown, a tap previews the cropped image full screen instead.
        if (isHeaderImageAddBtn()) {
            openPics();
        } else {
            //若当前主页的头像并非添加按钮，则要查看大图
            if (imageCropedUri != null) {
                ArrayList<String> selectedPhotos = new ArrayList<>();
                selectedPhotos.add(imageCropedUri.toString());
                BGAPhotoPreviewActivity.IntentBuilder previewPhotoBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
                BGAPhotoPreviewActivity.IntentBuilder previewPhotoBuilder1 = previewPhotoBuilder.previewPhotos(selectedPhotos);
                // The preview holds a single photo, so it opens at index 0.
                previewPhotoBuilder1.currentPosition(0);
                startActivity(previewPhotoBuilder.build());
            }
        }
    }

    //点击更改图像按钮
    @OnClick(R.id.tv_act_head_photo_upload_desc)
    public void doModifyImage(View view) {
        //当前按钮是修改图像
        String currentBtnText = tvEditImage.getText().toString();
        // The label opens the picker only after setEditImageBtnText has switched it to
        // modify_image, meaning a real image is shown; on the placeholder text a tap does nothing.
        if (TextUtils.equals(currentBtnText, getString(R.string.modify_image))) {
            openPics();
        }
    }

    /**
     * Detects the placeholder by comparing the ConstantState of the view's drawable with that of
     * the ic_add_image_bg_btn mipmap; shared state means the same resource. Returns false when
     * either drawable or the view's state is null, so an empty view does not count as the
     * placeholder.
     */
    private boolean isHeaderImageAddBtn() {
        boolean resultFlag = false;

        Drawable addBtnDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_add_image_bg_btn);
        Drawable imvDrawable = this.ivProfilePhoto.getDrawable();

        if (imvDrawable == null || addBtnDrawable == null) {
            return resultFlag;
        }
        Drawable.ConstantState imvDrawableConstantState = imvDrawable.getConstantState();
        Drawable.ConstantState addBtnConstantState = addBtnDrawable.getConstantState();
        if (imvDrawableConstantState == null) {
            return resultFlag;
        } else {
            resultFlag = imvDrawableConstantState.equals(addBtnConstantState);
        }
        return resultFlag;
    }

    /**
     * Grey upload_real_photo text while the placeholder is shown, blue modify_image text
     * otherwise; doModifyImage relies on the second text.
     */
    private void setEditImageBtnText() {
        boolean isAddBtn = isHeaderImageAddBtn();
        if (isAddBtn) {
            tvEditImage.setText(R.string.upload_real_photo);
            tvEditImage.setTextColor(ContextCompat.getColor(this, R.color.black44));
        } else {
            tvEditImage.setText(R.string.modify_image);
            tvEditImage.setTextColor(Color.parseColor("#269de7"));
        }
    }

    /**
     * Shown when storage permission is denied, with text describing what the permission is needed
     * for.
     */
    private void showPermissionPop(CharSequence permissionDesc) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(permissionDesc);
        permissionSetPopup.showPopupWindow();
    }

    /*************************** begin  上传图像相关 ********************************/
    public void openPics() {
        // Skips the prompt when permission is already granted; otherwise RxPermissions asks and
        // emits true or false, and false leads to the explanation popup.
        if (PermissionUtils.isPermissionGranted(HeadPhotoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openLocalGallery();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if (aBoolean) {
                    openLocalGallery();
                } else {
                    showPermissionPop(getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission)));
                }
            });
        }
    }

    private void openLocalGallery() {
        // Directory for photos taken from the picker: the app's external cache, falling back to
        // the public Pictures directory, or a null path if both are missing.
        File takePhotoDir = super.getExternalCacheDir();
        if (takePhotoDir == null) {
            takePhotoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        String cameraDirPath = takePhotoDir != null ? takePhotoDir.getAbsolutePath() : null;
        // maxChooseCount(1) is why onActivityResult reads only index 0 of the result list.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDirectoryPath(cameraDirPath)
                .maxChooseCount(1)
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build();
        // 102 must match the request code checked in onActivityResult.
        startActivityForResult(photoPickerIntent, 102);
    }

    @OnClick(R.id.btn_act_head_next)
    public void nextStep() {
        // Checks run in order: no crop yet or placeholder shown reopens the picker; an upload in
        // progress blocks; otherwise the button label picks between picking again, retrying a
        // failed upload of the same crop, and registering.
        if (imageCropedUri == null || isHeaderImageAddBtn()) { //用户没有上传过头像
            openPics();
        } else if (isHeaderUploading) {
            ToastUtils.showShort("头像正在上传中，请稍后...");
        } else {
            String currentBtnText = btnNextStep.getText().toString();
            if (TextUtils.equals(currentBtnText, getString(R.string.upload_image))) { //当前按钮文本是上传图像
                openPics();
            } else if (currentBtnText.contains("失败")) {
                uploadSelectedCropedUri();
            } else {
                //此时文本按钮是 去开眼界
                this.doRegisterAfterUploadHeader();
            }
        }
    }

    /**
     * Sends every registration field held by RegisterInfoHolder, including the uploaded image URL
     * set in showImageUrls, plus the stored account and session ids.
     */
    private void doRegisterAfterUploadHeader() {

        // Stored before the request is sent, whatever its outcome.
        SPUtils.getInstance().put("key_system_show_free_gift", true);
        String mobileEditStr = RegisterInfoHolder.getInstance().getMobile();
        String genderEditStr = RegisterInfoHolder.getInstance().getSex();
        String birthdayEditStr = RegisterInfoHolder.getInstance().getBirthday();
        String headerImagePath = RegisterInfoHolder.getInstance().getImgUrl();
        String heightEditStr = RegisterInfoHolder.getInstance().getHeight();
        String nickNameEditStr = RegisterInfoHolder.getInstance().getNickName();
        String passwordEditStr = RegisterInfoHolder.getInstance().getPassword();
        String weightEditStr = RegisterInfoHolder.getInstance().getWeight();
        String incomeStr = RegisterInfoHolder.getInstance().getIncome();
        String playedGoal = RegisterInfoHolder.getInstance().getPlayedGoal();

        //拼接post参数
        HashMap<String, String> requestMap = new HashMap<String, String>();
        // Empty or null fields are left out of the body instead of being sent blank; playedGoal
        // goes out under the key destination.
        if (!TextUtils.isEmpty(nickNameEditStr)) {
            requestMap.put("nickName", nickNameEditStr);
        }
        if (!TextUtils.isEmpty(passwordEditStr)) {
            requestMap.put("password", passwordEditStr);
        }
        if (!TextUtils.isEmpty(mobileEditStr)) {
            requestMap.put("mobile", mobileEditStr);
        }
        if (!TextUtils.isEmpty(genderEditStr)) {
            requestMap.put("sex", genderEditStr);
        }
        if (!TextUtils.isEmpty(birthdayEditStr)) {
            requestMap.put("birthday", birthdayEditStr);
        }
        if (!TextUtils.isEmpty(headerImagePath)) {
            requestMap.put("imgUrl", headerImagePath);
        }
        if (!TextUtils.isEmpty(heightEditStr)) {
            requestMap.put("height", heightEditStr);
        }
        if (!TextUtils.isEmpty(weightEditStr)) {
            requestMap.put("weight", weightEditStr);
        }
        if (!TextUtils.isEmpty(incomeStr)) {
            requestMap.put("income", incomeStr);
        }
        if (!TextUtils.isEmpty(playedGoal)) {
            requestMap.put("destination", playedGoal);
        }
        String loginAccountId = SPUtils.getInstance().getString("key_login_accountId");
        String loginSessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(loginAccountId)) {
            requestMap.put("accountId", loginAccountId);
        }
        if (!StringUtils.isEmpty(loginSessionId)) {
            requestMap.put("sessionId", loginSessionId);
        }

        RequestBody requestBody = ApiModel.getRequestBody(requestMap);
        registerObserver = new RegisterObserver();
        // The dialog stays open until RegisterObserver reports an error or failure code, or until
        // reviewClubStatus gets its answer.
        DialogLoadingUtil.showLoadingDialog(this);

        // The request runs on the io scheduler and its callbacks on the main thread, so they can
        // touch views and dialogs.
        ApiModel.getInstance()
                .getRegistInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(registerObserver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //调用系统图库的处理逻辑
        if (requestCode == 102 && resultCode == RESULT_OK) {
            ArrayList<String> recentlyPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (recentlyPhotos != null && !recentlyPhotos.isEmpty()) {
                // Only the first selection is used, since the picker allows one photo.
                Uri originalUri = getUriFromFilePath(recentlyPhotos.get(0));
                // The crop output URI is stored before the crop starts so the 103 result can read
                // it without any data from the intent.
                imageCropedUri = generateImageUri(true);
                if (originalUri != null && imageCropedUri != null) {
                    DrawableUtils.cropImageUseSystemApi(this, originalUri, imageCropedUri, 103);
                }
            }
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            uploadSelectedCropedUri();
        }
    }

    /**
     * Also used by nextStep to retry after a failure, reusing the same cropped file. Loads the
     * crop into the photo view, updates the edit label, then builds a form with field type set to
     * 1 and the file under imageFile.
     */
    private void uploadSelectedCropedUri() {
        if (imageCropedUri != null) {
            String imgUri = imageCropedUri.toString();
            GlideApp.with(this)
                    .load(imgUri)
                    .centerCrop()
                    .into(ivProfilePhoto);
            setEditImageBtnText();

            File imageFile = UriUtils.uri2File(imageCropedUri);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);

            builder.addFormDataPart("type", "1");
            builder.addFormDataPart("imageFile", imageFile.getName(), requestBody);
            // Only the parts are passed on, not the assembled body.
            List<MultipartBody.Part> parts = builder.build().parts();

            presenter.uploadImage(parts);
            // Set after handing off the parts so nextStep blocks repeat taps until a callback
            // clears it.
            isHeaderUploading = true;
            btnNextStep.setText(R.string.uploading);
        }
    }
    /*************************** end  上传图像相关      ********************************/

    /*************************** begin  实例状态保存相关  ********************************/
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Registration fields live in the RegisterInfoHolder singleton, so they are written to and
        // read back from the activity's bundle to survive recreation.
        RegisterInfoHolder.getInstance().restoreMemberState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RegisterInfoHolder.getInstance().saveMemberState(outState);
    }
    /*************************** end  实例状态保存相关  ********************************/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the registration observer so its callbacks do not run on a destroyed screen;
        // startMainAct separately checks isDestroyed.
        if (registerObserver != null) {
            registerObserver.cancelRequest();
        }
    }

    @Override
    public void showImageUrls(List<String> imgUrls) {
        // Cleared first so nextStep accepts taps again whichever branch follows.
        this.isHeaderUploading = false;
        // An empty or null list is treated like a failure and gets the retry label.
        if (imgUrls == null || imgUrls.isEmpty()) {
            btnNextStep.setText(R.string.upload_fail_to_replay);
        } else {
            // Only the first URL is used; it is saved to the holder for the registration body and
            // to preferences under key_login_head.
            String head = imgUrls.get(0);
            //设置注册对象头像数据
            RegisterInfoHolder.getInstance().setImgUrl(head);
            SPUtils.getInstance().put("key_login_head", head);
            // This label makes the next tap of nextStep run registration.
            btnNextStep.setText(R.string.str_login_open_glass);
        }
    }

    @Override
    public void failedGetImageUrls(Throwable throwable) {
        this.isHeaderUploading = false;
        btnNextStep.setText(R.string.upload_fail_to_replay);
    }

    /**
     * Handles the registration reply; on success it leaves the loading dialog open and chains into
     * reviewClubStatus, which closes it.
     */
    class RegisterObserver extends DefaultObserver<ResultResponse<String>> {

        void cancelRequest() {
            // Disposes the subscription through DefaultObserver's cancel, so no further callbacks
            // arrive.
            this.cancel();
        }

        @Override
        public void onNext(ResultResponse<String> result) {
            int errCode = result.code;
            // 100 is the success code, as in reviewClubStatus; any other code closes the dialog
            // and passes the code and message to ExceptionUtils.
            if (errCode == 100) {
                SPUtils.getInstance().put("key_login_user_data_finish", true);
                reviewClubStatus();
            } else {
                DialogLoadingUtil.closeLoadingDialog();
                String errMsg = result.msg;
                ExceptionUtils.serviceException(errCode, errMsg);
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

    }

    /**
     * 查询是否为会所会员，完成后进入主页
     */
    private void reviewClubStatus() {
        // Sends only the account and session ids. Every outcome ends in startMainAct, so a failed
        // membership check never blocks entry to the main screen.
        HashMap<String, String> requestMap = new HashMap<>();
        String loginAccountId = SPUtils.getInstance().getString("key_login_accountId");
        String loginSessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(loginAccountId)) {
            requestMap.put("accountId", loginAccountId);
        }
        if (!StringUtils.isEmpty(loginSessionId)) {
            requestMap.put("sessionId", loginSessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(requestMap);

        ApiModel.getInstance()
                .checkIsClubMember(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        int errCode = stringResultResponse.code;
                        // The club id is stored only on code 100 with non-empty data; otherwise
                        // any stored value is left unchanged.
                        if (errCode == 100) {
                            String clubId = stringResultResponse.data;
                            if (!TextUtils.isEmpty(clubId)) {
                                SPUtils.getInstance().put(Constant.getSpClubKey(), clubId);
                            }
                        }
                        startMainAct();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Network errors also continue to the main screen after closing the
                        // dialog.
                        startMainAct();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void startMainAct() {
        // Guards against starting MainActivity from a destroyed activity, since the club query is
        // not cancelled in onDestroy.
        if (!isDestroyed()) {
            //关闭以前的所有主页Activity
            closePreviousMainAct();
            Intent intent = new Intent(HeadPhotoActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }
}
