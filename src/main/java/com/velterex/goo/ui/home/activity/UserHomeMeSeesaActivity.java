/*
 * Shows the signed-in user's own profile page. It reads the login account id from
 * SharedPreferences, fetches the profile on every onStart and fills the avatar banner, thumbnail
 * strip, topic list, labels and detail rows from the reply. A touch listener on the scroll view
 * stretches the banner when the user drags down at the top, and animates it back on release.
 * Adding an avatar runs as a chain: the picked image comes back in onActivityResult, is uploaded
 * as multipart parts through EditInfoPresenter, and the returned URLs are merged with the current
 * avatar URLs and saved as one comma-joined field. A successful save fetches the profile again,
 * and that fetch clears the pending file list.
 */
package com.velterex.goo.ui.home.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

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
import com.velterex.goo.constant.GlideEngine;
import com.velterex.goo.constant.ZodiacUtil;
import com.velterex.goo.model.EditDetailBean;
import com.velterex.goo.model.OtherUserBean;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.ui.mine.activity.EditInfoActivity;
import com.velterex.goo.ui.mine.activity.MyLabActivity;
import com.velterex.goo.ui.mine.activity.MyMedalActivity;
import com.velterex.goo.ui.mine.activity.VideoVerifyActivity;
import com.velterex.goo.ui.mine.adapter.MyUserPhotoAdapter;
import com.velterex.goo.ui.mine.adapter.OtherPersonLabelAdapterTwo;
import com.velterex.goo.ui.mine.adapter.OtherUserGiftAdapter;
import com.velterex.goo.ui.mine.adapter.OtherUserPhotoAdapter;
import com.velterex.goo.ui.mine.adapter.OtherUserTopicAdapter;
import com.velterex.goo.ui.mine.contract.EditInfoContract;
import com.velterex.goo.ui.mine.presenter.EditInfoPresenter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.popup.PermissionSetPopup;
import com.velterex.goo.widget.popup.ReportDropPop;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 自己的主页
 */
public class UserHomeMeSeesaActivity extends BaseCustomActivity implements EditInfoContract.View {

    /**
     * Avatar banner. Its layout height at startup is kept as zoomViewInitHeight, and the
     * pull-to-zoom code changes that height directly.
     */
    @BindView(R.id.iv_act_home_banner)
    Banner banner;
    @BindView(R.id.rl_other_dynamic)
    RecyclerView rlOtherDynamic;
    @BindView(R.id.view_header_comment_root)
    View headerView;


    //信息
    @BindView(R.id.tv_act_home_name)
    TextView tvName;
    @BindView(R.id.iv_act_home_verify)
    ImageView ivErifySign;
    @BindView(R.id.tv_act_home_city)
    TextView tvCity;
    @BindView(R.id.tv_act_home_sign)
    TextView tvSign;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_act_home_weight)
    TextView tvWeight;
    @BindView(R.id.tv_act_home_height)
    TextView tvHeight;
    @BindView(R.id.tv_act_home_profession)
    TextView tvProfession;

    @BindView(R.id.fl_act_home_pin_bottom_chat_btn)
    FrameLayout fmGoChatOnline;
    @BindView(R.id.ll_act_home_height)
    LinearLayout llHeight;
    @BindView(R.id.ll_act_home_weight)
    LinearLayout llWeight;
    @BindView(R.id.ll_act_home_city)
    LinearLayout llCity;
    @BindView(R.id.ll_act_home_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_act_home_profession)
    LinearLayout llProfession;
    @BindView(R.id.ll_person_label)
    LinearLayout llPersonLabel;

    /**
     * Horizontal thumbnail strip. Its selected item follows the banner page through the AvatarDto
     * selected flags.
     */
    @BindView(R.id.rv_act_home_banner)
    RecyclerView rvBanner;
    @BindView(R.id.tv_act_home_moving_title)
    TextView tvMovingTitle;
    @BindView(R.id.iv_act_home_moving_more)
    ImageView ivMovingMore;
    @BindView(R.id.sc_act_home)
    NestedScrollView scrollView;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderTitle;//标题
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderRightIcon;
    @BindView(R.id.position_view)
    View positionView;
    @BindView(R.id.tv_act_home_edit)
    TextView tvEdit;//编辑
    @BindView(R.id.fl_headerview_right_logo_container)
    View flHeaderRightContainer;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderLeftIcon;//返回


    @BindView(R.id.flow_mine_mylable_seleted)
    CustomTagFlowLayout flowMineMylableSeleted;
    /**
     * Holds the server's label list with a trailing "添加个性标签" entry added for display. Tapping any
     * label removes that entry from this same list before the list is handed to MyLabActivity.
     */
    private List<String> personalLabels;
    private OtherPersonLabelAdapterTwo otherPersonLabelAdapterTwo;//添加标签

    //相册
    private MyUserPhotoAdapter myUserPhotoAdapter;
    /**
     * Created in setUserData once avatars exist. The banner's page listener calls
     * notifyDataSetChanged on it to redraw the selection.
     */
    private OtherUserPhotoAdapter otherUserPhotoAdapter;//新头像
    private OtherUserGiftAdapter otherUserGiftAdapter;
    private OtherUserTopicAdapter otherUserTopicAdapter;//动态
    private Context context;


    /**
     * Collects every non-empty avatar URL each time setUserData runs.
     */
    private ArrayList<String> imageLists = new ArrayList<>();

    private static final String TAG_USER_HOME_OTHER_ACCOUNTID = "tag_user_home_other_accountId";//对方用户的accountId

    private static final String TAG_User_Home_From_Type = "tag_user_home_from_type_key";

    private static final String TAG_USER_HOME_BEAN = "tag_user_home_bean";


    /**
     * Created in initRecycleView and used only to ask for storage read permission before opening
     * the gallery.
     */
    private RxPermissions rxPermissions;

    /**
     * Created first in initView. Upload and save results come back through the
     * EditInfoContract.View methods below.
     */
    private EditInfoPresenter presenter;

    private int maxSelectedPhotos = 6;
    /**
     * Incremented once per showImageUrls call.
     */
    private int updatePosition = 0;

    /**
     * Local file paths of picked images waiting to be uploaded. Created in init(), appended to in
     * onActivityResult, read by uploadPhotoToServer, and cleared on each profile refresh.
     */
    private List<String> addImages;


    /**
     * Despite its name, it holds the logged-in account id read in initView. It is sent as
     * viewAccountId and passed to the medal screen.
     */
    private String otherAccountId;
    /**
     * Nickname passed to MyMedalActivity. The click listeners read it when tapped, so they see the
     * value set later in setUserData.
     */
    private String name;
    private OtherUserBean otherUserBean;
    /**
     * Avatars from the latest fetch. They drive the selection flags, the six-avatar limit in
     * upPhoto and the URL merge in showImageUrls.
     */
    private List<OtherUserBean.AvatarDto> avatarDtoList;

    private List<OtherUserBean.GiftDto> giftDtoList;
    private List<OtherUserBean.UserTopicDto> userTopicDtoList;

    private ReportDropPop dropPop;


    //头部背景
    private Drawable mHeaderLeftDrawable;
    private Drawable mHeaderRightDrawable;

    @Override
    public int getContentView() {
        // Layout bound by the base activity; the @BindView fields above refer to views inside it.
        return R.layout.activity_userhome_me_seeya;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The presenter must exist before any upload callback can arrive, so it is created before
        // anything else.
        initTypeDataFromIntent();
        // Set before initRecycleView, which passes this field to LinearLayoutManager.
        context = this;
        // If no login id is stored, otherPersonGet returns before sending any request and the page
        // stays empty.
        otherAccountId = SPUtils.getInstance().getString("key_login_accountId");

        initHeaderPaddingAndHeight();
        setHeaderView();//设置头部view
        initRecycleView();//初始化view
        // Creates addImages so that onActivityResult has a list to append to.
        init();
    }
    /**
     * 设置头部的大小和padding值
     */
    private void initHeaderPaddingAndHeight() {
        // Lets content draw under a translucent status bar. positionView is then set to the status
        // bar height so the header row sits below it.
        StateAppBar.translucentStatusBar(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4状态栏以上才设置，以下版本保持默认
            int statusHeight = getStatusBarHeight();//获取状态栏的高度
            ViewGroup.LayoutParams statusParams = positionView.getLayoutParams();
            statusParams.height = statusHeight;
            positionView.setLayoutParams(statusParams);
        }
        getResources().getDimensionPixelSize(R.dimen.dp_42);
        // Rest height of the banner. Every stretch is measured from this value, and the release
        // animation returns to it.
        zoomViewInitHeight = banner.getLayoutParams().height;

    }

    public void initRecycleView() {
        LinearLayoutManager manager_dynamic = new LinearLayoutManager(context);
        // Topic items scroll sideways in a single row.
        manager_dynamic.setOrientation(LinearLayoutManager.HORIZONTAL);

        rlOtherDynamic.setLayoutManager(manager_dynamic);
        rlOtherDynamic.setHasFixedSize(true);
        rlOtherDynamic.setItemAnimator(new DefaultItemAnimator());

        rxPermissions = new RxPermissions(this);
    }

    private Boolean mScaling = false;
    private float mFirstPosition = 0;
    private int zoomViewInitHeight = 0;

    @Override
    public void initListener() {
        setSrcollLisenter();


        // The bottom button opens the publish-dynamic screen.
        fmGoChatOnline.setOnClickListener(v -> {//发布动态
            ActivitySkipUtils.startDynamicIssue(this);
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {//编辑
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, EditInfoActivity.class);
                context.startActivity(intent);
            }
        });

        tvSign.setOnClickListener(v -> {//编辑签名
            Intent intent = new Intent(context, EditInfoActivity.class);
            // Same edit screen as the edit button, but with the extra "frind" set to "true" for
            // EditInfoActivity to read.
            intent.putExtra("frind", "true");
            context.startActivity(intent);
        });
    }


    private void setSrcollLisenter() {

        // Pull-to-zoom. It consumes move events while stretching the banner and passes every other
        // event through.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup.LayoutParams params = banner.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // 手指离开后恢复图片
                        mScaling = false;
                        resetZoomView();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A stretch can only begin while the scroll view is at the very top.
                        // Further down, the move is left to normal scrolling.
                        if (!mScaling) {
                            if (scrollView.getScrollY() == 0) {
                                // Recorded only while not scaling. The first move at the top gives
                                // distance 0 and sets mScaling, which locks this start point for
                                // the rest of the drag.
                                mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
                            } else {
                                break;
                            }
                        }
                        // Damped drag. For example, a start at y=300 and a current y of 400 gives
                        // (100 × 0.6) = 60, so the banner becomes zoomViewInitHeight + 60.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6); // 滚动距离乘以一个系数
                        // Dragging back above the start point stops stretching, and the event goes
                        // on to the scroll view. mScaling stays true until the finger lifts.
                        if (distance < 0) { // 当前位置比记录位置要小，正常返回
                            break;
                        }
                        // 处理放大
                        mScaling = true;
                        params.height = zoomViewInitHeight + distance;
                        Log.d("TAG","params.height == "+params.height+", zoomViewInitHeight == "+zoomViewInitHeight+", distance == "+distance);
                        banner.setLayoutParams(params);
                        // Consuming the move stops the scroll view from scrolling while the banner
                        // grows.
                        return true; // 返回true表示已经完成触摸事件，不再处理
                }
                // Whatever the activity's onTouchEvent returns decides whether the scroll view
                // still gets this event.
                return UserHomeMeSeesaActivity.super.onTouchEvent(event);
            }
        });
    }

    /**
     * Animates the banner from its current height back to zoomViewInitHeight.
     */
    private void resetZoomView() {

        final ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // Captured once so that each frame interpolates from the same starting height.
        final float startHeight = banner.getLayoutParams().height;

        // Runs an animated fraction from 0 to 1 over 200 ms, rather than animating a property
        // directly.
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                // For example, a start of 660, a rest height of 600 and a ratio of 0.5 give 660 −
                // 60 × 0.5 = 630. At ratio 1 the height is exactly the rest height.
                lp.height = (int) (startHeight - (startHeight - zoomViewInitHeight) * ratio);
                banner.setLayoutParams(lp);

            }
        });
        anim.start();
    }



    /**
     * 设置头部{@link #headerView}属性
     */
    private void setHeaderView() {

        dropPop = new ReportDropPop(this);
        // No background, so the banner shows behind the header row.
        headerView.setBackground(null);

        mHeaderLeftDrawable = ContextCompat.getDrawable(this, R.mipmap.bar_icon_back_white);
        // The back arrow closes this screen.
        setHeaderLeftLogo(mHeaderLeftDrawable, v -> {
            finish();
        });
        ZodiacUtil.setTouchDelegate(ivHeaderLeftIcon, 40);

        // The title is hidden; the name appears in the profile section instead.
        tvHeaderTitle.setVisibility(View.GONE);
    }
    /**
     * 创建presenter
     */
    private void initTypeDataFromIntent() {
        presenter = new EditInfoPresenter(this);

    }
    /**
     * 跳转到本页面
     */
    public static void startMyHomeAct(Context context) {
        // A null context is ignored and no screen is started.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserHomeMeSeesaActivity.class);
        context.startActivity(intent);
    }


    //得到我的数据
    public void otherPersonGet() {
        // Builds the request body. accountId and sessionId are added only when stored and
        // non-empty.
        HashMap params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId))
            params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            params.put("sessionId", sessionId);

        // The whole request is skipped when the account id is empty.
        if (TextUtils.isEmpty(otherAccountId))
            return;
        params.put("viewAccountId", "" + otherAccountId);


        RequestBody body = ApiModel.getRequestBody(params);
        Observer<ResultResponse<OtherUserBean>> observer = new Observer<ResultResponse<OtherUserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultResponse<OtherUserBean> datas) {
                // Only code 100 with a non-null payload counts as success. Any other reply goes to
                // ExceptionUtils.serviceException, and the screen keeps its old data.
                if (datas.code == 100 && datas.data != null) {
                    otherUserBean = datas.data;
                    setUserData();
                } else {
                    ExceptionUtils.serviceException(datas.code, datas.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors are only printed; nothing on screen changes.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };


        // The request runs on the io scheduler and is observed on the main thread, so setUserData
        // can touch views directly.
        ApiModel.getInstance()
                .getOtherUserNewData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public void setUserData() {// 我的

        // Both the medal title and the arrow open MyMedalActivity for the current account.
        tvMovingTitle.setOnClickListener(v -> {//用户勋章
            Intent intent = new Intent(context, MyMedalActivity.class);
            intent.putExtra("viewAccountId", otherAccountId);
            intent.putExtra("name", name);
            startActivity(intent);
        });
        ivMovingMore.setOnClickListener(v -> {//用户勋章
            Intent intent = new Intent(context, MyMedalActivity.class);
            intent.putExtra("viewAccountId", otherAccountId);
            intent.putExtra("name", name);
            startActivity(intent);
        });

        if (otherUserBean != null) {

            // 勋章动态
            userTopicDtoList = otherUserBean.getUserTopics();
            // Topics appear only when the list is non-empty. A new adapter is built on each
            // refresh.
            if (userTopicDtoList != null && userTopicDtoList.size() > 0) {
                rlOtherDynamic.setVisibility(View.VISIBLE);
                otherUserTopicAdapter = new OtherUserTopicAdapter(context, userTopicDtoList);
                rlOtherDynamic.setAdapter(otherUserTopicAdapter);
                otherUserTopicAdapter.setOnClickItemListener(new OtherUserTopicAdapter.OnClickItemListener() {
                    @Override
                    public void onClickItem(View v, int position) {

                        Intent intent = new Intent(context, MyMedalActivity.class);
                        intent.putExtra("viewAccountId", otherAccountId);
                        intent.putExtra("name", name);
                        startActivity(intent);

                    }
                });
            } else {
                rlOtherDynamic.setVisibility(View.GONE);
            }

            // 头像
            avatarDtoList = otherUserBean.getAvatars();
            // Dropping the pending paths on each refresh means files from an earlier pick are not
            // sent again with the next one.
            if (addImages != null) {
                addImages.clear();
            }


            // The banner and thumbnail strip are set up only when at least one avatar exists.
            if (avatarDtoList != null && avatarDtoList.size() > 0) {
                banner.setAdapter(new BannerImageAdapter<OtherUserBean.AvatarDto>(avatarDtoList) {
                    @Override
                    public void onBindView(BannerImageHolder holder, OtherUserBean.AvatarDto data, int position, int size) {

                        Glide.with(holder.itemView).load(data.getImageUrl()).into(holder.imageView);
                    }
                });
                // Auto-loop is off, so the pages change only when the user swipes.
                banner.isAutoLoop(false);

                for (int i = 0; i < avatarDtoList.size(); i++) {
                    if (avatarDtoList.get(i) != null && avatarDtoList.get(i).getImageUrl() != null && !"".equals(avatarDtoList.get(i).getImageUrl())) {
                        imageLists.add(avatarDtoList.get(i).getImageUrl());
                    }
                }
                // Keeps exactly one avatar flagged as selected, matching the banner page, then
                // redraws the thumbnail strip.
                banner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        for (int i = 0; i < avatarDtoList.size(); i++) {
                            avatarDtoList.get(i).setSelected(false);
                        }
                        avatarDtoList.get(position).setSelected(true);

                        otherUserPhotoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // The first avatar is preselected to match the banner's first page before the
                // strip is drawn.
                avatarDtoList.get(0).setSelected(true);
                otherUserPhotoAdapter = new OtherUserPhotoAdapter(context, avatarDtoList,  "add");

                LinearLayoutManager llManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                rvBanner.setLayoutManager(llManager);
                rvBanner.setAdapter(otherUserPhotoAdapter);
            }


            //用户名，年龄
            name = otherUserBean.getNickName();


            // An age of 0 is treated as unknown. Otherwise it is shown after the nickname, e.g.
            // age 25 gives "nickname，25".
            if (otherUserBean.getAge() != 0) {
                tvName.setText(otherUserBean.getNickName() + "，" + otherUserBean.getAge());
            } else {
                tvName.setText(otherUserBean.getNickName());
            }

            // Real-person status is compared against the third entry of the VideoVerifyStatus
            // string array.
            String[] VIDEO_VERIFY_STATUS = getResources().getStringArray(R.array.VideoVerifyStatus);
            String realPersonStatus = otherUserBean.getRealPersonStatus();

            int vipStatusNew = otherUserBean.getVipStatusNew();
            String vipLevel = otherUserBean.getVipLevel();

            String sex = otherUserBean.getSex();



            tvMovingTitle.setText(   "我的动态");


            if ("MALE".equals(sex)) {
                if (otherUserBean.getHeight() != 0) {
                    // tvWeight gets the height text here. The weight block further down replaces
                    // it whenever a weight is present.
                    tvWeight.setText(otherUserBean.getHeight() + "cm");
                } else {
                    tvWeight.setText("");
                }


                // With vipStatusNew 1, levels "lv1" to "lv6" each pick their own icon. Any other
                // level leaves the badge visible with its previous image.
                if (vipStatusNew == 1) {
                    ivErifySign.setVisibility(View.VISIBLE);
                    if ("lv1".equals(vipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_1);
                    } else if ("lv2".equals(vipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_2);
                    } else if ("lv3".equals(vipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_3);
                    } else if ("lv4".equals(vipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_4);
                    } else if ("lv5".equals(vipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_5);
                    } else if ("lv6".equals(vipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_6);
                    }
                } else {
                    ivErifySign.setVisibility(View.GONE);
                }
            } else {
                // For non-male profiles, a goddess status of "PASS" wins over real-person
                // verification. With neither, the badge is hidden.
                if ("PASS".equals(otherUserBean.getGoddessStatus())) {
                    ivErifySign.setVisibility(View.VISIBLE);
                    ivErifySign.setImageResource(R.mipmap.icon_godness_small);
                } else if (TextUtils.equals(realPersonStatus, VIDEO_VERIFY_STATUS[2])) {

                    ivErifySign.setVisibility(View.VISIBLE);
                    ivErifySign.setImageResource(R.mipmap.icon_real_verify_pass);
                } else {
                    ivErifySign.setVisibility(View.GONE);
                }
            }


            // 身高、体重
            if (otherUserBean.getHeight() == 0) {
                llHeight.setVisibility(View.GONE);
            } else {
                llHeight.setVisibility(View.VISIBLE);
                tvHeight.setText(otherUserBean.getHeight() + "");
            }

            if (otherUserBean.getWeight() == 0) {
                llWeight.setVisibility(View.GONE);
            } else {
                llWeight.setVisibility(View.VISIBLE);
                tvWeight.setText(otherUserBean.getWeight() + "");
            }

            // 所在城市

            if (TextUtils.isEmpty(otherUserBean.getHomeCityName())) {
                tvCity.setText("暂无");
            } else {
                tvCity.setText(otherUserBean.getHomeCityName() + "");
            }


            tvSign.setText(otherUserBean.getPersonalSignature());

            //个性标签
            personalLabels = otherUserBean.getPersonalLabels();
            if (personalLabels!=null&&personalLabels.size() > 0) {


                // The add entry is appended to the list taken from the bean, so the tag layout
                // always ends with it.
                personalLabels.add("添加个性标签");

                otherPersonLabelAdapterTwo = new OtherPersonLabelAdapterTwo(context, personalLabels);
                flowMineMylableSeleted.setAdapter(otherPersonLabelAdapterTwo);

                otherPersonLabelAdapterTwo.setOnItemClickListener(new OtherPersonLabelAdapterTwo.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        UserInfoBean userInfoBean = new UserInfoBean();

                        // The add entry is removed from personalLabels itself, so only real labels
                        // go to MyLabActivity inside a UserInfoBean extra.
                        personalLabels.remove("添加个性标签");
                        userInfoBean.setPersonalLabel(personalLabels);
                        Intent intent = new Intent(context, MyLabActivity.class);
                        intent.putExtra("userinfo", userInfoBean);
                        context.startActivity(intent);

                    }
                });
            } else {
                // With no labels, the tag layout shows only the add entry. Tapping it sends an
                // empty label list.
                personalLabels= new ArrayList<>();
                personalLabels.add("添加个性标签");

                otherPersonLabelAdapterTwo = new OtherPersonLabelAdapterTwo(context, personalLabels);
                flowMineMylableSeleted.setAdapter(otherPersonLabelAdapterTwo);

                otherPersonLabelAdapterTwo.setOnItemClickListener(new OtherPersonLabelAdapterTwo.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        UserInfoBean userInfoBean = new UserInfoBean();

                        personalLabels.remove("添加个性标签");
                        userInfoBean.setPersonalLabel(personalLabels);
                        Intent intent = new Intent(context, MyLabActivity.class);
                        intent.putExtra("userinfo", userInfoBean);
                        context.startActivity(intent);

                    }
                });
            }

            //活跃时间、城市、距离、点赞数
            StringBuilder addressAndDistance = new StringBuilder();
            if (!TextUtils.isEmpty(otherUserBean.getActiveTime())) {//xxx前活跃
                addressAndDistance.append(otherUserBean.getActiveTime()).append(" ⋅ ");
            }
            if (!TextUtils.isEmpty(otherUserBean.getCityName())) {
                addressAndDistance.append(otherUserBean.getCityName());
            }
            if (!TextUtils.isEmpty(otherUserBean.getDistance())) {
                addressAndDistance.append(" ⋅ ").append(otherUserBean.getDistance()).append("km");
            }
            if (otherUserBean.getLikeNum() != 0) {
                addressAndDistance.append("  ").append(otherUserBean.getLikeNum() + "赞");
            }

            tvAddress.setText(addressAndDistance);

            // 身高
            if (otherUserBean.getHeight() != 0) {
                llHeight.setVisibility(View.VISIBLE);
                tvHeight.setText(otherUserBean.getHeight() + "cm");
            } else {
                llHeight.setVisibility(View.GONE);
            }

            // 职业

            String profession = otherUserBean.getProfession();
            // Null and empty professions both hide the row.
            if (profession != null && !"".equals(profession)) {
                tvProfession.setText(profession);
                llProfession.setVisibility(View.VISIBLE);
            } else {
                llProfession.setVisibility(View.GONE);
            }


        }
    }

    /**
     * True only when otherAccountId is non-empty and differs from
     * MyApplication.getUserAccountId().
     */
    private boolean isOtherAccount() {
        String userAccountId = MyApplication.getUserAccountId();
        return !TextUtils.isEmpty(otherAccountId)
                && !TextUtils.equals(userAccountId, otherAccountId);
    }

    public void toast(String txt) {
        Toast toast = Toast.makeText(context, txt, Toast.LENGTH_SHORT);
        // Centers the toast instead of using the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void init() {
        addImages = new ArrayList<>();
    }

    private void gotoVideoVerifyAct() {
        Intent intent = new Intent(context, VideoVerifyActivity.class);
        startActivity(intent);
    }

    public void upPhoto(View view) {
        // Blocks adding when six or more avatars exist and the last is non-null. For example, 6
        // avatars open no picker, while 5 open the gallery.
        if (avatarDtoList != null && avatarDtoList.size() >= 6 && avatarDtoList.get(avatarDtoList.size() - 1) != null) {
            return;
        }
        openGalleryAndCamera();
    }

    private void gotoEditInfoAct() {
        startActivity(new Intent(context, EditInfoActivity.class));
    }

    private void openGalleryAndCamera() {
        // If storage read access is already granted, the gallery opens at once. Otherwise it is
        // requested, and a refusal shows a PermissionSetPopup with the formatted explanation.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startGalleryAct();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    startGalleryAct();
                } else {
                    showPermissionPop(getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission) + ""));
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 188 with RESULT_OK. The compressed path is preferred over the
        // cropped path, and items with neither are skipped.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : localMedias) {
                if (localMedia.isCompressed()) {
                    addImages.add(localMedia.getCompressPath());
                } else if (localMedia.isCut()) {
                    addImages.add(localMedia.getCutPath());
                }
            }
            // Starts the upload right after the pick, even if no usable path was added.
            uploadPhotoToServer();
        }
    }

    private void startGalleryAct() {
        int size = 0;
        if (avatarDtoList != null && avatarDtoList.size() != 0) {
            size = avatarDtoList.size();
        }
        // Single-image pick with camera allowed, a 3:5 crop without grid, and compression at
        // quality 90. It returns as soon as one image is chosen.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)  // 是否使用自定义相机
                .isCamera(true)  // 是否开启拍照
                .isWeChatStyle(true)  //是否使用微信样式
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)// 是否裁剪
                .compressQuality(90)
                .compress(true)
                .minimumCompressSize(700)
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropGrid(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void showPermissionPop(String s) {
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContent(s);
        popup.showPopupWindow();
    }

    private void uploadPhotoToServer() {
        // Form request with type "1" and one "imageFile" part per pending path, named after its
        // file.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "1");
        List<String> localPaths = new ArrayList<>();
        for (int i = 0; i < addImages.size(); i++) {
            String headPath = addImages.get(i);
            localPaths.add(headPath);
            File f = new File(headPath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
            builder.addFormDataPart("imageFile", f.getName(), requestBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        // Only the built parts go to the presenter, along with the matching local paths. The
        // loading dialog is shown after both calls.
        presenter.uploadImageList(parts);
        presenter.setImageLocalPaths(localPaths);
        DialogLoadingUtil.showLoadingDialog(this);
    }

    /**
     * These contract callbacks do nothing on this screen; its data comes from otherPersonGet
     * instead.
     */
    @Override
    public void showUserDetail(EditDetailBean bean) {

    }

    @Override
    public void failedGetUserDetail(String msg) {

    }

    @Override
    public void showUserDetailInfo(UserInfoBean bean) {

    }

    @Override
    public void showEditUserInfoResult(int code, String msg) {

        // Any save result, whatever its code, triggers a fresh fetch, which redraws the avatars
        // and clears addImages.
        otherPersonGet();

    }

    @Override
    public void failedEditUserInfo(Throwable throwable) {

    }

    @Override
    public void failedGetImageUrls(Throwable throwable) {

    }

    @Override
    public void showImageUrls(List<String> paths) {
        // Merges in order: existing non-null avatar URLs first, then the uploaded ones. For
        // example, [u1,u2] plus [n1] gives [u1,u2,n1].
        Log.e("TAG", "imageUrls====" + paths);
        List<String> imageUrls = new ArrayList<>();
        if (avatarDtoList != null) {
            for (int i = 0; i < avatarDtoList.size(); i++) {
                if (avatarDtoList.get(i) != null) {
                    imageUrls.add(avatarDtoList.get(i).getImageUrl());
                }
            }
        }
        updatePosition += 1;
        imageUrls.addAll(paths);
        uploadUserInfoToServer(imageUrls);
    }

    private void uploadUserInfoToServer(List<String> imageUrls) {
        // Null URLs are skipped and the trailing comma is removed, so ["u1",null,"n1"] becomes
        // "u1,n1". An empty or all-null list sends an empty map.
        HashMap<String, String> urls = new HashMap<>();
        if (!imageUrls.isEmpty()) {
            StringBuilder strings = new StringBuilder();
            for (int j = 0; j < imageUrls.size(); j++) {
                String s = imageUrls.get(j);
                if (s != null) {
                    strings.append(s).append(",");
                }
            }
            if (strings.length() > 0) {
                strings.deleteCharAt(strings.length() - 1);
                urls.put("userPhoto", String.valueOf(strings));
            }
        }
        //上传头像集合
        presenter.updateUserInfo(urls);
        DialogLoadingUtil.showLoadingDialog(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching on every onStart means that returning from the edit, label or medal screens
        // shows fresh data.
        otherPersonGet();
    }


}
