/*
 * Lets the user compose and publish a post: text capped at 100 characters, exactly one topic from
 * a tag flow layout, up to six images or a single video chosen through PictureSelector, and an
 * optional place. Every picked file is uploaded at once through the presenter. The server URLs
 * collect in imageUrls, and a video URL also triggers a second upload of a locally generated
 * thumbnail, whose URL is appended after it. The photo strip is an adapter list pre-filled with
 * six ImageDynamicAdapter.TAG placeholders that are overwritten in place, and video entries are
 * marked by the woshishipin suffix on their local path. Tapping the right title button turns the
 * chosen topic (kept as the label layout's view tag), currentPoi and imageUrls into a parameter
 * map for presenter.publishDynamicData, and showPublishDynamicInfo returns the topic id to the
 * caller and may post an EventBus refresh.
 */
package com.velterex.goo.ui.dynamic.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.constant.GlideEngine;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.ui.dynamic.adapter.FlowlabelAdapter;
import com.velterex.goo.ui.dynamic.adapter.ImageDynamicAdapter;
import com.velterex.goo.ui.dynamic.contact.DynamicIssueContract;
import com.velterex.goo.ui.dynamic.presenter.DynamicIssuePresenter;
import com.velterex.goo.ui.location.LocationActivity;
import com.velterex.goo.widget.CustomItemTouchHelperCallBack;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.location.LBSLocationType;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;
import com.velterex.goo.widget.popup.AddMedalPop;
import com.velterex.goo.widget.popup.LocationRequestPop;
import com.velterex.goo.widget.popup.PermissionSetPopup;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 发布动态
 */

public class DynamicIssueActivity extends BaseCustomActivity<DynamicIssuePresenter> implements DynamicIssueContract.View, OnTitleBarListener, OnGetGeoCoderResultListener {
    /**
     * Also serves as the key for the topic id in the launching Intent, in the saved instance state
     * and in the result Intent built by showPublishDynamicInfo.
     */
    public static final String TAG = DynamicIssueActivity.class.getName();
    @BindView(R.id.tb_fg_home_top)
    TitleBar titleBar;
    @BindView(R.id.et_dynamic_issue_input)
    EditText etInput;
    @BindView(R.id.rl_moment_label)
    CustomTagFlowLayout rlMomentLabel;
    @BindView(R.id.tv_dynamic_issue_words)
    TextView tvWords;
    @BindView(R.id.rlv_moment_add_photos)
    RecyclerView rlvPhotoContainer;
    @BindView(R.id.rl_dynamic_issue_add)
    RelativeLayout rlAdd;
    @BindView(R.id.rl_dynamic_issue_counts)
    RelativeLayout rlDynamicIssueCounts;
    @BindView(R.id.tv_dynamic_issue_pics)
    TextView tvPics;
    /**
     * Drives both the LengthFilter on the input and the denominator of the word counter.
     */
    private int maxInputLength = 100;
    /**
     * Number of placeholder slots created in initImageAdapter and the ceiling from which the
     * picker's remaining selection count is worked out.
     */
    private int maxSelectPhoto = 6;
    private RxPermissions rxPermissions;
    /**
     * Set by a location-picker result in onActivityResult or by the first POI of a reverse
     * geocode; when non-null, its name and coordinates are added to the publish parameters.
     */
    private PoiInfo currentPoi;
    private MediaUtils mediaUtils;
    private List<MedalBean> medalBeans;
    /**
     * Server URLs in the order their uploads finish; after a video upload, index 0 holds the video
     * URL and index 1 its thumbnail URL, which commitDynamicToServer relies on.
     */
    private List<String> imageUrls;
    private FileUtils fileUtils;
    private Uri imageCameraUri;
    /**
     * Topic id passed in by the caller; onSaveInstanceState keeps it across recreation, and it is
     * the only value restored from saved state.
     */
    private String mMedalBeanIdFrom;
    private LocationClient mLocClient;
    /**
     * Created in initView, given its listener in initListener and destroyed in onDestroy, so it
     * must exist before initListener runs.
     */
    GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用
    private FlowlabelAdapter adapterSystem;
    private ImageDynamicAdapter adapterDynamic;
    private DynamicIssueContract.Presenter presenter;
    private String fresh;
    private final boolean isMedalNeeded = false;
    /**
     * Set for each generated video thumbnail and read again inside the asynchronous upload
     * callback to delete that thumbnail, so it always refers to the most recent video processed.
     */
    private MediaExtraBean ringDuring;

    /**
     * The presenter is built with this activity as its view before any lifecycle callback runs, so
     * it already exists when uploads or publishing start.
     */
    public DynamicIssueActivity() {
        presenter = new DynamicIssuePresenter(this);
    }

    /**
     * 读取话题id、话题列表和刷新标记
     */
    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        // On a fresh start the data comes from the Intent. After a restore only the topic id comes
        // from the saved state, because onSaveInstanceState writes only that. The topic list and
        // the refresh flag are still read from the Intent.
        if (savedInstanceState == null) {
            mMedalBeanIdFrom = getIntent().getStringExtra(TAG);
            // Unchecked cast of the serialized topic list; when the extra is missing this stays
            // null and is handed as-is to showMedalListInfo and AddMedalPop.
            medalBeans = (List<MedalBean>) getIntent().getSerializableExtra("medals");
            fresh = getIntent().getStringExtra("fresh");
        } else {
            mMedalBeanIdFrom = savedInstanceState.getString(TAG);
            medalBeans = (List<MedalBean>) getIntent().getSerializableExtra("medals");
            fresh = getIntent().getStringExtra("fresh");
        }
    }


    @Override
    public int getContentView() {
        return R.layout.activity_dynamic;
    }


    @Override
    public void initView() {
        // initListener dereferences mSearch, and initImageAdapter needs rxPermissions before any
        // picker tap, so everything a later callback uses is created here.
        mSearch = GeoCoder.newInstance();
        mediaUtils = new MediaUtils();
        imageUrls = new ArrayList<>();
        fileUtils = new FileUtils(this);
        stepMedalPagerAdapter();
        setPicsCounts(0);
        initImageAdapter();
        // Paired with the unregister in onDestroy; EventBus needs at least one @Subscribe method
        // on the class, which onEventXYZ provides.
        EventBus.getDefault().register(this);
    }

    /**
     * Receives every String posted on the default EventBus, including the "medalFresh" posted by
     * showPublishDynamicInfo, on the main thread and only logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventXYZ(String string) {
        Log.e("TAG", "efw");
    }

    private void stepMedalPagerAdapter() {
        // The filter limits the raw text, while onInputChanged counts the trimmed text, so leading
        // or trailing spaces use up the limit without showing in the counter; for example "  ab  "
        // shows 2/100.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        tvWords.setText("0/" + maxInputLength);
    }


    @Override
    public void initListener() {
        titleBar.setOnTitleBarListener(this);
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void initData() {
        showMedalListInfo(medalBeans);
    }

    /**
     * 初始化照片
     */
    private void initImageAdapter() {
        rxPermissions = new RxPermissions(this);
        // Horizontal strip of photo slots.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rlvPhotoContainer.setLayoutManager(manager);
        // The adapter starts with six placeholder strings; picks overwrite these entries instead
        // of adding rows, so the row count stays at six until the adapter removes an entry.
        List<String> listPic = new ArrayList<>();
        //首先添加占位添加图
        for (int i = 0; i < maxSelectPhoto; i++) {
            listPic.add(ImageDynamicAdapter.TAG);
        }
        adapterDynamic = new ImageDynamicAdapter(listPic);
        rlvPhotoContainer.setAdapter(adapterDynamic);
        // Each item gets 2dp on both sides, giving 4dp between neighbours, plus a 4dp top margin.
        int dividerSize = SizeUtil.dipTopx(this, 2);
        rlvPhotoContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = dividerSize;
                outRect.right = dividerSize;
                outRect.top = dividerSize * 2;
                outRect.bottom = 0;
            }
        });
        // Only removals update the count label: it recounts every non-placeholder entry, so the
        // label matches the list after a delete.
        adapterDynamic.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                int counts = 0;
                for (String path : adapterDynamic.getData()) {
                    if (!TextUtils.equals(path, ImageDynamicAdapter.TAG)) {
                        counts++;
                    }
                }
                setPicsCounts(counts);
            }
        });
        adapterDynamic.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter dynamicAdapter, View view, int position) {
                String itemString = adapterDynamic.getItem(position);
                // A tap on a placeholder opens the picker unless slot 0 already holds a video;
                // slot 0 is passed on because startGalleryAct uses it to decide whether videos may
                // be picked.
                if (TextUtils.equals(itemString, ImageDynamicAdapter.TAG)) {
                    //此时需要判断第一个item是否是视频
                    if (adapterDynamic.getItem(0).endsWith("woshishipin")) {
                        ToastUtils.showShort("只能上传一个视频");
                    } else {
                        //增加一个item时再判断上传的是图片还是视频
                        openGalleryAndCamera(adapterDynamic.getItem(0));
                    }
                } else {
                    List<String> listPics = new ArrayList<>();
                    for (int i = 0; i < adapterDynamic.getData().size(); i++) {
                        String path = adapterDynamic.getData().get(i);
                        if (!TextUtils.equals(path, ImageDynamicAdapter.TAG)) {
                            if (path.endsWith("woshishipin")) {
                                listPics.add(itemString.split("woshishipin")[0]);
                            } else {
                                listPics.add(path);
                            }
                        }
                    }

                }
            }
        });
        // A video removal clears all URLs because the video URL and its thumbnail URL are stored
        // together; an image removal drops only the entry equal to the given path, and nothing
        // happens while imageUrls is empty.
        adapterDynamic.setOnDeleteLisenter(new ImageDynamicAdapter.DeleteLisenter() {
            @Override
            public void delete(String path) {
                if (imageUrls != null && imageUrls.size() != 0) {
                    if (path.endsWith("woshishipin")) {
                        imageUrls.clear();
                    } else {
                        imageUrls.remove(path);
                    }
                }
            }

            @Override
            public void upload(String path) {
            }
        });
    }

    /**
     * Searches POIs within 1000 metres of the point; the answer arrives asynchronously in
     * onGetReverseGeoCodeResult, and a null point is ignored.
     */
    private void reverseGeoCode(LatLng latLng) {
        if (latLng != null) {
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            reverseGeoCodeOption.location(latLng).newVersion(1).radius(1000);
            // 反Geo搜索
            mSearch.reverseGeoCode(reverseGeoCodeOption);
        }
    }

    /**
     * The client is created once and reused; each fix is passed to reverseGeoCode, which in turn
     * sets currentPoi through stepLocation.
     */
    private void applyForManualLocation() {
        if (mLocClient == null)
            mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (null != bdLocation) {
                    double lat = bdLocation.getLatitude();
                    double lon = bdLocation.getLongitude();
                    LatLng point = new LatLng(lat, lon);
                    reverseGeoCode(point);
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // Fixes are reported as BD09ll latitude and longitude, and these values are handed
        // straight to the reverse geocoder.
        option.setCoorType("BD09ll"); // 设置坐标类型
        // Requests a single fix rather than continuous updates.
        option.isOnceLocation = true;
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void initImageTouchHelper() {
        rlvPhotoContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Moves are applied to the adapter's backing list by removing and reinserting; for example
        // moving index 0 to 2 in [A, B, C] gives [B, C, A], and notifyItemMoved animates that same
        // change.
        CustomItemTouchHelperCallBack touchHelperCallBack = new CustomItemTouchHelperCallBack(adapterDynamic) {
            @Override
            public void moveItem(int fromPos, int targetPos) {
                List<String> listAdapter = adapterDynamic.getData();
                String data = listAdapter.get(fromPos);
                listAdapter.remove(fromPos);
                listAdapter.add(targetPos, data);
                adapterDynamic.notifyItemMoved(fromPos, targetPos);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchHelperCallBack);
        itemTouchHelper.attachToRecyclerView(rlvPhotoContainer);
    }


    @OnClick(R.id.tv_dynamic_issue_add)
    public void jumpToAreaList() {
        // When the popup closes with a name, every check is cleared first and then each topic
        // whose name matches is checked; an empty name leaves the current choice untouched.
        AddMedalPop addMedalPop = new AddMedalPop(this, medalBeans);
        addMedalPop.showPopupWindow();
        addMedalPop.setOnDissmissLisenter(medalName -> {
            if (!TextUtils.isEmpty(medalName)) {
                rlMomentLabel.clearTagCheck();
                for (int i = 0; i < medalBeans.size(); i++) {
                    if (TextUtils.equals(medalName, medalBeans.get(i).getMedalName())) {
                        rlMomentLabel.setTagChecked(i, true);
                    }
                }
            }
        });
    }

    /**
     * 申请手机定位权限
     */
    private void applyForLocationPermissions() {
        // Opens the location picker straight away when the map permissions are already granted;
        // otherwise it asks, and a refusal shows an explanatory popup instead. onActivityResult
        // reads a returned PoiInfo under request code 109.
        if (PermissionUtils.isPermissionGranted(this, Constant.PERMISSION_MAP)) {
            LocationActivity.start(this, currentPoi, false);
        } else {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Constant.PERMISSION_MAP).subscribe(permissionGranted -> {
                if (permissionGranted) {
                    LocationActivity.start(this, currentPoi, false);
                } else {
                    LocationRequestPop locationRequestPop = new LocationRequestPop(this);
                    locationRequestPop.setContent("开启定位权限和外部储存权限，才能获取当前位置哦~");
                    locationRequestPop.showPopupWindow();
                }
            });
        }
    }

    @OnTextChanged(value = R.id.et_dynamic_issue_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onInputChanged(Editable editable) {
        // The counter shows the trimmed length, so text made only of spaces reads 0/100.
        String temp = editable.toString().trim();
        if (TextUtils.isEmpty(temp)) {
            tvWords.setText("0/100");
        } else {
            int size = temp.length();
            tvWords.setText(size + "/" + maxInputLength);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the topic id is written; the topic list and refresh flag are read from the Intent
        // again on restore.
        outState.putString(TAG, mMedalBeanIdFrom);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onDestroy() {
        // Teardown stops location updates, releases the geocoder, lets the presenter drop its
        // subscriptions and removes the EventBus registration, undoing what initView and the
        // location code set up.
        super.onDestroy();
        if (mLocClient != null)
            mLocClient.stop();
        //当销毁页面时，销毁地理编码
        mSearch.destroy();
        presenter.unSubscribe();
        EventBus.getDefault().unregister(this);
    }

    private void openGalleryAndCamera(String path) {
        // Reading external storage is required before the gallery opens; a refusal shows a
        // settings popup built from string resources.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startGalleryAct(path);
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permissionGranted -> {
                if (permissionGranted) {
                    startGalleryAct(path);
                } else {
                    showPermissionPop(getString(R.string.permission_show_desc,
                            "图库", getString(R.string.sd_permission)));
                }
            });
        }
    }

    private void showPermissionPop(String info) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(info);
        permissionSetPopup.showPopupWindow();
    }

    /**
     * type=0只选图片，type=1可选图片和视频
     */
    private void startGalleryAct(String path) {
        // Counts the slots already filled so the picker offers only what is left; with two images
        // present, maxSelectNum becomes 6 - 2 = 4.
        int counts = 0;
        for (String state : adapterDynamic.getData()) {
            if (!TextUtils.equals(state, ImageDynamicAdapter.TAG)) {
                counts++;
            }
        }
        //第一个item是视频或占位图时，图片和视频都可选择
        int type = 0;
        // Images and videos are both allowed only when slot 0 is a video or still a placeholder;
        // if slot 0 holds an image the picker offers images alone.
        if (path.endsWith("woshishipin") || path.equals(ImageDynamicAdapter.TAG)) {
            type = 1;
        }
        // At most one video may be picked, compression runs at quality 90, cropping is off and the
        // camera entry is shown; results return under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(type == 0 ? PictureMimeType.ofImage() : PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)
                .isWeChatStyle(true)
                .maxSelectNum(maxSelectPhoto - counts)
                .maxVideoSelectNum(1)
                .queryMaxFileSize(10)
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
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {// 图片选择->预览界面 回传
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each picked item is sent to insertPhotoToAdapter; on Android Q and later the
                    // Q copy path is preferred and the real path used when it is null, below Q the
                    // plain path is used, and videos get the woshishipin suffix added.
                    for (LocalMedia media : selectList) {
                        int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                        boolean android_q = SdkVersionUtils.checkedAndroid_Q();
                        if (mimeType == PictureConfig.TYPE_VIDEO) {
                            if (android_q) {
                                if (media.getAndroidQToPath() == null) {
                                    insertPhotoToAdapter(media.getRealPath() + "woshishipin");
                                } else {
                                    insertPhotoToAdapter(media.getAndroidQToPath() + "woshishipin");
                                }
                            } else {
                                Log.e("insert", "media==" + media + "  path==" + media.getPath());
                                insertPhotoToAdapter(media.getPath() + "woshishipin");
                            }
                        } else {
                            if (android_q) {
                                if (media.getAndroidQToPath() == null) {
                                    insertPhotoToAdapter(media.getRealPath() );
                                } else {
                                    insertPhotoToAdapter(media.getAndroidQToPath());
                                }
                            } else {
                                insertPhotoToAdapter(media.getPath());
                            }
                        }
                    }
                }
                break;
            // Request code 109 carries a PoiInfo under LocationActivity.TAG; request code 48
            // checks the map permissions again and, if granted, starts a one-shot location fix.
            case 109:
                if (resultCode == RESULT_OK) {// 位置选择回传
                    if (data != null) {
                        PoiInfo poiInfo = data.getParcelableExtra(LocationActivity.TAG);
                        currentPoi = poiInfo;
                    }
                }
                break;
            case 48:
                if (PermissionUtils.isPermissionGranted(this, Constant.PERMISSION_MAP)) {
                    applyForManualLocation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empty paths are skipped. A video is shown in slot 0 at once and then uploaded, whereas an
     * image is only uploaded here and reaches the strip once showPhotoUrlInfo puts the returned
     * URL into the first free placeholder.
     */
    private void insertPhotoToAdapter(String path) {
        if (!TextUtils.isEmpty(path)) {
            Log.e("insert", "  path==" + path);
            List<String> listAdapter = adapterDynamic.getData();
            if (path.endsWith("woshishipin")) {
                listAdapter.set(0, path);
                adapterDynamic.notifyItemChanged(0);
                uploadPhotoList(path);
            } else {
                uploadPhotoList(path);
            }
        }
    }


    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * The empty check is on the untrimmed text, so whitespace-only input passes and is sent as
     * empty content after the trim in commitDynamicToServer.
     */
    @Override
    public void onRightClick(View v) {
        //发布动态
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            ToastUtils.showShort("请编辑您此刻的心情");
        } else {
            //请求服务端发布
            commitDynamicToServer(imageUrls);

        }
    }

    /**
     * 上传单个图片或视频（视频路径以woshishipin结尾）
     */
    private void uploadPhotoList(@NonNull String path) {
        // Builds a two-part form, a "type" field followed by the file as "imageFile"; videos send
        // type 8 and images type 2.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean isFileExist = false;
        //跳过占位项和空路径
        if (!TextUtils.equals(path, ImageDynamicAdapter.TAG) && !TextUtils.isEmpty(path)) {
            if (path.endsWith("woshishipin")) {
                // Removes the marker suffix to recover the file path, for example
                // "/x/clip.mp4woshishipin" becomes "/x/clip.mp4".
                String realPath = path.split("woshishipin")[0];
                builder.addFormDataPart("type", "8");
                File file = new File(realPath);
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), fileBody);
                Log.e("TAG", "videoUrl==" + path + "准备上传视频file" + file.getName());
            } else {
                builder.addFormDataPart("type", "2");
                File file = new File(path);
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), fileBody);
            }
            isFileExist = true;
        }
        if (isFileExist) {
            MultipartBody multiBody = builder.build();
            List<MultipartBody.Part> parts = multiBody.parts();
            // parts.get(0) is always the "type" part, since it is added before the file.
            LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
            presenter.uploadPhotoList(parts);
            DialogLoadingUtil.showLoadingDialog(this);
        }
    }


    private void setPicsCounts(int counts) {
        // Formats the "picked of maximum" label from a string resource with the given count and
        // maxSelectPhoto.
        tvPics.setText(getString(R.string.str_dynamic_pic_counts, counts, maxSelectPhoto));
    }

    @Override
    public void showMedalListInfo(List<MedalBean> data) {
        // The selected topic id is kept as the view tag of rlMomentLabel and reset to an empty
        // string on deselect; commitDynamicToServer reads that tag back, and String.valueOf(null)
        // produces "null", which is why it checks for that text.
        adapterSystem = new FlowlabelAdapter(this, data, 2) {
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                rlMomentLabel.setTag(data.get(position).getId());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                rlMomentLabel.setTag("");
            }
        };
        // The tag layout allows only one topic to be selected at a time.
        rlMomentLabel.setAdapter(adapterSystem);
        //设置最多选择的个数
        rlMomentLabel.setMaxSelectCount(1);
    }

    @Override
    public void showPhotoUrlInfo(String photoUrlinfo) {
        // Every returned URL is stored first. A URL containing ".mp4" starts the thumbnail upload
        // for the video in the strip; any other URL replaces the first placeholder, so images fill
        // the slots from left to right.
        imageUrls.add(photoUrlinfo);
        Log.e("insert", "imageUrls" + photoUrlinfo);
        //上传视频或者图片成功
        if (photoUrlinfo.contains(".mp4")) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            boolean isFileExist = false;
            // Only entries carrying the video suffix add parts to the form; placeholders and empty
            // strings are skipped.
            for (String path : adapterDynamic.getData()) {
                if (!TextUtils.equals(path, ImageDynamicAdapter.TAG) && !TextUtils.isEmpty(path)) {
                    //此时是视频 则取出视频后的图片
                    if (path.endsWith("woshishipin")) {
                        // FileProvider.getUriForFile throws IllegalArgumentException when the file
                        // lies outside the provider's configured paths, and the file must exist
                        // for the thumbnail to be read.
                        String realPath = path.split("woshishipin")[0];
                        //最后一个path ，它指向一个有效的文件（文件必须存在）
                        Uri videoUri = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileprovider", new File(realPath));
                        getPathFromURI(videoUri);
                        // The MediaExtraBean returned here supplies the thumbnail Uri; its local
                        // path is uploaded as type 2 with the full path as the part's file name.
                        ringDuring = mediaUtils.getRingDuring(this, videoUri);
                        String imagePath = ringDuring.getImagePath();
                        String localPath = ringDuring.getLocalPath();
                        String title = ringDuring.getTitle();
                        Uri thumbPath = ringDuring.getThumbPath();
                        Log.e("TAG", "videoUrl==" + path + "准备上传图片videoUri" + videoUri.toString());
                        String filePathByUri = fileUtils.getFilePathByUri(thumbPath);
                        builder.addFormDataPart("type", "2");
                        File imageFile = new File(filePathByUri);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                        builder.addFormDataPart("imageFile", filePathByUri, fileBody);
                    }
                    isFileExist = true;
                }
            }
            if (isFileExist) {
                MultipartBody multiBody = builder.build();
                List<MultipartBody.Part> parts = multiBody.parts();
                DialogLoadingUtil.showLoadingDialog(this);
                // This upload bypasses the presenter: it runs on the io scheduler and delivers
                // results on the main thread, and the loading dialog is closed on success, on a
                // server error code and on a thrown error.
                ApiModel.getInstance().uploadImageInfo(parts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<String> resultResponse) {
                        // Code 100 is handled as success; the thumbnail row is removed from
                        // MediaStore by its DATA path, the file is deleted, and the thumbnail URL
                        // is appended so it lands at imageUrls index 1 after the video URL.
                        if (resultResponse.code == 100) {
                            //成功请求
                            Log.e("TAG", "上传图片成功");
                            DialogLoadingUtil.closeLoadingDialog();
                            File f = new File(fileUtils.getFilePathByUri(ringDuring.getThumbPath()));
                            getContentResolver().

                                    delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,MediaStore.Images.Media.DATA + "=?", new String[] {fileUtils.getFilePathByUri(ringDuring.getThumbPath()) });

                            f.delete();
                            imageUrls.add(resultResponse.data);
                        } else {
                            //失败操作
                            DialogLoadingUtil.closeLoadingDialog();
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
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
                });

            }

        } else {
            // Image branch: only the first placeholder found is replaced, and when no placeholder
            // is left the URL is still kept in imageUrls but not shown.
            List<String> listAdapter = adapterDynamic.getData();
            for (int i = 0; i < listAdapter.size(); i++) {
                String data = listAdapter.get(i);
                if (TextUtils.equals(data, ImageDynamicAdapter.TAG)) {
                    Log.e("insert", "  add==" + i);
                    listAdapter.set(i, photoUrlinfo);
                    adapterDynamic.notifyItemChanged(i);
                    setPicsCounts(1);
                    break;
                }
            }
        }
    }

    private void commitvideo(ResultResponse<List<String>> mResultResponse, List<String> photoUrlinfo) {
        // Builds the same parameters as commitDynamicToServer, except the topic is optional and
        // the image field combines the first URL with the first response item, for example "v.mp4"
        // and ["t.jpg"] give "v.mp4?p=t.jpg"; it sends without showing the loading dialog.
        HashMap<String, String> params = new HashMap<>();
        //moment
        if (rlMomentLabel != null) {
            if (!TextUtils.isEmpty(String.valueOf(rlMomentLabel.getTag())) &&
                    !TextUtils.equals(String.valueOf(rlMomentLabel.getTag()), "null")) {
                params.put("medalId", String.valueOf(rlMomentLabel.getTag()));
            }
        }
        if (currentPoi != null) {
            double longitude = currentPoi.getLocation().longitude;
            double latitude = currentPoi.getLocation().latitude;
            params.put("position", currentPoi.getName());
            params.put("longitude", String.valueOf(longitude));
            params.put("latitude", String.valueOf(latitude));
        }
        if (photoUrlinfo != null && !photoUrlinfo.isEmpty()) {
            params.put("images", String.valueOf(photoUrlinfo.get(0) + "?p=" + mResultResponse.data.get(0)));
        } else {
            params.put("images", "");
        }
        params.put("content", etInput.getText().toString().trim());
        presenter.publishDynamicData(params);
    }

    private void commitDynamicToServer(List<String> photoUrlinfo) {
        // A topic is required: a missing, empty or "null" tag shows a toast and stops before
        // anything is sent.
        HashMap<String, String> params = new HashMap<>();
        //moment
        if (rlMomentLabel != null) {
            if (TextUtils.isEmpty(String.valueOf(rlMomentLabel.getTag())) || TextUtils.equals(String.valueOf(rlMomentLabel.getTag()), "null")) {
                ToastUtils.showShort("请选择话题");
                return;
            } else {
                params.put("medalId", String.valueOf(rlMomentLabel.getTag()));
            }
        }
        if (currentPoi != null) {
            double longitude = currentPoi.getLocation().longitude;
            double latitude = currentPoi.getLocation().latitude;
            params.put("position", currentPoi.getName());
            params.put("longitude", String.valueOf(longitude));
            params.put("latitude", String.valueOf(latitude));
        }
        if (photoUrlinfo != null && !photoUrlinfo.isEmpty()) {
            if (photoUrlinfo.get(0).contains("mp4")) {
                // A video post needs its thumbnail URL at index 1; with only the video URL
                // present, the user is asked to retry and nothing is sent.
                if (photoUrlinfo.size() < 2) {
                    ToastUtils.showShort("视频封面未上传完成，请稍后再试");
                    return;
                }
                // Video posts send one string: the video URL, then "?p=", then the thumbnail URL.
                params.put("images", String.valueOf(photoUrlinfo.get(0) + "?p=" + imageUrls.get(1)));
            } else {
                // Image URLs are joined with commas and the trailing comma removed, so ["a.jpg",
                // "b.jpg"] becomes "a.jpg,b.jpg"; the list is non-empty here, so deleteCharAt
                // always has a character to remove.
                StringBuilder urls = new StringBuilder();
                for (int i = 0; i < photoUrlinfo.size(); i++) {
                    urls.append(photoUrlinfo.get(i)).append(",");
                }
                urls.deleteCharAt(urls.length() - 1);
                params.put("images", String.valueOf(urls));
            }
        } else {
            params.put("images", "");
        }
        params.put("content", etInput.getText().toString().trim());
        // The dialog opens before the request and stays up until the presenter reports back.
        DialogLoadingUtil.showLoadingDialog(this);
        presenter.publishDynamicData(params);
    }


    @Override
    public void showPublishDynamicInfo() {
        // The launching Intent is returned with the chosen topic id under TAG; the "medalFresh"
        // event is posted only when the caller passed a non-empty "fresh" extra.
        ToastUtils.showShort("发布动态成功！");
        //回调前置页面
        Intent intent = getIntent();
        //用于回调medalid
        intent.putExtra(TAG, String.valueOf(rlMomentLabel.getTag()));
        setResult(RESULT_OK, intent);
        if (!TextUtils.isEmpty(fresh)) {
            EventBus.getDefault().post("medalFresh");
        }
        finish();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On success the POI list is shared through the LBSLocationType singleton, and
        // stepLocation picks its first entry as the current place.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showShort("定位失败");
        } else {
            List<PoiInfo> poiList = result.getPoiList();
            LBSLocationType.getInstance().setPoiList(poiList);
            stepLocation(poiList);
        }
    }

    /**
     * 定位成功
     */
    private void stepLocation(List<PoiInfo> poiList) {
        // A null or empty list leaves the previous currentPoi unchanged.
        if (poiList != null && poiList.size() > 0) {
            currentPoi = poiList.get(0);
        }
    }


    /**
     * Writes the bitmap as a JPEG at quality 100, replacing any file already at that path, and
     * returns null when writing throws an IOException.
     */
    public File bitmap2File(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory() + ".jpg");//将要保存图片的路径
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 转换 content:// uri
     */
    public String getPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // The query asks for all columns and proj only names the _data column to read; when no
        // cursor comes back, or the column is missing, the Uri's own path is returned instead.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            //查询不到时直接返回uri的路径
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            //将光标移至开头
            int index = cursor.getColumnIndex(proj[0]);
            //没有_data列时返回uri的路径
            if (index == -1) {
                cursor.close();
                return contentUri.getPath();
            }

            String path = cursor.getString(index);
            cursor.close();
            return path;
        }
    }


}
