/*
 * Shows a system notice as one tappable image. The constructor stores the bean, builds the views,
 * then allows or blocks outside dismissal from the custom alert's canClose flag. Tapping the image
 * follows the first button's gotoUrl through ActivitySkipUtils. A null bean or custom alert hides
 * the close button, leaves the popup dismissible from outside and loads no image.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.model.CustomAlertBean;
import com.velterex.goo.model.SystemNotifyAlertBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 基于 razerdp BasePopupWindow 的系统通知图片弹窗
 */
public class SystemImagePop extends BasePopupWindow {

    private Context mActivity;
    @BindView(R.id.iv_popup_notify_image_close)
    ImageView ivClose;
    @BindView(R.id.iv_notify_image_pic)
    ImageView ivPic;

    private SystemNotifyAlertBean systemNotifyAlertBean;//系统通知弹窗
    /**
     * buildView runs before the outside flags are set and uses the ButterKnife fields assigned in
     * onCreateContentView.
     */
    public SystemImagePop(Context mActivity, SystemNotifyAlertBean systemNotifyAlertBean) {
        super(mActivity);
        this.mActivity = mActivity;
        this.systemNotifyAlertBean = systemNotifyAlertBean;
        buildView();

        // Only an alert that explicitly forbids closing locks the popup. A missing bean or alert
        // counts as closable.
        if (systemNotifyAlertBean!=null&&systemNotifyAlertBean.getCustomAlert()!=null&&!systemNotifyAlertBean.getCustomAlert().isCanClose()){
            setOutSideDismiss(false);
            setOutSideTouchable(false);
        }else{
            setOutSideDismiss(true);
            setOutSideTouchable(true);
        }


    }


    private void buildView(){
        // The close icon appears only when the alert asks for a delete button.
        if (systemNotifyAlertBean!=null&&systemNotifyAlertBean.getCustomAlert()!=null&&systemNotifyAlertBean.getCustomAlert().isHasDelButton()){
            ivClose.setVisibility(View.VISIBLE);
        }else{
            ivClose.setVisibility(View.GONE);
        }

        ivClose.setOnClickListener(view -> dismiss());
        // The tap acts only when at least one button exists. A non-empty gotoUrl is opened and
        // then the popup dismisses, an empty one just dismisses, and with no buttons the tap is
        // ignored and the popup stays.
        ivPic.setOnClickListener(view ->{
            if (systemNotifyAlertBean!=null&&systemNotifyAlertBean.getCustomAlert()!=null&&systemNotifyAlertBean.getCustomAlert().getButtons()!=null&&systemNotifyAlertBean.getCustomAlert().getButtons().size()!=0){

                if (!TextUtils.isEmpty(((CustomAlertBean.ButtonsBean) systemNotifyAlertBean.getCustomAlert().getButtons().get(0)).getGotoUrl())){
                    ActivitySkipUtils.onInterceptUrl(mActivity, ((CustomAlertBean.ButtonsBean) systemNotifyAlertBean.getCustomAlert().getButtons().get(0)).getGotoUrl(),false);
                    dismiss();
                }else{
                    dismiss();
                }
            }
        });

        // Like the checks above, the image loads only when the bean and custom alert are present.
        if (systemNotifyAlertBean!=null&&systemNotifyAlertBean.getCustomAlert()!=null){
            Glide.with(mActivity).load(systemNotifyAlertBean.getCustomAlert().getImageUrl()).into(ivPic);
        }

    }

    /**
     * ButterKnife fills ivClose and ivPic here through SystemImagePop_ViewBinding.
     */
    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.pop_system_image_layout);
        ButterKnife.bind(this, v);
        return v;
    }
}
