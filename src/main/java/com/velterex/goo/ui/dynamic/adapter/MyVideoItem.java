/*
 * Binds one video post in the dynamic feed to a recycled item_moving_video row. convert runs on
 * every bind: it registers the row's child click targets, hides the chat button, and sets up the
 * embedded player from the first entry of the image list. It then fills the author header, badges,
 * text, time and like state from the DynamicBean. The name's bottom margin is rebuilt through a
 * ConstraintSet each time, so a value set for the previous item shown in the same row does not
 * stay. setDynamicContent is only called once the content is known to be non-empty.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.widget.GSYExoSubTitleVideoView;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyVideoItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    public MyVideoItem() {
    }

    @Override
    public int viewType() {
        // Must equal the type the adapter gives the items this provider draws; the adapter uses it
        // to pick this provider and its layout.
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_video;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int position) {
        CircleImageView userHead = (CircleImageView) helper.getView(R.id.iv_item_moving_head);
        TextView userName = (TextView) helper.getView(R.id.tv_item_moving_name);
        ImageView userVip = (ImageView) helper.getView(R.id.iv_item_moving_vip);
        TextView contentText = (TextView) helper.getView(R.id.tv_item_moving_content);
        TextView mMedalName = (TextView) helper.getView(R.id.tv_item_moving_medal);
        TextView dataTime = (TextView) helper.getView(R.id.tv_item_moving_time);
        ImageView zanImg = (ImageView) helper.getView(R.id.iv_item_moving_zan);
        TextView zanNum = (TextView) helper.getView(R.id.tv_item_moving_num);
        GSYExoSubTitleVideoView player = (GSYExoSubTitleVideoView) helper.getView(R.id.detail_player);


        // Each registered id sends its taps to the adapter's child-click listener with this row's
        // position, so the handlers there, not this class, react to them.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);

        //隐藏聊天按钮
        ImageView ivChat = (ImageView) helper.getView(R.id.tv_item_moving_chat);
        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        ivChat.setVisibility(View.INVISIBLE);
        // The first entry of getImgList is the video URL itself; the list must hold at least one
        // entry or get(0) throws. Its "p" query parameter carries the cover URL, and textUrl is
        // null when the URL has no such parameter.
        String videoUrl;   //视频播放链接

        String textUrl;  //封面图片链接


        //获取视频播放链接
        Uri fileUri = Uri.parse(item.getImgList().get(0));
        //从链接参数"p"中获取封面图片链接
        textUrl = fileUri.getQueryParameter("p");



        // 视频参数配置
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        //播放模式
        GSYVideoType.setShowType(1);

        // 加载视频
        videoUrl = item.getImgList().get(0);
        // GSYVideoType.setShowType above is a static setter, so its mode applies to every GSY
        // player in the process, not only to this row.
        player.setVisibility(View.VISIBLE);
        // 增加封面
        ImageView imageView = new ImageView(mContext);
        // A new ImageView is made on each bind and handed to the player as its thumbnail;
        // CENTER_CROP fills the frame and trims what overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the cover asynchronously, so the thumbnail can appear after build below has
        // already run.
        Glide.with(mContext).load(textUrl).into(imageView);

        // build applies these options to the recycled player. The tag and the layout position
        // together identify this row's player to the library, and looping restarts the clip when
        // it ends.
        gsyVideoOptionBuilder
                .setUrl(videoUrl)
                .setPlayTag("video")
                .setThumbImageView(imageView)
                .setPlayPosition(helper.getLayoutPosition())
                .setLooping(true)
                .build(player);
        //返回按钮
        player.getBackButton().setVisibility(View.GONE);
        //全屏按钮
        player.getFullscreenButton().setVisibility(View.GONE);

        //实名认证
        boolean rpStatus = false;
        // Only the exact string "PASS" counts as verified: "PASS" gives true, while any other
        // text, or a null or empty status, leaves rpStatus false.
        if (!TextUtils.isEmpty(item.getRealPersonAuthStatus())) {
            if (TextUtils.equals(item.getRealPersonAuthStatus(), "PASS")) {
                rpStatus = true;
            } else {
                rpStatus = false;
            }

        }

        ConstraintLayout clItem = helper.getView(R.id.cl_item_moving);
        ConstraintSet mySet = new ConstraintSet();
        // Cloning the current constraints and applying them back changes only the name's bottom
        // link. Both branches always set that link, so the margin from the previous bind is
        // replaced.
        mySet.clone(clItem);
        // For a male viewer, a verified or VIP author gets a 27 dp gap between the name's bottom
        // and the avatar's bottom, and other authors get 15 dp. For any other viewer, the goddess
        // flag takes VIP's place.
        if (MyApplication.isUserMale()) {
            //男生，通过判断是否实名认证和vip调整位置
            if (rpStatus || item.isVipStatus()) {
                mySet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27));
            } else {
                mySet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15));
            }
        } else {
            //女生,通过判断是否实名认证和女神调整位置
            if (rpStatus || item.isGoddessFlag()) {
                mySet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27));
            } else {
                mySet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15));
            }
        }
        // setGone below shows the verify badge only when rpStatus is true and otherwise removes it
        // from layout. setVisible only makes the goddess badge INVISIBLE, so its space is kept.
        mySet.applyTo(clItem);
        //判断是否实名认证
        helper.setGone(R.id.iv_item_moving_verify, rpStatus);
        //判断是否是女神
        helper.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());


        Glide.with(mContext).load(item.getAvatarGif()).into(userHead);//显示用户头像
        userName.setText(item.getNickName());//用户昵称
        //用户vip
        if (!item.isVipStatus()) {
            //非vip,隐藏vip图标
            userVip.setVisibility(View.GONE);
        } else {
            //显示vip图标
            userVip.setVisibility(View.VISIBLE);
            // A VIP whose level is not one of lv1 to lv6 keeps the icon visible, but no image is
            // loaded for it. An empty level hides the icon.
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                //vip非默认显示，进行等级判断.
                switch (item.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(userVip);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(userVip);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(userVip);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(userVip);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(userVip);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(userVip);
                        break;
                }
            } else {
                //隐藏vip图标
                userVip.setVisibility(View.GONE);
            }
        }
        //动态文字内容
        if (TextUtils.isEmpty(item.getContent())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            // This is only reached with non-empty content, so the empty check inside
            // setDynamicContent always passes here.
            setDynamicContent(contentText, item);
        }
        //获取动态的发布时间
        String createTime = item.getShowCreateTime();
        // A non-empty position is appended after a middle dot, so time "T" and position "P" show
        // as "T · P"; otherwise the time stands alone.
        if (!TextUtils.isEmpty(item.getPosition())) {
            dataTime.setText(createTime + " · " + item.getPosition());
        } else {
            dataTime.setText(createTime);
        }
        //是否点赞
        if (item.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(zanImg);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(zanImg);
        }

        //判断点赞个数
        if (item.getLikeNum() == 0) {
            // Both branches print the plain count: 0 shows "0" and 12 shows "12".
            zanNum.setText("0");
        } else {
            zanNum.setText("" + item.getLikeNum());
        }
        //勋章名称
        mMedalName.setText(item.getMedalName());

    }

    /**
     * Left empty; taps arrive through the child ids registered in convert.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {


    }

    /**
     * Returning true marks the long click as consumed.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean data, int position) {
        // This method will be called when this ViewType item has be long clicked
        return true;
    }

    //设置动态文字内容
    private void setDynamicContent(TextView contentText, DynamicBean item) {
        // Colors the whole text with blackText through CPSpannableStrBuilder. With empty content
        // nothing is appended, and the view gets the builder's empty result.
        String content = item.getContent();
        @ColorInt int normalColor = ContextCompat.getColor(mContext, R.color.blackText);

        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();

        if (!TextUtils.isEmpty(content)) {
            builder.appendText(content, normalColor);
        }

        contentText.setText(builder.build());
    }

}
