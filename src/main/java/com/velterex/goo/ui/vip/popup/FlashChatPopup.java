/*
 * Shows a flash-chat invitation for one user taken from a VideoVoBean: a wave animation around the
 * avatar, the nickname with age, the distance, and a chat button that counts down. Butter Knife
 * binds the views in onCreateContentView and routes taps to the click handlers, and the
 * constructor then starts the wave and fills the views. showPopupWindow starts an
 * OnDismissCountDownTimer whose ticks rewrite the button text and whose finish dismisses the
 * popup. onDismiss stops both the wave and the timer.
 */
package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CustomCountDownTimer;

import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.VideoVoBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.widget.WaveView;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

public class FlashChatPopup extends BasePopupWindow {

    @BindView(R.id.wave_flash_chat)
    WaveView mWaveView;
    @BindView(R.id.civ_flash_chat_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_flash_chat_nick)
    TextView tvNick;
    @BindView(R.id.tv_flash_chat_distance)
    TextView tvDistance;
    @BindView(R.id.tv_flash_chat_btn)
    TextView tvChatBtn;
    private Context mContext;
    /**
     * May be null; every handler checks it, and showPopupWindow refuses to show without it.
     */
    private VideoVoBean mVideoVoBean;

    // 视频闪聊的倒计时
    private OnDismissCountDownTimer countDownTimer;
    /**
     * Countdown length in seconds; startCountDown turns it into 30 * 1000L = 30000 ms, and the
     * long literal keeps the multiplication in long arithmetic.
     */
    private int mMissedSeconds = 30;

    public FlashChatPopup(Context context, VideoVoBean videoVoBean) {
        super(context);
        this.mContext = context;
        this.mVideoVoBean = videoVoBean;

        // Outside taps and the back key are both disabled, so the invitation closes only through
        // its own buttons or when the countdown ends.
        setOutSideDismiss(false);//点击外部消失
        setBackPressEnable(false);//按返回键消失

        // Both calls dereference the Butter Knife fields, so onCreateContentView must already have
        // bound the views by the time super returns; mContext and mVideoVoBean are set only after
        // super, so onCreateContentView must not use them.
        setWaveViewAnim();
        setVideoVoInfo();
    }

    private void setWaveViewAnim() {
        mWaveView.setPaintStyle(Paint.Style.FILL_AND_STROKE);
        mWaveView.setDuration(3000);
        mWaveView.setSpeed(1000);
        mWaveView.setVisibility(View.VISIBLE);
        mWaveView.start();
    }

    private void setVideoVoInfo() {
        if (mVideoVoBean != null) {
            String avatarGif = mVideoVoBean.getAvatarGif();
            if (!TextUtils.isEmpty(avatarGif)) {
                GlideApp.with(mContext).load(avatarGif).into(civAvatar);
            }

            String userNick = mVideoVoBean.getNickName();
            String age = mVideoVoBean.getAge();

            // Builds the nickname line with the age appended in its own colour, e.g. nick "A" and
            // age "25" give "A， 25"; an empty age leaves just the nick.
            CPSpannableStrBuilder strBuilder = new CPSpannableStrBuilder();
            strBuilder.appendText(userNick);
            if (!TextUtils.isEmpty(age)) {
                strBuilder.appendText("， ")
                        .appendText(age, Color.parseColor("#EF4F76"));
            }
            tvNick.setText(strBuilder.build());

            String distance = mVideoVoBean.getDistance();
            // The distance view is hidden rather than left blank when there is no distance.
            if (TextUtils.isEmpty(distance)) {
                tvDistance.setVisibility(View.GONE);
            } else {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(distance);
            }
        } else {
            // Without a bean the nick is cleared and the distance hidden; showPopupWindow
            // dismisses in this case anyway.
            tvNick.setText("");
            tvDistance.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_flash_chat_dismiss)
    public void doCloseFlashChatPop(View v) {
        dismiss();
    }

    @OnClick({R.id.civ_flash_chat_avatar, R.id.tv_flash_chat_nick})
    public void doViewUserHomePage(View v) {
        // With a null bean nothing happens and the popup stays open, unlike doChatWithUser.
        if (mVideoVoBean != null) {
            final String otherAccountId = mVideoVoBean.getAccountId();
            UserHomeOtherSeeyaActivity.startOtherHomeAct(mContext, otherAccountId);
            dismiss();
        }
    }

    @OnClick(R.id.tv_flash_chat_btn)
    public void doChatWithUser(View v) {
        if (mVideoVoBean != null) {
            final String otherAccountId = mVideoVoBean.getAccountId();
            String weChatStatus = mVideoVoBean.getWexinStatus();
            // A chat opens only for a non-empty account id that differs from the signed-in user's
            // own id.
            if (!TextUtils.isEmpty(otherAccountId)
                    && !TextUtils.equals(otherAccountId, MyApplication.getUserAccountId())) {
                new NimP2pIntentBuilder(mContext, otherAccountId)
                        // 微信状态
                        .setWeChatStatus(weChatStatus)
                        .setFlashChat(true)
                        // 启动
                        .startActivity();
            }
        }
        // Runs even when no chat was started, so any tap on the button closes the invitation.
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_flash_chat_layout);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void showPopupWindow() {
        // Only this no-argument overload is overridden, so the null check and the countdown apply
        // only when the popup is shown through it.
        if (mVideoVoBean == null) {
            dismiss();
        } else {
            super.showPopupWindow();
            startCountDown();
        }
    }

    private void setCountDownRemainTime(long millisUntilFinished) {
        // Integer division truncates, e.g. 29500 ms left shows as 29.
        int remainSeconds = (int) (millisUntilFinished / 1000);
        // Ticks arriving while the popup is not showing leave the button text alone.
        if (isShowing()) {
            CPSpannableStrBuilder strBuilder = new CPSpannableStrBuilder();
            strBuilder.appendText("她想和你聊天").appendText(" ")
                    .appendText(String.valueOf(remainSeconds), 1.08f, Color.parseColor("#7dfffbfc"))
                    .appendText(" ")
                    .appendText("秒", 1.05f, Color.parseColor("#7dfffbfc"));
            tvChatBtn.setText(strBuilder.build());
        }
    }

    /**
     * 启动倒计时
     */
    private void startCountDown() {
        // Stops any earlier timer so that showing again does not leave two timers ticking.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        long millisInFuture = mMissedSeconds * 1000L;
        // Ticks every 1000 ms, so the button updates once per second.
        countDownTimer = new OnDismissCountDownTimer(millisInFuture, 1000);
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.stop();
            // Nulled so a second dismiss does nothing and the next show creates a fresh timer.
            countDownTimer = null;
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        // Stopped only if still running, so repeated dismisses are harmless.
        if (mWaveView.isRunning()) {
            mWaveView.stop();
        }
        cancelCountDown();
    }

    // ===================================================================================================

    /**
     * 视频聊天拨号邀请，自动消失倒数计时
     */
    class OnDismissCountDownTimer extends CustomCountDownTimer {

        OnDismissCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setCountDownRemainTime(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // dismiss leads into onDismiss, which stops this timer and the wave.
            dismiss();
        }
    }
}
