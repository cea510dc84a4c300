/*
 * Runs a screen where the user holds a button to record a voice clip of at most 15 seconds,
 * uploads it, and can play back or delete the clip stored at mVoiceUrl. A press passes a
 * permission check, then starts the AudioRecorder. Its callbacks start a one-second countdown and
 * drive the recording, uploading or empty layouts. A finished clip goes out as a multipart upload
 * through the presenter. The first returned URL is then passed to updatePersonalVoice, and each
 * server reply ends in checkUrlAvailable, which picks the layout from whether mVoiceUrl is empty.
 * The flags started, cancelled and touched tie touch events to the recorder callbacks, which can
 * arrive after the finger has lifted.
 */
package com.velterex.goo.ui.mine.activity;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.ui.mine.contract.VoiceRecordContract;
import com.velterex.goo.ui.mine.presenter.VoiceRecordPresenter;
import com.velterex.goo.widget.WaveView;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * description: 创建 VoiceRecordActivity ，实现 IAudioRecordCallback,发布声音
 */
public class VoiceRecordActivity extends BaseCustomActivity
        implements IAudioRecordCallback, VoiceRecordContract.View, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener {
    /**
     * Also serves as the key for the voice URL, both in the launching intent's extras and in the
     * saved-instance bundle.
     */
    public static final String TAG = VoiceRecordActivity.class.getSimpleName();

    /*录音最多15秒*/
    private final int mRecordSeconds = 15;

    //UI组件
    @BindView(R.id.view_header_comment_root)
    View headerView;
    /**
     * Gets a top padding equal to the status bar height in initHeader, so the header sits below
     * the bar.
     */
    @BindView(R.id.fl_act_vr_header_root)
    FrameLayout flHeaderRoot;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderTitle;

    /**
     * Holds the countdown text and the recording animation, and is visible only in the recording
     * layout.
     */
    @BindView(R.id.ctl_act_vr_anim_container)
    ConstraintLayout ctlAnimContainer;
    /**
     * Hold-to-record target; setRecordTouchListener gives it a touch listener rather than a click
     * handler.
     */
    @BindView(R.id.tv_act_vr_btn)
    TextView tvRecordBtn;
    @BindView(R.id.tv_act_vr_delete_btn)
    TextView tvDeleteBtn;

    @BindView(R.id.iv_act_vr_anim_left)
    ImageView ivAnimLeft;
    @BindView(R.id.iv_act_vr_anim_right)
    ImageView ivAnimRight;

    @BindView(R.id.tv_act_vr_anim_desc)
    TextView tvAnimDesc;

    /**
     * Shown and animated only while the clip is playing; every other layout hides it.
     */
    @BindView(R.id.wave_act_vr)
    WaveView mWaveView;

    @BindView(R.id.ll_act_vr_center_container)
    LinearLayout llCenterContainer;
    @BindView(R.id.iv_act_vr_voice_image)
    ImageView ivVoiceImg;
    @BindView(R.id.tv_act_vr_play)
    TextView tvPlayBtn;
    /**
     * Shown while the player prepares or seeks, and also bound to doPlayVoice, so tapping it acts
     * like the play button.
     */
    @BindView(R.id.pbar_act_vr)
    ProgressBar pBar;
    @BindView(R.id.tv_act_vr_times)
    TextView tvSeconds;

    private RxPermissions rxPermissions;
    /**
     * Created on the first permitted press and then reused for every later recording.
     */
    private AudioRecorder audioMessageHelper;

    private VoiceRecordPresenter mPresenter;
    /**
     * An empty or null value means no voice is set; checkUrlAvailable uses it to pick between the
     * empty and playable layouts.
     */
    private String mVoiceUrl;
    /**
     * Seconds left in the recording, written by the countdown observer and read by updateTimerTip.
     */
    private long mRemainTimes;
    /**
     * Replaced on each onRecordStart; the old observer is cancelled first so only one countdown
     * ticks at a time.
     */
    private TimeDefaultObserver countDownObserver;

    private MediaPlayer mediaPlayer;
    /**
     * Set only in onRecordStart and cleared in onEndAudioRecord; cancelAudioRecord ignores move
     * events while it is false.
     */
    private boolean started = false; // 录音已经开始
    private boolean cancelled = false; // 录音已被取消
    /**
     * True while the finger is down; onRecordStart checks it so a start callback that arrives
     * after release changes no UI.
     */
    private boolean touched = false;    // 屏幕已经按下

    @Override
    protected boolean isNeedColorStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(this);
        mPresenter = new VoiceRecordPresenter(this);
        getUrlFromIntent(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_voice_record;
    }

    @Override
    public void initView() {
        initHeader();
        initWaveViewInfo();
    }

    @Override
    public void initListener() {
        setRecordTouchListener();
    }

    @Override
    public void initData() {
        checkUrlAvailable();
    }

    /**
     * A fresh launch reads the URL from the intent extra, while a recreated activity reads the
     * value onSaveInstanceState wrote under the same key.
     */
    private void getUrlFromIntent(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mVoiceUrl = getIntent().getStringExtra(TAG);
        } else {
            mVoiceUrl = savedInstanceState.getString(TAG);
        }
    }

    private void initHeader() {
        headerView.setBackground(null);
        int statusBarHeight = getStatusBarHeight();
        // A status bar height of zero or less falls back to 30 dp, so the header still gets some
        // top padding.
        if (getStatusBarHeight() <= 0) {
            statusBarHeight = SizeUtil.dipTopx(this, 30.0);
        }
        flHeaderRoot.setPadding(0, statusBarHeight, 0, 0);
        tvHeaderTitle.setTextColor(0xFFFFFFFF);
        setHeaderLeftLogo(R.mipmap.ic_back_left_white, v -> finish());
        setHeaderTitle(R.string.set_voice_sign);
    }

    private void initWaveViewInfo() {
        mWaveView.setPaintStyle(Paint.Style.FILL_AND_STROKE);
        mWaveView.setDuration(3000L);
        mWaveView.setSpeed(1000);
    }

    /**
     * Runs at startup and after every upload, delete or failure result; an empty URL also releases
     * any player so a deleted clip can't keep playing.
     */
    private void checkUrlAvailable() {
        if (TextUtils.isEmpty(mVoiceUrl)) {
            setEmptyVoiceStatus();
            stopMediaPlayer();
        } else {
            setAbleVoiceStatus();
        }
    }

    /**
     * Resets isPrepared even when there is no player, so doPlayVoice never seeks on a player that
     * has been released.
     */
    private void stopMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPrepared = false;
    }

    /**
     * On a press, the listener returns false while the permission is missing, so no recording
     * starts and the event falls through to the view. Every other case returns true, so the
     * listener keeps receiving the MOVE and UP events of the gesture.
     */
    private void setRecordTouchListener() {
        // 按下语音录制按钮时
        tvRecordBtn.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!retrievePermission()) { // 权限尚未授权
                        return false;
                    }

                    touched = true;
                    initAudioRecord();
                    onStartAudioRecord();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    touched = false;
                    // Lifting the finger outside the button area discards the recording; lifting
                    // it inside finishes it and leads to the upload.
                    onEndAudioRecord(isCancelled(view, event));
                    break;
                case MotionEvent.ACTION_MOVE:
                    touched = true;
                    // 如果已经开始录音，检测上滑之后是否需要取消
                    cancelAudioRecord(isCancelled(view, event));
                    break;
            }
            return true;
        });
    }

    /**
     * Returns true only if the audio permissions are already granted. Otherwise it starts an
     * asynchronous request and returns false, so the current press never records, even when the
     * user then grants access; they must press again. A denial opens a dialog offering the app's
     * system settings page.
     */
    private boolean retrievePermission() {
        if (PermissionUtils.isPermissionGranted(this, NimP2PMessageActivity.AudioPermissions)) {
            return true;
        }

        // 权限申请
        rxPermissions
                .request(NimP2PMessageActivity.AudioPermissions)
                .subscribe(granted -> {
                    if (!granted) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(R.string.voice_record_permission_desc);
                        builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                            Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                            dialog.dismiss();
                        });
                        builder.setNegativeButton(android.R.string.cancel,
                                (dialog, which) -> dialog.dismiss());
                        builder.create().show();
                    }
                });
        return false;
    }

    /**
     * Counts as cancelled when the finger is left or right of the button, or more than 40 px above
     * its top edge; going below the button doesn't cancel. Example: a button at x=100, y=500, 200
     * px wide: rawX 350 cancels, rawY 470 keeps recording (470 ≥ 460), and rawY 455 cancels.
     */
    private static boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40;
    }

    /**
     * Empty layout: the record button is enabled and shows the long-press prompt, while the play,
     * delete and voice icon controls are hidden.
     */
    private void setEmptyVoiceStatus() {
        ctlAnimContainer.setVisibility(View.GONE);

        if (tvRecordBtn.getVisibility() != View.VISIBLE) {
            tvRecordBtn.setVisibility(View.VISIBLE);
        }
        tvRecordBtn.setEnabled(true);
        tvRecordBtn.setText(R.string.long_press_to_record);

        tvDeleteBtn.setVisibility(View.INVISIBLE);
        tvPlayBtn.setVisibility(View.GONE);
        ivVoiceImg.setVisibility(View.GONE);

        tvSeconds.setTextSize(COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.sp_14));
        tvSeconds.setText(R.string.no_voice_record);

        mWaveView.setVisibility(View.INVISIBLE);
    }

    /**
     * Playable layout: the record button is made INVISIBLE rather than GONE, so it keeps its space
     * in the layout while the play and delete controls appear.
     */
    private void setAbleVoiceStatus() {
        ctlAnimContainer.setVisibility(View.GONE);

        tvRecordBtn.setVisibility(View.INVISIBLE);

        tvDeleteBtn.setVisibility(View.VISIBLE);
        tvPlayBtn.setVisibility(View.VISIBLE);
        ivVoiceImg.setVisibility(View.VISIBLE);

        tvSeconds.setTextSize(COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.sp_12));
        tvSeconds.setText("");

        mWaveView.setVisibility(View.INVISIBLE);
    }

    /**
     * Recording layout: the countdown container appears and the status text switches to the
     * recording string at the larger text size.
     */
    private void setRecordingStatus() {
        ctlAnimContainer.setVisibility(View.VISIBLE);

        if (!tvRecordBtn.isEnabled()) {
            tvRecordBtn.setEnabled(true);
        }
        if (tvRecordBtn.getVisibility() != View.VISIBLE) {
            tvRecordBtn.setVisibility(View.VISIBLE);
        }
        tvRecordBtn.setText(R.string.recording);

        if (tvDeleteBtn.getVisibility() == View.VISIBLE) {
            tvDeleteBtn.setVisibility(View.INVISIBLE);
        }
        tvPlayBtn.setVisibility(View.GONE);
        ivVoiceImg.setVisibility(View.GONE);

        tvSeconds.setTextSize(COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.sp_14));
        tvSeconds.setText(R.string.recording);

        mWaveView.setVisibility(View.INVISIBLE);
    }

    /**
     * Uploading layout: the record button is disabled so no new recording can start before the
     * server result puts the screen back in the empty or playable layout.
     */
    private void setUploadingStatus() {
        ctlAnimContainer.setVisibility(View.GONE);

        tvRecordBtn.setEnabled(false);
        tvRecordBtn.setVisibility(View.VISIBLE);
        tvRecordBtn.setText(R.string.uploading);

        tvDeleteBtn.setVisibility(View.INVISIBLE);
        tvPlayBtn.setVisibility(View.GONE);
        ivVoiceImg.setVisibility(View.GONE);

        tvSeconds.setTextSize(COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.sp_14));
        tvSeconds.setText(R.string.uploading);

        mWaveView.setVisibility(View.INVISIBLE);
        stopAudioRecordAnim();
    }

    /**
     * Acts only when the play button is visible, which is the playable layout. The first tap
     * creates and prepares a player. A tap during playback pauses it and re-enables delete. A tap
     * on a prepared but stopped player seeks to 0, and onSeekComplete restarts it, so playback
     * starts over rather than resuming. Taps while preparing do nothing.
     */
    @OnClick({R.id.tv_act_vr_play, R.id.pbar_act_vr})
    public void doPlayVoice(View view) {
        if (tvPlayBtn.getVisibility() == View.VISIBLE) {
            if (mediaPlayer == null) {
                startMediaPlayer();
            } else {
                if (mediaPlayer.isPlaying()) {
                    //如果播放中
                    mediaPlayer.pause();
                    stopPlayVoiceAnim();
                    tvDeleteBtn.setEnabled(true);
                } else if (isPrepared) {
                    //如果没有播放
                    mediaPlayer.seekTo(0);
                    pBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Set true in onPrepared and reset in stopMediaPlayer; doPlayVoice only seeks when it is true.
     */
    private boolean isPrepared = false;

    /**
     * Releases any earlier player, then prepares the URL asynchronously; onPrepared starts
     * playback. Exceptions from setting up the source are caught and shown as a toast.
     */
    private void startMediaPlayer() {
        stopMediaPlayer();

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(mVoiceUrl);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepareAsync();
            isPrepared = false;

            pBar.setVisibility(View.VISIBLE);

            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            //播放出错的时候回调此方法
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                pBar.setVisibility(View.GONE);
                isPrepared = true;
                tvDeleteBtn.setEnabled(true);
                stopMediaPlayer();
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("播放失败");
        }
    }

    /**
     * Delete sends a null voice to the presenter; showUpdatePersonalVoiceRes or failedUpdateVoice
     * closes the loading dialog and updates the layout.
     */
    @OnClick({R.id.tv_act_vr_delete_btn})
    public void doClickBtn(View view) {
        DialogLoadingUtil.showLoadingDialog(VoiceRecordActivity.this);
        mPresenter.updatePersonalVoice(null);
    }

    // 未初始化录音功能时，初始化录音功能
    private void initAudioRecord() {
        // Records AAC, capped at mRecordSeconds, with this activity receiving every recorder
        // callback.
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(this,
                    RecordType.AAC, mRecordSeconds, this);
        }
    }

    private boolean isRecording() {
        return audioMessageHelper != null && audioMessageHelper.isRecording();
    }

    // 开始录音
    private void onStartAudioRecord() {
        // Only keeps the screen on and starts the recorder; the UI switches to recording later, in
        // onRecordStart. Without a recorder nothing happens.
        if (audioMessageHelper != null) {
            // 设置屏幕常亮
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            audioMessageHelper.startRecord();
            cancelled = false;
        }
    }

    // 取消录音
    private void cancelAudioRecord(boolean cancel) {
        // 如果当前没有在录音，忽略
        if (!started) {
            // Move events before the recorder reports its start, or after the end, are ignored.
            return;
        }

        // 如果和上次的状态一样，也忽略
        if (cancelled == cancel) {
            // Skips repeat move events with the same result, so the hint text is rebuilt only when
            // the finger crosses the cancel boundary.
            return;
        }

        cancelled = cancel;
        updateTimerTip(cancel);
    }

    /**
     * Pads the remaining seconds to two digits (7 becomes "07", 12 stays "12"). With show true it
     * uses the record_enable_count_x text shown while the finger is outside the button, and
     * otherwise the normal countdown text. Html.fromHtml renders any markup in the string
     * resource.
     */
    private void updateTimerTip(boolean show) {

        StringBuilder builder = new StringBuilder();
        if (mRemainTimes >= 10) {
            builder.append(mRemainTimes);
        } else {
            builder.append("0");
            builder.append(mRemainTimes);
        }

        if (show) {
            tvAnimDesc.setText(Html.fromHtml(getString(R.string.record_enable_count_x, builder.toString())));
        } else {
            tvAnimDesc.setText(Html.fromHtml(getString(R.string.record_able_count_x, builder.toString())));
        }
    }

    /**
     * Starts the right-hand image only if its drawable is an AnimationDrawable; any other drawable
     * is left still.
     */
    private void playAudioRecordAnim() {
        Drawable drawable = ivAnimRight.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    private void stopAudioRecordAnim() {
        Drawable drawable = ivAnimRight.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    // 停止录音
    private void onEndAudioRecord(boolean cancel) {
        // Cleared first, so move events that follow the end no longer update the hint.
        started = false;
        if (audioMessageHelper != null) {
            // 取消屏幕常亮
            getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // The cancel flag is passed on to the recorder. The layout then goes straight to empty
            // (discarded) or uploading (kept), and the countdown is stopped in both cases.
            audioMessageHelper.completeRecord(cancel);
            stopAudioRecordAnim();

            if (countDownObserver != null) {
                countDownObserver.cancelCountDown();
            }

            if (cancel) {
                setEmptyVoiceStatus();
            } else {
                setUploadingStatus();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current URL so getUrlFromIntent restores it when the activity is recreated.
        outState.putString(TAG, mVoiceUrl);
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the rest of teardown, then stops the wave animation and the
        // countdown so no tick fires after the activity is gone.
        stopMediaPlayer();

        super.onDestroy();
        if (mWaveView.isRunning()) {
            mWaveView.stop();
        }
        if (countDownObserver != null) {
            countDownObserver.cancelCountDown();
        }
    }

    /**
     * Hides the spinner, starts playback and the wave, and disables delete while the clip plays;
     * onCompletion or a pause re-enables it.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        pBar.setVisibility(View.GONE);
        if (mediaPlayer != null) {
            isPrepared = true;
            mediaPlayer.start();

            startPlayVoiceAnim();
            tvDeleteBtn.setEnabled(false);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        pBar.setVisibility(View.GONE);
        if (mediaPlayer != null) {
            startPlayVoiceAnim();
            mediaPlayer.start();
            tvDeleteBtn.setEnabled(false);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlayVoiceAnim();
        tvDeleteBtn.setEnabled(true);
    }

    private void startPlayVoiceAnim() {
        mWaveView.setVisibility(View.VISIBLE);
        mWaveView.start();
    }

    private void stopPlayVoiceAnim() {
        mWaveView.setVisibility(View.INVISIBLE);
        mWaveView.stop();
    }

    /**
     * Takes the first returned URL as the uploaded clip and passes it to updatePersonalVoice. A
     * null or empty list clears the URL and returns to the empty layout.
     */
    @Override
    public void showImageUrls(List<String> imgUrls) {
        if (imgUrls != null && !imgUrls.isEmpty()) {
            mVoiceUrl = imgUrls.get(0);
            Map<String, String> map = new HashMap<>();
            map.put("personalSound", mVoiceUrl);
            mPresenter.updatePersonalVoice(mVoiceUrl);
        } else {
            ToastUtils.showShort(R.string.upload_fail_to_record);
            mVoiceUrl = null;
            checkUrlAvailable();
        }
    }

    @Override
    public void failedGetImageUrls(Throwable throwable) {
        DialogLoadingUtil.closeLoadingDialog();
        ToastUtils.showShort(R.string.upload_fail_to_record);
        mVoiceUrl = null;
        checkUrlAvailable();
    }

    @Override
    public void showUpdatePersonalVoiceRes(boolean isSuccess, int code, String content) {
        DialogLoadingUtil.closeLoadingDialog();
        if (code == 100) {
            if (isSuccess) {
                mVoiceUrl = null;
                ToastUtils.showShort("删除成功");
            } else {
                ToastUtils.showShort("上传成功");
            }
        } else {
            if (!isSuccess) {
                mVoiceUrl = null;
            }
            ToastUtils.showShort(content);
        }
        checkUrlAvailable();
    }

    @Override
    public void failedUpdateVoice(boolean isSuccess, Throwable throwable) {
        DialogLoadingUtil.closeLoadingDialog();
        if (!isSuccess) {
            mVoiceUrl = null;
            checkUrlAvailable();
        }
    }

    @Override
    public void onRecordReady() {

    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        if (!touched) {
            return;
        }

        started = true;

        setRecordingStatus();
        updateTimerTip( false);

        playAudioRecordAnim();

        if (countDownObserver != null) {
            countDownObserver.cancelCountDown();
        }
        mRemainTimes = 0;
        countDownObserver = new TimeDefaultObserver();
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())       // 子线程
                .observeOn(AndroidSchedulers.mainThread())   // 主线程
                .subscribe(countDownObserver);
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        setUploadingStatus();

        if (audioFile != null) {
            DialogLoadingUtil.showLoadingDialog(this);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("type", "6");
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),
                    audioFile);
            builder.addFormDataPart("imageFile", audioFile.getName(), body);
            List<MultipartBody.Part> parts = builder.build().parts();
            mPresenter.uploadImageList(parts);
        }
    }

    @Override
    public void onRecordFail() {
        setEmptyVoiceStatus();
        if (countDownObserver != null) {
            countDownObserver.cancelCountDown();
        }
        if (started) {//if already started, show failed message
            Toast.makeText(this, R.string.recording_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRecordCancel() {
        setEmptyVoiceStatus();
        if (countDownObserver != null) {
            countDownObserver.cancelCountDown();
        }
    }

    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        stopAudioRecordAnim();
        // 弹出提示框，并尝试停止录音
        EasyAlertDialogHelper.createOkCancelDiolag(this, "", getString(R.string.record_max_limit),
                false,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                        // 录音取消
                        onEndAudioRecord(true);
                    }

                    @Override
                    public void doOkAction() {
                        // 录音结束
                        audioMessageHelper.handleEndRecord(true, maxTime);
                    }
                })
                .show();
    }

    /**
     * Turns interval ticks into remaining seconds: tick 0 gives 15, tick 5 gives 10, and tick 15
     * gives 0. At that point it cancels itself, so no later ticks arrive, and the hint still
     * updates to show "00". The current cancelled flag picks which hint text is shown.
     */
    class TimeDefaultObserver extends DefaultObserver<Long> {

        /**
         * DefaultObserver.cancel() is protected, so this wrapper lets the activity stop the
         * countdown from outside the observer.
         */
        public void cancelCountDown() {
            cancel();
        }

        @Override
        public void onNext(Long timeCount) {
            mRemainTimes = mRecordSeconds - timeCount;
            if (mRemainTimes <= 0) {
                cancel();
            }
            updateTimerTip(cancelled);
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
            mRemainTimes = 0;
        }
    }

}
