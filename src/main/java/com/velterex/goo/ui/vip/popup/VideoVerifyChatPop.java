/*
 * Shows a popup with a header image, title and body text taken from a UserVideoVerifyBean, and one
 * button that leads the user to pick a photo or video. The constructor stores the context and
 * bean, then fills the views. The bound view fields, which onCreateContentView sets through
 * ButterKnife, must already be non-null at that point. Clicking the button checks read-storage
 * permission. If it is held, the popup closes and the PictureSelector gallery opens; if not,
 * RxPermissions asks, and a refusal shows a PermissionSetPopup describing the missing permission.
 * The picker result is delivered to the host activity, not to this popup.
 */
package com.velterex.goo.ui.vip.popup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.constant.GlideEngine;
import com.velterex.goo.model.UserVideoVerifyBean;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.popup.PermissionSetPopup;

import razerdp.basepopup.BasePopupWindow;

public class VideoVerifyChatPop extends BasePopupWindow {
    @BindView(R.id.iv_pop_verify_godness_head)
    ImageView ivHead;
    @BindView(R.id.tv_pop_verify_godness_content)
    TextView tvVerifyGod;
    @BindView(R.id.tv_pop_verify_godness_title)
    TextView tvVerifyGodTitle;
    /**
     * Later code casts this to FragmentActivity and to Activity, so it must be an activity of that
     * kind or those casts throw ClassCastException.
     */
    private Context mContext;
    private UserVideoVerifyBean userVideoVerifyBean;

    public VideoVerifyChatPop(Context context, UserVideoVerifyBean userVideoVerifyBean) {
        super(context);
        this.mContext = context;
        this.userVideoVerifyBean = userVideoVerifyBean;
        setOutSideTouchable(true);
        // Runs only after both fields are assigned, because it reads the bean and the context.
        getVideoVerify();
        // The ARGB string sets the backdrop behind the popup to black with an alpha of CC.
        setBackgroundColor(Color.parseColor("#CC000000"));
    }

    private void getVideoVerify() {
        // If the bean is null, this first getter call throws NullPointerException. Glide fills
        // ivHead asynchronously, while both texts are set at once.
        GlideApp.with(mContext).load(userVideoVerifyBean.getUserLevelUrl()).into(ivHead);
        tvVerifyGod.setText(userVideoVerifyBean.getHeaderGoddessContent());
        tvVerifyGodTitle.setText(userVideoVerifyBean.getHeaderGoddessTitle());
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

    }


    @OnClick({R.id.tv_pop_verify_godness_btn})
    public void doGetFreeGift(View view) {
        // The binding routes only tv_pop_verify_godness_btn here, so every call reaches
        // openGalleryAndCamera.
        switch (view.getId()) {
            case R.id.tv_pop_verify_godness_btn:
                openGalleryAndCamera();
                break;
        }
    }

    /**
     * 打开系统相册选择照片
     */
    public void openGalleryAndCamera() {
        // The cast needs mContext to be a FragmentActivity, even when permission is already held
        // and the request object goes unused.
        RxPermissions permissions = new RxPermissions(((FragmentActivity) mContext));
        if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //拥有存储权限
            startGalleryAct();
        } else {
            // The request is asynchronous. The lambda runs with the user's answer, and granted is
            // true only if READ_EXTERNAL_STORAGE ends up granted.
            permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            //请求成功
                            startGalleryAct();
                        } else {
                            //请求失败
                            showPermissionPop(mContext.getString(R.string.permission_show_desc,
                                    "图库", mContext.getString(R.string.sd_permission)));
                        }
                    });
        }
    }


    private void startGalleryAct() {
        // The popup is closed first, so the picker opens with it already gone.
        dismiss();
        // Single-selection picker over images and videos, with a camera entry and direct return on
        // one pick. Crop is off, and compression runs at quality 90 for files above the 700
        // threshold.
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
     * Receives a finished message, built by the caller from permission_show_desc with the feature
     * name first and the permission name second.
     */
    private void showPermissionPop(CharSequence content) {
        PermissionSetPopup setPopup = new PermissionSetPopup(mContext);
        setPopup.setContent(content);
        setPopup.showPopupWindow();
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife.bind fills ivHead, tvVerifyGod and tvVerifyGodTitle, and wires the button to
        // doGetFreeGift through VideoVerifyChatPop_ViewBinding.
        View view = createPopupById(R.layout.pop_verify_godness_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dismiss(boolean tryAnimation) {
        super.dismiss(tryAnimation);
    }

}
