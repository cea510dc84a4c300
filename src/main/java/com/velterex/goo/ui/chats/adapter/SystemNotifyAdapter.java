/*
 * Binds system notification rows from NotificationBean items and takes all content from the nested
 * PushContentBean, which may be null. convert picks one of two layouts by image type: type 0 uses
 * the big layout with a full-size image, and anything else, including a missing bean, uses the
 * small layout. A second split matches the notification type against the SystemNotifyTypeEnum
 * string array. It decides whether the body goes to the card body view or the plain content view,
 * and it sets up the optional action button and divider. The title colors are resolved once in the
 * constructor from the given context.
 */
package com.velterex.goo.ui.chats.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.velterex.goo.R;
import com.velterex.goo.generator.NotificationBean;
import com.velterex.goo.model.PushContentBean;
import com.velterex.goo.widget.RoundAngleImageFourView;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import java.util.List;

public class SystemNotifyAdapter extends MyBaseQuickAdapter<NotificationBean, BaseViewHolder> {

    private int colorTitle;
    private int colorNormal;

    public SystemNotifyAdapter(Context context, List<NotificationBean> data) {
        super(R.layout.item_newsystem_notify_layout, data);
        colorTitle = ContextCompat.getColor(context, R.color.black99);
        colorNormal = ContextCompat.getColor(context, R.color.black33);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationBean item) {
        RoundAngleImageFourView ivImage = helper.getView(R.id.iv_item_system_notify_image);
        ImageView ivSmallImage = helper.getView(R.id.iv_item_system_notify_smallimage);
        TextView tvMsgSmallBody = helper.getView(R.id.tv_item_system_notify_msg_smallbody);
        TextView tvNickName = helper.getView(R.id.tv_item_system_notify_nickname);
        TextView tvTitle = helper.getView(R.id.tv_item_system_notify_title);
        TextView tvTitle1 = helper.getView(R.id.tv_item_system_notify_title_small);
        TextView tvTime = helper.getView(R.id.tv_item_system_notify_time);
        TextView tvMsgContent = helper.getView(R.id.tv_item_system_notify_msg_content);
        TextView tvBtn = helper.getView(R.id.tv_btnname);
        LinearLayout llbig = helper.getView(R.id.ll_big);
        ConstraintLayout llSmall = helper.getView(R.id.ll_small);
        ImageView ivNew = helper.getView(R.id.iv_item_system_notify_new);
        View vw = helper.getView(R.id.vw_bottom);
        // The time text comes from the notification itself, not from the push content, so it is
        // filled even when the bean is null.
        String showTime = TimeUtil.getTimeShowString(item.getTime(), true);
        PushContentBean pushContentBean = item.getPushContentBean();
        // pushContentBean is checked for null here and again at the image-type check, since both
        // come outside the null test below.
        if (pushContentBean != null && pushContentBean.isRead()) {
            ivNew.setVisibility(View.GONE);
        } else {
            // The new badge shows for unread items and for items that have no push content.
            ivNew.setVisibility(View.VISIBLE);
        }
        // These stay null when the bean is null, so the text views below get null text and the
        // small image stays hidden.
        String imgUrl = null;
        String imgUrl1 = null;
        String type = null;
        String nickName = null;
        String content = null;
        String btnname = null;
        String title = null;
        if (pushContentBean != null) {
            if (!TextUtils.isEmpty(pushContentBean.getImgUrl())) {
                // For type-0 images every "_small" in the URL is removed to load the full-size
                // version, so "pic_small.jpg" becomes "pic.jpg"; URLs of other image types are
                // kept as they are.
                if (pushContentBean.getImgUrl().contains("_small") && pushContentBean.getImageType() == 0) {
                    imgUrl = pushContentBean.getImgUrl().replace("_small", "");
                } else {
                    imgUrl = pushContentBean.getImgUrl();
                }

            } else {
                imgUrl = "";
            }
            // imgUrl1 is filled only for type-1 images, so the small layout shows an image only
            // for type 1; for any other non-zero type it is empty and the small image is hidden.
            if (!TextUtils.isEmpty(pushContentBean.getImgUrl()) && pushContentBean.getImageType() == 1) {
                imgUrl1 = pushContentBean.getImgUrl();
            } else {
                imgUrl1 = "";
            }
            type = pushContentBean.getType();
            nickName = pushContentBean.getNickName();
            content = pushContentBean.getMessageBody();
            pushContentBean.getCheckVisited();
            title = pushContentBean.getTitle();
            btnname = pushContentBean.getButtonName();
        }
        tvNickName.setText(nickName);
        // Type 0 shows the big layout and everything else the small one, and each branch sets both
        // containers so a recycled row never shows both.
        if (pushContentBean != null && pushContentBean.getImageType() == 0) {
            llbig.setVisibility(View.VISIBLE);
            llSmall.setVisibility(View.GONE);
            if (TextUtils.isEmpty(imgUrl)) {
                ivImage.setVisibility(View.GONE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                GlideApp.with(mContext)
                        .load(imgUrl)
                        .into(ivImage);
            }
        } else {
            llbig.setVisibility(View.GONE);
            llSmall.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(imgUrl1)) {
                ivSmallImage.setVisibility(View.GONE);
            } else {
                ivSmallImage.setVisibility(View.VISIBLE);
                GlideApp.with(mContext)
                        .load(imgUrl1)
                        .into(ivSmallImage);
            }
        }
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        // The type array is read from resources on each bind. Entries 0 and 31 both mark the card
        // type, and TextUtils.equals lets a null type fall through to the plain branch.
        String[] mSystemNotifyTypeArray = mContext.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
        builder.appendText(String.valueOf(nickName), colorTitle);
        if (TextUtils.equals(mSystemNotifyTypeArray[0], type) || TextUtils.equals(mSystemNotifyTypeArray[31], type)) {  //卡片
            builder.appendText("");
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            tvMsgSmallBody.setText(content);
            // With no button name the divider goes INVISIBLE and keeps its space, while the button
            // goes GONE and leaves the layout.
            if (TextUtils.isEmpty(btnname)) {
                tvBtn.setVisibility(View.GONE);
                vw.setVisibility(View.INVISIBLE);
            } else {
                tvBtn.setVisibility(View.VISIBLE);
                vw.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(btnname)) {
                    tvBtn.setText(btnname);
                } else {
                    tvBtn.setText("");
                }
            }
        } else {
            builder.appendText("");
            // Outside the card branch the content view is hidden when there is no content, and the
            // button and divider follow the same rule as in the card branch.
            if (TextUtils.isEmpty(content)) {
                tvMsgContent.setVisibility(View.GONE);
            } else {
                tvMsgContent.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(btnname)) {
                vw.setVisibility(View.INVISIBLE);
                tvBtn.setVisibility(View.GONE);
            } else {
                vw.setVisibility(View.VISIBLE);
                tvBtn.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(btnname)) {
                    tvBtn.setText(btnname);
                } else {
                    tvBtn.setText("");
                }
            }
        }
        // These four setters run for every type, so both title views and the content view carry
        // the current item's text on each bind, even when hidden.
        tvTitle.setText(title);
        tvMsgContent.setText(content);
        tvTime.setText(showTime);
        tvTitle1.setText(title);
    }
}
