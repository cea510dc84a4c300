/*
 * Runs a report screen for another user's account or for one of that user's topics. A static
 * launcher puts the ids into the Intent, and initBundleData reads them back, from saved state
 * after recreation. The user picks a report type on a wheel picker, types up to 300 characters and
 * attaches up to three images. The images sit in a grid whose last cell is a placeholder that
 * opens the gallery. doReport sends the form straight to the presenter when there are no images.
 * Otherwise it stores the form in the presenter and uploads the files, and showImageUrls adds the
 * returned URLs to the form and submits it.
 */
package com.velterex.goo.ui.chats.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.GlideEngine;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.ui.chats.adapter.ReportImageAdapter;
import com.velterex.goo.ui.chats.contract.ReportContract;
import com.velterex.goo.ui.chats.presenter.ReportPresenter;
import com.velterex.goo.ui.mine.adapter.FlowTagAdapter;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.library.utils.SoftKeyboardUtil;
import com.velterex.goo.widget.popup.PermissionSetPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 举报：举报账号和话题功能
 *
 */

public class ReportActivity extends BaseCustomActivity<ReportPresenter> implements ReportContract.View{

    /**
     * Intent and saved-state key for the reported account id; onSaveInstanceState and
     * initBundleData use the same key so the id survives recreation.
     */
    private static final String TAG_ID = "ReportActivity.Impeach.Account.Id";
    /**
     * Key for the topic id; when it holds a value the report goes to impeachTopic instead of
     * impeachAccount.
     */
    private static final String TAG_TOPIC = "ReportActivity.Impeach.Account.Topic.Id";

    @BindView(R.id.ll_act_report_top_container)
    View llTopContainer;
    @BindView(R.id.view_act_report_top_divide)
    View viewTopDivider;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvTitle;
    @BindView(R.id.et_act_report_detail)
    EditText etDetail;
    @BindView(R.id.tv_act_report_input_number)
    TextView tvInputNumber;
    @BindView(R.id.rlv_act_report_images)
    RecyclerView recyclerView;
    @BindView(R.id.tv_act_report_btn)
    TextView tvReportBtn;
    @BindView(R.id.tv_act_report_content)
    TextView tvContent;

    /**
     * Holds image paths plus a trailing "ReportImageAdapter.Tag.Empty.Image" placeholder while
     * fewer than maxSelectedImages images are attached; insertImageToAdapter keeps that layout.
     */
    private ReportImageAdapter adapter;
    //允许输入的最大字数：300
    private int maxInputLength = 300;
    //允许最多可选择的图片个数
    private int maxSelectedImages = 3;
    private Uri imageCameraUri;
    private RxPermissions rxPermissions;
    //设置相关信息
    private String mAccountId;
    private String mTopicId;
    private ReportPresenter presenter;

    private OptionsPickerView<String> pvOptions;
    /**
     * Sent as the "type" form field; the picker sets it to the selected index plus one.
     */
    private int type;  //1垃圾广告 2恶意骚扰 3色情低俗 4照片作假，冒充他人 5违法行为（诈骗、反动） 6其他
    private String tx;  //当前选中的举报类型文字

    //选项数据
    private ArrayList<String> options1Items = new ArrayList<>();

    /**
     * 举报用户
     *
     * @param context
     * @param accountId
     */
    public static void launcherReport(Context context, String accountId) {
        // Empty ids return silently, so nothing opens and the caller gets no feedback.
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(TAG_ID, accountId);
        context.startActivity(intent);
    }

    /**
     * 举报用户发布的某一条话题内容
     * @param context
     * @param accountId  举报用户id
     * @param topicId    话题显示topicId
     */
    public static void launcherReport(Context context, String accountId, String topicId) {
        // Both ids are required for a topic report; if either is empty nothing is launched.
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(topicId)) {
            return;
        }
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(TAG_ID, accountId);
        intent.putExtra(TAG_TOPIC, topicId);
        context.startActivity(intent);
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        // The presenter is created before the early finish() below, so it exists even when the
        // screen closes at once.
        presenter =new ReportPresenter(this);
        // A null Bundle means a fresh start, so the ids come from the launching Intent; after
        // recreation they come from what onSaveInstanceState stored.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mAccountId = intent.getStringExtra(TAG_ID);
            mTopicId = intent.getStringExtra(TAG_TOPIC);
        } else {
            mAccountId = savedInstanceState.getString(TAG_ID);
            mTopicId = savedInstanceState.getString(TAG_TOPIC);
        }
        // Closes the screen when there is no account id or when it is the signed-in user's own id,
        // so a user cannot report themselves.
        if (TextUtils.isEmpty(mAccountId)
                || TextUtils.equals(mAccountId, MyApplication.getUserAccountId())) {
            finish();
            return;
        }
        // Account info is fetched only for account reports, and showImpeachAccountInfo currently
        // ignores the result.
        if (TextUtils.isEmpty(mTopicId)) {
              presenter.getOtherAccountInfo(mAccountId);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_report;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        //初始化菜单header
        initHeader();
        //初始化用户信息布局是否可见
        setTopInfoVisibility();
        //初始化允许输入字数限制最大值
        setMaxInputLength();
        //初始化图片布局显示数据
        initRecyclerViewAdapter();
        //初始化openGallery permission
        initPermissionUtils();
        //初始化举报类型选择器
        initPicker();

    }

    private void initPicker() {
        // Starts on the same entry that setSelectOptions(2) preselects on the wheel (index 2).
        tx = "色情低俗";
        options1Items.add("垃圾广告");
        options1Items.add("恶意骚扰");
        options1Items.add("色情低俗");
        options1Items.add("照片作假，冒充他人");
        options1Items.add("违法行为(诈骗、反动等)");
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                tx = options1Items.get(options1);
                // Index 0 maps to type 1, so for example picking "照片作假，冒充他人" at index 3 gives type
                // 4.
                type = options1 + 1;
                tvContent.setText(tx);
            }
        })
                .setTitleText("选择举报类型")
                .setSubmitText("确认")
                .setContentTextSize(17)
                .setDividerColor(getResources().getColor(R.color.grey_ee))
                .setDividerType(WheelView.DividerType.WRAP)
                .setSelectOptions(2)
                .setBgColor(Color.parseColor("#ffffff"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FE4234"))
                .setLineSpacingMultiplier((float) 2.5)
                .setTextColorCenter(Color.parseColor("#333333"))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setItemVisibleCount(9)
                .build();
        // Only one level of options is supplied, so option2 and option3 in the listener are not
        // used.
        pvOptions.setPicker(options1Items);
    }

    @Override
    public void initListener() {
        // Tapping the top row opens the type picker and hides the keyboard so it does not cover
        // the wheel.
        llTopContainer.setOnClickListener(v -> {
            pvOptions.show();
            SoftKeyboardUtil.hideSoftKeyboard(this);

        });
    }

    /**
     * 初始化标题栏
     */
    private void initHeader() {
        setHeaderTitle(R.string.i_want_report);
        tvTitle.setTextSize(20);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
    }

    /**
     * 设置最大输入限制
     */
    private void setMaxInputLength() {
        // LengthFilter stops input once it reaches 300 characters, including pasted text.
        etDetail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        setInputNumberCount(etDetail.getText());
    }

    /**
     * Empty input shows the limit as "300个字"; otherwise it shows the trimmed length, e.g. "  ab "
     * gives "2/300".
     */
    private void setInputNumberCount(Editable s) {
        if (TextUtils.isEmpty(s)) {
            tvInputNumber.setText(maxInputLength + "个字");
        } else {
            int len = s.toString().trim().length();
            tvInputNumber.setText(len + "/" + maxInputLength);
        }
    }
    /**
     * RecyclerView adapter init
     */
    private void initRecyclerViewAdapter() {
        // Three columns fit the three-image maximum in one row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        final int divideSize = getResources().getDimensionPixelSize(R.dimen.dp_4);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = divideSize;
                outRect.right = divideSize;
                // Positions 0–2 make up the first row of the 3-column grid; only later rows get a
                // top gap.
                if (parent.getChildAdapterPosition(view) > 2) {
                    outRect.top = divideSize;
                } else {
                    outRect.top = 0;
                }
            }
        });
        // The grid starts with a single placeholder cell and no images.
        adapter = new ReportImageAdapter(this, getEmptyImageUrls(1));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            String url = this.adapter.getItem(position);
            // Only the placeholder cell opens the picker; tapping an attached image does nothing
            // here.
            if (TextUtils.equals(url, "ReportImageAdapter.Tag.Empty.Image")) {
                onOpenGalleryAndCamera();
            }
        });
    }

    /**
     * 显示默认图片数据
     */
    private List<String> getEmptyImageUrls(int number) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < number; i++) {
            urls.add("ReportImageAdapter.Tag.Empty.Image");
        }
        return urls;
    }

    /**
     * 初始化 permissionUtils
     */
    private void initPermissionUtils() {
        rxPermissions = new RxPermissions(this);
    }

    /**
     * 设置安卓原生标签组件数据内容
     */
    private void setTagFlowInfo() {
        // Resets type to -1, which doReport turns into 6 on submit unless a tag is chosen first.
        this.type = -1;
        final List<String> types = Arrays.asList(getResources().getStringArray(R.array.FeedBackType));
        FlowTagAdapter tagAdapter = new FlowTagAdapter(this, types, 1) {
            @Override
            public void onSelected(int position, View ivSelected) {
                super.onSelected(position, ivSelected);
                // Tag positions map to types the same way as the picker: position plus one.
                ReportActivity.this.type = position + 1;
            }
        };
        tagAdapter.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_12));

    }

    /**
     * 输入框内容监听同步字数
     */
    @OnTextChanged(value = R.id.et_act_report_detail, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onDetailChanged(Editable s) {
        setInputNumberCount(s);
    }

    /**
     * 点击举报
     *
     * @param view
     */
    @OnClick(R.id.tv_act_report_btn)
    public void doReport(View view) {
        // A type of -1 is sent as 6.
        if (this.type == -1) {
            this.type = 6;
        }
        // Submission is blocked while the content label still shows the prompt text, i.e. before a
        // type has been chosen in the picker.
        if(tvContent.getText().toString().equals("选择举报类型")){
            ToastUtils.showShort("请选择举报类型");
            return;
        }
        String content = etDetail.getText().toString();

        List<String> imageUrls = new ArrayList<>();
        // The placeholder is skipped, so only real file paths are uploaded.
        for (int i = 0; i < adapter.getData().size(); i++) {
                String url = adapter.getData().get(i);
                if(!TextUtils.equals(url,"ReportImageAdapter.Tag.Empty.Image")){
                    imageUrls.add(url);
                }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("impeachAccountId", mAccountId);
        // An empty detail text is left out of the form rather than sent blank.
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        params.put("type", String.valueOf(type));
        boolean isImpeachTopic = !TextUtils.isEmpty(mTopicId);
        if (isImpeachTopic) {
            params.put("topicId", mTopicId);
        }
        // The loading dialog is shown before either path, since both end in a presenter request.
        DialogLoadingUtil.showLoadingDialog(this);
        if (imageUrls.isEmpty()) {
            if (isImpeachTopic) {
                presenter.impeachTopic(params);
            } else {
                presenter.impeachAccount(params);
            }
        } else {
              // 创建一个RequestBody
            okhttp3.MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            //拼接上文件传递的类型
            builder.addFormDataPart("type", "4");
            // 把文件添加到builder中，file转换成RequestBody
            for(String url: imageUrls){
                // Each entry is a local file path from onActivityResult, sent as a file part named
                // "imageFile".
                File file = new File(url);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), body);

            }
            final List<MultipartBody.Part> parts = builder.build().parts();
            // The form is stored in the presenter because the report can only be sent once the
            // upload returns URLs; showImageUrls reads it back through getParamsTemp.
            presenter.setParamsTemp(params);
            presenter.uploadImageList(parts);
        }

    }

    private void showPermissionPop(CharSequence content) {
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContent(content);
        popup.showPopupWindow();
    }


    private void openCamera() {
        // The camera is launched only when a target URI was produced. The capture app writes to
        // that URI and receives read and write grants for it.
        imageCameraUri = generateImageUri(false);
        if (imageCameraUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCameraUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 101);
        }
    }

    private void onOpenGalleryAndCamera() {
        // When storage read permission is already granted the gallery opens at once; otherwise it
        // is requested first, and a refusal shows a popup explaining the permission.
        if(PermissionUtils.isPermissionGranted(this,Manifest.permission.READ_EXTERNAL_STORAGE)){
            startGalleryAct();
        }else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            startGalleryAct();
                        } else {
                            showPermissionPop(getString(R.string.permission_show_desc, "图库",getString(R.string.sd_permission)));
                        }
                    });

        }
    }

    private void startGalleryAct() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)
                .isCamera(true)
                .isWeChatStyle(true)
                .maxSelectNum(maxSelectedImages - adapter.getData().size() + 1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isEnableCrop(false)
                .compressQuality(90)
                .isCompress(true)
                .minimumCompressSize(700)
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropGrid(false)
                .forResult(188);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the ids across recreation so initBundleData does not finish the screen for a
        // missing account id.
        outState.putString(TAG_ID,mAccountId);
        outState.putString(TAG_TOPIC,mTopicId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAGG","resultCode="+resultCode);
        // 188 matches the request code passed to forResult in startGalleryAct; -1 is
        // Activity.RESULT_OK, so a cancelled pick changes nothing.
        if(requestCode ==188){   //选择照片返回码
            if(resultCode ==-1){
                List<LocalMedia> selectedPhotoList = PictureSelector.obtainMultipleResult(data);
                for(LocalMedia localMedia:selectedPhotoList){
                    // On Android Q and later the selection's Android Q path is used instead of
                    // getPath().
                    boolean isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
                    if (isAndroidQ) {
                        boolean flag =insertImageToAdapter(localMedia.getAndroidQToPath());
                        // A false return means the last slot was filled, so the remaining
                        // selections are dropped.
                        if (!flag) return;
                    }else {
                        insertImageToAdapter(localMedia.getPath());
                    }

                }
            }else {
                return;
            }

        }
    }

    /**
     * Puts the path before the trailing placeholder. From [E] it gives [p1,E], then [p1,p2,E]. At
     * three items the placeholder itself becomes p3, giving [p1,p2,p3] with no add cell left, and
     * the method returns false.
     */
    private boolean insertImageToAdapter(String path) {
        int index = adapter.getData().size() - 1;
        if (adapter.getData().size() >= maxSelectedImages) {
            if (TextUtils.equals(adapter.getItem(index), "ReportImageAdapter.Tag.Empty.Image")) {
                adapter.getData().set(index,path);
                adapter.notifyItemChanged(index);
                return false;
            }
        }
        adapter.getData().add(index,path);
        adapter.notifyItemInserted(index);
        return true;
    }

    /**
     * 显示图片结果；请求意见举报
     *
     * @param imageUrls
     */
    @Override
    public void showImageUrls(List<String> imageUrls) {
        // A null or empty result shows a server-error toast and sends no report; this also keeps
        // deleteCharAt from running on an empty builder.
        if (imageUrls == null || imageUrls.isEmpty()) {
           ToastUtils.showShort(getString(R.string.server_error));
            return;
        }
        StringBuilder imagesBuilder = new StringBuilder();
        for (int i = 0; i < imageUrls.size(); i++) {
            imagesBuilder.append(imageUrls.get(i));
            imagesBuilder.append(",");
        }
        // Removes the trailing comma: ["a","b"] builds "a,b," and becomes "a,b".
        imagesBuilder.deleteCharAt(imagesBuilder.length() - 1);
        HashMap<String, String> params =presenter.getParamsTemp();
        // With no stored form the URLs are dropped and nothing is submitted.
        if (params != null) {
            params.put("imageUrl", imagesBuilder.toString());
            if (!TextUtils.isEmpty(mTopicId)) {
                presenter.impeachTopic(params);
            } else {
                presenter.impeachAccount(params);
            }
        }
    }

    @Override
    public void showReportResult(String body) {
        // An unparsable body counts as false; only a true result shows the success toast and
        // closes the screen.
        boolean isSuc = NumberUtils.parseBoolean(body, false);
        if (isSuc) {
            ToastUtils.showShort("提交举报成功，我们将在24小时内处理");
            finish();
        }
    }

    @Override
    public void showImpeachAccountInfo(UserInfoBean body) {
        //暂时不做处理
    }

    @Override
    public void failedGetImageUrls(Throwable t) {
    }

    /**
     * 举报账号除话题外，暂时不做多余状态显示
     */
    private void setTopInfoVisibility() {
    }


}
