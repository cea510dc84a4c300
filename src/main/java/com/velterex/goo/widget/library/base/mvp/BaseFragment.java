/*
 * Abstract base fragment that inflates the layout a subclass names, binds it with ButterKnife and
 * spreads setup hooks over the lifecycle: views and listeners in onViewCreated, data in the later
 * onActivityCreated. A presenter in mPresenter is subscribed when the view is created and
 * unsubscribed in onDestroy. Helpers launch activities, set header items inside the fragment's own
 * view, build an empty-state view, and pass settings and URI work on to a host BaseActivity.
 */
package com.velterex.goo.widget.library.base.mvp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.velterex.goo.widget.library.R;

/**
 * Fragment的基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    /**
     * Assign before onViewCreated, for example in a field initializer or onCreate, or it is not
     * subscribed.
     */
    protected T mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager attaches the returned view.
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so initData can rely on views and listeners being set up.
        initData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, which can happen more than once for one instance when its
        // view is recreated, while unSubscribe runs only once in onDestroy.
        if(null != mPresenter) {
            mPresenter.subscribe();
        }
        initView(view);
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        Intent intent = new Intent();
        // getActivity is the context, so these launchers need the fragment to be attached.
        intent.setClass(getActivity(), cls);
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
        intent.setClass(getActivity(), cls);
        if (null != extras) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * 获取根布局
     * @return
     */
    public abstract int getContentView();

    /**
     * 初始化界面
     * @param rootView
     */
    public abstract void initView(View rootView);

    /**
     * 设置事件监听
     */
    public abstract void initListener();

    /**
     * 二级界面数据初始化
     */
    public abstract void initData();

    /**
     * 前往系统的应用设置页面
     */
    public void startAppSettings() {
        // Does nothing when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.startAppSettings();
        }
    }

    /**
     * 获取宿主Activity
     * @return
     */
    protected BaseActivity getHostAct() {
        // Unchecked cast: a host of another type throws ClassCastException, and a detached
        // fragment gets null.
        return (BaseActivity) getActivity();
    }

    /**
     * 获取一个空的AdapterView
     * @param parentViewOfAdapterView AdapterView的父容器
     * @return
     */
    public View getEmptyView(ViewGroup parentViewOfAdapterView) {
        return getEmptyView(parentViewOfAdapterView, false);
    }
    /**
     * 获取一个空的AdapterView
     * @param parentViewOfAdapterView AdapterView的父容器
     * @param isNeedHideBottom 是否需要将父View下半部分的相关元素隐藏或设置不可见
     * @return
     */
    public View getEmptyView(ViewGroup parentViewOfAdapterView, boolean isNeedHideBottom) {
        // The parent supplies layout params only and the view is not attached, so the caller adds
        // it. With the flag set, the no-data image is shown and the description text is cleared;
        // otherwise the layout's defaults stay.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, parentViewOfAdapterView, false);
        final ImageView vEmptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty_image);
        final TextView txtEmptyDir = (TextView) emptyView.findViewById(R.id.tv_empty_dir);
        if(isNeedHideBottom) {
            vEmptyImage.setVisibility(View.VISIBLE);
            vEmptyImage.setImageResource(R.mipmap.ic_data_nothing);
            txtEmptyDir.setText("");
        }
        return emptyView;
    }

    public void setHeaderTitle(int centerTxt) {
        setHeaderTitle(getString(centerTxt));
    }

    /**
     * 设置头布局中间
     * @param centerTxt
     */
    public void setHeaderTitle(CharSequence centerTxt) {
        // Searches only this fragment's view, which is null before onCreateView and after
        // onDestroyView, so the call then does nothing.
        View rootView = getView();
        if(null == rootView)return;
        View vHeader = rootView.findViewById(R.id.view_header_comment_root);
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
     * 设置头布局左侧
     * @param leftDrawable
     */
    public void setHeaderLeftLogo(int leftDrawable, View.OnClickListener listener) {
        setHeaderLeftLogo(ContextCompat.getDrawable(getActivity(), leftDrawable), listener);
    }

    /**
     * 设置头布局左侧
     * @param leftDrawable
     */
    public void setHeaderLeftLogo(Drawable leftDrawable, View.OnClickListener listener) {
        // Same left-slot rules as BaseActivity: container and image share the listener and the
        // left text is hidden.
        View rootView = getView();
        if(null == rootView)return;
        View vHeader = rootView.findViewById(R.id.view_header_comment_root);
        if (null != vHeader) {
            TextView txtHeaderContent = (TextView) vHeader.findViewById(R.id.tv_headerview_left_txt);
            ImageView imgHeaderLogo = (ImageView) vHeader.findViewById(R.id.iv_headerview_left_logo);
            View vLogoContainerLeftContainer = vHeader.findViewById(R.id.fl_headerview_left_logo_container);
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

    public Uri getUriFromFilePath(String filePath) {
        // Returns null when the host is not a BaseActivity or the fragment is detached, and also
        // whenever the host's own lookup fails.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            return baseActivity.getUriFromFilePath(filePath);
        }
        return null;
    }

    /**
     * 生成一个Uri作为拍照完毕后的文件存储
     *
     * @return Uri对象
     */
    public Uri generateImageUri(boolean isHighQuality) {
        // Delegates to the host's generateImageUri; null when the host is not a BaseActivity or
        // the fragment is detached.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            return baseActivity.generateImageUri(isHighQuality);
        }
        return null;
    }
}
