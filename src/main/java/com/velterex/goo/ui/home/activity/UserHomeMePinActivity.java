/*
 * Shows the signed-in user's own profile page and lets them add profile photos. Every onStart
 * calls otherPersonGet, which fetches the profile for the account id stored in preferences, and
 * setUserData then rebuilds every list and label from the reply. A photo picked in the gallery is
 * stored in addImages and uploaded through EditInfoPresenter. showImageUrls then merges the
 * returned URLs with the existing photo URLs and sends them as a profile update, and
 * showEditUserInfoResult fetches the profile again. initView has to run first, because it creates
 * the presenter, the RxPermissions instance and addImages, which these steps use.
 */
package com.velterex.goo.ui.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.velterex.goo.constant.GlideEngine;
import com.velterex.goo.constant.JumpState;
import com.velterex.goo.constant.ZodiacUtil;
import com.velterex.goo.model.EditDetailBean;
import com.velterex.goo.model.OtherUserBean;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.mine.activity.EditInfoActivity;
import com.velterex.goo.ui.mine.activity.MyLabActivity;
import com.velterex.goo.ui.mine.activity.MyMedalActivity;
import com.velterex.goo.ui.mine.activity.MyVipActivity;
import com.velterex.goo.ui.mine.activity.UserGiftActivity;
import com.velterex.goo.ui.mine.activity.VideoVerifyActivity;
import com.velterex.goo.ui.mine.adapter.MyUserPhotoAdapter;
import com.velterex.goo.ui.mine.adapter.OtherPersonLabelAdapterTwo;
import com.velterex.goo.ui.mine.adapter.OtherUserGiftAdapter;
import com.velterex.goo.ui.mine.adapter.OtherUserTopicAdapter;
import com.velterex.goo.ui.mine.contract.EditInfoContract;
import com.velterex.goo.ui.mine.presenter.EditInfoPresenter;
import com.velterex.goo.widget.CircleImageView;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.MyGridView;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.popup.PermissionSetPopup;
import com.velterex.goo.widget.popup.ReportDropPop;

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

/*
  个人空间界面 需要登录与未登录情况下
 */
public class UserHomeMePinActivity extends BaseCustomActivity implements EditInfoContract.View {

    private static final String TAG_USER_HOME_OTHER_ACCOUNTID = "tag_user_home_other_accountId";

    private static final String TAG_User_Home_From_Type = "tag_user_home_from_type_key";
    private static final String TAG_USER_HOME_BEAN = "tag_user_home_bean";
    @BindView(R.id.civ_act_home_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.flow_mine_mylable_seleted)
    CustomTagFlowLayout flowMineMylableSeleted;
    @BindView(R.id.rl_data)
    RelativeLayout rl_data;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderLeftIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderRightIcon;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_fg_mine_edit_data)
    TextView tvEditData;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_odd)
    TextView tvOdd;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_vip_head)
    ImageView ivVipHead;
    @BindView(R.id.view_header_comment_root)
    View headerView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.gv_gift)
    MyGridView gvGift;
    @BindView(R.id.gv_user_photo)
    MyGridView gvUserPhoto;
    @BindView(R.id.iv_erify_sign)
    ImageView ivErifySign;
    @BindView(R.id.tv_empty_gift_desc)
    TextView emptyGiftTxt;
    @BindView(R.id.fl_headerview_right_logo_container)
    View flHeaderRightContainer;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.tv_user_content)
    TextView tvUserContent;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_personal_signature)
    TextView tvPersonalSignature;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_srman)
    TextView tvSrman;

    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.ll_frind)
    LinearLayout ll_frind;
    @BindView(R.id.tv_up_photo)
    TextView tv_up_photo;
    /**
     * Account id read from preferences in initView. It is sent as viewAccountId in the profile
     * request, passed to the medal and gift screens, and compared in isOtherAccount.
     */
    private String otherAccountId;
    private Context context;
    /**
     * Latest profile returned by the server; null until the first successful response, so the VIP
     * click handler does nothing before then.
     */
    private OtherUserBean otherUserBean;
    private List<OtherUserBean.UserTopicDto> userTopicDtoList;  //主人动态

    private List<OtherUserBean.GiftDto> giftDtoList; //主人礼物

    /**
     * Photo list from the profile. setUserData appends a null entry as an "add photo" cell when
     * there are fewer than six photos, and upPhoto and showImageUrls both treat null entries as
     * that cell rather than as photos.
     */
    private List<OtherUserBean.AvatarDto> avatarDtoList; //主人照片

    private OtherUserGiftAdapter otherUserGiftAdapter;

    /**
     * URLs of the non-null photos only, handed to the preview screen; it is rebuilt in setUserData
     * only when the profile has photos.
     */
    private ArrayList<String> imageLists = new ArrayList<>();
    private List<String> personalLabels;

    private OtherPersonLabelAdapterTwo otherPersonLabelAdapterTwo;

    private OtherUserTopicAdapter otherUserTopicAdapter;
    private MyUserPhotoAdapter myUserPhotoAdapter;
    /**
     * Local file paths picked in the gallery and waiting for upload. init creates it,
     * onActivityResult appends to it, and setUserData clears it after each reload so the next
     * upload sends only newly picked files.
     */
    private List<String> addImages; // 添加的图片
    private RxPermissions rxPermissions;
    private int maxSelectedPhotos = 6;
    private int updatePosition = 0;
    private Drawable mHeaderLeftDrawable;
    private Drawable mHeaderRightDrawable;
    private ReportDropPop dropPop;
    private String name;
    private EditInfoPresenter presenter;

    @BindView(R.id.rl_other_dynamic)
    RecyclerView rlOtherDynamic;

    @BindView(R.id.ll_person_label)
    LinearLayout llPersonLabel;

    @BindView(R.id.rl_up_photo)
    RelativeLayout rlUpPhoto;

    /**
     * 初始化布局资源文件
     */
    @Override
    public int getContentView() {
        return R.layout.activity_userhome_mepin;
    }

    @Override
    public void initData() {
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        // Creates the presenter first, because uploads and profile updates go through it.
        initTypeDataFromIntent();
        context = this;
        // Read before any request is made; if this id is empty, otherPersonGet returns without
        // calling the server and the page keeps its layout defaults.
        otherAccountId = SPUtils.getInstance().getString("key_login_accountId");
        setHeaderView();
        initRecycleView();
        // init registers the grid listeners and creates addImages, which onActivityResult appends
        // to, so it must run before any gallery result comes back.
        init();
    }

    /**
     * 设置监听事件
     */
    @Override
    public void initListener() {

    }
    public void initRecycleView() {
        // Topics scroll horizontally in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rlOtherDynamic.setLayoutManager(manager);
        rlOtherDynamic.setHasFixedSize(true);
        rlOtherDynamic.setItemAnimator(new DefaultItemAnimator());
        // openGalleryAndCamera uses this instance to ask for storage permission, so photo picking
        // depends on this method having run.
        rxPermissions = new RxPermissions(this);
    }
    private void setHeaderView() {
        dropPop = new ReportDropPop(this);
        headerView.setBackground(null);
        mHeaderLeftDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_back_left_black);
        setHeaderLeftLogo(mHeaderLeftDrawable, v -> finish());
        ZodiacUtil.setTouchDelegate(ivHeaderLeftIcon, 40);
        tvHeaderTitle.setVisibility(View.GONE);
        ivVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the profile has loaded are ignored. "MALE" opens the VIP screen; any
                // other sex value, null included, opens video verification.
                if (otherUserBean != null) {
                    String sex = otherUserBean.getSex();
                    if ("MALE".equals(sex)) {
                        Intent intent = new Intent(context, MyVipActivity.class);
                        startActivity(intent);
                    } else {
                        gotoVideoVerifyAct();
                    }
                }
            }
        });
    }

    private void initTypeDataFromIntent() {
        presenter = new EditInfoPresenter(this);
    }

    /**
     * Static launcher with no extras; a null context does nothing.
     */
    public static void startMyHomeAct(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserHomeMePinActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the form for the profile request. accountId and sessionId are added only when
     * non-empty, and the call is skipped entirely when otherAccountId is empty.
     */
    public void otherPersonGet(){
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)){
            map.put("sessionId", sessionId);
        }
        if (TextUtils.isEmpty(otherAccountId)) {
            return;
        }
        map.put("viewAccountId", "" + otherAccountId);
        RequestBody body = ApiModel.getRequestBody(map);
        // The request runs on the IO scheduler and results are delivered on the main thread,
        // because setUserData writes to views.
        ApiModel.getInstance().getOtherUserNewData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<OtherUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<OtherUserBean> response) {
                        // Only code 100 with non-null data counts as success; any other code goes
                        // to ExceptionUtils. Network errors are only printed, so the page keeps
                        // showing whatever it showed before.
                        if (response.code == 100 && response.data != null) {
                            otherUserBean = response.data;
                            setUserData();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Rebuilds every adapter from otherUserBean on each call, so it is safe to call again after
     * each reload. A null profile leaves the views unchanged.
     */
    public void setUserData(){
        if(otherUserBean!=null) {

            userTopicDtoList = otherUserBean.getUserTopics();
            // With no topics no adapter is set, so an adapter from an earlier reload stays in
            // place.
            if (userTopicDtoList != null && userTopicDtoList.size() > 0) {
                otherUserTopicAdapter = new OtherUserTopicAdapter(context, userTopicDtoList);
                rlOtherDynamic.setAdapter(otherUserTopicAdapter);
                otherUserTopicAdapter.setOnClickItemListener(new OtherUserTopicAdapter.OnClickItemListener() {
                    @Override
                    public void onClickItem(View view, int position) {
                        Intent intent = new Intent(context, MyMedalActivity.class);
                        intent.putExtra("viewAccountId", otherAccountId);
                        intent.putExtra("name", name);
                        startActivity(intent);
                    }
                });
            }
            avatarDtoList = otherUserBean.getAvatars();
            // Clears pending local paths once the server profile has been reloaded, so an upload
            // that already finished is not sent again.
            if (addImages != null) {
                addImages.clear();
            }
            if (avatarDtoList != null && avatarDtoList.size() > 0) {
                // Appends a null "add" cell to the returned list while there is room. Example:
                // three photos become four entries with the null last and the upload text shown;
                // six photos get no null cell and the text is hidden.
                if (avatarDtoList.size() < 6) {
                    avatarDtoList.add(null);
                    tv_up_photo.setVisibility(View.VISIBLE);
                } else {

                    tv_up_photo.setVisibility(View.GONE);
                }
                myUserPhotoAdapter = new MyUserPhotoAdapter(context, avatarDtoList);
                gvUserPhoto.setAdapter(myUserPhotoAdapter);
                myUserPhotoAdapter.setUploadHeader(new MyUserPhotoAdapter.UploadHeader() {
                    @Override
                    public void upOnclick(View view) {
                        openGalleryAndCamera();
                    }
                });

                // Skips the null cell, so positions 0..n-1 of the grid line up with imageLists for
                // the photo cells, because the null cell is always last.
                if (imageLists != null) {
                    imageLists.clear();
                }
                for (int i = 0; i < avatarDtoList.size(); i++) {
                    if (avatarDtoList.get(i) != null) {
                        imageLists.add(avatarDtoList.get(i).getImageUrl());
                    }

                }
            } else {
                // No photos: the grid shows only the single null "add" cell. imageLists is left as
                // it was.
                avatarDtoList = new ArrayList<>();
                avatarDtoList.add(null);
                myUserPhotoAdapter = new MyUserPhotoAdapter(context, avatarDtoList);
                gvUserPhoto.setAdapter(myUserPhotoAdapter);
                myUserPhotoAdapter.setUploadHeader(new MyUserPhotoAdapter.UploadHeader() {
                    @Override
                    public void upOnclick(View view) {
                        openGalleryAndCamera();
                    }
                });

            }


            giftDtoList = otherUserBean.getGifts();
            if (giftDtoList != null && giftDtoList.size() > 0) {
                // Shows at most four gifts. Example: seven gifts become the first four through
                // subList, which is a view over the returned list.
                if (giftDtoList.size() > 4) {
                    giftDtoList = giftDtoList.subList(0, 4);
                }
                // In audit mode the gift header and grid are hidden even when gifts exist.
                if (MyApplication.isOnLineAudit()){
                    rlGift.setVisibility(View.GONE);
                    gvGift.setVisibility(View.GONE);
                }else {
                    rlGift.setVisibility(View.VISIBLE);
                    gvGift.setVisibility(View.VISIBLE);
                }

                emptyGiftTxt.setVisibility(View.GONE);
                otherUserGiftAdapter = new OtherUserGiftAdapter(context, giftDtoList);
                // Marks the gifts as the viewer's own when otherAccountId is not another account.
                otherUserGiftAdapter.setMyGift(!isOtherAccount());
                gvGift.setAdapter(otherUserGiftAdapter);
            } else {
                gvGift.setVisibility(View.GONE);
                if (MyApplication.isOnLineAudit()){
                    rlGift.setVisibility(View.GONE);
                    emptyGiftTxt.setVisibility(View.GONE);
                }else {
                    rlGift.setVisibility(View.VISIBLE);
                    emptyGiftTxt.setVisibility(View.VISIBLE);
                }
                // The empty text is set even when audit mode hides it.
                emptyGiftTxt.setText(R.string.you_no_received_gifts);
            }


            // Loads the avatar from avatarGif with Glide; a null or empty value shows the default
            // head image.
            if (this.otherUserBean.getAvatarGif()!=null&&!"".equals(this.otherUserBean.getAvatarGif())){
                GlideApp.with(this)
                        .load(this.otherUserBean.getAvatarGif())
                        .into(civAvatar);
            }else {
                civAvatar.setImageResource(R.mipmap.icon_madel_head);
            }

            // Concatenating with "" turns a null nickname into the text "null" instead of throwing
            // an exception.
            name = "" + otherUserBean.getNickName();

            tvEditData.setText("资料完善度" + otherUserBean.getIntegrity() + "%");
            tvName.setText("" + otherUserBean.getNickName());

            // Matches the status against positions 0, 1 and 2 of the VideoVerifyStatus array, in
            // order. Any other value, null included, gets the same icon as position 0. The same
            // array is reused for goddessStatus below.
            String[] stringArray = getResources().getStringArray(R.array.VideoVerifyStatus);
            String realPersonStatus = otherUserBean.getRealPersonStatus();
            if (TextUtils.equals(realPersonStatus, stringArray[0])) {
                ivErifySign.setImageResource(R.mipmap.ic_video_verify_none);
            } else if (TextUtils.equals(realPersonStatus, stringArray[1])) {
                ivErifySign.setImageResource(R.mipmap.ic_video_verify_doing);
            } else if (TextUtils.equals(realPersonStatus, stringArray[2])) {
                ivErifySign.setImageResource(R.mipmap.icon_real_verify_pass);
            } else {
                ivErifySign.setImageResource(R.mipmap.ic_video_verify_none);
            }

            int vipStatusNew = otherUserBean.getVipStatusNew();
            String sex = otherUserBean.getSex();
            String vipLevel = otherUserBean.getVipLevel();

            // Male branch: only height is shown. vipStatusNew 0 hides the badge, 1 shows the
            // active badge for levels lv1–lv6, and 2 shows the expired badge. An unmatched level
            // or status keeps whatever image and visibility the badge had before.
            if ("MALE".equals(sex)) {//男
                ivSex.setImageResource(R.mipmap.man);
                tvUserContent.setText("身高");
                if(otherUserBean.getHeight()!=0) {
                    tvWeight.setText(otherUserBean.getHeight() + "cm");
                }else {
                    tvWeight.setText("");
                }
                if (vipStatusNew == 0) {//未开通
                    ivVip.setVisibility(View.GONE);
                    ivVipHead.setVisibility(View.INVISIBLE);
                } else if (vipStatusNew == 1) {//开通
                    ivVipHead.setVisibility(View.VISIBLE);
                    ivVip.setVisibility(View.VISIBLE);
                    if ("lv1".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.icon_vip_middle_1);
                    } else if ("lv2".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.icon_vip_middle_2);
                    } else if ("lv3".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.icon_vip_middle_3);
                    } else if ("lv4".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.icon_vip_middle_4);
                    } else if ("lv5".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.icon_vip_middle_5);
                    } else if ("lv6".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.icon_vip_middle_6);
                    }
                } else if (vipStatusNew == 2) {//过期
                    ivVip.setVisibility(View.VISIBLE);
                    ivVipHead.setVisibility(View.INVISIBLE);
                    if ("lv1".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v1_expired);
                    } else if ("lv2".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v2_expired);
                    } else if ("lv3".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v3_expired);
                    } else if ("lv4".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v4_expired);
                    } else if ("lv5".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v5_expired);
                    } else if ("lv6".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v6_expired);
                    }
                }
            } else {//女
                // Any non-"MALE" sex, including null, lands here. Example: height 165 and weight
                // 50 show "165cm/50kg"; weight 50 with height 0 shows "50kg"; both 0 show an empty
                // text.
                ivSex.setImageResource(R.mipmap.woman);
                tvUserContent.setText("身高/体重");
                if(otherUserBean.getHeight()!=0 && otherUserBean.getWeight()!=0){
                    tvWeight.setText(otherUserBean.getHeight()+"cm/" +otherUserBean.getWeight()+"kg");
                }else if (otherUserBean.getHeight()!=0){
                    tvWeight.setText(otherUserBean.getHeight()+"cm");
                }else if (otherUserBean.getWeight()!=0){
                    tvWeight.setText(otherUserBean.getWeight()+"kg");
                }else {
                    tvWeight.setText("");
                }
                if (vipStatusNew == 1) {//vip
                    ivVipHead.setVisibility(View.VISIBLE);
                } else {
                    ivVipHead.setVisibility(View.INVISIBLE);
                }
                // The badge image follows goddessStatus through the same three array positions,
                // with the position-0 image as the fallback. Its visibility is not changed in this
                // branch.
                String goddessStatus = otherUserBean.getGoddessStatus();
                if (TextUtils.equals(goddessStatus, stringArray[0])) {
                    ivVip.setImageResource(R.mipmap.goddess_fail);
                } else if (TextUtils.equals(goddessStatus, stringArray[1])) {
                    ivVip.setImageResource(R.mipmap.goddess_certification);
                } else if (TextUtils.equals(goddessStatus, stringArray[2])) {
                    ivVip.setImageResource(R.mipmap.goddess);
                } else {
                    ivVip.setImageResource(R.mipmap.goddess_fail);
                }
            }
            otherUserBean.isCheckLike();
            tvOdd.setText("" + otherUserBean.getAge());
            tvCity.setText("" + otherUserBean.getHomeCityName());
            tvPersonalSignature.setText(otherUserBean.getPersonalSignature());//签名

            // 个性标签
            personalLabels = otherUserBean.getPersonalLabels();
            // Appends the "添加个性标签" entry as the last tag. The click handler removes that entry
            // from personalLabels before sending the rest to MyLabActivity; the next reload in
            // onStart builds the list again.
            if(personalLabels != null && personalLabels.size() > 0){
                personalLabels.add("添加个性标签");
                otherPersonLabelAdapterTwo = new OtherPersonLabelAdapterTwo(context,personalLabels);
                flowMineMylableSeleted.setAdapter(otherPersonLabelAdapterTwo);
                otherPersonLabelAdapterTwo.setOnItemClickListener(new OtherPersonLabelAdapterTwo.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        UserInfoBean userInfoBean = new UserInfoBean();
                        personalLabels.remove("添加个性标签");
                        userInfoBean.setPersonalLabel(personalLabels);
                        Intent intent = new Intent(context, MyLabActivity.class);
                        intent.putExtra("userinfo", userInfoBean);
                        startActivity(intent);
                    }
                });
            }else {
                // With no labels, the flow layout shows only the "add label" entry, and clicking
                // it sends an empty list.
                personalLabels = new ArrayList<>();
                personalLabels.add("添加个性标签");
                otherPersonLabelAdapterTwo = new OtherPersonLabelAdapterTwo(context,personalLabels);
                flowMineMylableSeleted.setAdapter(otherPersonLabelAdapterTwo);
                otherPersonLabelAdapterTwo.setOnItemClickListener(new OtherPersonLabelAdapterTwo.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        UserInfoBean userInfoBean = new UserInfoBean();
                        personalLabels.remove("添加个性标签");
                        userInfoBean.setPersonalLabel(personalLabels);
                        Intent intent = new Intent(context, MyLabActivity.class);
                        intent.putExtra("userinfo", userInfoBean);
                        startActivity(intent);
                    }
                });

            }
            tvAddress.setText(otherUserBean.getCityName());//所在城市

            // A height of 0 is treated as unset and hides the field; profession, income and
            // education are hidden when null or empty.
            if(otherUserBean.getHeight()==0){
                tvHeight.setVisibility(View.GONE);
            }else {
                tvHeight.setVisibility(View.VISIBLE);
                tvHeight.setText(otherUserBean.getHeight() + "cm");//身高
            }
            String profession = otherUserBean.getProfession();
            if (profession==null||"".equals(profession)){
                tvProfession.setVisibility(View.GONE);
            }else {
                tvProfession.setText(profession);//职业
                tvProfession.setVisibility(View.VISIBLE);
            }
            String incomeName = otherUserBean.getIncomeName();
            if (incomeName==null || "".equals(incomeName)){
                tvSrman.setVisibility(View.GONE);
            }else {

                tvSrman.setText(incomeName);//收入
                tvSrman.setVisibility(View.VISIBLE);
            }
            String education = otherUserBean.getEducation();
            if (education==null || "".equals(education)){
                tvEducation.setVisibility(View.GONE);
            }else {
                tvEducation.setText(education);//学历
                tvEducation.setVisibility(View.VISIBLE);
            }



        }
    }

    /**
     * True only when otherAccountId is non-empty and differs from
     * MyApplication.getUserAccountId(); an empty id gives false.
     */
    private boolean isOtherAccount() {
        String userAccountId = MyApplication.getUserAccountId();
        return !TextUtils.isEmpty(otherAccountId) && !TextUtils.equals(userAccountId, otherAccountId);
    }

    /**
     * Short toast centred on the screen.
     */
    public void toast(String toast) {
        Toast toast1 = Toast.makeText(context, toast, Toast.LENGTH_SHORT);
        toast1.setGravity(Gravity.CENTER, 0, 0);
        toast1.show();
    }
    public void init() {
         if(MyApplication.isOnLineAudit()){
             rlGift.setVisibility(View.GONE);
         }
        addImages = new ArrayList<String>();
        // Opens the photo preview at the tapped grid position over imageLists. Those positions
        // match for photo cells because the null "add" cell is always last.
        gvUserPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);
                // 加入数据集合
                photoPreviewIntentBuilder.previewPhotos(imageLists)
                        .currentPosition(position); // 当前预览照片的位置
                // A save directory on external storage is set only when write permission is
                // already granted; otherwise the preview opens without one.
                if (PermissionUtils.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    photoPreviewIntentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));// 保存图片的目录
                }
                startActivity(photoPreviewIntentBuilder.build());

            }
        });
        // Any gift cell opens the full gift list, not the tapped gift; the account id extra is
        // added only for another account.
        gvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, UserGiftActivity.class);
                if (isOtherAccount()) {
                    intent.putExtra("UserGiftActivity.other.account.id", otherAccountId);
                }
                startActivity(intent);
            }
        });
        // Opens the edit screen with the string extra "frind" set to "true".
        ll_frind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditInfoActivity.class);
                intent.putExtra("frind","true");
                context.startActivity(intent);
            }
        });
    }
    /**
     * Logged-in users go straight to video verification; everyone else is sent to login first.
     */
    @OnClick(R.id.tv_user_verify)
    public void doVerifyId(View view) {
        if (MyApplication.isUserLoggedin()) {
            gotoVideoVerifyAct();
        } else {
            loginWithJumpState(JumpState.JUMP_VIDEO_VERIFY);
        }
    }
    private void gotoVideoVerifyAct() {
        Intent intent = new Intent(context, VideoVerifyActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.rl_gift)
    public void doGoGift(View view) {
        Intent intent = new Intent(context, UserGiftActivity.class);
        if (isOtherAccount()) {
            intent.putExtra("UserGiftActivity.other.account.id", otherAccountId);
        }
        startActivity(intent);
    }

    @OnClick(R.id.rl_medal)
    public void doGoOtherMedal(View view) {

        Intent intent = new Intent(context, MyMedalActivity.class);
        intent.putExtra("viewAccountId", otherAccountId);
        intent.putExtra("name", name);
        startActivity(intent);

    }
    /**
     * All of these view ids share one handler that opens the edit screen, or login when not logged
     * in.
     */
    @OnClick({2131298883, 2131297306, 2131298271, 2131298195, 2131297799, 2131297867})
    public void editMyInfo(View view) {
        if (MyApplication.isUserLoggedin()) {
            gotoEditInfoAct();
        } else {
            loginWithJumpState(JumpState.JUMP_EDIT);
        }
    }

    @OnClick(R.id.tv_up_photo)
    public void upPhoto(View view) {
        // Six or more entries with a non-null last one means there is no free slot: the button is
        // hidden and the picker is not opened. Otherwise the picker opens.
        if (avatarDtoList != null && avatarDtoList.size() >= 6) {
            if (avatarDtoList.get(avatarDtoList.size() - 1) != null) {
                tv_up_photo.setVisibility(View.GONE);
                return;
            }
        }
        openGalleryAndCamera();
    }
    private void gotoEditInfoAct() {
        Intent intent = new Intent(context, EditInfoActivity.class);
        startActivity(intent);
    }
    /**
     * Opens login with request code 104 and TAG_JUMP_MAIN set to false.
     */
    private void loginWithJumpState(int jumpState) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LoginActivity.TAG_JUMP_MAIN, false);
        startActivityForResult(intent, 104);
    }

    /**
     * 打开图库与照相机
     */
    private void openGalleryAndCamera() {
        // Opens the gallery at once if read permission is held. Otherwise it asks for the
        // permission, and a refusal shows a popup explaining why the permission is needed.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startGalleryAct();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            startGalleryAct();
                        } else {
                            String content = getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission));
                            showPermissionPop(content);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful picker result. Each item adds its compressed path, or its
        // cropped path when it was not compressed; an item that is neither is skipped. The upload
        // then starts at once.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        addImages.add(media.getCompressPath());
                    } else if (media.isCut()) {
                        addImages.add(media.getCutPath());
                    }
                }
                uploadPhotoToServer();
            }
        }
    }

    private void startGalleryAct() {
        if (avatarDtoList != null && avatarDtoList.size() != 0) {
            avatarDtoList.size();
        }
        // Single-image picker with camera, a 3:5 crop without a grid, and quality-90 compression;
        // the result returns with request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)
                .isCamera(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)// 是否裁剪
                .compressQuality(90)// 压缩质量
                .compress(true)// 是否压缩
                .minimumCompressSize(700)// 小于700kb的图片不压缩
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropGrid(false) // 是否显示裁剪矩形网格
                .forResult(188);
    }
    private void showPermissionPop(String content) {
        PermissionSetPopup permissionSet = new PermissionSetPopup(this);
        permissionSet.setContent(content);
        permissionSet.showPopupWindow();
    }
    /**
     * Builds a multipart form with type "1" and one imageFile part per path in addImages. Example:
     * two paths give three parts, and the type part is included in the list passed to the
     * presenter. The local paths go to the presenter as well, and a loading dialog is shown.
     */
    private void uploadPhotoToServer() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "1");
        List<String> localPaths = new ArrayList<>();
        int nextIndex = 0;
        for (int i = nextIndex; i < addImages.size(); i++) {
            String path = addImages.get(i);
            localPaths.add(path);
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imageFile", file.getName(), requestBody);
        }
        List<MultipartBody.Part> partFiles = builder.build().parts();
        presenter.uploadImageList(partFiles);
        presenter.setImageLocalPaths(localPaths);
        DialogLoadingUtil.showLoadingDialog(this);
    }
    @Override
    public void showUserDetailInfo(UserInfoBean infoBean) {

    }

    @Override
    public void failedGetUserDetail(String message) {

    }

    @Override
    public void showUserDetail(EditDetailBean detailBean) {

    }

    /**
     * After any profile update result, reloading runs setUserData again, which refreshes the photo
     * grid and clears addImages.
     */
    @Override
    public void showEditUserInfoResult(int infoResultCode, String lastUpdateFieldName) {
        otherPersonGet();
    }

    @Override
    public void failedEditUserInfo(Throwable t) {

    }

    /**
     * Puts the existing non-null photo URLs first and the newly uploaded ones after them. Example:
     * existing a, b plus new c are sent as "a,b,c".
     */
    @Override
    public void showImageUrls(List<String> imageUrls) {
        Log.e("TAG", "imageUrls====" + imageUrls);
        List<String> iamgeUrl = new ArrayList<>();

        if (avatarDtoList != null) {
            for (int i = 0; i < avatarDtoList.size(); i++) {
                if (avatarDtoList.get(i) != null) {
                    iamgeUrl.add(avatarDtoList.get(i).getImageUrl());
                }
            }
        }
        updatePosition++;
        iamgeUrl.addAll(imageUrls);
        uploadUserInfoToServer(iamgeUrl);
    }

    @Override
    public void failedGetImageUrls(Throwable t) {

    }
    /**
     * Joins the non-null URLs with commas and trims the trailing one. If the list is empty or
     * holds only nulls, the update is sent without a userPhoto field.
     */
    private void uploadUserInfoToServer(List<String> imageUrls) {
        HashMap<String, String> fields = new HashMap<>();
        if (!imageUrls.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < imageUrls.size(); i++) {
                String website = imageUrls.get(i);
                if (website == null) {
                    continue;
                }
                builder.append(website);
                builder.append(",");
            }
            if (builder.length() > 0) {
                // 去掉末尾的逗号
                builder.deleteCharAt(builder.length() - 1);
                String photos = String.valueOf(builder);
                fields.put("userPhoto", photos);
            }
        }
        presenter.updateUserInfo(fields);
        DialogLoadingUtil.showLoadingDialog(this);
    }

    /**
     * Reloads every time the page becomes visible, so returning from the edit, label, VIP or gift
     * screens shows fresh data.
     */
    @Override
    protected void onStart() {
        super.onStart();
        otherPersonGet();
    }
}
