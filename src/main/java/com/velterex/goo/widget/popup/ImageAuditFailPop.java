/*
 * Shows a popup, which outside taps do not close, telling the user an uploaded image failed
 * review, with a button that opens EditInfoActivity. The constructor binds the views in buildView
 * and picks the button label from the chat flag. The caller then calls setAuditFailedImageUrl to
 * fill in the image, the hint icon and both description lines. A listener may also be registered,
 * and it is notified only after the button has dismissed the popup.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velterex.goo.R;
import com.velterex.goo.listener.OnPopupWindowSelectListener;
import com.velterex.goo.ui.mine.activity.EditInfoActivity;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import razerdp.basepopup.BasePopupWindow;

public class ImageAuditFailPop extends BasePopupWindow {
    private Context mContext;
    private ImageView ivDismiss;
    //审核失败的图片
    private ImageView ivFailUrl;
    //审核失败提示图标
    private ImageView ivFailHint;
    //图片文字描述1
    private TextView tvDesc01;
    //图片文字描述2
    private TextView tvDesc02;
    //前往查看按钮
    private TextView tvEnsure;
    //按钮底部的描述
    private TextView tvBottomDir;
    //监听器
    private OnPopupWindowSelectListener windowSelectListener;
    //失败的图片url地址
    private String imageFailedUrl;
    //标记是否是头像审核失败
    private boolean isProfilePhotoFailed;
    //是否是聊天模式查看
    private boolean isChatType;

    public ImageAuditFailPop(Context context) {
        this(context,false);
    }

    /**
     * When isChat is true, the button shows the re-upload label and the bottom note is visible.
     * When it is false, the button shows the go-to-see label and the note is set to GONE so it
     * takes no space. Because outside taps are ignored, only the close icon or the button can
     * close the popup.
     */
    public ImageAuditFailPop(Context context,boolean isChat) {
        super(context);
        mContext = context;
        isChatType = isChat;
        setOutSideDismiss(false);
        buildView();
    }

    private void buildView() {
        ivDismiss = findViewById(R.id.iv_pop_image_fail_dismiss);
        ivFailUrl = findViewById(R.id.iv_pop_image_fail_url);
        ivFailHint = findViewById(R.id.iv_pop_image_fail_hint);
        tvDesc01 = findViewById(R.id.tv_pop_image_fail_desc_01);
        tvDesc02 = findViewById(R.id.tv_pop_image_fail_desc_02);
        tvEnsure = findViewById(R.id.tv_pop_image_fail_btn);
        tvBottomDir = findViewById(R.id.iv_pop_image_fail_bottom_dir);
        if(isChatType){
            tvEnsure.setText(R.string.reUpload);
            tvBottomDir.setVisibility(View.VISIBLE);
        }else{
            tvEnsure.setText(R.string.goto_see);
            tvBottomDir.setVisibility(View.GONE);
        }
        ivDismiss.setOnClickListener(v -> dismiss());
        // On a tap, the edit-info screen is opened first, then the popup is dismissed, then the
        // listener is notified. So onSelectEnsure runs while the popup is already closing, and it
        // runs only if a listener was set.
        tvEnsure.setOnClickListener(v -> {
            ArrayList<String> urls = new ArrayList<>();
            if(!TextUtils.isEmpty(imageFailedUrl)){
                urls.add(imageFailedUrl);
            }

            EditInfoActivity.launchEditInfoAct(mContext);

            dismiss();
            if(windowSelectListener != null){
                windowSelectListener.onSelectEnsure();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_image_audit_fail_layout);
    }

    public OnPopupWindowSelectListener getOnWindowSelectListener() {
        return windowSelectListener;
    }

    public void setOnWindowSelectListener(OnPopupWindowSelectListener windowSelectListener) {
        this.windowSelectListener = windowSelectListener;
    }

    /**
     * 设置审核失败的图片url
     */
    public void setAuditFailedImageUrl(String url, boolean isProfilePhoto){
        // Must be called after construction, because it writes into views that buildView looks up.
        // Calling it again replaces the stored url and flag and redraws every part it sets.
        imageFailedUrl = url;
        isProfilePhotoFailed = isProfilePhoto;
        CPSpannableStrBuilder descStr01 = new CPSpannableStrBuilder();
        CPSpannableStrBuilder itemDesc = null;
        ConstraintLayout.LayoutParams ivImageParams = (ConstraintLayout.LayoutParams) ivFailHint.getLayoutParams();
        // A profile-photo failure shows the rejected image itself, loaded from url with corners
        // rounded by 6dp converted to pixels, plus a red hint icon with zero margins. Any other
        // failure shows a camera placeholder and a purplish hint offset by dp_8 to the right and
        // dp_2 at the bottom.
        if(isProfilePhotoFailed){
            descStr01.appendText("设置头像不合规");
            ivFailHint.setImageResource(R.mipmap.ic_exclamation_red_stroke);
            ivImageParams.rightMargin = 0;
            ivImageParams.bottomMargin = 0;

            GlideApp.with(mContext)
                    .load(url)
                    .transform(new RoundedCornersTransformation(SizeUtil.dipTopx(mContext, 6f), 0))
                    .into(ivFailUrl);
        }else{
            ivFailUrl.setImageResource(R.mipmap.ic_camera_purplish);
            ivImageParams.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
            ivImageParams.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_2);
            descStr01.appendText("相册照片设置不合格");
            ivFailHint.setImageResource(R.mipmap.ic_exclamation_purplish);
        }
        // The margins were changed on the existing params object, and passing it back here is what
        // makes the hint icon lay out again with the new values.
        ivFailHint.setLayoutParams(ivImageParams);

        // The second line is the same for both kinds of failure: two words are appended with the
        // blackd9 colour, 1.2f and Typeface.BOLD, separated by a space and surrounded by plain
        // text.
        itemDesc = new CPSpannableStrBuilder()
                .appendText("请上传本人")
                .appendText("真实", ContextCompat.getColor(mContext,R.color.blackd9),1.2f, Typeface.BOLD)
                .appendText(" ")
                .appendText("清晰", ContextCompat.getColor(mContext,R.color.blackd9),1.2f, Typeface.BOLD)
                .appendText("照片");

        tvDesc01.setText(descStr01.build());
        tvDesc02.setText(itemDesc.build());
    }

}
