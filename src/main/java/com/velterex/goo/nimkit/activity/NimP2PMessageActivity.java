/*
 * Runs the one-to-one chat screen. It hosts a NimMessageFragment built from the launch extras,
 * puts the peer's name, badges and status into a two-line header, and offers a report popup whose
 * mask request can close the screen. Custom P2P notifications show a typing toast or queue gift
 * notices, which slide across a banner one at a time. Media picked under request code 188 is
 * uploaded through the presenter. showPhotoUrlInfo then either submits an image URL straight to
 * addGoddess or first uploads a video thumbnail as its cover. Observers are registered in
 * initView, the mask listener in initListener, and both are removed in onDestroy.
 */
package com.velterex.goo.nimkit.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.log.ToastHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnMaskUserListener;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.model.GiftNotifyBodyBean;
import com.velterex.goo.model.MsgUserTopBean;
import com.velterex.goo.model.UserVideoVerifyBean;
import com.velterex.goo.model.VipRetainBean;
import com.velterex.goo.nimkit.fragment.NimMessageFragment;
import com.velterex.goo.ui.dynamic.activity.FileUtils;
import com.velterex.goo.ui.dynamic.activity.MediaExtraBean;
import com.velterex.goo.ui.dynamic.activity.MediaUtils;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.contract.VideoVerifyContract;
import com.velterex.goo.ui.mine.presenter.VideoVerifyPresenter;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.base.helper.AndroidBug5497Workaround;
import com.velterex.goo.widget.library.base.helper.StatusBarUtil;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.popup.ReportDropPop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 单聊界面
 */
public class NimP2PMessageActivity extends BaseNimMessageActivity
        implements OnMaskUserListener, VideoVerifyContract.View {

    /**
     * Spacer above the header; initHeaderPaddingAndHeight sets its height to the status bar height
     * so the header content starts below the status bar.
     */
    @BindView(R.id.position_view)
    View positionView;

    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderTitle;

    //右上角举报
    @BindView(R.id.fl_headerview_right_logo_container)
    View flHeaderRightContainer;
    /**
     * Created in initHeaderView; the report button gives it the "account" extra before showing it
     * under the right header container.
     */
    private ReportDropPop dropPop;

    @BindView(R.id.message_fragment_container)
    LinearLayout llFgProxy;

    /**
     * Assigned in setFragment; getTopInfo, setMarketing and showRetain do nothing while it is
     * still null.
     */
    private NimMessageFragment fragment;

    /**
     * Full display width in pixels, set in initData. The gift banner rests at this translationX,
     * and invokeGiftNotifyAnim treats the banner as idle only when its translation equals this
     * value exactly.
     */
    private int mScreenWidth;
    @BindView(R.id.fl_act_nim_p2p_gift_notice_container)
    LinearLayout llGiftNoticeContainer;
    @BindView(R.id.civ_act_nim_p2p_gift_notice_avatar)
    CircleImageView civGNImg;
    @BindView(R.id.tv_act_nim_p2p_gift_notice_body)
    TextView tvGNBody;
    /**
     * Holds the running gift banner animation. It is set in onAnimationStart and cleared on cancel
     * or end, so a second notice cannot start while one is sliding.
     */
    private Animator mCurrentGNAnim;
    private Animator mCurrentTopAnim;
    /**
     * FIFO of pending gift notices, created lazily by showCommandMessage and capped at 50 entries.
     * onDestroy clears it and sets it to null.
     */
    private LinkedList<GiftNotifyBodyBean> mGNAnimList;

    //音视频权限
    private final int REQUEST_AUDIO_PERMISSIONS = 888;
    /**
     * Checked as one group: hasPermissionsGranted needs every entry granted, and a single denial
     * in onRequestPermissionsResult triggers the retry dialog.
     */
    public static final String[] AudioPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /**
     * 点击联系人条目进入单聊窗口
     */
    public static void start(Context context, String account, String wcStatus, SessionCustomization customization, boolean showFlashChat) {
        // The "account" extra is read back by the report button, and setFragment passes all these
        // extras to the fragment.
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", customization);
        intent.putExtra("weChatStatus", wcStatus);
        intent.putExtra("flash_chat", showFlashChat);
        intent.setClass(context, NimP2PMessageActivity.class);
        // With SINGLE_TOP, starting this screen while it is already on top reuses the existing
        // instance instead of stacking a second chat.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * ************************************ 生命周期 **********************************
     */

    @Override
    public void initView() {
        // The cached nickname is read first and the header is built before observers are
        // registered, so the popup and title views exist when the first notification arrives.
        requestBuddyInfo();
        initHeaderView();
        registerObservers(true);
        initHeaderPaddingAndHeight();
    }

    private void initHeaderPaddingAndHeight() {
        StatusBarUtil.setStatusBarMode(this, true);

        // The spacer is sized to the status bar only on KitKat and later; on older releases it
        // keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            positionView.setLayoutParams(layoutParams);
        }
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public void initListener() {
        // Paired with unRegisterMaskUserTarget in onDestroy. A successful mask request here loops
        // over all registered listeners, and that loop includes this activity.
        OnPayObserver.registerMaskUserTarget(this);
    }

    private MediaUtils mediaUtils;
    private FileUtils fileUtils;
    private VideoVerifyPresenter presenter;

    @Override
    public void initData() {
        // The presenter must exist before any picker result arrives, because uploadPhotoList calls
        // it without a null check.
        mediaUtils = new MediaUtils();
        fileUtils = new FileUtils(this);
        presenter = new VideoVerifyPresenter(this);

        Point size = new Point();
        // getRealSize includes system bar areas, so the banner range covers the full physical
        // width. For example, 1080 px gives a rest position of 1080.
        getWindowManager().getDefaultDisplay().getRealSize(size);
        mScreenWidth = size.x;
        // Parks the banner just past the right edge; this is the resting value that
        // invokeGiftNotifyAnim checks for.
        llGiftNoticeContainer.setTranslationX(mScreenWidth);

        // The preference defaults to true when absent, so FLAG_SECURE (which blocks screenshots
        // and insecure displays) applies unless the preference was explicitly stored as false.
        boolean screenShot = SPUtils.getInstance().getBoolean("screenShotSwitch", true);
        if (screenShot) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }
    }

    private void requestBuddyInfo() {
        // Initial title name from the UIKit cache; setOtherUserTitle overwrites it once server
        // data with a non-empty nickname arrives.
        nickNameOld = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P);
    }

    private String nickNameOld;

    private void initHeaderView() {
        dropPop = new ReportDropPop(this);
        // Multi-line and centred so the second line that setOtherUserTitle adds (online dot and
        // header text) sits under the name.
        tvHeaderTitle.setSingleLine(false);
        tvHeaderTitle.setGravity(Gravity.CENTER_HORIZONTAL);

        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> {
            // When this is the only tracked activity, MainActivity is opened with position 2
            // before finishing, so Back does not leave the app with no screen.
            if (MyApplication.activities.size() <= 1) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("MainActivity.Tag.Default.Position", 2);
                startActivity(intent);
            }
            finish();
        });

        setHeaderRightLogo(R.mipmap.icon_report, (v) -> {
            String account = getIntent().getStringExtra("account");
            dropPop.setOtherAccountId(account);
            dropPop.showAsDropDown(flHeaderRightContainer);
        });

        // Empty ids are ignored. Otherwise a loading dialog is shown and a request is sent with
        // the stored login ids plus the id to mask.
        dropPop.setOnLoatheListener(loatheAccountId -> {
            if (!TextUtils.isEmpty(loatheAccountId)) {
                DialogLoadingUtil.showLoadingDialog(this);
                HashMap<String, String> map = new HashMap<>();
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                // This local sessionId is the login session from SPUtils and shadows the chat's
                // sessionId field inside this lambda.
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId))
                    map.put("accountId", accountId);

                if (!StringUtils.isEmpty(sessionId))
                    map.put("sessionId", sessionId);

                map.put("loatheAccountId", loatheAccountId);
                RequestBody requestBody = ApiModel.getRequestBody(map);

                ApiModel.getInstance()
                        .setLoatheAccountId(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse<String>>() {
                            @Override
                            public void onNext(ResultResponse<String> result) {
                                DialogLoadingUtil.closeLoadingDialog();
                                // Code 100 counts as success: every mask listener is told first,
                                // and this activity's own onMaskedUser may finish it when the id
                                // matches the peer. The result intent then carries the masked id
                                // to the caller.
                                if (result.code == 100) {
                                    for (OnMaskUserListener listener : OnPayObserver.getMmaskUserListeners()) {
                                        listener.onMaskedUser(loatheAccountId);
                                    }
                                    // The isDestroyed check skips setResult and finish when the
                                    // activity is already gone by the time the response lands on
                                    // the main thread.
                                    if (!NimP2PMessageActivity.this.isDestroyed()) {
                                        Intent intent = new Intent();
                                        intent.putExtra("loatheAccountId", loatheAccountId);
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    }
                                } else {
                                    // Any other code is passed with its server message to
                                    // ExceptionUtils; the loading dialog was already closed above.
                                    ExceptionUtils.serviceException(result.code, result.msg);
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
        });
    }

    /**
     * Kept as a field across calls. A level string outside lv1 to lv6 matches no case, so whatever
     * this field already holds is appended.
     */
    private Drawable vipDrawable;

    /**
     * Builds the header title: the name in dark text, then one badge chosen by sex, goddess flag,
     * VIP state and real-person status, then an optional second grey line. An empty nickname
     * returns at once and leaves the previous title untouched.
     */
    private void setOtherUserTitle(MsgUserTopBean userTopBean) {
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        if (TextUtils.isEmpty(userTopBean.getOtherNickName())) {
            return;
        }

        nickNameOld = userTopBean.getOtherNickName();
        // Any non-empty onlineStatus counts as online, whatever its actual value.
        boolean isOnline = !TextUtils.isEmpty(userTopBean.getOnlineStatus());
        boolean isGoddess = userTopBean.isGoddessFlag();
        boolean isVipPerson = userTopBean.isOtherCheckVip();

        builder.appendText(nickNameOld, Color.parseColor("#202020"), 1f);
        // Only "FEMALE" takes this branch. A goddess badge 48 dp wide takes precedence over the
        // real-person badge. Any other sex value, including null, goes to the VIP/real-person
        // branch below.
        if (TextUtils.equals(userTopBean.getOtherSex(), "FEMALE")) {
            if (isGoddess) {
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_god_ness);
                int drawableWidthInPx = getResources().getDimensionPixelSize(R.dimen.dp_size_48);
                int drawableHeightInPx = getResources().getDimensionPixelSize(R.dimen.dp_18);
                builder.appendText(" ");
                builder.appendDrawable(drawable, DynamicDrawableSpan.ALIGN_CENTER, drawableWidthInPx, drawableHeightInPx);
            } else {
                // The real-person badge needs the status to equal "PASS" exactly; other values add
                // no badge.
                if (!TextUtils.isEmpty(userTopBean.getRealPersonAuthStatus()) && userTopBean.getRealPersonAuthStatus().equals("PASS")) {
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_real_verify_small);
                    int drawableWidthInPx = getResources().getDimensionPixelSize(R.dimen.dp_size_18);
                    int drawableHeightInPx = getResources().getDimensionPixelSize(R.dimen.dp_18);
                    builder.appendText(" ");
                    builder.appendDrawable(drawable, DynamicDrawableSpan.ALIGN_CENTER, drawableWidthInPx, drawableHeightInPx);
                }
            }

        } else {
            if (isVipPerson) {
                // A VIP with an empty level gets no badge and no spacer.
                if (!TextUtils.isEmpty(userTopBean.getOtherVipLevel())) {
                    String vipLeval = userTopBean.getOtherVipLevel();
                    switch (vipLeval) {
                        case "lv1":
                            vipDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_vip_middle_1);
                            break;
                        case "lv2":
                            vipDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_vip_middle_2);
                            break;
                        case "lv3":
                            vipDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_vip_middle_3);
                            break;
                        case "lv4":
                            vipDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_vip_middle_4);
                            break;
                        case "lv5":
                            vipDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_vip_middle_5);
                            break;
                        case "lv6":
                            vipDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_vip_middle_6);
                            break;
                    }

                    // VIP badges are drawn 53 dp wide and 18 dp high, whichever level matched.
                    int drawableWidthInPx = getResources().getDimensionPixelSize(R.dimen.dp_size_53);
                    int drawableHeightInPx = getResources().getDimensionPixelSize(R.dimen.dp_18);
                    builder.appendText(" ");
                    builder.appendDrawable(vipDrawable, DynamicDrawableSpan.ALIGN_CENTER, drawableWidthInPx, drawableHeightInPx);
                }
            } else {
                if (!TextUtils.isEmpty(userTopBean.getRealPersonAuthStatus()) && userTopBean.getRealPersonAuthStatus().equals("PASS")) {
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_real_verify_small);
                    int drawableWidthInPx = getResources().getDimensionPixelSize(R.dimen.dp_18);
                    int drawableHeightInPx = getResources().getDimensionPixelSize(R.dimen.dp_18);
                    builder.appendText(" ");
                    builder.appendDrawable(drawable, DynamicDrawableSpan.ALIGN_CENTER, drawableWidthInPx, drawableHeightInPx);
                }
            }
        }

        // Online adds a new line, an 8 dp dot aligned to the baseline, then the header text at
        // 0.62 scale in grey. Offline adds the second line only when header text exists, and
        // without the dot.
        if (isOnline) {
            builder.appendText("\n ");
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.visitor_online_indicator_shape);
            int drawableInPx = getResources().getDimensionPixelSize(R.dimen.dp_8);
            builder.appendDrawable(drawable, DynamicDrawableSpan.ALIGN_BASELINE, drawableInPx, drawableInPx);
            builder.appendText(" ");
            builder.appendText(userTopBean.getTopHeaderText(), Color.parseColor("#ff999999"), 0.62f);
        } else {
            if (!TextUtils.isEmpty(userTopBean.getTopHeaderText())) {
                builder.appendText("\n ");
                builder.appendText(" ");
                builder.appendText(userTopBean.getTopHeaderText(), Color.parseColor("#ff999999"), 0.62f);
            }
        }

        setHeaderTitle(builder.build());
    }

    /**
     * Returns false at the first permission not granted; an empty array yields true.
     */
    private boolean hasPermissionsGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True as soon as any one permission wants a rationale, which routes requestAudioPermissions
     * to the settings dialog.
     */
    private boolean shouldShowRequestPermissionRationale(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Once the system reports that a rationale is due, the user is sent to app settings instead of
     * being prompted again. Otherwise the system prompt is used with request code 888.
     */
    private void requestAudioPermissions() {
        if (shouldShowRequestPermissionRationale(AudioPermissions)) {
            showPermissionSetDialog();
        } else {
            ActivityCompat.requestPermissions(this, AudioPermissions, REQUEST_AUDIO_PERMISSIONS);
        }
    }

    /**
     * A null bean is ignored, so the header keeps its current content.
     */
    public void setOtherUserInfo(MsgUserTopBean userTopBean) {
        if (null != userTopBean) {
            setOtherUserTitle(userTopBean);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first denied result shows the retry dialog once and stops. An empty grantResults
        // array, as on a cancelled prompt, shows nothing.
        if (requestCode == REQUEST_AUDIO_PERMISSIONS) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                    return;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 with RESULT_OK is handled. Each selected item is uploaded on its
        // own through insertPhotoToAdapter.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                final boolean isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
                // Type 2 is handled as video: the marker suffix is appended so uploadPhotoList and
                // showPhotoUrlInfo can tell videos from images. On Android Q and later the
                // picker's Q path is used instead of getPath.
                if (mediaType == 2) {//视频
                    if (isAndroidQ) {
                        insertPhotoToAdapter(media.getAndroidQToPath() + "woshishipin");
                    } else {
                        Log.e("insert", "media==" + media + "  path==" + media.getPath());
                        insertPhotoToAdapter(media.getPath() + "woshishipin");
                    }
                } else {
                    if (isAndroidQ) {

                        insertPhotoToAdapter(media.getAndroidQToPath());
                    } else {
                        insertPhotoToAdapter(media.getPath());
                    }
                }
            }
        }
    }

    /**
     * Last server URL passed to showPhotoUrlInfo.
     */
    private String godUrl;
    /**
     * Last path given to insertPhotoToAdapter; showPhotoUrlInfo falls back to it when the video
     * queue is empty.
     */
    private String mpPath;
    /**
     * Local video paths, each with the marker, waiting for their cover upload. showPhotoUrlInfo
     * polls the oldest entry for each .mp4 URL it receives.
     */
    private final LinkedList<String> mpVideoPaths = new LinkedList<>();

    /**
     * Records the path and queues it if it is a video, then starts the upload right away.
     */
    private void insertPhotoToAdapter(String url) {
        mpPath = url;
        if (url != null && url.endsWith("woshishipin")) {
            mpVideoPaths.add(url);
        }
        uploadPhotoList(url);
    }

    /**
     * Sends one file as a multipart form with a "type" field ("8" for marked videos, "3"
     * otherwise) and the file under "imageFile". A null or empty url builds nothing, sends nothing
     * and shows no dialog.
     */
    private void uploadPhotoList(String url) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);//表单类型

        boolean startUpload = false;
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith("woshishipin")) {
                // Splitting on the marker keeps the text before it; for example "/sd/v.mp4" plus
                // the marker gives "/sd/v.mp4".
                String tem = url.split("woshishipin")[0];
                builder.addFormDataPart("type", "8");
                startUpload = true;
                File file = new File(tem);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), body);
                Log.e("TAG", "videoUrl==" + url + "准备上传视频file" + file.getName());
            } else {
                builder.addFormDataPart("type", "3");
                File file = new File(url);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), body);
                startUpload = true;
            }
        }

        if (startUpload) {
            // The form always holds exactly two parts here, "type" first, so get(0) logs the type
            // part.
            List<MultipartBody.Part> parts = builder.build().parts();
            LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
            //调用上传接口
            presenter.uploadPhotoList(parts);
            DialogLoadingUtil.showLoadingDialog(this);
        }
    }

    /**
     * This callback and the four that follow take no action on this screen; only showPhotoUrlInfo
     * reacts to an upload.
     */
    @Override
    public void showImageUrls(List<String> imageUrls) {
    }

    @Override
    public void failedGetImageUrls(Throwable throwable) {
    }

    @Override
    public void userVideoVerifyInfo(UserVideoVerifyBean videoVerifyBean) {
    }

    @Override
    public void showVideoVerifyResult(int code, String message) {
    }

    @Override
    public void failShowVideoVerify(Throwable e) {
    }

    private void showPermissionSetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.permission_sd_and_audio_desc);
        builder.setPositiveButton(R.string.sure, (dialog, which) -> {
            // The "package:" URI opens this app's details page, where the user can grant the
            // permissions by hand.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            dialog.dismiss();
        });

        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.permission_sd_and_audio);
        builder.setPositiveButton(R.string.sure, (dialog, which) -> {
            // Retrying goes back through requestAudioPermissions, which may show the settings
            // dialog instead of a new system prompt.
            requestAudioPermissions();
            dialog.dismiss();
        });

        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void displayOnlineState() {
        // Does nothing when the UIKit online-state feature is disabled.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(this.sessionId);
    }

    private OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // Only a change that includes the current peer's account triggers a refresh.
            if (!accounts.contains(sessionId)) {
                return;
            }
            displayOnlineState();
        }
    };

    /**
     * Registered and unregistered in registerObservers along with the others; none of its
     * callbacks act on the events.
     */
    private ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
        }
    };

    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            if (accounts.contains(sessionId)) {
            }
        }
    };

    /**
     * One method serves both directions, so initView(true) and onDestroy(false) touch the same
     * observers. The online-state observer is handled only under enableOnlineState, the same
     * condition both times.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }

    /**
     * Drops team and other non-P2P notifications before parsing.
     */
    Observer<CustomNotification> commandObserver = customNotification -> {
        if (customNotification.getSessionType() != SessionTypeEnum.P2P) {
            return;
        }
        showCommandMessage(customNotification);
    };

    protected void showCommandMessage(CustomNotification message) {
        // Notifications that arrive while the activity is not resumed are dropped, not queued for
        // later.
        if (!isActResumed()) {
            return;
        }

        String content = message.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            // getInteger returns null when "id" is absent; that case is treated like id 2.
            Integer id = json.getInteger("id");
            // 对方正在输入
            if (id != null && id == 1) {
                // The typing toast appears only when the notification comes from this chat's peer.
                if (TextUtils.equals(sessionId, message.getSessionId())) {
                    ToastHelper.showToastLong(NimP2PMessageActivity.this, "对方正在输入...");
                }
            } else if (id == null || id == 2) {
                String tipsLabel = json.getString("type");
                if ("GIVE_GIFT_NOTICE".equalsIgnoreCase(tipsLabel)) {
                    String messageBody = json.getString("messageBody");
                    String imgUrl = json.getString("imgUrl");
                    // Both messageBody and imgUrl must be present, or the notice is discarded.
                    if (messageBody == null || imgUrl == null) {
                        return;
                    }

                    if (mGNAnimList == null) {
                        mGNAnimList = new LinkedList<>();
                    }

                    // At most 50 notices wait; further ones are dropped until the banner drains
                    // the queue.
                    if (mGNAnimList.size() < 50) {
                        GiftNotifyBodyBean ghb = new GiftNotifyBodyBean();
                        ghb.setImgUrl(imgUrl);
                        ghb.setMessageBody(messageBody);

                        mGNAnimList.add(ghb);

                        // If a notice is already sliding, this call returns early and the new
                        // entry is taken when the current animation ends.
                        invokeGiftNotifyAnim();
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON, or content that parses to null, ends here and only prints the stack
            // trace.
            e.printStackTrace();
        }
    }

    private void invokeGiftNotifyAnim() {
        // Four guards in order: a live activity, no running animation, banner at rest, and a
        // non-empty queue.
        if (isDestroyed() || isFinishing()) return;

        if (null != mCurrentGNAnim && mCurrentGNAnim.isRunning()) return;

        if (llGiftNoticeContainer.getTranslationX() != mScreenWidth) return;

        // The list is not null here: onDestroy removes listeners before cancelling, so
        // onAnimationEnd cannot call in again after the list is cleared.
        if (mGNAnimList.isEmpty()) return;

        GiftNotifyBodyBean ghb = mGNAnimList.removeFirst();

        GlideApp.with(this)
                .load(ghb.getImgUrl())
                .into(civGNImg);

        ForegroundColorSpan giftNameSpan = new ForegroundColorSpan(Color.parseColor("#FFEF00"));
        // Text spans get the yellow colour through MyApplication.getReplacedSpannableText.
        CharSequence charSequence = MyApplication.getReplacedSpannableText(ghb.getMessageBody(), giftNameSpan);
        tvGNBody.setText(charSequence);

        // Slides the banner from +width to -width, covering twice the width in 3.5 s. For example,
        // a 1080 px screen gives 2160 px at about 617 px per second.
        ObjectAnimator oa = ObjectAnimator.ofFloat(llGiftNoticeContainer,
                View.TRANSLATION_X, mScreenWidth, -mScreenWidth);
        oa.setDuration(3500);//总时长 = duration + startDelay
        oa.setInterpolator(new LinearInterpolator());
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mCurrentGNAnim = animation;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mCurrentGNAnim = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mCurrentGNAnim = null;
                // Resetting to the rest position lets the idle check pass, so the next queued
                // notice starts right away.
                llGiftNoticeContainer.setTranslationX(mScreenWidth);
                invokeGiftNotifyAnim();
            }
        });
        oa.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes a banner that onStop paused; Animator.pause and resume need API 19.
        if (mCurrentGNAnim != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mCurrentGNAnim.isPaused()) {
            mCurrentGNAnim.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the slide while hidden so it continues from the same point on return.
        if (mCurrentGNAnim != null && mCurrentGNAnim.isRunning() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mCurrentGNAnim.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initView and initListener.
        registerObservers(false);
        OnPayObserver.unRegisterMaskUserTarget(this);

        if (mCurrentTopAnim != null) {
            mCurrentTopAnim.cancel();
            mCurrentTopAnim = null;
        }
        if (mGNAnimList != null) {
            mGNAnimList.clear();
            mGNAnimList = null;
        }
        if (mCurrentGNAnim != null) {
            // Listeners are removed before cancel, so cancelling does not fire onAnimationEnd,
            // which would reset the banner and try to start the next notice.
            mCurrentGNAnim.removeAllListeners();
            mCurrentGNAnim.cancel();
            mCurrentGNAnim = null;
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_nim_p2p_message;
    }

    @Override
    protected NimMessageFragment setFragment() {
        // Reuses the launch extras, or an empty bundle, as the fragment's arguments, and forces
        // the session type to P2P.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putSerializable("type", SessionTypeEnum.P2P);

        // Rewriting these keys with their own values turns a missing boolean into an explicit
        // false and a missing "from" into a null entry.
        extras.putBoolean(
                "gift_pop_immediately",
                extras.getBoolean("gift_pop_immediately"));
        extras.putString("from", extras.getString("from"));

        fragment = new NimMessageFragment();
        fragment.setArguments(extras);
        // The fragment is placed into message_fragment_container and also returned to the base
        // class.
        switchContent(R.id.message_fragment_container, fragment);

        return fragment;
    }

    public void getTopInfo() {
        if (fragment != null) {
            fragment.getChatMsgTopInfo();
        }
    }

    public void setMarketing(VipRetainBean vipRetainBean) {
        // vipRetainBean is dereferenced without a check whenever the fragment exists, so callers
        // must pass a non-null bean.
        if (fragment != null) {
            fragment.setLeftTopMarketData(vipRetainBean.getMarketingImageUrl(), vipRetainBean.getMarketingGotoUrl());
        }
    }

    @Override
    public void onMaskedUser(String loatheAccountId) {
        // Closes the chat only when the masked account is the current peer, including when the
        // mask came from this screen's own report popup.
        if (!TextUtils.isEmpty(loatheAccountId)) {
            if (TextUtils.equals(sessionId, loatheAccountId)) //当前会话有屏蔽用户
                finish();
        }
    }

    public void showRetain(String marketingImageUrl, String marketingGotoUrl) {
        if (fragment != null) {
            fragment.setLeftTopMarketData(marketingImageUrl, marketingGotoUrl);
        }
    }


    //图片直接提交审核,视频先上传封面再提交审核
    @Override
    public void showPhotoUrlInfo(String imageUrls) {
        // A URL without ".mp4" is treated as an image and submitted at once. A video URL gets its
        // cover uploaded first, and is submitted only after that upload succeeds.
        godUrl = imageUrls;
        Log.e("insert", "imageUrls" + imageUrls);
        if (!imageUrls.contains(".mp4")) {
            //图片
            addGoddess(imageUrls);
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);//表单类型

            boolean startUpload = false;
            if (!TextUtils.isEmpty(godUrl)) {
                // mpPath is set to the oldest queued video path from insertPhotoToAdapter. The
                // video's local file is reached through the app's FileProvider authority, and its
                // thumbnail becomes the cover image.
                String videoPath = mpVideoPaths.poll();
                // When the queue is empty, mpPath keeps the last path passed to
                // insertPhotoToAdapter.
                if (videoPath != null) {
                    mpPath = videoPath;
                }
                // A path without the marker uploads nothing, so no submission is made for this
                // URL.
                if (mpPath.endsWith("woshishipin")) {
                    startUpload = true;
                    String tem = mpPath.split("woshishipin")[0];
                    // FileProvider throws IllegalArgumentException if the file is outside the
                    // paths configured for this authority.
                    Uri videoUri = FileProvider.getUriForFile(
                            this,
                            AppUtils.getAppPackageName() + ".fileprovider",
                            new File(tem)
                    );
                    // Kept in a field because onNext reads the thumbnail URI again to delete the
                    // file after the upload.
                    ringDuring = mediaUtils.getRingDuring(this, videoUri);
                    Uri coverUri = ringDuring.getThumbPath();

                    Log.e("TAG", "videoUrl==" + godUrl + "准备上传图片" + "videoUri" + videoUri.toString());
                    String coverPath = fileUtils.getFilePathByUri(coverUri);
                    builder.addFormDataPart("type", "3");
                    File file = new File(coverPath);
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // Unlike uploadPhotoList, the part's filename here is the full cover path, not
                    // only the file name.
                    builder.addFormDataPart("imageFile", coverPath, body);
                }
            }

            if (startUpload) {
                List<MultipartBody.Part> parts = builder.build().parts();

                DialogLoadingUtil.showLoadingDialog(this);

                //调用上传接口
                ApiModel.getInstance().uploadImageInfo(parts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.Observer<ResultResponse<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(ResultResponse<String> result) {
                                // On success the temporary thumbnail is removed from MediaStore
                                // and from disk before the submission.
                                if (result.code == 100) {
                                    Log.e("TAG", "上传图片成功");
                                    DialogLoadingUtil.closeLoadingDialog();
                                    File file = new File(fileUtils.getFilePathByUri(ringDuring.getThumbPath()));
                                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            MediaStore.Images.Media.DATA + "=?",
                                            new String[]{fileUtils.getFilePathByUri(ringDuring.getThumbPath())});
                                    file.delete();
                                    //上传图片视频
                                    addGoddess(imageUrls + "?p=" + result.data);
                                } else {
                                    // On failure the thumbnail file is left in place and nothing
                                    // is submitted.
                                    DialogLoadingUtil.closeLoadingDialog();
                                    ExceptionUtils.serviceException(result.code, result.msg);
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
    }

    private MediaExtraBean ringDuring;

    /**
     * Submits the given URLs for review with type "5" and the stored login ids. No loading dialog
     * is shown, and both code 100 and other codes end in a toast.
     */
    private void addGoddess(String imgs) {
        HashMap<String, String> map = new HashMap<>();
        map.put("imgUrls", imgs);
        map.put("type", "5");
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            map.put("accountId", accountId);

        if (!StringUtils.isEmpty(sessionId))
            map.put("sessionId", sessionId);

        RequestBody body = ApiModel.getRequestBody(map);

        ApiModel.getInstance().setUserAuthAdd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse result) {
                        if (result.code == 100) {
                            Toast.makeText(NimP2PMessageActivity.this, "提交成功，请等待审核结果", Toast.LENGTH_SHORT).show();
                        } else {
                            // A code other than 100 still shows a review-pending toast instead of
                            // an error.
                            Toast.makeText(NimP2PMessageActivity.this, "审核已提交,请耐心等待", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors go to the shared handler; there is no retry.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
