/*
 * Shows another user's profile page and the actions a viewer can take there. The static launchers
 * decide how to open it: their own account goes to startMyHomeAct, audit mode opens the page
 * directly, and otherwise markViewOtherInfo runs first and dealViewOtherHomeRes either opens the
 * page or shows a popup for the returned code. Once open, initView reads the target account id
 * from the intent. Each onResume refetches the profile and setUserData binds it to the banner,
 * badges, labels and buttons. From there the viewer can like, chat, run the checkWechat request
 * chain or mask the user, and media picked on request code 188 is uploaded through the presenter,
 * whose showPhotoUrlInfo callback ends in addGoddess. Every request adds the stored accountId and
 * sessionId from SPUtils only when they are non-empty.
 */
package com.velterex.goo.ui.home.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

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
import com.velterex.goo.ui.mine.adapter.OtherPersonLabelAdapterTwo;
import com.velterex.goo.ui.mine.adapter.OtherUserGiftAdapter;
import com.velterex.goo.ui.mine.adapter.OtherUserPhotoAdapter;
import com.velterex.goo.ui.mine.adapter.OtherUserTopicAdapter;
import com.velterex.goo.ui.mine.contract.VideoVerifyContract;
import com.velterex.goo.ui.mine.presenter.VideoVerifyPresenter;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.RealVerifyPopupWindow;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.popup.CheckWeChatPop;
import com.velterex.goo.widget.popup.CheckWeChatZeroPop;
import com.velterex.goo.widget.popup.CopyWechatPopup;
import com.velterex.goo.widget.popup.ReportDropPop;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements VideoVerifyContract.View so the VideoVerifyPresenter built in initView can report
 * upload results back through showPhotoUrlInfo; the other contract callbacks below do nothing
 * here.
 */
public class UserHomeOtherSeeyaActivity extends BaseCustomActivity implements VideoVerifyContract.View {

    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderTitle;
    @BindView(R.id.sc_act_home)
    NestedScrollView scrollView;
    @BindView(R.id.fl_headerview_right_logo_container)
    View flHeaderRightContainer;//右侧举报点击width区域
    @BindView(R.id.view_header_comment_root)
    View headerView;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderLeftIcon;
    /**
     * Kept so the same back-arrow drawable object is handed to setHeaderLeftLogo in setHeaderView.
     */
    private Drawable mHeaderLeftDrawable;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderRightIcon;
    private Drawable mHeaderRightDrawable;

    @BindView(R.id.iv_act_home_banner)
    Banner banner;
    @BindView(R.id.tv_act_home_name)
    TextView tvName;
    @BindView(R.id.ctl_act_user_home_chat_container)
    ConstraintLayout ctButton;


    @BindView(R.id.iv_act_home_verify)
    ImageView ivErifySign;
    @BindView(R.id.tv_act_home_edit)
    TextView tvEdit;
    @BindView(R.id.fl_act_home_pin_bottom_chat_btn)
    FrameLayout fmGoChatOnline;
    @BindView(R.id.iv_act_home_go_chat)
    ImageView ivGochat;
    @BindView(R.id.iv_act_home_give_gift)
    ImageView ivSendGift;
    @BindView(R.id.iv_act_home_moving_more)
    ImageView ivMovingMore;

    @BindView(R.id.iv_act_home_like_heart)
    ImageView ivLikeHeart;
    @BindView(R.id.tv_act_home_like_num)
    TextView tvLikeNum;


    @BindView(R.id.tv_act_home_moving_title)
    TextView tvMovingTitle;
    @BindView(R.id.rl_other_dynamic)
    RecyclerView rlOtherDynamic;
    @BindView(R.id.ll_act_home_height)
    LinearLayout llHeight;
    @BindView(R.id.tv_act_home_height)
    TextView tvHeight;
    @BindView(R.id.ll_act_home_weight)
    LinearLayout llWeight;
    @BindView(R.id.tv_act_home_weight)
    TextView tvWeight;
    @BindView(R.id.ll_act_home_city)
    LinearLayout llCity;
    @BindView(R.id.tv_act_home_city)
    TextView tvCity;

    @BindView(R.id.ll_act_home_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_act_home_sign)
    TextView tvSign;

    @BindView(R.id.ll_person_label)
    LinearLayout llPersonLabel;
    @BindView(R.id.flow_mine_mylable_seleted)
    CustomTagFlowLayout flowMineMylableSeleted;


    /**
     * setUserData adds each avatar URL that is neither null nor empty to this list, and it does
     * not clear the list first.
     */
    private ArrayList<String> imageLists = new ArrayList<>();
    @BindView(R.id.rv_act_home_banner)
    RecyclerView rvBanner;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.ll_act_home_profession)
    LinearLayout llProfession;
    @BindView(R.id.tv_act_home_profession)
    TextView tvProfession;

    /**
     * 举报Pop
     */
    private ReportDropPop dropPop;

    /**
     * These intent keys are shared by the static launchers and initTypeDataFromIntent. Both sides
     * must use the same constants, or the page opens with a null account id and otherPersonGet
     * returns without a request.
     */
    private static final String TAG_User_Home_From_Type = "tag_user_home_from_type_key";
    private static final String TAG_USER_HOME_BEAN = "tag_user_home_bean";
    private static final String TAG_USER_HOME_OTHER_ACCOUNTID = "tag_user_home_other_accountId";

    /**
     * Labels from the last loaded profile; when non-empty they feed the flow layout, otherwise the
     * label row is hidden.
     */
    private List<String> personalLabels;


    /**
     * Account whose profile is shown. It is set once in initTypeDataFromIntent and then used by
     * every request, by isOtherAccount and by the report popup.
     */
    private String otherAccountId;
    /**
     * Source type from the launcher; it defaults to 0 when the extra is absent, which is always
     * the case for startMyHomeAct.
     */
    private int entryType;
    /**
     * Spacer whose height initHeaderPaddingAndHeight sets to the status bar height, so that header
     * content sits below the translucent bar.
     */
    @BindView(R.id.position_view)
    View positionView;

    @Override
    public int getContentView() {
        return R.layout.activity_userhome_seeya;
    }

    private VideoVerifyPresenter presenter;

    /**
     * The order of these steps matters: the helpers and presenter must exist before any upload,
     * and the header needs the bound views. The account id must be read before the report call
     * uses it, and context must be set before initRecycleView reads it.
     */
    @Override
    public void initView() {
        mediaUtils = new MediaUtils();
        fileUtils = new FileUtils(this);
        presenter = new VideoVerifyPresenter(this);
        initHeaderPaddingAndHeight();
        setHeaderView();
        // Must run before the report call below, which sends otherAccountId; until this call the
        // field is still null.
        initTypeDataFromIntent();
        ActivitySkipUtils.actionReportTwo("personalPage", "pageView", otherAccountId, "nearPage");
        // Assigned before initRecycleView because that method builds its layout manager from this
        // field rather than from this.
        context = this;
        initRecycleView();
        init();

    }

    /**
     * 定义头部ViewPadding
     */
    private void initHeaderPaddingAndHeight() {
        // Makes the status bar translucent so the page draws beneath it. The spacer below then
        // takes the bar's height to push the header down.
        StateAppBar.translucentStatusBar(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            positionView.setLayoutParams(layoutParams);
        }

        int titleHeight = getResources().getDimensionPixelSize(R.dimen.dp_42);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Stores the banner's layout-param height as the baseline for pull-to-zoom and for the
        // spring-back in resetZoomView. The layout must give the banner a fixed pixel height; a
        // WRAP_CONTENT or MATCH_PARENT value would make the baseline negative and throw off the
        // zoom arithmetic.
        zoomViewInitHeight = layoutParams.height;
    }

    private OtherUserTopicAdapter otherUserTopicAdapter;
    private OtherUserGiftAdapter otherUserGiftAdapter;
    private OtherUserBean otherUserBean;
    private Context context;
    private List<OtherUserBean.UserTopicDto> userTopicDtoList;
    /**
     * Nickname from the last loaded profile, passed as the "name" extra when the medal page is
     * opened.
     */
    private String name;

    /**
     * Sets the topic list up as a horizontal row. The adapter is attached later in setUserData,
     * once the profile has arrived.
     */
    public void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rlOtherDynamic.setLayoutManager(manager);
        rlOtherDynamic.setHasFixedSize(true);
        rlOtherDynamic.setItemAnimator(new DefaultItemAnimator());

    }



    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        setSrcollLisenter();
        fmGoChatOnline.setOnClickListener(v -> {
            // Chat opens only when the page shows someone else and the profile has loaded; the
            // chatClick report below is sent on every tap, even when chat does not open.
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

    private void setSrcollLisenter() {
        // Pull-to-zoom: when the scroll view is at the top and the finger drags down, the banner
        // grows taller instead of the content scrolling. On release the banner springs back.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The same LayoutParams object is edited in place and set again, which makes the
                // banner lay out with the new height.
                ViewGroup.LayoutParams params = banner.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Before zooming starts, a drag only counts when the scroll view is at its
                        // top. At any other scroll position the event falls through to normal
                        // scrolling.
                        if (!mScaling) {
                            if (scrollView.getScrollY() == 0) {
                                // The start point is taken at the first move event at the top.
                                // That gives a distance of 0 there, which is enough to set
                                // mScaling, so later moves measure from this fixed point.
                                mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
                            } else {
                                break;
                            }
                        }
                        // The 0.6 factor damps the growth. For example, a finger moving from y=300
                        // to y=400 gives (400-300)*0.6 = 60, so the banner becomes
                        // zoomViewInitHeight + 60 pixels.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6); // 滚动距离乘以一个系数
                        // A finger above its start point gives a negative distance, which is left
                        // to normal handling. mScaling stays true until ACTION_UP.
                        if (distance < 0) { // 当前位置比记录位置要小，正常返回
                            break;
                        }

                        // 处理放大
                        mScaling = true;
                        params.height = zoomViewInitHeight + distance;
                        Log.d("TAG", "params.height == " + params.height + ", zoomViewInitHeight == " + zoomViewInitHeight + ", distance == " + distance);
                        banner.setLayoutParams(params);
                        // Consuming the move stops the NestedScrollView from also scrolling while
                        // the banner is being stretched.
                        return true; // 返回true表示已经完成触摸事件，不再处理

                    case MotionEvent.ACTION_UP:
                        // Clearing the flag first means the next drag has to record a new start
                        // point at the top before it can zoom again.
                        mScaling = false;
                        resetZoomView();
                        break;
                    default:
                        break;
                }
                // Activity.onTouchEvent usually returns false, so the scroll view then handles the
                // event itself as an ordinary scroll or release.
                return UserHomeOtherSeeyaActivity.super.onTouchEvent(event);
            }


        });
    }


    /**
     * 回弹
     */
    private void resetZoomView() {
        // Animates the banner from its current height back to zoomViewInitHeight over 200 ms. For
        // example, starting at 700 with a baseline of 600, the height is 650 halfway through and
        // 600 at the end.
        final ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // The start height is captured once, before the animation starts. Each frame then
        // interpolates from this fixed value and not from the height the previous frame set.
        final float startHeight = banner.getLayoutParams().height;
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(200L);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float cVal = (float) valueAnimator.getAnimatedValue();
                lp.height = (int) (startHeight - (startHeight - zoomViewInitHeight) * cVal);
                banner.setLayoutParams(lp);
            }
        });
        anim.start();
    }


    @Override
    protected void onResume() {
        // The profile is refetched every time the page comes back to the front. Results of chat,
        // purchase or verification pages opened from here therefore show up without a manual
        // refresh.
        super.onResume();
        otherPersonGet();
    }

    private FileUtils fileUtils;

    private void setHeaderView() {
        // The report popup is created before either listener below, because both the right icon's
        // click handler and the loathe callback refer to it.
        dropPop = new ReportDropPop(this);

        headerView.setBackground(null);
        mHeaderLeftDrawable = ContextCompat.getDrawable(this, R.mipmap.bar_icon_back_white);
        setHeaderLeftLogo(mHeaderLeftDrawable, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Widens the back arrow's touch area by 40 through ZodiacUtil.setTouchDelegate, so it is
        // easier to hit than the small icon itself.
        ZodiacUtil.setTouchDelegate(ivHeaderLeftIcon, 40);
        tvHeaderTitle.setVisibility(View.GONE);

        mHeaderRightDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_white_more);
        setHeaderRightLogo(mHeaderRightDrawable, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is passed at click time because setHeaderView runs before
                // initTypeDataFromIntent; at construction time otherAccountId is still null.
                dropPop.setOtherAccountId(otherAccountId);
                dropPop.showAsDropDown(flHeaderRightContainer);
            }
        });

        // Receives the account the viewer chose to mask from the report popup. An empty id is
        // ignored, so no request or dialog is shown for it.
        dropPop.setOnLoatheListener(loatheAccountId -> {

            if (!TextUtils.isEmpty(loatheAccountId)) {
                DialogLoadingUtil.showLoadingDialog(UserHomeOtherSeeyaActivity.this);
                Map<String, String> parmaM = new HashMap<>();
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    parmaM.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    parmaM.put("sessionId", sessionId);
                }
                parmaM.put("loatheAccountId", loatheAccountId);
                // ApiModel.getRequestBody wraps the parameter map into the request body that
                // setLoatheAccountId expects, as in the other requests on this page.
                RequestBody requestBody = ApiModel.getRequestBody(parmaM);
                ApiModel.getInstance().setLoatheAccountId(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse<String>>() {
                            @Override
                            public void onNext(ResultResponse<String> data) {
                                DialogLoadingUtil.closeLoadingDialog();

                                // On code 100 every listener registered with OnPayObserver is told
                                // which user was masked. Then the id goes back as the
                                // "loatheAccountId" extra with RESULT_OK, which reaches a caller
                                // that used startActivityForResult, as dealViewOtherHomeRes does
                                // for entry type 6.
                                if (data.code == 100) {
                                    for (OnMaskUserListener maskUserListener : OnPayObserver.getMmaskUserListeners()) {
                                        maskUserListener.onMaskedUser(loatheAccountId);
                                    }
                                    // The response can arrive after the page is gone. Setting a
                                    // result and finishing are skipped then, but the listeners
                                    // above have already been notified.
                                    if (!isDestroyed()) {
                                        Intent intent = new Intent();
                                        intent.putExtra("loatheAccountId", loatheAccountId);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                } else {
                                    // Any other code is passed to ExceptionUtils.serviceException
                                    // with the server's message, and the page stays open.
                                    ExceptionUtils.serviceException(data.code, data.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                DialogLoadingUtil.closeLoadingDialog();
                                ExceptionUtils.handleException(t);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });

    }

    /**
     * The launchers store the extras in a Bundle, which getExtras returns. The fallback reads the
     * same keys straight from the intent, and when no extras exist it gives a null id and entry
     * type 0.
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
     * 跳转他人个人主页
     *
     * @param context 上下文对象
     * @param otherId target userId
     */
    public static void startOtherHomeAct(Context context, String otherId) {
        // Opens with entry type 1 when the caller gives none.
        startOtherHomeAct(context, otherId, 1);
    }

    /**
     * 跳转他人个人主页
     *
     * @param context   上下文对象
     * @param otherId   target userId
     * @param entryType 跳转来源类型
     */
    public static void startOtherHomeAct(final Context context, final String otherId, final int entryType) {
        // A null context or an empty id makes the call a no-op, with no toast and no request.
        if (context == null || TextUtils.isEmpty(otherId)) {
            return;
        }

        // Tapping one's own profile goes to startMyHomeAct instead, so the view-check request
        // never runs for the logged-in user.
        if (TextUtils.equals(otherId, MyApplication.getUserAccountId()) && !TextUtils.isEmpty(MyApplication.getUserAccountId())) {
            startMyHomeAct(context, null);
            return;
        }
        // In audit mode the page opens directly with no server check. It always uses
        // startActivity, even for entry type 6, which dealViewOtherHomeRes opens for a result.
        if (MyApplication.isOnLineAudit()) {
            Intent intent = new Intent(context, UserHomeOtherSeeyaActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString(TAG_USER_HOME_OTHER_ACCOUNTID, otherId);
            mBundle.putInt(TAG_User_Home_From_Type, entryType);
            intent.putExtras(mBundle);
            context.startActivity(intent);
        } else {
            Map<String, String> parmaM = new HashMap<>();
            if (TextUtils.isEmpty(otherId)) {
                return;
            }
            // viewAccountIds carries the single target id; it is the only required field, and the
            // session values below are optional.
            parmaM.put("viewAccountIds", otherId);

            // The loading dialog is shown on the caller's context. Both onNext and onError close
            // it before anything else happens.
            DialogLoadingUtil.showLoadingDialog(context);
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                parmaM.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                parmaM.put("sessionId", sessionId);
            }
            RequestBody requestBody = ApiModel.getRequestBody(parmaM);
            ApiModel.getInstance().
                    markViewOtherInfo(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<OtherViewDtoBean>>() {
                        @Override
                        public void onNext(ResultResponse<OtherViewDtoBean> data) {
                            DialogLoadingUtil.closeLoadingDialog();
                            // The decision about what happens next is handed to
                            // dealViewOtherHomeRes with the response's code, message and payload.
                            dealViewOtherHomeRes(context, otherId, entryType, data.code, data.msg, data.data);
                        }

                        @Override
                        public void onError(Throwable t) {
                            DialogLoadingUtil.closeLoadingDialog();
                            ExceptionUtils.handleException(t);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Static, so it is shared by every instance and holds the last VIP popup built in
     * dealViewOtherHomeRes for codes 213 and 216.
     */
    private static BuyVipPopupWindow buyVipPop;

    private static void dealViewOtherHomeRes(Context context, String otherId, int entryType, int code, String msg
            , OtherViewDtoBean otherViewDtoBean) {
        // The calling activity may have finished while the request was running. In that case
        // nothing is opened or shown.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        // Code 100, or audit mode, opens the page. Entry type 6 opens it with
        // startActivityForResult and request code 6, so the calling context must be an Activity
        // there or the cast throws ClassCastException.
        if (code == 100 || MyApplication.isOnLineAudit()) {
            if (entryType == 6) {
                Intent intent1 = new Intent(context, UserHomeOtherSeeyaActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(UserHomeOtherSeeyaActivity.TAG_USER_HOME_OTHER_ACCOUNTID, otherId);
                bundle.putInt(UserHomeOtherSeeyaActivity.TAG_User_Home_From_Type, entryType);
                intent1.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent1, entryType);
            } else {
                Intent intent1 = new Intent(context, UserHomeOtherSeeyaActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(UserHomeOtherSeeyaActivity.TAG_USER_HOME_OTHER_ACCOUNTID, otherId);
                bundle.putInt(UserHomeOtherSeeyaActivity.TAG_User_Home_From_Type, entryType);
                intent1.putExtras(bundle);
                context.startActivity(intent1);
            }
        } else {

            // For code 113 the page is not opened. A context that is not an Activity gets the
            // server message as a toast.
            if (code == 113) {
                if (context instanceof Activity) {
                    String fromType = context.getResources().getStringArray(R.array.CoinUseType)[3];
                } else {
                    ToastUtils.showRoundRectToast(msg);
                }
                return;
            } else if (code == 213 ||
                    code == 216) {
                if (context instanceof Activity) {
                    if (code == 216) {
                        com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        com.blankj.utilcode.util.ToastUtils.showShort(msg);
                    }
                    String fromType = context.getResources().getStringArray(R.array.CoinUseType)[3];
                    String[] stringArray = context.getResources().getStringArray(R.array.VipForm);
                    buyVipPop = new BuyVipPopupWindow((Activity) context, fromType, stringArray[14]);
                } else {
                    com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    com.blankj.utilcode.util.ToastUtils.showShort(msg);
                }

            } else {
                // Every other failing code goes to the shared service-error handler.
                ExceptionUtils.serviceException(code, msg);
            }
        }
    }


    /**
     * 跳转到自己的首页
     *
     * @param context  上下文对象
     * @param userInfo 用户信息
     */
    public static void startMyHomeAct(Context context, UserInfoBean userInfo) {
        // Opens this same activity on the logged-in account. No entry type is put in, so it reads
        // as 0. isOtherAccount is then false, which disables the like and chat actions on that
        // page.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, UserHomeOtherSeeyaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TAG_USER_HOME_OTHER_ACCOUNTID, MyApplication.getUserAccountId());
        if (userInfo != null) {
            // The profile bean is attached only when given; the page still loads the profile
            // itself in otherPersonGet.
            bundle.putSerializable(TAG_USER_HOME_BEAN, userInfo);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private List<OtherUserBean.AvatarDto> avatarDtoList;

    private OtherUserPhotoAdapter otherUserPhotoAdapter;


    public void otherPersonGet() {
        Map<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // Without a target id nothing is requested and the views keep their layout defaults.
        if (TextUtils.isEmpty(otherAccountId)) return;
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
                    public void onNext(ResultResponse<OtherUserBean> data) {
                        // The response can arrive after the activity finishes. Binding views then
                        // is skipped.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        // A response replaces otherUserBean and rebinds the page only when the
                        // code is 100 and the payload is present. Other responses leave the last
                        // loaded profile on screen.
                        if (data.code == 100 && data.data != null) {
                            otherUserBean = data.data;
                            setUserData();
                        } else {
                            ExceptionUtils.serviceException(data.code, data.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network errors are only printed; the user sees no message and the
                        // previous data stays.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @BindView(R.id.tv_act_home_check_wechat_count)
    TextView tvCheckWechatCount;
    /**
     * The check label's running shake animator. Keeping it lets setUserData and onDestroy cancel
     * it, so only one infinite animator is ever running.
     */
    private ValueAnimator animation;
    private OtherPersonLabelAdapterTwo otherPersonLabelAdapterTwo;

    /**
     * Binds every part of the loaded profile to the views. It runs on each successful
     * otherPersonGet, which means after every resume, so each branch below sets both the shown and
     * the hidden state.
     */
    public void setUserData() {
        if (otherUserBean != null) {

            // When the server flags the check button, the gift icon turns into the check icon. The
            // floating label appears only while free checks remain; a count of 3, for example, is
            // shown in its text and the label shakes.
            if (otherUserBean.isShowVmsgBtn()) {
                if (otherUserBean.getVmsgLeftNum() > 0) {
                    tvCheckWechatCount.setVisibility(View.VISIBLE);
                    tvCheckWechatCount.setText("点击免费查看微信\n（还剩" + otherUserBean.getVmsgLeftNum() + "次）");
                    // The old animator is cancelled before a new one is made. Without this, each
                    // resume would start another infinite animator on the same view.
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
                Glide.with(UserHomeOtherSeeyaActivity.this).load(R.mipmap.icon_check_wechat).into(ivSendGift);
                // Both lambdas read the otherUserBean field when tapped, so they always use the
                // latest loaded profile.
                ivSendGift.setOnClickListener(view -> checkWechat(otherUserBean));
                tvCheckWechatCount.setOnClickListener(view -> {
                    checkWechat(otherUserBean);
                    Log.e("TAG", "click");
                });
                // Returning true for every event means the view's own click handling is bypassed.
                // The ACTION_UP case here is what calls checkWechat on a tap of the label.
                tvCheckWechatCount.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                                checkWechat(otherUserBean);
                                Log.e("TAG", "ACTION_Up");
                                break;
                            case MotionEvent.ACTION_DOWN:
                                Log.e("TAG", "ACTION_DOWN");
                                break;
                        }
                        return true;
                    }
                });
            } else {
                // Without the check button, the icon opens the chat with otherAccountId and asks
                // the chat screen to show its gift popup at once.
                Glide.with(UserHomeOtherSeeyaActivity.this).load(R.mipmap.icon_give_gift).into(ivSendGift);
                ivSendGift.setOnClickListener(view -> new NimP2pIntentBuilder(UserHomeOtherSeeyaActivity.this, otherAccountId).setGiftPopSoon(true).startActivity());
                tvCheckWechatCount.setVisibility(View.GONE);
            }
            List<OtherUserBean.UserTopicDto> userTopics = otherUserBean.getUserTopics();
            userTopicDtoList = userTopics;
            // Topics get a new adapter on every bind. With no topics the row is hidden, and
            // tapping it opens the medal page in the same way as doGoOtherMedal.
            if (userTopicDtoList != null && userTopicDtoList.size() > 0) {
                otherUserTopicAdapter = new OtherUserTopicAdapter(context, userTopicDtoList);
                rlOtherDynamic.setAdapter(otherUserTopicAdapter);
                otherUserTopicAdapter.setOnClickItemListener(new OtherUserTopicAdapter.OnClickItemListener() {
                    @Override
                    public void onClickItem(View view, int i) {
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
            avatarDtoList = otherUserBean.getAvatars();
            // The banner is set up only when avatars exist. Auto-loop is turned off, so pages
            // change only by swiping.
            if (avatarDtoList != null && avatarDtoList.size() > 0) {
                banner.setAdapter(new BannerImageAdapter<OtherUserBean.AvatarDto>(avatarDtoList) {
                    @Override
                    public void onBindView(BannerImageHolder holder, OtherUserBean.AvatarDto data, int position, int size) {
                        Glide.with(holder.itemView).load(data.getImageUrl())
                                .into(holder.imageView);
                    }
                });
                banner.isAutoLoop(false);
                for (int i = 0; i < avatarDtoList.size(); i++) {
                    if (avatarDtoList.get(i) != null && avatarDtoList.get(i).getImageUrl() != null && !"".equals(avatarDtoList.get(i).getImageUrl())) {
                        imageLists.add(avatarDtoList.get(i).getImageUrl());
                    }
                }
                // Keeps the thumbnail strip in step with the banner. The listener uses
                // otherUserPhotoAdapter, which is assigned a few lines below; it reads the field
                // only when a page is later selected.
                banner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Clearing all flags before setting one leaves exactly one avatar
                        // selected. With three avatars and page 2 chosen, the flags become false,
                        // false, true.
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
                // The first avatar is preselected to match the banner's starting page before the
                // strip's adapter first draws.
                avatarDtoList.get(0).setSelected(true);
                otherUserPhotoAdapter = new OtherUserPhotoAdapter(context, avatarDtoList);
                rvBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rvBanner.setAdapter(otherUserPhotoAdapter);


            }
            name = otherUserBean.getNickName();
            // An age of 0 is treated as not set. Otherwise the name reads like "Name，25", with the
            // full-width comma used in the code.
            if (otherUserBean.getAge() != 0) {
                tvName.setText(otherUserBean.getNickName() + "，" + (otherUserBean.getAge()));
            } else {
                tvName.setText(otherUserBean.getNickName());
            }
            // Index 2 of this resource array is the status value that earns the real-person badge
            // in the branch that is not MALE.
            String[] stringArray = getResources().getStringArray(R.array.VideoVerifyStatus);

            String realPersonStatus = otherUserBean.getRealPersonStatus();
            int vipStatusNew = otherUserBean.getVipStatusNew();
            String vipLevel = otherUserBean.getVipLevel();
            // Only the exact string "MALE" takes this branch. Any other value, including null,
            // uses the branch below.
            if ("MALE".equals(otherUserBean.getSex())) {
                tvMovingTitle.setText("他的动态");
                if (otherUserBean.getHeight() != 0) {
                    tvWeight.setText(otherUserBean.getHeight() + "cm");

                } else {
                    tvWeight.setText("");

                }
                // vipStatusNew of 1 shows the VIP badge picked by vipLevel from lv1 to lv6. Any
                // other level string leaves the badge visible with whatever image the view already
                // had.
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
                tvMovingTitle.setText("她的动态");
                // A goddess status of "PASS" outranks real-person verification. Only if it fails
                // is realPersonStatus compared with the status array.
                if ("PASS".equals(otherUserBean.getGoddessStatus())) {
                    ivErifySign.setVisibility(View.VISIBLE);
                    ivErifySign.setImageResource(R.mipmap.icon_godness_small);

                } else {
                    if (TextUtils.equals(realPersonStatus, stringArray[2])) {
                        ivErifySign.setVisibility(View.VISIBLE);
                        ivErifySign.setImageResource(R.mipmap.icon_real_verify_pass);
                    } else {
                        ivErifySign.setVisibility(View.GONE);
                    }
                }
            }

            // A height or weight of 0 hides its row. Each row's text is set only when it is shown.
            if (otherUserBean.getHeight() == 0) {
                llHeight.setVisibility(View.GONE);
            } else {
                llHeight.setVisibility(View.VISIBLE);
                tvHeight.setText("" + otherUserBean.getHeight());
            }
            if (otherUserBean.getWeight() == 0) {
                llWeight.setVisibility(View.GONE);
            } else {
                llWeight.setVisibility(View.VISIBLE);
                tvWeight.setText("" + otherUserBean.getWeight());
            }

            // The tag stores the heart's current image id. doDianZan compares it with
            // icon_heart_other to tell whether a like was already given.
            if (!otherUserBean.isCheckLike()) {
                ivLikeHeart.setImageResource(R.mipmap.icon_heart_unselete_other);
                ivLikeHeart.setTag(R.mipmap.icon_heart_unselete_other);
            } else {
                ivLikeHeart.setImageResource(R.mipmap.icon_heart_other);
                ivLikeHeart.setTag(R.mipmap.icon_heart_other);
            }
            // An empty home city shows a placeholder text instead of a blank row.
            if (TextUtils.isEmpty(otherUserBean.getHomeCityName())) {
                tvCity.setText("暂无");
            } else {
                tvCity.setText("" + otherUserBean.getHomeCityName());
            }
            tvSign.setText(otherUserBean.getPersonalSignature());
            personalLabels = otherUserBean.getPersonalLabels();
            // The label row is shown only for a non-empty list, with a new adapter bound on each
            // call.
            if (personalLabels != null && personalLabels.size() > 0) {
                llPersonLabel.setVisibility(View.VISIBLE);
                otherPersonLabelAdapterTwo = new OtherPersonLabelAdapterTwo(context, personalLabels);
                flowMineMylableSeleted.setAdapter(otherPersonLabelAdapterTwo);
            } else {
                llPersonLabel.setVisibility(View.GONE);
            }

            // Builds the status line from up to three parts. With all of them present it reads
            // like "activeTime ⋅ cityName ⋅ 3km", and each empty part is left out together with
            // its own separator.
            StringBuilder builder = new StringBuilder();

            if (!TextUtils.isEmpty(otherUserBean.getActiveTime())) {
                builder.append(otherUserBean.getActiveTime());
                builder.append(" ⋅ ");
            }
            if (!TextUtils.isEmpty(otherUserBean.getCityName())) {
                builder.append(otherUserBean.getCityName());
            }
            if (!TextUtils.isEmpty(otherUserBean.getDistance())) {
                builder.append(" ⋅ ");
                builder.append(otherUserBean.getDistance());
                builder.append("km");
            }
            // The like count is added to this line only when the page shows the logged-in user's
            // own profile.
            if (!isOtherAccount()) {
                if (otherUserBean.getLikeNum() != 0) {
                    builder.append(" ");
                    builder.append(otherUserBean.getLikeNum() + "赞");
                }
            }
            tvAddress.setText(builder);
            // This runs after the earlier height block and sets the final text. A height of 170
            // ends up as "170cm", and 0 hides the row.
            if (otherUserBean.getHeight() != 0) {
                llHeight.setVisibility(View.VISIBLE);
                tvHeight.setText(otherUserBean.getHeight() + "cm");
            } else {
                llHeight.setVisibility(View.GONE);
            }

            String profession = otherUserBean.getProfession();
            if (profession != null && !"".equals(profession)) {

                tvProfession.setText(profession);
                llProfession.setVisibility(View.VISIBLE);
            } else {
                llProfession.setVisibility(View.GONE);
            }

            // This text is also the base for the local +1 in doDianZan, so it must stay a plain
            // number.
            tvLikeNum.setText("" + otherUserBean.getLikeNum());
        }
    }

    /**
     * Asks the server whether the viewer may check this user, then picks a follow-up by code. 100
     * opens CheckWeChatPop, whose callback runs the confirming useCheWechatNum; 221 loads the
     * product popup; 222 asks for real-person verification; 223 and 229 open VIP purchase with
     * different source tags; and 226 uses a check at once, showing the server message.
     */
    private void checkWechat(OtherUserBean bean) {
        Map<String, String> parmaM = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            parmaM.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            parmaM.put("sessionId", sessionId);
        }
        // The target is the loaded bean's account id, not otherAccountId, so the check follows the
        // profile that was actually bound.
        parmaM.put("toAccountId", bean.getAccountId());
        RequestBody requestBody = ApiModel.getRequestBody(parmaM);
        ApiModel.getInstance().
                checkWeChatNum(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<CheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<CheckWechatBean> data) {
                        if (data.code == 100) {
                            CheckWeChatPop checkWeChatPop = new CheckWeChatPop(context);
                            checkWeChatPop.setContent(data.data);
                            checkWeChatPop.setOnCheckWeChatLisenter(new CheckWeChatPop.CheckWeChatLisenter() {
                                @Override
                                public void checkWechatCount(boolean isVip) {
                                    useCheWechatNum(isVip, bean, checkWeChatPop);
                                }

                            });
                            checkWeChatPop.showPopupWindow();
                        } else if (data.code == 223) {
                            // The context cast is valid here because context was set to this
                            // activity in initView.
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_WECHAT");
                        } else if (data.code == 222) {
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            realVerifyPopupWindow.showPopupWindow();
                        } else if (data.code == 221) {
                            getOrderInfo(bean);

                        } else if (data.code == 226) {
                            useCheWechatNum(data.msg, bean);

                        } else if (data.code == 229) {
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_OTHERS_PAGE_WECHAT");
                        } else {
                            // The extra true flag is passed through to serviceException for codes
                            // not handled above.
                            ExceptionUtils.serviceException(data.code, data.msg, true);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        ExceptionUtils.handleException(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Spends one check on the target. confirmFlag "1" is sent only when the popup's callback
     * reports isVip. On code 100 the response type chooses the next step and the profile is
     * refetched so the remaining count updates.
     */
    private void useCheWechatNum(boolean isVip, OtherUserBean bean, CheckWeChatPop checkWeChatPop) {
        Map<String, String> parmaM = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            parmaM.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            parmaM.put("sessionId", sessionId);
        }
        parmaM.put("toAccountId", bean.getAccountId());
        if (isVip) {
            parmaM.put("confirmFlag", "1");
        }
        RequestBody requestBody = ApiModel.getRequestBody(parmaM);
        ApiModel.getInstance().
                useWeChatNum(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> data) {
                        if (data.code == 100) {
                            com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                            com.blankj.utilcode.util.ToastUtils.showLong("解锁成功！消耗1次查看特权～");
                            // Type 1 shows a popup built from the response and type 2 opens the
                            // chat with otherAccountId; any other type only shows the toast and
                            // refreshes. On code 100 data.data must be present, since it is read
                            // without a null check.
                            if (data.data.getType() == 1) {
                                new CopyWechatPopup(UserHomeOtherSeeyaActivity.this, data.data).showPopupWindow();

                            } else if (data.data.getType() == 2) {
                                String accountId = otherAccountId;
                                new NimP2pIntentBuilder(UserHomeOtherSeeyaActivity.this, accountId)
                                        .startActivity();
                            }
                            // Refreshing here, and not waiting for onResume, updates the label's
                            // remaining count while the popups are still open.
                            otherPersonGet();
                        } else if (data.code == 223) {
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        } else if (data.code == 222) {
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            realVerifyPopupWindow.setCanClose(true);
                            realVerifyPopupWindow.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(data.code, data.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ExceptionUtils.handleException(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same request as the overload above, without confirmFlag. It is used for code 226 and shows
     * the message from the check step instead of the fixed text, and only when that message is
     * non-empty.
     */
    private void useCheWechatNum(String msg, OtherUserBean bean) {
        Map<String, String> parmaM = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            parmaM.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            parmaM.put("sessionId", sessionId);
        }
        parmaM.put("toAccountId", bean.getAccountId());

        RequestBody requestBody = ApiModel.getRequestBody(parmaM);
        ApiModel.getInstance().
                useWeChatNum(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> data) {
                        if (data.code == 100) {
                            if (!TextUtils.isEmpty(msg)) {
                                com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                com.blankj.utilcode.util.ToastUtils.showLong(msg);
                            }
                            if (data.data.getType() == 1) {
                                new CopyWechatPopup(UserHomeOtherSeeyaActivity.this, data.data).showPopupWindow();

                            } else if (data.data.getType() == 2) {
                                String accountId = otherAccountId;
                                new NimP2pIntentBuilder(UserHomeOtherSeeyaActivity.this, accountId)
                                        .startActivity();
                            }
                            otherPersonGet();
                        } else if (data.code == 223) {
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        } else if (data.code == 222) {
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                            realVerifyPopupWindow.setVideoAuthBean(null, true);
                            realVerifyPopupWindow.setCanClose(true);
                            realVerifyPopupWindow.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(data.code, data.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ExceptionUtils.handleException(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads the data for the popup shown when checkWechat gets code 221. The popup receives that
     * data together with the target's account id, and the loading dialog is closed on both success
     * and error.
     */
    private void getOrderInfo(OtherUserBean bean) {
        DialogLoadingUtil.showLoadingDialog(context);
        Map<String, String> parmaM = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            parmaM.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            parmaM.put("sessionId", sessionId);
        }
        RequestBody requestBody1 = ApiModel.getRequestBody(parmaM);
        ApiModel.getInstance().getWeChatPopInfo(requestBody1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {
                    @Override
                    public void onNext(ResultResponse<VxProductPopInfoBean> data) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (data.code == 100) {
                            CheckWeChatZeroPop checkWeChatZeroPop = new CheckWeChatZeroPop(context);
                            checkWeChatZeroPop.setContent(data.data, bean.getAccountId());
                            checkWeChatZeroPop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(data.code, data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(t);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    /**
     * True only when a target id exists and differs from the logged-in id. An empty target always
     * counts as not another account, while an empty logged-in id with a set target counts as
     * another account.
     */
    private boolean isOtherAccount() {
        String myAccountId = MyApplication.getUserAccountId();
        if (!TextUtils.isEmpty(otherAccountId) && !TextUtils.equals(myAccountId, otherAccountId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 点赞
     */
    @OnClick(R.id.iv_act_home_like_heart)
    public void doDianZan(View view) {
        // Liking needs a loaded profile of another user. Any case failing that check, including a
        // profile not yet loaded, shows the "cannot like yourself" toast.
        if (otherUserBean != null && isOtherAccount()) {
            // The tag is always set by the time this runs, because setUserData sets it whenever
            // otherUserBean is non-null. A heart that is already filled makes the tap do nothing.
            if (((Integer) ivLikeHeart.getTag()) != R.mipmap.icon_heart_other) {
                Map<String, String> parmaM = new HashMap<>();
                parmaM.put("likedAccountId", otherUserBean.getAccountId());
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    parmaM.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    parmaM.put("sessionId", sessionId);
                }
                RequestBody requestBody = ApiModel.getRequestBody(parmaM);
                ApiModel.getInstance().invokeDianZan(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse>() {
                            @Override
                            public void onNext(ResultResponse data) {
                                // Skips touching views if the activity finished while the request
                                // was running.
                                if (isDestroyed() || isFinishing()) {
                                    return;
                                }
                                if (data.code == 100) {

                                    // The count is raised locally rather than refetched. "12"
                                    // becomes 13, and the heart and its tag switch to the liked
                                    // state so a second tap sends nothing.
                                    int parseInt = NumberUtils.parseInt(tvLikeNum.getText().toString());
                                    tvLikeNum.setText(String.valueOf(parseInt + 1));
                                    tvLikeNum.setVisibility(View.VISIBLE);
                                    ivLikeHeart.setImageResource(R.mipmap.icon_heart_other);
                                    ivLikeHeart.setTag(R.mipmap.icon_heart_other);
                                } else {
                                    ExceptionUtils.serviceException(data.code, data.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                ExceptionUtils.handleException(t);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort("不可以给自己点赞哦");
        }
    }


    /**
     * Zoom state shared between the touch listener and resetZoomView. mScaling is true from the
     * first top-of-scroll move until ACTION_UP.
     */
    private Boolean mScaling = false;//显示放大效果
    private float mFirstPosition = 0;//初始高度
    private int zoomViewInitHeight = 0;//缩放默认值

    /**
     * A centered short toast on the stored context, used for the "no topics yet" message.
     */
    public void toast(String content) {
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Audit mode shows only the pinned chat button. Otherwise the pinned button is hidden and the
     * separate gift and chat icons are shown.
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
    }

    @OnClick({R.id.fl_act_home_pin_bottom_chat_btn})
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
     * Opens the P2P chat with otherAccountId through NimP2pIntentBuilder. Both arguments are
     * ignored by the body.
     */
    private void startP2pChat(String showFlag, int viewId) {
        new NimP2pIntentBuilder(UserHomeOtherSeeyaActivity.this, otherAccountId)
                .startActivity();
    }

    /**
     * 动态点击事件
     */
    @OnClick({R.id.tv_act_home_moving_title, R.id.iv_act_home_moving_more, R.id.rl_other_dynamic})
    public void doGoOtherMedal(View view) {
        if (userTopicDtoList != null && userTopicDtoList.size() > 0) {
            Intent intent = new Intent(context, OtherUserMedalActivity.class);
            intent.putExtra("viewAccountId", otherAccountId);
            intent.putExtra("name", name);
            startActivity(intent);

        } else {
            toast("TA很懒，还没发动态哦～");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 188 with RESULT_OK. Each returned item is passed on as a local
        // path, using the Android Q path on Q and later and the plain path before that.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            for (LocalMedia media : selectList) {
                int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                boolean android_q = SdkVersionUtils.checkedAndroid_Q();
                // Items whose mime type maps to 2 get the suffix appended. uploadPhotoList later
                // recognises the suffix, strips it and sends the file with type 8 instead of 3.
                if (mediaType == 2) {
                    if (android_q) {
                        insertPhotoToAdapter(media.getAndroidQToPath() + "woshishipin");
                    } else {
                        Log.e("insert", "media==" + media + "  path==" + media.getPath());
                        insertPhotoToAdapter(media.getPath() + "woshishipin");
                    }
                } else {

                    if (android_q) {
                        insertPhotoToAdapter(media.getAndroidQToPath());

                    } else {
                        insertPhotoToAdapter(media.getPath());
                    }
                }
            }
        }
    }

    private String mpPath;
    /**
     * Result of mediaUtils.getRingDuring for the last video. It is kept so the upload callback can
     * find the thumbnail again to delete it.
     */
    private MediaExtraBean ringDuring;
    private MediaUtils mediaUtils;

    /**
     * mpPath keeps only the latest path. showPhotoUrlInfo reads it to find the local video that
     * belongs to a returned .mp4 URL.
     */
    private void insertPhotoToAdapter(String photoUrl) {
        mpPath = photoUrl;
        uploadPhotoList(photoUrl);
    }


    /**
     * Builds a multipart form for one local file, under field "imageFile" with a "type" part. For
     * "/x/a.mp4" plus the suffix, the split gives "/x/a.mp4" and type "8"; a plain image path gets
     * type "3". An empty path sends nothing and shows no dialog.
     */
    private void uploadPhotoList(String p) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        boolean isValid = false;//url是否可用
        if (!TextUtils.isEmpty(p)) {
            isValid = true;
            RequestBody body;
            if (p.endsWith("woshishipin")) {
                // split returns the text before the first suffix occurrence, which is the real
                // file path.
                String videoPath = p.split("woshishipin")[0];
                builder.addFormDataPart("type", "8");
                File file = new File(videoPath);
                body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), body);
                Log.e("TAG", "videoUrl==" + p + "准备上传视频file" + file.getName());
            } else {
                builder.addFormDataPart("type", "3");

                File file = new File(p);
                body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), body);
            }
        }

        if (isValid) {
            List<MultipartBody.Part> parts = builder.build().parts();
            LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());

            // The presenter sends the parts, and its reply comes back through showPhotoUrlInfo.
            // The loading dialog shown next stays until a later step closes it.
            presenter.uploadPhotoList(parts);
            DialogLoadingUtil.showLoadingDialog(this);
        }
    }


    @Override
    public void showImageUrls(List<String> paths) {

    }

    @Override
    public void failedGetImageUrls(Throwable t) {

    }

    private String godUrl;

    /**
     * Handles the uploaded file's URL. A URL containing ".mp4" first extracts the local video's
     * first frame, uploads it as an image, deletes the local frame, then submits
     * "videoUrl?p=frameUrl" to addGoddess; with V and T as the two URLs that is "V?p=T". Any other
     * URL goes to addGoddess unchanged.
     */
    @Override
    public void showPhotoUrlInfo(String photoUrl) {
        godUrl = photoUrl;
        Log.e("insert", "imageUrls" + photoUrl);
        if (photoUrl.contains(".mp4")) {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            boolean isValid = false;//url是否可用
            if (!TextUtils.isEmpty(godUrl)) {
                RequestBody body;
                // Reached only when mpPath carries the video tag; otherwise isValid stays false
                // and nothing is sent.
                if (mpPath.endsWith("woshishipin")) {
                    String videoPath = mpPath.split("woshishipin")[0];
                    // The authority is the app package plus ".fileprovider". It must match a
                    // FileProvider declared in the manifest, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri videoUri = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileprovider", new File(videoPath));
                    // getRingDuring returns the helper bean whose getThumbPath gives the URI of
                    // the video's first frame, which is uploaded next.
                    ringDuring = mediaUtils.getRingDuring(this, videoUri);
                    Uri thumbUri = ringDuring.getThumbPath();//视频第一帧的uri
                    Log.e("TAG", "videoUrl==" + godUrl + "准备上传图片videoUri" + videoUri.toString());
                    String filePathByUri = fileUtils.getFilePathByUri(thumbUri);
                    builder.addFormDataPart("type", "3");
                    File file2 = new File(filePathByUri);
                    body = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
                    // Here the form filename is the frame's full path, while uploadPhotoList uses
                    // only the file name.
                    builder.addFormDataPart("imageFile", filePathByUri, body);
                    isValid = true;
                }
            }
            if (isValid) {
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
                            public void onNext(ResultResponse<String> data) {
                                if (data.code == 100) {
                                    Log.e("TAG", "上传图片成功");
                                    // The dialog is closed before cleanup so that a slow delete
                                    // does not keep the spinner up.
                                    DialogLoadingUtil.closeLoadingDialog();
                                    String imageUrl = data.data;
                                    File file = new File(fileUtils.getFilePathByUri(ringDuring.getThumbPath()));
                                    String data1 = MediaStore.Video.Media.DATA;
                                    String selection = data1 + "=?";
                                    // Removes the frame's row from the external images store by
                                    // its data path, then deletes the file itself, so the
                                    // temporary frame does not stay in the gallery.
                                    getContentResolver().delete(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection,
                                            new String[]{fileUtils.getFilePathByUri(ringDuring.getThumbPath())});
                                    file.delete();
                                    addGoddess(photoUrl + "?p=" + imageUrl);
                                } else {
                                    DialogLoadingUtil.closeLoadingDialog();
                                    ExceptionUtils.serviceException(data.code, data.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                DialogLoadingUtil.closeLoadingDialog();
                                ExceptionUtils.handleException(t);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });


            }
        } else {
            addGoddess(photoUrl);

        }
    }

    /**
     * @param imgUrl 提交女神-视频
     */
    private void addGoddess(String imgUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("imgUrls", imgUrl);
        map.put("type", "5");
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().setUserAuthAdd(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse data) {
                        if (data.code == 100) {
                            Toast.makeText(UserHomeOtherSeeyaActivity.this, "提交成功，请等待审核结果", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UserHomeOtherSeeyaActivity.this, "审核已提交,请耐心等待", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ExceptionUtils.handleException(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void userVideoVerifyInfo(UserVideoVerifyBean bean) {

    }

    @Override
    public void showVideoVerifyResult(int resultId, String msg) {

    }

    @Override
    public void failShowVideoVerify(Throwable t) {

    }

    /**
     * 查看微信提示的上下抖动动画，无限循环
     */
    public ValueAnimator shakeAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 50);//位移动画，0为起点，50为终点
        animator.setInterpolator(new CycleInterpolator(1));//设置插值器，往返一次
        animator.setDuration(2000);//设置动画时间
        animator.setRepeatCount(ValueAnimator.INFINITE);//无限重复
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets the label's Y offset directly from the animated value, in
                // pixels.
                tvCheckWechatCount.setTranslationY((Float) animation.getAnimatedValue());
            }
        });//每帧根据动画值设置Y轴偏移

        return animator;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animator repeats forever, so it is cancelled here to stop it updating the view after
        // the activity is gone.
        if (animation != null) {
            animation.cancel();
        }
    }

}
