/*
 * Loads, shows and submits the user's WeChat number. initView puts the screen into a locked state.
 * initData fetches a WxPageInfoBean, and setWeiXinData fills the banner, the description, the
 * input, the status text and the text ticker from it. The page bean's real-auth status is kept in
 * mVideoStatus and compared against the four entries of the VideoVerifyStatus string array. On a
 * click, entries 0 and 3 lead to a dialog, a permission request and the liveness activity, entry 1
 * shows a hint, and entry 2 submits the trimmed number. onActivityResult for request code 106
 * rewrites mVideoStatus, so the next click takes a different branch.
 */
package com.velterex.goo.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.WxAuthInfoBean;
import com.velterex.goo.model.WxPageInfoBean;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.base.mvp.BaseActivity;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.DrawableUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;
import com.velterex.goo.widget.popup.PermissionSetPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Description: 设置微信号
 */
public class WeChatNumActivity extends BaseActivity {

    @BindView(R.id.flipper_act_we_num)
    ViewFlipper flipper;
    @BindView(R.id.tv_act_we_num_top_desc)
    TextView tvTopDesc;
    @BindView(R.id.iv_act_we_num_top_banner)
    ImageView ivTopBannerImg;
    /**
     * Starts empty and disabled. Only the status branches in setWeiXinData enable it.
     */
    @BindView(R.id.et_act_we_num_number)
    EditText etWeChat;
    @BindView(R.id.tv_act_we_num_reason_desc)
    TextView tvReasonDesc;
    /**
     * Its enabled state follows whether the input has text, first in the status branches and later
     * in the registered TextWatcher.
     */
    @BindView(R.id.tv_act_we_num_btn)
    TextView tvEnsureBtn;
    @BindView(R.id.iv_act_we_num_tips)
    ImageView ivBottomTips;

    /**
     * 真实头像认证状态
     */
    private String mVideoStatus;
    /**
     * Built in initView with this activity. Used only by requestPermissionsForRealVerify.
     */
    private RxPermissions rxPermissions;

    @Override
    public int getContentView() {
        return R.layout.activity_we_chat_num;
    }

    @Override
    public void initView() {
        // Null makes doModifyWeChatNum return at once, so clicks do nothing until a server
        // response or an activity result sets a status.
        mVideoStatus = null;
        rxPermissions = new RxPermissions(this);
        initHeader();
        // Runs before any data arrives, so the input and button cannot be used while the request
        // is in flight.
        setInitStatus();
        initFlipper();
    }

    /**
     * The only listener, the text watcher, is added later by setWeiXinData and only when auth info
     * is present.
     */
    @Override
    public void initListener() {
        // nothing to do
    }

    @Override
    public void initData() {
        // Starts the network load that drives the rest of the screen.
        getWeChatNum();
    }

    private void initHeader() {
        setHeaderTitle(R.string.add_we_chat_num);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
    }

    private void setInitStatus() {
        tvTopDesc.setText("");
        etWeChat.setText("");
        etWeChat.setEnabled(false);
        // INVISIBLE rather than GONE, so the reason area keeps its space and the layout does not
        // jump when a status shows it.
        tvReasonDesc.setVisibility(View.INVISIBLE);
        tvEnsureBtn.setText(R.string.ensure);
        // A disabled button does not receive clicks, so doModifyWeChatNum cannot run before data
        // arrives.
        tvEnsureBtn.setEnabled(false);
    }

    /**
     * 初始化轮播内容
     */
    private void initFlipper() {
        // Each item stays for 2000 ms. With auto start, the flipper begins cycling on its own once
        // it is attached to the window.
        flipper.setFlipInterval(2000);
        flipper.setAutoStart(true);
        flipper.setInAnimation(getFlipperAnimation(true));
        flipper.setOutAnimation(getFlipperAnimation(false));
    }

    /**
     * 获取动画效果
     *
     * @return 动画效果
     */
    private Animation getFlipperAnimation(boolean isIn) {
        // The translate and the alpha share one duration because it is set on the set. The
        // incoming set takes 1000 ms and the outgoing one 500 ms, so the old item has left before
        // the new one settles.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation;
        AlphaAnimation alphaAnimation;
        animationSet.setDuration(isIn ? 1000 : 500);
        if (isIn) {
            // The incoming item starts 1.6 of its own height below its place and slides up to rest
            // while fading in.
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 1.6f
                    , Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setFillEnabled(true);
            // The fill flags hold the translation at its end value when the animation finishes and
            // at its start value before it begins.
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            // The outgoing item moves up by 1.2 of its own height while fading out.
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                    , Animation.RELATIVE_TO_SELF, -1.2f);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    private void getWeChatNum() {
        // The dialog is closed in setWeiXinData on success and in onError on failure, so both
        // paths dismiss it.
        DialogLoadingUtil.showLoadingDialog(this);
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // where views may be touched.
        ApiModel.getInstance().getUserWxInfoFromServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<WxPageInfoBean>>() {
                    @Override
                    public void onNext(ResultResponse<WxPageInfoBean> resultResponse) {
                        WxPageInfoBean pageBean = resultResponse.data;
                        setWeiXinData(pageBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setWeiXinData(WxPageInfoBean pageBean) {
        DialogLoadingUtil.closeLoadingDialog();
        // The dialog is closed before this guard, so it is dismissed even when the activity is
        // gone or the data is null.
        if (isDestroyed() || isFinishing() || pageBean == null) {
            return;
        }
        // The click logic uses this page-level status, while the status branches below use the
        // auth info's own status.
        mVideoStatus = pageBean.getRealAuthStatus();
        WxAuthInfoBean infoBean = pageBean.getVmessageAuthInfo();
        String topDesc = pageBean.getPageDesc();
        if (!TextUtils.isEmpty(topDesc)) {
            tvTopDesc.setText(topDesc);
        }
        // top img
        String topImgUrl = pageBean.getBannerImgUrl();
        // The returned array is used as width then height for Glide's override. It is sized
        // against the current width of the window's decor view.
        int topImgWidthHeight[] = DrawableUtils.getOverrideSizeByImgUrl(topImgUrl,
                getWindow().getDecorView().getWidth(), true);
        GlideApp.with(this).load(topImgUrl).override(topImgWidthHeight[0],
                topImgWidthHeight[1]).into(ivTopBannerImg);
        // Without auth info the input stays locked as setInitStatus left it, and no watcher is
        // added.
        if (infoBean != null) {
            String authStatus = infoBean.getAuthStatus();
            String vMessage = infoBean.getVmessage();
            String preReason = infoBean.getDesc();
            String authMessage = infoBean.getAuthVMessage();
            String authStatusArr[] = getResources().getStringArray(R.array.VideoVerifyStatus);
            // A null number shows as empty text, so the cursor position below is 0 in that case.
            etWeChat.setText(vMessage);
            etWeChat.setSelection(etWeChat.getText().length());
            // A status that matches none of the four entries leaves the input disabled and the
            // reason hidden.
            if (TextUtils.equals(authStatus, authStatusArr[0])) {
                // 未验证
                etWeChat.setEnabled(true);
                etWeChat.setHint(R.string.please_enter_your_wechat_num);
                tvReasonDesc.setVisibility(View.INVISIBLE);
                tvEnsureBtn.setText(R.string.ensure);
                // The button starts enabled only when the prefilled number is non-empty.
                tvEnsureBtn.setEnabled(!TextUtils.isEmpty(etWeChat.getText()));
            } else if (TextUtils.equals(authStatus, authStatusArr[1])) {
                // 审核中
                etWeChat.setEnabled(false);
                etWeChat.setHint(R.string.under_review);
                tvEnsureBtn.setText(R.string.update);
                // The input and button are both locked, and the reason line shows the submitted
                // number in the under_review format.
                tvEnsureBtn.setEnabled(false);
                tvReasonDesc.setVisibility(View.VISIBLE);
                tvReasonDesc.setText(getString(R.string.wx_num_update_status, authMessage));
            } else if (TextUtils.equals(authStatus, authStatusArr[2])) {
                // 审核通过
                etWeChat.setEnabled(true);
                etWeChat.setHint(R.string.please_enter_your_wechat_num);
                tvEnsureBtn.setText(R.string.update);
                tvEnsureBtn.setEnabled(!TextUtils.isEmpty(etWeChat.getText()));
                tvReasonDesc.setVisibility(View.INVISIBLE);
            } else if (TextUtils.equals(authStatus, authStatusArr[3])) {
                // 审核不通过
                etWeChat.setEnabled(true);
                etWeChat.setHint(R.string.please_enter_your_wechat_num);
                tvReasonDesc.setVisibility(View.VISIBLE);
                tvEnsureBtn.setText(R.string.update);
                tvEnsureBtn.setEnabled(!TextUtils.isEmpty(etWeChat.getText()));
                // Builds the number followed by "，" and a red headline using factor 1.2f, then a
                // new line and the red reason using factor 0.8f.
                int color = Color.parseColor("#FF0000");
                CPSpannableStrBuilder spanBuildResult = new CPSpannableStrBuilder();
                spanBuildResult.appendText("微信号")
                        .appendText(authMessage)
                        .appendText("，")
                        .appendText("审核不通过", color, 1.2f)
                        .appendText("\n")
                        .appendText(preReason, color, 0.8f);
                tvReasonDesc.setText(spanBuildResult.build());
            }
            // Added after the setText calls above, so filling the number does not fire it and the
            // branch's button state stands.
            registerTextWatcher();
        }

        // bottom img
        String bottomImgUrl = pageBean.getImgUrl();
        // Skipped on an empty URL. The top banner, by contrast, is loaded without that check.
        if (!TextUtils.isEmpty(bottomImgUrl)) {
            GlideApp.with(this).load(bottomImgUrl).into(ivBottomTips);
        }
        // flipper data
        setFlipperData(pageBean.getBroadcastList());
    }

    /**
     * 注册监听事件
     */
    private void registerTextWatcher() {
        etWeChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A number made only of spaces enables the button here, but the submit path trims
                // it and shows a toast instead.
                if (TextUtils.isEmpty(s)) {
                    tvEnsureBtn.setEnabled(false);
                } else {
                    tvEnsureBtn.setEnabled(true);
                }
            }
        });
    }

    /**
     * Bound to the button in WeChatNumActivity_ViewBinding through a debouncing listener.
     */
    @OnClick(R.id.tv_act_we_num_btn)
    public void doModifyWeChatNum(View view) {
        // 预判状态是否可操作
        String status = mVideoStatus;
        if (TextUtils.isEmpty(status)) {
            return;
        }
        String statusArr[] = getResources()
                .getStringArray(R.array.VideoVerifyStatus);
        // 未验证||审核未通过  ====》进行真实头像认证
        if (TextUtils.equals(statusArr[0], status) || TextUtils.equals(statusArr[3], status)) {
            showVideoAuthDialog();
        }
        // 审核中  ====》显示提示
        else if (TextUtils.equals(statusArr[1], status)) {
            showHintVideoInitPop();
        }
        // 审核通过  ===》更新数据
        else if (TextUtils.equals(statusArr[2], status)) {
            // Trimmed, so "  abc " is sent as "abc", and an all-space entry stops here.
            String wechatNum = etWeChat.getText().toString().trim();
            if (TextUtils.isEmpty(wechatNum)) {
                ToastUtils.showShort("请输入微信号码");
                return;
            }

            Map<String, String> params = new HashMap<>();
            // 提交的微信号
            params.put("imgUrls", wechatNum);
            params.put("type", "2");
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            // The account and session ids are read from SPUtils and added only when non-empty, so
            // a missing login leaves them out of the body.
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody body = ApiModel.getRequestBody(params);
            ApiModel.getInstance().commitRealHeadsToServer(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<String>>() {
                        @Override
                        public void onNext(ResultResponse<String> response) {
                            // Only code 100 counts as success. Any other code goes to
                            // serviceException together with the server's message.
                            if (response.code == 100) {
                                updateWeiNamSuccess();
                            } else {
                                ExceptionUtils.serviceException(response.code, response.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 显示真实头像认证弹框
     */
    private void showVideoAuthDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("为保证平台信息真实性，防止骗子混入，请先进行真实头像认证~");
        // Starts the permission flow, then closes the dialog.
        builder.setPositiveButton("去认证", (dialog, which) -> {
            requestPermissionsForRealVerify();
            dialog.cancel();
        });
        builder.setNegativeButton("放弃", (dialog, which) -> dialog.cancel());
        // The dialog cannot be dismissed by back or outside touch, so the user must pick one of
        // the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 申请权限
     */
    private void requestPermissionsForRealVerify() {
        boolean isCameraGranted = PermissionUtils.isPermissionGranted(this,
                Manifest.permission.CAMERA);
        boolean isStorageErr = PermissionUtils.isPermissionGranted(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // When camera and read-storage are already granted, the liveness screen opens without
        // prompting. Write-storage is not part of this check.
        if (isCameraGranted && isStorageErr) {
            startVideoAuthAct();
            return;
        }
        // The combined request emits one Permission for all three, and granted is true only when
        // every one of them was granted.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            startVideoAuthAct();
                        } else {
                            String videoVerify = getString(R.string.video_verify);
                            StringBuilder sb = new StringBuilder();
                            // The names come from the flags checked before the prompt, not from
                            // the prompt's results.
                            if (!isCameraGranted) {
                                sb.append(getString(R.string.camera_permission))
                                        .append("、");
                            }
                            if (!isStorageErr) {
                                sb.append(getString(R.string.sd_permission))
                                        .append("、");
                            }
                            // Removes the trailing separator. If only the camera was missing
                            // before, "camera、" becomes "camera".
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            showPermissionPop(getString(R.string.permission_show_desc, videoVerify, sb.toString()));
                        }
                    }
                });
    }

    /**
     * 设置权限申请弹框
     */
    private void showPermissionPop(CharSequence content) {
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContent(content);
        popup.showPopupWindow();
    }

    /**
     * 开始真实头像认证
     */
    private void startVideoAuthAct() {
        // 启动视频真人验证
        Intent intent = new Intent(this, CustomFaceLivenessActivity.class);
        // 106 is the request code that onActivityResult matches.
        startActivityForResult(intent, 106);
    }

    /**
     * 审核中，提示
     */
    private void showHintVideoInitPop() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("正在进行真人审核，审核通过后可填写");
        builder.setPositiveButton("知道了", (dialog, which) -> dialog.cancel());
        // Unlike the verification dialog, this hint can be dismissed by back or outside touch.
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * 微信号更新成功
     */
    private void updateWeiNamSuccess() {
        ToastUtils.showShort("提交成功，审核后更新");
        // The screen closes after a successful submit. The new number is not shown here.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * flipper data
     */
    private void setFlipperData(List<String> data) {
        // A null or empty list leaves the current ticker items and flipping as they were.
        if (data == null || data.isEmpty()) {
            return;
        }
        // Flipping is stopped before the children are replaced and started again once all new
        // items are added.
        flipper.stopFlipping();
        flipper.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        // 设置文字轮播
        for (String msg : data) {
            ConstraintLayout clItem = (ConstraintLayout) inflater
                    .inflate(R.layout.flipper_we_num_layout, null);
            TextView tvShow = clItem.findViewById(R.id.tv_flipper_we_num_content);
            int paddingStart = clItem.getPaddingStart();
            int paddingEnd = clItem.getPaddingEnd();
            int paddingTop = clItem.getPaddingTop();
            int paddingBottom = clItem.getPaddingBottom();
            boolean isHandleImagePadding = false;
            // "#" marks the parts of a message. For "A#B#C" the ticker shows "A", a 16dp icon,
            // then "B" and "C" in orange. A message without "#" shows plain text and no icon.
            String[] msgArr = msg.split("#");
            CPSpannableStrBuilder viewBuilder = new CPSpannableStrBuilder();
            int draWidthHeightInt = SizeUtil.dipTopx(this, 16);
            Drawable imageDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_small_pocket_hint);
            for (int i = 0; i < msgArr.length; i++) {
                String msgText = msgArr[i];
                if (i == 0) {
                    viewBuilder.appendText(msgText);
                    if (msgArr.length > 1) {
                        viewBuilder.appendDrawable(imageDrawable, draWidthHeightInt, draWidthHeightInt);
                        isHandleImagePadding = true;
                    }
                } else {
                    viewBuilder.appendText(msgText, Color.parseColor("#F0811E"));
                }
            }
            tvShow.setText(viewBuilder.build());
            if (isHandleImagePadding) {
                // With the icon present, the top padding is halved by integer division, so 15 px
                // becomes 7.
                clItem.setPadding(paddingStart, paddingTop / 2, paddingEnd, paddingBottom);
            } else {
                clItem.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            // The bottom margin is converted from 20 sp to px.
            params.bottomMargin = SizeUtil.spTopx(this, 20);
            clItem.setLayoutParams(params);
            flipper.addView(clItem);
        }
        flipper.startFlipping();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 106) {
            String arr[] = getResources().getStringArray(R.array.VideoVerifyStatus);
            // RESULT_OK sets status entry 1, so the next click shows the under-review hint.
            if (resultCode == RESULT_OK) {
                mVideoStatus = arr[1];
            } else {
                SPUtils spUtils = SPUtils.getInstance();
                // Any other result falls back to the stored status. An empty stored value makes
                // clicks do nothing.
                mVideoStatus = spUtils.getString("key_login_user_video_status");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scheduled flips once the activity is destroyed.
        flipper.stopFlipping();
    }
}
