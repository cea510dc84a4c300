/*
 * Abstract base activity that sets the layout a subclass names, binds views, and then calls
 * subclass hooks in a fixed order: bundle data, views, listeners, data. A presenter in mPresenter
 * is subscribed during creation and unsubscribed on destroy. The rest are shared helpers: header
 * setters for one common header view, launch shortcuts, system bar sizing and immersive flags,
 * touch hit tests, and image URIs that switch to FileProvider content URIs from API 24.
 */
package com.velterex.goo.widget.library.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velterex.goo.widget.library.R;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Activity的基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    /**
     * Must be assigned before onCreate reaches the subscribe check, for example in a field
     * initializer; a presenter assigned later is not subscribed here but is still unsubscribed in
     * onDestroy.
     */
    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and ButterKnife binds before any init hook runs, so bound fields are
        // usable inside initView and the hooks after it.
        setContentView(getContentView());
        ButterKnife.bind(this);
        // Net effect of both checks: portrait on every API level except 26, where orientation is
        // left unspecified; the second check sets portrait again for levels up to 24 and from 28,
        // which the first branch already chose for them.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (null != mPresenter) {
            mPresenter.subscribe();
        }
        // These hooks run on every creation, including recreation after a configuration change,
        // when savedInstanceState is non-null.
        initBundleData(savedInstanceState);
        initView();
        initListener();
        initData();
        // Only a warning: the setup above has already run whether or not the network is connected.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(getString(R.string.toast_net_unconnected));
        }
    }

    /**
     *
     * @param tv 状态栏底部的TextView ，需要制定其高度为status height
     */
    public void dealStatusBar(View tv) {
        // Below KitKat the view is left unchanged. The view must already have layout params, as
        // one inflated into a parent does; if getStatusBarHeight fails it returns 0 and the view
        // collapses to zero height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            int statusHeight = getStatusBarHeight();//单位为像素(px)，非dp
            //调整状态栏padding-top顶部位置
            ViewGroup.LayoutParams params = tv.getLayoutParams();
            params.height = statusHeight;
            tv.setLayoutParams(params);
        }
    }

    protected boolean isNeedColorStatusBar(){
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the subscribe in onCreate; the null check lets screens run without a
        // presenter.
        if(null != mPresenter) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * 通用启动界面
     * @param cls
     */
    public void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, null);
    }

    /**
     * 通用启动界面（带返回值）
     * @param cls
     */
    public void startActivityForResult(Class<? extends Activity> cls, int requestCode) {
        this.startActivityForResult(cls, null, requestCode);
    }

    /**
     * 通用启动界面（带返回值）
     * @param cls
     */
    public void startActivityForResult(Class<? extends Activity> cls, Bundle extras, int requestCode) {
        // Builds an explicit intent for cls in this app; a null bundle means no extras are added.
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (null != extras) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 通用启动界面
     * @param cls
     */
    public void startActivity(Class<? extends Activity> cls, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (null != extras) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Optional hook, empty by default; it gets the same bundle as onCreate, which is null on a
     * fresh start.
     */
    protected void initBundleData(Bundle savedInstanceState) {}

    /**
     * 获取根布局
     * @return
     */
    public abstract int getContentView();

    /**
     * 初始化界面
     */
    public abstract void initView();

    /**
     * 设置事件监听
     */
    public abstract void initListener();

    /**
     * 二级界面数据初始化
     */
    public abstract void initData();

    /**
     * 设置头布局左蓝
     * @param leftTxt
     */
    public void setHeaderLeftTxt(String leftTxt, View.OnClickListener listener) {
        // Every header setter searches the content for view_header_comment_root and does nothing
        // if it is absent; each child is null-checked on its own, so a header missing some
        // children is still partly updated.
        View vHeader = findViewById(R.id.view_header_comment_root);
        if (null != vHeader) {
            TextView txtHeaderContent = (TextView) vHeader.findViewById(R.id.tv_headerview_left_txt);
            View vLogoContainerLeftContainer = vHeader.findViewById(R.id.fl_headerview_left_logo_container);
            // Text and logo container share the left slot, so showing the text hides the
            // container. A null listener removes the text's click handler.
            if (null != txtHeaderContent) {
                txtHeaderContent.setVisibility(View.VISIBLE);
                txtHeaderContent.setText(leftTxt);
                txtHeaderContent.setOnClickListener(listener);
            }
            if (null != vLogoContainerLeftContainer) {
                vLogoContainerLeftContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置头布局左侧
     * @param leftTxt
     */
    public void setHeaderLeftTxt(String leftTxt) {
        setHeaderLeftTxt(leftTxt, null);
    }

    /**
     * Resolves the string resource and sets no click listener.
     */
    public void setHeaderLeftTxt(int txtResId) {
        setHeaderLeftTxt(getString(txtResId));
    }

    /**
     * 设置头布局左侧
     * @param leftDrawable
     */
    public void setHeaderLeftLogo(Drawable leftDrawable, View.OnClickListener listener) {
        View vHeader = findViewById(R.id.view_header_comment_root);
        if (null != vHeader) {
            TextView txtHeaderContent = (TextView) vHeader.findViewById(R.id.tv_headerview_left_txt);
            ImageView imgHeaderLogo = (ImageView) vHeader.findViewById(R.id.iv_headerview_left_logo);
            View vLogoContainerLeftContainer = vHeader.findViewById(R.id.fl_headerview_left_logo_container);
            // The listener goes on both container and image, so a tap on either reaches it; the
            // left text is hidden because it shares the slot.
            if (null != vLogoContainerLeftContainer) {
                vLogoContainerLeftContainer.setVisibility(View.VISIBLE);
                vLogoContainerLeftContainer.setOnClickListener(listener);
            }
            if (null != imgHeaderLogo) {
                imgHeaderLogo.setVisibility(View.VISIBLE);
                imgHeaderLogo.setImageDrawable(leftDrawable);
                imgHeaderLogo.setOnClickListener(listener);
            }
            if (null != txtHeaderContent) {
                txtHeaderContent.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 设置头布局左侧
     * @param leftDrawable
     */
    public void setHeaderLeftLogo(int leftDrawable, View.OnClickListener listener) {
        setHeaderLeftLogo(ContextCompat.getDrawable(this, leftDrawable), listener);
    }

    /**
     * 设置头布局中间
     * @param centerTxt
     */
    public void setHeaderTitle(CharSequence centerTxt) {
        // The center slot shows either the title text or the icon: this shows the text and hides
        // the icon, and setHeaderCenterLogo does the reverse.
        View vHeader = findViewById(R.id.view_header_comment_root);
        if (null != vHeader) {
            TextView txtHeaderContent = (TextView) vHeader.findViewById(R.id.tv_headerview_center_txt);
            ImageView imgHeaderLogo = (ImageView) vHeader.findViewById(R.id.iv_headerview_center_icon);
            if (null != txtHeaderContent) {
                txtHeaderContent.setVisibility(View.VISIBLE);
                txtHeaderContent.setText(centerTxt);
            }
            if (null != imgHeaderLogo) {
                imgHeaderLogo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置头布局中间
     * @param centerTxt
     */
    public void setHeaderTitle(int centerTxt) {
        setHeaderTitle(getString(centerTxt));
    }

    /**
     * 设置头部中间
     * @param centerDrawable
     */
    public void setHeaderCenterLogo(Drawable centerDrawable, View.OnClickListener listener) {
        View vHeader = findViewById(R.id.view_header_comment_root);
        if (null != vHeader) {
            TextView txtHeaderContent = (TextView) vHeader.findViewById(R.id.tv_headerview_center_txt);
            ImageView imgHeaderLogo = (ImageView) vHeader.findViewById(R.id.iv_headerview_center_icon);
            if (null != imgHeaderLogo) {
                imgHeaderLogo.setVisibility(View.VISIBLE);
                imgHeaderLogo.setImageDrawable(centerDrawable);
                imgHeaderLogo.setOnClickListener(listener);
            }
            if (null != txtHeaderContent) {
                txtHeaderContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置头部中间
     * @param centerDrawable
     */
    public void setHeaderCenterLogo(int centerDrawable, View.OnClickListener listener) {
        setHeaderCenterLogo(ContextCompat.getDrawable(this, centerDrawable), listener);
    }

    /**
     * 设置头布局右侧
     * @param rightTxt
     */
    public void setHeaderRightTxt(String rightTxt, View.OnClickListener listener) {
        // Same rules as setHeaderLeftTxt for the right slot: the right text gets the listener and
        // the right logo container is hidden.
        View vHeader = findViewById(R.id.view_header_comment_root);
        if (null != vHeader) {
            TextView txtHeaderContent = (TextView) vHeader.findViewById(R.id.tv_headerview_right_txt);
            View vLogoContainerRightContainer = vHeader.findViewById(R.id.fl_headerview_right_logo_container);
            if (null != txtHeaderContent) {
                txtHeaderContent.setVisibility(View.VISIBLE);
                txtHeaderContent.setText(rightTxt);
                txtHeaderContent.setOnClickListener(listener);
            }
            if (null != vLogoContainerRightContainer) {
                vLogoContainerRightContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置头布局右侧
     * @param rightTxt
     */
    public void setHeaderRightTxt(int rightTxt, View.OnClickListener listener) {
        setHeaderRightTxt(getString(rightTxt), listener);
    }

    /**
     * 设置头布局右侧
     * @param rightDrawable
     */
    public void setHeaderRightLogo(Drawable rightDrawable, View.OnClickListener listener) {
        // Same rules as setHeaderLeftLogo for the right slot: container and image both carry the
        // listener and the right text is hidden.
        View vHeader = findViewById(R.id.view_header_comment_root);
        if (null != vHeader) {
            TextView txtHeaderContent = (TextView) vHeader.findViewById(R.id.tv_headerview_right_txt);
            ImageView imgHeaderLogo = (ImageView) vHeader.findViewById(R.id.iv_headerview_right_logo);
            View vLogoContainerRightContainer = vHeader.findViewById(R.id.fl_headerview_right_logo_container);
            if (null != vLogoContainerRightContainer) {
                vLogoContainerRightContainer.setVisibility(View.VISIBLE);
                vLogoContainerRightContainer.setOnClickListener(listener);
            }
            if (null != imgHeaderLogo) {
                imgHeaderLogo.setVisibility(View.VISIBLE);
                imgHeaderLogo.setImageDrawable(rightDrawable);
                imgHeaderLogo.setOnClickListener(listener);
            }
            if (null != txtHeaderContent) {
                txtHeaderContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置头布局右侧
     * @param rightDrawable
     */
    public void setHeaderRightLogo(int rightDrawable, View.OnClickListener listener) {
        setHeaderRightLogo(ContextCompat.getDrawable(this, rightDrawable), listener);
    }

    public static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * 进入到APP系统的设置页面
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI is the scheme followed by this package name, for example
        // package:com.example.app, which opens this app's own details page.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * Same settings page, started for a result so the caller gets requestCode back in
     * onActivityResult when the user returns.
     */
    public void startAppSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivityForResult(intent, requestCode);
    }

    /**
     * 设置状态栏沉寝模式
     * @param hideNavi
     * @return 设置的systemUiVisibility
     */
    public int setImmersiveStatusBar(boolean hideNavi) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Below Lollipop nothing changes and the current flags are returned as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (hideNavi) {
                // Translucent flags are cleared because while they are set the window does not
                // apply the bar colors set below.
                window.clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                // Content is laid out behind both the status bar and the navigation bar; these
                // layout flags do not hide either bar.
                int visibilityFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 保持布局框架稳定
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        ;

                // setSystemUiVisibility replaces the whole flag set, so any flag set earlier, such
                // as a light status bar flag, is dropped.
                decorView.setSystemUiVisibility(visibilityFlag);
            } else {
                // Only the status bar area is drawn over here; the navigation bar's flags and
                // color are left as they were.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                int visibilityFlag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 保持布局框架稳定
                        ;

                decorView.setSystemUiVisibility(visibilityFlag);
            }
            // Required for setStatusBarColor and setNavigationBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏透明，由上层布局变色
            window.setStatusBarColor(Color.TRANSPARENT);
            if(hideNavi){
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
        }
        // Returned so a caller can OR further flags into it and set them again.
        return decorView.getSystemUiVisibility();
    }

    /**
     * 得到应用的根布局
     */
    public View getContentRootView() {
        // The root of the layout passed to setContentView, as the first child of the platform
        // content frame; null if no layout was set.
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * 获取系统状态栏高度
     * @return 状态栏像素高度
     */
    public int getStatusBarHeight() {
        try {
            // The internal dimen field holds a resource id, which getDimensionPixelSize turns into
            // pixels for the current density. A missing class or field, denied access or a parse
            // failure all end in the catch and a return of 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            /*
             * Resources.getDimension, Resources.getDimensionPixelSize and
             * Resources.getDimensionPixelOffset all take dimension (units of
             * measurement) value as parameter and convert it into different
             * types of formatting. Following is respective docs:
             * getDimension(int id) :Retrieve a dimensional for a particular
             * resource ID. getDimensionPixelOffset(int id): Retrieve a
             * dimensional for a particular resource ID for use as an offset in
             * raw pixels and getDimensionPixelSize
             */
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Get navigation bar height
     */
    public int getNavigationBarHeight() {
        Resources resources = getResources();
        // Looked up by name in the android package at runtime, giving pixels; getIdentifier
        // returns 0 when no such resource exists, and nothing is caught here.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        // 获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    /**
     * 是否超出某个控件（View）
     * @param context
     * @param event
     * @return
     */
    public boolean isOutOfBounds(Context context, MotionEvent event) {
        // The event must be in window coordinates, as events delivered to the activity are, for
        // the comparison with the decor view size to hold.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Touch slop widens the window on every side. Example: slop 8 and a 1080-wide decor view:
        // x = -8 and x = 1088 count as inside, x = -9 and x = 1089 as outside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return ((x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop)));
    }

    /**
     * 坐标事件是否落在制定的View
     * @param targetView
     * @param motionEvent
     * @return
     */
    public boolean isMotionEventIncludedView(View targetView, MotionEvent motionEvent) {
        boolean isIn = false;
        if(null != targetView && null != motionEvent){
            int[] locations = new int[]{0,0};
            // Window coordinates of the view's top-left corner; the event must use the same
            // coordinates, as in the activity's dispatchTouchEvent.
            targetView.getLocationInWindow(locations);
            int targetViewX = locations[0];
            int targetViewY = locations[1];
            int targetViewX2 = targetViewX + targetView.getWidth();
            int targetViewY2 = targetViewY + targetView.getHeight();

            // Strict comparisons exclude the edges. Example: a 50x40 view at (100,200) contains
            // (120,220) but not (100,220) or (150,220).
            if(motionEvent.getX() > targetViewX && motionEvent.getX() < targetViewX2
                    && motionEvent.getY() > targetViewY && motionEvent.getY() < targetViewY2
                    ){
                isIn = true;
            }
        }
        return isIn;
    }

    /**
     * 生成一个Uri作为拍照完毕后的文件存储
     *
     * @return Uri对象
     */
    public Uri generateImageUri(boolean isHighQuality) {
        // getExternalCacheDir is null when shared storage is unavailable; the public Pictures
        // directory is the fallback.
        File formalCacheDir = getExternalCacheDir();
        if(null == formalCacheDir) {
            formalCacheDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        // Names differ by prefix and carry the current time in milliseconds, so two calls with the
        // same flag in one millisecond name the same file. Only a path is formed; no file is
        // created.
        String fName = isHighQuality ? "Camera_cache_photo_" + System.currentTimeMillis() + ".jpg" : "Crop_photo_" + System.currentTimeMillis() + ".jpg";
        File file = new File(formalCacheDir, fName);
        // High quality always gets a file URI. Otherwise, from API 24, a FileProvider URI with
        // authority package name plus .fileprovider is built, and getUriForFile throws if no
        // provider with that authority covers the directory.
        return isHighQuality ? Uri.fromFile(file) :
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file)
                        : Uri.fromFile(file);
    }

    /**
     * 检查摄像头是否存在
     * @return
     */
    public boolean checkCameraHardware() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)){
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    /**
     * 通过文件路径获取Uri
     * @param filePath
     * @return
     */
    public Uri getUriFromFilePath(String filePath) {
        // A null or empty path gives null; the file itself need not exist.
        if(TextUtils.isEmpty(filePath))return null;
        File file = new File(filePath);
        Uri resultUri = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // If the path lies outside the provider's configured paths, the exception is
                // printed and null is returned.
                resultUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            } catch (Exception ex){
                ex.printStackTrace();
            }
        } else {
            resultUri = Uri.fromFile(file);
        }
        return resultUri;
    }
}
