/*
 * Shows a user's photo album in a three-column grid and, for the user's own album, lets photos be
 * added, dragged into a new order, previewed and deleted. initHeader picks own or other mode from
 * the "from" extra and asks AlbumPresenter for the album; showAlbum then fills ImageEditAdapter
 * with one cell per photo, plus a trailing add cell when the own album holds fewer than 100.
 * Photos picked in the gallery come back in onActivityResult, are sent as a multipart form through
 * UploadPresenter, and showImageUrls merges the returned remote urls into the grid. On leaving the
 * own album, the grid's remote urls are joined with commas in grid order and sent through
 * AlbumPresenter.saveAlbum.
 */
package com.velterex.goo.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.basecontract.UploadFileContract;
import com.velterex.goo.basecontract.UploadPresenter;
import com.velterex.goo.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import com.velterex.goo.constant.GlideEngine;
import com.velterex.goo.model.AlbumBean;
import com.velterex.goo.model.ImageAudioType;
import com.velterex.goo.ui.medal.contract.EditIAlbumContract;
import com.velterex.goo.ui.mine.adapter.ImageEditAdapter;
import com.velterex.goo.ui.mine.presenter.AlbumPresenter;
import com.velterex.goo.widget.CustomItemTouchHelperCallBack;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.popup.PermissionSetPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the view for both the album contract and the upload contract, so the two presenters
 * report back through showAlbum, saveAlbum, showImageUrls and failedGetImageUrls.
 */
public class AlbumActivity extends BaseCustomActivity implements EditIAlbumContract.View, UploadFileContract.View {

    @BindView(R.id.rlv_act_album_photo)
    RecyclerView rlvPhotoContainer;

    @BindView(R.id.tv_act_album_tips)
    TextView tvTips;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvRight;
    /**
     * Holds "my" or "other" as written by the launch methods; any other value, including null,
     * leaves the header untitled and loads no album.
     */
    private String from;
    /**
     * Only read in "other" mode, where it selects whose album is loaded.
     */
    private String otherAccountID;
    /**
     * Local image paths passed by launchMyAlbumWithPhoto, or null for the other launch methods;
     * showAlbum appends them to the loaded album and showImageUrls uses them to recognise their
     * upload results.
     */
    private List<String> addList;
    private AlbumPresenter presenter;
    private UploadPresenter uploadPresenter;//上传文件Presenter
    private ImageEditAdapter adapterImage;
    /**
     * Stays null until showAlbum runs, and is the response's own list, so appending addList
     * entries changes that list.
     */
    private List<AlbumBean.UserPhotoListBean> photoList;//相册照片列表
    private int maxSelectedPhotos = 100;
    private boolean isHadUpdatePhotos = false;
    private int ImagePosition = 0;//所添加的图片需要插入的位置
    /**
     * Defaults to true, but initHeader overwrites it before initView checks it, so drag support
     * follows the launch mode.
     */
    private boolean isMine = true;//是否是我自己

    /**
     * Url of the last tapped cell, or null when the adapter returns no item at that position.
     */
    private String itemUrl;//点击的图片url
    /**
     * Set once an upload result has been merged into the grid.
     */
    private boolean isSaved = false;

    /**
     * 请求跳转到相册页
     *
     * @param activity .
     */
    public static void launchMyAlbum(Activity activity) {
        // A null activity is ignored, so nothing is started.
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("from", "my");
        // Request code 203 lets the caller recognise the return; every back path of this screen
        // sets RESULT_OK.
        activity.startActivityForResult(intent, 203);
    }

    public static void launchMyAlbumWithPhoto(Activity activity, List<String> list) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("from", "my");
        // The cast needs the list to be an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        intent.putStringArrayListExtra("addList", (ArrayList<String>) list);
        activity.startActivityForResult(intent, 203);
    }

    /**
     * 请求跳转到其他用户相册页
     *
     * @param context .
     */
    public static void launchOtherAlbum(Context context, String otherAccountID) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("from", "other");
        intent.putExtra("otherAccountID", otherAccountID);
        // Started without a result, since another user's album is only viewed.
        context.startActivity(intent);
    }


    @Override
    protected void initBundleData(Bundle bundle) {
        // The extras are read from the launching intent rather than from the bundle passed in.
        initUserInfoFromIntent(bundle);
    }

    /**
     * 从Intent获取传递过来的信息
     *
     * @param bun .
     */
    private void initUserInfoFromIntent(Bundle bun) {
        // Missing extras come back as null.
        from = getIntent().getStringExtra("from");
        otherAccountID = getIntent().getStringExtra("otherAccountID");
        addList = getIntent().getStringArrayListExtra("addList");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_album;
    }

    private RxPermissions rxPermissions;

    @Override
    public void initView() {

        // Created here so openGalleryAndCamera can request the storage permission when a tap needs
        // it.
        rxPermissions = new RxPermissions(this);

        // Both presenters must exist before initHeader, because initHeader calls getAlbum.
        presenter = new AlbumPresenter(this);
        uploadPresenter = new UploadPresenter(this);

        initHeader();

        initAdapter();

        // Reads isMine only after initHeader has set it from the launch mode.
        if (isMine) {
            initItemTouchHelper();
        }
    }

    private void initAdapter() {
        adapterImage = new ImageEditAdapter(this, null);
        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rlvPhotoContainer.setLayoutManager(gridLayoutManager);
        rlvPhotoContainer.setAdapter(adapterImage);
    }

    private void initHeader() {
        if ("my".equals(from)) {
            isMine = true;
            setHeaderTitle("我的相册");
            tvRight.setTextColor(Color.parseColor("#FFC301"));
            // The right header text uploads photos, while the album stays below the 100-photo cap.
            setHeaderRightTxt("上传照片", v -> {
                // photoList stays null until showAlbum runs. Tapping this before the album loads
                // does nothing.
                if (photoList == null) {
                    return;
                }
                if (photoList.size() < 100) {
                    openGalleryAndCamera();
                } else {
                    ToastUtils.showShort("相册最多只能上传100张照片");
                }
            });
            // The own album is fetched by the signed-in account id.
            presenter.getAlbum(MyApplication.getUserAccountId());
        } else if ("other".equals(from)) {
            isMine = false;
            setHeaderTitle("TA的相册");
            // Tips are hidden for another user's album.
            tvTips.setVisibility(View.GONE);
            presenter.getAlbum(otherAccountID);
        }

        // The back arrow follows onBackPressed: the own album is saved first, then RESULT_OK is
        // set and the screen closes.
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> {
            if (isMine) {
                uploadUserInfoToServer();
            }
            setResult(Activity.RESULT_OK);
            finish();
        });


    }

    /**
     * item拖动设置
     */
    private void initItemTouchHelper() {
        ItemTouchHelper.Callback callback = new CustomItemTouchHelperCallBack(adapterImage) {
            @Override
            public void moveItem(int oldPosition, int newPosition) {
                // Removing and then reinserting shifts the cells in between by one, e.g. moving
                // index 0 to 2 in [A, B, C] gives [B, C, A]; uploadUserInfoToServer later joins
                // urls in this new order.
                List<ImageAudioType> data = adapterImage.getData();
                ImageAudioType old = data.get(oldPosition);
                data.remove(oldPosition);
                data.add(newPosition, old);
                // notifyItemMoved animates the single move instead of rebinding the whole grid.
                adapterImage.notifyItemMoved(oldPosition, newPosition);


                data = adapterImage.getData();

                StringBuilder localStringBuilder = new StringBuilder();
            }
        };
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rlvPhotoContainer);
    }

    @Override
    public void onBackPressed() {
        // Saves the own album's current order and photos before leaving.
        if (isMine) {
            uploadUserInfoToServer();
        }
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        adapterImage.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, which leaves itemUrl
                // null and falls into the preview branch.
                ImageAudioType item = adapterImage.getItem(position);
                itemUrl = item == null ? null : item.getUrl();
                // The add cell opens the picker instead of the preview.
                if (TextUtils.equals(itemUrl, "ImageEditAdapter_onlyAdd")) {
                    ImagePosition = position;
                    openGalleryAndCamera();
                } else {
                    // The preview gets only real photos; with the add cell last, as showAlbum and
                    // showImageUrls place it, the tapped position also indexes this list.
                    ArrayList<String> strUrls = new ArrayList<>();
                    for (int i = 0; i < adapterImage.getData().size(); ++i) {
                        String str = adapterImage.getData().get(i).getUrl();
                        if (!TextUtils.equals(str, "ImageEditAdapter_onlyAdd")) {
                            strUrls.add(str);
                        }
                    }
                    if (strUrls.size() > 0) {
                        BGAPhotoPickerPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPickerPreviewActivity.IntentBuilder(AlbumActivity.this);
                        intentBuilder.previewPhotos(strUrls).currentPosition(position);
                        // Only the own album allows edits such as deletion in the preview.
                        if (isMine) {//是我的相册，可以删除
                            intentBuilder.showEdit(true);
                        }

                        // Request code 333 is handled in onActivityResult as a preview edit or
                        // delete.
                        startActivityForResult(intentBuilder.build(), 333);
                    }
                }
            }
        });
    }


    private void openGalleryAndCamera() {

        // With storage read permission already granted the picker opens at once; otherwise it asks
        // first.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startGalleryAct();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(collectGranted -> {
                        if (collectGranted) {
                            startGalleryAct();
                        } else {
                            // On refusal, a popup explains that gallery access needs the storage
                            // permission.
                            showPermissionPop(getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission)));
                        }
                    });

        }
    }


    @Override
    public void saveAlbum() {

    }

    @Override
    public void showAlbum(AlbumBean response) {
        photoList = response.getUserPhotoList();
        if (addList != null && addList.size() != 0) {
            for (int i = 0; i < addList.size(); i++) {
                AlbumBean.UserPhotoListBean userPhotoListBean = new AlbumBean.UserPhotoListBean();
                userPhotoListBean.setImgUrl(addList.get(i));
                photoList.add(userPhotoListBean);
            }
        }
        List<ImageAudioType> physicalSkills = new ArrayList<>();

        // E.g. 3 photos in the own album give 4 cells, the last being the add cell; at 100 photos,
        // or in another user's album, exactly one cell per photo is made.
        if (photoList.size() < 100 && isMine) {
            for (int i = 0; i < photoList.size() + 1; i++) {
                physicalSkills.add(ImageEditAdapter.getEditType());
            }
        } else {
            for (int i = 0; i < photoList.size(); i++) {
                physicalSkills.add(ImageEditAdapter.getEditType());
            }
        }


        if (photoList != null && !photoList.isEmpty()) {
            int size = photoList.size();

            for (int i = 0; i < physicalSkills.size(); ++i) {
                ImageAudioType imageAudioType = physicalSkills.get(i);

                // Cells below size carry a photo url and audit status 3; the extra cell keeps
                // getEditType's url and gets status 0.
                if (i < size) {
                    String headPhotoPath = photoList.get(i).getImgUrl();
                    imageAudioType.setAuditStatus(3);
                    imageAudioType.setUrl(headPhotoPath);
                } else {
                    imageAudioType.setAuditStatus(0);
                }
            }
        }
        // Replaces the grid wholesale, so any earlier cells are dropped.
        adapterImage.setNewData(physicalSkills);
        adapterImage.notifyDataSetChanged();
        // Photos passed in at launch are shown by their local paths; they are uploaded so that
        // saving can send their remote urls.
        if (addList != null && addList.size() != 0) {
            uploadPhotoToServer(addList);
        }
    }


    @Override
    public void showImageUrls(List<String> responses) {
        List<ImageAudioType> data = adapterImage.getData();
        StringBuilder successRemoteImagePaths = new StringBuilder();

        // Works on a copy so the adapter's list stays untouched until setNewData.
        List<ImageAudioType> imageAudioTypes = new ArrayList<>(data);
        // Starts from the remote urls already in the grid and skips the add cell and local paths.
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); ++i) {
                String url = data.get(i).getUrl();

                if (!TextUtils.equals(url, "ImageEditAdapter_onlyAdd") && url != null && url.startsWith("http")) {
                    successRemoteImagePaths.append(url);
                    successRemoteImagePaths.append(",");
                }
            }
        }

        // A refused upload answers null.
        if (responses != null && !responses.isEmpty()) {
            List<String> localPaths = uploadPresenter.getImageLocalPaths();
            for (int i = 0; i < responses.size(); ++i) {
                String imageRealPath = responses.get(i);
                // A photo passed in at launch already has its cell, under its local path; saving
                // finds its remote url through the adapter instead of a second cell.
                if (localPaths != null && localPaths.size() == responses.size() && addList != null
                        && addList.contains(localPaths.get(i))) {
                    adapterImage.setHttpUrlByLocalPath(localPaths.get(i), imageRealPath);
                    continue;
                }
                // Only responses that start with "http" become new cells.
                if (!TextUtils.equals(imageRealPath, "ImageEditAdapter_onlyAdd") && imageRealPath != null && imageRealPath.startsWith("http")) {
                    successRemoteImagePaths.append(imageRealPath);
                    successRemoteImagePaths.append(",");

                    // E.g. a grid [P1, P2, ADD] first grows to [P1, P2, ADD, E] with a fresh
                    // getEditType cell, then index size - 2 becomes the new photo, giving [P1, P2,
                    // N, E]: the photo takes the add cell's slot and E becomes the new trailing
                    // add cell.
                    imageAudioTypes.add(ImageEditAdapter.getEditType());

                    ImageAudioType imageAudioType = new ImageAudioType(imageRealPath);
                    // A freshly uploaded photo is marked as not deleted.
                    imageAudioType.setDelete(false);

                    imageAudioTypes.set(imageAudioTypes.size() - 2, imageAudioType);
                }
            }
        }

        adapterImage.setNewData(imageAudioTypes);
        adapterImage.notifyDataSetChanged();

        isSaved = true;

    }

    @Override
    public void failedGetImageUrls(Throwable throwable) {

    }

    private void startGalleryAct() {
        // Counts photo cells only, leaving out the add cell.
        int imageSize = 0;
        List<ImageAudioType> data = adapterImage.getData();
        for (ImageAudioType type : data) {
            if (!TextUtils.equals(type.getUrl(), "ImageEditAdapter_onlyAdd")) {
                imageSize++;
            }
        }

        // Up to 94 photos, up to 6 can be picked; from 95 to 99 the cap is what remains to 100,
        // e.g. 97 photos allow 3; at exactly 100 only a toast is shown.
        if (imageSize <= 94) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_QQ_style)
                    .isUseCustomCamera(false)//不使用自定义相机
                    .isCamera(true)//是否能打开相机
                    .isWeChatStyle(true)//是否微信风格
                    .maxSelectNum(6)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(true)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .compressQuality(90)// 图片压缩后输出质量
                    .compress(true)// 是否压缩
                    .minimumCompressSize(1)// 小于1kb的图片不压缩
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .withAspectRatio(3, 5)
                    .showCropGrid(false)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (imageSize < 100) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_QQ_style)
                    .isUseCustomCamera(false)//不使用自定义相机
                    .isCamera(true)//是否能打开相机
                    .isWeChatStyle(true)//是否微信风格
                    .maxSelectNum(100 - imageSize)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(true)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .compressQuality(90)// 图片压缩后输出质量
                    .compress(true)// 是否压缩
                    .minimumCompressSize(1)// 小于1kb的图片不压缩
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .withAspectRatio(3, 5)
                    .showCropGrid(false)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (imageSize == 100) {
            ToastUtils.showShort("相册最多只能上传100张照片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery result: each chosen photo's path is collected, and the list is uploaded in one
        // request.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {

            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> imagePaths = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                // The compressed path is preferred, then the cropped path, then the original.
                if (localMedia.isCompressed()) {//压缩过,此时isCompressed()返回true
                    insertPhotoToAdapter(localMedia.getCompressPath());
                    imagePaths.add(localMedia.getCompressPath());
                } else if (localMedia.isCut()) {//裁剪过
                    insertPhotoToAdapter(localMedia.getCutPath());
                    imagePaths.add(localMedia.getCutPath());
                } else {
                    insertPhotoToAdapter(localMedia.getPath());
                    imagePaths.add(localMedia.getPath());
                }
            }
            //上传图片
            uploadPhotoToServer(imagePaths);
        }
        // Preview result: a non-empty "url" list rewrites the leading cells; otherwise the
        // "delete" extra gives the index of the cell to remove.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            List<String> stringArrayListExtra = data.getStringArrayListExtra("url");
            int aInt = data.getExtras().getInt("delete");

            if (stringArrayListExtra != null && stringArrayListExtra.size() != 0) {
                uploadUserInfoToServer(stringArrayListExtra);
            } else {
                deleteUserInfoToServer(aInt);
            }

        }
    }

    /**
     * Removes the cell at the index the preview returned, which matches the grid while the add
     * cell sits last, then refreshes the grid.
     */
    private void deleteUserInfoToServer(int position) {
        List<ImageAudioType> data = adapterImage.getData();
        if (!data.isEmpty()) {
            StringBuilder successPhotoRemotePaths = new StringBuilder();
            data.remove(position);
            // Collects remote urls in grid order, mapping local paths through the adapter and
            // skipping any that have no remote url yet.
            for (int i = 0; i < data.size(); ++i) {
                String str = data.get(i).getUrl();
                if (TextUtils.equals(str, "ImageEditAdapter_onlyAdd") || str == null) {
                    continue;
                }
                if (str.startsWith("http")) {
                    successPhotoRemotePaths.append(str).append(",");
                } else {
                    String remotePath = adapterImage.getHttpUrlByLocalPath(str);
                    if (null != remotePath) {
                        successPhotoRemotePaths.append(remotePath).append(",");
                    }
                }
            }

            adapterImage.setNewData(data);
            adapterImage.notifyDataSetChanged();
        }
    }

    /**
     * 检查所选择的图片路径是否有效
     *
     * @param imagePath .
     */
    private boolean insertPhotoToAdapter(String imagePath) {
        // Null or empty paths are rejected; a valid path also clears isHadUpdatePhotos.
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        isHadUpdatePhotos = false;
        return true;
    }

    /**
     * 上传图片到后台
     *
     * @param imgPaths .图片路径
     */
    private void uploadPhotoToServer(List<String> imgPaths) {

        // One multipart form holds a "type" part of "1" plus one "imageFile" part per local file.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //发送图片上传后台
        builder.addFormDataPart("type", "1");//1代表 图片

        List<String> imagePaths = new ArrayList<>();

        boolean hasLocalPath = false;
        for (int i = 0; i < imgPaths.size(); ++i) {
            String path = imgPaths.get(i);
            // Nulls and the add marker are skipped; paths starting with "http" are already
            // uploaded, so only local files are attached.
            if (path == null || TextUtils.equals(path, "ImageEditAdapter_onlyAdd")) {
                continue;
            }
            if (!path.startsWith("http")) {//本地
                hasLocalPath = true;

                imagePaths.add(path);

                File file1 = new File(path);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                builder.addFormDataPart("imageFile", file1.getName(), body);
            }
        }
        // With at least one local file the upload is sent; with none, nothing needs uploading and
        // the album is saved directly.
        if (hasLocalPath) {
            List<MultipartBody.Part> parts = builder.build().parts();
            uploadPresenter.uploadImageList(parts);

            // The local paths are kept in the same order as the file parts, so showImageUrls can
            // pair each response with its path by index.
            uploadPresenter.setImageLocalPaths(imagePaths);

            DialogLoadingUtil.showLoadingDialog(AlbumActivity.this);
        } else {
            uploadUserInfoToServer();
        }
    }

    /**
     * Joins the grid's remote urls in display order and saves them; cells with a local path count
     * only once the adapter holds a remote url for that path.
     */
    private void uploadUserInfoToServer() {


        List<ImageAudioType> data = adapterImage.getData();
        if (!data.isEmpty()) {
            StringBuilder successPhotoRemotePaths = new StringBuilder();
            for (int i = 0; i < data.size(); ++i) {
                String str = data.get(i).getUrl();
                if (TextUtils.equals(str, "ImageEditAdapter_onlyAdd") || str == null) {
                    continue;
                }
                // E.g. cells holding remote url A, local path L whose upload returned C, and the
                // add cell yield "A,C".
                if (str.startsWith("http")) {
                    successPhotoRemotePaths.append(str).append(",");
                } else {
                    String remotePath = adapterImage.getHttpUrlByLocalPath(str);
                    if (null != remotePath) {
                        successPhotoRemotePaths.append(remotePath).append(",");
                    }
                }
            }

            // An album with no remote urls sends nothing and shows no loading dialog.
            if (successPhotoRemotePaths.length() > 0) {
                // Drops the trailing comma left by the loop.
                successPhotoRemotePaths.deleteCharAt(successPhotoRemotePaths.length() - 1);
                presenter.saveAlbum(successPhotoRemotePaths + "");

                DialogLoadingUtil.showLoadingDialog(AlbumActivity.this);
            }
        }
    }

    /**
     * Writes the preview's returned urls over the first list.size() cells in order, then collects
     * the grid's remote urls the same way as the no-argument overload.
     */
    private void uploadUserInfoToServer(List<String> list) {

        List<ImageAudioType> data = adapterImage.getData();
        if (!data.isEmpty()) {
            StringBuilder successPhotoRemotePaths = new StringBuilder();

            for (int i = 0; i < list.size(); i++) {
                ImageAudioType editType = ImageEditAdapter.getEditType();
                // Each overwritten cell is a fresh getEditType cell that carries the returned url.
                editType.setUrl(list.get(i));
                data.set(i, editType);
            }


            for (int i = 0; i < data.size(); ++i) {
                String str = data.get(i).getUrl();
                if (TextUtils.equals(str, "ImageEditAdapter_onlyAdd") || str == null) {
                    continue;
                }
                if (str.startsWith("http")) {
                    successPhotoRemotePaths.append(str).append(",");
                } else {
                    String remotePath = adapterImage.getHttpUrlByLocalPath(str);
                    if (null != remotePath) {
                        successPhotoRemotePaths.append(remotePath).append(",");
                    }
                }
            }

            adapterImage.setNewData(data);
            adapterImage.notifyDataSetChanged();
        }
    }

    /**
     * Shows the permission popup with the given explanation text.
     */
    private void showPermissionPop(String content) {
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContent(content);
        popup.showPopupWindow();
    }

}
