/*
 * Int codes for navigation targets, running without gaps from NO_JUMP at 0 to JUMP_GIFT at 19,
 * each named by its trailing comment.
 */
package com.velterex.goo.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class JumpState {

    /**
     * Zero means no navigation target.
     */
    public static final int NO_JUMP = 0;
    public static final int JUMP_USER_HOME = 1;//首页Item点击
    public static final int JUMP_EDIT = 2;//修改资料
    public static final int JUMP_VIP = 3;//VIP购买
    public static final int JUMP_VIDEO_VERIFY = 4;//视频认证
    public static final int JUMP_MEDAL = 5;//勋章详情
    public static final int JUMP_CHAT_LOCK = 6;//解锁微信
    public static final int JUMP_PRAISE = 7;//点赞推荐
    public static final int JUMP_RECOMMEND = 8;//轻松聊推荐
    public static final int JUMP_FEED_BACK = 9;//意见反馈
    public static final int JUMP_SETTINGS = 10;//设置
    public static final int JUMP_IMAGE_PRE = 11;//大图预览
    public static final int JUMP_SERVICE = 12;//在线客服
    public static final int JUMP_BLOCK = 13;//黑名单
    public static final int JUMP_WE_CHAT = 14;//公众号
    public static final int JUMP_TYRANT = 15;//霸王票详情
    public static final int JUMP_VOICE = 16;//语音聊天
    public static final int JUMP_BANNER = 17;//首页Banner
    public static final int JUMP_WALLET = 18;//我的钱包
    public static final int JUMP_GIFT = 19;//赠送礼物


    /**
     * Lists all twenty codes; a new constant must be added here too, or lint rejects it where Type
     * annotates an int, since the annotation is kept only in source.
     */
    @IntDef({NO_JUMP, JUMP_USER_HOME, JUMP_EDIT, JUMP_VIP, JUMP_VIDEO_VERIFY, JUMP_MEDAL,
            JUMP_CHAT_LOCK, JUMP_PRAISE, JUMP_RECOMMEND, JUMP_FEED_BACK, JUMP_SETTINGS,
            JUMP_IMAGE_PRE, JUMP_SERVICE, JUMP_BLOCK, JUMP_WE_CHAT, JUMP_TYRANT, JUMP_VOICE,
            JUMP_BANNER, JUMP_WALLET, JUMP_GIFT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }
}
