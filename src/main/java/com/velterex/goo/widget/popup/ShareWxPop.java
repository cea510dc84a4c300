/*
 * Shows a WeChat share prompt whose texts and images come from the server. The constructor finds
 * the views, creates the WeChat API handle and requests the share info. The popup is shown only
 * when that reply arrives, and is then filled with a top image chosen by the code. Either share
 * button sends a webpage message, to a chat or to the timeline, and then reports the share to the
 * server. The popup closes when that report answers true. Both requests carry the stored account
 * and session ids and the code.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.ShareWxDto;
import com.velterex.goo.widget.BitmapUtil;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分享微信
 */

public class ShareWxPop extends BasePopupWindow {

    private ImageView mIvClose;
    private ImageView mIvTop;
    private LinearLayout mLlShareWx;
    private LinearLayout mLlShareWxCircle;
    private Context mActivity;
    private ImageView ivCenter;
    private TextView tvTitle;
    private TextView tvContent;
    private ShareWxDto shareWxDto;
    /**
     * Sent with both requests and parsed with Integer.parseInt in setVisiAble, so it must be a
     * numeric string once the share info arrives.
     */
    private String code;
    private final IWXAPI mApi;
    private ImageView mIvHead;

    public ShareWxPop(Context context,String code) {
        super(context);

        mActivity = context;
        this.code = code;
        buildView();
        // A tap outside the popup closes it.
        setOutSideDismiss(true);
        setOutSideTouchable(false);

        mApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
        // 获取分享微信信息
        getShareWxDto();
    }

    /**
     * The popup stays hidden until this reply comes. On error nothing is shown; the loading dialog
     * is closed and the error handed to ExceptionUtils.
     */
    private void getShareWxDto() {
        RequestBody body = getRequestBody();
        ApiModel.getInstance().shareWx(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<ShareWxDto>>() {
                    @Override
                    public void onNext(ResultResponse<ShareWxDto> response) {
                        // If data is null, the popup still opens but setVisiAble skips filling it
                        // and both share buttons do nothing.
                        shareWxDto = response.data;
                        // Guards against showing and filling twice if the popup is already open.
                        if (!isShowing()) {
                            showPopupWindow();
                            setVisiAble();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e,true);

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void buildView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivCenter = (ImageView) findViewById(R.id.iv_center);
        tvContent = (TextView) findViewById(R.id.tv_content);
        mIvClose = ((ImageView) findViewById(R.id.iv_close));

        // 背景图
        mIvTop = ((ImageView) findViewById(R.id.iv_top));

        mLlShareWx = ((LinearLayout) findViewById(R.id.ll_share_wx));
        mLlShareWxCircle = ((LinearLayout) findViewById(R.id.ll_share_wx_circle));
        mIvHead = (ImageView) findViewById(R.id.iv_head);

        mIvClose.setOnClickListener(v -> {
            dismiss();
        });
        // Shares to a single chat using the wxInfoDto texts. With downloadUrl "d" and shareCode
        // "42" the link is "d?sharecode=42", and a literal backslash-n in a title such as
        // "Hi\\nall" becomes a real line break.
        mLlShareWx.setOnClickListener(v -> {
            if (shareWxDto != null){
                share(shareWxDto.getDownloadUrl()+"?sharecode="+shareWxDto.getShareCode()
                        ,shareWxDto.getWxInfoDto().getContent().replace("\\n","\n")
                        ,shareWxDto.getWxInfoDto().getTitle().replace("\\n","\n"),shareWxDto.getWxInfoDto().getImgUrl(),SendMessageToWX.Req.WXSceneSession);
            }
        });
        // Shares to the timeline with the same link but the wxFriendInfoDto texts and image.
        mLlShareWxCircle.setOnClickListener(v -> {
            if (shareWxDto != null){
                share(shareWxDto.getDownloadUrl()+"?sharecode="+shareWxDto.getShareCode()
                        ,shareWxDto.getWxFriendInfoDto().getContent().replace("\\n","\n")
                        ,shareWxDto.getWxFriendInfoDto().getTitle().replace("\\n","\n"),shareWxDto.getWxFriendInfoDto().getImgUrl(),SendMessageToWX.Req.WXSceneTimeline);
            }
        });
    }

    private void setVisiAble() {
        if (shareWxDto != null && mActivity != null){
            tvTitle.setText(shareWxDto.getTitle().replace("\\n","\n"));
            tvContent.setText(shareWxDto.getContent().replace("\\n","\n"));
            GlideApp.with(mActivity).load(shareWxDto.getImgUrl()).into(ivCenter);
            // 233 shows the chat background and 234 the unlock background. 235 shows the member
            // background, yellow buttons and the user's head image. Any other number keeps the
            // layout's defaults.
            switch (Integer.parseInt(code)) {
                case 233:
                    // 聊天
                    mIvTop.setImageResource(R.mipmap.img_bg_chat);
                    break;
                case 234:
                    mIvTop.setImageResource(R.mipmap.img_bg_unlock);
                    break;
                case 235:
                    // 开通会员
                    mIvTop.setImageResource(R.mipmap.img_bg_member);
                    mLlShareWx.setBackgroundResource(R.mipmap.btn_bg_yellow);
                    mLlShareWxCircle.setBackgroundResource(R.mipmap.btn_bg_yellow);
                    // 填充头像
                    mIvHead.setVisibility(View.VISIBLE);
                    GlideApp.with(mActivity).load(MyApplication.getUserHead()).into(mIvHead);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_share_wx);

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * Builds a webpage message with the given link, title and description. The thumbnail comes
     * from the bundled ic_magnify_glass image. The share is reported to the server right after
     * sendReq returns, without waiting for WeChat's result.
     */
    public void share(String webpageUrl, String description, String title, String imgUrl, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // 缩略图bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.mipmap.ic_magnify_glass);
        msg.thumbData = BitmapUtil.bitmap2Bytes(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        mApi.sendReq(req);
        // 告诉服务器分享之后的操作
        shareOut();
    }

    private String buildTransaction(final String type) {
        // Appends the current millis to the type, so "webpage" at 12345 ms gives "webpage12345"; a
        // null type yields the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void shareOut() {
        RequestBody body = getRequestBody();

        ApiModel.getInstance().shareWxResult(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // Closes the popup only when the server returns true; null or false leaves
                        // it open for another try.
                        if (!(response.data == null) && response.data) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e,true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds the shared request body. Empty account or session ids are left out instead of sent
     * blank.
     */
    private RequestBody getRequestBody() {
        HashMap<String, String> params = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(userId)) {
            params.put("accountId", userId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(code)){
            // The code is sent under both the "code" and "cod" keys, and only when it is
            // non-empty.
            params.put("code",code);
            params.put("cod",code);
        }

        RequestBody body = ApiModel.getRequestBody(params);
        return body;
    }
}
