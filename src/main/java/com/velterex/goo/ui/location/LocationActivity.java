/*
 * Lets the user pick a place on a map: a device fix centres the map, each reverse-geocode lookup
 * refills a list of nearby points, and picking an item or dragging the map moves the chosen point.
 * The chosen PoiInfo is kept in poiInfoCurrent and shared by the list, the map marker and the
 * title bar's confirm button. On confirm, a caller that set the static callback gets coordinates
 * and text, with a map snapshot URL when the upload works. Any other caller gets the point back
 * through setResult.
 */
package com.velterex.goo.ui.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.netease.nim.uikit.listener.LocationProvider;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.model.SecretivePoiInfo;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LocationActivity extends BaseCustomActivity implements OnGetGeoCoderResultListener,
        BaiduMap.OnMapStatusChangeListener {
    /**
     * Set to null in onDestroy; MyLocationListener checks for that and drops fixes that arrive
     * after teardown.
     */
    protected MapView         bmapView;
    //百度地图相关
    private   BaiduMap        mBaiduMap;
    private   LocationClient  mLocClient;
    private   GeoCoder        mSearch;
    private   TitleBar        titleBar;
    private ImageView   ivMarkerIcon;
    /**
     * Last device fix; null until the first fix arrives, and the back-to-origin button does
     * nothing while it is null.
     */
    private LatLng mLoactionLatLng;
    private LocationAdapter locatorAdapter;
    /**
     * The point that confirm returns; it starts as the intent's PoiInfo, which may be null, and
     * each list selection replaces it.
     */
    private PoiInfo         poiInfoCurrent;
    /**
     * Pending snapshot upload, disposed in onDestroy so the observer cannot call back into a
     * destroyed screen.
     */
    private Disposable      mDisposableObserver;

    public static final String TAG      = LocationActivity.class.getSimpleName();
    /**
     * Request code checked in onActivityResult for a result that carries a "LatLng" extra.
     */
    private static final int    REQUEST_CODE = 291;
    //是否可以重新选点的传参键
    private static final String TAG_ABLE     = "LocationActivity.TAG.RECHOOSE.ABLE";
    /**
     * 是否可以重新选点
     */
    private              boolean isMapReChooseAble;

    /**
     * Callback mode: the static callback is set before launch, so confirm goes through
     * preUploadLocationImg and the callback instead of setResult.
     */
    public static void start(Context context, LocationProvider.Callback callback) {
        LocationActivity.callback = callback;
        Intent intent = new Intent(context, LocationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Result mode: clearing the callback makes confirm return the PoiInfo under TAG with
     * RESULT_OK; is_able becomes isMapReChooseAble.
     */
    public static void start(Activity activity, PoiInfo poiInfo, boolean is_able) {
        LocationActivity.callback = null;
        Intent intent = new Intent(activity, LocationActivity.class);
        intent.putExtra(TAG, poiInfo);
        intent.putExtra(TAG_ABLE, is_able);
        activity.startActivityForResult(intent, 109);
    }

    private ListView lv_location_position;

    /**
     * Stays true until a reverse-geocode result with at least one point arrives; until then every
     * location fix recentres the map and starts a lookup.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Screen position of the map centre, read once in initBaiduMap; searchPoi turns it back into
     * coordinates.
     */
    private Point  mCenterPoint = null;
    /**
     * True from the start of a map move until it finishes; while set, list taps are ignored and
     * locateNewLatLng does not recentre.
     */
    private boolean           isMapStatusChanging = false;
    /**
     * Reason code saved by onMapStatusChangeStart and read in onMapStatusChangeFinish to decide
     * whether to search at the new centre.
     */
    private int               mapStatusChangedReason;
    /**
     * Shared with UploadLocationObserver; because it is static it outlives the instance, so
     * onDestroy and the result-mode start both clear it.
     */
    static LocationProvider.Callback callback;
    private ProgressBar      pb_location_load_bar;
    private ImageView        img_location_back_origin;
    BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            //拖拽地图时，使定位按钮图标变成未选状态
            if (event.getAction() == MotionEvent.ACTION_UP) {
                img_location_back_origin.setImageResource(R.mipmap.back_origin_normal);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is fixed before the base onCreate runs its setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_location;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        initClickListener();
    }

    @Override
    public void initView() {
        // Order matters: setView reads isMapReChooseAble from the intent, and the map and adapter
        // setup use the views that setView finds.
        initDataFromIntent();
        //设置控件
        setView();
        //初始化百度地图和定位相关
        initBaiduMap();
        //初始化地址列表适配器
        initLocationAdapter();

    }

    private void initDataFromIntent() {
        Intent intent = getIntent();
        // 获取经纬度
        this.poiInfoCurrent = intent.getParcelableExtra(TAG);
        // A missing extra defaults to true, so launches through the callback-mode start always
        // allow re-choosing on the map.
        this.isMapReChooseAble = intent.getBooleanExtra(TAG_ABLE,true);

    }

    private void setView() {
        titleBar = findViewById(R.id.tb_act_area_list_top);
        ivMarkerIcon = findViewById(R.id.img_location_point);
        lv_location_position = findViewById(R.id.lv_location_position);
        pb_location_load_bar = findViewById(R.id.pb_location_load_bar);
        img_location_back_origin = findViewById(R.id.img_location_back_origin);
        bmapView = findViewById(R.id.bmapView);


        // 标注
        this.ivMarkerIcon.setVisibility(View.GONE);
        // The back-to-origin button is shown only when re-choosing is allowed; the centre icon
        // stays hidden until a drag starts.
        if (this.isMapReChooseAble) {
            this.img_location_back_origin.setVisibility(View.VISIBLE);
        } else {
            this.img_location_back_origin.setVisibility(View.GONE);
        }


    }


    /**
     * 初始化地图、地理编码与定位
     */
    private void initBaiduMap() {
        // 地图初始化
        mBaiduMap = bmapView.getMap();
        //设置地图显示类型为普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        bmapView.setPadding(10, 0, 0, 10);
        //隐藏缩放控制器
        bmapView.showZoomControls(false);
        //设置缩放登记
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(17);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mBaiduMap.setOnMapTouchListener(touchListener);
        // targetScreen is the screen point of the map centre; it is read once here, so later
        // changes to the view size are not picked up.
        mCenterPoint = mBaiduMap.getMapStatus().targetScreen;

        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        //注册搜索事件监听
        mSearch.setOnGetGeoCodeResultListener(this);
        // 地址变化
        mBaiduMap.setOnMapStatusChangeListener(this);

        // The client is stopped in onDestroy.
        mLocClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocClient.registerLocationListener(new MyLocationListener());
        /*
         * 设置定位参数
         */
        LocationClientOption option = new LocationClientOption();
        //设置定位模式，高精度模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 打开GPS
        option.setOpenGps(true);
        //设置返回定位结果是百度经纬度
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔
        option.setScanSpan(5000);
        //可选，设置发起一次定位请求，默认false
        option.isOnceLocation = true;
        mLocClient.setLocOption(option);
        //开始定位
        mLocClient.start();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //地图平移手势可用
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setScrollGesturesEnabled(true);
        //地图缩放手势可用
        uiSettings.setZoomGesturesEnabled(true);
    }

    private void initLocationAdapter() {
        // 适配器
        locatorAdapter = new LocationAdapter(this);
        lv_location_position.setAdapter(locatorAdapter);
        // Taps are ignored while isMapStatusChanging is set.
        lv_location_position.setOnItemClickListener((parent, view, position, id) -> {
            if (!isMapStatusChanging) {
                setSelectedMapItem(position);
            }
        });
    }

    private void setSelectedMapItem(int position) {
        locatorAdapter.setSelectItemIndex(position);

        // For the SecretivePoiInfo entry, the item itself gets the previously chosen point's
        // location, so confirming it returns that point and not the looked-up one; with no earlier
        // point it keeps the location set in onGetReverseGeoCodeResult.
        PoiInfo poiInfo = locatorAdapter.getItem(position);
        // 保密选项，将原定位点设置为回传
        if (poiInfo instanceof SecretivePoiInfo && this.poiInfoCurrent != null) {
            poiInfo.location = this.poiInfoCurrent.location;
        }
        this.poiInfoCurrent = poiInfo;

        LatLng latLng = poiInfo.location;

        // The icon is reset because the chosen point can differ from the device fix.
        img_location_back_origin.setImageResource(R.mipmap.back_origin_normal);

        locateNewLatLng(latLng);
    }

    // 定位当前位置
    private void locateNewLatLng(LatLng latLng) {
        // A null location leaves the map and its markers untouched.
        if (latLng == null) return;

        // Clearing first keeps at most one pin on the map; the SecretivePoiInfo entry gets no pin
        // at all.
        mBaiduMap.clear();

        if (!(poiInfoCurrent instanceof SecretivePoiInfo)) {
            BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.mipmap.map_pin);
            MarkerOptions oo = new MarkerOptions().position(latLng).icon(bd);
            mBaiduMap.addOverlay(oo);
        }

        if (!isMapStatusChanging) {//地图没有拖动的时候才能改变地图显示的中心点
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    private void initClickListener() {
        //标题栏的点击事件
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                //直接选中点，若没有选中位置点，则取列表第一位
                if (poiInfoCurrent == null) {
                    // Fallback when nothing was picked: the adapter's selected index, or item 0
                    // when that index is negative.
                    int index = locatorAdapter.getSelectItemIndex();
                    if (index >= 0) {
                        poiInfoCurrent = locatorAdapter.getItem(index);
                    }else {
                        poiInfoCurrent = locatorAdapter.getItem(0);
                    }
                }
                // Callback mode uploads a snapshot before calling back; result mode returns
                // poiInfoCurrent at once.
                if (callback != null) {
                    // 图片上传提交
                    if (poiInfoCurrent !=null){
                        double longitude = poiInfoCurrent.getLocation().longitude;
                        double latitude = poiInfoCurrent.getLocation().latitude;
                        String name = poiInfoCurrent.getName();
                        String address = poiInfoCurrent.getAddress();
                        preUploadLocationImg(longitude, latitude,name,address);
                    }

                } else {
                    //直接回传
                    Intent intent = getIntent();
                    intent.putExtra(TAG, poiInfoCurrent);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        img_location_back_origin.setOnClickListener(view -> {
            // Does nothing until the first fix has arrived.
            if (mLoactionLatLng != null) {
                img_location_back_origin.setImageResource(R.mipmap.back_origin_select);
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(mLoactionLatLng);
                // The list for the fix is requested directly with a reverse geocode of
                // mLoactionLatLng.
                mBaiduMap.animateMapStatus(mapStatusUpdate);

                //反地理编码
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mLoactionLatLng));
            }
        });

    }

    /**
     * Shows the loading dialog, captures a centred 2:1 snapshot of the map and uploads it; the
     * text-only fallback and UploadLocationObserver both close the dialog when they finish.
     */
    private void preUploadLocationImg(double longitude, double latitude, String name, String address) {
        DialogLoadingUtil.showLoadingDialog(this);

        final BaiduMap baiduMap = bmapView.getMap();
        final int width = bmapView.getWidth();
        final int height= bmapView.getHeight();
        Rect rect=null;
        // The rectangle is computed only when the view has a size; otherwise rect stays null and
        // is passed to snapshotScope as null.
        if (width>0 && height>0){
            //根据空间大小计算有效截取范围
            rect=new Rect();
            int usefulWidth=(width*2)/3;
            int usefultHeigth=(height*2)/3;
            // Starts from two thirds of each side, then shrinks one side so the width is twice the
            // height. For 1080x1920: 720x1280, and 360 is not above 1280, so the height becomes
            // 360.
            if (usefulWidth/2> usefultHeigth){
                //以高度为准计算宽度
                usefulWidth = usefultHeigth*2;
            }else {
                //以宽度计算高度
                usefultHeigth = usefulWidth/2;
            }
            // Equal margins centre it: 1080x1920 gives left 180, right 900, top 780, bottom 1140;
            // 1920x600 gives 1280x400, then width 800 since 640 > 400, so left 560, right 1360,
            // top 100, bottom 500.
            rect.left = (width-usefulWidth)/2;
            rect.right = rect.left +usefulWidth;
            rect.top = (height -usefultHeigth)/2;
            rect.bottom = rect.top +usefultHeigth;
        }

        baiduMap.snapshotScope(rect, bitmap -> {
            // A missing or recycled bitmap skips the upload and calls back with text only.
            if (bitmap == null || bitmap.isRecycled()) {
                setNoImgLocationCallBack(longitude,latitude,name,address);
                return;
            }
            // Saving, building the form and uploading run on the io scheduler, and the observer
            // runs on the main thread; the disposable is kept so onDestroy can cancel it.
            mDisposableObserver = Observable.just(bitmap)
                    .map(snapshot-> saveBitmapToFile(snapshot))
                    .flatMap(file -> {
                        // Reached only with a non-null file: a null from saveBitmapToFile makes
                        // the RxJava map step fail, which goes to onError and then the text-only
                        // fallback.
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // The form holds a "type" field and the JPEG under "imageFile" with its
                        // file name; only the parts are passed to uploadImageInfo.
                        builder.addFormDataPart("type", "10");
                        builder.addFormDataPart("imageFile",file.getName(), requestBody);

                        List<MultipartBody.Part> parts = builder.build().parts();
                        return ApiModel.getInstance().uploadImageInfo(parts);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new UploadLocationObserver(this, longitude, latitude, name, address));

        });
    }

    /**
     * 保存图片到缓存目录
     * @param bitmap 地图截图
     * @return 保存的文件，失败时为 null
     */
    private File saveBitmapToFile(Bitmap bitmap) {
        // The millisecond timestamp keeps file names distinct between snapshots; the files go to
        // the app's cache directory.
        String imageName = "location_img_" + System.currentTimeMillis() + "_snapshot" + ".jpg";
        try {
            File tempPicFile = new File(getCacheDir(), imageName);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempPicFile));
            // Flushing and closing before the return makes sure the upload reads a complete file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            return tempPicFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared fallback for every failure path: closes the dialog, sends the coordinates with name
     * and address always joined by a comma, even when one is empty, and finishes. It is
     * package-private so UploadLocationObserver can call it.
     */
    final void setNoImgLocationCallBack(double longitude, double latitude, String name, String address) {
        DialogLoadingUtil.closeLoadingDialog();
        if (callback != null) {
            //回传封装的值 保密回传名称,
            callback.onSuccess(longitude, latitude, name + "," + address);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning activity resets the back-to-origin icon, whatever its request code.
        img_location_back_origin.setImageResource(R.mipmap.back_origin_normal);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Only a "LatLng" extra is read; when it is missing, the map stays as it is.
                LatLng latLng = data.getParcelableExtra("LatLng");

                if (latLng == null) {
                    return;
                }
                // Recentres on the returned point and reverse-geocodes it so the list is rebuilt
                // around that point.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(mapStatusUpdate);

                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        }
    }

    /**
     * Reverse-geocodes the coordinates under the centre point captured in initBaiduMap and shows
     * the progress bar until onGetReverseGeoCodeResult hides it; does nothing while that point is
     * unknown.
     */
    public void searchPoi() {
        if (mCenterPoint == null) {
            return;
        }
        // 地图中心点对应的经纬度
        LatLng ptCenter = mBaiduMap.getProjection().fromScreenLocation(mCenterPoint);

        // 反Geo搜索
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
        // 显示加载动画
        pb_location_load_bar.setVisibility(View.VISIBLE);
    }

    //地图控件跟随页面生命周期
    @Override
    protected void onResume() {
        // The map view's lifecycle calls are forwarded here, and in onPause, before the base class
        // runs.
        bmapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Fixes stop and the geocoder is destroyed before the map view; bmapView is then nulled so
        // late fixes are dropped. The pending upload is disposed and the static callback cleared
        // so a later launch cannot reuse it.
        mLocClient.stop();
        mSearch.destroy();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        bmapView.onDestroy();
        bmapView = null;
        super.onDestroy();
        if (mDisposableObserver !=null){
            mDisposableObserver.dispose();
        }
        callback =null;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Every lookup in this class is a reverse geocode, so forward results trigger nothing in
        // either branch.
        if (geoCodeResult == null ||
                geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //没有找到检索结果
        } else {
            //检索结果正常返回
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // The progress bar hides even on failure; a failed lookup keeps the old list unless
        // onMapStatusChangeFinish already cleared it.
        pb_location_load_bar.setVisibility(View.GONE);
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        //清除定位列表
        locatorAdapter.clear();
        //不可重新选点时添加保密选项
        if(!isMapReChooseAble){
            // Its location is the looked-up point; setSelectedMapItem may later overwrite it with
            // the earlier choice.
            SecretivePoiInfo secrectInfo = new SecretivePoiInfo();
            secrectInfo.location = result.getLocation();
            locatorAdapter.addData(secrectInfo);
        }

        List<PoiInfo> poiList = result.getPoiList();
        // With no points, nothing is selected, so the list may hold only the secretive entry.
        if (poiList != null && poiList.size() > 0) {
            //添加显示
            locatorAdapter.addData(poiList);
            // The first lookup with points uses setFirstAdapterSelectPosition and ends the
            // first-fix phase; later lookups pick the first real point, which is index 1 when the
            // secretive entry sits at index 0.
            if (isFirstLoc) {
                isFirstLoc = false;
                setFirstAdapterSelectPosition();
            } else {
                if(locatorAdapter.getItem(0) instanceof SecretivePoiInfo){
                    //保密选项在第一项，则选中第二项
                    setSelectedMapItem(1);
                }else{
                    //选中第一项
                    setSelectedMapItem(0);
                }
            }
        }
    }

    /**
     * With no preset point, picks the first real point and skips a leading SecretivePoiInfo when
     * another item exists. With a preset point from the intent, index 0 is chosen whichever way
     * the name test goes; if that item is secretive, it takes on the preset location.
     */
    private void setFirstAdapterSelectPosition() {
        int count = locatorAdapter.getCount();
        if (count > 0) {
            if (poiInfoCurrent == null) {
                if (locatorAdapter.getItem(0) instanceof SecretivePoiInfo && count>1) {
                    // 选中第二项
                    setSelectedMapItem(1);
                }else{
                    setSelectedMapItem(0);
                }

            } else {
                String name = poiInfoCurrent.getName();
                if (TextUtils.isEmpty(name) || !name.contains("保密")) {
                    setSelectedMapItem(0);
                }else{
                    setSelectedMapItem(0);
                }
            }
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // The single-argument callback only marks the map as moving.
        isMapStatusChanging = true;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        // The reason is stored for onMapStatusChangeFinish; only reason 1, with re-choosing
        // allowed, clears the marker and shows the centre icon.
        mapStatusChangedReason = i;
        isMapStatusChanging = true;
        if (isMapReChooseAble) {
            if (i == 1) {
                // 手势拖动地图时清除标注并显示中心点图标
                mBaiduMap.clear();
                ivMarkerIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        isMapStatusChanging = true;
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Clearing the flag first lets list taps and recentring work again.
        isMapStatusChanging = false;

        if (isMapReChooseAble) {
            ivMarkerIcon.setVisibility(View.GONE);
            // Only reasons 1 and 2 start a new lookup at the final centre; any other reason keeps
            // the current list.
            if (mapStatusChangedReason == 1 || mapStatusChangedReason == 2) {
                locatorAdapter.clear();

                pb_location_load_bar.setVisibility(View.VISIBLE);

                // 反地理编码
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
            }
        }
    }

    /**
     * 显示当前位置
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //mapView 销毁后不在处理新接收的位置
            if (bdLocation == null || bmapView == null) {
                return;
            }

            // Every fix updates mLoactionLatLng for the back-to-origin button; only during the
            // first-fix phase does it recentre the map and start a lookup.
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();
            LatLng latLng = new LatLng(latitude,longitude);
            mLoactionLatLng = latLng;
            if (isFirstLoc) {
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        }
    }
}
