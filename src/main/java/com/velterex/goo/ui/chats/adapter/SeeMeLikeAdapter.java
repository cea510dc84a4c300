/*
 * Binds RecentVisitorBean rows of a recent-visitor list: avatar, name, age and distance text,
 * time, action text, an optional action image, up to three small avatars and a top-right badge.
 * The item's isCheckVisited flag drives two paths. When it is true, images load plainly and the
 * chat button opens a peer-to-peer chat; when it is false, every image is blurred with
 * BlurTransformation(20) and the chat button opens BuyVisitPGPopup with entry 10 of VisitForm.
 * Which badge is shown depends on the current user's sex from MyApplication.isUserMale, not on the
 * visitor's.
 */
package com.velterex.goo.ui.chats.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.RecentVisitorBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.vip.popup.BuyVisitPGPopup;
import com.velterex.goo.widget.RoundAngleImageFourView;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.base.glide.GlideRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class SeeMeLikeAdapter extends MyBaseQuickAdapter<RecentVisitorBean, BaseViewHolder> {

    public SeeMeLikeAdapter(Context context, List<RecentVisitorBean> data) {
        super(R.layout.item_system_notify_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecentVisitorBean item) {
        QMUIConstraintLayout qmClHeader = helper.getView(R.id.cl_item_system_recent);
        CircleImageView imageUrl = helper.getView(R.id.iv_item_system_recent_image);
        TextView name = helper.getView(R.id.tv_item_system_recent_name);
        ImageView rightTop = helper.getView(R.id.iv_item_system_recent_mark);
        TextView tvZa = helper.getView(R.id.tv_item_system_recent_message);
        TextView chat = helper.getView(R.id.tv_item_system_recent_chat);
        ConstraintLayout clList = helper.getView(R.id.ct_item_system_recent_image_list);
        RoundAngleImageFourView imageUrl3 = helper.getView(R.id.iv_item_system_recent_image_3);
        RoundAngleImageFourView imageUrl2 = helper.getView(R.id.iv_item_system_recent_image_2);
        RoundAngleImageFourView imageUrl1 = helper.getView(R.id.iv_item_system_recent_image_1);
        TextView time = helper.getView(R.id.tv_item_system_recent_time);
        TextView actionName = helper.getView(R.id.tv_item_system_recent_action);
        RoundAngleImageFourView imageUrl4 = helper.getView(R.id.iv_item_system_recent_head);

        // The 8dp corner radius is converted to pixels on every bind, using the density of
        // mContext.
        qmClHeader.setRadius(DensityUtils.dip2px(mContext, 8.0F));
        final String timeShowString = TimeUtil.getTimeShowString(item.getTimestamps(), true);
        // The flag is read once so the click listener and every image load in this bind agree on
        // blurred or plain.
        final boolean isCheckVisited = item.isCheckVisited();

        /**
         * 按钮私聊
         */
        chat.setOnClickListener(v -> {
            if (isCheckVisited) {
                // The chat target is the visitor's account ID.
                new NimP2pIntentBuilder(mContext, item.getAccountId()).startActivity();
            } else {
                String[] mStringArray = mContext.getResources().getStringArray(R.array.VisitForm);
                // The cast requires mContext to be an Activity, or the tap throws
                // ClassCastException; VisitForm needs at least eleven entries for index 10.
                new BuyVisitPGPopup((Activity) mContext, mStringArray[10], null);
            }
        });

        // The request is built once with centerCrop, then either loaded as is or given the blur
        // transform, so both paths share the same source and crop.
        GlideRequest<Drawable> mRequest = GlideApp.with(mContext).load(item.getAvatarGif()).centerCrop();
        if (isCheckVisited) {
            mRequest.into(imageUrl);
        } else {
            mRequest.transform(new BlurTransformation(20)).into(imageUrl);
        }

        boolean isMale = MyApplication.isUserMale();
        if (isMale) {
            // For a male viewer the goddess badge takes priority; only a visitor without it whose
            // realPersonAuthStatus is exactly "PASS" gets the verified icon, and anyone else gets
            // no badge.
            if (item.isGoddessFlag()) {
                rightTop.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_god_ness).into(rightTop);
            } else if ("PASS".equals(item.getRealPersonAuthStatus())) {
                rightTop.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_real_verify_small).into(rightTop);
            } else {
                rightTop.setVisibility(View.GONE);
            }
        } else {
            if (item.isCheckVip()) {
                rightTop.setVisibility(View.VISIBLE);
                // Switching on a String throws NullPointerException when it is null, so
                // getVipLevel must be non-null whenever isCheckVip is true.
                switch (item.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(rightTop);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(rightTop);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(rightTop);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(rightTop);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(rightTop);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(rightTop);
                        break;
                    // An unrecognised level such as "lv7" leaves the badge visible but loads no
                    // new image into it.
                    default:
                        break;
                }
            } else {
                rightTop.setVisibility(View.GONE);
            }
        }

        name.setText(item.getNickName());
        // getAgeDistance supplies the whole age and distance text already formatted; this adapter
        // does not build it.
        tvZa.setText(item.getAgeDistance());
        time.setText(timeShowString);
        actionName.setText(item.getText());

        if (TextUtils.isEmpty(item.getImageUrl())) {
            // The action image shows only when getImageUrl is non-empty, and it is blurred like
            // the avatar when isCheckVisited is false.
            imageUrl4.setVisibility(View.GONE);
        } else {
            imageUrl4.setVisibility(View.VISIBLE);
            GlideRequest<Drawable> imageUrl4Request = GlideApp.with(mContext).load(item.getImageUrl()).centerCrop();
            if (isCheckVisited) {
                imageUrl4Request.into(imageUrl4);
            } else {
                imageUrl4Request.transform(new BlurTransformation(20)).into(imageUrl4);
            }
        }

        /**
         * 右侧头像列表
         */
        if (item.getAvatars() == null || item.getAvatars().size() == 0) {
            clList.setVisibility(View.GONE);
        } else {
            // Only sizes 1, 2 and 3 have branches; for a larger list the container is shown but
            // the three slots are not changed in this bind.
            int size = item.getAvatars().size();
            clList.setVisibility(View.VISIBLE);
            if (size == 1) {
                imageUrl1.setVisibility(View.VISIBLE);
                // Unused slots are made INVISIBLE rather than GONE so the filled slots keep the
                // same positions inside the container.
                imageUrl2.setVisibility(View.INVISIBLE);
                imageUrl3.setVisibility(View.INVISIBLE);

                GlideRequest<Drawable> img1Request = GlideApp.with(mContext).load(item.getAvatars().get(0)).centerCrop();
                if (isCheckVisited) {
                    img1Request.into(imageUrl1);
                } else {
                    img1Request.transform(new BlurTransformation(20)).into(imageUrl1);
                }
            } else if (size == 2) {
                // With two avatars, slots 1 and 2 take indices 0 and 1 in order, and slot 3 stays
                // hidden.
                imageUrl1.setVisibility(View.VISIBLE);
                imageUrl2.setVisibility(View.VISIBLE);
                imageUrl3.setVisibility(View.INVISIBLE);

                GlideRequest<Drawable> img1Request = GlideApp.with(mContext).load(item.getAvatars().get(0)).centerCrop();
                if (isCheckVisited) {
                    img1Request.into(imageUrl1);
                } else {
                    img1Request.transform(new BlurTransformation(20)).into(imageUrl1);
                }

                GlideRequest<Drawable> img2Request = GlideApp.with(mContext).load(item.getAvatars().get(1)).centerCrop();
                if (isCheckVisited) {
                    img2Request.into(imageUrl2);
                } else {
                    img2Request.transform(new BlurTransformation(20)).into(imageUrl2);
                }
            } else if (size == 3) {
                // With three avatars, each slot loads the matching index, blurred or not by the
                // same isCheckVisited flag as the main avatar.
                imageUrl1.setVisibility(View.VISIBLE);
                imageUrl2.setVisibility(View.VISIBLE);
                imageUrl3.setVisibility(View.VISIBLE);

                GlideRequest<Drawable> img1Request = GlideApp.with(mContext).load(item.getAvatars().get(0)).centerCrop();
                if (isCheckVisited) {
                    img1Request.into(imageUrl1);
                } else {
                    img1Request.transform(new BlurTransformation(20)).into(imageUrl1);
                }

                GlideRequest<Drawable> img2Request = GlideApp.with(mContext).load(item.getAvatars().get(1)).centerCrop();
                if (isCheckVisited) {
                    img2Request.into(imageUrl2);
                } else {
                    img2Request.transform(new BlurTransformation(20)).into(imageUrl2);
                }

                GlideRequest<Drawable> img3Request = GlideApp.with(mContext).load(item.getAvatars().get(2)).centerCrop();
                if (isCheckVisited) {
                    img3Request.into(imageUrl3);
                } else {
                    img3Request.transform(new BlurTransformation(20)).into(imageUrl3);
                }
            }
        }
    }
}
