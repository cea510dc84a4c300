/*
 * Binds each recent conversation to one chat-list row: avatar, display name, time, unread badge, a
 * profile label built from the contact's user-info extension JSON, and a one-line digest of the
 * last message. A separate list of per-contact extras, handed in through setExtra, drives the VIP,
 * bomb, flash, goddess and real-person badges, matched to rows by account id. convert first hides
 * every badge, then applies any matching extras, and finally calls updateExtension,
 * updateNewIndicator and updateMsgLabel in that order. The filter methods return subsets of the
 * same extras list, and return null when it is null or empty.
 */
package com.velterex.goo.ui.chats.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.ChatsExtension;
import com.velterex.goo.model.MessageExtraBean;
import com.velterex.goo.nimkit.extension.GiftAttachment;
import com.velterex.goo.nimkit.extension.RequestWxAttachment;
import com.velterex.goo.nimkit.extension.SendWeChatAttachment;
import com.velterex.goo.nimkit.extension.ShockAttachment;
import com.velterex.goo.nimkit.extension.SnapChatAttachment;
import com.velterex.goo.nimkit.extension.TipsAttachment;
import com.velterex.goo.nimkit.extension.WalletAttachment;
import com.velterex.goo.nimkit.extension.WalletTipsAttachment;
import com.velterex.goo.nimkit.extension.WxAlertAttachment;
import com.velterex.goo.ui.home.activity.UserHomePinNewActivity;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.location.LBSLocationType;
import com.velterex.goo.widget.library.utils.DistanceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 会话列表
 */
public class ChatsListAdapter extends MyBaseQuickAdapter<RecentContact, BaseViewHolder> {

    /**
     * Per-contact extras matched to rows by account id; it stays null until setExtra is called,
     * and then no row shows a badge.
     */
    private List<MessageExtraBean> messageExtraBeans;

    public ChatsListAdapter(List<RecentContact> data) {
        super(R.layout.item_chats_list_layout, data);
    }

    /**
     * Returns the stored reference itself, the same list last passed to setExtra.
     */
    public List<MessageExtraBean> getMessageExtraBeans() {
        return messageExtraBeans;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {
        HeadImageView head = helper.getView(R.id.biv_chats_list_head);
        TextView name = helper.getView(R.id.tv_chats_list_name);
        TextView unreadCount = helper.getView(R.id.unread_chats_list_count);
        TextView date = helper.getView(R.id.tv_chats_list_date);
        TextView desc = helper.getView(R.id.tv_chats_list_desc);
        TextView message = helper.getView(R.id.tv_chats_list_msg);
        ImageView authIcon = helper.getView(R.id.iv_chats_list_authen);
        ImageView vipIcon = helper.getView(R.id.iv_chats_list_vipstate);
        ImageView flashIcon = helper.getView(R.id.tv_chats_list_flash);
        ImageView bombIcon = helper.getView(R.id.tv_chats_list_message_boom);
        ImageView wechatIcon = helper.getView(R.id.iv_chats_list_present);
        ImageView goddessIcon = helper.getView(R.id.iv_chats_list_godness);

        // Rows are recycled, so every badge is reset to GONE before matching; a contact with no
        // matching extra would otherwise keep badges bound for an earlier contact.
        vipIcon.setVisibility(View.GONE);
        bombIcon.setVisibility(View.GONE);
        flashIcon.setVisibility(View.GONE);
        goddessIcon.setVisibility(View.GONE);
        authIcon.setVisibility(View.GONE);
        // Each row scans the whole extras list; if several entries share the contact id, each
        // later match overwrites the visibilities set by earlier ones.
        if (messageExtraBeans != null && messageExtraBeans.size() != 0) {
            for (int i = 0; i < messageExtraBeans.size(); i++) {
                if (messageExtraBeans.get(i).getAccountId().equals(item.getContactId())) {
                    MessageExtraBean messageExtraBean = messageExtraBeans.get(i);
                    if (messageExtraBean.isCheckVip()) {
                        vipIcon.setVisibility(View.VISIBLE);
                        // The VIP icon image is chosen from the level strings "lv1" to "lv6"; an
                        // empty level hides the icon even when the VIP check is true.
                        if (!TextUtils.isEmpty(messageExtraBean.getVipLevel())) {
                            switch (messageExtraBean.getVipLevel()) {
                                case "lv1":
                                    Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(vipIcon);
                                    break;
                                case "lv2":
                                    Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(vipIcon);
                                    break;
                                case "lv3":
                                    Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(vipIcon);
                                    break;
                                case "lv4":
                                    Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(vipIcon);
                                    break;
                                case "lv5":
                                    Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(vipIcon);
                                    break;
                                case "lv6":
                                    Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(vipIcon);
                                    break;
                            }
                        } else {
                            vipIcon.setVisibility(View.GONE);
                        }
                    } else {
                        vipIcon.setVisibility(View.GONE);
                    }

                    // Bomb and flash never show together: the bomb flag wins, and flash appears
                    // only for super exposure without a bomb.
                    if (messageExtraBean.isBombMsgFlag()) {
                        bombIcon.setVisibility(View.VISIBLE);
                        flashIcon.setVisibility(View.GONE);
                    } else {
                        bombIcon.setVisibility(View.GONE);
                        if (messageExtraBean.isSuperExposure()) {
                            flashIcon.setVisibility(View.VISIBLE);
                        } else {
                            flashIcon.setVisibility(View.GONE);
                        }
                    }

                    if (messageExtraBean.isGoddessFlag()) {
                        goddessIcon.setVisibility(View.VISIBLE);
                    } else {
                        goddessIcon.setVisibility(View.GONE);
                    }

                    boolean isRealPerson = false;
                    // Real-person status counts only when the string equals "PASS"; null or empty
                    // leaves it false.
                    if (!TextUtils.isEmpty(messageExtraBean.getRealPersonAuthStatus())) {
                        isRealPerson = messageExtraBean.getRealPersonAuthStatus().equals("PASS");
                    }

                    // The auth badge appears only when neither flash nor bomb applies, so at most
                    // one of the three icons shows; e.g. super exposure plus "PASS" shows flash
                    // and hides auth.
                    if (!messageExtraBean.isSuperExposure() && !messageExtraBean.isBombMsgFlag() && isRealPerson) {
                        authIcon.setVisibility(View.VISIBLE);
                    } else {
                        authIcon.setVisibility(View.GONE);
                    }
                }
            }
        }

        // The last message's attachment type picks the small icon (WeChat card or gift image);
        // updateNewIndicator runs later in convert and sets the unread badge visibility again from
        // the unread count.
        if (item.getAttachment() instanceof SendWeChatAttachment) {
            wechatIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.icon_chat_list_wechat).into(wechatIcon);

        } else if (item.getAttachment() instanceof GiftAttachment) {
            wechatIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.icon_chat_list_gift).into(wechatIcon);

        } else if (item.getAttachment() instanceof TipsAttachment) {
            unreadCount.setVisibility(View.INVISIBLE);
        } else {
            wechatIcon.setVisibility(View.INVISIBLE);
            unreadCount.setVisibility(View.VISIBLE);
        }

        head.loadBuddyAvatar(item.getContactId());
        name.setText(UserInfoHelper.getUserTitleName(item.getContactId(), item.getSessionType()));
        // The formatted time is hidden when it equals "1970-01-01" and shown otherwise, so rows
        // bound before keep no stale visibility.
        String dateTimeString = TimeUtil.getTimeShowString(item.getTime(), true);
        date.setText(dateTimeString);
        if (!TextUtils.isEmpty(dateTimeString) && dateTimeString.equals("1970-01-01")) {
            date.setVisibility(View.GONE);
        } else {
            date.setVisibility(View.VISIBLE);
        }
        // The listener reads the contact id from the item it was bound with, so a recycled row
        // opens the home page of the contact it currently shows, passing the fixed argument 3.
        head.setOnClickListener(view-> {
            String account = item.getContactId();
            UserHomePinNewActivity.startOtherHomeAct(mContext, account, 3);
        });

        updateExtension(item, desc);
        updateNewIndicator(item, unreadCount);
        updateMsgLabel(item, message);
    }

    /**
     * 筛选 在线
     */
    public List<MessageExtraBean> getFilterOnline() {

        // Collects extras whose online check is true into a new list holding the same bean
        // objects; callers must handle null, which comes back instead of an empty list when no
        // extras are set.
        List<MessageExtraBean> newMessageExtraBeans = new ArrayList<>();

        if (messageExtraBeans == null || messageExtraBeans.size() == 0) {

        } else {
            for (int i = 0; i < messageExtraBeans.size(); i++) {
                MessageExtraBean messageExtraBean = messageExtraBeans.get(i);
                if (messageExtraBean.isCheckOnline()) {
                    newMessageExtraBeans.add(messageExtraBean);
                }
            }
            return newMessageExtraBeans;
        }

        return null;
    }

    /**
     * 筛选 Vip
     */
    public List<MessageExtraBean> getFilterVip() {

        // Same pattern as getFilterOnline, keeping entries whose VIP check is true.
        List<MessageExtraBean> newMessageExtraBeans = new ArrayList<>();

        if (messageExtraBeans == null || messageExtraBeans.size() == 0) {

        } else {
            for (int i = 0; i < messageExtraBeans.size(); i++) {
                MessageExtraBean messageExtraBean = messageExtraBeans.get(i);
                if (messageExtraBean.isCheckVip()) {
                    newMessageExtraBeans.add(messageExtraBean);
                }
            }
            return newMessageExtraBeans;
        }
        return null;
    }

    /**
     * 筛选 Vip和在线
     */
    public List<MessageExtraBean> getFilterVipAndOnline() {

        // Keeps only entries that pass both the VIP and the online check; null when no extras are
        // set.
        List<MessageExtraBean> newMessageExtraBeans = new ArrayList<>();

        if (messageExtraBeans == null || messageExtraBeans.size() == 0) {

        } else {
            for (int i = 0; i < messageExtraBeans.size(); i++) {
                MessageExtraBean messageExtraBean = messageExtraBeans.get(i);
                boolean vip = messageExtraBean.isCheckVip();
                boolean online = messageExtraBean.isCheckOnline();
                if (vip && online) {
                    newMessageExtraBeans.add(messageExtraBean);
                }
            }
            return newMessageExtraBeans;
        }
        return null;
    }

    /**
     * 筛选 全部
     */
    public List<MessageExtraBean> getFilterAll() {

        // Returns a new empty list when extras exist (nothing is copied into it) and null when
        // they are null or empty.
        List<MessageExtraBean> newMessageExtraBeans = new ArrayList<>();

        if (messageExtraBeans == null || messageExtraBeans.size() == 0) {

        } else {
            return newMessageExtraBeans;
        }
        return null;
    }

    private void updateExtension(RecentContact recent, TextView messageLabel) {
        // The contact's profile comes from the SDK's UserService; when it returns null, the
        // extension, birthday and gender all fall back to null.
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(recent.getContactId());
        String extension = userInfo == null ? null : userInfo.getExtension();
        String birthday = userInfo == null ? null : userInfo.getBirthday();
        GenderEnum gender = userInfo == null ? null : userInfo.getGenderEnum();

        // The extension string is parsed as JSON into ChatsExtension; the label is filled only
        // when this yields an object and a birthday is present, otherwise the label is cleared.
        ChatsExtension chatsExtension = GsonUtils.fromJson(extension, ChatsExtension.class);

        if (chatsExtension == null) {
            messageLabel.setText("");
        }
        else {
            if (!TextUtils.isEmpty(birthday)) {
                Date date = TimeUtil.getDateFromFormatString(birthday);
                // Age is derived from the parsed birthday date; getLabelStr leaves the age out
                // unless it is above zero.
                int age = getAgeFromBirthTime(date);
                messageLabel.setText(getLabelStr(gender, age, chatsExtension));
            } else {
                messageLabel.setText("");
            }
        }

    }

    private void updateNewIndicator(RecentContact recent, TextView unreadNumTextView) {
        // The badge is hidden for zero or a negative count and capped in text: 5 shows "5", 150
        // shows "99+".
        int unreadNum = recent.getUnreadCount();

        // 设置未读数
        unreadNumTextView.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);
        if (unreadNum > 99) {
            unreadNumTextView.setText("99+");
        } else {
            unreadNumTextView.setText(String.valueOf(unreadNum));
        }
    }

    private void updateMsgLabel(RecentContact recent, TextView message) {
        MsgTypeEnum msgType = recent.getMsgType();
        MsgStatusEnum status = recent.getMsgStatus();
        // Custom messages carry an attachment and show a digest built from it; every other type
        // shows its plain content.
        if (msgType == MsgTypeEnum.custom) {
            CharSequence showDigest = getDigestOfAttachment(recent, recent.getAttachment());

            // For WeChat alert attachments the receiver-side text is shown only when it contains
            // "撤回"; otherwise the digest (sender or receiver title) is shown.
            if (recent.getAttachment() instanceof  WxAlertAttachment) {
                WxAlertAttachment payload = (WxAlertAttachment) recent.getAttachment();
                if (payload != null) {
                    if (!TextUtils.isEmpty(payload.getToText())) {
                        if (payload.getToText().contains("撤回")) {
                            message.setText(payload.getToText());
                        } else {
                            message.setText(showDigest);
                        }
                    } else {
                        message.setText(showDigest);
                    }
                } else {
                    message.setText(showDigest);
                }

            } else {
                // A null digest becomes an empty string for the emoji pass; when a digest exists,
                // the text is then set from its HTML parse, which renders markup such as the
                // gift's colored tag.
                String s = showDigest == null ? "" : showDigest.toString();
                MoonUtil.identifyFaceExpressionAndTags(mContext, message, s, ImageSpan.ALIGN_BOTTOM, 0.45f);

                if (showDigest != null) {
                    message.setText(Html.fromHtml(showDigest.toString()));
                }
            }
        } else {
            // Plain messages go through the emoji pass and then have their raw content set as the
            // text.
            MoonUtil.identifyFaceExpressionAndTags(mContext, message, recent.getContent(), ImageSpan.ALIGN_BOTTOM, 0.45f);
            message.setText(recent.getContent());
        }

        switch (status) {
            case fail:
                break;
            default:
        }
    }

    /**
     * 消息体信息摘要
     */
    private CharSequence getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
        // Compares the current user's account with the last message's sender, which picks the
        // sender-side or receiver-side wording below.
        String fromAccount = recentContact.getFromAccount();
        boolean isMine = TextUtils.equals(MyApplication.getUserAccountId(), fromAccount);

        // Each known attachment class maps to a short label, checked in this order; an
        // unrecognized attachment yields null.
        if (attachment instanceof WalletAttachment) {

            return "[红包]";
        }
        else if (attachment instanceof WalletTipsAttachment) {

            // Tips type 1 gives the "already received" text, and any other value gives the
            // "automatically received" text.
            if (((WalletTipsAttachment) attachment).getTipsType() == 1) {
                return "[红包已被领取]";
            }
            else {
                return "[红包已自动领取]";
            }
        }
        else if (attachment instanceof SnapChatAttachment) {

            return "[阅后即焚]";
        }
        else if (attachment instanceof GiftAttachment) {
            GiftAttachment giftAttachment = (GiftAttachment) attachment;
            String giftName = giftAttachment.getGiftName();
            // The digest is HTML: a colored tag followed by the gift name, e.g. "Rose" gives
            // "<font color='#FF4F7F'>[礼物]</font>Rose"; updateMsgLabel renders it through
            // Html.fromHtml, and both branches return the same string.
            StringBuilder stringBuilder = new StringBuilder("<font color='#FF4F7F'>[礼物]</font>");
            stringBuilder.append(giftName);
            if (isMine) {
                return stringBuilder.toString();
            }
            return stringBuilder.toString();
        }
        else if (attachment instanceof ShockAttachment) {

            ShockAttachment shockAttachment = (ShockAttachment) attachment;
            int sex = shockAttachment.getSex();

            // Own shakes use a sender-side sentence; for incoming ones sex 1 selects "他" and any
            // other value "她".
            if (isMine) {
                return "发送了一个窗口震动";
            }

            if (sex == 1) {
                return "[他发来一个窗口震动]";
            }
            return "[她发来一个窗口震动]";

        }
        else if (attachment instanceof SendWeChatAttachment) {

            SendWeChatAttachment wxAttach = (SendWeChatAttachment) attachment;

            // Own WeChat cards read as an invitation; incoming ones get the same text whatever the
            // current user's gender.
            if (isMine) {
                return "快来加我微信好友～";
            }

            if (MyApplication.isUserMale()) {
            }
            else {
            }

            return "发来了微信";

        }
        else if (attachment instanceof RequestWxAttachment) {
            if (isMine) {
                return "[要微信]";
            }
            return "[他想要你的微信]";
        }
        else if (attachment instanceof WxAlertAttachment) {
            WxAlertAttachment wxAlertAttachment = (WxAlertAttachment) attachment;

            // The sender sees the attachment's from-title and the receiver its to-title, either of
            // which may be null.
            if (isMine) {
                return wxAlertAttachment.getFromTitle();
            }

            return wxAlertAttachment.getToTitle();
        }
        return null;
    }

    /**
     * 拼接年龄、收入或职业、城市、距离的标签
     */
    private String getLabelStr(GenderEnum gender, int age, ChatsExtension extension) {

        // Joins age, then income for men or profession for anyone else (including a null gender),
        // then city, then distance in km, separated by "·" and skipping empty parts; e.g. male,
        // 28, income "10k", city "Paris", distance "3.25" gives "28岁·10k·Paris·3.25km".
        String work = extension.getProfession();
        String cityName = extension.getCurrentCityName();
        String distance = getDistance(extension.getGeo());
        String income = extension.getIncomeName();

        boolean isMale = false;
        if (GenderEnum.MALE == gender) {
            isMale = true;
        }

        StringBuilder labelStr = new StringBuilder();

        if (age > 0) {
            labelStr.append(age);
            labelStr.append("岁");
        } else {
            labelStr.append("");
        }

        if (isMale) {
            if (!TextUtils.isEmpty(income)) {
                labelStr.append("·");
                labelStr.append(income);
            } else {
                labelStr.append("");
            }
        } else {
            if (!TextUtils.isEmpty(work)) {
                labelStr.append("·");
                labelStr.append(work);

            } else {
                labelStr.append("");
            }
        }

        if (!TextUtils.isEmpty(cityName)) {
            labelStr.append("·");
            labelStr.append(cityName);
        } else {
            labelStr.append("");
        }

        if (!TextUtils.isEmpty(distance)) {
            labelStr.append("·");
            labelStr.append(distance);
            labelStr.append("km");
        } else {
            labelStr.append("");
        }

        return labelStr.toString();
    }

    /**
     * 获取距离
     */
    private String getDistance(ChatsExtension.Geo geo) {

        // Without geo data the distance is an empty string, so getLabelStr omits that segment.
        if(geo == null) {
            return  "";
        }

        // Distance runs from the contact's stored longitude and latitude to the device position
        // held by LBSLocationType, and is formatted to two decimals, e.g. 3.14159 becomes "3.14";
        // getLabelStr appends "km" to it.
        double distance = DistanceUtils.getDistance(geo.getLon(), geo.getLat(),
                LBSLocationType.getInstance().getLongitude(), LBSLocationType.getInstance().getLatitude());//经度，纬度

        //两位小数格式化
        DecimalFormat df = new DecimalFormat("0.00");
        String distanceStr = df.format(distance);
        return  StringUtils.isEmpty(distanceStr) ? "未知" : distanceStr;
    }

    private int getAgeFromBirthTime(Date date) {

        // A null date gives age 0, which getLabelStr leaves out.
        int age = 0;

        if (date != null) {

            // One Calendar is reused: the current date's fields are read before setTime replaces
            // them with the birthday, so this order is required; MONTH is zero-based, hence the
            // +1.
            Calendar cal = Calendar.getInstance();

            // 当前时间
            int nowYear = cal.get(Calendar.YEAR);
            int nowMonth = cal.get(Calendar.MONTH) + 1;
            int nowDay = cal.get(Calendar.DAY_OF_MONTH);

            // 生日时间
            cal.setTime(date);
            int selectYear = cal.get(Calendar.YEAR);
            int selectMonth = cal.get(Calendar.MONTH) + 1;
            int selectDay = cal.get(Calendar.DAY_OF_MONTH);

            // Age is the year difference minus one if this year's birthday is still ahead; e.g.
            // today month 3 day 10, born month 5 day 1 thirty-four years earlier: 34, monthMinus
            // -2, result 33.
            int yearMinus = nowYear - selectYear;
            int monthMinus = nowMonth - selectMonth;
            int dayMinus = nowDay - selectDay;

            age = yearMinus > 0 ? yearMinus : 0;

            if (monthMinus < 0 || (monthMinus == 0 && dayMinus < 0)) {
                age--;
            }
        }

        return age;
    }

    /**
     * Stores the caller's list as is and rebinds every row so the badges reflect it.
     */
    public void setExtra(List<MessageExtraBean> messageExtraBeans) {
        this.messageExtraBeans = messageExtraBeans;
        notifyDataSetChanged();
    }


}
