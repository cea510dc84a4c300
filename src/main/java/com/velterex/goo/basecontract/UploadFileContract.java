/*
 * Declares the two sides of image uploading: a presenter that takes multipart parts for one or
 * several images, and a view that receives the resulting URL strings or the error.
 */
package com.velterex.goo.basecontract;

import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.List;

import okhttp3.MultipartBody;

public class UploadFileContract {
    public interface View extends BaseView {

        void showImageUrls(List<String> imageUrls);

        void failedGetImageUrls(Throwable e);

    }

    public interface Presenter extends BasePresenter {

        void uploadImageList(List<MultipartBody.Part> list);

        void uploadImage(List<MultipartBody.Part> list);

    }
}
