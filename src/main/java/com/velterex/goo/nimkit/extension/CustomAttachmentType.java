/*
 * Integer codes that tag each custom message attachment; an attachment subclass passes one to its
 * superclass constructor, e.g. Gift is 9 and Dialog_Guide is 100. The codes are not contiguous: 6
 * and 12 are skipped and the last two sit at 100 and 102.
 */
package com.velterex.goo.nimkit.extension;

/**
 * 自定义消息类型
 */

public interface CustomAttachmentType {
    

    /**
     * 游戏：猜拳
     */
    int Guess = 1;

    /**
     * 商务：申请退货换货
     */
    int Refund_Exchange = 2;

    int Agree_Exchange = 3;

    int Reply_Agree = 4;


    int SnapChat = 5;

    /**
     * 钱包
     */
    int Wallet = 7;

    /**
     * 钱包提示
     */
    int Wallet_Tips = 8;

    /**
     * 金币礼物
     */
    int Gift = 9;
    //消息列表是否显示微信的提示
    int WX_Tips = 10;

    /**
     * 震动消息
     */
    int Shock = 11;


    //提示消息
    int tips = 13;

    //发送微信消息
    int sendWechat = 14;

    //微信申请
    int WxRequest = 15;

    /**
     * 对话引导消息
     */
    int Dialog_Guide = 100;


    /**
     * 动态消息
     */
    int messageMoment = 102;


}
