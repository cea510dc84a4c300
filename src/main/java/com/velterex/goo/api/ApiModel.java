/*
 * Routes the app's network calls through one object that holds a Retrofit-generated HttpApi and
 * exposes a method for each call it forwards, returning that service's RxJava Observable
 * unchanged. The static helpers getBaseRequestBody and getRequestBody build
 * application/x-www-form-urlencoded bodies from device details, the stored login accountId and
 * sessionId, and any caller fields; the RequestBody-taking methods forward such bodies. The shared
 * instance sits in a static field that getInstance creates on first use, so getInstance must run
 * before any endpoint method, while the body helpers need no instance. Subscribing, threading and
 * reading the ResultResponse are left to the caller.
 */
package com.velterex.goo.api;

import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.base.app.MyApplication;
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
import com.velterex.goo.ui.splash.activity.IMEIUtil;
import com.velterex.goo.ui.vip.popup.VipPopNewDto;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.http.RetrofitWrapper;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;

public class ApiModel {

    /**
     * Shared instance, created lazily by either getInstance overload. The first call decides which
     * constructor builds it. Later calls return this same object whatever argument they pass.
     */
    private static ApiModel model;
    /**
     * Set once in the constructor. Every endpoint method below returns one of its Observables
     * directly, so this is the only path from this class to the network.
     */
    private HttpApi mHttpApi;
    public static String imei = "";

    /**
     * Binds the service to the fixed base URL alone. RetrofitWrapper supplies the Retrofit
     * instance that generates the HttpApi implementation.
     */
    public ApiModel(){
        mHttpApi = RetrofitWrapper.getInstance("https://api.dating-app.example:553/").create(HttpApi.class);
    }
    /**
     * Passes micBaseUrl to RetrofitWrapper as a second URL beside the fixed one. How the two are
     * used is decided inside RetrofitWrapper.
     */
    public ApiModel(String micBaseUrl){
        mHttpApi = RetrofitWrapper.getInstance("https://api.dating-app.example:553/",micBaseUrl).create(HttpApi.class);
    }

    /**
     * Builds the instance through the no-argument constructor only when none exists yet. Otherwise
     * it hands back the stored one.
     */
    public static ApiModel getInstance(){
        if (model == null){
            model = new ApiModel();
        }
        return model;
    }
    /**
     * Same lazy check as the no-argument overload. micBaseUrl reaches a constructor only when this
     * call is the one that creates the instance.
     */
    public static ApiModel getInstance(String micBaseUrl){
        if (model == null){
            model = new ApiModel(micBaseUrl);
        }
        return model;
    }

    /**
     * Builds a fresh map of device fields, adds the logged-in identity when present, and encodes
     * it through getRequestBody. The result carries no endpoint-specific parameters; callers that
     * need extra fields use the map overload below.
     */
    public static RequestBody getBaseRequestBody(Context context) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("systemName", DeviceUtils.getSDKVersionName());
        hashMap.put("systemVersion", String.valueOf(DeviceUtils.getSDKVersionCode()));
        // Joins the two dimensions with a literal star, e.g. width 1080 and height 2340 give
        // "1080*2340". URLEncoder leaves "*" unescaped, so the text reaches the body unchanged.
        hashMap.put("resolution", ActivitySkipUtils.getWidth() + "*" + ActivitySkipUtils.getHeight());
        hashMap.put("uniqueID", DeviceUtils.getUniqueDeviceId());
        hashMap.put("deviceType", DeviceUtils.getModel());
        hashMap.put("oaid", MyApplication.getOAID());
        hashMap.put("imei", IMEIUtil.getDeviceId(context));
        hashMap.put("deviceBrand", MyApplication.getBrand());
        // Read from SPUtils on every call rather than cached, so a login or logout shows up in the
        // next body built.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Keys are added only for non-empty values, so a logged-out device sends no accountId or
        // sessionId field at all rather than an empty one.
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        // Encoding and content type come from getRequestBody, so both overloads produce the same
        // wire format.
        return getRequestBody(hashMap);
    }


    /**
     * Writes the device and session fields into the caller's own map, which therefore must be
     * non-null and mutable and afterwards still holds them. HashMap.put replaces existing entries,
     * so a caller value under a key such as "imei" or "accountId" is overwritten by the value set
     * here.
     */
    public static RequestBody getBaseRequestBody(Context context,HashMap<String, String> hashMap) {
        hashMap.put("systemName", DeviceUtils.getSDKVersionName());
        hashMap.put("systemVersion", String.valueOf(DeviceUtils.getSDKVersionCode()));
        hashMap.put("resolution", ActivitySkipUtils.getWidth() + "*" + ActivitySkipUtils.getHeight());
        hashMap.put("uniqueID", DeviceUtils.getUniqueDeviceId());
        hashMap.put("deviceType", DeviceUtils.getModel());
        hashMap.put("oaid", MyApplication.getOAID());
        hashMap.put("imei", IMEIUtil.getDeviceId(context));
        hashMap.put("deviceBrand", MyApplication.getBrand());
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // When the stored accountId or sessionId is empty, any value the caller already put under
        // that key is kept, because the put is skipped.
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        return getRequestBody(hashMap);
    }


    /**
     * Joins the entries as key=value pairs separated by "&". Keys and values are percent-encoded
     * as UTF-8 form fields. A null or empty map gives an empty body.
     */
    public static RequestBody getRequestBody(Map<String,String> map) {
        // Accumulates "key=value&" for each entry. The trailing separator is trimmed after the
        // loop.
        StringBuffer buffer = new StringBuffer();
        String content = null;
        // A null or empty map skips the loop, leaving the buffer empty.
        if (map != null && map.size() > 0){
            // Pairs come out in the map's iteration order. For a HashMap that is not the insertion
            // order, so field order in the body can differ between calls.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Both sides go through encodeFormField, e.g. key "msg" with value "a b&c" becomes
                // "msg=a+b%26c&": the space turns into "+" and the ampersand into "%26", so it
                // cannot split the pair.
                buffer.append(encodeFormField(key)).append("=").append(encodeFormField(value)).append("&");
            }
        }
        // Drops the last character, which after a non-empty loop is always the trailing "&", e.g.
        // "a=1&b=2&" becomes "a=1&b=2".
        if (buffer.length() >= 1){
            content = buffer.toString().substring(0 , buffer.length() -1);
        }else {
            // Only reached when the map was null or empty, giving an empty string body.
            content = buffer.toString();
        }
        // The content type declares UTF-8 form encoding, which matches the encoded
        // key=value&key=value text built above.
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), content);
    }

    /**
     * String.valueOf turns a null key or value into the four letters "null", which is what gets
     * sent. The fallback returns the unencoded text, but Java platforms are required to support
     * UTF-8, so that branch is not expected to run.
     */
    private static String encodeFormField(Object text) {
        try {
            return URLEncoder.encode(String.valueOf(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(text);
        }
    }

    /**
     * From here on each method forwards its argument to the matching mHttpApi call and returns
     * that Observable as is; no subscription, retry, thread switch or error mapping happens in
     * this class.
     */
    public Observable<ResultResponse<SplashResult>> getSplashData(RequestBody body){
        return mHttpApi.getSplashInfo(body);
    }
    public Observable<ResultResponse<Boolean>> getAudioState(RequestBody body){
        return mHttpApi.getAudioState(body);
    }
    public Observable<ResultResponse<Boolean>> checkMobileInfo(RequestBody body){
        return mHttpApi.checkMobileInfo(body);
    }
    public Observable<ResultResponse<Boolean>> getSMSCodeInfo(RequestBody body){
        return mHttpApi.getSMSCodeInfo(body);
    }

    public Observable<ResultResponse<Boolean>> checkInviteCodeInput(RequestBody body){
        return mHttpApi.checkInviteCodeInput(body);
    }

    public Observable<ResultResponse<Boolean>> closeAccount(RequestBody body){
        return mHttpApi.closeAccount(body);
    }

    public Observable<ResultResponse<Boolean>> checkSMSCodeInfo(RequestBody body){
        return mHttpApi.checkSMSCodeInfo(body);
    }
    public Observable<ResultResponse<String>> getRegistInfo(RequestBody body){
        return mHttpApi.getRegistInfo(body);
    }
    /**
     * Takes multipart parts the caller has already built. The service answers with a single
     * String, while uploadImageListInfo below returns a list of Strings.
     */
    public Observable<ResultResponse<String>> uploadImageInfo(List<MultipartBody.Part> files){
        return mHttpApi.upLoadImage(files);
    }

    public Observable<ResultResponse<ShareConfigBean>> shareConfig(RequestBody body){
        return mHttpApi.shareConfig(body);
    }

    public Observable<ResultResponse<Boolean>> shareOut(RequestBody body){
        return mHttpApi.shareOut(body);
    }

    public Observable<ResultResponse<RankDateBean>> getRankDate(RequestBody requestBody){
        return mHttpApi.getRankDate(requestBody);
    }

    public Observable<ResultResponse<InviteFriendsBean>> getInviteFriends(RequestBody body){
        return mHttpApi.getInviteFriends(body);
    }

    public Observable<ResultResponse<NearbyBannerBean>> getNearbyBanner(RequestBody body){
        return mHttpApi.getNearbyBanner(body);
    }

    public Observable<ResultResponse<MovingBannerBean>> getMovingBanner(RequestBody body){
        return mHttpApi.getMovingBanner(body);
    }

    /**
     * The body is forwarded unchanged. Whatever code field it must contain is assembled by the
     * caller.
     */
    public Observable<ResultResponse<String>> putCode(RequestBody body){
        return mHttpApi.putCode(body);
    }

    public Observable<ResultResponse<List<String>>> uploadImageListInfo(List<MultipartBody.Part> files){
        return mHttpApi.upLoadImageList(files);
    }


    /**
     * Sends phone and pwd as separate arguments rather than a form body, so the helpers above are
     * not involved. How they are encoded depends on the HttpApi declaration.
     */
    public Observable<ResultResponse<User>> getPwdLoginInfo(String phone, String pwd){
        return mHttpApi.getPwdLoginInfo(phone,pwd);
    }

    public Observable<ResultResponse<User>> getMobileLoginInfo(RequestBody body){
        return mHttpApi.getMobileLoginInfo(body);
    }

    /**
     * Returns a User like the two login calls above. The session check uses the same result type
     * as a fresh login.
     */
    public Observable<ResultResponse<User>> checkSessionInfo(RequestBody body){
        return mHttpApi.checkSessionInfo(body);
    }

    public Observable<ResultResponse<HomeDataBean>> getRecommendHomeInfo(RequestBody body){
        return mHttpApi.getRecommendHomeInfo(body);
    }

    public Observable<ResultResponse<NearByDateBean>> getNearbyList(RequestBody body){
        return mHttpApi.getNearbyList(body);
    }

    /**
     * Takes a plain parameter map instead of a RequestBody. Encoding is left to how HttpApi
     * declares it, not to getRequestBody.
     */
    public Observable<ResultResponse<HomeDataBean>> getVisitorHomeInfo(Map<String,String> params){
        return mHttpApi.getVisitorHomeInfo(params);
    }

    public Observable<ResultResponse<List<MedalBean>>> getMedalListData(RequestBody body){
        return mHttpApi.getMedalListData(body);
    }

    public Observable<ResultResponse<List<AreaBean>>> getLocationData(RequestBody body){
        return mHttpApi.getLocationData(body);
    }

    public Observable<ResultResponse<Boolean>> publishDynamicData(RequestBody body){
        return mHttpApi.publishDynamicData(body);
    }

    public Observable<ResultResponse<TopicWallBean>> getDynamicListData(RequestBody body){
        return mHttpApi.getDynamicListData(body);
    }

    public Observable<ResultResponse<Boolean>> addDynamicLike(@Body RequestBody body){
        return mHttpApi.addDynamicLike(body);
    }

    public Observable<ResultResponse<UserInfoBean>> getUserInfo(RequestBody body){
        return mHttpApi.getUserInfo(body);
    }

    public Observable<ResultResponse<MineBriefBean>> getMineBrief(RequestBody body){
        return mHttpApi.getMineBrief(body);
    }

    /**
     * Takes no arguments, so no device or session fields are supplied from this side.
     */
    public Observable<ResultResponse<List<ForceLockBean>>> getForceLockData(){
        return mHttpApi.getForceLockData();
    }

    public Observable<ResultResponse<VipPopDtoBean>> getVipSchemesFromServer(RequestBody body){
        return mHttpApi.getVipSchemesData(body);
    }

    /**
     * Uses VipPopNewDto from the ui package as its result type, unlike the model-package bean
     * returned by getVipSchemesFromServer above.
     */
    public Observable<ResultResponse<VipPopNewDto>> getVipSchemesNewFromServer(RequestBody body){
        return mHttpApi.getVipSchemesNewData(body);
    }

    public Observable<ResultResponse<VxProductPopInfoBean>> getWeChatPopInfo(RequestBody body){
        return mHttpApi.getWeChatPopInfo(body);
    }

    public Observable<ResultResponse<List<PayMethodBean>>> getPayMethodData(RequestBody body){
        return mHttpApi.getPayMethodData(body);
    }

    public Observable<ResultResponse<String>> updateUserInfoFromServer(RequestBody body){
        return mHttpApi.updateUserInfo(body);
    }

    /**
     * Delegates to getOtherUserData yet returns UserInfoBean, the same type getUserInfo returns.
     * getOtherUserNewData below yields OtherUserBean instead.
     */
    public Observable<ResultResponse<UserInfoBean>> getUserHomeData(RequestBody body){
        return mHttpApi.getOtherUserData(body);
    }

    public Observable<ResultResponse<OtherUserBean>> getOtherUserNewData(RequestBody body){
        return mHttpApi.getOtherUserNewData(body);
    }

    public Observable<ResultResponse<EditDetailBean>> getEditDetailData(RequestBody body){
        return mHttpApi.getEditDetailData(body);
    }

    public Observable<ResultResponse<List<DynamicBean>>> getUserMedalDynamicList(RequestBody body){
        return mHttpApi.getUserMedalDynamicList(body);
    }

    public Observable<ResultResponse<List<ChatLockBean>>> getChatLockMedalsList() {
        return mHttpApi.getChatLockBeanFromServer();
    }

    //更新（重置）点亮勋章
    public Observable<ResultResponse<String>> resetLockMedalsList(String medalIds) {
        // medalIds travels as one string, so joining several ids into it is the caller's job.
        return mHttpApi.updateLightMedalsFromServer(medalIds);
    }

    public Observable<ResultResponse<String>> doDeleteTopic(RequestBody body) {
        return mHttpApi.deleteTopicDtoFromServer(body);
    }

    public Observable<ResultResponse<String>> commitFeedback(RequestBody body) {
        return mHttpApi.commitFeedbackToServer(body);
    }

    /**
     * No request parameters are passed, so the service call alone decides what is sent.
     */
    public Observable<ResultResponse<AppUpdateBean>> checkVersionUpdate(){
        return mHttpApi.checkAppUpdateFromServer();
    }

    /**
     * Returns the raw ResponseBody rather than a ResultResponse wrapper. The subscriber reads the
     * stream itself, and under OkHttp rules must close the body when done.
     */
    public Observable<ResponseBody> downloadFileFromServer(String FileUrl){
        return mHttpApi.downloadFile(FileUrl);
    }

    /**
     * 上传经纬度
     */
    public Observable<ResultResponse<String>> commitLocationToServer(RequestBody body){
        return mHttpApi.commitLocationInfoToServer(body);
    }

    //提交真人头像至服务器
    public Observable<ResultResponse<String>> commitRealHeadsToServer(RequestBody body){
        return mHttpApi.commitRealHeadsToServer(body);
    }

    public Observable<ResultResponse<UserVideoVerifyBean>> userVideoVerifyServer(RequestBody body){
        return mHttpApi.userVideoVerifyServer(body);
    }

    public Observable<ResultResponse<AddOrderBean>> addOrderToServer(RequestBody body){
        return mHttpApi.addOrderToServer(body);
    }

    //获取看过我列表
    public Observable<ResultResponse<SeeMeChatsBean>> getChatsListData(int type, String lastId) {
        // Builds its own body without the device fields that getBaseRequestBody adds. type is sent
        // as decimal text, e.g. 2 becomes "2"; String.valueOf turns a null lastId into the text
        // "null".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", String.valueOf(type));
        hashMap.put("lastId", String.valueOf(lastId));
        // Same conditional identity step as getBaseRequestBody: accountId and sessionId are
        // included only when stored and non-empty.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        RequestBody body = getRequestBody(hashMap);
        return mHttpApi.getVisitedList(body);
    }

    //获取看他  聊天解锁
    public Observable<ResultResponse<SeeMeSurplusBean>> getVisitedUnlock(String toAccountId) {
        // Like getChatsListData, this sends only the target id plus identity fields. A null
        // toAccountId is stored as a null map value, which encodeFormField writes as "null".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("toAccountId", toAccountId);
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        RequestBody body = getRequestBody(hashMap);
        return mHttpApi.getVisitedUnlock(body);
    }

    public Observable<ResultResponse<SeeMePopwonBean>> getVisitedGive(RequestBody body) {
        return mHttpApi.getVisitedGive(body);
    }

    //用户举报
    public Observable<ResultResponse<String>> impeachAccount(RequestBody body){
        return mHttpApi.impeachAccountToServer(body);
    }

    public Observable<ResultResponse<ActivatePopBean>> getForcedActivateFromServer(RequestBody body){
        return mHttpApi.getForcedActivateFromServer(body);
    }

    public Observable<ResultResponse<String>> checkIsClubMember(RequestBody body) {
        return mHttpApi.checkClubMemberFromServer(body);
    }

    public Observable<ResultResponse<String>> checkVipStatus(RequestBody body) {
        return mHttpApi.checkVipStatusFromServer(body);
    }

    public Observable<ResultResponse<Boolean>> checkOneStepVipStatus(RequestBody body) {
        return mHttpApi.checkOneStepVipStatusFromServer(body);
    }

    public Observable<ResultResponse<CheckLockResBean>> getLockStatusStatus(String toAccountId){
        // toAccountId is passed as a bare argument, not wrapped in a form body, so no session or
        // device fields are added here.
        return mHttpApi.checkLockStatusFromServer(toAccountId);
    }

    //强制解锁
    public Observable<ResultResponse<ForceUnlockBean>> forcedUnlockFromServer(String toAccountId){
        // Takes the same bare toAccountId as getLockStatusStatus, and again no form body is built
        // here.
        return mHttpApi.forcedUnlockFromServer(toAccountId);
    }

    //获取聊天统计和聊天限制
    public Observable<ResultResponse<MsgStatisticsBean>> getMsgStatisticsFromServer(RequestBody body){
        return mHttpApi.getMsgStatisticsFromServer(body);
    }

    public Observable<ResultResponse<RecentContactBean>> getRecentContact(RequestBody body) {
        return mHttpApi.getRecentContact(body);
    }

    //获取加好友弹窗（神秘盒子）
    public Observable<ResultResponse<MessageBoomPopInfoBean>> getMessagePopInfo(RequestBody body){
        return mHttpApi.getMessagePopInfo(body);
    }

    //设置神秘盒子筛选条件
    public Observable<ResultResponse<Boolean>> setMessageBoomFilter(RequestBody body){
        return mHttpApi.setMessageBoomFilter(body);
    }

    //刷新进入最近联系人页的列表数据
    public Observable<ResultResponse<List<MessageExtraBean>>> getRecentExtraListData(RequestBody body){
        return mHttpApi.getRecentExtraListData(body);
    }

    //获取快速推荐数据
    public Observable<ResultResponse<QuickRecBean>> getQuickRecData(RequestBody body){
        return mHttpApi.getQuickRecData(body);
    }

    //获取用户微信
    public Observable<ResultResponse<WxPageInfoBean>> getUserWxInfoFromServer(){
        return mHttpApi.getUserWxInfoFromServer();
    }

    //获取对方用户微信
    public Observable<ResultResponse<WxInfoBean>> getTargetUserWxInfoFromServer(Map<String,String> params){
        // Parameter map passed straight through; its encoding is defined by HttpApi, not by
        // getRequestBody.
        return mHttpApi.getTargetUserWxInfoFromServer(params);
    }

    //获取分享配置
    public Observable<ResultResponse<Map<String,String>>> getWxShareInfoFromServer(RequestBody params){
        // Despite the parameter name this is a RequestBody. The result is an untyped string map
        // rather than a bean.
        return mHttpApi.getWxShareSchemeFromServer(params);
    }

    //讨厌用户
    public Observable<ResultResponse<String>> setLoatheAccountId(RequestBody body){
        return mHttpApi.setLoatheAccount(body);
    }

    //举报话题（动态）
    public Observable<ResultResponse<String>> impeachTopic(RequestBody body){
        return mHttpApi.impeachTopicToServer(body);
    }

    //讨厌话题（动态）
    public Observable<ResultResponse<String>> loatheTopic(RequestBody body){
        return mHttpApi.setLoatheTopicToServer(body);
    }

    //获取被讨厌话题（动态）列表
    public Observable<ResultResponse<List<TopicDtoBean>>> getLoatheTopicList(RequestBody body){
        return mHttpApi.getLoatheTopicListFromServer(body);
    }

    //撤销讨厌话题（动态）
    public Observable<ResultResponse<String>> unLoatheTopic(RequestBody body){
        return mHttpApi.unLoatheTopicFromServer(body);
    }

    //获取被讨厌用户列表
    public Observable<ResultResponse<List<LoatheUserBean>>> getLoatheUserList(RequestBody body){
        return mHttpApi.getLoatheUserListFromServer(body);
    }

    //撤销讨厌用户
    public Observable<ResultResponse<String>> unLoatheUser(RequestBody body){
        return mHttpApi.unLoatheUserFromServer(body);
    }

    //获取用户基本信息
    public Observable<ResultResponse<BasicDataBean>> getBasicInfo(RequestBody body) {
        return mHttpApi.getUserBasicInfoFromServer(body);
    }

    //获取首页弹幕数据
    public Observable<ResultResponse<List<NoticeBean>>> getHomeBarrages(){
        return mHttpApi.getHomeBarrageFromServer();
    }

    //获取匹配视频相关数据
    public Observable<ResultResponse<VideoMatchInfoVo>> getVideoMatches(){
        return mHttpApi.getVideoMatchInfoFromServer();
    }

    //获取视频配置信息
    public Observable<ResultResponse<VideoVoBean>> getVideoInfoBean(){
        return mHttpApi.getVideoVoInfoFromServer();
    }

    //视频操作
    public Observable<ResultResponse<Boolean>> getVideoOperateRes(Map<String,String> params){
        // Another Map-based call whose Boolean result only reports the operation outcome.
        return mHttpApi.getVideoOperateResFromServer(params);
    }

    //发送普通消息是否受限
    public Observable<ResultResponse<CheckMsgResBean>> getSendMsgLimitRes(RequestBody body){
        return mHttpApi.getSendMsgResFromServer(body);
    }

    //查询口袋所有道具信息
    public Observable<ResultResponse<UserPocketBean>> getUserPocketInfoRes(RequestBody body){
        return mHttpApi.queryPocketInfoFromServer(body);
    }

    //查询口袋中的礼物道具信息
    public Observable<ResultResponse<PropsBean>> getMinePropsStore(RequestBody body){
        return mHttpApi.getMinePropsStore(body);
    }

    //金币信息
    public Observable<ResultResponse<CoinInfoBean>> getCoinInfo(RequestBody body){
        return mHttpApi.getCoinInfo(body);
    }

    //优惠券信息
    public Observable<ResultResponse<CouponBean>> getCouponInfo(RequestBody body){
        return mHttpApi.getCouponInfo(body);
    }

    //提现
    public Observable<ResultResponse<String>> getWithdrawRes(Map<String,String> params){
        // Withdrawal parameters go as a map, unlike the RequestBody-based withdrawCheck and
        // bank-card calls further down.
        return mHttpApi.doWithdrawFromServer(params);
    }

    //获取金币商品
    public Observable<ResultResponse<ProductCoinBean>> getProductCoins(RequestBody body){
        return mHttpApi.getProductCoinsFromServer(body);
    }

    //消费金币
    public Observable<ResultResponse<ConsumeResBean>> consumeCoins(RequestBody body){
        // The ConsumeResBean result is the only place this class surfaces the outcome of spending
        // coins.
        return mHttpApi.consumeCoinsFromServer(body);
    }

    //获取Vip页面数据
    public Observable<ResultResponse<VipPageInfoBean>> getVipPageInfo(RequestBody body){
        return mHttpApi.getVipPageFromServer(body);
    }

    //漫游
    public Observable<ResultResponse<RoamProductBean>> getRoamingProducts(){
        return mHttpApi.getRoamingFromServer();
    }

    //查看他人页面
    public Observable<ResultResponse<OtherViewDtoBean>> markViewOtherInfo(RequestBody body){
        // The RequestBody goes to getViewOtherInfoResFromServer, and the OtherViewDtoBean it
        // yields is returned unchanged.
        return mHttpApi.getViewOtherInfoResFromServer(body);
    }

    //获取金币消费弹窗
    public Observable<ResultResponse<CoinPopBean>> getConsumeCoinPops(RequestBody body){
        return mHttpApi.getConsumeCoinInfoFromServer(body);
    }

    //获取访客弹窗信息
    public Observable<ResultResponse<VisitPopBean>> getVisitPopInfo(RequestBody body){
        return mHttpApi.getVisitPopInfoFromServer(body);
    }

    public Observable<ResultResponse<SemBean>> getSEMInfo(RequestBody body){
        return mHttpApi.getSemInfoFromServer(body);
    }

    //礼物弹窗
    public Observable<ResultResponse<GiftPopBean>> getGiftPopInfo(RequestBody body){
        return mHttpApi.getGiftPopInfoFromServer(body);
    }

    //解锁聊天
    public Observable<ResultResponse<UnLockChatBean>> unLockChat(RequestBody body){
        return mHttpApi.unLockChat(body);
    }

    /**
     * Uses the raw ResultResponse type, so any payload comes back unchecked by generics and the
     * subscriber must cast it. The same holds for every other method returning plain
     * ResultResponse.
     */
    public Observable<ResultResponse> invokeDianZan(@Body RequestBody body){
        return mHttpApi.doDianZanHomePage(body);
    }

    public Observable<ResultResponse> sendRandomMassage(RequestBody body){
        // Raw ResultResponse again; nothing in this class inspects the reply.
        return mHttpApi.sendRandomMassage(body);
    }

    public Observable<ResultResponse> sendShockMassage(RequestBody body){
        return mHttpApi.sendShockMassage(body);
    }

    /**
     * The String result is taken as the nickname text; checkNickName below answers with a Boolean.
     */
    public Observable<ResultResponse<String>> getDefaultNickName(RequestBody body){
        return mHttpApi.getDefaultNickName(body);
    }

    public Observable<ResultResponse<Boolean>>  checkNickName(RequestBody body){
        return mHttpApi.checkNickName(body);
    }

    public Observable<ResultResponse<List<GiftReceivedBean>>> getReceivedGifts(RequestBody body){
        return mHttpApi.getReceivedGiftsFromServer(body);
    }

    //获取推荐理由
    public Observable<ResultResponse<RecReasonBean>> getRecReasons(RequestBody body){
        return mHttpApi.getRecReasonFromServer(body);
    }

    //保存推荐理由
    public Observable<ResultResponse> saveRecReasons(RequestBody body){
        // The save call returns a raw ResultResponse, while the matching read getRecReasons
        // returns a typed RecReasonBean.
        return mHttpApi.saveRecReasonToServer(body);
    }

    //一键登录
    public Observable<ResultResponse<User>> setonePass(RequestBody body) {
        // Returns a User like the other login calls, so callers can handle all login results the
        // same way.
        return mHttpApi.setonePass(body);
    }

    //获取指定用户当日置顶和解锁状态
    public Observable<ResultResponse<MsgUserTopBean>> getP2pMsgTopInfo(RequestBody body){
        return mHttpApi.getMsgUserTopInfoFromServer(body);
    }

    //解锁消息
    public Observable<ResultResponse<Boolean>> unlockMsg(RequestBody body){
        return mHttpApi.unlockMsg(body);
    }

    //控制弹窗
    public Observable<ResultResponse<RestrainPopBean>> getRestrainPopInfo(RequestBody body){
        return mHttpApi.getRestrainPopInfoFromServer(body);
    }
    //获取V挽留数据
    public Observable<ResultResponse<VipRetainBean>> getVipRetainInfo(RequestBody body){
        return mHttpApi.getVipRetainInfoFromServer(body);
    }
    //获取访客挽留数据
    public Observable<ResultResponse<VisitiedRetainBean>> getVisitedRetainInfoFromServer(RequestBody body){
        return mHttpApi.getVisitedRetainInfoFromServer(body);
    }
    //背包礼物余量
    public Observable<ResultResponse<BagPopBean>> getBagGiftsInfo(RequestBody body){
        return mHttpApi.getBagGiftsInfoFromServer(body);
    }
    //赠送背包礼物
    public Observable<ResultResponse> sendBagGifts(RequestBody body){
        return mHttpApi.giveBagGiftInServer(body);
    }
    //获取文件上传数据
    public Observable<ResultResponse<SaveBean>> loadFiles(RequestBody body){
        // Although it returns SaveBean, this takes a form body rather than multipart parts, unlike
        // the two upload methods near the top.
        return mHttpApi.loadFiles(body);
    }

    public Observable<ResultResponse<ConFirmationBean>> redpacketConFirmation(RequestBody body){
        // The red-packet calls from here through redPacketWithdraw each forward one RequestBody
        // and return a bean specific to that step.
        return mHttpApi.redpacketConFirmation(body);
    }

    public Observable<ResultResponse<RedPacketReceiveBean>> redpacketReceive(RequestBody body){
        return mHttpApi.redpacketReceive(body);
    }


    //红包轮询
    public Observable<ResultResponse<RedPacketRollBean>> redPacketRoll(RequestBody body){
        return mHttpApi.redPacketRoll(body);
    }

    public Observable<ResultResponse<RedPacketInfoBean>> redPacketInfo(RequestBody body){
        return mHttpApi.redPacketInfo(body);
    }

    public Observable<ResultResponse<RedPacketUserBean>> redPacketList(RequestBody body){
        return mHttpApi.redPacketList(body);
    }

    public Observable<ResultResponse> setUserAuthAdd(RequestBody body){
        // Raw ResultResponse; any data in the reply is untyped.
        return mHttpApi.setUserAuthAdd(body);
    }

    public Observable<ResultResponse<WithdrawBean>> redPacketWithdraw(RequestBody body){
        return mHttpApi.redPacketWithdraw(body);
    }

    //提现标识和支持的提现渠道
    public Observable<ResultResponse<WithdrawCheckBean>> withdrawCheck(RequestBody body){
        // Starts the bank-card group that ends at withdrawBankcardDelete. Each member forwards the
        // caller's body unchanged, and most return a Boolean outcome.
        return mHttpApi.withdrawCheck(body);
    }

    //保存金币兑现支持的银行
    public Observable<ResultResponse<Boolean>> withdrawCoinBank(RequestBody body){
        return mHttpApi.withdrawCoinBank(body);
    }

    //保存身份信息
    public Observable<ResultResponse<Boolean>> withdrawIdentitySave(RequestBody body){
        return mHttpApi.withdrawIdentitySave(body);
    }

    //创建或修改银行卡信息
    public Observable<ResultResponse<Boolean>> withdrawBankcardSave(RequestBody body){
        return mHttpApi.withdrawBankcardSave(body);
    }

    //查询绑定的银行卡列表
    public Observable<ResultResponse<BankCardBean>> withdrawBankcardList(RequestBody body){
        return mHttpApi.withdrawBankcardList(body);
    }

    //删除银行卡
    public Observable<ResultResponse<Boolean>> withdrawBankcardDelete(RequestBody body){
        return mHttpApi.withdrawBankcardDelete(body);
    }

    public Observable<ResultResponse<QuickMatchBean>> quickMatch(RequestBody body){
        // Plain pass-through returning the QuickMatchBean from the service.
        return mHttpApi.quickMatch(body);
    }

    //发送加微信的消息
    public Observable<ResultResponse> sendWeChatNum(RequestBody body){
        // Raw ResultResponse; checkWeChatNum and useWeChatNum below return typed beans for the
        // checks around this send.
        return mHttpApi.sendWeChatNum(body);
    }
    //检查是否可以加微信,验证是否有条件加微信
    public Observable<ResultResponse<CheckWechatBean>> checkWeChatNum(RequestBody body){
        return mHttpApi.checkWeChatNum(body);
    }
    //微信卡片是否可以使用
    public Observable<ResultResponse<UseCheckWechatBean>> useWeChatNum(RequestBody body){
        return mHttpApi.useWeChatNum(body);
    }
    //动作上报
    public Observable<ResultResponse> actionReport(RequestBody body){
        // The report's reply is a raw ResultResponse, so no payload type is enforced.
        return mHttpApi.actionReport(body);
    }
    //检查加v结果
    public Observable<ResultResponse<Boolean>> checkResult(RequestBody body){
        return mHttpApi.checkResult(body);
    }

    //加微信消息是否展示
    public Observable<ResultResponse<Boolean>> vxRequest(RequestBody body) {
        return mHttpApi.vxRequest(body);
    }

    //拒绝加微信
    public Observable<ResultResponse<Boolean>> refuseWx(RequestBody body) {
        return mHttpApi.refuseWx(body);
    }

    //更新锁定状态
    public Observable<ResultResponse<Boolean>> lockUpdate(RequestBody body){
        return mHttpApi.lockUpdate(body);
    }

    //加微信弹窗
    public Observable<ResultResponse<AddWeChatBean>> addWeChatPop(RequestBody body) {
        return mHttpApi.addWeChatPop(body);
    }

    //搭讪聊天配置接口
    public Observable<ResultResponse<AccostChatBean>> getAccostChtaData(RequestBody body){
        // Configuration read for the accost flow; getAccostChtaConfirmData and useAccostChat below
        // forward their own bodies separately.
        return mHttpApi.getAccostChtaData(body);
    }

    public Observable<ResultResponse<BuyBoomBean>> getBuyBoomData(RequestBody body){
        return mHttpApi.getBuyBoomData(body);
    }

    public Observable<ResultResponse<BuySuperRecBean>> getSuperRecData(RequestBody body){
        return mHttpApi.getSuperRecData(body);
    }

    public Observable<ResultResponse<AccostChatConfirmBean>> getAccostChtaConfirmData(RequestBody body){
        return mHttpApi.getAccostChtaConfirmData(body);
    }

    //使用搭讪聊天卡
    public Observable<ResultResponse<Boolean>> useAccostChat(RequestBody body){
        return mHttpApi.useAccostChat(body);
    }

    //最近几条
    public Observable<ResultResponse<List<RecentVisitorBean>>> getRecent(RequestBody body){
        return mHttpApi.getRecent(body);
    }

    public Observable<ResultResponse<Boolean>> setUserConfig(RequestBody body){
        // setUserConfig, setAutoTopic and setAutoPosition all forward a body and return only a
        // Boolean outcome.
        return mHttpApi.setUserConfig(body);
    }

    public Observable<ResultResponse<Boolean>> setAutoTopic(RequestBody body){
        return mHttpApi.setAutoTopic(body);
    }

    public Observable<ResultResponse<Boolean>> setAutoPosition(RequestBody body){
        return mHttpApi.setAutoPosition(body);
    }

    public Observable<ResultResponse<AlbumBean>> getAlbum(RequestBody body){
        // Read half of the album pair; saveAlbum below takes the caller's body and returns a
        // Boolean.
        return mHttpApi.getAlbum(body);
    }

    public Observable<ResultResponse<Boolean>> saveAlbum(RequestBody body){
        return mHttpApi.saveAlbum(body);
    }


    //打赏页面
    public Observable<ResultResponse<RewardCartoonInfo>> getRewardInfo(RequestBody body){
        return mHttpApi.getRewardInfo(body);
    }

    public Observable<ResultResponse<Boolean>> checkPropsStore(RequestBody body){
        // Returns only a Boolean; the store's contents come from getMinePropsStore instead.
        return mHttpApi.checkPropsStore(body);
    }

    public Observable<ResultResponse<ShareWxDto>> shareWx(RequestBody body){
        // Returns the ShareWxDto for a share. The separate shareWxResult call below takes its own
        // body and reports a Boolean.
        return mHttpApi.shareWx(body);
    }

    public Observable<ResultResponse<Boolean>> shareWxResult(RequestBody body){
        return mHttpApi.shareWxResult(body);
    }

    public Observable<ResultResponse<String>> commitIpInfoToServer(RequestBody body){
        // Forwards the caller-built body; the String reply is returned without parsing.
        return mHttpApi.commitIpInfoToServer(body);
    }

    public Observable<ResultResponse<AwardNotifDto>> clubPopInfo(RequestBody body){
        // Returns AwardNotifDto for the club pop-up; receiveClub below takes its own body and
        // returns ReceiveClubDto.
        return mHttpApi.clubPopInfo(body);
    }

    public Observable<ResultResponse<ReceiveClubDto>> receiveClub(RequestBody body){
        return mHttpApi.receiveClub(body);
    }

}
