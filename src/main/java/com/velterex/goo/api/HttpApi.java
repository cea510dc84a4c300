package com.velterex.goo.api;

import com.velterex.goo.model.AccostChatBean;
import com.velterex.goo.model.AccostChatConfirmBean;
import com.velterex.goo.model.ActivatePopBean;
import com.velterex.goo.model.AddOrderBean;
import com.velterex.goo.model.AddWeChatBean;
import com.velterex.goo.model.AlbumBean;
import com.velterex.goo.model.AppUpdateBean;
import com.velterex.goo.model.AreaBean;
import com.velterex.goo.model.AwardNotifDto;
import com.velterex.goo.model.BagPopBean;
import com.velterex.goo.model.BankCardBean;
import com.velterex.goo.model.BasicDataBean;
import com.velterex.goo.model.BuyBoomBean;
import com.velterex.goo.model.BuySuperRecBean;
import com.velterex.goo.model.ChatLockBean;
import com.velterex.goo.model.ChatsBean;
import com.velterex.goo.model.CheckLockResBean;
import com.velterex.goo.model.CheckMsgResBean;
import com.velterex.goo.model.CheckWechatBean;
import com.velterex.goo.model.CoinInfoBean;
import com.velterex.goo.model.CoinPopBean;
import com.velterex.goo.model.ConFirmationBean;
import com.velterex.goo.model.ConsumeResBean;
import com.velterex.goo.model.CouponBean;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.model.EditDetailBean;
import com.velterex.goo.model.ForceLockBean;
import com.velterex.goo.model.ForceUnlockBean;
import com.velterex.goo.model.GiftPopBean;
import com.velterex.goo.model.GiftReceivedBean;
import com.velterex.goo.model.HomeDataBean;
import com.velterex.goo.model.InviteFriendsBean;
import com.velterex.goo.model.LoatheUserBean;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.model.MessageBoomPopInfoBean;
import com.velterex.goo.model.MessageExtraBean;
import com.velterex.goo.model.MineBriefBean;
import com.velterex.goo.model.MovingBannerBean;
import com.velterex.goo.model.MsgStatisticsBean;
import com.velterex.goo.model.MsgUserTopBean;
import com.velterex.goo.model.NearByDateBean;
import com.velterex.goo.model.NearbyBannerBean;
import com.velterex.goo.model.NoticeBean;
import com.velterex.goo.model.OtherUserBean;
import com.velterex.goo.model.OtherViewDtoBean;
import com.velterex.goo.model.PayMethodBean;
import com.velterex.goo.model.ProductCoinBean;
import com.velterex.goo.model.PropsBean;
import com.velterex.goo.model.QuickMatchBean;
import com.velterex.goo.model.QuickRecBean;
import com.velterex.goo.model.RankDateBean;
import com.velterex.goo.model.RecReasonBean;
import com.velterex.goo.model.ReceiveClubDto;
import com.velterex.goo.model.RecentContactBean;
import com.velterex.goo.model.RecentVisitorBean;
import com.velterex.goo.model.RedPacketInfoBean;
import com.velterex.goo.model.RedPacketReceiveBean;
import com.velterex.goo.model.RedPacketRollBean;
import com.velterex.goo.model.RedPacketUserBean;
import com.velterex.goo.model.RestrainPopBean;
import com.velterex.goo.model.RewardCartoonInfo;
import com.velterex.goo.model.RoamProductBean;
import com.velterex.goo.model.SaveBean;
import com.velterex.goo.model.SeeMeChatsBean;
import com.velterex.goo.model.SeeMePopwonBean;
import com.velterex.goo.model.SeeMeSurplusBean;
import com.velterex.goo.model.SemBean;
import com.velterex.goo.model.ShareConfigBean;
import com.velterex.goo.model.ShareWxDto;
import com.velterex.goo.model.SplashResult;
import com.velterex.goo.model.TopicDtoBean;
import com.velterex.goo.model.TopicWallBean;
import com.velterex.goo.model.UnLockChatBean;
import com.velterex.goo.model.UseCheckWechatBean;
import com.velterex.goo.model.User;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.model.UserPocketBean;
import com.velterex.goo.model.UserVideoVerifyBean;
import com.velterex.goo.model.VideoMatchInfoVo;
import com.velterex.goo.model.VideoVoBean;
import com.velterex.goo.model.VipPageInfoBean;
import com.velterex.goo.model.VipPopDtoBean;
import com.velterex.goo.model.VipRetainBean;
import com.velterex.goo.model.VisitPopBean;
import com.velterex.goo.model.VisitiedRetainBean;
import com.velterex.goo.model.VxProductPopInfoBean;
import com.velterex.goo.model.WithdrawBean;
import com.velterex.goo.model.WithdrawCheckBean;
import com.velterex.goo.model.WxInfoBean;
import com.velterex.goo.model.WxPageInfoBean;
import com.velterex.goo.ui.vip.popup.VipPopNewDto;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @describe Http请求相关接口
 */
public interface HttpApi {

    //获取开屏页广告
    @POST("/api/uc/init")
    Observable<ResultResponse<SplashResult>> getSplashInfo(@Body RequestBody body);

    //搜索地理位置
    @POST("/position/search")
    Observable<ResultResponse<List<AreaBean>>> getLocationData(@Body RequestBody body);

    //获取默认昵称
    @POST("/api/uc/defaultNickName")
    Observable<ResultResponse<String>> getDefaultNickName(@Body RequestBody body);

    //获取编辑资料详情
    @POST("/user/editDetail")
    Observable<ResultResponse<EditDetailBean>> getEditDetailData(@Body RequestBody body);

    //注册
    @POST("/user/updateUserInfo")
    Observable<ResultResponse<String>> getRegistInfo(@Body RequestBody body);

    //提交地理位置信息
    @POST("/position/report")
    Observable<ResultResponse<String>> commitLocationInfoToServer(@Body RequestBody body);

    //提交IP地址信息
    @POST("/position/ip/report")
    Observable<ResultResponse<String>> commitIpInfoToServer(@Body RequestBody body);

    //查询用户基本资料信息
    @POST("/user/getBasicInfo")
    Observable<ResultResponse<BasicDataBean>> getUserBasicInfoFromServer(@Body RequestBody body);

    //验证码登陆
    @POST("/api/uc/login/mobile")
    Observable<ResultResponse<User>> getMobileLoginInfo(@Body RequestBody body);

    //密码登陆
    @FormUrlEncoded
    @POST("/api/uc/login/password")
    Observable<ResultResponse<User>> getPwdLoginInfo(@Field("mobile") String mobile, @Field("password") String password);

    //获取SMS
    @POST("/api/uc/smscode/send")
    Observable<ResultResponse<Boolean>> getSMSCodeInfo(@Body RequestBody body);

    //SMS 的校验
    @POST("/api/uc/smscode/validate")
    Observable<ResultResponse<Boolean>> checkSMSCodeInfo(@Body RequestBody body);

    //检测手机号
    @POST("/api/uc/login/checkMobile")
    Observable<ResultResponse<Boolean>> checkMobileInfo(@Body RequestBody body);

    //检查昵称
    @POST("/api/uc/checkNickName")
    Observable<ResultResponse<Boolean>> checkNickName(@Body RequestBody body);

    //检查登录会话
    @POST("/api/uc/login/checkSessionNew")
    Observable<ResultResponse<User>> checkSessionInfo(@Body RequestBody body);

    //检查是否俱乐部会员
    @POST("/user/checkClubMember")
    Observable<ResultResponse<String>> checkClubMemberFromServer(@Body RequestBody body);

    //一键登陆
    @POST("/api/uc/login/oneclick")
    Observable<ResultResponse<User>> setonePass(@Body RequestBody body);

    //is_Audit
    @POST("/api/uc/checkAudit")
    Observable<ResultResponse<Boolean>> getAudioState(@Body RequestBody body);

    //获取用户信息
    @POST("/user/getUserInfo")
    Observable<ResultResponse<UserInfoBean>> getUserInfo(@Body RequestBody body);

    //获取附近用户列表
    @POST("/home/nearby")
    Observable<ResultResponse<NearByDateBean>> getNearbyList(@Body RequestBody body);

    //动态列表
    @POST("/topic/list")
    Observable<ResultResponse<TopicWallBean>> getDynamicListData(@Body RequestBody body);

    //获取首页访客信息
    @POST("/home/visitors")
    Observable<ResultResponse<HomeDataBean>> getVisitorHomeInfo(@QueryMap Map<String, String> params);

    //获取奖励动画信息
    @POST("/activity/awardCartoon")
    Observable<ResultResponse<RewardCartoonInfo>> getRewardInfo(@Body RequestBody body);

    //获取邀请排行榜
    @POST("/activity/invite")
    Observable<ResultResponse<RankDateBean>> getRankDate(@Body RequestBody body);

    //获取邀请好友信息
    @POST("/activity/invite/friends")
    Observable<ResultResponse<InviteFriendsBean>> getInviteFriends(@Body RequestBody body);

    //弹幕推荐查询
    @POST("/home/active/notices")
    Observable<ResultResponse<List<NoticeBean>>> getHomeBarrageFromServer();

    //提交真人头像
    @POST("/user/auth/newAdd")
    Observable<ResultResponse<String>> commitRealHeadsToServer(@Body RequestBody body);

    //获取首页推荐信息
    @POST("/home/new/recommend")
    Observable<ResultResponse<HomeDataBean>> getRecommendHomeInfo(@Body RequestBody body);

    //提交认证信息
    @POST("/user/auth/newAdd")
    Observable<ResultResponse> setUserAuthAdd(@Body RequestBody body);

    //发送微信号
    @POST("/msg/vMsg/sendVMsgNum")
    Observable<ResultResponse> sendWeChatNum(@Body RequestBody body);

    //使用查看微信号
    @POST("/msg/vMsg/useViewVMsg")
    Observable<ResultResponse<UseCheckWechatBean>> useWeChatNum(@Body RequestBody body);

    //发送震动消息
    @POST("/msg/sendVibrateMsg")
    Observable<ResultResponse> sendShockMassage(@Body RequestBody body);

    //查看微信号弹窗
    @POST("/msg/vMsg/viewVMsgPop")
    Observable<ResultResponse<CheckWechatBean>> checkWeChatNum(@Body RequestBody body);

    //编辑微信号弹窗
    @POST("/msg/vMsg/editPop")
    Observable<ResultResponse<AddWeChatBean>> addWeChatPop(@Body RequestBody body);

    //拒绝微信请求
    @POST("/msg/vMsg/refuse")
    Observable<ResultResponse<Boolean>> refuseWx(@Body RequestBody body);

    //请求微信
    @POST("/msg/vMsg/req")
    Observable<ResultResponse<Boolean>> vxRequest(@Body RequestBody body);

    //获取视频匹配信息
    @POST("/home/video/matchinfo")
    Observable<ResultResponse<VideoMatchInfoVo>> getVideoMatchInfoFromServer();

    //获取视频信息
    @POST("/home/video/info")
    Observable<ResultResponse<VideoVoBean>> getVideoVoInfoFromServer();

    //视频配对相关操作
    @POST("/home/video/operate")
    Observable<ResultResponse<Boolean>> getVideoOperateResFromServer(@QueryMap Map<String, String> params);

    //查看他人主页
    @POST("/user/other/view")
    Observable<ResultResponse<OtherViewDtoBean>> getViewOtherInfoResFromServer(@Body RequestBody body);

    //主页点赞
    @POST("user/like")
    Observable<ResultResponse> doDianZanHomePage(@Body RequestBody body);

    //行为上报
    @POST("/common/action/report")
    Observable<ResultResponse> actionReport(@Body RequestBody body);

    //用户设置
    @POST("/user/setUserConfig")
    Observable<ResultResponse<Boolean>> setUserConfig(@Body RequestBody body);

    //我的页面基础信息
    @POST("/user/mineBrief")
    Observable<ResultResponse<MineBriefBean>> getMineBrief(@Body RequestBody body);

    //用户认证信息
    @POST("/user/userCertificationInfo")
    Observable<ResultResponse<UserVideoVerifyBean>> userVideoVerifyServer(@Body RequestBody body);

    //相册集合
    @POST("/photo/viewUserPhoto")
    Observable<ResultResponse<AlbumBean>> getAlbum(@Body RequestBody body);

    //更新点亮的勋章
    @POST("/user/lock/upsert")
    Observable<ResultResponse<String>> updateLightMedalsFromServer(@Query("lightMedals") String lightMedals);

    //保存相册
    @POST("/photo/saveUserPhoto")
    Observable<ResultResponse<Boolean>> saveAlbum(@Body RequestBody body);

    //上传图片
    @POST("/common/uploadFile")
    @Multipart
    Observable<ResultResponse<String>> upLoadImage(@Part List<MultipartBody.Part> part);

    //批量上传图片
    @POST("/common/batchUploadFile")
    @Multipart
    Observable<ResultResponse<List<String>>> upLoadImageList(@Part List<MultipartBody.Part> part);

    //更新用户信息
    @POST("/user/updateUserInfo")
    Observable<ResultResponse<String>> updateUserInfo(@Body RequestBody body);

    //收到的礼物
    @POST("/gift/received")
    Observable<ResultResponse<List<GiftReceivedBean>>> getReceivedGiftsFromServer(@Body RequestBody body);

    //搭讪弹窗
    @POST("/gift/accostPop")
    Observable<ResultResponse<RestrainPopBean>> getRestrainPopInfoFromServer(@Body RequestBody body);

    //背包礼物信息
    @POST("/gift/bagInfo")
    Observable<ResultResponse<BagPopBean>> getBagGiftsInfoFromServer(@Body RequestBody body);

    //背包送礼
    @POST("/gift/bagGive")
    Observable<ResultResponse> giveBagGiftInServer(@Body RequestBody body);

    //礼物弹窗信息
    @POST("/order/product/giftPopInfo")
    Observable<ResultResponse<GiftPopBean>> getGiftPopInfoFromServer(@Body RequestBody body);

    //访客弹窗信息
    @POST("/order/product/visitedPopInfo")
    Observable<ResultResponse<VisitPopBean>> getVisitPopInfoFromServer(@Body RequestBody body);


    //下单
    @POST("/order/addOrder")
    Observable<ResultResponse<AddOrderBean>> addOrderToServer(@Body RequestBody body);

    //超级推荐弹窗
    @POST("/order/product/superRecPop")
    Observable<ResultResponse<BuySuperRecBean>> getSuperRecData(@Body RequestBody body);

    //购买炸弹
    @POST("/order/product/buyBombMsgPopInfo")
    Observable<ResultResponse<BuyBoomBean>> getBuyBoomData(@Body RequestBody body);

    //查询支付结果
    @POST("/pay/result")
    Observable<ResultResponse<Boolean>> checkResult(@Body RequestBody body);

    //购买VIP
    @POST("/order/product/vipPopInfo")
    Observable<ResultResponse<VipPopDtoBean>> getVipSchemesData(@Body RequestBody body);

    //购买VIP
    @POST("/gola/order/vipPopNew")
    Observable<ResultResponse<VipPopNewDto>> getVipSchemesNewData(@Body RequestBody body);

    //VIP页面信息
    @POST("/user/getVipPageInfo")
    Observable<ResultResponse<VipPageInfoBean>> getVipPageFromServer(@Body RequestBody body);

    //购买钻石
    @POST("/order/product/coins")
    Observable<ResultResponse<ProductCoinBean>> getProductCoinsFromServer(@Body RequestBody body);

    //钻石消费弹窗信息
    @POST("/order/product/coinPopInfo")
    Observable<ResultResponse<CoinPopBean>> getConsumeCoinInfoFromServer(@Body RequestBody body);

    //消费钻石
    @POST("/order/coins/consume")
    Observable<ResultResponse<ConsumeResBean>> consumeCoinsFromServer(@Body RequestBody body);

    //搭讪弹窗
    @POST("/order/accostchat/pop")
    Observable<ResultResponse<AccostChatBean>> getAccostChtaData(@Body RequestBody body);

    //搭讪购买确认
    @POST("/order/accostchat/confirm")
    Observable<ResultResponse<AccostChatConfirmBean>> getAccostChtaConfirmData(@Body RequestBody body);

    //使用搭讪
    @POST("/order/accostchat/use")
    Observable<ResultResponse<Boolean>> useAccostChat(@Body RequestBody body);

    //获取支付方式
    @POST("/order/getPayMethods")
    Observable<ResultResponse<List<PayMethodBean>>> getPayMethodData(@Body RequestBody body);

    //漫游商品
    @POST("/order/product/roaming")
    Observable<ResultResponse<RoamProductBean>> getRoamingFromServer();

    //查询用户消息列表
    @POST("/msg/msgListDetail")
    Observable<ResultResponse<List<ChatsBean>>> getChatsListData(@Body RequestBody body);

    //屏蔽用户
    @POST("/user/loatheUser")
    Observable<ResultResponse<String>> setLoatheAccount(@Body RequestBody body);

    //取消屏蔽用户
    @POST("/user/unloatheUser")
    Observable<ResultResponse<String>> unLoatheUserFromServer(@Body RequestBody body);

    //消息最近联系人
    @POST("/msg/recent")
    Observable<ResultResponse<List<RecentVisitorBean>>> getRecent(@Body RequestBody body);

    //查询消息额外信息
    @POST("/msg/extra")
    Observable<ResultResponse<List<MessageExtraBean>>> getRecentExtraListData(@Body RequestBody body);

    //发送随机消息
    @POST("/msg/sendRandomMsg")
    Observable<ResultResponse> sendRandomMassage(@Body RequestBody body);

    //获取消息头部信息
    @POST("/msg/getHeadInfo")
    Observable<ResultResponse<MsgStatisticsBean>> getMsgStatisticsFromServer(@Body RequestBody body);

    //获取消息用户置顶信息
    @POST("/msg/getUserTopInfo")
    Observable<ResultResponse<MsgUserTopBean>> getMsgUserTopInfoFromServer(@Body RequestBody body);

    //获取钻石信息
    @POST("/user/coin/info")
    Observable<ResultResponse<CoinInfoBean>> getCoinInfo(@Body RequestBody body);

    //获取优惠券信息
    @POST("/user/coupon/info")
    Observable<ResultResponse<CouponBean>> getCouponInfo(@Body RequestBody body);

    //获取最近来访用户
    @POST("/visited/recent")
    Observable<ResultResponse<RecentContactBean>> getRecentContact(@Body RequestBody body);

    //查询访客列表
    @POST("/visited/list")
    Observable<ResultResponse<SeeMeChatsBean>> getVisitedList(@Body RequestBody body);

    //请求其它用户基础信息
    @POST("/user/other/getInfo")
    Observable<ResultResponse<UserInfoBean>> getOtherUserData(@Body RequestBody body);

    //请求其它用户信息
    @POST("/user/other/get")
    Observable<ResultResponse<OtherUserBean>> getOtherUserNewData(@Body RequestBody body);

    //获取推荐理由
    @POST("user/rec/get")
    Observable<ResultResponse<RecReasonBean>> getRecReasonFromServer(@Body RequestBody body);

    //保存推荐理由
    @POST("user/rec/save")
    Observable<ResultResponse> saveRecReasonToServer(@Body RequestBody body);

    //领取访客试用
    @POST("/visited/trial/give")
    Observable<ResultResponse<SeeMePopwonBean>> getVisitedGive(@Body RequestBody body);

    //试用解锁访客
    @POST("/visited/trial/unlock")
    Observable<ResultResponse<SeeMeSurplusBean>> getVisitedUnlock(@Body RequestBody body);

    //获取用户微信相关信息
    @POST("/user/getVMessagePageInfo")
    Observable<ResultResponse<WxPageInfoBean>> getUserWxInfoFromServer();

    //投诉用户
    @POST("/user/impeach")
    Observable<ResultResponse<String>> impeachAccountToServer(@Body RequestBody body);

    //查询勋章锁列表
    @POST("/medal/lock/list")
    Observable<ResultResponse<List<ChatLockBean>>> getChatLockBeanFromServer();

    //获取加载文件
    @POST("/common/load/files")
    Observable<ResultResponse<SaveBean>> loadFiles(@Body RequestBody body);

    //超级推荐信息
    @POST("/msg/superRecInfo")
    Observable<ResultResponse<QuickRecBean>> getQuickRecData(@Body RequestBody body);

    //更新消息锁
    @POST("/msg/lock/update")
    Observable<ResultResponse<Boolean>> lockUpdate(@Body RequestBody body);

    //获取营销信息
    @POST("/msg/marketing")
    Observable<ResultResponse<SemBean>> getSemInfoFromServer(@Body RequestBody body);

    //查询我的道具
    @POST("/user/minePropsStore")
    Observable<ResultResponse<PropsBean>> getMinePropsStore(@Body RequestBody body);

    //发布动态
    @POST("/topic/publish")
    Observable<ResultResponse<Boolean>> publishDynamicData(@Body RequestBody body);

    //获取勋章列表
    @POST("/topic/medals")
    Observable<ResultResponse<List<MedalBean>>> getMedalListData(@Body RequestBody body);

    //检查发消息限制
    @POST("/msg/checkLimit")
    Observable<ResultResponse<CheckMsgResBean>> getSendMsgResFromServer(@Body RequestBody body);

    //设置自动照片动态
    @POST("/topic/auto/photo")
    Observable<ResultResponse<Boolean>> setAutoTopic(@Body RequestBody body);

    //访客挽留信息
    @POST("/msg/visitedRetain")
    Observable<ResultResponse<VisitiedRetainBean>> getVisitedRetainInfoFromServer(@Body RequestBody body);

    //获取对方微信信息
    @POST("/user/getTargetVMessageInfo")
    Observable<ResultResponse<WxInfoBean>> getTargetUserWxInfoFromServer(@QueryMap Map<String, String> params);

    //获取屏蔽的话题列表
    @POST("/topic/loatheTopics")
    Observable<ResultResponse<List<TopicDtoBean>>> getLoatheTopicListFromServer(@Body RequestBody body);

    //设置自动定位动态
    @POST("/topic/auto/position")
    Observable<ResultResponse<Boolean>> setAutoPosition(@Body RequestBody body);

    //背景图点赞
    @POST("/user/background/like")
    Observable<ResultResponse> doDianZanBackgroundImg(@Body RequestBody body);

    //屏蔽话题
    @POST("/topic/loatheTopic")
    Observable<ResultResponse<String>> setLoatheTopicToServer(@Body RequestBody body);

    //VIP挽留信息
    @POST("/msg/vipRetain")
    Observable<ResultResponse<VipRetainBean>> getVipRetainInfoFromServer(@Body RequestBody body);

    //设置炸弹消息过滤
    @POST("/msg/bomb/filter")
    Observable<ResultResponse<Boolean>> setMessageBoomFilter(@Body RequestBody body);

    //取消屏蔽话题
    @POST("/topic/unloatheTopic")
    Observable<ResultResponse<String>> unLoatheTopicFromServer(@Body RequestBody body);

    //查询炸弹信息
    @POST("/msg/bomb/popMsg")
    Observable<ResultResponse<MessageBoomPopInfoBean>> getMessagePopInfo(@Body RequestBody body);

    //关闭账号
    @POST("/api/uc/closeAccount")
    Observable<ResultResponse<Boolean>> closeAccount(@Body RequestBody body);

    //动态页面点赞
    @POST("/topic/like/add")
    Observable<ResultResponse<Boolean>> addDynamicLike(@Body RequestBody body);

    //举报话题
    @POST("/topic/impeachTopic")
    Observable<ResultResponse<String>> impeachTopicToServer(@Body RequestBody body);

    //请求用户动态列表
    @POST("/user/topic")
    Observable<ResultResponse<List<DynamicBean>>> getUserMedalDynamicList(@Body RequestBody body);

    //删除自己的动态
    @POST("/topic/delete")
    Observable<ResultResponse<String>> deleteTopicDtoFromServer(@Body RequestBody body);

    //钻石记录
    @POST("/user/queryUserPocketLog")
    Observable<ResultResponse<UserPocketBean>> queryPocketInfoFromServer(@Body RequestBody body);

    //钻石提现到银行卡
    @POST("/withdraw/coin/bank")
    Observable<ResultResponse<Boolean>> withdrawCoinBank(@Body RequestBody body);

    //快速匹配
    @POST("/msg/quickMatch")
    Observable<ResultResponse<QuickMatchBean>> quickMatch(@Body RequestBody body);

    //微信商品弹窗信息
    @POST("/order/product/vmsgPopInfo")
    Observable<ResultResponse<VxProductPopInfoBean>> getWeChatPopInfo(@Body RequestBody body);

    //提现检查
    @POST("/withdraw/coin/check")
    Observable<ResultResponse<WithdrawCheckBean>> withdrawCheck(@Body RequestBody body);

    //解锁礼物弹窗
    @POST("/gift/unlockGiftPop")
    Observable<ResultResponse<UnLockChatBean>> unLockChat(@Body RequestBody body);

    // 保存身份信息
    @POST("/withdraw/identity/save")
    Observable<ResultResponse<Boolean>> withdrawIdentitySave(@Body RequestBody body);

    // 保存银行卡
    @POST("/withdraw/bankcard/save")
    Observable<ResultResponse<Boolean>> withdrawBankcardSave(@Body RequestBody body);

    // 删除银行卡
    @POST("/withdraw/bankcard/delete")
    Observable<ResultResponse<Boolean>> withdrawBankcardDelete(@Body RequestBody body);

    // 查询银行卡
    @POST("/withdraw/bankcard/list")
    Observable<ResultResponse<BankCardBean>> withdrawBankcardList(@Body RequestBody body);

    // 分享出去
    @POST("/activity/share/out")
    Observable<ResultResponse<Boolean>> shareOut(@Body RequestBody body);

    //检查VIP状态
    @POST("/user/checkVip")
    Observable<ResultResponse<String>> checkVipStatusFromServer(@Body RequestBody body);

    //检查一步VIP状态
    @POST("/user/checkOneStepVip")
    Observable<ResultResponse<Boolean>> checkOneStepVipStatusFromServer(@Body RequestBody body);

    //查询强制锁数据
    @POST("/order/product/forceLock")
    Observable<ResultResponse<List<ForceLockBean>>> getForceLockData();

    //强制激活弹窗
    @POST("/order/product/activatePop")
    Observable<ResultResponse<ActivatePopBean>> getForcedActivateFromServer(@Body RequestBody body);

    //强制解锁
    @POST("/force/unlock")
    Observable<ResultResponse<ForceUnlockBean>> forcedUnlockFromServer(@Query("targetAccountId") String targetAccountId);

    //查询对方锁状态
    @POST("/user/checkLock")
    Observable<ResultResponse<CheckLockResBean>> checkLockStatusFromServer(@Query("targetAccountId") String targetAccountId);


    //微信分享
    @POST("/activity/shareWx")
    Observable<ResultResponse<ShareWxDto>> shareWx(@Body RequestBody params);

    //微信分享结果
    @POST("/activity/shareWxResult")
    Observable<ResultResponse<Boolean>> shareWxResult(@Body RequestBody params);

    //提交分享码
    @POST("activity/share/code")
    Observable<ResultResponse<String>> putCode(@Body RequestBody body);

    //获取活动配置
    @POST("/common/activityIniConfigs")
    Observable<ResultResponse<Map<String, String>>> getWxShareSchemeFromServer(@Body RequestBody params);

    //提交反馈
    @POST("/common/feedback")
    Observable<ResultResponse<String>> commitFeedbackToServer(@Body RequestBody params);

    //分享配置
    @POST("/activity/share/config")
    Observable<ResultResponse<ShareConfigBean>> shareConfig(@Body RequestBody params);

    /**
     * 应用升级
     */
    @GET("/checkAppUpdate")
    Observable<ResultResponse<AppUpdateBean>> checkAppUpdateFromServer();

    /**
     * 检查邀请码输入
     */
    @POST("/api/uc/checkInviteCodeInput")
    Observable<ResultResponse<Boolean>> checkInviteCodeInput(@Body RequestBody body);

    /**
     * 检查道具商店
     */
    @POST("/user/checkPropsStore")
    Observable<ResultResponse<Boolean>> checkPropsStore(@Body RequestBody body);

    /**
     * 领取俱乐部
     */
    @POST("/gola/uc/receiveClub")
    Observable<ResultResponse<ReceiveClubDto>> receiveClub(@Body RequestBody body);

    /**
     * 俱乐部弹窗信息
     */
    @POST("/gola/uc/clubPopInfo")
    Observable<ResultResponse<AwardNotifDto>> clubPopInfo(@Body RequestBody body);

    /**
     * 红包信息
     */
    @POST("/redpacket/redPacketInfo")
    Observable<ResultResponse<RedPacketInfoBean>> redPacketInfo(@Body RequestBody body);

    /**
     * 红包领取列表
     */
    @POST("redpacket/redPacketList")
    Observable<ResultResponse<RedPacketUserBean>> redPacketList(@Body RequestBody body);

    /**
     * 抢红包
     */
    @POST("/redpacket/receive")
    Observable<ResultResponse<RedPacketReceiveBean>> redpacketReceive(@Body RequestBody body);

    /**
     * 红包确认
     */
    @POST("/redpacket/confirmation")
    Observable<ResultResponse<ConFirmationBean>> redpacketConFirmation(@Body RequestBody body);

    /**
     * 提现
     */
    @POST("/withdraw/withdraw")
    Observable<ResultResponse<String>> doWithdrawFromServer(@QueryMap Map<String, String> params);

    /**
     * 红包提现
     */
    @POST("/withdraw/redpacketwithdraw")
    Observable<ResultResponse<WithdrawBean>> redPacketWithdraw(@Body RequestBody body);

    /**
     * 红包滚动信息
     */
    @POST("/redpacket/redPacketRoll")
    Observable<ResultResponse<RedPacketRollBean>> redPacketRoll(@Body RequestBody body);

    /**
     * 特权解锁消息
     */
    @POST("/msg/privilege/unlock")
    Observable<ResultResponse<Boolean>> unlockMsg(@Body RequestBody body);

    /**
     * 动态页横幅
     */
    @POST("/activity/banner/topic")
    Observable<ResultResponse<MovingBannerBean>> getMovingBanner(@Body RequestBody body);

    /**
     * 附近页横幅
     */
    @POST("/activity/banner/nearby")
    Observable<ResultResponse<NearbyBannerBean>> getNearbyBanner(@Body RequestBody body);

    //获取屏蔽用户列表
    @POST("/user/loatheUsers")
    Observable<ResultResponse<List<LoatheUserBean>>> getLoatheUserListFromServer(@Body RequestBody body);

    //下载文件
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    //IP查询
    @GET
    Observable<ResponseBody> ipQuery(@Url String url);

}
