/*
 * Shows a modal popup about a user's photo or video verification state, built from a
 * UserVideoVerifyBean, a popType string and a numeric source. The constructor stores these and
 * calls getVideoVerify, which picks an image URL, title, content and two button labels for the
 * given popType. onCreateContentView inflates pop_video_newverify_layout and binds the views that
 * getVideoVerify writes to. Taps on either button reach doGetFreeGift, which switches on the same
 * popType to open EditInfoActivity, call back into a VideoVerifyActivity, or just dismiss, so
 * popType keeps the shown labels and the click actions in step.
 */
package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.UserVideoVerifyBean;
import com.velterex.goo.ui.mine.activity.EditInfoActivity;
import com.velterex.goo.ui.mine.activity.VideoVerifyActivity;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import razerdp.basepopup.BasePopupWindow;

public class VideoVerifyPop extends BasePopupWindow {


    /**
     * Kept as a field because several click branches cast it to VideoVerifyActivity, so those
     * popTypes need the popup to be created with that activity as its context.
     */
    private Context mContext;
    /**
     * Selects both the content in getVideoVerify and the button actions in doGetFreeGift; it must
     * be non-null, since a Java switch on a null String throws NullPointerException.
     */
    private String popType;
    /**
     * Only the value 102 is ever tested, and only inside getVideoVerify.
     */
    private int source;
    private UserVideoVerifyBean userVideoVerifyBean;
    @BindView(R.id.tv_pop_title)
    TextView tv_pop_title;

    @BindView(R.id.iv_pop_head)
    ImageView iv_pop_head;

    @BindView(R.id.rl_pop_head)
    CardView rl_pop_head;

    /**
     * Used only by godStatus, which loads the image here instead of into iv_pop_head.
     */
    @BindView(R.id.iv_pop_newhead)
    ImageView iv_pop_newhead;

    @BindView(R.id.tv_video_content)
    TextView tv_video_content;

    @BindView(R.id.tv_pop_btn)
    TextView tv_pop_btn;

    @BindView(R.id.tv_pop_dis_btn)
    TextView tv_pop_dis_btn;


    /**
     * iv_error1 is shown only for godStatus, which hides iv_error2; every other popType leaves
     * iv_error2 visible from the top of getVideoVerify.
     */
    @BindView(R.id.iv_error1)
    ImageView iv_error1;


    @BindView(R.id.iv_error2)
    ImageView iv_error2;

    /**
     * getVideoVerify runs right after super(context) and writes to the bound views at once, so
     * those fields must already be set when the superclass constructor returns.
     */
    public VideoVerifyPop(Context context, UserVideoVerifyBean userVideoVerifyBean, String popType, int source) {
        super(context);

        mContext = context;
        this.popType = popType;
        this.source = source;
        this.userVideoVerifyBean = userVideoVerifyBean;
        setOutSideTouchable(false);
        setOutSideDismiss(true);
        getVideoVerify();
        setBackgroundColor(Color.parseColor("#CC000000"));
    }

    /**
     * Sets the default visibility first so that only godStatus has to change it. For a popType
     * that matches no case, the views keep their layout defaults apart from these two.
     */
    private void getVideoVerify() {
        rl_pop_head.setVisibility(View.VISIBLE);
        iv_error2.setVisibility(View.VISIBLE);
        // source 102 selects the certify texts, anything else the header texts
        switch (popType){
            case "avatarStatus"://真人头像
            case "avatarStatusgod":
                // The two avatar types share labels and card colour and differ only in image URL
                // and text set: the Real fields versus the Goddess fields.
                if (popType.equals("avatarStatus")){
                    GlideApp.with(mContext)
                            .load(userVideoVerifyBean.getRealUrl())
                            .into(iv_pop_head);
                    tv_pop_title.setText(source == 102 ? userVideoVerifyBean.getCertifyRealTitle():userVideoVerifyBean.getHeaderRealTitle());
                    tv_video_content.setText(source == 102 ? userVideoVerifyBean.getCertifyRealContent():userVideoVerifyBean.getHeaderRealContent());
                }else {
                    GlideApp.with(mContext)
                            .load(userVideoVerifyBean.getUserLevelUrl())
                            .into(iv_pop_head);
                    tv_pop_title.setText(source == 102 ? userVideoVerifyBean.getCertifyGoddessTitle():userVideoVerifyBean.getHeaderGoddessTitle());
                    tv_video_content.setText(source == 102 ? userVideoVerifyBean.getCertifyGoddessContent():userVideoVerifyBean.getHeaderGoddessContent());
                }
                tv_pop_btn.setText("更换头像");
                // An empty label leaves the second button blank, and its click branch for this
                // type does nothing.
                tv_pop_dis_btn.setText("");
                rl_pop_head.setCardBackgroundColor(mContext.getResources().getColor(R.color.red_fd));

                break;
            case "realFail":
            //女神头像认证失败
              case "realFailGod":
                // Same choice of image and texts as the avatar cases; the difference is that the
                // second button gets a label and, in doGetFreeGift, starts verification again.
                if (popType.equals("realFail")) {
                    //真人照片
                    GlideApp.with(mContext)
                            .load(userVideoVerifyBean.getRealUrl())
                            .into(iv_pop_head);
                    tv_pop_title.setText(source == 102 ? userVideoVerifyBean.getCertifyRealTitle() : userVideoVerifyBean.getHeaderRealTitle());
                    tv_video_content.setText(source == 102 ? userVideoVerifyBean.getCertifyRealContent() : userVideoVerifyBean.getHeaderRealContent());
                } else {
                    GlideApp.with(mContext)
                            .load(userVideoVerifyBean.getUserLevelUrl())
                            .into(iv_pop_head);
                    tv_pop_title.setText(source == 102 ? userVideoVerifyBean.getCertifyGoddessTitle() : userVideoVerifyBean.getHeaderGoddessTitle());
                    tv_video_content.setText(source == 102 ? userVideoVerifyBean.getCertifyGoddessContent() : userVideoVerifyBean.getHeaderGoddessContent());
                }

                tv_pop_btn.setText("更换头像");
                tv_pop_dis_btn.setText("重新认证");
                rl_pop_head.setCardBackgroundColor(mContext.getResources().getColor(R.color.red_fd));

                break;
            case "godFail":
                //女神照片
                GlideApp.with(mContext)
                        .load(userVideoVerifyBean.getUserLevelUrl())
                        .into(iv_pop_head);
                int fe5435 = ContextCompat.getColor(mContext, R.color.color_fe5435);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(fe5435);
                tv_pop_title.setText(source == 102 ? userVideoVerifyBean.getCertifyGoddessTitle():userVideoVerifyBean.getHeaderGoddessTitle());
                // Only this case styles the content: it goes through
                // MyApplication.getReplacedSpannableText with a foreground span in color_fe5435
                // instead of being set as a plain string.
                tv_video_content.setText(MyApplication.getReplacedSpannableText( source == 102 ? userVideoVerifyBean.getCertifyGoddessContent():userVideoVerifyBean.getHeaderGoddessContent(), foregroundColorSpan));

                tv_pop_btn.setText("知道啦");
                tv_pop_dis_btn.setText("重新上传");
                rl_pop_head.setCardBackgroundColor(mContext.getResources().getColor(R.color.red_fd));
                break;
            case "godStatus":
                //女神照片
                rl_pop_head.setVisibility(View.INVISIBLE);
                iv_error2.setVisibility(View.INVISIBLE);
                iv_error1.setVisibility(View.VISIBLE);
                iv_pop_newhead.setVisibility(View.VISIBLE);
                GlideApp.with(mContext)
                        .load(userVideoVerifyBean.getUserLevelUrl())
                        .into(iv_pop_newhead);
                tv_pop_title.setText(source == 102 ? userVideoVerifyBean.getCertifyGoddessTitle():userVideoVerifyBean.getHeaderGoddessTitle());
                tv_video_content.setText( source == 102 ? userVideoVerifyBean.getCertifyGoddessContent():userVideoVerifyBean.getHeaderGoddessContent());

                tv_pop_btn.setText("立即认证");
                tv_pop_dis_btn.setText("");
                rl_pop_head.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;

        }

    }

    /**
     * Both overrides only delegate to BasePopupWindow and add no behaviour.
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public void dismiss(boolean tryPopStack) {
        super.dismiss(tryPopStack);
    }
    /**
     * The view id tells which button was tapped, and popType decides what it does. Every branch
     * that acts dismisses the popup afterwards. The casts require mContext to be a
     * VideoVerifyActivity for godStatus, realFail, realFailGod and godFail; otherwise they throw
     * ClassCastException.
     */
    @OnClick({R.id.tv_pop_btn, R.id.tv_pop_dis_btn})
    public void doGetFreeGift(View v) {
        switch (v.getId()){
            case R.id.tv_pop_btn://更换头像

                switch (popType){
                    case "avatarStatus"://真人头像
                    case "avatarStatusgod":
                    case "realFail":
                    case "realFailGod":
                        Intent intent  = new Intent(getContext(), EditInfoActivity.class);
                        getContext().startActivity(intent);
                        dismiss();
                        break;
                    case "godFail":
                        dismiss();
                        break;
                    case "godStatus":
                        ((VideoVerifyActivity)mContext).requestPermissionsBeforeVerify();
                        dismiss();
                        break;

                }
                break;
            case R.id.tv_pop_dis_btn://重新认证
                switch (popType){
                    case "realFail":
                    case "realFailGod":
                        //重新真人
                        ((VideoVerifyActivity)mContext).requestPermissionsBeforeVerify();
                        dismiss();
                        break;
                    case "godFail":
                        //重新认证女神证件照
                        ((VideoVerifyActivity)mContext).openGalleryAndCamera();
                        dismiss();
                        break;
                    // These types give the second button an empty label, so a tap on it does
                    // nothing and the popup stays open.
                    case "avatarStatus"://真人头像
                    case "avatarStatusgod":
                    case "godStatus":

                        break;

                }
                break;
        }
    }


    @Override
    public View onCreateContentView() {
        // BasePopupWindow calls this to get the content view; binding here is what fills the view
        // fields before getVideoVerify uses them.
        View v = createPopupById(R.layout.pop_video_newverify_layout);
        ButterKnife.bind(this, v);
        return v;
    }
}
