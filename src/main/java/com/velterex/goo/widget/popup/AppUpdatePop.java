/*
 * Shows an app-update prompt that starts a background APK download. For a forced upgrade it cannot
 * be closed. Callers set the data with setAppUpdateBean and then show it through one of the
 * showPopupWindow overloads. Each show adds an entry to the static PopShowingTagList and clears
 * isClickUpdate; each dismiss removes one entry, so the list size follows how many of these
 * prompts are open. MyApplication.isAlwaysConnect is false while the prompt is up, and dismiss
 * sets it back to true only when no download was started.
 */
package com.velterex.goo.widget.popup;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.AppUpdateBean;
import com.velterex.goo.service.ApkDownloadUtils;
import com.velterex.goo.service.InstallUtils;
import com.velterex.goo.widget.library.utils.FileUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AppUpdatePop extends BasePopupWindow  {
    private TextView tvUpdateDesc;
    private ImageView ivDismiss;
    private TextView tvUpdateBtn;
    /**
     * Shared by every instance. Every entry is true, so only the size carries meaning.
     */
    public static List<Boolean> PopShowingTagList = new ArrayList<>();
    private Activity mActivity;
    private AppUpdateBean mAppUpdateBean;
    /**
     * Becomes true once a download has been started since the last show, and decides whether
     * dismiss restores isAlwaysConnect.
     */
    private boolean isClickUpdate;

    public AppUpdatePop(Activity context) {
        super(context);
        this.mActivity = context;
        isClickUpdate = false;
        setOutSideDismiss(false);
        // With outside taps disabled and the back key consumed, the only ways out are the dismiss
        // icon and the update button.
        setOutSideTouchable(false);
        buildView();
        // 事件监听
        setOnDismissListener(new OnDismissListener() {
                                 @Override
                                 public void onDismiss() {
                                     // The emptiness check keeps a dismiss without a matching show
                                     // from throwing.
                                     if (!PopShowingTagList.isEmpty() ) {
                                         PopShowingTagList.remove(0);
                                     }
                                     if (!isClickUpdate) {
                                         MyApplication.isAlwaysConnect =  true;
                                     }
                                 }
                             });
    }

    private void buildView() {
        tvUpdateDesc = findViewById(R.id.tv_pop_update_content);
        tvUpdateBtn = findViewById(R.id.tv_pop_update_btn);
        ivDismiss = findViewById(R.id.iv_pop_update_dismiss);
        ivDismiss.setOnClickListener(view ->{
            dismiss();
        });

        tvUpdateBtn.setOnClickListener(v -> {
            String downloadPath = null;
            // With storage permission and a card present, the file goes to the external storage
            // root. Otherwise it goes to the app's external cache path.
            if (PermissionUtils.isPermissionGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 如果有sd卡优先存放到sd卡,没有则存放到本地app相关目录
                if (FileUtils.hasSdcard()) {
                    downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                } else {
                    downloadPath = FileUtils.getExternalCachePath(mActivity);
                }
            } else {
                downloadPath = FileUtils.getExternalCachePath(mActivity);
            }
            // With no path or no update data, nothing is downloaded, isClickUpdate stays false,
            // and dismiss later restores isAlwaysConnect.
            if (!TextUtils.isEmpty(downloadPath) && mAppUpdateBean != null) {
                // 开始下载新的版本
                ApkDownloadUtils.getInstance().downLoadFile(mAppUpdateBean.getFullUrl(), downloadPath);
                ToastUtils.showShort("已在后台静默下载");
                isClickUpdate = true;
            }

            // For a forced upgrade the prompt stays open after the tap, so the user cannot move
            // on.
            if (!InstallUtils.isForcibleUpgrade(mAppUpdateBean)) {
                dismiss();
            }
        });

    }

    /**
     * Clears isAlwaysConnect at once, even before showing. Passing null only clears the data and
     * that flag.
     */
    public void setAppUpdateBean(AppUpdateBean appUpdateBean) {
        MyApplication.isAlwaysConnect =  false;
        this.mAppUpdateBean = appUpdateBean;
        if (appUpdateBean != null) {
            String desc = appUpdateBean.getDesc();
            if (tvUpdateDesc != null) {
                // Turns literal backslash-n pairs from the update text into real line breaks, so
                // "a\nb" written with a literal backslash shows as two lines.
                String replace = appUpdateBean.getDesc().replace("\\n","\n");
                tvUpdateDesc.setText(replace);
            }
            if (ivDismiss != null) {
                // A forced upgrade hides the close icon, so the update button is the only way left
                // to act.
                if (InstallUtils.isForcibleUpgrade(appUpdateBean)) {
                    ivDismiss.setVisibility(View.GONE);
                } else {
                    ivDismiss.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_check_app_update_layout);
    }


    /**
     * Every show overload runs initAttribute after the base class shows the window, so the tag
     * list and flags stay in step with the number of shows.
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        initAttribute();
    }

    @Override
    public void showPopupWindow(int offsetX, int offsetY) {
        super.showPopupWindow(offsetX, offsetY);
        initAttribute();
    }

    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
        initAttribute();
    }

    private void initAttribute() {
        PopShowingTagList.add(true);
        isClickUpdate = false;
        MyApplication.isAlwaysConnect=false;
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // The back key is consumed for every update, forced or not, so back never closes this
        // prompt.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onDispatchKeyEvent(event);
    }
}
