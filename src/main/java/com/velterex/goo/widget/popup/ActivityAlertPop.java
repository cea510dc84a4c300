/*
 * Shows a popup for one ActivityAlertBean's custom alert: an image, plus optional text and an
 * optional button. Tapping the image (type 2) or the button (type 1) opens the alert's goto URL
 * through ActivitySkipUtils and then closes the popup. onCreateContentView inflates the layout and
 * binds the views, and the constructor then rounds the container and fills the views through
 * buildView. Tapping outside the popup also dismisses it.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;
import com.velterex.goo.model.ActivityAlertBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 活动弹框
 */

public class ActivityAlertPop extends BasePopupWindow {
    @BindView(R.id.iv_pop_activity_alert)
    ImageView ivAlert;
    @BindView(R.id.tv_pop_activity_alert_content)
    TextView tvContent;
    @BindView(R.id.tv_pop_activity_alert_btn)
    TextView tvBtn;
    @BindView(R.id.ct_activity_alert)
    QMUIConstraintLayout ctContainer;
    private Context mContext;
    private ActivityAlertBean activityAlertBean;

    /**
     * The context and bean are stored before buildView runs, because buildView reads both. The 15
     * dip corner radius is turned into pixels by DensityUtils.dip2px for the device's density.
     */
    public ActivityAlertPop(Context context, ActivityAlertBean alertBean) {
        super(context);
        mContext = context;
        activityAlertBean = alertBean;
        ctContainer.setRadius(DensityUtils.dip2px( context, 15));
        buildView();
        setOutSideDismiss(true);
    }

    /**
     * Does nothing unless both the bean and its custom alert are non-null. Only types 2 and 1
     * change the views, so any other type leaves the layout as inflated. Each call sets the click
     * listeners again and replaces earlier ones.
     */
    private void buildView() {
        if (activityAlertBean != null) {
            ActivityAlertBean.CustomAlertBean customAlert = activityAlertBean.getCustomAlert();
            if (customAlert != null) {
                // type 2：整图可点击，隐藏文字和按钮；type 1：图片加文字和按钮
                if (customAlert.getType() == 2) {
                    // In type 2 the whole image is the tap target. An empty or null goto URL skips
                    // navigation but still dismisses.
                    ivAlert.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(customAlert.getGotoUrl())) {
                            ActivitySkipUtils.onInterceptUrl(mContext, customAlert.getGotoUrl(), false);
                        }
                        dismiss();
                    });
                    Glide.with(mContext).load(customAlert.getImageUrl()).into(ivAlert);
                    tvContent.setVisibility(View.GONE);
                    tvBtn.setVisibility(View.GONE);
                } else if (customAlert.getType() == 1) {
                    // The text and the button each hide when their value is empty or null, so a
                    // type 1 alert can show just the image.
                    if (TextUtils.isEmpty(customAlert.getContent())) {
                        tvContent.setVisibility(View.GONE);
                    } else {
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(customAlert.getContent());
                    }
                    if (TextUtils.isEmpty(customAlert.getBtnName())) {
                        tvBtn.setVisibility(View.GONE);
                    } else {
                        tvBtn.setVisibility(View.VISIBLE);
                        tvBtn.setText(customAlert.getBtnName());
                    }
                    Glide.with(mContext).load(customAlert.getImageUrl()).into(ivAlert);
                    // The listener is attached even when the button is GONE; it can only be tapped
                    // once a name makes it visible.
                    tvBtn.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(customAlert.getGotoUrl())) {
                            ActivitySkipUtils.onInterceptUrl(mContext, customAlert.getGotoUrl(), false);
                        }
                        dismiss();
                    });
                }
            }
        }
    }

    @Override
    public View onCreateContentView() {
        // buildView checks for a null bean, so this call changes nothing if it runs before the
        // constructor stores the bean.
        View view = createPopupById(R.layout.popup_activity_alert_layout);
        ButterKnife.bind(this, view);
        buildView();
        return view;
    }
}
