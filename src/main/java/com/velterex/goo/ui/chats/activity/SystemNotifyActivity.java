/*
 * Shows either the system-notification list or, when the "type" extra is "SEEME", the
 * recent-visitor list, and picks its adapter, spacing, header and data source from that one value.
 * Notifications come from NotificationPinUtils observers; a click routes to a web page, an
 * intercepted in-app link or another user's home page, then marks that item read and reloads the
 * list. Leaving by the header arrow or by back marks every notification read before finishing.
 * Picked media results are uploaded through VideoVerifyPresenter; for a video a thumbnail is
 * uploaded next, and the final URL is submitted with addGoddess. The activity registers for pay
 * results in initView and unregisters in onDestroy.
 */
package com.velterex.goo.ui.chats.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.generator.NotificationBean;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.mixpush.NotificationPinUtils;
import com.velterex.goo.model.PushContentBean;
import com.velterex.goo.model.RecentVisitorBean;
import com.velterex.goo.model.UserVideoVerifyBean;
import com.velterex.goo.ui.chats.adapter.SeeMeLikeAdapter;
import com.velterex.goo.ui.chats.adapter.SystemNotifyAdapter;
import com.velterex.goo.ui.dynamic.activity.FileUtils;
import com.velterex.goo.ui.dynamic.activity.MediaExtraBean;
import com.velterex.goo.ui.dynamic.activity.MediaUtils;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.mine.contract.VideoVerifyContract;
import com.velterex.goo.ui.mine.presenter.VideoVerifyPresenter;
import com.velterex.goo.ui.vip.popup.BuyVisitPGPopup;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.ui.web.WebViewActivity;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.NumberUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 通知详情页
 */
public class SystemNotifyActivity extends BaseCustomActivity implements AdapterView.OnItemClickListener, VideoVerifyContract.View, OnPayResultListener {
    /**
     * Read from the "type" extra; the exact value "SEEME" selects visitor mode, and null or any
     * other value selects notification mode.
     */
    private String type;
    private SystemNotifyAdapter adapter;
    @BindView(R.id.rlv_act_system_notify)
    RecyclerView recyclerView;
    /**
     * Created only in notification mode, so the title-click listener that uses it is also attached
     * only in that mode.
     */
    private SystemNotifyViewHandler notifyViewHandler;
    /**
     * Non-null only in visitor mode; onPaySucceed relies on this to tell the two modes apart.
     */
    private SeeMeLikeAdapter seeMeLikeAdapter;
    @BindView(R.id.iv_empty_image)
    ImageView iv_empty_image;
    @BindView(R.id.ctl_empty_layout_root)
    ConstraintLayout ctl_empty_layout_root;

    private MediaUtils mediaUtils;
    private FileUtils fileUtils;
    private MediaExtraBean ringDuring;
    /**
     * Holds the last path handed to insertPhotoToAdapter, which showPhotoUrlInfo reads back after
     * the presenter reports the upload URL.
     */
    private String mpPath;
    /**
     * Set to the URL returned by the first upload and checked for emptiness before the thumbnail
     * upload.
     */
    private String godUrl;
    private VideoVerifyPresenter presenter;

    @Override
    public int getContentView() {
        return R.layout.activity_system_notify;
    }

    /**
     * Reads the mode before initHeader and initRecyclerView, because both branch on type; initData
     * then fills whichever adapter was created here.
     */
    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy so onPaySucceed can refetch visitors after
        // a purchase.
        OnPayObserver.registerPayResultTarget(this);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            type = bundle.getString("type");
        }
        initHeader();
        initRecyclerView();
        mediaUtils = new MediaUtils();
        fileUtils = new FileUtils(this);
        presenter = new VideoVerifyPresenter(this);
    }

    @Override
    public void initData() {
        setAdapterData();
    }

    /**
     * 获取最近访客
     */
    private void getRecent() {
        // Sends the stored account and session ids, each only when non-empty, and fills the
        // visitor adapter from the reply.
        Map<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody requestBody = ApiModel.getRequestBody(map);
        DialogLoadingUtil.showLoadingDialog(this);
        ApiModel.getInstance().getRecent(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<List<RecentVisitorBean>>>() {

                    @Override
                    public void onNext(ResultResponse<List<RecentVisitorBean>> listResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // On code 100 the list replaces the adapter data before the empty check,
                        // so an empty or null reply also clears any old rows.
                        if (listResultResponse.code == 100) {
                            seeMeLikeAdapter.setNewData(listResultResponse.data);
                            if (listResultResponse.data == null || listResultResponse.data.isEmpty()) {
                                ctl_empty_layout_root.setVisibility(View.VISIBLE);
                                iv_empty_image.setImageResource(R.mipmap.ic_data_nothing);
                            } else {
                                ctl_empty_layout_root.setVisibility(View.GONE);
                            }
                        } else {
                            // Any other code goes to ExceptionUtils with the flag true, and the
                            // current rows and empty view stay as they were.
                            ExceptionUtils.serviceException(listResultResponse.code, listResultResponse.msg, true);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the loading dialog; the list and empty view are left
                        // unchanged.
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initHeader() {
        // The back arrow finishes only in onNext of the mark-all-read call, so if that call fails
        // the screen stays open.
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> NotificationPinUtils.markSystemNotificationAllNewRead(new DefaultObserver<List<NotificationBean>>() {
            @Override
            public void onNext(List<NotificationBean> notificationBeanVOS) {
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
        // Visitor mode gets a fixed title; every other value gets the notification title plus the
        // type-filter handler.
        if (!TextUtils.isEmpty(type) && type.equals("SEEME")) {
            setHeaderTitle("最近访客");
        } else {
            // Tapping the title passes null to the handler; the handler itself is created just
            // below, which works because the click can only happen after initHeader returns.
            findViewById(R.id.tv_headerview_center_txt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyViewHandler.onTypeClick(null);
                }
            });
            setHeaderTitle(R.string.system_notify);
            notifyViewHandler = new SystemNotifyViewHandler(this, findViewById(R.id.rl_system));
        }
    }

    private void initRecyclerView() {
        // Both modes share one vertical layout manager; only the adapter and item spacing differ.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (!TextUtils.isEmpty(type) && type.equals("SEEME")) {
            seeMeLikeAdapter = new SeeMeLikeAdapter(this, null);
            recyclerView.setAdapter(seeMeLikeAdapter);
            // The spacing unit is the pixel size of dp_1; in visitor mode each row gets 15 units
            // on top, so a 3 px unit gives a 45 px gap.
            int space = getResources().getDimensionPixelOffset(R.dimen.dp_1);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = space * 15;
                    outRect.bottom = 0;
                }
            });
            seeMeLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
                RecentVisitorBean recentVisitorBean = seeMeLikeAdapter.getItem(position);
                if (recentVisitorBean != null) {
                    // A visitor whose checkVisited is true opens that user's home page; otherwise
                    // the purchase popup is shown with entry 10 of the VisitForm array.
                    if (recentVisitorBean.isCheckVisited()) {
                        UserHomeOtherSeeyaActivity.startOtherHomeAct(this, recentVisitorBean.getAccountId());
                    } else {
                        String[] strings = this.getResources().getStringArray(R.array.VisitForm);
                        new BuyVisitPGPopup(this, strings[10], null);
                    }
                }
            });
        } else {
            // Notification rows get 1 unit above and 7 below; with a 3 px unit that is 3 px and 21
            // px.
            adapter = new SystemNotifyAdapter(this, null);
            recyclerView.setAdapter(adapter);
            int space = getResources().getDimensionPixelOffset(R.dimen.dp_1);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = space;
                    outRect.bottom = space * 7;
                }
            });
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // this.adapter is needed because the lambda's first parameter is also named
                // adapter and hides the field.
                NotificationBean bean = this.adapter.getItem(position);
                if (bean != null) {
                    PushContentBean pushContentBean = bean.getPushContentBean();
                    if (pushContentBean != null) {
                        String gotoUrl = pushContentBean.getGotoUrl();
                        String buttonUrl = pushContentBean.getButtonUrl();
                        // This local type is the notification's own type and hides the activity's
                        // mode field inside this lambda.
                        String type = pushContentBean.getType();
                        String[] strings = this.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                        //仅仅查看 则去跳转
                        if (TextUtils.equals(strings[1], type) || TextUtils.equals(strings[2], type) || TextUtils.equals(strings[30], type)) {
                            dealCustomNotifyTypeJump(pushContentBean.getFromAccountId(), pushContentBean.getCheckVisited(), type);
                        } else {
                            // buttonUrl takes precedence over gotoUrl; only when both are empty
                            // does the click fall back to the type-based jump.
                            if (TextUtils.isEmpty(buttonUrl)) {
                                if (TextUtils.isEmpty(gotoUrl)) {
                                    dealCustomNotifyTypeJump(pushContentBean.getFromAccountId(), pushContentBean.getCheckVisited(), type);
                                } else {
                                    // Any URL starting with "http", which also covers "https",
                                    // opens in the web view; anything else is offered to
                                    // ActivitySkipUtils first.
                                    if (gotoUrl.startsWith("http")) {
                                        WebViewActivity.lanuch(this, gotoUrl);
                                    } else {
                                        boolean interceptResult = ActivitySkipUtils.onInterceptUrl(this, gotoUrl, false);
                                        // When the link is not intercepted, the type-based jump is
                                        // tried; for types other than the three listed it does
                                        // nothing.
                                        if (!interceptResult) {
                                            dealCustomNotifyTypeJump(pushContentBean.getFromAccountId(), pushContentBean.getCheckVisited(), type);
                                        }
                                    }
                                }
                            } else {
                                if (buttonUrl.startsWith("http")) {
                                    WebViewActivity.lanuch(this, buttonUrl);
                                } else {
                                    boolean interceptResult = ActivitySkipUtils.onInterceptUrl(this, buttonUrl, false);
                                    if (!interceptResult) {
                                        dealCustomNotifyTypeJump(pushContentBean.getFromAccountId(), pushContentBean.getCheckVisited(), type);
                                    }
                                }
                            }

                        }
                        // Runs after whichever branch above was taken, marking the clicked
                        // position read and then reloading through setAdapterData so the read
                        // state shows.
                        NotificationPinUtils.markSystemNotificationNewRead(new DefaultObserver<List<NotificationBean>>() {
                            @Override
                            public void onNext(List<NotificationBean> notificationBeanVOS) {
                                setAdapterData();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        }, position);
                    }
                }
            });
        }
    }

    /**
     * Acts only for entries 1, 2 and 30 of SystemNotifyTypeEnum; for every other type the method
     * returns without doing anything.
     */
    private void dealCustomNotifyTypeJump(String fromAccountId, String checkVisited, String type) {
        String[] types = this.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
        if (TextUtils.equals(types[1], type) || TextUtils.equals(types[2], type) || TextUtils.equals(types[30], type)) {
            //若是喜欢或者访问 加判断
            boolean openVisit = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            boolean isVisit = NumberUtils.parseBoolean(checkVisited, false);
            // Any one of three grants entry: the stored visit-right flag, the notification's
            // checkVisited string parsed with false as the fallback, or
            // MyApplication.isOnLineAudit().
            if (openVisit || isVisit || MyApplication.isOnLineAudit()) {
                UserHomeOtherSeeyaActivity.startOtherHomeAct(this, fromAccountId);
            } else {
                String[] strings = this.getResources().getStringArray(R.array.VisitForm);
                // Without entry, the purchase popup is shown with entry 10 of the VisitForm array,
                // the same value the visitor list uses.
                new BuyVisitPGPopup(this, strings[10], null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the screen closes only when the mark-all-read
        // observer reaches onNext, so a failed call leaves back without effect.
        NotificationPinUtils.markSystemNotificationAllNewRead(new DefaultObserver<List<NotificationBean>>() {
            @Override
            public void onNext(List<NotificationBean> notificationBeans) {
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * In "SEEME" mode only visit notifications are watched, and the emptiness check uses them; the
     * visitor list itself is then fetched from the server, and its result then decides the empty
     * view.
     */
    final void setAdapterData() {
        // One observer serves both modes; in visitor mode the notification list only drives the
        // empty view and triggers getRecent.
        DefaultObserver<List<NotificationBean>> notifyObserver = new DefaultObserver<List<NotificationBean>>() {
            @Override
            public void onNext(List<NotificationBean> notificationBeanVOS) {
                if (notificationBeanVOS == null || notificationBeanVOS.size() == 0) {
                    ctl_empty_layout_root.setVisibility(View.VISIBLE);
                    iv_empty_image.setImageResource(R.mipmap.ic_data_nothing);
                } else {
                    ctl_empty_layout_root.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(type) && type.equals("SEEME")) {
                    getRecent();
                } else {
                    // In notification mode the observed list replaces the adapter data as is,
                    // including null or empty lists.
                    adapter.setNewData(notificationBeanVOS);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the empty view is shown, but the adapter keeps whatever rows it already
                // had.
                ctl_empty_layout_root.setVisibility(View.VISIBLE);
                iv_empty_image.setImageResource(R.mipmap.ic_data_nothing);
            }

            @Override
            public void onComplete() {

            }
        };
        // The filter key is "VISITED" in visitor mode and "ALL" otherwise.
        if (!TextUtils.isEmpty(type) && type.equals("SEEME")) {
            NotificationPinUtils.observerNotificationBeanList(notifyObserver, true, "VISITED");
        } else {
            NotificationPinUtils.observerNotificationBeanList(notifyObserver, true, "ALL");
        }
    }


    /**
     * Reloads the notification adapter with a filter chosen by position, so it only fits
     * notification mode, where that adapter is created.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        DefaultObserver<List<NotificationBean>> notifyObserver = new DefaultObserver<List<NotificationBean>>() {
            @Override
            public void onNext(List<NotificationBean> notificationBeans) {
                if (notificationBeans == null || notificationBeans.size() == 0) {
                    ctl_empty_layout_root.setVisibility(View.VISIBLE);
                    iv_empty_image.setImageResource(R.mipmap.ic_data_nothing);
                } else {
                    ctl_empty_layout_root.setVisibility(View.GONE);
                }
                adapter.setNewData(notificationBeans);
            }

            @Override
            public void onError(Throwable e) {
                ctl_empty_layout_root.setVisibility(View.VISIBLE);
                iv_empty_image.setImageResource(R.mipmap.ic_data_nothing);
            }

            @Override
            public void onComplete() {

            }
        };
        // Positions 0 to 3 map to ALL, PRODUCT, ACTIVITY and INTERACTION; any other position
        // leaves the list unchanged.
        switch (i) {
            case 0:
                NotificationPinUtils.observerNotificationBeanList(notifyObserver, true, "ALL");
                break;
            case 1:
                NotificationPinUtils.observerNotificationBeanList(notifyObserver, true, "PRODUCT");
                break;
            case 2:
                NotificationPinUtils.observerNotificationBeanList(notifyObserver, true, "ACTIVITY");
                break;
            case 3:
                NotificationPinUtils.observerNotificationBeanList(notifyObserver, true, "INTERACTION");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 with RESULT_OK is handled; cancelled or other results are ignored.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Each picked item is uploaded on its own, and each call overwrites mpPath, so the
            // later thumbnail step sees the path of the last item sent.
            for (LocalMedia localMedia : selectList) {
                final int mediaMimeType = PictureMimeType.getMimeType(localMedia.getMimeType());
                // On Android Q and above the path comes from getAndroidQToPath, otherwise from
                // getPath.
                boolean android_q = SdkVersionUtils.checkedAndroid_Q();
                if (mediaMimeType == PictureConfig.TYPE_VIDEO) {
                    if (android_q) {
                        // Video paths get the "woshishipin" suffix so uploadPhotoList and
                        // showPhotoUrlInfo can tell them from images by endsWith.
                        insertPhotoToAdapter(localMedia.getAndroidQToPath() + "woshishipin");
                    } else {
                        Log.e("insert", "media==" + localMedia + "  path==" + localMedia.getPath());
                        insertPhotoToAdapter(localMedia.getPath() + "woshishipin");
                    }
                } else {
                    if (android_q) {
                        insertPhotoToAdapter(localMedia.getAndroidQToPath());
                    } else {
                        insertPhotoToAdapter(localMedia.getPath());
                    }
                }
            }
        }
    }

    /**
     * Keeps the tagged path in mpPath before uploading, because showPhotoUrlInfo needs it once the
     * upload URL comes back.
     */
    private void insertPhotoToAdapter(String path) {
        mpPath = path;
        uploadPhotoList(path);

    }

    private void uploadPhotoList(String path) {
        boolean hasImg = false;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String photo;
        // 添加图片参数
        if (!TextUtils.isEmpty(path)) {
            hasImg = true;
            // Splitting on the marker leaves the real file path in element 0; a path such as
            // /a/v.mp4 plus the marker gives /a/v.mp4.
            if (path.endsWith("woshishipin")) {
                String[] split = path.split("woshishipin");
                photo = split[0];
                // Videos are sent with type "8" and images with type "3", both under the part name
                // "imageFile" with the file name as the part's file name.
                builder.addFormDataPart("type", "8");
                File voiceFile = new File(photo);
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), voiceFile);
                builder.addFormDataPart("imageFile", voiceFile.getName(), fileBody);
                Log.e("TAG", "videoUrl==" + path + "准备上传视频file" + voiceFile.getName());
            } else {
                builder.addFormDataPart("type", "3");
                photo = path;
                File voiceFile = new File(photo);
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), voiceFile);
                builder.addFormDataPart("imageFile", voiceFile.getName(), fileBody);
            }
        }

        // With an empty path hasImg stays false, so no request is made and no loading dialog
        // appears.
        if (hasImg) {
            MultipartBody multipartBody = builder.build();
            List<MultipartBody.Part> parts = multipartBody.parts();
            LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
            // The presenter delivers the resulting URL to showPhotoUrlInfo.
            presenter.uploadPhotoList(parts);
            DialogLoadingUtil.showLoadingDialog(this);
        }

    }

    @Override
    public void showVideoVerifyResult(int code, String msg) {

    }

    @Override
    public void showPhotoUrlInfo(String url) {
        godUrl = url;
        //完成了视频上传 再选取图片去上传
        Log.e("insert", "imageUrls" + url);
        // A returned URL containing ".mp4" starts the thumbnail upload; any other URL is submitted
        // directly through addGoddess.
        if (url.contains(".mp4")) {
            boolean hasImg = false;
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // 添加图片参数
            if (!TextUtils.isEmpty(godUrl)) {
                //不为空
                if (mpPath.endsWith("woshishipin")) {
                    String[] split = mpPath.split("woshishipin");
                    String videoUrl = split[0];
                    // The FileProvider authority is the app package name plus ".fileprovider", and
                    // the resulting content Uri is what MediaUtils reads the thumbnail from.
                    Uri videoUri = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileprovider",
                            new File(videoUrl));
                    // ringDuring is kept in a field because the success callback below needs its
                    // thumbnail Uri again to delete the file.
                    ringDuring = mediaUtils.getRingDuring(this, videoUri);
                    Uri thumbPath = ringDuring.getThumbPath();
                    Log.e("TAG", "videoUrl==" + godUrl + "准备上传图片" + "videoUri" + videoUri.toString());
                    String filePathByUri = fileUtils.getFilePathByUri(thumbPath);
                    builder.addFormDataPart("type", "3");
                    File videoFile = new File(filePathByUri);
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
                    // The thumbnail goes up as type "3" under "imageFile", with its full path as
                    // the part's file name.
                    builder.addFormDataPart("imageFile", filePathByUri, fileBody);
                    hasImg = true;
                }
            }
            if (hasImg) {
                MultipartBody multipartBody = builder.build();
                List<MultipartBody.Part> parts = multipartBody.parts();
                DialogLoadingUtil.showLoadingDialog(this);

                ApiModel.getInstance().uploadImageInfo(parts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResultResponse<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResultResponse<String> stringResultResponse) {
                                // On code 100 the thumbnail row is deleted from MediaStore by its
                                // DATA path and the file from disk, before the result is
                                // submitted.
                                if (stringResultResponse.code == 100) {
                                    Log.e("TAG", "上传图片成功");
                                    DialogLoadingUtil.closeLoadingDialog();
                                    //尝试删除视频的缩略图
                                    File file = new File(fileUtils.getFilePathByUri(ringDuring.getThumbPath()));
                                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                            , MediaStore.Images.Media.DATA + "=?", new String[]{fileUtils.getFilePathByUri(ringDuring.getThumbPath())});
                                    file.delete();
                                    // The submitted value joins the video URL and thumbnail reply
                                    // as url?p=data; a URL x.mp4 and reply t.jpg give
                                    // x.mp4?p=t.jpg.
                                    addGoddess(url + "?p=" + stringResultResponse.data);
                                } else {
                                    DialogLoadingUtil.closeLoadingDialog();
                                    ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the loading dialog closes and the thumbnail file is
                                // left in place.
                                DialogLoadingUtil.closeLoadingDialog();
                                ExceptionUtils.handleException(e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else {
            addGoddess(url);
        }
    }

    /**
     * This and the other empty callbacks are required by VideoVerifyContract.View; this screen
     * only acts on showPhotoUrlInfo.
     */
    @Override
    public void showImageUrls(List<String> imagePaths) {

    }

    @Override
    public void userVideoVerifyInfo(UserVideoVerifyBean userVideoVerifyBean) {

    }

    @Override
    public void failShowVideoVerify(Throwable throwable) {

    }

    @Override
    public void failedGetImageUrls(Throwable throwable) {

    }

    /**
     * Submits the media URL with type "5" and the stored account and session ids, each added only
     * when non-empty.
     */
    private void addGoddess(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("imgUrls", url);
        map.put("type", "5");
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().setUserAuthAdd(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse stringResultResponse) {
                        // Both outcomes show a toast telling the user the submission awaits
                        // review; only the wording differs between code 100 and other codes.
                        if (stringResultResponse.code == 100) {
                            Toast.makeText(SystemNotifyActivity.this, "提交成功，请等待审核结果", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SystemNotifyActivity.this, "审核已提交,请耐心等待", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors go to ExceptionUtils and show no toast.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no pay result reaches this activity once it is
        // torn down.
        OnPayObserver.unRegisterPayResultTarget(this);
        super.onDestroy();
    }

    @Override
    public void onPaySucceed(String from) {
        // Refetches only for pay results from "VISITED", and only in visitor mode, where
        // seeMeLikeAdapter is the adapter that was created.
        if (TextUtils.equals(from, "VISITED") && seeMeLikeAdapter != null) {
            getRecent();
        }
    }
}
