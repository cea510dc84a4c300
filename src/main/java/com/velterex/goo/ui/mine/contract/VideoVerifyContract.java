/*
 * Declares the video-verification contract on top of the upload contract: the Presenter uploads
 * photo parts, checks heads, runs an IP lookup and submits a verify map, and the View gets the
 * photo URL, verify results, failures and stored verify data.
 */
package com.velterex.goo.ui.mine.contract;

import com.velterex.goo.basecontract.UploadFileContract;
import com.velterex.goo.basecontract.UploadPresenter;
import com.velterex.goo.model.UserVideoVerifyBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class VideoVerifyContract extends UploadFileContract {
    public interface View extends UploadFileContract.View {
        void showPhotoUrlInfo(String url);

        void showVideoVerifyResult( int code, String msg);

        void failShowVideoVerify(Throwable throwable);

        void userVideoVerifyInfo(UserVideoVerifyBean data);
    }

    public static abstract class Presenter extends UploadPresenter {
        public Presenter(UploadFileContract.View view) {
            super(view);
        }

        /**
         * Each entry is an OkHttp multipart part, so callers build the form parts before calling
         * this.
         */
        public abstract void uploadPhotoList(List<MultipartBody.Part> list);

        public abstract void verifyHumanHeads(HashMap<String, String> params);



        public abstract void ipQuery();

        public abstract void userVideoVerifyServer(HashMap<String,String> map);
    }
}
