/*
 * Presents a call-style screen for a VideoVoBean: a ringing state with vibration and a 12-second
 * timer, then playback of the bean's video URL in a VideoView, either with a front-camera preview
 * overlaid or as a voice-only view. The static entry points fetch the bean and show
 * FlashChatPopup. The activity itself reads the bean from its intent, shows the ringing UI and
 * reports each answer, refuse, hang-up or timeout to FlashChatPresenter. A 500 ms
 * ShowProgressObserver drives the on-screen timer and can show the VIP popup or end playback.
 * Flags such as isManualPause, isVideoCompletion, isHadShowBuyVip and isHadManualStop are shared
 * between these callbacks and the lifecycle methods.
 */
package com.velterex.goo.ui.chats.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CustomCountDownTimer;

import com.baidu.idl.face.platform.ui.utils.CameraUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.VideoConfig;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.listener.OnPopupWindowSelectListener;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.model.VideoVoBean;
import com.velterex.goo.ui.chats.contract.FlashChatContract;
import com.velterex.goo.ui.chats.presenter.FlashChatPresenter;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.ChatRetainPopup;
import com.velterex.goo.ui.vip.popup.FlashChatPopup;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.PermissionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as its own VideoView listener, SurfaceHolder callback, camera callback and pay-result
 * target. The pay-result target is registered in initListener and removed in onDestroy.
 */
public class FlashChatActivity extends BaseCustomActivity implements FlashChatContract.ContractView, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback, Camera.ErrorCallback, Camera.PreviewCallback, OnPayResultListener {
    /**
     * Also used as the intent extra key in initData, so whoever starts this activity must put the
     * VideoVoBean under this exact string or the activity finishes at once.
     */
    private static final String TAG = FlashChatActivity.class.getSimpleName();
    private static final boolean isOnlyChat = true;

    @BindView(R.id.videoView_act_flash_chat)
    VideoView mVideoView;
    @BindView(R.id.btn_act_flash_chat_hang_up)
    Button btnHangUp;
    @BindView(R.id.civ_act_flash_chat_avatar)
    CircleImageView civTopAvatar;
    @BindView(R.id.tv_act_flash_chat_nick)
    TextView tvChatNick;
    @BindView(R.id.civ_flash_chat_receive_avatar)
    CircleImageView civReceiveAvatar;
    @BindView(R.id.tv_flash_chat_receive_nick)
    TextView tvReceiveNick;
    @BindView(R.id.tv_flash_chat_receive_medals)
    TextView tvReceiveMedals;
    @BindView(R.id.pbar_act_flash_chat)
    ProgressBar progressBar;
    @BindView(R.id.tv_act_flash_chat_progress)
    TextView tvProgress;
    @BindView(R.id.tv_flash_chat_receive_refund)
    TextView tvReceiveRefund;
    @BindView(R.id.tv_flash_chat_receive_agree)
    TextView tvReceiveAgree;
    @BindView(R.id.tv_flash_chat_receive_talk_switch)
    TextView tvTalkingSwitchBtn;
    @BindView(R.id.iv_act_flash_chat_bg)
    ImageView ivVideoBg;
    @BindView(R.id.ll_act_flash_chat_contacting)
    View llLoadingContainer;
    @BindView(R.id.ctl_act_flash_chat_receive_container)
    ConstraintLayout ctlReceiveContainer;
    @BindView(R.id.ctl_act_flash_chat_control_container)
    ConstraintLayout ctlControlContainer;
    @BindView(R.id.ctl_act_flash_chat_top_container)
    ConstraintLayout ctlTopContainer;
    @BindView(R.id.tv_act_flash_chat_hung_up_desc)
    TextView tvHangUpDesc;
    @BindView(R.id.view_act_flash_chat_bg_layer)
    View viewBgLayer;
    @BindView(R.id.iv_act_flash_chat_root_bg)
    ImageView ivRootBlurBg;
    @BindView(R.id.ctl_act_flash_chat_parent_root)
    ConstraintLayout ctlParentRoot;
    @BindView(R.id.tv_act_flash_chat_join_vip)
    TextView tvBuyVip;
    @BindView(R.id.ic_act_flash_chat_voice_switch)
    ImageView ivVoiceSwitch;
    @BindView(R.id.ic_act_flash_chat_speaker_switch)
    ImageView ivSpeakerSwitch;

    private VideoVoBean mVideoVoBean;
    private BuyVipPopupWindow buyVipPopupWindow;
    private ChatRetainPopup chatRetainPopup;
    private boolean isSpeakerMode;
    private boolean isSilentMode;

    private FlashChatPresenter mPresenter;
    private String mVideoUrl;
    /**
     * Playback position in milliseconds, saved in onPause. onResume seeks back to it only when it
     * is above 100 ms.
     */
    private int currentPlayPosition;
    private ShowProgressObserver mShowProgressObserver;
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    /**
     * Length of the ringing phase in seconds. startCountDownMiss turns it into 12 * 1000 = 12000
     * ms with 1000 ms ticks.
     */
    private int mMissedSeconds = 12;
    private OnMissCountDownTimer onMissCountDownTimer;
    private boolean isVideoCompletion;
    private MediaPlayer mediaPlayer;
    private MediaController mediaController;
    private Vibrator vibrator;
    /**
     * Medal text colours, picked in turn by index modulo the array length in setVideoInfoToUI.
     * Must be filled before that method runs.
     */
    private int[] colors;
    /**
     * Music-stream volume index read in initVoiceAndSpeaker. It is the base for the speaker boost
     * and the value restored when speaker mode ends or in onDestroy.
     */
    private int mCurrentVoiceValue;
    /**
     * Playback second at which ShowProgressObserver stops the video and shows the hung-up state,
     * unless the buy-VIP branch wins that tick.
     */
    private int mPlayedSeconds = 10;

    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;
    private Camera mCamera;
    private int mDisplayWidth = 0;
    private int mDisplayHeight = 0;
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * True between surfaceCreated and surfaceDestroyed. startPreview only binds the holder and
     * starts the preview while this is true.
     */
    private boolean mIsCreateSurface = false;
    private Camera.Parameters mCameraParam;
    /**
     * Index of the camera opened by open(), used again for orientation in startPreview.
     */
    private int mCameraId;
    private final boolean isCameraFrontEnable = true;
    /**
     * Set when playback is stopped on purpose, so onResume does not restart the video.
     */
    private boolean isManualPause = false;
    /**
     * Ensures the timed buy-VIP popup in ShowProgressObserver is shown at most once per activity.
     */
    private boolean isHadShowBuyVip = false;
    /**
     * Ensures the timed stop at mPlayedSeconds happens only once.
     */
    private boolean isHadManualStop = false;
    private final boolean isNeedManualFinished = true;

    /**
     * Does not start this activity directly. It loads the VideoVoBean on the io scheduler,
     * receives it on the main thread and hands it to checkVideoBeanAndStartAct, which opens
     * FlashChatPopup. onError and onComplete do nothing, so a failed request shows nothing to the
     * user.
     */
    public static void startFlashChatAct(Activity actFrom) {
        if (actFrom == null || actFrom.isDestroyed()) return;
        ApiModel.getInstance().getVideoInfoBean().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<VideoVoBean>>() {
                    @Override
                    public void onNext(ResultResponse<VideoVoBean> videoVoBeanResultResponse) {
                        checkVideoBeanAndStartAct(actFrom, videoVoBeanResultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Skips a null bean, which covers a response whose data field is null.
     */
    private static void checkVideoBeanAndStartAct(Activity actFrom, VideoVoBean videoVoBean) {
        if (actFrom == null || videoVoBean == null) return;
        new FlashChatPopup(actFrom, videoVoBean).showPopupWindow();
    }

    /**
     * Resolves the host activity of the fragment and uses the Activity overload. A detached
     * fragment returns null and is ignored.
     */
    public static void startFlashChatAct(Fragment fragmentFrom) {
        if (fragmentFrom == null) return;
        Activity actFrom = fragmentFrom.getActivity();
        if (actFrom == null || actFrom.isDestroyed()) return;
        startFlashChatAct(actFrom);
    }

    /**
     * Only runs when MyApplication.isDebugPattern() is true. It fills a VideoVoBean by hand and
     * opens the same FlashChatPopup with no network call.
     */
    public static void startTestFlashChatAct(Activity actFrom) {
        if (MyApplication.isDebugPattern()) {
            VideoVoBean videoVoBean = new VideoVoBean();

            videoVoBean.setAccountId("440967613920");
            videoVoBean.setAge("19");
            videoVoBean.setAvatarGif("https://img.example/head/20200325/1585119650330_1242h_1242w.jpg");
            videoVoBean.setDistance("14.02Km");
            videoVoBean.setNickName("晴天小雨");
            videoVoBean.setRealPersonAuth("NONE");
            videoVoBean.setSexEnum("FEMALE");
            videoVoBean.setWexinStatus("1");
            videoVoBean.setVideoUrl("https://www.bilibili.com/video/BV12J411A7Pc/?spm_id_from=333.788.videocard.2");
            new FlashChatPopup(actFrom, videoVoBean).showPopupWindow();
        }
    }

    @Override
    protected boolean isNeedColorStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(false);
        super.onCreate(savedInstanceState);
    }

    /**
     * Blurs a snapshot of the screen underneath. The activity second from the end of
     * MyApplication.activities (index size - 2, e.g. 1 when three are open) has its decor view
     * drawn to a cache bitmap. That bitmap is blurred with radius 20 into ivRootBlurBg. With fewer
     * than two tracked activities nothing is drawn.
     */
    private void setBlurWindow() {
        int size = MyApplication.activities.size();
        if (size >= 2) {
            Activity preActivity = MyApplication.activities.get(size - 2);
            View decore = preActivity.getWindow().getDecorView();
            decore.setDrawingCacheEnabled(true);
            decore.buildDrawingCache();
            Bitmap bitmap = decore.getDrawingCache();
            if (bitmap != null) {
                GlideApp.with(FlashChatActivity.this).load(bitmap).transform(new BlurTransformation(20)).into(ivRootBlurBg);
            }
        }
    }

    /**
     * initColors must run before any call to setVideoInfoToUI, because it creates the presenter,
     * the vibrator and the medal colours that method uses.
     */
    @Override
    public void initView() {
        setBlurWindow();
        initColors();
        initVideoView();
        initVoiceAndSpeaker();
        initCamera();
    }

    @Override
    public void initListener() {
        OnPayObserver.registerPayResultTarget(this);
    }

    /**
     * Keeps the whole layout hidden until showReceiveStatus makes it visible. A missing intent or
     * an extra that is not a VideoVoBean finishes the activity without showing anything.
     */
    @Override
    public void initData() {
        ctlParentRoot.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            Object o = intent.getSerializableExtra(TAG);
            if (o instanceof VideoVoBean) {
                mVideoVoBean = (VideoVoBean) o;
                setVideoInfoToUI(mVideoVoBean);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Also resets both one-shot flags, so a fresh instance can show the VIP popup and perform the
     * timed stop again.
     */
    private void initColors() {
        mPresenter = new FlashChatPresenter(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        colors = new int[]{Color.parseColor("#ee736f"), Color.parseColor("#ffd134"), Color.parseColor("#7b83fa"), Color.parseColor("#0bb207")};

        isHadShowBuyVip = false;
        isHadManualStop = false;
    }

    /**
     * The MediaController is attached but kept invisible, so no playback controls appear. The
     * Formatter writes into mFormatBuilder, which ShowProgressObserver clears before each format
     * call.
     */
    private void initVideoView() {
        isVideoCompletion = false;
        mediaController = new MediaController(this);
        mVideoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(mVideoView);
        mediaController.setVisibility(View.INVISIBLE);

        //播放准备
        mVideoView.setOnPreparedListener(this);
        //播放完成
        mVideoView.setOnCompletionListener(this);
        //播放异常处理
        mVideoView.setOnErrorListener(this);

        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        llLoadingContainer.setVisibility(View.INVISIBLE);
        // setIndeterminateTintList exists only from API 21, so older devices keep the default
        // spinner colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorWhite));
            progressBar.setIndeterminateTintList(colorStateList);
        }
        tvHangUpDesc.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads the music stream's current volume index. At 0 it enters silent mode and disables the
     * speaker button, which makes setSpeakerModelImage show the off icon. onKeyDown calls this
     * again on volume keys to keep the icons in step with the stream.
     */
    private void initVoiceAndSpeaker() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            int volumePercent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mCurrentVoiceValue = volumePercent;
            if (volumePercent <= 0) {
                isSilentMode = true;
                ivSpeakerSwitch.setEnabled(false);
                ivVoiceSwitch.setImageResource(R.mipmap.ic_voice_mute_on);
            } else {
                isSilentMode = false;
                ivSpeakerSwitch.setEnabled(true);
                ivVoiceSwitch.setImageResource(R.mipmap.ic_voice_mute_off);
            }
        }
        setSpeakerModelImage();
    }

    /**
     * The surface starts hidden and only gets this activity as its callback when
     * checkCameraHardware reports a camera. The real display size is stored in mDisplayWidth and
     * mDisplayHeight.
     */
    private void initCamera() {
        isManualPause = false;
        mSurfaceView = findViewById(R.id.surface_view_act_flash_chat);
        mSurfaceView.setVisibility(View.GONE);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setSizeFromLayout();
        if (checkCameraHardware()) {
            // 有相机硬件
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            mDisplayWidth = metrics.widthPixels;
            mDisplayHeight = metrics.heightPixels;
            mSurfaceHolder.addCallback(this);
            mSurfaceView.setZOrderMediaOverlay(true);
        }
    }

    /**
     * Switches the screen between three layouts. Status 0 shows the receive buttons over a darker
     * black_b2 layer with the video hidden. A positive status shows the video and the control bar.
     * A negative status additionally shows the blurred avatar background and the top bar with nick
     * and avatar. The first call also reveals the root container hidden in initData.
     */
    private void showReceiveStatus(int status) {
        if (ctlParentRoot.getVisibility() != View.VISIBLE) {
            ctlParentRoot.setVisibility(View.VISIBLE);
        }
        if (status == 0) {  // 0 来电
            ivVideoBg.setVisibility(View.INVISIBLE);
            viewBgLayer.setVisibility(View.VISIBLE);
            viewBgLayer.setBackgroundColor(ContextCompat.getColor(this, R.color.black_b2));
            ctlReceiveContainer.setVisibility(View.VISIBLE);
            ctlTopContainer.setVisibility(View.INVISIBLE);
            ctlControlContainer.setVisibility(View.INVISIBLE);
            mVideoView.setVisibility(View.GONE);
            tvHangUpDesc.setVisibility(View.INVISIBLE);
        } else if (status > 0) { // 1 接通
            ivVideoBg.setVisibility(View.INVISIBLE);
            viewBgLayer.setVisibility(View.VISIBLE);
            viewBgLayer.setBackgroundColor(ContextCompat.getColor(this, R.color.black_66));
            ctlReceiveContainer.setVisibility(View.INVISIBLE);
            ctlTopContainer.setVisibility(View.INVISIBLE);
            ctlControlContainer.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.VISIBLE);
            tvHangUpDesc.setVisibility(View.INVISIBLE);
        } else {              // -1 转语音接听
            ivVideoBg.setVisibility(View.VISIBLE);
            viewBgLayer.setVisibility(View.VISIBLE);
            viewBgLayer.setBackgroundColor(ContextCompat.getColor(this, R.color.black_66));
            ctlReceiveContainer.setVisibility(View.INVISIBLE);
            ctlTopContainer.setVisibility(View.VISIBLE);
            tvChatNick.setVisibility(View.VISIBLE);
            civTopAvatar.setVisibility(View.VISIBLE);
            ctlControlContainer.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.VISIBLE);
            tvHangUpDesc.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Disabled while a refuse request is pending and re-enabled by showVideoOperateResult, so the
     * user cannot send a second action before the first one returns.
     */
    private void setReceiveButtonsAble(boolean isEnable) {
        tvReceiveRefund.setEnabled(isEnable);
        tvReceiveAgree.setEnabled(isEnable);
        tvTalkingSwitchBtn.setEnabled(isEnable);
    }

    /**
     * Maps the operate code to one of the first three entries of R.array.OperateEnum. Codes 1 or
     * below use index 0. Code 2 uses index 1 and also opens the retain popup. Codes 3 and above
     * use index 2. For example, the timeout sends 3, which becomes actEnums[2]. videoUrl is
     * included only when known. The presenter answers through showVideoOperateResult.
     */
    private void pushUserActionToServer(int operate) {
        Map<String, String> paramsMap = new HashMap<>();
        if (mVideoUrl != null) {
            paramsMap.put("videoUrl", mVideoUrl);
        }
        String[] actEnums = getResources().getStringArray(R.array.OperateEnum);
        String val;
        if (operate <= 1) {
            val = actEnums[0];
        } else if (operate == 2) {
            val = actEnums[1];
            showChatRetainPop();
        } else {
            val = actEnums[2];
        }
        paramsMap.put("operate", val);
        mPresenter.getVideoOperateRes(operate, paramsMap);
    }

    /**
     * Does nothing for an empty URL. Any running progress observer is cancelled before a new 500
     * ms interval is subscribed, so only one ticker updates the UI. The loading overlay stays
     * until onPrepared or onError hides it. In video mode the camera preview starts and the
     * blurred avatar is copied to the root background. In voice mode the top bar and camera
     * surface are hidden, and onPrepared shows the top bar again.
     */
    private void startPlayVideoOrVoice(boolean isStartCamera) {
        if (!TextUtils.isEmpty(mVideoUrl)) {
            if (mShowProgressObserver != null) {
                mShowProgressObserver.cancelUpdateProgress();
            }
            mShowProgressObserver = new ShowProgressObserver();
            Observable.interval(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mShowProgressObserver);
            mVideoView.setVideoURI(Uri.parse(mVideoUrl));
            mVideoView.requestFocus();
            mVideoView.start();
            isManualPause = false;
            llLoadingContainer.setVisibility(View.VISIBLE);
            if (!isStartCamera) {
                ctlTopContainer.setVisibility(View.INVISIBLE);
                mSurfaceView.setVisibility(View.GONE);
            } else {
                startCameraPreview();
                Drawable drawable = ivVideoBg.getDrawable();
                if (drawable != null) {
                    ivRootBlurBg.setImageDrawable(drawable);
                }
            }
        }
    }

    /**
     * Pauses the miss timer rather than stopping it, so the retain popup's ensure choice can
     * restart it.
     */
    @OnClick(R.id.tv_flash_chat_receive_refund) //拒绝回调
    public void refundVideoTalk(View v) {
        if (onMissCountDownTimer != null) {
            onMissCountDownTimer.pause();
        }
        setReceiveButtonsAble(false);
        pushUserActionToServer(2);
    }

    /**
     * Stops the ringing timer and vibration before switching layout, so the timer's onFinish
     * cannot end an answered call.
     */
    @OnClick(R.id.tv_flash_chat_receive_agree) //接听回调
    public void agreeVideoTalk(View v) {
        cancelCountDownMiss();
        showReceiveStatus(1);   //接听后
        pushUserActionToServer(1);
        startPlayVideoOrVoice(true);
    }

    /**
     * Voice mode needs the permissions in P2PMessageActivity.AudioPermissions. If they are missing
     * they are requested asynchronously. A denial only shows a toast and leaves the screen
     * ringing, with the miss timer still running.
     */
    @OnClick(R.id.tv_flash_chat_receive_talk_switch) //转为语音
    public void switchToVoiceTalk(View v) {
        if (PermissionUtils.isPermissionGranted(FlashChatActivity.this, P2PMessageActivity.AudioPermissions)) {
            setVoiceAnswered();
        } else {
            new RxPermissions(FlashChatActivity.this).request(P2PMessageActivity.AudioPermissions)
                    .subscribe(granted -> {
                        if (granted) {
                            setVoiceAnswered();
                        } else {
                            ToastUtils.showShort(R.string.voice_answer_permission_desc);
                        }
                    });
        }
    }

    /**
     * Same as agreeing, but with the voice layout (-1) and no camera preview.
     */
    private void setVoiceAnswered() {
        cancelCountDownMiss();
        showReceiveStatus(-1);//转语音后
        pushUserActionToServer(1);
        startPlayVideoOrVoice(false);
    }

    /**
     * Code 2 makes pushUserActionToServer open the retain popup, which decides whether the
     * activity actually finishes.
     */
    @OnClick(R.id.btn_act_flash_chat_hang_up) //挂断回调
    public void hangUpVoiceTalk(View v) {
        pushUserActionToServer(2);
    }

    /**
     * Mutes or unmutes only this MediaPlayer through its own volume, leaving the system stream
     * unchanged. Before onPrepared, and after completion or the timed stop, mediaPlayer is null
     * and a tap changes nothing. Muting also clears the speaker flag and icon.
     */
    @OnClick(R.id.ic_act_flash_chat_voice_switch)
    public void doSwitchVoice(View v) {
        if (isSilentMode) {
            if (mediaPlayer != null) {
                float volume = 1.0f;
                mediaPlayer.setVolume(volume, volume);
                ivVoiceSwitch.setImageResource(R.mipmap.ic_voice_mute_off);
                isSilentMode = false;
            }
        } else {
            if (mediaPlayer != null) {
                float volume = 0;
                mediaPlayer.setVolume(volume, volume);
                ivVoiceSwitch.setImageResource(R.mipmap.ic_voice_mute_on);
                isSilentMode = true;
                if (isSpeakerMode) {
                    isSpeakerMode = false;
                    ivSpeakerSwitch.setImageResource(R.mipmap.ic_speaker_off);
                }
            }
        }
    }

    /**
     * Stops and drops the miss timer, so a later startCountDownMiss creates a new one. It also
     * stops the repeating vibration started in setVideoInfoToUI. A second call finds the timer
     * already null.
     */
    private void cancelCountDownMiss() {
        if (onMissCountDownTimer != null) {
            onMissCountDownTimer.stop();
            onMissCountDownTimer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Stream 3 is AudioManager.STREAM_MUSIC. Turning speaker mode on raises the stream by 4 steps
     * above mCurrentVoiceValue, capped at the maximum: 7 with max 15 gives 11, and 13 gives 15.
     * Turning it off restores mCurrentVoiceValue. Either way the player is set to full volume and
     * silent mode is cleared.
     */
    @OnClick(R.id.ic_act_flash_chat_speaker_switch)
    public void doSwitchSpeaker(View v) {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            int maxVolumePercent = audioManager.getStreamMaxVolume(3);
            if (isSpeakerMode) {
                isSpeakerMode = false;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVoiceValue, 0);
            } else {
                isSpeakerMode = true;
                int speakVolume = mCurrentVoiceValue + 4;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.min(speakVolume, maxVolumePercent), 0);
            }
            if (mediaPlayer != null) {
                float volume = 1.0f;
                mediaPlayer.setVolume(volume, volume);
            }
            setSpeakerModelImage();
            if (isSilentMode) {
                isSilentMode = false;
                ivVoiceSwitch.setImageResource(R.mipmap.ic_voice_mute_off);
            }
        }
    }

    /**
     * A disabled speaker button always shows the off icon, whatever isSpeakerMode holds.
     */
    private void setSpeakerModelImage() {
        if (ivSpeakerSwitch.isEnabled()) {
            if (isSpeakerMode) {
                ivSpeakerSwitch.setImageResource(R.mipmap.ic_speaker_on);
            } else {
                ivSpeakerSwitch.setImageResource(R.mipmap.ic_speaker_off);
            }
        } else {
            ivSpeakerSwitch.setImageResource(R.mipmap.ic_speaker_off);
        }
    }

    /**
     * Returns early while a buy-VIP popup is already showing. Entry 18 of R.array.VipForm is
     * passed as the source, so that array needs at least 19 items. The control bar is hidden and
     * comes back on dismiss, unless the activity is already destroyed.
     */
    @OnClick(R.id.tv_act_flash_chat_join_vip)
    public void doBuyVip(View v) {
        if (buyVipPopupWindow != null && buyVipPopupWindow.isShowing()) {
            return;
        }
        String[] videoScence = getResources().getStringArray(R.array.VipForm);
        buyVipPopupWindow = new BuyVipPopupWindow(this, null, videoScence[18], true);
        buyVipPopupWindow.setVideoVoBean(mVideoVoBean);
        ctlControlContainer.setVisibility(View.INVISIBLE);
        buyVipPopupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!FlashChatActivity.this.isDestroyed()) {
                    ctlControlContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Replaces any earlier buy-VIP popup, shows a new one and sets isHadShowBuyVip so the progress
     * ticker never opens it again.
     */
    private void showBuyVipPop() {
        if (buyVipPopupWindow != null) {
            buyVipPopupWindow.dismiss();
        }
        String[] videoScence = getResources().getStringArray(R.array.VipForm);
        buyVipPopupWindow = new BuyVipPopupWindow(this, null, videoScence[18], true);
        buyVipPopupWindow.setVideoVoBean(mVideoVoBean);
        buyVipPopupWindow.showPopupWindow();

        isHadShowBuyVip = true;

        ctlControlContainer.setVisibility(View.INVISIBLE);
        buyVipPopupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!FlashChatActivity.this.isDestroyed()) {
                    ctlControlContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Replaces any existing retain popup. Cancel closes a buy-VIP popup if open, shows the hung-up
     * toast and finishes. Ensure restarts the miss timer only if it still exists. After answering,
     * cancelCountDownMiss has set it to null, so during a call ensure just closes the popup.
     */
    private void showChatRetainPop() {
        if (chatRetainPopup != null) {
            chatRetainPopup.dismiss();
            chatRetainPopup = null;
        }
        chatRetainPopup = new ChatRetainPopup(this, false);
        chatRetainPopup.setVideoInfo(mVideoVoBean);
        chatRetainPopup.showPopupWindow();
        chatRetainPopup.setOnPopupWindowSelectListener(new OnPopupWindowSelectListener() {
            @Override
            public void onSelectCancel() {
                if (buyVipPopupWindow != null && buyVipPopupWindow.isShowing()) {
                    buyVipPopupWindow.dismiss();
                }
                ToastUtils.showShort(R.string.had_hung_up);
                finish();
            }

            @Override
            public void onSelectEnsure() {
                if (onMissCountDownTimer != null) {
                    onMissCountDownTimer.restart();
                }
            }
        });
    }

    /**
     * Resumes only when playback was not stopped on purpose, is not already running and has not
     * completed. A saved position of 100 ms or less, such as 0 on first resume, starts without
     * seeking. The camera is reopened only in video mode, where ivVideoBg is hidden, and only with
     * camera permission.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null && !isManualPause && !mVideoView.isPlaying() && !isVideoCompletion) {
            if (currentPlayPosition > 100) {
                mVideoView.seekTo(currentPlayPosition);
                if (ivVideoBg.getVisibility() != View.VISIBLE
                        && PermissionUtils.isPermissionGranted(FlashChatActivity.this, "android.permission.CAMERA")) {
                    startPreview();
                }
            }
            mVideoView.start();
        }
    }

    /**
     * True once the video has completed, or while the hung-up text is shown by onCompletion or the
     * timed stop in ShowProgressObserver.
     */
    public boolean isOtherHadHangup() { //对方已挂断
        boolean isVisAble = tvHangUpDesc != null && tvHangUpDesc.getVisibility() == View.VISIBLE;
        return isVideoCompletion || isVisAble;
    }


    /**
     * Saves the position before the surface goes away. stopPreview releases the camera, and
     * onResume or a later surface change reopens it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
            currentPlayPosition = mVideoView.getCurrentPosition();
        }
        stopPreview();
    }

    /**
     * 启动相机开始前检查相机权限
     */
    private void startCameraPreview() {
        checkCameraHardware();
        // With permission the preview starts now. Otherwise the request is asynchronous and
        // startPreview runs only if the user grants it.
        if (PermissionUtils.isPermissionGranted(FlashChatActivity.this, "android.permission.CAMERA")) {
            startPreview();
        } else {
            new RxPermissions(FlashChatActivity.this).request("android.permission.CAMERA")
                    .subscribe(granted -> {
                        if (granted) {
                            startPreview();
                        } else {
                            com.pedaily.yc.ycdialoglib.toast.ToastUtils.showRoundRectToast(getString(R.string.video_permission_desc));
                        }
                    });
        }
    }

    /**
     * Re-adds the surface callback that stopPreview removed and makes the surface visible. Showing
     * the surface triggers surfaceCreated and surfaceChanged, which set mIsCreateSurface and call
     * back into here. So the first call usually only opens the camera, and the second one binds
     * the holder and starts the preview. On any setup failure the camera is released and nulled so
     * the next call opens it fresh. mCameraParam is kept from the first camera opened.
     */
    private void startPreview() {
        if (!checkCameraHardware()) {
            return;
        }
        if (mSurfaceView != null && mSurfaceView.getHolder() != null) {
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(this);
            mSurfaceView.setVisibility(View.VISIBLE);
            mSurfaceView.setZOrderMediaOverlay(true);//Control whether the SurfaceView will be placed on top of its window.
        }
        // 获取Camera实例
        if (mCamera == null) {
            try {
                mCamera = open();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mCamera == null) {
            // 获取Camera实例失败
            return;
        } else {
            // 获取Camera实例成功
            if (mCameraParam == null) {
                mCameraParam = mCamera.getParameters();
            }
            try {
                mCameraParam.setPictureFormat(PixelFormat.JPEG);
                mCamera.setParameters(mCameraParam);
                if (mIsCreateSurface) {
                    setCameraDisplayOrientation(mCameraId, mCamera);
                    mCamera.setPreviewDisplay(mSurfaceHolder);
                    mCamera.setErrorCallback(this);
                    mCamera.startPreview();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                CameraUtils.releaseCamera(mCamera);
                mCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
                CameraUtils.releaseCamera(mCamera);
                mCamera = null;
            }
        }
    }

    /**
     * Returns the first front-facing camera, or camera 0 when none faces front. For example, a
     * back camera at 0 and a front one at 1 gives index 1. With no cameras it returns null.
     * Camera.open can throw, and startPreview catches that.
     */
    private Camera open() {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            return null;
        }
        int index = 0;
        while (index < numCameras) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && isCameraFrontEnable) {
                break;
            }
            index++;
        }

        Camera camera;
        if (index < numCameras) {
            camera = Camera.open(index);
            mCameraId = index;
        } else {
            camera = Camera.open(0);
            mCameraId = 0;
        }
        return camera;
    }

    /**
     * Clears the error and preview callbacks before stopping, so no callback reaches a released
     * camera. The finally block always releases and nulls it. Removing the surface callback stops
     * surface events from restarting the camera while paused.
     */
    private void stopPreview() {
        if (mCamera != null) {
            try {
                mCamera.setErrorCallback(null);
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CameraUtils.releaseCamera(mCamera);
                mCamera = null;
            }
        }
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
        }
    }

    /**
     * Rotates the preview to match the screen. For a front camera the sum is mirrored: orientation
     * 270 at rotation 0 gives (270 + 0) % 360 = 270, then (360 - 270) % 360 = 90. For a back
     * camera with orientation 90 at rotation 90: (90 - 90 + 360) % 360 = 0.
     */
    private void setCameraDisplayOrientation(int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;

            case Surface.ROTATION_90:
                degrees = 90;
                break;

            case Surface.ROTATION_180:
                degrees = 180;
                break;

            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }


    /**
     * A null bean or an empty video URL finishes the activity. Otherwise it enters the ringing
     * state: the avatar is loaded blurred as background and plain into both avatar views,
     * vibration and the miss timer start, the receive buttons are enabled and the nick and medal
     * texts are filled.
     */
    private void setVideoInfoToUI(VideoVoBean videoVoBean) {
        if (videoVoBean == null) {
            finish();
        } else {
            mVideoVoBean = videoVoBean;
            String gifUrl = videoVoBean.getAvatarGif();
            String userNick = videoVoBean.getNickName();
            mVideoUrl = videoVoBean.getVideoUrl();
            List<MedalBean> medals = videoVoBean.getMedals();
            if (TextUtils.isEmpty(mVideoUrl)) {
                finish();
            } else {
                showReceiveStatus(0);

                GlideApp.with(FlashChatActivity.this).asBitmap().load(gifUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                        .transform(new BlurTransformation(20)).into(ivVideoBg);

                GlideApp.with(FlashChatActivity.this).load(gifUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(civTopAvatar);
                GlideApp.with(FlashChatActivity.this).load(gifUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(civReceiveAvatar);
                if (vibrator != null) {
                    // Starts at once, 1000 ms on, 500 ms off, 1000 ms on, 500 ms off. Repeat index
                    // 0 loops the whole pattern until cancelCountDownMiss calls vibrator.cancel().
                    // VibrationEffect needs API 26, and older devices use the long[] overload.
                    long[] pattern = new long[]{0, 1000, 500, 1000, 500};
                    if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                        VibrationEffect vibrationEffect = VibrationEffect.createWaveform(pattern, 0);
                        vibrator.vibrate(vibrationEffect);
                    } else {
                        vibrator.vibrate(pattern, 0);
                    }
                }

                setReceiveButtonsAble(true);
                startCountDownMiss();

                tvReceiveNick.setText(userNick);
                tvChatNick.setText(getString(R.string.talking_with_x, userNick));
                int size;
                if (medals != null && !medals.isEmpty()) {
                    CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
                    size = medals.size();
                    // Each medal name is wrapped in quote marks and coloured by i % colors.length.
                    // With 6 medals and 4 colours the colour indices run 0, 1, 2, 3, 0, 1.
                    for (int i = 0; i < size; i++) {
                        int position = i % colors.length;
                        int color = colors[position];
                        builder.appendText(" '", color);
                        builder.appendText(medals.get(i).getMedalName(), color);
                        builder.appendText("' ", color);
                    }
                    tvReceiveMedals.setText(builder.build());
                } else {
                    tvReceiveMedals.setText("");
                }
            }

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        checkWindowFocusChangedFinished();
    }

    private void checkWindowFocusChangedFinished() {
        hasWindowFocus();
    }

    /**
     * Volume keys re-read the stream volume and then fall through to default handling. Back is
     * consumed while the layout is visible and the screen is ringing, loading or playing. When
     * ringing, pushUserActionToServer(2) already opens a retain popup, and showChatRetainPop then
     * replaces it with a fresh one. In any other state back behaves normally.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && ctlParentRoot.getVisibility() == View.VISIBLE) {
                if (ctlReceiveContainer.getVisibility() == View.VISIBLE) {
                    pushUserActionToServer(2);
                    showChatRetainPop();
                    return true;
                } else if (llLoadingContainer.getVisibility() == View.VISIBLE) {
                    showChatRetainPop();
                    return true;
                } else if (mVideoView != null && mVideoView.isPlaying()) {
                    showChatRetainPop();
                    return true;
                }
            }
        } else {
            initVoiceAndSpeaker();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Undoes the speaker boost only when the stream is still louder than the saved value and that
     * value is above 0. Then it dismisses both popups, stops the progress ticker and stops
     * VideoView playback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnPayObserver.unRegisterPayResultTarget(this);
        cancelCountDownMiss();
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null && isSpeakerMode) {
            int mVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume > mCurrentVoiceValue && mCurrentVoiceValue > 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVoiceValue, 0);
            }
        }
        if (chatRetainPopup != null) {
            chatRetainPopup.dismiss();
        }
        if (buyVipPopupWindow != null) {
            buyVipPopupWindow.dismiss();
        }
        if (mShowProgressObserver != null) {
            mShowProgressObserver.cancelUpdateProgress();
        }

        if (mediaPlayer != null) {
            mediaPlayer = null;
        }
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.suspend();
        }
    }

    /**
     * Only an order string equal to "VIP" closes the screen. Other pay results are ignored.
     */
    @Override
    public void onPaySucceed(String orderStr) {
        if (TextUtils.equals(orderStr, "VIP")) {
            finish();
        }
    }

    /**
     * Keeps the prepared player so the mute and speaker buttons can set its volume. In voice mode,
     * where ivVideoBg is visible, the top bar is shown now that playback can start.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        llLoadingContainer.setVisibility(View.INVISIBLE);
        if (ivVideoBg.getVisibility() == View.VISIBLE) {
            ctlTopContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks completion so onResume will not restart the video, and shows the hung-up state. If a
     * buy-VIP or retain popup is open it returns early and leaves that popup in place.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mediaPlayer = null;
        isVideoCompletion = true;
        ivVideoBg.setVisibility(View.VISIBLE);
        tvHangUpDesc.setVisibility(View.VISIBLE);
        if (ctlTopContainer.getVisibility() == View.VISIBLE) {
            ctlTopContainer.setVisibility(View.INVISIBLE);
        }
        ToastUtils.showShort(R.string.other_had_hung_up);
        if (mShowProgressObserver != null) {
            mShowProgressObserver.cancelUpdateProgress();
        }
        if (buyVipPopupWindow != null && buyVipPopupWindow.isShowing()) {
            return;
        }
        if (chatRetainPopup != null && chatRetainPopup.isShowing()) {
            return;
        }
        checkWindowFocusChangedFinished();
    }

    /**
     * Only hides the loading overlay. Returning false leaves the error to VideoView's own
     * handling.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        llLoadingContainer.setVisibility(View.INVISIBLE);
        return false;
    }

    /**
     * Lets startPreview know the holder can now take a preview display.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsCreateSurface = true;
        // SurfaceView创建后会运行此段代码
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A surface change is what starts the camera. The preview is attached to the holder in
        // startPreview.
        if (holder.getSurface() == null) {
            return;
        }
        // SurfaceView尺寸或格式发生变化，就会运行此段代码
        startCameraPreview();
    }

    /**
     * After this, startPreview opens the camera but does not bind or start the preview until a new
     * surface exists.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsCreateSurface = false;
    }

    @Override
    public void onError(int error, Camera camera) {

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }


    /**
     * Stops any earlier timer first, so only one countdown can reach onFinish.
     */
    private void startCountDownMiss() {
        if (onMissCountDownTimer != null) {
            onMissCountDownTimer.stop();
        }
        long missLong = mMissedSeconds * 1000l;
        onMissCountDownTimer = new OnMissCountDownTimer(missLong, 1000l);
        onMissCountDownTimer.start();
    }


    /**
     * Re-enables the receive buttons after any reply, success or not. Results arriving after
     * destruction are ignored.
     */
    @Override
    public void showVideoOperateResult(int currentOperateType, int code, Boolean isSuccessed) {
        if (isDestroyed()) return;
        setReceiveButtonsAble(true);
    }

    /**
     * When the ringing time runs out with no answer, it reports code 3 and finishes. If the retain
     * or buy-VIP popup is open it does nothing, and the retain popup's ensure choice can restart
     * the countdown.
     */
    class OnMissCountDownTimer extends CustomCountDownTimer {

        public OnMissCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (chatRetainPopup != null && chatRetainPopup.isShowing()) {
                return;
            } else if (buyVipPopupWindow != null && buyVipPopupWindow.isShowing()) {
                return;
            }
            ToastUtils.showShort(R.string.other_had_hung_up);
            pushUserActionToServer(3);
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_flash_chat;
    }

    /**
     * Ticks every 500 ms on the main thread and does nothing unless the video is playing with a
     * known duration. It shows elapsed time, then either opens the buy-VIP popup once or performs
     * the one-time stop. The two branches are exclusive within a tick. With a break second of 5,
     * the popup opens at 5 s and playback stops at 10 s. With a break second of 20, playback stops
     * at 10 s and later ticks return early.
     */
    class ShowProgressObserver extends DefaultObserver<Long> {

        void cancelUpdateProgress() {
            this.cancel();
        }

        @Override
        public void onNext(Long value) {
            if (FlashChatActivity.this.isDestroyed()) return;
            if (mVideoView == null || !mVideoView.isPlaying()) return;
            long pos = mVideoView.getCurrentPosition();
            long duration = mVideoView.getDuration();
            if (duration > 0) {
                // Whole elapsed seconds split into parts. 75 300 ms gives 75 s, shown as 01:15.
                // 3725 s gives 1 h 2 min 5 s, shown as 1:02:05 because the hour part is above 0.
                int secondValue = (int) (pos / 1000);
                int secondTemp = secondValue % 60; //秒
                int secondMT = secondValue / 60 % 60;   //分
                int secondHT = secondValue / 3600; //时

                // The Formatter appends to the shared builder, so clearing it first stops each
                // tick's text from growing onto the last one.
                mFormatBuilder.setLength(0);
                if (secondHT > 0) {
                    tvProgress.setText(mFormatter.format("%d:%02d:%02d", secondHT, secondMT, secondTemp).toString());
                } else {
                    tvProgress.setText(mFormatter.format("%02d:%02d", secondMT, secondTemp).toString());
                }
                if (secondValue >= VideoConfig.getInstance().getVideoPlayBreakSecond() && !isHadShowBuyVip) {
                    // The timed popup is skipped in debug builds and while the window lacks focus.
                    // In that case isHadShowBuyVip stays false and the check repeats on later
                    // ticks.
                    if (hasWindowFocus() && (!MyApplication.isDebugPattern())) {
                        showBuyVipPop();
                    }
                } else if (secondValue >= mPlayedSeconds && !isHadManualStop) {
                    if (mVideoView.isPlaying()) {
                        // stopPlayback releases the player, so mediaPlayer is nulled.
                        // isManualPause keeps onResume from restarting it, and the hung-up UI
                        // matches what onCompletion shows.
                        mVideoView.stopPlayback();
                        mediaPlayer = null;
                        isHadManualStop = true;
                        isManualPause = true;
                        ivVideoBg.setVisibility(View.VISIBLE);
                        tvHangUpDesc.setVisibility(View.VISIBLE);
                        if (ctlTopContainer.getVisibility() == View.VISIBLE) {
                            ctlTopContainer.setVisibility(View.INVISIBLE);
                        }
                        ToastUtils.showShort(R.string.other_had_hung_up);
                        checkWindowFocusChangedFinished();
                    }
                }
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }
}
