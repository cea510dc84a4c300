/*
 * Binds each row of a list of people who viewed the current user. A row shows an avatar that stays
 * blurred until the visit is marked seen, plus a visit count, a time-and-distance line and badges
 * for super exposure and interest. convert fills these parts on each bind. onViewAttachedToWindow
 * drives the floating-heart LoveView, which convert never touches, so a change to an item's strong
 * flag reaches that view only when the row next attaches. Both methods read the shared icons
 * array, which the constructor fills before any row can attach, and setHasSeeRight rebinds every
 * row.
 */
package com.velterex.goo.ui.chats.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.ChatsBean;
import com.velterex.goo.widget.LoveView;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class SeeMeListAdapter extends MyBaseQuickAdapter<ChatsBean, BaseViewHolder> {

    /**
     * Holds ten heart frames that every row's LoveView shares, as the same Drawable instances, and
     * the first frame's intrinsic size sets the size of every flying heart.
     */
    private Drawable[] icons;
    private int actionType;
    /**
     * 是否拥有查看这里的权限
     */
    private boolean isHasSeeRight = false;

    public SeeMeListAdapter(List<ChatsBean> data) {
        super(R.layout.item_chat_see_me_layout, data);
        // Runs in the constructor so icons is filled before onViewAttachedToWindow first reads
        // icons[0].
        initFlyIcons();
    }

    /**
     * 动画数组
     */
    private void initFlyIcons() {
        // Index i holds icon_message_heart_i for i from 0 to 9, in the order the LoveView receives
        // them.
        icons = new Drawable[10];
        Drawable speedLightning = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_0);
        Drawable flash1 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_1);
        Drawable flash2 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_2);
        Drawable flash3 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_3);
        Drawable flash4 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_4);
        Drawable flash5 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_5);
        Drawable flash6 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_6);
        Drawable flash7 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_7);
        Drawable flash8 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_8);
        Drawable flash9 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_9);
        icons[0] = speedLightning;
        icons[1] = flash1;
        icons[2] = flash2;
        icons[3] = flash3;
        icons[4] = flash4;
        icons[5] = flash5;
        icons[6] = flash6;
        icons[7] = flash7;
        icons[8] = flash8;
        icons[9] = flash9;
    }

    public boolean isHasSeeRight() {
        return isHasSeeRight;
    }

    public void setHasSeeRight(boolean hasSeeRight) {
        isHasSeeRight = hasSeeRight;
        // Rebinds every row so convert runs again for all items after the flag changes.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatsBean item) {
        // The mask and gradient layers set below take opposite values of isCheckVisited, so
        // exactly one of them shows for any item; taps on the chat icon go to the adapter's
        // child-click listener rather than the row click.
        ConstraintLayout ctlParent = helper.getView(R.id.ctl_item_see_me_parent);
        ImageView ivAvatar = helper.getView(R.id.iv_item_see_me_avatar);
        TextView tvCount = helper.getView(R.id.tv_item_see_me_count);
        TextView tvChatInfo = helper.getView(R.id.tv_item_see_me_desc);
        TextView tvLike = helper.getView(R.id.tv_item_see_me_prise);
        ImageView ivAchive = helper.getView(R.id.iv_item_see_me_achive);
        //查看聊天
        ImageView ivChat = helper.getView(R.id.iv_item_see_me_chat);
        //超级曝光
        ImageView ivSuperex = helper.getView(R.id.iv_item_see_me_surex);
        //超级标记
        ImageView ivSuperLike = helper.getView(R.id.img_item_see_me_super);
        //点击查看聊天
        helper.addOnClickListener(R.id.iv_item_see_me_chat);
        //遮罩层
        helper.setVisible(R.id.view_item_see_me_layer, !item.isCheckVisited());
        //遮罩阴影层
        helper.setVisible(R.id.view_item_see_me_gradient, item.isCheckVisited());
        //头像
        String headImg = item.getHeadImg();
        //访问次数
        String visitCount = item.getVisitCount();
        //距离
        String distance = item.getDistance();
        //时间
        String chatTime = item.getActiveTime();
        //感兴趣
        boolean like = item.isCheckLiked();
        //超级曝光
        boolean isSuperex = item.isSuperExposure();
        //超级曝光标记
        if (item.isSuperExposure()) {
            ivSuperLike.setVisibility(View.VISIBLE);
        } else {
            ivSuperLike.setVisibility(View.GONE);
        }
        // This badge and ivSuperLike above both follow isSuperExposure, so on every bind they show
        // or hide together.
        ivSuperex.setVisibility(isSuperex ? View.VISIBLE : View.GONE);
        // The info line is the time followed by the distance: chatTime "3天前" and distance "1.2"
        // give "  3天前,1.2km", an empty time leaves just "1.2km", and both empty give an empty
        // line.
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        if (TextUtils.isEmpty(chatTime)) {
            builder.appendText("");
            // The icon beside the time is hidden whenever there is no time to show.
            ivAchive.setVisibility(View.GONE);
        } else {
            builder.appendText("  ")
                    .appendText(chatTime)
                    .appendText(",");
            ivAchive.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(distance)) {
            builder.appendText("");
        } else {
            builder.appendText(distance)
                    .appendText("km");
        }
        // Strong items get the see-me chat icon and all others the default one; every bind loads
        // one of the two, so a recycled row never keeps a stale icon.
        int rid = R.mipmap.icon_chat_b;
        if (item.isCheckStrong()) {
            rid = R.mipmap.icon_chat_see_me;
        }
        GlideApp.with(mContext)
                .load(rid)
                .into(ivChat);
        tvChatInfo.setText(builder.build());
        // The avatar is blurred only for an unvisited item while both audit flags are off; a
        // visited item, or either audit mode, shows the image sharp.
        if (!item.isCheckVisited() && !MyApplication.getTuiguangAudit() && !MyApplication.isOnLineAudit()) {
            GlideApp.with(mContext)
                    .load(headImg)
                    .transform(new BlurTransformation(25, 3))
                    .into(ivAvatar);
        } else {
            GlideApp.with(mContext)
                    .load(headImg)
                    .into(ivAvatar);
        }
        // The count line is three white spans, so visitCount "5" gives "看过你5次".
        CPSpannableStrBuilder builder1 = new CPSpannableStrBuilder();
        builder1.appendText("看过你", Color.WHITE);
        builder1.appendText(visitCount, Color.parseColor("#ffffff"));
        builder1.appendText("次", Color.WHITE);
        tvCount.setText(builder1.build());
        if (like) {
            tvLike.setVisibility(View.VISIBLE);
        } else {
            tvLike.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The heart view is set up here rather than in convert, so it restarts or stops each time
        // a row comes on screen.
        LoveView flyHeartView = holder.getView(R.id.fly_heart_item_see_me);
        // Adapter positions include header rows, so the header count is subtracted to index the
        // data, and the null check covers positions that have no item.
        ChatsBean data = getItem(holder.getAdapterPosition() - getHeaderLayoutCount());
        if (data != null) {
            if (flyHeartView != null) {
                //设置心之间的飞行间隔
                flyHeartView.setIntervalDuration(500);
                flyHeartView.setFlyDrawables(icons);
                flyHeartView.setInterpolates(null);
                //按图标宽高比计算飞行视图的尺寸
                int height = icons[0].getIntrinsicHeight();
                int width = icons[0].getIntrinsicWidth();
                // Drawable intrinsic sizes can be -1 when a drawable has none, and clamping to 1
                // keeps the division below from dividing by zero or giving a negative size.
                height = height <= 0 ? 1 : height;
                width = width <= 0 ? 1 : width;
                int flyWidth = mContext.getResources().getDimensionPixelSize(R.dimen.dp_18);
                // A 40×36 frame with an 18dp width of 54 px gives 54 * 36 / 40 = 48 px high, and
                // integer division drops any fraction.
                int flyHeight = flyWidth * height / width;
                flyHeartView.setFlyViewDimensions(flyWidth, flyHeight);
                // Strong items start the hearts from the view's layout-param size. Other items
                // stop them, so a view recycled from a strong row does not keep emitting hearts.
                if (data.isCheckStrong()) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) flyHeartView.getLayoutParams();
                    int width1 = params.width;
                    int height1 = params.height;
                    flyHeartView.setInitialSize(width1, height1);
                    flyHeartView.addLoveView(true);
                } else {
                    flyHeartView.stopFlyHeart();
                }
            }
        }
   }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
