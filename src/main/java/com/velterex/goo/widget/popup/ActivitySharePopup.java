/*
 * Shows the activity share popup: the user's avatar and invite code, plus either a four-column
 * grid of share channels or, for popType 2, a pulsing save-QR button with a finger hint and
 * optional bubble. setContent needs the views bound by onCreateContentView and wires the copy,
 * save and close listeners. The copy and save listeners route through ActivitySkipUtils using the
 * config's goto URL, and the save and close listeners call qrSahre to build a long poster.
 * isCopied, set when a poster succeeds, decides whether the close button just dismisses. The popup
 * is registered with EventBus from construction until onDismiss.
 */
package com.velterex.goo.widget.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.FemaleShareGuideBean;
import com.velterex.goo.model.LongPosterBean;
import com.velterex.goo.model.ShareConfigBean;
import com.velterex.goo.ui.mine.QrUtil;
import com.velterex.goo.ui.mine.adapter.ShareAdapter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.LongPosterHeadShot;
import com.velterex.goo.widget.LongPosterShot;
import com.velterex.goo.widget.RotateTransformation;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * 活动分享弹窗
 */

public class ActivitySharePopup extends BasePopupWindow {
    /**
     * Also cast to Activity when copying, so the popup must be built with an Activity context.
     */
    private Context mContext;
    @BindView(R.id.iv_pop_activate_share_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_pop_activity_share_code)
    TextView tvCode;
    @BindView(R.id.tv_pop_activity_share_copy)
    TextView tvCopy;
    @BindView(R.id.iv_pop_activate_share_close)
    ImageView ivClose;
    @BindView(R.id.iv_pop_activate_share_qr)
    ImageView ivQr;
    @BindView(R.id.iv_pop_activite_share_finger)
    ImageView ivFinger;
    @BindView(R.id.rv_pop_activity_share)
    RecyclerView rvShare;
    @BindView(R.id.tv_pop_activity_share_select)
    TextView tvShareSelected;
    @BindView(R.id.tv_pop_activate_share_btn)
    TextView btnQr;
    @BindView(R.id.tv_pop_activite_share_buble)
    TextView tvBuble;
    private ClipData myClip;
    private ClipboardManager myClipboard;

    /**
     * Set only by a successful poster in qrSahre; once true, the close button dismisses without
     * making another poster or posting the guide event.
     */
    private boolean isCopied = false;//是否已复制

    /**
     * Set through setEvent and posted when the popup is closed before any poster was made; null
     * means no event is posted.
     */
    private FemaleShareGuideBean femaleShareGuideBean;

    public ActivitySharePopup(Context context) {
        super(context);
        this.mContext = context;
        // Outside taps and the back key do not close the popup; its own listeners and qrSahre call
        // dismiss.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        // Registration is undone in onDismiss.
        EventBus.getDefault().register(this);
    }

    public void setContent(ShareConfigBean shareConfigBean) {

        Glide.with(mContext)
                .load(MyApplication.getUserHead())
                .into(ivHead);
        // This is the same string that each copy tap puts on the clipboard.
        tvCode.setText(shareConfigBean.getCode());

        // popType 1 and any value other than 2 take the same channel-grid layout; only 2 shows the
        // guide button, finger and bubble.
        if (shareConfigBean.getPopType() == 1) {
            //正常
            btnQr.setVisibility(View.GONE);
            ivFinger.setVisibility(View.GONE);
            tvBuble.setVisibility(View.GONE);
            tvShareSelected.setVisibility(View.VISIBLE);
            rvShare.setVisibility(View.VISIBLE);
            setShareList(shareConfigBean);
        } else if (shareConfigBean.getPopType() == 2) {
            //按钮引导
            btnQr.setVisibility(View.VISIBLE);
            // Four keyframes over 2000 ms give equal thirds of about 667 ms: grow from 0.8 to 0.9,
            // hold, then shrink back; a repeat count of -1 loops forever. The AnimatorSet duration
            // applies to each child animator.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(btnQr, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(btnQr, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
            objectAnimator.setRepeatCount(-1);
            objectAnimator2.setRepeatCount(-1);
            AnimatorSet btnAnimatorSet = new AnimatorSet();
            btnAnimatorSet.playTogether(objectAnimator, objectAnimator2);
            btnAnimatorSet.setDuration(2000);
            btnAnimatorSet.setInterpolator(new LinearInterpolator());
            btnAnimatorSet.start();

            ivFinger.setVisibility(View.VISIBLE);
            // Same pulse as the button, started in its own set so the finger pulses alongside it.
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(ivFinger, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
            ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(ivFinger, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
            objectAnimator1.setRepeatCount(-1);
            objectAnimator4.setRepeatCount(-1);
            AnimatorSet fingerAnimatorSet = new AnimatorSet();
            fingerAnimatorSet.playTogether(objectAnimator1, objectAnimator4);
            fingerAnimatorSet.setDuration(2000);
            fingerAnimatorSet.setInterpolator(new LinearInterpolator());
            //开始动画
            fingerAnimatorSet.start();
            // The finger icon is passed through RotateTransformation with -45f before it is shown.
            Glide.with(mContext)
                    .load(R.mipmap.icon_invite_finger)

                    .apply(RequestOptions.bitmapTransform(new RotateTransformation(-45f)))
                    .into(ivFinger);

            // The bubble shows only when the server sent text for it.
            if (TextUtils.isEmpty(shareConfigBean.getSaveQrCodeBubble())) {
                tvBuble.setVisibility(View.GONE);
            } else {
                tvBuble.setVisibility(View.VISIBLE);

                tvBuble.setText(shareConfigBean.getSaveQrCodeBubble());
            }
            tvShareSelected.setVisibility(View.GONE);
            rvShare.setVisibility(View.GONE);
            //二维码
            if (shareConfigBean.getQrConfig() != null) {
                ivQr.setVisibility(View.VISIBLE);
                // The QR is drawn 170 dp square, converted to pixels (510 px on a density-3
                // screen), with error-correction level H, black modules on white and no logo.
                Bitmap bitmap = QrUtil.createQRCodeBitmap(shareConfigBean.getQrConfig().getQrUrl(), DensityUtils.dip2px(mContext, 170f), DensityUtils.dip2px(mContext, 170f), "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0.2F);

                Glide.with(mContext)
                        .load(bitmap)
                        .into(ivQr);
            } else {
                ivQr.setVisibility(View.GONE);
            }

            //复制
            tvCopy.setOnClickListener(v -> {
                // A goto URL whose scheme-specific part contains invite.reward.cartoon.html in any
                // case goes to awardCarton with its type query parameter, which is null if absent;
                // other URLs go to onInterceptUrl, and no URL falls back to SHARE_SECOND_STEP. For
                // a URL ending in Invite.Reward.Cartoon.html?type=A, spec lowercases to a match
                // and type is A.
                if (!TextUtils.isEmpty(shareConfigBean.getSaveQrGotoUrl())) {
                    Uri otherUri = Uri.parse(shareConfigBean.getSaveQrGotoUrl());
                    String spec = otherUri.getSchemeSpecificPart();
                    String type = otherUri.getQueryParameter("type");
                    if (spec.toLowerCase().contains("invite.reward.cartoon.html")) {
                        ActivitySkipUtils.awardCarton(mContext, type, "inviteCode");
                    } else {
                        ActivitySkipUtils.onInterceptUrl(mContext, shareConfigBean.getSaveQrGotoUrl(), false);
                    }
                } else {
                    ActivitySkipUtils.awardCarton(mContext, "SHARE_SECOND_STEP", "inviteCode");
                }
                //添加点击上报
                ActivitySkipUtils.actionReportTwo("SHARE_CLICK", "inviteCode", "", "");
                // The invite code goes to the clipboard and the popup dismisses, unlike the grid
                // layout's copy tap, which leaves it open.
                myClip = ClipData.newPlainText("text", shareConfigBean.getCode());
                myClipboard = (ClipboardManager) ((Activity) mContext).getSystemService(Context.CLIPBOARD_SERVICE);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(mContext, "已复制", Toast.LENGTH_LONG).show();
                this.dismiss();
            });
        } else {
            //其他类型同正常
            btnQr.setVisibility(View.GONE);
            ivFinger.setVisibility(View.GONE);
            tvBuble.setVisibility(View.GONE);
            tvShareSelected.setVisibility(View.VISIBLE);
            rvShare.setVisibility(View.VISIBLE);
            setShareList(shareConfigBean);
        }

        // Set for every popType although the button is only visible for type 2; it routes like the
        // guide copy tap but labelled qrsave, then makes a poster, reports the save click and
        // dismisses when done.
        btnQr.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(shareConfigBean.getSaveQrGotoUrl())) {
                Uri otherUri = Uri.parse(shareConfigBean.getSaveQrGotoUrl());
                String spec = otherUri.getSchemeSpecificPart();
                String type = otherUri.getQueryParameter("type");

                if (spec.toLowerCase().contains("invite.reward.cartoon.html")) {
                    ActivitySkipUtils.awardCarton(mContext, type, "qrsave");
                } else {
                    ActivitySkipUtils.onInterceptUrl(mContext, shareConfigBean.getSaveQrGotoUrl(), false);
                }
            } else {
                ActivitySkipUtils.awardCarton(mContext, "SHARE_SECOND_STEP", "qrsave");
            }

            qrSahre(shareConfigBean, true, true);
        });


        // Read once per setContent and captured by the close listener, so writing false after the
        // first close affects later popups, not this one's later taps.
        boolean firstShare = SPUtils.getInstance().getBoolean("key_first_share", true);

        ivClose.setOnClickListener(v -> {
            if (isCopied) {
                this.dismiss();
            } else {
                // When the stored flag was true at setContent time, each close that finds no
                // poster yet tries to make one and dismisses only when it succeeds or qrSahre has
                // nothing to make; otherwise the close dismisses at once.
                if (firstShare) {
                    qrSahre(shareConfigBean, true, false);
                    SPUtils.getInstance().put("key_first_share", false);
                } else {
                    this.dismiss();
                }

                // The guide event is posted on every close that found no poster yet, whether or
                // not the popup dismissed.
                if (femaleShareGuideBean != null) {
                    EventBus.getDefault().post(femaleShareGuideBean);
                }
            }
        });


    }

    /**
     * 接受事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FemaleShareGuideBean event) {
        // EventBus refuses to register a class with no @Subscribe method, so this handler lets the
        // constructor's register call succeed; it only logs.
        Log.e("TAG", "efw");

    }

    /**
     * 设置分享列表
     */
    private void setShareList(ShareConfigBean shareConfigBean) {
        //微信，朋友圈，qq，qq空间，复制二维码，复制链接

        List<String> listShare = new ArrayList<>();

        // Labels are added in a fixed order, one per non-null config; with all six present the
        // four-column grid shows two rows, four then two.
        if (shareConfigBean.getWechatConfig() != null) {
            listShare.add("微信");
        }
        if (shareConfigBean.getVxConfig() != null) {
            listShare.add("朋友圈");
        }
        if (shareConfigBean.getQqConfig() != null) {
            listShare.add("QQ");
        }
        if (shareConfigBean.getQzoneConfig() != null) {
            listShare.add("QQ空间");
        }
        if (shareConfigBean.getQrConfig() != null) {
            listShare.add("复制二维码");

            // The QR image is shown here too when a QR config exists, at the same 170 dp size as
            // the guide layout.
            ivQr.setVisibility(View.VISIBLE);
            Bitmap bitmap = QrUtil.createQRCodeBitmap(shareConfigBean.getQrConfig().getQrUrl(), DensityUtils.dip2px(mContext, 170f), DensityUtils.dip2px(mContext, 170f), "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0.2F);

            Glide.with(mContext)
                    .load(bitmap)
                    .into(ivQr);
        } else {
            ivQr.setVisibility(View.GONE);
        }
        // Only null skips the copy-link entry; an empty shareUrl still adds it.
        if (shareConfigBean.getShareUrl() != null) {
            listShare.add("复制链接");
        }

        tvCopy.setOnClickListener(v -> {
            // This copy tap routes only when a goto URL is set and never dismisses the popup, so
            // the user can still pick a channel after copying.
            if (!TextUtils.isEmpty(shareConfigBean.getSaveQrGotoUrl())) {
                Uri otherUri = Uri.parse(shareConfigBean.getSaveQrGotoUrl());
                String spec = otherUri.getSchemeSpecificPart();
                String type = otherUri.getQueryParameter("type");
                if (spec.toLowerCase().contains("invite.reward.cartoon.html")) {
                    ActivitySkipUtils.awardCarton(mContext, type, "inviteCode");
                } else {
                    ActivitySkipUtils.onInterceptUrl(mContext, shareConfigBean.getSaveQrGotoUrl(), false);
                }
            }
            //添加点击上报
            ActivitySkipUtils.actionReportTwo("SHARE_CLICK", "inviteCode", "", "");
            myClip = ClipData.newPlainText("text", shareConfigBean.getCode());
            myClipboard = (ClipboardManager) ((Activity) mContext).getSystemService(Context.CLIPBOARD_SERVICE);
            myClipboard.setPrimaryClip(myClip);
            Toast.makeText(mContext, "已复制", Toast.LENGTH_LONG).show();


        });

        // The adapter starts with no data and receives the labels through setNewData after the
        // layout manager and adapter are attached.
        ShareAdapter shareAdapter = new ShareAdapter(null, shareConfigBean, mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rvShare.setLayoutManager(gridLayoutManager);

        rvShare.setAdapter(shareAdapter);
        //填充数据
        shareAdapter.setNewData(listShare);
    }

    @Override
    public View onCreateContentView() {
        // Binding here fills the @BindView fields; they stay null until this has run, so
        // setContent must be called afterwards.
        View view = this.createPopupById(R.layout.popup_activity_share_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 生成图片
     */
    private void qrSahre(ShareConfigBean shareConfigBean, boolean needDismiss, boolean needReport) {
        // needReport is false on the close-button path, so only the save button reports a qrsave
        // click.
        if (needReport) {
            ActivitySkipUtils.actionReportTwo("SHARE_CLICK", "qrsave", "", "");
        }
        LongPosterBean longPosterBean = new LongPosterBean();
        // Without a QR config no poster can be made, so the popup only dismisses when asked.
        if (shareConfigBean.getQrConfig() == null) {
            if (needDismiss) {
                dismiss();
            }
            return;
        }
        // Only the QR URL goes into the poster bean; the head-shot variant also receives the whole
        // QR config.
        longPosterBean.setQrCodeUrl(shareConfigBean.getQrConfig().getQrUrl());

        // An empty or "1" qrType makes the plain long poster, "2" adds the head shot, and any
        // other value makes no poster and only dismisses when asked.
        if (TextUtils.isEmpty(shareConfigBean.getQrConfig().getQrType())) {
            LongPosterShot.createPoster(mContext, longPosterBean, new LongPosterShot.Listener() {
                @Override
                public void onSuccess(String path) {
                    // On success the loading dialog closes, isCopied becomes true so later closes
                    // just dismiss, and the popup dismisses if asked.
                    DialogLoadingUtil.closeLoadingDialog();

                    Log.e("TAG", "path" + path);
                    isCopied = true;
                    if (needDismiss) {
                        dismiss();
                    }
                }

                // A failed poster does nothing: the popup stays open and isCopied stays false, so
                // the close button still treats the poster as not made.
                @Override
                public void onFail() {
                }
            });
        } else if ("1".equals(shareConfigBean.getQrConfig().getQrType())) {

            LongPosterShot.createPoster(mContext, longPosterBean, new LongPosterShot.Listener() {
                @Override
                public void onSuccess(String path) {
                    DialogLoadingUtil.closeLoadingDialog();

                    Log.e("TAG", "path" + path);
                    isCopied = true;
                    if (needDismiss) {
                        dismiss();
                    }
                }

                @Override
                public void onFail() {
                }
            });
        } else if ("2".equals(shareConfigBean.getQrConfig().getQrType())) {

            LongPosterHeadShot.createPoster(mContext, longPosterBean, shareConfigBean.getQrConfig(), new LongPosterHeadShot.Listener() {
                @Override
                public void onSuccess(String path) {
                    DialogLoadingUtil.closeLoadingDialog();

                    Log.e("TAG", "path" + path);
                    isCopied = true;
                    if (needDismiss) {
                        dismiss();
                    }
                }

                @Override
                public void onFail() {
                }
            });
        } else if (needDismiss) {
            dismiss();
        }
    }

    /**
     * 通过分享上报
     */
    private void shareOut(String type) {

        // Sends one share report of the given type, with the stored account and session ids only
        // when they are non-empty; the reply is handled on the main thread, where code 100 counts
        // as success and any other code goes to serviceException.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        params.put("type", type);
        RequestBody params1 = ApiModel.getRequestBody(params);
        ApiModel.getInstance().shareOut(params1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> value) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (value.code != 100) {
                            ExceptionUtils.serviceException(value.code, value.msg, true);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both paths close the loading dialog before reporting, so a failed
                        // request does not leave it showing.
                        DialogLoadingUtil.closeLoadingDialog();

                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 设置关闭弹窗时发送的引导事件
     *
     * @param femaleShareGuideBean
     */
    public void setEvent(FemaleShareGuideBean femaleShareGuideBean) {
        // The bean is held until a close tap finds no poster made, then posted as is.
        this.femaleShareGuideBean = femaleShareGuideBean;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Unregistering after super.onDismiss pairs with the constructor's register, so a
        // dismissed popup stops receiving FemaleShareGuideBean events.
        EventBus.getDefault().unregister(this);
    }
}
