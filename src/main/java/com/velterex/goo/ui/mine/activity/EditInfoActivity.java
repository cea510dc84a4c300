/*
 * Loads the signed-in user's editable profile through EditInfoPresenter and fills a form with a
 * six-cell photo grid, nickname, birthday, height, weight, income, hometown, profession,
 * signature, personal labels and WeChat text. Wheel-picker choices arrive in onSelectWheelContent
 * and are kept in mTempUploadBean, while photos picked with PictureSelector are written into
 * ImageEditAdapter cells. Saving first sends local photo files through uploadPhotoToServer;
 * showImageUrls then maps each local path to its returned http URL, and uploadUserInfoToServer
 * submits only the fields the check*Edited methods report as changed, plus the joined photo list.
 * A local completeness score in integrity rises or falls by fixed steps (5, 10, 25) as the user
 * edits, and it drives the read-only seek bar, the badge images and the female-only goddess
 * section. A save is blocked while the first photo's audit status is 2.
 */
package com.velterex.goo.ui.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import com.velterex.goo.constant.GlideEngine;
import com.velterex.goo.constant.WheelType;
import com.velterex.goo.model.EditDetailBean;
import com.velterex.goo.model.ImageAudioType;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.ui.mine.adapter.EditPersonLabelAdapter;
import com.velterex.goo.ui.mine.adapter.ImageEditAdapter;
import com.velterex.goo.ui.mine.adapter.OtherPersonLabelAdapterTwo;
import com.velterex.goo.ui.mine.contract.EditInfoContract;
import com.velterex.goo.ui.mine.presenter.EditInfoPresenter;
import com.velterex.goo.widget.CustomItemTouchHelperCallBack;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.IndicatorSeekBar;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.type.RegionBean;
import com.velterex.goo.widget.library.utils.AddressUtils;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.popup.AddWechatPopup;
import com.velterex.goo.widget.popup.LeftAndRightPop;
import com.velterex.goo.widget.popup.PermissionSetPopup;
import com.velterex.goo.widget.popup.WheelPickerPopup;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * Serves as the presenter's view (EditInfoContract.View), receives the shared wheel picker's
 * selections, and is the listener of leftAndRightPop, whose two buttons reach onPopCancel and
 * onDoEnsureStep.
 */
public class EditInfoActivity extends BaseCustomActivity implements WheelPickerPopup.OnWheelSelectListener,
        EditInfoContract.View, LeftAndRightPop.OnLeftAndRighttListener {
    public static final String TAG = EditInfoActivity.class.getSimpleName();
    private static final String FAILED_URLS = "audit_unquicnil_image_urls";
    @BindView(R.id.et_act_edit_info_nick)
    EditText etNick;                            //昵称
    @BindView(R.id.tv_act_edit_info_birthday)
    TextView tvBirthday;                        //出生日期
    @BindView(R.id.tv_act_edit_info_height)
    TextView tvHeight;                          //身高
    TextView tvWeight;                          //体重, bound by EditInfoActivity_ViewBinding
    @BindView(R.id.tv_act_edit_info_income)
    TextView tvIncome;                          //收入
    @BindView(R.id.et_act_edit_info_friend_said)
    EditText etFriendSaid;                      //交友宣言
    @BindView(R.id.tv_act_edit_info_friend_said_input_count)
    TextView tvFriendSaidInputCount;            //已输入交友宣言字数
    @BindView(R.id.tv_wx_number)
    TextView tvWxNumber;
    /**
     * Although declared as a TextView and filled from JobDataActivity, this field shows the
     * placeholder "待完善" when no profession is set; onActivityResult and checkProfessionEdited both
     * compare against that exact text.
     */
    @BindView(R.id.et_act_edit_info_job)
    TextView etJob;                             //职业
    @BindView(R.id.tv_act_edit_info_home)
    TextView tvHome;                        //老家
    @BindView(R.id.tv_act_edit_info_education)
    TextView tvEducation;                       //学历
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderRightTxt;                  //标题栏右侧文本内容
    @BindView(R.id.tv_act_edit_upload_photo)
    TextView tvUploadPhoto;                     //上传照片
    @BindView(R.id.rlv_act_edit_info_photo)
    RecyclerView rlvPhotoContainer;             //照片容器

    @BindView(R.id.ctl_empty_layout_root)
    View emptyView;                             //空数据图
    @BindView(R.id.tv_empty_dir)
    TextView emptyDir;                          //空数据文本描述
    @BindView(R.id.iv_empty_image)
    ImageView emptyImage;                       //空数据背景图
    @BindView(R.id.nsl_act_edit_info)
    NestedScrollView scrollView;                //滚动视图
    @BindView(R.id.indicator_seek_bar)
    IndicatorSeekBar indicatorSeekBar;                       //完成度
    @BindView(R.id.ll_act_edit_info_job_container)
    LinearLayout llJobContainer;
    @BindView(R.id.ll_act_edit_info_birthday_container)
    LinearLayout llBirthdayContainer;
    @BindView(R.id.ll_act_edit_info_height_container)
    LinearLayout llHeightContainer;
    @BindView(R.id.ll_act_edit_info_weight_container)
    LinearLayout llWeightContainer;
    @BindView(R.id.ll_act_edit_info_income_container)
    LinearLayout llIncomeContainer;
    @BindView(R.id.ll_act_edit_info_home_container)
    LinearLayout llHomeContainer;
    @BindView(R.id.ll_act_edit_info_education_container)
    LinearLayout llEducationContainer;

    @BindView(R.id.ll_act_edit_info_sign_container)
    LinearLayout llSignContainer;

    @BindView(R.id.ll_act_edit_info_sign_container_two)
    LinearLayout llSignContainerTwo;
    @BindView(R.id.tv_act_edit_info_sign)
    TextView tv_act_edit_info_sign;

    @BindView(R.id.tv_user_content_state)
    TextView tvUserContentState;//视频状态
    @BindView(R.id.rl_data_compile)
    RelativeLayout rl_data_compile;//资料完成度编辑
    @BindView(R.id.rl_goddess)
    RelativeLayout rl_goddess;//女神申请
    @BindView(R.id.tv_goddess_content)
    TextView tvGoddessContent; //女神申请温馨提示

    @BindView(R.id.iv_edit_complete40)
    ImageView iv_edit_complete40;
    @BindView(R.id.iv_edit_uncomplete40)
    ImageView iv_edit_uncomplete40;
    @BindView(R.id.iv_edit_complete100)
    ImageView iv_edit_complete100;
    @BindView(R.id.iv_edit_uncomplete100)
    ImageView iv_edit_uncomplete100;
    @BindView(R.id.rl_complete)
    RelativeLayout rlComplete;
    @BindView(R.id.rl_complete80)
    RelativeLayout rlComplete80;


    @BindView(R.id.iv_edit_complete40_two)
    ImageView iv_edit_complete40Two;
    @BindView(R.id.iv_edit_uncomplete40_two)
    ImageView iv_edit_uncomplete40Two;
    @BindView(R.id.iv_edit_complete100_two)
    ImageView iv_edit_complete100Two;
    @BindView(R.id.iv_edit_uncomplete100_two)
    ImageView iv_edit_uncomplete100Two;
    /**
     * Shows the personal labels; when any exist, setUserInfo appends the extra entry "添加个性标签" to
     * the same list so it appears as a tappable tag.
     */
    @BindView(R.id.flow_mine_mylable_seleted)
    CustomTagFlowLayout flowMineMylableSeleted;

    /**
     * WeChat value from the last profile fetch; while it is null or empty, a successful add in
     * showAddWeChatPop grants the 25-point completeness bonus.
     */
    private String vmessage;
    private EditInfoPresenter presenter;
    private WheelPickerPopup wheelPickerPopup;

    private int maxNickLengths = 8;             //昵称最大输入字数
    private int maxJobLengths = 20;
    private int maxFriendSaidLengths = 120;     //交友宣言最大输入字数
    private int maxPersonalTagCount = 50;        //个性标签最多50个
    /**
     * Besides capping the grid, this count is used with the number of placeholder cells to find
     * the first empty slot: 6 slots minus 2 placeholders gives slot 4.
     */
    private int maxSelectedPhotos = 6;          //最多显示6张照片
    private ImageEditAdapter adapterImage;
    private LeftAndRightPop leftAndRightPop;
    private RxPermissions rxPermissions;
    /**
     * Local completeness score, seeded from the server only for female users while isAddwx is
     * false, then adjusted on this screen: minus 5 per deleted photo, plus 5 for a photo placed in
     * an empty cell, plus 10 for a first hometown, plus 5 for a first profession, plus 25 for a
     * first WeChat. At 70 or more the goddess section is hidden.
     */
    private int integrity;
    private Uri imageCropedUri;
    private Uri imageCameraUri;
    private SparseArray<Uri> imageRequestUris;
    /**
     * Grid index that insertPhotoToAdapter writes the next picked photo into; it is set before
     * opening the gallery and advanced once per returned media item.
     */
    private int ImagePosition = 0;

    /**
     * Server snapshot that every check*Edited method compares against; it stays null until
     * showUserDetail runs, and while it is null the header buttons only finish the screen.
     */
    private EditDetailBean mUserInfoFrom; //用户信息
    /**
     * Once true, setUserInfo stops reloading integrity from the server, so local bonuses survive
     * the refetch that follows a label edit or a WeChat add.
     */
    private boolean isAddwx = false;
    /**
     * Records that the 5-point profession bonus has been granted, so picking a job again does not
     * add it twice and the label-result path can take it back before refetching.
     */
    private boolean isJob = false;
    /**
     * Holds picker values waiting to be submitted; a null string or a zero number means that field
     * was not touched.
     */
    private EditDetailBean mTempUploadBean; //上传的用户信息(Image除外)
    /**
     * True once showImageUrls has mapped the uploaded local files to http URLs;
     * insertPhotoToAdapter resets it so a save after a new pick uploads again.
     */
    private boolean isHadUpdatePhotos; //是否已上传，但未更新到服务器
    /**
     * Set by the save paths before uploadPhotoToServer so that showImageUrls continues to
     * uploadUserInfoToServer when the upload returns; cleared on an empty result or a failed
     * upload.
     */
    private boolean isSaveUploading; //保存时先上传相片，上传完成后再提交资料
    /**
     * Label list from the server, edited in place: the "添加个性标签" entry is appended for display and
     * removed again before the list is sent to MyLabActivity.
     */
    private List<String> personalLabels;
    private EditPersonLabelAdapter otherPersonLabelAdapterTwo;
    /**
     * Server avatar list taken in setUserInfo; whether its size is at most 6 or above 6 selects
     * the branch used to build the submitted photo string and to refill the grid after a delete.
     */
    private List<EditDetailBean.AvatarDto> photoList;
    /**
     * URL of the grid cell tapped last; onActivityResult awards 5 points only when it is the
     * placeholder URL.
     */
    private String itemUrl;
    /**
     * Sex string from the server ("MALE" or "FEMALE"); the goddess section is shown again on a
     * falling score only for "FEMALE".
     */
    private String sex;
    /**
     * Separate copy of the server avatars made in setUserInfo, so removals from photoList do not
     * move the baseline that checkUserPhotoEdited compares against.
     */
    private List<EditDetailBean.AvatarDto> originList = new ArrayList<>();
    /**
     * Current hometown text; while it is null or empty, setCityTextSizeAndColor grants the
     * 10-point hometown bonus once.
     */
    private String city;


    public static void launchEditInfoAct(Context context) {
        // A null context is ignored; the intent carries no extras, so the "frind" focus behaviour
        // in initUserInfoFromIntent stays off on this path.
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, EditInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        // The presenter must exist first because initUserInfoFromIntent immediately asks it for
        // the profile.
        presenter = new EditInfoPresenter(this);
        initUserInfoFromIntent(savedInstanceState);
    }

    private void initUserInfoFromIntent(Bundle savedInstanceState) {
        // A fresh bean starts every field at null or zero, which the check*Edited methods read as
        // unchanged.
        mTempUploadBean = new EditDetailBean();
        // Only the extra "frind" equal to "true" focuses the signature field and keeps the soft
        // keyboard shown; the savedInstanceState argument is not read.
        if ("true".equals(getIntent().getStringExtra("frind"))) {
            etFriendSaid.setFocusable(true);
            etFriendSaid.setFocusableInTouchMode(true);
            etFriendSaid.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        presenter.getUserDetail();
        emptyDir.setText("");
    }

    private void getUserInfoFromServer() {
        // Hides the form and clears the save label while reloading; showUserDetail restores both
        // once the profile arrives.
        scrollView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.GONE);
        DialogLoadingUtil.showLoadingDialog(this, false);
        tvHeaderRightTxt.setText("");
        presenter.getUserDetail();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initView() {
        // Order matters: initImageAdapter builds adapterImage, which initItemTouchHelper hands to
        // the drag callback, and initWheelPop creates the popup that later default-position calls
        // use.
        initHeader();
        setEditTextMaxLengthFilter();
        initWheelPop();
        initImageAdapter();
        initItemTouchHelper();
    }

    /**
     * 相片拖动排序及完成度进度
     */
    private void initItemTouchHelper() {
        // Created here and used later by openGalleryAndCamera to request storage permission.
        rxPermissions = new RxPermissions(this);
        rlvPhotoContainer.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Enables drag-to-reorder in the photo grid; moveItem edits only the adapter's visible
        // list, which is the list uploadUserInfoToServer reads for the first six photos.
        CustomItemTouchHelperCallBack callBack1 = new CustomItemTouchHelperCallBack(adapterImage) {

            @Override
            public void moveItem(int fromPosition, int toPosition) {
                // Remove then insert at the target index: moving index 0 to 2 in [A,B,C] gives
                // [B,C] and then [B,C,A].
                List<ImageAudioType> data = adapterImage.getData();
                ImageAudioType user = data.get(fromPosition);
                data.remove(fromPosition);
                data.add(toPosition, user);
                adapterImage.notifyItemMoved(fromPosition, toPosition);
            }
        };
        ItemTouchHelper touchHelper = new ItemTouchHelper(callBack1);
        touchHelper.attachToRecyclerView(rlvPhotoContainer);
        // Maps progress to the badge rows: below 70 the second row shows both marks unfinished; 70
        // to 80 shows the first row with the first mark done; 81 to 99 shows the second row with
        // the first mark done; exactly 100 shows both done. For example, 75 shows rlComplete with
        // complete40 and uncomplete100. Only a value above 100 matches no branch and leaves the
        // views as they were.
        indicatorSeekBar.setOnSeekBarChangeListener(new IndicatorSeekBar.OnIndicatorSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, float progressFloat) {
                if (progress < 70) {
                    iv_edit_complete40.setVisibility(View.GONE);
                    iv_edit_uncomplete40.setVisibility(View.GONE);
                    iv_edit_complete100.setVisibility(View.GONE);
                    iv_edit_uncomplete100.setVisibility(View.GONE);
                    rlComplete.setVisibility(View.GONE);

                    rlComplete80.setVisibility(View.VISIBLE);
                    iv_edit_complete40Two.setVisibility(View.GONE);
                    iv_edit_uncomplete40Two.setVisibility(View.VISIBLE);
                    iv_edit_complete100Two.setVisibility(View.GONE);
                    iv_edit_uncomplete100Two.setVisibility(View.VISIBLE);

                } else if (progress >= 70 && progress <= 80) {
                    iv_edit_complete40.setVisibility(View.VISIBLE);
                    iv_edit_uncomplete40.setVisibility(View.GONE);
                    iv_edit_complete100.setVisibility(View.GONE);
                    iv_edit_uncomplete100.setVisibility(View.VISIBLE);
                    rlComplete.setVisibility(View.VISIBLE);
                    rlComplete80.setVisibility(View.GONE);


                    iv_edit_complete40Two.setVisibility(View.GONE);
                    iv_edit_uncomplete40Two.setVisibility(View.GONE);
                    iv_edit_complete100Two.setVisibility(View.GONE);
                    iv_edit_uncomplete100Two.setVisibility(View.GONE);
                } else if (progress > 80 && progress < 100) {
                    iv_edit_complete40.setVisibility(View.GONE);
                    iv_edit_uncomplete40.setVisibility(View.GONE);
                    iv_edit_complete100.setVisibility(View.GONE);
                    iv_edit_uncomplete100.setVisibility(View.GONE);
                    rlComplete.setVisibility(View.GONE);

                    rlComplete80.setVisibility(View.VISIBLE);
                    iv_edit_complete40Two.setVisibility(View.VISIBLE);
                    iv_edit_uncomplete40Two.setVisibility(View.GONE);
                    iv_edit_complete100Two.setVisibility(View.GONE);
                    iv_edit_uncomplete100Two.setVisibility(View.VISIBLE);

                } else if (progress == 100) {
                    iv_edit_complete40.setVisibility(View.GONE);
                    iv_edit_uncomplete40.setVisibility(View.GONE);
                    iv_edit_complete100.setVisibility(View.GONE);
                    iv_edit_uncomplete100.setVisibility(View.GONE);
                    rlComplete.setVisibility(View.GONE);

                    rlComplete80.setVisibility(View.VISIBLE);
                    iv_edit_complete40Two.setVisibility(View.VISIBLE);
                    iv_edit_uncomplete40Two.setVisibility(View.GONE);
                    iv_edit_complete100Two.setVisibility(View.VISIBLE);
                    iv_edit_uncomplete100Two.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Consuming every touch makes the bar display-only; its progress changes only through
        // setProgress calls made by this class.
        indicatorSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void initHeader() {
        // Cleared here so the first save always goes through the photo upload step.
        isHadUpdatePhotos = false;
        setHeaderTitle(R.string.edit_info);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, view -> {
            // Nothing has loaded yet, so there is nothing to compare against and the screen just
            // closes.
            if (null == mUserInfoFrom) {
                finish();
                return;
            }
            if (isUserInfoEdited()) {
                // The popup is created once and reused; onKeyDown can also create it, without the
                // "放弃" cancel text, so whichever path runs first sets its label.
                if (leftAndRightPop == null) {
                    leftAndRightPop = new LeftAndRightPop(EditInfoActivity.this);
                    leftAndRightPop.setCancelText("放弃");
                    leftAndRightPop.setOnLeftAndRighttListener(this);
                }
                leftAndRightPop.showPopupWindow();
            } else {
                finish();
            }
        });

        // Save requires the first photo to pass checkUserProfilePhotoRationality; if the photos
        // are already mapped it submits at once, otherwise it flags isSaveUploading so the upload
        // callback carries on to the submission.
        setHeaderRightTxt(R.string.save, view -> {
            //拿到用户编辑了的数据给服务器. 如果没编辑，就退出
            if (null == mUserInfoFrom) {
                finish();
                return;
            }
            boolean profilePhotoRationality = checkUserProfilePhotoRationality(true);
            if (profilePhotoRationality) {
                if (isHadUpdatePhotos) {
                    uploadUserInfoToServer();
                } else {
                    isSaveUploading = true;
                    uploadPhotoToServer();
                }
            }
        });
    }

    //是否编辑了，编辑了要提交上一步操作
    private boolean isUserInfoEdited() {
        // Short-circuit OR with the photo check first; every helper except the photo one reads
        // mUserInfoFrom, so the result is meaningful only after the profile has loaded.
        return checkUserPhotoEdited() || checkNickNameEdited() || checkBirthdayEdited() || checkHeightEdited()
                || checkWeightEdited() || checkIncomeEdited() || checkSignatureEdited() || checkHomeProvinceEdited()
                || checkHomeCityEdited() || checkProfessionEdited();
    }

    //判断当前提交的可用议相片是否违规
    //返回true表示当前的第一张未违规，可以走后续操作，否则走else操作不能后续操作
    private boolean checkUserProfilePhotoRationality(boolean clickSave) {
        // Only the first cell is checked: an empty grid passes, and audit status 2, which
        // checkUrlAuditStatus gives when avatarGiftStatus is 2, blocks the action and shows a
        // warning. When called from the back dialog (clickSave false), tapping cancel on the
        // warning also closes the screen; from the save button it only closes the warning.
        List<ImageAudioType> adapterData = adapterImage.getData();
        if (adapterData.isEmpty()) {
            return true;
        }
        ImageAudioType firstType = adapterData.get(0);
        int auditStatus = firstType.getAuditStatus();
        if (auditStatus == 2) {
            LeftAndRightPop pop = new LeftAndRightPop(this);
            pop.setContent("您的头像不合规，请先修改头像？");
            pop.setEnsureText("确认");
            pop.setCancelText("取消");
            pop.setOnLeftAndRighttListener(new LeftAndRightPop.OnLeftAndRighttListener() {
                @Override
                public void onPopCancel() {
                    pop.dismiss();
                    if (!clickSave) {
                        finish();
                    }
                }

                @Override
                public void onDoEnsureStep() {
                    pop.dismiss();
                }
            });
            pop.showPopupWindow();
            return false;
        }
        return true;
    }

    private void uploadPhotoToServer() {
        // Reads the adapter's full temp list, which can hold more than six entries, not only the
        // visible cells.
        List<EditDetailBean.AvatarDto> imageUrlList = adapterImage.getTempData();
        boolean isContainsLocalImage = false;//是否含有本地图片
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Multipart form with a "type" field of "1" followed by one "imageFile" part for each
        // local path.
        builder.addFormDataPart("type", "1");
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < imageUrlList.size(); i++) {
            String itemUrl = imageUrlList.get(i).getImageUrl();
            //子项不能为空，或者说不能为占位图，否则会往服务器上传递一张无意义的占位图片
            if (itemUrl == null || TextUtils.equals(itemUrl, "ImageEditAdapter_onlyAdd")) {
                continue;
            }

            //子项已经是http，即为已经上传，无需再次上传
            if (itemUrl.startsWith("http")) {
                continue;
            }
            isContainsLocalImage = true;
            // Local paths are recorded in the same order as the file parts, because showImageUrls
            // pairs them with the returned URLs by index.
            urls.add(itemUrl);
            File file = new File(itemUrl);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imageFile", file.getName(), body);
        }

        // The upload result arrives later in showImageUrls or failedGetImageUrls; with no local
        // files the flag is cleared and the profile is submitted directly.
        if (isContainsLocalImage) {
            List<MultipartBody.Part> partList = builder.build().parts();
            presenter.uploadImageList(partList);
            presenter.setImageLocalPaths(urls);
            DialogLoadingUtil.showLoadingDialog(this);
            return;
        }
        isSaveUploading = false;
        uploadUserInfoToServer();
    }

    @Override
    public void showImageUrls(List<String> urlList) {
        // An empty reply ends a pending save without submitting anything.
        if (urlList == null || urlList.isEmpty()) {
            isSaveUploading = false;
            return;
        }
        isHadUpdatePhotos = true;
        List<String> localPathList = presenter.getImageLocalPaths();
        List<EditDetailBean.AvatarDto> imageUrlList = adapterImage.getTempData();
        // Pairs by index only when both lists have the same length: local [a.jpg, b.jpg] with [u1,
        // u2] maps a.jpg to u1 and b.jpg to u2. isHadUpdatePhotos is already true at this point
        // even if the lengths differ.
        if (localPathList != null && localPathList.size() == urlList.size()) {
            for (int i = 0; i < localPathList.size(); i++) {
                String localPath = localPathList.get(i);
                String httpUrl = urlList.get(i);
                adapterImage.setHttpUrlByLocalPath(localPath, httpUrl);
            }
        }
        List<ImageAudioType> data = adapterImage.getData();
        // The sixth cell shows how many photos are hidden, e.g. 9 temp entries give it an addSize
        // of 3.
        if (imageUrlList.size() > 6) {
            data.get(5).setAddSize(imageUrlList.size() - 6);
        }
        adapterImage.notifyDataSetChanged();
        // Continues a save that was waiting for the upload; after a plain photo pick the flag is
        // false and only the mapping happens.
        if (isSaveUploading) {
            isSaveUploading = false;
            uploadUserInfoToServer();
        }
    }


    /**
     * 功能：设置输入字数。
     */
    private void setEditTextMaxLengthFilter() {
        // Each call replaces any filters from the layout; LengthFilter limits the raw character
        // count, including spaces that the counter later trims.
        etNick.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNickLengths)});
        etFriendSaid.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxFriendSaidLengths)});
        etJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxJobLengths)});
        // Starting counter text comes from the fifty_words string with 0.
        tvFriendSaidInputCount.setText(getString(R.string.fifty_words, 0));
    }

    private void initWheelPop() {
        // One popup serves every picker; callers set the wheel columns with setWheelTypes before
        // each show, and selections come back to onSelectWheelContent.
        imageRequestUris = new SparseArray<>();
        wheelPickerPopup = new WheelPickerPopup(this);
        wheelPickerPopup.setOnWheelSelectListener(this);
    }

    private void initImageAdapter() {
        List<ImageAudioType> users = new ArrayList<>();
        // Every cell starts as a placeholder whose URL is "ImageEditAdapter_onlyAdd", the value
        // compared against throughout this class.
        for (int i = 0; i < maxSelectedPhotos; i++) {
            users.add(ImageEditAdapter.getAddType());
        }
        adapterImage = new ImageEditAdapter(this, users);
        adapterImage.setOnClickDelete(new ImageEditAdapter.OnClickDelete() {
            @Override
            public void delete(int position) {
                // Each delete subtracts 5 before the grid is refreshed, and a female user falling
                // below 70 sees the goddess section again.
                integrity = integrity - 5;
                indicatorSeekBar.setProgress(integrity);
                if (integrity < 70 && "FEMALE".equals(sex)) {
                    rl_goddess.setVisibility(View.VISIBLE);
                }
                adapterImage.notifyDataSetChanged();
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rlvPhotoContainer.setLayoutManager(gridLayoutManager);
        rlvPhotoContainer.setAdapter(adapterImage);
        adapterImage.setOnItemClickListener((adapter, view, position) -> {
            // Counts placeholder cells; with photos packed at the front, 6 minus this count is the
            // first empty slot.
            int size = 0;
            for (ImageAudioType voiceBean : adapterImage.getData()) {
                if (voiceBean.getUrl().equals("ImageEditAdapter_onlyAdd")) {
                    size = size + 1;
                }
            }
            ImageAudioType voiceBean = adapterImage.getItem(position);
            itemUrl = voiceBean == null ? null : voiceBean.getUrl();
            // An addSize of -1 marks a normal cell; another value marks the sixth cell that shows
            // the count of hidden photos.
            if (voiceBean.getAddSize() == -1) {
                if (TextUtils.equals(itemUrl, "ImageEditAdapter_onlyAdd")) {
                    // Tapping a placeholder fills from the first empty slot: with 4 photos and 2
                    // placeholders, ImagePosition becomes 4.
                    ImagePosition = maxSelectedPhotos - size;
                    openGalleryAndCamera();
                } else {
                    // Preview list comes from the temp data without placeholders and opens at the
                    // tapped index; results return under request 333 with "url" and "delete"
                    // extras.
                    ArrayList<String> photoList = new ArrayList<>();
                    List<EditDetailBean.AvatarDto> imageUrlList = adapterImage.getTempData();
                    for (int i = 0; i < imageUrlList.size(); i++) {
                        String itemUrl = imageUrlList.get(i).getImageUrl();
                        if (!TextUtils.equals(itemUrl, "ImageEditAdapter_onlyAdd")) {
                            photoList.add(itemUrl);
                        }
                    }

                    if (photoList.size() > 0) {
                        BGAPhotoPickerPreviewActivity.IntentBuilder photoPickerPreviewBuilder = new BGAPhotoPickerPreviewActivity.IntentBuilder(this);// 查看大图的界面
                        photoPickerPreviewBuilder.previewPhotos(photoList).currentPosition(position);
                        photoPickerPreviewBuilder.showEdit(true);
                        startActivityForResult(photoPickerPreviewBuilder.build(), 333);
                    }
                }
            } else {
                // The hidden-photo cell pushes the current photo order to the server with
                // upLoadPhoto and then opens the album screen with an empty list.
                ArrayList<String> albumPhotos = new ArrayList<>();
                adapterImage.getTempData();
                ImagePosition = photoList.size();
                upLoadPhoto();
                AlbumActivity.launchMyAlbumWithPhoto(this, albumPhotos);
            }
        });

        //上传照片文本描述
        tvUploadPhoto.setOnClickListener(v -> {
            // Same first-empty-slot calculation as tapping a placeholder cell, but itemUrl is not
            // updated on this path.
            int size = 0;
            for (ImageAudioType voiceBean : adapterImage.getData()) {
                if (voiceBean.getUrl().equals("ImageEditAdapter_onlyAdd")) {
                    size = size + 1;
                }
            }
            ImagePosition = maxSelectedPhotos - size;
            openGalleryAndCamera();
        });
    }

    private void loadRegionList() {
        // Hometown text needs the region tree, so showUserHometown runs only after "adcode.json"
        // is read; until then doSetHome does nothing.
        AddressUtils.getJson(this, "adcode.json", list -> {
            wheelPickerPopup.setRegionBeans(list);
            showUserHometown();
        });
    }

    private void setUserInfo() {
        // Runs on every profile fetch, rebuilding the whole form from mUserInfoFrom.
        if (null == mUserInfoFrom) {
            return;
        }
        loadRegionList();//加载地区数据
        photoList = mUserInfoFrom.getAvatars();
        // The baseline is rebuilt on each fetch, so edits are always measured against the latest
        // server state.
        originList.clear();
        for (int i = 0; i < mUserInfoFrom.getAvatars().size(); i++) {
            originList.add(mUserInfoFrom.getAvatars().get(i));
        }
        List<ImageAudioType> data = adapterImage.getData();
        // The grid is reset to six placeholders before the server photos are laid over it.
        data.clear();
        for (int i = 0; i < maxSelectedPhotos; i++) {
            data.add(ImageEditAdapter.getAddType());
        }
        if (photoList != null && !photoList.isEmpty()) {
            int size = photoList.size();
            // Up to six photos: cells below the count get URL, addSize -1 and an audit status
            // (only cell 0 can get a non-zero one), and the rest stay placeholders with status 0.
            // With more, the first six are filled and cell 5 gets the hidden count, e.g. 8 photos
            // show "+2".
            if (size <= 6) {
                for (int i = 0; i < data.size(); i++) {
                    ImageAudioType item = data.get(i);
                    if (i < size) {
                        String imageUrl = photoList.get(i).getImageUrl();
                        item.setAuditStatus(checkUrlAuditStatus(imageUrl, i == 0));
                        item.setUrl(imageUrl);
                        item.setAddSize(-1);
                        continue;
                    }
                    item.setAuditStatus(checkUrlAuditStatus(item.getUrl(), false));
                }
                // The full server list becomes the adapter's temp data, which the upload, preview
                // and gallery-limit code read.
                adapterImage.setTempData(photoList);
            } else {
                for (int i = 0; i < 6; i++) {
                    ImageAudioType item = data.get(i);
                    String imageUrl = photoList.get(i).getImageUrl();
                    item.setAuditStatus(checkUrlAuditStatus(imageUrl, i == 0));
                    item.setUrl(imageUrl);
                }
                adapterImage.setTempData(photoList);
                data.get(5).setAddSize(size - 6);
            }
        }
        adapterImage.setNewData(data);
        adapterImage.notifyDataSetChanged();
        // Only "PASS" selects the first status text.
        if ("PASS".equals(mUserInfoFrom.getRealPersonStatus())) {
            tvUserContentState.setText(R.string.my_edit_content);
        } else {
            tvUserContentState.setText(R.string.my_edit_content_two);
        }
        tvGoddessContent.setText(mUserInfoFrom.getGoddessMsg());
        sex = mUserInfoFrom.getSex();
        // Male profiles show income and hide weight, completeness and the goddess section; female
        // profiles do the reverse and take integrity from the server unless isAddwx is set.
        if ("MALE".equals(mUserInfoFrom.getSex())) {
            llIncomeContainer.setVisibility(View.VISIBLE);
            llWeightContainer.setVisibility(View.GONE);
            rl_data_compile.setVisibility(View.GONE);
            rl_goddess.setVisibility(View.GONE);
        } else if ("FEMALE".equals(mUserInfoFrom.getSex())) {
            llIncomeContainer.setVisibility(View.GONE);
            llWeightContainer.setVisibility(View.VISIBLE);
            rl_data_compile.setVisibility(View.VISIBLE);
            if (!isAddwx) {
                indicatorSeekBar.setProgress(mUserInfoFrom.getIntegrity());
                integrity = mUserInfoFrom.getIntegrity();
                if (mUserInfoFrom.getIntegrity() >= 70) {
                    rl_goddess.setVisibility(View.GONE);
                } else {
                    rl_goddess.setVisibility(View.VISIBLE);
                }
            }

        }
        String nickName = mUserInfoFrom.getNickName();
        //个性标签
        personalLabels = mUserInfoFrom.getPersonalLabel();
        if (personalLabels != null && personalLabels.size() > 0) {
            llSignContainerTwo.setVisibility(View.VISIBLE);
            llSignContainer.setVisibility(View.GONE);
            // The list is changed in place, so this entry must be removed again before the list
            // leaves the screen, as the click handler and doSign do.
            personalLabels.add("添加个性标签");
            otherPersonLabelAdapterTwo = new EditPersonLabelAdapter(EditInfoActivity.this, personalLabels);
            //        将adapter设置到FlowLayout上
            flowMineMylableSeleted.setAdapter(otherPersonLabelAdapterTwo);
            otherPersonLabelAdapterTwo.setOnItemClickListener(new OtherPersonLabelAdapterTwo.OnItemClickListener() {
                @Override
                public void onItemClick(View v) {
                    UserInfoBean signuser = new UserInfoBean();
                    personalLabels.remove("添加个性标签");
                    signuser.setPersonalLabel(personalLabels);
                    Intent intent = new Intent(EditInfoActivity.this, MyLabActivity.class);
                    intent.putExtra("userinfo", signuser);
                    startActivityForResult(intent, 201);
                }
            });
        } else {
            llSignContainerTwo.setVisibility(View.GONE);
            llSignContainer.setVisibility(View.VISIBLE);
            // Reached for both a null and an empty label list; the plain container is shown
            // instead of the tag flow.
            otherPersonLabelAdapterTwo = new EditPersonLabelAdapter(this, personalLabels);
            //        将adapter设置到FlowLayout上
            flowMineMylableSeleted.setAdapter(otherPersonLabelAdapterTwo);
        }
        if (!TextUtils.isEmpty(nickName)) {
            setTextSizeAndColor(etNick, nickName, false);
            // Puts the cursor at the end of the loaded nickname.
            etNick.setSelection(etNick.getText().length());
        }
        //微信部分展示
        EditDetailBean.VMessageInfoVo vmsgInfo = mUserInfoFrom.getVmsgInfo();
        // With a value, shows it in dark text without background; otherwise uses the highlighted
        // style with the server's emptyDesc, or a prompt chosen by sex when that is empty too.
        if (vmsgInfo != null) {
            vmessage = vmsgInfo.getVmessage();
            String emptyDesc = vmsgInfo.getEmptyDesc();
            if (!TextUtils.isEmpty(vmessage)) {
                tvWxNumber.setText(vmessage);
                tvWxNumber.setTextColor(getResources().getColor(R.color.black26));
                tvWxNumber.setBackground(null);
            } else {
                tvWxNumber.setTextColor(getResources().getColor(R.color.white));
                tvWxNumber.setBackgroundResource(R.drawable.edit_wx_bg);
                if (!TextUtils.isEmpty(emptyDesc)) {
                    tvWxNumber.setText(emptyDesc);
                } else if ("MALE".equals(mUserInfoFrom.getSex())) {
                    tvWxNumber.setText("让更多美女发现你");
                } else if ("FEMALE".equals(mUserInfoFrom.getSex())) {
                    tvWxNumber.setText("让更多帅哥发现你");
                }
            }
        }
        // These helpers also set the picker's default positions, so each wheel opens on the stored
        // value.
        showUserBirthday();
        showUserHeightAndWeight();
        showUserIncome();
        String friendSaid = mUserInfoFrom.getPersonalSignature();
        if (!TextUtils.isEmpty(friendSaid)) {
            setTextSizeAndColor(etFriendSaid, friendSaid, false);
        }
        String profession = mUserInfoFrom.getProfession();
        // An empty profession shows the grey "待完善" placeholder, which the edit checks treat as no
        // value.
        if (!TextUtils.isEmpty(profession)) {
            etJob.setText(profession);
            etJob.setTextColor(getResources().getColor(R.color.black20));
        }else{
            etJob.setText("待完善");
            etJob.setTextColor(getResources().getColor(R.color.black99));
        }
    }


    /**
     * 直接把当前相片列表提交到服务器,返回码不是100时交给异常处理
     */
    public void upLoadPhoto() {

        // Builds the comma-joined "userPhoto" value: up to six photos are read from the grid in
        // display order; with more, the first grid-size items come from the grid and the rest from
        // photoList, e.g. 8 photos take six grid URLs plus photoList[6] and photoList[7]. Local
        // paths are replaced by their mapped http URL and dropped when no mapping exists.
        HashMap<String, String> map = new HashMap<>();
        int size = photoList.size();
        if (size <= 6) {
            List<ImageAudioType> data = adapterImage.getData();
            if (!data.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    String url = data.get(i).getUrl();
                    if (TextUtils.equals(url, "ImageEditAdapter_onlyAdd")) {
                        continue;
                    }
                    if (url != null) {
                        if (url.startsWith("http")) {
                            builder.append(url);
                            builder.append(",");
                        } else {
                            String httpUrl = adapterImage.getHttpUrlByLocalPath(url);
                            if (httpUrl != null) {
                                builder.append(httpUrl);
                                builder.append(",");
                            }
                        }
                    }
                }
                if (builder.length() > 0) {
                    // Drops the trailing comma, so "u1,u2," becomes "u1,u2"; with no URLs the key
                    // is omitted.
                    builder.deleteCharAt(builder.length() - 1);
                    map.put("userPhoto", String.valueOf(builder));
                }
            }
        } else {
            List<ImageAudioType> data = adapterImage.getData();
            if (!data.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < photoList.size(); i++) {

                    String url;
                    if (i < data.size()) {
                        url = data.get(i).getUrl();
                    } else {
                        url = photoList.get(i).getImageUrl();
                    }
                    if (TextUtils.equals(url, "ImageEditAdapter_onlyAdd")) {
                        continue;
                    }
                    if (url != null) {
                        if (url.startsWith("http")) {
                            builder.append(url);
                            builder.append(",");
                        } else {
                            String httpUrl = adapterImage.getHttpUrlByLocalPath(url);
                            if (httpUrl != null) {
                                builder.append(httpUrl);
                                builder.append(",");
                            }
                        }
                    }
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                    map.put("userPhoto", String.valueOf(builder));
                }
            }
        }

        DialogLoadingUtil.showLoadingDialog(EditInfoActivity.this);
        // Account and session ids come from the default SPUtils store and are added only when
        // non-empty.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);

        // Runs on the IO scheduler and reports on the main thread; code 100 counts as success and
        // any other code goes to ExceptionUtils.
        ApiModel.getInstance().updateUserInfoFromServer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (stringResultResponse.code.intValue() != 100) {
                            ExceptionUtils.serviceException(stringResultResponse.code.intValue(), stringResultResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private int checkUrlAuditStatus(String url, boolean isHead) {
        // Only the first photo, and only once the profile is loaded, takes its status from
        // avatarGiftStatus (0 to 1, 1 to 3, 2 to 2); every other case returns 0, and 2 is the
        // value that blocks saving.
        if (isHead && null != mUserInfoFrom) {
            int avatarGiftStatus = mUserInfoFrom.getAvatarGiftStatus();
            switch (avatarGiftStatus) {
                case 0:
                    return 1;
                case 1:
                    return 3;
                case 2:
                    return 2;
            }
        }
        return 0;
    }

    private void showUserBirthday() {
        String birthday = mUserInfoFrom.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            // Expects "yyyy-MM-dd"; a parse failure leaves date null and nothing is shown.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = sdf.parse(birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Year index counts from 1980 and month and day are zero-based: 1995-03-07 gives
                // positions 15, 2 and 6 and the text "1995年03月07日".
                wheelPickerPopup.setWheelTypeDefaultPosition(1, year - 1980);
                wheelPickerPopup.setWheelTypeDefaultPosition(2, month - 1);
                wheelPickerPopup.setWheelTypeDefaultPosition(3, day - 1);
                StringBuilder builder = new StringBuilder();
                builder.append(year).append("年");
                if (month < 10) {
                    builder.append(0);
                }
                builder.append(month).append("月");
                if (day < 10) {
                    builder.append(0);
                }
                builder.append(day).append("日");
                setTextSizeAndColor(tvBirthday, builder.toString(), false);
            }
        }
    }

    private void showUserHeightAndWeight() {
        int userHeight = mUserInfoFrom.getHeight();
        // Zero means unset; the height wheel starts at 150, so 170 cm gives position 20, and the
        // weight wheel starts at 35, so 50 kg gives position 15.
        if (userHeight != 0) {
            setTextSizeAndColor(tvHeight, userHeight + "cm", false);
            wheelPickerPopup.setWheelTypeDefaultPosition(4, userHeight - 150);
        }
        int userWeight = mUserInfoFrom.getWeight();
        if (userWeight != 0) {
            setTextSizeAndColor(tvWeight, userWeight + "kg", false);
            wheelPickerPopup.setWheelTypeDefaultPosition(10, userWeight - 35);
        }
    }

    private void showUserIncome() {
        String serverIncomeStr = mUserInfoFrom.getIncome();
        // IncomeEnum holds server values and IncomeStr the display texts at the same indexes; an
        // unknown or null income returns -1 and leaves the field empty.
        String[] serverIncomeArray = getResources().getStringArray(R.array.IncomeEnum);
        String[] incomeArray = getResources().getStringArray(R.array.IncomeStr);
        int index = getIndexOf(serverIncomeArray, serverIncomeStr);
        if (index != -1) {
            setTextSizeAndColor(tvIncome, incomeArray[index], false);
            wheelPickerPopup.setWheelTypeDefaultPosition(5, index);
        }
    }

    private void showUserHometown() {
        int province = mUserInfoFrom.getHomeProvince();
        int homeCity = mUserInfoFrom.getHomeCity();
        StringBuilder builder = new StringBuilder();
        List<RegionBean> list = wheelPickerPopup.getRegionBeans();
        if (list != null) {
            // Province code selects the region index; the city is searched among that province's
            // children and, if absent, among the children of its first child.
            int provincePosition = AddressUtils.getRegionBeanIndexFromCode(list, province);
            if (provincePosition != -1) {
                wheelPickerPopup.setWheelTypeDefaultPosition(6, provincePosition);
                RegionBean regionBean = list.get(provincePosition);
                String label = regionBean.getLabel();
                builder.append(label);
                List<RegionBean> cityList = regionBean.getChildren();
                String cityName = null;
                provincePosition = AddressUtils.getRegionBeanIndexFromCode(cityList, homeCity);
                //市级找不到时到第一个子项的下级中查找
                if (provincePosition == -1) {
                    // Assumes the province has at least one child region.
                    List<RegionBean> areaList = cityList.get(0).getChildren();
                    provincePosition = AddressUtils.getRegionBeanIndexFromCode(areaList, homeCity);
                    if (provincePosition != -1) {
                        RegionBean cityBean = areaList.get(provincePosition);
                        cityName = cityBean.getLabel();
                    }
                } else {
                    RegionBean cityBean = cityList.get(provincePosition);
                    cityName = cityBean.getLabel();
                }
                if (cityName != null) {
                    // A city label equal to its province label is not appended twice.
                    if (!TextUtils.equals(cityName, label)) {
                        builder.append(cityName);
                    }
                }
                // city is set before setCityTextSizeAndColor runs; because the text normally holds
                // at least the province label, a hometown loaded from the server does not earn the
                // 10-point bonus.
                city = builder.toString();
                // At this point provincePosition holds the city index found above, which becomes
                // the city wheel default.
                wheelPickerPopup.setWheelTypeDefaultPosition(7, provincePosition);
                setCityTextSizeAndColor(tvHome, builder.toString(), false);
            }
        }
    }

    private int getIndexOf(String[] arr, String key) {
        // Linear search with TextUtils.equals, so a null key matches a null entry; -1 when nothing
        // matches or the array is null.
        if (arr != null) {
            for (int i = 0; i < arr.length; i++) {
                if (TextUtils.equals(arr[i], key)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void setTextSizeAndColor(TextView textView, String content, boolean isHint) {
        int hintColor = ContextCompat.getColor(this, R.color.black7f);
        int textViewTextColor = ContextCompat.getColor(this, R.color.black26);
        int hintSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        int textViewTextSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        // An EditText gets its text or hint and keeps its colour; a plain TextView gets the text
        // plus the hint or content colour. Both then get the 12 or 16 sp dimension, applied in
        // pixels because getDimensionPixelSize already converted it.
        if (textView instanceof EditText) {
            EditText et = (EditText) textView;
            if (isHint) {
                et.setHint(content);
            } else {
                et.setText(content);
            }
        } else {
            textView.setText(content);
            int colorResId = isHint ? hintColor : textViewTextColor;
            textView.setTextColor(colorResId);
        }
        int textSize = isHint ? hintSize : textViewTextSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void setCityTextSizeAndColor(TextView textView, String content, boolean isHint) {
        // The hometown bonus is granted only while no hometown is held; storing content right
        // after means later picks do not add it again.
        if ("".equals(city) || city == null) {
            integrity += 10;
            indicatorSeekBar.setProgress(integrity);
            if (integrity >= 70) {
                rl_goddess.setVisibility(View.GONE);
            }
        }
        city = content;
        int hintColor = ContextCompat.getColor(this, R.color.black7f);
        int textViewTextColor = ContextCompat.getColor(this, R.color.black26);
        int hintSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        int textViewTextSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        if (textView instanceof EditText) {
            EditText et = (EditText) textView;
            if (isHint) {
                et.setHint(content);
            } else {
                et.setText(content);
            }
        } else {
            textView.setText(content);
            int colorResId = isHint ? hintColor : textViewTextColor;
            textView.setTextColor(colorResId);
        }
        int textSize = isHint ? hintSize : textViewTextSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void setEditTextSize(EditText editText) {
        Editable text = editText.getText();
        int hintTextSize = getResources().getDimensionPixelSize(R.dimen.sp_12);//hint 字体
        int inputTextSize = getResources().getDimensionPixelSize(R.dimen.sp_16);//输入内容字体
        // An empty field switches to the smaller hint size so the hint text is shown at that size.
        int textSize = TextUtils.isEmpty(text) ? hintTextSize : inputTextSize;
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    //============================= 生命周期   +   层次化监听处理 =============================

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(2131296747)
    public void reloadUserInfo(View view) {
        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        DialogLoadingUtil.showLoadingDialog(this, false);
        presenter.getUserDetail();
    }


    @OnTextChanged(value = R.id.et_act_edit_info_nick, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNickChanged(Editable editable) {
        // Only the text size changes; whether the nickname was edited is checked on save.
        setEditTextSize(etNick);
    }

    @OnTextChanged(value = R.id.et_act_edit_info_friend_said, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFriendSaidChanged(Editable editable) {
        // Counts the trimmed text, so "  hi " shows "2/120"; a blank field shows the fifty_words
        // string with 0.
        String friendSaid = editable.toString().trim();
        if (TextUtils.isEmpty(friendSaid)) {
            tvFriendSaidInputCount.setText(getString(R.string.fifty_words, 0));
        } else {
            int length = friendSaid.length();
            int maxInputLength = maxFriendSaidLengths;
            tvFriendSaidInputCount.setText(length + "/" + maxInputLength);
        }
        setEditTextSize(etFriendSaid);
    }

    //上传相片
    private void startGalleryAct() {
        // Counts real photos in the temp data (or in the grid when there is none) and allows 100
        // minus that many more: 97 photos allow 3, while 94 or fewer still cap one pick at 6. At
        // 100 or more only the toast is shown.
        List<EditDetailBean.AvatarDto> photoList = adapterImage.getTempData();
        int size = 0;
        if (photoList == null) {
            for (ImageAudioType voiceBean : adapterImage.getData()) {
                if (!TextUtils.equals(voiceBean.getUrl(), "ImageEditAdapter_onlyAdd")) {
                    size++;
                }
            }
        } else {
            for (EditDetailBean.AvatarDto photo : photoList) {
                if (!TextUtils.equals(photo.getImageUrl(), "ImageEditAdapter_onlyAdd")) {
                    size++;
                }
            }
        }

        size = 100 - size;
        if (size >= 6) {
            // Multiple selection with camera, compression at quality 90 and no cropping; results
            // return under PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(EditInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_QQ_style)
                    .isUseCustomCamera(false)
                    .isCamera(true)
                    .isWeChatStyle(true)
                    .maxSelectNum(6)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(true)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(false)
                    .compressQuality(90)
                    .compress(true)
                    .minimumCompressSize(1)
                    .rotateEnabled(false)
                    .withAspectRatio(3, 5)
                    .showCropGrid(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (size > 0) {
            PictureSelector.create(EditInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_QQ_style)
                    .isUseCustomCamera(false)
                    .isCamera(true)
                    .isWeChatStyle(true)
                    .maxSelectNum(size)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(true)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(false)
                    .compressQuality(90)
                    .compress(true)
                    .minimumCompressSize(1)
                    .rotateEnabled(false)
                    .withAspectRatio(3, 5)
                    .showCropGrid(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            ToastUtils.showShort("相册最多只能上传100张照片");
        }
    }

    @OnClick({R.id.ll_act_edit_info_birthday_container})
    public void doSetBirthday(View view) {
        // Opens the picker with year, month and day columns; the result is stored by the
        // three-column branch of onSelectWheelContent.
        int[] types = new int[]{WheelType.YEAR, WheelType.MONTH, WheelType.DAY};
        wheelPickerPopup.setWheelTypes(types);
        wheelPickerPopup.showPopupWindow();
    }

    @OnClick({R.id.ll_act_edit_info_job_container})
    public void doJob(View view) {
        // Passes the current text, which can be the "待完善" placeholder; the chosen job returns
        // under request 202.
        Intent intent = new Intent(EditInfoActivity.this, JobDataActivity.class);
        intent.putExtra("name", "" + etJob.getText());
        startActivityForResult(intent, 202);
    }

    @OnClick({R.id.ll_act_edit_info_height_container})
    public void doSetHeight(View view) {
        int[] types = new int[]{WheelType.HEIGHT};
        wheelPickerPopup.setWheelTypes(types);
        wheelPickerPopup.showPopupWindow();
    }

    @OnClick({R.id.ll_act_edit_info_sign_container, R.id.ll_act_edit_info_sign_container_two})
    public void doSign(View view) {
        Intent intent = new Intent(EditInfoActivity.this, MyLabActivity.class);
        UserInfoBean signuser = new UserInfoBean();
        // Removes the display-only entry before the labels go to MyLabActivity; the result returns
        // under request 201.
        if (personalLabels != null) {
            personalLabels.remove("添加个性标签");
        }
        signuser.setPersonalLabel(personalLabels);
        intent.putExtra("userinfo", signuser);
        startActivityForResult(intent, 201);
    }

    @OnClick({R.id.ll_act_edit_info_weight_container})
    public void doSetWeight(View view) {
        int[] types = new int[]{WheelType.WEIGHT};
        wheelPickerPopup.setWheelTypes(types);
        wheelPickerPopup.showPopupWindow();
    }

    @OnClick({R.id.tv_user_content_state})
    public void doUserState(View view) {
        startActivity(new Intent(EditInfoActivity.this, VideoVerifyActivity.class));
    }

    @OnClick({R.id.ll_act_edit_info_income_container})
    public void doSetIncome(View view) {
        int[] types = new int[]{WheelType.INCOME};
        wheelPickerPopup.setWheelTypes(types);
        wheelPickerPopup.showPopupWindow();
    }

    @OnClick({R.id.ll_act_edit_info_home_container})
    public void doSetHome(View view) {
        // Ignored until loadRegionList has given the popup its region data.
        if (wheelPickerPopup.getRegionBeans() != null) {
            int[] types = new int[]{WheelType.PROVINCE, WheelType.CITY};
            wheelPickerPopup.setWheelTypes(types);
            wheelPickerPopup.showPopupWindow();
        }
    }

    @OnClick({R.id.ll_act_edit_info_education_container})
    public void doSetEducation(View view) {
        // The choice only updates tvEducation; onSelectWheelContent stores nothing for it in
        // mTempUploadBean.
        int[] types = new int[]{WheelType.EDUCATION};
        wheelPickerPopup.setWheelTypes(types);
        wheelPickerPopup.showPopupWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private boolean insertPhotoToAdapter(String url) {
        // An empty path is rejected without touching the grid.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A new local file means the photos must be uploaded again before the next save.
        isHadUpdatePhotos = false;
        List<ImageAudioType> data = adapterImage.getData();
        EditDetailBean.AvatarDto avatarDto = new EditDetailBean.AvatarDto();
        avatarDto.setImageUrl(url);
        // Every picked path is appended to the temp data, but a grid cell changes only when
        // ImagePosition falls inside the grid; starting at slot 4 with three picks fills slots 4
        // and 5, and the third pick goes only into the temp data and returns false.
        adapterImage.addTempData(avatarDto);
        for (int i = 0; i < data.size(); i++) {
            ImageAudioType item = data.get(i);
            if (ImagePosition == i) {
                data.set(i, new ImageAudioType(url));
                adapterImage.notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With unsaved edits the back key opens the confirmation popup and is consumed; otherwise
        // default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isUserInfoEdited()) {
                if (leftAndRightPop == null) {
                    leftAndRightPop = new LeftAndRightPop(this);
                    leftAndRightPop.setOnLeftAndRighttListener(this);
                }
                leftAndRightPop.showPopupWindow();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles gallery picks, labels (201), job (202), request 203 and the photo preview (333);
        // each branch also checks its own result code.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK){
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            // Each item uses the compressed path first, then the cropped path, then the original,
            // and ImagePosition advances even when insertPhotoToAdapter returns false.
            for (LocalMedia media : localMediaList) {
                if (media.isCompressed()) {
                    insertPhotoToAdapter(media.getCompressPath());
                    ImagePosition++;
                } else if (media.isCut()) {
                    insertPhotoToAdapter(media.getCutPath());
                    ImagePosition++;
                } else {
                    insertPhotoToAdapter(media.getPath());
                    ImagePosition++;
                }
            }
            // At most 5 points per returned batch, and only when the last tapped cell was a
            // placeholder.
            if (TextUtils.equals(itemUrl,"ImageEditAdapter_onlyAdd")){
                integrity += 5;
                indicatorSeekBar.setProgress(integrity);
                if (integrity >= 70) {
                    rl_goddess.setVisibility(View.GONE);
                }
            }
            // Uploads right away; isSaveUploading is not set here, so showImageUrls only maps the
            // URLs.
            uploadPhotoToServer();
        }
        if (requestCode == 201 && resultCode == RESULT_OK) {
            // Keeps the locally adjusted score when the refetch below rebuilds the form.
            isAddwx = true;
            //重新拉取资料前扣回职业加分
            if (isJob) {
                integrity -= 5;
                indicatorSeekBar.setProgress(integrity);
                if (integrity < 70 && "FEMALE".equals(sex)) {
                    rl_goddess.setVisibility(View.VISIBLE);
                }
                isJob = false;
            }
            getUserInfoFromServer();
        }
        if (requestCode == 202 && resultCode == JobDataActivity.RESULTJOB) { // 职业
            // The bonus applies only while the placeholder is showing, and isJob stops it from
            // being granted twice.
            if ("待完善".equals("" + etJob.getText())) {
                if (!isJob) {
                    integrity += 5;
                    indicatorSeekBar.setProgress(integrity);
                    if (integrity >= 70) {
                        rl_goddess.setVisibility(View.GONE);
                    }
                }
                isJob = true;
            }
            // The chosen job comes back in the "job" extra and replaces the text in dark colour.
            String str = data.getStringExtra("job");
            etJob.setText(str);
            etJob.setTextColor(getResources().getColor(R.color.black20));
        }
        if (requestCode == 203 && resultCode == RESULT_OK) {
            getUserInfoFromServer();
        }
        if (requestCode == 333 && resultCode == RESULT_OK) {
            List<String> photoPaths = data.getStringArrayListExtra("url");
            // The preview returns either a new path list or, when that list is null or empty, the
            // index in "delete" to remove.
            int delete = data.getExtras().getInt("delete");
            if (photoPaths == null || photoPaths.size() == 0) {
                deleteAdapter(delete);
            } else {
                replaceAdapter(photoPaths);
            }
        }
    }

    private void deleteAdapter(int delete) {
        List<ImageAudioType> data = adapterImage.getData();
        boolean isShow = false;
        // While the second cell is a placeholder only one photo remains, so the delete is refused
        // with a centred toast.
        if (data != null && data.size() > 1) {
            if (data.get(1).getUrl().equals("ImageEditAdapter_onlyAdd")) {
                isShow = true;
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("至少需要一张真实照片喔～");
            }
        }
        if (!isShow) {
            if (delete != -1) {
                // Resets every cell's addSize to -1 before the removal; the hidden count is
                // recomputed below.
                for (ImageAudioType itempp : data) {
                    itempp.setAddSize(-1);
                }
                data.remove(delete);
                adapterImage.notifyItemRemoved(delete);

                if (photoList != null) {
                    // Up to six photos: a placeholder is appended at the end and the matching
                    // photoList entry removed, keeping six cells.
                    if (photoList.size() <= 6) {
                        data.add(ImageEditAdapter.getAddType());
                        photoList.remove(delete);
                        adapterImage.notifyItemInserted(data.size() - 1);
                    } else {
                        // More than six: the next hidden photo moves into the freed cell. With 8
                        // photos, deleting cell 2 leaves 7 in photoList and 5 cells, so
                        // photoList[5] is appended and cell 5 shows 1 hidden.
                        photoList.remove(delete);
                        String imageUrl = photoList.get(data.size()).getImageUrl();
                        data.add(new ImageAudioType(imageUrl));

                        if (photoList.size() > 6) {
                            data.get(5).setAddSize((photoList.size() - 6));
                        }
                        adapterImage.notifyItemInserted(data.size() - 1);
                    }
                } else {
                    data.add(ImageEditAdapter.getAddType());
                    adapterImage.notifyItemInserted(data.size() - 1);
                }
                if (delete == 0) {
                    adapterImage.notifyItemChanged(0);
                }
                adapterImage.notifyDataSetChanged();
            }
        }
    }

    private void replaceAdapter(List<String> photoPaths) {
        List<ImageAudioType> data = adapterImage.getData();
        // Overwrites cells from index 0 with the returned paths in order; cells beyond the list
        // are left as they were.
        for (int i = 0; i < data.size(); i++) {  //每次都从0,
            if (i < photoPaths.size()) {
                ImageAudioType myVideoBean = new ImageAudioType(photoPaths.get(i));
                data.set(i, myVideoBean);
            }
        }
        // Restores the hidden count on cell 5 when the server list has more than six photos.
        if (photoList != null && photoList.size() > 6) {
            data.get(5).setAddSize(photoList.size() - 6);
        }
        adapterImage.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //需要去释放订阅的事件
        presenter.unSubscribe();
    }

    @Override
    public void onPopCancel() {
        // Cancelling the unsaved-changes popup closes the screen without saving.
        finish();
    }

    @Override
    public void onDoEnsureStep() {
        // Same steps as the save button, but with clickSave false, so cancelling the avatar
        // warning also closes the screen.
        boolean profilePhotoRationality = checkUserProfilePhotoRationality(false);
        if (profilePhotoRationality) {
            if (isHadUpdatePhotos) {
                uploadUserInfoToServer();
            } else {
                isSaveUploading = true;
                uploadPhotoToServer();
            }
        }
    }

    private boolean isEditHasFocus() {
        return etNick.hasFocus() || etFriendSaid.hasFocus();
    }


    private void showPermissionPop(String content) {
        final PermissionSetPopup popup = new PermissionSetPopup(EditInfoActivity.this);
        popup.setContent(content);
        popup.showPopupWindow();
    }

    private void openGalleryAndCamera() {
        // Opens the gallery when storage read permission is held; otherwise requests it through
        // RxPermissions and, on denial, shows a popup built from the permission_show_desc string
        // for the gallery.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startGalleryAct();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    startGalleryAct();
                } else {
                    showPermissionPop(getString(R.string.permission_show_desc, "图库",
                            getString(R.string.sd_permission)));
                }
            });
        }
    }


    @Override
    public void onSelectWheelContent(int[] arrType, List<String> stringList) {
        // Selections are dispatched by column count: one column covers height, weight, income and
        // education; two cover province and city; any other count is handled as the three birthday
        // columns.
        if (arrType == null || stringList == null || stringList.isEmpty()) {
            return;
        }
        int size = arrType.length;
        if (size == 1) {
            String content = stringList.get(0);
            if (arrType[0] == WheelType.HEIGHT) {
                setTextSizeAndColor(tvHeight, content, false);
                String heightStr = splitHeightOrWeight(content);
                // The unit is stripped before parsing, so "175cm" becomes 175; a text without "cm"
                // or "kg" gives "0", which checkHeightEdited reads as unchanged.
                mTempUploadBean.setHeight(Integer.parseInt(heightStr));
            } else if (arrType[0] == WheelType.WEIGHT) {
                setTextSizeAndColor(tvWeight, content, false);
                String weightStr = splitHeightOrWeight(content);
                mTempUploadBean.setWeight(Integer.parseInt(weightStr));
            } else if (arrType[0] == WheelType.INCOME) {
                // Stores the server enum that matches the displayed income text, or "" when the
                // text is not in IncomeStr.
                String income = getIncomeEnum(content);
                setTextSizeAndColor(tvIncome, content, false);
                mTempUploadBean.setIncome(income);
            } else if (arrType[0] == WheelType.EDUCATION) {
                setTextSizeAndColor(tvEducation, content, false);
            }
        } else if (size == 2) {
            if (arrType[0] == WheelType.PROVINCE && arrType[1] == WheelType.CITY) {
                StringBuilder builder = new StringBuilder();
                int locationSize = stringList.size();
                // Two labels join as province then city, with an identical city label left out;
                // any other count simply concatenates the labels.
                if (locationSize == 2) {
                    String province = stringList.get(0);
                    String city = stringList.get(1);
                    builder.append(province);
                    if (!TextUtils.equals(province, city)) {
                        builder.append(city);
                    }
                } else {
                    for (int i = 0; i < locationSize; i++) {
                        builder.append(stringList.get(i));
                    }
                }
                // Shows the text, possibly granting the hometown bonus, and then looks up the
                // codes to submit.
                setCityTextSizeAndColor(tvHome, String.valueOf(builder), false);
                setUserHometownCode(stringList);
            }
        } else if (arrType[0] == WheelType.YEAR && arrType[1] == WheelType.MONTH && arrType[2] == WheelType.DAY) {
            //出生日期，各项以/分隔显示
            StringBuilder birthdayBuilder = new StringBuilder();
            // Joins the columns with "/" for display, e.g. "1995年", "3月", "7日" show as
            // "1995年/3月/7日"; getFormatBirthday turns the same list into "1995-3-7" for upload.
            int length = stringList.size();
            for (int i = 0; i < length; i++) {
                birthdayBuilder.append(stringList.get(i));
                birthdayBuilder.append("/");
            }
            if (birthdayBuilder.length() > 0) {
                birthdayBuilder.deleteCharAt(birthdayBuilder.length() - 1);
            }
            setTextSizeAndColor(tvBirthday, String.valueOf(birthdayBuilder), false);
            String formatBirthday = getFormatBirthday(stringList);
            mTempUploadBean.setBirthday(formatBirthday);
        }
    }

    //180cm-->180
    private String splitHeightOrWeight(String content) {
        // Checks "cm" before "kg" and returns only the text before the unit.
        if (content == null) {
            return "0";
        }
        int cmPosition = content.indexOf("cm");
        if (cmPosition >= 0) {
            return content.substring(0, cmPosition);
        } else {
            cmPosition = content.indexOf("kg");
            if (cmPosition >= 0) {
                return content.substring(0, cmPosition);
            }
        }
        return "0";
    }

    //从收入中枚举找到对应枚举值
    private String getIncomeEnum(String content) {
        // Reverse of showUserIncome: the display text's index in IncomeStr selects the value at
        // the same index in IncomeEnum.
        String[] incomeEnum = getResources().getStringArray(R.array.IncomeStr);
        int index = getIndexOf(incomeEnum, content);
        if (index >= 0) {
            return getResources().getStringArray(R.array.IncomeEnum)[index];
        }
        return "";
    }


    private String getEducationEnum(String content) {
        String[] educationStr = getResources().getStringArray(R.array.EducationStr);
        int index = getIndexOf(educationStr, content);
        if (index != -1) {
            return getResources().getStringArray(R.array.EducationEnum)[index];
        }
        return "";
    }

    private String getFormatBirthday(List<String> birthdayContent) {
        // Each item must contain its suffix, since the text before "年", "月" or "日" is kept; a list
        // without exactly three items gives "1990-01-01".
        if (birthdayContent != null && birthdayContent.size() == 3) {
            StringBuilder formatBirthdayBuilder = new StringBuilder();
            String year = birthdayContent.get(0);
            int index = year.indexOf("年");
            year = year.substring(0, index);
            formatBirthdayBuilder.append(year).append("-");
            String month = birthdayContent.get(1);
            index = month.indexOf("月");
            month = month.substring(0, index);
            formatBirthdayBuilder.append(month).append("-");
            String day = birthdayContent.get(2);
            index = day.indexOf("日");
            day = day.substring(0, index);
            formatBirthdayBuilder.append(day);
            return String.valueOf(formatBirthdayBuilder);
        }
        return "1990-01-01";
    }

    //获取城市编码，用于提交到服务器端
    private void setUserHometownCode(List<String> stringList) {
        // Looks regions up by label: the province code is stored as soon as the province is found,
        // and the city falls back to the first child's children, as in showUserHometown.
        if (stringList != null && stringList.size() >= 2) {
            List<RegionBean> regionBeans = wheelPickerPopup.getRegionBeans();
            String province = stringList.get(0);
            String city = stringList.get(1);
            RegionBean provinceBean = AddressUtils.getRegionBeanFromLabel(regionBeans, province);
            if (provinceBean == null) {
                return;
            }
            mTempUploadBean.setHomeProvince(provinceBean.getValue());
            List<RegionBean> areaBeans = provinceBean.getChildren();
            RegionBean cityBean = AddressUtils.getRegionBeanFromLabel(areaBeans, city);
            if (cityBean == null) {
                List<RegionBean> provinceChildBeans = areaBeans.get(0).getChildren();
                cityBean = AddressUtils.getRegionBeanFromLabel(provinceChildBeans, city);
            }
            if (cityBean != null) {
                mTempUploadBean.setHomeCity(cityBean.getValue());
            }
        }
    }

    @Override
    public void failedGetImageUrls(Throwable e) {
        // After a failed upload both flags are cleared, so the waiting save stops and the next
        // save uploads again.
        isHadUpdatePhotos = false;
        isSaveUploading = false;
    }

    private void uploadUserInfoToServer() {

        // Only changed fields go into the map, so the server receives a partial update; the reply
        // arrives in showEditUserInfoResult.
        HashMap<String, String> updateMap = new HashMap<>();
        if (checkNickNameEdited()) { //昵称
            updateMap.put("nickName", etNick.getText().toString().trim());
        }
        if (checkBirthdayEdited()) { //出生日期
            updateMap.put("birthday", mTempUploadBean.getBirthday());
        }
        if (checkHeightEdited()) { //身高
            updateMap.put("height", mTempUploadBean.getHeight() + "");
        }
        if (checkWeightEdited()) { //体重
            updateMap.put("weight", mTempUploadBean.getWeight() + "");
        }
        if (checkIncomeEdited()) { //收入
            updateMap.put("income", mTempUploadBean.getIncome());
        }
        String friendSaid = etFriendSaid.getText().toString().trim();
        if (checkSignatureEdited()) {//个性签名，可能设置为空
            updateMap.put("personalSignature", friendSaid);
        } else {
            // A blank signature counts as not edited, so it is added here explicitly as an empty
            // value.
            if (friendSaid == null || "".equals(friendSaid)) {
                //签名被清空时也提交空值
                updateMap.put("personalSignature", "");
            }
        }
        if (checkHomeProvinceEdited()) { //省
            updateMap.put("homeProvince", mTempUploadBean.getHomeProvince() + "");
        }
        if (checkHomeCityEdited()) { //市
            updateMap.put("homeCity", mTempUploadBean.getHomeCity() + "");
        }
        if (checkProfessionEdited()) { //职业
            updateMap.put("profession", etJob.getText().toString().trim());
        }


        // Builds the same comma-joined "userPhoto" value as upLoadPhoto and relies on photoList
        // having been set by setUserInfo.
        int size = photoList.size();
        if (size <= 6) {
            List<ImageAudioType> data = adapterImage.getData();
            if (!data.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    String url = data.get(i).getUrl();
                    if (TextUtils.equals(url, "ImageEditAdapter_onlyAdd")) {
                        continue;
                    }
                    if (url != null) {
                        if (url.startsWith("http")) {
                            builder.append(url);
                            builder.append(",");
                        } else {
                            String httpUrl = adapterImage.getHttpUrlByLocalPath(url);
                            if (httpUrl != null) {
                                builder.append(httpUrl);
                                builder.append(",");
                            }
                        }
                    }
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                    updateMap.put("userPhoto", String.valueOf(builder));
                }
            }
        } else {
            List<ImageAudioType> data = adapterImage.getData();
            if (!data.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < photoList.size(); i++) {

                    String url;
                    if (i < data.size()) {
                        url = data.get(i).getUrl();
                    } else {
                        url = photoList.get(i).getImageUrl();
                    }
                    if (TextUtils.equals(url, "ImageEditAdapter_onlyAdd")) {
                        continue;
                    }
                    if (url != null) {
                        if (url.startsWith("http")) {
                            builder.append(url);
                            builder.append(",");
                        } else {
                            String httpUrl = adapterImage.getHttpUrlByLocalPath(url);
                            if (httpUrl != null) {
                                builder.append(httpUrl);
                                builder.append(",");
                            }
                        }
                    }
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                    updateMap.put("userPhoto", String.valueOf(builder));
                }
            }
        }

        presenter.updateUserInfo(updateMap);
        DialogLoadingUtil.showLoadingDialog(this);
    }


    /**
     * 是否编辑过相片
     */
    private boolean checkUserPhotoEdited() {
        // Without a baseline, a photo counts as edited when the first cell is not a placeholder.
        // Otherwise each cell is compared with the baseline entry at the same index, using a
        // placeholder past the baseline's end: http URLs compare directly, and local paths compare
        // through their mapped http URL, which is null before upload. Baseline [u1, u2] with cells
        // [u2, u1] returns true at index 0; if all cells match, only a change in the total count
        // reports an edit.
        List<EditDetailBean.AvatarDto> originList = this.originList;
        List<ImageAudioType> data = adapterImage.getData();
        List<EditDetailBean.AvatarDto> adapterPhotoList = adapterImage.getTempData();
        if (originList == null || originList.size() == 0) {
            if (data.isEmpty()) {
                return false;
            } else {
                if (!TextUtils.equals(data.get(0).getUrl(), "ImageEditAdapter_onlyAdd")) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        int originSize = originList.size();
        int adapterSize = data.size();
        //对比服务器返回的原始列表与adapter里编辑后的数据；
        //编辑后的url可能是尚未提交的本地路径，也可能是已上传的http地址
        for (int i = 0; i < adapterSize; i++) {
            String adapterUrl = data.get(i).getUrl();
            String sourceUrl;
            if (i < originSize) {
                sourceUrl = originList.get(i).getImageUrl();
            } else {
                sourceUrl = "ImageEditAdapter_onlyAdd";
            }
            if (adapterUrl.startsWith("http") || TextUtils.equals(sourceUrl, "ImageEditAdapter_onlyAdd")) {
                if (!TextUtils.equals(sourceUrl, adapterUrl)) {
                    return true;
                }
            } else {
                String sourceLocalUrl = adapterImage.getHttpUrlByLocalPath(adapterUrl);
                if (!TextUtils.equals(sourceLocalUrl, sourceUrl)) {
                    return true;
                }
            }
        }
        return adapterPhotoList.size() != originList.size();
    }

    private boolean checkNickNameEdited() {
        String nickStr = etNick.getText().toString().trim();
        // A cleared nickname does not count as an edit, so it is never submitted.
        return !TextUtils.isEmpty(nickStr) && !TextUtils.equals(nickStr, mUserInfoFrom.getNickName());
    }

    private boolean checkBirthdayEdited() {
        String birthdayStr = mTempUploadBean.getBirthday();
        // The fields below all follow one rule: an untouched bean field is null or 0 and is never
        // counted, even when it differs from the server.
        return birthdayStr != null && !TextUtils.equals(birthdayStr, mUserInfoFrom.getBirthday());
    }

    private boolean checkHeightEdited() {
        int height = mTempUploadBean.getHeight();
        return height != 0 && height != mUserInfoFrom.getHeight();
    }

    private boolean checkWeightEdited() {
        int weight = mTempUploadBean.getWeight();
        return weight != 0 && weight != mUserInfoFrom.getWeight();
    }

    private boolean checkIncomeEdited() {
        String income = mTempUploadBean.getIncome();
        return income != null && !TextUtils.equals(income, mUserInfoFrom.getIncome());
    }

    private boolean checkSignatureEdited() {
        String signatureStr = etFriendSaid.getText().toString().trim();
        return !TextUtils.isEmpty(signatureStr) && !TextUtils.equals(signatureStr, mUserInfoFrom.getPersonalSignature());
    }

    private boolean checkHomeProvinceEdited() {
        int province = mTempUploadBean.getHomeProvince();
        return province != 0 && province != mUserInfoFrom.getHomeProvince();
    }

    private boolean checkHomeCityEdited() {
        int city = mTempUploadBean.getHomeCity();
        return city != 0 && city != mUserInfoFrom.getHomeCity();
    }

    private boolean checkProfessionEdited() {
        String profession = etJob.getText().toString().trim();
        // The grey placeholder text is excluded, so an empty profession is never submitted as
        // "待完善".
        return !TextUtils.isEmpty(profession) && !TextUtils.equals(profession, mUserInfoFrom.getProfession())&&!TextUtils.equals(profession, "待完善");
    }

    @Override
    public void showUserDetailInfo(UserInfoBean bean) {
        // Both reply types render through setUserInfo, which reads mUserInfoFrom rather than this
        // bean.
        if (null == bean) {
            if (emptyView.getVisibility() != View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.INVISIBLE);
                emptyImage.setImageResource(R.mipmap.ic_data_error);
            }
        } else {
            tvHeaderRightTxt.setText(R.string.save);
            if (scrollView.getVisibility() != View.VISIBLE) {
                scrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            setUserInfo();
        }
    }

    @Override
    public void failedGetUserDetail(String msg) {
        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(msg)) {
            // A message containing "网络" shows the network-error image; any other failure shows the
            // data-error image.
            if (msg.contains("网络")) {
                emptyImage.setImageResource(R.mipmap.ic_network_error);
                return;
            }
        }
        emptyImage.setImageResource(R.mipmap.ic_data_error);
    }

    @Override
    public void showUserDetail(EditDetailBean userInfo) {
        // Each fetch replaces the baseline, so edits already shown in the form are measured
        // against the newest server data.
        mUserInfoFrom = userInfo;
        if (null == mUserInfoFrom) {
            if (emptyView.getVisibility() != View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.INVISIBLE);
                emptyImage.setImageResource(R.mipmap.ic_data_error);
            }
        } else {
            mUserInfoFrom = userInfo;
            tvHeaderRightTxt.setText(R.string.save);
            if (scrollView.getVisibility() != View.VISIBLE) {
                scrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            setUserInfo();
        }
    }

    /**
     * 编辑资料提交后台返回结果
     *
     * @param code
     * @param msg
     */
    @Override
    public void showEditUserInfoResult(int code, String msg) {
        // Only code 100 closes the screen: it stores true under "key_gallery_audit_fail_flag" in
        // the "magnify_class" preferences and returns RESULT_OK. Any other code leaves the form
        // open.
        if (code == 100) {
            SPUtils.getInstance("magnify_class").put("key_gallery_audit_fail_flag", true);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void failedEditUserInfo(Throwable e) {

    }

    @OnClick(2131298280)
    public void doMyweChat(View v) {
        // Ignored until the profile has loaded.
        if (null == mUserInfoFrom) {
            return;
        }
        mUserInfoFrom.getSex();
        showAddWeChatPop();
    }

    private void showAddWeChatPop() {
        final AddWechatPopup popup = new AddWechatPopup(this);
        popup.setOnSendWechatSucessLisenter(new AddWechatPopup.SenWechatSucessLisenter() {
            @Override
            public void sendsucess() {

            }

            //添加微信号成功
            @Override
            public void addSucess() {
                //之前没有微信号时才加分
                if (vmessage == null || "".equals(vmessage)) {
                    // The 25 points are granted only when no WeChat was stored; isAddwx then keeps
                    // the score when the profile is fetched again.
                    integrity = integrity + 25;
                    indicatorSeekBar.setProgress(integrity);
                    if (integrity >= 70) {
                        rl_goddess.setVisibility(View.GONE);
                    }
                }
                isAddwx = true;
                presenter.getUserDetail();

            }

        });
        popup.showPopupWindow();

        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On close, the keyboard is hidden using the signature field's window token and
                // that field loses focus.
                InputMethodManager service = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                service.hideSoftInputFromWindow(etFriendSaid.getWindowToken(), 0);
                etFriendSaid.clearFocus();
            }
        });
    }

}
