/*
 * Extends the GSY normal video player so that ExoPlayer subtitles render into a SubtitleView and,
 * in fullscreen, shows an overlay for a post: author, like button, chat input, gift and report
 * actions. init binds the views, styles the subtitles and decides which overlay parts exist, based
 * on whether this instance is the fullscreen one. setItem fills the overlay from a DynamicBean and
 * wires its clicks. startPrepare hands the subtitle source and view to the custom manager. The
 * fullscreen switch adds the fullscreen copy's SubtitleView as an output on the shared player, and
 * the return from fullscreen removes it again.
 */
package com.velterex.goo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.AudioManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnBeanExecuteListener;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.model.GiftVoBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.vip.popup.GiftPopupNew;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.popup.ReportTopicPop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * The fullscreen player is a second instance of this class, created by
 * super.startWindowFullscreen, so the small and fullscreen views each hold their own fields and
 * subtitle view.
 */
public class GSYExoSubTitleVideoView extends NormalGSYVideoPlayer {

    /**
     * Subtitle source handed to the manager together with the video URL; it is only read in
     * startPrepare, so setSubTitle must be called before playback is prepared.
     */
    private String mSubTitle;
    /**
     * Each instance renders subtitles into its own view, so the shared player must be told which
     * view is currently showing.
     */
    private SubtitleView mSubtitleView;
    //播放前面的图片
    private ImageView ivStart;
    //全屏时左上角返回布局
    private LinearLayout llTop;
    //全屏时右上角的布局
    private ImageView ivMore;
    //全屏时承载视频的布局
    private RelativeLayout surfaceContainer;
    //全屏时底部的布局
    private ConstraintLayout ctBottom;
    /**
     * White anti-aliased paint in DST_OUT mode, which clears destination pixels wherever it draws.
     */
    private Paint paint;
    /**
     * A null transfer mode falls back to normal source-over drawing, which draw uses to copy its
     * offscreen bitmap unchanged.
     */
    private Paint paint2;
    private CircleImageView ivHead;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvBtn;
    private ExpandableTextView expandTv;
    private ConstraintLayout ctChat;
    private ImageView ivZan;
    private EditText etChat;
    private ImageView ivGift;
    private ImageView ivReal;
    private TextView tvSend;


    /**
     * Guards touchSurfaceMove so the swipe to the author's page fires once per instance; nothing
     * in this class sets it back to true.
     */
    boolean isFirst = true;

    public GSYExoSubTitleVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYExoSubTitleVideoView(Context context) {
        super(context);
    }

    public GSYExoSubTitleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init(Context context) {
        // super.init runs first so the layout is inflated before the findViewById calls below.
        super.init(context);
        mSubtitleView = (SubtitleView) findViewById(R.id.sub_title_view);
        llTop = (LinearLayout) findViewById(R.id.layout_top);
        surfaceContainer = (RelativeLayout) findViewById(R.id.surface_container);
        ivStart = (ImageView) findViewById(R.id.start);
        ivMore = (ImageView) findViewById(R.id.iv_video_more);
        // 获取引用
        ctBottom = (ConstraintLayout) findViewById(R.id.ct_photo_preview_bottom);
        ivHead = (CircleImageView) findViewById(R.id.iv_photo_preview_head);
        tvName = (TextView) findViewById(R.id.tv_photo_preview_name);
        tvTime = (TextView) findViewById(R.id.tv_photo_preview_time);
        tvBtn = (TextView) findViewById(R.id.tv_photo_preview_btn);
        expandTv = (ExpandableTextView) findViewById(R.id.expand_home_header_pin_friends);
        ctChat = (ConstraintLayout) findViewById(R.id.ct_photo_preview_chat);
        ivZan = (ImageView) findViewById(R.id.iv_pnoto_preview_zan);
        etChat = (EditText) findViewById(R.id.et_photo_preview);
        ivGift = (ImageView) findViewById(R.id.iv_photo_preview_gift);
        ivReal = (ImageView) findViewById(R.id.iv_photo_preview_real);
        tvSend = (TextView) findViewById(R.id.tv_photo_preview_send);

        //调整字幕大小、颜色等
        mSubtitleView.setStyle(new CaptionStyleCompat(Color.BLACK, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, null));
        // Black text with transparent background, window and no edge, at a fixed 14dp, so the
        // view's own sizing does not scale the captions.
        mSubtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint2 = new Paint();
        paint2.setXfermode(null);

        // 配置内容
        if (!mIfCurrentIsFullscreen) {
            ctBottom.setVisibility(View.INVISIBLE);
            ivMore.setVisibility(View.INVISIBLE);
        } else {
            ctBottom.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            //全屏时点击屏幕的事件
            surfaceContainer.setOnClickListener(v -> {
                // Taps are ignored until playback has started once; after that a tap toggles
                // play/pause and drops the keyboard, and clearing focus hides the send button
                // through the focus listener.
                if (!mHadPlay) {
                    return;
                }
                clickStartIcon();
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etChat.getWindowToken(), 0);
                etChat.clearFocus();
            });

            //全屏时右上角三个点的点击事件
            ivMore.setOnClickListener(v -> {
                // Assumes the context is an Activity; a successful report action leaves
                // fullscreen.
                ReportTopicPop reportTopicPop = new ReportTopicPop((Activity) getContext());
                if (dynamicBean != null) {
                    reportTopicPop.setmAccountId(dynamicBean.getAccountId());
                    reportTopicPop.setmTopicId("" + dynamicBean.getTopicId());
                }
                reportTopicPop.setOnLoatheTopicListener(new ReportTopicPop.OnLoatheTopicListener() {
                    @Override
                    public void OnSucceedLoatheTopic(String topicId, String accountId) {
                        backFromFull(getContext());
                    }

                    @Override
                    public void OnDeleteTopic(String topicId, String accountId) {

                    }
                });
                reportTopicPop.showAtLocation(surfaceContainer, Gravity.BOTTOM, 0, 0);

            });
        }
    }

    private DynamicBean dynamicBean;

    /**
     * Called on the fullscreen copy from startWindowFullscreen. The click listeners below are
     * attached even when the bean is null, and they read the dynamicBean field at click time.
     */
    public void setItem(DynamicBean dynamicBean) {
        this.dynamicBean = dynamicBean;
        if (dynamicBean != null) {
            Glide.with(this).load(dynamicBean.getAvatarGif())
                    .into(ivHead);
            tvName.setText(dynamicBean.getNickName());
            String createTime = dynamicBean.getShowCreateTime();
            if (!TextUtils.isEmpty(dynamicBean.getPosition())) {
                // Appends the position with a middle dot, e.g. "2 hours ago" and "Shanghai" become
                // "2 hours ago · Shanghai"; an empty position leaves the time alone.
                createTime += " · " + dynamicBean.getPosition();
            }
            tvTime.setText(createTime);
            // For male viewers the goddess badge comes first, then the real-person badge when the
            // status equals "PASS", otherwise no badge. Other viewers see a VIP icon only with VIP
            // status and a non-empty level; a level outside lv1–lv6 leaves the badge visible with
            // whatever image it already had.
            if (MyApplication.isUserMale()) {
                if (dynamicBean.isGoddessFlag()) {
                    Glide.with(this).load(R.mipmap.icon_godness_small).into(ivReal);
                    ivReal.setVisibility(View.VISIBLE);
                } else if ("PASS".equals(dynamicBean.getRealPersonAuthStatus())) {
                    ivReal.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.mipmap.icon_real_verify_small).into(ivReal);
                } else {
                    ivReal.setVisibility(View.GONE);
                }
            } else {
                if (!dynamicBean.isVipStatus()) {
                    ivReal.setVisibility(View.GONE);
                } else {
                    ivReal.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(dynamicBean.getVipLevel())) {
                        switch (dynamicBean.getVipLevel()) {
                            case "lv1":
                                Glide.with(this).load(R.mipmap.icon_vip_small_1).into(ivReal);
                                break;
                            case "lv2":
                                Glide.with(this).load(R.mipmap.icon_vip_small_2).into(ivReal);
                                break;
                            case "lv3":
                                Glide.with(this).load(R.mipmap.icon_vip_small_3).into(ivReal);
                                break;
                            case "lv4":
                                Glide.with(this).load(R.mipmap.icon_vip_small_4).into(ivReal);
                                break;
                            case "lv5":
                                Glide.with(this).load(R.mipmap.icon_vip_small_5).into(ivReal);
                                break;
                            case "lv6":
                                Glide.with(this).load(R.mipmap.icon_vip_small_6).into(ivReal);
                                break;
                        }
                    } else {
                        ivReal.setVisibility(View.GONE);
                    }
                }
            }

            if (TextUtils.isEmpty(dynamicBean.getContent())) {
                expandTv.setVisibility(View.GONE);
            } else {
                expandTv.setVisibility(View.VISIBLE);
                expandTv.setText(dynamicBean.getContent());
            }
            expandTv.setOnExpandStateChangeListener((textView, isExpanded) -> {
                SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();
                mCollapsedStatus.put(0, isExpanded);
            });

            // The like icon reflects the bean's liked flag at the time setItem runs.
            if (dynamicBean.isUserLiked()) {
                Glide.with(this).load(R.mipmap.icon_zan)
                        .into(ivZan);
            } else {
                Glide.with(this).load(R.mipmap.icon_unzan_white)
                        .into(ivZan);
            }
        } else {
            ctBottom.setVisibility(View.GONE);
        }

        ivZan.setOnClickListener(v -> {
            // Only sends a like request while the bean says not liked; this class has no path for
            // removing a like.
            if (!dynamicBean.isUserLiked()) {
                addTopicLike(dynamicBean);
            }
        });

        etChat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change clears the hint and re-checks the send button, which is shown
                // only while the field is focused and holds non-blank text.
                etChat.setHint("");
                checkSendButtonEnable(etChat);
            }
        });
        etChat.addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSendButtonEnable(etChat);

                // The watcher removes itself before deleting, so the deletions below do not
                // re-enter afterTextChanged. It then deletes the character before the cursor one
                // at a time until counterChars is within maxInputTextLength or the cursor reaches
                // 0, and puts the cursor back where the deletions stopped.
                int selectionEnd = etChat.getSelectionEnd();
                etChat.removeTextChangedListener(this);
                while (StringUtil.counterChars(editable
                        .toString()) > NimUIKitImpl.getOptions().maxInputTextLength && selectionEnd > 0) {
                    editable.delete(selectionEnd - 1, selectionEnd);
                    selectionEnd--;
                }
                etChat.setSelection(selectionEnd);
                etChat.addTextChangedListener(this);
            }
        });
        ctBottom.setOnClickListener(v -> {
            // Tapping the bottom overlay opens the author's home page with mode argument 1.
            String userId = dynamicBean.getAccountId();
            UserHomeOtherSeeyaActivity.startOtherHomeAct(getContext(), userId, 1);
        });
        tvBtn.setOnClickListener(v -> {
            // 打开私聊页面
            new NimP2pIntentBuilder(getContext(), dynamicBean.getAccountId()).startActivity();
        });
        tvSend.setOnClickListener(v -> {
            // 带上动态内容打开私聊页面
            new NimP2pIntentBuilder(getContext(), dynamicBean.getAccountId()).setTopicContent(etChat.getText().toString(), dynamicBean).startActivity();
        });
        ivGift.setOnClickListener(v -> {
            // Assumes the context is an AppCompatActivity; after a gift is sent successfully the
            // player leaves fullscreen.
            GiftPopupNew giftPopupNew = new GiftPopupNew((AppCompatActivity) getContext(), dynamicBean.getAccountId(), true, dynamicBean);
            giftPopupNew.setOnBeanExecuteListener(new OnBeanExecuteListener<GiftVoBean>() {
                @Override
                public void onExecuteBeanSuccessfully(GiftVoBean... beans) {
                    backFromFull(getContext());
                }
            });
            giftPopupNew.showPopupWindow();
        });
    }


    private void checkSendButtonEnable(EditText mEditText) {
        String textMessage = mEditText.getText().toString();
        // Blank input is judged after removeBlanks, so text of only spaces keeps the send button
        // hidden.
        if (TextUtils.isEmpty(StringUtil.removeBlanks(textMessage)) || !mEditText.hasFocus()) {
            tvSend.setVisibility(View.GONE);
        } else {
            tvSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the base swipe handling entirely, since super is not called; the only gesture left
     * is the one below.
     */
    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {

        Log.e("video", "deltaX==" + deltaX + "  deltaY==" + deltaY);
        // A deltaX below -50, e.g. -80, counts as a left swipe. It acts only in fullscreen, with a
        // bean, and the first time: it opens the author's page and then leaves fullscreen.
        if (deltaX < -50 && dynamicBean != null && isFirst && mIfCurrentIsFullscreen) {
            UserHomeOtherSeeyaActivity.startOtherHomeAct(getContext(), dynamicBean.getAccountId());
            backFromFull(getContext());
            isFirst = false;
        }

    }

    /**
     * Builds the request from the stored login account and session ids, each left out when empty,
     * plus the topic id. The request runs on the io scheduler and delivers results on the main
     * thread.
     */
    private void addTopicLike(DynamicBean bean) {
        HashMap bodyMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            bodyMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            bodyMap.put("sessionId", sessionId);
        }

        bodyMap.put("topicId", "" + bean.getTopicId());

        RequestBody body = ApiModel.getRequestBody(bodyMap);
        ApiModel.getInstance().addDynamicLike(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<Boolean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultResponse<Boolean> result) {
                // Code 100 with data TRUE switches the icon to liked. Other codes go to
                // serviceException; transport errors go to handleException.
                if (result.code == 100) {
                    if (Boolean.TRUE.equals(result.data)) {
                        Glide.with(getContext()).load(R.mipmap.icon_zan)
                                .into(ivZan);
                    }
                } else {
                    ExceptionUtils.serviceException(result.code, result.msg);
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

    /**
     * Renders the whole view, children included, into a view-sized ARGB_8888 bitmap and copies it
     * onto the real canvas. A new bitmap is allocated and recycled on every draw.
     * Bitmap.createBitmap throws IllegalArgumentException if the width or height is 0.
     */
    @Override
    public void draw(Canvas canvas) {
        // 先绘制到离屏位图，再画到画布上
        Bitmap bitmap = Bitmap.createBitmap(getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        super.draw(c);
        canvas.drawBitmap(bitmap, 0, 0, paint2);
        bitmap.recycle();
    }

    /**
     * Follows the base preparation sequence but calls the manager's prepare overload that also
     * takes the subtitle source and view.
     */
    @Override
    protected void startPrepare() {
        // The previous listener is told playback completed before this view takes over the shared
        // manager with its tag and position.
        if (getGSYVideoManager().listener() != null) {
            getGSYVideoManager().listener().onCompletion();
        }
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onStartPrepared");
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setPlayPosition(mPlayPosition);
        // Requests transient audio focus, and keeps the screen on when the context is an Activity.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        try {
            if (mContext instanceof Activity) {
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBackUpPlayingBufferState = -1;
        // Null headers are replaced by an empty map so prepare always receives a map.
        getGSYVideoManager().prepare(mUrl, mSubTitle, mSubtitleView, (mMapHeadData == null) ? new HashMap<>() : mMapHeadData, mLooping, mSpeed, mCache, mCachePath, mOverrideExtension);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }


    /**
     * Left empty so a double tap neither plays nor pauses.
     */
    @Override
    protected void touchDoubleUp() {
        // 不双击播放或者暂停
    }

    /**
     * Replaces the base behaviour: only the start icon is hidden, and the other controls keep
     * their visibility.
     */
    @Override
    protected void hideAllWidget() {
        //隐藏播放暂停
        ivStart.setVisibility(View.INVISIBLE);
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public void setSubTitle(String subTitle) {
        this.mSubTitle = subTitle;
    }

    /**
     * 开始按钮显示 , 由播放状态确定
     */
    @Override
    protected void updateStartImage() {
        // The pause selector is shown only while playing; error and every other state show the
        // play icon.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.icon_play);
            } else {
                imageView.setImageResource(R.mipmap.icon_play);
            }
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // 给全屏的Player配置一个字幕
        GSYExoSubTitleVideoView gsyBaseVideoPlayer = (GSYExoSubTitleVideoView) super.startWindowFullscreen(context, actionBar, statusBar);
        //把字幕设置给全屏的播放器
        ((GSYExoSubTitlePlayerManager) GSYExoSubTitleVideoManager.instance().getPlayer()).addTextOutputPlaying(gsyBaseVideoPlayer.mSubtitleView);
        if (dynamicBean != null) {
            // Copies the bean so the fullscreen overlay shows the same post; ADJUST_PAN then makes
            // the keyboard pan the window rather than resize it.
            gsyBaseVideoPlayer.setItem(dynamicBean);
        }
        ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return gsyBaseVideoPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        GSYExoSubTitleVideoView gsyExoSubTitlePlayer = (GSYExoSubTitleVideoView) gsyVideoPlayer;
        GSYExoSubTitlePlayerManager manager = (GSYExoSubTitlePlayerManager) GSYExoSubTitleVideoManager.instance().getPlayer();
        // Detaches the passed player's subtitle view from the shared player, undoing the output
        // added in startWindowFullscreen.
        manager.removeTextOutput(gsyExoSubTitlePlayer.mSubtitleView);
    }

    @Override
    protected void onClickUiToggle() {
        // In the small view, a tap on the UI goes to fullscreen with the action bar and status bar
        // flags set; in fullscreen this does nothing.
        if (!mIfCurrentIsFullscreen) {
            // 小屏全屏
            startWindowFullscreen(getContext(), true, true);
        }
    }


    @Override
    public GSYExoSubTitleVideoManager getGSYVideoManager() {
        // The singleton is given the application context on every call, before it is returned.
        GSYExoSubTitleVideoManager.instance().initContext(getContext().getApplicationContext());
        return GSYExoSubTitleVideoManager.instance();
    }

    @Override
    protected boolean backFromFull(Context context) {
        // Routed through the subtitle manager's static helpers so the fullscreen and release logic
        // act on the same singleton as playback.
        return GSYExoSubTitleVideoManager.backFromWindowFull(context);
    }

    @Override
    protected void releaseVideos() {
        GSYExoSubTitleVideoManager.releaseAllVideos();
    }

    @Override
    protected int getFullId() {
        return R.id.full_id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_subtitle;
    }


    @Override
    protected int getSmallId() {
        return R.id.small_id;
    }

}
