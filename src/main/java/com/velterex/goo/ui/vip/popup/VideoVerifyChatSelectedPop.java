/*
 * Shows a verification-status popup whose image, title, body text, button labels and head card
 * colour depend on a popType string. Its two buttons then send the user to profile editing, face
 * liveness verification or the photo picker. getVideoVerify turns popType into a case number and
 * fills the views once from the constructor. When source is 102 it uses the bean's Certify texts,
 * otherwise the Header texts. doGetFreeGift maps popType again, with a separate numbering for each
 * button, to choose the action. Face verification and the picker each check permissions first and
 * ask through RxPermissions, showing a PermissionSetPopup when refused.
 */
package com.velterex.goo.ui.vip.popup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.GlideEngine;
import com.velterex.goo.model.UserVideoVerifyBean;
import com.velterex.goo.ui.mine.activity.CustomFaceLivenessActivity;
import com.velterex.goo.ui.mine.activity.EditInfoActivity;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.popup.PermissionSetPopup;

import razerdp.basepopup.BasePopupWindow;

public class VideoVerifyChatSelectedPop extends BasePopupWindow {
    @BindView(R.id.tv_pop_title)
    TextView tv_pop_title;
    @BindView(R.id.tv_pop_btn)
    TextView tv_pop_btn;
    @BindView(R.id.tv_pop_dis_btn)
    TextView tv_pop_dis_btn;
    @BindView(R.id.tv_video_content)
    TextView tv_video_content;
    @BindView(R.id.rl_pop_head)
    CardView rl_pop_head;
    @BindView(R.id.iv_pop_head)
    ImageView iv_pop_head;
    @BindView(R.id.iv_pop_newhead)
    ImageView iv_pop_newhead;
    @BindView(R.id.iv_error1)
    ImageView iv_error1;
    @BindView(R.id.iv_error2)
    ImageView iv_error2;
    /**
     * Later code casts this to FragmentActivity and to Activity, so it must be such an activity or
     * those casts throw ClassCastException.
     */
    private Context mContext;
    /**
     * Both getVideoVerify and doGetFreeGift switch on this string, so a null value makes them
     * throw NullPointerException.
     */
    private String popType;
    private UserVideoVerifyBean userVideoVerifyBean;
    /**
     * Compared only with 102, which selects the Certify texts over the Header texts.
     */
    private int source;

    public VideoVerifyChatSelectedPop(Context context, UserVideoVerifyBean userVideoVerifyBean, String strType, int source) {
        super(context);
        this.mContext = context;
        this.popType = strType;
        this.userVideoVerifyBean = userVideoVerifyBean;
        setOutSideTouchable(false);
        // A tap outside the popup dismisses it.
        setOutSideDismiss(true);
        // Assigned before getVideoVerify runs, because that method reads it to choose texts.
        this.source = source;
        getVideoVerify();
        setBackgroundColor(Color.parseColor("#CC000000"));
    }

    private void getVideoVerify() {
        // Both views are set visible first, and only case 5 hides them. An unrecognised popType
        // leaves i at -1, so no case below runs and no text or image is set.
        rl_pop_head.setVisibility(View.VISIBLE);
        iv_error2.setVisibility(View.VISIBLE);
        int i = -1;
        // Example: popType "realFailGod" gives i = 2, which shares a branch with "realFail" (3).
        // The equals check there then picks the user level URL and goddess texts instead of the
        // real ones.
        switch (popType) {
            case "avatarStatus":
                i = 1;
                break;
            case "realFailGod":
                i = 2;
                break;
            case "realFail":
                i = 3;
                break;
            case "godFail":
                i = 4;
                break;
            case "godStatus":
                i = 5;
                break;
            case "avatarStatusgod":
                i = 0;
                break;
        }
        switch (i) {
            case 0:
            case 1:
                // Cases 0 and 1 share labels and colour. avatarStatus takes the real URL and real
                // texts, and avatarStatusgod takes the user level URL and goddess texts.
                if (popType.equals("avatarStatus")) {
                    GlideApp.with(mContext).load(userVideoVerifyBean.getRealUrl()).into(iv_pop_head);
                    tv_pop_title.setText(source == 102 ? userVideoVerifyBean.getCertifyRealTitle() : userVideoVerifyBean.getHeaderRealTitle());
                    tv_video_content.setText(source == 102 ? userVideoVerifyBean.getCertifyRealContent() : userVideoVerifyBean.getHeaderRealContent());
                } else {
                    GlideApp.with(mContext).load(userVideoVerifyBean.getUserLevelUrl()).into(iv_pop_head);
                    tv_pop_title.setText(source == 102 ? userVideoVerifyBean.getCertifyGoddessTitle() : userVideoVerifyBean.getHeaderGoddessTitle());
                    tv_video_content.setText(source == 102 ? userVideoVerifyBean.getCertifyGoddessContent() : userVideoVerifyBean.getHeaderGoddessContent());
                }
                tv_pop_btn.setText("更换头像");
                // An empty label is set for the second button in cases 0, 1 and 5. Its visibility
                // is not changed.
                tv_pop_dis_btn.setText("");
                rl_pop_head.setCardBackgroundColor(mContext.getResources().getColor(R.color.red_fd));
                break;
            case 2:
            case 3:
                if (popType.equals("realFail")) {
                    GlideApp.with(mContext).load(userVideoVerifyBean.getRealUrl()).into(iv_pop_head);
                    tv_pop_title.setText(source == 102 ? userVideoVerifyBean.getCertifyRealTitle() : userVideoVerifyBean.getHeaderRealTitle());
                    tv_video_content.setText(source == 102 ? userVideoVerifyBean.getCertifyRealContent() : userVideoVerifyBean.getHeaderRealContent());
                } else {
                    GlideApp.with(mContext).load(userVideoVerifyBean.getUserLevelUrl()).into(iv_pop_head);
                    tv_pop_title.setText(source == 102 ? userVideoVerifyBean.getCertifyGoddessTitle() : userVideoVerifyBean.getHeaderGoddessTitle());
                    tv_video_content.setText(source == 102 ? userVideoVerifyBean.getCertifyGoddessContent() : userVideoVerifyBean.getHeaderGoddessContent());
                }
                tv_pop_btn.setText("更换头像");
                tv_pop_dis_btn.setText("重新认证");
                rl_pop_head.setCardBackgroundColor(mContext.getResources().getColor(R.color.red_fd));

                break;
            case 4:
                GlideApp.with(mContext).load(userVideoVerifyBean.getUserLevelUrl()).into(iv_pop_head);
                // The colour span is passed with the content to
                // MyApplication.getReplacedSpannableText, and the spanned result becomes the body
                // text. Only this case styles the content.
                int color = ContextCompat.getColor(mContext, R.color.color_fe5435);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(color);
                tv_pop_title.setText(source == 102 ? userVideoVerifyBean.getCertifyGoddessTitle() : userVideoVerifyBean.getHeaderGoddessTitle());
                tv_video_content.setText(MyApplication.getReplacedSpannableText(source == 102 ? userVideoVerifyBean.getCertifyGoddessContent() : userVideoVerifyBean.getHeaderGoddessContent(), blueSpan));
                tv_pop_btn.setText("知道啦");
                tv_pop_dis_btn.setText("重新上传");
                rl_pop_head.setCardBackgroundColor(mContext.getResources().getColor(R.color.red_fd));
                break;
            case 5:
                // INVISIBLE keeps the card and iv_error2 taking up layout space while iv_error1
                // and iv_pop_newhead are shown. The image then goes into iv_pop_newhead, not
                // iv_pop_head.
                rl_pop_head.setVisibility(View.INVISIBLE);
                iv_error2.setVisibility(View.INVISIBLE);
                iv_error1.setVisibility(View.VISIBLE);
                iv_pop_newhead.setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(userVideoVerifyBean.getUserLevelUrl()).into(iv_pop_newhead);
                tv_pop_title.setText(source == 102 ? userVideoVerifyBean.getCertifyGoddessTitle() : userVideoVerifyBean.getHeaderGoddessTitle());
                tv_video_content.setText(source == 102 ? userVideoVerifyBean.getCertifyGoddessContent() : userVideoVerifyBean.getHeaderGoddessContent());
                tv_pop_btn.setText("立即认证");
                tv_pop_dis_btn.setText("");
                rl_pop_head.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;
        }

    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

    }


    @OnClick({R.id.tv_pop_btn, R.id.tv_pop_dis_btn})
    public void doGetFreeGift(View view) {
        // Both buttons arrive here. Each inner switch numbers popType in its own way, and neither
        // matches getVideoVerify, so a number only has meaning inside its own switch.
        switch (view.getId()) {
            case R.id.tv_pop_dis_btn:
                // Second button: realFail (1) and realFailGod (2) start face verification, and
                // godFail (3) opens the picker. avatarStatus (0), godStatus (4) and any other type
                // do nothing and leave the popup open.
                int i = -1;
                switch (popType) {
                    case "avatarStatus":
                        i = 0;
                        break;
                    case "realFail":
                        i = 1;
                        break;
                    case "realFailGod":
                        i = 2;
                        break;
                    case "godFail":
                        i = 3;
                        break;
                    case "godStatus":
                        i = 4;
                        break;

                }
                switch (i) {
                    case 1:
                    case 2:
                        // dismiss runs right away here, while the permission answer and the
                        // activity launch may arrive later.
                        requestPermissionsBeforeVerify(mContext);
                        dismiss();
                        break;
                    case 3:
                        openGalleryAndCamera();
                        dismiss();
                        break;
                }
                break;


            case R.id.tv_pop_btn:
                // Main button: avatarStatusgod, avatarStatus, realFailGod and realFail (0 to 3)
                // open EditInfoActivity, godFail (4) only closes the popup, and godStatus (5)
                // starts face verification. Unknown types do nothing.
                int i2 = -1;
                switch (popType) {
                    case "avatarStatus":
                        i2 = 1;
                        break;
                    case "realFailGod":
                        i2 = 2;
                        break;
                    case "realFail":
                        i2 = 3;
                        break;
                    case "godFail":
                        i2 = 4;
                        break;
                    case "godStatus":
                        i2 = 5;
                        break;
                    case "avatarStatusgod":
                        i2 = 0;
                        break;

                }
                switch (i2) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // The edit screen is started without waiting for a result, and the popup
                        // is closed after the launch call.
                        Intent toEdit = new Intent(getContext(), EditInfoActivity.class);
                        getContext().startActivity(toEdit);
                        dismiss();
                        break;
                    case 4:
                        dismiss();
                        break;
                    case 5:
                        requestPermissionsBeforeVerify(mContext);
                        dismiss();
                        break;
                }
                break;
        }
    }

    /**
     * 打开系统相册选择照片
     */
    public void openGalleryAndCamera() {
        // The cast needs mContext to be a FragmentActivity, even when permission is already held.
        RxPermissions permissions = new RxPermissions(((FragmentActivity) mContext));
        if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //拥有存储权限
            startGalleryAct();
        } else {
            // The request is asynchronous, and granted is true only if READ_EXTERNAL_STORAGE ends
            // up granted.
            permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            //请求成功
                            startGalleryAct();
                        } else {
                            //请求失败
                            showPermissionPop(mContext.getString(R.string.permission_show_desc,
                                    "图库", mContext.getString(R.string.sd_permission)), mContext);
                        }
                    });
        }
    }


    private void startGalleryAct() {
        // The popup is closed before the picker opens.
        dismiss();
        // Single-selection picker over images and videos, with a camera entry and direct return on
        // one pick. Crop is off, and compression runs at quality 90 above the 700 threshold.
        PictureSelector.create(((Activity) mContext))
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)
                .isCamera(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)// 最大图片选择数量
                .maxVideoSelectNum(1)
                .queryMaxFileSize(10f)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(true)// 单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isEnableCrop(false)// 是否裁剪
                .compressQuality(90)// 图片压缩后输出质量 0~ 100
                .isCompress(true)// 是否压缩
                .minimumCompressSize(700)// 小于多少kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .withAspectRatio(3, 5)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .showCropGrid(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调 onActivityResult code
    }

    /**
     * 人脸认证之前请求所有必须权限<br/>
     */
    private void requestPermissionsBeforeVerify(Context context) {
        // The three checks are read before any request, so a later refusal message reflects the
        // state from before the dialog.
        RxPermissions permissions = new RxPermissions((FragmentActivity) context);
        boolean hasCamera = PermissionUtils.isPermissionGranted(context, Manifest.permission.CAMERA);
        boolean hasStoR = PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean hasStoW = PermissionUtils.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With all three permissions held, CustomFaceLivenessActivity is started for result with
        // request code 106, which the host activity's onActivityResult receives.
        if (hasCamera && hasStoR && hasStoW) {
            //拥有相机 读SD卡和写SD卡权限
            Intent intent = new Intent(context, CustomFaceLivenessActivity.class);
            ((Activity) context).startActivityForResult(intent, 106);
            dismiss();
        } else {
            //无有效权限时 申请所有权限
            permissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        // requestEachCombined emits one combined Permission for all three. Its
                        // granted is true only when every one is granted, so a single refusal
                        // leads to the else branch.
                        if (permission.granted) {
                            //请求成功
                            Intent intent = new Intent(context, CustomFaceLivenessActivity.class);
                            ((Activity) context).startActivityForResult(intent, 106);
                            dismiss();
                        } else {
                            //权限被禁止时进行提示
                            String intentType = context.getString(R.string.video_verify);
                            // Lists only camera and read storage, and only those missing before
                            // the request, each followed by "、". Write storage is never listed.
                            // Example: with both missing the text is "A、B、", and deleteCharAt
                            // drops the trailing separator to leave "A、B".
                            StringBuilder stringBuilder = new StringBuilder();
                            if (!hasCamera) {
                                stringBuilder.append(context.getString(R.string.camera_permission));
                                stringBuilder.append("、");
                            }
                            if (!hasStoR) {
                                stringBuilder.append(context.getString(R.string.sd_permission));
                                stringBuilder.append("、");
                            }
                            // Guards deleteCharAt(-1), which would throw
                            // StringIndexOutOfBoundsException. The builder is empty when only
                            // write storage was missing.
                            if (stringBuilder.length() > 0) {
                                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            }
                            // permission_show_desc takes the feature name as its first argument
                            // and the permission list as its second, the same order as in
                            // openGalleryAndCamera.
                            showPermissionPop(context.getString(R.string.permission_show_desc, intentType, stringBuilder.toString()), context);
                        }
                    });
        }
    }

    /**
     * Each call creates and shows a new PermissionSetPopup, and no reference to it is kept.
     */
    private void showPermissionPop(CharSequence content, Context context) {
        PermissionSetPopup setPopup = new PermissionSetPopup(context);
        setPopup.setContent(content);
        setPopup.showPopupWindow();
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife.bind fills all nine view fields and wires both buttons to doGetFreeGift
        // through VideoVerifyChatSelectedPop_ViewBinding.
        View view = createPopupById(R.layout.pop_video_newverify_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dismiss(boolean tryAnimation) {
        super.dismiss(tryAnimation);
    }

}
