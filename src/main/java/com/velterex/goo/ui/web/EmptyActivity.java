/*
 * Runs a screenless flow chosen by an int extra keyed by TAG. Only action 1 does any work; every
 * other value finishes at once. Action 1 gets read-storage permission and opens a one-photo picker
 * (request 102). It crops the chosen photo into a generated URI (request 103), uploads the cropped
 * file as a multipart form, then posts the returned data with the stored account and session ids.
 * Each failure or cancel handled here calls finish. Both network subscriptions go into
 * mCtDisposable, which onDestroy clears.
 */
package com.velterex.goo.ui.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.DrawableUtils;
import com.velterex.goo.widget.library.utils.UriUtils;
import com.velterex.goo.widget.popup.PermissionSetPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class EmptyActivity extends BaseCustomActivity {

    /**
     * Also serves as the intent extra key that carries the action code.
     */
    public static final String TAG = EmptyActivity.class.getSimpleName();

    /**
     * Action code read from the intent; a missing extra gives 0, which finishes the activity in
     * initView.
     */
    private int action;

    /**
     * Created only after the action is checked, so it stays null when initView finishes early.
     */
    private CompositeDisposable mCtDisposable;

    @Override
    public int getContentView() {
        return R.layout.activity_empty;
    }

    @Override
    public void initView() {

        action = getIntent().getIntExtra(TAG, 0);

        if (action <= 0) {
            finish();
            return;
        }

        // Must exist before the flow starts, because the upload callbacks in onActivityResult add
        // their subscriptions to it.
        mCtDisposable = new CompositeDisposable();

        // Only action 1 has a flow; for example, action 2 passes the check above and then finishes
        // here.
        if (action == 1) {
            applyGalleryAndCamera();
        } else {
            finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected boolean isNeedColorStatusBar() {
        return false;
    }


    private void applyGalleryAndCamera() {

        RxPermissions rxPermissions = new RxPermissions(this);
        // If permission is already held, the picker opens straight away and no request is shown.
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startGallerySelect();
        } else {
            // The callback runs once the user answers; a denial leads to the popup instead of the
            // picker.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    startGallerySelect();
                } else {

                    String msg = getString(R.string.permission_show_desc,
                            "图库", getString(R.string.sd_permission));

                    PermissionSetPopup dialog = new PermissionSetPopup(EmptyActivity.this);
                    dialog.setContent(msg);
                    // Back and outside taps are disabled, so the popup closes only through its own
                    // controls.
                    dialog.setBackPressEnable(false);
                    dialog.setOutSideDismiss(false);
                    dialog.showPopupWindow();
                    // Any dismissal finishes this activity, because it has nothing else to show.
                    dialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            EmptyActivity.this.finish();
                        }
                    });

                }
            });
        }
    }

    private void startGallerySelect() {

        // Camera output directory: the app's external cache dir, or the public Pictures dir if
        // that is null; if both are null the path stays null.
        String path = null;
        File tempFile = getExternalCacheDir();
        if (null == tempFile) {
            tempFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }

        if (tempFile != null) {
            path = tempFile.getAbsolutePath();
        }
        // The picker allows a single photo with nothing preselected, so only index 0 of the result
        // is ever needed.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .maxChooseCount(1)
                .cameraFileDirectoryPath(path)
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build();
        // 102 is the request code that onActivityResult matches for the picker result.
        startActivityForResult(photoPickerIntent, 102);

    }

    /**
     * Crop destination, kept between the 102 and 103 results because the 103 result reads the file
     * from this URI rather than from the intent.
     */
    private Uri imageCropedUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK, including a cancel in the picker or the cropper, ends the
        // flow.
        if (resultCode != Activity.RESULT_OK) {
            finish();
            return;
        }

        if (requestCode == 102) {

            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (selectedPhotos == null || selectedPhotos.isEmpty()) {
                finish();
                return;
            }

            // Uses the first path only; the picker was limited to one photo.
            final Uri srcUri = getUriFromFilePath(selectedPhotos.get(0));
            Uri distUri = generateImageUri(true);
            // Stored before the null check; if either URI is null the activity finishes, so the
            // 103 branch is never reached with it.
            imageCropedUri = distUri;
            if (srcUri == null || distUri == null) {
                finish();
                return;
            }
            // The cropper writes into distUri and reports back with request code 103.
            DrawableUtils.cropImageUseSystemApi(this, srcUri, distUri, 103, true);
        } else if (requestCode == 103) {

            if (imageCropedUri == null) {
                finish();
            } else {
                // Builds a form with field type "1" and the cropped file under imageFile; only the
                // built parts are passed to the API.
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                multipartBuilder.addFormDataPart("type", "1");
                File file = UriUtils.uri2File(imageCropedUri);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                multipartBuilder.addFormDataPart("imageFile", file.getName(), requestBody);
                List<MultipartBody.Part> parts = multipartBuilder.build().parts();

                // The loading dialog is closed in both onNext and onError, so it does not outlive
                // the request.
                DialogLoadingUtil.showLoadingDialog(EmptyActivity.this);
                Disposable disposable = ApiModel.getInstance().uploadImageInfo(parts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<ResultResponse<String>>() {
                            @Override
                            public void onNext(ResultResponse<String> response) {

                                DialogLoadingUtil.closeLoadingDialog();
                                // Code 100 counts as success, and response.data goes on to the
                                // second request; any other code reports msg and finishes.
                                if (response.code == 100) {
                                    uploadBackgroundImgUrl(response.data);
                                } else {
                                    ExceptionUtils.serviceException(response.code, response.msg);
                                    finish();
                                }

                            }

                            @Override
                            public void onError(Throwable t) {
                                DialogLoadingUtil.closeLoadingDialog();
                                ExceptionUtils.handleException(t);
                                finish();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                // Added so onDestroy can dispose of the request if the activity goes away first.
                mCtDisposable.add(disposable);
            }

        }

    }

    /**
     * Second request: sends the uploaded data under imgUrls with type "3". It adds accountId and
     * sessionId from preferences only when they are non-empty. An empty data string finishes
     * without a request.
     */
    private void uploadBackgroundImgUrl(String data) {


        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("imgUrls", data);
        params.put("type", "3");

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(params);

        Disposable disposable = ApiModel.getInstance().commitRealHeadsToServer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResultResponse>() {
                    // The response body is not checked; success and error both finish the
                    // activity.
                    @Override
                    public void onNext(ResultResponse stringResultResponse) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        mCtDisposable.add(disposable);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when initView returned before creating it; clear disposes of any pending request.
        if (mCtDisposable != null) {
            mCtDisposable.clear();
        }
    }
}
