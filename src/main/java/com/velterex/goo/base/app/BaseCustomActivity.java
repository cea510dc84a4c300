/*
 * A base activity that adds shared behaviour to BaseActivity. Every instance is kept in
 * MyApplication.activities from creation until destruction, so closePreviousMainAct can find open
 * MainActivity screens. It tracks whether it is in the foreground and binds or unbinds
 * LoopRequestService. It also runs the APK install flow: requireInstallPermissionForApk stores the
 * file details and requests permission; onRequestPermissionsResult either installs or opens the
 * unknown-sources settings; onActivityResult checks again and installs. Other helpers cover
 * keyboard detection, persisting startup configuration to SPUtils, full-screen image preview and
 * setting the push avatar.
 */
package com.velterex.goo.base.app;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import cn.udesk.UdeskSDKManager;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.velterex.goo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.velterex.goo.mixpush.DemoPushContentProvider;
import com.velterex.goo.model.AntiSpamBean;
import com.velterex.goo.model.SplashResult;
import com.velterex.goo.service.InstallUtils;
import com.velterex.goo.service.LoopRequestService;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.widget.library.base.mvp.BaseActivity;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * <ul>
 * <li>Package：com.velterex.goo.base.app</li>
 * <li>Description: BaseCustomActivity</li>
 * </ul>
 */

public abstract class BaseCustomActivity<T extends BasePresenter> extends BaseActivity {

    /**
     * 安装apk权限请求码
     */
    private static final int REQUEST_INSTALL_APK = 0x3E7;

    /**
     * True only between onResume and the next onPause, onStop or onDestroy.
     */
    private boolean isResumed;//页面是否在前台可操作状态

    /**
     * These three values are set by requireInstallPermissionForApk and read later by installApk,
     * once the asynchronous permission or settings result arrives.
     */
    private File mFile;
    private String mDestFileDir;
    private String mFileName;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                LoopRequestService.WorkBinder binder = (LoopRequestService.WorkBinder) service;
                //服务已绑定
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Holds the return value of bindService, so unbindService only unbinds a connection that was
     * actually bound.
     */
    protected boolean isBindService = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is registered before super.onCreate, so it is already in the list while
        // subclass setup runs.
        MyApplication.activities.add(this);
        super.onCreate(savedInstanceState);
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isResumed = false;
        MyApplication.activities.remove(this);
    }

    public boolean isActResumed() {
        return isResumed;
    }

    /**
     * 绑定定时请求service
     */
    protected void bindService() {
        isBindService = bindService(new Intent(this, LoopRequestService.class), connection, BIND_AUTO_CREATE);
    }

    protected void unbindService() {
        if (isBindService) {
            unbindService(connection);
            // Resetting the flag makes a second call do nothing; Android throws if a connection
            // that is not bound is unbound.
            isBindService = false;
        }
    }


    /**
     * 检测grantResults是否都是已授权
     */
    public boolean hasAllPermissionGranted(@NonNull int[] grantResults) {
        // An empty results array gives true, because no entry is PERMISSION_DENIED.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 关闭之前打开的MainActivity，避免语聊房类型切换时打开多个MainActivity界面
     */
    public void closePreviousMainAct() {
        // finish() only schedules destruction, so the list does not change during the loop; each
        // finished activity removes itself later, in onDestroy.
        for (Activity activity : MyApplication.activities) {
            if (activity instanceof MainActivity) {
                activity.finish();
            }
        }
    }

    /**
     * 版本更新时请求安装权限
     */
    public void requireInstallPermissionForApk(File mFile, String mDestFileDir, String mFileName) {
        this.mFile = mFile;
        this.mDestFileDir = mDestFileDir;
        this.mFileName = mFileName;
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                REQUEST_INSTALL_APK);
    }

    private void installApk() {
        // Installs only after requireInstallPermissionForApk has stored a non-null file and
        // non-empty directory and file name.
        if (mFile != null && !TextUtils.isEmpty(mDestFileDir) && !TextUtils.isEmpty(mFileName)) {
            InstallUtils.installNewestApk(this, mFile, mDestFileDir, mFileName);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_INSTALL_APK:
                if (hasAllPermissionGranted(grantResults)) {
                    installApk();
                } else {
                    // On API 26 and above, a denial opens this app's "install unknown apps"
                    // settings page with request code 105. On older versions a denial does
                    // nothing.
                    if (Build.VERSION.SDK_INT >= 26) {
                        Intent packageURI = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        packageURI.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(packageURI, 105);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the settings screen started with code 105 leads to another
        // check. API 26 and above use canRequestPackageInstalls; lower versions check the runtime
        // permission.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= 26) {
                boolean hasPermission = getPackageManager().canRequestPackageInstalls();
                if (hasPermission) {
                    installApk();
                }
            } else {
                if (PermissionUtils.isPermissionGranted(this, Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                    installApk();
                }
            }
        }
    }

    /**
     * 判断键盘是否显示
     *
     * @param rootView 在activity onCreate里面setContentView(View view)，view即为rootView
     *                 也可以使用LinearLayout parentLayout=(LinearLayout)findViewById(R.id.parent)，parentLayout即为rootView
     */
    public boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        Point point = new Point();
        // getRealSize gives the full display height, including system bars.
        getWindowManager().getDefaultDisplay().getRealSize(point);
        int screenHeight = point.y;//获取屏幕的高度
        int differentHeight = screenHeight / 6;//临界值取屏幕高度的1/6
        int heightDiff = 0;
        rootView.getWindowVisibleDisplayFrame(r);//获取root在窗体的可视区域
        //获取root在窗体的不可视区域高度(被软键盘遮挡的高度)
        heightDiff = rootView.getBottom() - r.bottom;
        //若不可视区域高度大于临界值，则推断为键盘显示状态
        boolean isKeyboardShown = heightDiff > differentHeight;
        return isKeyboardShown;
    }

    public void saveInitInfo(int code, SplashResult result) {
        // Nothing is saved unless the code is 100 and a result is present. Every value goes to the
        // default SPUtils store, so a key that is skipped keeps its earlier value.
        if (code != 100 || result == null) {
            return;
        }
        SPUtils.getInstance().put("init_info_id", result.getId());
        SPUtils.getInstance().put("init_info_key", result.getKey());
        SPUtils.getInstance().put("init_app_key", result.getYunxinAppKey());
        // A status that cannot be parsed falls back to 0, which turns online audit off.
        MyApplication.setOnLineAudit(NumberUtils.parseInt(result.getAuditStatus(), 0) == 1);
        SPUtils.getInstance().put("fullScreenReplyCloseActionType", result.getFullScreenReplyCloseActionType());
        SPUtils.getInstance().put("oaidSystemVersion", result.getOaidSystemVersion());
        //是否允许截屏和录屏，保存截屏和录屏警告弹框是否还需弹出的标识屏幕截屏和录屏权限标识
        SPUtils.getInstance().put("screenShotSwitch", result.isScreenShotSwitch());
        SPUtils.getInstance().put("showCustomerType", result.getShowCustomerType());
        SPUtils.getInstance().put("showCustomerContent", result.getShowCustomerContent());
        SPUtils.getInstance().put("udeskKey", result.getUdeskKey());
        SPUtils.getInstance().put("udeskId", result.getUdeskId());
        SPUtils.getInstance().put("udeskDomain", result.getUdeskDomain());
        SPUtils.getInstance().put("customerRightDes", result.getCustomerRightDes());
        SPUtils.getInstance().put("customerLeftDes", result.getCustomerLeftDes());
        // Normalises a null or empty icon to an empty string before storing it.
        if (TextUtils.isEmpty(result.getTopicMenuIcon())) {
            SPUtils.getInstance().put("topicMenuIcon", "");
        } else {
            SPUtils.getInstance().put("topicMenuIcon", result.getTopicMenuIcon());
        }
        // Udesk is initialised from the result's own values, not from the ones just saved.
        UdeskSDKManager.getInstance().initApiKey(this, result.getUdeskDomain(), result.getUdeskKey(), result.getUdeskId());
        //注册弹框替换的头像和昵称
        if (result.getRegisterConfig() != null) {
            SPUtils.getInstance().put("maleAvatarType", result.getRegisterConfig().getMaleAvatarType());
            SPUtils.getInstance().put("nickNameType", result.getRegisterConfig().getNickNameType());
            SPUtils.getInstance().put("sexFirst", result.getRegisterConfig().getSexFirst());
        }
        MyApplication.setTuiguangAudit(result.getTuiguangStatus() == 1);
        //进入单聊页面，接收防骚扰的提示信息内容
        AntiSpamBean antiSpamBean = result.getAntiSpam();
        // Anti-spam settings are stored as JSON, and only when a remind entry is present.
        if (antiSpamBean != null && antiSpamBean.getRemind() != null) {
            String msg = GsonUtils.getInstance().toJson(antiSpamBean);
            SPUtils.getInstance().put("key_anti_spam_remind", msg);
        }
        //系统免费礼物配置
        if (result.getGiveGift() != null) {
            String msg = GsonUtils.getInstance().toJson(result.getGiveGift());
            SPUtils.getInstance().put("key_system_free_gift", msg);
        }
    }

    public void previewFullScreenImages(ArrayList<String> images, int position) {
        if (images == null || images.isEmpty()) {
            return;
        }
        BGAPhotoPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
        intentBuilder.previewPhotos(images).currentPosition(position);
        // A save directory under external storage is offered only when write permission is already
        // granted; otherwise the preview opens without it.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            intentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
        }
        startActivity(intentBuilder.build());
    }

    public void saveMsgPayLoadAvatarUrl(String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        // The avatar is applied only when NIM's custom push content provider is a
        // DemoPushContentProvider; otherwise the call does nothing.
        DemoPushContentProvider pushProvider = NimUIKitImpl.getCustomPushContentProvider() instanceof DemoPushContentProvider ? (DemoPushContentProvider) NimUIKitImpl.getCustomPushContentProvider() : null;
        if (null != pushProvider) {
            pushProvider.setUserAvatarUrl(avatarUrl);
        }
    }
}
