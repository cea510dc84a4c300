/*
 * Fills an Android ViewFlipper with one inflated page per item from several kinds of notice lists:
 * club barrage lines, share tips, visitors, gift notices, exposure records, paired text and IM
 * messages. Each flip method returns early on a null context, a null flipper or a null or empty
 * list. Otherwise it stops any running flip (unless it keeps the current pages), removes the old
 * pages, inflates a layout per entry, binds text and Glide-loaded images and adds the page to the
 * flipper. Most flip methods then start flipping. Several methods store the bound list as a view
 * tag and compare it with the next list while still flipping. flipShareData, flipVisitorsData and
 * flipVisitors all use the same tag id, so on one flipper each overwrites the other's stored list.
 */
package com.velterex.goo.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.GiftNoticeBean;
import com.velterex.goo.model.MineBriefBean;
import com.velterex.goo.model.NoticeBean;
import com.velterex.goo.model.SaveBean;
import com.velterex.goo.model.SeeMeChatsBean;
import com.velterex.goo.model.SemBean;
import com.velterex.goo.nimkit.extension.GiftAttachment;
import com.velterex.goo.nimkit.extension.SendWeChatAttachment;
import com.velterex.goo.nimkit.extension.ShockAttachment;
import com.velterex.goo.nimkit.extension.SnapChatAttachment;
import com.velterex.goo.nimkit.extension.WalletAttachment;
import com.velterex.goo.nimkit.extension.WalletTipsAttachment;
import com.velterex.goo.nimkit.extension.WxAlertAttachment;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.BuyVisitPGPopup;
import com.velterex.goo.ui.vip.popup.QuickRecSuccessPopup;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.base.glide.GlideRequest;
import com.velterex.goo.widget.library.utils.DrawableGetUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 轮播工具类
 */
public class FlipperUtils {

    /**
     * Builds one barrage page per club notice and starts flipping. infoCount is not read. The list
     * is shuffled in place with Collections.shuffle, so the caller's list order changes too.
     * Calling this twice with the same list therefore gives a different page order each time.
     */
    public static void flipBarrageData(Context context, ViewFlipper flipper, List<SaveBean.ClubNoticesBean> infoList, int infoCount) {
        if (context == null) {
            return;
        }
        if (flipper == null) {
            return;
        }
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        // Flipping is stopped before the pages are removed so the flipper does not advance while
        // its children are being replaced. No tag comparison is done here, so every call rebuilds
        // all pages.
        if (flipper.isFlipping()) {
            flipper.stopFlipping();
        }
        flipper.removeAllViews();
        flipper.clearAnimation();
        String[] msgTip = context.getResources().getStringArray(R.array.FlipperType);


        LayoutInflater inflater = LayoutInflater.from(context);
        // Dimension values resolve to pixels for the current screen density through
        // getDimensionPixelOffset.
        int widthPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        int heightPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);
        int wxH = context.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        int avatarSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
        int nickMaxWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_18);
        int contentMaxWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);

        Collections.shuffle(infoList);
        for (int i = 0; i < infoList.size(); i++) {
            SaveBean.ClubNoticesBean clubListBean = infoList.get(i);
            String content = clubListBean.getContent();
            String avatarGif = clubListBean.getAvatarGif();
            String nickName = clubListBean.getNickName();
            String action = clubListBean.getAction();
            clubListBean.getTime();
            ViewGroup view = (ViewGroup) inflater.inflate(R.layout.flipper_barrage_layout_pin, null);
            CircleImageView avatar01 = view.findViewById(R.id.civ_flipper_barrage_avatar_01);
            TextView tvClub = view.findViewById(R.id.tv_flipper_barrage_content);
            SpannableString spannableString = new SpannableString(MyApplication.getReplacedSpannableText(content, new ForegroundColorSpan(Color.parseColor("#ffef00")), new ForegroundColorSpan(Color.parseColor("#ffef00"))));
            // The text is the nickname, one space, then the action and the content joined with no
            // space between them. For example, nickname "Ann", action "sent" and content "a rose"
            // give "Ann senta rose".
            tvClub.setText(nickName+" "+action+content);
            // The avatar is loaded only when a URL is present. An empty URL leaves whatever image
            // the inflated layout provides.
            if (!TextUtils.isEmpty(avatarGif)) {
                GlideApp.with(context).load(avatarGif).into(avatar01);
            }
            // Each page wraps its content and is centred horizontally inside the flipper's
            // FrameLayout.
            FrameLayout.LayoutParams clubParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            clubParams1.gravity = Gravity.CENTER_HORIZONTAL;
            view.setLayoutParams(clubParams1);
            flipper.addView(view);
        }
        flipper.startFlipping();
    }

    /**
     * 偷窥分享油轮播
     *
     * @param context 上下文
     * @param flipper 轮播view
     */
    public static void flipShareData(Context context, ViewFlipper flipper, List<String> noticeList) {
        if (context == null) {
            return;
        }
        if (flipper == null) {
            return;
        }
        if (noticeList == null || noticeList.isEmpty()) {
            return;
        }

        // Only while the flipper is already running is the stored tag compared with the new list.
        // If nothing is running, the pages are always rebuilt.
        if (flipper.isFlipping()) {
            // 没切换一页自己动画,所以要对比发送消息和上面消息是不是重复的
            Object objTag = flipper.getTag(R.id.flipper_visitor_obj_id);
            if (objTag instanceof List) {
                List<NoticeBean> oldList = (List<NoticeBean>) objTag;
                // 同是消息通知
                if (oldList.size() == noticeList.size() && oldList.get(0) instanceof NoticeBean) {
                    if (noticeList.size() == 1) {
                        // 单一一条消息,去比较最后一条单独
                        if (noticeList.get(0).equals(oldList.get(0))) {
                            return;
                        }
                    } else {
                        // 多条消息,比较第一条最后一条
                        boolean firstClientLuck = noticeList.get(0).equals(oldList.get(0));
                        boolean lastClientLuck = noticeList.get(noticeList.size() - 1).equals(oldList.get(oldList.size() - 1));
                        if (firstClientLuck && lastClientLuck) {
                            return;
                        }
                    }
                }
            }
            // Flipping is stopped only after the comparison decides to rebuild, so an unchanged
            // list keeps its current page and timing.
            flipper.stopFlipping();
        }
        flipper.setFlipInterval(6000);
        flipper.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < noticeList.size(); i++) {
            String text = noticeList.get(i);

            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.flipper_share_layout, null);
            TextView tvAddText = view.findViewById(R.id.tv_flipper_tip_off_desc);
            tvAddText.setText(MyApplication.getReplacedSpannableText(text, new ForegroundColorSpan(Color.parseColor("#FDD52B"))));
            flipper.addView(view);
        }
        flipper.startFlipping();
        // The tag is written after startFlipping so the next call sees exactly the list that is
        // now on screen.
        flipper.setTag(R.id.flipper_visitor_obj_id, noticeList);
    }


    /**
     * 偷窥油轮播
     *
     * @param context 上下文
     * @param flipper 轮播view
     */
    public static void flipVisitorsData(Context context, ViewFlipper flipper, List<MineBriefBean.VisitedMsgsBean> noticeNoReadList, boolean needJumpMessage) {
        if (context == null) {
            return;
        }
        if (flipper == null) {
            return;
        }
        if (noticeNoReadList == null || noticeNoReadList.isEmpty()) {
            return;
        }

        if (flipper.isFlipping()) {
            // 没切换一页自己动画,所以要对比发送消息和上面消息是不是重复的
            Object objTag = flipper.getTag(R.id.flipper_visitor_obj_id);
            if (objTag instanceof List) {
                List<NoticeBean> oldList = (List<NoticeBean>) objTag;
                // 同是消息通知
                if (oldList.size() == noticeNoReadList.size() && oldList.get(0) instanceof NoticeBean) {
                    if (noticeNoReadList.size() == 1) {
                        // 单一一条消息,去比较最后一条单独
                        if (noticeNoReadList.get(0).equals(oldList.get(0))) {
                            return;
                        }
                    } else {
                        // 多条消息,比较第一条最后一条
                        boolean firstClientLuck = noticeNoReadList.get(0).equals(oldList.get(0));
                        boolean lastClientLuck = noticeNoReadList.get(noticeNoReadList.size() - 1).equals(oldList.get(oldList.size() - 1));
                        if (firstClientLuck && lastClientLuck) {
                            return;
                        }
                    }
                }
            }
            flipper.stopFlipping();
        }
        flipper.setFlipInterval(6000);
        flipper.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < noticeNoReadList.size(); i++) {
            MineBriefBean.VisitedMsgsBean clubNoticesBean = noticeNoReadList.get(i);
            String text = clubNoticesBean.getText();
            String avatarGif = clubNoticesBean.getAvatarGif();

            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.flipper_tip_off_layout, null);
            TextView tvAddText = view.findViewById(R.id.tv_flipper_tip_off_desc);
            CircleImageView headView = view.findViewById(R.id.civ_flipper_tip_off_avatar);
            tvAddText.setText(MyApplication.getReplacedSpannableText(text, new ForegroundColorSpan(Color.parseColor("#EE4C4A"))));
            // The VIP visit-right flag is read from SharedPreferences through SPUtils, defaulting
            // to false. A user without the stored flag therefore sees blurred avatars.
            boolean isVipUser = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            if (isVipUser) {
                GlideApp.with(context).load(avatarGif).into(headView);
            } else {
                int radius = 10;
                // A radius-10 BlurTransformation is applied by Glide before the image is set, so
                // the sharp avatar is never drawn for non-VIP users.
                GlideApp.with(context).load(avatarGif).transform(new BlurTransformation(radius)).into(headView);
            }
            flipper.addView(view);
            if (needJumpMessage) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inside MainActivity the message tab is switched in place (tab 1). Any
                        // other context starts MainActivity with extras selecting default position
                        // 2 and message sub-tab 1.
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).displayMsgTab(1, false);
                        } else {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("MainActivity.Tag.Default.Position", 2);
                            intent.putExtra("MainActivity.Message.Tab.Tag.Position", 1);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
        flipper.startFlipping();
        // The tag is stored after flipping starts, for the duplicate check on the next call.
        flipper.setTag(R.id.flipper_visitor_obj_id, noticeNoReadList);
    }

    /**
     * 礼物点文字信息
     *
     * @param context
     * @param flipper
     * @param noticeNoReadList
     */
    public static void flipGiftPopData(Context context, ViewFlipper flipper, List<GiftNoticeBean> noticeNoReadList) {
        if (context == null) {
            return;
        }
        if (flipper == null) {
            return;
        }
        if (noticeNoReadList == null || noticeNoReadList.isEmpty()) {
            return;
        }

        if (flipper.isFlipping()) {
            // 没切换一页自己动画,所以要对比发送消息和上面消息是不是重复的
            Object objTag = flipper.getTag(R.id.flipper_gift_pop_obj_id);
            if (objTag instanceof List) {
                List<GiftNoticeBean> oldList = (List<GiftNoticeBean>) objTag;
                // 同是消息通知
                if (oldList.size() == noticeNoReadList.size() && oldList.get(0) instanceof GiftNoticeBean) {
                    // The single-item branch is chosen by the old list's size. The sizes were
                    // already found equal, so this is the same as testing the new list.
                    if (oldList.size() == 1) {
                        // 单一一条消息,去比较最后一条单独
                        if (noticeNoReadList.get(0).equals(oldList.get(0))) {
                            return;
                        }
                    } else {
                        // 多条消息,比较第一条最后一条
                        boolean firstClientLuck = noticeNoReadList.get(0).equals(oldList.get(0));
                        boolean lastClientLuck = noticeNoReadList.get(noticeNoReadList.size() - 1).equals(oldList.get(oldList.size() - 1));
                        if (firstClientLuck && lastClientLuck) {
                            return;
                        }
                    }
                }
            }
            flipper.stopFlipping();
        }

        flipper.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < noticeNoReadList.size(); i++) {
            GiftNoticeBean giftNoticeBean = noticeNoReadList.get(i);
            String accountId = giftNoticeBean.getAccountId();
            String avatarGif = giftNoticeBean.getAvatarGif();
            String content = giftNoticeBean.getContent();
            String normalUrl = giftNoticeBean.getNormalUrl();

            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.flipper_gift_pop_layout, null);
            CircleImageView headView = view.findViewById(R.id.civ_flipper_gift_pop_avatar);
            TextView tvContent = view.findViewById(R.id.tv_flipper_gift_pop_content);
            ImageView ivGift = view.findViewById(R.id.iv_flipper_gift_pop_img);
            GlideApp.with(context).load(avatarGif).into(headView);
            GlideApp.with(context).load(normalUrl).into(ivGift);
            // Three colour spans (dark grey, then pink twice) are passed to
            // MyApplication.getReplacedSpannableText, which decides how they map onto the content.
            SpannableString spanString = new SpannableString(MyApplication.getReplacedSpannableText(content, new ForegroundColorSpan(Color.parseColor("#333333")), new ForegroundColorSpan(Color.parseColor("#FE4567")), new ForegroundColorSpan(Color.parseColor("#FE4567"))));
            tvContent.setText(spanString);
            // The page fills the flipper's width and is aligned to the start and vertically
            // centred, so text of different lengths lines up on the left.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            view.setLayoutParams(layoutParams);
            flipper.addView(view);
        }
        flipper.startFlipping();
        flipper.setTag(R.id.flipper_gift_pop_obj_id, noticeNoReadList);
    }


    /**
     * 偷窥轮播
     *
     * @param context 上下文
     * @param flipper 轮播view
     */
    public static void flipVisitors(Context context, ViewFlipper flipper, List<SeeMeChatsBean.VisitedMsgsBean> noticeNoReadList, int type) {
        if (context == null) {
            return;
        }
        if (flipper == null) {
            return;
        }
        if (noticeNoReadList == null || noticeNoReadList.isEmpty()) {
            return;
        }

        if (flipper.isFlipping()) {
            // 没切换一页自己动画,所以要对比发送消息和上面消息是不是重复的
            Object objTag = flipper.getTag(R.id.flipper_visitor_obj_id);
            if (objTag instanceof List) {
                List<NoticeBean> oldList = (List<NoticeBean>) objTag;
                // 同是消息通知
                if (oldList.size() == noticeNoReadList.size() && oldList.get(0) instanceof NoticeBean) {
                    // The duplicate check matches the other visitor methods and shares
                    // flipper_visitor_obj_id with them.
                    if (noticeNoReadList.size() == 1) {
                        // 单一一条消息,去比较最后一条单独
                        if (noticeNoReadList.get(0).equals(oldList.get(0))) {
                            return;
                        }
                    } else {
                        // 多条消息,比较第一条最后一条
                        boolean firstClientLuck = noticeNoReadList.get(0).equals(oldList.get(0));
                        boolean lastClientLuck = noticeNoReadList.get(noticeNoReadList.size() - 1).equals(oldList.get(oldList.size() - 1));
                        if (firstClientLuck && lastClientLuck) {
                            return;
                        }
                    }
                }
            }
            flipper.stopFlipping();
        }
        flipper.setFlipInterval(6000);
        flipper.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < noticeNoReadList.size(); i++) {
            SeeMeChatsBean.VisitedMsgsBean clubNoticesBean = noticeNoReadList.get(i);
            String text = clubNoticesBean.getText();
            String avatarGif = clubNoticesBean.getAvatarGif();

            RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.flipper_tip_off_visitor_layout, null);
            TextView tvAddText = view.findViewById(R.id.tv_flipper_tip_off_desc_visitor);
            CircleImageView headView = view.findViewById(R.id.civ_flipper_tip_off_avatar_visitor);
            TextView tvButton = view.findViewById(R.id.tv_fg_see_me_btn_visitor);
            // Literal backslash-n pairs in the server text are turned into real line breaks before
            // highlighting. For example, "a\\nb" becomes two lines, "a" and "b".
            String replace = text.replace("\\n","\n");
            tvAddText.setText(MyApplication.getReplacedSpannableText(replace, new ForegroundColorSpan(Color.parseColor("#EE4C4A"))));
            boolean isVipUser = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            if (isVipUser) {
                GlideApp.with(context).load(avatarGif).into(headView);
            } else {
                int radius = 10;
                GlideApp.with(context).load(avatarGif).transform(new BlurTransformation(radius)).into(headView);
            }
            // An empty or null button name falls back to a fixed default label.
            if (TextUtils.isEmpty(clubNoticesBean.getBtnName())) {
                tvButton.setText("看看是谁");
            } else {
                tvButton.setText(clubNoticesBean.getBtnName());
            }
            // Both the whole page and its button get the same listener, so a tap anywhere on the
            // page has the same effect as tapping the button.
            if (type == 2) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context is cast to Activity, so callers passing type 2 or 3 must
                        // supply an Activity. The VisitForm array must have at least eight entries
                        // because index 7 is read.
                        String[] vipTitles = context.getResources().getStringArray(R.array.VisitForm);
                        BuyVisitPGPopup popup = new BuyVisitPGPopup((Activity) context, vipTitles[7], null);
                    }
                });
                tvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] vipTitles = context.getResources().getStringArray(R.array.VisitForm);
                        BuyVisitPGPopup popup = new BuyVisitPGPopup((Activity) context, vipTitles[7], null);
                    }
                });
            } else if (type == 3) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuyVipPopupWindow popupWindow = new BuyVipPopupWindow((Activity) context, "VISITED", "VIP_VISITED_PAGE_CAROUSEL");
                    }
                });
                tvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuyVipPopupWindow popupWindow = new BuyVipPopupWindow((Activity) context, "VISITED", "VIP_VISITED_PAGE_CAROUSEL");
                    }
                });
            }
            flipper.addView(view);
        }
        // The flipper is set visible only if it is not already, so a flipper hidden by its caller
        // becomes visible once it has pages.
        if (flipper.getVisibility() != View.VISIBLE) {
            flipper.setVisibility(View.VISIBLE);
        }
        flipper.startFlipping();
        flipper.setTag(R.id.flipper_visitor_obj_id, noticeNoReadList);
    }


    /**
     * 轮播
     *
     * @param context 上下文
     * @param flipper 轮播view
     */
    public static void flipExpsureData(Context context, ViewFlipper flipper, List<SemBean.SuperRecMsgsBean> noticeNoReadList) {
        if (context == null) {
            return;
        }
        if (flipper == null) {
            return;
        }
        if (noticeNoReadList == null || noticeNoReadList.isEmpty()) {
            return;
        }

        if (flipper.isFlipping()) {
            // 没切换一页自己动画,所以要对比发送消息和上面消息是不是重复的
            Object objTag = flipper.getTag(R.id.home_page_super_exposure_id);
            if (objTag instanceof List) {
                List<SemBean.SuperRecMsgsBean> oldList = (List<SemBean.SuperRecMsgsBean>) objTag;
                // 同是消息通知
                if (oldList.size() == noticeNoReadList.size() && oldList.get(0) instanceof SemBean.SuperRecMsgsBean) {
                    if (noticeNoReadList.size() == 1) {
                        // 单一一条消息,去比较最后一条单独
                        if (noticeNoReadList.get(0).equals(oldList.get(0))) {
                            return;
                        }
                    } else {
                        // 多条消息,比较第一条最后一条
                        boolean firstClientLuck = noticeNoReadList.get(0).equals(oldList.get(0));
                        boolean lastClientLuck = noticeNoReadList.get(noticeNoReadList.size() - 1).equals(oldList.get(oldList.size() - 1));
                        if (firstClientLuck && lastClientLuck) {
                            return;
                        }
                    }
                }
            }
            flipper.stopFlipping();
        }
        flipper.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < noticeNoReadList.size(); i++) {
            SemBean.SuperRecMsgsBean superRecMsgsBean = noticeNoReadList.get(i);
            String avatarGif = superRecMsgsBean.getAvatarGif();
            String reason = superRecMsgsBean.getReason();
            // The type is read before the listener is created so that each page's popup receives
            // its own record's type.
            int type = superRecMsgsBean.getType();
            ConstraintLayout view = (ConstraintLayout) inflater.inflate(R.layout.flipper_exposure_layout, null);
            CircleImageView headView = view.findViewById(R.id.civ_flipper_exposure_avatar);
            TextView tvContent = view.findViewById(R.id.tv_flipper_exposure_content);
            GlideApp.with(context).load(avatarGif).into(headView);
            tvContent.setText(reason);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            view.setLayoutParams(layoutParams);
            flipper.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuickRecSuccessPopup quickRecSuccessPopup = new QuickRecSuccessPopup(context, null, null, superRecMsgsBean, type);
                    // The selected-success part of the popup is hidden before it is shown.
                    quickRecSuccessPopup.setSelectedSuccessVisiable(false);
                    quickRecSuccessPopup.showPopupWindow();
                }
            });
        }
        flipper.startFlipping();
        // The stored list is what the next call compares against. The flip interval is never set
        // here.
        flipper.setTag(R.id.home_page_super_exposure_id, noticeNoReadList);
    }


    /**
     * 文本轮播
     *
     * @param context 上下文
     * @param flipper 轮播view
     * @param textList 文本内容
     */
    public static void flipTextSwitchData(Context context, ViewFlipper flipper, List<SpannableString> textList) {
        if (context == null) {
            return;
        }
        if (flipper == null) {
            return;
        }
        if (textList == null || textList.isEmpty()) {
            return;
        }

        if (flipper.isFlipping()) {
            flipper.stopFlipping();
        }
        flipper.removeAllViews();
        flipper.clearAnimation();

        LayoutInflater inflater = LayoutInflater.from(context);
        // For more than two items, a page is built at each even index holding items i and i+1. For
        // example, five items give three pages: (0,1), (2,3) and (4) alone, whose second line
        // keeps the layout's default text.
        if (textList.size() > 2) {
            for (int i = 0; i < textList.size(); i++) {
                if (i % 2 == 0) {
                    ViewGroup viewHolder = (ViewGroup) inflater.inflate(R.layout.flipper_message_layout_pin, null);
                    TextView tvMessage1 = viewHolder.findViewById(R.id.tv_flipper_message_content);
                    TextView tvMessage2 = viewHolder.findViewById(R.id.tv_flipper_message_content2);
                    SpannableString spanText1 = textList.get(i);
                    if (textList.size() > i + 1) {
                        SpannableString spanText2 = textList.get(i + 1);
                        tvMessage2.setText(spanText2);
                    }
                    tvMessage1.setText(spanText1);
                    ConstraintLayout.LayoutParams clubParams1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    clubParams1.leftMargin = 0;
                    viewHolder.setLayoutParams(clubParams1);
                    flipper.addView(viewHolder);
                    // startFlipping is called after each page is added. Repeat calls while already
                    // flipping change nothing, so the end state is the same as one call after the
                    // loop.
                    flipper.startFlipping();
                }
            }
        } else {
            // With one or two items a single page is built and flipping is not started, because
            // there is nothing to flip to.
            ViewGroup viewHolder = (ViewGroup) inflater.inflate(R.layout.flipper_message_layout_pin, null);
            TextView tvMessage1 = viewHolder.findViewById(R.id.tv_flipper_message_content);
            TextView tvMessage2 = viewHolder.findViewById(R.id.tv_flipper_message_content2);
            SpannableString spanText1 = textList.get(0);
            tvMessage1.setText(spanText1);
            if (textList.size() == 2) {
                SpannableString spanText2 = textList.get(1);
                tvMessage2.setText(spanText2);
            }
            ConstraintLayout.LayoutParams clubParams1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            clubParams1.leftMargin = 0;
            viewHolder.setLayoutParams(clubParams1);
            flipper.addView(viewHolder);
        }
    }

    /**
     * 消息提醒轮播
     *
     * @param context 上下文
     * @param flipper 轮播view
     * @param imMessageList 文本内容
     */
    public static void flipMessageSwitchData(Context context, ViewFlipper flipper, List<IMMessage> imMessageList) {
        if (context == null) {
            return;
        }
        if (flipper == null) {
            return;
        }
        if (imMessageList == null || imMessageList.isEmpty()) {
            return;
        }

        if (flipper.isFlipping()) {
            flipper.stopFlipping();
        }
        flipper.removeAllViews();
        flipper.clearAnimation();

        // 按原顺序去重后的消息集合
        List<IMMessage> noticeMessageList = new ArrayList<>();
        // A LinkedHashSet removes duplicates by IMMessage equals/hashCode while keeping the first
        // occurrence order. For example, [m1, m2, m1] becomes [m1, m2].
        LinkedHashSet<IMMessage> observableListNoticeMsgList = new LinkedHashSet<>(imMessageList.size());
        observableListNoticeMsgList.addAll(imMessageList);
        noticeMessageList.clear();
        noticeMessageList.addAll(observableListNoticeMsgList);

        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < noticeMessageList.size(); i++) {
            IMMessage message = noticeMessageList.get(i);
            ViewGroup viewHolder = (ViewGroup) inflater.inflate(R.layout.flipper_message_switch_layout_pin, null);
            HeadImageView imageHead = viewHolder.findViewById(R.id.iv_pop_switch_head);
            TextView tvNickName = viewHolder.findViewById(R.id.tv_pop_switch_nickname);
            TextView tvContent = viewHolder.findViewById(R.id.tv_pop_switch_content);

            Map<String, Object> map = message.getPushPayload();
            // The avatar is loaded only when the message carries a push payload and the Activity
            // is neither finishing nor destroyed, so Glide is not started for a dead Activity.
            if (map != null && !FlipperUtils.isDestroy((Activity) context)) {
                String avatarGif = (String) map.get("avatarGif");
                boolean isVipVisitedRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
                // The Glide request is built once with centerCrop, then either loaded as is or
                // given a radius-25 blur when the user lacks the visit-right flag.
                GlideRequest<Drawable> glide = GlideApp.with(context).load(avatarGif).centerCrop();
                if (isVipVisitedRight) {
                    glide.into(imageHead);
                } else {
                    // 无会员权限时模糊头像
                    int radius = 25;
                    glide.transform(new BlurTransformation(radius)).into(imageHead);
                }
            }
            tvNickName.setText(message.getFromNick());
            // 设置消息提示框背景样式
            if (message.getAttachment() instanceof SendWeChatAttachment) {
                viewHolder.setBackgroundResource(R.mipmap.bg_msg_notice_wechat);
            } else {
                int radiusPx = DensityUtils.dip2px(context, 10);
                Drawable norDrawable = DrawableGetUtil.getNeedDrawable(radiusPx, new int[]{Color.parseColor("#FE377B"), Color.parseColor("#FF5D47")});
                DrawableGetUtil.setBackground(norDrawable, viewHolder);
            }
            // For custom messages, MoonUtil first renders the digest with emoji handling. If a
            // digest exists it then replaces that text with Html.fromHtml output, so markup such
            // as the gift font tag is rendered. A null digest leaves MoonUtil's rendering of the
            // empty string.
            if (message.getMsgType() == MsgTypeEnum.custom) {
                MsgAttachment attachment = message.getAttachment();
                CharSequence displayText = getDigestOfAttachment(message, attachment);
                MoonUtil.identifyFaceExpressionAndTags(context, tvContent, displayText == null ? "" : displayText.toString(),
                        0, 0.45f);
                if (displayText != null) {
                    tvContent.setText(Html.fromHtml(displayText.toString()));
                }
            } else if (message.getMsgType() == MsgTypeEnum.text) {
                MoonUtil.identifyFaceExpressionAndTags(context, tvContent, message.getContent(), 0,
                        0.45f);
            } else if (message.getMsgType() == MsgTypeEnum.audio) {
                tvContent.setText("[语音]");
            } else if (message.getMsgType() == MsgTypeEnum.image) {
                tvContent.setText("[图片]");
            } else if (message.getMsgType() == MsgTypeEnum.location) {
                tvContent.setText("[位置]");
            } else {
                // Message types without a branch (not custom, text, audio, image or location) show
                // the message's push content.
                tvContent.setText(message.getPushContent());
            }
            // Each page is 140 dp tall regardless of content and fills the flipper's width.
            ConstraintLayout.LayoutParams clubParams1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 140));
            clubParams1.leftMargin = 0;
            viewHolder.setLayoutParams(clubParams1);
            flipper.addView(viewHolder);
            flipper.startFlipping();
        }
    }

    /**
     * Maps a custom attachment to a short preview label by attachment class, checked in order. It
     * returns null for any class not listed, which flipMessageSwitchData handles.
     * fromMineOfAccount is true when the sender account equals the logged-in account id, and only
     * the warning and shake cases change their text with it.
     */
    private static CharSequence getDigestOfAttachment(IMMessage imMessage, MsgAttachment msgAttachment) {
        String accId = imMessage.getFromAccount();
        boolean fromMineOfAccount = TextUtils.equals(MyApplication.getUserAccountId(), accId);
        if (msgAttachment instanceof WalletAttachment) {
            return "[红包]";
        } else if (msgAttachment instanceof WalletTipsAttachment) {
            int type = ((WalletTipsAttachment) msgAttachment).getTipsType();
            // Tips type 1 gives the "already claimed" label; any other value gives the
            // "auto-claimed" label.
            if (type == 1) {
                return "[红包已被领取]";
            } else {
                return "[红包已自动领取]";
            }
        } else if (msgAttachment instanceof SnapChatAttachment) {
            return "[阅后即焚]";
        } else if (msgAttachment instanceof GiftAttachment) {
            String giftName = ((GiftAttachment) msgAttachment).getGiftName();
            StringBuilder builder = new StringBuilder();
            // The gift label is HTML with a white font tag, followed by the raw gift name. The
            // caller renders it through Html.fromHtml.
            builder.append("<font color='#ffffff'>[礼物]</font>");
            builder.append(giftName);
            if (fromMineOfAccount) {
                return builder.toString();
            } else {
                return builder.toString();
            }
        } else if (msgAttachment instanceof WxAlertAttachment) {
            if (fromMineOfAccount) {
                return "[警告]";
            } else {
                return "[提示]";
            }
        } else if (msgAttachment instanceof ShockAttachment) {
            // For shakes from someone else, sex 1 selects the male pronoun and any other value the
            // female one. A shake sent by the current user gets a fixed label without a pronoun.
            int sexMe = ((ShockAttachment) msgAttachment).getSex();
            if (fromMineOfAccount) {
                return "发送了一个窗口震动";

            } else {
                if (sexMe == 1) {
                    return "[他发来一个窗口震动]";
                } else {
                    return "[她发来一个窗口震动]";
                }
            }
        } else if (msgAttachment instanceof SendWeChatAttachment) {
            return "发来了微信号";
        }
        return null;
    }

    /**
     * Returns true for a null Activity, one that is finishing, or one that is destroyed.
     * isDestroyed is only queried on API 17 and above, where it exists.
     */
    public static boolean isDestroy(Activity activity) {
        return null == activity || activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
    }

}
