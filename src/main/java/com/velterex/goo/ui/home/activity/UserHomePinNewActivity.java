/*
 * Shows a user's profile page: it fetches one account's profile from the server and binds it to
 * the header, badges, photo grid, gift grid, topic list and detail rows. Callers enter through the
 * static starters. They send your own id to the own-page path, open the page directly in
 * online-audit mode, and otherwise ask the server first, with dealViewOtherHomeRes choosing by
 * result code whether to open the page, prompt for VIP or toast. Once open, the page reads
 * otherAccountId from its intent in initView and refetches the profile on every onResume into
 * otherUserBean, and setUserData rebinds every view from it. The page also drives liking,
 * blocking, a paid check-wechat unlock flow, and a media upload chain: onActivityResult,
 * uploadPhotoList, the presenter, showPhotoUrlInfo, then addGoddess.
 */
package com.velterex.goo.ui.home.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.velterex.goo.constant.ZodiacUtil;
import com.velterex.goo.listener.OnMaskUserListener;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.model.CheckWechatBean;
import com.velterex.goo.model.OtherUserBean;
import com.velterex.goo.model.OtherViewDtoBean;
import com.velterex.goo.model.UseCheckWechatBean;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.model.UserVideoVerifyBean;
import com.velterex.goo.model.VxProductPopInfoBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.dynamic.activity.FileUtils;
import com.velterex.goo.ui.dynamic.activity.MediaExtraBean;
import com.velterex.goo.ui.dynamic.activity.MediaUtils;
import com.velterex.goo.ui.medal.OtherUserMedalActivity;
import com.velterex.goo.ui.mine.activity.UserGiftActivity;
import com.velterex.goo.ui.mine.adapter.OtherPersonLabelAdapterTwo;
import com.velterex.goo.ui.mine.adapter.OtherUserGiftAdapter;
import com.velterex.goo.ui.mine.adapter.MyUserPhotoAdapter;
import com.velterex.goo.ui.mine.adapter.OtherUserPhotoAdapter;
import com.velterex.goo.ui.mine.adapter.OtherUserTopicAdapter;
import com.velterex.goo.ui.mine.contract.VideoVerifyContract;
import com.velterex.goo.ui.mine.presenter.VideoVerifyPresenter;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.RealVerifyPopupWindow;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.CircleImageView;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.MyGridView;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.popup.CheckWeChatPop;
import com.velterex.goo.widget.popup.CheckWeChatZeroPop;
import com.velterex.goo.widget.popup.CopyWechatPopup;
import com.velterex.goo.widget.popup.ReportDropPop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserHomePinNewActivity extends BaseCustomActivity implements VideoVerifyContract.View {

    /**
     * Bundle keys shared by the static starters and initTypeDataFromIntent; TAG_USER_HOME_BEAN is
     * written only by startMyHomeAct, and only when a bean is passed.
     */
    private static final String TAG_USER_HOME_OTHER_ACCOUNTID = "tag_user_home_other_accountId";
    private static final String TAG_USER_HOME_BEAN = "tag_user_home_bean";
    private static final String TAG_User_Home_From_Type = "tag_user_home_from_type_key";
    /**
     * Anchor view for the report drop-down; dropPop opens directly beneath this container.
     */
    @BindView(R.id.fl_headerview_right_logo_container)
    View flHeaderRightContainer;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderLeftIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderRightIcon;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderTitle;
    /**
     * Root of the shared header; its background is cleared in setHeaderView so the page background
     * shows through.
     */
    @BindView(R.id.view_header_comment_root)
    View headerView;

    /**
     * Kept as fields because setHeaderView loads them once and hands them to the base class header
     * setters.
     */
    private Drawable mHeaderLeftDrawable;
    private Drawable mHeaderRightDrawable;

    /**
     * Drop-down created in setHeaderView; its loathe callback posts the block request and, on
     * success, finishes this page with a result.
     */
    private ReportDropPop dropPop;
    /**
     * Shows height for male profiles or a height/weight combination otherwise, paired with the
     * label set on tvUserContent.
     */
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_user_content)
    TextView tvUserContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_erify_sign)
    ImageView ivErifySign;
    /**
     * Holds the age as plain text.
     */
    @BindView(R.id.tv_odd)
    TextView tvOdd;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_vip)
    ImageView ivVip;

    /**
     * Head-frame badge for VIP status; it is hidden with INVISIBLE rather than GONE so its layout
     * space stays reserved.
     */
    @BindView(R.id.iv_vip_head)
    ImageView ivVipHead;

    @BindView(R.id.tv_city)
    TextView tvCity;
    //头像
    @BindView(R.id.civ_act_home_avatar)
    CircleImageView civAvatar;
    /**
     * 文字介绍
     */
    @BindView(R.id.tv_personal_signature)
    TextView tvPersonalSignature;
    /**
     * 地址
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * 身高
     */
    @BindView(R.id.tv_height)
    TextView tvHeight;
    /**
     * 职业
     */
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    /**
     * 收入
     */
    @BindView(R.id.tv_srman)
    TextView tvSrman;
    /**
     * 学历
     */
    @BindView(R.id.tv_education)
    TextView tvEducation;
    /**
     * 爱心数
     */
    @BindView(R.id.tv_act_home_like_num)
    TextView tvLikeNum;

    /**
     * Heart icon whose view tag carries the drawable id shown, which doDianZan reads to tell liked
     * from not liked.
     */
    @BindView(R.id.iv_act_home_like_heart)
    ImageView ivLikeHeart;

    /**
     * 底部点击区域视图集合
     */
    @BindView(R.id.ctl_act_user_home_chat_container)
    ConstraintLayout ctButton;
    /**
     * 聊天
     */
    @BindView(R.id.iv_act_home_go_chat)
    ImageView ivGochat;

    /**
     * Dual-role icon: setUserData makes it open the check-wechat flow or the gift chat, depending
     * on the profile's isShowVmsgBtn flag.
     */
    @BindView(R.id.iv_act_home_give_gift)
    ImageView ivSendGift;

    /**
     * 话题列表
     */
    @BindView(R.id.rl_other_dynamic)
    RecyclerView rlOtherDynamic;
    /**
     * 查看微信剩余次数
     */
    @BindView(R.id.tv_act_home_check_wechat_count)
    TextView tvCheckWechatCount;

    /**
     * Bottom chat button shown only in online-audit mode, when the separate chat and gift icons
     * are hidden.
     */
    @BindView(R.id.fl_act_home_pin_bottom_chat_btn)
    FrameLayout fmGoChatOnline;

    /**
     * Set to this in initView before the list and grid setup runs; adapters, popups and toasts
     * built later read it, so it is null until initView reaches that point.
     */
    private Context context;

    private OtherUserTopicAdapter otherUserTopicAdapter;
    private OtherUserPhotoAdapter otherUserPhotoAdapter;
    private OtherUserGiftAdapter otherUserGiftAdapter;
    /**
     * Label row; clicking it goes through doGoOtherMedal, and setUserData hides it when the
     * profile has no labels.
     */
    @BindView(R.id.ll_person_label)
    LinearLayout llPersonLabel;
    @BindView(R.id.flow_mine_mylable_seleted)
    CustomTagFlowLayout flowMineMylableSeleted;
    /**
     * 图片预览
     */
    @BindView(R.id.gv_user_photo)
    MyGridView gvUserPhoto;
    /**
     * 礼物
     */
    @BindView(R.id.gv_gift)
    MyGridView gvGift;
    /**
     * Gift section container; clicks go to doGoGift, and setUserData hides it in audit mode.
     */
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;

    /**
     * Empty-gift hint shown when the profile has no gifts; clicking it opens chat with the gift
     * popup already requested.
     */
    @BindView(R.id.tv_empty_gift_desc)
    TextView emptyGiftTxt;

    private Date date = new Date();
    /**
     * Topics from the latest profile; doGoOtherMedal and the topic item click both check it before
     * opening the medal page.
     */
    private List<OtherUserBean.UserTopicDto> userTopicDtoList;
    /**
     * Account whose page is shown, read from the intent; every profile, like, chat and gift
     * request targets it.
     */
    private String otherAccountId;
    /**
     * Nickname cached by setUserData so it can be passed to the medal page as the "name" extra.
     */
    private String name;
    private OtherPersonLabelAdapterTwo otherPersonLabelAdapterTwo;
    /**
     * 相册列表
     */
    private List<OtherUserBean.AvatarDto> avatarDtoList;
    /**
     * 礼物集合
     */
    private List<OtherUserBean.GiftDto> giftDtoList;

    /**
     * Latest profile from otherPersonGet; null until the first successful fetch, which is why
     * click handlers check it before acting.
     */
    private OtherUserBean otherUserBean;

    /**
     * Static because dealViewOtherHomeRes is static and has no page instance to hold the VIP popup
     * it builds.
     */
    private static BuyVipPopupWindow buyVipPop;
    /**
     * 个人标签集合
     */
    private List<String> personalLabels;

    private MediaUtils mediaUtils;
    /**
     * Duration and thumbnail result for the last uploaded video, read again in the thumbnail
     * upload callback to find and delete the thumbnail file.
     */
    private MediaExtraBean ringDuring;
    /**
     * 加载出相册图片urls
     */
    ArrayList<String> imageLists = new ArrayList<>();

    /**
     * Uploads the selected media parts and answers through showPhotoUrlInfo with the server URL.
     */
    private VideoVerifyPresenter presenter;

    private FileUtils fileUtils;
    /**
     * Server URL most recently returned to showPhotoUrlInfo.
     */
    private String godUrl;
    /**
     * Last local path chosen in onActivityResult, including the video marker suffix when the item
     * is a video; showPhotoUrlInfo reads it to find the local video for its thumbnail.
     */
    private String mpPath;
    /**
     * From-type read from the intent, 0 when absent; getMsgChatFromType turns values 1 to 5 into
     * chat source tags.
     */
    private int entryType;

    /**
     * Defaults the from-type to 1.
     */
    public static void startOtherHomeAct(Context context, String accountId) {
        startOtherHomeAct(context, accountId, 1);
    }

    /**
     * Does nothing for a null context or empty id. In online-audit mode it opens the page at once;
     * otherwise it first records the view on the server and lets dealViewOtherHomeRes decide from
     * the result code whether the page opens.
     */
    public static void startOtherHomeAct(Context contextFrom, String accountId, int fromType) {
        if (contextFrom != null) {
            if (!TextUtils.isEmpty(accountId)) {
                // Opening your own account id goes to your own home page, which startMyHomeAct
                // opens with that id. The non-empty check keeps an unset login id from matching.
                if (TextUtils.equals(accountId, MyApplication.getUserAccountId()) && !TextUtils.isEmpty(MyApplication.getUserAccountId())) {
                    startMyHomeAct(contextFrom, null);
                    return;
                }
                // Audit mode skips the server check and never reaches dealViewOtherHomeRes.
                if (MyApplication.isOnLineAudit()) {
                    Intent intent = new Intent(contextFrom, UserHomePinNewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(TAG_USER_HOME_OTHER_ACCOUNTID, accountId);
                    bundle.putInt(TAG_User_Home_From_Type, fromType);
                    intent.putExtras(bundle);
                    contextFrom.startActivity(intent);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    if (TextUtils.isEmpty(accountId)) {
                        return;
                    }
                    // The key is the plural viewAccountIds here, unlike the viewAccountId used by
                    // otherPersonGet.
                    map.put("viewAccountIds", accountId);

                    // The dialog is closed in both onNext and onError, so it does not stay up
                    // after a failed request.
                    DialogLoadingUtil.showLoadingDialog(contextFrom);
                    // Login id and session are added only when stored; a missing one is left out
                    // of the request rather than sent empty.
                    String accountId1 = SPUtils.getInstance().getString("key_login_accountId");
                    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                    if (!StringUtils.isEmpty(accountId1)) {
                        map.put("accountId", accountId1);
                    }

                    if (!StringUtils.isEmpty(sessionId)) {
                        map.put("sessionId", sessionId);
                    }
                    RequestBody requestBody = ApiModel.getRequestBody(map);
                    ApiModel.getInstance().markViewOtherInfo(requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<ResultResponse<OtherViewDtoBean>>() {
                                @Override
                                public void onNext(ResultResponse<OtherViewDtoBean> bean) {
                                    DialogLoadingUtil.closeLoadingDialog();
                                    // Passes the caller's context and arguments through because
                                    // the page does not exist yet; the static handler opens it.
                                    dealViewOtherHomeRes(contextFrom, accountId, fromType, bean.code, bean.msg, bean.data);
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
            }
        }
    }

    /**
     * Routes the view-check result. Code 100, or audit mode, opens the page; 113, 213 and 216
     * produce VIP or toast responses; any other code goes to ExceptionUtils.serviceException.
     */
    private static void dealViewOtherHomeRes(Context contextFrom, String accountId, int fromType, int code, String msg, OtherViewDtoBean otherViewDtoBean) {
        boolean isActivity = contextFrom instanceof Activity;
        if (isActivity) {
            Activity activity = (Activity) contextFrom;
            // Stops if the calling activity is being torn down, so nothing is started from a dead
            // activity.
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        if (code == 100 || MyApplication.isOnLineAudit()) {
            // From-type 6 starts the page for a result with request code 6, so the caller gets the
            // RESULT_OK and loatheAccountId extra set when the user is blocked here; this path
            // casts contextFrom to Activity without a check, so it needs an Activity caller.
            if (fromType == 6) {
                Intent intent = new Intent(contextFrom, UserHomePinNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(TAG_USER_HOME_OTHER_ACCOUNTID, accountId);
                bundle.putInt(TAG_User_Home_From_Type, fromType);
                intent.putExtras(bundle);
                ((Activity) contextFrom).startActivityForResult(intent, fromType);
            } else {
                Intent intent = new Intent(contextFrom, UserHomePinNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(TAG_USER_HOME_OTHER_ACCOUNTID, accountId);
                bundle.putInt(TAG_User_Home_From_Type, fromType);
                intent.putExtras(bundle);
                contextFrom.startActivity(intent);
            }
        } else if (code == 113) {
            if (isActivity) {
                String str = contextFrom.getResources().getStringArray(R.array.CoinUseType)[3];
            } else {
                ToastUtils.showRoundRectToast(msg);
            }
        } else if (code == 213 || code == 216) {
            if (isActivity) {
                if (code == 216) {
                    // Centers the library's default toast maker before showing the message.
                    com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    com.blankj.utilcode.util.ToastUtils.showShort(msg);
                }

                String str = contextFrom.getResources().getStringArray(R.array.CoinUseType)[3];
                buyVipPop = new BuyVipPopupWindow((Activity) contextFrom, str, contextFrom.getResources().getStringArray(R.array.VipForm)[14]);
            } else {
                com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                com.blankj.utilcode.util.ToastUtils.showShort(msg);
            }
        } else {
            ExceptionUtils.serviceException(code, msg);
        }
    }

    /**
     * Opens the page for the logged-in account. The bean is attached only when non-null; no
     * from-type is written, so initTypeDataFromIntent sees 0.
     */
    public static void startMyHomeAct(Context context, UserInfoBean userInfoBean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserHomePinNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TAG_USER_HOME_OTHER_ACCOUNTID, MyApplication.getUserAccountId());
        if (userInfoBean != null) {
            bundle.putSerializable(TAG_USER_HOME_BEAN, userInfoBean);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * The first profile load also happens here, and the page refetches every time it returns to
     * the foreground, so changes made on pages opened from here show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        otherPersonGet();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_userhome_pinnew;
    }

    @Override
    public void initData() {

    }

    /**
     * Order matters: initTypeDataFromIntent must run before the page-view report, which sends
     * otherAccountId, and context must be set before initRecycleView and init, which pass it to
     * the layout manager and the click handlers.
     */
    @Override
    public void initView() {
        mediaUtils = new MediaUtils();
        fileUtils = new FileUtils(this);
        presenter = new VideoVerifyPresenter(this);
        initTypeDataFromIntent();
        ActivitySkipUtils.actionReportTwo("personalPage", "pageView", otherAccountId, "nearPage");
        context = this;

        setHeaderView();
        initRecycleView();
        init();
    }

    /**
     * Horizontal topic strip; setHasFixedSize tells RecyclerView the item changes do not resize
     * it.
     */
    public void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rlOtherDynamic.setLayoutManager(manager);
        rlOtherDynamic.setHasFixedSize(true);
        //设置添加删除动画
        rlOtherDynamic.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initListener() {
        // Chat opens only for another account's page once the profile has loaded; the chatClick
        // report is sent even when chat does not open.
        fmGoChatOnline.setOnClickListener(v -> {

            if (isOtherAccount() && otherUserBean != null) {
                if (MyApplication.isOnLineAudit()) {
                    startP2pChat("wexinStatus", fmGoChatOnline.getId());
                } else {
                    startP2pChat("wexinStatus", fmGoChatOnline.getId());
                }

            }
            ActivitySkipUtils.actionReportTwo("personalPage", "chatClick", otherAccountId, "");
        });
    }

    /**
     * Back arrow finishes the page; the "more" icon sets the current otherAccountId on dropPop at
     * click time, then drops it under the header's right container.
     */
    private void setHeaderView() {
        dropPop = new ReportDropPop(this);
        headerView.setBackground(null);
        mHeaderLeftDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_back_left_black);
        setHeaderLeftLogo(mHeaderLeftDrawable, v -> finish());
        // Widens the back arrow's touch area by 40 through ZodiacUtil.
        ZodiacUtil.setTouchDelegate(ivHeaderLeftIcon, 40);
        tvHeaderTitle.setVisibility(View.GONE);
        mHeaderRightDrawable = ContextCompat.getDrawable(this, R.mipmap.pin_more);
        setHeaderRightLogo(mHeaderRightDrawable, v -> {
            dropPop.setOtherAccountId(otherAccountId);
            dropPop.showAsDropDown(flHeaderRightContainer);
        });
        dropPop.setOnLoatheListener(new ReportDropPop.OnLoatheListener() {
            @Override
            public void OnLoatheUser(final String userId) {

                if (!TextUtils.isEmpty(userId)) {

                    DialogLoadingUtil.showLoadingDialog(UserHomePinNewActivity.this);

                    HashMap<String, String> map = new HashMap<>();

                    String accountId = SPUtils.getInstance().getString("key_login_accountId");
                    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

                    if (!StringUtils.isEmpty(accountId)) {
                        map.put("accountId", accountId);
                    }

                    if (!StringUtils.isEmpty(sessionId)) {
                        map.put("sessionId", sessionId);
                    }

                    map.put("loatheAccountId", userId);
                    RequestBody requestBody = ApiModel.getRequestBody(map);

                    ApiModel.getInstance().setLoatheAccountId(requestBody).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<ResultResponse<String>>() {
                                @Override
                                public void onNext(ResultResponse<String> bean) {
                                    DialogLoadingUtil.closeLoadingDialog();
                                    if (bean.code == 100) {
                                        for (OnMaskUserListener obj : OnPayObserver.getMmaskUserListeners()) {
                                            obj.onMaskedUser(userId);
                                        }
                                        // The response can arrive after the page is gone;
                                        // setResult and finish run only while it still exists.
                                        if (!isDestroyed()) {
                                            Intent intent = new Intent();
                                            intent.putExtra("loatheAccountId", userId);
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                        }
                                    } else {
                                        ExceptionUtils.serviceException(bean.code, bean.msg);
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
            }
        });
    }

    /**
     * Reads the id and from-type from the extras bundle, falling back to the intent's own extra
     * getters when there is no bundle. A missing from-type yields 0, which is what startMyHomeAct
     * produces.
     */
    private void initTypeDataFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            otherAccountId = bundle.getString(TAG_USER_HOME_OTHER_ACCOUNTID);
            entryType = bundle.getInt(TAG_User_Home_From_Type, 0);
        } else {
            otherAccountId = getIntent().getStringExtra(TAG_USER_HOME_OTHER_ACCOUNTID);
            entryType = getIntent().getIntExtra(TAG_User_Home_From_Type, 0);
        }

    }

    /**
     * Builds the request before checking the id, but returns without sending when otherAccountId
     * is empty, so otherUserBean stays null and the views keep their layout defaults.
     */
    public void otherPersonGet() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (TextUtils.isEmpty(otherAccountId)) {
            return;
        }
        // Concatenating with "" turns the id into a String for the map.
        map.put("viewAccountId", "" + otherAccountId);
        RequestBody requestBody = ApiModel.getRequestBody(map);

        ApiModel.getInstance().getOtherUserNewData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<OtherUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<OtherUserBean> bean) {
                        // Drops a response that arrives after the page started closing, so no
                        // views are bound on a dead activity.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        // Both code 100 and non-null data are needed; the new bean replaces the
                        // old one before setUserData rebinds every view from it.
                        if (bean.code == 100 && bean.data != null) {
                            otherUserBean = bean.data;
                            setUserData();
                        } else {
                            ExceptionUtils.serviceException(bean.code, bean.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error is only printed; the page keeps whatever it last showed.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Audit mode swaps the separate gift and chat icons for the single bottom chat button; outside
     * audit mode the reverse holds.
     */
    public void init() {
        if (MyApplication.isOnLineAudit()) {
            ivSendGift.setVisibility(View.GONE);
            ivGochat.setVisibility(View.GONE);
            fmGoChatOnline.setVisibility(View.VISIBLE);
        } else {
            fmGoChatOnline.setVisibility(View.GONE);
            ivSendGift.setVisibility(View.VISIBLE);
            ivGochat.setVisibility(View.VISIBLE);
        }

        gvUserPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);

                // The tapped grid position indexes imageLists, which setUserData rebuilds from the
                // avatar URLs.
                photoPreviewIntentBuilder.previewPhotos(imageLists)
                        .currentPosition(position);

                // The preview gets a save folder only when storage write permission is already
                // granted; otherwise it opens without one.
                if (PermissionUtils.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    photoPreviewIntentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
                }

                startActivity(photoPreviewIntentBuilder.build());

            }
        });

        emptyGiftTxt.setOnClickListener(v -> {
            // Opens chat with the gift popup requested, the same action the gift icon takes when
            // the check-wechat button is off.
            new NimP2pIntentBuilder(UserHomePinNewActivity.this, otherAccountId)
                    .setGiftPopSoon(true)
                    .startActivity();
        });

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

    }

    // 按动画的水平偏移修正触点横坐标后再判断
    private boolean isTouch(int mivLeft, int mivRight, int mivTop, int mivBottom, float x, float y, int seq) {
        // Shifts the touch x left by the label's horizontal animation offset plus half its width,
        // then tests the bounds. With seq 500 and a width of 100: 500 % 2000 = 500, 500 / 2000 =
        // 0.25, (1 - 0.25) * 220 = 165, and tempHalf = (int)(165 + 50) = 215, so x moves left by
        // 215. seq 0 gives the full 220 offset.
        float delta = (1F - seq % 2000 / 2000F) * 220F;
        int tempHalf = (int) (delta + (mivRight - mivLeft) * 0.5);
        x = x - tempHalf;
        return isTouch(mivLeft, mivRight, mivTop, mivBottom, x, y);
    }

    private boolean isTouch(int mivLeft, int mivRight, int mivTop, int mivBottom, float x, float y) {
        // Strict comparisons, so a point exactly on an edge counts as outside.
        if (mivLeft < x && x < mivRight && mivTop < y && y < mivBottom) {
            return true;
        }
        return false;
    }

    /**
     * Rebinds every profile view from otherUserBean and replaces the list and grid adapters. It
     * runs after each successful fetch, so every branch sets both the shown and the hidden state
     * where it can.
     */
    public void setUserData() {
        if (otherUserBean != null) {
            //查看微信或赠送礼物
            if (otherUserBean.isShowVmsgBtn()) {
                // Example: vmsgLeftNum 3 shows the label with a count of 3 and starts a new shake;
                // 0 hides the label and stops any running shake.
                if (otherUserBean.getVmsgLeftNum() > 0) {
                    tvCheckWechatCount.setVisibility(View.VISIBLE);
                    tvCheckWechatCount.setText("点击免费查看微信\n（还剩" + otherUserBean.getVmsgLeftNum() + "次）");
                    // The previous infinite animator is cancelled before a new one is built,
                    // because this method reruns on every resume and two animators would both
                    // drive the same view's translation.
                    if (animation != null) {
                        animation.cancel();
                    }
                    animation = shakeAnimation();
                    animation.start();
                } else {
                    if (animation != null) {
                        animation.cancel();
                    }
                    tvCheckWechatCount.setVisibility(View.GONE);
                }
                Glide.with(this).load(R.mipmap.icon_check_wechat).into(ivSendGift);
                // The check-wechat variant: the icon and the count label both start checkWechat
                // with the current bean.
                ivSendGift.setOnClickListener(v -> {
                    checkWechat(otherUserBean);
                });
                tvCheckWechatCount.setOnClickListener(v -> {
                    checkWechat(otherUserBean);
                    Log.e("TAG", "click");
                });
                // onTouch returns true for every event, so this listener takes all of the label's
                // touch input and checkWechat fires here on ACTION_UP.
                tvCheckWechatCount.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Log.e("TAG", "ACTION_DOWN");
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                checkWechat(otherUserBean);
                                Log.e("TAG", "ACTION_Up");
                                break;
                        }
                        return true;
                    }
                });
            } else {
                // With the button off, the icon opens chat with the gift popup requested and the
                // count label is hidden.
                Glide.with(this).load(R.mipmap.icon_give_gift).into(ivSendGift);
                ivSendGift.setOnClickListener(v -> {
                    new NimP2pIntentBuilder(this, otherAccountId)
                            .setGiftPopSoon(true)
                            .startActivity();
                });
                tvCheckWechatCount.setVisibility(View.GONE);
            }

            //话题
            userTopicDtoList = otherUserBean.getUserTopics();
            if (userTopicDtoList != null && userTopicDtoList.size() > 0) {
                otherUserTopicAdapter = new OtherUserTopicAdapter(context, userTopicDtoList);
                rlOtherDynamic.setAdapter(otherUserTopicAdapter);
                // A topic tap opens the medal page for this account, not the tapped topic.
                otherUserTopicAdapter.setOnClickItemListener(new OtherUserTopicAdapter.OnClickItemListener() {
                    @Override
                    public void onClickItem(View view, int position) {
                        if (userTopicDtoList != null && userTopicDtoList.size() > 0) {
                            Intent intent = new Intent(context, OtherUserMedalActivity.class);
                            intent.putExtra("viewAccountId", otherAccountId);
                            intent.putExtra("name", name);
                            startActivity(intent);
                        } else {
                            toast("TA很懒，还没发动态哦～");
                        }
                    }
                });
            } else {
                rlOtherDynamic.setVisibility(View.GONE);
            }

            //图片预览
            imageLists.clear();
            avatarDtoList = otherUserBean.getAvatars();
            if (avatarDtoList != null) {
                if (avatarDtoList.size() > 0) {
                    otherUserPhotoAdapter = new OtherUserPhotoAdapter(context, avatarDtoList);
                    gvUserPhoto.setAdapter(new MyUserPhotoAdapter(context, avatarDtoList));
                    for (int i = 0; i < avatarDtoList.size(); i++) {
                        // Only avatars with a non-null, non-empty URL go into the preview list.
                        if (avatarDtoList.get(i) != null && avatarDtoList.get(i).getImageUrl() != null && !"".equals(avatarDtoList.get(i).getImageUrl())) {
                            imageLists.add(avatarDtoList.get(i).getImageUrl());
                        }
                    }

                }
            }
            //礼物
            giftDtoList = otherUserBean.getGifts();
            if (giftDtoList != null && giftDtoList.size() > 0) {
                // Shows at most the first four gifts; subList returns a view of the first four
                // entries.
                if (giftDtoList.size() > 4) {
                    giftDtoList = giftDtoList.subList(0, 4);
                }
                // Audit mode hides the whole gift area even when gifts exist.
                if (MyApplication.isOnLineAudit()) {
                    rlGift.setVisibility(View.GONE);
                    gvGift.setVisibility(View.GONE);
                } else {
                    rlGift.setVisibility(View.VISIBLE);
                    gvGift.setVisibility(View.VISIBLE);
                }
                emptyGiftTxt.setVisibility(View.GONE);
                otherUserGiftAdapter = new OtherUserGiftAdapter(context, giftDtoList);
                // Tells the adapter whether these are the viewer's own gifts, the inverse of
                // isOtherAccount.
                otherUserGiftAdapter.setMyGift(!isOtherAccount());
                gvGift.setAdapter(otherUserGiftAdapter);
            } else {
                gvGift.setVisibility(View.GONE);
                if (MyApplication.isOnLineAudit()) {
                    rlGift.setVisibility(View.GONE);
                    emptyGiftTxt.setVisibility(View.GONE);
                } else {
                    rlGift.setVisibility(View.VISIBLE);
                    emptyGiftTxt.setVisibility(View.VISIBLE);
                }
                // The empty-gift text is a string resource rendered as HTML markup.
                emptyGiftTxt.setText(Html.fromHtml(getString(R.string.she_no_received_gifts)));
            }

            //头像
            if (otherUserBean.getAvatarGif() != null && !"".equals(otherUserBean.getAvatarGif())) {
                GlideApp.with(this)
                        .load(otherUserBean.getAvatarGif())
                        .into(civAvatar);
            } else {
                civAvatar.setImageResource(R.mipmap.icon_madel_head);
            }
            //昵称
            name = otherUserBean.getNickName() + "";
            tvName.setText(otherUserBean.getNickName() + "");

            // Entry 2 of VideoVerifyStatus is the status value that shows the verify badge; the
            // same entry decides the female-only badge further down.
            String[] array = getResources().getStringArray(R.array.VideoVerifyStatus);
            if (TextUtils.equals(otherUserBean.getRealPersonStatus(), array[2])) {
                ivErifySign.setVisibility(View.VISIBLE);
                ivErifySign.setImageResource(R.mipmap.icon_real_verify_pass);
            } else {
                ivErifySign.setVisibility(View.GONE);
            }
            int vipStatusNew = otherUserBean.getVipStatusNew();
            String vipLevel = otherUserBean.getVipLevel();
            // Only the exact value "MALE" takes this branch; any other sex value, null included,
            // takes the female layout.
            if ("MALE".equals(otherUserBean.getSex())) {
                ivSex.setImageResource(R.mipmap.man);
                tvUserContent.setText("身高");
                if (otherUserBean.getHeight() != 0) {
                    tvWeight.setText(otherUserBean.getHeight() + "cm");
                } else {
                    tvWeight.setText("");
                }
                // VIP status 1 shows the head frame and maps vipLevel lv1 to lv6 onto the six
                // level icons.
                if (vipStatusNew == 1) {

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
                } else {
                    ivVip.setVisibility(View.GONE);
                    ivVipHead.setVisibility(View.INVISIBLE);
                }
            } else {
                ivSex.setImageResource(R.mipmap.woman);
                tvUserContent.setText("身高/体重");

                // Example: height 170, weight 55 gives "170cm/55kg"; height 170, weight 0 gives
                // "170cm"; height 0, weight 55 gives "55kg"; both 0 leaves it blank.
                if (otherUserBean.getHeight() != 0 && otherUserBean.getWeight() != 0) {
                    tvWeight.setText(otherUserBean.getHeight() + "cm/" + otherUserBean.getWeight() + "kg");
                } else if (otherUserBean.getHeight() != 0) {
                    tvWeight.setText(otherUserBean.getHeight() + "cm");
                } else if (otherUserBean.getWeight() != 0) {
                    tvWeight.setText(otherUserBean.getWeight() + "kg");
                } else {
                    tvWeight.setText("");
                }
                if (vipStatusNew == 1) {
                    ivVipHead.setVisibility(View.VISIBLE);
                } else {
                    ivVipHead.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.equals(otherUserBean.getGoddessStatus(), array[2])) {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(R.mipmap.goddess);
                } else {
                    ivVip.setVisibility(View.GONE);
                }
            }
            // The tag records which heart drawable is showing; doDianZan compares it with
            // icon_heart_other to skip the request when already liked.
            if (!otherUserBean.isCheckLike()) {
                ivLikeHeart.setImageResource(R.mipmap.icon_heart_unselete_other);
                ivLikeHeart.setTag(R.mipmap.icon_heart_unselete_other);
            } else {
                ivLikeHeart.setImageResource(R.mipmap.icon_heart_other);
                ivLikeHeart.setTag(R.mipmap.icon_heart_other);
            }
            //年龄
            tvOdd.setText("" + otherUserBean.getAge());
            // An empty home city shows the placeholder text instead of a blank.
            if (TextUtils.isEmpty(otherUserBean.getHomeCityName())) {
                tvCity.setText("暂无");
            } else {
                String cityName = otherUserBean.getHomeCityName();
                tvCity.setText(cityName + "");
            }
            //文字介绍
            tvPersonalSignature.setText(otherUserBean.getPersonalSignature());

            personalLabels = otherUserBean.getPersonalLabels();
            if (personalLabels != null && personalLabels.size() > 0) {
                llPersonLabel.setVisibility(View.VISIBLE);
                otherPersonLabelAdapterTwo = new OtherPersonLabelAdapterTwo(context, personalLabels);
                flowMineMylableSeleted.setAdapter(otherPersonLabelAdapterTwo);
            } else {
                llPersonLabel.setVisibility(View.GONE);
            }

            //地址
            if (otherUserBean.getDistance() != null && !"".equals(otherUserBean.getDistance())) {
                if (TextUtils.isEmpty(otherUserBean.getCityName())) {
                    tvAddress.setText(otherUserBean.getDistance() + "km");

                } else {
                    tvAddress.setText(otherUserBean.getCityName() + " ⋅ " + otherUserBean.getDistance() + "km");
                }
            } else {
                if (TextUtils.isEmpty(otherUserBean.getCityName())) {
                    tvAddress.setVisibility(View.GONE);
                } else {
                    tvAddress.setText(otherUserBean.getCityName());
                }

            }

            //身高
            if (otherUserBean.getHeight() != 0) {
                tvHeight.setVisibility(View.VISIBLE);
                tvHeight.setText(otherUserBean.getHeight() + "cm");
            } else {
                tvHeight.setVisibility(View.GONE);
            }

            //职业
            String profession = otherUserBean.getProfession();
            if (profession != null && !"".equals(profession)) {
                tvProfession.setText(profession);
                tvProfession.setVisibility(View.VISIBLE);
            } else {
                tvProfession.setVisibility(View.GONE);
            }

            //月收入
            String incomeName = otherUserBean.getIncomeName();
            if (incomeName != null && !"".equals(incomeName)) {
                tvSrman.setText(incomeName + "");
                tvSrman.setVisibility(View.VISIBLE);
            } else {

                tvSrman.setVisibility(View.GONE);
            }

            //学历
            String education = otherUserBean.getEducation();
            if (education != null && !"".equals(education)) {
                tvEducation.setText(education + "");
                tvEducation.setVisibility(View.VISIBLE);
            } else {
                tvEducation.setVisibility(View.GONE);
            }

            //心数

            tvLikeNum.setText(otherUserBean.getLikeNum() + "");


        }
    }

    /**
     * Asks the server whether the target's contact can be viewed, then branches on the code. 100
     * shows the confirm popup, whose callback calls the boolean useCheWechatNum. 221 loads the
     * purchase popup via getOrderInfo. 222 asks for real-person verification. 223 and 229 build
     * VIP popups with different source tags. 226 spends a use at once through the message variant
     * of useCheWechatNum.
     */
    private void checkWechat(OtherUserBean otherUserBean) {
        HashMap<String, String> map = new HashMap<>();
        String accountId1 = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId1)) {
            map.put("accountId", accountId1);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // Sends the bean's own account id, not otherAccountId, as the target.
        map.put("toAccountId", otherUserBean.getAccountId());
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().checkWeChatNum(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<CheckWechatBean>>() {

                    @Override
                    public void onNext(ResultResponse<CheckWechatBean> response) {
                        if (response.code == 100) {
                            CheckWeChatPop checkWeChatPop = new CheckWeChatPop(context);
                            checkWeChatPop.setContent(response.data);
                            checkWeChatPop.setOnCheckWeChatLisenter(new CheckWeChatPop.CheckWeChatLisenter() {
                                @Override
                                public void checkWechatCount(boolean isUse) {
                                    useCheWechatNum(isUse, otherUserBean, checkWeChatPop);
                                }
                            });
                            checkWeChatPop.showPopupWindow();

                        } else if (response.code == 223) {
                            // The source tag VIP_CHAT_PAGE_WECHAT is what separates this path from
                            // the 229 branch, which uses VIP_OTHERS_PAGE_WECHAT.
                            BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_WECHAT");

                        } else if (response.code == 222) {
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                            // Passes no verify bean; the boolean flag is set to true.
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            realVerifyPopupWindow.showPopupWindow();

                        } else if (response.code == 221) {
                            getOrderInfo(otherUserBean);
                        } else if (response.code == 226) {
                            useCheWechatNum(response.msg, otherUserBean);
                        } else if (response.code == 229) {
                            BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_OTHERS_PAGE_WECHAT");
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Spends one view use for the target. confirmFlag "1" is sent only when the popup callback
     * passes true and is left out otherwise.
     */
    private void useCheWechatNum(boolean isUse, OtherUserBean otherUserBean, CheckWeChatPop chatPop) {

        HashMap<String, String> map = new HashMap<>();
        String accountId1 = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId1)) {
            map.put("accountId", accountId1);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", otherUserBean.getAccountId());
        if (isUse) {
            map.put("confirmFlag", "1");
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().useWeChatNum(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> response) {
                        if (response.code == 100) {
                            com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                            // Shows a fixed success text in the center, unlike the message variant
                            // below, which shows the server's text.
                            com.blankj.utilcode.util.ToastUtils.showLong("解锁成功！消耗1次查看特权～");

                            // Type 1 shows a popup with the returned data to copy; type 2 opens
                            // chat with this page's account; other types show nothing extra.
                            if (response.data.getType() == 1) {
                                CopyWechatPopup pop = new CopyWechatPopup(UserHomePinNewActivity.this, response.data);
                                pop.showPopupWindow();
                            } else if (response.data.getType() == 2) {
                                String accountId = otherAccountId;
                                new NimP2pIntentBuilder(UserHomePinNewActivity.this, accountId)
                                        .startActivity();
                            }
                            // Refetches the profile so the remaining-count label and buttons show
                            // the spent use.
                            otherPersonGet();
                        } else if (response.code == 223) {
                            BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        } else if (response.code == 222) {
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            realVerifyPopupWindow.setCanClose(true);
                            realVerifyPopupWindow.showPopupWindow();

                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same use request as above without confirmFlag, reached from check code 226. On success it
     * toasts the server message passed in, but only when it is non-empty.
     */
    private void useCheWechatNum(String str, OtherUserBean otherUserBean) {
        HashMap<String, String> map = new HashMap<>();
        String accountId1 = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId1)) {
            map.put("accountId", accountId1);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", otherUserBean.getAccountId());
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().useWeChatNum(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> response) {
                        if (response.code == 100) {
                            if (!TextUtils.isEmpty(str)) {
                                com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                com.blankj.utilcode.util.ToastUtils.showLong(str);
                            }
                            if (response.data.getType() == 1) {
                                CopyWechatPopup pop = new CopyWechatPopup(UserHomePinNewActivity.this, response.data);
                                pop.showPopupWindow();
                            } else if (response.data.getType() == 2) {
                                String accountId = otherAccountId;
                                new NimP2pIntentBuilder(UserHomePinNewActivity.this, accountId)
                                        .startActivity();
                            }
                            otherPersonGet();
                        } else if (response.code == 223) {
                            BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        } else if (response.code == 222) {
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            realVerifyPopupWindow.setCanClose(true);
                            realVerifyPopupWindow.showPopupWindow();

                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads the purchase popup content and shows it with the target's account id; the loading
     * dialog is closed on both success and error.
     */
    private void getOrderInfo(OtherUserBean otherUserBean) {
        DialogLoadingUtil.showLoadingDialog(context);
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getWeChatPopInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<VxProductPopInfoBean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            CheckWeChatZeroPop checkWeChatPop = new CheckWeChatZeroPop(context);
                            checkWeChatPop.setContent(response.data, otherUserBean.getAccountId());
                            checkWeChatPop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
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

    /**
     * True only for a non-empty page id that differs from the logged-in id. Example: logged in as
     * "A", page "A" gives false; page "B" gives true; an empty page id gives false.
     */
    private boolean isOtherAccount() {
        String accountId2 = MyApplication.getUserAccountId();
        return !TextUtils.isEmpty(otherAccountId) && !TextUtils.equals(accountId2, otherAccountId);
    }

    @OnClick(R.id.iv_act_home_like_heart)
    public void doDianZan(View view) {
        // Also reached before the profile loads, when otherUserBean is null, so that case shows
        // the same cannot-like-yourself toast.
        if (otherUserBean == null || !isOtherAccount()) {
            com.blankj.utilcode.util.ToastUtils.showShort("不可以给自己点赞哦");
            return;
        }
        // The tag is set by setUserData right after otherUserBean is assigned, so it exists once
        // this point is reached; an already-liked heart skips the request.
        if ((Integer) ivLikeHeart.getTag() != R.mipmap.icon_heart_other) {

            HashMap<String, String> map = new HashMap<>();

            map.put("likedAccountId", otherUserBean.getAccountId());

            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                map.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                map.put("sessionId", sessionId);
            }

            RequestBody requestBody = ApiModel.getRequestBody(map);

            ApiModel.getInstance().invokeDianZan(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse>() {
                        @Override
                        public void onNext(ResultResponse obj) {
                            // A response arriving after the page closed is dropped before touching
                            // views.
                            if (isDestroyed() || isFinishing()) {
                                return;
                            }
                            if (obj.code == 100) {
                                // Updates the count locally rather than refetching. For example,
                                // displayed "12" becomes "13" and the heart and its tag switch to
                                // the liked drawable.
                                int likeNumInt = NumberUtils.parseInt(tvLikeNum.getText().toString());
                                tvLikeNum.setText(String.valueOf(likeNumInt + 1));
                                tvLikeNum.setVisibility(View.VISIBLE);
                                ivLikeHeart.setImageResource(R.mipmap.icon_heart_other);
                                ivLikeHeart.setTag(R.mipmap.icon_heart_other);
                            } else {
                                ExceptionUtils.serviceException(obj.code, obj.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ExceptionUtils.handleException(throwable);

                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        }
    }


    /**
     * Short toast centered on screen, built from the page context.
     */
    public void toast(String str) {
        Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Same gate as the listener in initListener: chat opens only for another account with a loaded
     * profile, and chatClick is reported either way.
     */
    @OnClick(R.id.fl_act_home_pin_bottom_chat_btn)
    public void doChatPrivateHer(View view) {
        if (isOtherAccount() && otherUserBean != null) {
            if (MyApplication.isOnLineAudit()) {
                startP2pChat("wexinStatus", view.getId());
            } else {
                startP2pChat("wexinStatus", view.getId());
            }
        }
        ActivitySkipUtils.actionReportTwo("personalPage", "chatClick", otherAccountId, "");

    }

    /**
     * The chat builder gets only otherAccountId; neither argument reaches it.
     */
    private void startP2pChat(String mChatStatus, int type) {
        new NimP2pIntentBuilder(UserHomePinNewActivity.this, otherAccountId)
                .startActivity();
    }

    /**
     * Maps entryType 1 to 5 to a chat source tag only when the id is iv_act_home_go_chat. Example:
     * that id with entryType 3 gives "msgDetailPic"; entryType 0 or any other view id gives null.
     */
    private String getMsgChatFromType(int type) {
        if (type == R.id.iv_act_home_go_chat) {
            if (entryType == 1) {
                return "homeDetailPic";
            }
            if (entryType == 2) {
                return "topicDetailPic";
            }
            if (entryType == 3) {
                return "msgDetailPic";
            }
            if (entryType == 4) {
                return "lookMePic";
            }
            if (entryType == 5) {
                return "meLookPic";
            }
        }

        return null;
    }

    @OnClick(R.id.rl_gift)
    public void doGoGift(View view) {
        // Same rule as the gift grid: the target id is attached only on another user's page.
        Intent intent = new Intent(context, UserGiftActivity.class);
        if (isOtherAccount()) {
            intent.putExtra("UserGiftActivity.other.account.id", otherAccountId);
        }
        startActivity(intent);
    }

    @OnClick(R.id.ll_person_label)
    public void doGoOtherMedal(View view) {
        // The label row leads to the medal page only when the profile has topics; otherwise it
        // shows the empty-topic toast.
        if (userTopicDtoList != null && userTopicDtoList.size() > 0) {
            Intent intent = new Intent(context, OtherUserMedalActivity.class);
            intent.putExtra("viewAccountId", otherAccountId);
            intent.putExtra("name", name);
            startActivity(intent);
        } else {
            toast("TA很懒，还没发动态哦～");
        }
    }

    /**
     * 选择图片或视频之后上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 188 with RESULT_OK; every selected item is uploaded one by one
        // through insertPhotoToAdapter.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                boolean sdkAndroidQ = SdkVersionUtils.checkedAndroid_Q();
                // 2 为视频
                if (mimeType == 2) {
                    // On Android Q and up the selector's Q path is used instead of getPath.
                    if (sdkAndroidQ) {
                        insertPhotoToAdapter(media.getAndroidQToPath() + "woshishipin");
                    } else {
                        Log.e("insert", "media==" + media + "  path==" + media.getPath());
                        insertPhotoToAdapter(media.getPath() + "woshishipin");
                    }

                } else {
                    if (sdkAndroidQ) {
                        insertPhotoToAdapter(media.getAndroidQToPath());
                    } else {
                        insertPhotoToAdapter(media.getPath());
                    }
                }

            }

        }
    }

    /**
     * Stores the path before uploading because showPhotoUrlInfo reads mpPath when the server
     * answers; each call overwrites it, so after a multi-select it holds the last item.
     */
    private void insertPhotoToAdapter(String photo) {
        mpPath = photo;
        uploadPhotoList(photo);

    }

    /**
     * Empty paths send nothing and show no dialog. A marked path is cut at the marker and sent as
     * type 8; an unmarked one is sent as type 3; both go in the imageFile part named after the
     * file.
     */
    private void uploadPhotoList(String photo) {
        boolean mHasUrl = false;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(photo)) {
            if (photo.endsWith("woshishipin")) {
                // split keeps the text before the first marker, which restores the real file path.
                String videoUrl = photo.split("woshishipin")[0];
                builder.addFormDataPart("type", "8");
                File file = new File(videoUrl);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), body);
                Log.e("TAG", "videoUrl==" + photo + "准备上传视频file" + file.getName());
            } else {
                builder.addFormDataPart("type", "3");
                File file = new File(photo);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), body);
            }

            mHasUrl = true;
        }

        if (mHasUrl) {
            MultipartBody build = builder.build();
            List<MultipartBody.Part> parts = build.parts();
            // parts.get(0) is present whenever mHasUrl is true, because a type part and a file
            // part were both added.
            LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
            presenter.uploadPhotoList(parts);
            DialogLoadingUtil.showLoadingDialog(this);
        }

    }


    /**
     * These contract callbacks have empty bodies on this page; showPhotoUrlInfo is the only
     * VideoVerifyContract.View method that acts here.
     */
    @Override
    public void showImageUrls(List<String> imageUrls) {

    }

    @Override
    public void failedGetImageUrls(Throwable result) {

    }


    @Override
    public void showPhotoUrlInfo(String imageUrls) {
        // A URL containing ".mp4" is treated as a video. A thumbnail is cut from the local video
        // named by mpPath, uploaded as an image, then deleted locally before both URLs go to
        // addGoddess. Any other URL goes straight to addGoddess.
        godUrl = imageUrls;
        Log.e("insert", "imageUrls" + imageUrls);
        if (imageUrls.contains(".mp4")) {
            boolean mHasUrl = false;
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (!TextUtils.isEmpty(godUrl)) {
                // Only a pending local path carrying the video marker yields a thumbnail part;
                // otherwise nothing is uploaded here.
                if (mpPath.endsWith("woshishipin")) {
                    String videoUrl = mpPath.split("woshishipin")[0];
                    File file = new File(videoUrl);
                    // The FileProvider authority is the app package name plus ".fileprovider", so
                    // the manifest provider has to use that authority.
                    Uri videoUri = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileprovider", file);
                    ringDuring = mediaUtils.getRingDuring(this, videoUri);
                    Uri path = ringDuring.getThumbPath();
                    Log.e("TAG", "videoUrl==" + godUrl + "准备上传图片videoUri" + videoUri.toString());
                    String filePath = fileUtils.getFilePathByUri(path);
                    builder.addFormDataPart("type", "3");
                    builder.addFormDataPart("imageFile", filePath, RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)));
                    mHasUrl = true;
                }
            }
            if (mHasUrl) {
                List<MultipartBody.Part> parts = builder.build().parts();
                DialogLoadingUtil.showLoadingDialog(this);
                ApiModel.getInstance().uploadImageInfo(parts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResultResponse<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(ResultResponse<String> response) {
                                if (response.code == 100) {
                                    Log.e("TAG", "上传图片成功");
                                    DialogLoadingUtil.closeLoadingDialog();
                                    // The thumbnail path is resolved before deleting, then removed
                                    // from the MediaStore images table and from disk so the
                                    // temporary thumbnail leaves no gallery entry.
                                    File file = new File(fileUtils.getFilePathByUri(ringDuring.getThumbPath()));
                                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]
                                            {fileUtils.getFilePathByUri(ringDuring.getThumbPath())});
                                    file.delete();
                                    // Joins the video URL and the uploaded thumbnail with "?p=".
                                    // For example, "v.mp4" and thumbnail "t.jpg" become
                                    // "v.mp4?p=t.jpg".
                                    addGoddess(imageUrls + "?p=" + response.data);
                                } else {
                                    DialogLoadingUtil.closeLoadingDialog();
                                    ExceptionUtils.serviceException(response.code, response.msg);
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
            addGoddess(imageUrls);
        }


    }

    /**
     * Submits the media URL under type 5 with the login id and session. Code 100 shows a
     * submitted-for-review toast; any other code shows a different pending-review toast instead of
     * the server message.
     */
    private void addGoddess(String imgPath) {
        HashMap<String, String> map = new HashMap<>();
        map.put("imgUrls", imgPath);
        map.put("type", "5");
        String accountId1 = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId1)) {
            map.put("accountId", accountId1);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        // The reply is observed on the main thread so the toasts can be shown directly.
        ApiModel.getInstance().setUserAuthAdd(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultResponse response) {
                if (response.code == 100) {
                    Toast.makeText(UserHomePinNewActivity.this, "提交成功，请等待审核结果", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UserHomePinNewActivity.this, "审核已提交,请耐心等待", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable e) {
                ExceptionUtils.handleException(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void userVideoVerifyInfo(UserVideoVerifyBean msg) {

    }

    @Override
    public void failShowVideoVerify(Throwable msg) {

    }

    @Override
    public void showVideoVerifyResult(int code, String msg) {

    }

    /**
     * 抖动的动画
     *
     * @return animator
     */
    public ValueAnimator shakeAnimation() {
        // Runs 0 to 50 through CycleInterpolator(1), one sine cycle per 2000 ms. Translation goes
        // 0, +50 at 500 ms, 0 at 1000 ms, -50 at 1500 ms and back to 0, repeating without end
        // until cancelled.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 50);
        animator.setInterpolator(new CycleInterpolator(1));
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Moves the count label vertically; it is the only view this animator touches.
                tvCheckWechatCount.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        return animator;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animator repeats forever, so it is cancelled here to stop updates to the label after
        // the page is destroyed.
        if (animation != null) {
            animation.cancel();
        }
    }

    /**
     * The shake currently running on the count label; setUserData replaces it and onDestroy
     * cancels it.
     */
    private ValueAnimator animation;
}
