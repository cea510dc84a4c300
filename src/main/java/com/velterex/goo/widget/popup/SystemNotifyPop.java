/*
 * Shows a system notice that can combine a title, scrollable text, an image and one or two
 * buttons. Views are looked up by id in buildView, and setVisiAble reveals only the parts the
 * CustomAlert supplies. The first button is the consent action and the second the cancel action,
 * each opening its gotoUrl through ActivitySkipUtils before dismissing. Outside dismissal follows
 * the alert's canClose flag.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.CustomAlertBean;
import com.velterex.goo.model.SystemNotifyAlertBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 基于 razerdp BasePopupWindow 的系统通知弹窗
 */
public class SystemNotifyPop extends BasePopupWindow {

    private Context mActivity;
    private TextView tv_popup_notify_title;
    private TextView tv_popup_notify_cancel;
    private TextView tv_popup_notify_consent;
    private SystemNotifyAlertBean systemNotifyAlertBean;//系统通知弹窗

    private ImageView iv_popup_notify_close;
    private ScrollView sc_notify_content;
    private TextView tv_notify_content;
    private ImageView iv_notify_pic;

    private ConstraintLayout ll_notify_content;

    private String url;
    private ConfirmLisenter confirmLisenter;

    public void setonConfirmLisenter(ConfirmLisenter confirmLisenter) {
        this.confirmLisenter = confirmLisenter;
    }

    /**
     * Callback type carrying a url; setonConfirmLisenter stores the instance in confirmLisenter.
     */
    public interface ConfirmLisenter {
        void jump(String url);
    }

    /**
     * Outside touches never pass through, in both branches. Only outside dismissal follows
     * canClose, and a null bean or alert counts as closable.
     */
    public SystemNotifyPop(Context mActivity, SystemNotifyAlertBean systemNotifyAlertBean) {
        super(mActivity);
        this.mActivity = mActivity;
        this.systemNotifyAlertBean = systemNotifyAlertBean;
        buildView();
        if (systemNotifyAlertBean!=null&&systemNotifyAlertBean.getCustomAlert()!=null&&!systemNotifyAlertBean.getCustomAlert().isCanClose()){
            setOutSideDismiss(false);
            setOutSideTouchable(false);
        }else{
            setOutSideDismiss(true);
            setOutSideTouchable(false);
        }

    }


    /**
     * findViewById depends on the content view from onCreateContentView. Listeners are attached
     * before setVisiAble decides which views to show.
     */
    private void buildView(){
        tv_popup_notify_title = (TextView) findViewById(R.id.tv_popup_notify_title);
        ll_notify_content = (ConstraintLayout) findViewById(R.id.ll_notify_content);
        iv_notify_pic = (ImageView) findViewById(R.id.iv_notify_pic);
        sc_notify_content = (ScrollView) findViewById(R.id.sc_notify_content);
        tv_notify_content = (TextView) findViewById(R.id.tv_popup_notify_content);
        tv_popup_notify_consent = (TextView) findViewById(R.id.tv_popup_notify_consent);
        tv_popup_notify_cancel = (TextView) findViewById(R.id.tv_popup_notify_cancel);
        iv_popup_notify_close = (ImageView) findViewById(R.id.iv_popup_notify_close);
        if (systemNotifyAlertBean!=null&&systemNotifyAlertBean.getCustomAlert()!=null&&systemNotifyAlertBean.getCustomAlert().isHasDelButton()){
            iv_popup_notify_close.setVisibility(View.VISIBLE);
        }else{
            iv_popup_notify_close.setVisibility(View.GONE);
        }
        iv_popup_notify_close.setOnClickListener(view -> dismiss());
        // Cancel maps to the button at index 1. Its url is opened when non-empty, and the popup
        // dismisses only inside the check, so with no alert the tap does nothing.
        tv_popup_notify_cancel.setOnClickListener(view -> {
            if (systemNotifyAlertBean!=null&&systemNotifyAlertBean.getCustomAlert()!=null&&systemNotifyAlertBean.getCustomAlert().getButtons().size()!=0){
                if (!TextUtils.isEmpty(((CustomAlertBean.ButtonsBean) systemNotifyAlertBean.getCustomAlert().getButtons().get(1)).getGotoUrl())){
                    ActivitySkipUtils.onInterceptUrl(mActivity,((CustomAlertBean.ButtonsBean) systemNotifyAlertBean.getCustomAlert().getButtons().get(1)).getGotoUrl(),false);
                }
                dismiss();
            }

        });

        // Consent maps to the button at index 0. It dismisses whether or not a url was opened, but
        // only when the button list is non-empty.
        tv_popup_notify_consent.setOnClickListener(view -> {

            if (systemNotifyAlertBean!=null&&systemNotifyAlertBean.getCustomAlert()!=null&&systemNotifyAlertBean.getCustomAlert().getButtons()!=null&&systemNotifyAlertBean.getCustomAlert().getButtons().size()!=0){
                if (!TextUtils.isEmpty(((CustomAlertBean.ButtonsBean) systemNotifyAlertBean.getCustomAlert().getButtons().get(0)).getGotoUrl())){
                    ActivitySkipUtils.onInterceptUrl(mActivity, ((CustomAlertBean.ButtonsBean) systemNotifyAlertBean.getCustomAlert().getButtons().get(0)).getGotoUrl(),false);
                    dismiss();
                }else{
                    dismiss();
                }
            }

        });
        setVisiAble();
    }

    /**
     * Returns early on a null bean or context, leaving every view as the layout defines it.
     */
    private void setVisiAble(){
        if (systemNotifyAlertBean==null){
            return;
        }
        if (mActivity==null){
            return;
        }
        //如果详情为文字内容就设置可见
        if (systemNotifyAlertBean.getCustomAlert() != null && !TextUtils.isEmpty(systemNotifyAlertBean.getCustomAlert().getContent())) {
            tv_notify_content.setVisibility(View.VISIBLE);
            sc_notify_content.setVisibility(View.VISIBLE);
            // Turns literal backslash-n pairs into real line breaks, so "a\\nb" shows as two
            // lines, before the text goes through getReplacedSpannableText.
            String content = systemNotifyAlertBean.getCustomAlert().getContent().replace("\\n", "\n");
            tv_notify_content.setText(MyApplication.getReplacedSpannableText(content));
        }
        //如果图片内容不为空就设置可见
        if (systemNotifyAlertBean.getCustomAlert() != null && !TextUtils.isEmpty(systemNotifyAlertBean.getCustomAlert().getImageUrl())) {
            iv_notify_pic.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(systemNotifyAlertBean.getCustomAlert().getImageUrl()).into(iv_notify_pic);
        }
        //如果title不为空就设置可见
        if (systemNotifyAlertBean.getCustomAlert() != null && !TextUtils.isEmpty(systemNotifyAlertBean.getCustomAlert().getTitle())) {
            tv_popup_notify_title.setVisibility(View.VISIBLE);
            tv_popup_notify_title.setText(systemNotifyAlertBean.getCustomAlert().getTitle());
        }
        //按钮判断
        if (systemNotifyAlertBean.getCustomAlert() != null && systemNotifyAlertBean.getCustomAlert().getButtons() != null && systemNotifyAlertBean.getCustomAlert().getButtons().size() != 0) {
            // With two or more buttons, consent shows the name at index 0 and cancel the name at
            // index 1, and any later buttons are ignored. With exactly one, only consent is made
            // visible.
            if (systemNotifyAlertBean.getCustomAlert().getButtons().size() > 1) { //如果按钮数量大于1就是双按钮模式
                tv_popup_notify_cancel.setVisibility(View.VISIBLE);
                tv_popup_notify_consent.setVisibility(View.VISIBLE);
                tv_popup_notify_consent.setText(((CustomAlertBean.ButtonsBean) systemNotifyAlertBean.getCustomAlert().getButtons().get(0)).getName());
                tv_popup_notify_cancel.setText(((CustomAlertBean.ButtonsBean) systemNotifyAlertBean.getCustomAlert().getButtons().get(1)).getName());
            } else {
                tv_popup_notify_consent.setVisibility(View.VISIBLE);
                tv_popup_notify_consent.setText(((CustomAlertBean.ButtonsBean) systemNotifyAlertBean.getCustomAlert().getButtons().get(0)).getName());
            }
        }
    }

    /**
     * There is no ButterKnife binding here; buildView assigns the fields itself.
     */
    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.pop_system_notify_layout);
        return v;
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
