/*
 * Builds a popup that prompts the user to start a chat, laid out in one of three modes picked from
 * the guide type of a GuideChatObjBean. Views are bound in onCreateContentView, and the
 * constructor then calls setGreetType. That method sets the isA/isB/isC flags, shows only that
 * mode's views and fills them from the bean's guide message. The click handlers dismissPop and
 * doChat read the same flags and the stored bean to decide whether to open a P2P chat through
 * NimP2pIntentBuilder before dismissing. Back presses are swallowed, and each dismissal clears
 * MessageInfoHolder.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.GuideChatObjBean;
import com.velterex.goo.model.GuideMsgBean;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.widget.WaveView;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.DrawableUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import razerdp.basepopup.BasePopupWindow;

public class GreetPopup extends BasePopupWindow {
    @BindView(R.id.ctl_pop_greet_container)
    ConstraintLayout ctlContainer;//主布局

    @BindView(R.id.iv_pop_greet_dismiss)
    ImageView ivDismissAC;//关闭按钮
    @BindView(R.id.wave_pop_greet_a)
    WaveView waveViewA;//雷达

    @BindView(R.id.civ_pop_greet_avatar_a)
    CircleImageView civAvatarA;//头像

    @BindView(R.id.tv_pop_greet_online_a)
    TextView tvOnlineA;//在线

    @BindView(R.id.tv_pop_greet_nick_a)
    TextView tvNickA;//名称

    @BindView(R.id.tv_pop_greet_distance_a)
    TextView tvDistanceA;//距离等

    @BindView(R.id.tv_pop_greet_medal_01_a)
    TextView tvMedal01A;//勋章1

    @BindView(R.id.tv_pop_greet_medal_02_a)
    TextView tvMedal02A;//勋章2

    @BindView(R.id.tv_pop_greet_a_active_hint_a)
    TextView tvActiveHintA;//活动提醒

    @BindView(R.id.tv_pop_greet_btn)
    TextView tvBtn;//按钮

    /**
     * Views used only in mode B (type 2); setGreetType shows them only when isB is set.
     */
    @BindView(R.id.tv_pop_greet_nick_b)
    TextView tvNickB;

    @BindView(R.id.civ_pop_greet_avatar_b)
    ImageView ivAvatarB;

    @BindView(R.id.iv_pop_greet_online_b)
    ImageView ivOnlineB;

    @BindView(R.id.iv_pop_greet_top_img_b)
    ImageView ivTopImgB;

    @BindView(R.id.iv_pop_greet_dismiss_b)
    ImageView ivDismissB;

    /**
     * Views used only in mode C, which is any guide type other than 1 or 2.
     */
    @BindView(R.id.tv_pop_greet_bottom_desc_c)
    TextView tvBottomDescC;

    @BindView(R.id.tv_pop_greet_center_desc_c)
    TextView tvCenterDescC;

    @BindView(R.id.iv_pop_greet_chat_c)
    ImageView ivChatImgC;

    @BindView(R.id.tv_pop_greet_chat_c_title)
    TextView tvChatTitleC;

    @BindView(R.id.iv_pop_greet_gif_img)
    ImageView ivGifImg; // gif 图片

    private Context mContext;
    private boolean isA;//打招呼类型
    private boolean isB;//引导聊天
    private boolean isC;//看对眼
    /**
     * A field rather than a local, assigned only inside the male branch of setGreetType.
     */
    private Drawable drawableVip;
    /**
     * Kept for dismissPop and doChat, which read its guide message again for the account id and
     * chat-source values.
     */
    GuideChatObjBean bean;

    /**
     * setGreetType reads the bound view fields, so it can run only after super(context) has
     * produced the content view and onCreateContentView has bound it; any earlier call would hit
     * null views.
     */
    public GreetPopup(Context context, GuideChatObjBean bean) {
        super(context);
        this.mContext = context;
        // Tapping outside closes the popup only when MyApplication reports the debug pattern;
        // otherwise the user must use the popup's own controls.
        setOutSideDismiss(MyApplication.isDebugPattern());
        // Dims the window behind with black at alpha 0xF2 of 0xFF, so it is nearly opaque.
        setBackgroundColor(Color.parseColor("#f2000000"));
        this.bean = bean;
        setGreetType(bean);
    }

    private void setGifVisibility(boolean isShow) {
    }

    /*设置按钮显示情况*/
    private void setGreetType(GuideChatObjBean bean) {
        //1.打招呼 2.引导聊天 其他:看对眼
        int type = bean.getGuideTypeInt();
        // Exactly one flag ends up true: for example type 2 sets isB, while type 0 or 7 falls
        // through to isC.
        isA = type == 1;
        isB = type == 2;
        isC = !isA && !isB;
        // Each group's visibility is computed once, so a single flag drives the whole group:
        // VISIBLE for the active mode and GONE otherwise.
        int visibleA = isA ? View.VISIBLE : View.GONE;
        int visibleB = isB ? View.VISIBLE : View.GONE;
        int visibleC = isC ? View.VISIBLE : View.GONE;


        // Shown for A and C here, but the C branch below hides it again, so after this method only
        // mode A keeps it.
        ivDismissAC.setVisibility(isA || isC ? View.VISIBLE : View.GONE);
        waveViewA.setVisibility(visibleA);
        civAvatarA.setVisibility(visibleA);
        tvOnlineA.setVisibility(visibleA);
        tvNickA.setVisibility(visibleA);
        tvDistanceA.setVisibility(visibleA);
        tvActiveHintA.setVisibility(visibleA);
        tvNickB.setVisibility(visibleB);
        ivAvatarB.setVisibility(visibleB);
        ivOnlineB.setVisibility(visibleB);
        ivTopImgB.setVisibility(visibleB);
        ivDismissB.setVisibility(visibleB);
        // The mode B header image is picked by the current user's gender and loaded in every mode,
        // even when ivTopImgB stays hidden.
        if (MyApplication.isUserMale()) {
            Glide.with(mContext).load(R.mipmap.ic_greet_b_top_img)
                    .into(ivTopImgB);
        } else {
            Glide.with(mContext).load(R.mipmap.ic_greet_b_top_shuaige)
                    .into(ivTopImgB);
        }
        tvBottomDescC.setVisibility(visibleC);
        tvCenterDescC.setVisibility(visibleC);
        ivChatImgC.setVisibility(visibleC);
        tvChatTitleC.setVisibility(visibleC);
        GuideMsgBean msg = bean.getGuideMsg();
        // In every mode a null guide message leaves the popup with its default texts.
        GuideMsgBean guideMsg = msg;
        // Mode A starts the radar wave animation and fills the avatar, status, nickname badge, age
        // and distance, medals and the chat button.
        if (isA) {
            ctlContainer.setBackgroundResource(R.drawable.pop_greet_a_bg);
            waveViewA.start();
            if (guideMsg != null) {
                GlideApp.with(getContext()).load(guideMsg.getAvatarGif()).into(civAvatarA);
                // An empty or null active time hides the online label instead of showing empty
                // text.
                if (TextUtils.isEmpty(guideMsg.getActiveTime())) {
                    tvOnlineA.setVisibility(View.GONE);
                } else {
                    tvOnlineA.setVisibility(View.VISIBLE);
                    tvOnlineA.setText(guideMsg.getActiveTime());

                }
                String nickName = guideMsg.getNickName();
                String userAge = guideMsg.getAge();
                String authStatus = guideMsg.getRealPersonAuthStatus();
                // Collects the nickname as white text plus at most one trailing icon; the result
                // becomes tvNickA's text.
                CPSpannableStrBuilder spBuilder = new CPSpannableStrBuilder();
                //昵称后拼接认证/VIP图标
                if ("FEMALE".equals(guideMsg.getSex())) {//女性
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_real_verify_small);
                    Drawable goddessDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_godness_small);
                    // Both female badges are drawn as squares whose side is the dp_18 dimension in
                    // pixels.
                    int dp10 = mContext.getResources().getDimensionPixelSize(R.dimen.dp_18);
                    spBuilder.appendText(nickName, Color.WHITE);
                    // 女神优先级更高
                    if (guideMsg.isGoddessFlag()) {//女神
                        spBuilder.appendDrawable(goddessDrawable, ImageSpan.ALIGN_BASELINE, dp10, dp10);
                    }
                    // 没有女神才显示真人认证
                    else if (TextUtils.equals(authStatus, "PASS")) {//真人认证
                        spBuilder.appendDrawable(drawable, ImageSpan.ALIGN_BASELINE, dp10, dp10);
                    }

                } else {//男性
                    // For males the nickname is always appended, and the VIP icon follows only when
                    // a VIP level is present. An unrecognised level leaves drawableVip null, and
                    // no icon is added.
                    spBuilder.appendText(nickName, Color.WHITE);
                    if (!TextUtils.isEmpty(guideMsg.getVipLevel())) {
                        switch (guideMsg.getVipLevel()) {
                            case "lv1":
                                drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_1);
                                break;
                            case "lv2":
                                drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_2);
                                break;
                            case "lv3":
                                drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_3);
                                break;
                            case "lv4":
                                drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_4);
                                break;
                            case "lv5":
                                drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_5);
                                break;
                            case "lv6":
                                drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_6);
                                break;
                            default:
                                break;

                        }
                        int dp10 = mContext.getResources().getDimensionPixelSize(R.dimen.dp_18);
                        if (drawableVip != null) {
                            // Unlike the female badges, the VIP icon keeps its drawable's own
                            // minimum width and height.
                            spBuilder.appendDrawable(drawableVip, ImageSpan.ALIGN_BASELINE, drawableVip.getMinimumWidth(), drawableVip.getMinimumHeight());
                        }
                    }
                }

                tvNickA.setText(spBuilder.build());
                // For example, age "25" and distance 1.5 give the text "25岁/1.5km".
                tvDistanceA.setText(userAge + "岁/" + guideMsg.getDistance() + "km");
                // Shows up to two medals. Null or empty hides both, one shows only the first, and
                // two or more show the first two and ignore the rest, so [a, b, c] shows a and b.
                List<String> medals = guideMsg.getMedals();
                if (medals == null || medals.isEmpty()) {
                    tvMedal01A.setVisibility(View.GONE);
                    tvMedal02A.setVisibility(View.GONE);
                } else if (medals.size() == 1) {
                    tvMedal01A.setVisibility(View.VISIBLE);
                    tvMedal01A.setText(medals.get(0));
                    tvMedal02A.setVisibility(View.GONE);
                } else {
                    tvMedal01A.setVisibility(View.VISIBLE);
                    tvMedal02A.setVisibility(View.VISIBLE);
                    tvMedal01A.setText(medals.get(0));
                    tvMedal02A.setText(medals.get(1));
                }
                // The button text follows the other user's sex: a FEMALE guide message uses the
                // chat_with_her string, and anything else, including a null sex, gets the male
                // wording.
                if ("FEMALE".equals(guideMsg.getSex())) {
                    tvBtn.setText(R.string.chat_with_her);
                } else {
                    tvBtn.setText("和他聊天");
                }
                tvBtn.setTextColor(mContext.getResources().getColor(R.color.btn_text));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_dialog_hi);
                // setCompoundDrawables draws a drawable only within bounds already set on it, so
                // the bounds are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvBtn.setCompoundDrawables(drawable, null, null, null);
                // Leaves 6dp, converted to pixels, between the hi icon and the button text.
                tvBtn.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 6));
            }
            setGifVisibility(true);
        } else {
            // Modes B and C share a background, stop the wave animation and hide both medal
            // labels.
            ctlContainer.setBackgroundResource(R.drawable.pop_greet_bc_bg);
            waveViewA.stop();
            tvMedal01A.setVisibility(View.GONE);
            tvMedal02A.setVisibility(View.GONE);
            if (isB) {
                if (guideMsg != null) {
                    tvNickB.setText(guideMsg.getNickName());
                    tvBtn.setText(R.string.chat_immediate);
                    tvBtn.setTextColor(mContext.getResources().getColor(R.color.btn_text));
                    // Deferred with post so it runs after layout, when ivAvatarB.getWidth()
                    // returns the laid-out width rather than 0. Glide resizes the image to the
                    // returned width and height, then rounds its corners by 12dp.
                    ivAvatarB.post(() -> {
                        //自适应高度
                        int[] size = DrawableUtils.getOverrideSizeByImgUrl(guideMsg.getAvatarGif(), ivAvatarB.getWidth(),
                                true);
                        GlideApp.with(getContext())
                                .load(guideMsg.getAvatarGif())
                                .override(size[0], size[1])
                                .transform(new RoundedCornersTransformation(SizeUtil.dipTopx(getContext(), 12), 0))
                                .into(ivAvatarB);

                    });
                    // Mode B shows only an online icon, with no text, and only when an active time
                    // is present.
                    if (TextUtils.isEmpty(guideMsg.getActiveTime())) {
                        ivOnlineB.setVisibility(View.GONE);
                    } else {
                        ivOnlineB.setVisibility(View.VISIBLE);

                    }
                }
                setGifVisibility(true);
            } else {
                //看对眼
                ivDismissAC.setVisibility(View.GONE);
                // Mode C hides both close buttons, so closing is left to the got_it button, which
                // doChat handles for this mode.
                ivDismissB.setVisibility(View.GONE);
                tvBtn.setText(R.string.got_it);
                tvBtn.setTextColor(mContext.getResources().getColor(R.color.btn_text));

                // Uses the guide message's title when non-empty, and a fixed default title
                // otherwise.
                if (guideMsg != null && !TextUtils.isEmpty(guideMsg.getTitle())) {
                    tvChatTitleC.setText(bean.getGuideMsg().getTitle());
                } else {
                    tvChatTitleC.setText("喜欢直接开聊");
                }
                if (guideMsg != null && guideMsg.getContent() != null) {
                    // Converts each literal backslash followed by n in the content into a real
                    // line break, so text sent with escaped newlines shows on separate lines.
                    String contentMsg = guideMsg.getContent().replace("\\n", "\n");
                    tvCenterDescC.setText(contentMsg);
                }

                // Without a sub-content, the bottom text comes from the greet_c_bottom_desc string
                // parsed as HTML. Otherwise the sub-content goes through
                // MyApplication.getReplacedSpannableText with a colour span of #EE4C4A.
                if (guideMsg == null || TextUtils.isEmpty(guideMsg.getSubContent())) {
                    tvBottomDescC.setText(Html.fromHtml(getContext().getString(R.string.greet_c_bottom_desc)));
                } else {
                    String subContent = bean.getGuideMsg().getSubContent();
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
                    tvBottomDescC.setText(MyApplication.getReplacedSpannableText(subContent, span));
                }
                setGifVisibility(false);
            }
        }
        // Requests a new layout after the visibility and content changes above.
        ctlContainer.requestLayout();
    }


    @Override
    public View onCreateContentView() {
        // Inflates the popup layout and binds the annotated fields and click handlers to it
        // through GreetPopup_ViewBinding.
        View view = createPopupById(R.layout.pop_greet_layout);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Handles both close buttons the same way.
     */
    @OnClick({R.id.iv_pop_greet_dismiss, R.id.iv_pop_greet_dismiss_b})
    public void dismissPop(View view) {
        // Ignores the click in mode C.
        if (!isA && !isB) {
            return;
        }
        // Without a bean or a guide message, the popup just closes.
        if (bean != null && bean.getGuideMsg() != null) {
            // Type 3 opens the chat page with the close source before closing. Types 1, 2 and any
            // other value just close the popup.
            switch (bean.getGuideMsg().getActionType()) {
                default:
                case 1:
                    dismiss();
                    break;
                case 2:
                    dismiss();
                    break;
                case 3://跳转式聊天页
                    String mAccId = bean.getGuideMsg().getAccountId();
                    // Opens the chat with the guide's account id, tagging it with getCloseFrom
                    // where doChat uses getBtnFrom, and only then closes the popup.
                    new NimP2pIntentBuilder(mContext, mAccId).setMsgChatFrom(bean.getGuideMsg().getCloseFrom()).startActivity();
                    dismiss();
                    break;
            }
        } else {
            dismiss();
        }

    }

    /**
     * Handles the main button, its rl container and the whole popup container.
     */
    @OnClick({R.id.tv_pop_greet_btn, R.id.ctl_pop_greet_container, R.id.rl_pop_greet_btn})
    public void doChat(View view) {
        // In modes A and B, any of the three opens a P2P chat with the guide message's account,
        // tagged with getBtnFrom, then dismisses. With no guide message, the click does nothing
        // and the popup stays open.
        if (isB || isA) {
            //聊天
            GuideMsgBean msg = bean.getGuideMsg();
            if (msg == null) {
                return;
            }
            String mAccId = msg.getAccountId();
            new NimP2pIntentBuilder(mContext, mAccId).setMsgChatFrom(bean.getGuideMsg().getBtnFrom()).startActivity();
            dismiss();
        } else if (isC) {
            // In mode C only the button and its rl container close the popup; taps elsewhere on
            // the container are ignored.
            if (view.getId() == R.id.tv_pop_greet_btn || view.getId() == R.id.rl_pop_greet_btn) {
                dismiss();
            }
        }
    }

    @Override
    public boolean onBackPressed() {//屏蔽返回键
        // Returns true without calling dismiss, so the back key does not close the popup.
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clears the shared MessageInfoHolder on every dismissal, whichever path closed the popup.
        MessageInfoHolder.getInstance().clear();
    }
}
