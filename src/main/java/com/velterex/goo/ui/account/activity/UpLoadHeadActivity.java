/*
 * Drives the avatar step of sign-up: it restores saved registration answers into the
 * RegisterInfoHolder singleton, lets the user pick and crop one photo, uploads it, and then
 * submits the collected profile before moving to MainActivity. A tap on any of three upload
 * targets goes through permission checks to PictureSelector. The picked image comes back in
 * onActivityResult, is sent as a multipart form by UploadPresenter, and the returned URL arrives
 * in showImageUrls. The start button sends the profile through RegistPresenter, whose success
 * callback chains a club-membership request and then a session request, and only a successful
 * session reply opens the main screen. RegisterInfoHolder and several SPUtils keys are the shared
 * state, and the holder is serialized under key_registerinfoholder so that setData can restore it
 * on a later visit.
 */
package com.velterex.goo.ui.account.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.basecontract.UploadFileContract;
import com.velterex.goo.basecontract.UploadPresenter;
import com.velterex.goo.constant.GlideEngine;
import com.velterex.goo.constant.ZodiacUtil;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.model.User;
import com.velterex.goo.ui.account.contract.RegistContract;
import com.velterex.goo.ui.account.presenter.RegistPresenter;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.widget.RoundAngleImageView;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.popup.LeftAndRightPop;
import com.velterex.goo.widget.popup.PermissionSetPopup;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 *
 * 上传头像
 */
public class UpLoadHeadActivity extends BaseCustomActivity<UploadPresenter> implements UploadFileContract.View, RegistContract.View {
    private static final String TAG = UpLoadHeadActivity.class.getName();

    @BindView(R.id.ct_upload_head)
    ConstraintLayout ctUploadHead;
    @BindView(R.id.tv_upload_head)
    TextView tvUploadHead;
    @BindView(R.id.tv_upload_head_des)
    TextView tvUploadHeadDes;
    @BindView(R.id.tv_upload_head_up)
    TextView tvUploadHeadUp;
    @BindView(R.id.tv_upload_head_start)
    TextView tvUploadHeadStart;
    private Animation animationVoice;


    @BindView(R.id.rl_upload_head)
    RelativeLayout rlUploadHead;
    @BindView(R.id.ic_upload_head_complete)
    RoundAngleImageView icUploadHeadComplete;
    @BindView(R.id.tv_upload_name_complete)
    TextView tvUploadNameComplete;
    @BindView(R.id.tv_upload_constellation_complete)
    TextView tvUploadConstellationComplete;
    @BindView(R.id.ct_upload_complete)
    ConstraintLayout ctUploadComplete;
    @BindView(R.id.cl_upload_pic)
    ConstraintLayout clUploadPic;
    @BindView(R.id.tv_upload_height_complete)
    TextView tvUploadHeightComplete;
    @BindView(R.id.tv_upload_weight_complete)
    TextView tvUploadWeightComplete;
    @BindView(R.id.tv_upload_income_complete)
    TextView tvUploadIncomeComplete;
    /**
     * Built when the field is initialised with this activity as its view, so upload results come
     * back through showImageUrls and failedGetImageUrls.
     */
    private UploadFileContract.Presenter presenter = new UploadPresenter(this);


    private RxPermissions rxPermissions;
    private UpLoadHeadActivity activity;
    private RegistContract.Presenter regisPresenter;


    @Override
    public int getContentView() {
        return R.layout.activity_upload_head;
    }

    @Override
    public void initView() {
        // Used only by upLoadHead, and only when camera or storage permission is missing.
        rxPermissions = new RxPermissions(this);
        // RegistPresenter reports to this activity, so showRegistSuccessInfo and
        // checkInviteCodeInput are its callbacks.
        regisPresenter = new RegistPresenter(this);

        // Kept as an explicit reference for the Glide calls made in setData and onActivityResult.
        activity = this;

        SpannableStringBuilder des = new SpannableStringBuilder("上传本人照片，得新人礼物哟！");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // The span is start-inclusive and end-exclusive, so indices 2 to 6 colour the four
        // characters 本人照片 red.
        des.setSpan(redSpan, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUploadHeadDes.setText(des);

        // The breathing animation runs on the start button until onDestroy cancels it.
        animationVoice = AnimationUtils.loadAnimation(UpLoadHeadActivity.this, R.anim.breathanim);
        tvUploadHeadStart.startAnimation(animationVoice);


        // Must exist before setData runs and before any photo result arrives, because both blur
        // prompts reuse this one popup.
        leftAndRightPop = new LeftAndRightPop(this);

        setData();
    }


    private LeftAndRightPop leftAndRightPop;

    /**
     * Restores saved registration answers into the singleton, picks which panel to show, and fills
     * the completed card with nickname, age, sex icon and either income or weight.
     */
    private void setData() {
        // Reads the JSON that upDataUserinfo wrote. When the parsed bean is null, the whole
        // restore block is skipped and both panels keep their layout visibility.
        String registerinfoData = SPUtils.getInstance().getString("key_registerinfoholder");
        RegisterInfoHolder registerInfoHolderData = GsonUtils.getInstance().getClassBean(registerinfoData, RegisterInfoHolder.class);
        if (registerInfoHolderData != null) {
            // Each field is copied only when it is non-empty, so blank saved values never
            // overwrite what the singleton already holds.
            if (!TextUtils.isEmpty(registerInfoHolderData.getNickName())) {
                RegisterInfoHolder.getInstance().setNickName(registerInfoHolderData.getNickName());
            }
            if (!TextUtils.isEmpty(registerInfoHolderData.getSex())) {
                RegisterInfoHolder.getInstance().setSex(registerInfoHolderData.getSex());
            }
            if (!TextUtils.isEmpty(registerInfoHolderData.getBirthday())) {
                RegisterInfoHolder.getInstance().setBirthday(registerInfoHolderData.getBirthday());
            }
            if (!TextUtils.isEmpty(registerInfoHolderData.getHeight())) {
                RegisterInfoHolder.getInstance().setHeight(registerInfoHolderData.getHeight());
            }
            // Income is restored only for MALE and weight only for FEMALE, which matches the extra
            // field the start button sends for each sex.
            if (!TextUtils.isEmpty(registerInfoHolderData.getSex())) {
                if (TextUtils.equals(registerInfoHolderData.getSex(), "MALE")) {
                    //男
                    if (!TextUtils.isEmpty(registerInfoHolderData.getIncome())) {
                        RegisterInfoHolder.getInstance().setIncome(registerInfoHolderData.getIncome());
                    }
                } else if (TextUtils.equals(registerInfoHolderData.getSex(), "FEMALE")) {
                    //女
                    if (!TextUtils.isEmpty(registerInfoHolderData.getWeight())) {
                        RegisterInfoHolder.getInstance().setWeight(registerInfoHolderData.getWeight());
                    }
                }
            }
            // A saved image URL means the photo step was already done, so the completed card
            // replaces the upload prompt and Glide reloads the avatar.
            if (!TextUtils.isEmpty(registerInfoHolderData.getImgUrl())) {
                clUploadPic.setVisibility(View.GONE);
                ctUploadComplete.setVisibility(View.VISIBLE);
                RegisterInfoHolder.getInstance().setImgUrl(registerInfoHolderData.getImgUrl());
                Glide.with(activity).load(registerInfoHolderData.getImgUrl()).into(icUploadHeadComplete);
            } else {
                clUploadPic.setVisibility(View.VISIBLE);
                ctUploadComplete.setVisibility(View.GONE);
            }
        }

        // From here the display reads the singleton rather than the restored bean, so values set
        // earlier in the same process also appear.
        String sex = RegisterInfoHolder.getInstance().getSex();
        String birthday = RegisterInfoHolder.getInstance().getBirthday();
        String height = RegisterInfoHolder.getInstance().getHeight();
        String nickName = RegisterInfoHolder.getInstance().getNickName();
        String weight = RegisterInfoHolder.getInstance().getWeight();
        String income = RegisterInfoHolder.getInstance().getIncome();

        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("MALE")) {
                //男
                tvUploadIncomeComplete.setVisibility(View.VISIBLE);
                // IncomeEnum and IncomeStr are parallel arrays: a match at index i in the enum
                // selects label i. With no match, for example when income is null, the label at
                // index 1 is shown.
                String[] incomeEnum = getResources().getStringArray(R.array.IncomeEnum);
                String[] incomeStr = getResources().getStringArray(R.array.IncomeStr);
                String incomeStr1 = incomeStr[1];
                for (int i = 0; i < incomeEnum.length; i++) {
                    if (TextUtils.equals(income, incomeEnum[i])) {
                        incomeStr1 = incomeStr[i];

                    }

                }
                tvUploadIncomeComplete.setText(incomeStr1);
            } else {
                //女
                tvUploadWeightComplete.setVisibility(View.GONE);
                tvUploadWeightComplete.setText(weight + "kg");
            }
        }

        // Any sex other than MALE, including null, gets the woman icon.
        if ("MALE".equals(RegisterInfoHolder.getInstance().getSex())) {
            Drawable drawable = getResources().getDrawable(R.mipmap.man);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUploadConstellationComplete.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.woman);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUploadConstellationComplete.setCompoundDrawables(drawable, null, null, null);
        }
        // The birthday must be yyyy-MM-dd, for example 1995-04-20. On a ParseException neither the
        // nickname nor the age is set, because both are written inside the try.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            java.util.Date date = sdf.parse(birthday);
            // The age in years from ZodiacUtil is shown with the yearold string appended, so an
            // age of 28 reads as 28 followed by that suffix.
            int age = ZodiacUtil.getAgeFromBirthTime(date);
            tvUploadNameComplete.setText(nickName == null ? "" : nickName);
            tvUploadHeightComplete.setVisibility(View.VISIBLE);
            tvUploadHeightComplete.setText(age + getString(R.string.yearold));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // The text button, the upload container and the completed-avatar row all run upLoadHead,
        // so the photo can also be replaced after a first upload.
        tvUploadHeadUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadHead();
            }
        });

        ctUploadHead.setOnClickListener((View v) -> {
            upLoadHead();
        });

        rlUploadHead.setOnClickListener((View v) -> {
            upLoadHead();
        });

        // Submits the profile. The form holds only the non-empty values from the singleton, so a
        // missing answer is left out rather than sent blank.
        tvUploadHeadStart.setOnClickListener((View v) -> {
            String sex = RegisterInfoHolder.getInstance().getSex();
            String birthday = RegisterInfoHolder.getInstance().getBirthday();
            String imgUrl = RegisterInfoHolder.getInstance().getImgUrl();
            String height = RegisterInfoHolder.getInstance().getHeight();
            String nickName = RegisterInfoHolder.getInstance().getNickName();
            String weight = RegisterInfoHolder.getInstance().getWeight();
            String income = RegisterInfoHolder.getInstance().getIncome();

            HashMap<String, String> mHashMap = new HashMap<>();
            if (!TextUtils.isEmpty(nickName)) {
                mHashMap.put("nickName", nickName);
            }

            if (!TextUtils.isEmpty(sex)) {
                mHashMap.put("sex", sex);
            }

            if (!TextUtils.isEmpty(birthday)) {
                mHashMap.put("birthday", birthday);
            }

            if (!TextUtils.isEmpty(imgUrl)) {
                // The uploaded avatar URL is sent under the key userPhoto.
                mHashMap.put("userPhoto", imgUrl);
            }

            // FEMALE sends weight and height, and MALE sends height and income. Any other sex
            // value sends neither height nor the extra field.
            if (!TextUtils.isEmpty(sex)) {

                if (sex.equals("FEMALE")) {
                    if (!TextUtils.isEmpty(weight)) {
                        mHashMap.put("weight", weight);
                    }

                    if (!TextUtils.isEmpty(height)) {
                        mHashMap.put("height", height);
                    }
                } else if (sex.equals("MALE")) {
                    if (!TextUtils.isEmpty(height)) {
                        mHashMap.put("height", height);
                    }
                    //收入
                    if (!TextUtils.isEmpty(income)) {
                        mHashMap.put("income", income);
                    }
                }
            }

            // The dialog is closed in the callbacks of the club request made by
            // showRegistSuccessInfo.
            DialogLoadingUtil.showLoadingDialog(UpLoadHeadActivity.this);
            // On success the presenter calls showRegistSuccessInfo.
            regisPresenter.getRegistInfo(mHashMap);
        });

    }

    /**
     * Left empty, because all setup happens in initView and setData.
     */
    @Override
    public void initData() {


    }


    /**
     * 上传头像
     */
    private void upLoadHead() {
        // The gallery opens at once only when camera and storage are both already granted.
        boolean permissionCamera = PermissionUtils.isPermissionGranted(UpLoadHeadActivity.this, Manifest.permission.CAMERA);
        boolean permissionStorage = PermissionUtils.isPermissionGranted(UpLoadHeadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionCamera && permissionStorage) {

            openLocalGallery();

        } else {
            boolean b = ActivityCompat.shouldShowRequestPermissionRationale(UpLoadHeadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Only storage is requested. If a rationale is due, a popup explains what is missing;
            // if storage is granted, the gallery opens; if it is refused with no rationale,
            // nothing happens.
            rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                if (permission.shouldShowRequestPermissionRationale) {
                    new StringBuilder();
                    // Empty when the camera is already granted, so the popup then shows only the
                    // storage hint or no text.
                    String cameraText = !permissionCamera ? getString(R.string.permission_camara) : "";
                    // the storage hint takes precedence over the camera hint
                    showPermissionPop(!permissionStorage ? getString(R.string.permission_sd) : cameraText);
                } else if (permission.granted) {
                    openLocalGallery();
                }
            });
        }
    }

    /**
     * Creates a new PermissionSetPopup on each call and shows the given hint text in it.
     */
    private void showPermissionPop(CharSequence stringBuilder) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(stringBuilder);
        permissionSetPopup.showPopupWindow();
    }

    /**
     * 打开本地相册
     */
    private void openLocalGallery() {
        // Allows a single image cropped to 3:5 and compressed at quality 90, leaving images under
        // 700 KB uncompressed. The result arrives in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(UpLoadHeadActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)
                .isCamera(false)//是否显示拍照按钮
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(true)//单选 是否直接返回
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compressQuality(90)// 图片压缩后输出质量 0~ 100
                .compress(true)// 是否压缩
                .minimumCompressSize(700)// 小于多少kb的图片不压缩
                .rotateEnabled(false) //裁剪是否可旋转图片
                .withAspectRatio(3, 5)//裁剪比例
                .showCropGrid(false)  // 是否显示裁剪矩形网格
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first so the base activity also sees every result.
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker result is handled. A cancelled pick, with a result code other than
        // RESULT_OK, is ignored.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // Logs each selected item's flags and paths. Single selection mode means one
                    // entry is expected.
                    for (LocalMedia media : selectList) {
                        Log.i(TAG, "是否压缩:" + media.isCompressed());
                        Log.i(TAG, "压缩:" + media.getCompressPath());
                        Log.i(TAG, "原图:" + media.getPath());
                        Log.i(TAG, "是否裁剪:" + media.isCut());
                        Log.i(TAG, "大小:" + media.getSize());
                        Log.i(TAG, "裁剪:" + media.getCutPath());
                        Log.i(TAG, "是否开启原图:" + media.isOriginal());
                        Log.i(TAG, "原图路径:" + media.getOriginalPath());
                        Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());

                    }

                    // The cropped file at getCutPath is used for both the preview and the upload,
                    // which relies on enableCrop(true) in openLocalGallery.
                    Glide.with(activity).load(selectList.get(0).getCutPath()).into(icUploadHeadComplete);
                    File file = new File(selectList.get(0).getCutPath());
                    // The byte count is divided by 30 and compared with 1024. For example, a
                    // 25,600-byte file gives 853 and shows the blur prompt, while a 40,000-byte
                    // file gives 1333 and is uploaded with a face check.
                    long length = file.length() / 30;
                    // Only female users get the size and face checks. All other users upload
                    // without a flag.
                    if (MyApplication.isUserFemale()) {

                        // files under 30 KB are treated as blurry
                        if (length < 1024) {
                            leftAndRightPop.setContent("照片有点模糊哟～\n使用五官清晰的照片才能获得匹配哦！");
                            leftAndRightPop.setCancelText("继续");
                            leftAndRightPop.setEnsureText("重新选择");
                            leftAndRightPop.showPopupWindow();
                            // Continue uploads the file anyway without a face check, and Choose
                            // again reopens the gallery. Both close the popup.
                            leftAndRightPop.setOnLeftAndRighttListener(new LeftAndRightPop.OnLeftAndRighttListener() {
                                @Override
                                public void onPopCancel() {
                                    upLoadImage(file, null);
                                    if (leftAndRightPop != null) {
                                        leftAndRightPop.dismiss();
                                    }
                                }

                                @Override
                                public void onDoEnsureStep() {
                                    openLocalGallery();
                                    if (leftAndRightPop != null) {
                                        leftAndRightPop.dismiss();
                                    }

                                }
                            });
                        } else {
                            // Any non-empty flag makes upLoadImage add checkFace=true, because
                            // only emptiness is tested there.
                            upLoadImage(file, "checkFace");
                        }

                    } else {
                        upLoadImage(file, null);
                    }
                }
                break;
        }
    }


    /**
     * 上传图片
     *
     * @param file 图片文件
     */
    private void upLoadImage(File file, String flag) {
        // Builds a form containing type "1", the image under imageFile with its file name, and,
        // when flag is non-empty, a third part checkFace=true.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("type", "1");
        builder.addFormDataPart("imageFile", file.getName(),
                imageBody);
        if (!TextUtils.isEmpty(flag)) {
            builder.addFormDataPart("checkFace", "true");
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        // Logs the first part and the part count, which is 2 without a flag and 3 with one.
        LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
        DialogLoadingUtil.showLoadingDialog(this, "上传中");
        // The presenter reports back through showImageUrls on success and failedGetImageUrls on
        // failure.
        presenter.uploadImage(parts);
    }


    @Override
    public void showImageUrls(List<String> list) {
        // An empty list or a blank first entry is ignored, so the screen stays as it was.
        if (list == null || list.isEmpty() || TextUtils.isEmpty(list.get(0))) {
            return;
        }

        // A first element equal to "106" brings up the same blur prompt. Continue then takes the
        // element at index 2 as the avatar URL, so such a reply must carry at least three entries;
        // otherwise the first element is the URL.
        if (list.get(0).equals("106")) {

            leftAndRightPop.setContent("照片有点模糊哟～\n使用五官清晰的照片才能获得匹配哦！");
            leftAndRightPop.setCancelText("继续");
            leftAndRightPop.setEnsureText("重新选择");
            leftAndRightPop.showPopupWindow();
            leftAndRightPop.setOnLeftAndRighttListener(new LeftAndRightPop.OnLeftAndRighttListener() {
                @Override
                public void onPopCancel() {
                    List<String> result = new ArrayList<>();
                    // Wrapped in a new list because upDataUserinfo reads only index 0.
                    result.add(list.get(2));

                    upDataUserinfo(result);

                    if (leftAndRightPop != null) {
                        leftAndRightPop.dismiss();
                    }

                }

                @Override
                public void onDoEnsureStep() {
                    openLocalGallery();
                    if (leftAndRightPop != null) {
                        leftAndRightPop.dismiss();
                    }

                }
            });
        } else {
            upDataUserinfo(list);
        }
    }

    /**
     * Records the URL in the singleton and under key_login_head, then saves the whole holder as
     * JSON under key_registerinfoholder so setData can restore it later. Finally it swaps the
     * upload prompt for the completed card.
     */
    private void upDataUserinfo(List<String> list) {
        RegisterInfoHolder.getInstance().setImgUrl(list.get(0));

        SPUtils.getInstance().put("key_login_head", list.get(0));

        RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
        if (registerInfoHolder != null) {
            String holderJson = GsonUtils.getInstance().toJson(registerInfoHolder);
            SPUtils.getInstance().put("key_registerinfoholder", holderJson);
        }


        clUploadPic.setVisibility(View.GONE);
        ctUploadComplete.setVisibility(View.VISIBLE);
    }

    @Override
    public void failedGetImageUrls(Throwable throwable) {

    }

    @Override
    public void checkInviteCodeInput(Boolean aBoolean) {

    }

    @Override
    public void showRegistSuccessInfo(String s) {

        HashMap<String, String> mHashMap = new HashMap<>();

        // Reads the stored credentials and leaves blank values out of the request.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            mHashMap.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            mHashMap.put("sessionId", sessionId);
        }




        String appkey = SPUtils.getInstance().getString("init_app_key");

        // The IM login starts with the stored app key before the club request is sent, and it does
        // not depend on that request's result.
        MyApplication.loginIM(appkey);

        RequestBody body = ApiModel.getRequestBody(mHashMap);
        // The request runs on the io scheduler and delivers its result on the main thread, so the
        // handlers can touch views and dialogs.
        ApiModel.getInstance().checkIsClubMember(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                               @Override
                               public void onNext(ResultResponse<String> response) {
                                   // Closes the dialog opened by the start button on every
                                   // response, whatever its code.
                                   DialogLoadingUtil.closeLoadingDialog();
                                   int code = response.code;
                                   // On code 100 it marks the data as finished, sets the free-gift
                                   // flag, saves the avatar URL, and stores any non-empty club
                                   // data under the key from Constant.getSpClubKey.
                                   if (code == 100) {
                                       SPUtils.getInstance().put("key_login_user_data_finish", true);
                                       SPUtils.getInstance().put("key_system_show_free_gift", true);

                                       //保存头像
                                       saveMsgPayLoadAvatarUrl(RegisterInfoHolder.getInstance().getImgUrl());
                                       //判断是否是俱乐部成员

                                       String data = response.data;

                                       if (!TextUtils.isEmpty(data)) {
                                           String spClubKey = Constant.getSpClubKey();
                                           SPUtils.getInstance().put(spClubKey, data);
                                       }
                                   }

                                   // Called whatever the response code, so a reply other than 100
                                   // still goes on to the session check.
                                   checkSession();

                               }

                               @Override
                               public void onError(Throwable e) {
                                   // On error only the dialog is closed. No session check follows,
                                   // so the user stays on this screen.
                                   DialogLoadingUtil.closeLoadingDialog();

                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );

    }


    /**
     * Re-reads the credentials and sends them with login=false. On code 100 with user data it
     * copies the server flags into SPUtils and opens the main screen; any other outcome leaves the
     * user here with no message.
     */
    private void checkSession() {
        HashMap<String, String> mHashMap = new HashMap<>();

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            mHashMap.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            mHashMap.put("sessionId", sessionId);
        }
        mHashMap.put("login", "false");
        RequestBody body = ApiModel.getRequestBody(mHashMap);
        ApiModel.getInstance().checkSessionInfo(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<User> response) {

                        int code = response.code;
                        if (code == 100) {
                            User data = response.data;
                            if (data != null) {

                                String videoAuthStatus = data.getVideoAuthStatus();
                                SPUtils.getInstance().put("key_login_user_video_status", videoAuthStatus);

                                boolean isDataComplete = response.data.isFinished();
                                // Overwrites the true written by the club handler with the
                                // server's own isFinished value.
                                SPUtils.getInstance().put("key_login_user_data_finish", isDataComplete);

                                // The second argument to parseBoolean is false here and true for
                                // the two nearby flags that follow.
                                boolean isCanSeeBuylerInfo = NumberUtils.parseBoolean(response.data.getCheckVisited(), false);
                                SPUtils.getInstance().put("key_login_visit_other_right", isCanSeeBuylerInfo);

                                boolean isShowNearBy = NumberUtils.parseBoolean(response.data.getShowNearBy(), true);
                                boolean isShowNearByNoticy = NumberUtils.parseBoolean(response.data.getNearByFocus(), true);
                                SPUtils.getInstance().put("key_is_show_nearby", isShowNearBy);
                                SPUtils.getInstance().put("key_nearby_focus", isShowNearByNoticy);

                                SPUtils.getInstance().put("key_is_show_mine_red", response.data.isShowMineRedBrage());
                                SPUtils.getInstance().put("key_is_show_vip_pop", response.data.isCheckVipPop());
                                // Navigation happens only after every flag is stored, so the main
                                // screen reads current values.
                                startMainAct();

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }

    private void startMainAct() {
        // The response can arrive after this activity is destroyed, and the guard then skips
        // navigation. finish removes this screen so Back does not return to it.
        if (!isDestroyed()) {
            Intent intent = new Intent(UpLoadHeadActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the breathing animation started in initView, reading it back from the view
        // rather than from the animationVoice field.
        Animation animation = tvUploadHeadStart.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
    }
}
