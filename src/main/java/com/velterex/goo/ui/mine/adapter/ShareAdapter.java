/*
 * Binds each share-channel label in a list to an icon and click handlers, and runs that channel's
 * share action from the ShareConfigBean given at construction. The two WeChat labels build a
 * webpage message and send it through the IWXAPI created in the constructor. The QR label renders
 * a poster through LongPosterShot or LongPosterHeadShot. The copy-link label reports the share to
 * the server through shareOut, then puts the share URL on the clipboard. Every channel's click
 * sends a SHARE_CLICK report through ActivitySkipUtils, and the config is read at click time, not
 * at bind time.
 */
package com.velterex.goo.ui.mine.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.LongPosterBean;
import com.velterex.goo.model.ShareConfigBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.BitmapUtil;
import com.velterex.goo.widget.LongPosterHeadShot;
import com.velterex.goo.widget.LongPosterShot;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Each item is the display label itself, so the label text, not the row position, chooses the icon
 * and the action.
 */
public class ShareAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Holds the share settings for each channel. Every click reads it again, so its channel
     * configs must be non-null by the time a row is tapped.
     */
    private final ShareConfigBean bean;
    /**
     * Used for Glide, the toast and the posters. The copy-link handler casts it to Activity, so
     * any other Context type makes that click throw ClassCastException.
     */
    private final Context context;
    private IWXAPI mApi; // IWXAPI 是第三方app和微信通信的openapi接口

    public ShareAdapter(List<String> data, ShareConfigBean bean, Context activity) {
        super(R.layout.item_share_layout, data);
        this.bean = bean;
        this.context = activity;
        // Created once per adapter and reused by every share call; false turns off the SDK's
        // signature check.
        mApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
    }

    /**
     * These fields are overwritten on every copy-link click and hold only the last clipboard
     * manager and clip.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;

    /**
     * The icon and the name get the same listener, so a tap on either runs the same action. A
     * label that matches none of the branches only gets its text.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_item_share_image = helper.getView(R.id.iv_item_share_image);
        TextView tv_item_share_name = helper.getView(R.id.tv_item_share_name);
        tv_item_share_name.setText(item);
        if ("微信".equals(item)) {
            Glide.with(context).load(R.mipmap.wxfx_icon).into(iv_item_share_image);
            iv_item_share_image.setOnClickListener(v -> {
                ActivitySkipUtils.actionReportTwo("SHARE_CLICK", "wechat", "", "");
                // Scene 0 is the WeChat SDK's chat-session scene, so this shares to a single chat
                // using wechatConfig.
                share(bean.getWechatConfig().getGotoUrl(),
                        bean.getWechatConfig().getContent(),
                        bean.getWechatConfig().getTitle(),
                        bean.getWechatConfig().getImageUrl(), 0, "wechat");
            });
            tv_item_share_name.setOnClickListener(v -> {
                ActivitySkipUtils.actionReportTwo("SHARE_CLICK", "wechat", "", "");
                share(bean.getWechatConfig().getGotoUrl(),
                        bean.getWechatConfig().getContent(),
                        bean.getWechatConfig().getTitle(),
                        bean.getWechatConfig().getImageUrl(), 0, "wechat");
            });
        } else if ("朋友圈".equals(item)) {
            Glide.with(context).load(R.mipmap.wxqfx_icon).into(iv_item_share_image);
            iv_item_share_image.setOnClickListener(v -> {
                ActivitySkipUtils.actionReportTwo("SHARE_CLICK", "vx", "", "");
                // Scene 1 is the timeline scene. This branch reads vxConfig and reports "vx"
                // rather than "wechat".
                share(bean.getVxConfig().getGotoUrl(),
                        bean.getVxConfig().getContent(),
                        bean.getVxConfig().getTitle(),
                        bean.getVxConfig().getImageUrl(), 1, "wx");
            });
            tv_item_share_name.setOnClickListener(v -> {
                ActivitySkipUtils.actionReportTwo("SHARE_CLICK", "vx", "", "");
                share(bean.getVxConfig().getGotoUrl(),
                        bean.getVxConfig().getContent(),
                        bean.getVxConfig().getTitle(),
                        bean.getVxConfig().getImageUrl(), 1, "wx");
            });
        } else if ("QQ".equals(item)) {
            Glide.with(context).load(R.mipmap.qqfx_icon).into(iv_item_share_image);
            // Taps on this label only send the click report.
            iv_item_share_image.setOnClickListener(v -> {
                ActivitySkipUtils.actionReportTwo("SHARE_CLICK", "qq", "", "");
            });
            tv_item_share_name.setOnClickListener(v -> {
                ActivitySkipUtils.actionReportTwo("SHARE_CLICK", "qq", "", "");
            });
        } else if ("QQ空间".equals(item)) {
            Glide.with(context).load(R.mipmap.icon_share_qq_zone).into(iv_item_share_image);
            iv_item_share_image.setOnClickListener(v -> {
                ActivitySkipUtils.actionReportTwo("SHARE_CLICK", "qzone", "", "");
            });
            tv_item_share_name.setOnClickListener(v -> {
                ActivitySkipUtils.actionReportTwo("SHARE_CLICK", "qzone", "", "");
            });
        } else if ("复制二维码".equals(item)) {
            Glide.with(context).load(R.mipmap.icon_share_qr).into(iv_item_share_image);
            iv_item_share_image.setOnClickListener(v -> {
                qrSahre();
            });
            tv_item_share_name.setOnClickListener(v -> {
                qrSahre();
            });
        } else if ("复制链接".equals(item)) {
            Glide.with(context).load(R.mipmap.icon_share_copy).into(iv_item_share_image);
            iv_item_share_image.setOnClickListener(v -> {
                shareOut("shareUrl");
                ActivitySkipUtils.awardCarton(mContext,"SHARE_SECOND_STEP","shareUrl");
                ActivitySkipUtils.actionReportTwo("SHARE_CLICK", "shareUrl", "", "");
                //获取手机的剪贴板管理器
                myClip = ClipData.newPlainText("text", bean.getShareUrl());
                myClipboard = (ClipboardManager) ((Activity) context).getSystemService(Context.CLIPBOARD_SERVICE);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "链接已复制", Toast.LENGTH_LONG).show();
            });
            tv_item_share_name.setOnClickListener(v -> {
                shareOut("shareUrl");
                ActivitySkipUtils.awardCarton(mContext,"SHARE_SECOND_STEP","shareUrl");
                ActivitySkipUtils.actionReportTwo("SHARE_CLICK", "shareUrl", "", "");
                //获取手机的剪贴板管理器
                myClip = ClipData.newPlainText("text", bean.getShareUrl());
                myClipboard = (ClipboardManager) ((Activity) context).getSystemService(Context.CLIPBOARD_SERVICE);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "链接已复制", Toast.LENGTH_LONG).show();
            });
        }
    }

    /**
     * Posts the share type to the server on the io scheduler and handles the reply on the main
     * thread. The login ids from SPUtils are added only when they are non-empty, so a logged-out
     * user sends only the type, e.g. {type=shareUrl}.
     */
    private void shareOut(String shareUrl) {
        HashMap<String, String> map = new HashMap<>();
        String acccountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(acccountId))
            map.put("accountId", acccountId);
        if (!StringUtils.isEmpty(sessionId))
            map.put("sessionId", sessionId);
        map.put("type", shareUrl);
        RequestBody body = ApiModel.getRequestBody(map);
        ApiModel.getInstance().shareOut(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    // The Disposable is not kept, so nothing here cancels the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // The loading dialog is closed on both the reply path and the error path.
                        // Code 100 counts as success and ends handling without a message; any
                        // other code goes to serviceException with the server's msg.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100)
                            return;
                        ExceptionUtils.serviceException(response.code, response.msg, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Reports the QR click, then renders a poster around qrConfig's QR URL. An empty qrType or "1"
     * picks LongPosterShot, and "2" picks LongPosterHeadShot, which also gets the whole qrConfig.
     * Any other value creates no poster, but both reports have already been sent.
     */
    private void qrSahre() {
        ActivitySkipUtils.awardCarton(mContext,"SHARE_SECOND_STEP","qr");
        ActivitySkipUtils.actionReportTwo("SHARE_CLICK", "qr", "", "");
        LongPosterBean posterBean = new LongPosterBean();
        posterBean.setQrCodeUrl(bean.getQrConfig().getQrUrl());
        if (TextUtils.isEmpty(bean.getQrConfig().getQrType())) {
            LongPosterShot.createPoster(context, posterBean, new LongPosterShot.Listener() {
                @Override
                public void onSuccess(String path) {
                    // Success only closes the loading dialog and logs the saved path; onFail takes
                    // no action.
                    DialogLoadingUtil.closeLoadingDialog();
                    Log.e("TAG", "path" + path);
                }

                @Override
                public void onFail() {
                }
            });
        } else if ("1".equals(bean.getQrConfig().getQrType())) {
            LongPosterShot.createPoster(context, posterBean, new LongPosterShot.Listener() {
                @Override
                public void onSuccess(String path) {
                    DialogLoadingUtil.closeLoadingDialog();
                    Log.e("TAG", "path" + path);
                }

                @Override
                public void onFail() {
                }
            });
        } else if ("2".equals(bean.getQrConfig().getQrType())) {
            LongPosterHeadShot.createPoster(context, posterBean, bean.getQrConfig(), new LongPosterHeadShot.Listener() {
                @Override
                public void onSuccess(String path) {
                    DialogLoadingUtil.closeLoadingDialog();
                    Log.e("TAG", "path" + path);
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    /**
     * Builds a WeChat webpage message from url, title and content and sends it in the scene given
     * by type (0 for chat, 1 for timeline). The thumbnail is always the bundled ic_magnify_glass
     * image, turned into bytes by BitmapUtil.
     */
    public void share(String url, String content, String title, String imageurl, int type, String key) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_magnify_glass);
        byte[] images = BitmapUtil.bitmap2Bytes(bmp);
        msg.thumbData = images;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");//transaction字段用于唯一标识一个请求
        req.message = msg;
        // The type argument is used as the scene directly, so callers must pass a valid WeChat
        // scene constant.
        req.scene = type;
        // 调用api接口，发送数据到微信
        mApi.sendReq(req);
    }

    /**
     * Appends the current millis to type so that each request gets its own id. For example,
     * "webpage" at 1234 ms gives "webpage1234", and a null type gives "1234". Two calls within the
     * same millisecond get the same id.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
