/*
 * Shows a scrollable list of nearby user cards fetched for the device's coordinates, with a banner
 * carousel, a floating entry image and a configurable notice bar above it. On lazy load it checks
 * location permission and, on API 28 and later, whether location services are on. It then either
 * requests the first page or shows a relocation prompt. Coordinates come from a shared
 * LBSLocationType holder that the location listener fills, or from values held on MyApplication;
 * the presenter is called with them and answers through the NearbyContract.View callbacks.
 * Pull-to-refresh restarts the permission flow, and load-more pages forward using the last card's
 * score as a cursor. One empty-state panel is switched among searching, error and content states.
 */
package com.velterex.goo.ui.home.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.NearByDateBean;
import com.velterex.goo.model.NearbyBannerBean;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.home.adapter.NearByFlowAdapter;
import com.velterex.goo.ui.home.contract.NearbyContract;
import com.velterex.goo.ui.home.presenter.NearByPresenter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.SearchAnimView;
import com.velterex.goo.widget.library.base.mvp.BaseLazyFragment;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.location.LBSLocationType;
import com.velterex.goo.widget.library.utils.DistanceUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class NearByFragment extends BaseLazyFragment<NearByPresenter> implements NearbyContract.View  {

    /**
     * Root of the prompt that asks the user to grant location access or turn location on; every
     * branch that cannot get coordinates because of permission or location services makes it
     * visible.
     */
    @BindView(R.id.ctl_request_location_root)
    ConstraintLayout ctlReLocRoot;


    /**
     * Created in initView before the location client starts, because the location listener and
     * every fetch path call it.
     */
    private NearbyContract.Presenter presenter;
    @BindView(R.id.srl_fg_nearby_refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.csv_fg_nearby_content)
    RecyclerView rlContent;
    @BindView(R.id.fl_nearby_error_root)
    View emptyRoot;
    @BindView(R.id.ctl_item_card_container)
    ConstraintLayout ctlEmptyContainer;
    @BindView(R.id.iv_item_card_error_icon)
    ImageView ivEmptyImg;
    @BindView(R.id.tv_item_card_error_desc)
    TextView tvEmptyTxt;
    @BindView(R.id.tv_item_card_error_btn)
    TextView tvEmptyBtn;
    @BindView(R.id.search_item_card_error)
    SearchAnimView searchAnimView;
    @BindView(R.id.tv_fg_nearby_position)
    TextView tvPosition;
    @BindView(R.id.iv_fg_nearby_bottom_activity)
    CircleImageView ivBottomActivity;
    @BindView(R.id.tv_reloca_btn)
    TextView tvReloaBtn;
    @BindView(R.id.rl_fg_nearby_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_fg_nearby_message)
    TextView tvMessage;
    @BindView(R.id.tv_fg_nearby_btn)
    TextView tvBtn;
    @BindView(R.id.iv_fg_nearby_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_fg_nearby_right_arrow)
    ImageView ivRightArrow;

    private NearByFlowAdapter nearByAdapter;
    private LinearLayoutManager linearLayoutManager;

    private LinearLayout llHeadRoot;
    private RelativeLayout mTopBarView;
    private TextView tvInside;
    private ForegroundColorSpan span03;

    private int distance;
    private int initPosition = 0;
    /**
     * Value taken from the last first-page or load-more response and sent back with the next
     * load-more request.
     */
    private int guideIndex;
    private String mLastId;
    private String mScore;
    /**
     * Makes the location listener request the first page at most once per fix cycle;
     * getNearByFromServer also clears it whenever it sends a first-page request.
     */
    private boolean isFisrstPosition = true;
    public LocationClient mLocationClient = null;
    public NearbyLocationListener myListener = new NearbyLocationListener();
    private Banner banner;
    /**
     * Reset to 1 on refresh and incremented before each load-more, so the second page is sent as
     * pageNum 2.
     */
    private int pageNumber = 1;
    /**
     * Receives fixes every scan interval while the client runs, stores usable coordinates in
     * LBSLocationType, and requests the first page on the first usable fix. The client is stopped
     * only after a usable fix; on a null location or the sentinel coordinates it keeps running and
     * calls back again.
     */
    public class NearbyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Left empty unless a usable fix fills it, so the isOnLineAudit branches send a
            // request with no coordinates.
            HashMap<String, String> params = new HashMap<>();
            // With no location, the first callback in isOnLineAudit mode still requests data;
            // otherwise the empty panel shows a retry button whose click runs
            // getNearByFromServer(null).
            if (location == null) {
                if (MyApplication.isOnLineAudit() && isFisrstPosition) {
                    presenter.getNearByInfo(params);
                    isFisrstPosition = false;
                } else {
                    Log.e("NearByfragment","地址为空");
                    emptyRoot.setVisibility(View.VISIBLE);
                    ctlReLocRoot.setVisibility(View.GONE);
                    ivEmptyImg.setVisibility(View.VISIBLE);
                    tvEmptyBtn.setVisibility(View.VISIBLE);
                    tvEmptyBtn.setTag(null);
                    tvEmptyTxt.setText("无法获取位置信息，请重试");
                    searchAnimView.setVisibility(View.INVISIBLE);
                }
            } else {

                // Coordinates are stored before validation, so LBSLocationType holds even the
                // sentinel values and getNearByFromServer repeats the same check.
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                LBSLocationType.getInstance().setLongitude(longitude);
                LBSLocationType.getInstance().setLatitude(latitude);
                // A coordinate whose string form equals that of Double.MIN_VALUE is treated as
                // unusable; the string comparison matches only that exact value, so 0.0 passes.
                if (TextUtils.equals(String.valueOf(longitude), String.valueOf(Double.MIN_VALUE))
                        || TextUtils.equals(String.valueOf(latitude), String.valueOf(Double.MIN_VALUE))) {
                    Log.e("NearByfragment","百度经纬度错误");
                    if (MyApplication.isOnLineAudit() && isFisrstPosition) {
                        presenter.getNearByInfo(params);
                        isFisrstPosition = false;
                    }
                    return;
                }
                // Only the first usable fix triggers a request; later fixes just update
                // LBSLocationType before the client is stopped.
                if (isFisrstPosition) {
                    params.put("longitude", String.valueOf(longitude));
                    params.put("latitude", String.valueOf(latitude));
                    Log.e("NearByfragment","带地址去请求数据");
                    presenter.getNearByInfo(params);
                    isFisrstPosition = false;
                    ActivitySkipUtils.actionReportTwo("POSITON_REPORT","nearby_resuccess","","");
                }
                mLocationClient.stop();
            }
        }
    }
    @Override
    public void onLazyLoad() {
        // Runs the permission flow, which may fetch the first page, and loads the banner data
        // independently of it.
        applyForPermissions();
        Log.e("nearbyFragment","onLazyLoad");
        presenter.getNearByBanner();
    }

    @Override
    public void onLazyResume() {
        super.onLazyResume();
        Log.e("nearbyFragment","onLazyResume");
        // The banner, floating entry and notice bar are requested again each time the fragment
        // resumes, so server changes to them show without a manual refresh.
        presenter.getNearByBanner();
    }

    public void refreshData() {
        // Scrolls to the top first so the refresh header is reachable; autoRefresh then fires
        // onRefresh, which resets paging and reruns the permission flow.
        rlContent.smoothScrollToPosition(0);
        refresh.autoRefresh();
    }

    @Override
    public void onLazyInVisible() {
        super.onLazyInVisible();
        Log.e("nearbyFragment","onLazyInVisible");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisibleToUser = isVisibleToUser && isVisible();
        Log.e("nearbyFragment","isVisibleToUser  " + isVisibleToUser);
    }

    @Override
    public void initView(View rootView) {
        // The order matters: the adapter and refresh layout must exist before any response
        // arrives, and the location client starts last because its callback calls the presenter
        // right away.
        presenter = new NearByPresenter(this);
        initAdapter();
        stepRefresh();
        initLocation();
    }

    private void initLocation() {
        // Requests high-accuracy fixes in BD09ll coordinates, repeating every scan interval until
        // stop is called.
        mLocationClient = new LocationClient(getActivity());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("BD09ll");//设置返回经纬度坐标类型
        // With 2000 ms, a client that never receives a usable fix calls onReceiveLocation about
        // every two seconds.
        option.setScanSpan(2000);//设置发起定位请求的间隔，单位ms
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        // 5 * 60 * 1000 gives 300000 ms, which is five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);//不使用gps仿真结果
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void initListener() {
        // Retry from the empty panel always asks for the first page, not for more.
        tvEmptyBtn.setOnClickListener((view) -> getNearByFromServer(null));
    }

    private void stepRefresh() {
        ClassicsHeader header = new ClassicsHeader(getActivity());
        // Header colours use black33 for text and white for the background.
        header.setAccentColor(ContextCompat.getColor(getActivity(), R.color.black33));
        header.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.white));
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        refresh.setRefreshHeader(header);
        refresh.setRefreshFooter(footer);
        refresh.setRefreshContent(rlContent);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The last card's score is the cursor for the next page; for example, twenty cards
                // whose last score is 87.5 send score "87.5" with pageNumber going from 1 to 2.
                int size = nearByAdapter.getData().size();
                if (size > 0) {
                    // With no cards loaded there is no cursor, so load-more is closed at once
                    // instead of sending a request.
                    String score = String.valueOf(nearByAdapter.getData().get(size - 1).getScore());
                    pageNumber++;
                    getNearByFromServer(score);
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends a load-more still in progress so the refresh does not overlap it.
                if (refresh.getState() == RefreshState.Loading) {
                    refresh.finishLoadMore();
                }
                // Paging starts over, and the new first page replaces the list through setNewData
                // in showNearByInfo.
                pageNumber = 1;
                initPosition = 0;
                applyForPermissions();
            }
        });
    }

    private void initAdapter() {
        // Headers are inflated against the RecyclerView's parent for layout params but not
        // attached, because the adapter adds them itself.
        llHeadRoot = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.activite_header_view, (ViewGroup) rlContent.getParent(), false);
        mTopBarView = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.inside_fixed_bar, (ViewGroup) rlContent.getParent(), false);
        tvInside = mTopBarView.findViewById(R.id.tv_inside);
        banner = llHeadRoot.findViewById(R.id.banner_active);

        // Starts with no data; the first page arrives through setNewData.
        nearByAdapter = new NearByFlowAdapter(null);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ((SimpleItemAnimator) rlContent.getItemAnimator()).setSupportsChangeAnimations(false);
        rlContent.getItemAnimator().setChangeDuration(0);
        rlContent.setLayoutManager(linearLayoutManager);
        rlContent.setAdapter(nearByAdapter);
        nearByAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the other user's home page with the value 6, which onActivityResult checks
                // to remove a card, and reports the click.
                String accountId = nearByAdapter.getItem(position).getAccountId();
                UserHomeOtherSeeyaActivity.startOtherHomeAct(getActivity(), accountId, 6);
                ActivitySkipUtils.actionReportTwo("nearPage", "cardClick", nearByAdapter.getItem(position).getAccountId(), "");
            }
        });
        // The banner header sits at index 0 and the bar holding tvInside at index 1; the scroll
        // listener in showNearByInfo relies on the first row being the banner header.
        nearByAdapter.addHeaderView(llHeadRoot, 0);
        nearByAdapter.addHeaderView(mTopBarView, 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 48 is the request code this fragment uses when it opens system settings, so returning
        // from them reruns the permission flow.
        if (requestCode == 48) {
            applyForPermissions();
        }else if (requestCode == 6 && data != null && data.getExtras() != null) { //不喜欢的人
            String loatheAccountId = data.getExtras().getString("loatheAccountId");
            List<NearByDateBean.NearbyListBean> newData = nearByAdapter.getData();
            if (newData.size() != 0) {
                for (int i = 0; i < newData.size(); i++) {
                    // An empty or missing id matches nothing, so no card is removed.
                    if (!TextUtils.isEmpty(loatheAccountId) && loatheAccountId.equals(newData.get(i).getAccountId())) {
                        nearByAdapter.remove(i);
                        nearByAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void applyForPermissions() {
        // Permission granted: below API 28 the location-enabled check is skipped; from API 28 a
        // logged-in user with location services off sees the relocation prompt, and every other
        // case fetches.
        if (PermissionUtils.isPermissionGranted(getActivity(), Constant.PERMISSION_LOCATIONS)) {
            Log.e("NearByfragment","有位置权限");
            if (Build.VERSION.SDK_INT < 28) {
                getNearByFromServer(null);
            } else if (!DistanceUtils.isLocationEnabled(getActivity())
                    && MyApplication.isUserLoggedin()) {
                ctlReLocRoot.setVisibility(View.VISIBLE);
            }else {
                getNearByFromServer(null);
            }
        } else {
            Log.e("NearByfragment","没有位置权限");
            showSearchingStatus(true);
            // Shows the searching panel while the system permission dialog is open, then routes
            // the result.
            new RxPermissions(this)
                    .request(Constant.PERMISSION_LOCATIONS)
                    .subscribe(granted -> {
                        // A user who is not logged in gets a fetch whatever the grant result,
                        // which falls back to stored coordinates or the empty panel.
                        if (!MyApplication.isUserLoggedin()) {
                            getNearByFromServer(null);
                            return;
                        }
                        // For logged-in users, a granted permission still needs location services
                        // on from API 28; a denial, or services off, shows the relocation prompt.
                        if (granted) {
                            if (Build.VERSION.SDK_INT < 28) {
                                getNearByFromServer(null);
                            } else if (DistanceUtils.isLocationEnabled(getActivity())) {
                                getNearByFromServer(null);
                            } else {
                                ctlReLocRoot.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ctlReLocRoot.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    @OnClick({R.id.tv_reloca_btn})
    public void doRequestLocationPermiss(View view) {
        // With permission granted on API 28 or later, it fetches if location is on or opens the
        // location settings; below API 28 a granted permission does nothing here.
        if (PermissionUtils.isPermissionGranted(getActivity(), Constant.PERMISSION_LOCATIONS)) {
            if (Build.VERSION.SDK_INT >= 28) {
                if (DistanceUtils.isLocationEnabled(getActivity())) {
                    getNearByFromServer(null);
                } else {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 48);
                }
            }
        } else {
            // Without permission it opens this app's details page in system settings; the result
            // comes back with code 48 and reruns applyForPermissions.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivityForResult(intent, 48);
        }
    }

    /**
     * 从服务器获取数据
     *
     * @param score 是否请求更多 有值为请求更多
     */
    private void getNearByFromServer(String score) {
        // The searching panel replaces the list only when no cards are loaded yet, so load-more
        // and refresh over existing cards keep them visible.
        if (nearByAdapter.getData().isEmpty()) {//刚进去的时候请求数据
            showSearchingStatus(true);
        }
        HashMap<String, String> params = new HashMap<>();
        // Coordinates held in LBSLocationType come first; MyApplication's stored longitude and
        // latitude are used only when LBSLocationType reports none.
        if (LBSLocationType.getInstance().isLocationAvailable()) {
            double longitude = LBSLocationType.getInstance().getLongitude();
            double latitude = LBSLocationType.getInstance().getLatitude();
            // Same sentinel check as the listener; in isOnLineAudit mode an empty-parameter
            // first-page request is still sent, otherwise nothing is sent and the current panel
            // stays.
            if (TextUtils.equals(String.valueOf(longitude), String.valueOf(Double.MIN_VALUE))
                    || TextUtils.equals(String.valueOf(latitude), String.valueOf(Double.MIN_VALUE))) {
                Log.e("NearByfragment","百度经纬度错误");
                if (MyApplication.isOnLineAudit()){
                    presenter.getNearByInfo(params);
                    isFisrstPosition = false;
                }
                return;
            }
            params.put("longitude", String.valueOf(longitude));//经度
            params.put("latitude", String.valueOf(latitude));//纬度
            Log.e("Homefragment","带地址去请求数据");
            // A null or empty score means a first-page request; any other value is a load-more
            // cursor.
            if (TextUtils.isEmpty(score)) {
                presenter.getNearByInfo(params);
                isFisrstPosition = false;
            } else {
                // Load-more here sends the score cursor, the current pageNumber and the guideIndex
                // from the last response.
                params.put("score", score);
                params.put("pageNum",pageNumber+"");
                params.put("guideIndex", guideIndex + "");
                presenter.getNearByListMore(params);
            }
            ActivitySkipUtils.actionReportTwo("POSITON_REPORT","nearby_success","","");
        } else {
            // An empty stored longitude means no coordinates at all; outside isOnLineAudit mode
            // this shows the retry panel and reports the failure.
            if (TextUtils.isEmpty(MyApplication.getLongitude())) {
                if (MyApplication.isOnLineAudit()){
                    presenter.getNearByInfo(params);
                    isFisrstPosition = false;
                    return;
                }
                Log.e("Homefragment","地址暂时为空");
                emptyRoot.setVisibility(View.VISIBLE);
                ctlReLocRoot.setVisibility(View.GONE);
                ivEmptyImg.setVisibility(View.VISIBLE);
                tvEmptyBtn.setVisibility(View.VISIBLE);
                tvEmptyBtn.setTag(null);
                tvEmptyTxt.setText("无法获取位置信息，请重试");
                searchAnimView.setVisibility(View.INVISIBLE);
                ActivitySkipUtils.actionReportTwo("POSITON_REPORT","nearby_failed","","");
            } else {
                // These stored values are strings, so they go into the params as they are after
                // the sentinel check.
                String longitude = MyApplication.getLongitude();
                String latitude = MyApplication.getLatitude();
                if (TextUtils.equals(String.valueOf(longitude), String.valueOf(Double.MIN_VALUE))
                        || TextUtils.equals(String.valueOf(latitude), String.valueOf(Double.MIN_VALUE))) {
                    Log.e("NearByfragment","百度经纬度错误");
                    if (MyApplication.isOnLineAudit()){
                        presenter.getNearByInfo(params);
                        isFisrstPosition = false;
                    }
                    return;
                }
                params.put("longitude", longitude);//经度
                params.put("latitude", latitude);//纬度
                Log.e("NearByfragment","带地址去请求数据");
                if (TextUtils.isEmpty(score)) {
                    presenter.getNearByInfo(params);
                    isFisrstPosition = false;
                } else {
                    // In this branch load-more adds the score cursor and guideIndex to the
                    // coordinates.
                    params.put("score", score);
                    params.put("guideIndex", guideIndex + "");
                    presenter.getNearByListMore(params);
                }
            }
        }
    }


    /**
     * 展示数据
     */
    @Override
    public void showNearByInfo(int code, String msg, NearByDateBean nearByDateBean) {
        // The refresh indicator is closed before any branch, so it stops even when the response is
        // rejected.
        refresh.finishRefresh();
        if (nearByDateBean == null) {
            showEmptyStatus(R.string.server_error);
            return;
        }
        // Kept for the next load-more request.
        guideIndex = nearByDateBean.getGuideIndex();
        List<NearByDateBean.NearbyListBean> nearbyList = nearByDateBean.getNearbyList();
        // A null list counts the same as an empty one.
        boolean isNothingNearby = (nearbyList == null || nearbyList.isEmpty());
        switch (code) {
            case 100:
                if (isNothingNearby) {
                    // An empty page over an empty list shows empty_nothing; if cards already exist
                    // it shows no_more_data in the same error panel.
                    if (nearByAdapter.getData().isEmpty()) {
                        showEmptyStatus(R.string.empty_nothing);
                    } else {
                        showEmptyStatus(R.string.no_more_data);
                    }
                    return;
                }
                showHasContent();
                // A non-empty position fills both the inline header label and the pinned
                // tvPosition label, and attaches the scroll listener that drives them.
                String position = nearByDateBean.getPosition();
                if (!TextUtils.isEmpty(position)) {
                    tvInside.setVisibility(View.VISIBLE);
                    tvInside.setText("当前：" + position);
                    tvPosition.setText("当前：" + position);
                    rlContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                hideFABAnimation(ivBottomActivity);
                            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                showFABAnimation(ivBottomActivity);
                            }
                        }

                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            // Position 0 is the banner header; once the first visible row is 1 or
                            // more, the pinned position label appears.
                            if (firstVisibleItemPosition >= 1) {
                                tvPosition.setVisibility(View.VISIBLE);
                            } else {
                                tvPosition.setVisibility(View.GONE);
                            }
                        }
                    });
                }else {
                    tvInside.setVisibility(View.GONE);
                }
                // Replaces all cards, which is how a refresh drops the previous pages.
                nearByAdapter.setNewData(nearbyList);
                // Any footer left by earlier loads is removed when a fresh first page arrives.
                if (nearByAdapter.getFooterLayoutCount() > 0) {
                    nearByAdapter.removeAllFooterView();
                }
                break;
            case 111:
                // Code 111 shows the relocation prompt and leaves the list as it is.
                ctlReLocRoot.setVisibility(View.VISIBLE);
                break;
            default:
                if (!TextUtils.isEmpty(msg)) {
                    // Turns a literal backslash-n in the server message into a real line break; a
                    // null message reaches showEmptyStatus unchanged.
                    msg = msg.replace("\\n", "\n");
                }
                showEmptyStatus(msg);
                break;
        }
    }

    /**
     * Slides the floating entry image 120 px to the right and fades it to half opacity over 500 ms
     * while the list is dragged; showFABAnimation runs the exact reverse when scrolling goes idle.
     */
    private void hideFABAnimation(CircleImageView fab){
        ObjectAnimator fade = ObjectAnimator.ofFloat(fab, "alpha", 1.0f, 0.5f);
        ObjectAnimator translationOut = ObjectAnimator.ofFloat(fab, "translationX", 0f, 120f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationOut,fade);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    private void showFABAnimation(CircleImageView fab){
        ObjectAnimator fade = ObjectAnimator.ofFloat(fab, "alpha", 0.5f, 1.0f);
        ObjectAnimator translationOut = ObjectAnimator.ofFloat(fab, "translationX", 120f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationOut,fade);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    @Override
    public void showBanner(NearbyBannerBean data) {
        // A null response leaves the banner, floating entry and notice bar as they were; otherwise
        // each of the three parts is shown or hidden on its own.
        if (data != null) {
            if (data.getBanners() != null && data.getBanners().size() != 0){
                banner.setVisibility(View.VISIBLE);
                // Each banner page loads its image URL into the holder's image view and shows a
                // rectangle page indicator.
                banner.setAdapter(new BannerImageAdapter<NearbyBannerBean.BannersBean>(data.getBanners()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, NearbyBannerBean.BannersBean data, int position, int size) {
                        Glide.with(holder.itemView)
                                .load(data.getImgUrl())
                                .into(holder.imageView);
                    }
                }).setIndicator(new RectangleIndicator(getActivity()))
                        .start();

                // The click callback receives the bound BannersBean, whose gotoUrl is handed to
                // ActivitySkipUtils.onInterceptUrl.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        NearbyBannerBean.BannersBean bean = (NearbyBannerBean.BannersBean) data;
                        ActivitySkipUtils.onInterceptUrl(getActivity(), bean.getGotoUrl(), false);
                    }
                });
            }else {
                banner.setVisibility(View.GONE);
            }

            // The floating entry shows only when an image URL is present, and its click opens that
            // entry's gotoUrl.
            NearbyBannerBean.BottomEntryBean bottomEntry = data.getBottomEntry();
            if (bottomEntry != null && !TextUtils.isEmpty(bottomEntry.getImgUrl())) {
                ivBottomActivity.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(bottomEntry.getImgUrl()).into(ivBottomActivity);
                ivBottomActivity.setOnClickListener((v) -> {
                    ActivitySkipUtils.onInterceptUrl(getActivity(), bottomEntry.getGotoUrl(), false);
                });
            } else {
                ivBottomActivity.setVisibility(View.GONE);
            }

            // The notice bar shows only when the dto has a message; a missing dto or an empty
            // message hides it.
            NearbyBannerBean.DtoBean dtoBean = data.getDto();
            if (dtoBean == null) {
                rlTop.setVisibility(View.GONE);
            }else {
                if (!TextUtils.isEmpty(dtoBean.getMsg())) {
                    rlTop.setVisibility(View.VISIBLE);
                    // Colours fall back to fixed hex values when the server leaves them empty; a
                    // non-empty value must be a format Color.parseColor accepts, or it throws
                    // IllegalArgumentException.
                    if (TextUtils.isEmpty(dtoBean.getBackGroundColor())) {
                        rlTop.setBackgroundColor(Color.parseColor("#FFF9D0"));
                    } else {
                        rlTop.setBackgroundColor(Color.parseColor(dtoBean.getBackGroundColor()));
                    }
                    if (TextUtils.isEmpty(dtoBean.getNormalColor())) {
                        tvMessage.setTextColor(Color.parseColor("#333333"));
                    } else {
                        tvMessage.setTextColor(Color.parseColor(dtoBean.getNormalColor()));
                    }
                    // Kept as a field and passed to MyApplication.getReplacedSpannableText
                    // together with the message.
                    if (TextUtils.isEmpty(dtoBean.getAnoColor())) {
                        span03 = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
                    } else {
                        span03 = new ForegroundColorSpan(Color.parseColor(dtoBean.getAnoColor()));
                    }
                    tvMessage.setText(MyApplication.getReplacedSpannableText(dtoBean.getMsg(), span03));

                    // Without a button name the plain right arrow shows; with one, the arrow is
                    // hidden and the named button draws a red arrow drawable on its right, 5 px
                    // from the text.
                    if (TextUtils.isEmpty(dtoBean.getBtnName())) {
                        tvBtn.setVisibility(View.GONE);
                        ivRightArrow.setVisibility(View.VISIBLE);
                    } else {
                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.icon_right_arrow_red);//图片
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvBtn.setCompoundDrawables(null, null, drawable, null);//画在右边
                        tvBtn.setCompoundDrawablePadding(5);
                        tvBtn.setVisibility(View.VISIBLE);
                        tvBtn.setText(dtoBean.getBtnName());
                        if (TextUtils.isEmpty(dtoBean.getBtnColor())) {
                            tvBtn.setTextColor(getActivity().getResources().getColor(R.color.text_red));
                        } else {
                            tvBtn.setTextColor(Color.parseColor(dtoBean.getBtnColor()));
                        }
                        ivRightArrow.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(dtoBean.getLeftIcon())) {
                        ivLeftIcon.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(dtoBean.getLeftIcon()).into(ivLeftIcon);
                    } else {
                        ivLeftIcon.setVisibility(View.INVISIBLE);
                    }
                    // The button and the whole bar open the same gotoUrl, so a tap anywhere on the
                    // notice goes to one place.
                    tvBtn.setOnClickListener(v -> {
                        ActivitySkipUtils.onInterceptUrl(getActivity(), dtoBean.getGotoUrl(), false);
                    });

                    rlTop.setOnClickListener(v -> {
                        ActivitySkipUtils.onInterceptUrl(getActivity(), dtoBean.getGotoUrl(), false);
                    });
                } else {
                    rlTop.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 展示有内容的状态
     */
    private void showHasContent() {
        // Hides every part of the empty panel and clears its text and button tag so a later state
        // starts from a known layout.
        rlContent.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.VISIBLE);
        emptyRoot.setVisibility(View.INVISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyImg.setVisibility(View.INVISIBLE);
        tvEmptyTxt.setText("");
        tvEmptyBtn.setVisibility(View.GONE);
        tvEmptyBtn.setTag(null);
    }

    /**
     * 正在搜索状态
     */
    private void showSearchingStatus(boolean isFirstShow) {
        // true hides the list and refresh layout behind the searching panel; false keeps them and
        // the position label visible under it.
        if (isFirstShow) {
            rlContent.setVisibility(View.INVISIBLE);
            refresh.setVisibility(View.GONE);
            tvPosition.setVisibility(View.GONE);
        }else {
            refresh.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.VISIBLE);
            tvPosition.setVisibility(View.VISIBLE);
        }
        // Every searching state shows the search animation with the forced_loading text and hides
        // the error icon and retry button.
        emptyRoot.setVisibility(View.VISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        searchAnimView.setVisibility(View.VISIBLE);
        ivEmptyImg.setVisibility(View.INVISIBLE);
        tvEmptyBtn.setVisibility(View.GONE);
        tvEmptyBtn.setTag(null);
        tvEmptyTxt.setText(R.string.forced_loading);
    }

    /**
     * 展示错误信息
     */
    private void showEmptyStatus(@StringRes int resId) {
        showEmptyStatus(getString(resId));
    }

    /**
     * 展示错误信息
     *
     * @param resId 错误描述
     */
    private void showEmptyStatus(CharSequence resId) {
        // Hides the list and shows the error icon, the message and the card_update retry button;
        // the parameter holds display text, not a resource id.
        emptyRoot.setVisibility(View.VISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        tvEmptyTxt.setText(resId);
        rlContent.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        tvPosition.setVisibility(View.GONE);
        ivEmptyImg.setImageResource(R.mipmap.ic_home_card_load_failed);
        tvEmptyBtn.setText(R.string.card_update);
        tvEmptyBtn.setTag(null);
        tvEmptyBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black33));
        tvEmptyBtn.setBackgroundResource(R.drawable.card_error_btn_back_shape);
        // The set is cloned from the container's current state, so visibility must be set inside
        // it; applyTo would otherwise restore the visibility each view had when cloned.
        ConstraintSet set = new ConstraintSet();
        set.clone(ctlEmptyContainer);
        set.setVisibility(R.id.search_item_card_error, View.INVISIBLE);

        set.setVisibility(R.id.iv_item_card_error_icon, View.VISIBLE);
        set.setVisibility(R.id.tv_item_card_error_btn, View.VISIBLE);
        //图标居中
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.START, R.id.search_item_card_error, ConstraintSet.START);
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.END, R.id.search_item_card_error, ConstraintSet.END);
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.TOP, R.id.search_item_card_error, ConstraintSet.TOP);
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.BOTTOM, R.id.search_item_card_error, ConstraintSet.BOTTOM);
        // The icon is centred inside the search animation's bounds at 30% of the parent width with
        // a 1:1 ratio, and the retry button uses a 3:1 ratio.
        set.setVerticalBias(R.id.iv_item_card_error_icon, 0.5f);
        set.setHorizontalBias(R.id.iv_item_card_error_icon, 0.5f);
        set.constrainPercentWidth(R.id.iv_item_card_error_icon, 0.3f);
        set.setDimensionRatio(R.id.iv_item_card_error_icon, "1:1");
        set.setVerticalBias(R.id.tv_item_card_error_desc, 0.48f);
        set.setDimensionRatio(R.id.tv_item_card_error_btn, "3:1");
        set.setVerticalBias(R.id.tv_item_card_error_btn, 0.7f);
        set.applyTo(ctlEmptyContainer);

    }

    /**
     * 附近数据获取失败
     *
     * @param e 异常
     */
    @Override
    public void failedShowNearByInfo(Throwable e) {
        // Both refresh and load-more are closed as failed, since either request can end here.
        refresh.finishLoadMore(false);
        refresh.finishRefresh(false);
        // An ExceptionUtils code of 1002 shows net_error; every other failure shows server_error.
        if (ExceptionUtils.handleException(e, false).getCode() == 1002) {
            showEmptyStatus(R.string.net_error);
        } else {
            showEmptyStatus(R.string.server_error);
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void showLoadMoreInfo(int code, String msg, NearByDateBean nearByDateBean) {
        // Only code 100 can add cards; any other code closes load-more as failed and passes code
        // and message to ExceptionUtils.serviceException.
        if (code == 100) {
            if (nearByDateBean == null) {
                refresh.finishLoadMoreWithNoMoreData();
                return;
            }
            // guideIndex is updated even when the page is empty, so a later load-more sends the
            // newest value.
            guideIndex = nearByDateBean.getGuideIndex();
            if (nearByAdapter.getFooterLayoutCount() > 0) {
                nearByAdapter.removeAllFooterView();
            }
            // An empty or missing page marks the end of the list.
            if (nearByDateBean.getNearbyList() == null || nearByDateBean.getNearbyList().isEmpty()) {
                refresh.finishLoadMoreWithNoMoreData();
            } else {
                refresh.finishLoadMore();
                nearByAdapter.addData(nearByDateBean.getNearbyList());
            }
        } else {
            // Existing cards stay in place when a load-more fails.
            refresh.finishLoadMore(false);
            ExceptionUtils.serviceException(code, msg);
        }
    }

    @OnClick({R.id.tv_fg_nearby_btn})
    public void doRepeatConnectToServer(View v) {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        // Unregistering and stopping before super keeps fixes from reaching the listener after the
        // views are gone; the client may be null if initView never ran.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroyView();
    }
}
