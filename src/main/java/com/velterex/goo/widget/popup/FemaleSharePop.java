/*
 * An alert popup that shows an image, an optional title, optional highlighted body text and an
 * optional button, filled from one of three bean types. onCreateContentView inflates and binds the
 * layout. The constructor then rounds the container and turns off outside-tap and back-key
 * dismissal. setFemaleShare, setMaleShare and setCustomAlert each hide empty text views, load the
 * image with Glide, and give the button and the image one shared action before dismissing: the
 * share popup, the VIP purchase popup, or the first button's URL.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.ActivityAlertNewBean;
import com.velterex.goo.model.CustomAlertBean;
import com.velterex.goo.model.FemaleShareGuideBean;
import com.velterex.goo.model.VipRetainBean;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import razerdp.basepopup.BasePopupWindow;

public class FemaleSharePop extends BasePopupWindow {

    @BindView(R.id.ct_female_share)
    QMUIConstraintLayout ctContainer;
    @BindView(R.id.iv_pop_female_share)
    ImageView ivAlert;
    @BindView(R.id.tv_pop_female_share_content)
    TextView tvContent;
    @BindView(R.id.tv_pop_female_share_title)
    TextView tvTitle;
    @BindView(R.id.tv_pop_female_share_btn)
    TextView tvBtn;
    private ActivityAlertNewBean activityAlertBean;

    /**
     * Used by Glide and by the click actions; setMaleShare casts it to Activity, so that path
     * needs the popup to have been built with an Activity.
     */
    private Context mContext;

    public FemaleSharePop(Context context) {
        super(context);
        mContext = context;
        // 15 dp corner radius, converted to pixels for the screen density; e.g. 45 px at 3x.
        ctContainer.setRadius(DensityUtils.dip2px(context,15));
        // Neither outside taps nor the back key close the popup; within this class only the click
        // handlers call dismiss.
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }


    public void setFemaleShare( FemaleShareGuideBean item,FemaleShareGuideBean.PopObjBean.PopListBean shareBean){
        // A null share bean leaves the popup as it was.
        if(shareBean==null){
            return ;
        }
        // Type 1 gives a white card and type 2 a transparent one; any other type keeps the current
        // background.
        if (shareBean.getType()== 1) {
            //白色背景
            ctContainer.setBackgroundColor(Color.WHITE);
        }else if(shareBean.getType()== 2) {
            //背景之间透明
            ctContainer.setBackgroundColor(Color.TRANSPARENT);
        }
        if(TextUtils.isEmpty(shareBean.getContent())){
            tvContent.setVisibility(View.GONE);
        }else{
            tvContent.setVisibility(View.VISIBLE);
            // Turns each backslash followed by n in the server text into a real line break, so one
            // string can span several lines.
            String content = shareBean.getContent().replace("\\n","\n");
            // The span with colour #FFDC01 is passed, together with the text, to
            // getReplacedSpannableText, which builds what the view shows.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
            tvContent.setText(MyApplication.getReplacedSpannableText(content,colorSpan));
        }
        if(TextUtils.isEmpty(shareBean.getTitle())){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(shareBean.getTitle());
        }

        if(TextUtils.isEmpty(shareBean.getButtonName())){
            tvBtn.setVisibility(View.GONE);
        }else{
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText(shareBean.getButtonName());
        }
        // Glide loads the image asynchronously, so the picture may appear after the popup is
        // shown.
        Glide.with(mContext).load(shareBean.getImageUrl()).into(ivAlert);
        tvBtn.setOnClickListener(v->{
            // The share popup gets the fixed value "3" and the whole guide item, not shareBean.
            ActivitySkipUtils.showSharePop(mContext, "3",item);
            dismiss();
        });
        ivAlert.setOnClickListener(v->{
            ActivitySkipUtils.showSharePop(mContext, "3",item);
            dismiss();
        });
    }

    /**
     * Fills the views the same way as setFemaleShare, but without the null check or the background
     * switch; both clicks open the VIP purchase popup instead of sharing.
     */
    public void setMaleShare(VipRetainBean.PopListBean shareBean){//不分享
        if(TextUtils.isEmpty(shareBean.getContent())){
            tvContent.setVisibility(View.GONE);
        }else{
            tvContent.setVisibility(View.VISIBLE);
            String content = shareBean.getContent().replace("\\n","\n");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
            tvContent.setText(MyApplication.getReplacedSpannableText(content,colorSpan));
        }
        if(TextUtils.isEmpty(shareBean.getTitle())){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(shareBean.getTitle());
        }

        if(TextUtils.isEmpty(shareBean.getButtonName())){
            tvBtn.setVisibility(View.GONE);
        }else{
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText(shareBean.getButtonName());
        }
        Glide.with(mContext).load(shareBean.getImageUrl()).into(ivAlert);
        tvBtn.setOnClickListener(v->{
            // The purchase popup is created only for its effect; no reference to it is kept.
            new BuyVipPopupWindow((Activity) mContext, null,"Male");
            dismiss();
        });
        ivAlert.setOnClickListener(v->{
            new BuyVipPopupWindow((Activity) mContext, null,"Male");
            dismiss();
        });
    }
    public void setCustomAlert(CustomAlertBean alertInfo){//不分享
        if(TextUtils.isEmpty(alertInfo.getContent())){
            tvContent.setVisibility(View.GONE);
        }else{
            tvContent.setVisibility(View.VISIBLE);
            String content = alertInfo.getContent().replace("\\n","\n");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
            tvContent.setText(MyApplication.getReplacedSpannableText(content,colorSpan));
        }
        if(TextUtils.isEmpty(alertInfo.getTitle())){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(alertInfo.getTitle());
        }

        // An empty or null button list hides the button, and only the first button is used.
        if(alertInfo.getButtons()==null || alertInfo.getButtons().isEmpty()
                || TextUtils.isEmpty(alertInfo.getButtons().get(0).getName())){
            tvBtn.setVisibility(View.GONE);
        }else{
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText(alertInfo.getButtons().get(0).getName());
        }
        Glide.with(mContext).load(alertInfo.getImageUrl()).into(ivAlert);
        // A GONE view takes no clicks, and the button is visible only when a named first button
        // exists, so get(0) here runs on a non-empty list.
        tvBtn.setOnClickListener(v->{
            ActivitySkipUtils.onInterceptUrl(mContext,alertInfo.getButtons().get(0).getGotoUrl(),false);
            dismiss();
        });
        ivAlert.setOnClickListener(v->{
            // The image stays clickable with no buttons, so it checks the list and otherwise only
            // dismisses.
            if(alertInfo.getButtons()!=null && !alertInfo.getButtons().isEmpty()){
                ActivitySkipUtils.onInterceptUrl(mContext,alertInfo.getButtons().get(0).getGotoUrl(),false);
            }
            dismiss();
        });
    }


    @Override
    public View onCreateContentView() {
        // Binding here fills the @BindView fields that the constructor and the setters rely on.
        View inflate = createPopupById(R.layout.popup_female_share_layout);
        ButterKnife.bind(this,inflate);
        return inflate;
    }


}
